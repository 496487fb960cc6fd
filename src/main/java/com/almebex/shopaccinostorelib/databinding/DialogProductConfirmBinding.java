/*
 * Binds the product-confirmation dialog layout, a FrameLayout root with continue-shopping and
 * go-to-cart buttons, an image, an inner LinearLayout and a header TextView. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks up five children by id and
 * uses the root itself as the header container. If a child is missing, it throws a
 * NullPointerException naming it. After construction the fields never change.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class DialogProductConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnContinueShopping;

  @NonNull
  public final AppCompatButton btnGoToCart;

  /**
   * Not a separate child: bind assigns the root FrameLayout here, so it is the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ImageView ivAddedToCart;

  @NonNull
  public final LinearLayout llAddToCart;

  @NonNull
  public final TextView txtHeader;

  private DialogProductConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnContinueShopping, @NonNull AppCompatButton btnGoToCart,
      @NonNull FrameLayout headerContainer, @NonNull ImageView ivAddedToCart,
      @NonNull LinearLayout llAddToCart, @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.btnContinueShopping = btnContinueShopping;
    this.btnGoToCart = btnGoToCart;
    this.headerContainer = headerContainer;
    this.ivAddedToCart = ivAddedToCart;
    this.llAddToCart = llAddToCart;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns this layout's root and does not attach it; the parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.dialog_product_confirm, parent, false);
    // Attaching is manual and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductConfirmBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so the exception after a break names the first missing child in
    // this order: the two buttons, the image, the inner layout, then the header.
    int id;
    missingId: {
      id = R.id.btnContinueShopping;
      AppCompatButton btnContinueShopping = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueShopping == null) {
        break missingId;
      }

      id = R.id.btnGoToCart;
      AppCompatButton btnGoToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToCart == null) {
        break missingId;
      }

      // The header container is the root layout itself
      FrameLayout headerContainer = (FrameLayout) rootView;

      id = R.id.iv_added_to_cart;
      ImageView ivAddedToCart = ViewBindings.findChildViewById(rootView, id);
      if (ivAddedToCart == null) {
        break missingId;
      }

      id = R.id.ll_add_to_cart;
      LinearLayout llAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (llAddToCart == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the earlier headerContainer cast throws
      // ClassCastException first.
      return new DialogProductConfirmBinding((FrameLayout) rootView, btnContinueShopping,
          btnGoToCart, headerContainer, ivAddedToCart, llAddToCart, txtHeader);
    }
    // Only a break reaches here; the resource name of the stored id makes the failure message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
