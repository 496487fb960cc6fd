/*
 * Binds the menu fragment's scrolling layout. inflate passes the layout root to bind, which finds
 * the two lists and the row by ID among its descendants and constructs the binding only when all
 * three are present. Otherwise it throws a NullPointerException named after the first missing ID.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

/**
 * Holds the views of R.layout.fragment_menu: the store's pages and policies lists and the
 * notification settings row.
 */
public final class FragmentMenuBinding implements ViewBinding {
  /**
   * The layout root is a NestedScrollView; bind casts to it and getRoot returns it with that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView pageRecyclerView;

  @NonNull
  public final RecyclerView policyRecyclerView;

  @NonNull
  public final RelativeLayout relativeLayout1;

  private FragmentMenuBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView pageRecyclerView, @NonNull RecyclerView policyRecyclerView,
      @NonNull RelativeLayout relativeLayout1) {
    this.rootView = rootView;
    this.pageRecyclerView = pageRecyclerView;
    this.policyRecyclerView = policyRecyclerView;
    this.relativeLayout1 = relativeLayout1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns the layout root for bind; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // On break, id names the first view that is missing, in the order of the lookups.
    missingId: {
      // The page list is looked up first, so it is the one reported when every view is missing.
      id = R.id.pageRecyclerView;
      RecyclerView pageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pageRecyclerView == null) {
        break missingId;
      }

      id = R.id.policyRecyclerView;
      RecyclerView policyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (policyRecyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a NestedScrollView.
      return new FragmentMenuBinding((NestedScrollView) rootView, pageRecyclerView,
          policyRecyclerView, relativeLayout1);
    }
    // id still holds the failing lookup when control arrives here by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
