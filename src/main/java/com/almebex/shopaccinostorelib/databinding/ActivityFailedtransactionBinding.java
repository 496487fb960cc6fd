/*
 * Binds the activity_failedtransaction layout, whose root must be a LinearLayout, to its two
 * TextViews. inflate builds the tree and passes it to bind. bind looks up text_payment_result2 and
 * then txt_code; if either is absent it throws a NullPointerException naming the id.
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

public final class ActivityFailedtransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textPaymentResult2;

  @NonNull
  public final TextView txtCode;

  private ActivityFailedtransactionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textPaymentResult2, @NonNull TextView txtCode) {
    this.rootView = rootView;
    this.textPaymentResult2 = textPaymentResult2;
    this.txtCode = txtCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFailedtransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFailedtransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; addView below does that only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_failedtransaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFailedtransactionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This id is checked first, so when both views are missing the error names
      // text_payment_result2.
      id = R.id.text_payment_result2;
      TextView textPaymentResult2 = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentResult2 == null) {
        break missingId;
      }

      id = R.id.txt_code;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a layout whose root is not a LinearLayout throws
      // ClassCastException here after both lookups have passed.
      return new ActivityFailedtransactionBinding((LinearLayout) rootView, textPaymentResult2,
          txtCode);
    }
    // The message carries the resource name, for example "...:id/txt_code", instead of the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
