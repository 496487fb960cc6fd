/*
 * Holds typed references to the views of the checkout payment screen, whose root is a
 * CoordinatorLayout. Each inflate overload inflates R.layout.activity_checkout_payment, attaches
 * the result to a parent if asked, and passes the inflated root to bind. bind finds each required
 * child by id and wraps the two included layouts in their own binding classes. It then builds the
 * instance through the private constructor. If any required view is absent, bind throws a
 * NullPointerException naming the resource, so a returned binding never has null fields.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;
import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * The private constructor is called from one place, the end of bind, so every instance comes from
 * a root whose lookups all succeeded. Fields are final and assigned once, and the class keeps no
 * other state.
 */
public final class ActivityCheckoutPaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root it is given to
   * CoordinatorLayout, so a root of any other type fails with ClassCastException, but only after
   * every child lookup has passed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final MaterialTextView btnApplyCoupon;

  @NonNull
  public final MaterialTextView btnApplyGift;

  @NonNull
  public final MaterialTextView btnContinue;

  @NonNull
  public final MaterialTextView btnCoupon;

  @NonNull
  public final MaterialTextView btnDelete;

  @NonNull
  public final MaterialTextView btnGiftVoucher;

  @NonNull
  public final MaterialTextView btnPoints;

  @NonNull
  public final MaterialTextView btnPriceDetails;

  @NonNull
  public final MaterialTextView btnRedeem;

  @NonNull
  public final MaterialTextView btnRemoveCoupon;

  @NonNull
  public final MaterialTextView btnRemoveGift;

  @NonNull
  public final MaterialCardView cardAaplyCoupon;

  @NonNull
  public final MaterialCardView cardApplyGiftVoucher;

  @NonNull
  public final MaterialCardView cardApplyRemoveCoupon;

  @NonNull
  public final MaterialCardView cardApplyRemoveGifts;

  @NonNull
  public final MaterialCardView cardApplyRemovePoints;

  @NonNull
  public final MaterialCardView cardCouponApplied;

  @NonNull
  public final MaterialCardView cardRedeemPoints;

  /**
   * Typed as MaterialCardView and found under the id cl_price, so callers get card APIs here, not
   * ConstraintLayout ones.
   */
  @NonNull
  public final MaterialCardView clPrice;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * A Guideline is a ConstraintLayout helper view, looked up like the other views. If it is
   * removed from the layout, bind fails just as it would for a visible widget.
   */
  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextInputEditText inputCoupons;

  @NonNull
  public final TextInputEditText inputGiftVoucher;

  @NonNull
  public final TextInputEditText inputPoints;

  @NonNull
  public final ShapeableImageView ivAppliedCoupon;

  @NonNull
  public final KonfettiView konfettiView;

  /**
   * Not a plain view but a nested binding. bind finds the view with id layoutOrderSummary and
   * passes it to OrderSummaryLayoutBinding.bind, so the included layout's children are reached
   * through this object.
   */
  @NonNull
  public final OrderSummaryLayoutBinding layoutOrderSummary;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final MaterialCardView orderSummaryCard;

  @NonNull
  public final RecyclerView recyclerViewPayment;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space space;

  /**
   * A nested binding built from the view with id stepper_layout by StepperLayoutBinding.bind, in
   * the same way as layoutOrderSummary.
   */
  @NonNull
  public final StepperLayoutBinding stepperLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvCongrats;

  @NonNull
  public final MaterialTextView tvMoreDetails;

  @NonNull
  public final MaterialTextView tvOrderSummary;

  @NonNull
  public final MaterialTextView txtAppliedCouponCode;

  @NonNull
  public final MaterialTextView txtPoints;

  @NonNull
  public final MaterialTextView txtTotalAmount;

  /**
   * Stores its arguments without checks, relying on bind to have rejected nulls. Many parameters
   * share a type, MaterialTextView and MaterialCardView in particular. Swapping two of them in the
   * call from bind would still compile and would silently wire the wrong widget to a field, so the
   * argument order there must match this signature exactly.
   */
  private ActivityCheckoutPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull MaterialTextView btnApplyCoupon,
      @NonNull MaterialTextView btnApplyGift, @NonNull MaterialTextView btnContinue,
      @NonNull MaterialTextView btnCoupon, @NonNull MaterialTextView btnDelete,
      @NonNull MaterialTextView btnGiftVoucher, @NonNull MaterialTextView btnPoints,
      @NonNull MaterialTextView btnPriceDetails, @NonNull MaterialTextView btnRedeem,
      @NonNull MaterialTextView btnRemoveCoupon, @NonNull MaterialTextView btnRemoveGift,
      @NonNull MaterialCardView cardAaplyCoupon, @NonNull MaterialCardView cardApplyGiftVoucher,
      @NonNull MaterialCardView cardApplyRemoveCoupon, @NonNull MaterialCardView cardApplyRemoveGifts,
      @NonNull MaterialCardView cardApplyRemovePoints, @NonNull MaterialCardView cardCouponApplied,
      @NonNull MaterialCardView cardRedeemPoints, @NonNull MaterialCardView clPrice,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guidelineBegin,
      @NonNull Guideline guidelineEnd, @NonNull TextInputEditText inputCoupons,
      @NonNull TextInputEditText inputGiftVoucher, @NonNull TextInputEditText inputPoints,
      @NonNull ShapeableImageView ivAppliedCoupon, @NonNull KonfettiView konfettiView,
      @NonNull OrderSummaryLayoutBinding layoutOrderSummary, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull MaterialCardView orderSummaryCard, @NonNull RecyclerView recyclerViewPayment,
      @NonNull NestedScrollView scrollView, @NonNull Space space,
      @NonNull StepperLayoutBinding stepperLayout, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView tvCongrats, @NonNull MaterialTextView tvMoreDetails,
      @NonNull MaterialTextView tvOrderSummary, @NonNull MaterialTextView txtAppliedCouponCode,
      @NonNull MaterialTextView txtPoints, @NonNull MaterialTextView txtTotalAmount) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnApplyCoupon = btnApplyCoupon;
    this.btnApplyGift = btnApplyGift;
    this.btnContinue = btnContinue;
    this.btnCoupon = btnCoupon;
    this.btnDelete = btnDelete;
    this.btnGiftVoucher = btnGiftVoucher;
    this.btnPoints = btnPoints;
    this.btnPriceDetails = btnPriceDetails;
    this.btnRedeem = btnRedeem;
    this.btnRemoveCoupon = btnRemoveCoupon;
    this.btnRemoveGift = btnRemoveGift;
    this.cardAaplyCoupon = cardAaplyCoupon;
    this.cardApplyGiftVoucher = cardApplyGiftVoucher;
    this.cardApplyRemoveCoupon = cardApplyRemoveCoupon;
    this.cardApplyRemoveGifts = cardApplyRemoveGifts;
    this.cardApplyRemovePoints = cardApplyRemovePoints;
    this.cardCouponApplied = cardCouponApplied;
    this.cardRedeemPoints = cardRedeemPoints;
    this.clPrice = clPrice;
    this.constraintLayout = constraintLayout;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.inputCoupons = inputCoupons;
    this.inputGiftVoucher = inputGiftVoucher;
    this.inputPoints = inputPoints;
    this.ivAppliedCoupon = ivAppliedCoupon;
    this.konfettiView = konfettiView;
    this.layoutOrderSummary = layoutOrderSummary;
    this.mainAppBarLayout = mainAppBarLayout;
    this.orderSummaryCard = orderSummaryCard;
    this.recyclerViewPayment = recyclerViewPayment;
    this.scrollView = scrollView;
    this.space = space;
    this.stepperLayout = stepperLayout;
    this.toolbar = toolbar;
    this.tvCongrats = tvCongrats;
    this.tvMoreDetails = tvMoreDetails;
    this.tvOrderSummary = tvOrderSummary;
    this.txtAppliedCouponCode = txtAppliedCouponCode;
    this.txtPoints = txtPoints;
    this.txtTotalAmount = txtTotalAmount;
  }

  /**
   * Returns the CoordinatorLayout that bind was given, which is the top of the inflated layout.
   * This is the view to place on screen, for example as an activity's content view.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The inflated root therefore gets no layout
   * params from a container, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityCheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. Passing a parent with attachToParent false still lets the inflater build layout
   * params for the root from that parent.
   */
  @NonNull
  public static ActivityCheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, even when the caller asked to attach.
    // LayoutInflater returns the parent rather than the inflated root when it attaches. bind would
    // then search the wrong view and the CoordinatorLayout cast would fail, so attaching is done
    // by hand on the next lines instead.
    View root = inflater.inflate(R.layout.activity_checkout_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // root is the inflated layout's own top view, never the parent, so bind's cast and lookups see
    // the expected hierarchy.
    return bind(root);
  }

  /**
   * Each ViewBindings.findChildViewById call searches below rootView for the id, and its generic
   * result is cast to the declared local type. A view that exists with the right id but a
   * different class therefore fails with ClassCastException, not the missing-view error. Lookups
   * run in a fixed order and stop at the first null.
   */
  @NonNull
  public static ActivityCheckoutPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A labeled block used as an early exit. Each break jumps past the return to the code after
    // the block, with id still holding the id just tried. For example, if every view through
    // btnDelete is found but btnGiftVoucher is not, id equals R.id.btnGiftVoucher when control
    // leaves.
    missingId: {
      // The order of these checks decides which id is reported when several views are missing.
      // Only the first absent one in this sequence appears in the exception message, so fixing it
      // may reveal the next.
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_apply_coupon;
      MaterialTextView btnApplyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyCoupon == null) {
        break missingId;
      }

      id = R.id.btnApplyGift;
      MaterialTextView btnApplyGift = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyGift == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnCoupon;
      MaterialTextView btnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnCoupon == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnGiftVoucher;
      MaterialTextView btnGiftVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftVoucher == null) {
        break missingId;
      }

      id = R.id.btnPoints;
      MaterialTextView btnPoints = ViewBindings.findChildViewById(rootView, id);
      if (btnPoints == null) {
        break missingId;
      }

      id = R.id.btnPriceDetails;
      MaterialTextView btnPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnPriceDetails == null) {
        break missingId;
      }

      id = R.id.btnRedeem;
      MaterialTextView btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.btnRemoveCoupon;
      MaterialTextView btnRemoveCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveCoupon == null) {
        break missingId;
      }

      id = R.id.btnRemoveGift;
      MaterialTextView btnRemoveGift = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveGift == null) {
        break missingId;
      }

      id = R.id.card_aaply_coupon;
      MaterialCardView cardAaplyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (cardAaplyCoupon == null) {
        break missingId;
      }

      id = R.id.card_apply_gift_voucher;
      MaterialCardView cardApplyGiftVoucher = ViewBindings.findChildViewById(rootView, id);
      if (cardApplyGiftVoucher == null) {
        break missingId;
      }

      id = R.id.card_apply_remove_coupon;
      MaterialCardView cardApplyRemoveCoupon = ViewBindings.findChildViewById(rootView, id);
      if (cardApplyRemoveCoupon == null) {
        break missingId;
      }

      id = R.id.card_apply_remove_gifts;
      MaterialCardView cardApplyRemoveGifts = ViewBindings.findChildViewById(rootView, id);
      if (cardApplyRemoveGifts == null) {
        break missingId;
      }

      id = R.id.card_apply_remove_points;
      MaterialCardView cardApplyRemovePoints = ViewBindings.findChildViewById(rootView, id);
      if (cardApplyRemovePoints == null) {
        break missingId;
      }

      id = R.id.card_coupon_applied;
      MaterialCardView cardCouponApplied = ViewBindings.findChildViewById(rootView, id);
      if (cardCouponApplied == null) {
        break missingId;
      }

      id = R.id.card_redeem_points;
      MaterialCardView cardRedeemPoints = ViewBindings.findChildViewById(rootView, id);
      if (cardRedeemPoints == null) {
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

      id = R.id.inputCoupons;
      TextInputEditText inputCoupons = ViewBindings.findChildViewById(rootView, id);
      if (inputCoupons == null) {
        break missingId;
      }

      id = R.id.inputGiftVoucher;
      TextInputEditText inputGiftVoucher = ViewBindings.findChildViewById(rootView, id);
      if (inputGiftVoucher == null) {
        break missingId;
      }

      id = R.id.inputPoints;
      TextInputEditText inputPoints = ViewBindings.findChildViewById(rootView, id);
      if (inputPoints == null) {
        break missingId;
      }

      id = R.id.iv_applied_coupon;
      ShapeableImageView ivAppliedCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppliedCoupon == null) {
        break missingId;
      }

      id = R.id.konfettiView;
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      id = R.id.layoutOrderSummary;
      // Found as a plain View because its binding class, not a specific widget type, is what the
      // constructor takes.
      View layoutOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderSummary == null) {
        break missingId;
      }
      // Runs only after the null check above has passed. Any exception thrown inside
      // OrderSummaryLayoutBinding.bind is not caught here and propagates out of this method,
      // skipping the missing-id message below.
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

      id = R.id.recycler_view_payment;
      RecyclerView recyclerViewPayment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPayment == null) {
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

      id = R.id.stepper_layout;
      // Found as a plain View for the same reason as layoutOrderSummary: only its wrapping binding
      // is stored.
      View stepperLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepperLayout == null) {
        break missingId;
      }
      // Like the order summary include, a failure inside StepperLayoutBinding.bind escapes this
      // method directly instead of reaching the missingId exit.
      StepperLayoutBinding binding_stepperLayout = StepperLayoutBinding.bind(stepperLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_congrats;
      MaterialTextView tvCongrats = ViewBindings.findChildViewById(rootView, id);
      if (tvCongrats == null) {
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

      id = R.id.txtAppliedCouponCode;
      MaterialTextView txtAppliedCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (txtAppliedCouponCode == null) {
        break missingId;
      }

      id = R.id.txtPoints;
      MaterialTextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      id = R.id.txtTotalAmount;
      MaterialTextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The two includes are passed as
      // their binding objects, not the raw views, matching the constructor's
      // OrderSummaryLayoutBinding and StepperLayoutBinding parameters. The root cast happens here,
      // last.
      return new ActivityCheckoutPaymentBinding((CoordinatorLayout) rootView, bottomLayout,
          btnApplyCoupon, btnApplyGift, btnContinue, btnCoupon, btnDelete, btnGiftVoucher,
          btnPoints, btnPriceDetails, btnRedeem, btnRemoveCoupon, btnRemoveGift, cardAaplyCoupon,
          cardApplyGiftVoucher, cardApplyRemoveCoupon, cardApplyRemoveGifts,
          cardApplyRemovePoints, cardCouponApplied, cardRedeemPoints, clPrice, constraintLayout,
          guidelineBegin, guidelineEnd, inputCoupons, inputGiftVoucher, inputPoints, ivAppliedCoupon,
          konfettiView, binding_layoutOrderSummary, mainAppBarLayout, orderSummaryCard,
          recyclerViewPayment, scrollView, space, binding_stepperLayout, toolbar, tvCongrats,
          tvMoreDetails, tvOrderSummary, txtAppliedCouponCode, txtPoints, txtTotalAmount);
    }
    // Reached only through a break. getResourceName turns the integer id into its full resource
    // name, in package:type/entry form. It throws Resources.NotFoundException if the id cannot be
    // resolved by rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a checked exception.
    // Callers are not forced to handle it, and a layout that lacks a required id fails at bind
    // time instead of on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
