/*
 * Gives typed access to the item_listview_single layout, a LinearLayout row with one
 * alertTextView. inflate() builds the row and hands its root to bind(). bind() returns a binding
 * only if that text view is present.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ItemListviewSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTextView;

  private ItemListviewSingleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertTextView) {
    this.rootView = rootView;
    this.alertTextView = alertTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListviewSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, so bind() gets the row root rather than the
    // parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_listview_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewSingleBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block; the id is known directly when
    // building the error message.
    int id = R.id.alertTextView;
    TextView alertTextView = ViewBindings.findChildViewById(rootView, id);
    if (alertTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The row root must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemListviewSingleBinding((LinearLayout) rootView, alertTextView);
  }
}
