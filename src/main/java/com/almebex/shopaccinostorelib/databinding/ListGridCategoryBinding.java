/*
 * Binds the list_grid_category layout, whose root ConstraintLayout is exposed as mainView and also
 * returned by getRoot. The public rootView field is a different view, found under the root by the
 * id root_view. inflate always ends in bind, and bind throws if that child is absent.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ListGridCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final ConstraintLayout rootView;

  private ListGridCategoryBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout mainView, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.mainView = mainView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListGridCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGridCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root. A true attachToParent then
    // adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.list_grid_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGridCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.root_view;
      // Returns null when no view under the root carries root_view, which jumps to the error path.
      // A view of another type with that id fails the assignment with a ClassCastException.
      ConstraintLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      return new ListGridCategoryBinding((ConstraintLayout) rootView, mainView, rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
