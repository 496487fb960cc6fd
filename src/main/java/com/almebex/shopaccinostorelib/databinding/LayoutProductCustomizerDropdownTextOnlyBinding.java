/*
 * Wraps a ConstraintLayout row that shows a single MaterialTextView for dropdown option text.
 * inflate creates the view tree and delegates to bind, which finds the text view by id and either
 * builds the binding or throws a NullPointerException naming the missing id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class LayoutProductCustomizerDropdownTextOnlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView productCustomizerDropdownOptionValues;

  private LayoutProductCustomizerDropdownTextOnlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView productCustomizerDropdownOptionValues) {
    this.rootView = rootView;
    this.productCustomizerDropdownOptionValues = productCustomizerDropdownOptionValues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout object that bind received.
    return rootView;
  }

  @NonNull
  public static LayoutProductCustomizerDropdownTextOnlyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductCustomizerDropdownTextOnlyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is given the parent only for layout parameters, and attaching is done by hand. This
    // keeps the returned view the inflated root itself, rather than the parent that inflate
    // returns when it attaches.
    View root = inflater.inflate(R.layout.layout_product_customizer_dropdown_text_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductCustomizerDropdownTextOnlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.product_customizer_dropdown_option_values;
      MaterialTextView productCustomizerDropdownOptionValues = ViewBindings.findChildViewById(rootView, id);
      // A null here means the layout has no child with this id. The block is exited, and the
      // shared error path below reports it.
      if (productCustomizerDropdownOptionValues == null) {
        break missingId;
      }

      return new LayoutProductCustomizerDropdownTextOnlyBinding((ConstraintLayout) rootView,
          productCustomizerDropdownOptionValues);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
