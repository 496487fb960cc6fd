/*
 * Gives typed access to the image_slider_item layout, whose RelativeLayout root holds an
 * AspectRatioImageView and a ProgressBar. inflate() builds the tree and hands its root to bind(),
 * which returns a binding only when both children are present.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.view.AspectRatioImageView;

public final class ImageSliderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AspectRatioImageView imgPagerItem;

  @NonNull
  public final ProgressBar progressBar;

  private ImageSliderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectRatioImageView imgPagerItem, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imgPagerItem = imgPagerItem;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind() always receives the root itself; it is
    // then added to parent by hand. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.image_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSliderItemBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked before the progress bar, so if both are missing the error names
    // img_pager_item.
    missingId: {
      id = R.id.img_pager_item;
      AspectRatioImageView imgPagerItem = ViewBindings.findChildViewById(rootView, id);
      if (imgPagerItem == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout, or this cast throws ClassCastException.
      return new ImageSliderItemBinding((RelativeLayout) rootView, imgPagerItem, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
