/*
 * Binds document_upload_item_two, a RelativeLayout row with a radio button, a heading TextView and
 * a description TextView. Both inflate overloads finish in bind, which finds the three children by
 * ID. It returns a binding only if all of them exist and otherwise throws a NullPointerException
 * naming the first missing ID.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class DocumentUploadItemTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton documentUploadOptionRadio;

  @NonNull
  public final TextView prescriptionUploadOptionDesc;

  @NonNull
  public final TextView prescriptionUploadOptionHeading;

  private DocumentUploadItemTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton documentUploadOptionRadio,
      @NonNull TextView prescriptionUploadOptionDesc,
      @NonNull TextView prescriptionUploadOptionHeading) {
    this.rootView = rootView;
    this.documentUploadOptionRadio = documentUploadOptionRadio;
    this.prescriptionUploadOptionDesc = prescriptionUploadOptionDesc;
    this.prescriptionUploadOptionHeading = prescriptionUploadOptionHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentUploadItemTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: a null parent means no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentUploadItemTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes layout params only. When asked, addView attaches the root before bind runs, so
    // callers get the same binding either way.
    View root = inflater.inflate(R.layout.document_upload_item_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentUploadItemTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error message: radio, then description, then heading, and the
      // first null among them decides which ID is reported.
      id = R.id.document_upload_option_radio;
      RadioButton documentUploadOptionRadio = ViewBindings.findChildViewById(rootView, id);
      if (documentUploadOptionRadio == null) {
        break missingId;
      }

      id = R.id.prescription_upload_option_desc;
      TextView prescriptionUploadOptionDesc = ViewBindings.findChildViewById(rootView, id);
      if (prescriptionUploadOptionDesc == null) {
        break missingId;
      }

      id = R.id.prescription_upload_option_heading;
      TextView prescriptionUploadOptionHeading = ViewBindings.findChildViewById(rootView, id);
      if (prescriptionUploadOptionHeading == null) {
        break missingId;
      }

      // The root is cast after the lookups, so it must be a RelativeLayout or this line throws
      // ClassCastException.
      return new DocumentUploadItemTwoBinding((RelativeLayout) rootView,
          documentUploadOptionRadio, prescriptionUploadOptionDesc,
          prescriptionUploadOptionHeading);
    }
    // getResourceName renders id as package:id/name. For example, the message ends in
    // id/prescription_upload_option_desc when that TextView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
