/*
 * Wraps one inflated list_cart row, whose root is a MaterialCardView, and keeps direct references
 * to its child views so callers need no repeated findViewById calls. Both inflate overloads end in
 * bind, which looks up each child by id under the root. bind stops at the first child it cannot
 * find and builds the object only when all of them are present. The root is cast rather than
 * looked up, and it is exposed twice: through getRoot and through the main field. All fields are
 * final, so the references stay fixed to the views found at bind time.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class ListCartBinding implements ViewBinding {
  /**
   * The card passed to bind and returned by getRoot; it is the same object as main.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView btnDelete;

  @NonNull
  public final ShapeableImageView btnMoveToWishlist;

  @NonNull
  public final MaterialCardView clAddRemove;

  @NonNull
  public final MaterialCardView clAddRemove1;

  @NonNull
  public final ConstraintLayout clCartDetasils;

  /**
   * A ConstraintLayout Group applies the visibility or elevation set on it to every view it
   * references, so those views can be shown or hidden together through this one handle.
   */
  @NonNull
  public final Group groupDiscount;

  @NonNull
  public final ShapeableImageView imgAdd;

  @NonNull
  public final ShapeableImageView imgProduct;

  @NonNull
  public final ShapeableImageView imgRemove;

  /**
   * Not a child lookup: bind assigns the root card itself here, so main and getRoot() return the
   * same object.
   */
  @NonNull
  public final MaterialCardView main;

  @NonNull
  public final Space spaceAmount;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceDeleteWishlist;

  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final MaterialTextView txtBOGO;

  @NonNull
  public final MaterialTextView txtDiscount;

  @NonNull
  public final MaterialTextView txtNetAmount;

  @NonNull
  public final MaterialTextView txtProductName;

  @NonNull
  public final MaterialTextView txtQty;

  @NonNull
  public final MaterialTextView txtRemoveAssemblyCharge;

  private ListCartBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView btnDelete, @NonNull ShapeableImageView btnMoveToWishlist,
      @NonNull MaterialCardView clAddRemove, @NonNull MaterialCardView clAddRemove1,
      @NonNull ConstraintLayout clCartDetasils, @NonNull Group groupDiscount,
      @NonNull ShapeableImageView imgAdd, @NonNull ShapeableImageView imgProduct,
      @NonNull ShapeableImageView imgRemove, @NonNull MaterialCardView main, @NonNull Space spaceAmount,
      @NonNull Space spaceBottom, @NonNull Space spaceDeleteWishlist, @NonNull Space spaceLeft,
      @NonNull Space spaceTop, @NonNull MaterialTextView txtBOGO,
      @NonNull MaterialTextView txtDiscount, @NonNull MaterialTextView txtNetAmount,
      @NonNull MaterialTextView txtProductName, @NonNull MaterialTextView txtQty,
      @NonNull MaterialTextView txtRemoveAssemblyCharge) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnMoveToWishlist = btnMoveToWishlist;
    this.clAddRemove = clAddRemove;
    this.clAddRemove1 = clAddRemove1;
    this.clCartDetasils = clCartDetasils;
    this.groupDiscount = groupDiscount;
    this.imgAdd = imgAdd;
    this.imgProduct = imgProduct;
    this.imgRemove = imgRemove;
    this.main = main;
    this.spaceAmount = spaceAmount;
    this.spaceBottom = spaceBottom;
    this.spaceDeleteWishlist = spaceDeleteWishlist;
    this.spaceLeft = spaceLeft;
    this.spaceTop = spaceTop;
    this.txtBOGO = txtBOGO;
    this.txtDiscount = txtDiscount;
    this.txtNetAmount = txtNetAmount;
    this.txtProductName = txtProductName;
    this.txtQty = txtQty;
    this.txtRemoveAssemblyCharge = txtRemoveAssemblyCharge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // For the inflate paths this is the view created from list_cart; for a direct bind call it is
    // whatever view was passed in.
    return rootView;
  }

  @NonNull
  public static ListCartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent type to build LayoutParams from, so the root's
    // layout size attributes are not applied, and the row stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView.
   */
  @NonNull
  public static ListCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // the parent's type while leaving the view detached, so the flag below decides whether it is
    // attached.
    View root = inflater.inflate(R.layout.list_cart, parent, false);
    if (attachToParent) {
      // Attaching here, and not through the inflater, keeps root as the row's own card, which bind
      // casts to MaterialCardView; with attachToRoot true the inflater would return the parent
      // instead.
      parent.addView(root);
    }
    // Both paths run bind on the fresh root, so a view missing from list_cart surfaces as an
    // exception here, at inflation time.
    return bind(root);
  }

  /**
   * Also accepts a view that is already inflated; rootView must be a MaterialCardView, or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static ListCartBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labeled block replaces twenty separate throws: each failed lookup breaks out, and the
    // code after the block turns whichever id was assigned last into the error message.
    missingId: {
      // Assigning id before each lookup is what lets the shared error path name the right view;
      // e.g. if btnDelete and btnMoveToWishlist are found but cl_add_remove is not, the break
      // leaves id equal to R.id.cl_add_remove.
      id = R.id.btnDelete;
      // findChildViewById searches under rootView for this id and returns null when no such view
      // exists; that null is the only failure these checks handle.
      ShapeableImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnMoveToWishlist;
      ShapeableImageView btnMoveToWishlist = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveToWishlist == null) {
        break missingId;
      }

      id = R.id.cl_add_remove;
      MaterialCardView clAddRemove = ViewBindings.findChildViewById(rootView, id);
      if (clAddRemove == null) {
        break missingId;
      }

      id = R.id.cl_add_remove_1;
      MaterialCardView clAddRemove1 = ViewBindings.findChildViewById(rootView, id);
      if (clAddRemove1 == null) {
        break missingId;
      }

      id = R.id.cl_cart_detasils;
      ConstraintLayout clCartDetasils = ViewBindings.findChildViewById(rootView, id);
      if (clCartDetasils == null) {
        break missingId;
      }

      id = R.id.group_discount;
      Group groupDiscount = ViewBindings.findChildViewById(rootView, id);
      if (groupDiscount == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ShapeableImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ShapeableImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.imgRemove;
      ShapeableImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      // main needs no lookup or null check because it is the root cast to a card; this cast throws
      // ClassCastException if the root is a different view type.
      MaterialCardView main = (MaterialCardView) rootView;

      id = R.id.space_amount;
      Space spaceAmount = ViewBindings.findChildViewById(rootView, id);
      if (spaceAmount == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_delete_wishlist;
      Space spaceDeleteWishlist = ViewBindings.findChildViewById(rootView, id);
      if (spaceDeleteWishlist == null) {
        break missingId;
      }

      id = R.id.space_left;
      Space spaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.txtBOGO;
      MaterialTextView txtBOGO = ViewBindings.findChildViewById(rootView, id);
      if (txtBOGO == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      MaterialTextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtNetAmount;
      MaterialTextView txtNetAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtNetAmount == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      MaterialTextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtQty;
      MaterialTextView txtQty = ViewBindings.findChildViewById(rootView, id);
      if (txtQty == null) {
        break missingId;
      }

      id = R.id.txtRemoveAssemblyCharge;
      MaterialTextView txtRemoveAssemblyCharge = ViewBindings.findChildViewById(rootView, id);
      if (txtRemoveAssemblyCharge == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again for the private rootView
      // field, so rootView and main are one object.
      return new ListCartBinding((MaterialCardView) rootView, btnDelete, btnMoveToWishlist,
          clAddRemove, clAddRemove1, clCartDetasils, groupDiscount, imgAdd, imgProduct, imgRemove,
          main, spaceAmount, spaceBottom, spaceDeleteWishlist, spaceLeft, spaceTop, txtBOGO,
          txtDiscount, txtNetAmount, txtProductName, txtQty, txtRemoveAssemblyCharge);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view's id and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, and never returning null, keeps bind's @NonNull contract; callers get one
    // exception type for any missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
