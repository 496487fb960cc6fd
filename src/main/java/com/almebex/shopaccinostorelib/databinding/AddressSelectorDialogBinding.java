package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

/**
 * Binds the address_selector_dialog layout. Both buttons, the icon and the two texts are required,
 * so a layout without any of them cannot be bound.
 */
public final class AddressSelectorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnFar;

  @NonNull
  public final AppCompatButton btnNear;

  @NonNull
  public final ShapeableImageView ivLocation;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvTitle;

  private AddressSelectorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFar, @NonNull AppCompatButton btnNear,
      @NonNull ShapeableImageView ivLocation, @NonNull MaterialTextView tvDescription,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnFar = btnFar;
    this.btnNear = btnNear;
    this.ivLocation = ivLocation;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root keeps no parent-derived layout params. This suits dialogs
   * that set their own size.
   */
  @NonNull
  public static AddressSelectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSelectorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call, so the layout params can be resolved while the
    // add stays separate. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.address_selector_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. The NullPointerException names only the first missing id, so one
   * failure can hide later ones.
   */
  @NonNull
  public static AddressSelectorDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_far;
      AppCompatButton btnFar = ViewBindings.findChildViewById(rootView, id);
      if (btnFar == null) {
        break missingId;
      }

      id = R.id.btn_near;
      AppCompatButton btnNear = ViewBindings.findChildViewById(rootView, id);
      if (btnNear == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ShapeableImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.tv_description;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a ConstraintLayout passes every lookup and
      // then throws ClassCastException.
      return new AddressSelectorDialogBinding((ConstraintLayout) rootView, btnFar, btnNear,
          ivLocation, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
