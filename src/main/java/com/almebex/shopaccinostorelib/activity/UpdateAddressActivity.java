/*
 * Edits one saved customer address: shipping details plus an optional separate billing block,
 * loaded from and saved back to a store server through Volley POST requests with JSON bodies. Each
 * resume runs LoadAddressTask, which shows the progress dialog and requests the country, state and
 * address-type lookup lists, then 2000 ms later requests the saved address to fill the form.
 * Picking a country or state in the searchable dialogs resets the fields below it and may fetch
 * shipping cities. Saving checks the fields in order, then posts them all, copying the shipping
 * values into the payment fields when the billing box is checked.
 */
package com.almebex.shopaccinostorelib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
 * Implements View.OnClickListener so that one onClick handles taps on the picker fields and on the
 * save button, all of which bindActivity wires to this activity.
 */
public class UpdateAddressActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Used as the log tag and also as the fragment tag for every searchable dialog shown by this
     * activity.
     */
    private static final String TAG = UpdateAddressActivity.class.getSimpleName();
    private Context mContext;
    private Toolbar mToolbar;

    private TextView btnSaveAddress;

    /**
     * Error wrappers for the input fields; submitForm passes each one with its EditText to
     * validateField, which sets or clears the error on it. Names ending in 1 belong to the billing
     * block.
     */
    public TextInputLayout inputLayoutFname, inputLayoutLname, inputLayoutCompanyName, inputLayoutMobile, inputLayoutAddressType, inputLayoutAddress, inputLayoutCountry, inputLayoutState, inputLayoutCity, inputLayoutPostalCode, inputLayoutCity1,
            inputLayoutFname1, inputLayoutLname1, inputLayoutMobile1, inputLayoutAddress1, inputLayoutCountry1, inputLayoutState1, inputLayoutPostalCode1;
    /**
     * Shipping fields. Address type, country, state and city are filled from picker dialogs when
     * their lists have entries, and become typeable when they do not. Company name and GSTIN are
     * sent on save but submitForm never checks them.
     */
    public EditText inputFname, inputLname, inputCompanyName, inputGSTIN, inputMobile, inputAddressType, inputAddress, inputCountry, inputState, inputCity, inputPostalCode;
    /**
     * Billing fields. They are checked and sent only while checkBilling is unchecked; otherwise
     * the payment values are copied from the shipping fields.
     */
    public EditText inputFname1, inputLname1, inputMobile1, inputAddress1, inputCountry1, inputState1, inputCity1, inputPostalCode1;
    /**
     * Visibility is set once in onCreate from the session's GSTIN flag.
     */
    public ConstraintLayout layoutCompanyGSTIN;
    public CheckBox checkDefault, checkBilling;
    /**
     * Hidden while checkBilling is checked and by getAddressDetails, and shown again when the box
     * is unchecked.
     */
    private ConstraintLayout layoutBillingDetails;
    public TextView btnSetLocation;

    /**
     * Read once from the local database in onCreate; customerEmail is added to the save request
     * body.
     */
    private String customerId, customerEmail;

    private SQLiteHandler db;
    private SessionManager session;
    private ProgressDialog pDialog;

    /**
     * Lookup lists of Masters items, each holding an id and a name. getCountryStates clears all
     * six and rebuilds addressTypeList, countryList and billcountryList; stateList and
     * billstateList are refilled from the chosen country's child list, and cityList from
     * getShippingCities.
     */
    public ArrayList<Masters> addressTypeList = new ArrayList<>();
    public ArrayList<Masters> countryList = new ArrayList<>();
    public ArrayList<Masters> stateList = new ArrayList<>();
    public ArrayList<Masters> cityList = new ArrayList<>();
    public ArrayList<Masters> billcountryList = new ArrayList<>();
    public ArrayList<Masters> billstateList = new ArrayList<>();

    /**
     * Server ids for the current choices. "0" means nothing has been picked from a list, which is
     * also the id a typed-in state or city keeps; the save request sends these next to the visible
     * texts.
     */
    public String addressTypeId = "0", shippingCountryId = "0", shippingStateId = "0", shippingCityId = "0";
    public String billingCountryId = "0", billingStateId = "0";

    /**
     * Empty until getCustomerData or a 301 activity result supplies values; sent unchanged with
     * the save.
     */
    private String latitude = "", longitude = "";

    /**
     * Id of the address being edited. Stays empty when the launching intent has no such extra, and
     * is sent as customer_address_id on both load and save.
     */
    private String addressId = "";

    /**
     * Set by showCountrySpinner when the shipping country is the United Arab Emirates;
     * getShippingCities reads it to fill the hidden city field itself.
     */
    private boolean isUAESelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_add_address);
        // The keyboard starts hidden; requestFocus later switches the mode to always visible when
        // a field fails validation.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        mContext = this;

        // Without this extra addressId stays empty, and the load and save requests then carry an
        // empty customer_address_id.
        if (getIntent().hasExtra("addressId")) {addressId = getIntent().getStringExtra("addressId"); }

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Edit Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);

        pDialog = new ProgressDialog(mContext);

        // Both helpers use per-store names from StoreConfig; the customer row read from the
        // database supplies the id and email used by this screen.
        session = new SessionManager(mContext, StoreConfig.getSessionName());
        db = new SQLiteHandler(mContext, StoreConfig.getDbName());
        HashMap<String, String> customer = db.getUserDetails();
        customerId = customer.get("customerId");
        customerEmail = customer.get("customerEmail");

        // Must run before the code below, which uses the views that bindActivity assigns to the
        // fields.
        bindActivity();

        if (session.isShowGstin()) {
            layoutCompanyGSTIN.setVisibility(View.VISIBLE);
        } else {
            layoutCompanyGSTIN.setVisibility(View.GONE);
        }

        // Every change sets the box back to checked; setChecked(true) on a box that is already
        // checked fires no new change, so this does not recurse. A user tap therefore cannot leave
        // the box cleared.
        checkDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkDefault.setChecked(true);
            }
        });

        // Checked means billing is the same as shipping. The billing block is hidden, submitForm
        // skips its checks, and updateCustomerAddress sends the shipping values as payment values.
        checkBilling.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    layoutBillingDetails.setVisibility(View.GONE);
                } else {
                    layoutBillingDetails.setVisibility(View.VISIBLE);
                }
            }
        });

        // Hidden on this screen, so the coordinates loaded with the address are sent back
        // unchanged unless a 301 result replaces them.
        btnSetLocation.setVisibility(View.GONE);
    }

    /**
     * Only request code 301 with RESULT_OK is handled: the returned latitude and longitude replace
     * the stored ones and submitForm runs again, so validation and the save go out with the new
     * coordinates. Other codes or a cancelled result leave the form as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        if (requestCode == 301) {
            if (resultCode == Activity.RESULT_OK) {
                latitude = returnIntent.getStringExtra("latitude");
                longitude = returnIntent.getStringExtra("longitude");

                submitForm();
            }
        }
    }

    /**
     * Looks up each view by id and registers this activity as click listener on the four shipping
     * pickers, the two billing pickers and the save button. Billing city and postal code get no
     * listener, so they are only typed or set by code.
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
     * Runs on every resume, not only the first, so returning to this screen reloads the lookup
     * lists and refills the form from the server, replacing any unsaved edits.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new LoadAddressTask().execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the finish so the closing screen slides down; updateCustomerAddress reuses
        // this path to close the screen after a successful save.
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
    }

    /**
     * Fetches the customer's billing info and fills only the billing block, then hides it and
     * checks checkBilling, so a later save takes the payment values from the shipping fields. It
     * opens the progress dialog itself and closes it in both callbacks. A missing key in the
     * response throws JSONException, which is shown as a toast after some fields may already have
     * been set.
     */
    private void getAddressDetails() {
        String url = StoreConfig.getDomainUrl() + AppConfig.GET_BILLING_INFO;
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Payment Response: " + response.toString());
                hideDialog();

                try {
                    // JSON Object
                    JSONObject JO = new JSONObject(response);
                    // Returns the value mapped by name if it exists, coercing it if necessary, or throws if no such mapping exists.
                    JSONObject responseJSON = JO.getJSONObject("response");
                    boolean success = responseJSON.getBoolean("success");
                    // On failure the server's message is shown and no field changes.
                    if (success) {
                        JSONObject data = responseJSON.getJSONObject("data");
                        JSONObject customer = data.getJSONObject("customer_address");

                        inputFname1.setText(customer.getString("payment_first_name"));
                        inputLname1.setText(customer.getString("payment_last_name"));
                        inputMobile1.setText(customer.getString("payment_phone"));
                        inputAddress1.setText(customer.getString("payment_address"));
                        inputCountry1.setText(customer.getString("payment_country"));
                        billingCountryId = customer.getString("payment_country_id");
                        inputState1.setText(customer.getString("payment_state"));
                        billingStateId = customer.getString("payment_state_id");
                        inputCity1.setText(customer.getString("payment_city"));
                        inputPostalCode1.setText(customer.getString("payment_postal_code"));

                        layoutBillingDetails.setVisibility(View.GONE);
                        // Checking the box also fires the checkBilling listener, which sets the
                        // same GONE visibility on the billing block.
                        checkBilling.setChecked(true);
                    } else {
                        // Get the error message
                        String errorMsg = responseJSON.getString("message");
                        Toast.makeText(getApplicationContext(),
                                errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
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

            // Each request in this activity sends the same headers: JSON accept, the store's app
            // token as a bearer token, and a UTF-8 charset.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            // Declares a JSON body in UTF-8, matching the bytes that getBody returns.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            // The body holds only the default parameters from AppConfig, serialised and encoded as
            // UTF-8. If encoding fails, null is returned and Volley writes no body.
            @Override
            public byte[] getBody() {
                JSONObject parameters = new JSONObject();
                try {
                    parameters = AppConfig.getDefaultJSONObject(mContext);

                    String requestBody = parameters.toString();

                    Log.d(TAG, url); // api url
                    Log.d(TAG, requestBody); // request string

                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                }
            }

        };
        // Caching is off so every call reaches the server. This request alone sets a 30000 ms
        // timeout, keeping Volley's default retry count and backoff multiplier.
        strReq.setShouldCache(false);
        // Set time out....
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_change_password");
    }

    /**
     * Loads the lookup lists in one request. Shipping countries, each with its shipping states as
     * child list, fill countryList; the general countries with their states fill billcountryList;
     * address types fill addressTypeList. It does not touch the progress dialog, which
     * LoadAddressTask opened and getCustomerData closes.
     */
    public void getCountryStates() {
        String url = StoreConfig.getDomainUrl() + AppConfig.GET_COUNTRY_STATES;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Profile Response: " + response.toString());

                // All six lists are cleared before parsing, even when the response reports failure
                // or cannot be parsed, so a failed reload leaves every picker empty.
                addressTypeList.clear();
                countryList.clear();
                stateList.clear();
                cityList.clear();

                billcountryList.clear();
                billstateList.clear();

                try {
                    // JSON Object
                    JSONObject JO = new JSONObject(response);
                    // Returns the value mapped by name if it exists, coercing it if necessary, or throws if no such mapping exists.
                    JSONObject responseJSON = JO.getJSONObject("response");
                    boolean success = responseJSON.getBoolean("success");
                    if (success) {
                        JSONObject data = responseJSON.getJSONObject("data");

                        JSONArray address_types = data.getJSONArray("shipping_address_types");
                        for (int i = 0; i < address_types.length(); i++) {
                            JSONObject addressTypeObj = address_types.getJSONObject(i);
                            Masters addressType = new Masters();

                            addressType.setId(addressTypeObj.getString("id"));
                            addressType.setName(addressTypeObj.getString("value"));

                            addressTypeList.add(addressType);
                        }

                        JSONArray shipping_countries = data.getJSONArray("shipping_countries");
                        // The length check only skips the loop; an empty array leaves countryList
                        // empty and the country picker then opens with no rows.
                        if (shipping_countries.length() > 0) {
                            for (int i = 0; i < shipping_countries.length(); i++) {
                                JSONObject countryObj = shipping_countries.getJSONObject(i);
                                Masters country = new Masters();

                                country.setId(countryObj.getString("id"));
                                country.setName(countryObj.getString("name"));

                                // This local list shadows the stateList field; it becomes the
                                // country's child list and reaches the field only when
                                // showCountrySpinner picks this country.
                                ArrayList<Masters> stateList = new ArrayList<>();

                                JSONArray states = countryObj.getJSONArray("shipping_states");
                                for (int j = 0; j < states.length(); j++) {
                                    JSONObject state = states.getJSONObject(j);
                                    Masters state_obj = new Masters();

                                    state_obj.setId(state.getString("id"));
                                    state_obj.setName(state.getString("name"));
                                    // Each shipping state gets an empty child list; cities are not
                                    // nested in this response but fetched per state by
                                    // getShippingCities.
                                    state_obj.setChildList(new ArrayList<Masters>());
                                    stateList.add(state_obj);
                                }

                                country.setChildList(stateList);

                                countryList.add(country);
                            }
                        }

                        // Reads the keys "countries" and "states" instead of the shipping ones,
                        // and these states get no child list; this set feeds only the billing
                        // pickers.
                        JSONArray countries = data.getJSONArray("countries");
                        if (countries.length() > 0) {
                            for (int i = 0; i < countries.length(); i++) {
                                JSONObject countryObj = countries.getJSONObject(i);
                                Masters country = new Masters();

                                country.setId(countryObj.getString("id"));
                                country.setName(countryObj.getString("name"));

                                ArrayList<Masters> stateList = new ArrayList<>();

                                JSONArray states = countryObj.getJSONArray("states");
                                for (int j = 0; j < states.length(); j++) {
                                    JSONObject state = states.getJSONObject(j);
                                    Masters state_obj = new Masters();

                                    state_obj.setId(state.getString("id"));
                                    state_obj.setName(state.getString("name"));

                                    stateList.add(state_obj);
                                }

                                country.setChildList(stateList);

                                billcountryList.add(country);
                            }
                        }
                    } else {
                        // Get the error message
                        String errorMsg = responseJSON.getString("message");
                        Toast.makeText(getApplicationContext(),
                                errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only shows a toast here; the progress dialog stays open until
                // the callbacks of getCustomerData close it.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject parameters = new JSONObject();
                try {
                    parameters = AppConfig.getDefaultJSONObject(mContext);

                    String requestBody = parameters.toString();

                    Log.d(TAG, url); // api url
                    Log.d(TAG, requestBody); // request string

                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                }
            }

        };
        // This request keeps Volley's default timeout and retry policy.
        strReq.setShouldCache(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }

    /**
     * Asks the server for the cities of the chosen shipping country and state, sending the state's
     * id and its visible name. showStateSpinner calls it after a state is picked. The response
     * decides whether the city field is a picker or free text and, for the United Arab Emirates,
     * fills the hidden city itself.
     */
    public void getShippingCities() {
        String url = StoreConfig.getDomainUrl() + AppConfig.GET_SHIPPING_CITIES;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Profile Response: " + response.toString());

                // Cleared before parsing so that a failed response leaves no cities from the
                // previously chosen state.
                cityList.clear();

                try {
                    // JSON Object
                    JSONObject JO = new JSONObject(response);
                    // Returns the value mapped by name if it exists, coercing it if necessary, or throws if no such mapping exists.
                    JSONObject responseJSON = JO.getJSONObject("response");
                    boolean success = responseJSON.getBoolean("success");
                    if (success) {
                        JSONObject data = responseJSON.getJSONObject("data");

                        JSONArray shipping_cities = data.getJSONArray("shipping_cities");
                        for (int i = 0; i < shipping_cities.length(); i++) {
                            JSONObject cityObj = shipping_cities.getJSONObject(i);
                            Masters city = new Masters();

                            city.setId(cityObj.getString("id"));
                            city.setName(cityObj.getString("city_name"));

                            cityList.add(city);
                        }
                    } else {
                        // Get the error message
                        String errorMsg = responseJSON.getString("message");
                        Toast.makeText(getApplicationContext(),
                                errorMsg, Toast.LENGTH_LONG).show();
                    }

                    // Runs after both a success and a reported failure. With cities the field
                    // shows a down arrow and cannot take focus, so taps reach onClick and open the
                    // picker; with none it becomes typeable.
                    if (cityList.size() > 0) {
                        inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);

                        inputCity.setFocusable(false);
                        inputCity.setFocusableInTouchMode(false);
                    } else {
                        inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                        inputCity.setFocusable(true);
                        inputCity.setFocusableInTouchMode(true);
                        inputCity.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                    }

                    // With the United Arab Emirates the city field is hidden, so it is filled here
                    // for validation to pass. Example: a response listing two cities sets
                    // shippingCityId and the text to the first city; an empty list sets the id to
                    // "0" and copies the state name into the city text.
                    if (isUAESelected) {
                        if (!cityList.isEmpty()) {
                            shippingCityId = cityList.get(0).getId();
                            inputCity.setText(cityList.get(0).getName());
                        } else {
                            shippingCityId = "0";
                            inputCity.setText(inputState.getText().toString());
                        }
                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject parameters = new JSONObject();
                try {
                    parameters = AppConfig.getDefaultJSONObject(mContext);

                    parameters.put("shipping_country_id", shippingCountryId);
                    parameters.put("shipping_state_id", shippingStateId);
                    parameters.put("shipping_state_name", inputState.getText().toString());

                    String requestBody = parameters.toString();

                    Log.d(TAG, url); // api url
                    Log.d(TAG, requestBody); // request string

                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                } catch (JSONException e) {
                    // A failed JSON put is rethrown as an unchecked exception, so no partial body
                    // is returned.
                    throw new RuntimeException(e);
                }
            }

        };
        strReq.setShouldCache(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }
    /**
     * Shows the shipping country names in a searchable dialog. A pick resets state and city,
     * copies that country's states into stateList, switches the state and city fields between
     * picker and free text, and applies the United Arab Emirates layout rule.
     */
    public void showCountrySpinner() {
        final ArrayList<CharSequence> lables = new ArrayList<>();

        for (int i = 0; i < countryList.size(); i++) {
            lables.add(countryList.get(i).getName());
        }

        SearchableListDialog searchableListDialog = SearchableListDialog.newInstance(lables);
        searchableListDialog.setTitle("Select Country");
        searchableListDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(inputCountry.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                // The row is found by its label with indexOf rather than by the position argument;
                // with duplicate names the first matching country is taken.
                int index = lables.indexOf(item);
                inputCountry.setText(countryList.get(index).getName());
                shippingCountryId = countryList.get(index).getId();

                // A new country makes the old state and city meaningless, so both ids return to
                // "0", both texts are cleared, and cityList is emptied until a state is picked.
                shippingStateId = "0";
                inputState.setText("");

                shippingCityId = "0";
                inputCity.setText("");

                cityList.clear();

                stateList.clear();
                stateList.addAll(countryList.get(index).getChildList());

                // With states, both fields become pick-only with a down arrow; without, both
                // become typeable. Example: a country whose shipping_states array is empty lets
                // the user type state and city, which are then saved with ids "0".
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
                    inputState.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);

                    inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                    inputCity.setFocusable(true);
                    inputCity.setFocusableInTouchMode(true);
                    inputCity.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                }

                // The city and postal code are hidden; the postal code gets "000000" so
                // validateField sees a non-empty value, and the city is filled later by
                // getShippingCities.
                if (countryList.get(index).getName().equalsIgnoreCase("United Arab Emirates")) {
                    isUAESelected = true;

                    inputCity.setVisibility(View.GONE);
                    inputPostalCode.setVisibility(View.GONE);
                    inputPostalCode.setText("000000");
                } else {
                    // The visibility is read before it is set to visible, so the "000000"
                    // placeholder is cleared only when the postal field was hidden before this
                    // pick, such as on a change away from the United Arab Emirates; a visible code
                    // typed earlier is kept.
                    if (inputPostalCode.getVisibility() == View.GONE) {
                        inputPostalCode.setText("");
                    }
                    isUAESelected = false;

                    inputCity.setVisibility(View.VISIBLE);
                    inputPostalCode.setVisibility(View.VISIBLE);
                }
            }
        });
        searchableListDialog.show(getFragmentManager(), TAG);
    }
    /**
     * Lists the states of the chosen shipping country. A pick sets the state text and id, clears
     * the city, then calls getShippingCities, whose response decides how the city field behaves.
     */
    public void showStateSpinner() {
        final ArrayList<CharSequence> lables = new ArrayList<>();

        for (int i = 0; i < stateList.size(); i++) {
            lables.add(stateList.get(i).getName());
        }

        SearchableListDialog searchableListDialog = SearchableListDialog.newInstance(lables);
        searchableListDialog.setTitle("Select State");
        searchableListDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(inputState.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                int index = lables.indexOf(item);
                inputState.setText(stateList.get(index).getName());
                shippingStateId = stateList.get(index).getId();

                shippingCityId = "0";
                inputCity.setText("");

                getShippingCities();
            }
        });
        searchableListDialog.show(getFragmentManager(), TAG);
    }

    /**
     * Billing counterpart of showCountrySpinner, using billcountryList. It resets only the billing
     * state, since the billing city is typed and carries no id.
     */
    public void showBillingCountrySpinner() {
        final ArrayList<CharSequence> lables = new ArrayList<>();

        for (int i = 0; i < billcountryList.size(); i++) {
            lables.add(billcountryList.get(i).getName());
        }

        SearchableListDialog searchableListDialog = SearchableListDialog.newInstance(lables);
        searchableListDialog.setTitle("Select Country");
        searchableListDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(inputCountry1.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                int index = lables.indexOf(item);
                inputCountry1.setText(billcountryList.get(index).getName());
                billingCountryId = billcountryList.get(index).getId();

                billingStateId = "0";
                inputState1.setText("");

                billstateList.clear();
                billstateList.addAll(billcountryList.get(index).getChildList());

                // With states, the billing state becomes pick-only; without, it is typeable and is
                // saved with billingStateId "0".
                if (billstateList.size() > 0) {
                    inputState1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);

                    inputState1.setFocusable(false);
                    inputState1.setFocusableInTouchMode(false);
                } else {
                    inputState1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                    inputState1.setFocusable(true);
                    inputState1.setFocusableInTouchMode(true);
                    inputState1.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                }

                // For the UAE, the hidden billing postal code gets "000000" so validation passes.
                // Billing city is filled from the chosen state in showBillingStateSpinner.
                if (billcountryList.get(index).getName().equalsIgnoreCase("United Arab Emirates")) {
                    inputCity1.setVisibility(View.GONE);
                    inputPostalCode1.setVisibility(View.GONE);
                    inputPostalCode1.setText("000000");
                } else {
                    // Same placeholder rule as for shipping: "000000" is cleared only when the
                    // billing postal field was hidden before this pick.
                    if (inputPostalCode1.getVisibility() == View.GONE) {
                        inputPostalCode1.setText("");
                    }
                    inputCity1.setVisibility(View.VISIBLE);
                    inputPostalCode1.setVisibility(View.VISIBLE);
                }
            }
        });
        searchableListDialog.show(getFragmentManager(), TAG);
    }
    /**
     * Lists billstateList. A pick sets the billing state text and id; for a United Arab Emirates
     * billing country the hidden billing city also takes the state's name, so its required check
     * in submitForm passes.
     */
    public void showBillingStateSpinner() {
        final ArrayList<CharSequence> lables = new ArrayList<>();

        for (int i = 0; i < billstateList.size(); i++) {
            lables.add(billstateList.get(i).getName());
        }

        SearchableListDialog searchableListDialog = SearchableListDialog.newInstance(lables);
        searchableListDialog.setTitle("Select State");
        searchableListDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(inputState1.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                int index = lables.indexOf(item);
                inputState1.setText(billstateList.get(index).getName());
                billingStateId = billstateList.get(index).getId();

                // The check reads the country field's text, so it matches whatever name the
                // billing country picker or the loaded address put there.
                if (inputCountry1.getText().toString().equalsIgnoreCase("United Arab Emirates")) {
                    inputCity1.setText(billstateList.get(index).getName());
                }
            }
        });
        searchableListDialog.show(getFragmentManager(), TAG);
    }

    /**
     * Lists cityList as filled by getShippingCities for the current state; a pick sets the city
     * text and shippingCityId.
     */
    public void showCitySpinner() {
        final ArrayList<CharSequence> lables = new ArrayList<>();

        for (int i = 0; i < cityList.size(); i++) {
            lables.add(cityList.get(i).getName());
        }

        SearchableListDialog searchableListDialog = SearchableListDialog.newInstance(lables);
        searchableListDialog.setTitle("Select City");
        searchableListDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(inputCity.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                int index = lables.indexOf(item);
                inputCity.setText(cityList.get(index).getName());
                shippingCityId = cityList.get(index).getId();
            }
        });
        searchableListDialog.show(getFragmentManager(), TAG);
    }

    /**
     * Lists addressTypeList; a pick sets the visible type name and the addressTypeId sent on save.
     */
    public void showAddressTypeSpinner() {
        final ArrayList<CharSequence> lables = new ArrayList<>();

        for (int i = 0; i < addressTypeList.size(); i++) {
            lables.add(addressTypeList.get(i).getName());
        }

        SearchableListDialog searchableListDialog = SearchableListDialog.newInstance(lables);
        searchableListDialog.setTitle("Select Address Type");
        searchableListDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(inputAddressType.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                int index = lables.indexOf(item);
                inputAddressType.setText(addressTypeList.get(index).getName());
                addressTypeId = addressTypeList.get(index).getId();
            }
        });
        searchableListDialog.show(getFragmentManager(), TAG);
    }

    /**
     * Routes taps by view id to the matching picker or to submitForm; views with other ids are
     * ignored.
     */
    @Override
    public void onClick(View view) {
        // Library resource ids are not compile-time constants, so no switch here
        int id = view.getId();
        if (id == R.id.input_type) {
            showAddressTypeSpinner();
        } else if (id == R.id.input_country) {
            showCountrySpinner();
        } else if (id == R.id.input_state) {
            // A country must be chosen first. With an empty stateList no dialog opens and no
            // message is shown.
            if (inputCountry.getText().toString().isEmpty()) {
                Toast.makeText(mContext, "Please select country first", Toast.LENGTH_SHORT).show();
            } else if (stateList.size() > 0) {
                showStateSpinner();
            }
        } else if (id == R.id.input_city) {
            // Same rule one level down: the state must be filled first, and the city picker opens
            // only when cityList has entries.
            if (inputState.getText().toString().isEmpty()) {
                Toast.makeText(mContext, "Please select state first", Toast.LENGTH_SHORT).show();
            } else if (cityList.size() > 0) {
                showCitySpinner();
            }
        } else if (id == R.id.input_country1) {
            showBillingCountrySpinner();
        } else if (id == R.id.input_state1) {
            // Billing follows the same rule with the billing country and billstateList.
            if (inputCountry1.getText().toString().isEmpty()) {
                Toast.makeText(mContext, "Please select country first", Toast.LENGTH_SHORT).show();
            } else if (billstateList.size() > 0) {
                showBillingStateSpinner();
            }
        } else if (id == R.id.btnSaveAddress) {
            // The save posts only if submitForm finds every checked field non-empty.
            submitForm();
        }
    }

    /**
     * Checks the fields top to bottom and stops at the first empty one, which gets its error and
     * focus. The number passed picks the error text in validateField; the billing block reuses
     * codes 1, 2, 3, 5, 6 and 9 and has its own state and city codes 10 and 11.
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
        if (!validateField(inputLayoutCity, inputCity, 8)) {
            return;
        }
        if (!validateField(inputLayoutPostalCode, inputPostalCode, 9)) {
            return;
        }

        // The billing fields are checked only when billing is not the same as shipping.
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
            if (!validateField(inputLayoutCity1, inputCity1, 11)) {
                return;
            }
            if (!validateField(inputLayoutPostalCode1, inputPostalCode1, 9)) {
                return;
            }
        }

        // Reached only when every checked field holds text.
        updateCustomerAddress();
    }
    /**
     * Returns false for an empty or whitespace-only field after setting the message chosen by type
     * and focusing the field; a filled field has its error turned off. Example: type 7 with
     * stateList holding states gives err_msg_state_list, with stateList empty err_msg_state. Types
     * outside 1 to 11 get err_msg_field.
     */
    public boolean validateField(TextInputLayout inputLayout, EditText editText, int type) {
        if (editText.getText().toString().trim().isEmpty()) {
            switch (type) {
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
                    // The state message depends on whether a state list exists, so a picker state
                    // and a typed state get different wording.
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
                default:
                    inputLayout.setError(getString(R.string.err_msg_field));
                    break;
            }
            requestFocus(editText);
            return false;
        } else {
            inputLayout.setErrorEnabled(false);
        }

        return true;
    }
    /**
     * The keyboard mode changes only if the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Posts the whole form as one JSON body with the address id and customer email. On success the
     * screen closes through onBackPressed; otherwise the server message or the Volley error is
     * shown and the form stays.
     */
    public void updateCustomerAddress() {
        String url = StoreConfig.getDomainUrl() + AppConfig.UPDATE_ADDRESS;
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Profile Response: " + response.toString());
                hideDialog();

                try {
                    // JSON Object
                    JSONObject JO = new JSONObject(response);
                    // Returns the value mapped by name if it exists, coercing it if necessary, or throws if no such mapping exists.
                    JSONObject responseJSON = JO.getJSONObject("response");
                    boolean success = responseJSON.getBoolean("success");
                    if (success) {
                        // Success closes the screen through onBackPressed with its slide
                        // animation.
                        onBackPressed();
                    } else {
                        // Get the error message
                        String errorMsg = responseJSON.getString("message");
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed on network failure as well as on a response.
                hideDialog();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject parameters = new JSONObject();
                try {
                    parameters = AppConfig.getDefaultJSONObject(mContext);

                    parameters.put("customer_email", customerEmail);
                    // addressId is empty when the launching intent had no extra, and is sent as
                    // is.
                    parameters.put("customer_address_id", addressId);

                    parameters.put("shipping_first_name", inputFname.getText().toString().trim());
                    parameters.put("shipping_last_name", inputLname.getText().toString().trim());
                    parameters.put("shipping_company_name", inputCompanyName.getText().toString().trim());
                    parameters.put("shipping_gstin", inputGSTIN.getText().toString().trim());
                    parameters.put("shipping_phone", inputMobile.getText().toString().trim());
                    parameters.put("shipping_address", inputAddress.getText().toString().trim());

                    parameters.put("shipping_postal_code", inputPostalCode.getText().toString().trim());
                    parameters.put("shipping_country_id", shippingCountryId);
                    parameters.put("shipping_country", inputCountry.getText().toString().trim());
                    parameters.put("shipping_state_id", shippingStateId);
                    parameters.put("shipping_state", inputState.getText().toString().trim());

                    parameters.put("shipping_city_id", shippingCityId);
                    parameters.put("shipping_city", inputCity.getText().toString().trim());
                    parameters.put("shipping_address_type_id", addressTypeId);
                    // is_default goes out as the string "1" or "0", the same form getCustomerData
                    // reads back.
                    if (checkDefault.isChecked()) {
                        parameters.put("is_default", "1");
                    } else {
                        parameters.put("is_default", "0");
                    }
                    parameters.put("latitude", latitude);
                    parameters.put("longitude", longitude);

                    // Checked billing sends the shipping name, phone, address, postal code,
                    // country, state and their ids as the payment values. payment_city_id is "0"
                    // in both branches, since the billing city is only ever text.
                    if (checkBilling.isChecked()) {
                        parameters.put("payment_first_name", inputFname.getText().toString().trim());
                        parameters.put("payment_last_name", inputLname.getText().toString().trim());
                        parameters.put("payment_phone", inputMobile.getText().toString().trim());
                        parameters.put("payment_address", inputAddress.getText().toString().trim());

                        parameters.put("payment_postal_code", inputPostalCode.getText().toString().trim());
                        parameters.put("payment_country_id", shippingCountryId);
                        parameters.put("payment_country", inputCountry.getText().toString().trim());
                        parameters.put("payment_state_id", shippingStateId);
                        parameters.put("payment_state", inputState.getText().toString().trim());

                        parameters.put("payment_city_id", "0");
                        parameters.put("payment_city", inputCity.getText().toString().trim());
                    } else {
                        parameters.put("payment_first_name", inputFname1.getText().toString().trim());
                        parameters.put("payment_last_name", inputLname1.getText().toString().trim());
                        parameters.put("payment_phone", inputMobile1.getText().toString().trim());
                        parameters.put("payment_address", inputAddress1.getText().toString().trim());

                        parameters.put("payment_postal_code", inputPostalCode1.getText().toString().trim());
                        parameters.put("payment_country_id", billingCountryId);
                        parameters.put("payment_country", inputCountry1.getText().toString().trim());
                        parameters.put("payment_state_id", billingStateId);
                        parameters.put("payment_state", inputState1.getText().toString().trim());

                        parameters.put("payment_city_id", "0");
                        parameters.put("payment_city", inputCity1.getText().toString().trim());
                    }

                    String requestBody = parameters.toString();

                    Log.d(TAG, url); // api url
                    Log.d(TAG, requestBody); // request string

                    // Encoded as UTF-8 to match the charset in getBodyContentType.
                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

        };
        strReq.setShouldCache(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }

    /**
     * Both helpers check isShowing, so a second show or dismiss on the single shared dialog has no
     * extra effect.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Opens the progress dialog, queues the lookup request from the background thread, then
     * requests the saved address 2000 ms later. doInBackground only enqueues getCountryStates and
     * returns true at once, so result is always true; the two requests are not chained, the second
     * is simply started after the delay.
     */
    public class LoadAddressTask extends AsyncTask<Boolean, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog();
        }

        @Override
        protected Boolean doInBackground(Boolean... voids) {
            getCountryStates();
            return true;
        }
        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                // The no-argument Handler binds to the looper of the thread running onPostExecute,
                // which AsyncTask runs on the main thread, so getCustomerData starts there.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCustomerData();
                    }
                }, 2000);
            }
        }
    }

    /**
     * Loads the saved address and fills both blocks. Its response closes the progress dialog
     * opened by LoadAddressTask.
     */
    public void getCustomerData() {
        String url = StoreConfig.getDomainUrl() + AppConfig.GET_CUSTOMER_ADDRESS_INFO;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Profile Response: " + response.toString());
                // Closes the dialog LoadAddressTask opened before parsing, so it also closes when
                // parsing fails.
                hideDialog();

                try {
                    // JSON Object
                    JSONObject JO = new JSONObject(response);
                    // Returns the value mapped by name if it exists, coercing it if necessary, or throws if no such mapping exists.
                    JSONObject responseJSON = JO.getJSONObject("response");
                    boolean success = responseJSON.getBoolean("success");
                    if (success) {
                        JSONObject data = responseJSON.getJSONObject("data");
                        JSONObject customer = data.getJSONObject("customer_address");

                        // Fills the shipping fields from the shipping_* keys; a missing key throws
                        // JSONException, leaving the fields set so far and showing a toast.
                        inputFname.setText(customer.getString("shipping_first_name"));
                        inputLname.setText(customer.getString("shipping_last_name"));
                        inputCompanyName.setText(customer.getString("shipping_company_name"));
                        inputGSTIN.setText(customer.getString("shipping_gstin"));
                        inputMobile.setText(customer.getString("shipping_phone"));
                        inputAddress.setText(customer.getString("shipping_address"));
                        inputPostalCode.setText(customer.getString("shipping_postal_code"));

                        inputAddressType.setText(customer.getString("shipping_address_type_name"));
                        inputCountry.setText(customer.getString("shipping_country"));
                        inputState.setText(customer.getString("shipping_state"));
                        inputCity.setText(customer.getString("shipping_city"));

                        // The ids are kept next to the texts so that saving without re-picking
                        // sends the same ids back.
                        addressTypeId = customer.getString("shipping_address_type_id");
                        latitude = customer.getString("latitude");
                        longitude = customer.getString("longitude");
                        shippingCountryId = customer.getString("shipping_country_id");
                        shippingStateId = customer.getString("shipping_state_id");
                        shippingCityId = customer.getString("shipping_city_id");

                        // A state id of "0" means the state was typed, so state and city both
                        // become typeable. Otherwise the state looks like a picker and the city
                        // follows its own id: "0" gives a typeable city, any other value a picker.
                        // Example: state id 12 with city id 0 gives a picker state and a typed
                        // city.
                        if (shippingStateId.equals("0")) {
                            inputState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                            inputState.setFocusable(true);
                            inputState.setFocusableInTouchMode(true);
                            inputState.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);

                            inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                            inputCity.setFocusable(true);
                            inputCity.setFocusableInTouchMode(true);
                            inputCity.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                        } else {
                            inputState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);

                            inputState.setFocusable(false);
                            inputState.setFocusableInTouchMode(false);

                            if (shippingCityId.equals("0")) {
                                inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                                inputCity.setFocusable(true);
                                inputCity.setFocusableInTouchMode(true);
                                inputCity.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                            } else {
                                inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);

                                inputCity.setFocusable(false);
                                inputCity.setFocusableInTouchMode(false);
                            }
                        }

                        // Any is_default value other than the string "0" leads to
                        // setChecked(true).
                        if (customer.getString("is_default").equals("0")) {
                            checkDefault.setChecked(false);
                        } else {
                            checkDefault.setChecked(true);
                        }

                        inputFname1.setText(customer.getString("payment_first_name"));
                        inputLname1.setText(customer.getString("payment_last_name"));
                        inputMobile1.setText(customer.getString("payment_phone"));
                        inputAddress1.setText(customer.getString("payment_address"));
                        inputPostalCode1.setText(customer.getString("payment_postal_code"));

                        inputCountry1.setText(customer.getString("payment_country"));
                        inputState1.setText(customer.getString("payment_state"));
                        inputCity1.setText(customer.getString("payment_city"));

                        billingCountryId = customer.getString("payment_country_id");
                        billingStateId = customer.getString("payment_state_id");

                        // Billing state follows the same rule as shipping: id "0" makes it
                        // typeable, any other id makes it look like a picker.
                        if (billingStateId.equals("0")) {
                            inputState1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                            inputState1.setFocusable(true);
                            inputState1.setFocusableInTouchMode(true);
                            inputState1.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                        } else {
                            inputState1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);

                            inputState1.setFocusable(false);
                            inputState1.setFocusableInTouchMode(false);
                        }

                        // For the United Arab Emirates the city and postal code of that block are
                        // hidden; the loaded values stay in the hidden fields and are still
                        // validated and sent on save.
                        if (inputCountry1.getText().toString().equalsIgnoreCase("United Arab Emirates")) {
                            inputCity1.setVisibility(View.GONE);
                            inputPostalCode1.setVisibility(View.GONE);
                        }
                        if (inputCountry.getText().toString().equalsIgnoreCase("United Arab Emirates")) {
                            inputCity.setVisibility(View.GONE);
                            inputPostalCode.setVisibility(View.GONE);
                        }
                    } else {
                        // Get the error message
                        String errorMsg = responseJSON.getString("message");
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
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
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject parameters = new JSONObject();
                try {
                    parameters = AppConfig.getDefaultJSONObject(mContext);
                    // Only the address id is added to the defaults; an empty id is sent as an
                    // empty string.
                    parameters.put("customer_address_id", addressId);

                    String requestBody = parameters.toString();

                    Log.d(TAG, url); // api url
                    Log.d(TAG, requestBody); // request string

                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

        };
        strReq.setShouldCache(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");

    }

}
