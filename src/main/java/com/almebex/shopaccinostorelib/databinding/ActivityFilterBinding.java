/*
 * Gives typed access to the views of the activity_filter layout: two buttons, three RecyclerViews,
 * the app bar and the toolbar under a CoordinatorLayout root. inflate creates the tree, optionally
 * attaches it, and passes the root to bind. bind finds each child by id in a fixed order and
 * builds an immutable holder only if all seven are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnClearAll;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  /**
   * The three RecyclerViews have separate ids and are separate fields, and bind requires each one
   * on its own.
   */
  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewValues;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFilterBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnClearAll, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull RecyclerView mainRecyclerView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewValues, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnClearAll = btnClearAll;
    this.mainAppBarLayout = mainAppBarLayout;
    this.mainRecyclerView = mainRecyclerView;
    this.recyclerView = recyclerView;
    this.recyclerViewValues = recyclerViewValues;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that attaching is decided only by the check below; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after any addView, so a failed lookup leaves the inflated tree attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // The lookup order fixes the reported id. For example, if recyclerViewValues and toolbar are
    // both missing, recyclerViewValues is checked first and is the one named.
    missingId: {
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnClearAll;
      Button btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.mainRecyclerView;
      // findChildViewById searches every descendant of rootView, not only its direct children, so
      // the lists can be nested anywhere below the root.
      RecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewValues;
      RecyclerView recyclerViewValues = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewValues == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is not looked up by id; it is cast, so a root of another type throws
      // ClassCastException here instead of returning.
      return new ActivityFilterBinding((CoordinatorLayout) rootView, btnApply, btnClearAll,
          mainAppBarLayout, mainRecyclerView, recyclerView, recyclerViewValues, toolbar);
    }
    // At this point id holds the failing lookup, and getResourceName renders it in the form
    // "...:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
