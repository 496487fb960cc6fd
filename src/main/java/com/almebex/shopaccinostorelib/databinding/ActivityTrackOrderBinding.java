/*
 * Gives typed access to the activity_track_order layout: a CoordinatorLayout root holding four
 * ConstraintLayout containers, an app bar with a toolbar, two RecyclerViews and nineteen
 * MaterialTextViews. Either inflate overload builds the tree and passes its root to bind, which
 * looks up twenty-seven ids in a fixed order and stops at the first one that is absent. Only when
 * all of them are present does bind call the private constructor, so every field of a returned
 * binding is non-null. main is the root itself rather than a looked-up child.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class ActivityTrackOrderBinding implements ViewBinding {
  /**
   * Same object as main. It is kept private and returned by getRoot, so the root is exposed with
   * its concrete CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The four ConstraintLayout containers are found by id like any other view; bind checks only
   * that each id exists under the root, not which views sit inside them.
   */
  @NonNull
  public final ConstraintLayout clBillingAddress;

  @NonNull
  public final ConstraintLayout clOrderDetails;

  @NonNull
  public final ConstraintLayout clPaymentInformation;

  @NonNull
  public final ConstraintLayout clShippingAddress;

  /**
   * Filled by casting the root, never by id lookup, so it cannot appear in the missing-view error.
   */
  @NonNull
  public final CoordinatorLayout main;

  /**
   * The app bar and the toolbar are separate lookups, and nothing in this class ties one to the
   * other.
   */
  @NonNull
  public final AppBarLayout mainAppBarLayout;

  /**
   * Both RecyclerViews are stored exactly as found; this class sets no adapter on either, leaving
   * that to the code that uses the binding.
   */
  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final RecyclerView rvTrackOrder;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The nineteen MaterialTextView fields are bound purely by id. This class never sets their text,
   * so what the layout defines stays until a caller writes to them.
   */
  @NonNull
  public final MaterialTextView tvBillingAddress;

  @NonNull
  public final MaterialTextView tvBillingAddressCustomerName;

  @NonNull
  public final MaterialTextView tvOrderBillingAddress;

  @NonNull
  public final MaterialTextView tvOrderDate;

  /**
   * Each Title field and its companion field have separate ids and separate lookups, so a layout
   * with one but not the other still fails bind.
   */
  @NonNull
  public final MaterialTextView tvOrderDateTitle;

  @NonNull
  public final MaterialTextView tvOrderDetails;

  @NonNull
  public final MaterialTextView tvOrderId;

  @NonNull
  public final MaterialTextView tvOrderIdTitle;

  @NonNull
  public final MaterialTextView tvOrderPaymentMethod;

  @NonNull
  public final MaterialTextView tvOrderPaymentMethodDesc;

  @NonNull
  public final MaterialTextView tvOrderPaymentMethodTitle;

  @NonNull
  public final MaterialTextView tvOrderPaymentStatusDesc;

  @NonNull
  public final MaterialTextView tvOrderPaymentStatusTitle;

  @NonNull
  public final MaterialTextView tvOrderShippingAddress;

  @NonNull
  public final MaterialTextView tvOrderTotal;

  @NonNull
  public final MaterialTextView tvOrderTotalTitle;

  @NonNull
  public final MaterialTextView tvOrderTracking;

  @NonNull
  public final MaterialTextView tvShippingAddress;

  @NonNull
  public final MaterialTextView tvShippingAddressCustomerName;

  /**
   * Takes twenty-nine views in field order. Many share the type MaterialTextView, so swapping two
   * arguments would compile yet wire the wrong views; keep this order in step with the call at the
   * end of bind.
   */
  private ActivityTrackOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clBillingAddress, @NonNull ConstraintLayout clOrderDetails,
      @NonNull ConstraintLayout clPaymentInformation, @NonNull ConstraintLayout clShippingAddress,
      @NonNull CoordinatorLayout main, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull RecyclerView rvApps, @NonNull RecyclerView rvTrackOrder, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView tvBillingAddress,
      @NonNull MaterialTextView tvBillingAddressCustomerName,
      @NonNull MaterialTextView tvOrderBillingAddress, @NonNull MaterialTextView tvOrderDate,
      @NonNull MaterialTextView tvOrderDateTitle, @NonNull MaterialTextView tvOrderDetails,
      @NonNull MaterialTextView tvOrderId, @NonNull MaterialTextView tvOrderIdTitle,
      @NonNull MaterialTextView tvOrderPaymentMethod,
      @NonNull MaterialTextView tvOrderPaymentMethodDesc,
      @NonNull MaterialTextView tvOrderPaymentMethodTitle,
      @NonNull MaterialTextView tvOrderPaymentStatusDesc,
      @NonNull MaterialTextView tvOrderPaymentStatusTitle,
      @NonNull MaterialTextView tvOrderShippingAddress, @NonNull MaterialTextView tvOrderTotal,
      @NonNull MaterialTextView tvOrderTotalTitle, @NonNull MaterialTextView tvOrderTracking,
      @NonNull MaterialTextView tvShippingAddress,
      @NonNull MaterialTextView tvShippingAddressCustomerName) {
    this.rootView = rootView;
    this.clBillingAddress = clBillingAddress;
    this.clOrderDetails = clOrderDetails;
    this.clPaymentInformation = clPaymentInformation;
    this.clShippingAddress = clShippingAddress;
    this.main = main;
    this.mainAppBarLayout = mainAppBarLayout;
    this.rvApps = rvApps;
    this.rvTrackOrder = rvTrackOrder;
    this.toolbar = toolbar;
    this.tvBillingAddress = tvBillingAddress;
    this.tvBillingAddressCustomerName = tvBillingAddressCustomerName;
    this.tvOrderBillingAddress = tvOrderBillingAddress;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderDateTitle = tvOrderDateTitle;
    this.tvOrderDetails = tvOrderDetails;
    this.tvOrderId = tvOrderId;
    this.tvOrderIdTitle = tvOrderIdTitle;
    this.tvOrderPaymentMethod = tvOrderPaymentMethod;
    this.tvOrderPaymentMethodDesc = tvOrderPaymentMethodDesc;
    this.tvOrderPaymentMethodTitle = tvOrderPaymentMethodTitle;
    this.tvOrderPaymentStatusDesc = tvOrderPaymentStatusDesc;
    this.tvOrderPaymentStatusTitle = tvOrderPaymentStatusTitle;
    this.tvOrderShippingAddress = tvOrderShippingAddress;
    this.tvOrderTotal = tvOrderTotal;
    this.tvOrderTotalTitle = tvOrderTotalTitle;
    this.tvOrderTracking = tvOrderTracking;
    this.tvShippingAddress = tvShippingAddress;
    this.tvShippingAddressCustomerName = tvShippingAddressCustomerName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent layout params; the caller has to attach it.
   */
  @NonNull
  public static ActivityTrackOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root, not parent, is returned. A true attachToParent
    // requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_track_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated activity_track_order root. A root from another layout fails at
   * the first id it lacks. A root that is not a CoordinatorLayout but has the four container ids
   * passes those lookups and then throws ClassCastException at the cast for main.
   */
  @NonNull
  public static ActivityTrackOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order: if toolbar and tv_order_date were both absent, the block would
      // be left at toolbar, which comes first, and tv_order_date would go unreported.
      id = R.id.cl_billing_address;
      ConstraintLayout clBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (clBillingAddress == null) {
        break missingId;
      }

      id = R.id.cl_order_details;
      ConstraintLayout clOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (clOrderDetails == null) {
        break missingId;
      }

      id = R.id.cl_payment_information;
      ConstraintLayout clPaymentInformation = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentInformation == null) {
        break missingId;
      }

      id = R.id.cl_shipping_address;
      ConstraintLayout clShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (clShippingAddress == null) {
        break missingId;
      }

      // No id is assigned before this cast, so id still holds cl_shipping_address's value; this is
      // harmless because the cast never breaks out of the block.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.rv_track_order;
      RecyclerView rvTrackOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvTrackOrder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Nineteen MaterialTextView lookups follow. Each found view is held only in a local until
      // the constructor call, so a later failure discards all of them.
      id = R.id.tv_billing_address;
      MaterialTextView tvBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingAddress == null) {
        break missingId;
      }

      id = R.id.tv_billing_address_customer_name;
      MaterialTextView tvBillingAddressCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingAddressCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_order_billing_address;
      MaterialTextView tvOrderBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBillingAddress == null) {
        break missingId;
      }

      id = R.id.tv_order_date;
      MaterialTextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tv_order_date_title;
      MaterialTextView tvOrderDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_details;
      MaterialTextView tvOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetails == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      MaterialTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_id_title;
      MaterialTextView tvOrderIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIdTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_payment_method;
      MaterialTextView tvOrderPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_order_payment_method_desc;
      MaterialTextView tvOrderPaymentMethodDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentMethodDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_payment_method_title;
      MaterialTextView tvOrderPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_payment_status_desc;
      MaterialTextView tvOrderPaymentStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_payment_status_title;
      MaterialTextView tvOrderPaymentStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_shipping_address;
      MaterialTextView tvOrderShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderShippingAddress == null) {
        break missingId;
      }

      id = R.id.tv_order_total;
      MaterialTextView tvOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      id = R.id.tv_order_total_title;
      MaterialTextView tvOrderTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_tracking;
      MaterialTextView tvOrderTracking = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTracking == null) {
        break missingId;
      }

      id = R.id.tv_shipping_address;
      MaterialTextView tvShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingAddress == null) {
        break missingId;
      }

      id = R.id.tv_shipping_address_customer_name;
      MaterialTextView tvShippingAddressCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingAddressCustomerName == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeeded. The root is passed both as rootView
      // and as main, and the arguments follow the constructor's parameter order exactly.
      return new ActivityTrackOrderBinding((CoordinatorLayout) rootView, clBillingAddress,
          clOrderDetails, clPaymentInformation, clShippingAddress, main, mainAppBarLayout, rvApps,
          rvTrackOrder, toolbar, tvBillingAddress, tvBillingAddressCustomerName,
          tvOrderBillingAddress, tvOrderDate, tvOrderDateTitle, tvOrderDetails, tvOrderId,
          tvOrderIdTitle, tvOrderPaymentMethod, tvOrderPaymentMethodDesc, tvOrderPaymentMethodTitle,
          tvOrderPaymentStatusDesc, tvOrderPaymentStatusTitle, tvOrderShippingAddress,
          tvOrderTotal, tvOrderTotalTitle, tvOrderTracking, tvShippingAddress,
          tvShippingAddressCustomerName);
    }
    // id holds the resource id of the first absent view, which getResourceName expands to its
    // package:type/entry name for the message; only that one view is named even when several are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned or kept, so a caller gets either all twenty-nine references
    // or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
