/*
 * Gives typed, non-null access to the upsell-swatches layout: a coordinator root with app bar and
 * toolbar, a RecyclerView for the swatches, and an empty-state block holding a title and a
 * continue-shopping button. The inflate overloads build the tree from activity_upsell_swatches and
 * pass it to bind. bind resolves each child by ID and returns an immutable holder, or throws
 * naming the first view it could not find.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public final class ActivityUpsellSwatchesBinding implements ViewBinding {
  /**
   * The same object as main, returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnContinueShopping;

  /**
   * The binding sets no visibility on either emptyLayout or rvUpsellSwatches; choosing between the
   * empty state and the list is left to the caller.
   */
  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final RecyclerView rvUpsellSwatches;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyTitle;

  private ActivityUpsellSwatchesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnContinueShopping, @NonNull RelativeLayout emptyLayout,
      @NonNull CoordinatorLayout main, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull RecyclerView rvUpsellSwatches, @NonNull Toolbar toolbar,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.btnContinueShopping = btnContinueShopping;
    this.emptyLayout = emptyLayout;
    this.main = main;
    this.mainAppBarLayout = mainAppBarLayout;
    this.rvUpsellSwatches = rvUpsellSwatches;
    this.toolbar = toolbar;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller then adds getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityUpsellSwatchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpsellSwatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent set to true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_upsell_swatches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpsellSwatchesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      // Lookups stop at the first missing view, so the order here decides which ID the exception
      // names when several are absent.
      id = R.id.btnContinueShopping;
      AppCompatButton btnContinueShopping = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueShopping == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The cast comes after two lookups. A root that is not a CoordinatorLayout is only detected
      // once btnContinueShopping and empty_layout have been found.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_upsell_swatches;
      RecyclerView rvUpsellSwatches = ViewBindings.findChildViewById(rootView, id);
      if (rvUpsellSwatches == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      // The type is inferred from the assignment, so a non-TextView under tv_empty_title throws
      // ClassCastException instead of returning null.
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      return new ActivityUpsellSwatchesBinding((CoordinatorLayout) rootView, btnContinueShopping,
          emptyLayout, main, mainAppBarLayout, rvUpsellSwatches, toolbar, tvEmptyTitle);
    }
    // The ID of the failed lookup is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
