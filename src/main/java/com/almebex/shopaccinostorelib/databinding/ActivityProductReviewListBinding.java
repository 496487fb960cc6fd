/*
 * Binds the product review list layout and gives typed access to the average rating widgets, five
 * progress bars, the write-review button, the scroll container, the review list, the toolbar and
 * the two total text views. inflate inflates the layout and passes the root to bind. bind looks up
 * each view by id in a fixed order, and the first miss raises a NullPointerException naming that
 * id. A returned binding therefore holds every reference as non-null. The root is taken by casting
 * the passed view and is exposed through getRoot.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

public final class ActivityProductReviewListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RatingBar averageRating;

  @NonNull
  public final LinearLayout averageRatingLayout;

  @NonNull
  public final AppCompatButton btnWriteReview;

  /**
   * Found by its own id beneath the root, so it is a descendant of rootView and not the root
   * itself.
   */
  @NonNull
  public final NestedScrollView containerBody;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  /**
   * One of five separate ProgressBar fields, each bound to its own id; bind requires all five to
   * be present.
   */
  @NonNull
  public final ProgressBar progressFive;

  @NonNull
  public final ProgressBar progressFour;

  @NonNull
  public final ProgressBar progressOne;

  @NonNull
  public final ProgressBar progressThree;

  @NonNull
  public final ProgressBar progressTwo;

  @NonNull
  public final RecyclerView reviewRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTotalAverageRating;

  @NonNull
  public final TextView txtTotalReviews;

  /**
   * Only stores references and does no validation. Callers obtain instances through bind, which
   * has already checked each view.
   */
  private ActivityProductReviewListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RatingBar averageRating, @NonNull LinearLayout averageRatingLayout,
      @NonNull AppCompatButton btnWriteReview, @NonNull NestedScrollView containerBody,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull ProgressBar progressFive,
      @NonNull ProgressBar progressFour, @NonNull ProgressBar progressOne,
      @NonNull ProgressBar progressThree, @NonNull ProgressBar progressTwo,
      @NonNull RecyclerView reviewRecyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView txtTotalAverageRating, @NonNull TextView txtTotalReviews) {
    this.rootView = rootView;
    this.averageRating = averageRating;
    this.averageRatingLayout = averageRatingLayout;
    this.btnWriteReview = btnWriteReview;
    this.containerBody = containerBody;
    this.mainAppBarLayout = mainAppBarLayout;
    this.progressFive = progressFive;
    this.progressFour = progressFour;
    this.progressOne = progressOne;
    this.progressThree = progressThree;
    this.progressTwo = progressTwo;
    this.reviewRecyclerView = reviewRecyclerView;
    this.toolbar = toolbar;
    this.txtTotalAverageRating = txtTotalAverageRating;
    this.txtTotalReviews = txtTotalReviews;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is done by hand below so that bind receives
    // the inflated root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_product_review_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductReviewListBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so breaking out leaves id naming the missing
    // view. The root itself is not looked up by id; it is only cast when the binding is built.
    missingId: {
      id = R.id.averageRating;
      RatingBar averageRating = ViewBindings.findChildViewById(rootView, id);
      if (averageRating == null) {
        break missingId;
      }

      id = R.id.averageRatingLayout;
      LinearLayout averageRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (averageRatingLayout == null) {
        break missingId;
      }

      id = R.id.btnWriteReview;
      AppCompatButton btnWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteReview == null) {
        break missingId;
      }

      id = R.id.container_body;
      NestedScrollView containerBody = ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      // The progress bars are looked up in the order five, four, one, three, two. That order
      // decides which id the error names when more than one is missing.
      id = R.id.progress_five;
      ProgressBar progressFive = ViewBindings.findChildViewById(rootView, id);
      if (progressFive == null) {
        break missingId;
      }

      id = R.id.progress_four;
      ProgressBar progressFour = ViewBindings.findChildViewById(rootView, id);
      if (progressFour == null) {
        break missingId;
      }

      id = R.id.progress_one;
      ProgressBar progressOne = ViewBindings.findChildViewById(rootView, id);
      if (progressOne == null) {
        break missingId;
      }

      id = R.id.progress_three;
      ProgressBar progressThree = ViewBindings.findChildViewById(rootView, id);
      if (progressThree == null) {
        break missingId;
      }

      id = R.id.progress_two;
      ProgressBar progressTwo = ViewBindings.findChildViewById(rootView, id);
      if (progressTwo == null) {
        break missingId;
      }

      id = R.id.reviewRecyclerView;
      RecyclerView reviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTotalAverageRating;
      TextView txtTotalAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAverageRating == null) {
        break missingId;
      }

      id = R.id.txtTotalReviews;
      TextView txtTotalReviews = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalReviews == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; otherwise
      // ClassCastException is thrown here, after every lookup has passed.
      return new ActivityProductReviewListBinding((CoordinatorLayout) rootView, averageRating,
          averageRatingLayout, btnWriteReview, containerBody, mainAppBarLayout, progressFive,
          progressFour, progressOne, progressThree, progressTwo, reviewRecyclerView, toolbar,
          txtTotalAverageRating, txtTotalReviews);
    }
    // Example: if the layout has every view up to toolbar but lacks txtTotalAverageRating, id
    // holds R.id.txtTotalAverageRating and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
