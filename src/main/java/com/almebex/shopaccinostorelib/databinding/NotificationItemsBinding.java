/*
 * Binds one row of the notification_items layout to typed fields. inflate builds the row and
 * passes its root to bind. bind requires the divider, the image and the two texts below the root,
 * and it reuses the root as mainRoot. The views are found once, so an adapter can fill a reused
 * row through the fields without searching again.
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
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

/**
 * Holds the views of R.layout.notification_items, one notification row. The mainRoot field is
 * the root itself.
 */
public final class NotificationItemsBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the binding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView ivImage;

  /**
   * The same object as the root, not a separate child.
   */
  @NonNull
  public final ConstraintLayout mainRoot;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvTitle;

  private NotificationItemsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ShapeableImageView ivImage, @NonNull ConstraintLayout mainRoot,
      @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivImage = ivImage;
    this.mainRoot = mainRoot;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static NotificationItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so bind always receives the row's root.
    View root = inflater.inflate(R.layout.notification_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemsBinding bind(@NonNull View rootView) {
    int id;
    // On break, id names the first view that is missing, in the order of the lookups.
    missingId: {
      id = R.id.divider;
      // findChildViewById looks only below rootView and returns null for an absent id. The lookups
      // stop at the first null.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // findChildViewById never returns the root itself, so the root view is cast and used
      // directly. It needs no null check.
      ConstraintLayout mainRoot = (ConstraintLayout) rootView;

      id = R.id.tv_description;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new NotificationItemsBinding((ConstraintLayout) rootView, divider, ivImage, mainRoot,
          tvDescription, tvTitle);
    }
    // For a row without its description, the message ends in id/tv_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
