/*
 * Binds the fragment_new_home layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up five required views under that root and throws if any one is absent.
 * Because the views are found once, callers read the fields instead of searching the tree again,
 * and getRoot returns the CoordinatorLayout that was inflated. Each bind call returns a new holder
 * whose fields are final and never change after construction.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

/**
 * Holds the views of R.layout.fragment_new_home: the app bar with the hideable top navigation
 * (its heading and category strip) and the list of home sections.
 */
public final class FragmentNewHomeBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed to CoordinatorLayout
   * so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final RecyclerView navigationRecyclerView;

  @NonNull
  public final RecyclerView parentRecyclerView;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that none of the views is
   * null.
   */
  private FragmentNewHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull RecyclerView navigationRecyclerView, @NonNull RecyclerView parentRecyclerView,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.mainAppBarLayout = mainAppBarLayout;
    this.navigationRecyclerView = navigationRecyclerView;
    this.parentRecyclerView = parentRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the caller
    // sets them when the root is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters of the parent's type. Attaching is
    // left false here and done by hand below, so the root handed to bind is always the inflated
    // view and never the parent.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    int id;
    // On break, id names the first view that is missing, in the order of the lookups.
    missingId: {
      id = R.id.collapsing_toolbar;
      // findChildViewById searches the views below rootView, not rootView itself. It returns null
      // when no such id exists there or when rootView is not a ViewGroup.
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.navigation_recycler_view;
      RecyclerView navigationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (navigationRecyclerView == null) {
        break missingId;
      }

      id = R.id.parent_recycler_view;
      RecyclerView parentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (parentRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a
      // CoordinatorLayout, even when that root holds all five ids.
      return new FragmentNewHomeBinding((CoordinatorLayout) rootView, collapsingToolbar,
          mainAppBarLayout, navigationRecyclerView, parentRecyclerView, tvTitle);
    }
    // getResourceName yields the full name in package:id/entry form. A layout lacking tv_title
    // therefore fails with a message ending in id/tv_title rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
