/*
 * Gives typed, non-null access to the tracking web-view layout: its coordinator root, app bar,
 * toolbar and web view. Both inflate methods build the view tree and then hand it to bind, and
 * callers that already have an inflated root call bind directly. bind looks up each child by ID
 * and returns an immutable holder, or throws naming the first view it could not find. A returned
 * instance therefore always has every field set.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

public final class ActivityTrackingWebViewBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot; it holds the same object as main.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView trackingWebView;

  private ActivityTrackingWebViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout main, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull Toolbar toolbar, @NonNull WebView trackingWebView) {
    this.rootView = rootView;
    this.main = main;
    this.mainAppBarLayout = mainAppBarLayout;
    this.toolbar = toolbar;
    this.trackingWebView = trackingWebView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a
   * hierarchy or set it as content.
   */
  @NonNull
  public static ActivityTrackingWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it. Attaching is done by
    // hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tracking_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackingWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a CoordinatorLayout fails
      // with ClassCastException before any child is checked.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tracking_web_view;
      WebView trackingWebView = ViewBindings.findChildViewById(rootView, id);
      if (trackingWebView == null) {
        break missingId;
      }

      return new ActivityTrackingWebViewBinding((CoordinatorLayout) rootView, main,
          mainAppBarLayout, toolbar, trackingWebView);
    }
    // Turns the numeric ID into its full resource name for the message, so a missing toolbar is
    // reported by the name of R.id.toolbar rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
