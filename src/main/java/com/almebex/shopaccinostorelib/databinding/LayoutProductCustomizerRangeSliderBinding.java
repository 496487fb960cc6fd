/*
 * Binds a range-slider block in a ConstraintLayout: a product image, a RangeSlider, a title text
 * view and an error text view. Callers either inflate it through one of the two inflate overloads
 * or bind an existing view, and both paths end in bind. bind resolves the four children in the
 * order image, error text, slider, title. The first lookup that returns null stops the sequence
 * with a NullPointerException naming that id, so later children are not searched.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class LayoutProductCustomizerRangeSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRangeSliderProductImage;

  @NonNull
  public final MaterialTextView radioTitleError;

  /**
   * The Material Components RangeSlider; this class sets no values or listeners on it.
   */
  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final MaterialTextView tvUploadTitle;

  private LayoutProductCustomizerRangeSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRangeSliderProductImage, @NonNull MaterialTextView radioTitleError,
      @NonNull RangeSlider rangeSlider, @NonNull MaterialTextView tvUploadTitle) {
    this.rootView = rootView;
    this.ivRangeSliderProductImage = ivRangeSliderProductImage;
    this.radioTitleError = radioTitleError;
    this.rangeSlider = rangeSlider;
    this.tvUploadTitle = tvUploadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductCustomizerRangeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductCustomizerRangeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_customizer_range_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductCustomizerRangeSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if the image and error text exist but the slider is missing, id ends as the
      // range_slider id and the message names that resource.
      id = R.id.iv_range_slider_product_image;
      ImageView ivRangeSliderProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRangeSliderProductImage == null) {
        break missingId;
      }

      id = R.id.radio_title_error;
      MaterialTextView radioTitleError = ViewBindings.findChildViewById(rootView, id);
      if (radioTitleError == null) {
        break missingId;
      }

      id = R.id.range_slider;
      RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.tv_upload_title;
      MaterialTextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTitle == null) {
        break missingId;
      }

      // All four children are non-null here, so only the root cast can still fail.
      return new LayoutProductCustomizerRangeSliderBinding((ConstraintLayout) rootView,
          ivRangeSliderProductImage, radioTitleError, rangeSlider, tvUploadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
