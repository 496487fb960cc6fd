/*
 * Holds typed references to the views of the list_orders layout, whose root is a MaterialCardView,
 * so callers use fields instead of looking views up by id. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up all seventeen required children in a fixed order
 * and calls the private constructor only when every one is found. If any child is missing, binding
 * stops with a NullPointerException that names that view's resource id, so no instance ever exists
 * with a null field.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class ListOrdersBinding implements ViewBinding {
  /**
   * The root card that getRoot returns. bind casts the view it was given to fill this field; it is
   * not searched for among the children.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView btnCancelOrder;

  @NonNull
  public final ShapeableImageView btnTrack;

  @NonNull
  public final ShapeableImageView btnViewDetails;

  @NonNull
  public final ConstraintLayout clEnd;

  @NonNull
  public final ConstraintLayout clStart;

  @NonNull
  public final View dividerOne;

  /**
   * A list nested inside each order card. Nothing in this class sets its adapter or layout
   * manager, so callers must do that before it shows anything.
   */
  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final MaterialTextView tvOrderItemsTitle;

  @NonNull
  public final MaterialTextView tvOrderNoTitle;

  @NonNull
  public final MaterialTextView tvOrderStatusTitle;

  @NonNull
  public final MaterialTextView tvOrderedOnTitle;

  @NonNull
  public final MaterialTextView tvTotalAmountTitle;

  @NonNull
  public final MaterialTextView txtAmount;

  @NonNull
  public final MaterialTextView txtDate;

  @NonNull
  public final MaterialTextView txtOrderNo;

  @NonNull
  public final MaterialTextView txtStatus;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores the references.
   */
  private ListOrdersBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView btnCancelOrder, @NonNull ShapeableImageView btnTrack,
      @NonNull ShapeableImageView btnViewDetails, @NonNull ConstraintLayout clEnd,
      @NonNull ConstraintLayout clStart, @NonNull View dividerOne,
      @NonNull RecyclerView itemsRecyclerView, @NonNull Space spaceBottom,
      @NonNull MaterialTextView tvOrderItemsTitle, @NonNull MaterialTextView tvOrderNoTitle,
      @NonNull MaterialTextView tvOrderStatusTitle, @NonNull MaterialTextView tvOrderedOnTitle,
      @NonNull MaterialTextView tvTotalAmountTitle, @NonNull MaterialTextView txtAmount,
      @NonNull MaterialTextView txtDate, @NonNull MaterialTextView txtOrderNo,
      @NonNull MaterialTextView txtStatus) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.btnTrack = btnTrack;
    this.btnViewDetails = btnViewDetails;
    this.clEnd = clEnd;
    this.clStart = clStart;
    this.dividerOne = dividerOne;
    this.itemsRecyclerView = itemsRecyclerView;
    this.spaceBottom = spaceBottom;
    this.tvOrderItemsTitle = tvOrderItemsTitle;
    this.tvOrderNoTitle = tvOrderNoTitle;
    this.tvOrderStatusTitle = tvOrderStatusTitle;
    this.tvOrderedOnTitle = tvOrderedOnTitle;
    this.tvTotalAmountTitle = tvTotalAmountTitle;
    this.txtAmount = txtAmount;
    this.txtDate = txtDate;
    this.txtOrderNo = txtOrderNo;
    this.txtStatus = txtStatus;
  }

  /**
   * Narrows the ViewBinding return type to MaterialCardView, so callers can use card methods
   * without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no parent-derived LayoutParams, and its XML
   * layout_width and layout_height take effect only once it is added to a container.
   */
  @NonNull
  public static ListOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced for addView.
   */
  @NonNull
  public static ListOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attach set to false, so the inflater builds LayoutParams from parent but
    // returns the layout's own root. With true it would return parent, and bind would then search
    // the wrong view. Attaching is done explicitly on the next line instead.
    View root = inflater.inflate(R.layout.list_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a null result leaves id naming exactly the view that
      // failed. For example, if btnCancelOrder and btnTrack are found but btnViewDetails is not,
      // the block exits with id equal to R.id.btnViewDetails.
      id = R.id.btnCancelOrder;
      MaterialTextView btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btnTrack;
      ShapeableImageView btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

      id = R.id.btnViewDetails;
      ShapeableImageView btnViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetails == null) {
        break missingId;
      }

      // The XML id is snake_case (cl_end) while the field is clEnd. Renaming the id in the layout
      // requires changing this reference to keep it compiling.
      id = R.id.cl_end;
      ConstraintLayout clEnd = ViewBindings.findChildViewById(rootView, id);
      if (clEnd == null) {
        break missingId;
      }

      id = R.id.cl_start;
      ConstraintLayout clStart = ViewBindings.findChildViewById(rootView, id);
      if (clStart == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.itemsRecyclerView;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_order_items_title;
      MaterialTextView tvOrderItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderItemsTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_no_title;
      MaterialTextView tvOrderNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNoTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_status_title;
      MaterialTextView tvOrderStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_ordered_on_title;
      MaterialTextView tvOrderedOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderedOnTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_amount_title;
      MaterialTextView tvTotalAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountTitle == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      MaterialTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtDate;
      MaterialTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtOrderNo;
      MaterialTextView txtOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderNo == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      MaterialTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a MaterialCardView, for example a view inflated from another layout.
      return new ListOrdersBinding((MaterialCardView) rootView, btnCancelOrder, btnTrack,
          btnViewDetails, clEnd, clStart, dividerOne, itemsRecyclerView, spaceBottom,
          tvOrderItemsTitle, tvOrderNoTitle, tvOrderStatusTitle, tvOrderedOnTitle,
          tvTotalAmountTitle, txtAmount, txtDate, txtOrderNo, txtStatus);
    }
    // getResourceName returns the package:type/entry form, so the message names the exact view. It
    // throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
