/*
 * Inflates a delivery slot option row whose RelativeLayout root holds a required RadioButton and
 * TextView, and keeps those views as final fields. inflate produces the tree and hands it to bind;
 * bind finds both children, casts the root to RelativeLayout and constructs the object, or throws
 * naming the first missing id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class DeliverySlotsOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton deliveryOptionRadio;

  @NonNull
  public final TextView deliverySlotTv;

  private DeliverySlotsOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton deliveryOptionRadio, @NonNull TextView deliverySlotTv) {
    this.rootView = rootView;
    this.deliveryOptionRadio = deliveryOptionRadio;
    this.deliverySlotTv = deliverySlotTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliverySlotsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row is inflated detached, with no container layout params
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliverySlotsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the row root rather than the parent; a non-null parent is
    // required below when attachToParent is true.
    View root = inflater.inflate(R.layout.delivery_slots_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliverySlotsOptionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // If delivery_option_radio is absent, the block exits at once and delivery_slot_tv is never
    // searched.
    missingId: {
      id = R.id.delivery_option_radio;
      RadioButton deliveryOptionRadio = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOptionRadio == null) {
        break missingId;
      }

      id = R.id.delivery_slot_tv;
      TextView deliverySlotTv = ViewBindings.findChildViewById(rootView, id);
      if (deliverySlotTv == null) {
        break missingId;
      }

      // Casting to RelativeLayout here means a root of any other type throws ClassCastException
      // even after both children were found.
      return new DeliverySlotsOptionsBinding((RelativeLayout) rootView, deliveryOptionRadio,
          deliverySlotTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
