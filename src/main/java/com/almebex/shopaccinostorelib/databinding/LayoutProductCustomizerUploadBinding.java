/*
 * Binds an upload block: a ConstraintLayout root holding an image, a file name text, a title text
 * and an error text. bind first takes the root as the upload container. It then resolves the four
 * children in the order image, error, file name, title, and throws a NullPointerException naming
 * the first absent id. The clUpload field and getRoot therefore return the same object.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class LayoutProductCustomizerUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a separate child found by id.
   */
  @NonNull
  public final ConstraintLayout clUpload;

  @NonNull
  public final ShapeableImageView ivUpload;

  @NonNull
  public final MaterialTextView radioTitleError;

  @NonNull
  public final MaterialTextView tvUploadFileName;

  @NonNull
  public final MaterialTextView tvUploadTitle;

  private LayoutProductCustomizerUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUpload, @NonNull ShapeableImageView ivUpload,
      @NonNull MaterialTextView radioTitleError, @NonNull MaterialTextView tvUploadFileName,
      @NonNull MaterialTextView tvUploadTitle) {
    this.rootView = rootView;
    this.clUpload = clUpload;
    this.ivUpload = ivUpload;
    this.radioTitleError = radioTitleError;
    this.tvUploadFileName = tvUploadFileName;
    this.tvUploadTitle = tvUploadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductCustomizerUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductCustomizerUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_customizer_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductCustomizerUploadBinding bind(@NonNull View rootView) {
    // The root layout itself is the upload container.
    ConstraintLayout clUpload = (ConstraintLayout) rootView;

    // The root cast above runs before any lookup. A root of the wrong type therefore fails with
    // ClassCastException before a missing child could be reported.
    int id;
    missingId: {
      id = R.id.iv_upload;
      ShapeableImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.radio_title_error;
      MaterialTextView radioTitleError = ViewBindings.findChildViewById(rootView, id);
      if (radioTitleError == null) {
        break missingId;
      }

      // Example: with the image and error text present but tv_upload_file_name absent, the message
      // names tv_upload_file_name and the title is never searched.
      id = R.id.tv_upload_file_name;
      MaterialTextView tvUploadFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFileName == null) {
        break missingId;
      }

      id = R.id.tv_upload_title;
      MaterialTextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here. It is the same object as clUpload, so the binding's
      // root and container fields are identical.
      return new LayoutProductCustomizerUploadBinding((ConstraintLayout) rootView, clUpload, ivUpload,
          radioTitleError, tvUploadFileName, tvUploadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
