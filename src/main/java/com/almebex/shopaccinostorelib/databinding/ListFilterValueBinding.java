/*
 * Binds a list_filter_value row: a ConstraintLayout root holding a CheckBox, a RelativeLayout
 * named colorLayout and a name TextView. inflate builds the row from list_filter_value and passes
 * it to bind. bind resolves the three children in order and throws a NullPointerException naming
 * the first absent one. The root is reachable only through getRoot.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ListFilterValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RelativeLayout colorLayout;

  @NonNull
  public final TextView txtName;

  private ListFilterValueBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull RelativeLayout colorLayout, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.colorLayout = colorLayout;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFilterValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFilterValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself, which bind's ConstraintLayout cast needs.
    View root = inflater.inflate(R.layout.list_filter_value, parent, false);
    if (attachToParent) {
      // Needs a non-null parent here; attaching is done after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFilterValueBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The order checkbox, colorLayout, txtName decides which id is reported when several are
      // missing.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.colorLayout;
      RelativeLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all lookups, so a wrong root type
      // throws ClassCastException only when every child exists.
      return new ListFilterValueBinding((ConstraintLayout) rootView, checkbox, colorLayout,
          txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
