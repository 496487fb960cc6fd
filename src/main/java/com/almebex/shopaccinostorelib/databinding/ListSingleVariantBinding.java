/*
 * Binds list_single_variant, whose RelativeLayout root is also published as singleLayout, plus one
 * txtOptionName text view. bind casts the root first, so a root of another type fails with
 * ClassCastException before any child lookup. It then searches for txtOptionName and either
 * constructs the binding or throws an exception naming the missing id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ListSingleVariantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout singleLayout;

  @NonNull
  public final TextView txtOptionName;

  private ListSingleVariantBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout singleLayout, @NonNull TextView txtOptionName) {
    this.rootView = rootView;
    this.singleLayout = singleLayout;
    this.txtOptionName = txtOptionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSingleVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSingleVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. With attachToParent true it must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.list_single_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSingleVariantBinding bind(@NonNull View rootView) {
    RelativeLayout singleLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.txtOptionName;
      TextView txtOptionName = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionName == null) {
        break missingId;
      }

      // rootView and singleLayout are the same object, so changes made through either field affect
      // the same view.
      return new ListSingleVariantBinding((RelativeLayout) rootView, singleLayout, txtOptionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
