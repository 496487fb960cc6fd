/*
 * Holds typed references to the views of the update_dialog_layout layout: a ConstraintLayout root
 * with two inner ConstraintLayouts, two guidelines, an app icon image and four TextViews. Callers
 * either use inflate, which inflates the layout and hands the root to bind, or call bind on a view
 * inflated elsewhere. bind resolves every child by id in a fixed order. It either returns a fully
 * populated binding or throws naming the first id it could not find, so every public field is
 * non-null once an instance exists.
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

public final class UpdateDialogLayoutBinding implements ViewBinding {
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
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView updateButton;

  @NonNull
  public final TextView updateLaterButton;

  /**
   * Private, so instances come only from bind, which passes only views it has already found in the
   * layout.
   */
  private UpdateDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImage, @NonNull ConstraintLayout clUpdate,
      @NonNull Guideline guidelineBegin, @NonNull Guideline guidelineEnd,
      @NonNull ShapeableImageView ivAppIcon, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull TextView updateButton,
      @NonNull TextView updateLaterButton) {
    this.rootView = rootView;
    this.clImage = clImage;
    this.clUpdate = clUpdate;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.ivAppIcon = ivAppIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.updateButton = updateButton;
    this.updateLaterButton = updateLaterButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root is attached to nothing and its layout
    // attributes are not turned into parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams for that
    // parent type. attachToRoot stays false and attaching is done separately below, so bind
    // receives the inflated root and not the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.update_dialog_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it identifies the view
    // that was missing.
    int id;
    // Each lookup breaks out of this labelled block on its first null, and the code after the
    // block runs only in that case. For example, if cl_update is absent, cl_image is found, id is
    // then set to R.id.cl_update, and the exception names that resource.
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

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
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

      // The root itself is cast, so a layout whose top-level view is not a ConstraintLayout fails
      // here with a ClassCastException instead of the missing-id exception.
      return new UpdateDialogLayoutBinding((ConstraintLayout) rootView, clImage, clUpdate,
          guidelineBegin, guidelineEnd, ivAppIcon, subtitleText, titleText, updateButton,
          updateLaterButton);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
