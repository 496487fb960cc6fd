/*
 * Holds typed references to the views of the zoom_image_dialog layout, whose root is a
 * RelativeLayout holding an ImageView and a WebView. inflate creates the layout and hands its root
 * to bind. bind finds the two children by id and throws naming the first one that is absent. The
 * root is stored twice: privately as rootLayout for getRoot, and publicly as rootView.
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

public final class ZoomImageDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView imageZoomView;

  /**
   * Same object as rootLayout, because bind fills both from the one root view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final WebView webZoomView;

  private ZoomImageDialogBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView imageZoomView, @NonNull RelativeLayout rootView,
      @NonNull WebView webZoomView) {
    this.rootLayout = rootLayout;
    this.imageZoomView = imageZoomView;
    this.rootView = rootView;
    this.webZoomView = webZoomView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZoomImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zoom_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomImageDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageZoomView;
      ImageView imageZoomView = ViewBindings.findChildViewById(rootView, id);
      if (imageZoomView == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id, so rootView always refers to the layout root
      // itself. A root that is not a RelativeLayout fails here with a ClassCastException, before
      // webZoomView is checked.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.webZoomView;
      WebView webZoomView = ViewBindings.findChildViewById(rootView, id);
      if (webZoomView == null) {
        break missingId;
      }

      return new ZoomImageDialogBinding((RelativeLayout) rootView, imageZoomView, rootView2,
          webZoomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
