/*
 * Binds the list_gallery_updated layout, whose root ConstraintLayout is the only view it exposes;
 * getRoot and the public rootView field return that same object. inflate always finishes in bind,
 * which also accepts a view inflated elsewhere.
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

public final class ListGalleryUpdatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  private ListGalleryUpdatedBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListGalleryUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGalleryUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's own root rather than the
    // parent, so bind gets the right view. Attaching is done afterwards, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_gallery_updated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGalleryUpdatedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with a ClassCastException.
    ConstraintLayout rootView2 = (ConstraintLayout) rootView;

    return new ListGalleryUpdatedBinding((ConstraintLayout) rootView, rootView2);
  }
}
