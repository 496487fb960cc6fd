/*
 * Gives typed access to the image_slider_product layout. Its ConstraintLayout root also serves as
 * mainCl, and it contains the fl_video_player ConstraintLayout and the img_pager_item
 * AspectRatioImageView. inflate() builds the tree and hands its root to bind(). bind() checks the
 * two children, then builds a binding in which mainCl and getRoot() return the same object.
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

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.view.AspectRatioImageView;

public final class ImageSliderProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flVideoPlayer;

  @NonNull
  public final AspectRatioImageView imgPagerItem;

  @NonNull
  public final ConstraintLayout mainCl;

  private ImageSliderProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flVideoPlayer, @NonNull AspectRatioImageView imgPagerItem,
      @NonNull ConstraintLayout mainCl) {
    this.rootView = rootView;
    this.flVideoPlayer = flVideoPlayer;
    this.imgPagerItem = imgPagerItem;
    this.mainCl = mainCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSliderProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSliderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_slider_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSliderProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the two child views are searched for; the view that becomes mainCl is not, because it
      // is the root itself.
      id = R.id.fl_video_player;
      ConstraintLayout flVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoPlayer == null) {
        break missingId;
      }

      id = R.id.img_pager_item;
      AspectRatioImageView imgPagerItem = ViewBindings.findChildViewById(rootView, id);
      if (imgPagerItem == null) {
        break missingId;
      }

      // mainCl is the root view under a second name, so changing it changes getRoot() too; the
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mainCl = (ConstraintLayout) rootView;

      return new ImageSliderProductBinding((ConstraintLayout) rootView, flVideoPlayer,
          imgPagerItem, mainCl);
    }
    // This is reached only through a break, with id holding the first of fl_video_player or
    // img_pager_item that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
