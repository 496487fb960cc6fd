/*
 * Binds logos_layout, a ConstraintLayout root also published as clLogos, with one
 * ShapeableImageView child, ivLogos. bind casts the root first, then looks up R.id.iv_logos. The
 * field name ivLogos differs from that resource id, so renaming either side must keep the two
 * paired.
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

public final class LogosLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLogos;

  @NonNull
  public final ShapeableImageView ivLogos;

  private LogosLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLogos, @NonNull ShapeableImageView ivLogos) {
    this.rootView = rootView;
    this.clLogos = clLogos;
    this.ivLogos = ivLogos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogosLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The root is attached afterwards only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.logos_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogosLayoutBinding bind(@NonNull View rootView) {
    ConstraintLayout clLogos = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_logos;
      ShapeableImageView ivLogos = ViewBindings.findChildViewById(rootView, id);
      if (ivLogos == null) {
        break missingId;
      }

      return new LogosLayoutBinding((ConstraintLayout) rootView, clLogos, ivLogos);
    }
    // Reached when iv_logos is absent; getResourceName yields the full entry name, ending in
    // id/iv_logos, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
