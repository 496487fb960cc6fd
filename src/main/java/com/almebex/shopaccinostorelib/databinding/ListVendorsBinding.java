/*
 * Binds list_vendors, a layout whose root is itself an AppCompatButton. bind rejects a null view
 * and casts the root, publishing it both as btnVendor and through getRoot. With no child lookups
 * there is no missing-id path.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.almebex.shopaccinostorelib.R;

public final class ListVendorsBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  @NonNull
  public final AppCompatButton btnVendor;

  private ListVendorsBinding(@NonNull AppCompatButton rootView, @NonNull AppCompatButton btnVendor) {
    this.rootView = rootView;
    this.btnVendor = btnVendor;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ListVendorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListVendorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The button is inflated detached so bind gets the button itself; attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_vendors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListVendorsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // btnVendor and the root are one object; a root that is not an AppCompatButton throws
    // ClassCastException here.
    AppCompatButton btnVendor = (AppCompatButton) rootView;

    return new ListVendorsBinding((AppCompatButton) rootView, btnVendor);
  }
}
