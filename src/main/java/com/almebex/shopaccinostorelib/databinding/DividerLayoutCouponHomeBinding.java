/*
 * Binds divider_layout_coupon_home, which has the same three required children as divider_layout:
 * iv_divider and the top and bottom semicircle ShapeableImageViews under a ConstraintLayout root.
 * inflate produces the root and bind resolves the children. The result exposes them as final
 * fields, with getRoot() returning the root.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.almebex.shopaccinostorelib.R;

public final class DividerLayoutCouponHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so any widget type carrying iv_divider is accepted without a cast failure.
   */
  @NonNull
  public final View ivDivider;

  @NonNull
  public final ShapeableImageView ivSemiCircleBottom;

  @NonNull
  public final ShapeableImageView ivSemiCircleTop;

  private DividerLayoutCouponHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View ivDivider,
      @NonNull ShapeableImageView ivSemiCircleBottom,
      @NonNull ShapeableImageView ivSemiCircleTop) {
    this.rootView = rootView;
    this.ivDivider = ivDivider;
    this.ivSemiCircleBottom = ivSemiCircleBottom;
    this.ivSemiCircleTop = ivSemiCircleTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerLayoutCouponHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerLayoutCouponHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only provides layout params, and addView below
    // attaches the view when asked.
    View root = inflater.inflate(R.layout.divider_layout_coupon_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerLayoutCouponHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_divider;
      View ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.iv_semi_circle_bottom;
      ShapeableImageView ivSemiCircleBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivSemiCircleBottom == null) {
        break missingId;
      }

      id = R.id.iv_semi_circle_top;
      ShapeableImageView ivSemiCircleTop = ViewBindings.findChildViewById(rootView, id);
      if (ivSemiCircleTop == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, and the root cast is the only remaining step
      // that can fail.
      return new DividerLayoutCouponHomeBinding((ConstraintLayout) rootView, ivDivider,
          ivSemiCircleBottom, ivSemiCircleTop);
    }
    // This is reached only by a break, and id names the first child in lookup order that was not
    // found. For example, it is iv_semi_circle_bottom when the divider exists but that view does
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
