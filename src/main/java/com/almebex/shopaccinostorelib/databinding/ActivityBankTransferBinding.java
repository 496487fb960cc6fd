/*
 * Binds the views of the bank transfer layout. inflate creates the view tree and passes it to
 * bind, which looks up the seven required children by id and builds an instance only when every
 * one is present. The root has no public field of its own here and is reachable only through
 * getRoot.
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

public final class ActivityBankTransferBinding implements ViewBinding {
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

  private ActivityBankTransferBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnContinue, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull Toolbar toolbar, @NonNull TextView txtBankDetails, @NonNull TextView txtOrderNo,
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
  public static ActivityBankTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while a non-null parent still provides layout
    // params. attachToParent true then adds the root manually, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_bank_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankTransferBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order, and the first null breaks out with id still set. So if
    // txtOrderNo and txtTotalAmount were both missing, only txtOrderNo is reported.
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById only searches the root's descendants, never the root itself.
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

      // The cast assumes the layout's root is a CoordinatorLayout. Any other root type makes it
      // throw ClassCastException here, after all seven lookups have passed.
      return new ActivityBankTransferBinding((CoordinatorLayout) rootView, btnContinue,
          mainAppBarLayout, toolbar, txtBankDetails, txtOrderNo, txtPaymentMethod, txtTotalAmount);
    }
    // Converts the failing id into its resource name, so the exception text names the view, for
    // example one ending in id/txtOrderNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
