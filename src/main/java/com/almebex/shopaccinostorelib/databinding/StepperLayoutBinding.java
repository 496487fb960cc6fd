/*
 * Binds the stepper_layout layout to typed fields. inflate builds the tree and passes its root to
 * bind. bind requires nine views below a LinearLayout root, the four dividers and the five step
 * circles, and throws on the first one missing. Callers show progress by changing these fields,
 * for example each circle's image or each divider's color. Because every view is required, a
 * layout with fewer steps cannot be bound by this class.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

/**
 * Holds the views of R.layout.stepper_layout, the checkout progress row included by the cart and
 * checkout screens: five step circles joined by four dividers.
 */
public final class StepperLayoutBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four dividers are declared and passed in alphabetical order of their names (four, one,
   * three, two), not in the order the words suggest.
   */
  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  /**
   * Circles one to five are typed as ImageView, so any ImageView subclass in the layout satisfies
   * the binding.
   */
  @NonNull
  public final ImageView step1Circle;

  @NonNull
  public final ImageView step2Circle;

  @NonNull
  public final ImageView step3Circle;

  @NonNull
  public final ImageView step4Circle;

  @NonNull
  public final ImageView step5Circle;

  /**
   * The argument order matches the field order, dividers first and then circles. A call that swaps
   * two divider arguments would still compile, because all four are View.
   */
  private StepperLayoutBinding(@NonNull LinearLayout rootView, @NonNull View dividerFour,
      @NonNull View dividerOne, @NonNull View dividerThree, @NonNull View dividerTwo,
      @NonNull ImageView step1Circle, @NonNull ImageView step2Circle,
      @NonNull ImageView step3Circle, @NonNull ImageView step4Circle,
      @NonNull ImageView step5Circle) {
    this.rootView = rootView;
    this.dividerFour = dividerFour;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.step1Circle = step1Circle;
    this.step2Circle = step2Circle;
    this.step3Circle = step3Circle;
    this.step4Circle = step4Circle;
    this.step5Circle = step5Circle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static StepperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so bind always receives the stepper's own root.
    View root = inflater.inflate(R.layout.stepper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepperLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On break, id names the first view that is missing, in the order of the lookups.
    missingId: {
      id = R.id.divider_four;
      // Lookups run in the same alphabetical order as the fields. If both divider_one and
      // step3_circle are absent, bind stops at divider_one, because it is checked before any
      // circle.
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.step1_circle;
      ImageView step1Circle = ViewBindings.findChildViewById(rootView, id);
      if (step1Circle == null) {
        break missingId;
      }

      id = R.id.step2_circle;
      ImageView step2Circle = ViewBindings.findChildViewById(rootView, id);
      if (step2Circle == null) {
        break missingId;
      }

      id = R.id.step3_circle;
      ImageView step3Circle = ViewBindings.findChildViewById(rootView, id);
      if (step3Circle == null) {
        break missingId;
      }

      id = R.id.step4_circle;
      ImageView step4Circle = ViewBindings.findChildViewById(rootView, id);
      if (step4Circle == null) {
        break missingId;
      }

      id = R.id.step5_circle;
      ImageView step5Circle = ViewBindings.findChildViewById(rootView, id);
      if (step5Circle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new StepperLayoutBinding((LinearLayout) rootView, dividerFour, dividerOne,
          dividerThree, dividerTwo, step1Circle, step2Circle, step3Circle, step4Circle,
          step5Circle);
    }
    // The message carries the resource name, for example ending in id/step5_circle when only the
    // last circle is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
