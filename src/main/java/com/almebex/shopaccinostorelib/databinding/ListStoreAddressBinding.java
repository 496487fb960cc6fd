/*
 * Maps the list_store_address layout, a CardView root with eight required children: btnViewMap,
 * imgCall, phoneLayout, radio, radio1, txtName, txtPhone and txtStoreAddress. inflate produces the
 * tree and bind looks the children up one by one in field order. The first absent child aborts
 * binding with a NullPointerException carrying its resource name. Only a fully resolved set
 * reaches the private constructor, so every public field of a returned binding is non-null.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ListStoreAddressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnViewMap;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtStoreAddress;

  private ListStoreAddressBinding(@NonNull CardView rootView, @NonNull TextView btnViewMap,
      @NonNull ImageView imgCall, @NonNull RelativeLayout phoneLayout, @NonNull RadioButton radio,
      @NonNull RadioButton radio1, @NonNull TextView txtName, @NonNull TextView txtPhone,
      @NonNull TextView txtStoreAddress) {
    this.rootView = rootView;
    this.btnViewMap = btnViewMap;
    this.imgCall = imgCall;
    this.phoneLayout = phoneLayout;
    this.radio = radio;
    this.radio1 = radio1;
    this.txtName = txtName;
    this.txtPhone = txtPhone;
    this.txtStoreAddress = txtStoreAddress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStoreAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStoreAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself for bind. When attachToParent is
    // true the card is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.list_store_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStoreAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnViewMap;
      TextView btnViewMap = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMap == null) {
        break missingId;
      }

      id = R.id.imgCall;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // radio and radio1 are separate RadioButtons looked up by different ids, and this class does
      // not link them, so any exclusive checking between them is up to the layout or the caller.
      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtStoreAddress;
      TextView txtStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtStoreAddress == null) {
        break missingId;
      }

      // Every lookup above has passed. The CardView cast is the last check and throws
      // ClassCastException if the layout root is some other view type.
      return new ListStoreAddressBinding((CardView) rootView, btnViewMap, imgCall, phoneLayout,
          radio, radio1, txtName, txtPhone, txtStoreAddress);
    }
    // Example: if the first seven views exist but txtStoreAddress does not, id is
    // R.id.txtStoreAddress here and the message ends with id/txtStoreAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
