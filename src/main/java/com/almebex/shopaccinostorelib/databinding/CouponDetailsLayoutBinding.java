package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

/**
 * Binds coupon_details_layout. All twelve child views are required, and bind fails if any one is
 * missing from the layout.
 */
public final class CouponDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnRedeemNow;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ShapeableImageView ivAppLogo;

  @NonNull
  public final ShapeableImageView ivClose;

  @NonNull
  public final ShapeableImageView ivSemiCircleLeft;

  @NonNull
  public final ShapeableImageView ivSemiCircleRight;

  /**
   * This field is typed only as View, so any widget with the spacer_bottom id satisfies it.
   */
  @NonNull
  public final View spacerBottom;

  @NonNull
  public final MaterialTextView tvCouponCode;

  @NonNull
  public final MaterialTextView tvCouponDesc;

  @NonNull
  public final MaterialTextView tvCouponTitle;

  @NonNull
  public final MaterialTextView tvUseCouponCode;

  @NonNull
  public final MaterialTextView tvValidTill;

  private CouponDetailsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnRedeemNow, @NonNull MaterialDivider divider,
      @NonNull ShapeableImageView ivAppLogo, @NonNull ShapeableImageView ivClose,
      @NonNull ShapeableImageView ivSemiCircleLeft, @NonNull ShapeableImageView ivSemiCircleRight,
      @NonNull View spacerBottom, @NonNull MaterialTextView tvCouponCode,
      @NonNull MaterialTextView tvCouponDesc, @NonNull MaterialTextView tvCouponTitle,
      @NonNull MaterialTextView tvUseCouponCode, @NonNull MaterialTextView tvValidTill) {
    this.rootView = rootView;
    this.btnRedeemNow = btnRedeemNow;
    this.divider = divider;
    this.ivAppLogo = ivAppLogo;
    this.ivClose = ivClose;
    this.ivSemiCircleLeft = ivSemiCircleLeft;
    this.ivSemiCircleRight = ivSemiCircleRight;
    this.spacerBottom = spacerBottom;
    this.tvCouponCode = tvCouponCode;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponTitle = tvCouponTitle;
    this.tvUseCouponCode = tvUseCouponCode;
    this.tvValidTill = tvValidTill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's width and height attributes then have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so layout params come from the parent
    // before the manual add. The parent must be non-null in that case.
    View root = inflater.inflate(R.layout.coupon_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order, from btn_redeem_now through tv_valid_till. With twelve
   * checks, only the first missing id is reported. After fixing it, a later one may still fail.
   */
  @NonNull
  public static CouponDetailsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_redeem_now;
      // btnRedeemNow is a MaterialTextView, not a button. A button widget with this id causes a
      // cast error at this assignment.
      MaterialTextView btnRedeemNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeemNow == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      ShapeableImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_semi_circle_left;
      ShapeableImageView ivSemiCircleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSemiCircleLeft == null) {
        break missingId;
      }

      id = R.id.iv_semi_circle_right;
      ShapeableImageView ivSemiCircleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSemiCircleRight == null) {
        break missingId;
      }

      id = R.id.spacer_bottom;
      View spacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
        break missingId;
      }

      id = R.id.tv_coupon_code;
      MaterialTextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc;
      MaterialTextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      MaterialTextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_coupon_code;
      MaterialTextView tvUseCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_valid_till;
      MaterialTextView tvValidTill = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTill == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all twelve lookups have passed, so a root of the
      // wrong type throws ClassCastException here.
      return new CouponDetailsLayoutBinding((ConstraintLayout) rootView, btnRedeemNow, divider,
          ivAppLogo, ivClose, ivSemiCircleLeft, ivSemiCircleRight, spacerBottom, tvCouponCode,
          tvCouponDesc, tvCouponTitle, tvUseCouponCode, tvValidTill);
    }
    // The id at this point is always the last one assigned before the break, which is the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
