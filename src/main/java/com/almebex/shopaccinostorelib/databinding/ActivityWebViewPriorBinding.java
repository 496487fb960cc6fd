/*
 * Gives typed, non-null access to the activity_web_view_prior layout: a coordinator root with app
 * bar, toolbar and the library's AdvancedWebView. The inflate overloads build the tree and pass it
 * to bind. bind resolves each child by ID and returns an immutable holder, or throws naming the
 * first view it could not find. A returned instance has every field set.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;

public final class ActivityWebViewPriorBinding implements ViewBinding {
  /**
   * The same object as main; getRoot returns it.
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
  public final AdvancedWebView webView;

  private ActivityWebViewPriorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout main, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull Toolbar toolbar, @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.main = main;
    this.mainAppBarLayout = mainAppBarLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewPriorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewPriorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent set to true needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_web_view_prior, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewPriorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type fails with ClassCastException before any
      // missing child is reported.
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

      id = R.id.webView;
      // The lookup returns whatever view has this ID, cast to AdvancedWebView at the assignment,
      // so a view of another class throws rather than yielding null.
      AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebViewPriorBinding((CoordinatorLayout) rootView, main, mainAppBarLayout,
          toolbar, webView);
    }
    // The failed ID becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
