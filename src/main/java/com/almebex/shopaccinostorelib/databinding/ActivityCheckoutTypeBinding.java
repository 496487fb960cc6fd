/*
 * Binds the activity_checkout_type layout to typed references so callers reach its views without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, which
 * both end in bind, or hands an already inflated root to bind directly. bind resolves each child
 * by ID and wraps the order summary section in a nested OrderSummaryLayoutBinding. Only after
 * every lookup succeeds does it call the private constructor, so an instance exists only when
 * every field could be filled. The views cover home delivery and store pickup cards, an order
 * summary card, a three-step progress row and the app bar with its toolbar.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

/**
 * Holds one reference per bound view; all fields are final and set once in the constructor, so a
 * binding never changes after bind returns and stays tied to the view tree it was built from.
 */
public final class ActivityCheckoutTypeBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; bind casts the given view to
   * CoordinatorLayout, so the layout's top-level element must be of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView btnCardHomeDelivery;

  @NonNull
  public final CardView btnCardStorePickUp;

  @NonNull
  public final AppCompatButton btnHomeDelivery;

  @NonNull
  public final RelativeLayout btnOrderSummary;

  @NonNull
  public final AppCompatButton btnStorePickUp;

  @NonNull
  public final ImageView imgDown;

  /**
   * Typed as a nested binding rather than a View: the included section is wrapped by
   * OrderSummaryLayoutBinding.bind, so its inner views are reached through this field.
   */
  @NonNull
  public final OrderSummaryLayoutBinding layoutOrderSummary;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final RelativeLayout orText;

  /**
   * Field names follow the layout IDs turned into camel case, so this field comes from the ID
   * order_summary_card and stepperLayout from stepper_layout.
   */
  @NonNull
  public final CardView orderSummaryCard;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * The progress row has a circle, number and text for each of three steps, but only steps 1 and 2
   * have a divider field; step 3 has none.
   */
  @NonNull
  public final ImageView step1Circle;

  @NonNull
  public final View step1Divider;

  @NonNull
  public final TextView step1Number;

  @NonNull
  public final TextView step1Text;

  @NonNull
  public final ImageView step2Circle;

  @NonNull
  public final View step2Divider;

  @NonNull
  public final TextView step2Number;

  @NonNull
  public final TextView step2Text;

  @NonNull
  public final ImageView step3Circle;

  @NonNull
  public final TextView step3Number;

  @NonNull
  public final TextView step3Text;

  @NonNull
  public final LinearLayout stepperLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDelivery;

  @NonNull
  public final TextView txtDeliveryDesc;

  @NonNull
  public final TextView txtPickupDesc;

  @NonNull
  public final TextView txtStorePickup;

  private ActivityCheckoutTypeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView btnCardHomeDelivery, @NonNull CardView btnCardStorePickUp,
      @NonNull AppCompatButton btnHomeDelivery, @NonNull RelativeLayout btnOrderSummary,
      @NonNull AppCompatButton btnStorePickUp, @NonNull ImageView imgDown,
      @NonNull OrderSummaryLayoutBinding layoutOrderSummary,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull RelativeLayout orText,
      @NonNull CardView orderSummaryCard, @NonNull LinearLayout rightLayout,
      @NonNull ImageView step1Circle, @NonNull View step1Divider, @NonNull TextView step1Number,
      @NonNull TextView step1Text, @NonNull ImageView step2Circle, @NonNull View step2Divider,
      @NonNull TextView step2Number, @NonNull TextView step2Text, @NonNull ImageView step3Circle,
      @NonNull TextView step3Number, @NonNull TextView step3Text,
      @NonNull LinearLayout stepperLayout, @NonNull Toolbar toolbar, @NonNull TextView txtDelivery,
      @NonNull TextView txtDeliveryDesc, @NonNull TextView txtPickupDesc,
      @NonNull TextView txtStorePickup) {
    this.rootView = rootView;
    this.btnCardHomeDelivery = btnCardHomeDelivery;
    this.btnCardStorePickUp = btnCardStorePickUp;
    this.btnHomeDelivery = btnHomeDelivery;
    this.btnOrderSummary = btnOrderSummary;
    this.btnStorePickUp = btnStorePickUp;
    this.imgDown = imgDown;
    this.layoutOrderSummary = layoutOrderSummary;
    this.mainAppBarLayout = mainAppBarLayout;
    this.orText = orText;
    this.orderSummaryCard = orderSummaryCard;
    this.rightLayout = rightLayout;
    this.step1Circle = step1Circle;
    this.step1Divider = step1Divider;
    this.step1Number = step1Number;
    this.step1Text = step1Text;
    this.step2Circle = step2Circle;
    this.step2Divider = step2Divider;
    this.step2Number = step2Number;
    this.step2Text = step2Text;
    this.step3Circle = step3Circle;
    this.step3Number = step3Number;
    this.step3Text = step3Text;
    this.stepperLayout = stepperLayout;
    this.toolbar = toolbar;
    this.txtDelivery = txtDelivery;
    this.txtDeliveryDesc = txtDeliveryDesc;
    this.txtPickupDesc = txtPickupDesc;
    this.txtStorePickup = txtStorePickup;
  }

  /**
   * Returns the same view bind received, already cast to CoordinatorLayout, so callers need no
   * cast of their own.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent and the caller
   * decides where to add it.
   */
  @NonNull
  public static ActivityCheckoutTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate overloads end here and then in bind, so a missing view fails the same way
   * whichever entry point is used.
   */
  @NonNull
  public static ActivityCheckoutTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here even when attachToParent is true: the parent only supplies
    // layout parameters during inflation, and attaching is done below through addView.
    View root = inflater.inflate(R.layout.activity_checkout_type, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutTypeBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps past the return with id still holding the ID that failed; the code after this
    // block runs only through such a break, because the block ends in a return.
    missingId: {
      id = R.id.btnCardHomeDelivery;
      CardView btnCardHomeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnCardHomeDelivery == null) {
        break missingId;
      }

      id = R.id.btnCardStorePickUp;
      CardView btnCardStorePickUp = ViewBindings.findChildViewById(rootView, id);
      if (btnCardStorePickUp == null) {
        break missingId;
      }

      id = R.id.btnHomeDelivery;
      AppCompatButton btnHomeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeDelivery == null) {
        break missingId;
      }

      id = R.id.btnOrderSummary;
      RelativeLayout btnOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderSummary == null) {
        break missingId;
      }

      id = R.id.btnStorePickUp;
      AppCompatButton btnStorePickUp = ViewBindings.findChildViewById(rootView, id);
      if (btnStorePickUp == null) {
        break missingId;
      }

      id = R.id.imgDown;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      // If both layoutOrderSummary and toolbar were absent, the search would stop here and the
      // message would name layoutOrderSummary, since it is checked first.
      id = R.id.layoutOrderSummary;
      View layoutOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderSummary == null) {
        break missingId;
      }
      // The section is wrapped right after it is found, before the later IDs are checked, so
      // anything OrderSummaryLayoutBinding.bind throws comes from that call rather than through
      // the missingId message below.
      OrderSummaryLayoutBinding binding_layoutOrderSummary = OrderSummaryLayoutBinding.bind(layoutOrderSummary);

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.orText;
      RelativeLayout orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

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

      id = R.id.step1_circle;
      ImageView step1Circle = ViewBindings.findChildViewById(rootView, id);
      if (step1Circle == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under this ID satisfies the lookup.
      id = R.id.step1_divider;
      View step1Divider = ViewBindings.findChildViewById(rootView, id);
      if (step1Divider == null) {
        break missingId;
      }

      id = R.id.step1_number;
      TextView step1Number = ViewBindings.findChildViewById(rootView, id);
      if (step1Number == null) {
        break missingId;
      }

      id = R.id.step1_text;
      TextView step1Text = ViewBindings.findChildViewById(rootView, id);
      if (step1Text == null) {
        break missingId;
      }

      id = R.id.step2_circle;
      ImageView step2Circle = ViewBindings.findChildViewById(rootView, id);
      if (step2Circle == null) {
        break missingId;
      }

      id = R.id.step2_divider;
      View step2Divider = ViewBindings.findChildViewById(rootView, id);
      if (step2Divider == null) {
        break missingId;
      }

      id = R.id.step2_number;
      TextView step2Number = ViewBindings.findChildViewById(rootView, id);
      if (step2Number == null) {
        break missingId;
      }

      id = R.id.step2_text;
      TextView step2Text = ViewBindings.findChildViewById(rootView, id);
      if (step2Text == null) {
        break missingId;
      }

      id = R.id.step3_circle;
      ImageView step3Circle = ViewBindings.findChildViewById(rootView, id);
      if (step3Circle == null) {
        break missingId;
      }

      id = R.id.step3_number;
      TextView step3Number = ViewBindings.findChildViewById(rootView, id);
      if (step3Number == null) {
        break missingId;
      }

      id = R.id.step3_text;
      TextView step3Text = ViewBindings.findChildViewById(rootView, id);
      if (step3Text == null) {
        break missingId;
      }

      id = R.id.stepper_layout;
      LinearLayout stepperLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepperLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDelivery;
      TextView txtDelivery = ViewBindings.findChildViewById(rootView, id);
      if (txtDelivery == null) {
        break missingId;
      }

      id = R.id.txtDeliveryDesc;
      TextView txtDeliveryDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryDesc == null) {
        break missingId;
      }

      id = R.id.txtPickupDesc;
      TextView txtPickupDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupDesc == null) {
        break missingId;
      }

      id = R.id.txtStorePickup;
      TextView txtStorePickup = ViewBindings.findChildViewById(rootView, id);
      if (txtStorePickup == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; any other root type fails here with
      // a ClassCastException even when every child was found.
      return new ActivityCheckoutTypeBinding((CoordinatorLayout) rootView, btnCardHomeDelivery,
          btnCardStorePickUp, btnHomeDelivery, btnOrderSummary, btnStorePickUp, imgDown,
          binding_layoutOrderSummary, mainAppBarLayout, orText, orderSummaryCard, rightLayout,
          step1Circle, step1Divider, step1Number, step1Text, step2Circle, step2Divider,
          step2Number, step2Text, step3Circle, step3Number, step3Text, stepperLayout, toolbar,
          txtDelivery, txtDeliveryDesc, txtPickupDesc, txtStorePickup);
    }
    // getResourceName turns the numeric ID into its full package:id/name form, so a missing
    // step2_circle yields a message ending in id/step2_circle. The local missingId shares its name
    // with the label, which Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
