/*
 * Holds typed references to the views of the video_fragment layout: a FrameLayout root containing
 * a close Button, a TextView, a LinearLayout held as videoProgress, and a VideoView. inflate
 * creates the layout and passes its root to bind. bind looks up the four children in order and
 * returns a binding only if all are present; otherwise it throws naming the first missing id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class VideoFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout videoProgress;

  @NonNull
  public final VideoView videoView;

  private VideoFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button closeButton,
      @NonNull TextView textView, @NonNull LinearLayout videoProgress,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.textView = textView;
    this.videoProgress = videoProgress;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root. Attaching, when requested, is
    // done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close_button, textView, videoProgress, videoView. The first null breaks out with
    // id still set to that view's id, so the exception names it.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      LinearLayout videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of any other type throws a ClassCastException
      // here.
      return new VideoFragmentBinding((FrameLayout) rootView, closeButton, textView, videoProgress,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
