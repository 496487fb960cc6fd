/*
 * Wraps the checkout pickup screen's inflated layout in an object that holds a typed reference to
 * each of its required views, so callers need not look them up by id. Both inflate overloads build
 * the view tree from the layout resource and pass its root to bind. bind looks up each child in a
 * fixed order and either builds the binding or throws on the first id it cannot find. The order
 * summary section is wrapped in its own nested binding. Every field is final and set once in the
 * private constructor, so an instance exists only after all lookups have succeeded.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

public final class ActivityCheckoutPickupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView addressRecyclerView;

  @NonNull
  public final CardView bottomLayout;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final RelativeLayout btnOrderSummary;

  @NonNull
  public final TextView btnPriceDetails;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final EditText inputSearch;

  /**
   * Binding for the included order summary section rather than a plain view, so its inner views
   * are reached through this object.
   */
  @NonNull
  public final OrderSummaryLayoutBinding layoutOrderSummary;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final CardView orderSummaryCard;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTotalAmount;

  /**
   * Private, so instances come only from bind, and only after every argument has been found
   * non-null.
   */
  private ActivityCheckoutPickupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView addressRecyclerView, @NonNull CardView bottomLayout,
      @NonNull AppCompatButton btnContinue, @NonNull RelativeLayout btnOrderSummary,
      @NonNull TextView btnPriceDetails, @NonNull ImageView imgDown, @NonNull EditText inputSearch,
      @NonNull OrderSummaryLayoutBinding layoutOrderSummary, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull CardView orderSummaryCard, @NonNull LinearLayout rightLayout,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView txtTotalAmount) {
    this.rootView = rootView;
    this.addressRecyclerView = addressRecyclerView;
    this.bottomLayout = bottomLayout;
    this.btnContinue = btnContinue;
    this.btnOrderSummary = btnOrderSummary;
    this.btnPriceDetails = btnPriceDetails;
    this.imgDown = imgDown;
    this.inputSearch = inputSearch;
    this.layoutOrderSummary = layoutOrderSummary;
    this.mainAppBarLayout = mainAppBarLayout;
    this.orderSummaryCard = orderSummaryCard;
    this.rightLayout = rightLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txtTotalAmount = txtTotalAmount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflater itself never attaches the root; a non-null parent
    // still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_checkout_pickup, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that was already inflated, so it serves inflate as well as callers that
   * hold a root view from elsewhere.
   */
  @NonNull
  public static ActivityCheckoutPickupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Labeled block: a failed lookup breaks out past the return statement, so control reaches the
    // throw only with id still set to the view that was not found.
    missingId: {
      id = R.id.addressRecyclerView;
      RecyclerView addressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addressRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      CardView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnOrderSummary;
      RelativeLayout btnOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderSummary == null) {
        break missingId;
      }

      id = R.id.btnPriceDetails;
      TextView btnPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnPriceDetails == null) {
        break missingId;
      }

      id = R.id.imgDown;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.layoutOrderSummary;
      View layoutOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderSummary == null) {
        break missingId;
      }
      // Created only after the null check above, so the nested binding is always given an existing
      // view as its root.
      OrderSummaryLayoutBinding binding_layoutOrderSummary = OrderSummaryLayoutBinding.bind(layoutOrderSummary);

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      // The resource id is written in snake case while the field uses camel case; the lookup uses
      // the id name as it stands.
      id = R.id.order_summary_card;
      CardView orderSummaryCard = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryCard == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTotalAmount;
      TextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a CoordinatorLayout; any other root type
      // fails here with a ClassCastException, even after every child was found.
      return new ActivityCheckoutPickupBinding((CoordinatorLayout) rootView, addressRecyclerView,
          bottomLayout, btnContinue, btnOrderSummary, btnPriceDetails, imgDown, inputSearch,
          binding_layoutOrderSummary, mainAppBarLayout, orderSummaryCard, rightLayout, scrollView,
          toolbar, txtTotalAmount);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view, for example one ending in id/toolbar when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
