/*
 * Binds the list_products layout, whose root is a MaterialCardView, to typed references for its
 * child views that carry ids. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass a view they already inflated straight to bind. bind
 * looks up each child id in a fixed sequence and calls the private constructor only after every
 * lookup has succeeded, so a binding never holds a null view. The first id that cannot be found
 * stops the whole bind with a NullPointerException naming that id's resource.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

/**
 * Holds one final reference for each looked-up child view plus the root. Nothing is looked up
 * again after construction, so the references stay tied to the view tree that was passed to bind.
 */
public final class ListProductsBinding implements ViewBinding {
  /**
   * Same object as cardView. It is kept private and returned through getRoot, which gives the
   * ViewBinding interface a root typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Every public field is assigned once by the constructor from the matching lookup in bind. It is
   * therefore non-null for the life of the binding and points into the tree under rootView.
   */
  @NonNull
  public final LinearLayout btnAddToCart;

  @NonNull
  public final LinearLayout btnView;

  @NonNull
  public final ImageView btnWishlist;

  /**
   * Not found by id: bind fills it by casting the root itself, so cardView and getRoot() return
   * the same MaterialCardView.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout clDaysCounter;

  @NonNull
  public final ConstraintLayout clHoursCounter;

  @NonNull
  public final ConstraintLayout clMinsCounter;

  @NonNull
  public final ConstraintLayout clSecsCounter;

  @NonNull
  public final TextView dividerDays;

  @NonNull
  public final TextView dividerHours;

  @NonNull
  public final TextView dividerMins;

  @NonNull
  public final FrameLayout flWishList;

  @NonNull
  public final LinearLayout horizontalPriceLayout;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ShapeableImageView imgProduct;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout layoutAddToCart;

  @NonNull
  public final LinearLayout layoutCart;

  @NonNull
  public final LinearLayout layoutVariantOne;

  @NonNull
  public final TextView limitedTimeDealTv;

  @NonNull
  public final ConstraintLayout llCounter;

  @NonNull
  public final LinearLayout llEstimatedShippingDays;

  @NonNull
  public final LinearLayout llIsOnDeal;

  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout ratingReviewLayout;

  @NonNull
  public final RelativeLayout rlLaoutCart;

  @NonNull
  public final RelativeLayout rlRootLayout;

  @NonNull
  public final EditText spinnerVariantOne;

  @NonNull
  public final ConstraintLayout timerLayout;

  @NonNull
  public final ConstraintLayout topplayout;

  @NonNull
  public final TextView tvAddSoldOut;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDaysText;

  @NonNull
  public final MaterialTextView tvEndsIn;

  @NonNull
  public final TextView tvEstimatedShippingDays;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvHoursText;

  @NonNull
  public final TextView tvMins;

  @NonNull
  public final TextView tvMinsText;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvSecsText;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtNetPrice;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductPrice;

  @NonNull
  public final TextView txtQty;

  @NonNull
  public final TextView txtRatingCount;

  @NonNull
  public final TextView txtReviewCount;

  @NonNull
  public final TextView txtSummery;

  @NonNull
  public final TextView txtVariantOneName;

  /**
   * Only bind calls this constructor, and only once every lookup has returned a view. It does no
   * checks of its own and just stores each argument in its field.
   */
  private ListProductsBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout btnAddToCart,
      @NonNull LinearLayout btnView, @NonNull ImageView btnWishlist,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout clDaysCounter,
      @NonNull ConstraintLayout clHoursCounter, @NonNull ConstraintLayout clMinsCounter,
      @NonNull ConstraintLayout clSecsCounter, @NonNull TextView dividerDays,
      @NonNull TextView dividerHours, @NonNull TextView dividerMins, @NonNull FrameLayout flWishList,
      @NonNull LinearLayout horizontalPriceLayout, @NonNull ImageView imgAdd,
      @NonNull ShapeableImageView imgProduct, @NonNull ImageView imgRemove,
      @NonNull ImageView ivSelected, @NonNull LinearLayout layoutAddToCart,
      @NonNull LinearLayout layoutCart, @NonNull LinearLayout layoutVariantOne,
      @NonNull TextView limitedTimeDealTv, @NonNull ConstraintLayout llCounter,
      @NonNull LinearLayout llEstimatedShippingDays, @NonNull LinearLayout llIsOnDeal,
      @NonNull LinearLayout llRootLayout, @NonNull LinearLayout mainLayout,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout ratingReviewLayout,
      @NonNull RelativeLayout rlLaoutCart, @NonNull RelativeLayout rlRootLayout,
      @NonNull EditText spinnerVariantOne, @NonNull ConstraintLayout timerLayout,
      @NonNull ConstraintLayout topplayout, @NonNull TextView tvAddSoldOut, @NonNull TextView tvDays,
      @NonNull TextView tvDaysText, @NonNull MaterialTextView tvEndsIn,
      @NonNull TextView tvEstimatedShippingDays, @NonNull TextView tvHours,
      @NonNull TextView tvHoursText, @NonNull TextView tvMins, @NonNull TextView tvMinsText,
      @NonNull TextView tvSecs, @NonNull TextView tvSecsText, @NonNull TextView tvView,
      @NonNull TextView txtDiscount, @NonNull TextView txtLabel, @NonNull TextView txtNetPrice,
      @NonNull TextView txtProductName, @NonNull TextView txtProductPrice, @NonNull TextView txtQty,
      @NonNull TextView txtRatingCount, @NonNull TextView txtReviewCount,
      @NonNull TextView txtSummery, @NonNull TextView txtVariantOneName) {
    // When called from bind, this and the cardView argument are the same object.
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.btnView = btnView;
    this.btnWishlist = btnWishlist;
    this.cardView = cardView;
    this.clDaysCounter = clDaysCounter;
    this.clHoursCounter = clHoursCounter;
    this.clMinsCounter = clMinsCounter;
    this.clSecsCounter = clSecsCounter;
    this.dividerDays = dividerDays;
    this.dividerHours = dividerHours;
    this.dividerMins = dividerMins;
    this.flWishList = flWishList;
    this.horizontalPriceLayout = horizontalPriceLayout;
    this.imgAdd = imgAdd;
    this.imgProduct = imgProduct;
    this.imgRemove = imgRemove;
    this.ivSelected = ivSelected;
    this.layoutAddToCart = layoutAddToCart;
    this.layoutCart = layoutCart;
    this.layoutVariantOne = layoutVariantOne;
    this.limitedTimeDealTv = limitedTimeDealTv;
    this.llCounter = llCounter;
    this.llEstimatedShippingDays = llEstimatedShippingDays;
    this.llIsOnDeal = llIsOnDeal;
    this.llRootLayout = llRootLayout;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.ratingReviewLayout = ratingReviewLayout;
    this.rlLaoutCart = rlLaoutCart;
    this.rlRootLayout = rlRootLayout;
    this.spinnerVariantOne = spinnerVariantOne;
    this.timerLayout = timerLayout;
    this.topplayout = topplayout;
    this.tvAddSoldOut = tvAddSoldOut;
    this.tvDays = tvDays;
    this.tvDaysText = tvDaysText;
    this.tvEndsIn = tvEndsIn;
    this.tvEstimatedShippingDays = tvEstimatedShippingDays;
    this.tvHours = tvHours;
    this.tvHoursText = tvHoursText;
    this.tvMins = tvMins;
    this.tvMinsText = tvMinsText;
    this.tvSecs = tvSecs;
    this.tvSecsText = tvSecsText;
    this.tvView = tvView;
    this.txtDiscount = txtDiscount;
    this.txtLabel = txtLabel;
    this.txtNetPrice = txtNetPrice;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
    this.txtQty = txtQty;
    this.txtRatingCount = txtRatingCount;
    this.txtReviewCount = txtReviewCount;
    this.txtSummery = txtSummery;
    this.txtVariantOneName = txtVariantOneName;
  }

  /**
   * Returns the layout's root. For a binding made by inflate with attachToParent false, this is
   * the view the caller still has to add to a parent.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent the inflater has no parent type
   * to build layout params from, so the root's XML layout width and height attributes are not
   * applied to it.
   */
  @NonNull
  public static ListProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root from that parent's type
   * even when the view is not attached. Passing attachToParent true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static ListProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. Attaching, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.list_products, parent, false);
    if (attachToParent) {
      // Added before bind runs, so bind sees the same view whether or not it was attached.
      parent.addView(root);
    }
    // If the layout's ids do not match, bind throws here after the root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Resolves each child view of a list_products root. Every id must resolve under rootView to a
   * view of the declared type, and rootView must be a MaterialCardView or the cast for cardView
   * throws ClassCastException. On success it returns a new binding; otherwise it throws for the
   * first missing id and returns nothing.
   */
  @NonNull
  public static ListProductsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step. After a break it still holds the id that failed,
    // which the code after the block turns into a resource name.
    int id;
    // The labeled block gives all failures a single exit. Each null lookup breaks out of it, and
    // the only way to finish normally is the return at its end, so the throw below is reached only
    // for a missing view.
    missingId: {
      id = R.id.btnAddToCart;
      // findChildViewById searches the children of rootView and their descendants for this id and
      // returns null when nothing matches. The generic result is cast to the declared type at this
      // assignment, so a view of another class under this id throws ClassCastException here,
      // before the null check.
      LinearLayout btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      // Breaking as soon as one view is missing means no later lookup runs and no binding is
      // built.
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btnView;
      LinearLayout btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.btnWishlist;
      ImageView btnWishlist = ViewBindings.findChildViewById(rootView, id);
      if (btnWishlist == null) {
        break missingId;
      }

      // Taken by cast rather than lookup because findChildViewById looks only below rootView,
      // never at rootView itself. The cast comes after three lookups. If btnAddToCart, btnView or
      // btnWishlist is also absent, the NullPointerException for that id is raised before a wrong
      // root class can cause a ClassCastException.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // Lookups run in the same order as the constructor's parameters, and that order decides
      // which id is reported when several are missing. For example, if both cl_hours_counter and
      // tv_days are absent, the message names cl_hours_counter, because it is checked first.
      id = R.id.cl_days_counter;
      ConstraintLayout clDaysCounter = ViewBindings.findChildViewById(rootView, id);
      if (clDaysCounter == null) {
        break missingId;
      }

      id = R.id.cl_hours_counter;
      ConstraintLayout clHoursCounter = ViewBindings.findChildViewById(rootView, id);
      if (clHoursCounter == null) {
        break missingId;
      }

      id = R.id.cl_mins_counter;
      ConstraintLayout clMinsCounter = ViewBindings.findChildViewById(rootView, id);
      if (clMinsCounter == null) {
        break missingId;
      }

      id = R.id.cl_secs_counter;
      ConstraintLayout clSecsCounter = ViewBindings.findChildViewById(rootView, id);
      if (clSecsCounter == null) {
        break missingId;
      }

      id = R.id.divider_days;
      TextView dividerDays = ViewBindings.findChildViewById(rootView, id);
      if (dividerDays == null) {
        break missingId;
      }

      id = R.id.divider_hours;
      TextView dividerHours = ViewBindings.findChildViewById(rootView, id);
      if (dividerHours == null) {
        break missingId;
      }

      id = R.id.divider_mins;
      TextView dividerMins = ViewBindings.findChildViewById(rootView, id);
      if (dividerMins == null) {
        break missingId;
      }

      id = R.id.fl_wishList;
      FrameLayout flWishList = ViewBindings.findChildViewById(rootView, id);
      if (flWishList == null) {
        break missingId;
      }

      id = R.id.horizontalPriceLayout;
      LinearLayout horizontalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPriceLayout == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      // The only lookup typed as ShapeableImageView. A plain ImageView under imgProduct would fail
      // the cast at this assignment rather than reach the null check.
      ShapeableImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.imgRemove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.layoutAddToCart;
      LinearLayout layoutAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddToCart == null) {
        break missingId;
      }

      id = R.id.layoutCart;
      LinearLayout layoutCart = ViewBindings.findChildViewById(rootView, id);
      if (layoutCart == null) {
        break missingId;
      }

      id = R.id.layoutVariantOne;
      LinearLayout layoutVariantOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutVariantOne == null) {
        break missingId;
      }

      id = R.id.limited_time_deal_tv;
      TextView limitedTimeDealTv = ViewBindings.findChildViewById(rootView, id);
      if (limitedTimeDealTv == null) {
        break missingId;
      }

      id = R.id.ll_counter;
      // Typed as ConstraintLayout, so the view under ll_counter in the layout must be that class
      // or a subclass.
      ConstraintLayout llCounter = ViewBindings.findChildViewById(rootView, id);
      if (llCounter == null) {
        break missingId;
      }

      id = R.id.ll_estimated_shipping_days;
      LinearLayout llEstimatedShippingDays = ViewBindings.findChildViewById(rootView, id);
      if (llEstimatedShippingDays == null) {
        break missingId;
      }

      id = R.id.ll_is_on_deal;
      LinearLayout llIsOnDeal = ViewBindings.findChildViewById(rootView, id);
      if (llIsOnDeal == null) {
        break missingId;
      }

      id = R.id.ll_root_layout;
      LinearLayout llRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRootLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ratingReviewLayout;
      LinearLayout ratingReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingReviewLayout == null) {
        break missingId;
      }

      id = R.id.rl_laout_cart;
      RelativeLayout rlLaoutCart = ViewBindings.findChildViewById(rootView, id);
      if (rlLaoutCart == null) {
        break missingId;
      }

      id = R.id.rl_root_layout;
      RelativeLayout rlRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRootLayout == null) {
        break missingId;
      }

      id = R.id.spinnerVariantOne;
      // Typed as EditText, so the layout must hold an EditText or a subclass under
      // spinnerVariantOne for this assignment to succeed.
      EditText spinnerVariantOne = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVariantOne == null) {
        break missingId;
      }

      id = R.id.timer_layout;
      ConstraintLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.topplayout;
      ConstraintLayout topplayout = ViewBindings.findChildViewById(rootView, id);
      if (topplayout == null) {
        break missingId;
      }

      id = R.id.tv_add_sold_out;
      TextView tvAddSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSoldOut == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_days_text;
      TextView tvDaysText = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysText == null) {
        break missingId;
      }

      id = R.id.tv_ends_in;
      // The only lookup typed as MaterialTextView. A plain TextView with this id throws
      // ClassCastException here.
      MaterialTextView tvEndsIn = ViewBindings.findChildViewById(rootView, id);
      if (tvEndsIn == null) {
        break missingId;
      }

      id = R.id.tv_estimated_shipping_days;
      TextView tvEstimatedShippingDays = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedShippingDays == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_hours_text;
      TextView tvHoursText = ViewBindings.findChildViewById(rootView, id);
      if (tvHoursText == null) {
        break missingId;
      }

      id = R.id.tv_mins;
      TextView tvMins = ViewBindings.findChildViewById(rootView, id);
      if (tvMins == null) {
        break missingId;
      }

      id = R.id.tv_mins_text;
      TextView tvMinsText = ViewBindings.findChildViewById(rootView, id);
      if (tvMinsText == null) {
        break missingId;
      }

      id = R.id.tv_secs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
        break missingId;
      }

      id = R.id.tv_secs_text;
      TextView tvSecsText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecsText == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtNetPrice;
      TextView txtNetPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtNetPrice == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtProductPrice;
      TextView txtProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPrice == null) {
        break missingId;
      }

      id = R.id.txtQty;
      TextView txtQty = ViewBindings.findChildViewById(rootView, id);
      if (txtQty == null) {
        break missingId;
      }

      id = R.id.txtRatingCount;
      TextView txtRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingCount == null) {
        break missingId;
      }

      id = R.id.txtReviewCount;
      TextView txtReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewCount == null) {
        break missingId;
      }

      id = R.id.txtSummery;
      TextView txtSummery = ViewBindings.findChildViewById(rootView, id);
      if (txtSummery == null) {
        break missingId;
      }

      // Last lookup. Once it passes, every argument of the constructor is known to be non-null.
      id = R.id.txtVariantOneName;
      TextView txtVariantOneName = ViewBindings.findChildViewById(rootView, id);
      if (txtVariantOneName == null) {
        break missingId;
      }

      // rootView is cast again and also passed as cardView, so the root appears twice in the
      // argument list. This cast cannot fail, because the same cast on the same object already
      // succeeded when cardView was set.
      return new ListProductsBinding((MaterialCardView) rootView, btnAddToCart, btnView, btnWishlist,
          cardView, clDaysCounter, clHoursCounter, clMinsCounter, clSecsCounter, dividerDays,
          dividerHours, dividerMins, flWishList, horizontalPriceLayout, imgAdd, imgProduct, imgRemove,
          ivSelected, layoutAddToCart, layoutCart, layoutVariantOne, limitedTimeDealTv, llCounter,
          llEstimatedShippingDays, llIsOnDeal, llRootLayout, mainLayout, progressBar,
          ratingReviewLayout, rlLaoutCart, rlRootLayout, spinnerVariantOne, timerLayout, topplayout,
          tvAddSoldOut, tvDays, tvDaysText, tvEndsIn, tvEstimatedShippingDays, tvHours, tvHoursText,
          tvMins, tvMinsText, tvSecs, tvSecsText, tvView, txtDiscount, txtLabel, txtNetPrice,
          txtProductName, txtProductPrice, txtQty, txtRatingCount, txtReviewCount, txtSummery,
          txtVariantOneName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows the view's XML id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither inflate nor bind declares it. A mismatch between
    // layout and binding shows up at the first bind call for that layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
