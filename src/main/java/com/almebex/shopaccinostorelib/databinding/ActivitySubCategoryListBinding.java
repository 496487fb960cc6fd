/*
 * Inflates the activity_sub_category_list layout, or wraps one already inflated, and keeps typed
 * references to its views. bind looks up each child by id and throws on the first one absent. The
 * child with id empty_layout is wrapped in its own EmptyLayoutBinding, so callers reach its inner
 * views through emptyLayout rather than through a plain View. The root must be a
 * CoordinatorLayout, given by both getRoot and coordinatorLayout.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

public final class ActivitySubCategoryListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A nested binding, not a View; its views are reached through its own fields.
   */
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySubCategoryListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView categoryRecyclerView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EmptyLayoutBinding emptyLayout, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull RecyclerView rvApps, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyLayout = emptyLayout;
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
  public static ActivitySubCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached, with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent. When
    // attachToParent is true the root is added below, which needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_sub_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubCategoryListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.categoryRecyclerView;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.empty_layout;
      // Typed as View because the included layout's root is handed straight to
      // EmptyLayoutBinding.bind below rather than stored.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so EmptyLayoutBinding.bind never gets null from
      // here.
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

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

      return new ActivitySubCategoryListBinding((CoordinatorLayout) rootView, categoryRecyclerView,
          coordinatorLayout, binding_emptyLayout, mainAppBarLayout, rvApps, toolbar);
    }
    // id still holds the constant of the missing view, so the message names empty_layout when only
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
