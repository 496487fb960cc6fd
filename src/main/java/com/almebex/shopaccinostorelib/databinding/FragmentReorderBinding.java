/*
 * Holds typed references to the views of the reorder screen layout: a coordinator root with app
 * bar, toolbar, two recycler lists, a continue-shopping text button and an empty-state block. The
 * inflate overloads build the view tree and pass its root to bind. bind finds each required child
 * by id and either returns the holder or throws, naming the first id it could not find.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class FragmentReorderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it is given to CoordinatorLayout, so a root
   * of another type fails there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView btnContinueShopping;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final RecyclerView rvReorderProducts;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyTitle;

  private FragmentReorderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView btnContinueShopping, @NonNull RelativeLayout emptyLayout,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull RecyclerView rvApps,
      @NonNull RecyclerView rvReorderProducts, @NonNull Toolbar toolbar,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.btnContinueShopping = btnContinueShopping;
    this.emptyLayout = emptyLayout;
    this.mainAppBarLayout = mainAppBarLayout;
    this.rvApps = rvApps;
    this.rvReorderProducts = rvReorderProducts;
    this.toolbar = toolbar;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not resolved against a container and
    // the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns the parent and bind would
    // search the wrong view; the parent still supplies the root's layout params. Attaching happens
    // afterwards, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_reorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReorderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss: if btnContinueShopping and
      // tv_empty_title were both absent, only btnContinueShopping would be named.
      id = R.id.btnContinueShopping;
      MaterialTextView btnContinueShopping = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueShopping == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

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

      id = R.id.rv_reorder_products;
      RecyclerView rvReorderProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvReorderProducts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found, so missing ids are reported before
      // a wrong root type.
      return new FragmentReorderBinding((CoordinatorLayout) rootView, btnContinueShopping,
          emptyLayout, mainAppBarLayout, rvApps, rvReorderProducts, toolbar, tvEmptyTitle);
    }
    // Reached only by a break; id still holds the failed lookup, which getResourceName turns into
    // a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
