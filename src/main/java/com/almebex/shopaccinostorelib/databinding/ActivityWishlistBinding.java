package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

/**
 * Holds the views of the activity_wishlist layout. Every field is set once by bind and is non-null
 * afterwards, so callers need no null checks.
 */
public final class ActivityWishlistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnContinueShopping;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final Toolbar toolbar;

  private ActivityWishlistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnContinueShopping, @NonNull RelativeLayout emptyLayout,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull RecyclerView productRecyclerView,
      @NonNull RecyclerView rvApps, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnContinueShopping = btnContinueShopping;
    this.emptyLayout = emptyLayout;
    this.mainAppBarLayout = mainAppBarLayout;
    this.productRecyclerView = productRecyclerView;
    this.rvApps = rvApps;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent can still supply layout params, then adds the view by
    // hand. The parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each view in field order and stops at the first id that is absent.
   * rootView must be a CoordinatorLayout, or the cast throws ClassCastException once every lookup
   * has succeeded.
   */
  @NonNull
  public static ActivityWishlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnContinueShopping;
      AppCompatButton btnContinueShopping = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueShopping == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.productRecyclerView;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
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

      return new ActivityWishlistBinding((CoordinatorLayout) rootView, btnContinueShopping,
          emptyLayout, mainAppBarLayout, productRecyclerView, rvApps, toolbar);
    }
    // The resource name is package-qualified, for example "<package>:id/toolbar", which makes the
    // message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
