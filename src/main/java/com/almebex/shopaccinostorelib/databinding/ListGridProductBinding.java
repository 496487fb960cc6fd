/*
 * Binds the list_grid_product layout, exposing its CardView root plus 23 descendant views of
 * image, text, rating, progress, edit and layout types, each found by its own id. inflate always
 * ends in bind. bind either finds every view and builds the binding in one constructor call, or
 * stops at the first missing id and throws. All fields are final, so a binding stays tied to the
 * views found when bind ran.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ListGridProductBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; the public cardView field holds this same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout btnAddToCart;

  @NonNull
  public final ImageView btnWishlist;

  /**
   * Not a lookup: bind assigns the root itself here, so cardView == getRoot().
   */
  @NonNull
  public final CardView cardView;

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
  public final LinearLayout priceLayoutHorizontal;

  @NonNull
  public final LinearLayout priceLayoutVertical;

  /**
   * Bound from the id product_rating, which is spelled differently from this field name.
   */
  @NonNull
  public final RatingBar productRating;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed EditText, so the view with id spinnerVariantOne must be an EditText or a subclass of it,
   * or bind fails with a ClassCastException.
   */
  @NonNull
  public final EditText spinnerVariantOne;

  @NonNull
  public final TextView txtAmount;

  /**
   * txtAmount1 and txtNetAmount1 are separate views from txtAmount and txtNetAmount, each with its
   * own id, and bind requires all four.
   */
  @NonNull
  public final TextView txtAmount1;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtNetAmount;

  @NonNull
  public final TextView txtNetAmount1;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtQty;

  @NonNull
  public final TextView txtVariantCount;

  @NonNull
  public final TextView txtVariantOneName;

  /**
   * Called only from bind, with every view already resolved, in field order with the root first.
   * It performs no lookups or checks of its own, so each argument must already be non-null.
   */
  private ListGridProductBinding(@NonNull CardView rootView, @NonNull LinearLayout btnAddToCart,
      @NonNull ImageView btnWishlist, @NonNull CardView cardView, @NonNull ImageView imgAdd,
      @NonNull ImageView imgProduct, @NonNull ImageView imgRemove,
      @NonNull LinearLayout layoutAddToCart, @NonNull LinearLayout layoutCart,
      @NonNull LinearLayout layoutVariantOne, @NonNull LinearLayout priceLayoutHorizontal,
      @NonNull LinearLayout priceLayoutVertical, @NonNull RatingBar productRating,
      @NonNull ProgressBar progressBar, @NonNull EditText spinnerVariantOne,
      @NonNull TextView txtAmount, @NonNull TextView txtAmount1, @NonNull TextView txtDiscount,
      @NonNull TextView txtLabel, @NonNull TextView txtNetAmount, @NonNull TextView txtNetAmount1,
      @NonNull TextView txtProductName, @NonNull TextView txtQty,
      @NonNull TextView txtVariantCount, @NonNull TextView txtVariantOneName) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.btnWishlist = btnWishlist;
    this.cardView = cardView;
    this.imgAdd = imgAdd;
    this.imgProduct = imgProduct;
    this.imgRemove = imgRemove;
    this.layoutAddToCart = layoutAddToCart;
    this.layoutCart = layoutCart;
    this.layoutVariantOne = layoutVariantOne;
    this.priceLayoutHorizontal = priceLayoutHorizontal;
    this.priceLayoutVertical = priceLayoutVertical;
    this.productRating = productRating;
    this.progressBar = progressBar;
    this.spinnerVariantOne = spinnerVariantOne;
    this.txtAmount = txtAmount;
    this.txtAmount1 = txtAmount1;
    this.txtDiscount = txtDiscount;
    this.txtLabel = txtLabel;
    this.txtNetAmount = txtNetAmount;
    this.txtNetAmount1 = txtNetAmount1;
    this.txtProductName = txtProductName;
    this.txtQty = txtQty;
    this.txtVariantCount = txtVariantCount;
    this.txtVariantOneName = txtVariantOneName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGridProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGridProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the card itself rather than parent, which is what
    // bind needs. A true attachToParent adds it afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.list_grid_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGridProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup break out to the shared throw below, with id still
    // set to the view that was missing. Views are checked in field order, so only the first
    // missing one is reported.
    missingId: {
      id = R.id.btnAddToCart;
      // findChildViewById returns null when no view under rootView has the id. A view of another
      // type with that id throws ClassCastException at this assignment instead.
      LinearLayout btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btnWishlist;
      ImageView btnWishlist = ViewBindings.findChildViewById(rootView, id);
      if (btnWishlist == null) {
        break missingId;
      }

      // The root is cast only after the first two lookups. A root that is not a CardView but lacks
      // btnAddToCart therefore reports the missing id rather than a ClassCastException.
      CardView cardView = (CardView) rootView;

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

      id = R.id.priceLayoutHorizontal;
      LinearLayout priceLayoutHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (priceLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.priceLayoutVertical;
      LinearLayout priceLayoutVertical = ViewBindings.findChildViewById(rootView, id);
      if (priceLayoutVertical == null) {
        break missingId;
      }

      id = R.id.product_rating;
      RatingBar productRating = ViewBindings.findChildViewById(rootView, id);
      if (productRating == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinnerVariantOne;
      EditText spinnerVariantOne = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVariantOne == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtAmount1;
      TextView txtAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount1 == null) {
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

      id = R.id.txtNetAmount;
      TextView txtNetAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtNetAmount == null) {
        break missingId;
      }

      id = R.id.txtNetAmount1;
      TextView txtNetAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (txtNetAmount1 == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtQty;
      TextView txtQty = ViewBindings.findChildViewById(rootView, id);
      if (txtQty == null) {
        break missingId;
      }

      id = R.id.txtVariantCount;
      TextView txtVariantCount = ViewBindings.findChildViewById(rootView, id);
      if (txtVariantCount == null) {
        break missingId;
      }

      id = R.id.txtVariantOneName;
      TextView txtVariantOneName = ViewBindings.findChildViewById(rootView, id);
      if (txtVariantOneName == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. Arguments follow the constructor's parameter
      // order, so adding a view means updating the fields, the constructor and this call together.
      return new ListGridProductBinding((CardView) rootView, btnAddToCart, btnWishlist, cardView,
          imgAdd, imgProduct, imgRemove, layoutAddToCart, layoutCart, layoutVariantOne,
          priceLayoutHorizontal, priceLayoutVertical, productRating, progressBar, spinnerVariantOne,
          txtAmount, txtAmount1, txtDiscount, txtLabel, txtNetAmount, txtNetAmount1, txtProductName,
          txtQty, txtVariantCount, txtVariantOneName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing txtQty
    // yields a message ending in :id/txtQty. An id with no resource entry would make this call
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
