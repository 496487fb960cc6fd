/*
 * Gives typed access to the views of the activity_easebuzz_payment layout. inflate builds the view
 * tree and passes its root to bind, which finds the ConstraintLayout, app bar and toolbar and
 * returns a holder whose fields never change. The root must be a CoordinatorLayout, and it is
 * exposed twice: through getRoot and as mainLayout. If a required child is absent, bind throws a
 * NullPointerException that names the missing id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

public final class ActivityEasebuzzPaymentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  /**
   * mainLayout is the same object as the root, because bind casts rootView for it instead of
   * searching.
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEasebuzzPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout main, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull CoordinatorLayout mainLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.main = main;
    this.mainAppBarLayout = mainAppBarLayout;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEasebuzzPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEasebuzzPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false, so parent only supplies layout parameters; it
    // is added by hand only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_easebuzz_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEasebuzzPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so a root with this id would never be
      // found; the root is cast instead, and a root that is not a CoordinatorLayout throws
      // ClassCastException.
      CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEasebuzzPaymentBinding((CoordinatorLayout) rootView, main, mainAppBarLayout,
          mainLayout, toolbar);
    }
    // getResourceName returns the "package:id/name" form, for example "...:id/toolbar", so the
    // message shows the name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
