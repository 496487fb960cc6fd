/*
 * Gives typed access to the views of the activity_forgot_password layout: the reset button, the
 * email row and its input, two guidelines, two text labels, the app bar and the toolbar. inflate
 * builds the tree and hands its root to bind. bind resolves the nine children in a set order and
 * then calls the private constructor with them and the root cast to CoordinatorLayout. If a child
 * is absent, bind throws a NullPointerException naming that id, and no binding is created.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView btnReset;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * The field keeps the layout id as written, inputEmail1, because field names follow the ids that
   * bind searches for.
   */
  @NonNull
  public final TextInputEditText inputEmail1;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvHeader;

  @NonNull
  public final MaterialTextView tvTextEmail;

  /**
   * The constructor is private, so instances come only from bind, and each argument has already
   * passed a null check there.
   */
  private ActivityForgotPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView btnReset, @NonNull ConstraintLayout clEmail,
      @NonNull Guideline guidelineBegin, @NonNull Guideline guidelineEnd,
      @NonNull TextInputEditText inputEmail1, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull Toolbar toolbar, @NonNull MaterialTextView tvHeader,
      @NonNull MaterialTextView tvTextEmail) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.clEmail = clEmail;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.inputEmail1 = inputEmail1;
    this.mainAppBarLayout = mainAppBarLayout;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
    this.tvTextEmail = tvTextEmail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, which leaves the root without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView below, means parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the new tree is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The checks run in the order written, and the first failure wins. For example, with both
      // cl_email and tv_header absent, cl_email is reached first and is the id reported.
      id = R.id.btnReset;
      MaterialTextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.cl_email;
      ConstraintLayout clEmail = ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
        break missingId;
      }

      // The guidelines are required by id like any other child, so a layout without them fails
      // bind even if they are not used elsewhere.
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

      id = R.id.inputEmail1;
      TextInputEditText inputEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail1 == null) {
        break missingId;
      }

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

      // The two header labels are checked last, so they are reported only when every earlier view
      // was found.
      id = R.id.tv_header;
      MaterialTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_text_email;
      MaterialTextView tvTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvTextEmail == null) {
        break missingId;
      }

      // Unlike the children, the root is not looked up: it is cast here, and a
      // non-CoordinatorLayout root throws ClassCastException instead of the missing-view
      // exception.
      return new ActivityForgotPasswordBinding((CoordinatorLayout) rootView, btnReset, clEmail,
          guidelineBegin, guidelineEnd, inputEmail1, mainAppBarLayout, toolbar, tvHeader,
          tvTextEmail);
    }
    // The id holds the failed lookup, and getResourceName turns it into the "package:id/name"
    // form, for example "...:id/btnReset".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
