/*
 * Binds the activity_coupons layout. Its views include a code entry field with an apply button, a
 * coupon list, an empty-state group with an image and message, and a KonfettiView from the
 * konfetti library. Each inflate path feeds bind, which looks up the children by ID in a fixed
 * order and only then builds the binding. A missing view stops construction with a
 * NullPointerException naming that ID.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;
import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * contentView and emptyLayout are both required at bind time; findChildViewById finds views
 * whatever their visibility, so both groups must exist in the layout together.
 */
public final class ActivityCouponsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnApplyCode;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView exceptionMessage;

  @NonNull
  public final AppCompatEditText inputPincode;

  @NonNull
  public final ShapeableImageView ivNoCouponFound;

  /**
   * The lookup result is assigned to a KonfettiView, so a view of another class under this ID
   * fails with a ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final KonfettiView konfettiView;

  @NonNull
  public final RecyclerView recyclerViewCoupons;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvBoCouponsFound;

  /**
   * Fields, parameters and lookups all run in sorted order of the ID names, from btnApplyCode to
   * tv_bo_coupons_found, which keeps the three lists easy to match when one is edited.
   */
  private ActivityCouponsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnApplyCode, @NonNull LinearLayout contentView,
      @NonNull ConstraintLayout emptyLayout, @NonNull TextView exceptionMessage,
      @NonNull AppCompatEditText inputPincode, @NonNull ShapeableImageView ivNoCouponFound,
      @NonNull KonfettiView konfettiView, @NonNull RecyclerView recyclerViewCoupons,
      @NonNull Toolbar toolbar, @NonNull MaterialTextView tvBoCouponsFound) {
    this.rootView = rootView;
    this.btnApplyCode = btnApplyCode;
    this.contentView = contentView;
    this.emptyLayout = emptyLayout;
    this.exceptionMessage = exceptionMessage;
    this.inputPincode = inputPincode;
    this.ivNoCouponFound = ivNoCouponFound;
    this.konfettiView = konfettiView;
    this.recyclerViewCoupons = recyclerViewCoupons;
    this.toolbar = toolbar;
    this.tvBoCouponsFound = tvBoCouponsFound;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; attaching, when asked for, happens through addView
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in sorted ID order, so with both recycler_view_coupons and toolbar absent the
    // message names recycler_view_coupons.
    missingId: {
      id = R.id.btnApplyCode;
      AppCompatButton btnApplyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyCode == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.exception_message;
      TextView exceptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (exceptionMessage == null) {
        break missingId;
      }

      id = R.id.inputPincode;
      AppCompatEditText inputPincode = ViewBindings.findChildViewById(rootView, id);
      if (inputPincode == null) {
        break missingId;
      }

      id = R.id.iv_no_coupon_found;
      ShapeableImageView ivNoCouponFound = ViewBindings.findChildViewById(rootView, id);
      if (ivNoCouponFound == null) {
        break missingId;
      }

      // The konfetti view counts as required like the others, so a layout variant without it
      // cannot be bound.
      id = R.id.konfettiView;
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      id = R.id.recycler_view_coupons;
      RecyclerView recyclerViewCoupons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCoupons == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup; only when it succeeds does the code reach the return, so a binding is never
      // built from a partial set of views.
      id = R.id.tv_bo_coupons_found;
      MaterialTextView tvBoCouponsFound = ViewBindings.findChildViewById(rootView, id);
      if (tvBoCouponsFound == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast, even when all ten children were found.
      return new ActivityCouponsBinding((CoordinatorLayout) rootView, btnApplyCode, contentView,
          emptyLayout, exceptionMessage, inputPincode, ivNoCouponFound, konfettiView,
          recyclerViewCoupons, toolbar, tvBoCouponsFound);
    }
    // Runs only after a break, with id naming the first absent view; its full resource name, such
    // as one ending in id/empty_layout, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
