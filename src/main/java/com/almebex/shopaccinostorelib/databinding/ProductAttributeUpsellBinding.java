/*
 * Binds the product_attribute_upsell layout, a CardView root with a RecyclerView and two
 * TextViews. inflate routes to bind, which searches recycler_view, txtDescription and txtHeading
 * in that order and builds the instance only if all three exist. Otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ProductAttributeUpsellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHeading;

  private ProductAttributeUpsellBinding(@NonNull CardView rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtDescription,
      @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.txtDescription = txtDescription;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductAttributeUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductAttributeUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be resolved, while attachToRoot false keeps the
    // returned view the CardView that bind expects.
    View root = inflater.inflate(R.layout.product_attribute_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductAttributeUpsellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same id is used by the player_menu binding; findChildViewById searches only under the
      // given root, so the two layouts do not clash.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      // The root cast assumes a CardView top element; any other type throws ClassCastException
      // after the lookups succeed.
      return new ProductAttributeUpsellBinding((CardView) rootView, recyclerView, txtDescription,
          txtHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
