/*
 * Collects the views of a password-change screen: three password inputs, each with its own
 * container, toggle image and label, plus a heading, an update control, the app bar and the
 * toolbar. inflate builds the layout and passes its root to bind. bind looks up each required view
 * by id in field order, and the first lookup that returns null breaks out to one error path naming
 * that id. The private constructor runs only after every lookup succeeds, so each public field of
 * an instance is non-null and points into the tree under getRoot.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView btnUpdatePassword;

  /**
   * These three containers are each required. Removing any of them from the layout makes bind
   * throw, even if the input inside it remains.
   */
  @NonNull
  public final ConstraintLayout clConfirmNewPassword;

  @NonNull
  public final ConstraintLayout clNewPassword;

  @NonNull
  public final ConstraintLayout clOldPassword;

  /**
   * The two guidelines are bound like any other view. Deleting either from the layout breaks
   * binding for the whole screen.
   */
  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextInputEditText inputConfirmPassword;

  @NonNull
  public final TextInputEditText inputNewPassword;

  @NonNull
  public final TextInputEditText inputOldPassword;

  @NonNull
  public final ShapeableImageView ivConfirmPasswordToggle;

  @NonNull
  public final ShapeableImageView ivNewPasswordToggle;

  @NonNull
  public final ShapeableImageView ivPasswordToggle;

  /**
   * main and rootView hold the same object, so main and getRoot return the same instance.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvHeading;

  @NonNull
  public final MaterialTextView tvTextConfirmPassword;

  @NonNull
  public final MaterialTextView tvTextNewPassword;

  @NonNull
  public final MaterialTextView tvTextOldPassword;

  /**
   * Only bind calls this, and the argument order must match the parameter order. Several
   * parameters share a type: three ConstraintLayouts, three inputs, three toggle images and four
   * MaterialTextViews besides the update control. Swapping two of the same type would still
   * compile but would wire a field to the wrong view.
   */
  private ActivityChangePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView btnUpdatePassword,
      @NonNull ConstraintLayout clConfirmNewPassword, @NonNull ConstraintLayout clNewPassword,
      @NonNull ConstraintLayout clOldPassword, @NonNull Guideline guidelineBegin,
      @NonNull Guideline guidelineEnd, @NonNull TextInputEditText inputConfirmPassword,
      @NonNull TextInputEditText inputNewPassword, @NonNull TextInputEditText inputOldPassword,
      @NonNull ShapeableImageView ivConfirmPasswordToggle,
      @NonNull ShapeableImageView ivNewPasswordToggle,
      @NonNull ShapeableImageView ivPasswordToggle, @NonNull CoordinatorLayout main,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView tvHeading, @NonNull MaterialTextView tvTextConfirmPassword,
      @NonNull MaterialTextView tvTextNewPassword, @NonNull MaterialTextView tvTextOldPassword) {
    this.rootView = rootView;
    this.btnUpdatePassword = btnUpdatePassword;
    this.clConfirmNewPassword = clConfirmNewPassword;
    this.clNewPassword = clNewPassword;
    this.clOldPassword = clOldPassword;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.inputConfirmPassword = inputConfirmPassword;
    this.inputNewPassword = inputNewPassword;
    this.inputOldPassword = inputOldPassword;
    this.ivConfirmPasswordToggle = ivConfirmPasswordToggle;
    this.ivNewPasswordToggle = ivNewPasswordToggle;
    this.ivPasswordToggle = ivPasswordToggle;
    this.main = main;
    this.mainAppBarLayout = mainAppBarLayout;
    this.toolbar = toolbar;
    this.tvHeading = tvHeading;
    this.tvTextConfirmPassword = tvTextConfirmPassword;
    this.tvTextNewPassword = tvTextNewPassword;
    this.tvTextOldPassword = tvTextOldPassword;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, which bind needs to cast. The
    // parent, if any, only shapes the layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Every failed lookup leaves the block with id set to the view that was missing. Control then
    // falls to the lines after the block, which turn that id into a message.
    missingId: {
      // Lookups follow field order, so when several views are missing only the first one is
      // reported. For example, with both btn_update_password and tv_heading absent, the error
      // names btn_update_password.
      id = R.id.btn_update_password;
      MaterialTextView btnUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePassword == null) {
        break missingId;
      }

      id = R.id.cl_confirm_new_password;
      ConstraintLayout clConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (clConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.cl_new_password;
      ConstraintLayout clNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (clNewPassword == null) {
        break missingId;
      }

      id = R.id.cl_old_password;
      ConstraintLayout clOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (clOldPassword == null) {
        break missingId;
      }

      id = R.id.guideline_begin;
      Guideline guidelineBegin = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBegin == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      // The three input ids are camelCase while most others use underscores. Each must match the
      // layout's id exactly, or that lookup returns null and bind throws.
      id = R.id.inputConfirmPassword;
      TextInputEditText inputConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputConfirmPassword == null) {
        break missingId;
      }

      id = R.id.inputNewPassword;
      TextInputEditText inputNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPassword == null) {
        break missingId;
      }

      id = R.id.inputOldPassword;
      TextInputEditText inputOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputOldPassword == null) {
        break missingId;
      }

      id = R.id.iv_confirm_password_toggle;
      ShapeableImageView ivConfirmPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmPasswordToggle == null) {
        break missingId;
      }

      id = R.id.iv_new_password_toggle;
      ShapeableImageView ivNewPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPasswordToggle == null) {
        break missingId;
      }

      id = R.id.iv_password_toggle;
      ShapeableImageView ivPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordToggle == null) {
        break missingId;
      }

      // The root is taken by cast, not found among its children. A root that is not a
      // CoordinatorLayout throws a ClassCastException here, only after the twelve lookups above
      // have all succeeded.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      MaterialTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_text_confirm_password;
      MaterialTextView tvTextConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTextConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tv_text_new_password;
      MaterialTextView tvTextNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNewPassword == null) {
        break missingId;
      }

      id = R.id.tv_text_old_password;
      MaterialTextView tvTextOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTextOldPassword == null) {
        break missingId;
      }

      // rootView is cast a second time to fill the private root field, the same object already
      // held by main.
      return new ActivityChangePasswordBinding((CoordinatorLayout) rootView, btnUpdatePassword,
          clConfirmNewPassword, clNewPassword, clOldPassword, guidelineBegin, guidelineEnd,
          inputConfirmPassword, inputNewPassword, inputOldPassword, ivConfirmPasswordToggle,
          ivNewPasswordToggle, ivPasswordToggle, main, mainAppBarLayout, toolbar, tvHeading,
          tvTextConfirmPassword, tvTextNewPassword, tvTextOldPassword);
    }
    // getResourceName gives the full resource name, for example ending in id/tv_heading when that
    // view was the missing one. It throws if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
