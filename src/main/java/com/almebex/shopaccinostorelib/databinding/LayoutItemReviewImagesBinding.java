/*
 * Binds R.layout.layout_item_review_images, a ConstraintLayout root holding two
 * ShapeableImageViews, to typed fields. inflate creates the tree unattached and passes its root to
 * bind. bind finds both images by id and throws if either is missing, so a returned binding always
 * holds both references.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.almebex.shopaccinostorelib.R;

public final class LayoutItemReviewImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivDeleteReviewImage;

  @NonNull
  public final ShapeableImageView ivReviewImage;

  private LayoutItemReviewImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivDeleteReviewImage, @NonNull ShapeableImageView ivReviewImage) {
    this.rootView = rootView;
    this.ivDeleteReviewImage = ivDeleteReviewImage;
    this.ivReviewImage = ivReviewImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemReviewImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemReviewImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, the root is added
    // afterwards by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_review_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemReviewImagesBinding bind(@NonNull View rootView) {
    int id;
    // The delete image is checked first, so if both images are absent the message names
    // iv_delete_review_image.
    missingId: {
      id = R.id.iv_delete_review_image;
      ShapeableImageView ivDeleteReviewImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteReviewImage == null) {
        break missingId;
      }

      id = R.id.iv_review_image;
      ShapeableImageView ivReviewImage = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after both lookups have
      // already succeeded.
      return new LayoutItemReviewImagesBinding((ConstraintLayout) rootView, ivDeleteReviewImage,
          ivReviewImage);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
