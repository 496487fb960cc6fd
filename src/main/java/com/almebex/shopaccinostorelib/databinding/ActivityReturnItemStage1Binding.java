/*
 * Holds typed references to the eleven required views of R.layout.activity_return_item_stage1.
 * inflate builds that layout and hands its root to bind. bind looks up each view in a fixed order
 * and throws a NullPointerException naming the first missing one. Otherwise it passes every
 * reference to the private constructor, so an instance always has all eleven views.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

public final class ActivityReturnItemStage1Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to CoordinatorLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final EditText inputComments;

  /**
   * Only the list view itself is bound. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Despite the txt prefix, this is an EditText, unlike the other txt fields, which are TextViews.
   */
  @NonNull
  public final EditText txtAddress;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtQtyRate;

  @NonNull
  public final TextView txtSKU;

  @NonNull
  public final TextView txtVariantCount;

  /**
   * Callable only from bind, after all lookups succeed. Several parameters share TextView or
   * EditText, so the argument order in bind must match this list exactly.
   */
  private ActivityReturnItemStage1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnSubmit, @NonNull ImageView imgProduct, @NonNull EditText inputComments,
      @NonNull RecyclerView itemRecyclerView, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull Toolbar toolbar, @NonNull EditText txtAddress, @NonNull TextView txtProductName,
      @NonNull TextView txtQtyRate, @NonNull TextView txtSKU, @NonNull TextView txtVariantCount) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imgProduct = imgProduct;
    this.inputComments = inputComments;
    this.itemRecyclerView = itemRecyclerView;
    this.mainAppBarLayout = mainAppBarLayout;
    this.toolbar = toolbar;
    this.txtAddress = txtAddress;
    this.txtProductName = txtProductName;
    this.txtQtyRate = txtQtyRate;
    this.txtSKU = txtSKU;
    this.txtVariantCount = txtVariantCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReturnItemStage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReturnItemStage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the new root rather than the parent. The
    // parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_return_item_stage1, parent, false);
    // With attachToParent true, parent must be non-null. The root is added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReturnItemStage1Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error below.
    int id;
    // The labelled block is left only by break, so the code after it runs only when a lookup
    // returned null.
    missingId: {
      // Lookups run in this order, so if btnSubmit and txtSKU are both missing the error names
      // btnSubmit.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.inputComments;
      EditText inputComments = ViewBindings.findChildViewById(rootView, id);
      if (inputComments == null) {
        break missingId;
      }

      id = R.id.itemRecyclerView;
      RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      EditText txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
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

      id = R.id.txtVariantCount;
      TextView txtVariantCount = ViewBindings.findChildViewById(rootView, id);
      if (txtVariantCount == null) {
        break missingId;
      }

      // Runs only when all eleven lookups found their views. The root cast here throws
      // ClassCastException if the top element is not a CoordinatorLayout.
      return new ActivityReturnItemStage1Binding((CoordinatorLayout) rootView, btnSubmit, imgProduct,
          inputComments, itemRecyclerView, mainAppBarLayout, toolbar, txtAddress, txtProductName,
          txtQtyRate, txtSKU, txtVariantCount);
    }
    // id holds the constant of the failing lookup, and its resource name makes the message
    // readable. No binding is returned on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
