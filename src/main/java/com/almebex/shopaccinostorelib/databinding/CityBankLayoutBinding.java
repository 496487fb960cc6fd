package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

/**
 * Binds city_bank_layout. password and smsOtp are both Buttons, so a view with either id must be a
 * Button or the assignment fails with a cast error.
 */
public final class CityBankLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button password;

  @NonNull
  public final Button smsOtp;

  @NonNull
  public final TextView textView;

  private CityBankLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button password,
      @NonNull Button smsOtp, @NonNull TextView textView) {
    this.rootView = rootView;
    this.password = password;
    this.smsOtp = smsOtp;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a parentless, unattached inflate.
   */
  @NonNull
  public static CityBankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityBankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only after inflation, so the parent still supplies its
    // layout params. The parent cannot be null when attachToParent is true.
    View root = inflater.inflate(R.layout.city_bank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks password, then smsOtp, then textView. The first one absent is named in the thrown
   * NullPointerException. rootView must be a LinearLayout for the final cast.
   */
  @NonNull
  public static CityBankLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.password;
      Button password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.smsOtp;
      Button smsOtp = ViewBindings.findChildViewById(rootView, id);
      if (smsOtp == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CityBankLayoutBinding((LinearLayout) rootView, password, smsOtp, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
