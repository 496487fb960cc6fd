/*
 * Inflates a demo address list item and exposes its ConstraintLayout root with twelve required
 * children: nine TextViews, two RadioButtons and a nested ConstraintLayout. inflate builds the
 * tree from R.layout.demo_address_list_item and passes the root to bind, which checks all twelve
 * in a fixed sequence before calling the private constructor. The first miss stops the search and
 * is reported by name through a NullPointerException, so no partly bound item is returned.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

/**
 * Constructed only inside bind; the root and all twelve view fields are final and never
 * reassigned, so one instance stays tied to one inflated row.
 */
public final class DemoAddressListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The btn fields are declared as TextView, so callers get TextView methods; click listeners
   * still work because setOnClickListener comes from View.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  /**
   * btnEdit1 and radio1 are separate views with their own ids, not aliases of btnEdit and radio;
   * each is looked up and checked on its own.
   */
  @NonNull
  public final TextView btnEdit1;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final TextView txtAddressType;

  @NonNull
  public final TextView txtBillingAddress;

  @NonNull
  public final TextView txtDefault;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtShippingAddress;

  @NonNull
  public final TextView txtShippingAddressCompany;

  private DemoAddressListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDelete, @NonNull TextView btnEdit, @NonNull TextView btnEdit1,
      @NonNull ConstraintLayout clHeader, @NonNull RadioButton radio, @NonNull RadioButton radio1,
      @NonNull TextView txtAddressType, @NonNull TextView txtBillingAddress,
      @NonNull TextView txtDefault, @NonNull TextView txtName, @NonNull TextView txtShippingAddress,
      @NonNull TextView txtShippingAddressCompany) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnEdit1 = btnEdit1;
    this.clHeader = clHeader;
    this.radio = radio;
    this.radio1 = radio1;
    this.txtAddressType = txtAddressType;
    this.txtBillingAddress = txtBillingAddress;
    this.txtDefault = txtDefault;
    this.txtName = txtName;
    this.txtShippingAddress = txtShippingAddress;
    this.txtShippingAddressCompany = txtShippingAddressCompany;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoAddressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoAddressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the item root rather than the parent, while a given parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.demo_address_list_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoAddressListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Twelve lookups run in the order below; with every view present the block returns at its end
    // and the throw is skipped. If, say, txtDefault were missing, the eight lookups before it
    // succeed, id is left as R.id.txtDefault, and txtName and the rest are not searched.
    missingId: {
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnEdit1;
      TextView btnEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit1 == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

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

      id = R.id.txtAddressType;
      TextView txtAddressType = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressType == null) {
        break missingId;
      }

      id = R.id.txtBillingAddress;
      TextView txtBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtBillingAddress == null) {
        break missingId;
      }

      id = R.id.txtDefault;
      TextView txtDefault = ViewBindings.findChildViewById(rootView, id);
      if (txtDefault == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtShippingAddress;
      TextView txtShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingAddress == null) {
        break missingId;
      }

      id = R.id.txtShippingAddressCompany;
      TextView txtShippingAddressCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtShippingAddressCompany == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here even with all twelve children present.
      return new DemoAddressListItemBinding((ConstraintLayout) rootView, btnDelete, btnEdit,
          btnEdit1, clHeader, radio, radio1, txtAddressType, txtBillingAddress, txtDefault, txtName,
          txtShippingAddress, txtShippingAddressCompany);
    }
    // Reached only through a break; getResourceName turns the int id of the first missing view
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
