/*
 * Holds typed references to the views of a home custom-content card: heading, description, a
 * read-more text button and an inner ConstraintLayout under a CardView root. inflate builds the
 * tree and calls bind, which finds each child by id and throws naming the first one absent. Unlike
 * the other holders, the private root is the card while the public rootView is the inner layout.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class HomeCustomContentLayoutBinding implements ViewBinding {
  /**
   * The CardView returned by getRoot; bind gets it by casting the view it receives.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final MaterialTextView btnReadMore;

  /**
   * Not the root: this is the child found by root_view, so callers wanting the top view must use
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHeading;

  private HomeCustomContentLayoutBinding(@NonNull CardView root,
      @NonNull MaterialTextView btnReadMore, @NonNull ConstraintLayout rootView,
      @NonNull TextView txtDescription, @NonNull TextView txtHeading) {
    this.root = root;
    this.btnReadMore = btnReadMore;
    this.rootView = rootView;
    this.txtDescription = txtDescription;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static HomeCustomContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCustomContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the card as the returned view; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_custom_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCustomContentLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_read_more;
      MaterialTextView btnReadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnReadMore == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootViewLayout locally because the parameter rootView already holds the whole tree.
      ConstraintLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      // The argument order maps the cast card to root and the looked-up layout to the public
      // rootView field.
      return new HomeCustomContentLayoutBinding((CardView) rootView, btnReadMore, rootViewLayout,
          txtDescription, txtHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
