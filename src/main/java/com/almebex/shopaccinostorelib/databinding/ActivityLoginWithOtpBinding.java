/*
 * Wraps the view tree of the activity_login_with_otp layout and exposes twenty of its child views
 * as typed, non-null fields, plus the CoordinatorLayout root through getRoot. Callers either
 * inflate the layout, which then goes through bind, or call bind on a tree that already exists.
 * bind resolves every child by resource ID one after another and builds the binding only when all
 * twenty are found. If any lookup returns null, the resource name of that first absent ID is
 * reported in a NullPointerException. Because each field is filled once in the private
 * constructor, an instance never holds a null view.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.library.goodiebagpinview.Pinview;

public final class ActivityLoginWithOtpBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as the CoordinatorLayout
   * that bind casts it to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView btnGenerateOTP;

  @NonNull
  public final MaterialTextView btnResendOTP;

  @NonNull
  public final MaterialTextView btnVerifyOTP;

  @NonNull
  public final CheckBox cbAccountManager;

  /**
   * Guidelines are views inside a ConstraintLayout, so they are found by ID like any other child
   * even though they do not draw anything.
   */
  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextInputEditText inputMobileNumber;

  /**
   * Pinview comes from the library's own goodiebagpinview package; if the view with this ID is of
   * another class, the assignment in bind fails with a ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final Pinview inputOTP;

  @NonNull
  public final ShapeableImageView ivLoginWithOtp;

  @NonNull
  public final ConstraintLayout layoutGenerateOTP;

  @NonNull
  public final ConstraintLayout layoutVerifyOTP;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvAttempts;

  @NonNull
  public final MaterialTextView tvDidntReceiveOtp;

  @NonNull
  public final MaterialTextView tvEnterMobileNumberText;

  @NonNull
  public final MaterialTextView tvLoginWithOtpTitle;

  @NonNull
  public final MaterialTextView txtOTP;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private ActivityLoginWithOtpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView btnGenerateOTP, @NonNull MaterialTextView btnResendOTP,
      @NonNull MaterialTextView btnVerifyOTP, @NonNull CheckBox cbAccountManager,
      @NonNull Guideline guidelineBegin, @NonNull Guideline guidelineEnd,
      @NonNull TextInputEditText inputMobileNumber, @NonNull Pinview inputOTP,
      @NonNull ShapeableImageView ivLoginWithOtp, @NonNull ConstraintLayout layoutGenerateOTP,
      @NonNull ConstraintLayout layoutVerifyOTP, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull MaterialTextView tvAttempts,
      @NonNull MaterialTextView tvDidntReceiveOtp, @NonNull MaterialTextView tvEnterMobileNumberText,
      @NonNull MaterialTextView tvLoginWithOtpTitle, @NonNull MaterialTextView txtOTP) {
    this.rootView = rootView;
    this.btnGenerateOTP = btnGenerateOTP;
    this.btnResendOTP = btnResendOTP;
    this.btnVerifyOTP = btnVerifyOTP;
    this.cbAccountManager = cbAccountManager;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.inputMobileNumber = inputMobileNumber;
    this.inputOTP = inputOTP;
    this.ivLoginWithOtp = ivLoginWithOtp;
    this.layoutGenerateOTP = layoutGenerateOTP;
    this.layoutVerifyOTP = layoutVerifyOTP;
    this.mainAppBarLayout = mainAppBarLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvAttempts = tvAttempts;
    this.tvDidntReceiveOtp = tvDidntReceiveOtp;
    this.tvEnterMobileNumberText = tvEnterMobileNumberText;
    this.tvLoginWithOtpTitle = tvLoginWithOtpTitle;
    this.txtOTP = txtOTP;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWithOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWithOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params are generated from it;
    // attaching happens through addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_with_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWithOtpBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that returned null.
    int id;
    missingId: {
      // Lookups run in the same order as the fields and stop at the first null: if both
      // btnResendOTP and txtOTP were absent, only btnResendOTP would be named in the error.
      id = R.id.btnGenerateOTP;
      MaterialTextView btnGenerateOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateOTP == null) {
        break missingId;
      }

      id = R.id.btnResendOTP;
      MaterialTextView btnResendOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnResendOTP == null) {
        break missingId;
      }

      id = R.id.btnVerifyOTP;
      MaterialTextView btnVerifyOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOTP == null) {
        break missingId;
      }

      // Several resource IDs use underscore names while the fields use camel case, so searching
      // the layout for a field name will not find its view.
      id = R.id.cb_account_manager;
      CheckBox cbAccountManager = ViewBindings.findChildViewById(rootView, id);
      if (cbAccountManager == null) {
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

      id = R.id.inputMobileNumber;
      TextInputEditText inputMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputMobileNumber == null) {
        break missingId;
      }

      // The generic lookup adapts to the declared local type, so the check against the view's
      // actual class happens at this assignment.
      id = R.id.inputOTP;
      Pinview inputOTP = ViewBindings.findChildViewById(rootView, id);
      if (inputOTP == null) {
        break missingId;
      }

      id = R.id.iv_login_with_otp;
      ShapeableImageView ivLoginWithOtp = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWithOtp == null) {
        break missingId;
      }

      id = R.id.layoutGenerateOTP;
      ConstraintLayout layoutGenerateOTP = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenerateOTP == null) {
        break missingId;
      }

      id = R.id.layoutVerifyOTP;
      ConstraintLayout layoutVerifyOTP = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerifyOTP == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_attempts;
      MaterialTextView tvAttempts = ViewBindings.findChildViewById(rootView, id);
      if (tvAttempts == null) {
        break missingId;
      }

      id = R.id.tv_didnt_receive_otp;
      MaterialTextView tvDidntReceiveOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvDidntReceiveOtp == null) {
        break missingId;
      }

      id = R.id.tv_enter_mobile_number_text;
      MaterialTextView tvEnterMobileNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterMobileNumberText == null) {
        break missingId;
      }

      id = R.id.tv_login_with_otp_title;
      MaterialTextView tvLoginWithOtpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithOtpTitle == null) {
        break missingId;
      }

      id = R.id.txtOTP;
      MaterialTextView txtOTP = ViewBindings.findChildViewById(rootView, id);
      if (txtOTP == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws a ClassCastException if
      // the root of the passed tree is not a CoordinatorLayout.
      return new ActivityLoginWithOtpBinding((CoordinatorLayout) rootView, btnGenerateOTP,
          btnResendOTP, btnVerifyOTP, cbAccountManager, guidelineBegin, guidelineEnd,
          inputMobileNumber, inputOTP, ivLoginWithOtp, layoutGenerateOTP, layoutVerifyOTP,
          mainAppBarLayout, progressBar, scrollView, toolbar, tvAttempts, tvDidntReceiveOtp,
          tvEnterMobileNumberText, tvLoginWithOtpTitle, txtOTP);
    }
    // The resources come from the root view's own context, and the ID is resolved to its full
    // resource name so the message identifies the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
