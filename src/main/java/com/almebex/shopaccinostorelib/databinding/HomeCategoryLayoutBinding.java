/*
 * Holds typed references to the views of a home category card: a heading, a read-more text button,
 * a child RecyclerView, a dots row and an inner ConstraintLayout under a CardView root. inflate
 * builds the tree and passes it to bind, which finds children by id and throws naming the first
 * absent one. The root appears twice, once through getRoot and once as mainCardView.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class HomeCategoryLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialTextView btnReadMore;

  @NonNull
  public final RecyclerView childRecyclerView;

  @NonNull
  public final LinearLayout dotsLayout;

  /**
   * Same object as the private root; bind assigns it by cast instead of by id lookup.
   */
  @NonNull
  public final CardView mainCardView;

  /**
   * Inner layout found by the root_layout id, distinct from the CardView returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView txtHeading;

  private HomeCategoryLayoutBinding(@NonNull CardView rootView,
      @NonNull MaterialTextView btnReadMore, @NonNull RecyclerView childRecyclerView,
      @NonNull LinearLayout dotsLayout, @NonNull CardView mainCardView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.btnReadMore = btnReadMore;
    this.childRecyclerView = childRecyclerView;
    this.dotsLayout = dotsLayout;
    this.mainCardView = mainCardView;
    this.rootLayout = rootLayout;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the card itself; attachToParent true then adds it,
    // which fails if parent is null.
    View root = inflater.inflate(R.layout.home_category_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCategoryLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // With several views absent, only the earliest in this sequence, starting at btn_read_more,
      // reaches the message.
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

      // The card gets no lookup or null check because it is the root passed in, so this step never
      // triggers the missing-view error. A root that is not a CardView throws ClassCastException
      // here, before root_layout is checked.
      CardView mainCardView = (CardView) rootView;

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      return new HomeCategoryLayoutBinding((CardView) rootView, btnReadMore, childRecyclerView,
          dotsLayout, mainCardView, rootLayout, txtHeading);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
