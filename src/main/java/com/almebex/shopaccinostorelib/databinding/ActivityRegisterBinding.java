/*
 * Holds typed references to the registration screen's views so callers need no lookups of their
 * own. Both inflate overloads build R.layout.activity_register and pass its root to bind. bind
 * looks up each of the thirty-nine required child views in a fixed order and passes them to the
 * private constructor. If any is missing, bind throws a NullPointerException naming the first one
 * it could not find, so an instance always holds every view or is never created. Adding or
 * removing a view in the layout means changing the field, the lookup and the constructor argument
 * together.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

/**
 * Each instance belongs to one inflated view tree, and its final fields keep pointing at the views
 * found when bind ran.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to CoordinatorLayout, so the layout's top element
   * must be one or binding fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout btnFacebookLogin;

  @NonNull
  public final MaterialCardView btnGoogleSignIn;

  @NonNull
  public final LinearLayout btnLogin;

  @NonNull
  public final MaterialTextView btnRegister;

  /**
   * The cl containers are required lookups like the inputs. Removing one from the layout makes
   * bind throw, even if no code reads the field.
   */
  @NonNull
  public final ConstraintLayout clCityPostalCode;

  @NonNull
  public final ConstraintLayout clCountryState;

  @NonNull
  public final ConstraintLayout clDobAge;

  @NonNull
  public final ConstraintLayout clEmailPassword;

  @NonNull
  public final ConstraintLayout clFirstNameLastName;

  @NonNull
  public final ConstraintLayout clMobileNumberGender;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final ConstraintLayout companyGstInGroup;

  /**
   * The two Guidelines are bound only because they carry ids. Deleting either id from the layout
   * breaks bind for the whole screen.
   */
  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextInputEditText inputAddress;

  @NonNull
  public final TextInputEditText inputAge;

  @NonNull
  public final TextInputEditText inputCity;

  @NonNull
  public final TextInputEditText inputCompany;

  @NonNull
  public final TextInputEditText inputCountry;

  @NonNull
  public final TextInputEditText inputDateOfBirth;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputEditText inputFname;

  @NonNull
  public final TextInputEditText inputGender;

  @NonNull
  public final TextInputEditText inputGstin;

  @NonNull
  public final TextInputEditText inputLname;

  @NonNull
  public final TextInputEditText inputMobile;

  @NonNull
  public final TextInputEditText inputPassword1;

  @NonNull
  public final TextInputEditText inputPostcode;

  @NonNull
  public final TextInputEditText inputState;

  @NonNull
  public final ShapeableImageView ivPasswordToggle;

  @NonNull
  public final LinearLayout layoutSocialLogin;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final RelativeLayout orText;

  /**
   * The group and its two buttons are found separately by id, so each must keep its own id in the
   * layout for bind to succeed.
   */
  @NonNull
  public final RadioGroup radioGroupUserType;

  @NonNull
  public final RadioButton rbConsumer;

  @NonNull
  public final RadioButton rbWholesaler;

  @NonNull
  public final MaterialCheckBox subscribeForNewsletterCb;

  @NonNull
  public final MaterialCheckBox termsAndConditionsCb;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that only bind can create an instance, and only after every lookup has succeeded.
   * Many parameters share a type, so a swapped argument at the call in bind would compile without
   * complaint. The order there must match this list exactly.
   */
  private ActivityRegisterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout btnFacebookLogin, @NonNull MaterialCardView btnGoogleSignIn,
      @NonNull LinearLayout btnLogin, @NonNull MaterialTextView btnRegister,
      @NonNull ConstraintLayout clCityPostalCode, @NonNull ConstraintLayout clCountryState,
      @NonNull ConstraintLayout clDobAge, @NonNull ConstraintLayout clEmailPassword,
      @NonNull ConstraintLayout clFirstNameLastName,
      @NonNull ConstraintLayout clMobileNumberGender, @NonNull ConstraintLayout clPassword,
      @NonNull ConstraintLayout companyGstInGroup, @NonNull Guideline guidelineBegin,
      @NonNull Guideline guidelineEnd, @NonNull TextInputEditText inputAddress,
      @NonNull TextInputEditText inputAge, @NonNull TextInputEditText inputCity,
      @NonNull TextInputEditText inputCompany, @NonNull TextInputEditText inputCountry,
      @NonNull TextInputEditText inputDateOfBirth, @NonNull TextInputEditText inputEmail,
      @NonNull TextInputEditText inputFname, @NonNull TextInputEditText inputGender,
      @NonNull TextInputEditText inputGstin, @NonNull TextInputEditText inputLname,
      @NonNull TextInputEditText inputMobile, @NonNull TextInputEditText inputPassword1,
      @NonNull TextInputEditText inputPostcode, @NonNull TextInputEditText inputState,
      @NonNull ShapeableImageView ivPasswordToggle, @NonNull LinearLayout layoutSocialLogin,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull RelativeLayout orText,
      @NonNull RadioGroup radioGroupUserType, @NonNull RadioButton rbConsumer,
      @NonNull RadioButton rbWholesaler, @NonNull MaterialCheckBox subscribeForNewsletterCb,
      @NonNull MaterialCheckBox termsAndConditionsCb, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnFacebookLogin = btnFacebookLogin;
    this.btnGoogleSignIn = btnGoogleSignIn;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.clCityPostalCode = clCityPostalCode;
    this.clCountryState = clCountryState;
    this.clDobAge = clDobAge;
    this.clEmailPassword = clEmailPassword;
    this.clFirstNameLastName = clFirstNameLastName;
    this.clMobileNumberGender = clMobileNumberGender;
    this.clPassword = clPassword;
    this.companyGstInGroup = companyGstInGroup;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.inputAddress = inputAddress;
    this.inputAge = inputAge;
    this.inputCity = inputCity;
    this.inputCompany = inputCompany;
    this.inputCountry = inputCountry;
    this.inputDateOfBirth = inputDateOfBirth;
    this.inputEmail = inputEmail;
    this.inputFname = inputFname;
    this.inputGender = inputGender;
    this.inputGstin = inputGstin;
    this.inputLname = inputLname;
    this.inputMobile = inputMobile;
    this.inputPassword1 = inputPassword1;
    this.inputPostcode = inputPostcode;
    this.inputState = inputState;
    this.ivPasswordToggle = ivPasswordToggle;
    this.layoutSocialLogin = layoutSocialLogin;
    this.mainAppBarLayout = mainAppBarLayout;
    this.orText = orText;
    this.radioGroupUserType = radioGroupUserType;
    this.rbConsumer = rbConsumer;
    this.rbWholesaler = rbWholesaler;
    this.subscribeForNewsletterCb = subscribeForNewsletterCb;
    this.termsAndConditionsCb = termsAndConditionsCb;
    this.toolbar = toolbar;
  }

  /**
   * Satisfies ViewBinding and returns the root as CoordinatorLayout rather than a plain View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes get no container to apply to, and the root
   * is not attached. The caller must place getRoot() in a window or parent itself.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // instead of the new root. Passing the parent still lets it supply layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // With attachToParent true, parent must be non-null. The root is then added as the parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Running bind straight away makes a layout missing a required id fail at inflation rather
    // than at first use of a field.
    return bind(root);
  }

  /**
   * Takes an already-inflated tree, so it can wrap views that were not created by inflate, as long
   * as the root is a CoordinatorLayout containing every id below.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error below.
    int id;
    // The labelled block replaces nested ifs. Its closing brace can only be passed by a break, so
    // the code after the block runs only when a view is missing.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // earliest one. For example, if btnLogin and toolbar are both absent, the message names
      // btnLogin.
      id = R.id.btnFacebookLogin;
      // Null means no view with this id under rootView. A view with this id but an incompatible
      // class fails with ClassCastException at this assignment instead.
      RelativeLayout btnFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebookLogin == null) {
        break missingId;
      }

      // Id constants mix camelCase and snake_case names, and each must match the layout's id
      // spelling exactly.
      id = R.id.btn_google_sign_in;
      MaterialCardView btnGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      LinearLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      MaterialTextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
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

      id = R.id.cl_dob_age;
      ConstraintLayout clDobAge = ViewBindings.findChildViewById(rootView, id);
      if (clDobAge == null) {
        break missingId;
      }

      id = R.id.cl_email_password;
      ConstraintLayout clEmailPassword = ViewBindings.findChildViewById(rootView, id);
      if (clEmailPassword == null) {
        break missingId;
      }

      id = R.id.cl_first_name_last_name;
      ConstraintLayout clFirstNameLastName = ViewBindings.findChildViewById(rootView, id);
      if (clFirstNameLastName == null) {
        break missingId;
      }

      id = R.id.cl_mobile_number_gender;
      ConstraintLayout clMobileNumberGender = ViewBindings.findChildViewById(rootView, id);
      if (clMobileNumberGender == null) {
        break missingId;
      }

      id = R.id.cl_password;
      ConstraintLayout clPassword = ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      id = R.id.company_gst_in_group;
      ConstraintLayout companyGstInGroup = ViewBindings.findChildViewById(rootView, id);
      if (companyGstInGroup == null) {
        break missingId;
      }

      // Guidelines are fetched by id like the other views. A missing guideline stops the binding
      // even though it only positions other views.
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

      id = R.id.input_address;
      TextInputEditText inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      id = R.id.input_age;
      TextInputEditText inputAge = ViewBindings.findChildViewById(rootView, id);
      if (inputAge == null) {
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

      id = R.id.input_date_of_birth;
      TextInputEditText inputDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (inputDateOfBirth == null) {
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

      id = R.id.input_gender;
      TextInputEditText inputGender = ViewBindings.findChildViewById(rootView, id);
      if (inputGender == null) {
        break missingId;
      }

      id = R.id.input_gstin;
      TextInputEditText inputGstin = ViewBindings.findChildViewById(rootView, id);
      if (inputGstin == null) {
        break missingId;
      }

      id = R.id.input_lname;
      TextInputEditText inputLname = ViewBindings.findChildViewById(rootView, id);
      if (inputLname == null) {
        break missingId;
      }

      id = R.id.input_mobile;
      TextInputEditText inputMobile = ViewBindings.findChildViewById(rootView, id);
      if (inputMobile == null) {
        break missingId;
      }

      // The field name inputPassword1 comes straight from this id, so renaming the id in the
      // layout renames the field.
      id = R.id.inputPassword1;
      TextInputEditText inputPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword1 == null) {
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

      id = R.id.iv_password_toggle;
      ShapeableImageView ivPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordToggle == null) {
        break missingId;
      }

      id = R.id.layoutSocialLogin;
      LinearLayout layoutSocialLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialLogin == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.orText;
      RelativeLayout orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      // The user-type group is checked before its buttons. If the group id is missing, the message
      // names the group even when the buttons are absent too.
      id = R.id.radioGroupUserType;
      RadioGroup radioGroupUserType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupUserType == null) {
        break missingId;
      }

      id = R.id.rbConsumer;
      RadioButton rbConsumer = ViewBindings.findChildViewById(rootView, id);
      if (rbConsumer == null) {
        break missingId;
      }

      id = R.id.rbWholesaler;
      RadioButton rbWholesaler = ViewBindings.findChildViewById(rootView, id);
      if (rbWholesaler == null) {
        break missingId;
      }

      id = R.id.subscribe_for_newsletter_cb;
      MaterialCheckBox subscribeForNewsletterCb = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForNewsletterCb == null) {
        break missingId;
      }

      // Both checkboxes are required. A layout variant without the terms checkbox cannot be bound
      // by this class.
      id = R.id.terms_and_conditions_cb;
      MaterialCheckBox termsAndConditionsCb = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsCb == null) {
        break missingId;
      }

      // Last lookup, so the error names the toolbar only when every earlier view was found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirty-nine lookups returned non-null. The cast to CoordinatorLayout
      // happens here, after all lookups, so a wrong root type surfaces only once every child
      // exists.
      return new ActivityRegisterBinding((CoordinatorLayout) rootView, btnFacebookLogin,
          btnGoogleSignIn, btnLogin, btnRegister, clCityPostalCode, clCountryState, clDobAge,
          clEmailPassword, clFirstNameLastName, clMobileNumberGender, clPassword, companyGstInGroup,
          guidelineBegin, guidelineEnd, inputAddress, inputAge, inputCity, inputCompany,
          inputCountry, inputDateOfBirth, inputEmail, inputFname, inputGender, inputGstin,
          inputLname, inputMobile, inputPassword1, inputPostcode, inputState, ivPasswordToggle,
          layoutSocialLogin, mainAppBarLayout, orText, radioGroupUserType, rbConsumer, rbWholesaler,
          subscribeForNewsletterCb, termsAndConditionsCb, toolbar);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into
    // its full resource name, so the message shows the id's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
