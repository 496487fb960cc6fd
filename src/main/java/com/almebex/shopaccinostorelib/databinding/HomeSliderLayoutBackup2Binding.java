/*
 * Inflates home_slider_layout_backup_2 and binds a ViewPager2, a LinearLayout for dots and a
 * HorizontalScrollView. The root must be a ConstraintLayout. bind checks the three children in
 * order and throws a NullPointerException naming the first missing ID. The root is kept privately
 * for getRoot and publicly as rootView, and both hold the same instance.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.almebex.shopaccinostorelib.R;

public final class HomeSliderLayoutBackup2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Linear Layout for slider indicator dots
   */
  @NonNull
  public final LinearLayout dotsIndicator;

  /**
   * This view is bound in its own right, by its own ID. The binding does not check how it sits
   * relative to dotsIndicator in the hierarchy.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollViewDots;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The App slider View Pager
   */
  @NonNull
  public final ViewPager2 sliderViewPager;

  /**
   * rootView and rootView2 receive the same object from bind. They are stored separately only so
   * the public field and getRoot can both return it.
   */
  private HomeSliderLayoutBackup2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dotsIndicator, @NonNull HorizontalScrollView horizontalScrollViewDots,
      @NonNull ConstraintLayout rootView2, @NonNull ViewPager2 sliderViewPager) {
    this.rootView_ = rootView;
    this.dotsIndicator = dotsIndicator;
    this.horizontalScrollViewDots = horizontalScrollViewDots;
    this.rootView = rootView2;
    this.sliderViewPager = sliderViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static HomeSliderLayoutBackup2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSliderLayoutBackup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root correct layout parameters without
    // adding it to the parent yet.
    View root = inflater.inflate(R.layout.home_slider_layout_backup_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSliderLayoutBackup2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of checks: dotsIndicator, horizontalScrollViewDots, slider_view_pager. The id
      // variable tracks whichever lookup is current.
      id = R.id.dotsIndicator;
      LinearLayout dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.horizontalScrollViewDots;
      HorizontalScrollView horizontalScrollViewDots = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollViewDots == null) {
        break missingId;
      }

      // The cast happens only after the first two lookups succeed. A wrong root type is reported
      // only when those children exist.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      // The public field sliderViewPager is filled from the resource ID slider_view_pager. The
      // field name and the ID differ in spelling.
      id = R.id.slider_view_pager;
      ViewPager2 sliderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sliderViewPager == null) {
        break missingId;
      }

      return new HomeSliderLayoutBackup2Binding((ConstraintLayout) rootView, dotsIndicator,
          horizontalScrollViewDots, rootView2, sliderViewPager);
    }
    // id still holds the failed lookup's value here, so the resource name in the message
    // identifies exactly which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
