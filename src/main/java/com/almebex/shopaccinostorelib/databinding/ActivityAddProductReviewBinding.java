/*
 * Binds the views of the add-product-review screen to typed final fields: a product image and
 * name, a rating bar, title and description inputs, an image list, an add-image container and a
 * submit button. Both inflate overloads inflate R.layout.activity_add_product_review and pass its
 * root to bind, which callers may also call directly. bind checks eleven ids in order and throws a
 * NullPointerException naming the first one missing; otherwise it builds the instance through the
 * private constructor. Unlike the other bindings, no field holds the root apart from rootView.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

public final class ActivityAddProductReviewBinding implements ViewBinding {
  /**
   * Root of the review layout, returned by getRoot. No public field exposes it under another name.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView bottomLayout;

  @NonNull
  public final RelativeLayout btnAddImage;

  @NonNull
  public final Button btnSubmitReview;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final EditText inputDescription;

  @NonNull
  public final EditText inputTitle;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final RatingBar productRating;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtProductName;

  /**
   * Private, so the only way to obtain an instance is through bind, which supplies a non-null view
   * for every parameter.
   */
  private ActivityAddProductReviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView bottomLayout, @NonNull RelativeLayout btnAddImage,
      @NonNull Button btnSubmitReview, @NonNull RecyclerView imageRecyclerView,
      @NonNull ImageView imgProduct, @NonNull EditText inputDescription,
      @NonNull EditText inputTitle, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull RatingBar productRating, @NonNull Toolbar toolbar, @NonNull TextView txtProductName) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnAddImage = btnAddImage;
    this.btnSubmitReview = btnSubmitReview;
    this.imageRecyclerView = imageRecyclerView;
    this.imgProduct = imgProduct;
    this.inputDescription = inputDescription;
    this.inputTitle = inputTitle;
    this.mainAppBarLayout = mainAppBarLayout;
    this.productRating = productRating;
    this.toolbar = toolbar;
    this.txtProductName = txtProductName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddProductReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached anywhere yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddProductReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params. attachToRoot is false so the call
    // returns the inflated root that bind needs, not the parent.
    View root = inflater.inflate(R.layout.activity_add_product_review, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, which requires parent to be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddProductReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every search so that, after a break out of this block, it names the
    // view that was not found. Only the first missing view in this order is ever reported.
    missingId: {
      id = R.id.bottomLayout;
      CardView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnAddImage;
      RelativeLayout btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btnSubmitReview;
      Button btnSubmitReview = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitReview == null) {
        break missingId;
      }

      id = R.id.imageRecyclerView;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.inputDescription;
      EditText inputDescription = ViewBindings.findChildViewById(rootView, id);
      if (inputDescription == null) {
        break missingId;
      }

      id = R.id.inputTitle;
      EditText inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.productRating;
      RatingBar productRating = ViewBindings.findChildViewById(rootView, id);
      if (productRating == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, so a root of another type passes all
      // eleven lookups and then fails with ClassCastException rather than the missing-view error.
      return new ActivityAddProductReviewBinding((CoordinatorLayout) rootView, bottomLayout,
          btnAddImage, btnSubmitReview, imageRecyclerView, imgProduct, inputDescription, inputTitle,
          mainAppBarLayout, productRating, toolbar, txtProductName);
    }
    // Produces the full resource name of the missing id. For example, if productRating were
    // absent, the message would end in id/productRating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
