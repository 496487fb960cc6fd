/*
 * Binds R.layout.layout_product_customizer_cb_with_image, whose root is a CardView holding a
 * CheckBox and a ShapeableImageView. inflate creates the tree unattached and calls bind. bind
 * takes the card itself as cardMain, then finds the two children by id and throws with the first
 * missing id. The card, check box and image are therefore all available once a binding exists.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.almebex.shopaccinostorelib.R;

public final class LayoutProductCustomizerCbWithImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as the private rootView, since bind assigns both from the one root.
   */
  @NonNull
  public final CardView cardMain;

  @NonNull
  public final CheckBox cbProductCustomizerDropdown;

  @NonNull
  public final ShapeableImageView productCustomizerDropdownImage;

  private LayoutProductCustomizerCbWithImageBinding(@NonNull CardView rootView,
      @NonNull CardView cardMain, @NonNull CheckBox cbProductCustomizerDropdown,
      @NonNull ShapeableImageView productCustomizerDropdownImage) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.cbProductCustomizerDropdown = cbProductCustomizerDropdown;
    this.productCustomizerDropdownImage = productCustomizerDropdownImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductCustomizerCbWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductCustomizerCbWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params; attachToParent true adds the root afterwards with
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_product_customizer_cb_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductCustomizerCbWithImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView throws
      // ClassCastException here. id is still unassigned at this point, which is allowed because no
      // break can occur before the first id assignment.
      CardView cardMain = (CardView) rootView;

      id = R.id.cb_product_customizer_dropdown;
      // The check box is resolved first, so if both children are absent the message names
      // cb_product_customizer_dropdown.
      CheckBox cbProductCustomizerDropdown = ViewBindings.findChildViewById(rootView, id);
      if (cbProductCustomizerDropdown == null) {
        break missingId;
      }

      id = R.id.product_customizer_dropdown_image;
      // Like every lookup here, a view of another class under this id throws ClassCastException on
      // assignment instead of giving null.
      ShapeableImageView productCustomizerDropdownImage = ViewBindings.findChildViewById(rootView, id);
      if (productCustomizerDropdownImage == null) {
        break missingId;
      }

      return new LayoutProductCustomizerCbWithImageBinding((CardView) rootView, cardMain,
          cbProductCustomizerDropdown, productCustomizerDropdownImage);
    }
    // id holds the id of the lookup that returned null, and getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
