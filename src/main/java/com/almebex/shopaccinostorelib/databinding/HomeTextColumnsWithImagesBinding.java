/*
 * Inflates home_text_columns_with_images and binds a RecyclerView plus two TextViews, a
 * description and a heading, under a ConstraintLayout root. bind checks the children in order and
 * throws a NullPointerException naming the first missing ID. The root is stored privately for
 * getRoot and publicly as rootView, and both are the same view.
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

public final class HomeTextColumnsWithImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvImageWitText;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView txtHeading;

  /**
   * rootView and rootView2 are always the same instance, passed in by bind.
   */
  private HomeTextColumnsWithImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootView2, @NonNull RecyclerView rvImageWitText,
      @NonNull TextView textDescription, @NonNull TextView txtHeading) {
    this.rootView_ = rootView;
    this.rootView = rootView2;
    this.rvImageWitText = rvImageWitText;
    this.textDescription = textDescription;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static HomeTextColumnsWithImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTextColumnsWithImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at inflation, because attach is false. It is
    // added to the parent below when attachToParent is true.
    View root = inflater.inflate(R.layout.home_text_columns_with_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTextColumnsWithImagesBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a wrong root type fails before the children are
    // checked.
    ConstraintLayout rootView2 = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // R.id.rv_image_wit_text is the same ID constant that HomeImageWithTextBinding uses. The
      // lookup only searches inside this layout's root, so the two do not clash.
      id = R.id.rv_image_wit_text;
      RecyclerView rvImageWitText = ViewBindings.findChildViewById(rootView, id);
      if (rvImageWitText == null) {
        break missingId;
      }

      // The check order is rv_image_wit_text, textDescription, then txtHeading. Example: if only
      // textDescription and txtHeading are missing, id is R.id.textDescription when the block is
      // left.
      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      return new HomeTextColumnsWithImagesBinding((ConstraintLayout) rootView, rootView2,
          rvImageWitText, textDescription, txtHeading);
    }
    // This runs only after a break, and the message reports the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
