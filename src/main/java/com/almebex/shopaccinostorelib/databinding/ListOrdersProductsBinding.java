/*
 * Wraps the list_orders_products layout, whose root is a RelativeLayout, in an object with one
 * field per required child view. inflate creates the tree and hands its root to bind. bind finds
 * the ten children in declaration order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ListOrdersProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnReturn;

  @NonNull
  public final TextView btnReview;

  @NonNull
  public final View divider;

  /**
   * A container found by its own id, separate from the root. The root stays private and is reached
   * only through getRoot.
   */
  @NonNull
  public final RelativeLayout imgLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtQtyRate;

  @NonNull
  public final TextView txtSKU;

  @NonNull
  public final TextView txtVariant;

  /**
   * Only bind calls this, so every reference it stores has already been checked for null.
   */
  private ListOrdersProductsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnReturn, @NonNull TextView btnReview, @NonNull View divider,
      @NonNull RelativeLayout imgLayout, @NonNull ProgressBar progressBar,
      @NonNull ImageView thumbnail, @NonNull TextView txtProductName, @NonNull TextView txtQtyRate,
      @NonNull TextView txtSKU, @NonNull TextView txtVariant) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.btnReview = btnReview;
    this.divider = divider;
    this.imgLayout = imgLayout;
    this.progressBar = progressBar;
    this.thumbnail = thumbnail;
    this.txtProductName = txtProductName;
    this.txtQtyRate = txtQtyRate;
    this.txtSKU = txtSKU;
    this.txtVariant = txtVariant;
  }

  /**
   * Returns the RelativeLayout itself, letting callers set layout rules or add it to a parent
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOrdersProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form yields a detached root with no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOrdersProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when a parent is given, so the returned view is this layout's root
    // rather than the parent. The parent is used only for LayoutParams until addView runs below,
    // and only if attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_orders_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a RelativeLayout containing all ten ids somewhere below it. A view from any
   * other layout fails either the id checks or the final cast.
   */
  @NonNull
  public static ListOrdersProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both btnReturn and txtSKU are absent, only
      // btnReturn is named, because the first failed check exits the block.
      id = R.id.btnReturn;
      AppCompatButton btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btnReview;
      TextView btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgLayout;
      RelativeLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtQtyRate;
      TextView txtQtyRate = ViewBindings.findChildViewById(rootView, id);
      if (txtQtyRate == null) {
        break missingId;
      }

      id = R.id.txtSKU;
      TextView txtSKU = ViewBindings.findChildViewById(rootView, id);
      if (txtSKU == null) {
        break missingId;
      }

      id = R.id.txtVariant;
      TextView txtVariant = ViewBindings.findChildViewById(rootView, id);
      if (txtVariant == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, and the cast succeeds only when the root
      // is a RelativeLayout.
      return new ListOrdersProductsBinding((RelativeLayout) rootView, btnReturn, btnReview, divider,
          imgLayout, progressBar, thumbnail, txtProductName, txtQtyRate, txtSKU, txtVariant);
    }
    // Builds the "package:id/name" string for the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
