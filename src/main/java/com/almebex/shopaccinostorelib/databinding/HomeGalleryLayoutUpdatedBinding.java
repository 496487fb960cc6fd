/*
 * Holds typed references to the views of a gallery layout with a LinearLayout root, a heading, a
 * read-more text button, a child RecyclerView and a dots row. inflate builds the tree and
 * delegates to bind, which finds each child by id and throws naming the first absent one. The root
 * is also exposed as myrootview.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class HomeGalleryLayoutUpdatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView btnReadMore;

  @NonNull
  public final RecyclerView childRecyclerView;

  @NonNull
  public final LinearLayout dotsLayout;

  /**
   * The root itself under another name; bind sets it from a cast, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout myrootview;

  @NonNull
  public final TextView txtHeading;

  private HomeGalleryLayoutUpdatedBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView btnReadMore, @NonNull RecyclerView childRecyclerView,
      @NonNull LinearLayout dotsLayout, @NonNull LinearLayout myrootview,
      @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.btnReadMore = btnReadMore;
    this.childRecyclerView = childRecyclerView;
    this.dotsLayout = dotsLayout;
    this.myrootview = myrootview;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGalleryLayoutUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGalleryLayoutUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached so bind receives the inflated LinearLayout rather than the parent; attaching then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.home_gallery_layout_updated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGalleryLayoutUpdatedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Checked in order, so when several ids are absent only the earliest, starting at
      // btn_read_more, is reported.
      id = R.id.btn_read_more;
      MaterialTextView btnReadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnReadMore == null) {
        break missingId;
      }

      id = R.id.child_recycler_view;
      RecyclerView childRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childRecyclerView == null) {
        break missingId;
      }

      id = R.id.dotsLayout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      // Not looked up and never null-checked: the cast root serves as myrootview, so a root that
      // is not a LinearLayout throws ClassCastException here, before txtHeading is checked.
      LinearLayout myrootview = (LinearLayout) rootView;

      id = R.id.txtHeading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      return new HomeGalleryLayoutUpdatedBinding((LinearLayout) rootView, btnReadMore,
          childRecyclerView, dotsLayout, myrootview, txtHeading);
    }
    // Only a break reaches this, with id holding the failed lookup, shown as a package:type/name
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
