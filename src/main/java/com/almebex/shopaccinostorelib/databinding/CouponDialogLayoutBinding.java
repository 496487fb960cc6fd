/*
 * Inflates the coupon dialog layout and wraps its ConstraintLayout root and seven required child
 * views in one object, so callers reach them through fields instead of repeated lookups. Callers
 * either call inflate, which builds the tree from R.layout.coupon_dialog_layout and hands the root
 * to bind, or call bind on a tree they already inflated. bind resolves each child by id in a fixed
 * order and builds the object only once all seven are found; otherwise it throws, so a returned
 * instance never holds a null view.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

/**
 * The constructor is private, so instances come only from bind; each field is assigned once and
 * points into the same view tree that getRoot returns.
 */
public final class CouponDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout detailsCard;

  @NonNull
  public final ConstraintLayout detailsCl;

  @NonNull
  public final MaterialTextView tvCouponCode;

  @NonNull
  public final MaterialTextView tvCouponDescription;

  @NonNull
  public final MaterialTextView tvYay;

  @NonNull
  public final View viewClose;

  @NonNull
  public final View viewDiscount;

  private CouponDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout detailsCard, @NonNull ConstraintLayout detailsCl,
      @NonNull MaterialTextView tvCouponCode, @NonNull MaterialTextView tvCouponDescription,
      @NonNull MaterialTextView tvYay, @NonNull View viewClose, @NonNull View viewDiscount) {
    this.rootView = rootView;
    this.detailsCard = detailsCard;
    this.detailsCl = detailsCl;
    this.tvCouponCode = tvCouponCode;
    this.tvCouponDescription = tvCouponDescription;
    this.tvYay = tvYay;
    this.viewClose = viewClose;
    this.viewDiscount = viewDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and layout params declared on it are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so that inflate returns the layout root itself rather than the
    // parent, while the parent still shapes the root's layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.coupon_dialog_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup below leaves this labeled block at the first null and skips the rest; for
    // example, if details_card and details_cl are found but tv_coupon_code is missing, id still
    // holds R.id.tv_coupon_code when control reaches the throw.
    missingId: {
      id = R.id.details_card;
      RelativeLayout detailsCard = ViewBindings.findChildViewById(rootView, id);
      if (detailsCard == null) {
        break missingId;
      }

      id = R.id.details_cl;
      ConstraintLayout detailsCl = ViewBindings.findChildViewById(rootView, id);
      if (detailsCl == null) {
        break missingId;
      }

      id = R.id.tv_coupon_code;
      MaterialTextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_coupon_description;
      MaterialTextView tvCouponDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDescription == null) {
        break missingId;
      }

      id = R.id.tv_yay;
      MaterialTextView tvYay = ViewBindings.findChildViewById(rootView, id);
      if (tvYay == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.view_discount;
      View viewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewDiscount == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here with
      // a ClassCastException even after every child was found.
      return new CouponDialogLayoutBinding((ConstraintLayout) rootView, detailsCard, detailsCl,
          tvCouponCode, tvCouponDescription, tvYay, viewClose, viewDiscount);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name,
    // so the message ends in something like id/tv_coupon_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
