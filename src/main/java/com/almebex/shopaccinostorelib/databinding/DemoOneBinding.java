/*
 * Inflates a demo product layout and exposes its ConstraintLayout root with a nested image
 * container, a ProgressBar, an ImageView thumbnail and a product name TextView. inflate builds the
 * tree and passes the root to bind, which finds all four children in order, then casts the root
 * and constructs the object; a missing child ends the search and throws with its resource name.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class DemoOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clProductImage is itself a ConstraintLayout inside the root; bind finds it by id like the leaf
   * views rather than casting it like the root.
   */
  @NonNull
  public final ConstraintLayout clProductImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView txtProductName;

  private DemoOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProductImage, @NonNull ProgressBar progressBar,
      @NonNull ImageView thumbnail, @NonNull TextView txtProductName) {
    this.rootView = rootView;
    this.clProductImage = clProductImage;
    this.progressBar = progressBar;
    this.thumbnail = thumbnail;
    this.txtProductName = txtProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoOneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False makes inflate return the layout root rather than the parent; attaching, if requested,
    // happens just below.
    View root = inflater.inflate(R.layout.demo_one, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so callers that attach must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoOneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // If cl_product_image is present but progressBar is missing, id is R.id.progressBar at the
    // break, and thumbnail and txtProductName are never searched.
    missingId: {
      id = R.id.cl_product_image;
      ConstraintLayout clProductImage = ViewBindings.findChildViewById(rootView, id);
      if (clProductImage == null) {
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

      // The cast to ConstraintLayout throws ClassCastException for a root of another type, even
      // after all four children were found.
      return new DemoOneBinding((ConstraintLayout) rootView, clProductImage, progressBar, thumbnail,
          txtProductName);
    }
    // getResourceName expands the int id into the resource's full name, so the error names the
    // exact view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
