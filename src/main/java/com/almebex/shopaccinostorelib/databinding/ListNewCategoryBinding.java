/*
 * Binds the list_new_category layout: a MaterialCardView root, returned by getRoot, and three
 * required descendants, a ShapeableImageView, a ConstraintLayout and a MaterialTextView. inflate
 * always ends in bind, which looks the three up in order. It builds the binding only if all three
 * are found, and otherwise throws for the first missing id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class ListNewCategoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView imgCategory;

  /**
   * Typed ConstraintLayout and found by the id relativeLayout, so the view with that id must be a
   * ConstraintLayout or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final MaterialTextView txtCategoryName;

  private ListNewCategoryBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView imgCategory, @NonNull ConstraintLayout relativeLayout,
      @NonNull MaterialTextView txtCategoryName) {
    this.rootView = rootView;
    this.imgCategory = imgCategory;
    this.relativeLayout = relativeLayout;
    this.txtCategoryName = txtCategoryName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNewCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without attaching, inflate returns the card root itself, which bind expects. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.list_new_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNewCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgCategory;
      // A null result means no view under rootView carries this id and sends control to the throw
      // below, with id still naming it.
      ShapeableImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.txtCategoryName;
      MaterialTextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a MaterialCardView is only detected once all
      // three lookups pass.
      return new ListNewCategoryBinding((MaterialCardView) rootView, imgCategory, relativeLayout,
          txtCategoryName);
    }
    // getResourceName gives the id's full resource name, so a missing txtCategoryName yields a
    // message ending in id/txtCategoryName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
