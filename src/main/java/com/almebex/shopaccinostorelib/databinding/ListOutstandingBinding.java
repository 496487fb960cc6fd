/*
 * Gives typed access to the six text views of the list_outstanding layout, whose root is a
 * LinearLayout. inflate builds the layout and passes it to bind. bind checks each required id in
 * turn and either constructs the binding or throws a NullPointerException naming the first missing
 * one.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ListOutstandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBillAmount;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDueDate;

  @NonNull
  public final TextView txtOverDueDay;

  @NonNull
  public final TextView txtPendingAmount;

  @NonNull
  public final TextView txtVchNo;

  /**
   * Private, so every instance passes through bind's null checks first; it only copies the
   * references.
   */
  private ListOutstandingBinding(@NonNull LinearLayout rootView, @NonNull TextView txtBillAmount,
      @NonNull TextView txtDate, @NonNull TextView txtDueDate, @NonNull TextView txtOverDueDay,
      @NonNull TextView txtPendingAmount, @NonNull TextView txtVchNo) {
    this.rootView = rootView;
    this.txtBillAmount = txtBillAmount;
    this.txtDate = txtDate;
    this.txtDueDate = txtDueDate;
    this.txtOverDueDay = txtOverDueDay;
    this.txtPendingAmount = txtPendingAmount;
    this.txtVchNo = txtVchNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOutstandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOutstandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's LinearLayout rather than the parent, which
    // is what bind needs. When attachToParent is true the root is added afterwards, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.list_outstanding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds views by id below rootView. It does not inflate anything, so repeated calls on the same
   * view return bindings that hold the same view objects.
   */
  @NonNull
  public static ListOutstandingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id always holds the id currently being looked up, so after a break it names the missing
      // view. If txtBillAmount through txtOverDueDay exist but txtPendingAmount does not, the
      // message names txtPendingAmount.
      id = R.id.txtBillAmount;
      TextView txtBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtBillAmount == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDueDate;
      TextView txtDueDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDueDate == null) {
        break missingId;
      }

      id = R.id.txtOverDueDay;
      TextView txtOverDueDay = ViewBindings.findChildViewById(rootView, id);
      if (txtOverDueDay == null) {
        break missingId;
      }

      id = R.id.txtPendingAmount;
      TextView txtPendingAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtPendingAmount == null) {
        break missingId;
      }

      id = R.id.txtVchNo;
      TextView txtVchNo = ViewBindings.findChildViewById(rootView, id);
      if (txtVchNo == null) {
        break missingId;
      }

      // Runs only after all six lookups returned non-null. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ListOutstandingBinding((LinearLayout) rootView, txtBillAmount, txtDate, txtDueDate,
          txtOverDueDay, txtPendingAmount, txtVchNo);
    }
    // Converts the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
