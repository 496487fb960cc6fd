/*
 * Connects the checkout-address screen layout to typed, final references to its views, so callers
 * need no id lookups of their own. Either inflate method builds the view tree and hands its root
 * to bind. bind finds each required child by id in a fixed order and wraps the two included
 * sub-layouts in their own bindings. If every lookup succeeds, it builds the instance; the first
 * missing view aborts the whole bind with a NullPointerException naming that id. After that,
 * getRoot and the public fields give access to the tree, and none of them can be reassigned.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

/**
 * Built only by bind, so a live instance means every listed view was present in the tree it was
 * bound to.
 */
public final class ActivityCheckoutAddressBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It holds the same view passed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView addressRecyclerView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final MaterialCardView btnAddNewAddress;

  @NonNull
  public final AppCompatButton btnAddNewAddress1;

  @NonNull
  public final MaterialTextView btnContinue;

  @NonNull
  public final MaterialTextView btnPriceDetails;

  @NonNull
  public final MaterialCardView clPrice;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * Holds a nested binding rather than a view. bind builds it from the included layout's root, so
   * its children are reached through this object.
   */
  @NonNull
  public final OrderSummaryLayoutBinding layoutOrderSummary;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final MaterialCardView orderSummaryCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space space;

  /**
   * Also a nested binding, built the same way as layoutOrderSummary from the view with id
   * stepper_layout.
   */
  @NonNull
  public final StepperLayoutBinding stepperLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvMoreDetails;

  @NonNull
  public final MaterialTextView tvOrderSummary;

  @NonNull
  public final MaterialTextView txtTotalAmount;

  /**
   * Private so that bind, after checking every lookup for null, is the only caller. That check is
   * what makes the NonNull annotations hold.
   */
  private ActivityCheckoutAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView addressRecyclerView, @NonNull ConstraintLayout bottomLayout,
      @NonNull MaterialCardView btnAddNewAddress, @NonNull AppCompatButton btnAddNewAddress1,
      @NonNull MaterialTextView btnContinue, @NonNull MaterialTextView btnPriceDetails,
      @NonNull MaterialCardView clPrice, @NonNull ConstraintLayout constraintLayout,
      @NonNull RelativeLayout emptyLayout, @NonNull Guideline guidelineBegin,
      @NonNull Guideline guidelineEnd, @NonNull OrderSummaryLayoutBinding layoutOrderSummary,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull MaterialCardView orderSummaryCard,
      @NonNull NestedScrollView scrollView, @NonNull Space space,
      @NonNull StepperLayoutBinding stepperLayout, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView tvMoreDetails, @NonNull MaterialTextView tvOrderSummary,
      @NonNull MaterialTextView txtTotalAmount) {
    this.rootView = rootView;
    this.addressRecyclerView = addressRecyclerView;
    this.bottomLayout = bottomLayout;
    this.btnAddNewAddress = btnAddNewAddress;
    this.btnAddNewAddress1 = btnAddNewAddress1;
    this.btnContinue = btnContinue;
    this.btnPriceDetails = btnPriceDetails;
    this.clPrice = clPrice;
    this.constraintLayout = constraintLayout;
    this.emptyLayout = emptyLayout;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.layoutOrderSummary = layoutOrderSummary;
    this.mainAppBarLayout = mainAppBarLayout;
    this.orderSummaryCard = orderSummaryCard;
    this.scrollView = scrollView;
    this.space = space;
    this.stepperLayout = stepperLayout;
    this.toolbar = toolbar;
    this.tvMoreDetails = tvMoreDetails;
    this.tvOrderSummary = tvOrderSummary;
    this.txtTotalAmount = txtTotalAmount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the exact view given to bind, with no copy and no lookup, so repeated calls yield
    // the same object.
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated standalone and left unattached, so no parent is used
    // to work out its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the returned view is the layout root itself and not
    // the parent. The caller's attach request is then honoured by hand below.
    View root = inflater.inflate(R.layout.activity_checkout_address, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since the view is added
      // straight to it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failure can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The success path returns from inside the block, so code after it runs only on a
    // missing view.
    missingId: {
      id = R.id.addressRecyclerView;
      // The generic result is cast to the declared type on assignment. A view that has this id but
      // a different type raises ClassCastException here instead of reaching the break.
      RecyclerView addressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addressRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnAddNewAddress;
      MaterialCardView btnAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewAddress == null) {
        break missingId;
      }

      id = R.id.btnAddNewAddress1;
      AppCompatButton btnAddNewAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewAddress1 == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnPriceDetails;
      MaterialTextView btnPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnPriceDetails == null) {
        break missingId;
      }

      id = R.id.cl_price;
      MaterialCardView clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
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

      id = R.id.layoutOrderSummary;
      // Looked up as a plain View because only the included layout's root is needed here; its own
      // children are found by the nested bind.
      View layoutOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderSummary == null) {
        break missingId;
      }
      // Nothing in this method catches exceptions, so if the nested bind throws, that error
      // propagates as it is and skips the message built below.
      OrderSummaryLayoutBinding binding_layoutOrderSummary = OrderSummaryLayoutBinding.bind(layoutOrderSummary);

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.order_summary_card;
      MaterialCardView orderSummaryCard = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryCard == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The stepper is found as a plain View for the same reason as layoutOrderSummary, then
      // wrapped in its own binding.
      id = R.id.stepper_layout;
      View stepperLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepperLayout == null) {
        break missingId;
      }
      StepperLayoutBinding binding_stepperLayout = StepperLayoutBinding.bind(stepperLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_more_details;
      MaterialTextView tvMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDetails == null) {
        break missingId;
      }

      id = R.id.tv_order_summary;
      MaterialTextView tvOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummary == null) {
        break missingId;
      }

      id = R.id.txtTotalAmount;
      MaterialTextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      // Reached only after all the lookups succeed. The root itself is never searched for, so a
      // root that is not a CoordinatorLayout fails here with ClassCastException.
      return new ActivityCheckoutAddressBinding((CoordinatorLayout) rootView, addressRecyclerView,
          bottomLayout, btnAddNewAddress, btnAddNewAddress1, btnContinue, btnPriceDetails, clPrice,
          constraintLayout, emptyLayout, guidelineBegin, guidelineEnd, binding_layoutOrderSummary,
          mainAppBarLayout, orderSummaryCard, scrollView, space, binding_stepperLayout, toolbar,
          tvMoreDetails, tvOrderSummary, txtTotalAmount);
    }
    // Turns the recorded numeric id back into its resource name for the message. For example, if
    // the scrollView lookup returned null, id still holds R.id.scrollView, and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
