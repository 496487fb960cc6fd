/*
 * Holds typed references to the views of the zoom_media_dialog layout: a RelativeLayout root with
 * an ImageView and a WebView. inflate builds the layout and attaches it to parent only on request.
 * It then passes the root to bind, which returns a binding only when both children are found and
 * otherwise throws naming the missing id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ZoomMediaDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageZoomView;

  @NonNull
  public final WebView videoWebView;

  private ZoomMediaDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageZoomView, @NonNull WebView videoWebView) {
    this.rootView = rootView;
    this.imageZoomView = imageZoomView;
    this.videoWebView = videoWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomMediaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomMediaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root. When attachToParent is true,
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.zoom_media_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomMediaDialogBinding bind(@NonNull View rootView) {
    int id;
    // If imageZoomView is absent, id still equals R.id.imageZoomView at the break. The message
    // then names it, and videoWebView is never checked.
    missingId: {
      id = R.id.imageZoomView;
      ImageView imageZoomView = ViewBindings.findChildViewById(rootView, id);
      if (imageZoomView == null) {
        break missingId;
      }

      id = R.id.videoWebView;
      WebView videoWebView = ViewBindings.findChildViewById(rootView, id);
      if (videoWebView == null) {
        break missingId;
      }

      return new ZoomMediaDialogBinding((RelativeLayout) rootView, imageZoomView, videoWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
