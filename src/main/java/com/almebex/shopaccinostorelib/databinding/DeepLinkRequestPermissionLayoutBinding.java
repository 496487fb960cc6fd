/*
 * Inflates the deep link permission layout and exposes its ConstraintLayout root with seven
 * required children: a button, two ShapeableImageViews, three MaterialTextViews and a
 * LinearLayout. Work flows one way: inflate builds the tree from
 * R.layout.deep_link_request_permission_layout, adds it to a parent only if asked, then bind
 * resolves each child in turn and passes them all to the private constructor. The first child that
 * bind cannot find ends the lookup and raises a NullPointerException carrying that child's
 * resource name, so a returned object has every field set.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class DeepLinkRequestPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGenerateOTP;

  @NonNull
  public final ShapeableImageView close;

  @NonNull
  public final MaterialTextView descriptionTextOne;

  @NonNull
  public final MaterialTextView descriptionTextThree;

  /**
   * Although named like its two neighbours, this field is a LinearLayout and has no setText,
   * unlike descriptionTextOne and descriptionTextThree.
   */
  @NonNull
  public final LinearLayout descriptionTextTwo;

  @NonNull
  public final ShapeableImageView ivMic;

  @NonNull
  public final MaterialTextView titleText;

  private DeepLinkRequestPermissionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGenerateOTP, @NonNull ShapeableImageView close,
      @NonNull MaterialTextView descriptionTextOne, @NonNull MaterialTextView descriptionTextThree,
      @NonNull LinearLayout descriptionTextTwo, @NonNull ShapeableImageView ivMic,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.btnGenerateOTP = btnGenerateOTP;
    this.close = close;
    this.descriptionTextOne = descriptionTextOne;
    this.descriptionTextThree = descriptionTextThree;
    this.descriptionTextTwo = descriptionTextTwo;
    this.ivMic = ivMic;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepLinkRequestPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepLinkRequestPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout root instead of the parent; the parent,
    // when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.deep_link_request_permission_layout, parent, false);
    if (attachToParent) {
      // Reaching addView with attachToParent true and a null parent throws, so callers that attach
      // must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepLinkRequestPermissionLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The first missing child decides the error; for example, with both close and iv_mic absent,
    // only close is reported, because the block exits there and iv_mic is never searched.
    missingId: {
      id = R.id.btnGenerateOTP;
      AppCompatButton btnGenerateOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateOTP == null) {
        break missingId;
      }

      id = R.id.close;
      ShapeableImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description_text_one;
      MaterialTextView descriptionTextOne = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextOne == null) {
        break missingId;
      }

      id = R.id.description_text_three;
      MaterialTextView descriptionTextThree = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextThree == null) {
        break missingId;
      }

      id = R.id.description_text_two;
      LinearLayout descriptionTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextTwo == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ShapeableImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root here means a layout root of another type throws ClassCastException even
      // after all seven children were found.
      return new DeepLinkRequestPermissionLayoutBinding((ConstraintLayout) rootView, btnGenerateOTP,
          close, descriptionTextOne, descriptionTextThree, descriptionTextTwo, ivMic, titleText);
    }
    // getResourceName expands the int id held in id into the resource's full name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
