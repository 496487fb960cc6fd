/*
 * Binds the product_summery_description layout: a CardView root holding two TextViews and an
 * AdvancedWebView from this library's own package, stored in a field named txtSummery. bind looks
 * up the three children in order and throws a NullPointerException naming the first absent id, so
 * callers get either a complete binding or an exception.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;

public final class ProductSummeryDescriptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHeading;

  /**
   * Named like the TextView fields but declared as AdvancedWebView, so code using it must go
   * through that class's methods.
   */
  @NonNull
  public final AdvancedWebView txtSummery;

  private ProductSummeryDescriptionBinding(@NonNull CardView rootView,
      @NonNull TextView txtDescription, @NonNull TextView txtHeading,
      @NonNull AdvancedWebView txtSummery) {
    this.rootView = rootView;
    this.txtDescription = txtDescription;
    this.txtHeading = txtHeading;
    this.txtSummery = txtSummery;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSummeryDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSummeryDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_summery_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSummeryDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.txtSummery;
      // If a view with id txtSummery exists but is not an AdvancedWebView, the cast implied by the
      // generic lookup throws ClassCastException before the null check is reached.
      AdvancedWebView txtSummery = ViewBindings.findChildViewById(rootView, id);
      if (txtSummery == null) {
        break missingId;
      }

      return new ProductSummeryDescriptionBinding((CardView) rootView, txtDescription, txtHeading,
          txtSummery);
    }
    // Reached only through a break, when id names the lookup that returned null; for example, it
    // is R.id.txtHeading when txtDescription was found but txtHeading was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
