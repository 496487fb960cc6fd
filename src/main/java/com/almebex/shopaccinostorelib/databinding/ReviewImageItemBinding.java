/*
 * Binds the review image item layout, a FrameLayout root with an image and a remove button, and
 * exposes both as final fields. The inflate overloads create the layout and hand it to bind. bind
 * checks that both children exist before it builds the instance, and otherwise throws with the
 * missing resource name.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ReviewImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView reviewImage;

  @NonNull
  public final ImageButton reviewImageRemoveBtn;

  private ReviewImageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView reviewImage,
      @NonNull ImageButton reviewImageRemoveBtn) {
    this.rootView = rootView;
    this.reviewImage = reviewImage;
    this.reviewImageRemoveBtn = reviewImageRemoveBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters. Attaching happens in the next step,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.review_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewImageItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // If review_image is missing, the break happens before the button is searched. The error then
    // names review_image even when both views are absent.
    missingId: {
      id = R.id.review_image;
      ImageView reviewImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage == null) {
        break missingId;
      }

      id = R.id.review_image_remove_btn;
      // The lookup is generic, so if this id belongs to a view that is not an ImageButton, the
      // assignment throws ClassCastException instead of taking the null path.
      ImageButton reviewImageRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (reviewImageRemoveBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new ReviewImageItemBinding((FrameLayout) rootView, reviewImage, reviewImageRemoveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
