/*
 * Gives typed access to the app bar, toolbar and AdvancedWebView of this activity's layout.
 * inflate builds the layout without attaching it, adds it to the parent only when asked, and hands
 * the root to bind. bind looks up the three children in a fixed order inside one labeled block.
 * The first missing child jumps to a single error path, so an instance exists only when all three
 * were found.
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

public final class ActivityCashewPaymentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AdvancedWebView webView;

  private ActivityCashewPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull Toolbar toolbar,
      @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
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
  public static ActivityCashewPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashewPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the returned view is always the layout's root
    // and never the parent that bind would otherwise receive.
    View root = inflater.inflate(R.layout.activity_cashew_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashewPaymentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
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

      // findChildViewById returns whatever type the assignment asks for. A view with this id that
      // is not an AdvancedWebView fails with a ClassCastException here, not with the missing-view
      // error.
      id = R.id.webView;
      AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root of another type that
      // still holds them fails at this point.
      return new ActivityCashewPaymentBinding((CoordinatorLayout) rootView, mainAppBarLayout,
          toolbar, webView);
    }
    // id holds the id whose lookup failed. For example, with the app bar and toolbar present but
    // no webView, the message ends with the webView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
