/*
 * Binds a list_filter_group row: a RelativeLayout root holding one TextView, txtOption. bind casts
 * the root, looks up txtOption by id and throws a NullPointerException naming it if it is absent.
 * Both inflate overloads inflate list_filter_group and then call bind.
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

public final class ListFilterGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, so main and getRoot() return one object.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView txtOption;

  private ListFilterGroupBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout main,
      @NonNull TextView txtOption) {
    this.rootView = rootView;
    this.main = main;
    this.txtOption = txtOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_filter_group, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the inflater was told not to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFilterGroupBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; with only one lookup, a failure always reports txtOption.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a RelativeLayout throws ClassCastException
      // before the lookup runs.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.txtOption;
      TextView txtOption = ViewBindings.findChildViewById(rootView, id);
      if (txtOption == null) {
        break missingId;
      }

      return new ListFilterGroupBinding((RelativeLayout) rootView, main, txtOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
