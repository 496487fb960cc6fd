/*
 * Binds the coupon card layout R.layout.layout_home_coupons to typed view references, so callers
 * reach its widgets without repeated id lookups. The inflate overloads inflate the layout and pass
 * its root to bind. bind looks up each required child by id, wraps the included divider view in
 * its own binding, and builds the instance through the private constructor. Every field is final
 * and set once, so one binding describes one inflated tree. If any required child is absent, bind
 * throws rather than returning a partly filled object.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class LayoutHomeCouponsBinding implements ViewBinding {
  /**
   * Holds the top-level ConstraintLayout returned by getRoot; clCoupon refers to this same object,
   * because bind assigns both from the one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnApply;

  /**
   * This is the root itself, not a child, so changing its visibility, padding or layout params
   * affects the whole inflated card.
   */
  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final ConstraintLayout clDaysCounter;

  @NonNull
  public final ConstraintLayout clHoursCounter;

  @NonNull
  public final ConstraintLayout clMinsCounter;

  @NonNull
  public final ConstraintLayout clSecsCounter;

  @NonNull
  public final ConstraintLayout couponCodeApplyCl;

  @NonNull
  public final ConstraintLayout couponCodeCl;

  /**
   * Holds a binding object built from the included view, not the view itself, so the included
   * layout's children are reached through that binding.
   */
  @NonNull
  public final DividerLayoutCouponHomeBinding divider;

  @NonNull
  public final ShapeableImageView ivCoupon;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llCounter;

  @NonNull
  public final CardView mainCouponCard;

  @NonNull
  public final ConstraintLayout timerLayout;

  @NonNull
  public final AppCompatTextView tvCouponCode;

  @NonNull
  public final MaterialTextView tvCouponDescription;

  @NonNull
  public final MaterialTextView tvCouponDiscount;

  @NonNull
  public final MaterialTextView tvCouponTitle;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDaysText;

  @NonNull
  public final MaterialTextView tvEndsIn;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvHoursText;

  @NonNull
  public final TextView tvMins;

  @NonNull
  public final TextView tvMinsText;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvSecsText;

  @NonNull
  public final MaterialTextView tvTermsNConditions;

  /**
   * Private, so instances come only from bind; it stores the references as given and relies on
   * bind having already rejected any null lookup.
   */
  private LayoutHomeCouponsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnApply, @NonNull ConstraintLayout clCoupon,
      @NonNull ConstraintLayout clDaysCounter, @NonNull ConstraintLayout clHoursCounter,
      @NonNull ConstraintLayout clMinsCounter, @NonNull ConstraintLayout clSecsCounter,
      @NonNull ConstraintLayout couponCodeApplyCl, @NonNull ConstraintLayout couponCodeCl,
      @NonNull DividerLayoutCouponHomeBinding divider, @NonNull ShapeableImageView ivCoupon,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llCounter,
      @NonNull CardView mainCouponCard, @NonNull ConstraintLayout timerLayout,
      @NonNull AppCompatTextView tvCouponCode, @NonNull MaterialTextView tvCouponDescription,
      @NonNull MaterialTextView tvCouponDiscount, @NonNull MaterialTextView tvCouponTitle,
      @NonNull TextView tvDays, @NonNull TextView tvDaysText, @NonNull MaterialTextView tvEndsIn,
      @NonNull TextView tvHours, @NonNull TextView tvHoursText, @NonNull TextView tvMins,
      @NonNull TextView tvMinsText, @NonNull TextView tvSecs, @NonNull TextView tvSecsText,
      @NonNull MaterialTextView tvTermsNConditions) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.clCoupon = clCoupon;
    this.clDaysCounter = clDaysCounter;
    this.clHoursCounter = clHoursCounter;
    this.clMinsCounter = clMinsCounter;
    this.clSecsCounter = clSecsCounter;
    this.couponCodeApplyCl = couponCodeApplyCl;
    this.couponCodeCl = couponCodeCl;
    this.divider = divider;
    this.ivCoupon = ivCoupon;
    this.linearLayout = linearLayout;
    this.llCounter = llCounter;
    this.mainCouponCard = mainCouponCard;
    this.timerLayout = timerLayout;
    this.tvCouponCode = tvCouponCode;
    this.tvCouponDescription = tvCouponDescription;
    this.tvCouponDiscount = tvCouponDiscount;
    this.tvCouponTitle = tvCouponTitle;
    this.tvDays = tvDays;
    this.tvDaysText = tvDaysText;
    this.tvEndsIn = tvEndsIn;
    this.tvHours = tvHours;
    this.tvHoursText = tvHoursText;
    this.tvMins = tvMins;
    this.tvMinsText = tvMinsText;
    this.tvSecs = tvSecs;
    this.tvSecsText = tvSecsText;
    this.tvTermsNConditions = tvTermsNConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no parent to produce layout
    // params, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With
    // attachment, LayoutInflater would return the parent instead of the layout's root, and bind
    // needs the root. Passing parent still lets it generate layout params for the root, and the
    // view is added afterwards with addView.
    View root = inflater.inflate(R.layout.layout_home_coupons, parent, false);
    // attachToParent true requires a non-null parent, since the parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCouponsBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so when a lookup fails and control breaks out of the
    // block, id still names the missing view. Every break comes after an assignment, so id is
    // always assigned when it is read below.
    int id;
    // break missingId jumps past the return straight to the throw, so the constructor runs only
    // when every lookup succeeded.
    missingId: {
      // Lookups run in field-name order, and only the first failure is reported: if both btn_apply
      // and tv_terms_n_conditions are absent, the message names btn_apply alone.
      id = R.id.btn_apply;
      // findChildViewById searches below rootView and yields null for an absent id. Its generic
      // result is cast to the variable's type, so a view of another class under this id fails with
      // ClassCastException rather than null.
      MaterialTextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      // Taken from the root by cast instead of searched for, so no null check is needed.
      ConstraintLayout clCoupon = (ConstraintLayout) rootView;

      id = R.id.cl_days_counter;
      ConstraintLayout clDaysCounter = ViewBindings.findChildViewById(rootView, id);
      if (clDaysCounter == null) {
        break missingId;
      }

      id = R.id.cl_hours_counter;
      ConstraintLayout clHoursCounter = ViewBindings.findChildViewById(rootView, id);
      if (clHoursCounter == null) {
        break missingId;
      }

      id = R.id.cl_mins_counter;
      ConstraintLayout clMinsCounter = ViewBindings.findChildViewById(rootView, id);
      if (clMinsCounter == null) {
        break missingId;
      }

      id = R.id.cl_secs_counter;
      ConstraintLayout clSecsCounter = ViewBindings.findChildViewById(rootView, id);
      if (clSecsCounter == null) {
        break missingId;
      }

      id = R.id.coupon_code_apply_cl;
      ConstraintLayout couponCodeApplyCl = ViewBindings.findChildViewById(rootView, id);
      if (couponCodeApplyCl == null) {
        break missingId;
      }

      id = R.id.coupon_code_cl;
      ConstraintLayout couponCodeCl = ViewBindings.findChildViewById(rootView, id);
      if (couponCodeCl == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as a plain View; the nested binding created below deals with the included
      // layout's own types.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
      DividerLayoutCouponHomeBinding binding_divider = DividerLayoutCouponHomeBinding.bind(divider);

      id = R.id.iv_coupon;
      ShapeableImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_counter;
      LinearLayout llCounter = ViewBindings.findChildViewById(rootView, id);
      if (llCounter == null) {
        break missingId;
      }

      id = R.id.main_coupon_card;
      CardView mainCouponCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCouponCard == null) {
        break missingId;
      }

      id = R.id.timer_layout;
      ConstraintLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.tv_coupon_code;
      AppCompatTextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_coupon_description;
      MaterialTextView tvCouponDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDescription == null) {
        break missingId;
      }

      id = R.id.tv_coupon_discount;
      MaterialTextView tvCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      MaterialTextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_days_text;
      TextView tvDaysText = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysText == null) {
        break missingId;
      }

      id = R.id.tv_ends_in;
      MaterialTextView tvEndsIn = ViewBindings.findChildViewById(rootView, id);
      if (tvEndsIn == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_hours_text;
      TextView tvHoursText = ViewBindings.findChildViewById(rootView, id);
      if (tvHoursText == null) {
        break missingId;
      }

      id = R.id.tv_mins;
      TextView tvMins = ViewBindings.findChildViewById(rootView, id);
      if (tvMins == null) {
        break missingId;
      }

      id = R.id.tv_mins_text;
      TextView tvMinsText = ViewBindings.findChildViewById(rootView, id);
      if (tvMinsText == null) {
        break missingId;
      }

      id = R.id.tv_secs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
        break missingId;
      }

      id = R.id.tv_secs_text;
      TextView tvSecsText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecsText == null) {
        break missingId;
      }

      id = R.id.tv_terms_n_conditions;
      MaterialTextView tvTermsNConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsNConditions == null) {
        break missingId;
      }

      // Reaching this point means all required views were found; this repeats the root cast
      // already made for clCoupon.
      return new LayoutHomeCouponsBinding((ConstraintLayout) rootView, btnApply, clCoupon,
          clDaysCounter, clHoursCounter, clMinsCounter, clSecsCounter, couponCodeApplyCl,
          couponCodeCl, binding_divider, ivCoupon, linearLayout, llCounter, mainCouponCard,
          timerLayout, tvCouponCode, tvCouponDescription, tvCouponDiscount, tvCouponTitle, tvDays,
          tvDaysText, tvEndsIn, tvHours, tvHoursText, tvMins, tvMinsText, tvSecs, tvSecsText,
          tvTermsNConditions);
    }
    // Turns the numeric id into its resource name, e.g.
    // "com.almebex.shopaccinostorelib:id/tv_days", so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code wanting to handle this case must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
