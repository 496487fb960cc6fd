/*
 * Holds direct references to the views of the order details layout, so callers can fill in order,
 * customer, payment, billing, shipping and tracking data without looking up ids again. Callers get
 * an instance from one of the two inflate methods, which build the view tree and pass it to bind,
 * or by calling bind on a tree that already exists. bind resolves every required id in a fixed
 * order and either returns a binding with every field set or throws, so a partly bound object
 * never reaches a caller. After construction the fields never change, and all of them point into
 * the tree whose CoordinatorLayout root getRoot returns.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

/**
 * Every field is final and is assigned once by the private constructor, which only bind calls
 * after each lookup has returned a non-null view, so a caller can use any field without a null
 * check.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout; it is kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnCancelOrder;

  /**
   * Each of the five CardView fields is resolved by its own id, and bind fails on the first one
   * missing rather than skipping it, so a card that should not show must stay in the layout and be
   * hidden through its visibility.
   */
  @NonNull
  public final CardView cardBillingDetails;

  @NonNull
  public final CardView cardOrderInfo;

  @NonNull
  public final CardView cardPaymentInfo;

  @NonNull
  public final CardView cardShippingAddress;

  @NonNull
  public final CardView cardShippingStatusInfo;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  /**
   * recyclerView and rvApps are two separate RecyclerViews with distinct ids; nothing here
   * configures them, so any adapter or layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvApps;

  /**
   * shippingAgencyLay, shippingDateLay, trackingNoLay and trackingURLLay are LinearLayouts bound
   * by ids of their own, separate from the TextView fields next to them, so visibility and text
   * can be changed through different references.
   */
  @NonNull
  public final LinearLayout shippingAgencyLay;

  @NonNull
  public final TextView shippingAgencyView;

  @NonNull
  public final LinearLayout shippingDateLay;

  @NonNull
  public final TextView shippingDateView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout trackingNoLay;

  @NonNull
  public final TextView trackingNoView;

  @NonNull
  public final LinearLayout trackingURLLay;

  @NonNull
  public final TextView trackingURLView;

  @NonNull
  public final TextView txtBillingAddress;

  @NonNull
  public final TextView txtBundleDiscount;

  @NonNull
  public final TextView txtCustomerEmail;

  @NonNull
  public final TextView txtCustomerName;

  /**
   * txtCustomerName1 and txtCustomerPhone1 use ids distinct from txtCustomerName and
   * txtCustomerPhone, so the layout has two separate views for each, and a caller must set both
   * when both should show the same value.
   */
  @NonNull
  public final TextView txtCustomerName1;

  @NonNull
  public final TextView txtCustomerPhone;

  @NonNull
  public final TextView txtCustomerPhone1;

  @NonNull
  public final TextView txtNetAmount;

  @NonNull
  public final TextView txtOrderDate;

  @NonNull
  public final TextView txtOrderNo;

  @NonNull
  public final TextView txtOrderStatus;

  @NonNull
  public final TextView txtPaymentMode;

  @NonNull
  public final TextView txtPaymentStatus;

  @NonNull
  public final TextView txtShipping;

  @NonNull
  public final TextView txtShippingAddress;

  @NonNull
  public final TextView txtShippingStatus;

  @NonNull
  public final TextView txtSubTotal;

  @NonNull
  public final TextView txtTax;

  @NonNull
  public final TextView txtTrackOrder;

  /**
   * viewDiscount, viewShipping and viewTax are RelativeLayouts with their own ids, bound alongside
   * txtBundleDiscount, txtShipping and txtTax; like every field here, they must exist in the
   * layout even when a caller hides them.
   */
  @NonNull
  public final RelativeLayout viewDiscount;

  @NonNull
  public final RelativeLayout viewShipping;

  @NonNull
  public final RelativeLayout viewTax;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match the order
   * bind passes them, because many parameters share a type and a swap would compile without error.
   */
  private ActivityOrderDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnCancelOrder, @NonNull CardView cardBillingDetails,
      @NonNull CardView cardOrderInfo, @NonNull CardView cardPaymentInfo,
      @NonNull CardView cardShippingAddress, @NonNull CardView cardShippingStatusInfo,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvApps, @NonNull LinearLayout shippingAgencyLay,
      @NonNull TextView shippingAgencyView, @NonNull LinearLayout shippingDateLay,
      @NonNull TextView shippingDateView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout trackingNoLay, @NonNull TextView trackingNoView,
      @NonNull LinearLayout trackingURLLay, @NonNull TextView trackingURLView,
      @NonNull TextView txtBillingAddress, @NonNull TextView txtBundleDiscount,
      @NonNull TextView txtCustomerEmail, @NonNull TextView txtCustomerName,
      @NonNull TextView txtCustomerName1, @NonNull TextView txtCustomerPhone,
      @NonNull TextView txtCustomerPhone1, @NonNull TextView txtNetAmount,
      @NonNull TextView txtOrderDate, @NonNull TextView txtOrderNo,
      @NonNull TextView txtOrderStatus, @NonNull TextView txtPaymentMode,
      @NonNull TextView txtPaymentStatus, @NonNull TextView txtShipping,
      @NonNull TextView txtShippingAddress, @NonNull TextView txtShippingStatus,
      @NonNull TextView txtSubTotal, @NonNull TextView txtTax, @NonNull TextView txtTrackOrder,
      @NonNull RelativeLayout viewDiscount, @NonNull RelativeLayout viewShipping,
      @NonNull RelativeLayout viewTax) {
    // Plain assignments with no checks; the @NonNull annotations are not enforced at runtime, so
    // the non-null guarantee rests entirely on bind.
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.cardBillingDetails = cardBillingDetails;
    this.cardOrderInfo = cardOrderInfo;
    this.cardPaymentInfo = cardPaymentInfo;
    this.cardShippingAddress = cardShippingAddress;
    this.cardShippingStatusInfo = cardShippingStatusInfo;
    this.mainAppBarLayout = mainAppBarLayout;
    this.recyclerView = recyclerView;
    this.rvApps = rvApps;
    this.shippingAgencyLay = shippingAgencyLay;
    this.shippingAgencyView = shippingAgencyView;
    this.shippingDateLay = shippingDateLay;
    this.shippingDateView = shippingDateView;
    this.toolbar = toolbar;
    this.trackingNoLay = trackingNoLay;
    this.trackingNoView = trackingNoView;
    this.trackingURLLay = trackingURLLay;
    this.trackingURLView = trackingURLView;
    this.txtBillingAddress = txtBillingAddress;
    this.txtBundleDiscount = txtBundleDiscount;
    this.txtCustomerEmail = txtCustomerEmail;
    this.txtCustomerName = txtCustomerName;
    this.txtCustomerName1 = txtCustomerName1;
    this.txtCustomerPhone = txtCustomerPhone;
    this.txtCustomerPhone1 = txtCustomerPhone1;
    this.txtNetAmount = txtNetAmount;
    this.txtOrderDate = txtOrderDate;
    this.txtOrderNo = txtOrderNo;
    this.txtOrderStatus = txtOrderStatus;
    this.txtPaymentMode = txtPaymentMode;
    this.txtPaymentStatus = txtPaymentStatus;
    this.txtShipping = txtShipping;
    this.txtShippingAddress = txtShippingAddress;
    this.txtShippingStatus = txtShippingStatus;
    this.txtSubTotal = txtSubTotal;
    this.txtTax = txtTax;
    this.txtTrackOrder = txtTrackOrder;
    this.viewDiscount = viewDiscount;
    this.viewShipping = viewShipping;
    this.viewTax = viewTax;
  }

  /**
   * Narrows the View return type of ViewBinding to CoordinatorLayout, so callers get the root's
   * actual type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is left unattached and
    // its layout attributes that need a parent to interpret them are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build layout params for the root
    // without attaching it; attaching, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, bind resolves every id against it and throws if the
    // layout lacks one.
    return bind(root);
  }

  /**
   * Looks up each required id beneath rootView in the order the fields are declared; that order
   * decides which id is reported when several are missing. For example, if both card_order_info
   * and toolbar were absent, the error names card_order_info, because that check comes first and
   * breaks out before toolbar is tried.
   */
  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block can end early only through break, because its last statement returns, so the code
    // after the block runs only when a lookup has failed.
    missingId: {
      // id is reassigned before each lookup, so at a break it still holds the id whose lookup
      // returned null.
      id = R.id.btn_cancel_order;
      Button btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.card_billing_details;
      CardView cardBillingDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardBillingDetails == null) {
        break missingId;
      }

      id = R.id.card_order_info;
      CardView cardOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderInfo == null) {
        break missingId;
      }

      id = R.id.card_payment_info;
      CardView cardPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardPaymentInfo == null) {
        break missingId;
      }

      id = R.id.card_shipping_address;
      CardView cardShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardShippingAddress == null) {
        break missingId;
      }

      id = R.id.card_shipping_status_info;
      CardView cardShippingStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardShippingStatusInfo == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.shipping_agency_lay;
      LinearLayout shippingAgencyLay = ViewBindings.findChildViewById(rootView, id);
      if (shippingAgencyLay == null) {
        break missingId;
      }

      id = R.id.shipping_agency_view;
      TextView shippingAgencyView = ViewBindings.findChildViewById(rootView, id);
      if (shippingAgencyView == null) {
        break missingId;
      }

      id = R.id.shipping_date_lay;
      LinearLayout shippingDateLay = ViewBindings.findChildViewById(rootView, id);
      if (shippingDateLay == null) {
        break missingId;
      }

      id = R.id.shipping_date_view;
      TextView shippingDateView = ViewBindings.findChildViewById(rootView, id);
      if (shippingDateView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tracking_no_lay;
      LinearLayout trackingNoLay = ViewBindings.findChildViewById(rootView, id);
      if (trackingNoLay == null) {
        break missingId;
      }

      id = R.id.tracking_no_view;
      TextView trackingNoView = ViewBindings.findChildViewById(rootView, id);
      if (trackingNoView == null) {
        break missingId;
      }

      id = R.id.tracking_URL_lay;
      LinearLayout trackingURLLay = ViewBindings.findChildViewById(rootView, id);
      if (trackingURLLay == null) {
        break missingId;
      }

      id = R.id.tracking_URL_view;
      TextView trackingURLView = ViewBindings.findChildViewById(rootView, id);
      if (trackingURLView == null) {
        break missingId;
      }

      id = R.id.txtBillingAddress;
      TextView txtBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtBillingAddress == null) {
        break missingId;
      }

      id = R.id.txtBundleDiscount;
      TextView txtBundleDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtBundleDiscount == null) {
        break missingId;
      }

      id = R.id.txtCustomerEmail;
      TextView txtCustomerEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerEmail == null) {
        break missingId;
      }

      id = R.id.txtCustomerName;
      TextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerName == null) {
        break missingId;
      }

      id = R.id.txtCustomerName1;
      TextView txtCustomerName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerName1 == null) {
        break missingId;
      }

      id = R.id.txtCustomerPhone;
      TextView txtCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerPhone == null) {
        break missingId;
      }

      id = R.id.txtCustomerPhone1;
      TextView txtCustomerPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerPhone1 == null) {
        break missingId;
      }

      id = R.id.txtNetAmount;
      TextView txtNetAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtNetAmount == null) {
        break missingId;
      }

      id = R.id.txtOrderDate;
      TextView txtOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderDate == null) {
        break missingId;
      }

      id = R.id.txtOrderNo;
      TextView txtOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderNo == null) {
        break missingId;
      }

      id = R.id.txtOrderStatus;
      TextView txtOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderStatus == null) {
        break missingId;
      }

      id = R.id.txtPaymentMode;
      TextView txtPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentMode == null) {
        break missingId;
      }

      id = R.id.txtPaymentStatus;
      TextView txtPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentStatus == null) {
        break missingId;
      }

      id = R.id.txtShipping;
      TextView txtShipping = ViewBindings.findChildViewById(rootView, id);
      if (txtShipping == null) {
        break missingId;
      }

      id = R.id.txtShippingAddress;
      TextView txtShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingAddress == null) {
        break missingId;
      }

      id = R.id.txtShippingStatus;
      TextView txtShippingStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingStatus == null) {
        break missingId;
      }

      id = R.id.txtSubTotal;
      TextView txtSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTotal == null) {
        break missingId;
      }

      id = R.id.txtTax;
      TextView txtTax = ViewBindings.findChildViewById(rootView, id);
      if (txtTax == null) {
        break missingId;
      }

      id = R.id.txtTrackOrder;
      TextView txtTrackOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackOrder == null) {
        break missingId;
      }

      id = R.id.viewDiscount;
      RelativeLayout viewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewDiscount == null) {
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

      // Reached only when all 40 lookups have succeeded; the cast throws ClassCastException if
      // rootView is not a CoordinatorLayout, a failure separate from the missing-id case.
      return new ActivityOrderDetailsBinding((CoordinatorLayout) rootView, btnCancelOrder,
          cardBillingDetails, cardOrderInfo, cardPaymentInfo, cardShippingAddress,
          cardShippingStatusInfo, mainAppBarLayout, recyclerView, rvApps, shippingAgencyLay,
          shippingAgencyView, shippingDateLay, shippingDateView, toolbar, trackingNoLay,
          trackingNoView, trackingURLLay, trackingURLView, txtBillingAddress, txtBundleDiscount,
          txtCustomerEmail, txtCustomerName, txtCustomerName1, txtCustomerPhone, txtCustomerPhone1,
          txtNetAmount, txtOrderDate, txtOrderNo, txtOrderStatus, txtPaymentMode, txtPaymentStatus,
          txtShipping, txtShippingAddress, txtShippingStatus, txtSubTotal, txtTax, txtTrackOrder,
          viewDiscount, viewShipping, viewTax);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always surfaces as this NullPointerException
    // carrying the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
