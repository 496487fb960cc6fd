/*
 * Gives typed access to the cart screen's views, including the empty-cart panel, free-shipping
 * cards, upsell list and a nested stepper layout. inflate builds the view tree and defers to bind.
 * bind looks up each required child by id in a fixed order and binds the stepper subtree through
 * its own StepperLayoutBinding. It then either constructs the instance or throws an exception
 * naming the first id it could not find. The root itself is used as coordinatorLayout, so that
 * field, rootView and getRoot share one object.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class ActivityCartBinding implements ViewBinding {
  /**
   * Same object as the public coordinatorLayout field, because bind casts the root and passes it
   * for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final MaterialTextView btnContinue;

  @NonNull
  public final AppCompatButton btnContinueShopping;

  @NonNull
  public final RecyclerView cartRecyclerView;

  @NonNull
  public final MaterialCardView clPrice;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Set from the root itself rather than found by id, so it can never be the cause of a
   * missing-view exception.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final MaterialCardView freeShippingCompletedLayout;

  @NonNull
  public final MaterialCardView freeShippingLeftLayout;

  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ShapeableImageView ivDeliveryIconProgress;

  @NonNull
  public final ShapeableImageView ivFreeGiftCompleted;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final NestedScrollView nsvCart;

  /**
   * A nested binding rather than a view. The stepper's own views are reached through it, and its
   * root is that binding's getRoot.
   */
  @NonNull
  public final StepperLayoutBinding stepperLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyDescription;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final MaterialTextView tvFreeGiftMessageCompleted;

  @NonNull
  public final MaterialTextView tvFreeGiftMessageLeft;

  @NonNull
  public final MaterialTextView tvGrossTotal;

  @NonNull
  public final MaterialTextView txtTitleSimilar;

  @NonNull
  public final MaterialTextView txtTotalAmount;

  @NonNull
  public final MaterialCardView upsellProductsLayout;

  @NonNull
  public final RecyclerView upsellProductsRecyclerView;

  /**
   * Private, so every instance comes from bind after all 27 id lookups and the nested stepper bind
   * have succeeded.
   */
  private ActivityCartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull MaterialTextView btnContinue,
      @NonNull AppCompatButton btnContinueShopping, @NonNull RecyclerView cartRecyclerView,
      @NonNull MaterialCardView clPrice, @NonNull ConstraintLayout contentLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View divider,
      @NonNull RelativeLayout emptyLayout, @NonNull MaterialCardView freeShippingCompletedLayout,
      @NonNull MaterialCardView freeShippingLeftLayout, @NonNull Guideline guidelineBegin,
      @NonNull Guideline guidelineEnd, @NonNull ShapeableImageView ivDeliveryIconProgress,
      @NonNull ShapeableImageView ivFreeGiftCompleted, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull NestedScrollView nsvCart, @NonNull StepperLayoutBinding stepperLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvEmptyDescription, @NonNull TextView tvEmptyTitle,
      @NonNull MaterialTextView tvFreeGiftMessageCompleted,
      @NonNull MaterialTextView tvFreeGiftMessageLeft, @NonNull MaterialTextView tvGrossTotal,
      @NonNull MaterialTextView txtTitleSimilar, @NonNull MaterialTextView txtTotalAmount,
      @NonNull MaterialCardView upsellProductsLayout,
      @NonNull RecyclerView upsellProductsRecyclerView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnContinue = btnContinue;
    this.btnContinueShopping = btnContinueShopping;
    this.cartRecyclerView = cartRecyclerView;
    this.clPrice = clPrice;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.emptyLayout = emptyLayout;
    this.freeShippingCompletedLayout = freeShippingCompletedLayout;
    this.freeShippingLeftLayout = freeShippingLeftLayout;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.ivDeliveryIconProgress = ivDeliveryIconProgress;
    this.ivFreeGiftCompleted = ivFreeGiftCompleted;
    this.mainAppBarLayout = mainAppBarLayout;
    this.nsvCart = nsvCart;
    this.stepperLayout = stepperLayout;
    this.toolbar = toolbar;
    this.tvEmptyDescription = tvEmptyDescription;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvFreeGiftMessageCompleted = tvFreeGiftMessageCompleted;
    this.tvFreeGiftMessageLeft = tvFreeGiftMessageLeft;
    this.tvGrossTotal = tvGrossTotal;
    this.txtTitleSimilar = txtTitleSimilar;
    this.txtTotalAmount = txtTotalAmount;
    this.upsellProductsLayout = upsellProductsLayout;
    this.upsellProductsRecyclerView = upsellProductsRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents the inflater from attaching, and the root is added below only when
    // attachToParent is true. That case needs a non-null parent, otherwise addView is called on
    // null.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Checks run top to bottom, and a break leaves id at the failing value for the message below.
    // For example, with cartRecyclerView and toolbar both absent, the exception names
    // cartRecyclerView because it is looked up earlier.
    missingId: {
      id = R.id.bottomLayout;
      // findChildViewById searches the root's descendants, so these ids must sit below the
      // CoordinatorLayout, not on it.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnContinueShopping;
      AppCompatButton btnContinueShopping = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueShopping == null) {
        break missingId;
      }

      id = R.id.cartRecyclerView;
      RecyclerView cartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerView == null) {
        break missingId;
      }

      id = R.id.cl_price;
      MaterialCardView clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // No lookup and no id change here, so this step cannot break. The cast throws
      // ClassCastException if the layout root is another type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.free_shipping_completed_layout;
      MaterialCardView freeShippingCompletedLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeShippingCompletedLayout == null) {
        break missingId;
      }

      id = R.id.free_shipping_left_layout;
      MaterialCardView freeShippingLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeShippingLeftLayout == null) {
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

      id = R.id.iv_delivery_icon_progress;
      ShapeableImageView ivDeliveryIconProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryIconProgress == null) {
        break missingId;
      }

      id = R.id.iv_free_gift_completed;
      ShapeableImageView ivFreeGiftCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeGiftCompleted == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.nsv_cart;
      NestedScrollView nsvCart = ViewBindings.findChildViewById(rootView, id);
      if (nsvCart == null) {
        break missingId;
      }

      id = R.id.stepper_layout;
      // Found as a plain View first, so a missing stepper is reported through the same missingId
      // path as any other view.
      View stepperLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepperLayout == null) {
        break missingId;
      }
      // The stepper subtree is bound by its own binding class. Any exception that bind throws is
      // not caught here, so it propagates out of this method unchanged rather than through the
      // throw at the end.
      StepperLayoutBinding binding_stepperLayout = StepperLayoutBinding.bind(stepperLayout);

      id = R.id.toolbar;
      // Looked up after the stepper, so a stepper that fails its own bind stops this method before
      // toolbar is checked.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_description;
      TextView tvEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDescription == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_free_gift_message_completed;
      MaterialTextView tvFreeGiftMessageCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeGiftMessageCompleted == null) {
        break missingId;
      }

      id = R.id.tv_free_gift_message_left;
      MaterialTextView tvFreeGiftMessageLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeGiftMessageLeft == null) {
        break missingId;
      }

      id = R.id.tv_gross_total;
      MaterialTextView tvGrossTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrossTotal == null) {
        break missingId;
      }

      id = R.id.txtTitleSimilar;
      MaterialTextView txtTitleSimilar = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleSimilar == null) {
        break missingId;
      }

      id = R.id.txtTotalAmount;
      MaterialTextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      id = R.id.upsell_products_layout;
      MaterialCardView upsellProductsLayout = ViewBindings.findChildViewById(rootView, id);
      if (upsellProductsLayout == null) {
        break missingId;
      }

      // Last lookup: failing here means every earlier view was present.
      id = R.id.upsell_products_recycler_view;
      RecyclerView upsellProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (upsellProductsRecyclerView == null) {
        break missingId;
      }

      // The stepper is passed as its binding object, not as the View found by id, and the root
      // appears twice: cast as rootView and again as coordinatorLayout.
      return new ActivityCartBinding((CoordinatorLayout) rootView, bottomLayout, btnContinue,
          btnContinueShopping, cartRecyclerView, clPrice, contentLayout, coordinatorLayout, divider,
          emptyLayout, freeShippingCompletedLayout, freeShippingLeftLayout, guidelineBegin,
          guidelineEnd, ivDeliveryIconProgress, ivFreeGiftCompleted, mainAppBarLayout, nsvCart,
          binding_stepperLayout, toolbar, tvEmptyDescription, tvEmptyTitle,
          tvFreeGiftMessageCompleted, tvFreeGiftMessageLeft, tvGrossTotal, txtTitleSimilar,
          txtTotalAmount, upsellProductsLayout, upsellProductsRecyclerView);
    }
    // getResourceName gives the package:type/entry name of the failing id, such as one ending in
    // id/nsv_cart, so the failure names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller either gets a fully bound instance or none at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
