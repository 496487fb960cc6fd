/*
 * Inflates home_logos and binds four required children of its ConstraintLayout root: a
 * MaterialTextView button, a RecyclerView, a LinearLayout used for dots, and a heading TextView.
 * bind looks them up in a fixed order and reports the first missing one by resource name through a
 * NullPointerException. The root is stored both privately for getRoot and in the public rootView
 * field, so the two are the same view.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class HomeLogosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final MaterialTextView btnReadMore;

  @NonNull
  public final RecyclerView childRecyclerView;

  @NonNull
  public final LinearLayout dotsIndicator;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView txtHeading;

  /**
   * The argument order here must match the call at the end of bind. rootView and rootView2 are
   * always the same object.
   */
  private HomeLogosBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnReadMore, @NonNull RecyclerView childRecyclerView,
      @NonNull LinearLayout dotsIndicator, @NonNull ConstraintLayout rootView2,
      @NonNull TextView txtHeading) {
    this.rootView_ = rootView;
    this.btnReadMore = btnReadMore;
    this.childRecyclerView = childRecyclerView;
    this.dotsIndicator = dotsIndicator;
    this.rootView = rootView2;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static HomeLogosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLogosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching to it is a separate step that
    // happens just below.
    View root = inflater.inflate(R.layout.home_logos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLogosBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btn_read_more, child_recycler_view, dotsIndicator, then txtHeading. If
    // several are missing, only the first in this order appears in the error.
    missingId: {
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

      id = R.id.dotsIndicator;
      LinearLayout dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of the wrong type therefore throws
      // ClassCastException only after the first three children are found. If one of those is
      // missing, the NullPointerException from the missing-ID path comes first.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      id = R.id.txtHeading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      return new HomeLogosBinding((ConstraintLayout) rootView, btnReadMore, childRecyclerView,
          dotsIndicator, rootView2, txtHeading);
    }
    // This runs only after a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
