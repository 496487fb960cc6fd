/*
 * Gives typed access to every view of the activity_enquiry_form layout: the submit button, four
 * ConstraintLayout rows, two guidelines, twelve text inputs, the scroll view, the app bar and the
 * toolbar. inflate creates the tree and passes its root to bind. bind checks each id in a fixed
 * order and builds one holder whose references are set once. The root must be a CoordinatorLayout
 * and also serves as the main field. If any listed view is absent, no holder is made and a
 * NullPointerException names the first missing id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

/**
 * All of the references are final and annotated non-null, so code holding a binding can use any
 * field without a null check or a cast.
 */
public final class ActivityEnquiryFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView btnSubmit;

  @NonNull
  public final ConstraintLayout clCityPostalCode;

  @NonNull
  public final ConstraintLayout clCountryState;

  @NonNull
  public final ConstraintLayout clEmailMobile;

  @NonNull
  public final ConstraintLayout clTitleFirstLastName;

  /**
   * The guidelines are views in the tree like the inputs, so bind requires them by id even though
   * they draw nothing.
   */
  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextInputEditText inputAddress;

  @NonNull
  public final TextInputEditText inputCity;

  @NonNull
  public final TextInputEditText inputCompany;

  @NonNull
  public final TextInputEditText inputCountry;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputEditText inputFname;

  @NonNull
  public final TextInputEditText inputLname;

  @NonNull
  public final TextInputEditText inputMessage;

  @NonNull
  public final TextInputEditText inputMobile;

  @NonNull
  public final TextInputEditText inputPostcode;

  @NonNull
  public final TextInputEditText inputState;

  @NonNull
  public final TextInputEditText inputTitle;

  /**
   * main is the root view itself, not a child: bind casts rootView for it, so main == getRoot()
   * always holds.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so every instance comes from bind, and bind calls it only after
   * each lookup has returned a non-null view.
   */
  private ActivityEnquiryFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView btnSubmit, @NonNull ConstraintLayout clCityPostalCode,
      @NonNull ConstraintLayout clCountryState, @NonNull ConstraintLayout clEmailMobile,
      @NonNull ConstraintLayout clTitleFirstLastName, @NonNull Guideline guidelineBegin,
      @NonNull Guideline guidelineEnd, @NonNull TextInputEditText inputAddress,
      @NonNull TextInputEditText inputCity, @NonNull TextInputEditText inputCompany,
      @NonNull TextInputEditText inputCountry, @NonNull TextInputEditText inputEmail,
      @NonNull TextInputEditText inputFname, @NonNull TextInputEditText inputLname,
      @NonNull TextInputEditText inputMessage, @NonNull TextInputEditText inputMobile,
      @NonNull TextInputEditText inputPostcode, @NonNull TextInputEditText inputState,
      @NonNull TextInputEditText inputTitle, @NonNull CoordinatorLayout main,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull NestedScrollView nsv,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clCityPostalCode = clCityPostalCode;
    this.clCountryState = clCountryState;
    this.clEmailMobile = clEmailMobile;
    this.clTitleFirstLastName = clTitleFirstLastName;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.inputAddress = inputAddress;
    this.inputCity = inputCity;
    this.inputCompany = inputCompany;
    this.inputCountry = inputCountry;
    this.inputEmail = inputEmail;
    this.inputFname = inputFname;
    this.inputLname = inputLname;
    this.inputMessage = inputMessage;
    this.inputMobile = inputMobile;
    this.inputPostcode = inputPostcode;
    this.inputState = inputState;
    this.inputTitle = inputTitle;
    this.main = main;
    this.mainAppBarLayout = mainAppBarLayout;
    this.nsv = nsv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnquiryFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is not attached
    // anywhere; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnquiryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps inflation and attachment as two separate
    // steps, so a null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.activity_enquiry_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the exception is thrown while the new tree is
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEnquiryFormBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // The checks run in the order written, and that order decides which id is reported. For
    // example, if both input_city and toolbar are absent, input_city is checked first, so the
    // message names input_city.
    missingId: {
      id = R.id.btnSubmit;
      MaterialTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_city_postal_code;
      ConstraintLayout clCityPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (clCityPostalCode == null) {
        break missingId;
      }

      id = R.id.cl_country_state;
      ConstraintLayout clCountryState = ViewBindings.findChildViewById(rootView, id);
      if (clCountryState == null) {
        break missingId;
      }

      id = R.id.cl_email_mobile;
      ConstraintLayout clEmailMobile = ViewBindings.findChildViewById(rootView, id);
      if (clEmailMobile == null) {
        break missingId;
      }

      id = R.id.cl_title_first_last_name;
      ConstraintLayout clTitleFirstLastName = ViewBindings.findChildViewById(rootView, id);
      if (clTitleFirstLastName == null) {
        break missingId;
      }

      id = R.id.guideline_begin;
      Guideline guidelineBegin = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBegin == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      // The twelve input lookups search the whole subtree under rootView, so each input is found
      // even when it sits inside one of the ConstraintLayout rows found above.
      id = R.id.input_address;
      TextInputEditText inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      id = R.id.input_city;
      TextInputEditText inputCity = ViewBindings.findChildViewById(rootView, id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.input_company;
      TextInputEditText inputCompany = ViewBindings.findChildViewById(rootView, id);
      if (inputCompany == null) {
        break missingId;
      }

      id = R.id.input_country;
      TextInputEditText inputCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputCountry == null) {
        break missingId;
      }

      id = R.id.input_email;
      TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_fname;
      TextInputEditText inputFname = ViewBindings.findChildViewById(rootView, id);
      if (inputFname == null) {
        break missingId;
      }

      id = R.id.input_lname;
      TextInputEditText inputLname = ViewBindings.findChildViewById(rootView, id);
      if (inputLname == null) {
        break missingId;
      }

      id = R.id.input_message;
      TextInputEditText inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.input_mobile;
      TextInputEditText inputMobile = ViewBindings.findChildViewById(rootView, id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.input_postcode;
      TextInputEditText inputPostcode = ViewBindings.findChildViewById(rootView, id);
      if (inputPostcode == null) {
        break missingId;
      }

      id = R.id.input_state;
      TextInputEditText inputState = ViewBindings.findChildViewById(rootView, id);
      if (inputState == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextInputEditText inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      // The root's own id cannot be found by a search that starts below it, so main comes from a
      // cast. A root of any other type fails here with ClassCastException, not with the
      // missing-view message.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      // The remaining lookups continue the same break-on-null pattern after the cast, which itself
      // can never take that exit.
      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so the root and main arguments are the
      // same CoordinatorLayout.
      return new ActivityEnquiryFormBinding((CoordinatorLayout) rootView, btnSubmit,
          clCityPostalCode, clCountryState, clEmailMobile, clTitleFirstLastName, guidelineBegin,
          guidelineEnd, inputAddress, inputCity, inputCompany, inputCountry, inputEmail, inputFname,
          inputLname, inputMessage, inputMobile, inputPostcode, inputState, inputTitle, main,
          mainAppBarLayout, nsv, toolbar);
    }
    // The id still holds the last one tried, which is the one that failed, and getResourceName
    // turns it into text such as "...:id/nsv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
