/*
 * Inflates home_slider_layout_backup and binds a RecyclerView and a dots LinearLayout under a
 * ConstraintLayout root. The two inflate overloads funnel into bind, which finds both children by
 * ID or throws a NullPointerException naming the first one missing. Unlike the neighbouring
 * bindings, the root is held only in a private field and is reachable only through getRoot.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class HomeSliderLayoutBackupBinding implements ViewBinding {
  /**
   * This is the sole reference to the root, and there is no public root field in this class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView childRecyclerView;

  /**
   * Linear Layout for slider indicator dots
   */
  @NonNull
  public final LinearLayout dotsIndicator;

  private HomeSliderLayoutBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView childRecyclerView, @NonNull LinearLayout dotsIndicator) {
    this.rootView = rootView;
    this.childRecyclerView = childRecyclerView;
    this.dotsIndicator = dotsIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSliderLayoutBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSliderLayoutBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_slider_layout_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSliderLayoutBackupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // child_recycler_view is checked before dotsIndicator. When both are missing, the error
      // names child_recycler_view.
      id = R.id.child_recycler_view;
      RecyclerView childRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childRecyclerView == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      LinearLayout dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root of the wrong type therefore
      // throws ClassCastException at this point, after any missing-child error has had its chance.
      return new HomeSliderLayoutBackupBinding((ConstraintLayout) rootView, childRecyclerView,
          dotsIndicator);
    }
    // This is reached only through a break, with id set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
