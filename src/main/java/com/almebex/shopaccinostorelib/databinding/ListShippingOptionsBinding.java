/*
 * Gives typed access to the list_shipping_options layout: a MaterialCardView root containing a
 * radio button and two title texts. inflate turns the layout into views and forwards the root to
 * bind. bind looks up radio, txtTitle and txtTitle2 in that order and builds the binding only if
 * all three exist, and getRoot then returns the card itself.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class ListShippingOptionsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialRadioButton radio;

  @NonNull
  public final MaterialTextView txtTitle;

  @NonNull
  public final MaterialTextView txtTitle2;

  private ListShippingOptionsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialRadioButton radio, @NonNull MaterialTextView txtTitle,
      @NonNull MaterialTextView txtTitle2) {
    this.rootView = rootView;
    this.radio = radio;
    this.txtTitle = txtTitle;
    this.txtTitle2 = txtTitle2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListShippingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListShippingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflated card, not parent, comes back for bind. The
    // manual addView below attaches it, and fails with a NullPointerException if parent is null
    // while attachToParent is true.
    View root = inflater.inflate(R.layout.list_shipping_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListShippingOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.radio;
      MaterialRadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle2;
      MaterialTextView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle2 == null) {
        break missingId;
      }

      // The card cast succeeds only when the layout root is a MaterialCardView; otherwise
      // ClassCastException is thrown after all lookups have passed.
      return new ListShippingOptionsBinding((MaterialCardView) rootView, radio, txtTitle, txtTitle2);
    }
    // The label missingId and this local share a name but live in separate Java namespaces.
    // getResourceName turns the failing id into a full name, such as package:id/txtTitle2, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
