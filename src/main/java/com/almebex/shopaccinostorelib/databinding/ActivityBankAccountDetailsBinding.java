/*
 * Holds typed references to the views of the bank account details layout, so an activity can reach
 * them without repeated id lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or call bind directly on a view tree they already have.
 * bind resolves each required child by id in a fixed order and throws an exception naming the
 * first one that is absent. Otherwise it hands all references to the private constructor, so a
 * constructed instance never holds a missing view.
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

public final class ActivityBankAccountDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. The same object is also exposed as the public field main, and
   * getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText accountHolderField;

  @NonNull
  public final TextInputEditText bankAccountField;

  @NonNull
  public final TextInputEditText bankIfscField;

  @NonNull
  public final TextInputEditText bankNameField;

  @NonNull
  public final MaterialTextView btnUpdateProfile;

  @NonNull
  public final ConstraintLayout clBankNameIfscCode;

  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * Not looked up by id: bind passes the root view itself here, so main and getRoot always refer
   * to one object.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvBankName;

  @NonNull
  public final MaterialTextView tvBranchIfscCode;

  @NonNull
  public final MaterialTextView tvHeading;

  @NonNull
  public final MaterialTextView tvTextAccountHolderName;

  @NonNull
  public final MaterialTextView tvTextAccountNumber;

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found.
   */
  private ActivityBankAccountDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText accountHolderField, @NonNull TextInputEditText bankAccountField,
      @NonNull TextInputEditText bankIfscField, @NonNull TextInputEditText bankNameField,
      @NonNull MaterialTextView btnUpdateProfile, @NonNull ConstraintLayout clBankNameIfscCode,
      @NonNull Guideline guidelineBegin, @NonNull Guideline guidelineEnd,
      @NonNull CoordinatorLayout main, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull Toolbar toolbar, @NonNull MaterialTextView tvBankName,
      @NonNull MaterialTextView tvBranchIfscCode, @NonNull MaterialTextView tvHeading,
      @NonNull MaterialTextView tvTextAccountHolderName,
      @NonNull MaterialTextView tvTextAccountNumber) {
    this.rootView = rootView;
    this.accountHolderField = accountHolderField;
    this.bankAccountField = bankAccountField;
    this.bankIfscField = bankIfscField;
    this.bankNameField = bankNameField;
    this.btnUpdateProfile = btnUpdateProfile;
    this.clBankNameIfscCode = clBankNameIfscCode;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.main = main;
    this.mainAppBarLayout = mainAppBarLayout;
    this.toolbar = toolbar;
    this.tvBankName = tvBankName;
    this.tvBranchIfscCode = tvBranchIfscCode;
    this.tvHeading = tvHeading;
    this.tvTextAccountHolderName = tvTextAccountHolderName;
    this.tvTextAccountNumber = tvTextAccountNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params for the root. When attachToParent is true the view is added here instead,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bank_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankAccountDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break skips the return below and falls through to the throw with id still holding the
    // failing value. Checks run in source order, so if both toolbar and tv_heading were absent,
    // the message would name toolbar, since it is checked first.
    missingId: {
      id = R.id.account_holder_field;
      // findChildViewById searches below the root, so each view must be a descendant of rootView
      // to be found.
      TextInputEditText accountHolderField = ViewBindings.findChildViewById(rootView, id);
      if (accountHolderField == null) {
        break missingId;
      }

      id = R.id.bank_account_field;
      TextInputEditText bankAccountField = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountField == null) {
        break missingId;
      }

      id = R.id.bank_ifsc_field;
      TextInputEditText bankIfscField = ViewBindings.findChildViewById(rootView, id);
      if (bankIfscField == null) {
        break missingId;
      }

      id = R.id.bank_name_field;
      TextInputEditText bankNameField = ViewBindings.findChildViewById(rootView, id);
      if (bankNameField == null) {
        break missingId;
      }

      id = R.id.btnUpdateProfile;
      MaterialTextView btnUpdateProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateProfile == null) {
        break missingId;
      }

      id = R.id.cl_bank_name_ifsc_code;
      ConstraintLayout clBankNameIfscCode = ViewBindings.findChildViewById(rootView, id);
      if (clBankNameIfscCode == null) {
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

      // The root stands in for main with no lookup, so this step sets no id and cannot break. The
      // cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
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

      id = R.id.tv_bank_name;
      MaterialTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_branch_ifsc_code;
      MaterialTextView tvBranchIfscCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchIfscCode == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      MaterialTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_text_account_holder_name;
      MaterialTextView tvTextAccountHolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAccountHolderName == null) {
        break missingId;
      }

      id = R.id.tv_text_account_number;
      MaterialTextView tvTextAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAccountNumber == null) {
        break missingId;
      }

      // Reached only when all fifteen id lookups returned a view, so every non-null annotation on
      // the fields holds.
      return new ActivityBankAccountDetailsBinding((CoordinatorLayout) rootView, accountHolderField,
          bankAccountField, bankIfscField, bankNameField, btnUpdateProfile, clBankNameIfscCode,
          guidelineBegin, guidelineEnd, main, mainAppBarLayout, toolbar, tvBankName,
          tvBranchIfscCode, tvHeading, tvTextAccountHolderName, tvTextAccountNumber);
    }
    // getResourceName turns the numeric id into its package:type/entry form, one ending in
    // id/toolbar for the toolbar, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partially bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
