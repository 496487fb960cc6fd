/*
 * Binds the child item layout used for a single product in the shop-the-look section, with a
 * button, a shaped image, name and price texts and the root itself. Either inflate overload builds
 * the layout and calls bind. bind resolves four children and takes the fifth field from the root.
 * Unlike the other fields, rootLayout and rootView refer to the same ConstraintLayout object.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class ShopTheLookChildLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnViewProduct;

  @NonNull
  public final ShapeableImageView ivProductImage;

  /**
   * Holds the same object as rootView and exists because the root layout carries its own id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialTextView tvProductName;

  @NonNull
  public final MaterialTextView tvProductPrice;

  private ShopTheLookChildLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnViewProduct, @NonNull ShapeableImageView ivProductImage,
      @NonNull ConstraintLayout rootLayout, @NonNull MaterialTextView tvProductName,
      @NonNull MaterialTextView tvProductPrice) {
    this.rootView = rootView;
    this.btnViewProduct = btnViewProduct;
    this.ivProductImage = ivProductImage;
    this.rootLayout = rootLayout;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopTheLookChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopTheLookChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters, and attachment happens below. That step needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shop_the_look_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopTheLookChildLayoutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // A failed check breaks out with id naming the missing view. If btn_view_product is absent,
    // for example, none of the other lookups run.
    missingId: {
      id = R.id.btn_view_product;
      AppCompatButton btnViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnViewProduct == null) {
        break missingId;
      }

      id = R.id.iv_product_image;
      ShapeableImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so the root cannot be found by id and is
      // cast directly instead. This cast runs before the text view lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException even if a later text view is also
      // missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_product_name;
      MaterialTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      MaterialTextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      // Passes the same root object twice, once as rootView and once as rootLayout.
      return new ShopTheLookChildLayoutBinding((ConstraintLayout) rootView, btnViewProduct,
          ivProductImage, rootLayout, tvProductName, tvProductPrice);
    }
    // Reports only the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
