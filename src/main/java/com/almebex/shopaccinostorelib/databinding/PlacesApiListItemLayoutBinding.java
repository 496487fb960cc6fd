/*
 * Binds places_api_list_item_layout, whose root is a CardView holding an icon and two
 * MaterialTextViews. bind looks up the three children by id but exposes the root twice: getRoot
 * returns it, and the public field main holds the same object, taken by a cast rather than a
 * lookup. A missing child causes a NullPointerException naming its id, so a returned binding
 * always has every field set.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class PlacesApiListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView ivLocationIcon;

  /**
   * Same object as the private rootView; no separate view is searched for.
   */
  @NonNull
  public final CardView main;

  @NonNull
  public final MaterialTextView tvAddressDescription;

  @NonNull
  public final MaterialTextView tvAddressTitle;

  private PlacesApiListItemLayoutBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView ivLocationIcon, @NonNull CardView main,
      @NonNull MaterialTextView tvAddressDescription, @NonNull MaterialTextView tvAddressTitle) {
    this.rootView = rootView;
    this.ivLocationIcon = ivLocationIcon;
    this.main = main;
    this.tvAddressDescription = tvAddressDescription;
    this.tvAddressTitle = tvAddressTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacesApiListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacesApiListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the CardView itself; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.places_api_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacesApiListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_location_icon;
      ShapeableImageView ivLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationIcon == null) {
        break missingId;
      }

      // The root is cast here, before the two text lookups, so a root that is not a CardView
      // throws ClassCastException even when the text views are also missing. This step leaves id
      // unchanged because nothing is searched.
      CardView main = (CardView) rootView;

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

      return new PlacesApiListItemLayoutBinding((CardView) rootView, ivLocationIcon, main,
          tvAddressDescription, tvAddressTitle);
    }
    // id holds whichever of iv_location_icon, tv_address_description or tv_address_title was
    // searched last, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
