/*
 * Gives typed access to the views of the list_product_detail_section layout, so callers need not
 * look up ids again. Both inflate overloads build the layout and pass its root to bind. Code that
 * already has an inflated root can call bind directly. bind resolves seven required child views in
 * a fixed order and stops at the first one it cannot find. A finished binding exposes only the
 * root CardView and final view fields, so it holds no state that changes after construction.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ListProductDetailSectionBinding implements ViewBinding {
  /**
   * The card returned by getRoot. It is not looked up by id; bind casts the view it receives.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final ImageView playVideo;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtHeading;

  private ListProductDetailSectionBinding(@NonNull CardView rootView, @NonNull Button btnPreview,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView imgExpand,
      @NonNull RelativeLayout layoutHeader, @NonNull ImageView playVideo,
      @NonNull TextView txtContent, @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.contentLayout = contentLayout;
    this.imgExpand = imgExpand;
    this.layoutHeader = layoutHeader;
    this.playVideo = playVideo;
    this.txtContent = txtContent;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProductDetailSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML layout attributes of the root are not turned into LayoutParams,
    // so the caller must size the view when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProductDetailSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs. The parent here only supplies LayoutParams.
    View root = inflater.inflate(R.layout.list_product_detail_section, parent, false);
    if (attachToParent) {
      // The view is attached only after inflation. Calling with attachToParent true and a null
      // parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProductDetailSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming exactly the view that was
    // missing. Example: if btnPreview is found but contentLayout is absent, id equals
    // R.id.contentLayout when control reaches the throw.
    missingId: {
      id = R.id.btnPreview;
      Button btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imgExpand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.playVideo;
      ImageView playVideo = ViewBindings.findChildViewById(rootView, id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root that is not a CardView fails
      // here with ClassCastException, not with the missing-id error.
      return new ListProductDetailSectionBinding((CardView) rootView, btnPreview, contentLayout,
          imgExpand, layoutHeader, playVideo, txtContent, txtHeading);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
