/*
 * Binds the product list layout and gives typed access to its buttons, toolbars, recycler views,
 * header image, spinner and bottom card. It also holds a nested EmptyLayoutBinding for the
 * included empty-state layout. inflate inflates the layout and delegates to bind. bind resolves
 * every required view in a fixed order and throws a NullPointerException naming the first missing
 * id, so a returned binding has every reference set. The coordinatorLayout field is the root view
 * itself, so it and getRoot() refer to the same object.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.library.spinkit.SpinKitView;
import com.almebex.shopaccinostorelib.view.AspectRatioImageView;

public final class ActivityProductListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView bottomLayout;

  @NonNull
  public final RelativeLayout btnFilter;

  @NonNull
  public final RelativeLayout btnSort;

  /**
   * A separate view from btnSort with its own id; bind requires both to be present.
   */
  @NonNull
  public final RelativeLayout btnSort1;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final Toolbar categoryToolbar;

  /**
   * Same object as rootView, obtained in bind by casting the root rather than by searching for an
   * id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Holds a binding object for the included layout, not the include's root View; its views are
   * reached through that binding.
   */
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final AspectRatioImageView imgCategory;

  @NonNull
  public final LinearLayout layoutSortFilter;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final SpinKitView progress;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores references and does no checks. Instances come from bind, which has already
   * confirmed that every argument was found.
   */
  private ActivityProductListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView bottomLayout, @NonNull RelativeLayout btnFilter,
      @NonNull RelativeLayout btnSort, @NonNull RelativeLayout btnSort1,
      @NonNull RecyclerView categoryRecyclerView, @NonNull Toolbar categoryToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull EmptyLayoutBinding emptyLayout,
      @NonNull AspectRatioImageView imgCategory, @NonNull LinearLayout layoutSortFilter,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull RecyclerView productRecyclerView,
      @NonNull SpinKitView progress, @NonNull RecyclerView rvApps, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnFilter = btnFilter;
    this.btnSort = btnSort;
    this.btnSort1 = btnSort1;
    this.categoryRecyclerView = categoryRecyclerView;
    this.categoryToolbar = categoryToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyLayout = emptyLayout;
    this.imgCategory = imgCategory;
    this.layoutSortFilter = layoutSortFilter;
    this.mainAppBarLayout = mainAppBarLayout;
    this.productRecyclerView = productRecyclerView;
    this.progress = progress;
    this.rvApps = rvApps;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params while the inflated
    // root, not the parent, is returned to bind. The manual addView below throws if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.activity_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductListBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id being looked up, so breaking out of the block leaves
    // id pointing at the view that was not found. The order of the steps decides which id is
    // reported when several are missing.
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

      id = R.id.category_toolbar;
      Toolbar categoryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (categoryToolbar == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException after categoryToolbar is found and before empty_layout is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.empty_layout;
      // The include's root is found as a plain View and then handed to EmptyLayoutBinding.bind.
      // Only a null here breaks to the error path below. Any exception thrown by
      // EmptyLayoutBinding.bind propagates unchanged.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      id = R.id.imgCategory;
      AspectRatioImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.layoutSortFilter;
      LinearLayout layoutSortFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutSortFilter == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.productRecyclerView;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress;
      SpinKitView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      // Receives the nested binding instead of the raw include view, so emptyLayout gives access
      // to the included views. The root is cast again and is the same object as coordinatorLayout.
      return new ActivityProductListBinding((CoordinatorLayout) rootView, bottomLayout, btnFilter,
          btnSort, btnSort1, categoryRecyclerView, categoryToolbar, coordinatorLayout,
          binding_emptyLayout, imgCategory, layoutSortFilter, mainAppBarLayout, productRecyclerView,
          progress, rvApps, toolbar);
    }
    // Example: if every lookup through categoryRecyclerView succeeds but category_toolbar is
    // absent, id holds R.id.category_toolbar and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
