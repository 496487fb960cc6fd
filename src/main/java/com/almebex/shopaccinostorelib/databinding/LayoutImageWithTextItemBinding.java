/*
 * Wraps the item layout R.layout.layout_image_with_text_item, whose only bound view is its root
 * ConstraintLayout, so bind performs no child lookups. inflate inflates without attaching and
 * hands the root to bind, which checks it for null and casts it.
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

public final class LayoutImageWithTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * The public rootView and the private rootView_ returned by getRoot are set from the same root
   * view in bind, so both refer to one object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutImageWithTextItemBinding(@NonNull ConstraintLayout rootView_,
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
  public static LayoutImageWithTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageWithTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_image_with_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageWithTextItemBinding bind(@NonNull View rootView) {
    // This explicit null check is the only validation, because there are no child lookups that
    // could fail first. A root that is not a ConstraintLayout throws ClassCastException at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    return new LayoutImageWithTextItemBinding((ConstraintLayout) rootView, rootLayout);
  }
}
