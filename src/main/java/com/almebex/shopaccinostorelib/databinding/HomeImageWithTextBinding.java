/*
 * Inflates home_image_with_text and binds its ConstraintLayout root plus two required children: a
 * RecyclerView and a heading TextView. The inflate overloads delegate to bind, which looks each
 * child up by ID and builds the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing ID. The root is kept in a private field for
 * getRoot and in the public rootView field, and both point to the same view.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class HomeImageWithTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvImageWitText;

  @NonNull
  public final TextView txtHeading;

  private HomeImageWithTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootView2, @NonNull RecyclerView rvImageWitText,
      @NonNull TextView txtHeading) {
    this.rootView_ = rootView;
    this.rootView = rootView2;
    this.rvImageWitText = rvImageWitText;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static HomeImageWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeImageWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_image_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeImageWithTextBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // even if every child ID is present.
    ConstraintLayout rootView2 = (ConstraintLayout) rootView;
    int id;
    // Each step stores its ID in id before searching, so when a break leaves the block, id still
    // names the view that was not found. Example: if rv_image_wit_text is found but txtHeading is
    // not, id holds R.id.txtHeading and the message reports that name.
    missingId: {
      id = R.id.rv_image_wit_text;
      // findChildViewById searches the root's descendants for the ID and returns null when no
      // descendant has it.
      RecyclerView rvImageWitText = ViewBindings.findChildViewById(rootView, id);
      if (rvImageWitText == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      return new HomeImageWithTextBinding((ConstraintLayout) rootView, rootView2, rvImageWitText,
          txtHeading);
    }
    // This line is only reached through a break. getResourceName turns the numeric ID into its
    // readable "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
