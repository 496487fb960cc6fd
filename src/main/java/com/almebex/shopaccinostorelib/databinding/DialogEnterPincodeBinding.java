/*
 * Binds the pincode-entry dialog layout to typed fields: three buttons, a text input layout, the
 * pincode EditText and a header TextView. Either inflate overload creates the layout and hands its
 * root to bind. bind finds six children by id among the root's descendants and fails with a
 * NullPointerException on the first one absent. headerContainer is not looked up. It is the root
 * view itself, so the instance holds the same LinearLayout in two fields.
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

public final class DialogEnterPincodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnLocation;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Refers to the same object as rootView; changes made through either field affect both.
   */
  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final EditText inputPincode;

  @NonNull
  public final TextView txtHeader;

  private DialogEnterPincodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnLocation,
      @NonNull AppCompatButton btnSave, @NonNull LinearLayout headerContainer,
      @NonNull TextInputLayout inputLayoutEmail, @NonNull EditText inputPincode,
      @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLocation = btnLocation;
    this.btnSave = btnSave;
    this.headerContainer = headerContainer;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputPincode = inputPincode;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when attaching. The parent's
    // layout params still apply.
    View root = inflater.inflate(R.layout.dialog_enter_pincode, parent, false);
    // Attaching needs a non-null parent; a null parent with true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterPincodeBinding bind(@NonNull View rootView) {
    // Tracks the id being searched; the first failed lookup leaves it set so the message can name
    // that child.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnLocation;
      AppCompatButton btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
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

      id = R.id.inputPincode;
      EditText inputPincode = ViewBindings.findChildViewById(rootView, id);
      if (inputPincode == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // A root that is not a LinearLayout already fails at the earlier headerContainer cast. Here
      // it is passed both as rootView and as headerContainer.
      return new DialogEnterPincodeBinding((LinearLayout) rootView, btnCancel, btnLocation, btnSave,
          headerContainer, inputLayoutEmail, inputPincode, txtHeader);
    }
    // Only a break from the labeled block gets here. The resource name gives a readable id in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
