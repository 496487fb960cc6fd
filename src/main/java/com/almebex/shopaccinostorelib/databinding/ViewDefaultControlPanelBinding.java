/*
 * Holds typed references to the views of the view_default_control_panel layout. These are a
 * FrameLayout root, a nested FrameLayout, five ImageViews for play, pause, replay, menu and
 * fullscreen, a SeekBar, two plain Views and two TextViews. A binding is made either by inflate,
 * which inflates the layout and forwards its root to bind, or by calling bind on a view inflated
 * elsewhere. bind checks all eleven child ids in a fixed order and builds the binding only when
 * all are found, so every public field is non-null. Otherwise it throws naming the first missing
 * id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ViewDefaultControlPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout controlsRootView;

  @NonNull
  public final TextView vimeoCurrentTimeTextView;

  @NonNull
  public final ImageView vimeoFullscreenButton;

  @NonNull
  public final ImageView vimeoMenuButton;

  @NonNull
  public final View vimeoPanelView;

  @NonNull
  public final ImageView vimeoPauseButton;

  @NonNull
  public final ImageView vimeoPlayButton;

  @NonNull
  public final ImageView vimeoReplayButton;

  @NonNull
  public final SeekBar vimeoSeekBar;

  @NonNull
  public final View vimeoShadeView;

  @NonNull
  public final TextView vimeoTitleTextView;

  /**
   * Private: bind is the only caller, and it passes only views it has already found.
   */
  private ViewDefaultControlPanelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout controlsRootView, @NonNull TextView vimeoCurrentTimeTextView,
      @NonNull ImageView vimeoFullscreenButton, @NonNull ImageView vimeoMenuButton,
      @NonNull View vimeoPanelView, @NonNull ImageView vimeoPauseButton,
      @NonNull ImageView vimeoPlayButton, @NonNull ImageView vimeoReplayButton,
      @NonNull SeekBar vimeoSeekBar, @NonNull View vimeoShadeView,
      @NonNull TextView vimeoTitleTextView) {
    this.rootView = rootView;
    this.controlsRootView = controlsRootView;
    this.vimeoCurrentTimeTextView = vimeoCurrentTimeTextView;
    this.vimeoFullscreenButton = vimeoFullscreenButton;
    this.vimeoMenuButton = vimeoMenuButton;
    this.vimeoPanelView = vimeoPanelView;
    this.vimeoPauseButton = vimeoPauseButton;
    this.vimeoPlayButton = vimeoPlayButton;
    this.vimeoReplayButton = vimeoReplayButton;
    this.vimeoSeekBar = vimeoSeekBar;
    this.vimeoShadeView = vimeoShadeView;
    this.vimeoTitleTextView = vimeoTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is attached to nothing and gets no parent
    // LayoutParams; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDefaultControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's LayoutParams. attachToRoot is false so that the
    // returned view is the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.view_default_control_panel, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefaultControlPanelBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the code after the labelled block knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.controlsRootView;
      FrameLayout controlsRootView = ViewBindings.findChildViewById(rootView, id);
      if (controlsRootView == null) {
        break missingId;
      }

      id = R.id.vimeoCurrentTimeTextView;
      TextView vimeoCurrentTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (vimeoCurrentTimeTextView == null) {
        break missingId;
      }

      id = R.id.vimeoFullscreenButton;
      ImageView vimeoFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (vimeoFullscreenButton == null) {
        break missingId;
      }

      id = R.id.vimeoMenuButton;
      ImageView vimeoMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (vimeoMenuButton == null) {
        break missingId;
      }

      // Assigned to View, so a widget of any type with this id passes. The ImageView, TextView and
      // SeekBar lookups would instead fail with a ClassCastException if their view had another
      // type.
      id = R.id.vimeoPanelView;
      View vimeoPanelView = ViewBindings.findChildViewById(rootView, id);
      if (vimeoPanelView == null) {
        break missingId;
      }

      id = R.id.vimeoPauseButton;
      ImageView vimeoPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (vimeoPauseButton == null) {
        break missingId;
      }

      id = R.id.vimeoPlayButton;
      ImageView vimeoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (vimeoPlayButton == null) {
        break missingId;
      }

      id = R.id.vimeoReplayButton;
      ImageView vimeoReplayButton = ViewBindings.findChildViewById(rootView, id);
      if (vimeoReplayButton == null) {
        break missingId;
      }

      id = R.id.vimeoSeekBar;
      SeekBar vimeoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (vimeoSeekBar == null) {
        break missingId;
      }

      id = R.id.vimeoShadeView;
      View vimeoShadeView = ViewBindings.findChildViewById(rootView, id);
      if (vimeoShadeView == null) {
        break missingId;
      }

      id = R.id.vimeoTitleTextView;
      TextView vimeoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (vimeoTitleTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root cast requires the layout's
      // top-level view to be a FrameLayout.
      return new ViewDefaultControlPanelBinding((FrameLayout) rootView, controlsRootView,
          vimeoCurrentTimeTextView, vimeoFullscreenButton, vimeoMenuButton, vimeoPanelView,
          vimeoPauseButton, vimeoPlayButton, vimeoReplayButton, vimeoSeekBar, vimeoShadeView,
          vimeoTitleTextView);
    }
    // Runs only after a break. getResourceName turns id into a readable name for the message, in
    // the form package:id/vimeoSeekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
