/*
 * Gives typed, non-null access to the activity_web layout: a coordinator root, a toolbar, a web
 * view, a RelativeLayout and a FrameLayout. The inflate overloads build the tree and pass it to
 * bind. bind resolves the four children by ID in order and returns an immutable holder, or throws
 * naming the first view it could not find.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ActivityWebBinding implements ViewBinding {
  /**
   * Exposed through getRoot; unlike the other fields, it is not looked up but cast from the bound
   * root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout otpFrame;

  @NonNull
  public final RelativeLayout relativeId;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private ActivityWebBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout otpFrame,
      @NonNull RelativeLayout relativeId, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.otpFrame = otpFrame;
    this.relativeId = relativeId;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; if attachToParent is true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so only one missing ID is ever
      // reported.
      id = R.id.otp_frame;
      FrameLayout otpFrame = ViewBindings.findChildViewById(rootView, id);
      if (otpFrame == null) {
        break missingId;
      }

      id = R.id.relativeId;
      RelativeLayout relativeId = ViewBindings.findChildViewById(rootView, id);
      if (relativeId == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a root of the wrong type.
      return new ActivityWebBinding((CoordinatorLayout) rootView, otpFrame, relativeId, toolbar,
          webView);
    }
    // The failed ID becomes its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
