/*
 * Gives typed access to the views of the more-details form: a register button, seven EditTexts,
 * seven TextInputLayouts, an app bar and a toolbar. Every instance is built by bind. Callers reach
 * bind either directly with an existing root, or through the inflate overloads, which first
 * inflate R.layout.activity_add_more_details. bind resolves seventeen ids one at a time in the
 * order written and stops with a NullPointerException naming the first id it cannot find.
 * Otherwise it passes every view to the private constructor, with the root passed twice, as
 * rootView and as main.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.almebex.shopaccinostorelib.R;

public final class ActivityAddMoreDetailsBinding implements ViewBinding {
  /**
   * The inflated or supplied root, returned by getRoot. It is the same object as the public field
   * main.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText inputCity;

  @NonNull
  public final EditText inputCountry;

  @NonNull
  public final EditText inputFloor;

  @NonNull
  public final EditText inputLandmark;

  @NonNull
  public final TextInputLayout inputLayoutBuildingName;

  @NonNull
  public final TextInputLayout inputLayoutCity;

  @NonNull
  public final TextInputLayout inputLayoutCountry;

  @NonNull
  public final TextInputLayout inputLayoutFloor;

  @NonNull
  public final TextInputLayout inputLayoutLandmark;

  @NonNull
  public final TextInputLayout inputLayoutState;

  @NonNull
  public final TextInputLayout inputLayoutTower;

  @NonNull
  public final EditText inputOfficeBuildingName;

  @NonNull
  public final EditText inputState;

  @NonNull
  public final EditText inputTower;

  /**
   * Filled by casting the root rather than by an id lookup, so it always equals getRoot() and can
   * never be a separate child view.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The argument order here must match the order bind passes them in. Several arguments share the
   * types EditText and TextInputLayout, so swapping two of them would still compile but would bind
   * the wrong views.
   */
  private ActivityAddMoreDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnRegister, @NonNull EditText inputCity, @NonNull EditText inputCountry,
      @NonNull EditText inputFloor, @NonNull EditText inputLandmark,
      @NonNull TextInputLayout inputLayoutBuildingName, @NonNull TextInputLayout inputLayoutCity,
      @NonNull TextInputLayout inputLayoutCountry, @NonNull TextInputLayout inputLayoutFloor,
      @NonNull TextInputLayout inputLayoutLandmark, @NonNull TextInputLayout inputLayoutState,
      @NonNull TextInputLayout inputLayoutTower, @NonNull EditText inputOfficeBuildingName,
      @NonNull EditText inputState, @NonNull EditText inputTower, @NonNull CoordinatorLayout main,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.inputCity = inputCity;
    this.inputCountry = inputCountry;
    this.inputFloor = inputFloor;
    this.inputLandmark = inputLandmark;
    this.inputLayoutBuildingName = inputLayoutBuildingName;
    this.inputLayoutCity = inputLayoutCity;
    this.inputLayoutCountry = inputLayoutCountry;
    this.inputLayoutFloor = inputLayoutFloor;
    this.inputLayoutLandmark = inputLayoutLandmark;
    this.inputLayoutState = inputLayoutState;
    this.inputLayoutTower = inputLayoutTower;
    this.inputOfficeBuildingName = inputOfficeBuildingName;
    this.inputState = inputState;
    this.inputTower = inputTower;
    this.main = main;
    this.mainAppBarLayout = mainAppBarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The root therefore gets no parent-specific
    // layout params, and the caller must attach it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params
    // here, and with attachToRoot true LayoutInflater would return the parent, not this layout's
    // root, which bind requires.
    View root = inflater.inflate(R.layout.activity_add_more_details, parent, false);
    if (attachToParent) {
      // The root is attached manually so that root still refers to the inflated view. A true
      // attachToParent therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMoreDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each search, the code after this labeled block can read id to learn
    // which view was not found. Lookups run in sequence, so a layout missing several views reports
    // only the earliest one in this list.
    missingId: {
      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.input_city;
      EditText inputCity = ViewBindings.findChildViewById(rootView, id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.input_country;
      EditText inputCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputCountry == null) {
        break missingId;
      }

      id = R.id.input_floor;
      EditText inputFloor = ViewBindings.findChildViewById(rootView, id);
      if (inputFloor == null) {
        break missingId;
      }

      id = R.id.input_landmark;
      EditText inputLandmark = ViewBindings.findChildViewById(rootView, id);
      if (inputLandmark == null) {
        break missingId;
      }

      id = R.id.input_layout_building_name;
      TextInputLayout inputLayoutBuildingName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutBuildingName == null) {
        break missingId;
      }

      id = R.id.input_layout_city;
      TextInputLayout inputLayoutCity = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCity == null) {
        break missingId;
      }

      id = R.id.input_layout_country;
      TextInputLayout inputLayoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCountry == null) {
        break missingId;
      }

      id = R.id.input_layout_floor;
      TextInputLayout inputLayoutFloor = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFloor == null) {
        break missingId;
      }

      id = R.id.input_layout_landmark;
      TextInputLayout inputLayoutLandmark = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLandmark == null) {
        break missingId;
      }

      id = R.id.input_layout_state;
      TextInputLayout inputLayoutState = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutState == null) {
        break missingId;
      }

      id = R.id.input_layout_tower;
      TextInputLayout inputLayoutTower = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTower == null) {
        break missingId;
      }

      id = R.id.input_office_building_name;
      EditText inputOfficeBuildingName = ViewBindings.findChildViewById(rootView, id);
      if (inputOfficeBuildingName == null) {
        break missingId;
      }

      id = R.id.input_state;
      EditText inputState = ViewBindings.findChildViewById(rootView, id);
      if (inputState == null) {
        break missingId;
      }

      id = R.id.input_tower;
      EditText inputTower = ViewBindings.findChildViewById(rootView, id);
      if (inputTower == null) {
        break missingId;
      }

      // This cast requires the root to be a CoordinatorLayout. Any other root type throws
      // ClassCastException here, after the first fourteen lookups have already passed.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reachable once all seventeen lookups have found their views, so every argument is
      // non-null.
      return new ActivityAddMoreDetailsBinding((CoordinatorLayout) rootView, btnRegister, inputCity,
          inputCountry, inputFloor, inputLandmark, inputLayoutBuildingName, inputLayoutCity,
          inputLayoutCountry, inputLayoutFloor, inputLayoutLandmark, inputLayoutState,
          inputLayoutTower, inputOfficeBuildingName, inputState, inputTower, main, mainAppBarLayout,
          toolbar);
    }
    // getResourceName gives the id's full resource name. For example, if input_tower were absent,
    // the message would end in id/input_tower.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
