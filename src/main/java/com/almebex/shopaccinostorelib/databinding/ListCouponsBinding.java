/*
 * Binds a list_coupons row whose root is a LinearLayout holding an apply button, a details view
 * and three text views for the code, description and title. inflate creates the row from
 * list_coupons and hands it to bind; bind can also be called on a view inflated elsewhere. bind
 * resolves each child by id and throws a NullPointerException naming the first one it cannot find.
 * The root is exposed both through getRoot and through the cardView field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ListCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnApplyCode;

  /**
   * Typed as TextView, so any TextView or subclass found under this id is accepted.
   */
  @NonNull
  public final TextView btnDetails;

  /**
   * The root LinearLayout itself, assigned in bind without a lookup; it is the same object as
   * getRoot().
   */
  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView txtCouponCode;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private ListCouponsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnApplyCode,
      @NonNull TextView btnDetails, @NonNull LinearLayout cardView,
      @NonNull TextView txtCouponCode, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnApplyCode = btnApplyCode;
    this.btnDetails = btnDetails;
    this.cardView = cardView;
    this.txtCouponCode = txtCouponCode;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row's own LinearLayout, which bind casts;
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.list_coupons, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; attaching after inflation keeps root
      // as the row itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCouponsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // btnApplyCode is checked first, so it is the id reported when it and later views are all
      // absent.
      id = R.id.btnApplyCode;
      AppCompatButton btnApplyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyCode == null) {
        break missingId;
      }

      id = R.id.btnDetails;
      TextView btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only after the two
      // button lookups have passed.
      LinearLayout cardView = (LinearLayout) rootView;

      id = R.id.txtCouponCode;
      TextView txtCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponCode == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so all @NonNull fields are filled;
      // cardView and the first argument are the same root.
      return new ListCouponsBinding((LinearLayout) rootView, btnApplyCode, btnDetails, cardView,
          txtCouponCode, txtDescription, txtTitle);
    }
    // The message carries the resource name of the last id assigned above, i.e. the first view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
