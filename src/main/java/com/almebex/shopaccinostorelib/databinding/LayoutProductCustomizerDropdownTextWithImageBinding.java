/*
 * Binds a card row pairing an image with a radio button. The root is a CardView rather than a
 * ConstraintLayout, and getRoot is typed to match. bind looks up the image first and the radio
 * button second; the first missing one ends the search with a NullPointerException naming it.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.almebex.shopaccinostorelib.R;

public final class LayoutProductCustomizerDropdownTextWithImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView productCustomizerDropdownImage;

  @NonNull
  public final RadioButton rbProductCustomizerDropdown;

  private LayoutProductCustomizerDropdownTextWithImageBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView productCustomizerDropdownImage,
      @NonNull RadioButton rbProductCustomizerDropdown) {
    this.rootView = rootView;
    this.productCustomizerDropdownImage = productCustomizerDropdownImage;
    this.rbProductCustomizerDropdown = rbProductCustomizerDropdown;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductCustomizerDropdownTextWithImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductCustomizerDropdownTextWithImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true requires a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_product_customizer_dropdown_text_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductCustomizerDropdownTextWithImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.product_customizer_dropdown_image;
      ShapeableImageView productCustomizerDropdownImage = ViewBindings.findChildViewById(rootView, id);
      if (productCustomizerDropdownImage == null) {
        break missingId;
      }

      // Reached only after the image was found. Because id is reused, a failure here reports the
      // radio button's id, not the image's.
      id = R.id.rb_product_customizer_dropdown;
      RadioButton rbProductCustomizerDropdown = ViewBindings.findChildViewById(rootView, id);
      if (rbProductCustomizerDropdown == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a CardView; any other root type raises
      // ClassCastException.
      return new LayoutProductCustomizerDropdownTextWithImageBinding((CardView) rootView,
          productCustomizerDropdownImage, rbProductCustomizerDropdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
