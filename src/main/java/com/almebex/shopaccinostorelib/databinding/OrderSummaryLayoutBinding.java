/*
 * Wraps an inflated order_summary_layout whose root is a LinearLayout, and exposes its nineteen
 * required child views as final fields that callers read directly instead of searching by id. Both
 * inflate overloads end in bind. bind looks up each child under the given root in a fixed order
 * and calls the private constructor only after every lookup succeeds, so an instance always holds
 * every view. If a child is absent, bind stops at the first missing one and throws a
 * NullPointerException naming its id, and no partly filled binding is returned.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class OrderSummaryLayoutBinding implements ViewBinding {
  /**
   * The inflated top view, kept private and reachable only through getRoot; the public fields
   * below are views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivDivider;

  @NonNull
  public final RecyclerView orderRecyclerView;

  @NonNull
  public final RelativeLayout rlPaymentModeCharges;

  @NonNull
  public final TextView tvPaymentModeCharges;

  @NonNull
  public final TextView tvPaymentModeName;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtBundleDiscount;

  @NonNull
  public final TextView txtGiftDiscount;

  @NonNull
  public final TextView txtRewardDiscount;

  @NonNull
  public final TextView txtRewardPoint;

  @NonNull
  public final TextView txtShipping;

  @NonNull
  public final TextView txtShippingName;

  @NonNull
  public final TextView txtSubTotal;

  @NonNull
  public final TextView txtTax;

  @NonNull
  public final RelativeLayout viewDiscount;

  @NonNull
  public final RelativeLayout viewGiftDiscount;

  @NonNull
  public final RelativeLayout viewRewardDiscount;

  @NonNull
  public final RelativeLayout viewShipping;

  @NonNull
  public final RelativeLayout viewTax;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor stores each view with no further checks.
   */
  private OrderSummaryLayoutBinding(@NonNull LinearLayout rootView, @NonNull View ivDivider,
      @NonNull RecyclerView orderRecyclerView, @NonNull RelativeLayout rlPaymentModeCharges,
      @NonNull TextView tvPaymentModeCharges, @NonNull TextView tvPaymentModeName,
      @NonNull TextView txtAmount, @NonNull TextView txtBundleDiscount,
      @NonNull TextView txtGiftDiscount, @NonNull TextView txtRewardDiscount,
      @NonNull TextView txtRewardPoint, @NonNull TextView txtShipping,
      @NonNull TextView txtShippingName, @NonNull TextView txtSubTotal, @NonNull TextView txtTax,
      @NonNull RelativeLayout viewDiscount, @NonNull RelativeLayout viewGiftDiscount,
      @NonNull RelativeLayout viewRewardDiscount, @NonNull RelativeLayout viewShipping,
      @NonNull RelativeLayout viewTax) {
    this.rootView = rootView;
    this.ivDivider = ivDivider;
    this.orderRecyclerView = orderRecyclerView;
    this.rlPaymentModeCharges = rlPaymentModeCharges;
    this.tvPaymentModeCharges = tvPaymentModeCharges;
    this.tvPaymentModeName = tvPaymentModeName;
    this.txtAmount = txtAmount;
    this.txtBundleDiscount = txtBundleDiscount;
    this.txtGiftDiscount = txtGiftDiscount;
    this.txtRewardDiscount = txtRewardDiscount;
    this.txtRewardPoint = txtRewardPoint;
    this.txtShipping = txtShipping;
    this.txtShippingName = txtShippingName;
    this.txtSubTotal = txtSubTotal;
    this.txtTax = txtTax;
    this.viewDiscount = viewDiscount;
    this.viewGiftDiscount = viewGiftDiscount;
    this.viewRewardDiscount = viewRewardDiscount;
    this.viewShipping = viewShipping;
    this.viewTax = viewTax;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against a container
   * and nothing is attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static OrderSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root's layout params are resolved against it, and
   * attachToRoot is always false so the returned view is the layout's own root rather than the
   * parent, which bind needs. The view is then added by hand when attachToParent is true; a null
   * parent in that case throws at addView.
   */
  @NonNull
  public static OrderSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_summary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids, for example one inflated elsewhere. The
   * root is cast to LinearLayout only at the end, so a root of another type throws
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static OrderSummaryLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, the failure message names the view that was
    // not found.
    int id;
    // Each break leaves this labelled block and skips the constructor call; the block itself
    // always ends in a return.
    missingId: {
      id = R.id.iv_divider;
      // findChildViewById returns null when no view under rootView has this id, and that is the
      // only condition that ends the block early.
      View ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.orderRecyclerView;
      RecyclerView orderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_payment_mode_charges;
      RelativeLayout rlPaymentModeCharges = ViewBindings.findChildViewById(rootView, id);
      if (rlPaymentModeCharges == null) {
        break missingId;
      }

      id = R.id.tv_payment_mode_charges;
      TextView tvPaymentModeCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentModeCharges == null) {
        break missingId;
      }

      id = R.id.tv_payment_mode_name;
      TextView tvPaymentModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentModeName == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtBundleDiscount;
      TextView txtBundleDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtBundleDiscount == null) {
        break missingId;
      }

      id = R.id.txtGiftDiscount;
      TextView txtGiftDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtGiftDiscount == null) {
        break missingId;
      }

      id = R.id.txtRewardDiscount;
      TextView txtRewardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtRewardDiscount == null) {
        break missingId;
      }

      id = R.id.txtRewardPoint;
      TextView txtRewardPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtRewardPoint == null) {
        break missingId;
      }

      id = R.id.txtShipping;
      TextView txtShipping = ViewBindings.findChildViewById(rootView, id);
      if (txtShipping == null) {
        break missingId;
      }

      id = R.id.txtShippingName;
      TextView txtShippingName = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingName == null) {
        break missingId;
      }

      id = R.id.txtSubTotal;
      TextView txtSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTotal == null) {
        break missingId;
      }

      // Example: if both txtTax and viewTax are absent, this lookup breaks first, id still equals
      // R.id.txtTax, the exception names txtTax, and viewTax is never searched.
      id = R.id.txtTax;
      TextView txtTax = ViewBindings.findChildViewById(rootView, id);
      if (txtTax == null) {
        break missingId;
      }

      id = R.id.viewDiscount;
      RelativeLayout viewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewDiscount == null) {
        break missingId;
      }

      id = R.id.viewGiftDiscount;
      RelativeLayout viewGiftDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftDiscount == null) {
        break missingId;
      }

      id = R.id.viewRewardDiscount;
      RelativeLayout viewRewardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewRewardDiscount == null) {
        break missingId;
      }

      id = R.id.viewShipping;
      RelativeLayout viewShipping = ViewBindings.findChildViewById(rootView, id);
      if (viewShipping == null) {
        break missingId;
      }

      id = R.id.viewTax;
      RelativeLayout viewTax = ViewBindings.findChildViewById(rootView, id);
      if (viewTax == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views.
      return new OrderSummaryLayoutBinding((LinearLayout) rootView, ivDivider, orderRecyclerView,
          rlPaymentModeCharges, tvPaymentModeCharges, tvPaymentModeName, txtAmount,
          txtBundleDiscount, txtGiftDiscount, txtRewardDiscount, txtRewardPoint, txtShipping,
          txtShippingName, txtSubTotal, txtTax, viewDiscount, viewGiftDiscount, viewRewardDiscount,
          viewShipping, viewTax);
    }
    // Turns the numeric id into its resource name for the message; this runs only on the failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of inflate or bind never receive a binding with
    // a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
