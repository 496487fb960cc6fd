/*
 * Binds one coupon row of the layout_coupons_item layout to typed fields. inflate builds the row
 * and passes its root to bind. bind finds four required text views below the root and throws on
 * the first one missing. The root is also stored as clCoupon, so getRoot and clCoupon return the
 * same object. A list adapter can inflate a row once and then reuse these fields each time the row
 * is filled.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

/**
 * Holds the views of R.layout.layout_coupons_item, one coupon row. The clCoupon field is the
 * root itself.
 */
public final class LayoutCouponsItemBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnApply;

  /**
   * Not looked up: it is the root view cast to ConstraintLayout, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final MaterialTextView tvCouponCode;

  @NonNull
  public final MaterialTextView tvCouponTitle;

  @NonNull
  public final MaterialTextView tvTermsNConditions;

  private LayoutCouponsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnApply, @NonNull ConstraintLayout clCoupon,
      @NonNull MaterialTextView tvCouponCode, @NonNull MaterialTextView tvCouponTitle,
      @NonNull MaterialTextView tvTermsNConditions) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.clCoupon = clCoupon;
    this.tvCouponCode = tvCouponCode;
    this.tvCouponTitle = tvCouponTitle;
    this.tvTermsNConditions = tvTermsNConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static LayoutCouponsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so bind always receives the row's own root.
    View root = inflater.inflate(R.layout.layout_coupons_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponsItemBinding bind(@NonNull View rootView) {
    int id;
    // On break, id names the first view that is missing, in the order of the lookups.
    missingId: {
      id = R.id.btn_apply;
      // findChildViewById returns null when the id is absent below rootView. A missing apply text
      // therefore stops bind before the other lookups.
      MaterialTextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the view that carries this id at the
      // root is taken from the root directly. It needs no null check because the root is non-null.
      ConstraintLayout clCoupon = (ConstraintLayout) rootView;

      id = R.id.tv_coupon_code;
      MaterialTextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      MaterialTextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_terms_n_conditions;
      MaterialTextView tvTermsNConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsNConditions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutCouponsItemBinding((ConstraintLayout) rootView, btnApply, clCoupon,
          tvCouponCode, tvCouponTitle, tvTermsNConditions);
    }
    // The name in package:id/entry form identifies the first missing view. For example, a row
    // without its code text fails with a message ending in id/tv_coupon_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
