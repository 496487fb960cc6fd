/*
 * Binds the add-address screen's view tree to typed fields, so callers reach each view through a
 * final reference instead of looking it up by id. The two inflate methods build the tree from
 * R.layout.activity_add_address and pass its root to bind. bind looks up every required child by
 * id in a fixed order and calls the private constructor only when all of them are found. If any is
 * missing, bind throws a NullPointerException that names the first missing id. Instances come only
 * from bind, directly or through inflate, so each field refers to a view that existed when the
 * binding was made.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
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
 * Implements ViewBinding, so code that accepts any binding can still call getRoot; the views of
 * this one layout are exposed as public final fields.
 */
public final class ActivityAddAddressBinding implements ViewBinding {
  /**
   * The root view passed to bind, cast to CoordinatorLayout; it is the only view kept privately
   * and is reached through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView btnSaveAddress;

  @NonNull
  public final MaterialTextView btnSetLocation;

  /**
   * checkBilling and checkDefault are the only CheckBox views in this binding; their checked state
   * is read and set directly on these references.
   */
  @NonNull
  public final CheckBox checkBilling;

  @NonNull
  public final CheckBox checkDefault;

  @NonNull
  public final ConstraintLayout clBillingCityPostalCode;

  @NonNull
  public final ConstraintLayout clBillingCountryState;

  @NonNull
  public final ConstraintLayout clBillingFirstNameLastName;

  @NonNull
  public final ConstraintLayout clCityPostalCode;

  @NonNull
  public final ConstraintLayout clCountryState;

  @NonNull
  public final ConstraintLayout clShippingCompanyGstIn;

  @NonNull
  public final ConstraintLayout clShippingFirstNameLastName;

  @NonNull
  public final ConstraintLayout clShippingMobileNumberAddressType;

  /**
   * Not a separate child: bind fills it by casting the root view, so it refers to the same object
   * as rootView and getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The Group fields are ConstraintLayout helpers; changing a Group's visibility applies to every
   * view it references in the layout, so one call can show or hide a set of related fields
   * together.
   */
  @NonNull
  public final Group groupBillingAddress;

  @NonNull
  public final Group groupBillingCity;

  @NonNull
  public final Group groupBillingCountry;

  @NonNull
  public final Group groupBillingFirstName;

  @NonNull
  public final Group groupBillingLastName;

  @NonNull
  public final Group groupBillingMobile;

  @NonNull
  public final Group groupBillingPostalCode;

  @NonNull
  public final Group groupBillingState;

  @NonNull
  public final Group groupGstIn;

  /**
   * ConstraintLayout guidelines are invisible anchors that other views are constrained to, so they
   * have no content of their own to read.
   */
  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * The layout holds two text inputs each for address, city, country, first name, last name,
   * mobile, postcode and state; a trailing 1 is the only difference between the names of each
   * pair, so check which one a caller reads before changing either.
   */
  @NonNull
  public final TextInputEditText inputAddress;

  @NonNull
  public final TextInputEditText inputAddress1;

  @NonNull
  public final TextInputEditText inputCity;

  @NonNull
  public final TextInputEditText inputCity1;

  @NonNull
  public final TextInputEditText inputCompany;

  @NonNull
  public final TextInputEditText inputCountry;

  @NonNull
  public final TextInputEditText inputCountry1;

  @NonNull
  public final TextInputEditText inputFname;

  @NonNull
  public final TextInputEditText inputFname1;

  @NonNull
  public final TextInputEditText inputGstin;

  @NonNull
  public final TextInputEditText inputLname;

  @NonNull
  public final TextInputEditText inputLname1;

  @NonNull
  public final TextInputEditText inputMobile;

  @NonNull
  public final TextInputEditText inputMobile1;

  @NonNull
  public final TextInputEditText inputPostcode;

  @NonNull
  public final TextInputEditText inputPostcode1;

  @NonNull
  public final TextInputEditText inputState;

  @NonNull
  public final TextInputEditText inputState1;

  @NonNull
  public final TextInputEditText inputType;

  /**
   * Holds one block of the layout as a single ConstraintLayout, so that block can be laid out,
   * shown or hidden as a unit.
   */
  @NonNull
  public final ConstraintLayout layoutBillingDetails;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  /**
   * Scroll container for the form content; it is bound like any other child, so code can call
   * scroll methods such as scrollTo on it.
   */
  @NonNull
  public final NestedScrollView nsv;

  /**
   * An androidx.appcompat Toolbar; a platform android.widget.Toolbar under this id would fail the
   * cast that bind makes when it assigns the lookup result.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvBillingCity;

  @NonNull
  public final MaterialTextView tvBillingCountry;

  @NonNull
  public final MaterialTextView tvBillingDetailsTitle;

  @NonNull
  public final MaterialTextView tvBillingPostalCode;

  @NonNull
  public final MaterialTextView tvBillingState;

  @NonNull
  public final MaterialTextView tvBillingTextAddress;

  @NonNull
  public final MaterialTextView tvBillingTextMobile;

  @NonNull
  public final MaterialTextView tvShippingAddressType;

  @NonNull
  public final MaterialTextView tvShippingCity;

  @NonNull
  public final MaterialTextView tvShippingCountry;

  @NonNull
  public final MaterialTextView tvShippingDetailsTitle;

  @NonNull
  public final MaterialTextView tvShippingPostalCode;

  @NonNull
  public final MaterialTextView tvShippingState;

  @NonNull
  public final MaterialTextView tvShippingTextAddress;

  @NonNull
  public final MaterialTextView tvShippingTextMobile;

  @NonNull
  public final MaterialTextView tvTextBillingFirstName;

  @NonNull
  public final MaterialTextView tvTextBillingLastName;

  @NonNull
  public final MaterialTextView tvTextShippingCompanyGstIn;

  @NonNull
  public final MaterialTextView tvTextShippingCompanyName;

  @NonNull
  public final MaterialTextView tvTextShippingFirstName;

  @NonNull
  public final MaterialTextView tvTextShippingLastName;

  @NonNull
  public final MaterialTextView tvUpdateYourMapLocation;

  private ActivityAddAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView btnSaveAddress, @NonNull MaterialTextView btnSetLocation,
      @NonNull CheckBox checkBilling, @NonNull CheckBox checkDefault,
      @NonNull ConstraintLayout clBillingCityPostalCode,
      @NonNull ConstraintLayout clBillingCountryState,
      @NonNull ConstraintLayout clBillingFirstNameLastName, @NonNull ConstraintLayout clCityPostalCode,
      @NonNull ConstraintLayout clCountryState, @NonNull ConstraintLayout clShippingCompanyGstIn,
      @NonNull ConstraintLayout clShippingFirstNameLastName,
      @NonNull ConstraintLayout clShippingMobileNumberAddressType,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Group groupBillingAddress,
      @NonNull Group groupBillingCity, @NonNull Group groupBillingCountry,
      @NonNull Group groupBillingFirstName, @NonNull Group groupBillingLastName,
      @NonNull Group groupBillingMobile, @NonNull Group groupBillingPostalCode,
      @NonNull Group groupBillingState, @NonNull Group groupGstIn, @NonNull Guideline guidelineBegin,
      @NonNull Guideline guidelineEnd, @NonNull TextInputEditText inputAddress,
      @NonNull TextInputEditText inputAddress1, @NonNull TextInputEditText inputCity,
      @NonNull TextInputEditText inputCity1, @NonNull TextInputEditText inputCompany,
      @NonNull TextInputEditText inputCountry, @NonNull TextInputEditText inputCountry1,
      @NonNull TextInputEditText inputFname, @NonNull TextInputEditText inputFname1,
      @NonNull TextInputEditText inputGstin, @NonNull TextInputEditText inputLname,
      @NonNull TextInputEditText inputLname1, @NonNull TextInputEditText inputMobile,
      @NonNull TextInputEditText inputMobile1, @NonNull TextInputEditText inputPostcode,
      @NonNull TextInputEditText inputPostcode1, @NonNull TextInputEditText inputState,
      @NonNull TextInputEditText inputState1, @NonNull TextInputEditText inputType,
      @NonNull ConstraintLayout layoutBillingDetails, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull NestedScrollView nsv, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView tvBillingCity, @NonNull MaterialTextView tvBillingCountry,
      @NonNull MaterialTextView tvBillingDetailsTitle,
      @NonNull MaterialTextView tvBillingPostalCode, @NonNull MaterialTextView tvBillingState,
      @NonNull MaterialTextView tvBillingTextAddress,
      @NonNull MaterialTextView tvBillingTextMobile,
      @NonNull MaterialTextView tvShippingAddressType, @NonNull MaterialTextView tvShippingCity,
      @NonNull MaterialTextView tvShippingCountry,
      @NonNull MaterialTextView tvShippingDetailsTitle,
      @NonNull MaterialTextView tvShippingPostalCode, @NonNull MaterialTextView tvShippingState,
      @NonNull MaterialTextView tvShippingTextAddress,
      @NonNull MaterialTextView tvShippingTextMobile,
      @NonNull MaterialTextView tvTextBillingFirstName,
      @NonNull MaterialTextView tvTextBillingLastName,
      @NonNull MaterialTextView tvTextShippingCompanyGstIn,
      @NonNull MaterialTextView tvTextShippingCompanyName,
      @NonNull MaterialTextView tvTextShippingFirstName,
      @NonNull MaterialTextView tvTextShippingLastName,
      @NonNull MaterialTextView tvUpdateYourMapLocation) {
    // Assignments have no side effects and no required order; the object is complete once the
    // constructor returns, and the fields are final.
    this.rootView = rootView;
    this.btnSaveAddress = btnSaveAddress;
    this.btnSetLocation = btnSetLocation;
    this.checkBilling = checkBilling;
    this.checkDefault = checkDefault;
    this.clBillingCityPostalCode = clBillingCityPostalCode;
    this.clBillingCountryState = clBillingCountryState;
    this.clBillingFirstNameLastName = clBillingFirstNameLastName;
    this.clCityPostalCode = clCityPostalCode;
    this.clCountryState = clCountryState;
    this.clShippingCompanyGstIn = clShippingCompanyGstIn;
    this.clShippingFirstNameLastName = clShippingFirstNameLastName;
    this.clShippingMobileNumberAddressType = clShippingMobileNumberAddressType;
    // Receives the same cast root that was passed as rootView; the two fields name one object.
    this.coordinatorLayout = coordinatorLayout;
    this.groupBillingAddress = groupBillingAddress;
    this.groupBillingCity = groupBillingCity;
    this.groupBillingCountry = groupBillingCountry;
    this.groupBillingFirstName = groupBillingFirstName;
    this.groupBillingLastName = groupBillingLastName;
    this.groupBillingMobile = groupBillingMobile;
    this.groupBillingPostalCode = groupBillingPostalCode;
    this.groupBillingState = groupBillingState;
    this.groupGstIn = groupGstIn;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.inputAddress = inputAddress;
    this.inputAddress1 = inputAddress1;
    this.inputCity = inputCity;
    this.inputCity1 = inputCity1;
    this.inputCompany = inputCompany;
    this.inputCountry = inputCountry;
    this.inputCountry1 = inputCountry1;
    this.inputFname = inputFname;
    this.inputFname1 = inputFname1;
    this.inputGstin = inputGstin;
    this.inputLname = inputLname;
    this.inputLname1 = inputLname1;
    this.inputMobile = inputMobile;
    this.inputMobile1 = inputMobile1;
    this.inputPostcode = inputPostcode;
    this.inputPostcode1 = inputPostcode1;
    this.inputState = inputState;
    this.inputState1 = inputState1;
    this.inputType = inputType;
    this.layoutBillingDetails = layoutBillingDetails;
    this.mainAppBarLayout = mainAppBarLayout;
    this.nsv = nsv;
    this.toolbar = toolbar;
    this.tvBillingCity = tvBillingCity;
    this.tvBillingCountry = tvBillingCountry;
    this.tvBillingDetailsTitle = tvBillingDetailsTitle;
    this.tvBillingPostalCode = tvBillingPostalCode;
    this.tvBillingState = tvBillingState;
    this.tvBillingTextAddress = tvBillingTextAddress;
    this.tvBillingTextMobile = tvBillingTextMobile;
    this.tvShippingAddressType = tvShippingAddressType;
    this.tvShippingCity = tvShippingCity;
    this.tvShippingCountry = tvShippingCountry;
    this.tvShippingDetailsTitle = tvShippingDetailsTitle;
    this.tvShippingPostalCode = tvShippingPostalCode;
    this.tvShippingState = tvShippingState;
    this.tvShippingTextAddress = tvShippingTextAddress;
    this.tvShippingTextMobile = tvShippingTextMobile;
    this.tvTextBillingFirstName = tvTextBillingFirstName;
    this.tvTextBillingLastName = tvTextBillingLastName;
    this.tvTextShippingCompanyGstIn = tvTextShippingCompanyGstIn;
    this.tvTextShippingCompanyName = tvTextShippingCompanyName;
    this.tvTextShippingFirstName = tvTextShippingFirstName;
    this.tvTextShippingLastName = tvTextShippingLastName;
    this.tvUpdateYourMapLocation = tvUpdateYourMapLocation;
  }

  /**
   * Narrows ViewBinding.getRoot to CoordinatorLayout, so callers can use coordinator features
   * without a cast; it returns the stored root and never performs a lookup.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Because LayoutInflater has no parent here, it
   * ignores the layout_* attributes on the layout's root element, and the caller owns placing the
   * returned root.
   */
  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it. With attachToParent false, parent may be null and is used only to build layout
   * params.
   */
  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when the caller asks to attach. LayoutInflater
    // returns the parent instead of the inflated view when it attaches itself, and bind needs the
    // inflated root. Passing parent still lets the inflater build layout params of the parent's
    // type from the root's layout_* attributes.
    View root = inflater.inflate(R.layout.activity_add_address, parent, false);
    // Attaching after inflation gives the same view hierarchy as inflating with attachment, but
    // root stays the inflated CoordinatorLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation succeeded at this point; bind may still throw if the inflated layout lacks a
    // required id or a view has an unexpected type.
    return bind(root);
  }

  /**
   * rootView must be the root of an activity_add_address tree and must be a CoordinatorLayout.
   * Otherwise the casts further down throw ClassCastException, or a lookup returns null and the
   * method throws NullPointerException. The lookups only read the tree and never change it, so the
   * method can be called on an existing root to get a fresh binding.
   */
  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is kept for the error message.
    int id;
    // The labeled block has two exits. The normal end is the return at the bottom; each break
    // jumps past that return to the throw after the block. For example, if R.id.checkBilling is
    // absent, the lookups for btnSaveAddress and btnSetLocation succeed, id is left holding
    // R.id.checkBilling, and the thrown message names that id rather than a later one.
    missingId: {
      id = R.id.btnSaveAddress;
      // ViewBindings.findChildViewById searches below rootView for the id, and the result type
      // comes from the variable it is assigned to. A view of another class under this id throws
      // ClassCastException on assignment, while a missing id gives null and takes the break.
      MaterialTextView btnSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAddress == null) {
        break missingId;
      }

      // Each later step repeats the same pattern: set id first, then look up, then break on null.
      // Setting id before the lookup is what lets the error message name the right view, so keep
      // that order in any new step.
      id = R.id.btnSetLocation;
      MaterialTextView btnSetLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnSetLocation == null) {
        break missingId;
      }

      id = R.id.checkBilling;
      CheckBox checkBilling = ViewBindings.findChildViewById(rootView, id);
      if (checkBilling == null) {
        break missingId;
      }

      id = R.id.checkDefault;
      CheckBox checkDefault = ViewBindings.findChildViewById(rootView, id);
      if (checkDefault == null) {
        break missingId;
      }

      // Lookups use the resource entry names as written in the layout, which mix underscores and
      // camel case; the Java names of the locals do not have to match them.
      id = R.id.cl_billing_city_postal_code;
      ConstraintLayout clBillingCityPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (clBillingCityPostalCode == null) {
        break missingId;
      }

      id = R.id.cl_billing_country_state;
      ConstraintLayout clBillingCountryState = ViewBindings.findChildViewById(rootView, id);
      if (clBillingCountryState == null) {
        break missingId;
      }

      id = R.id.cl_billing_first_name_last_name;
      ConstraintLayout clBillingFirstNameLastName = ViewBindings.findChildViewById(rootView, id);
      if (clBillingFirstNameLastName == null) {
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

      id = R.id.cl_shipping_company_gst_in;
      ConstraintLayout clShippingCompanyGstIn = ViewBindings.findChildViewById(rootView, id);
      if (clShippingCompanyGstIn == null) {
        break missingId;
      }

      id = R.id.cl_shipping_first_name_last_name;
      ConstraintLayout clShippingFirstNameLastName = ViewBindings.findChildViewById(rootView, id);
      if (clShippingFirstNameLastName == null) {
        break missingId;
      }

      id = R.id.cl_shipping_mobile_number_address_type;
      ConstraintLayout clShippingMobileNumberAddressType = ViewBindings.findChildViewById(rootView, id);
      if (clShippingMobileNumberAddressType == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is the coordinator, and rootView is
      // already non-null. The cast is the first point where a root of another type throws
      // ClassCastException, after the twelve lookups above have succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Group lookups return the helper objects; the views they control are looked up separately
      // under their own ids.
      id = R.id.group_billing_address;
      Group groupBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (groupBillingAddress == null) {
        break missingId;
      }

      id = R.id.group_billing_city;
      Group groupBillingCity = ViewBindings.findChildViewById(rootView, id);
      if (groupBillingCity == null) {
        break missingId;
      }

      id = R.id.group_billing_country;
      Group groupBillingCountry = ViewBindings.findChildViewById(rootView, id);
      if (groupBillingCountry == null) {
        break missingId;
      }

      id = R.id.group_billing_first_name;
      Group groupBillingFirstName = ViewBindings.findChildViewById(rootView, id);
      if (groupBillingFirstName == null) {
        break missingId;
      }

      id = R.id.group_billing_last_name;
      Group groupBillingLastName = ViewBindings.findChildViewById(rootView, id);
      if (groupBillingLastName == null) {
        break missingId;
      }

      id = R.id.group_billing_mobile;
      Group groupBillingMobile = ViewBindings.findChildViewById(rootView, id);
      if (groupBillingMobile == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so this lookup depends on the entry being named
      // group_billing_postal_Code exactly as written, capital C included.
      id = R.id.group_billing_postal_Code;
      Group groupBillingPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (groupBillingPostalCode == null) {
        break missingId;
      }

      id = R.id.group_billing_state;
      Group groupBillingState = ViewBindings.findChildViewById(rootView, id);
      if (groupBillingState == null) {
        break missingId;
      }

      id = R.id.group_gst_in;
      Group groupGstIn = ViewBindings.findChildViewById(rootView, id);
      if (groupGstIn == null) {
        break missingId;
      }

      // Guidelines are children of a ConstraintLayout inside the tree; the lookup finds them below
      // the root, and they must be present even though they draw nothing.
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

      // The text-input lookups run in alphabetical order of id name, so the order in which missing
      // ids are reported follows that alphabetical order, not the order of fields on screen.
      id = R.id.input_address;
      TextInputEditText inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      id = R.id.input_address1;
      TextInputEditText inputAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress1 == null) {
        break missingId;
      }

      id = R.id.input_city;
      TextInputEditText inputCity = ViewBindings.findChildViewById(rootView, id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.input_city1;
      TextInputEditText inputCity1 = ViewBindings.findChildViewById(rootView, id);
      if (inputCity1 == null) {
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

      id = R.id.input_country1;
      TextInputEditText inputCountry1 = ViewBindings.findChildViewById(rootView, id);
      if (inputCountry1 == null) {
        break missingId;
      }

      id = R.id.input_fname;
      TextInputEditText inputFname = ViewBindings.findChildViewById(rootView, id);
      if (inputFname == null) {
        break missingId;
      }

      id = R.id.input_fname1;
      TextInputEditText inputFname1 = ViewBindings.findChildViewById(rootView, id);
      if (inputFname1 == null) {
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

      id = R.id.input_lname1;
      TextInputEditText inputLname1 = ViewBindings.findChildViewById(rootView, id);
      if (inputLname1 == null) {
        break missingId;
      }

      id = R.id.input_mobile;
      TextInputEditText inputMobile = ViewBindings.findChildViewById(rootView, id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.input_mobile1;
      TextInputEditText inputMobile1 = ViewBindings.findChildViewById(rootView, id);
      if (inputMobile1 == null) {
        break missingId;
      }

      id = R.id.input_postcode;
      TextInputEditText inputPostcode = ViewBindings.findChildViewById(rootView, id);
      if (inputPostcode == null) {
        break missingId;
      }

      id = R.id.input_postcode1;
      TextInputEditText inputPostcode1 = ViewBindings.findChildViewById(rootView, id);
      if (inputPostcode1 == null) {
        break missingId;
      }

      id = R.id.input_state;
      TextInputEditText inputState = ViewBindings.findChildViewById(rootView, id);
      if (inputState == null) {
        break missingId;
      }

      id = R.id.input_state1;
      TextInputEditText inputState1 = ViewBindings.findChildViewById(rootView, id);
      if (inputState1 == null) {
        break missingId;
      }

      // Returned as a TextInputEditText like the other inputs; a different widget placed under
      // input_type would fail the type cast on assignment.
      id = R.id.input_type;
      TextInputEditText inputType = ViewBindings.findChildViewById(rootView, id);
      if (inputType == null) {
        break missingId;
      }

      // From here the ids switch back to camel case, so any rename in the layout must be copied
      // exactly to the matching R.id reference.
      id = R.id.layoutBillingDetails;
      ConstraintLayout layoutBillingDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutBillingDetails == null) {
        break missingId;
      }

      // The app bar and the toolbar are both required. A layout variant without them would make
      // bind throw before any shipping or billing labels are reached.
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

      // The billing and shipping label lookups below are required like the inputs; removing any
      // label from the layout makes every bind call throw.
      id = R.id.tv_billing_city;
      MaterialTextView tvBillingCity = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingCity == null) {
        break missingId;
      }

      id = R.id.tv_billing_country;
      MaterialTextView tvBillingCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingCountry == null) {
        break missingId;
      }

      id = R.id.tv_billing_details_title;
      MaterialTextView tvBillingDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tv_billing_postal_code;
      MaterialTextView tvBillingPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingPostalCode == null) {
        break missingId;
      }

      id = R.id.tv_billing_state;
      MaterialTextView tvBillingState = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingState == null) {
        break missingId;
      }

      id = R.id.tv_billing_text_address;
      MaterialTextView tvBillingTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingTextAddress == null) {
        break missingId;
      }

      id = R.id.tv_billing_text_mobile;
      MaterialTextView tvBillingTextMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingTextMobile == null) {
        break missingId;
      }

      id = R.id.tv_shipping_address_type;
      MaterialTextView tvShippingAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingAddressType == null) {
        break missingId;
      }

      id = R.id.tv_shipping_city;
      MaterialTextView tvShippingCity = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCity == null) {
        break missingId;
      }

      id = R.id.tv_shipping_country;
      MaterialTextView tvShippingCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCountry == null) {
        break missingId;
      }

      id = R.id.tv_shipping_details_title;
      MaterialTextView tvShippingDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tv_shipping_postal_code;
      MaterialTextView tvShippingPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingPostalCode == null) {
        break missingId;
      }

      id = R.id.tv_shipping_state;
      MaterialTextView tvShippingState = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingState == null) {
        break missingId;
      }

      id = R.id.tv_shipping_text_address;
      MaterialTextView tvShippingTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingTextAddress == null) {
        break missingId;
      }

      id = R.id.tv_shipping_text_mobile;
      MaterialTextView tvShippingTextMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingTextMobile == null) {
        break missingId;
      }

      // These four tv_text_ ids and the two company and GST labels after them follow a different
      // naming pattern from the tv_billing_ and tv_shipping_ ids above.
      id = R.id.tv_text_billing_first_name;
      MaterialTextView tvTextBillingFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBillingFirstName == null) {
        break missingId;
      }

      id = R.id.tv_text_billing_last_name;
      MaterialTextView tvTextBillingLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBillingLastName == null) {
        break missingId;
      }

      id = R.id.tv_text_shipping_company_gst_in;
      MaterialTextView tvTextShippingCompanyGstIn = ViewBindings.findChildViewById(rootView, id);
      if (tvTextShippingCompanyGstIn == null) {
        break missingId;
      }

      id = R.id.tv_text_shipping_company_name;
      MaterialTextView tvTextShippingCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvTextShippingCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_text_shipping_first_name;
      MaterialTextView tvTextShippingFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvTextShippingFirstName == null) {
        break missingId;
      }

      id = R.id.tv_text_shipping_last_name;
      MaterialTextView tvTextShippingLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvTextShippingLastName == null) {
        break missingId;
      }

      // Last lookup: only after it succeeds can control reach the return, so every view the
      // constructor needs is known to be non-null.
      id = R.id.tv_update_your_map_location;
      MaterialTextView tvUpdateYourMapLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateYourMapLocation == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, and the earlier cast result is passed
      // as coordinatorLayout, so both fields get the same instance. The argument order must match
      // the constructor's parameter list exactly.
      return new ActivityAddAddressBinding((CoordinatorLayout) rootView, btnSaveAddress,
          btnSetLocation, checkBilling, checkDefault, clBillingCityPostalCode,
          clBillingCountryState, clBillingFirstNameLastName, clCityPostalCode, clCountryState,
          clShippingCompanyGstIn, clShippingFirstNameLastName, clShippingMobileNumberAddressType,
          coordinatorLayout, groupBillingAddress, groupBillingCity, groupBillingCountry,
          groupBillingFirstName, groupBillingLastName, groupBillingMobile, groupBillingPostalCode,
          groupBillingState, groupGstIn, guidelineBegin, guidelineEnd, inputAddress, inputAddress1,
          inputCity, inputCity1, inputCompany, inputCountry, inputCountry1, inputFname, inputFname1,
          inputGstin, inputLname, inputLname1, inputMobile, inputMobile1, inputPostcode,
          inputPostcode1, inputState, inputState1, inputType, layoutBillingDetails, mainAppBarLayout,
          nsv, toolbar, tvBillingCity, tvBillingCountry, tvBillingDetailsTitle, tvBillingPostalCode,
          tvBillingState, tvBillingTextAddress, tvBillingTextMobile, tvShippingAddressType,
          tvShippingCity, tvShippingCountry, tvShippingDetailsTitle, tvShippingPostalCode,
          tvShippingState, tvShippingTextAddress, tvShippingTextMobile, tvTextBillingFirstName,
          tvTextBillingLastName, tvTextShippingCompanyGstIn, tvTextShippingCompanyName,
          tvTextShippingFirstName, tvTextShippingLastName, tvUpdateYourMapLocation);
    }
    // Reached only through a break, with id holding the first missing id. getResourceName turns
    // the number into a readable name of the form package:id/entry, for example ending in
    // id/checkBilling, and throws Resources.NotFoundException if the number has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a layout-specific exception;
    // callers that catch it see the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
