/*
 * Binds the list_payment_options layout, a MaterialCardView holding a radio button, a list, a text
 * view and an AdvancedWebView. inflate creates the tree and passes its root to bind. bind looks up
 * four children by id and reuses the root for a fifth field, then constructs the binding or throws
 * a NullPointerException naming the first missing id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;

public final class ListPaymentOptionsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialRadioButton radio;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as the root card, not a separate child, so it and getRoot() refer to one
   * view.
   */
  @NonNull
  public final MaterialCardView redeemPointsLayout;

  @NonNull
  public final MaterialTextView txtTitle;

  /**
   * Despite the text-style name this is an AdvancedWebView, found by the id txtTitle2.
   */
  @NonNull
  public final AdvancedWebView txtTitle2;

  private ListPaymentOptionsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialRadioButton radio, @NonNull RecyclerView recyclerView,
      @NonNull MaterialCardView redeemPointsLayout, @NonNull MaterialTextView txtTitle,
      @NonNull AdvancedWebView txtTitle2) {
    this.rootView = rootView;
    this.radio = radio;
    this.recyclerView = recyclerView;
    this.redeemPointsLayout = redeemPointsLayout;
    this.txtTitle = txtTitle;
    this.txtTitle2 = txtTitle2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the card root rather than the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_payment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPaymentOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.radio;
      MaterialRadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // The XML id is recycler_view while the field is recyclerView.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup or null check happens here, because the root itself serves as this view. id is
      // not updated, and a wrong root type fails with ClassCastException instead of the
      // missing-view message.
      MaterialCardView redeemPointsLayout = (MaterialCardView) rootView;

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the radio, the list and txtTitle were all found.
      id = R.id.txtTitle2;
      AdvancedWebView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle2 == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as redeemPointsLayout.
      return new ListPaymentOptionsBinding((MaterialCardView) rootView, radio, recyclerView,
          redeemPointsLayout, txtTitle, txtTitle2);
    }
    // The name comes from the id of whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
