/*
 * Holds typed references into the list_reason layout so callers reach its views without repeated
 * lookups. Both inflate overloads end in bind, which casts the root to RelativeLayout, finds
 * txtName under it and passes both to the private constructor. getRoot and layout_2 then return
 * the same RelativeLayout. If txtName is absent, bind throws instead of returning a partial
 * holder.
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

public final class ListReasonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final TextView txtName;

  private ListReasonBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout_2,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs, while parent
    // still supplies layout params. Attaching is then done here, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReasonBinding bind(@NonNull View rootView) {
    RelativeLayout layout = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new ListReasonBinding((RelativeLayout) rootView, layout, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
