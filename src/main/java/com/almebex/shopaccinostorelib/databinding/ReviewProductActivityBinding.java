/*
 * Binds the review product screen layout, whose root is a CoordinatorLayout. It holds final
 * references to eighteen child views: the app bar and toolbar, product image and title, rating
 * bar, review title and description inputs, photo-adding frames, an image list and the text
 * labels. Either inflate overload builds the layout and calls bind. bind looks up each child in a
 * fixed order and stops at the first one that is absent. The constructor runs only after all
 * eighteen lookups succeed, so no field is ever null on a built instance.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.helper.CustomRatingBar;

public final class ReviewProductActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clReviewImagesAdded;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final MaterialDivider dividerProductHeader;

  @NonNull
  public final FrameLayout flAddMorePhotos;

  @NonNull
  public final FrameLayout flAddPhotos;

  @NonNull
  public final TextInputEditText inputReviewDescription;

  @NonNull
  public final TextInputEditText inputReviewTitle;

  @NonNull
  public final ImageView ivProductImage;

  /**
   * Typed as the project's own rating bar class, so the view with id product_rating_bar must be
   * that class or a subclass.
   */
  @NonNull
  public final CustomRatingBar productRatingBar;

  @NonNull
  public final RecyclerView rvReviewImages;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHowWouldYouLikeToRate;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvShareYourMedia;

  @NonNull
  public final TextView tvSubmitReview;

  @NonNull
  public final TextView tvTitleYourReview;

  @NonNull
  public final TextView tvWriteYourReview;

  /**
   * Parameters come in the same order as the fields. Several share a type: two MaterialDividers,
   * two FrameLayouts, two TextInputEditTexts and seven TextViews. Swapping any two of these in a
   * call would still compile but would bind the wrong views.
   */
  private ReviewProductActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout clReviewImagesAdded,
      @NonNull MaterialDivider divider, @NonNull MaterialDivider dividerProductHeader,
      @NonNull FrameLayout flAddMorePhotos, @NonNull FrameLayout flAddPhotos,
      @NonNull TextInputEditText inputReviewDescription,
      @NonNull TextInputEditText inputReviewTitle, @NonNull ImageView ivProductImage,
      @NonNull CustomRatingBar productRatingBar, @NonNull RecyclerView rvReviewImages,
      @NonNull Toolbar toolbar, @NonNull TextView tvHowWouldYouLikeToRate,
      @NonNull TextView tvProductTitle, @NonNull TextView tvShareYourMedia,
      @NonNull TextView tvSubmitReview, @NonNull TextView tvTitleYourReview,
      @NonNull TextView tvWriteYourReview) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clReviewImagesAdded = clReviewImagesAdded;
    this.divider = divider;
    this.dividerProductHeader = dividerProductHeader;
    this.flAddMorePhotos = flAddMorePhotos;
    this.flAddPhotos = flAddPhotos;
    this.inputReviewDescription = inputReviewDescription;
    this.inputReviewTitle = inputReviewTitle;
    this.ivProductImage = ivProductImage;
    this.productRatingBar = productRatingBar;
    this.rvReviewImages = rvReviewImages;
    this.toolbar = toolbar;
    this.tvHowWouldYouLikeToRate = tvHowWouldYouLikeToRate;
    this.tvProductTitle = tvProductTitle;
    this.tvShareYourMedia = tvShareYourMedia;
    this.tvSubmitReview = tvSubmitReview;
    this.tvTitleYourReview = tvTitleYourReview;
    this.tvWriteYourReview = tvWriteYourReview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewProductActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewProductActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout parameters. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.review_product_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewProductActivityBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Each failed check breaks out here, leaving id set to the view that was missing. If
    // fl_add_photos is absent, for example, the lookups from input_review_description through
    // tv_write_your_review never run.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_review_images_added;
      ConstraintLayout clReviewImagesAdded = ViewBindings.findChildViewById(rootView, id);
      if (clReviewImagesAdded == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider and divider_product_header are separate ids. Each must exist on its own, and
      // renaming either in the layout breaks this lookup.
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_product_header;
      MaterialDivider dividerProductHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerProductHeader == null) {
        break missingId;
      }

      id = R.id.fl_add_more_photos;
      FrameLayout flAddMorePhotos = ViewBindings.findChildViewById(rootView, id);
      if (flAddMorePhotos == null) {
        break missingId;
      }

      id = R.id.fl_add_photos;
      FrameLayout flAddPhotos = ViewBindings.findChildViewById(rootView, id);
      if (flAddPhotos == null) {
        break missingId;
      }

      id = R.id.input_review_description;
      // findChildViewById is generic, and the result type comes from the variable. A view with
      // this id that is not a TextInputEditText throws ClassCastException here rather than
      // reaching the missing-view path.
      TextInputEditText inputReviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (inputReviewDescription == null) {
        break missingId;
      }

      id = R.id.input_review_title;
      TextInputEditText inputReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputReviewTitle == null) {
        break missingId;
      }

      id = R.id.iv_product_image;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.product_rating_bar;
      // As with the other typed lookups, a plain RatingBar under this id would fail the assignment
      // with ClassCastException.
      CustomRatingBar productRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (productRatingBar == null) {
        break missingId;
      }

      id = R.id.rv_review_images;
      RecyclerView rvReviewImages = ViewBindings.findChildViewById(rootView, id);
      if (rvReviewImages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Expects the androidx.appcompat Toolbar. A framework android.widget.Toolbar with this id
      // would not pass the implicit cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_how_would_you_like_to_rate;
      TextView tvHowWouldYouLikeToRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHowWouldYouLikeToRate == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_your_media;
      TextView tvShareYourMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvShareYourMedia == null) {
        break missingId;
      }

      id = R.id.tv_submit_review;
      TextView tvSubmitReview = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitReview == null) {
        break missingId;
      }

      id = R.id.tv_title_your_review;
      TextView tvTitleYourReview = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleYourReview == null) {
        break missingId;
      }

      id = R.id.tv_write_your_review;
      TextView tvWriteYourReview = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteYourReview == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. The cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      return new ReviewProductActivityBinding((CoordinatorLayout) rootView, appBar,
          clReviewImagesAdded, divider, dividerProductHeader, flAddMorePhotos, flAddPhotos,
          inputReviewDescription, inputReviewTitle, ivProductImage, productRatingBar,
          rvReviewImages, toolbar, tvHowWouldYouLikeToRate, tvProductTitle, tvShareYourMedia,
          tvSubmitReview, tvTitleYourReview, tvWriteYourReview);
    }
    // The message names the single missing resource. Views after it in the order were never
    // checked, so more may be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
