/*
 * Holds typed references to the views of the voice_search_request_permission_layout layout. These
 * are a ConstraintLayout root, an AppCompatButton, two ShapeableImageViews, three
 * MaterialTextViews and a LottieAnimationView. inflate builds the layout and passes its root to
 * bind, which looks up each of the seven children by id in order. A binding is returned only when
 * all seven are found, so every public field is non-null. The first missing id aborts with a
 * NullPointerException that names it.
 */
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class VoiceSearchRequestPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGenerateOTP;

  @NonNull
  public final ShapeableImageView close;

  @NonNull
  public final MaterialTextView descriptionTextOne;

  @NonNull
  public final MaterialTextView descriptionTextTwo;

  @NonNull
  public final ShapeableImageView ivMic;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Private, so every instance comes from bind with all seven views already resolved.
   */
  private VoiceSearchRequestPermissionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGenerateOTP, @NonNull ShapeableImageView close,
      @NonNull MaterialTextView descriptionTextOne, @NonNull MaterialTextView descriptionTextTwo,
      @NonNull ShapeableImageView ivMic, @NonNull LottieAnimationView lottieView,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.btnGenerateOTP = btnGenerateOTP;
    this.close = close;
    this.descriptionTextOne = descriptionTextOne;
    this.descriptionTextTwo = descriptionTextTwo;
    this.ivMic = ivMic;
    this.lottieView = lottieView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceSearchRequestPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceSearchRequestPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout root for bind. Attaching to
    // parent, if requested, is done separately.
    View root = inflater.inflate(R.layout.voice_search_request_permission_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceSearchRequestPermissionLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so its value after a break identifies the view that was
    // not found.
    int id;
    missingId: {
      // The checks run in this order: btnGenerateOTP, close, description_text_one,
      // description_text_two, iv_mic, lottieView, titleText. If close and lottieView were both
      // absent, only close would be reported, because the first null breaks out.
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

      id = R.id.description_text_two;
      MaterialTextView descriptionTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextTwo == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ShapeableImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of a different type throws a
      // ClassCastException instead of the missing-view exception.
      return new VoiceSearchRequestPermissionLayoutBinding((ConstraintLayout) rootView,
          btnGenerateOTP, close, descriptionTextOne, descriptionTextTwo, ivMic, lottieView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
