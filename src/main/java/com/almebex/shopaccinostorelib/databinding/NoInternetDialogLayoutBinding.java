/*
 * Binds the no_internet_dialog_layout layout. inflate builds the tree and hands its root to bind,
 * which requires only the app icon image below a ConstraintLayout root and throws when the icon is
 * absent. The message text is not bound, so it cannot be changed through this class.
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

/**
 * Holds the views of R.layout.no_internet_dialog_layout: the app icon above the fixed
 * no-connection message.
 */
public final class NoInternetDialogLayoutBinding implements ViewBinding {
  /**
   * Private, with getRoot exposing it as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only view exposed besides the root.
   */
  @NonNull
  public final ShapeableImageView ivAppIcon;

  private NoInternetDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAppIcon) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static NoInternetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the root given to bind is the inflated view and not the
    // parent.
    View root = inflater.inflate(R.layout.no_internet_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On break, id names the first view that is missing, in the order of the lookups.
    missingId: {
      id = R.id.iv_app_icon;
      // findChildViewById searches only below rootView and returns null when iv_app_icon is not
      // there.
      ShapeableImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new NoInternetDialogLayoutBinding((ConstraintLayout) rootView, ivAppIcon);
    }
    // The message ends in id/iv_app_icon when the icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
