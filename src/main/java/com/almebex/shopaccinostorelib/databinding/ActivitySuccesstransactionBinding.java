/*
 * Inflates the activity_successtransaction layout, or wraps one already inflated, and keeps typed
 * references to its two TextViews under a LinearLayout root. bind finds both by id,
 * text_payment_result first, and throws naming the first one absent. Otherwise it calls the
 * private constructor, so neither field is ever null.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ActivitySuccesstransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textPaymentResult;

  @NonNull
  public final TextView txtCode;

  private ActivitySuccesstransactionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textPaymentResult, @NonNull TextView txtCode) {
    this.rootView = rootView;
    this.textPaymentResult = textPaymentResult;
    this.txtCode = txtCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccesstransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccesstransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this root, not the parent; attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_successtransaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccesstransactionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.text_payment_result;
      TextView textPaymentResult = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentResult == null) {
        break missingId;
      }

      id = R.id.txt_code;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySuccesstransactionBinding((LinearLayout) rootView, textPaymentResult,
          txtCode);
    }
    // If both views are missing, only text_payment_result is named, since its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
