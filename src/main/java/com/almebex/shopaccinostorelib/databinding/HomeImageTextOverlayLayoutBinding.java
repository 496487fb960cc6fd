/*
 * Inflates the home_image_text_overlay_layout resource and wraps its root in a binding object, and
 * that root must be a ConstraintLayout. Both inflate overloads end in bind, which casts the root
 * and stores it twice: privately for getRoot and in the public rootView field, so both refer to
 * the same view. No child views are looked up, so binding fails only on a null root or one of the
 * wrong type.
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

public final class HomeImageTextOverlayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  private HomeImageTextOverlayLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static HomeImageTextOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeImageTextOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attachToParent is passed as false.
    // Attaching happens separately below when asked, so the view is added to the parent at most
    // once.
    View root = inflater.inflate(R.layout.home_image_text_overlay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeImageTextOverlayLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently in Java, so this check is what turns a null root into an
    // immediate error naming "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout rootView2 = (ConstraintLayout) rootView;
    return new HomeImageTextOverlayLayoutBinding((ConstraintLayout) rootView, rootView2);
  }
}
