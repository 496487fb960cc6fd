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
 * Binds approve_otp_layout, whose two views are both required.
 */
public final class ApproveOtpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button approve;

  @NonNull
  public final TextView otptext;

  private ApproveOtpLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button approve,
      @NonNull TextView otptext) {
    this.rootView = rootView;
    this.approve = approve;
    this.otptext = otptext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApproveOtpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApproveOtpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false. Otherwise addView throws.
    View root = inflater.inflate(R.layout.approve_otp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * approve is checked before otptext, so when both are missing the message names approve. A root
   * that is not a LinearLayout throws ClassCastException at the constructor call.
   */
  @NonNull
  public static ApproveOtpLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.approve;
      Button approve = ViewBindings.findChildViewById(rootView, id);
      if (approve == null) {
        break missingId;
      }

      id = R.id.otptext;
      TextView otptext = ViewBindings.findChildViewById(rootView, id);
      if (otptext == null) {
        break missingId;
      }

      return new ApproveOtpLayoutBinding((LinearLayout) rootView, approve, otptext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
