/*
 * Inflates the activity_return_request layout, or wraps one already inflated, and keeps typed
 * references to its views. Both inflate overloads end in bind. bind finds each required child by
 * id and throws on the first one absent; otherwise it passes them all to the private constructor.
 * So every field of an instance is non-null, and main and getRoot give the same CoordinatorLayout
 * root.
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

public final class ActivityReturnRequestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView btnContinueShopping;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final Toolbar toolbar;

  private ActivityReturnRequestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView btnContinueShopping, @NonNull RelativeLayout emptyLayout,
      @NonNull RecyclerView itemRecyclerView, @NonNull CoordinatorLayout main,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull RecyclerView rvApps,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnContinueShopping = btnContinueShopping;
    this.emptyLayout = emptyLayout;
    this.itemRecyclerView = itemRecyclerView;
    this.main = main;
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
  public static ActivityReturnRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReturnRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that fit it, and attaching is
    // done by hand below. With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_return_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReturnRequestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups run in field-name order, so if several views are missing the message names the
      // first. With emptyLayout and toolbar both absent, it names emptyLayout.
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

      // The root itself backs this field, so it is cast instead of looked up; a root of any other
      // type fails here with ClassCastException.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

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

      return new ActivityReturnRequestBinding((CoordinatorLayout) rootView, btnContinueShopping,
          emptyLayout, itemRecyclerView, main, mainAppBarLayout, rvApps, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
