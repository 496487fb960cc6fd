/*
 * Lets a signed-in customer enter a new shipping address, and optionally a separate billing
 * address, and posts both to the store server as one JSON request. Each time the screen resumes,
 * getCountryStates reloads the picklists: address types, shipping countries with their states, and
 * billing countries with their states. Picking a shipping country fills the state list, and
 * picking a state asks the server for cities, so each choice resets the ones below it. The chosen
 * ids live in string fields that start at "0" and are read only when a request body is built.
 * Saving runs submitForm, which checks the fields in a fixed order and calls addCustomerAddress
 * only if every check passes.
 */
package com.almebex.shopaccinostorelib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.SQLiteHandler;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.utils.SearchableListDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding one address; it handles clicks on the picker fields and the save button
 * itself, telling them apart by view id in onClick.
 */
public class AddAddressActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used both as the log tag and as the fragment tag for every picker dialog shown on this
     * screen.
     */
    private static final String TAG = AddAddressActivity.class.getSimpleName();
    /**
     * Built in onCreate with the store's session name; read only to decide whether the company and
     * GSTIN block is shown.
     */
    private SessionManager session;
    /**
     * Local user store, read once in onCreate for the customer id and email.
     */
    private SQLiteHandler db;

    private Context mContext;
    private Toolbar mToolbar;
    private TextView btnSaveAddress;
    /**
     * Hidden at the end of onCreate, so the location flow that ends in onActivityResult cannot
     * start from this button.
     */
    public TextView btnSetLocation;
    /**
     * checkBilling checked means the billing address is the same as the shipping one: the billing
     * block is hidden, billing validation is skipped and the shipping values are sent as payment
     * values.
     */
    public CheckBox checkDefault, checkBilling;

    private ProgressDialog pDialog;

    /**
     * Layouts without the 1 suffix wrap the shipping fields; those ending in 1 belong to the
     * billing block and are passed to validateField with the billing inputs.
     */
    public TextInputLayout inputLayoutFname, inputLayoutLname, inputLayoutCompanyName, inputLayoutMobile, inputLayoutAddress,
            inputLayoutCountry, inputLayoutState, inputLayoutCity, inputLayoutPostalCode,
            inputLayoutFname1, inputLayoutLname1, inputLayoutMobile1, inputLayoutAddress1,
            inputLayoutCountry1, inputLayoutState1, inputLayoutCity1, inputLayoutPostalCode1, inputLayoutAddressType,
            inputLayoutGSTIN;

    /**
     * Shipping inputs have no suffix and billing inputs end in 1; the country, state, city and
     * address type inputs act as picker triggers while their lists have entries.
     */
    public EditText inputFname, inputLname, inputCompanyName, inputGSTIN, inputMobile, inputAddress, inputCountry, inputState, inputCity, inputPostalCode, inputAddressType,
            inputFname1, inputLname1, inputMobile1, inputAddress1, inputCountry1, inputState1, inputCity1, inputPostalCode1;
    public ConstraintLayout layoutCompanyGSTIN;
    private ConstraintLayout layoutBillingDetails;

    /**
     * Filled from "shipping_address_types"; the picked entry's id goes into addressTypeId.
     */
    public ArrayList<Masters> addressTypeList = new ArrayList<Masters>();

    /**
     * Shipping countries, each holding its states as a child list; stateList is refilled from the
     * picked country, and cityList comes from getShippingCities.
     */
    public ArrayList<Masters> countryList = new ArrayList<Masters>();
    public ArrayList<Masters> stateList = new ArrayList<Masters>();
    public ArrayList<Masters> cityList = new ArrayList<Masters>();

    /**
     * Billing countries and states come from a separate "countries" array, so billing choices can
     * differ from the shipping ones.
     */
    public ArrayList<Masters> billcountryList = new ArrayList<Masters>();
    public ArrayList<Masters> billstateList = new ArrayList<Masters>();
    /**
     * Each id is "0" until something is picked from a list, and is put back to "0" whenever a
     * parent choice changes. A typed value therefore goes to the server with id "0".
     */
    public String addressTypeId = "0", shippingCountryId = "0", shippingStateId = "0", shippingCityId = "0",
            billingCountryId = "0", billingStateId = "0";

    /**
     * Initial state of the default checkbox, taken from the launching intent's "isDefault" extra.
     */
    private boolean isDefault = false;

    private String customerId, customerEmail;
    /**
     * Stay empty unless a result for request 301 supplies them; they are sent as "latitude" and
     * "longitude" either way.
     */
    private String latitude = "", longitude = "";

    /**
     * Set only by showCountrySpinner; getShippingCities and submitForm use it to fill the hidden
     * shipping city field.
     */
    private boolean isUAESelected = false;

    /**
     * Builds the screen, loads the customer from the local store, binds the views and sets up the
     * two checkboxes. Lists are not loaded here because onResume does it, and onResume also runs
     * after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait only, so the filled form is not rebuilt on rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_add_address);
        // Keeps the keyboard closed when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mContext = AddAddressActivity.this;
        isDefault = getIntent().getBooleanExtra("isDefault", false);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Add Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);
        pDialog = new ProgressDialog(mContext);

        // Both helpers are keyed by names from StoreConfig, so they read the store this library is
        // set up for.
        session = new SessionManager(mContext, StoreConfig.getSessionName());
        db = new SQLiteHandler(mContext, StoreConfig.getDbName());

        // Fetching user details from SQLite
        HashMap<String, String> user = db.getUserDetails();

        // Only customerEmail is sent on save; customerId is read here and not used again in this
        // screen.
        customerId = user.get("customerId");
        customerEmail = user.get("customerEmail");

        // Must run before the visibility and listener setup below, which use the views it binds.
        bindActivity();

        // The company and GSTIN fields show only when the session says so; their values are still
        // sent on save either way.
        if(session.isShowGstin()){
            layoutCompanyGSTIN.setVisibility(View.VISIBLE);
        }else{
            layoutCompanyGSTIN.setVisibility(View.GONE);
        }

        checkDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkDefault.setChecked(true);
            }
        });
        checkDefault.setChecked(isDefault);

        // Checked hides the billing block and unchecked shows it; submitForm reads the same box to
        // decide whether billing is validated.
        checkBilling.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    layoutBillingDetails.setVisibility(View.GONE);
                } else {
                    layoutBillingDetails.setVisibility(View.VISIBLE);
                }
            }
        });

        btnSetLocation.setVisibility(View.GONE);
    }

    /**
     * Handles request code 301 only: with RESULT_OK it stores the returned coordinates and runs
     * submitForm again, so a returned location leads straight into validation and saving.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 301) {
            if (resultCode == Activity.RESULT_OK) {
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");
                submitForm();
            }
        }
    }

    /**
     * Binds every view the screen uses and routes the picker fields and the save button to
     * onClick. Billing city and both postal code fields get no click listener, so they are always
     * typed.
     */
    private void bindActivity() {
        btnSetLocation = findViewById(R.id.btnSetLocation);
        checkDefault = findViewById(R.id.checkDefault);
        checkBilling = findViewById(R.id.checkBilling);
        layoutBillingDetails = findViewById(R.id.layoutBillingDetails);
        layoutCompanyGSTIN = findViewById(R.id.cl_shipping_company_gst_in);
        inputLayoutFname = findViewById(R.id.input_layout_fname);
        inputLayoutLname = findViewById(R.id.input_layout_lname);
        inputLayoutCompanyName = findViewById(R.id.input_layout_company);
        inputLayoutMobile = findViewById(R.id.input_layout_mobile);
        inputLayoutAddress = findViewById(R.id.input_layout_address);
        inputLayoutCountry = findViewById(R.id.input_layout_country);
        inputLayoutState = findViewById(R.id.input_layout_state);
        inputLayoutCity = findViewById(R.id.input_layout_city);
        inputLayoutPostalCode = findViewById(R.id.input_layout_postcode);

        inputFname = findViewById(R.id.input_fname);
        inputLname = findViewById(R.id.input_lname);
        inputCompanyName = findViewById(R.id.input_company);
        inputGSTIN = findViewById(R.id.input_gstin);
        inputMobile = findViewById(R.id.input_mobile);
        inputAddressType = findViewById(R.id.input_type);
        inputAddress = findViewById(R.id.input_address);
        inputCountry = findViewById(R.id.input_country);
        inputState = findViewById(R.id.input_state);
        inputCity = findViewById(R.id.input_city);
        inputPostalCode = findViewById(R.id.input_postcode);

        inputFname1 = findViewById(R.id.input_fname1);
        inputLname1 = findViewById(R.id.input_lname1);
        inputMobile1 = findViewById(R.id.input_mobile1);
        inputAddress1 = findViewById(R.id.input_address1);
        inputCountry1 = findViewById(R.id.input_country1);
        inputState1 = findViewById(R.id.input_state1);
        inputCity1 = findViewById(R.id.input_city1);
        inputPostalCode1 = findViewById(R.id.input_postcode1);

        // These fields open a picker dialog through onClick; whether a tap reaches the picker or
        // focuses the field for typing depends on the focusable state the list loaders set.
        inputAddressType.setOnClickListener(this);
        inputCountry.setOnClickListener(this);
        inputState.setOnClickListener(this);
        inputCity.setOnClickListener(this);
        inputCountry1.setOnClickListener(this);
        inputState1.setOnClickListener(this);
        btnSaveAddress = findViewById(R.id.btnSaveAddress);
        btnSaveAddress.setOnClickListener(this);
    }

    /**
     * Reloads the lists each time the screen comes back. The response clears the state and city
     * lists as well, so the state picker stays closed until a country is picked again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCountryStates();
    }

    /**
     * Treats the toolbar close icon set in onCreate as a back press, so both paths play the same
     * exit animation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide-down replaces the default closing animation.
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
    }

    /**
     * Loads the customer's stored billing address into the billing fields, keeping the country and
     * state ids so a save sends them. On success it checks checkBilling, which collapses the
     * billing block.
     */
    private void getAddressDetails() {
        // Tag used to cancel the request
        String tag_string_req = "req_change_password";
        // The progress dialog is shown before the request and hidden in both the success and the
        // error listener.
        final String url = StoreConfig.getDomainUrl() + AppConfig.GET_BILLING_INFO;
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Payment Response: " + response);
                hideDialog();

                try {
                    JSONObject jsonRes = new JSONObject(response);
                    JSONObject jsonData = jsonRes.getJSONObject("response");
                    // Check for error node in json
                    if (jsonData.getBoolean("success")) {

                        JSONObject data = jsonData.getJSONObject("data");
                        JSONObject jsonObject = data.getJSONObject("customer_address");

                        inputFname1.setText(jsonObject.getString("payment_first_name"));
                        inputLname1.setText(jsonObject.getString("payment_last_name"));
                        inputMobile1.setText(jsonObject.getString("payment_phone"));
                        inputAddress1.setText(jsonObject.getString("payment_address"));
                        inputCountry1.setText(jsonObject.getString("payment_country"));
                        // The ids must be kept along with the names, because addCustomerAddress
                        // sends billingCountryId and billingStateId rather than looking the names
                        // up.
                        billingCountryId = jsonObject.getString("payment_country_id");
                        inputState1.setText(jsonObject.getString("payment_state"));
                        billingStateId = jsonObject.getString("payment_state_id");
                        inputCity1.setText(jsonObject.getString("payment_city"));
                        inputPostalCode1.setText(jsonObject.getString("payment_postal_code"));

                        // Checking checkBilling below hides the block through its listener too;
                        // hiding it here first covers the case where the box was already checked
                        // and no change fires.
                        layoutBillingDetails.setVisibility(View.GONE);
                        checkBilling.setChecked(true);
                    } else {
                        String errorMsg = jsonData.getString("message");
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                params.put("Accept-Charset", "utf-8");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            // The body is only the default JSON from AppConfig; nothing from the form is added for
            // this lookup.
            @Override
            public byte[] getBody() {
                JSONObject jsonBody = new JSONObject();
                try {
                    JSONObject jsonObject = AppConfig.getDefaultJSONObject(mContext);
                    String jsonRequest = jsonObject.toString();
                    Log.d(TAG, url);
                    Log.d(TAG, jsonRequest);
                    return jsonRequest.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                }
            }
        };

        // Remove the url from cache
        strReq.setShouldCache(false);

        // Setting retry policy
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Fetches address types, shipping countries with states and billing countries with states in
     * one call and rebuilds the lists from them. It is called from onResume.
     */
    public void getCountryStates() {
        // Tag used to cancel the request
        String tag_string_req = "req_login";
        final String url = StoreConfig.getDomainUrl() + AppConfig.GET_COUNTRY_STATES;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Profile Response: " + response.toString());
                // All six lists are emptied before parsing, so a reply with success false or bad
                // JSON leaves them empty. A network error never reaches this listener, so the old
                // lists stay.
                addressTypeList.clear();
                countryList.clear();
                stateList.clear();
                cityList.clear();
                billcountryList.clear();
                billstateList.clear();
                try {
                    JSONObject jsonRes = new JSONObject(response);
                    JSONObject jsonObject = jsonRes.getJSONObject("response");
                    // Check for error node in json
                    if (jsonObject.getBoolean("success")) {

                        JSONObject data = jsonObject.getJSONObject("data");

                        // Address type names come from the "value" key, not "name" as for
                        // countries and states.
                        JSONArray addTypeArray = data.getJSONArray("shipping_address_types");
                        for (int k = 0; k < addTypeArray.length(); k++) {
                            JSONObject addTypeObj = addTypeArray.getJSONObject(k);
                            Masters addType = new Masters();
                            addType.setId(addTypeObj.getString("id"));
                            addType.setName(addTypeObj.getString("value"));
                            addressTypeList.add(addType);
                        }

                        // Shipping states are nested under each country as "shipping_states" and
                        // stored as that country's child list; showCountrySpinner later copies
                        // them into stateList.
                        JSONArray shippingCountryArray = data.getJSONArray("shipping_countries");
                        if (shippingCountryArray.length() > 0) {
                            for (int i = 0; i < shippingCountryArray.length(); i++) {
                                JSONObject countryObj = shippingCountryArray.getJSONObject(i);
                                Masters country = new Masters();
                                country.setId(countryObj.getString("id"));
                                country.setName(countryObj.getString("name"));
                                ArrayList<Masters> statesList = new ArrayList<Masters>();
                                JSONArray stateArray = countryObj.getJSONArray("shipping_states");
                                for (int j = 0; j < stateArray.length(); j++) {
                                    JSONObject stateObj = stateArray.getJSONObject(j);
                                    Masters states = new Masters();
                                    states.setId(stateObj.getString("id"));
                                    states.setName(stateObj.getString("name"));
                                    // Each state gets an empty child list because cities are not
                                    // part of this reply; they are fetched per state by
                                    // getShippingCities.
                                    states.setChildList(new ArrayList<Masters>());
                                    statesList.add(states);
                                }
                                country.setChildList(statesList);
                                countryList.add(country);
                            }

                        }

                        // Billing countries use the keys "countries" and "states". If "countries"
                        // is missing, the address types and shipping countries parsed above are
                        // kept and the billing list stays empty.
                        JSONArray countryArray = data.getJSONArray("countries");
                        if (countryArray.length() > 0) {
                            for (int i = 0; i < countryArray.length(); i++) {
                                JSONObject countryObj = countryArray.getJSONObject(i);
                                Masters country = new Masters();
                                country.setId(countryObj.getString("id"));
                                country.setName(countryObj.getString("name"));
                                ArrayList<Masters> statesList = new ArrayList<Masters>();
                                JSONArray stateArray = countryObj.getJSONArray("states");
                                for (int j = 0; j < stateArray.length(); j++) {
                                    JSONObject stateObj = stateArray.getJSONObject(j);
                                    Masters states = new Masters();
                                    states.setId(stateObj.getString("id"));
                                    states.setName(stateObj.getString("name"));
                                    statesList.add(states);
                                }
                                country.setChildList(statesList);
                                billcountryList.add(country);
                            }

                        }

                    } else {
                        String errorMsg = jsonObject.getString("message");
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the other requests, this one shows no progress dialog, so the error path
                // only shows the message.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                params.put("Accept-Charset", "utf-8");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject jsonBody = new JSONObject();
                try {
                    JSONObject jsonObject = AppConfig.getDefaultJSONObject(mContext);

                    String jsonRequest = jsonObject.toString();
                    Log.d(TAG, url);
                    Log.d(TAG, jsonRequest);
                    return jsonRequest.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                }
            }
        };

        // Remove the url from cache
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Asks the server for the cities of the chosen shipping state and switches the city field
     * between picker and free text depending on the answer. It is called from showStateSpinner
     * after the state id is set.
     */
    public void getShippingCities() {
        // Tag used to cancel the request
        String tag_string_req = "req_login";
        final String url = StoreConfig.getDomainUrl() + AppConfig.GET_SHIPPING_CITIES;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Profile Response: " + response.toString());
                // Cleared right away so a failed or empty reply cannot leave cities from a
                // previously picked state.
                cityList.clear();

                try {
                    JSONObject jsonRes = new JSONObject(response);
                    JSONObject jsonObject = jsonRes.getJSONObject("response");
                    // Check for error node in json
                    if (jsonObject.getBoolean("success")) {

                        JSONObject data = jsonObject.getJSONObject("data");

                        JSONArray cityArray = data.getJSONArray("shipping_cities");
                        for (int k = 0; k < cityArray.length(); k++) {
                            JSONObject cityObj = cityArray.getJSONObject(k);
                            Masters city = new Masters();
                            city.setId(cityObj.getString("id"));
                            city.setName(cityObj.getString("city_name"));
                            cityList.add(city);
                        }

                    } else {
                        String errorMsg = jsonObject.getString("message");
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                    }
                    // This runs after a success-false reply as well, where the list is empty, so
                    // the city field becomes typeable. Making it non-focusable in picker mode
                    // means a tap goes to onClick instead of opening the keyboard.
                    if (cityList.size() > 0) {
                        inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                        inputCity.setFocusable(false);
                        inputCity.setFocusableInTouchMode(false);
                    } else {
                        inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        inputCity.setFocusable(true);
                        inputCity.setFocusableInTouchMode(true);
                        inputCity.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                    }
                    // For the United Arab Emirates the city field is hidden, so it is filled here.
                    // With cities, the first one is taken with its id; with none, the state name
                    // is copied and the id stays "0".
                    if (isUAESelected) {
                        if(!cityList.isEmpty()){
                            shippingCityId = cityList.get(0).getId();
                            inputCity.setText(cityList.get(0).getName());
                        }else{
                            shippingCityId = "0";
                            inputCity.setText(inputState.getText().toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            // On a network failure the city field falls back to free text, so the form can still
            // be completed by typing.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                inputCity.setFocusable(true);
                inputCity.setFocusableInTouchMode(true);
                inputCity.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                params.put("Accept-Charset", "utf-8");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            // The body reads shippingStateId and the state text when the request is built, after
            // showStateSpinner has already set them; the state name goes along for a lookup by
            // name.
            @Override
            public byte[] getBody() {
                JSONObject jsonBody = new JSONObject();
                try {
                    JSONObject jsonObject = AppConfig.getDefaultJSONObject(mContext);
                    jsonObject.put("shipping_country_id", shippingCountryId);
                    jsonObject.put("shipping_state_id", shippingStateId);
                    jsonObject.put("shipping_state_name", inputState.getText().toString());
                    String jsonRequest = jsonObject.toString();
                    Log.d(TAG, url);
                    Log.d(TAG, jsonRequest);
                    return jsonRequest.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        };

        // Remove the url from cache
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Shows the shipping countries in a searchable dialog. A pick resets state and city, fills
     * stateList from that country and sets the picker or typing mode for both fields.
     */
    public void showCountrySpinner() {
        final ArrayList<String> lables = new ArrayList<String>();

        for (int i = 0; i < countryList.size(); i++) {
            lables.add(countryList.get(i).getName());
        }

        final SearchableListDialog lablesDialog = SearchableListDialog.newInstance(lables);

        lablesDialog.setTitle("Select Country");

        lablesDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(AddAddressActivity.this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputCountry.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // The clicked label is mapped back to a list position by its text. With two
                // countries of the same name, indexOf returns the first, so that entry's id is
                // used.
                int index = lables.indexOf(item);
                inputCountry.setText(countryList.get(index).getName());
                shippingCountryId = countryList.get(index).getId();
                // The old state and city no longer belong to the new country, so their ids return
                // to "0" and their texts are cleared.
                shippingStateId = "0";
                inputState.setText("");
                shippingCityId = "0";
                inputCity.setText("");
                cityList.clear();

                stateList.clear();
                stateList.addAll(countryList.get(index).getChildList());
                // With states, both the state and city fields become pickers; getShippingCities
                // later switches the city field back to typing if the chosen state has no cities.
                // Without states, both fields are typed.
                if (stateList.size() > 0) {
                    inputState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                    inputState.setFocusable(false);
                    inputState.setFocusableInTouchMode(false);
                    inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                    inputCity.setFocusable(false);
                    inputCity.setFocusableInTouchMode(false);
                } else {
                    inputState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    inputState.setFocusable(true);
                    inputState.setFocusableInTouchMode(true);
                    inputState.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                    inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    inputCity.setFocusable(true);
                    inputCity.setFocusableInTouchMode(true);
                    inputCity.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                }

                // For the United Arab Emirates the city and postal fields are hidden, but
                // submitForm still validates them. The postal code is filled with "000000" here,
                // and the city is filled when getShippingCities answers, or from the typed state on
                // submit when the country has no states, so the hidden fields pass
                // codes 8 and 9. The match is on the country name, ignoring case, not on its id.
                if (countryList.get(index).getName().equalsIgnoreCase("United Arab Emirates")) {
                    isUAESelected = true;
                    inputCity.setVisibility(View.GONE);
                    inputPostalCode.setVisibility(View.GONE);
                    inputPostalCode.setText("000000");
                } else {
                    // The postal field is cleared only if it was hidden, which means it holds the
                    // "000000" filler from an earlier Emirates pick. A code the user typed stays.
                    if (inputPostalCode.getVisibility() == View.GONE) {
                        inputPostalCode.setText("");
                    }
                    isUAESelected = false;
                    inputCity.setVisibility(View.VISIBLE);
                    inputPostalCode.setVisibility(View.VISIBLE);
                }

            }
        });

        lablesDialog.show(getFragmentManager(), TAG);

    }

    /**
     * Shows the states of the picked shipping country. A pick sets the state id, clears the city
     * and requests that state's cities.
     */
    public void showStateSpinner() {
        final ArrayList<String> lables = new ArrayList<String>();

        for (int i = 0; i < stateList.size(); i++) {
            lables.add(stateList.get(i).getName());
        }

        final SearchableListDialog lablesDialog = SearchableListDialog.newInstance(lables);

        lablesDialog.setTitle("Select State");

        lablesDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(AddAddressActivity.this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputState.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                int index = lables.indexOf(item);
                inputState.setText(stateList.get(index).getName());
                shippingStateId = stateList.get(index).getId();


                // The city is reset before the request so that a late or failed reply does not
                // leave a city from the previous state.
                shippingCityId = "0";
                inputCity.setText("");
                getShippingCities();
            }
        });

        lablesDialog.show(getFragmentManager(), TAG);

    }

    /**
     * Shows the billing countries and refills billstateList from the pick. No city request
     * follows, because the billing city is always typed.
     */
    public void showBillingCountrySpinner() {
        final ArrayList<String> lables = new ArrayList<String>();

        for (int i = 0; i < billcountryList.size(); i++) {
            lables.add(billcountryList.get(i).getName());
        }

        final SearchableListDialog lablesDialog = SearchableListDialog.newInstance(lables);

        lablesDialog.setTitle("Select Country");

        lablesDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(AddAddressActivity.this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputCountry1.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                int index = lables.indexOf(item);
                inputCountry1.setText(billcountryList.get(index).getName());
                billingCountryId = billcountryList.get(index).getId();

                // The billing state is reset because it belonged to the previous country.
                billingStateId = "0";
                inputState1.setText("");

                billstateList.clear();
                billstateList.addAll(billcountryList.get(index).getChildList());
                if (billstateList.size() > 0) {
                    inputState1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                    inputState1.setFocusable(false);
                    inputState1.setFocusableInTouchMode(false);
                } else {
                    inputState1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    inputState1.setFocusable(true);
                    inputState1.setFocusableInTouchMode(true);
                    inputState1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                }

                // Same Emirates handling as for shipping, but no flag is kept; submitForm and the
                // billing state picker compare the country text instead.
                if (billcountryList.get(index).getName().equalsIgnoreCase("United Arab Emirates")) {
                    inputCity1.setVisibility(View.GONE);
                    inputPostalCode1.setVisibility(View.GONE);
                    inputPostalCode1.setText("000000");
                } else {
                    if (inputPostalCode1.getVisibility() == View.GONE) {
                        inputPostalCode1.setText("");
                    }
                    inputCity1.setVisibility(View.VISIBLE);
                    inputPostalCode1.setVisibility(View.VISIBLE);
                }

            }
        });

        lablesDialog.show(getFragmentManager(), TAG);

    }

    public void showBillingStateSpinner() {
        final ArrayList<String> lables = new ArrayList<String>();

        for (int i = 0; i < billstateList.size(); i++) {
            lables.add(billstateList.get(i).getName());
        }

        final SearchableListDialog lablesDialog = SearchableListDialog.newInstance(lables);

        lablesDialog.setTitle("Select State");

        lablesDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(AddAddressActivity.this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputState1.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                int index = lables.indexOf(item);
                inputState1.setText(billstateList.get(index).getName());
                billingStateId = billstateList.get(index).getId();
                // In the Emirates case the billing city field is hidden, so it takes the state
                // name to pass validation code 11.
                if(inputCountry1.getText().toString().equalsIgnoreCase("United Arab Emirates")){
                    inputCity1.setText(billstateList.get(index).getName());
                }
            }
        });

        lablesDialog.show(getFragmentManager(), TAG);

    }

    /**
     * Shows the cities loaded by getShippingCities; onClick opens it only when cityList has
     * entries.
     */
    public void showCitySpinner() {
        final ArrayList<String> lables = new ArrayList<String>();

        for (int i = 0; i < cityList.size(); i++) {
            lables.add(cityList.get(i).getName());
        }

        final SearchableListDialog lablesDialog = SearchableListDialog.newInstance(lables);

        lablesDialog.setTitle("Select City");

        lablesDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(AddAddressActivity.this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputCity.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                int index = lables.indexOf(item);
                inputCity.setText(cityList.get(index).getName());
                shippingCityId = cityList.get(index).getId();
            }
        });

        lablesDialog.show(getFragmentManager(), TAG);

    }

    /**
     * Shows the address types loaded by getCountryStates and stores the picked id in
     * addressTypeId.
     */
    public void showAddressTypeSpinner() {
        final ArrayList<String> lables = new ArrayList<String>();

        for (int i = 0; i < addressTypeList.size(); i++) {
            lables.add(addressTypeList.get(i).getName());
        }

        final SearchableListDialog lablesDialog = SearchableListDialog.newInstance(lables);

        lablesDialog.setTitle("Select Address Type");

        lablesDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(AddAddressActivity.this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputAddressType.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                int index = lables.indexOf(item);
                inputAddressType.setText(addressTypeList.get(index).getName());
                addressTypeId = addressTypeList.get(index).getId();
            }
        });

        lablesDialog.show(getFragmentManager(), TAG);

    }

    /**
     * Routes taps by view id. State and city taps need their parent field filled first, and open a
     * picker only when there is a list. With an empty list nothing opens, and the field, made
     * focusable by the loaders, is typed into instead.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.input_type) {
            showAddressTypeSpinner();
        } else if (view.getId() == R.id.input_city) {
            // The check is on the state text, so a typed state also allows the city tap.
            if (inputState.getText().toString().isEmpty()) {
                Toast.makeText(mContext, "Please select state first", Toast.LENGTH_SHORT).show();
            } else {
                if (cityList.size() > 0) {
                    showCitySpinner();
                }
            }

        } else if (view.getId() == R.id.input_state) {
            if (inputCountry.getText().toString().isEmpty()) {
                Toast.makeText(mContext, "Please select country first", Toast.LENGTH_SHORT).show();
            } else {
                if (stateList.size() > 0) {
                    showStateSpinner();
                }
            }
        } else if (view.getId() == R.id.input_country) {
            showCountrySpinner();
        } else if (view.getId() == R.id.input_state1) {
            if (inputCountry1.getText().toString().isEmpty()) {
                Toast.makeText(mContext, "Please select country first", Toast.LENGTH_SHORT).show();
            } else {
                if (billstateList.size() > 0) {
                    showBillingStateSpinner();
                }
            }
        } else if (view.getId() == R.id.input_country1) {
            showBillingCountrySpinner();
        } else if (view.getId() == R.id.btnSaveAddress) {
            submitForm();
        }
    }

    /**
     * Checks the shipping fields in order and stops at the first empty one, which gets an error
     * and focus. Billing is checked only when the same-as-shipping box is off, and the save
     * request is sent only when everything passes.
     */
    public void submitForm() {
        if (!validateField(inputLayoutFname, inputFname, 1)) {
            return;
        }
        if (!validateField(inputLayoutLname, inputLname, 2)) {
            return;
        }
        if (!validateField(inputLayoutMobile, inputMobile, 3)) {
            return;
        }
        if (!validateField(inputLayoutAddressType, inputAddressType, 4)) {
            return;
        }
        if (!validateField(inputLayoutAddress, inputAddress, 5)) {
            return;
        }
        if (!validateField(inputLayoutCountry, inputCountry, 6)) {
            return;
        }
        if (!validateField(inputLayoutState, inputState, 7)) {
            return;
        }
        // With Emirates and no states, the user types the state while the city field is hidden, so
        // the state text is copied into the city to pass code 8.
        if (isUAESelected && stateList.isEmpty()) {
            inputCity.setText(inputState.getText().toString());
        }
        if (!validateField(inputLayoutCity, inputCity, 8)) {
            return;
        }
        if (!validateField(inputLayoutPostalCode, inputPostalCode, 9)) {
            return;
        }

        // Billing reuses codes 1, 2, 3, 5, 6 and 9 for the same messages, but uses 10 and 11 for
        // state and city because codes 7 and 8 look at the shipping lists. Address type is asked
        // only for shipping.
        if (!checkBilling.isChecked()) {
            if (!validateField(inputLayoutFname1, inputFname1, 1)) {
                return;
            }
            if (!validateField(inputLayoutLname1, inputLname1, 2)) {
                return;
            }
            if (!validateField(inputLayoutMobile1, inputMobile1, 3)) {
                return;
            }

            if (!validateField(inputLayoutAddress1, inputAddress1, 5)) {
                return;
            }
            if (!validateField(inputLayoutCountry1, inputCountry1, 6)) {
                return;
            }
            if (!validateField(inputLayoutState1, inputState1, 10)) {
                return;
            }
            // Billing counterpart of the Emirates fill above, tested on the country text, since
            // the billing side has no flag.
            if (inputCountry1.getText().toString().equalsIgnoreCase("United Arab Emirates") && billstateList.isEmpty()) {
                inputCity1.setText(inputState1.getText().toString());
            }
            if (!validateField(inputLayoutCity1, inputCity1, 11)) {
                return;
            }
            if (!validateField(inputLayoutPostalCode1, inputPostalCode1, 9)) {
                return;
            }
        }
        addCustomerAddress();
    }

    /**
     * Returns false and shows an error chosen by code i when the text is empty after trimming.
     * Example: a first name of three spaces trims to "", so code 1 sets the first-name message and
     * focuses the field.
     */
    public boolean validateField(TextInputLayout inputLayout, EditText editText, int i) {

        if (editText.getText().toString().trim().isEmpty()) {
            switch (i) {
                case 1:
                    inputLayout.setError(getString(R.string.err_msg_fname));
                    break;
                case 2:
                    inputLayout.setError(getString(R.string.err_msg_lname));
                    break;
                case 3:
                    inputLayout.setError(getString(R.string.err_msg_mobile));
                    break;
                case 4:
                    inputLayout.setError(getString(R.string.err_msg_type));
                    break;
                case 5:
                    inputLayout.setError(getString(R.string.err_msg_address));
                    break;
                case 6:
                    inputLayout.setError(getString(R.string.err_msg_country));
                    break;
                case 7:
                    // The state message depends on whether a state list exists, so it can ask
                    // either to pick or to type; code 10 does the same with billstateList.
                    if (stateList.size() > 0) {
                        inputLayout.setError(getString(R.string.err_msg_state_list));
                    } else {
                        inputLayout.setError(getString(R.string.err_msg_state));
                    }
                    break;
                case 8:
                    if (cityList.size() > 0) {
                        inputLayout.setError(getString(R.string.err_msg_city_list));
                    } else {
                        inputLayout.setError(getString(R.string.err_msg_city));
                    }
                    break;
                case 9:
                    inputLayout.setError(getString(R.string.err_msg_postcode));
                    break;
                case 10:
                    if (billstateList.size() > 0) {
                        inputLayout.setError(getString(R.string.err_msg_state_list));
                    } else {
                        inputLayout.setError(getString(R.string.err_msg_state));
                    }
                    break;
                case 11:
                    inputLayout.setError(getString(R.string.err_msg_city));
                    break;
                // Any code not listed, such as 0 or 12, gets the generic field message.
                default:
                    inputLayout.setError(getString(R.string.err_msg_field));
                    break;
            }
            requestFocus(editText);
            return false;
        } else {
            // Turning the error off on success clears a message left by an earlier failed attempt.
            inputLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * The keyboard is forced open only when the field actually took focus; fields in picker mode
     * are not focusable, so no keyboard appears for them.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Sends the new address with its billing part to the server. On success it closes the screen
     * through onBackPressed; on a server-side failure it shows the returned message and stays
     * open.
     */
    public void addCustomerAddress() {
        // Tag used to cancel the request
        String tag_string_req = "req_login";
        final String url = StoreConfig.getDomainUrl() + AppConfig.ADD_ADDRESS;
        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Profile Response: " + response.toString());
                hideDialog();
                try {
                    JSONObject jsonRes = new JSONObject(response);
                    JSONObject jsonObject = jsonRes.getJSONObject("response");
                    // Check for error node in json
                    if (jsonObject.getBoolean("success")) {
                        // Leaving through onBackPressed plays the same slide-down animation as a
                        // manual close.
                        onBackPressed();
                    } else {
                        String errorMsg = jsonObject.getString("message");
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialog();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                params.put("Accept-Charset", "utf-8");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject jsonBody = new JSONObject();
                try {
                    JSONObject jsonObject = AppConfig.getDefaultJSONObject(mContext);
                    // The customer is identified by the email read in onCreate; shipping values
                    // are trimmed text, with ids taken from the fields the pickers set.
                    jsonObject.put("customer_email", customerEmail);
                    jsonObject.put("shipping_first_name", inputFname.getText().toString().trim());
                    jsonObject.put("shipping_last_name", inputLname.getText().toString().trim());
                    jsonObject.put("shipping_company_name", inputCompanyName.getText().toString().trim());
                    jsonObject.put("shipping_gstin", inputGSTIN.getText().toString().trim());
                    jsonObject.put("shipping_phone", inputMobile.getText().toString().trim());
                    jsonObject.put("shipping_address", inputAddress.getText().toString().trim());
                    jsonObject.put("shipping_postal_code", inputPostalCode.getText().toString().trim());
                    jsonObject.put("shipping_country_id", shippingCountryId);
                    jsonObject.put("shipping_country", inputCountry.getText().toString().trim());
                    jsonObject.put("shipping_state_id", shippingStateId);
                    jsonObject.put("shipping_state", inputState.getText().toString().trim());
                    jsonObject.put("shipping_city_id", shippingCityId);
                    jsonObject.put("shipping_city", inputCity.getText().toString().trim());
                    jsonObject.put("shipping_address_type_id", addressTypeId);
                    // The default flag is sent as the string "1" or "0", not as a JSON boolean.
                    if (checkDefault.isChecked()) {
                        jsonObject.put("is_default", "1");
                    } else {
                        jsonObject.put("is_default", "0");
                    }
                    // Both are empty strings unless a result for request 301 arrived first.
                    jsonObject.put("latitude", latitude);
                    jsonObject.put("longitude", longitude);
                    // When billing equals shipping, the shipping texts and ids are sent again
                    // under the payment keys. In both branches payment_city_id is "0", because the
                    // billing city is never picked from a list.
                    if (checkBilling.isChecked()) {
                        jsonObject.put("payment_first_name", inputFname.getText().toString().trim());
                        jsonObject.put("payment_last_name", inputLname.getText().toString().trim());
                        jsonObject.put("payment_phone", inputMobile.getText().toString().trim());
                        jsonObject.put("payment_address", inputAddress.getText().toString().trim());
                        jsonObject.put("payment_postal_code", inputPostalCode.getText().toString().trim());
                        jsonObject.put("payment_country_id", shippingCountryId);
                        jsonObject.put("payment_country", inputCountry.getText().toString().trim());
                        jsonObject.put("payment_state_id", shippingStateId);
                        jsonObject.put("payment_state", inputState.getText().toString().trim());
                        jsonObject.put("payment_city_id", "0");
                        jsonObject.put("payment_city", inputCity.getText().toString().trim());
                    } else {
                        jsonObject.put("payment_first_name", inputFname1.getText().toString().trim());
                        jsonObject.put("payment_last_name", inputLname1.getText().toString().trim());
                        jsonObject.put("payment_phone", inputMobile1.getText().toString().trim());
                        jsonObject.put("payment_address", inputAddress1.getText().toString().trim());
                        jsonObject.put("payment_postal_code", inputPostalCode1.getText().toString().trim());
                        jsonObject.put("payment_country_id", billingCountryId);
                        jsonObject.put("payment_country", inputCountry1.getText().toString().trim());
                        jsonObject.put("payment_state_id", billingStateId);
                        jsonObject.put("payment_state", inputState1.getText().toString().trim());
                        jsonObject.put("payment_city_id", "0");
                        jsonObject.put("payment_city", inputCity1.getText().toString().trim());
                    }
                    String jsonRequest = jsonObject.toString();
                    Log.d(TAG, url);
                    Log.d(TAG, jsonRequest);
                    return jsonRequest.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        };

        // Remove the url from cache
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * The guard stops a second show while a request already has the dialog up.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The guard lets both the success and the error listener call this without dismissing a dialog
     * that is not showing.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
