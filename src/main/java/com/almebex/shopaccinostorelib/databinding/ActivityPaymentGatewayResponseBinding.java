/*
 * Binds the order result screen's layout into final fields. inflate creates the root without
 * attaching it, adds it to parent when asked, and hands it to bind, which resolves six views by ID
 * in the declared order before calling the private constructor. If a lookup returns null, bind
 * stops at that view and throws a NullPointerException with its resource name, so a partly built
 * binding is never returned.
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
 * Holds the views of R.layout.activity_payment_gateway_response: the toolbar, the order number,
 * payment method and total of the placed order, and the continue button.
 */
public final class ActivityPaymentGatewayResponseBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot with its CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtOrderNo;

  @NonNull
  public final TextView txtPaymentMethod;

  @NonNull
  public final TextView txtTotalAmount;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ActivityPaymentGatewayResponseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnContinue, @NonNull AppBarLayout mainAppBarLayout, @NonNull Toolbar toolbar,
      @NonNull TextView txtOrderNo, @NonNull TextView txtPaymentMethod,
      @NonNull TextView txtTotalAmount) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.mainAppBarLayout = mainAppBarLayout;
    this.toolbar = toolbar;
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
  public static ActivityPaymentGatewayResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, the one combination where a null parent is
    // allowed; the root then has no parent to resolve its layout params against.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityPaymentGatewayResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_payment_gateway_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentGatewayResponseBinding bind(@NonNull View rootView) {
    int id;
    // On break, id names the first view that is missing, in the order of the lookups.
    missingId: {
      // The continue button is looked up first, so when it and later views are all missing only
      // its ID appears in the error.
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

      // ClassCastException here if rootView is not a CoordinatorLayout.
      return new ActivityPaymentGatewayResponseBinding((CoordinatorLayout) rootView, btnContinue,
          mainAppBarLayout, toolbar, txtOrderNo, txtPaymentMethod, txtTotalAmount);
    }
    // Runs only after a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
