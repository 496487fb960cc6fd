/*
 * Binds a slideshow layout that has no bound children, only its ConstraintLayout root. bind checks
 * for null, casts the root and stores it in both fields, so getRoot and the public rootView field
 * return the same view.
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

public final class LayoutProductDetailsSlideshowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A public handle equal to the private root field; callers can use either, since bind passes the
   * same object for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutProductDetailsSlideshowBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutProductDetailsSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductDetailsSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_details_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductDetailsSlideshowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    return new LayoutProductDetailsSlideshowBinding((ConstraintLayout) rootView, rootView_);
  }
}
