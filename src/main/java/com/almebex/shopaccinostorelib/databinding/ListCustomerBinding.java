/*
 * Binds a list_customer row: a RelativeLayout root with an image and two text views for a name and
 * a company name. bind finds each child by id under the root and throws a NullPointerException
 * naming the first missing one. The inflate overloads inflate list_customer and then call bind.
 * The root is returned by getRoot and is also stored in relativeLayout.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ListCustomerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Same object as the root; bind casts it and does not look it up.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView txtCompanyName;

  @NonNull
  public final TextView txtName;

  private ListCustomerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView txtCompanyName,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.image = image;
    this.relativeLayout = relativeLayout;
    this.txtCompanyName = txtCompanyName;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the RelativeLayout itself, which bind requires;
    // attaching happens afterwards if the caller asks for it.
    View root = inflater.inflate(R.layout.list_customer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCustomerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast sits between lookups, so a wrong root type throws ClassCastException only after
      // image has been found.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.txtCompanyName;
      TextView txtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyName == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only when image, txtCompanyName and txtName were all found; the root fills both
      // rootView and relativeLayout.
      return new ListCustomerBinding((RelativeLayout) rootView, image, relativeLayout,
          txtCompanyName, txtName);
    }
    // Turns the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
