package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

/**
 * The private root and the public rootView always hold the same CardView. rootView is the root's
 * own id exposed as a field, not a child view.
 */
public final class CarouselListGalleryAdapterUpdatedBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout videoPlayerView;

  private CarouselListGalleryAdapterUpdatedBinding(@NonNull CardView root,
      @NonNull CardView rootView, @NonNull ConstraintLayout videoPlayerView) {
    this.root = root;
    this.rootView = rootView;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CarouselListGalleryAdapterUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselListGalleryAdapterUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.carousel_list_gallery_adapter_updated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The CardView cast runs before any lookup. A root of the wrong type therefore throws
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static CarouselListGalleryAdapterUpdatedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      CardView cardRootView = (CardView) rootView;

      id = R.id.video_player_view;
      ConstraintLayout videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // The same view is passed twice: once as the binding root and once as the rootView field.
      return new CarouselListGalleryAdapterUpdatedBinding(cardRootView, cardRootView, videoPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
