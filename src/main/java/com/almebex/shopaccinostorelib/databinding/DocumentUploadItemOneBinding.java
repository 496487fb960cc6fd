/*
 * Binds document_upload_item_one, a RelativeLayout row holding a browse button, a preview image, a
 * radio button, a heading layout, heading text and a selected-file-name text. inflate creates the
 * row and forwards it to bind, which resolves six children by ID in a fixed order and reuses the
 * root as optionOneLayout. The binding is returned only when all six lookups succeed; otherwise a
 * NullPointerException names the first missing ID.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class DocumentUploadItemOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button browseDocumentBtn;

  @NonNull
  public final ImageView documentPreviewImage;

  @NonNull
  public final RadioButton documentUploadOptionRadio;

  /**
   * A separate RelativeLayout child found under heading_layout, distinct from the root
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout headingLayout;

  /**
   * This is not a child lookup: bind stores the root RelativeLayout here, so it is the same view
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout optionOneLayout;

  @NonNull
  public final TextView prescriptionUploadOptionHeading;

  @NonNull
  public final TextView selectedFileNameTv;

  private DocumentUploadItemOneBinding(@NonNull RelativeLayout rootView,
      @NonNull Button browseDocumentBtn, @NonNull ImageView documentPreviewImage,
      @NonNull RadioButton documentUploadOptionRadio, @NonNull RelativeLayout headingLayout,
      @NonNull RelativeLayout optionOneLayout,
      @NonNull TextView prescriptionUploadOptionHeading,
      @NonNull TextView selectedFileNameTv) {
    this.rootView = rootView;
    this.browseDocumentBtn = browseDocumentBtn;
    this.documentPreviewImage = documentPreviewImage;
    this.documentUploadOptionRadio = documentUploadOptionRadio;
    this.headingLayout = headingLayout;
    this.optionOneLayout = optionOneLayout;
    this.prescriptionUploadOptionHeading = prescriptionUploadOptionHeading;
    this.selectedFileNameTv = selectedFileNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentUploadItemOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentUploadItemOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent provide layout params without attaching; the
    // addView call below attaches the row only when attachToParent is true.
    View root = inflater.inflate(R.layout.document_upload_item_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentUploadItemOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: browse button, preview image, radio, heading layout, heading
      // text, file name. Each one assigns id first so the failure path can report it.
      id = R.id.browse_document_btn;
      Button browseDocumentBtn = ViewBindings.findChildViewById(rootView, id);
      if (browseDocumentBtn == null) {
        break missingId;
      }

      id = R.id.document_preview_image;
      ImageView documentPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (documentPreviewImage == null) {
        break missingId;
      }

      id = R.id.document_upload_option_radio;
      RadioButton documentUploadOptionRadio = ViewBindings.findChildViewById(rootView, id);
      if (documentUploadOptionRadio == null) {
        break missingId;
      }

      id = R.id.heading_layout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after the first four children were found.
      RelativeLayout optionOneLayout = (RelativeLayout) rootView;

      id = R.id.prescription_upload_option_heading;
      TextView prescriptionUploadOptionHeading = ViewBindings.findChildViewById(rootView, id);
      if (prescriptionUploadOptionHeading == null) {
        break missingId;
      }

      id = R.id.selected_file_name_tv;
      TextView selectedFileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedFileNameTv == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as optionOneLayout, so both fields
      // point to one view.
      return new DocumentUploadItemOneBinding((RelativeLayout) rootView, browseDocumentBtn,
          documentPreviewImage, documentUploadOptionRadio, headingLayout, optionOneLayout,
          prescriptionUploadOptionHeading, selectedFileNameTv);
    }
    // For example, if every view except selected_file_name_tv is found, id holds
    // R.id.selected_file_name_tv and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
