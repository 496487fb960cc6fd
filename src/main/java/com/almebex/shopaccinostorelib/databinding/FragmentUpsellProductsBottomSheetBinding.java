/*
 * Holds typed references to the views of a bottom sheet listing upsell products: a continue
 * button, a title and a RecyclerView under a ConstraintLayout root. The inflate overloads build
 * the tree and delegate to bind, the only path to an instance. bind resolves each child by id in
 * turn and throws if one is absent.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class FragmentUpsellProductsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView upsellProductsRecyclerView;

  private FragmentUpsellProductsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull TextView tvTitle,
      @NonNull RecyclerView upsellProductsRecyclerView) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvTitle = tvTitle;
    this.upsellProductsRecyclerView = upsellProductsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpsellProductsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpsellProductsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is left to addView, so a true
    // flag with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_upsell_products_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpsellProductsBottomSheetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Checked in the order btn_continue, tv_title, upsell_products_recycler_view; the first
      // missing one ends the block and is the only id reported.
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.upsell_products_recycler_view;
      RecyclerView upsellProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (upsellProductsRecyclerView == null) {
        break missingId;
      }

      // The root cast comes last, so it is reached only with all three children non-null.
      return new FragmentUpsellProductsBottomSheetBinding((ConstraintLayout) rootView, btnContinue,
          tvTitle, upsellProductsRecyclerView);
    }
    // id was updated before each lookup, so it names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
