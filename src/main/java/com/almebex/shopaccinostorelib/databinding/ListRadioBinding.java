/*
 * Binds the list_radio layout, a RelativeLayout root holding a RadioButton and a TextView, through
 * the same path: both inflate overloads end in bind, which looks up each id and throws a
 * NullPointerException naming the first one that is missing.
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

public final class ListRadioBinding implements ViewBinding {
  /**
   * Backs getRoot. The public rootView field holds the same object; both come from the view passed
   * to bind.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView txtOption;

  private ListRadioBinding(@NonNull RelativeLayout rootView_, @NonNull RadioButton radio,
      @NonNull RelativeLayout rootView, @NonNull TextView txtOption) {
    this.rootView_ = rootView_;
    this.radio = radio;
    this.rootView = rootView;
    this.txtOption = txtOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // The cast comes after the radio lookup, so a missing radio is reported before a wrong root
      // class could cause a ClassCastException.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.txtOption;
      TextView txtOption = ViewBindings.findChildViewById(rootView, id);
      if (txtOption == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView_ for getRoot and once for the public rootView
      // field.
      return new ListRadioBinding((RelativeLayout) rootView, radio, rootView_, txtOption);
    }
    // id here is R.id.radio or R.id.txtOption, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
