/*
 * Holds typed references to the views of a bottom sheet with a searchable list: a close image, a
 * ListView, a SearchView and a title under a ConstraintLayout root. inflate creates the tree from
 * the layout resource and hands it to bind. bind checks every required child by id before building
 * the holder, and any miss ends in a NullPointerException naming that id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class FragmentSearchableListBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView close;

  @NonNull
  public final ListView listItems;

  @NonNull
  public final SearchView search;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Private, so instances come only from bind once close, listItems, search and titleText were all
   * found.
   */
  private FragmentSearchableListBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView close, @NonNull ListView listItems, @NonNull SearchView search,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.close = close;
    this.listItems = listItems;
    this.search = search;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchableListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchableListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's own root, which bind
    // needs; attaching is a separate addView that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_searchable_list_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchableListBottomSheetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The order of checks decides which id is reported: close is tried first, so a layout
      // missing every child names close.
      id = R.id.close;
      ShapeableImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.listItems;
      ListView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error.
      return new FragmentSearchableListBottomSheetBinding((ConstraintLayout) rootView, close,
          listItems, search, titleText);
    }
    // getResourceName gives the full package:type/name form rather than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
