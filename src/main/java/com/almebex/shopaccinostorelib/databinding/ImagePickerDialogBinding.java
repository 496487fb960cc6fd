/*
 * Gives typed access to the views of the image_picker_dialog layout. Each inflate() overload
 * builds the view tree from that layout resource and passes its root to bind(). bind() looks up
 * each of the ten required children by id and either wraps them all in one binding or throws,
 * naming the first id it could not find. Callers take getRoot() as the view to display and use the
 * public final fields to reach individual views; these references never change after construction.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.almebex.shopaccinostorelib.R;

public final class ImagePickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ConstraintLayout clUpdate;

  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ShapeableImageView ivAppIcon;

  @NonNull
  public final ShapeableImageView ivClose;

  @NonNull
  public final TextView takePhoto;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView uploadFromGallery;

  @NonNull
  public final TextView uploadFromGallery1;

  /**
   * Private, so instances only come from bind(), which has already proved every argument non-null
   * before calling it; the constructor only stores the references.
   */
  private ImagePickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImage, @NonNull ConstraintLayout clUpdate,
      @NonNull Guideline guidelineBegin, @NonNull Guideline guidelineEnd,
      @NonNull ShapeableImageView ivAppIcon, @NonNull ShapeableImageView ivClose,
      @NonNull TextView takePhoto, @NonNull TextView titleText,
      @NonNull TextView uploadFromGallery, @NonNull TextView uploadFromGallery1) {
    this.rootView = rootView;
    this.clImage = clImage;
    this.clUpdate = clUpdate;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.ivAppIcon = ivAppIcon;
    this.ivClose = ivClose;
    this.takePhoto = takePhoto;
    this.titleText = titleText;
    this.uploadFromGallery = uploadFromGallery;
    this.uploadFromGallery1 = uploadFromGallery1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind() received, typed as the layout's root class so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static ImagePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to turn them into layout
    // params, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent build the root's layout
    // params while still returning the root itself; passing true would return parent instead, and
    // bind() would then search the wrong view. parent must be non-null whenever attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.image_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePickerDialogBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so any break out of the labelled block
    // leaves it pointing at the first view that was not found, in the order checked below.
    int id;
    missingId: {
      id = R.id.cl_image;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.cl_update;
      ConstraintLayout clUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clUpdate == null) {
        break missingId;
      }

      id = R.id.guideline_begin;
      Guideline guidelineBegin = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBegin == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ShapeableImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.take_photo;
      TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.upload_from_gallery;
      TextView uploadFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (uploadFromGallery == null) {
        break missingId;
      }

      id = R.id.upload_from_gallery_1;
      TextView uploadFromGallery1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadFromGallery1 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type fails here
      // with ClassCastException rather than with the missing-view error.
      return new ImagePickerDialogBinding((ConstraintLayout) rootView, clImage, clUpdate,
          guidelineBegin, guidelineEnd, ivAppIcon, ivClose, takePhoto, titleText,
          uploadFromGallery, uploadFromGallery1);
    }
    // getResourceName gives the id's full package:type/entry name. For example, if only take_photo
    // is absent, the message ends with that entry name under the id type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
