/*
 * Wraps an inflated return request card and holds direct references to its five text views, so
 * callers reach them without repeated lookups. Both inflate overloads build the layout and pass it
 * to bind. bind resolves every required child and only then calls the private constructor, so any
 * instance has all fields set. bind can also wrap a view that was inflated elsewhere.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ReturnRequestItemsLayoutBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtOrderDeliveredDate;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtReturnNo;

  @NonNull
  public final TextView txtReturnRequestedDate;

  @NonNull
  public final TextView txtStatus;

  private ReturnRequestItemsLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView txtOrderDeliveredDate, @NonNull TextView txtProductName,
      @NonNull TextView txtReturnNo, @NonNull TextView txtReturnRequestedDate,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.txtOrderDeliveredDate = txtOrderDeliveredDate;
    this.txtProductName = txtProductName;
    this.txtReturnNo = txtReturnNo;
    this.txtReturnRequestedDate = txtReturnRequestedDate;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnRequestItemsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout parameters from, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnRequestItemsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attachToRoot false lets the inflater build layout parameters
    // for that parent but leaves the attaching to the check below. When attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.return_request_items_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnRequestItemsLayoutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // A break from this labeled block skips the constructor and falls through to the error path,
    // with id still holding the resource that was not found. For example, if txtProductName is
    // absent, txtReturnNo and the views after it are never searched.
    missingId: {
      id = R.id.txtOrderDeliveredDate;
      TextView txtOrderDeliveredDate = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderDeliveredDate == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtReturnNo;
      TextView txtReturnNo = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnNo == null) {
        break missingId;
      }

      id = R.id.txtReturnRequestedDate;
      TextView txtReturnRequestedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnRequestedDate == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a CardView, even after every
      // child was found.
      return new ReturnRequestItemsLayoutBinding((CardView) rootView, txtOrderDeliveredDate,
          txtProductName, txtReturnNo, txtReturnRequestedDate, txtStatus);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
