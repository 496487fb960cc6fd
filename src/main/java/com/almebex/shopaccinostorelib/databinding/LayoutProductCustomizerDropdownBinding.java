/*
 * Binds a dropdown layout whose ConstraintLayout root contains a nested container, a text input
 * layout with its edit text, and an error text view. bind checks the four children in a fixed
 * order and stops at the first one it cannot find, so the exception names only that first missing
 * id. The constructor is private, so instances come only from bind or from the inflate methods
 * that call it.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class LayoutProductCustomizerDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextInputEditText layoutProductCustomizerDropdownEt;

  @NonNull
  public final TextInputLayout layoutProductCustomizerDropdownTil;

  @NonNull
  public final MaterialTextView radioTitleError;

  private LayoutProductCustomizerDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextInputEditText layoutProductCustomizerDropdownEt,
      @NonNull TextInputLayout layoutProductCustomizerDropdownTil,
      @NonNull MaterialTextView radioTitleError) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.layoutProductCustomizerDropdownEt = layoutProductCustomizerDropdownEt;
    this.layoutProductCustomizerDropdownTil = layoutProductCustomizerDropdownTil;
    this.radioTitleError = radioTitleError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductCustomizerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and the result
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductCustomizerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_customizer_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductCustomizerDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id in id. If the search returns null, the later
      // getResourceName call reports this exact view.
      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.layout_product_customizer_dropdown_et;
      TextInputEditText layoutProductCustomizerDropdownEt = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductCustomizerDropdownEt == null) {
        break missingId;
      }

      id = R.id.layout_product_customizer_dropdown_til;
      TextInputLayout layoutProductCustomizerDropdownTil = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductCustomizerDropdownTil == null) {
        break missingId;
      }

      id = R.id.radio_title_error;
      MaterialTextView radioTitleError = ViewBindings.findChildViewById(rootView, id);
      if (radioTitleError == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check. Binding a view whose root is another
      // type fails with ClassCastException, after all four children have been found.
      return new LayoutProductCustomizerDropdownBinding((ConstraintLayout) rootView, clMain,
          layoutProductCustomizerDropdownEt, layoutProductCustomizerDropdownTil, radioTitleError);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
