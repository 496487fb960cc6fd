/*
 * Binds the inflated checkout review layout to typed references, so callers reach each view
 * through a final field instead of looking it up by id. Data moves one way. An inflate overload
 * turns the layout resource into a view tree, then bind walks that tree once, fetches every
 * required view by id and hands the results to the private constructor. If any id is absent, bind
 * stops at the first one and throws, so an instance exists only after every lookup has succeeded.
 * The stepper section is held as its own nested binding rather than as a plain view, and every
 * field is final, so nothing changes after construction.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

/**
 * Holds one final reference for each required view in the checkout review layout, plus the root
 * container. Instances come only from bind, called directly or through either inflate overload.
 */
public final class ActivityCheckoutReviewBinding implements ViewBinding {
  /**
   * The top of the view tree, a CoordinatorLayout. It is kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView btnPaymentChange;

  @NonNull
  public final MaterialTextView btnPlaceOrder;

  @NonNull
  public final MaterialTextView btnResendOTP;

  @NonNull
  public final MaterialTextView btnVerifyOTP;

  @NonNull
  public final MaterialCardView cardBillSummary;

  @NonNull
  public final MaterialCardView cardEnterOtp;

  @NonNull
  public final MaterialCardView cardOrderDetails;

  @NonNull
  public final MaterialCardView cardPaymentMode;

  @NonNull
  public final MaterialCardView cardShippingBillingAddressInformation;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Declared as a plain View, so the lookup accepts a view of any class under this id; only its
   * absence fails.
   */
  @NonNull
  public final View divider;

  /**
   * A Guideline is a ConstraintLayout helper that is never drawn and serves only as an anchor for
   * constraints. Moving it, for example with setGuidelineBegin, shifts every view constrained to
   * it.
   */
  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextInputEditText inputOtp;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final MaterialCardView otpLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View seperator;

  /**
   * A Space takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceBottomOne;

  /**
   * This is not a View but the nested binding for the included stepper section. bind builds it
   * from the view found under the stepper_layout id.
   */
  @NonNull
  public final StepperLayoutBinding stepperLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvAddressTitle;

  @NonNull
  public final MaterialTextView tvBillSummary;

  @NonNull
  public final MaterialTextView tvBillingDetailsTitle;

  @NonNull
  public final MaterialTextView tvDiscountTitle;

  @NonNull
  public final MaterialTextView tvEnterOtpTitle;

  @NonNull
  public final MaterialTextView tvGiftDiscountTitle;

  @NonNull
  public final MaterialTextView tvNetAmountTitle;

  @NonNull
  public final MaterialTextView tvOrderInfo;

  @NonNull
  public final MaterialTextView tvPaymentModeTitle;

  @NonNull
  public final MaterialTextView tvRewardPointDiscountTitle;

  @NonNull
  public final MaterialTextView tvShippingChargesTitle;

  @NonNull
  public final MaterialTextView tvShippingDetailsTitle;

  @NonNull
  public final MaterialTextView tvSubtotalTitle;

  @NonNull
  public final MaterialTextView tvTaxTitle;

  @NonNull
  public final MaterialTextView txtBundleDiscount;

  @NonNull
  public final MaterialTextView txtCustomerEmail;

  @NonNull
  public final MaterialTextView txtCustomerName1;

  @NonNull
  public final MaterialTextView txtCustomerPhone1;

  @NonNull
  public final MaterialTextView txtGiftDiscount;

  @NonNull
  public final MaterialTextView txtNetAmount;

  @NonNull
  public final MaterialTextView txtPaymentMode;

  @NonNull
  public final MaterialTextView txtRewardDiscount;

  @NonNull
  public final MaterialTextView txtShipping;

  @NonNull
  public final MaterialTextView txtShippingAddress;

  @NonNull
  public final MaterialTextView txtShippingAddressCompany;

  @NonNull
  public final MaterialTextView txtSubTotal;

  @NonNull
  public final MaterialTextView txtTax;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view
   * the layout lists for it, so one call can show or hide that whole set together.
   */
  @NonNull
  public final Group viewDiscount;

  @NonNull
  public final Group viewGiftDiscount;

  @NonNull
  public final Group viewRewardDiscount;

  @NonNull
  public final Group viewShipping;

  @NonNull
  public final Group viewTax;

  /**
   * The constructor is private, so bind is the only way to create an instance. It stores each
   * argument as given and checks nothing, so the non-null guarantee rests on bind having already
   * rejected every missing view. The parameter order must match the argument list in bind. Most
   * parameters share the type MaterialTextView, so a swap would still compile but would wire the
   * wrong view to a field.
   */
  private ActivityCheckoutReviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView btnPaymentChange, @NonNull MaterialTextView btnPlaceOrder,
      @NonNull MaterialTextView btnResendOTP, @NonNull MaterialTextView btnVerifyOTP,
      @NonNull MaterialCardView cardBillSummary, @NonNull MaterialCardView cardEnterOtp,
      @NonNull MaterialCardView cardOrderDetails, @NonNull MaterialCardView cardPaymentMode,
      @NonNull MaterialCardView cardShippingBillingAddressInformation,
      @NonNull ConstraintLayout constraintLayout, @NonNull View divider,
      @NonNull Guideline guidelineBegin, @NonNull Guideline guidelineEnd,
      @NonNull TextInputEditText inputOtp, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull MaterialCardView otpLayout, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull View seperator, @NonNull Space spaceBottom,
      @NonNull Space spaceBottomOne, @NonNull StepperLayoutBinding stepperLayout,
      @NonNull Toolbar toolbar, @NonNull MaterialTextView tvAddressTitle,
      @NonNull MaterialTextView tvBillSummary, @NonNull MaterialTextView tvBillingDetailsTitle,
      @NonNull MaterialTextView tvDiscountTitle, @NonNull MaterialTextView tvEnterOtpTitle,
      @NonNull MaterialTextView tvGiftDiscountTitle, @NonNull MaterialTextView tvNetAmountTitle,
      @NonNull MaterialTextView tvOrderInfo, @NonNull MaterialTextView tvPaymentModeTitle,
      @NonNull MaterialTextView tvRewardPointDiscountTitle,
      @NonNull MaterialTextView tvShippingChargesTitle,
      @NonNull MaterialTextView tvShippingDetailsTitle, @NonNull MaterialTextView tvSubtotalTitle,
      @NonNull MaterialTextView tvTaxTitle, @NonNull MaterialTextView txtBundleDiscount,
      @NonNull MaterialTextView txtCustomerEmail, @NonNull MaterialTextView txtCustomerName1,
      @NonNull MaterialTextView txtCustomerPhone1, @NonNull MaterialTextView txtGiftDiscount,
      @NonNull MaterialTextView txtNetAmount, @NonNull MaterialTextView txtPaymentMode,
      @NonNull MaterialTextView txtRewardDiscount, @NonNull MaterialTextView txtShipping,
      @NonNull MaterialTextView txtShippingAddress,
      @NonNull MaterialTextView txtShippingAddressCompany, @NonNull MaterialTextView txtSubTotal,
      @NonNull MaterialTextView txtTax, @NonNull Group viewDiscount,
      @NonNull Group viewGiftDiscount, @NonNull Group viewRewardDiscount,
      @NonNull Group viewShipping, @NonNull Group viewTax) {
    this.rootView = rootView;
    this.btnPaymentChange = btnPaymentChange;
    this.btnPlaceOrder = btnPlaceOrder;
    this.btnResendOTP = btnResendOTP;
    this.btnVerifyOTP = btnVerifyOTP;
    this.cardBillSummary = cardBillSummary;
    this.cardEnterOtp = cardEnterOtp;
    this.cardOrderDetails = cardOrderDetails;
    this.cardPaymentMode = cardPaymentMode;
    this.cardShippingBillingAddressInformation = cardShippingBillingAddressInformation;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.inputOtp = inputOtp;
    this.mainAppBarLayout = mainAppBarLayout;
    this.otpLayout = otpLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.seperator = seperator;
    this.spaceBottom = spaceBottom;
    this.spaceBottomOne = spaceBottomOne;
    // Receives the nested binding object, not the raw included view.
    this.stepperLayout = stepperLayout;
    this.toolbar = toolbar;
    this.tvAddressTitle = tvAddressTitle;
    this.tvBillSummary = tvBillSummary;
    this.tvBillingDetailsTitle = tvBillingDetailsTitle;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvEnterOtpTitle = tvEnterOtpTitle;
    this.tvGiftDiscountTitle = tvGiftDiscountTitle;
    this.tvNetAmountTitle = tvNetAmountTitle;
    this.tvOrderInfo = tvOrderInfo;
    this.tvPaymentModeTitle = tvPaymentModeTitle;
    this.tvRewardPointDiscountTitle = tvRewardPointDiscountTitle;
    this.tvShippingChargesTitle = tvShippingChargesTitle;
    this.tvShippingDetailsTitle = tvShippingDetailsTitle;
    this.tvSubtotalTitle = tvSubtotalTitle;
    this.tvTaxTitle = tvTaxTitle;
    this.txtBundleDiscount = txtBundleDiscount;
    this.txtCustomerEmail = txtCustomerEmail;
    this.txtCustomerName1 = txtCustomerName1;
    this.txtCustomerPhone1 = txtCustomerPhone1;
    this.txtGiftDiscount = txtGiftDiscount;
    this.txtNetAmount = txtNetAmount;
    this.txtPaymentMode = txtPaymentMode;
    this.txtRewardDiscount = txtRewardDiscount;
    this.txtShipping = txtShipping;
    this.txtShippingAddress = txtShippingAddress;
    this.txtShippingAddressCompany = txtShippingAddressCompany;
    this.txtSubTotal = txtSubTotal;
    this.txtTax = txtTax;
    this.viewDiscount = viewDiscount;
    this.viewGiftDiscount = viewGiftDiscount;
    this.viewRewardDiscount = viewRewardDiscount;
    this.viewShipping = viewShipping;
    this.viewTax = viewTax;
  }

  /**
   * Returns the same CoordinatorLayout that bind was given, so repeated calls yield one instance.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater cannot build layout
   * params for the root, so the root's layout_ attributes take effect only once a container
   * supplies params.
   */
  @NonNull
  public static ActivityCheckoutReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When it is true, addView is called on
   * parent directly, so a null parent throws NullPointerException there.
   */
  @NonNull
  public static ActivityCheckoutReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build the root's layout params for that parent's type. Attaching by hand keeps
    // the return value the inflated root itself, which is what bind needs; attaching through the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_checkout_review, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child, using the layout params the inflater
      // generated.
      parent.addView(root);
    }
    // Both inflate paths end here. A layout that lacks any required id fails with an exception and
    // never returns a binding.
    return bind(root);
  }

  /**
   * Fetches every required view below rootView by id, in a fixed order, and builds the binding. It
   * works on any view tree with these ids, not only one produced by inflate. rootView itself must
   * be a CoordinatorLayout, or the cast at construction throws ClassCastException. A missing view
   * ends in a NullPointerException that names its resource.
   */
  @NonNull
  public static ActivityCheckoutReviewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block has only two exits: the return at its end when every lookup succeeds, or a
    // break when one fails. Reaching the code after the block therefore means id holds a missing
    // view's id, and no lookup after the failing one was attempted.
    missingId: {
      id = R.id.btnPaymentChange;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. Its result type is inferred from the variable. A view found under this id that is not
      // a MaterialTextView therefore fails with ClassCastException at the assignment, not through
      // the missingId exit.
      MaterialTextView btnPaymentChange = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentChange == null) {
        break missingId;
      }

      // Order decides which view the error names. If both btnPlaceOrder and txtTax are missing,
      // only btnPlaceOrder is reported, because its lookup runs first and breaks before txtTax is
      // reached.
      id = R.id.btnPlaceOrder;
      MaterialTextView btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.btnResendOTP;
      MaterialTextView btnResendOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnResendOTP == null) {
        break missingId;
      }

      id = R.id.btnVerifyOTP;
      MaterialTextView btnVerifyOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOTP == null) {
        break missingId;
      }

      id = R.id.card_bill_summary;
      MaterialCardView cardBillSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardBillSummary == null) {
        break missingId;
      }

      id = R.id.card_enter_otp;
      MaterialCardView cardEnterOtp = ViewBindings.findChildViewById(rootView, id);
      if (cardEnterOtp == null) {
        break missingId;
      }

      id = R.id.card_order_details;
      MaterialCardView cardOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderDetails == null) {
        break missingId;
      }

      id = R.id.card_payment_mode;
      MaterialCardView cardPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (cardPaymentMode == null) {
        break missingId;
      }

      id = R.id.card_shipping_billing_address_information;
      MaterialCardView cardShippingBillingAddressInformation = ViewBindings.findChildViewById(rootView, id);
      if (cardShippingBillingAddressInformation == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // Declared as View, so whatever view class the layout uses under this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.inputOtp;
      TextInputEditText inputOtp = ViewBindings.findChildViewById(rootView, id);
      if (inputOtp == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.otpLayout;
      MaterialCardView otpLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout == null) {
        break missingId;
      }

      // Resource ids in snake_case, such as recycler_view, are bound to camelCase fields. It is
      // the id in R, not the field name, that must match the layout.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_bottom_one;
      Space spaceBottomOne = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomOne == null) {
        break missingId;
      }

      id = R.id.stepper_layout;
      // The included stepper section is fetched as a plain View, and only its presence is checked
      // here.
      View stepperLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepperLayout == null) {
        break missingId;
      }
      // Its inner views are resolved by StepperLayoutBinding.bind. Anything that call throws
      // leaves this method directly rather than through the missingId exit, so it does not carry
      // this method's message.
      StepperLayoutBinding binding_stepperLayout = StepperLayoutBinding.bind(stepperLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      MaterialTextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_bill_summary;
      MaterialTextView tvBillSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvBillSummary == null) {
        break missingId;
      }

      id = R.id.tv_billing_details_title;
      MaterialTextView tvBillingDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      MaterialTextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_enter_otp_title;
      MaterialTextView tvEnterOtpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterOtpTitle == null) {
        break missingId;
      }

      id = R.id.tv_gift_discount_title;
      MaterialTextView tvGiftDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_net_amount_title;
      MaterialTextView tvNetAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNetAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_info;
      MaterialTextView tvOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInfo == null) {
        break missingId;
      }

      id = R.id.tv_payment_mode_title;
      MaterialTextView tvPaymentModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_point_discount_title;
      MaterialTextView tvRewardPointDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardPointDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_shipping_charges_title;
      MaterialTextView tvShippingChargesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingChargesTitle == null) {
        break missingId;
      }

      id = R.id.tv_shipping_details_title;
      MaterialTextView tvShippingDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtotal_title;
      MaterialTextView tvSubtotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalTitle == null) {
        break missingId;
      }

      id = R.id.tv_tax_title;
      MaterialTextView tvTaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxTitle == null) {
        break missingId;
      }

      id = R.id.txtBundleDiscount;
      MaterialTextView txtBundleDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtBundleDiscount == null) {
        break missingId;
      }

      id = R.id.txtCustomerEmail;
      MaterialTextView txtCustomerEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerEmail == null) {
        break missingId;
      }

      id = R.id.txtCustomerName1;
      MaterialTextView txtCustomerName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerName1 == null) {
        break missingId;
      }

      id = R.id.txtCustomerPhone1;
      MaterialTextView txtCustomerPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerPhone1 == null) {
        break missingId;
      }

      id = R.id.txtGiftDiscount;
      MaterialTextView txtGiftDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtGiftDiscount == null) {
        break missingId;
      }

      id = R.id.txtNetAmount;
      MaterialTextView txtNetAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtNetAmount == null) {
        break missingId;
      }

      id = R.id.txtPaymentMode;
      MaterialTextView txtPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentMode == null) {
        break missingId;
      }

      id = R.id.txtRewardDiscount;
      MaterialTextView txtRewardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtRewardDiscount == null) {
        break missingId;
      }

      id = R.id.txtShipping;
      MaterialTextView txtShipping = ViewBindings.findChildViewById(rootView, id);
      if (txtShipping == null) {
        break missingId;
      }

      id = R.id.txtShippingAddress;
      MaterialTextView txtShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingAddress == null) {
        break missingId;
      }

      id = R.id.txtShippingAddressCompany;
      MaterialTextView txtShippingAddressCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingAddressCompany == null) {
        break missingId;
      }

      id = R.id.txtSubTotal;
      MaterialTextView txtSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTotal == null) {
        break missingId;
      }

      id = R.id.txtTax;
      MaterialTextView txtTax = ViewBindings.findChildViewById(rootView, id);
      if (txtTax == null) {
        break missingId;
      }

      id = R.id.viewDiscount;
      // Group helpers are looked up by id like any other view. They must exist in the tree even
      // when everything they control is hidden.
      Group viewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewDiscount == null) {
        break missingId;
      }

      id = R.id.viewGiftDiscount;
      Group viewGiftDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftDiscount == null) {
        break missingId;
      }

      id = R.id.viewRewardDiscount;
      Group viewRewardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewRewardDiscount == null) {
        break missingId;
      }

      id = R.id.viewShipping;
      Group viewShipping = ViewBindings.findChildViewById(rootView, id);
      if (viewShipping == null) {
        break missingId;
      }

      id = R.id.viewTax;
      Group viewTax = ViewBindings.findChildViewById(rootView, id);
      if (viewTax == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded. The cast of rootView to CoordinatorLayout
      // happens here, after every lookup, so a wrong root type is reported only for a tree that
      // already has every required id. The arguments follow the constructor's parameter order
      // exactly.
      return new ActivityCheckoutReviewBinding((CoordinatorLayout) rootView, btnPaymentChange,
          btnPlaceOrder, btnResendOTP, btnVerifyOTP, cardBillSummary, cardEnterOtp,
          cardOrderDetails, cardPaymentMode, cardShippingBillingAddressInformation,
          constraintLayout, divider, guidelineBegin, guidelineEnd, inputOtp, mainAppBarLayout,
          otpLayout, recyclerView, scrollView, seperator, spaceBottom, spaceBottomOne,
          binding_stepperLayout, toolbar, tvAddressTitle, tvBillSummary, tvBillingDetailsTitle,
          tvDiscountTitle, tvEnterOtpTitle, tvGiftDiscountTitle, tvNetAmountTitle, tvOrderInfo,
          tvPaymentModeTitle, tvRewardPointDiscountTitle, tvShippingChargesTitle,
          tvShippingDetailsTitle, tvSubtotalTitle, tvTaxTitle, txtBundleDiscount, txtCustomerEmail,
          txtCustomerName1, txtCustomerPhone1, txtGiftDiscount, txtNetAmount, txtPaymentMode,
          txtRewardDiscount, txtShipping, txtShippingAddress, txtShippingAddressCompany,
          txtSubTotal, txtTax, viewDiscount, viewGiftDiscount, viewRewardDiscount, viewShipping,
          viewTax);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form. For
    // example, a missing txtTax yields a name ending in id/txtTax, so the message points at the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding. The
    // exception escapes through whichever inflate overload or direct bind call started the lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
