/*
 * Inflates home_text_columns_with_images_items and wraps its ConstraintLayout root; no child views
 * are bound. bind casts the root and stores it both privately for getRoot and in the public
 * rootView field, so the two are the same view.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.almebex.shopaccinostorelib.R;

public final class HomeTextColumnsWithImagesItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  private HomeTextColumnsWithImagesItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootView2) {
    this.rootView_ = rootView;
    this.rootView = rootView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static HomeTextColumnsWithImagesItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTextColumnsWithImagesItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens separately below.
    View root = inflater.inflate(R.layout.home_text_columns_with_images_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTextColumnsWithImagesItemsBinding bind(@NonNull View rootView) {
    // A null root would pass the cast unnoticed, so this check makes it fail at once with a
    // message naming "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ConstraintLayout rootView2 = (ConstraintLayout) rootView;
    return new HomeTextColumnsWithImagesItemsBinding((ConstraintLayout) rootView, rootView2);
  }
}
