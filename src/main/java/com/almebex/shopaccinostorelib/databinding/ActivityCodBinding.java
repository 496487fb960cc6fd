/*
 * Binds the activity_cod layout: a continue button, the app bar and toolbar, and four text views
 * for bank details, order number, payment method and total amount. inflate produces the root and
 * hands it to bind, which resolves each child by ID and builds the binding only when all seven are
 * present.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

/**
 * Every field is final and non-null once constructed, so callers can read them without null checks
 * for the life of the binding.
 */
public final class ActivityCodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtBankDetails;

  @NonNull
  public final TextView txtOrderNo;

  @NonNull
  public final TextView txtPaymentMethod;

  @NonNull
  public final TextView txtTotalAmount;

  private ActivityCodBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnContinue,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull Toolbar toolbar,
      @NonNull TextView txtBankDetails, @NonNull TextView txtOrderNo,
      @NonNull TextView txtPaymentMethod, @NonNull TextView txtTotalAmount) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.mainAppBarLayout = mainAppBarLayout;
    this.toolbar = toolbar;
    this.txtBankDetails = txtBankDetails;
    this.txtOrderNo = txtOrderNo;
    this.txtPaymentMethod = txtPaymentMethod;
    this.txtTotalAmount = txtTotalAmount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching, when requested, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id set to the last ID tried; for example, a layout lacking txtOrderNo passes
    // the first three lookups and stops on that one.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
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

      id = R.id.txtBankDetails;
      TextView txtBankDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtBankDetails == null) {
        break missingId;
      }

      id = R.id.txtOrderNo;
      TextView txtOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderNo == null) {
        break missingId;
      }

      id = R.id.txtPaymentMethod;
      TextView txtPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentMethod == null) {
        break missingId;
      }

      id = R.id.txtTotalAmount;
      TextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed. The other arguments follow
      // the constructor's parameter order, and since four of them are TextViews, swapping two
      // would still compile but would put views in the wrong fields.
      return new ActivityCodBinding((CoordinatorLayout) rootView, btnContinue, mainAppBarLayout,
          toolbar, txtBankDetails, txtOrderNo, txtPaymentMethod, txtTotalAmount);
    }
    // Reached only through a break; the resource name makes the message readable instead of
    // showing a raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
