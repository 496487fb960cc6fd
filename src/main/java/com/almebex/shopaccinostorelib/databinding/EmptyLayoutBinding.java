/*
 * Binds empty_layout, a ConstraintLayout with an image, a title, a secondary text and a
 * continue-shopping button. The root is exposed both through getRoot() and as emptyLayout, while
 * the four children come from ID lookups in bind. Any missing child stops the binding and throws a
 * NullPointerException naming its ID.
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

public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinueShopping;

  /**
   * The same view as the private rootView; bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ShapeableImageView ivEmptyImage;

  @NonNull
  public final MaterialTextView tvEmptyTitle;

  @NonNull
  public final MaterialTextView tvNothingHereYet;

  private EmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinueShopping, @NonNull ConstraintLayout emptyLayout,
      @NonNull ShapeableImageView ivEmptyImage, @NonNull MaterialTextView tvEmptyTitle,
      @NonNull MaterialTextView tvNothingHereYet) {
    this.rootView = rootView;
    this.btnContinueShopping = btnContinueShopping;
    this.emptyLayout = emptyLayout;
    this.ivEmptyImage = ivEmptyImage;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvNothingHereYet = tvNothingHereYet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent contributes layout params only, and addView below attaches
    // the view when requested.
    View root = inflater.inflate(R.layout.empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button lookup runs first, and its ID is stored in id before searching so a null result
      // can be reported by name.
      id = R.id.btnContinueShopping;
      AppCompatButton btnContinueShopping = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueShopping == null) {
        break missingId;
      }

      // The root is cast after the button lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here, once the button has been found.
      ConstraintLayout emptyLayout = (ConstraintLayout) rootView;

      id = R.id.iv_empty_image;
      ShapeableImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImage == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      MaterialTextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_nothing_here_yet;
      MaterialTextView tvNothingHereYet = ViewBindings.findChildViewById(rootView, id);
      if (tvNothingHereYet == null) {
        break missingId;
      }

      // All four children were found at this point, and the rootView and emptyLayout arguments are
      // the same object.
      return new EmptyLayoutBinding((ConstraintLayout) rootView, btnContinueShopping, emptyLayout,
          ivEmptyImage, tvEmptyTitle, tvNothingHereYet);
    }
    // id holds whichever of the four IDs was searched last. For example, it is R.id.tv_empty_title
    // when the button and image exist but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
