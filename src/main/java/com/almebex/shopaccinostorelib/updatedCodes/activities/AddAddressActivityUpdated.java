/*
 * Collects a new customer address: a shipping block, plus an optional billing block that can be
 * hidden when billing matches shipping. The form is posted to the server only after every required
 * field passes validation. Country and state lists come from one server call, made on the first
 * tap of either country field; cities come from a separate call for each chosen shipping state.
 * Picking a parent resets the ids and text of its children, so choices must go in the order
 * country, state, city. When connectivity returns and the session's payment-update flag is "0",
 * the customer's default address is fetched and the billing block is filled from it and locked.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityAddAddressBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.SearchableListDialogHandler;
import com.almebex.shopaccinostorelib.updatedCodes.bottomsheets.SearchableListBottomSheet;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps two matching sets of lookup lists and id strings, one for shipping and one for billing.
 * The pickers, the network callbacks and submitForm all read and write these fields directly, so a
 * change to one list's contents affects every picker that shares it.
 */
public class AddAddressActivityUpdated extends AppCompatActivity {

    /**
     * View binding inflated in onCreate; every view access in the class goes through it, so
     * nothing may touch it before onCreate has run.
     */
    private com.almebex.shopaccinostorelib.databinding.ActivityAddAddressBinding activityAddAddressBinding;
    private Context mContext;
    /**
     * Filled from "shipping_address_types" by getCountryStates. Until the first country tap loads
     * it, the type picker is handed an empty list.
     */
    private final ArrayList<Masters> addressTypeList = new ArrayList<>();
    /**
     * Shipping countries, each carrying its states as childList. stateList is refilled from the
     * chosen entry's children, and cityList is refilled by getShippingCities whenever a state is
     * chosen or prefilled.
     */
    private final ArrayList<Masters> countryList = new ArrayList<>();
    private final ArrayList<Masters> stateList = new ArrayList<>();
    private final ArrayList<Masters> cityList = new ArrayList<>();
    /**
     * Billing counterparts. billcountryList comes from the response's "countries" array, and its
     * states carry no child list.
     */
    private final ArrayList<Masters> billcountryList = new ArrayList<>();
    private final ArrayList<Masters> billstateList = new ArrayList<>();
    private final ArrayList<Masters> billcityList = new ArrayList<>();
    private String customerEmail;
    /**
     * Sent to the server as they stand. They are "" unless the prefill extras or a 301 activity
     * result set them. A prefilled 0 becomes "0.0" through String.valueOf.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Set only by the shipping country picker, when the chosen name equals "United Arab Emirates"
     * ignoring case. While it is true, city lookups fill the city field by themselves and
     * submitForm copies the state text into the city field.
     */
    private boolean isUAESelected = false;
    /**
     * "0" means nothing has been chosen from a list. These stay "0" when the user types a state or
     * city freely, and they are reset to "0" whenever the parent selection changes.
     * addCustomerAddress sends them exactly as they are.
     */
    private String addressTypeId = "0", shippingCountryId = "0", shippingStateId = "0", shippingCityId = "0";
    private String billingCountryId = "0", billingStateId = "0", billingCityId = "0";
    private SearchableListDialogHandler searchableListDialogHandler;
    private String isFrom = "", product_list = "";
    private DialogPlus noNetworkDialog;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Prefill values read from the intent extras in onCreate. getCountryStates and
     * getShippingCities match them by exact name against the loaded lists.
     */
    private Address finalAddress = null;
    private String finalCountry = "",
            finalState = "",
            finalAddressString = "",
            finalCity = "",
            finalPostalCode = "";
    private double finalLatitude = 0.0,
            finalLongitude = 0.0;
    private TemplateSettingInfo templateSettingInfo = null;
    /**
     * Passed to getDefaultBillingAddressInfo. There it is compared with the server's default
     * address id to decide whether the hidden default checkbox ends up checked.
     */
    private String addressId = "";
    /**
     * Null until getDefaultBillingAddressInfo finds an address whose is_default is "1". Once set,
     * it is only replaced on a later successful fetch.
     */
    private com.almebex.shopaccinostorelib.model.Address defaultBillingShippingAddress = null;

    /**
     * Together these flags give three states for a country tap: not loaded yet, loaded but empty
     * (retry the call), or loaded with data (open the picker from memory without a network call).
     */
    private boolean isCountryAPICalled = false;
    private boolean isCountryAPIResponseIsBlank = false;

    private int tappedCountryField = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must be inflated and set as content before any view, toolbar or listener
        // below is touched.
        super.onCreate(savedInstanceState);
        activityAddAddressBinding = com.almebex.shopaccinostorelib.databinding.ActivityAddAddressBinding.inflate(getLayoutInflater());
        setContentView(activityAddAddressBinding.getRoot());

        mContext = this;

        // Built once here. The network listener set up in onResume then shows and dismisses this
        // same instance.
        noNetworkDialog = Utility.noInternetDialog(this);
        activityAddAddressBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityAddAddressBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Add Address");

        // Add up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        EdgeScreenUtil.adjustForEdgeScreens(this,activityAddAddressBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);

        if(EdgeScreenUtil.isGestureNavigation(this)){
            // Adds 50 pixels of bottom padding when gesture navigation is active, so the Save
            // button at the bottom of the form is not covered.
            activityAddAddressBinding.getRoot().setPadding(0,0,0, 50);
        }

        new OnBackPressedHandler(getOnBackPressedDispatcher(),this,this);

        if (getIntent().hasExtra("isFrom")) {
            isFrom = getIntent().getStringExtra("isFrom");

            // The prefill extras are read only for these four isFrom values, and only when the
            // caller sent them (the address book's plain form sends none, so the fields keep ""). getCountryStates and
            // getShippingCities test the same four values before applying them, so all three
            // checks must change together.
            if ((isFrom.equals("addAddressLocation") || isFrom.equals("btn_far_checkout") || isFrom.equals("btn_near_checkout") || isFrom.equals("customeraddress")) && getIntent().hasExtra("finalCountry")) {
                // Gson turns the JSON string extra back into an Address object. The two coordinate
                // extras default to 0 when absent, and they are also copied into the string
                // latitude and longitude fields that the save request sends.
                finalAddress = new Gson().fromJson(getIntent().getStringExtra("finalAddress"), Address.class);
                finalCountry = getIntent().getStringExtra("finalCountry");
                finalAddressString = getIntent().getStringExtra("finalAddressString");
                finalState = getIntent().getStringExtra("finalState");
                finalCity = getIntent().getStringExtra("finalCity");
                finalPostalCode = getIntent().getStringExtra("finalPostalCode");
                finalLatitude = getIntent().getDoubleExtra("finalLatitude", 0);
                finalLongitude = getIntent().getDoubleExtra("finalLongitude", 0);
                latitude = String.valueOf(finalLatitude);
                longitude = String.valueOf(finalLongitude);
            }
        }

        // Forced to "" when the extra is absent, so later reads of product_list never come from a
        // missing extra.
        if (getIntent().hasExtra("product_list")) {
            product_list = getIntent().getStringExtra("product_list");
        } else {
            product_list = "";
        }

        searchableListDialogHandler = new SearchableListDialogHandler(this, getSupportFragmentManager());

        // Read from the local user store once per screen. The same value is sent as both
        // customer_email and payment_email.
        customerEmail = AppController.db.getUserDetails().get("customerEmail");

        // The company and GSTIN section is shown only when the session flag allows it. Those
        // fields are never validated; they are sent even when empty or hidden.
        if (AppController.session.isShowGstin()) {
            activityAddAddressBinding.clShippingCompanyGstIn.setVisibility(View.VISIBLE);
        } else {
            activityAddAddressBinding.clShippingCompanyGstIn.setVisibility(View.GONE);
        }

        activityAddAddressBinding.checkDefault.setOnCheckedChangeListener((buttonView, isChecked) -> activityAddAddressBinding.checkDefault.setChecked(isChecked));

        // A checked box means billing is the same as shipping. It hides the billing block, and
        // submitForm then skips every billing check.
        activityAddAddressBinding.checkBilling.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                activityAddAddressBinding.layoutBillingDetails.setVisibility(View.GONE);
            } else {
                activityAddAddressBinding.layoutBillingDetails.setVisibility(View.VISIBLE);
            }
        });

        // Listeners are attached before the GSTIN setup and setSelection. No listener can fire
        // before the user touches a field.
        clickListeners();

        activityAddAddressBinding.inputGstin.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_CLASS_TEXT);
        // afterTextChanged upper-cases the text by calling setText, which triggers
        // afterTextChanged again. The equality test stops that second pass, so the loop ends after
        // one rewrite. Example: typing "ab1" becomes "AB1", and the cursor is moved to the end.
        activityAddAddressBinding.inputGstin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(s.toString().toUpperCase())) {
                    String upper = s.toString().toUpperCase();
                    activityAddAddressBinding.inputGstin.setText(upper);
                    activityAddAddressBinding.inputGstin.setSelection(activityAddAddressBinding.inputGstin.length());
                }
            }
        });

        // Each inserted chunk is kept only if all of it is letters, digits or spaces; otherwise
        // the whole chunk is dropped. Example: pasting "AB-12" inserts nothing, not "AB12". An
        // empty source, as during deletion, always passes. The upper-case rewrite above also
        // passes, since it contains only letters, digits and spaces.
        activityAddAddressBinding.inputGstin.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("") || source.toString().matches("[a-zA-Z 0-9]+")) {
                    return source;
                }
                return "";
            }
        }});

        setSelection();
    }



    private void clickListeners() {

        // Opens the address-type picker. Its list is empty until the country data has been loaded
        // once.
        activityAddAddressBinding.inputType.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showAddressTypeSpinner();
            }
        });

        activityAddAddressBinding.inputCity.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A city can only be picked after a state has text. When cityList is empty the tap
                // does nothing, because getShippingCities has then made the city field typeable.
                if (activityAddAddressBinding.inputState.getText().toString().trim().isBlank()) {
                    AppController.toastManager.showInfoMessage("Please select state first");
                } else {
                    if (!cityList.isEmpty()) {
                        showCitySpinner();
                    }
                }
            }
        });

        activityAddAddressBinding.inputState.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Same gate one level up: a state needs country text first. An empty stateList
                // means the country has no states, and showCountrySpinner has already made the
                // state field a free-text input.
                if (activityAddAddressBinding.inputCountry.getText().toString().trim().isBlank()) {
                    AppController.toastManager.showInfoMessage("Please select country first");
                } else {
                    if (!stateList.isEmpty()) {
                        showStateSpinner("Select State", stateList, true);
                    }
                }
            }
        });

        activityAddAddressBinding.inputCountry.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // tappedCountryField records which country field was tapped (0 shipping, 1 billing).
                // getCountryStates reads it after a lazy load to open the matching picker.
                tappedCountryField = 0;

                // Example: on the first tap isCountryAPICalled is false, so the data is loaded and
                // the picker opens from the callback. On a later tap after a good response the
                // picker opens from countryList with no request. After an empty response every tap
                // retries the call.
                if(isCountryAPICalled){
                    if(isCountryAPIResponseIsBlank){
                        getCountryStates();
                    } else{
                        if (!countryList.isEmpty()) {
                            showCountrySpinner("Select Country", countryList, true);
                        }
                    }
                } else{
                    getCountryStates();
                }

            }
        });

        activityAddAddressBinding.inputState1.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Billing state gate. It only checks the billing country text, which is also
                // filled when setValueInFieldsAndMakeItDisable locks the billing block.
                if (activityAddAddressBinding.inputCountry1.getText().toString().trim().isBlank()) {
                    AppController.toastManager.showInfoMessage("Please select country first");
                } else {
                    if(!billstateList.isEmpty()){
                        showStateSpinner("Select State", billstateList, false);
                    }
                }
            }
        });

        activityAddAddressBinding.inputCountry1.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                tappedCountryField = 1;
                // Uses the same load flags as the shipping field, because one call to
                // getCountryStates fills both the shipping and billing country lists.
                if(isCountryAPICalled){
                    if(isCountryAPIResponseIsBlank){
                        getCountryStates();
                    } else{
                        if (!countryList.isEmpty()) {
                            showCountrySpinner("Select Country", billcountryList, false);
                        }
                    }
                } else{
                    getCountryStates();
                }
            }
        });

        activityAddAddressBinding.btnSaveAddress.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Save always goes through submitForm, so validation runs before any request is
                // sent.
                submitForm();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a 301 result with RESULT_OK, the returned coordinate strings replace the current ones
        // and the form is submitted again. Validation therefore runs before the new coordinates
        // are posted.
        if (requestCode == 301 && resultCode == Activity.RESULT_OK) {
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");
            submitForm();
        }
    }

    /**
     * The calls at every shown call site come from the two country tap listeners. Because of that,
     * the intent prefill of country, state and city is applied on the first country tap, not when
     * the screen opens.
     */
    private void getCountryStates() {

        // The request body is just the default parameters; the server returns address types,
        // shipping countries with their states, and billing countries with their states in one
        // response.
        JSONObject params = AppConfig.getDefaultJSONObject(this);

        try {
            NetworkClass.createRequest(
                    new com.almebex.shopaccinostorelib.helper.ProgressDialog(this),
                    this, AppConfig.GET_COUNTRY_STATES,
                    params, (response, errorMessage) -> {

                        try{
                            // Set before the content check, so an empty reply still counts as a
                            // call. The blank flag set below then makes the next tap try again.
                            isCountryAPICalled = true;
                            // A blank body or a literal "{}" is treated as no data, and the error
                            // message from the callback is shown instead.
                            if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                                isCountryAPIResponseIsBlank = false;
                                // All lists are cleared before refilling, so a retried call
                                // replaces entries instead of appending duplicates.
                                addressTypeList.clear();
                                countryList.clear();
                                stateList.clear();
                                cityList.clear();
                                billcountryList.clear();
                                billstateList.clear();

                                JSONObject jsonObj = new JSONObject(response);
                                // shipping_address_types and shipping_countries are read with
                                // JSONObject.getJSONArray, which throws JSONException when a key
                                // is missing. That exception is rethrown below as a
                                // RuntimeException.
                                JSONArray addressTypes = jsonObj.getJSONArray("shipping_address_types");
                                for (int i = 0; i < addressTypes.length(); i++) {
                                    JSONObject c = addressTypes.getJSONObject(i);
                                    Masters m = new Masters();
                                    // The address-type label comes from the "value" key, while
                                    // countries and states use "name".
                                    m.setId(Utility.getStringValue(c, "id"));
                                    m.setName(Utility.getStringValue(c, "value"));
                                    addressTypeList.add(m);
                                }

                                JSONArray countries = jsonObj.getJSONArray("shipping_countries");

                                if (countries.length() > 0) {
                                    for (int i = 0; i < countries.length(); i++) {
                                        JSONObject c = countries.getJSONObject(i);
                                        Masters country = new Masters();
                                        country.setId(Utility.getStringValue(c, "id"));
                                        country.setName(Utility.getStringValue(c, "name"));

                                        ArrayList<Masters> mSStateList = new ArrayList<>();
                                        JSONArray shippingStates = Utility.getJSONArray(c, "shipping_states");

                                        if (shippingStates.length() > 0) {
                                            for (int j = 0; j < shippingStates.length(); j++) {
                                                JSONObject d = shippingStates.getJSONObject(j);
                                                Masters state = new Masters();
                                                state.setId(Utility.getStringValue(d, "id"));
                                                state.setName(Utility.getStringValue(d, "name"));

                                                // Shipping states get an empty child list here.
                                                // Their cities are not in this response;
                                                // getShippingCities fetches them for one state at a
                                                // time.
                                                state.setChildList(new ArrayList<>());
                                                mSStateList.add(state);
                                            }
                                        }

                                        country.setChildList(mSStateList);
                                        countryList.add(country);
                                    }
                                }

                                // Billing countries live under "countries" and their states under
                                // "states". No billing city list is built here.
                                JSONArray billingCountries = Utility.getJSONArray(jsonObj, "countries");
                                if (billingCountries.length() > 0) {
                                    for (int i = 0; i < billingCountries.length(); i++) {
                                        JSONObject c = billingCountries.getJSONObject(i);
                                        Masters country = new Masters();
                                        country.setId(Utility.getStringValue(c, "id"));
                                        country.setName(Utility.getStringValue(c, "name"));

                                        ArrayList<Masters> states = new ArrayList<>();
                                        JSONArray c_states = Utility.getJSONArray(c, "states");

                                        if (c_states.length() > 0) {
                                            for (int j = 0; j < c_states.length(); j++) {
                                                JSONObject d = c_states.getJSONObject(j);
                                                Masters state = new Masters();
                                                state.setId(Utility.getStringValue(d, "id"));
                                                state.setName(Utility.getStringValue(d, "name"));

                                                states.add(state);
                                            }
                                        }

                                        country.setChildList(states);
                                        billcountryList.add(country);
                                    }
                                }

                                // Prefill matching uses exact, case-sensitive name equality
                                // against the trimmed geocoded value. Example: finalCountry
                                // "France " matches a list entry "France", but "france" matches
                                // nothing, and then the shipping fields stay empty.
                                if (isFrom.equals("addAddressLocation") || isFrom.equals("btn_far_checkout") || isFrom.equals("btn_near_checkout") || isFrom.equals("customeraddress")) {
                                    for (int i = 0; i < countryList.size(); i++) {
                                        if (countryList.get(i).getName().equals(finalCountry.trim())) {
                                            shippingCountryId = countryList.get(i).getId();
                                            activityAddAddressBinding.inputCountry.setText(finalCountry);
                                            activityAddAddressBinding.inputAddress.setText(finalAddressString);

                                            // When the matched country has states, the state and
                                            // city fields are switched to picker mode: a drop-down
                                            // arrow and no keyboard focus. Only a state whose name
                                            // matches leads to a city lookup. The postcode is not
                                            // prefilled in this branch.
                                            if (!countryList.get(i).childList.isEmpty()) {
                                                activityAddAddressBinding.inputState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                                                activityAddAddressBinding.inputState.setFocusable(false);
                                                activityAddAddressBinding.inputState.setFocusableInTouchMode(false);

                                                activityAddAddressBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                                                activityAddAddressBinding.inputCity.setFocusable(false);
                                                activityAddAddressBinding.inputCity.setFocusableInTouchMode(false);

                                                for (int j = 0; j < countryList.get(i).childList.size(); j++) {
                                                    if (countryList.get(i).childList.get(j).getName().equals(finalState.trim())) {
                                                        shippingStateId = countryList.get(i).childList.get(j).getId();
                                                        activityAddAddressBinding.inputState.setText(finalState);

                                                        // Only a matched state starts getShippingCities. If
                                                        // no state name matches, shippingStateId stays as it
                                                        // was and the city list is not loaded.
                                                        if (!shippingStateId.isBlank()) {
                                                            getShippingCities();
                                                        }
                                                        break;
                                                    }
                                                }
                                            } else {
                                                // The matched country has no states, so state and
                                                // city become typed text fields and receive the
                                                // geocoded text directly, along with the postcode.
                                                activityAddAddressBinding.inputState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                                activityAddAddressBinding.inputState.setFocusable(true);
                                                activityAddAddressBinding.inputState.setFocusableInTouchMode(true);
                                                activityAddAddressBinding.inputState.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

                                                activityAddAddressBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                                activityAddAddressBinding.inputCity.setFocusable(true);
                                                activityAddAddressBinding.inputCity.setFocusableInTouchMode(true);
                                                activityAddAddressBinding.inputCity.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

                                                activityAddAddressBinding.inputState.setText(finalState);
                                                activityAddAddressBinding.inputCity.setText(finalCity);
                                                activityAddAddressBinding.inputPostcode.setText(finalPostalCode);
                                            }
                                            break;
                                        }
                                    }
                                }

                                // After loading, the picker for the field that was tapped opens.
                                // On the prefill path this happens even though the shipping
                                // country has just been filled.
                                if(tappedCountryField == 0){
                                    if (!countryList.isEmpty()) {
                                        showCountrySpinner("Select Country", countryList, true);
                                    }
                                } else{
                                    if (!billcountryList.isEmpty()) {
                                        showCountrySpinner("Select Country", billcountryList, false);
                                    }
                                }

                            } else{
                                // A blank reply shows the server's error message. The next tap on
                                // a country field calls the server again.
                                isCountryAPIResponseIsBlank = true;
                                AppController.toastManager.showErrorMessage(errorMessage);
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getShippingCities() {

        JSONObject params = AppConfig.getDefaultJSONObject(this);
        try {
            // Both the state id and the state text are sent, so a state typed freely (id "0")
            // still reaches the server by name.
            params.put("shipping_country_id", shippingCountryId);
            params.put("shipping_state_id", shippingStateId);
            params.put("shipping_state_name", activityAddAddressBinding.inputState.getText().toString().trim());

            NetworkClass.createRequest(
                    new com.almebex.shopaccinostorelib.helper.ProgressDialog(this),
                    this, AppConfig.GET_SHIPPING_CITIES,
                    params, new NetworkClass.VolleyCallback() {
                        @Override
                        public void onSuccess(String result, String errorMsg) {
                            try {
                                if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                                    // cityList is cleared only when the reply has content. On an
                                    // error reply the previous entries stay in the list.
                                    cityList.clear();

                                    JSONObject jObj = new JSONObject(result);
                                    JSONArray c_cities = Utility.getJSONArray(jObj, "shipping_cities");

                                    if (c_cities.length() > 0) {
                                        for (int k = 0; k < c_cities.length(); k++) {
                                            JSONObject c = c_cities.getJSONObject(k);
                                            Masters city = new Masters();
                                            city.setId(Utility.getStringValue(c, "id"));
                                            city.setName(Utility.getStringValue(c, "city_name"));
                                            cityList.add(city);
                                        }
                                    }

                                    // A non-empty list turns the city field into a picker; an
                                    // empty list makes it a typed field with word capitalisation,
                                    // so the user can enter a city by hand.
                                    if (!cityList.isEmpty()) {
                                        activityAddAddressBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                                        activityAddAddressBinding.inputCity.setFocusable(false);
                                        activityAddAddressBinding.inputCity.setFocusableInTouchMode(false);
                                    } else {
                                        activityAddAddressBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                        activityAddAddressBinding.inputCity.setFocusable(true);
                                        activityAddAddressBinding.inputCity.setFocusableInTouchMode(true);
                                        activityAddAddressBinding.inputCity.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                                    }

                                    // For the UAE, the first returned city is chosen automatically
                                    // with its id, since the city field is hidden. When no cities
                                    // come back, the state text is copied into the city and the id
                                    // stays "0".
                                    if (isUAESelected) {
                                        if (!cityList.isEmpty()) {
                                            shippingCityId = cityList.get(0).getId();
                                            activityAddAddressBinding.inputCity.setText(cityList.get(0).getName());
                                        } else {
                                            shippingCityId = "0";
                                            activityAddAddressBinding.inputCity.setText(activityAddAddressBinding.inputState.getText().toString());
                                        }
                                    }

                                    // Prefill step for cities. The geocoded city is chosen only on
                                    // an exact name match; otherwise the UAE or empty result above
                                    // stands.
                                    if (isFrom.equals("addAddressLocation") || isFrom.equals("btn_far_checkout") || isFrom.equals("btn_near_checkout") || isFrom.equals("customeraddress")) {
                                        for (int i = 0; i < cityList.size(); i++) {
                                            if (cityList.get(i).getName().equals(finalCity.trim())) {
                                                shippingCityId = cityList.get(i).getId();
                                                activityAddAddressBinding.inputCity.setText(finalCity);
                                                break;
                                            }
                                        }
                                    }

                                } else {
                                    AppController.toastManager.showErrorMessage(errorMsg);
                                }

                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Billing counterpart of getShippingCities. It sends the billing ids and state text and reads
     * "billing_cities" into billcityList.
     */
    private void getBillingCities() {

        JSONObject params = AppConfig.getDefaultJSONObject(this);
        try {
            params.put("billing_country_id", billingCountryId);
            params.put("billing_state_id", billingStateId);
            params.put("billing_state_name", activityAddAddressBinding.inputState1.getText().toString().trim());

            NetworkClass.createRequest(
                    new com.almebex.shopaccinostorelib.helper.ProgressDialog(this),
                    this, AppConfig.GET_BILLING_CITIES,
                    params, new NetworkClass.VolleyCallback() {
                        @Override
                        public void onSuccess(String result, String errorMsg) {
                            try {
                                if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                                    billcityList.clear();

                                    JSONObject jObj = new JSONObject(result);
                                    JSONArray c_cities = Utility.getJSONArray(jObj, "billing_cities");

                                    if (c_cities.length() > 0) {
                                        for (int k = 0; k < c_cities.length(); k++) {
                                            JSONObject c = c_cities.getJSONObject(k);
                                            Masters city = new Masters();
                                            city.setId(Utility.getStringValue(c, "id"));
                                            city.setName(Utility.getStringValue(c, "city_name"));
                                            billcityList.add(city);
                                        }
                                    }

                                    // Same picker-or-typed switch as for shipping, applied to the
                                    // billing city field.
                                    if (!billcityList.isEmpty()) {
                                        activityAddAddressBinding.inputCity1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                                        activityAddAddressBinding.inputCity1.setFocusable(false);
                                        activityAddAddressBinding.inputCity1.setFocusableInTouchMode(false);
                                    } else {
                                        activityAddAddressBinding.inputCity1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                        activityAddAddressBinding.inputCity1.setFocusable(true);
                                        activityAddAddressBinding.inputCity1.setFocusableInTouchMode(true);
                                        activityAddAddressBinding.inputCity1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                                    }

                                    if (isUAESelected) {
                                        if (!billcityList.isEmpty()) {
                                            billingCityId = cityList.get(0).getId();
                                            activityAddAddressBinding.inputCity1.setText(billcityList.get(0).getName());
                                        } else {
                                            billingCityId = "0";
                                            activityAddAddressBinding.inputCity.setText(activityAddAddressBinding.inputState1.getText().toString());
                                        }
                                    }

                                    if (isFrom.equals("addAddressLocation") || isFrom.equals("btn_far_checkout") || isFrom.equals("btn_near_checkout") || isFrom.equals("customeraddress")) {
                                        for (int i = 0; i < cityList.size(); i++) {
                                            if (cityList.get(i).getName().equals(finalCity.trim())) {
                                                shippingCityId = cityList.get(i).getId();
                                                activityAddAddressBinding.inputCity.setText(finalCity);
                                                break;
                                            }
                                        }
                                    }

                                } else {
                                    AppController.toastManager.showErrorMessage(errorMsg);
                                }

                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Shared by both country fields; isShipping chooses which set of fields, ids and state list a
     * selection writes to.
     */
    private void showCountrySpinner(String mTitle, ArrayList<Masters> masters, boolean isShipping) {

        // The same dialog handler serves every picker, so its list is replaced right before each
        // dialog is shown.
        searchableListDialogHandler.setList(masters);

        // Only the three-argument callback is used for address selection; the overload that
        // carries a product list is left empty.
        searchableListDialogHandler.showSearchableListDialog(mTitle, new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String text, SearchableListBottomSheet listBottomSheet, ArrayList<NewProduct> mNewProductList) {

            }

            @Override
            public void onItemSelected(int position, String text, SearchableListBottomSheet listBottomSheet) {

                // Choosing a shipping country resets the state and city ids to "0", clears their
                // text and empties cityList. No state or city from the previous country survives
                // the change.
                if(isShipping){
                    activityAddAddressBinding.inputCountry.setText(masters.get(position).getName());
                    shippingCountryId = masters.get(position).getId();
                    shippingStateId = "0";
                    activityAddAddressBinding.inputState.setText("");
                    shippingCityId = "0";
                    activityAddAddressBinding.inputCity.setText("");
                    cityList.clear();

                    stateList.clear();
                    // stateList now holds the selected country's states. Both the state picker and
                    // validateField case 7 read it.
                    stateList.addAll(masters.get(position).getChildList());

                    // A country with states turns the state and city fields into pickers; a
                    // country without states makes both plain typed fields.
                    if (!stateList.isEmpty()) {
                        activityAddAddressBinding.inputState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                        activityAddAddressBinding.inputState.setFocusable(false);
                        activityAddAddressBinding.inputState.setFocusableInTouchMode(false);

                        activityAddAddressBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                        activityAddAddressBinding.inputCity.setFocusable(false);
                        activityAddAddressBinding.inputCity.setFocusableInTouchMode(false);
                    } else {
                        activityAddAddressBinding.inputState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        activityAddAddressBinding.inputState.setFocusable(true);
                        activityAddAddressBinding.inputState.setFocusableInTouchMode(true);
                        activityAddAddressBinding.inputState.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

                        activityAddAddressBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        activityAddAddressBinding.inputCity.setFocusable(true);
                        activityAddAddressBinding.inputCity.setFocusableInTouchMode(true);
                        activityAddAddressBinding.inputCity.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                    }

                    // For the UAE the city and postcode container is hidden and the postcode gets
                    // a fixed six-zero text so check 9 in submitForm passes. City copies the state
                    // text, which was just cleared at the top of this branch, so it stays "" until
                    // a state is chosen and getShippingCities fills it.
                    if (masters.get(position).getName().equalsIgnoreCase("United Arab Emirates")) {
                        isUAESelected = true;
                        activityAddAddressBinding.clCityPostalCode.setVisibility(View.GONE);
                        activityAddAddressBinding.inputPostcode.setText("000000");
                        activityAddAddressBinding.inputCity.setText(activityAddAddressBinding.inputState.getText().toString().trim());
                    } else {
                        // The postcode is cleared only when the container was hidden, meaning the
                        // previous choice was the UAE. This removes the six-zero filler but keeps
                        // a postcode the user typed for another country.
                        if (activityAddAddressBinding.clCityPostalCode.getVisibility() == View.GONE) {
                            activityAddAddressBinding.inputPostcode.setText("");
                        }
                        isUAESelected = false;
                        activityAddAddressBinding.clCityPostalCode.setVisibility(View.VISIBLE);
                    }

                } else{
                    // The billing branch resets the billing state id and text. Billing cities are
                    // not looked up, so the billing city stays a typed field.
                    activityAddAddressBinding.inputCountry1.setText(masters.get(position).getName());
                    billingCountryId = masters.get(position).getId();
                    billingStateId = "0";
                    activityAddAddressBinding.inputState1.setText("");

                    billstateList.clear();
                    billstateList.addAll(masters.get(position).getChildList());

                    if (!billstateList.isEmpty()) {
                        activityAddAddressBinding.inputState1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                        activityAddAddressBinding.inputState1.setFocusable(false);
                        activityAddAddressBinding.inputState1.setFocusableInTouchMode(false);
                    } else {
                        activityAddAddressBinding.inputState1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        activityAddAddressBinding.inputState1.setFocusable(true);
                        activityAddAddressBinding.inputState1.setFocusableInTouchMode(true);
                        activityAddAddressBinding.inputState1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                    }

                    // For billing, the city and postcode fields are hidden one by one instead of
                    // through a shared container. The postcode gets the same six-zero filler.
                    if (masters.get(position).getName().equalsIgnoreCase("United Arab Emirates")) {
                        activityAddAddressBinding.inputCity1.setVisibility(View.GONE);
                        activityAddAddressBinding.inputPostcode1.setVisibility(View.GONE);
                        activityAddAddressBinding.inputPostcode1.setText("000000");
                        activityAddAddressBinding.inputCity1.setText(activityAddAddressBinding.inputState1.getText().toString().trim());
                    } else {
                        if (activityAddAddressBinding.inputPostcode1.getVisibility() == View.GONE) {
                            activityAddAddressBinding.inputPostcode1.setText("");
                        }
                        activityAddAddressBinding.inputCity1.setVisibility(View.VISIBLE);
                        activityAddAddressBinding.inputPostcode1.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * position indexes stateList or billstateList directly, not the list argument. This works only
     * because the listeners pass those same two lists.
     */
    private void showStateSpinner(String mTitle, ArrayList<Masters> list, boolean isShipping) {

        searchableListDialogHandler.setList(list);

        searchableListDialogHandler.showSearchableListDialog(mTitle, new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String text, SearchableListBottomSheet listBottomSheet, ArrayList<NewProduct> mNewProductList) {

            }

            @Override
            public void onItemSelected(int position, String text, SearchableListBottomSheet listBottomSheet) {

                if(isShipping){
                    // Picking a shipping state clears the city id and text and then reloads
                    // cities, so the city always belongs to the current state.
                    activityAddAddressBinding.inputState.setText(stateList.get(position).getName());
                    shippingStateId = stateList.get(position).getId();
                    shippingCityId = "0";
                    activityAddAddressBinding.inputCity.setText("");

                    getShippingCities();
                } else{
                    activityAddAddressBinding.inputState1.setText(billstateList.get(position).getName());
                    billingStateId = billstateList.get(position).getId();

                    // The UAE is detected here from the billing country text. The chosen state
                    // name becomes the hidden billing city, and the postcode gets the filler so
                    // billing validation passes.
                    if (activityAddAddressBinding.inputCountry1.getText().toString().equalsIgnoreCase("United Arab Emirates")) {
                        activityAddAddressBinding.inputCity1.setText(billstateList.get(position).getName());
                        activityAddAddressBinding.inputPostcode1.setText("000000");
                    }
                }
            }
        });
    }

    /**
     * Lists the cities from the last getShippingCities reply. The click listener only opens this
     * picker when that list is not empty.
     */
    private void showCitySpinner() {

        searchableListDialogHandler.setList(cityList);

        searchableListDialogHandler.showSearchableListDialog("Select City", new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String text, SearchableListBottomSheet listBottomSheet, ArrayList<NewProduct> mNewProductList) {

            }

            @Override
            public void onItemSelected(int position, String text, SearchableListBottomSheet listBottomSheet) {
                // Writes both the text and the id, so a city picked here is sent with its real id.
                // A typed city keeps id "0".
                activityAddAddressBinding.inputCity.setText(cityList.get(position).getName());
                shippingCityId = cityList.get(position).getId();
            }
        });
    }

    private void showAddressTypeSpinner() {

        searchableListDialogHandler.setList(addressTypeList);

        searchableListDialogHandler.showSearchableListDialog("Select Address Type", new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String text, SearchableListBottomSheet listBottomSheet, ArrayList<NewProduct> mNewProductList) {

            }

            @Override
            public void onItemSelected(int position, String text, SearchableListBottomSheet listBottomSheet) {
                activityAddAddressBinding.inputType.setText(addressTypeList.get(position).getName());
                // addressTypeId stays "0" until a type is picked. validateField check 4 blocks
                // saving while the type text is empty.
                addressTypeId = addressTypeList.get(position).getId();
            }
        });
    }

    private void setSelection() {
        Utility.setSelection(activityAddAddressBinding.inputFname);
        Utility.setSelection(activityAddAddressBinding.inputLname);
        Utility.setSelection(activityAddAddressBinding.inputMobile);
        Utility.setSelection(activityAddAddressBinding.inputType);
        Utility.setSelection(activityAddAddressBinding.inputAddress);
        Utility.setSelection(activityAddAddressBinding.inputCountry);
        Utility.setSelection(activityAddAddressBinding.inputState);
        Utility.setSelection(activityAddAddressBinding.inputCity);
        Utility.setSelection(activityAddAddressBinding.inputPostcode);

        Utility.setSelection(activityAddAddressBinding.inputFname1);
        Utility.setSelection(activityAddAddressBinding.inputLname1);
        Utility.setSelection(activityAddAddressBinding.inputMobile1);
        Utility.setSelection(activityAddAddressBinding.inputAddress1);
        Utility.setSelection(activityAddAddressBinding.inputCountry1);
        Utility.setSelection(activityAddAddressBinding.inputState1);
        Utility.setSelection(activityAddAddressBinding.inputCity1);
        Utility.setSelection(activityAddAddressBinding.inputPostcode1);
    }

    /**
     * Checks run top to bottom and stop at the first empty field. That field shows its error and
     * takes focus, so only one error is shown at a time.
     */
    private void submitForm() {

        if (!validateField(activityAddAddressBinding.inputFname, 1)) {
            return;
        }
        if (!validateField(activityAddAddressBinding.inputLname, 2)) {
            return;
        }
        if (!validateField(activityAddAddressBinding.inputMobile, 3)) {
            return;
        }
        if (!validateField(activityAddAddressBinding.inputType, 4)) {
            return;
        }
        if (!validateField(activityAddAddressBinding.inputAddress, 5)) {
            return;
        }
        if (!validateField(activityAddAddressBinding.inputCountry, 6)) {
            return;
        }
        if (!validateField(activityAddAddressBinding.inputState, 7)) {
            return;
        }
        // For the UAE without a state list, the state is typed and the city is hidden. The state
        // text is copied into the city before check 8. Example: a typed state "Dubai" makes the
        // city "Dubai", so the hidden field passes.
        if (isUAESelected && stateList.isEmpty()) {
            activityAddAddressBinding.inputCity.setText(activityAddAddressBinding.inputState.getText().toString());
        }
        if (!validateField(activityAddAddressBinding.inputCity, 8)) {
            return;
        }
        if (!validateField(activityAddAddressBinding.inputPostcode, 9)) {
            return;
        }

        // Billing checks run only when billing is not marked the same as shipping. State uses
        // number 10 so the message follows billstateList; city uses 11, which always gives the
        // typed-city message.
        if(!activityAddAddressBinding.checkBilling.isChecked()){
            if (!validateField(activityAddAddressBinding.inputFname1, 1)) {
                return;
            }
            if (!validateField(activityAddAddressBinding.inputLname1, 2)) {
                return;
            }
            if (!validateField(activityAddAddressBinding.inputMobile1, 3)) {
                return;
            }
            if (!validateField(activityAddAddressBinding.inputAddress1, 5)) {
                return;
            }
            if (!validateField(activityAddAddressBinding.inputCountry1, 6)) {
                return;
            }
            if (!validateField(activityAddAddressBinding.inputState1, 10)) {
                return;
            }
            // Billing mirror of the UAE copy. It detects the country from the billing country
            // text, since no billing flag like isUAESelected exists.
            if (activityAddAddressBinding.inputCountry1.getText().toString().equalsIgnoreCase("United Arab Emirates") && billstateList.isEmpty()) {
                activityAddAddressBinding.inputCity1.setText(activityAddAddressBinding.inputState1.getText().toString());
            }
            if (!validateField(activityAddAddressBinding.inputCity1, 11)) {
                return;
            }
            if (!validateField(activityAddAddressBinding.inputPostcode1, 9)) {
                return;
            }
        }

        // Reached only when every applicable field is non-empty.
        addCustomerAddress();
    }

    private void addCustomerAddress() {

        JSONObject params = AppConfig.getDefaultJSONObject(this);
        try {
            // The same locally stored email goes out as both the customer and the payment email.
            params.put("customer_email", customerEmail);
            params.put("payment_email", customerEmail);
            params.put("shipping_first_name", activityAddAddressBinding.inputFname.getText().toString().trim());
            params.put("shipping_last_name", activityAddAddressBinding.inputLname.getText().toString().trim());
            params.put("shipping_company_name", activityAddAddressBinding.inputCompany.getText().toString().trim());
            params.put("shipping_gstin", activityAddAddressBinding.inputGstin.getText().toString().trim());
            params.put("shipping_phone", activityAddAddressBinding.inputMobile.getText().toString().trim());
            params.put("shipping_address", activityAddAddressBinding.inputAddress.getText().toString().trim());
            // Each place is sent both as an id and as text. Ids are "0" for anything typed freely,
            // so the text fields carry the values in that case.
            params.put("shipping_postal_code", activityAddAddressBinding.inputPostcode.getText().toString().trim());
            params.put("shipping_country_id", shippingCountryId);
            params.put("shipping_country", activityAddAddressBinding.inputCountry.getText().toString().trim());
            params.put("shipping_state_id", shippingStateId);
            params.put("shipping_state", activityAddAddressBinding.inputState.getText().toString().trim());
            params.put("shipping_city_id", shippingCityId);
            params.put("shipping_city", activityAddAddressBinding.inputCity.getText().toString().trim());
            params.put("shipping_address_type_id", addressTypeId);

            // The default flag is sent as the string "1" or "0" from the visible checkbox, or from
            // the checkbox state set by setValueInFieldsAndMakeItDisable when that checkbox is
            // hidden.
            if (activityAddAddressBinding.checkDefault.isChecked()) {
                params.put("is_default", "1");
            } else {
                params.put("is_default", "0");
            }

            // Sent as strings; they are "" when neither the prefill extras nor a 301 result
            // supplied coordinates.
            params.put("latitude", latitude);
            params.put("longitude", longitude);

            // With the payment-update flag "0", payment data always comes from the billing fields
            // (filled and locked from the default address) and the same-address flag is "0",
            // whatever checkBilling says. Otherwise checkBilling decides whether payment data
            // copies the shipping fields or reads the billing fields.
            if(AppController.session.isPaymentDetailUpdateAllowed().equalsIgnoreCase("0")){
                params.put("payment_first_name", activityAddAddressBinding.inputFname1.getText().toString().trim());
                params.put("payment_last_name", activityAddAddressBinding.inputLname1.getText().toString().trim());
                params.put("payment_phone", activityAddAddressBinding.inputMobile1.getText().toString().trim());
                params.put("payment_address", activityAddAddressBinding.inputAddress1.getText().toString().trim());
                params.put("payment_postal_code", activityAddAddressBinding.inputPostcode1.getText().toString().trim());
                params.put("payment_country_id", billingCountryId);
                params.put("payment_country", activityAddAddressBinding.inputCountry1.getText().toString().trim());
                params.put("payment_state_id", billingStateId);
                params.put("payment_state", activityAddAddressBinding.inputState1.getText().toString().trim());
                // payment_city_id is "0" in every branch; the payment city is sent only as text.
                params.put("payment_city_id", "0");
                params.put("payment_city", activityAddAddressBinding.inputCity1.getText().toString().trim());
                params.put("is_payment_shipping_same", "0");
            } else{
                if(activityAddAddressBinding.checkBilling.isChecked()){
                    params.put("payment_first_name", activityAddAddressBinding.inputFname.getText().toString().trim());
                    params.put("payment_last_name", activityAddAddressBinding.inputLname.getText().toString().trim());
                    params.put("payment_phone", activityAddAddressBinding.inputMobile.getText().toString().trim());
                    params.put("payment_address", activityAddAddressBinding.inputAddress.getText().toString().trim());
                    params.put("payment_postal_code", activityAddAddressBinding.inputPostcode.getText().toString().trim());
                    params.put("payment_country_id", shippingCountryId);
                    params.put("payment_country", activityAddAddressBinding.inputCountry.getText().toString().trim());
                    params.put("payment_state_id", shippingStateId);
                    params.put("payment_state", activityAddAddressBinding.inputState.getText().toString().trim());
                    params.put("payment_city_id", "0");
                    params.put("payment_city", activityAddAddressBinding.inputCity.getText().toString().trim());
                } else{
                    params.put("payment_first_name", activityAddAddressBinding.inputFname1.getText().toString().trim());
                    params.put("payment_last_name", activityAddAddressBinding.inputLname1.getText().toString().trim());
                    params.put("payment_phone", activityAddAddressBinding.inputMobile1.getText().toString().trim());
                    params.put("payment_address", activityAddAddressBinding.inputAddress1.getText().toString().trim());
                    params.put("payment_postal_code", activityAddAddressBinding.inputPostcode1.getText().toString().trim());
                    params.put("payment_country_id", billingCountryId);
                    params.put("payment_country", activityAddAddressBinding.inputCountry1.getText().toString().trim());
                    params.put("payment_state_id", billingStateId);
                    params.put("payment_state", activityAddAddressBinding.inputState1.getText().toString().trim());
                    params.put("payment_city_id", "0");
                    params.put("payment_city", activityAddAddressBinding.inputCity1.getText().toString().trim());
                }

                if(activityAddAddressBinding.checkBilling.isChecked()){
                    params.put("is_payment_shipping_same", "1");
                } else{
                    params.put("is_payment_shipping_same", "0");
                }
            }

            // The reply is not inspected. The second callback string is shown as a success
            // message, and navigation follows from isFrom.
            NetworkClass.createRequest(
                    new com.almebex.shopaccinostorelib.helper.ProgressDialog(this),
                    this, AppConfig.ADD_ADDRESS,
                    params, new NetworkClass.VolleyCallback() {
                        @Override
                        public void onSuccess(String result, String errorMsg) {
                            AppController.toastManager.showSuccessMessage(errorMsg);

                            // "checkout" is compared ignoring case and just closes this screen.
                            // The two checkout-button values close it as well. Every other value
                            // closes it and opens the customer address list with deliveryModeId
                            // "0" and a slide animation.
                            if (isFrom.equalsIgnoreCase("checkout")) {
                                finish();
                            } else {
                                if (isFrom.equals("btn_far_checkout") || isFrom.equals("btn_near_checkout")) {
                                    finish();
                                    Intent intent = new Intent(mContext, CheckoutAddressActivityUpdated.class);
                                    intent.putExtra("product_list", product_list);
                                } else {
                                    finish();
                                    Intent i = new Intent(mContext, CustomerAddressActivityUpdated.class);
                                    i.putExtra("deliveryModeId", "0");
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only trimmed emptiness is checked, so "  " fails and any non-blank text passes; content and
     * format are never checked. The number picks the error message and has nothing to do with the
     * field's position on screen.
     */
    private boolean validateField(EditText editText, int fieldNumber) {

        if (editText.getText().toString().trim().isEmpty()) {
            switch (fieldNumber) {
                case 1 -> editText.setError(getString(R.string.err_msg_fname));
                case 2 -> editText.setError(getString(R.string.err_msg_lname));
                case 3 -> editText.setError(getString(R.string.err_msg_mobile));
                case 4 -> editText.setError(getString(R.string.err_msg_type));
                case 5 -> editText.setError(getString(R.string.err_msg_address));
                case 6 -> editText.setError(getString(R.string.err_msg_country));
                // Number 7 chooses its message from stateList: a non-empty list means the user
                // should pick a state, an empty one means the user must type it. Number 10 makes
                // the same choice from billstateList for billing.
                case 7 -> {
                    if (stateList.isEmpty()) {
                        editText.setError(getString(R.string.err_msg_state));
                    } else {
                        editText.setError(getString(R.string.err_msg_state_list));
                    }
                }
                case 8 -> {
                    if (cityList.isEmpty()) {
                        editText.setError(getString(R.string.err_msg_city));
                    } else {
                        editText.setError(getString(R.string.err_msg_city_list));
                    }
                }
                case 9 -> editText.setError(getString(R.string.err_msg_postcode));
                case 10 -> {
                    if (billstateList.isEmpty()) {
                        editText.setError(getString(R.string.err_msg_state));
                    } else {
                        editText.setError(getString(R.string.err_msg_state_list));
                    }
                }
                case 11 -> editText.setError(getString(R.string.err_msg_city));
                // Any number without its own case gets the generic field message.
                default -> editText.setError(getString(R.string.err_msg_field));
            }

            requestFocus(editText);
            return false;
        } else {
            // The error is cleared when a field passes, so messages from an earlier attempt
            // disappear as the user fixes the fields.
            editText.setError(null);
        }
        return true;
    }

    private void requestFocus(View view) {
        // The keyboard is forced open only when the field actually takes focus. Fields made
        // non-focusable in picker mode refuse focus, so no keyboard appears for them.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Routes the shared home-menu actions. Wishlist opens the login screen instead when no session
     * is logged in, and the up button closes this screen with the slide animation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (id == R.id.action_cart) {
            Intent intent = new Intent(this, CartActivityUpdated.class);
            intent.putExtra("isBottomSheetOpened",false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (id == R.id.action_wishlist) {
            Intent login = new Intent(this, NewLoginActivityUpdated.class);
            Intent wishlist = new Intent(this, WishlistActivityUpdated.class);
            Intent myIntent = null;
            if (AppController.session.isLoggedIn()) {
                myIntent = wishlist;
            } else {
                myIntent = login;
            }

            startActivity(myIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            return true;
        }

        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        }

        if(id == R.id.action_scan_qr_code){
            startActivity(new Intent(this,QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Reuses the home menu. The cart item is visible only when the stored store info's
        // e-commerce flag is "1", and QR scanning only when the session enables it.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        final MenuItem cart = menu.findItem(R.id.action_cart);
        final MenuItem wishlist = menu.findItem(R.id.action_wishlist);
        final MenuItem qr_code_scan = menu.findItem(R.id.action_scan_qr_code);
        final MenuItem search = menu.findItem(R.id.action_search);

        StoreInfo storeInfo = AppController.session.getObject("store_info",StoreInfo.class);
        cart.setVisible(storeInfo.getIsEcommerce().equalsIgnoreCase("1"));
        search.setVisible(true);

        if(AppController.session.isQRCodeEnabled()){
            qr_code_scan.setVisible(true);
        } else{
            qr_code_scan.setVisible(false);
        }

        // Both icons are cast to LayerDrawable to draw the badges. The menu resources must use
        // layer-list icons for these casts to succeed.
        AppConfig.setBadgeCount(this, (LayerDrawable) cart.getIcon(), AppController.session.getCartCount());
        AppConfig.setWishlistBadgeCount(this, (LayerDrawable) wishlist.getIcon(), AppController.session.getWishlistCount());

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration made in onResume.
        unregisterReceiver(networkChangeReceiver);
    }

    private void dismissNoInternetDialog() {
        // Dismisses only a dialog that is showing, so repeated connect events do no extra work.
        if(noNetworkDialog != null && noNetworkDialog.isShowing()){
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered on the first resume, kept until onDestroy, and fires on
        // connectivity broadcasts to drive the listener below.
        if (networkChangeReceiver == null) {
            networkChangeReceiver = new NetworkChangeReceiverUpdated();
            IntentFilter networkIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkChangeReceiver, networkIntentFilter);
        }

        // The listener is set again on every resume so that it acts on this activity. Each
        // reconnect with the payment-update flag "0" starts a new default-address fetch, which
        // refills and relocks the billing block.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(
                isConnected -> {
                    if (isConnected) {
                        dismissNoInternetDialog();
                        Utility.showUpdatePopUp(this);
                        if(AppController.session.isPaymentDetailUpdateAllowed().equalsIgnoreCase("0")){
                            getDefaultBillingAddressInfo(addressId);
                        }
                    } else{
                        if (noNetworkDialog != null) {
                            noNetworkDialog.show();
                        }
                    }
                }
        );
    }

    /**
     * Fetches every customer address and takes the first one whose is_default equals "1". The loop
     * stops at that match, so any later default is ignored.
     */
    private void getDefaultBillingAddressInfo(String addressId2) {
        JSONObject params = AppConfig.getDefaultJSONObject(this);
        try {
            NetworkClass.createRequest(
                    new ProgressDialog(this),
                    this, AppConfig.CUSTOMER_ADDRESSES,
                    params, (response, errorMessage) -> {
                        try {
                            String defaultAddressId= "";

                            if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                                JSONObject jsonObj = new JSONObject(response);
                                // customer_addresses is read with getJSONArray, so a reply without
                                // it throws JSONException. That is caught below and shown as a
                                // toast.
                                JSONArray addresses = jsonObj.getJSONArray("customer_addresses");

                                if (addresses.length() > 0) {
                                    try {
                                        for (int i = 0; i < addresses.length(); i++) {
                                            JSONObject c = addresses.getJSONObject(i);
                                            // Every key in the model is read with getString, which
                                            // throws when a key is missing. The inner catch
                                            // rethrows that as a RuntimeException. Only
                                            // is_billing_shipping_same is optional and falls back
                                            // to false.
                                            if(c.getString("is_default").equals("1")){
                                                defaultBillingShippingAddress = new com.almebex.shopaccinostorelib.model.Address();
                                                defaultBillingShippingAddress.setId(c.getString("id"));
                                                defaultAddressId = c.getString("id");
                                                defaultBillingShippingAddress.setAddressType(c.getString("shipping_address_type_name"));
                                                defaultBillingShippingAddress.setAddressTypeId(c.getString("shipping_address_type_id"));
                                                defaultBillingShippingAddress.setSelected(true);
                                                defaultBillingShippingAddress.setShipping_first_name(c.getString("shipping_first_name"));
                                                defaultBillingShippingAddress.setShipping_last_name(c.getString("shipping_last_name"));
                                                defaultBillingShippingAddress.setShipping_email(c.getString("shipping_email"));
                                                defaultBillingShippingAddress.setShipping_company_name(c.getString("shipping_company_name"));
                                                defaultBillingShippingAddress.setShipping_gstin(c.getString("shipping_gstin"));
                                                defaultBillingShippingAddress.setShipping_phone(c.getString("shipping_phone"));
                                                defaultBillingShippingAddress.setShipping_address(c.getString("shipping_address"));
                                                defaultBillingShippingAddress.setShipping_zip(c.getString("shipping_postal_code"));
                                                defaultBillingShippingAddress.setShipping_country(c.getString("shipping_country"));
                                                defaultBillingShippingAddress.setShipping_state_name(c.getString("shipping_state"));
                                                defaultBillingShippingAddress.setShipping_city_name(c.getString("shipping_city"));
                                                defaultBillingShippingAddress.setLatitude(c.getString("latitude"));
                                                defaultBillingShippingAddress.setLongitude(c.getString("longitude"));
                                                defaultBillingShippingAddress.setShipping_country_id(c.getString("shipping_country_id"));
                                                defaultBillingShippingAddress.setShipping_state_id(c.getString("shipping_state_id"));
                                                defaultBillingShippingAddress.setShipping_city_id(c.getString("shipping_city_id"));

                                                defaultBillingShippingAddress.setPayment_first_name(c.getString("payment_first_name"));
                                                defaultBillingShippingAddress.setPayment_last_name(c.getString("payment_last_name"));
                                                defaultBillingShippingAddress.setPayment_email(c.getString("payment_email"));
                                                defaultBillingShippingAddress.setPayment_phone(c.getString("payment_phone"));
                                                defaultBillingShippingAddress.setPayment_address(c.getString("payment_address"));
                                                defaultBillingShippingAddress.setPayment_zip(c.getString("payment_postal_code"));
                                                defaultBillingShippingAddress.setPayment_country(c.getString("payment_country"));
                                                defaultBillingShippingAddress.setPayment_state_name(c.getString("payment_state"));
                                                defaultBillingShippingAddress.setPayment_city_name(c.getString("payment_city"));
                                                defaultBillingShippingAddress.setPayment_country_id(c.getString("payment_country_id"));
                                                defaultBillingShippingAddress.setPayment_state_id(c.getString("payment_state_id"));
                                                defaultBillingShippingAddress.setPayment_city_id(c.getString("payment_city_id"));

                                                if(c.has("is_billing_shipping_same")){
                                                    defaultBillingShippingAddress.setBillingShippingSame("1".equals(c.getString("is_billing_shipping_same")));
                                                } else{
                                                    defaultBillingShippingAddress.setBillingShippingSame(false);
                                                }
                                                break;
                                            }
                                        }

                                        // The default address's id is compared with addressId to
                                        // decide whether the hidden default checkbox ends up
                                        // checked. defaultAddressId stays "" when no address has
                                        // is_default "1", and then the billing block is not locked,
                                        // as for a customer with no address.
                                        String isDefault = addressId2.equalsIgnoreCase(defaultAddressId) ? "1" : "0";
                                        // The billing block is locked only when a default address
                                        // was found, in this call or in an earlier one.
                                        if (defaultBillingShippingAddress != null) {
                                            setValueInFieldsAndMakeItDisable(defaultBillingShippingAddress,isDefault);
                                        }

                                    } catch (Exception e2) {
                                        throw new RuntimeException(e2);
                                    }
                                }
                            } else {
                                // A blank or "{}" reply shows the server's error message and
                                // leaves the billing fields as they were.
                                AppController.toastManager.showErrorMessage(errorMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Json error: " + e.getMessage(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }

    /**
     * Hides both checkboxes and locks every billing field to the default address's payment data,
     * with the drop-down arrows removed. The billing ids set here are the ones addCustomerAddress
     * sends when the payment-update flag is "0". Because the fields are disabled, none of the
     * billing tap listeners can open a picker over this data.
     */
    private void setValueInFieldsAndMakeItDisable(com.almebex.shopaccinostorelib.model.Address defaultBillingShippingAddress, String isDefault) {
        activityAddAddressBinding.checkBilling.setVisibility(View.GONE);
        activityAddAddressBinding.checkDefault.setVisibility(View.GONE);
        // The hidden default checkbox still decides is_default. It is checked only when the
        // isDefault value passed in is "1".
        activityAddAddressBinding.checkDefault.setChecked(isDefault.equalsIgnoreCase("1"));
        activityAddAddressBinding.layoutBillingDetails.setVisibility(View.VISIBLE);

        activityAddAddressBinding.inputFname1.setText(defaultBillingShippingAddress.getPayment_first_name());
        activityAddAddressBinding.inputFname1.setEnabled(false);
        activityAddAddressBinding.inputFname1.setFocusable(false);
        activityAddAddressBinding.inputFname1.setFocusableInTouchMode(false);

        activityAddAddressBinding.inputLname1.setText(defaultBillingShippingAddress.getPayment_last_name());
        activityAddAddressBinding.inputLname1.setEnabled(false);
        activityAddAddressBinding.inputLname1.setFocusable(false);
        activityAddAddressBinding.inputLname1.setFocusableInTouchMode(false);

        activityAddAddressBinding.inputMobile1.setText(defaultBillingShippingAddress.getPayment_phone());
        activityAddAddressBinding.inputMobile1.setEnabled(false);
        activityAddAddressBinding.inputMobile1.setFocusable(false);
        activityAddAddressBinding.inputMobile1.setFocusableInTouchMode(false);

        activityAddAddressBinding.inputAddress1.setText(defaultBillingShippingAddress.getPayment_address());
        activityAddAddressBinding.inputAddress1.setEnabled(false);
        activityAddAddressBinding.inputAddress1.setFocusable(false);
        activityAddAddressBinding.inputAddress1.setFocusableInTouchMode(false);

        // Ids are copied as well as text, so the request carries the default address's real
        // country and state ids rather than "0".
        billingCountryId = defaultBillingShippingAddress.getPayment_country_id();
        activityAddAddressBinding.inputCountry1.setText(defaultBillingShippingAddress.getPayment_country());
        activityAddAddressBinding.inputCountry1.setEnabled(false);
        activityAddAddressBinding.inputCountry1.setFocusable(false);
        activityAddAddressBinding.inputCountry1.setFocusableInTouchMode(false);
        activityAddAddressBinding.inputCountry1.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

        billingStateId = defaultBillingShippingAddress.getPayment_state_id();
        activityAddAddressBinding.inputState1.setText(defaultBillingShippingAddress.getPayment_state_name());
        activityAddAddressBinding.inputState1.setEnabled(false);
        activityAddAddressBinding.inputState1.setFocusable(false);
        activityAddAddressBinding.inputState1.setFocusableInTouchMode(false);
        activityAddAddressBinding.inputState1.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

        activityAddAddressBinding.inputCity1.setText(defaultBillingShippingAddress.getPayment_city_name());
        activityAddAddressBinding.inputCity1.setEnabled(false);
        activityAddAddressBinding.inputCity1.setFocusable(false);
        activityAddAddressBinding.inputCity1.setFocusableInTouchMode(false);
        activityAddAddressBinding.inputCity1.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);


        activityAddAddressBinding.inputPostcode1.setText(defaultBillingShippingAddress.getPayment_zip());
        activityAddAddressBinding.inputPostcode1.setEnabled(false);
        activityAddAddressBinding.inputPostcode1.setFocusable(false);
        activityAddAddressBinding.inputPostcode1.setFocusableInTouchMode(false);
    }
}
