/*
 * Binds a list_colors row whose root is a CardView, looking up its color layout, thumbnail image
 * and color-name text by id. Both inflate overloads end in bind. bind fails with a
 * NullPointerException that names the first absent child. The root serves both as getRoot and as
 * the cardView field.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ListColorsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up: bind assigns the root here, so cardView and getRoot() are the same CardView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final TextView txtColorName;

  private ListColorsBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LinearLayout colorLayout, @NonNull ImageView imgThumb,
      @NonNull TextView txtColorName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.colorLayout = colorLayout;
    this.imgThumb = imgThumb;
    this.txtColorName = txtColorName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListColorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListColorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the CardView itself, which bind casts;
    // attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_colors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListColorsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView fails here with
      // ClassCastException before any missing-child check runs.
      CardView cardView = (CardView) rootView;

      // The lookup order decides which id is reported when several are absent: colorLayout first,
      // then imgThumb, then txtColorName.
      id = R.id.colorLayout;
      LinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.imgThumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.txtColorName;
      TextView txtColorName = ViewBindings.findChildViewById(rootView, id);
      if (txtColorName == null) {
        break missingId;
      }

      return new ListColorsBinding((CardView) rootView, cardView, colorLayout, imgThumb,
          txtColorName);
    }
    // The missing id is turned into its resource name for the message, e.g. naming colorLayout
    // instead of printing its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
