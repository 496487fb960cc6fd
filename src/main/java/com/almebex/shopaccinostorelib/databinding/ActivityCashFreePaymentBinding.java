/*
 * Holds typed references to the views of this activity's layout, so callers don't have to look
 * each view up themselves. A caller either uses inflate, which builds the layout and passes its
 * new root to bind, or calls bind on a view tree that already holds this layout. bind finds each
 * required child in turn and only then calls the private constructor. As a result, every public
 * field is set and non-null once an instance exists.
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

public final class ActivityCashFreePaymentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCashFreePaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout main, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.main = main;
    this.mainAppBarLayout = mainAppBarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashFreePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashFreePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's params can be made from it. Attaching is left
    // false so the call returns the layout's own root, which bind casts, rather than the parent.
    View root = inflater.inflate(R.layout.activity_cash_free_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashFreePaymentBinding bind(@NonNull View rootView) {
    // main is the root itself, cast rather than looked up. A root that is not a CoordinatorLayout
    // fails here with a ClassCastException, before any child lookup.
    CoordinatorLayout main = (CoordinatorLayout) rootView;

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

      return new ActivityCashFreePaymentBinding((CoordinatorLayout) rootView, main,
          mainAppBarLayout, toolbar);
    }
    // id still holds the last id tried. So if the app bar is found but the toolbar is not, the
    // message names the toolbar resource in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
