/*
 * Binds the quantity-entry dialog layout, a LinearLayout root with two buttons, a text input
 * layout, the quantity EditText and a header TextView. inflate creates the view tree and always
 * finishes by calling bind on its root. bind looks up five children by id in a fixed order. If one
 * is missing, it stops and throws a NullPointerException that names it. headerContainer is the
 * root itself, not a looked-up child.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.almebex.shopaccinostorelib.R;

public final class DialogEnterQuantityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Same view as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final EditText inputQuantity;

  @NonNull
  public final TextView txtHeader;

  private DialogEnterQuantityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSave,
      @NonNull LinearLayout headerContainer, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull EditText inputQuantity, @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.headerContainer = headerContainer;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputQuantity = inputQuantity;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root, not the parent, comes back; the parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.dialog_enter_quantity, parent, false);
    // Manual attach; callers asking for it must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterQuantityBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the missing view.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The header container is the root layout itself
      LinearLayout headerContainer = (LinearLayout) rootView;

      id = R.id.inputLayoutEmail;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.inputQuantity;
      EditText inputQuantity = ViewBindings.findChildViewById(rootView, id);
      if (inputQuantity == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the earlier cast for headerContainer throws
      // ClassCastException before this line.
      return new DialogEnterQuantityBinding((LinearLayout) rootView, btnCancel, btnSave,
          headerContainer, inputLayoutEmail, inputQuantity, txtHeader);
    }
    // Reached only through a break. For example, if inputQuantity is absent, id still holds
    // R.id.inputQuantity and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
