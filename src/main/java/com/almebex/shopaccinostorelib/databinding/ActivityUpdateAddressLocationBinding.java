/*
 * Gives typed, non-null access to every named view of the update-address-location layout: the map,
 * the search row, the address card with its texts, the footer with its button, and the app bar
 * with its toolbar. The inflate overloads build the tree from activity_update_address_location and
 * pass it to bind. bind resolves fourteen children by ID in a fixed order, then fills the holder
 * from them and the cast root. If any lookup returns null, it stops at once and throws with that
 * view's resource name. A returned binding is immutable and every field is non-null.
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

public final class ActivityUpdateAddressLocationBinding implements ViewBinding {
  /**
   * Holds the same object as main, and is exposed through getRoot.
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

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  /**
   * The binding only hands out the MapView and forwards no lifecycle calls to it; the Maps SDK
   * needs the hosting screen to forward them.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvAddressDescription;

  @NonNull
  public final MaterialTextView tvAddressTitle;

  @NonNull
  public final MaterialTextView tvChangeAddress;

  @NonNull
  public final MaterialTextView tvFooterTitle;

  @NonNull
  public final MaterialTextView tvUseCurrentLocation;

  private ActivityUpdateAddressLocationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnAddMoreDetails, @NonNull ConstraintLayout clAddressDetails,
      @NonNull ConstraintLayout clFooter, @NonNull ConstraintLayout clSearchLocation,
      @NonNull ShapeableImageView ivLocationIcon, @NonNull ShapeableImageView ivSearch,
      @NonNull CoordinatorLayout main, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull MapView mapView, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView tvAddressDescription, @NonNull MaterialTextView tvAddressTitle,
      @NonNull MaterialTextView tvChangeAddress, @NonNull MaterialTextView tvFooterTitle,
      @NonNull MaterialTextView tvUseCurrentLocation) {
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
    this.tvAddressTitle = tvAddressTitle;
    this.tvChangeAddress = tvChangeAddress;
    this.tvFooterTitle = tvFooterTitle;
    this.tvUseCurrentLocation = tvUseCurrentLocation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityUpdateAddressLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAddressLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_update_address_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAddressLocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If both btn_add_more_details and
      // tv_footer_title are absent, only btn_add_more_details is named in the exception.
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

      // The root is cast here, after six successful lookups. A layout missing an earlier child is
      // therefore reported as a missing view, not as a ClassCastException, even when its root has
      // the wrong type.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The element type comes from the assignment, so a view under map_view that is not a MapView
      // causes a ClassCastException here rather than a null result.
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

      id = R.id.tv_address_title;
      MaterialTextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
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

      // The root is cast again for rootView, so rootView and main end up as the same object.
      return new ActivityUpdateAddressLocationBinding((CoordinatorLayout) rootView, btnAddMoreDetails,
          clAddressDetails, clFooter, clSearchLocation, ivLocationIcon, ivSearch, main,
          mainAppBarLayout, mapView, toolbar, tvAddressDescription, tvAddressTitle, tvChangeAddress,
          tvFooterTitle, tvUseCurrentLocation);
    }
    // Only the last ID assigned before the break reaches this line, and it becomes the resource
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
