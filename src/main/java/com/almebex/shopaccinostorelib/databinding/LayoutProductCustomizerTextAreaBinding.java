/*
 * Binds a text-area input made of a TextInputLayout wrapping a TextInputEditText inside a
 * ConstraintLayout root. bind must find both children, edit text first, before the binding exists.
 * A missing child aborts with a NullPointerException whose message carries that view's resource
 * name.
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
import com.almebex.shopaccinostorelib.R;

public final class LayoutProductCustomizerTextAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The editable field itself. The TextInputLayout below is its Material wrapper, where hint and
   * error display live.
   */
  @NonNull
  public final TextInputEditText inputProductCustomizerTiet;

  @NonNull
  public final TextInputLayout inputProductCustomizerTil;

  private LayoutProductCustomizerTextAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText inputProductCustomizerTiet,
      @NonNull TextInputLayout inputProductCustomizerTil) {
    this.rootView = rootView;
    this.inputProductCustomizerTiet = inputProductCustomizerTiet;
    this.inputProductCustomizerTil = inputProductCustomizerTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductCustomizerTextAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductCustomizerTextAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_customizer_text_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductCustomizerTextAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The edit text is checked before the layout that wraps it, so if both are missing the error
      // reports the edit text id.
      id = R.id.input_product_customizer_tiet;
      TextInputEditText inputProductCustomizerTiet = ViewBindings.findChildViewById(rootView, id);
      if (inputProductCustomizerTiet == null) {
        break missingId;
      }

      id = R.id.input_product_customizer_til;
      TextInputLayout inputProductCustomizerTil = ViewBindings.findChildViewById(rootView, id);
      if (inputProductCustomizerTil == null) {
        break missingId;
      }

      return new LayoutProductCustomizerTextAreaBinding((ConstraintLayout) rootView,
          inputProductCustomizerTiet, inputProductCustomizerTil);
    }
    // Resolving the name needs the root's Resources. An id those resources do not know would
    // itself raise an exception here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
