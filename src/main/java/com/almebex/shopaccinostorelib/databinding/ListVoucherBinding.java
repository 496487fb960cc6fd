/*
 * Binds list_voucher, a LinearLayout root holding btnDownload and eight text views: txtCredit,
 * txtDate, txtDebit, txtNarration, txtParticular, txtPrefix, txtVchNo and txtVchType. inflate
 * builds the tree and passes its root to bind. bind resolves the nine children under the root in a
 * fixed order and stops at the first missing one with a NullPointerException naming it. The
 * private constructor runs only when all ten views are present, and the final fields keep them for
 * the life of the binding.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ListVoucherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final TextView txtCredit;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDebit;

  @NonNull
  public final TextView txtNarration;

  @NonNull
  public final TextView txtParticular;

  @NonNull
  public final TextView txtPrefix;

  @NonNull
  public final TextView txtVchNo;

  @NonNull
  public final TextView txtVchType;

  private ListVoucherBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnDownload,
      @NonNull TextView txtCredit, @NonNull TextView txtDate, @NonNull TextView txtDebit,
      @NonNull TextView txtNarration, @NonNull TextView txtParticular, @NonNull TextView txtPrefix,
      @NonNull TextView txtVchNo, @NonNull TextView txtVchType) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.txtCredit = txtCredit;
    this.txtDate = txtDate;
    this.txtDebit = txtDebit;
    this.txtNarration = txtNarration;
    this.txtParticular = txtParticular;
    this.txtPrefix = txtPrefix;
    this.txtVchNo = txtVchNo;
    this.txtVchType = txtVchType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root is returned for bind. With attachToParent
    // true the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.list_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListVoucherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // btnDownload is looked up as an AppCompatButton. ViewBindings.findChildViewById is generic,
      // so a view of another type under this id would fail with ClassCastException at this
      // assignment rather than with a missing-id error.
      id = R.id.btnDownload;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.txtCredit;
      TextView txtCredit = ViewBindings.findChildViewById(rootView, id);
      if (txtCredit == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDebit;
      TextView txtDebit = ViewBindings.findChildViewById(rootView, id);
      if (txtDebit == null) {
        break missingId;
      }

      id = R.id.txtNarration;
      TextView txtNarration = ViewBindings.findChildViewById(rootView, id);
      if (txtNarration == null) {
        break missingId;
      }

      id = R.id.txtParticular;
      TextView txtParticular = ViewBindings.findChildViewById(rootView, id);
      if (txtParticular == null) {
        break missingId;
      }

      id = R.id.txtPrefix;
      TextView txtPrefix = ViewBindings.findChildViewById(rootView, id);
      if (txtPrefix == null) {
        break missingId;
      }

      id = R.id.txtVchNo;
      TextView txtVchNo = ViewBindings.findChildViewById(rootView, id);
      if (txtVchNo == null) {
        break missingId;
      }

      id = R.id.txtVchType;
      TextView txtVchType = ViewBindings.findChildViewById(rootView, id);
      if (txtVchType == null) {
        break missingId;
      }

      // All nine lookups succeeded; the LinearLayout cast of the root is the final check before
      // construction.
      return new ListVoucherBinding((LinearLayout) rootView, btnDownload, txtCredit, txtDate,
          txtDebit, txtNarration, txtParticular, txtPrefix, txtVchNo, txtVchType);
    }
    // Example: if txtDebit through txtVchType exist but txtDate does not, the chain stops at the
    // third lookup and id is R.id.txtDate, so the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
