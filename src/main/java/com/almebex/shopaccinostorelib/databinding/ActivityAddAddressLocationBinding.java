/*
 * Binds the views of the add-address-location screen to typed final fields so that callers reach
 * them without repeated lookups. Callers either inflate R.layout.activity_add_address_location
 * through one of the two inflate overloads, which both end in bind, or call bind on a root they
 * already hold. bind resolves each required child by resource id in a fixed order. Only when every
 * lookup succeeds does it hand the views to the private constructor. The first view that is absent
 * aborts the whole bind with a NullPointerException naming that id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class ActivityAddAddressLocationBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy and the value getRoot returns. bind stores the same object in
   * main.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnAddMoreDetails;

  @NonNull
  public final ConstraintLayout clAddressDetails;

  @NonNull
  public final ConstraintLayout clFooter;

  @NonNull
  public final ConstraintLayout clSearchLocation;

  @NonNull
  public final ShapeableImageView ivLocationIcon;

  @NonNull
  public final ShapeableImageView ivSearch;

  /**
   * This field is not looked up by id. bind fills it with the root view itself cast to
   * CoordinatorLayout, so main and getRoot() are the same instance.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvAddressDescription;

  @NonNull
  public final MaterialTextView tvChangeAddress;

  @NonNull
  public final MaterialTextView tvFooterTitle;

  @NonNull
  public final MaterialTextView tvUseCurrentLocation;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before it reaches here.
   */
  private ActivityAddAddressLocationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnAddMoreDetails, @NonNull ConstraintLayout clAddressDetails,
      @NonNull ConstraintLayout clFooter, @NonNull ConstraintLayout clSearchLocation,
      @NonNull ShapeableImageView ivLocationIcon, @NonNull ShapeableImageView ivSearch,
      @NonNull CoordinatorLayout main, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull MapView mapView, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView tvAddressDescription, @NonNull MaterialTextView tvChangeAddress,
      @NonNull MaterialTextView tvFooterTitle, @NonNull MaterialTextView tvUseCurrentLocation) {
    this.rootView = rootView;
    this.btnAddMoreDetails = btnAddMoreDetails;
    this.clAddressDetails = clAddressDetails;
    this.clFooter = clFooter;
    this.clSearchLocation = clSearchLocation;
    this.ivLocationIcon = ivLocationIcon;
    this.ivSearch = ivSearch;
    this.main = main;
    this.mainAppBarLayout = mainAppBarLayout;
    this.mapView = mapView;
    this.toolbar = toolbar;
    this.tvAddressDescription = tvAddressDescription;
    this.tvChangeAddress = tvChangeAddress;
    this.tvFooterTitle = tvFooterTitle;
    this.tvUseCurrentLocation = tvUseCurrentLocation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAddressLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater creates no layout params for the root and attaches
    // nothing. The caller must place the returned root itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root gets layout params suited to that parent. attachToRoot
    // stays false because LayoutInflater would otherwise return the parent instead of the inflated
    // view, and bind needs the inflated view itself.
    View root = inflater.inflate(R.layout.activity_add_address_location, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflation keeps root pointing at the new view. parent must
      // be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAddressLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so when a search returns null and the break leaves
    // this block, id still holds the missing view's id. The steps stop at the first miss, so only
    // one absent view is reported even if several are missing.
    missingId: {
      id = R.id.btn_add_more_details;
      AppCompatButton btnAddMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoreDetails == null) {
        break missingId;
      }

      id = R.id.cl_address_details;
      ConstraintLayout clAddressDetails = ViewBindings.findChildViewById(rootView, id);
      if (clAddressDetails == null) {
        break missingId;
      }

      id = R.id.cl_footer;
      ConstraintLayout clFooter = ViewBindings.findChildViewById(rootView, id);
      if (clFooter == null) {
        break missingId;
      }

      id = R.id.cl_search_location;
      ConstraintLayout clSearchLocation = ViewBindings.findChildViewById(rootView, id);
      if (clSearchLocation == null) {
        break missingId;
      }

      id = R.id.iv_location_icon;
      ShapeableImageView ivLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ShapeableImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException before the
      // remaining lookups run.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address_description;
      MaterialTextView tvAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDescription == null) {
        break missingId;
      }

      id = R.id.tv_change_address;
      MaterialTextView tvChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAddress == null) {
        break missingId;
      }

      id = R.id.tv_footer_title;
      MaterialTextView tvFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_current_location;
      MaterialTextView tvUseCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCurrentLocation == null) {
        break missingId;
      }

      // Reached only after all thirteen id lookups have returned non-null views.
      return new ActivityAddAddressLocationBinding((CoordinatorLayout) rootView, btnAddMoreDetails,
          clAddressDetails, clFooter, clSearchLocation, ivLocationIcon, ivSearch, main,
          mainAppBarLayout, mapView, toolbar, tvAddressDescription, tvChangeAddress, tvFooterTitle,
          tvUseCurrentLocation);
    }
    // Turns the leftover id into its full resource name. For example, if iv_search were absent,
    // the message would end in id/iv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
