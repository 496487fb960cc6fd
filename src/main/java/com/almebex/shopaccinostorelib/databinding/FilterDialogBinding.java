/*
 * Binds the views of the filter_dialog layout, an image container, an icon, a title and two text
 * buttons, to typed public fields. The inflate overloads build the view tree and pass its root to
 * bind. Bind looks up each required child by id and creates the binding only when all eight are
 * found. Otherwise it throws, naming the first id it could not find.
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

public final class FilterDialogBinding implements ViewBinding {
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
  public final TextView titleText;

  @NonNull
  public final TextView updateButton;

  @NonNull
  public final TextView updateLaterButton;

  private FilterDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clImage,
      @NonNull ConstraintLayout clUpdate, @NonNull Guideline guidelineBegin,
      @NonNull Guideline guidelineEnd, @NonNull ShapeableImageView ivAppIcon,
      @NonNull TextView titleText, @NonNull TextView updateButton,
      @NonNull TextView updateLaterButton) {
    this.rootView = rootView;
    this.clImage = clImage;
    this.clUpdate = clUpdate;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.ivAppIcon = ivAppIcon;
    this.titleText = titleText;
    this.updateButton = updateButton;
    this.updateLaterButton = updateLaterButton;
  }

  /**
   * Returns the inflated top-level layout itself, as opposed to one of the child fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached, and any layout attributes on the layout's root
    // element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added by hand below, so the result always
    // wraps the layout's own root. Passing a non-null parent still lets suitable layout params be
    // built. Passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this labeled block to the throwing code below, skipping
    // construction entirely. For example, if cl_image is found but cl_update is not, id holds
    // R.id.cl_update when the block exits.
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

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.updateButton;
      TextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.updateLaterButton;
      TextView updateLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (updateLaterButton == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; binding any other view type
      // throws ClassCastException here.
      return new FilterDialogBinding((ConstraintLayout) rootView, clImage, clUpdate,
          guidelineBegin, guidelineEnd, ivAppIcon, titleText, updateButton, updateLaterButton);
    }
    // getResourceName returns the full "package:type/entry" form of the id, which makes the
    // missing view identifiable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
