/*
 * Binds a two-view layout. inflate passes the layout's root to bind, which searches its
 * descendants by ID and builds the binding only when both lookups succeed. Otherwise it throws a
 * NullPointerException that names the missing ID.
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

/**
 * Holds the views of R.layout.activity_pay_ubiz_payment: only the app bar and its toolbar, as
 * the payment itself runs in the gateway's own screen.
 */
public final class ActivityPayUbizPaymentBinding implements ViewBinding {
  /**
   * Must be a CoordinatorLayout; bind casts the root to that type and getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPayUbizPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mainAppBarLayout = mainAppBarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayUbizPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityPayUbizPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind always receives this layout's root; when
    // attachToParent is true the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_pay_ubiz_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayUbizPaymentBinding bind(@NonNull View rootView) {
    int id;
    // On break, id names the first view that is missing, in the order of the lookups.
    missingId: {
      // id is reassigned before each lookup so it still names the failing view when the block is
      // left by break.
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

      // Reached only once both views are non-null; the cast throws ClassCastException for a root
      // of another type.
      return new ActivityPayUbizPaymentBinding((CoordinatorLayout) rootView, mainAppBarLayout,
          toolbar);
    }
    // getResourceName turns the numeric id held at the break into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
