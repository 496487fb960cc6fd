/*
 * Inflates the deals-of-the-day layout and exposes its ConstraintLayout root along with a
 * RecyclerView and a heading TextView. The root is held twice: privately as rootView_, which
 * getRoot returns, and publicly as rootView. Both refer to the same object, because bind casts the
 * one view it is given for each. Only the two children are searched for by id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class DealsOfTheDayVhLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Same object as rootView_; bind fills it by casting the root instead of searching for a child,
   * so this field can never trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDealsOfTheDay;

  @NonNull
  public final TextView txtHeading;

  private DealsOfTheDayVhLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView rvDealsOfTheDay,
      @NonNull TextView txtHeading) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.rvDealsOfTheDay = rvDealsOfTheDay;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DealsOfTheDayVhLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealsOfTheDayVhLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deals_of_the_day_vh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealsOfTheDayVhLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before either child is checked.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.rv_deals_of_the_day;
      RecyclerView rvDealsOfTheDay = ViewBindings.findChildViewById(rootView, id);
      if (rvDealsOfTheDay == null) {
        break missingId;
      }

      // Reached only if rv_deals_of_the_day was found; if txtHeading is missing, id is
      // R.id.txtHeading at the break and the exception names it.
      id = R.id.txtHeading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      return new DealsOfTheDayVhLayoutBinding((ConstraintLayout) rootView, rootView1,
          rvDealsOfTheDay, txtHeading);
    }
    // Only a break leads here, so id is always the id of the first view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
