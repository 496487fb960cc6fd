/*
 * Binds the shop-the-look section layout, a ConstraintLayout root holding a read-more text, an
 * inner ConstraintLayout, a RecyclerView and a heading. Either inflate overload builds the layout
 * and calls bind. bind looks up the four children in order and constructs the instance only when
 * all are found. Otherwise it throws with the first missing id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class ShopTheLookViewHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialTextView, so the view with id btn_read_more must be a MaterialTextView or a
   * subclass.
   */
  @NonNull
  public final MaterialTextView btnReadMore;

  /**
   * A separate child found by id inside the root, not the root itself, so it is a different object
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView rvShopTheLookChild;

  @NonNull
  public final TextView txtHeading;

  private ShopTheLookViewHolderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnReadMore, @NonNull ConstraintLayout mainLayout,
      @NonNull RecyclerView rvShopTheLookChild, @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.btnReadMore = btnReadMore;
    this.mainLayout = mainLayout;
    this.rvShopTheLookChild = rvShopTheLookChild;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopTheLookViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopTheLookViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout parameters. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.shop_the_look_view_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopTheLookViewHolderLayoutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Each failed check breaks out here with id naming the missing view. For example, if
    // main_layout is absent, the RecyclerView and heading are never searched.
    missingId: {
      id = R.id.btn_read_more;
      MaterialTextView btnReadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnReadMore == null) {
        break missingId;
      }

      id = R.id.main_layout;
      // Because findChildViewById searches only beneath the root, this succeeds only if a
      // descendant carries main_layout. The root having that id would not count.
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rv_shop_the_look_child;
      RecyclerView rvShopTheLookChild = ViewBindings.findChildViewById(rootView, id);
      if (rvShopTheLookChild == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a ConstraintLayout.
      return new ShopTheLookViewHolderLayoutBinding((ConstraintLayout) rootView, btnReadMore,
          mainLayout, rvShopTheLookChild, txtHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
