/*
 * Binds the divider_layout layout: a ConstraintLayout root with a divider view and two
 * ShapeableImageViews for the top and bottom semicircles. bind checks the three children in the
 * order divider, bottom, top and stops at the first one missing. A thrown message therefore names
 * exactly one ID even if several are absent.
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

public final class DividerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under iv_divider.
   */
  @NonNull
  public final View ivDivider;

  @NonNull
  public final ShapeableImageView ivSemiCircleBottom;

  @NonNull
  public final ShapeableImageView ivSemiCircleTop;

  private DividerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View ivDivider,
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
  public static DividerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment, if asked for, happens through addView,
    // so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.divider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerLayoutBinding bind(@NonNull View rootView) {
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

      // The root is cast only here, after all lookups succeed, so a wrong root type shows up as
      // ClassCastException only when all the children are present.
      return new DividerLayoutBinding((ConstraintLayout) rootView, ivDivider, ivSemiCircleBottom,
          ivSemiCircleTop);
    }
    // id is the last ID assigned before the break; if only iv_semi_circle_top is missing, the
    // message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
