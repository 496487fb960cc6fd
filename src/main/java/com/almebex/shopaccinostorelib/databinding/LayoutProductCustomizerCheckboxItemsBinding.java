/*
 * Holds typed references to a ConstraintLayout row with one check box, so callers can reach that
 * check box without calling findViewById themselves. Both inflate methods end in bind, which looks
 * the check box up by its resource id and either returns the binding or throws.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class LayoutProductCustomizerCheckboxItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox layoutProductCustomizerCheckBox;

  private LayoutProductCustomizerCheckboxItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox layoutProductCustomizerCheckBox) {
    this.rootView = rootView;
    this.layoutProductCustomizerCheckBox = layoutProductCustomizerCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductCustomizerCheckboxItemsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductCustomizerCheckboxItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so the parent only supplies layout
    // parameters. Attaching is done by the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_product_customizer_checkbox_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductCustomizerCheckboxItemsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this labelled block with break. Control then falls through to the
    // error path, with id still holding the id that was not found.
    missingId: {
      id = R.id.layout_product_customizer_check_box;
      CheckBox layoutProductCustomizerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductCustomizerCheckBox == null) {
        break missingId;
      }

      return new LayoutProductCustomizerCheckboxItemsBinding((ConstraintLayout) rootView,
          layoutProductCustomizerCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
