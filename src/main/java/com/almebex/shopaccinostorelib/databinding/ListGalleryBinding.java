/*
 * Binds a list_gallery row: a ConstraintLayout root containing an image, four Space spacers, a
 * VimeoPlayerView and a ConstraintLayout with id youtube_player_view. inflate creates the row from
 * list_gallery and passes it to bind. bind resolves each child by id and throws a
 * NullPointerException naming the first absent one. The root appears twice, privately as
 * rootLayout for getRoot and publicly as the rootView field, and both refer to one object.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.player.view.VimeoPlayerView;

public final class ListGalleryBinding implements ViewBinding {
  /**
   * Backing field for getRoot; the public rootView field below holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imgCategory;

  /**
   * Not a child lookup: this is the root cast in bind, identical to getRoot(), not a nested
   * layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Space spacer1;

  @NonNull
  public final Space spacer2;

  @NonNull
  public final Space spacer3;

  @NonNull
  public final Space spacer4;

  /**
   * bind assigns the lookup result to this type, so the view under vimeoPlayer must be a
   * VimeoPlayerView or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final VimeoPlayerView vimeoPlayer;

  /**
   * Looked up as a plain ConstraintLayout under id youtube_player_view.
   */
  @NonNull
  public final ConstraintLayout youtubePlayerView;

  private ListGalleryBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imgCategory,
      @NonNull ConstraintLayout rootView, @NonNull Space spacer1, @NonNull Space spacer2,
      @NonNull Space spacer3, @NonNull Space spacer4, @NonNull VimeoPlayerView vimeoPlayer,
      @NonNull ConstraintLayout youtubePlayerView) {
    this.rootLayout = rootLayout;
    this.imgCategory = imgCategory;
    this.rootView = rootView;
    this.spacer1 = spacer1;
    this.spacer2 = spacer2;
    this.spacer3 = spacer3;
    this.spacer4 = spacer4;
    this.vimeoPlayer = vimeoPlayer;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the root layout itself, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.list_gallery, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgCategory;
      ImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      // The trailing underscore avoids a clash with the parameter name; this is the parameter cast
      // to ConstraintLayout and becomes the public rootView field. A wrong root type throws
      // ClassCastException here, after imgCategory is found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // Spacers are checked in order from 1 to 4, so the lowest-numbered missing spacer is the one
      // reported.
      id = R.id.spacer_1;
      Space spacer1 = ViewBindings.findChildViewById(rootView, id);
      if (spacer1 == null) {
        break missingId;
      }

      id = R.id.spacer_2;
      Space spacer2 = ViewBindings.findChildViewById(rootView, id);
      if (spacer2 == null) {
        break missingId;
      }

      id = R.id.spacer_3;
      Space spacer3 = ViewBindings.findChildViewById(rootView, id);
      if (spacer3 == null) {
        break missingId;
      }

      id = R.id.spacer_4;
      Space spacer4 = ViewBindings.findChildViewById(rootView, id);
      if (spacer4 == null) {
        break missingId;
      }

      // Checked after all spacers, so a missing vimeoPlayer is reported only if every spacer is
      // present.
      id = R.id.vimeoPlayer;
      VimeoPlayerView vimeoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vimeoPlayer == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      ConstraintLayout youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The parameter is cast a second time for rootLayout; both casts give the same object, so
      // getRoot() and rootView match.
      return new ListGalleryBinding((ConstraintLayout) rootView, imgCategory, rootView_, spacer1,
          spacer2, spacer3, spacer4, vimeoPlayer, youtubePlayerView);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
