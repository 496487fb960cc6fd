/*
 * Binds the list_products_backup layout, a product card, to twenty-three typed view fields plus
 * its CardView root. The card holds a product image, name and price texts, discount and label
 * views, rating and review counts, wishlist and cart controls, and one variant row. Either inflate
 * overload builds the layout and passes its root to bind. bind looks up every required view in a
 * fixed order and either builds the binding or throws with the first id it failed to find. The
 * cardView field is not a child: it is the root itself, shared with getRoot.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ListProductsBackupBinding implements ViewBinding {
  /**
   * The card bind receives, cast from View, and returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as LinearLayout, so only View and LinearLayout methods are available through this field.
   */
  @NonNull
  public final LinearLayout btnAddToCart;

  @NonNull
  public final ImageButton btnWishlist;

  /**
   * bind fills this with the root rather than a looked-up child, so it is identical to rootView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout horizontalPriceLayout;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final LinearLayout layoutAddToCart;

  @NonNull
  public final LinearLayout layoutCart;

  @NonNull
  public final LinearLayout layoutVariantOne;

  @NonNull
  public final LinearLayout ratingReviewLayout;

  /**
   * bind looks this up under R.id.rl_label. Renaming the field does not change the id searched
   * for.
   */
  @NonNull
  public final RelativeLayout rlLabel;

  /**
   * Typed as EditText, so callers reach it through TextView and EditText methods only.
   */
  @NonNull
  public final EditText spinnerVariantOne;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtNetPrice;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductPrice;

  @NonNull
  public final TextView txtQty;

  @NonNull
  public final TextView txtRatingCount;

  @NonNull
  public final TextView txtReviewCount;

  @NonNull
  public final TextView txtSummery;

  @NonNull
  public final TextView txtVariantOneName;

  /**
   * Private, so instances come only from bind. Since bind breaks out on any null lookup and the
   * root is non-null, every field of a constructed binding is non-null.
   */
  private ListProductsBackupBinding(@NonNull CardView rootView,
      @NonNull LinearLayout btnAddToCart, @NonNull ImageButton btnWishlist,
      @NonNull CardView cardView, @NonNull LinearLayout horizontalPriceLayout,
      @NonNull ImageView imgAdd, @NonNull ImageView imgProduct, @NonNull ImageView imgRemove,
      @NonNull LinearLayout layoutAddToCart, @NonNull LinearLayout layoutCart,
      @NonNull LinearLayout layoutVariantOne, @NonNull LinearLayout ratingReviewLayout,
      @NonNull RelativeLayout rlLabel, @NonNull EditText spinnerVariantOne,
      @NonNull TextView txtDiscount, @NonNull TextView txtLabel, @NonNull TextView txtNetPrice,
      @NonNull TextView txtProductName, @NonNull TextView txtProductPrice, @NonNull TextView txtQty,
      @NonNull TextView txtRatingCount, @NonNull TextView txtReviewCount,
      @NonNull TextView txtSummery, @NonNull TextView txtVariantOneName) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.btnWishlist = btnWishlist;
    this.cardView = cardView;
    this.horizontalPriceLayout = horizontalPriceLayout;
    this.imgAdd = imgAdd;
    this.imgProduct = imgProduct;
    this.imgRemove = imgRemove;
    this.layoutAddToCart = layoutAddToCart;
    this.layoutCart = layoutCart;
    this.layoutVariantOne = layoutVariantOne;
    this.ratingReviewLayout = ratingReviewLayout;
    this.rlLabel = rlLabel;
    this.spinnerVariantOne = spinnerVariantOne;
    this.txtDiscount = txtDiscount;
    this.txtLabel = txtLabel;
    this.txtNetPrice = txtNetPrice;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
    this.txtQty = txtQty;
    this.txtRatingCount = txtRatingCount;
    this.txtReviewCount = txtReviewCount;
    this.txtSummery = txtSummery;
    this.txtVariantOneName = txtVariantOneName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProductsBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProductsBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so inflate returns the card root, not the parent, and bind works
    // on the right view.
    View root = inflater.inflate(R.layout.list_products_backup, parent, false);
    if (attachToParent) {
      // Attaching is a separate step. With attachToParent true, parent must not be null or this
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProductsBackupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block runs twenty-two id lookups in sequence. Every lookup writes its id first,
    // so any break exits with id set to that view's id and skips all later lookups. Example: if
    // all views up to txtNetPrice exist but txtProductName is missing, id is R.id.txtProductName
    // and the views after it are never searched.
    missingId: {
      id = R.id.btnAddToCart;
      LinearLayout btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btnWishlist;
      ImageButton btnWishlist = ViewBindings.findChildViewById(rootView, id);
      if (btnWishlist == null) {
        break missingId;
      }

      // The root is cast here, mid-sequence, after btnAddToCart and btnWishlist are found. A root
      // of another type throws ClassCastException before horizontalPriceLayout and the rest are
      // checked.
      CardView cardView = (CardView) rootView;

      id = R.id.horizontalPriceLayout;
      LinearLayout horizontalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPriceLayout == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.imgRemove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      id = R.id.layoutAddToCart;
      LinearLayout layoutAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddToCart == null) {
        break missingId;
      }

      id = R.id.layoutCart;
      LinearLayout layoutCart = ViewBindings.findChildViewById(rootView, id);
      if (layoutCart == null) {
        break missingId;
      }

      id = R.id.layoutVariantOne;
      LinearLayout layoutVariantOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutVariantOne == null) {
        break missingId;
      }

      id = R.id.ratingReviewLayout;
      LinearLayout ratingReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingReviewLayout == null) {
        break missingId;
      }

      // This id is spelled rl_label, unlike the camel-case ids around it. A layout that renames it
      // to rlLabel would fail this lookup.
      id = R.id.rl_label;
      RelativeLayout rlLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlLabel == null) {
        break missingId;
      }

      id = R.id.spinnerVariantOne;
      EditText spinnerVariantOne = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVariantOne == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtNetPrice;
      TextView txtNetPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtNetPrice == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtProductPrice;
      TextView txtProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPrice == null) {
        break missingId;
      }

      id = R.id.txtQty;
      TextView txtQty = ViewBindings.findChildViewById(rootView, id);
      if (txtQty == null) {
        break missingId;
      }

      id = R.id.txtRatingCount;
      TextView txtRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingCount == null) {
        break missingId;
      }

      id = R.id.txtReviewCount;
      TextView txtReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewCount == null) {
        break missingId;
      }

      id = R.id.txtSummery;
      TextView txtSummery = ViewBindings.findChildViewById(rootView, id);
      if (txtSummery == null) {
        break missingId;
      }

      id = R.id.txtVariantOneName;
      TextView txtVariantOneName = ViewBindings.findChildViewById(rootView, id);
      if (txtVariantOneName == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so it and cardView are the same object.
      return new ListProductsBackupBinding((CardView) rootView, btnAddToCart, btnWishlist, cardView,
          horizontalPriceLayout, imgAdd, imgProduct, imgRemove, layoutAddToCart, layoutCart,
          layoutVariantOne, ratingReviewLayout, rlLabel, spinnerVariantOne, txtDiscount, txtLabel,
          txtNetPrice, txtProductName, txtProductPrice, txtQty, txtRatingCount, txtReviewCount,
          txtSummery, txtVariantOneName);
    }
    // Only reached after a break. getResourceName gives a name of the form package:id/txtQty, so a
    // missing txtQty makes the message end with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
