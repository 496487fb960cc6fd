package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

/**
 * Binds alert_dialog_listview_search. The view named empty is an ordinary required TextView found
 * by id, so it must exist in the layout like the others.
 */
public final class AlertDialogListviewSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText alertSearchEditText;

  @NonNull
  public final ListView alertSearchListView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextView empty;

  private AlertDialogListviewSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText alertSearchEditText, @NonNull ListView alertSearchListView,
      @NonNull Button btnOK, @NonNull TextView empty) {
    this.rootView = rootView;
    this.alertSearchEditText = alertSearchEditText;
    this.alertSearchListView = alertSearchListView;
    this.btnOK = btnOK;
    this.empty = empty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach.
   */
  @NonNull
  public static AlertDialogListviewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogListviewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated first and added afterwards, so the parent can give it layout params
    // without attaching it. The parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.alert_dialog_listview_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when all four views are found. Otherwise it throws with the name of the first id
   * that failed, checked in field order.
   */
  @NonNull
  public static AlertDialogListviewSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.alertSearchEditText;
      EditText alertSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (alertSearchEditText == null) {
        break missingId;
      }

      id = R.id.alertSearchListView;
      ListView alertSearchListView = ViewBindings.findChildViewById(rootView, id);
      if (alertSearchListView == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws after the lookups.
      return new AlertDialogListviewSearchBinding((LinearLayout) rootView, alertSearchEditText,
          alertSearchListView, btnOK, empty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
