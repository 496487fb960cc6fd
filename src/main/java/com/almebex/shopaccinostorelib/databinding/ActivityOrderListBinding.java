/*
 * Holds direct references to six views of the order list layout, all found beneath a
 * CoordinatorLayout root. inflate builds the tree and passes it to bind, which looks up each id in
 * a fixed order and either returns a binding with every field set or throws with the name of the
 * first id it could not find.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

/**
 * Fields never change after the private constructor, which only bind calls once all six lookups
 * succeed, so none of them is ever null.
 */
public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView btnContinueShopping;

  /**
   * emptyLayout and itemRecyclerView must both be present in the tree, so showing one in place of
   * the other is done through visibility set by the caller; removing either from the layout makes
   * bind throw.
   */
  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final Toolbar toolbar;

  private ActivityOrderListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView btnContinueShopping, @NonNull RelativeLayout emptyLayout,
      @NonNull RecyclerView itemRecyclerView, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull RecyclerView rvApps, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnContinueShopping = btnContinueShopping;
    this.emptyLayout = emptyLayout;
    this.itemRecyclerView = itemRecyclerView;
    this.mainAppBarLayout = mainAppBarLayout;
    this.rvApps = rvApps;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true, a null parent makes the
    // addView call below throw.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Only a break ends the block early, since its last statement returns, so the name lookup
    // below runs only on failure.
    missingId: {
      id = R.id.btnContinueShopping;
      MaterialTextView btnContinueShopping = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueShopping == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.itemRecyclerView;
      RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout.
      return new ActivityOrderListBinding((CoordinatorLayout) rootView, btnContinueShopping,
          emptyLayout, itemRecyclerView, mainAppBarLayout, rvApps, toolbar);
    }
    // id still holds the id whose lookup failed, and it is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
