/*
 * Binds a layout whose whole content is a single RadioButton, so the root and the radioButton
 * field are the same view. Unlike the sibling bindings, bind does no id lookup; it only checks for
 * null and casts.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.almebex.shopaccinostorelib.R;

public final class LayoutProductCustomizerRadioItemsBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton radioButton;

  private LayoutProductCustomizerRadioItemsBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductCustomizerRadioItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductCustomizerRadioItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_customizer_radio_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductCustomizerRadioItemsBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException with the message
    // rootView, even though the parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast fails with ClassCastException if the inflated root is not a RadioButton. Both
    // constructor arguments then receive this one object.
    RadioButton radioButton = (RadioButton) rootView;

    return new LayoutProductCustomizerRadioItemsBinding((RadioButton) rootView, radioButton);
  }
}
