/*
 * Binds the product-customizer dialog layout, a ConstraintLayout root with a save button, a
 * RecyclerView, a ShapeableImageView and a title TextView. The inflate overloads create the view
 * tree and always finish in bind. bind resolves the four children by id in the order save button,
 * list, image, title. It returns a binding whose final fields point at those views. If one is
 * absent, bind throws a NullPointerException naming that id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.almebex.shopaccinostorelib.R;

public final class DialogProductCustomizerWithTextImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * The RecyclerView comes back exactly as inflated; nothing here configures it.
   */
  @NonNull
  public final RecyclerView rvProductCustomizerDropdownTextWithImage;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final TextView tvTitle;

  private DialogProductCustomizerWithTextImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave,
      @NonNull RecyclerView rvProductCustomizerDropdownTextWithImage,
      @NonNull ShapeableImageView shapeableImageView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rvProductCustomizerDropdownTextWithImage = rvProductCustomizerDropdownTextWithImage;
    this.shapeableImageView = shapeableImageView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductCustomizerWithTextImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductCustomizerWithTextImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, with the parent used only for layout
    // params.
    View root = inflater.inflate(R.layout.dialog_product_customizer_with_text_image, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductCustomizerWithTextImageBinding bind(@NonNull View rootView) {
    // After each assignment, a failed lookup breaks with this id still naming the missing child.
    int id;
    missingId: {
      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rv_product_customizer_dropdown_text_with_image;
      // Searches the root's descendants for this id; null means the layout has no such child, and
      // the block is left.
      RecyclerView rvProductCustomizerDropdownTextWithImage = ViewBindings.findChildViewById(rootView, id);
      if (rvProductCustomizerDropdownTextWithImage == null) {
        break missingId;
      }

      id = R.id.shapeableImageView;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here instead of the missing-view exception.
      return new DialogProductCustomizerWithTextImageBinding((ConstraintLayout) rootView, btnSave,
          rvProductCustomizerDropdownTextWithImage, shapeableImageView, tvTitle);
    }
    // Reached only through a break; for example, a missing title leaves id at R.id.tv_title, whose
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
