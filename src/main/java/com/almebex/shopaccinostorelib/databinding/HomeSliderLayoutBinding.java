/*
 * Inflates home_slider_layout, whose root must be a CardView, and binds a LoopingViewPager and a
 * WormDotsIndicator inside it. bind looks both up by ID and returns the binding only when both
 * exist. Otherwise it throws a NullPointerException carrying the missing ID's resource name.
 * getRoot returns the CardView stored from the cast root.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.view.LoopingViewPager;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class HomeSliderLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The App slider View Pager
   */
  @NonNull
  public final LoopingViewPager sliderViewPager;

  /**
   * Worm style dots indicator
   */
  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * Both children must be non-null. bind only calls this constructor after both lookups succeed.
   */
  private HomeSliderLayoutBinding(@NonNull CardView rootView,
      @NonNull LoopingViewPager sliderViewPager, @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.sliderViewPager = sliderViewPager;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with the parent used only for layout parameters. The
    // optional attach step follows.
    View root = inflater.inflate(R.layout.home_slider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSliderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID constant is sliderViewPager, not slider_view_pager, so this binding does not match
      // a layout that uses the other ID.
      id = R.id.sliderViewPager;
      LoopingViewPager sliderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sliderViewPager == null) {
        break missingId;
      }

      // The type comes from the assignment target. A view found under this ID but of another class
      // throws ClassCastException rather than taking the missing-ID path.
      id = R.id.wormDotsIndicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // The CardView cast happens last, after both children are found.
      return new HomeSliderLayoutBinding((CardView) rootView, sliderViewPager, wormDotsIndicator);
    }
    // getResourceName converts the failed numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
