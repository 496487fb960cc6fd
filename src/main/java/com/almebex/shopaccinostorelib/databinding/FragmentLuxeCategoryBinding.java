/*
 * Binds the luxe category screen's layout into final fields for its lists, spinner, sort and
 * filter controls. Both inflate overloads lead to bind, which resolves nine children by ID in a
 * fixed order and wraps the included empty layout in its own EmptyLayoutBinding. It returns a
 * binding only when every lookup succeeds. The first null lookup ends binding with a
 * NullPointerException naming that resource, and a root that is not a CoordinatorLayout fails the
 * final cast.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.updatedCodes.library.spinkit.SpinKitView;
import com.almebex.shopaccinostorelib.R;

/**
 * Holds the views of R.layout.fragment_luxe_category: the subcategory strip, the product grid
 * with its loading spinner, the included empty state, and the bottom bar with sort and filter.
 */
public final class FragmentLuxeCategoryBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the view it is given to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView bottomLayout;

  @NonNull
  public final RelativeLayout btnFilter;

  @NonNull
  public final RelativeLayout btnSort;

  /**
   * A separate view from btnSort with its own ID R.id.btnSort1; bind requires both to be present.
   */
  @NonNull
  public final RelativeLayout btnSort1;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  /**
   * Holds the included empty state as a binding of its own, so its inner views are reached through
   * this field.
   */
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final LinearLayout layoutSortFilter;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final SpinKitView progress;

  private FragmentLuxeCategoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView bottomLayout, @NonNull RelativeLayout btnFilter,
      @NonNull RelativeLayout btnSort, @NonNull RelativeLayout btnSort1,
      @NonNull RecyclerView categoryRecyclerView, @NonNull EmptyLayoutBinding emptyLayout,
      @NonNull LinearLayout layoutSortFilter, @NonNull RecyclerView productRecyclerView,
      @NonNull SpinKitView progress) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnFilter = btnFilter;
    this.btnSort = btnSort;
    this.btnSort1 = btnSort1;
    this.categoryRecyclerView = categoryRecyclerView;
    this.emptyLayout = emptyLayout;
    this.layoutSortFilter = layoutSortFilter;
    this.productRecyclerView = productRecyclerView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLuxeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentLuxeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, because with attachToRoot true, inflate would return parent
    // instead of the root that bind searches; the add happens below when requested.
    View root = inflater.inflate(R.layout.fragment_luxe_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLuxeCategoryBinding bind(@NonNull View rootView) {
    int id;
    // On break, id names the first view that is missing, in the order of the lookups.
    missingId: {
      id = R.id.bottomLayout;
      CardView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      RelativeLayout btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnSort;
      RelativeLayout btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.btnSort1;
      RelativeLayout btnSort1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSort1 == null) {
        break missingId;
      }

      id = R.id.categoryRecyclerView;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // Looked up as a plain View because an include's class depends on the included layout.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Bound before the remaining lookups run, so the include is wrapped even if a later view
      // turns out to be missing.
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      id = R.id.layoutSortFilter;
      LinearLayout layoutSortFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutSortFilter == null) {
        break missingId;
      }

      id = R.id.productRecyclerView;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress;
      // findChildViewById is generic, so the assignment to SpinKitView casts the found view and
      // throws ClassCastException if the view under R.id.progress is of another type.
      SpinKitView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentLuxeCategoryBinding((CoordinatorLayout) rootView, bottomLayout, btnFilter,
          btnSort, btnSort1, categoryRecyclerView, binding_emptyLayout, layoutSortFilter,
          productRecyclerView, progress);
    }
    // Reached only by break; id holds the lookup that failed and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
