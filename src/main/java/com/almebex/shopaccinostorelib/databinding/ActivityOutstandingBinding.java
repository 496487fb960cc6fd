/*
 * Gives callers typed, final fields for each view of the outstanding screen's layout, so nothing
 * is looked up again after binding. Both inflate overloads end in bind, which finds each view by
 * ID among the root's descendants, binds the included empty layout through EmptyLayoutBinding, and
 * only then calls the private constructor. The root must be a CoordinatorLayout. Any view that
 * cannot be found stops binding with a NullPointerException naming its resource.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

/**
 * Holds the views of R.layout.activity_outstanding: the toolbar with its title, the vendor grid,
 * the heading and voucher list with the download button inside the content layout, and the
 * included empty state.
 */
public final class ActivityOutstandingBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as the layout's CoordinatorLayout root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A nested binding, not a view: bind finds the include's root by R.id.empty_layout and wraps it
   * with EmptyLayoutBinding.bind.
   */
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final RecyclerView recyclerViewVendors;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final RecyclerView voucherRecyclerView;

  /**
   * Private so that every instance comes from bind, after all nine lookups have succeeded.
   */
  private ActivityOutstandingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnDownload, @NonNull LinearLayout contentLayout,
      @NonNull EmptyLayoutBinding emptyLayout, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull RecyclerView recyclerViewVendors, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView txtHeading,
      @NonNull RecyclerView voucherRecyclerView) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.mainAppBarLayout = mainAppBarLayout;
    this.recyclerViewVendors = recyclerViewVendors;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtHeading = txtHeading;
    this.voucherRecyclerView = voucherRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutstandingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build the root's layout params from, so the
    // root's layout_* attributes are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityOutstandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because passing true would make inflate return
    // the parent instead of the layout's root, and bind needs the root; the parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_outstanding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutstandingBinding bind(@NonNull View rootView) {
    int id;
    // On break, id names the first view that is missing, in the order of the lookups.
    missingId: {
      id = R.id.btnDownload;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // Looked up as a plain View, since its class comes from the included layout;
      // EmptyLayoutBinding.bind then takes over the views inside it.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_vendors;
      RecyclerView recyclerViewVendors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVendors == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      id = R.id.voucherRecyclerView;
      RecyclerView voucherRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (voucherRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a CoordinatorLayout, such as when
      // bind is given a view that is not this layout's root.
      return new ActivityOutstandingBinding((CoordinatorLayout) rootView, btnDownload,
          contentLayout, binding_emptyLayout, mainAppBarLayout, recyclerViewVendors, toolbar,
          toolbarTitle, txtHeading, voucherRecyclerView);
    }
    // Reached only by a break, with id still holding the failed lookup; getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
