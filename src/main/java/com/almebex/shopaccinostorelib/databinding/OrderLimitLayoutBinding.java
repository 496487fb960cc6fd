/*
 * Binds the order_limit_layout layout to typed fields. inflate builds the tree and passes its root
 * to bind. bind requires four views below a ConstraintLayout root, the action text, the icon, the
 * title and the subtitle, and throws on the first one missing. A caller fills the texts and sets
 * the action's click handling through these fields.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

/**
 * Holds the views of R.layout.order_limit_layout: the app icon, title and description of the
 * order-limit dialog and its add-more-products action.
 */
public final class OrderLimitLayoutBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The action text. Its field name keeps the mixed case of its view id.
   */
  @NonNull
  public final MaterialTextView addMOreProducts;

  @NonNull
  public final ShapeableImageView ivAppIcon;

  /**
   * Typed as plain TextView, unlike the action, so any TextView subclass in the layout satisfies
   * it.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private OrderLimitLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView addMOreProducts, @NonNull ShapeableImageView ivAppIcon,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addMOreProducts = addMOreProducts;
    this.ivAppIcon = ivAppIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderLimitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static OrderLimitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the root passed to bind is always the inflated view.
    View root = inflater.inflate(R.layout.order_limit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderLimitLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On break, id names the first view that is missing, in the order of the lookups.
    missingId: {
      id = R.id.addMOreProducts;
      // findChildViewById searches only below rootView. A null result stops bind here and leaves
      // id naming this view.
      MaterialTextView addMOreProducts = ViewBindings.findChildViewById(rootView, id);
      if (addMOreProducts == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ShapeableImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new OrderLimitLayoutBinding((ConstraintLayout) rootView, addMOreProducts, ivAppIcon,
          subtitleText, titleText);
    }
    // The resource name makes the message exact. For example, a dialog without its subtitle fails
    // with a message ending in id/subtitleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
