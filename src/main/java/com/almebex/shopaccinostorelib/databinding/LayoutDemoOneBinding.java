/*
 * Turns the layout_demo_one resource into an object holding its root MaterialCardView and
 * twenty-seven named child views: a button, an image, twelve EditTexts, twelve TextInputLayouts
 * and a ConstraintLayout. inflate builds the view tree and passes it to bind, or a caller can bind
 * an existing tree. bind resolves every child by id in a fixed order and constructs the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first id that
 * was not found.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.almebex.shopaccinostorelib.R;

/**
 * Follows the same inflate, bind and getRoot pattern as LayoutDeleteDialogBinding, differing in
 * the layout, the root type and the set of views.
 */
public final class LayoutDemoOneBinding implements ViewBinding {
  /**
   * The root is a MaterialCardView, so getRoot returns that type and bind casts the view it is
   * given to it.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each public field is final and set once by the private constructor, so none is null on a
   * binding that bind returns.
   */
  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ShapeableImageView imgCategory;

  /**
   * The twelve EditText fields and twelve TextInputLayout fields are separate lookups by their own
   * ids; bind checks each one on its own and does not rely on any nesting between them.
   */
  @NonNull
  public final EditText inputAddress;

  @NonNull
  public final EditText inputCity;

  @NonNull
  public final EditText inputCompany;

  @NonNull
  public final EditText inputCountry;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputFname;

  @NonNull
  public final TextInputLayout inputLayoutAddress;

  @NonNull
  public final TextInputLayout inputLayoutCity;

  @NonNull
  public final TextInputLayout inputLayoutCompany;

  @NonNull
  public final TextInputLayout inputLayoutCountry;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutFname;

  @NonNull
  public final TextInputLayout inputLayoutLname;

  @NonNull
  public final TextInputLayout inputLayoutMessage;

  @NonNull
  public final TextInputLayout inputLayoutMobile;

  @NonNull
  public final TextInputLayout inputLayoutPostcode;

  @NonNull
  public final TextInputLayout inputLayoutState;

  @NonNull
  public final TextInputLayout inputLayoutTitle;

  @NonNull
  public final EditText inputLname;

  @NonNull
  public final EditText inputMessage;

  @NonNull
  public final EditText inputMobile;

  @NonNull
  public final EditText inputPostcode;

  @NonNull
  public final EditText inputState;

  @NonNull
  public final EditText inputTitle;

  @NonNull
  public final ConstraintLayout relativeLayout;

  /**
   * Takes 28 arguments in the same order bind passes them; several share the type EditText or
   * TextInputLayout, so swapping two of them here or in the call would still compile but would
   * bind fields to the wrong views.
   */
  private LayoutDemoOneBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull ShapeableImageView imgCategory,
      @NonNull EditText inputAddress, @NonNull EditText inputCity, @NonNull EditText inputCompany,
      @NonNull EditText inputCountry, @NonNull EditText inputEmail, @NonNull EditText inputFname,
      @NonNull TextInputLayout inputLayoutAddress, @NonNull TextInputLayout inputLayoutCity,
      @NonNull TextInputLayout inputLayoutCompany, @NonNull TextInputLayout inputLayoutCountry,
      @NonNull TextInputLayout inputLayoutEmail, @NonNull TextInputLayout inputLayoutFname,
      @NonNull TextInputLayout inputLayoutLname, @NonNull TextInputLayout inputLayoutMessage,
      @NonNull TextInputLayout inputLayoutMobile, @NonNull TextInputLayout inputLayoutPostcode,
      @NonNull TextInputLayout inputLayoutState, @NonNull TextInputLayout inputLayoutTitle,
      @NonNull EditText inputLname, @NonNull EditText inputMessage, @NonNull EditText inputMobile,
      @NonNull EditText inputPostcode, @NonNull EditText inputState, @NonNull EditText inputTitle,
      @NonNull ConstraintLayout relativeLayout) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imgCategory = imgCategory;
    this.inputAddress = inputAddress;
    this.inputCity = inputCity;
    this.inputCompany = inputCompany;
    this.inputCountry = inputCountry;
    this.inputEmail = inputEmail;
    this.inputFname = inputFname;
    this.inputLayoutAddress = inputLayoutAddress;
    this.inputLayoutCity = inputLayoutCity;
    this.inputLayoutCompany = inputLayoutCompany;
    this.inputLayoutCountry = inputLayoutCountry;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutFname = inputLayoutFname;
    this.inputLayoutLname = inputLayoutLname;
    this.inputLayoutMessage = inputLayoutMessage;
    this.inputLayoutMobile = inputLayoutMobile;
    this.inputLayoutPostcode = inputLayoutPostcode;
    this.inputLayoutState = inputLayoutState;
    this.inputLayoutTitle = inputLayoutTitle;
    this.inputLname = inputLname;
    this.inputMessage = inputMessage;
    this.inputMobile = inputMobile;
    this.inputPostcode = inputPostcode;
    this.inputState = inputState;
    this.inputTitle = inputTitle;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDemoOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDemoOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for that parent
    // without attaching it; attaching happens only through addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_demo_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child id is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutDemoOneBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Any break leaves this block before the return, so control reaches the throw with id set to
    // the failing lookup. Lookups run in field declaration order, and only the first failure is
    // reported: if input_city and input_email are both absent, the message names input_city.
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.imgCategory;
      ShapeableImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.input_address;
      EditText inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      id = R.id.input_city;
      EditText inputCity = ViewBindings.findChildViewById(rootView, id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.input_company;
      EditText inputCompany = ViewBindings.findChildViewById(rootView, id);
      if (inputCompany == null) {
        break missingId;
      }

      id = R.id.input_country;
      EditText inputCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputCountry == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_fname;
      EditText inputFname = ViewBindings.findChildViewById(rootView, id);
      if (inputFname == null) {
        break missingId;
      }

      // From here the twelve TextInputLayout ids are checked, so a missing layout is reported
      // before any of input_lname through input_title is looked at.
      id = R.id.input_layout_address;
      TextInputLayout inputLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddress == null) {
        break missingId;
      }

      id = R.id.input_layout_city;
      TextInputLayout inputLayoutCity = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCity == null) {
        break missingId;
      }

      id = R.id.input_layout_company;
      TextInputLayout inputLayoutCompany = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCompany == null) {
        break missingId;
      }

      id = R.id.input_layout_country;
      TextInputLayout inputLayoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCountry == null) {
        break missingId;
      }

      id = R.id.input_layout_email;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.input_layout_fname;
      TextInputLayout inputLayoutFname = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFname == null) {
        break missingId;
      }

      id = R.id.input_layout_lname;
      TextInputLayout inputLayoutLname = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLname == null) {
        break missingId;
      }

      id = R.id.input_layout_message;
      TextInputLayout inputLayoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMessage == null) {
        break missingId;
      }

      id = R.id.input_layout_mobile;
      TextInputLayout inputLayoutMobile = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMobile == null) {
        break missingId;
      }

      id = R.id.input_layout_postcode;
      TextInputLayout inputLayoutPostcode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPostcode == null) {
        break missingId;
      }

      id = R.id.input_layout_state;
      TextInputLayout inputLayoutState = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutState == null) {
        break missingId;
      }

      id = R.id.input_layout_title;
      TextInputLayout inputLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTitle == null) {
        break missingId;
      }

      // These six EditText lookups come after every TextInputLayout, so their absence is reported
      // only when all twelve layouts above were found.
      id = R.id.input_lname;
      EditText inputLname = ViewBindings.findChildViewById(rootView, id);
      if (inputLname == null) {
        break missingId;
      }

      id = R.id.input_message;
      EditText inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.input_mobile;
      EditText inputMobile = ViewBindings.findChildViewById(rootView, id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.input_postcode;
      EditText inputPostcode = ViewBindings.findChildViewById(rootView, id);
      if (inputPostcode == null) {
        break missingId;
      }

      id = R.id.input_state;
      EditText inputState = ViewBindings.findChildViewById(rootView, id);
      if (inputState == null) {
        break missingId;
      }

      id = R.id.input_title;
      EditText inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      // relativeLayout is looked up last and is reached only when all twenty-six earlier children
      // were found.
      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The cast of rootView to MaterialCardView happens only after all lookups succeed, so a root
      // of another type fails with ClassCastException rather than the missing-view message.
      return new LayoutDemoOneBinding((MaterialCardView) rootView, btnSubmit, imgCategory,
          inputAddress, inputCity, inputCompany, inputCountry, inputEmail, inputFname,
          inputLayoutAddress, inputLayoutCity, inputLayoutCompany, inputLayoutCountry,
          inputLayoutEmail, inputLayoutFname, inputLayoutLname, inputLayoutMessage,
          inputLayoutMobile, inputLayoutPostcode, inputLayoutState, inputLayoutTitle, inputLname,
          inputMessage, inputMobile, inputPostcode, inputState, inputTitle, relativeLayout);
    }
    // getResourceName gives the full package:type/entry name of the failing id, so the message
    // reads as a resource name, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown for every missing child, so callers cannot tell which view
    // failed except by the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
