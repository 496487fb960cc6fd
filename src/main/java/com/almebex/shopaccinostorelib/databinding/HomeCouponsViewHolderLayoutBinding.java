/*
 * Holds typed references to the views of a coupons row: a RecyclerView of coupons, a LinearLayout
 * of dot indicators and a HorizontalScrollView, under a ConstraintLayout root. inflate produces
 * the tree and delegates to bind. bind resolves the three children by id and fails with the first
 * missing id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class HomeCouponsViewHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dotsIndicator;

  /**
   * bind finds this view and dotsIndicator each by their own id, so neither reference is derived
   * from the other.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollViewDots;

  @NonNull
  public final RecyclerView rvCoupons;

  private HomeCouponsViewHolderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dotsIndicator, @NonNull HorizontalScrollView horizontalScrollViewDots,
      @NonNull RecyclerView rvCoupons) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.horizontalScrollViewDots = horizontalScrollViewDots;
    this.rvCoupons = rvCoupons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCouponsViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCouponsViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the inflated root, not the parent, goes to bind; attaching follows through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_coupons_view_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCouponsViewHolderLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The lookup order dotsIndicator, horizontalScrollViewDots, rv_coupons fixes which id is
      // reported when several are missing.
      id = R.id.dotsIndicator;
      LinearLayout dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.horizontalScrollViewDots;
      HorizontalScrollView horizontalScrollViewDots = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollViewDots == null) {
        break missingId;
      }

      id = R.id.rv_coupons;
      RecyclerView rvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupons == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails with ClassCastException here, after
      // the children pass.
      return new HomeCouponsViewHolderLayoutBinding((ConstraintLayout) rootView, dotsIndicator,
          horizontalScrollViewDots, rvCoupons);
    }
    // The message carries the resource name for id, the last value set before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
