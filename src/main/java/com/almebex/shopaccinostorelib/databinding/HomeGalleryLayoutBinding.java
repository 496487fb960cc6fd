/*
 * Holds typed references to the views of a home gallery card: a heading, an AppCompatButton for
 * read-more, a child RecyclerView and a dots row under a CardView root. The inflate overloads turn
 * the layout resource into a tree and delegate to bind. bind looks up each child by id and throws,
 * naming the first one missing.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class HomeGalleryLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * An AppCompatButton here, while other holders type btnReadMore as MaterialTextView, so code
   * shared between them cannot treat the field as one type.
   */
  @NonNull
  public final AppCompatButton btnReadMore;

  @NonNull
  public final RecyclerView childRecyclerView;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final TextView txtHeading;

  private HomeGalleryLayoutBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnReadMore, @NonNull RecyclerView childRecyclerView,
      @NonNull LinearLayout dotsLayout, @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.btnReadMore = btnReadMore;
    this.childRecyclerView = childRecyclerView;
    this.dotsLayout = dotsLayout;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so bind receives the card rather than the parent; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.home_gallery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGalleryLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The checks follow btn_read_more, child_recycler_view, dotsLayout, txtHeading, and the
      // first null stops the block.
      id = R.id.btn_read_more;
      AppCompatButton btnReadMore = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.txtHeading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      // Reached only with all four children found; a root other than a CardView throws
      // ClassCastException here.
      return new HomeGalleryLayoutBinding((CardView) rootView, btnReadMore, childRecyclerView,
          dotsLayout, txtHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
