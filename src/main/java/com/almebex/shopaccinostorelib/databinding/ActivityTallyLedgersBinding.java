/*
 * Holds typed references to the views of the activity_tally_ledgers layout, so callers do not
 * repeat id lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up thirteen child ids in a fixed order and keeps each result in a final field, while main
 * is the root itself. A binding is created only when every lookup succeeds, so callers can use all
 * fields without null checks; otherwise bind throws before any instance exists.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityTallyLedgersBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; it is the same CoordinatorLayout object as main, because
   * bind passes the cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnDateSubmit;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds the nested binding that EmptyLayoutBinding.bind built from the view with id
   * empty_layout, not that view itself, so reach its children through this binding.
   */
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final EditText inputFromDate;

  @NonNull
  public final EditText inputToDate;

  /**
   * Not found by id: bind fills it by casting the root, so it can never be the view named in the
   * missing-view error.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final RecyclerView recyclerViewVendors;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final RecyclerView voucherRecyclerView;

  /**
   * Private and called only from bind once every field's view is resolved, so no instance exists
   * with a field unset.
   */
  private ActivityTallyLedgersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnDateSubmit, @NonNull AppCompatButton btnDownload,
      @NonNull LinearLayout contentLayout, @NonNull EmptyLayoutBinding emptyLayout,
      @NonNull EditText inputFromDate, @NonNull EditText inputToDate,
      @NonNull CoordinatorLayout main, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull RecyclerView recyclerViewVendors, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView txtDate, @NonNull TextView txtHeading,
      @NonNull RecyclerView voucherRecyclerView) {
    this.rootView = rootView;
    this.btnDateSubmit = btnDateSubmit;
    this.btnDownload = btnDownload;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.inputFromDate = inputFromDate;
    this.inputToDate = inputToDate;
    this.main = main;
    this.mainAppBarLayout = mainAppBarLayout;
    this.recyclerViewVendors = recyclerViewVendors;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtDate = txtDate;
    this.txtHeading = txtHeading;
    this.voucherRecyclerView = voucherRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent layout params and stays
   * detached, so the caller must attach it.
   */
  @NonNull
  public static ActivityTallyLedgersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTallyLedgersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which
    // would be returned if it were true. When attachToParent is true, parent must be non-null,
    // because addView is then called on it directly.
    View root = inflater.inflate(R.layout.activity_tally_ledgers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of activity_tally_ledgers. A root that is not a CoordinatorLayout
   * but has the first six ids passes those lookups, then fails with ClassCastException at the cast
   * for main rather than with the missing-view error.
   */
  @NonNull
  public static ActivityTallyLedgersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: if btnDownload and toolbar are both absent,
      // the block is left at btnDownload, and toolbar is never checked.
      id = R.id.btnDateSubmit;
      AppCompatButton btnDateSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnDateSubmit == null) {
        break missingId;
      }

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
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The found view is used only to build this nested binding; the binding, not the raw view,
      // is what the constructor receives.
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      id = R.id.input_from_date;
      EditText inputFromDate = ViewBindings.findChildViewById(rootView, id);
      if (inputFromDate == null) {
        break missingId;
      }

      id = R.id.input_to_date;
      EditText inputToDate = ViewBindings.findChildViewById(rootView, id);
      if (inputToDate == null) {
        break missingId;
      }

      CoordinatorLayout main = (CoordinatorLayout) rootView;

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

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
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

      // Reached only after all thirteen lookups returned non-null; the root is passed twice, once
      // as rootView and once as main.
      return new ActivityTallyLedgersBinding((CoordinatorLayout) rootView, btnDateSubmit,
          btnDownload, contentLayout, binding_emptyLayout, inputFromDate, inputToDate, main,
          mainAppBarLayout, recyclerViewVendors, toolbar, toolbarTitle, txtDate, txtHeading,
          voucherRecyclerView);
    }
    // id still holds the resource id of the lookup that returned null, and getResourceName expands
    // it to a package:type/entry name, for example one ending in id/txtDate, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the message carries the resource name, a layout that lacks a required view fails
    // here at bind time rather than on a later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
