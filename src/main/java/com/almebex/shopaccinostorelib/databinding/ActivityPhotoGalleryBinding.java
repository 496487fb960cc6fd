/*
 * Wraps the inflated photo gallery layout in an object with direct references to its close button,
 * content container, app bar, toolbar and MediaGalleryView. Callers get an instance from inflate,
 * which inflates the layout resource and passes the root to bind, or from bind alone when the view
 * tree already exists. bind resolves each required view by id and throws a NullPointerException
 * naming the first id it cannot find, so a binding that is returned holds only non-null
 * references. All fields are final and are set once in the private constructor.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.mediagallery.MediaGalleryView;

public final class ActivityPhotoGalleryBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and reached only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final MediaGalleryView scrollGalleryView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPhotoGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnClose, @NonNull ConstraintLayout contentLayout,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull MediaGalleryView scrollGalleryView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.contentLayout = contentLayout;
    this.mainAppBarLayout = mainAppBarLayout;
    this.scrollGalleryView = scrollGalleryView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent still supplies
    // layout params. Attaching is done by hand below so that the inflated root, not the parent, is
    // what reaches bind. If attachToParent is true and parent is null, the addView call throws.
    View root = inflater.inflate(R.layout.activity_photo_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so on break id names the view that was
    // missing. Lookups run in this order and the first null ends the block.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.scroll_gallery_view;
      MediaGalleryView scrollGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (scrollGalleryView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityPhotoGalleryBinding((CoordinatorLayout) rootView, btnClose, contentLayout,
          mainAppBarLayout, scrollGalleryView, toolbar);
    }
    // Example: if btnClose is found but contentLayout is not, id still holds R.id.contentLayout,
    // and getResourceName turns it into a full package:id/contentLayout style name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
