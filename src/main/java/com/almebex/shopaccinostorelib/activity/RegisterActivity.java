/*
 * Runs the sign-up screen for a store customer. On every resume it loads a country, state and city
 * tree from the server, and three searchable pickers use that tree to fill the place fields and
 * the shipping id strings. On submit, the fields are checked in a fixed order. The form then goes
 * either to the map-based address screen or straight to the register endpoint, depending on a
 * stored template setting. A successful registration writes the session and local user table, then
 * opens the address screen, closes, or logs the customer in and opens the main screen.
 */
package com.almebex.shopaccinostorelib.activity;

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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.facebook.appevents.AppEventsConstants;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.SQLiteHandler;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.helper.ToastManager;
import com.almebex.shopaccinostorelib.model.CustomerAddress;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.activities.UpdateAddressLocationActivity;
import com.almebex.shopaccinostorelib.utils.SearchableListDialog;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handler serves the register button and the gender, country, state and city fields.
 * bindActivity registers this activity as their listener, and onClick tells them apart by view id.
 */
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Also used as the fragment tag for each picker dialog shown below, not only for log output.
     */
    private static final String TAG = RegisterActivity.class.getSimpleName();
    public EditText inputEmail, inputFname, inputLname, inputMobile, inputGender, inputAddress, inputCountry, inputState, inputCity, inputPostalCode;
    public TextInputLayout inputLayoutEmail, inputLayoutFname, inputLayoutLname, inputLayoutMobile, inputLayoutGender, inputLayoutAddress, inputLayoutCountry, inputLayoutState, inputLayoutCity, inputLayoutPostalCode;
    public EditText inputCompanyName, inputGSTIN;
    public TextInputLayout inputLayoutCompanyName, inputLayoutGSTIN;
    public ConstraintLayout layoutCompanyGSTIN;
    public Toolbar mToolbar;
    private TextView btnRegister;
    public ProgressDialog pDialog;
    public SessionManager session;
    public SQLiteHandler db;
    private String storeId;
    private RadioGroup radioGroupUserType;
    private RadioButton rbConsumer, rbWholesaler;
    public ToastManager toastManager;
    /**
     * countryList holds the full tree from getCustomerShippingData. stateList holds the children
     * of the picked country, and cityList the children of the picked state. The pickers, the
     * onClick guards and validateField all read these lists, so each must be refilled whenever its
     * parent choice changes.
     */
    public ArrayList<Masters> countryList = new ArrayList<>();
    public ArrayList<Masters> stateList = new ArrayList<>();
    public ArrayList<Masters> cityList = new ArrayList<>();
    /**
     * The string "0" means nothing was picked from a list. submitForm refuses to go on while the
     * country id is "0". A state or city typed by hand is sent with id "0" alongside its typed
     * name.
     */
    public String shippingCountryId = "0", shippingStateId = "0", shippingCityId = "0";
    /**
     * isUAESelected is set by the country picker and read by the state picker, which then fills
     * the hidden city field itself. hasPostalCode is only forwarded to the address screen as
     * has_zip_code.
     */
    private boolean isUAESelected = false, hasPostalCode = false;
    public EditText inputPassword;
    public TextInputLayout inputLayoutPassword;
    public Context mContext;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait, and the keyboard stays hidden until a field is tapped.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_register);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mContext = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // storeId must be read before bindActivity, which uses it to decide whether the user-type
        // radio group is shown.
        storeId = StoreConfig.getStoreId();
        // Toolbar
        mToolbar = findViewById(R.id.toolbar);
        // With the inset at zero, the title sits right next to the close icon instead of being
        // pushed further right.
        mToolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Create an Account");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A close icon replaces the back arrow. Its tap reaches onOptionsItemSelected as
        // android.R.id.home and leaves through onBackPressed with the slide-down animation.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);
        toastManager = new ToastManager(mContext);
        pDialog = new ProgressDialog(mContext);

        // User session manager
        session = new SessionManager(mContext, StoreConfig.getSessionName());
        // SQLite database handler
        db = new SQLiteHandler(mContext, StoreConfig.getDbName());
        // Views must be bound first, because layoutCompanyGSTIN is null until bindActivity runs
        // the findViewById calls.
        bindActivity();
        // The company and GSTIN group is shown only when the session flag allows it. Both fields
        // are still read into the register request and the address extras, so when the group is
        // hidden they go out as whatever text they hold, normally empty.
        if (session.isShowGstin()) {
            layoutCompanyGSTIN.setVisibility(View.VISIBLE);
        } else {
            layoutCompanyGSTIN.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every form view and attaches click listeners. It also sets the user-type radio
     * group's visibility and the wholesaler label from storeId. The other methods assume all these
     * fields are non-null after this runs.
     */
    private void bindActivity() {
        layoutCompanyGSTIN = findViewById(R.id.company_gst_in_group);
        inputLayoutEmail = findViewById(R.id.input_layout_email);
        inputLayoutFname = findViewById(R.id.input_layout_fname);
        inputLayoutLname = findViewById(R.id.input_layout_lname);
        inputLayoutCompanyName = findViewById(R.id.input_layout_company);
        inputLayoutMobile = findViewById(R.id.input_layout_mobile);
        inputLayoutGender = findViewById(R.id.input_layout_gender);
        inputLayoutPassword = findViewById(R.id.input_layout_password);
        inputLayoutAddress = findViewById(R.id.input_layout_address);
        inputLayoutCountry = findViewById(R.id.input_layout_country);
        inputLayoutState = findViewById(R.id.input_layout_state);
        inputLayoutCity = findViewById(R.id.input_layout_city);
        inputLayoutPostalCode = findViewById(R.id.input_layout_postcode);
        inputEmail = findViewById(R.id.input_email);
        inputPassword = findViewById(R.id.inputPassword1);
        inputFname = findViewById(R.id.input_fname);
        inputLname = findViewById(R.id.input_lname);
        inputCompanyName = findViewById(R.id.input_company);
        inputGSTIN = findViewById(R.id.input_gstin);
        inputMobile = findViewById(R.id.input_mobile);
        inputGender = findViewById(R.id.input_gender);
        inputAddress = findViewById(R.id.input_address);
        inputCountry = findViewById(R.id.input_country);
        inputState = findViewById(R.id.input_state);
        inputCity = findViewById(R.id.input_city);
        inputPostalCode = findViewById(R.id.input_postcode);
        // Only these four fields open pickers on tap. The others are typed directly. State and
        // city fall back to typing when no list exists for them.
        inputGender.setOnClickListener(RegisterActivity.this);
        inputCountry.setOnClickListener(RegisterActivity.this);
        inputState.setOnClickListener(RegisterActivity.this);
        inputCity.setOnClickListener(RegisterActivity.this);

        btnRegister = findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(this);
        radioGroupUserType = findViewById(R.id.radioGroupUserType);
        rbConsumer = findViewById(R.id.rbConsumer);
        rbWholesaler = findViewById(R.id.rbWholesaler);
        // The consumer/wholesaler choice is shown only for these three store ids. The request
        // still reads rbWholesaler.isChecked() when the group is hidden, so its checked state from
        // the layout decides is_wholesaler.
        if (storeId.equals("2940") || storeId.equals("4") || storeId.equals("2868")) {
            radioGroupUserType.setVisibility(View.VISIBLE);
        } else {
            radioGroupUserType.setVisibility(View.GONE);
        }
        // For one store id the same wholesaler button is relabelled. The value sent is still
        // is_wholesaler "1" when it is checked.
        if (storeId.equals("2868")) {
            rbWholesaler.setText("I am a Designer");
        }
    }

    /**
     * Opens a searchable list of country names in countryList order. When a name is picked, it
     * stores the country id, clears state and city, loads the country's states into stateList, and
     * switches the state and city fields between picker mode and free typing. It also hides or
     * shows the city and postal fields for the United Arab Emirates.
     */
    public void showCountrySpinner() {
        ArrayList<String> lables = new ArrayList<>();
        for (int i = 0; i < countryList.size(); i++) {
            lables.add(countryList.get(i).getName());
        }
        SearchableListDialog searchableListDialog = SearchableListDialog.newInstance(lables);
        searchableListDialog.setTitle("Select Country");
        searchableListDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                // The keyboard is hidden and kept hidden after the pick, so the dialog closing
                // does not bring it up over the next field.
                InputMethodManager inputManager = (InputMethodManager) RegisterActivity.this.mContext.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(RegisterActivity.this.inputCountry.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // The pick is mapped back by name with indexOf, not by the position argument. The
                // position may refer to a filtered list, while labels is in countryList order.
                // With two countries of the same name, the first one wins.
                int selectedIndex = lables.indexOf(item);
                inputCountry.setText(countryList.get(selectedIndex).getName());
                shippingCountryId = countryList.get(selectedIndex).getId();

                // The dependent choices are reset so a state or city id from the previous country
                // cannot go out with the new country id.
                shippingStateId = "0";
                inputState.setText("");
                shippingCityId = "0";
                inputCity.setText("");
                cityList.clear();

                // Add state List
                stateList.clear();
                // The picked country's child list is copied into stateList. For example, a country
                // with 3 states leaves stateList at size 3 and cityList empty until a state is
                // chosen.
                stateList.addAll(countryList.get(selectedIndex).getChildList());
                // If the country has states, both the state and city fields become tap-only
                // pickers with a down-arrow icon and no keyboard focus. If it has none, both
                // become plain capitalised text fields, and onClick then skips the pickers because
                // the lists are empty.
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
                    inputState.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    inputCity.setFocusable(true);
                    inputCity.setFocusableInTouchMode(true);
                    inputCity.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                }

                // The country is matched by name, ignoring case. For this country the city and
                // postal fields are hidden. The postal field is filled with "000000" so the empty
                // check for type 9 in validateField still passes. The city field is filled later
                // by the state picker for the same reason.
                if (countryList.get(selectedIndex).getName().equalsIgnoreCase("United Arab Emirates")) {
                    isUAESelected = true;
                    // hide city and postal code
                    inputCity.setVisibility(View.GONE);
                    inputPostalCode.setVisibility(View.GONE);
                    inputPostalCode.setText("000000");
                } else {
                    // Coming back from the hidden-postal case, the "000000" filler is cleared so
                    // the user must type a real postal code. A code the user typed earlier while
                    // the field was visible is kept.
                    if (inputPostalCode.getVisibility() == View.GONE) {
                        inputPostalCode.setText("");
                    }
                    isUAESelected = false;
                    // show city and postal code
                    inputCity.setVisibility(View.VISIBLE);
                    inputPostalCode.setVisibility(View.VISIBLE);
                }
            }
        });
        searchableListDialog.show(getFragmentManager(), TAG);
    }

    /**
     * Opens a searchable list of the states in stateList. When a state is picked, it stores its
     * id, resets the city, and loads that state's cities into cityList. For the United Arab
     * Emirates it also fills the hidden city field automatically.
     */
    public void showStateSpinner() {
        ArrayList<String> lables = new ArrayList<>();
        for (int i = 0; i < stateList.size(); i++) {
            lables.add(stateList.get(i).getName());
        }
        SearchableListDialog searchableListDialog = SearchableListDialog.newInstance(lables);
        searchableListDialog.setTitle("Select State");
        searchableListDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                InputMethodManager inputManager = (InputMethodManager) RegisterActivity.this.mContext.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(RegisterActivity.this.inputState.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // As in the country picker, the pick is matched by name against labels, so the
                // first of any duplicate names is used.
                int selectedIndex = lables.indexOf(item);
                inputState.setText(stateList.get(selectedIndex).getName());
                shippingStateId = stateList.get(selectedIndex).getId();
                // The city is cleared so a city id from the previous state is not kept.
                shippingCityId = "0";
                inputCity.setText("");
                cityList.clear();
                cityList.addAll(stateList.get(selectedIndex).getChildList());
                // With cities available the city field becomes a picker. Without them it takes
                // typed text, and its id stays "0".
                if (cityList.size() > 0) {
                    inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                    inputCity.setFocusable(false);
                    inputCity.setFocusableInTouchMode(false);
                } else {
                    inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    inputCity.setFocusable(true);
                    inputCity.setFocusableInTouchMode(true);
                    inputCity.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                }
                // The city field is hidden in this case, so it is filled here to pass validation.
                // It uses the state's first city name and id. For example, a state whose cities
                // are [A, B] sets the city to A. A state with no cities puts the state's own name
                // in the city field, with city id "0".
                if (isUAESelected) {
                    if (!cityList.isEmpty()) {
                        shippingCityId = cityList.get(0).getId();
                        inputCity.setText(cityList.get(0).getName());
                    } else {
                        shippingCityId = "0";
                        inputCity.setText(inputState.getText().toString());
                    }
                }
            }
        });
        searchableListDialog.show(getFragmentManager(), TAG);
    }

    /**
     * Opens a searchable list of cityList names and stores the picked city's name and id. It
     * resets nothing else, because city is the last level.
     */
    public void showCitySpinner() {
        ArrayList<String> lables = new ArrayList<>();
        for (int i = 0; i < cityList.size(); i++) {
            lables.add(cityList.get(i).getName());
        }
        SearchableListDialog searchableListDialog = SearchableListDialog.newInstance(lables);
        searchableListDialog.setTitle("Select City");
        searchableListDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                InputMethodManager inputManager = (InputMethodManager) RegisterActivity.this.mContext.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(RegisterActivity.this.inputCity.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // The pick is matched by name, as in the other pickers.
                int selectedIndex = lables.indexOf(item);
                inputCity.setText(cityList.get(selectedIndex).getName());
                shippingCityId = cityList.get(selectedIndex).getId();
            }
        });
        searchableListDialog.show(getFragmentManager(), TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The place tree is fetched again on every resume, including the return from the address
        // screen. This refreshes the lists without clearing the picked ids or field text.
        getCustomerShippingData();
    }

    /**
     * Posts the default request object to the billing country/state endpoint and rebuilds
     * countryList from the nested countries, states and cities arrays, each entry holding an id
     * and a name. It then refills stateList and cityList from the ids already picked, so a refresh
     * keeps the pickers consistent with the current form.
     */
    public void getCustomerShippingData() {

        // The tag is passed to the request queue along with the request.
        final String tag_string_req = "req_login";

        String urlJsonObj = StoreConfig.getDomainUrl() + AppConfig.GET_BILLING_COUNTRY_STATE;

        StringRequest strReq = new StringRequest(Request.Method.POST,
                urlJsonObj, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Profile Response: " + response.toString());
                try {
                    // The expected shape is {"response": {"success": bool, "data": {"countries":
                    // [...]}}}. A missing key throws JSONException and lands in the catch below.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject responseJson = jsonObject.getJSONObject("response");
                    boolean success = responseJson.getBoolean("success");
                    // All three lists are cleared before success is checked. A success of false
                    // therefore leaves every picker empty, and the state and city taps then do
                    // nothing.
                    countryList.clear();
                    stateList.clear();
                    cityList.clear();
                    if (success) {
                        // Getting JSON Array
                        JSONObject dataObject = responseJson.getJSONObject("data");
                        JSONArray countryArray = dataObject.getJSONArray("countries");
                        if (countryArray.length() > 0) {
                            for (int i = 0; i < countryArray.length(); i++) {
                                JSONObject countryObj = countryArray.getJSONObject(i);
                                Masters countryData = new Masters();
                                countryData.setId(countryObj.getString("id"));
                                countryData.setName(countryObj.getString("name"));
                                ArrayList<Masters> childArrayList = new ArrayList<>();
                                // Every country needs a states array and every state a cities
                                // array. getJSONArray throws on a missing key and stops the
                                // rebuild partway, with only the earlier countries in countryList.
                                JSONArray stateArray = countryObj.getJSONArray("states");
                                for (int j = 0; j < stateArray.length(); j++) {
                                    JSONObject stateObj = stateArray.getJSONObject(j);
                                    Masters stateData = new Masters();
                                    stateData.setId(stateObj.getString("id"));
                                    stateData.setName(stateObj.getString("name"));
                                    ArrayList<Masters> cityArrayList = new ArrayList<>();
                                    JSONArray cityArray = stateObj.getJSONArray("cities");
                                    for (int k = 0; k < cityArray.length(); k++) {
                                        JSONObject cityObj = cityArray.getJSONObject(k);
                                        Masters cityData = new Masters();
                                        cityData.setId(cityObj.getString("id"));
                                        cityData.setName(cityObj.getString("name"));
                                        cityArrayList.add(cityData);
                                    }
                                    stateData.setChildList(cityArrayList);
                                    childArrayList.add(stateData);
                                }
                                countryData.setChildList(childArrayList);
                                countryList.add(countryData);
                                // This runs once per country, each time overwriting the state and
                                // city field modes. After the loop, the last country in the array
                                // decides whether those fields start as pickers or typed text.
                                if (childArrayList.size() > 0) {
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
                                    inputState.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                                    inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    inputCity.setFocusable(true);
                                    inputCity.setFocusableInTouchMode(true);
                                    inputCity.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                                }
                            }
                        }
                        // The chosen country's states and the chosen state's cities are loaded
                        // again from the new tree.
                        for (Masters country : countryList) {
                            // Ids are compared as strings. While shippingCountryId is still "0",
                            // this adds states only if the server uses "0" as a country id.
                            if (country.getId().equals(shippingCountryId)) {
                                stateList.addAll(country.getChildList());
                            }
                        }
                        // Matching runs over the refilled stateList, so a city list is restored
                        // only when the state belongs to the currently picked country.
                        for (Masters state : stateList) {
                            if (state.getId().equals(shippingStateId)) {
                                cityList.addAll(state.getChildList());
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is logged and shown as a long toast with the exception
                    // message. Whatever lists were built before the failure are kept.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures show the Volley error message in a toast. The lists
                // keep their earlier contents in this case, because only onResponse clears them.
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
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
                // This content type tells Volley the body is raw JSON, not form fields, so
                // getParams is not used.
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject requestBody = new JSONObject();
                try {
                    // The body is just the default object from AppConfig. This request adds no
                    // fields of its own.
                    requestBody = AppConfig.getDefaultJSONObject(mContext);

                    String requestBodyParams = requestBody.toString();
                    Log.d(TAG, urlJsonObj);
                    Log.d(TAG, requestBodyParams);
                    // The body is encoded as UTF-8 to match the charset declared in
                    // getBodyContentType.
                    return requestBodyParams.getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }

        };

        // Caching is turned off so each resume gets the current tree from the server.
        strReq.setShouldCache(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Guards against showing the shared progress dialog twice. hideDialog guards the same way
     * before dismissing.
     */
    private void showDialog() {
        if (! pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's close icon arrives with the framework home id and is treated like the back
        // button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The slide-down animation matches the one used when this screen and the address screen
        // open.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
    }

    @Override
    public void onClick(View v) {
        // Library resource ids are not constant, so no switch here
        int viewId = v.getId();
        // Resource ids are compared with an if chain instead of a switch. submitForm runs all
        // validation before any network call.
        if (viewId == R.id.btnRegister) {
            submitForm();
        } else if (viewId == R.id.input_gender) {
            showGenderSpinner();
        } else if (viewId == R.id.input_country) {
            showCountrySpinner();
        } else if (viewId == R.id.input_state) {
            // The state picker needs a country first. When the country has no states, the tap does
            // nothing here, because the field was made focusable for typing.
            if (inputCountry.getText().toString().isEmpty()) {
                Toast.makeText(mContext, "Please select country first", Toast.LENGTH_SHORT).show();
            } else if (stateList.size() > 0) {
                showStateSpinner();
            }
        } else if (viewId == R.id.input_city) {
            // The same gate applies one level down: the state text must be set, and the picker
            // opens only if the state has cities.
            if (inputState.getText().toString().isEmpty()) {
                Toast.makeText(mContext, "Please select state first", Toast.LENGTH_SHORT).show();
            } else if (cityList.size() > 0) {
                showCitySpinner();
            }
        }
    }

    /**
     * Validates in this order: email, password, first name, last name, mobile, gender, address,
     * country, state, city, postal code. It stops at the first empty one. It then applies the
     * password length and India mobile rules. Finally it sends the form to the address screen or
     * the register call, depending on the map setting.
     */
    public void submitForm() {

        // Each type number selects the error text in validateField. For example, 10 and 11 give
        // the email and password messages.
        if (! validateField(inputLayoutEmail, inputEmail, 10)) {
            return;
        } else if (! validateField(inputLayoutPassword, inputPassword, 11)) {
            return;
        } else if (! validateField(inputLayoutFname, inputFname, 1)) {
            return;
        } else if (! validateField(inputLayoutLname, inputLname, 2)) {
            return;
        } else if (! validateField(inputLayoutMobile, inputMobile, 3)) {
            return;
        } else if (! validateField(inputLayoutGender, inputGender, 4)) {
            return;
        } else if (! validateField(inputLayoutAddress, inputAddress, 5)) {
            return;
        } else if (! validateField(inputLayoutCountry, inputCountry, 6)) {
            return;
        } else if (! validateField(inputLayoutState, inputState, 7)) {
            return;
        } else if (! validateField(inputLayoutCity, inputCity, 8)) {
            return;
        } else if (! validateField(inputLayoutPostalCode, inputPostalCode, 9)) {
            return;
        }
        // The trimmed password must be at least 6 characters. For example, "abc12" has length 5,
        // so it is rejected with an info toast and focus moves back to the password field.
        if (inputPassword.getText().toString().trim().length() < 6) {
            toastManager.showInfoMessage("In Password field please enter minimum six digit");
            inputPassword.requestFocus();
            return;
        }
        // This rule applies only when the country text is India. It rejects numbers longer than 10
        // characters, such as an 11-digit number, and lets shorter ones through. The other
        // countries have no length check here.
        if (inputCountry.getText().toString().equalsIgnoreCase("india") && inputMobile.getText().toString().length() > 10) {
            toastManager.showInfoMessage("Mobile Number should be 10 digit only");
            inputMobile.requestFocus();
            return;
        }

        // Country text without a stored id is treated as no country. All three place fields are
        // cleared so the user must pick again.
        if (shippingCountryId.equals("0") || shippingCountryId.isEmpty()) {
            inputCountry.setText("");
            inputState.setText("");
            inputCity.setText("");
            toastManager.showInfoMessage("Select Country");
        } else {
            // Stored template settings choose the path. If the map-in-address flag is 1, the
            // address screen opens before registering. If the flag has any other value, or no
            // settings are stored, the registration request is sent directly.
            TemplateSettingInfo templateModel = session.getObject("template_setting_info", TemplateSettingInfo.class);
            if (templateModel != null) {
                if (templateModel.getShowGoogleMapInAddress() == 1) {
                    openAddressLocationScreen();
                } else {
                    submitRegistration();
                }
            } else {
                submitRegistration();
            }
        }

    }

    /**
     * Packs the form values, picked ids and wholesaler choice into extras and opens the map-based
     * address screen with isFrom "update_register_address". This activity is not finished, so
     * backing out returns here and onResume reloads the place tree.
     */
    private void openAddressLocationScreen() {
        Bundle extras = new Bundle();
        extras.putString("first_name", inputFname.getText().toString().trim());
        extras.putString("last_name", inputLname.getText().toString().trim());
        extras.putString("company_name", inputCompanyName.getText().toString().trim());
        extras.putString("gstin", inputGSTIN.getText().toString().trim());
        extras.putString("email", inputEmail.getText().toString().trim());
        extras.putString("password", inputPassword.getText().toString().trim());
        extras.putString("phone", inputMobile.getText().toString().trim());
        extras.putString("gender", inputGender.getText().toString().trim());
        extras.putString("country_name", inputCountry.getText().toString().trim());
        extras.putString("state_name", inputState.getText().toString().trim());
        extras.putString("city_name", inputCity.getText().toString().trim());
        extras.putString("zip", inputPostalCode.getText().toString().trim());
        extras.putString("country_id", shippingCountryId);
        extras.putString("state_name", inputState.getText().toString().trim());
        extras.putString("state_id", shippingStateId);
        extras.putString("city_id", shippingCityId);
        extras.putBoolean("has_zip_code", hasPostalCode);
        extras.putString("agree", "1");
        // The choice is flattened to the strings "1" or "0", the same values submitRegistration
        // sends.
        if (rbWholesaler.isChecked()) {
            extras.putString("is_wholesaler", "1");
        } else {
            extras.putString("is_wholesaler", "0");
        }
        extras.putString("isFrom", "update_register_address");
        extras.putString("product_list", "");
        // The search text for the map is "city state country" joined with single spaces. An empty
        // city or state leaves a blank gap, such as " S C".
        extras.putString("placeName", inputCity.getText().toString().trim() + " " + inputState.getText().toString().trim() + " " + inputCountry.getText().toString().trim());
        Intent intent = new Intent(mContext, UpdateAddressLocationActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
    }

    /**
     * Offers a fixed list of three genders. The picked text is stored as typed field text, with no
     * id.
     */
    public void showGenderSpinner() {
        ArrayList<String> lables = new ArrayList<>();
        lables.add("Male");
        lables.add("Female");
        lables.add("Other");
        SearchableListDialog searchableListDialog = SearchableListDialog.newInstance(lables);
        searchableListDialog.setTitle("Select Gender");
        searchableListDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                InputMethodManager inputManager = (InputMethodManager) RegisterActivity.this.mContext.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(RegisterActivity.this.inputGender.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // Unlike the place pickers, this takes the label by position, relying on the
                // dialog's position matching this three-item list.
                inputGender.setText(lables.get(position));
            }
        });
        searchableListDialog.show(getFragmentManager(), TAG);
    }

    /**
     * Validating form
     */
    public boolean validateField(TextInputLayout textInputLayout, EditText editText, int type) {

        // Only emptiness after trimming is checked here. Format checks such as the password length
        // are done in submitForm. Types 7 and 8 choose between a "pick from list" and a "type a
        // value" message, depending on whether stateList or cityList has entries at the moment of
        // submit.
        if (editText.getText().toString().trim().isEmpty()) {
            switch (type) {
                case 1:
                    textInputLayout.setError(getString(R.string.err_msg_fname));
                    break;
                case 2:
                    textInputLayout.setError(getString(R.string.err_msg_lname));
                    break;
                case 3:
                    textInputLayout.setError(getString(R.string.err_msg_mobile));
                    break;
                case 4:
                    textInputLayout.setError(getString(R.string.err_msg_gender));
                    break;
                case 5:
                    textInputLayout.setError(getString(R.string.err_msg_address));
                    break;
                case 6:
                    textInputLayout.setError(getString(R.string.err_msg_country));
                    break;
                case 7:
                    if (stateList.size() > 0) {
                        textInputLayout.setError(getString(R.string.err_msg_state_list));
                    } else {
                        textInputLayout.setError(getString(R.string.err_msg_state));
                    }
                    break;
                case 8:
                    if (cityList.size() > 0) {
                        textInputLayout.setError(getString(R.string.err_msg_city_list));
                    } else {
                        textInputLayout.setError(getString(R.string.err_msg_city));
                    }
                    break;
                case 9:
                    textInputLayout.setError(getString(R.string.err_msg_postcode));
                    break;
                case 10:
                    textInputLayout.setError(getString(R.string.err_msg_remail));
                    break;
                case 11:
                    textInputLayout.setError(getString(R.string.err_msg_rpass));
                    break;
                default:
                    textInputLayout.setError(getString(R.string.err_msg_field));
                    break;
            }
            // The failing field gets focus, and the keyboard is forced open if the focus request
            // succeeds.
            requestFocus(editText);
            return false;
        } else {
            // Turning error display off removes a message left from an earlier failed submit once
            // the field has text.
            textInputLayout.setErrorEnabled(false);
        }

        return true;
    }

    private void requestFocus(View view) {
        // requestFocus returns false for fields made non-focusable in picker mode. For those
        // fields the keyboard mode is left as it was, and only the error text shows.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Posts the form to the register endpoint and shows the progress dialog until a reply or error
     * arrives. On success it records the new customer in the session, the local users table and
     * analytics. It then opens the address screen when the reply includes an address, and
     * otherwise closes or logs in depending on the template approval setting.
     */
    public void submitRegistration() {

        final String tag_string_req = "req_login";

        String urlJsonObj = StoreConfig.getDomainUrl() + AppConfig.REGISTER_URL;

        // The dialog opens before the request is queued and is hidden in both the success and
        // error listeners.
        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                urlJsonObj, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Login Response: " + response.toString());
                // The dialog is hidden before parsing, so it does not stay up when the parse
                // throws and the catch runs.
                hideDialog();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject responseJson = jsonObject.getJSONObject("response");
                    boolean success = responseJson.getBoolean("success");

                    // On failure the server's message is shown and the form stays as it was for
                    // another attempt.
                    if (!success) {
                        String errorMsg = responseJson.getString("message");
                        toastManager.showInfoMessage(errorMsg);
                    } else {
                        JSONObject dataObject = responseJson.getJSONObject("data");
                        JSONObject customer = dataObject.getJSONObject("customer");
                        String customerId = customer.getString("customer_id");
                        String name = customer.getString("first_name") + " " + customer.getString("last_name");
                        String email = customer.getString("email");
                        // The mobile token and cart order id go into the session before the login
                        // flag is set. Any screen that checks the flag therefore finds them
                        // already stored.
                        session.setAppMobileToken(customer.getString("mobile_token"));
                        JSONObject orderObject = dataObject.getJSONObject("order");
                        session.setCartOrderId(orderObject.getString("id"));

                        // Inserting row in users table
                        db.addUser(customerId, name, email);
                        session.setLogin(true);
                        // The address block is optional. When Utility.getJSONObject returns null,
                        // customerAddress stays null and the no-address branch below runs.
                        JSONObject customerAddressObject = Utility.getJSONObject(dataObject, "customer_addresses");
                        CustomerAddress customerAddress = null;
                        if (customerAddressObject != null) {
                            customerAddress = new CustomerAddress();
                            // Id fields use getIdStringValue and text fields use getStringValue.
                            // The object is later passed whole to the address screen as JSON
                            // through Gson.
                            customerAddress.setId(Utility.getIdStringValue(customerAddressObject, "id"));
                            customerAddress.setStoreId(Utility.getIdStringValue(customerAddressObject, "store_id"));
                            customerAddress.setStoreUserId(Utility.getIdStringValue(customerAddressObject, "store_user_id"));
                            customerAddress.setCustomerId(Utility.getIdStringValue(customerAddressObject, "customer_id"));
                            customerAddress.setCompanyName(Utility.getStringValue(customerAddressObject, "company_name"));
                            customerAddress.setGstin(Utility.getStringValue(customerAddressObject, "gstin"));
                            customerAddress.setPaymentFirstName(Utility.getStringValue(customerAddressObject, "payment_first_name"));
                            customerAddress.setPaymentLastName(Utility.getStringValue(customerAddressObject, "payment_last_name"));
                            customerAddress.setPaymentEmail(Utility.getStringValue(customerAddressObject, "payment_email"));
                            customerAddress.setPaymentCompanyName(Utility.getStringValue(customerAddressObject, "payment_company_name"));
                            customerAddress.setPaymentGstin(Utility.getStringValue(customerAddressObject, "payment_gstin"));
                            customerAddress.setPaymentPanNo(Utility.getStringValue(customerAddressObject, "payment_pan_no"));
                            customerAddress.setPaymentPhone(Utility.getStringValue(customerAddressObject, "payment_phone"));
                            customerAddress.setPaymentAddress(Utility.getStringValue(customerAddressObject, "payment_address"));
                            customerAddress.setPaymentPostalCode(Utility.getStringValue(customerAddressObject, "payment_postal_code"));
                            customerAddress.setPaymentCity(Utility.getStringValue(customerAddressObject, "payment_city"));
                            customerAddress.setPaymentState(Utility.getStringValue(customerAddressObject, "payment_state"));
                            customerAddress.setPaymentCountry(Utility.getStringValue(customerAddressObject, "payment_country"));
                            customerAddress.setIsPaymentShippingSame(Utility.getStringValue(customerAddressObject, "is_payment_shipping_same"));
                            customerAddress.setShippingFirstName(Utility.getStringValue(customerAddressObject, "shipping_first_name"));
                            customerAddress.setShippingLastName(Utility.getStringValue(customerAddressObject, "shipping_last_name"));
                            customerAddress.setShippingPhone(Utility.getStringValue(customerAddressObject, "shipping_phone"));
                            customerAddress.setShippingAddress(Utility.getStringValue(customerAddressObject, "shipping_address"));
                            customerAddress.setShippingPostalCode(Utility.getStringValue(customerAddressObject, "shipping_postal_code"));
                            customerAddress.setShippingCity(Utility.getStringValue(customerAddressObject, "shipping_city"));
                            customerAddress.setShippingState(Utility.getStringValue(customerAddressObject, "shipping_state"));
                            customerAddress.setShippingCountry(Utility.getStringValue(customerAddressObject, "shipping_country"));
                            customerAddress.setShippingAddressTypeName(Utility.getStringValue(customerAddressObject, "shipping_address_type_name"));
                            customerAddress.setShippingEmail(Utility.getStringValue(customerAddressObject, "shipping_email"));
                            customerAddress.setLatitude(Utility.getStringValue(customerAddressObject, "latitude"));
                            customerAddress.setLongitude(Utility.getStringValue(customerAddressObject, "longitude"));
                            customerAddress.setIsDefault(Utility.getStringValue(customerAddressObject, "is_default"));
                            customerAddress.setStatus(Utility.getStringValue(customerAddressObject, "created"));
                            customerAddress.setStatus(Utility.getStringValue(customerAddressObject, "modified"));
                            customerAddress.setStatus(Utility.getStringValue(customerAddressObject, "status"));
                            customerAddress.setPaymentPhoneISDCode(Utility.getStringValue(customerAddressObject, "payment_phone_isd_code"));
                            customerAddress.setPaymentPhoneISO2(Utility.getStringValue(customerAddressObject, "payment_phone_iso2"));
                            customerAddress.setPaymentOtherPhone(Utility.getStringValue(customerAddressObject, "payment_other_phone"));
                            customerAddress.setPaymentAddress2(Utility.getStringValue(customerAddressObject, "payment_address_2"));
                            customerAddress.setPaymentCityId(Utility.getIdStringValue(customerAddressObject, "payment_city_id"));
                            customerAddress.setPaymentStateId(Utility.getIdStringValue(customerAddressObject, "payment_state_id"));
                            customerAddress.setPaymentCountryId(Utility.getIdStringValue(customerAddressObject, "payment_country_id"));
                            customerAddress.setShippingCompanyName(Utility.getStringValue(customerAddressObject, "shipping_company_name"));
                            customerAddress.setShippingGSTIn(Utility.getStringValue(customerAddressObject, "shipping_gstin"));
                            customerAddress.setShippingPhoneISDCode(Utility.getStringValue(customerAddressObject, "shipping_phone_isd_code"));
                            customerAddress.setShippingPhoneISO2(Utility.getStringValue(customerAddressObject, "shipping_phone_iso2"));
                            customerAddress.setShippingPhoneISO2(Utility.getStringValue(customerAddressObject, "shipping_phone_iso2"));
                            customerAddress.setShippingOtherPhone(Utility.getStringValue(customerAddressObject, "shipping_other_phone"));
                            customerAddress.setShippingAddress2(Utility.getStringValue(customerAddressObject, "shipping_address_2"));
                            customerAddress.setShippingAddress2(Utility.getStringValue(customerAddressObject, "shipping_address_2"));
                            customerAddress.setShippingCityId(Utility.getIdStringValue(customerAddressObject, "shipping_city_id"));
                            customerAddress.setShippingStateId(Utility.getIdStringValue(customerAddressObject, "shipping_state_id"));
                            customerAddress.setShippingCountryId(Utility.getIdStringValue(customerAddressObject, "shipping_country_id"));
                            customerAddress.setShippingAddressTypeId(Utility.getIdStringValue(customerAddressObject, "shipping_address_type_id"));
                        }

                        // The analytics user id is set before the sign-up events, so those events
                        // are attached to the new customer.
                        mFirebaseAnalytics.setUserId(customerId);
                        logFirebaseEvent(name, customerId, email);

                        // The success message is read from the same reply and shown before the
                        // next screen opens.
                        String successMsg = responseJson.getString("message");
                        toastManager.showSuccessMessage(successMsg);

                        // With an address, the address screen opens with the serialized address,
                        // its coordinates and the typed email and password. With isFrom
                        // "update_register_address", the customer can confirm the location there.
                        if (customerAddress != null) {
                            // Only the exact string "1", ignoring case, counts as the default
                            // address. Any other value gives false.
                            boolean isDefault = customerAddress.getIsDefault().equalsIgnoreCase("1");
                            Gson gson = new Gson();
                            Intent intent = new Intent(mContext, UpdateAddressLocationActivity.class);
                            intent.putExtra("isDefault", isDefault);
                            intent.putExtra("isFrom", "update_register_address");
                            intent.putExtra("product_list", "");
                            intent.putExtra("customer_addresses", gson.toJson(customerAddress));
                            intent.putExtra("current_latitude", customerAddress.getLatitude());
                            intent.putExtra("current_longitude", customerAddress.getLongitude());
                            intent.putExtra("customer_email", inputEmail.getText().toString().trim());
                            intent.putExtra("customer_password", inputPassword.getText().toString().trim());
                            // The place label falls back from city to state to country. For
                            // example, a blank city with state "S" gives "S", and a blank city and
                            // state give the trimmed country name.
                            String placeName = "";
                            if (customerAddress.getShippingCity().isBlank()) {
                                if (customerAddress.getShippingState().isBlank()) {
                                    placeName = customerAddress.getShippingCountry().trim();
                                } else {
                                    placeName = customerAddress.getShippingState().trim();
                                }
                            } else {
                                placeName = customerAddress.getShippingCity().trim();
                            }
                            intent.putExtra("placeName", placeName);
                            // finish is called before startActivity so this form is removed from
                            // the back stack and backing out of the address screen does not return
                            // to it.
                            finish();
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                        } else {
                            // Without an address, stores that require approval before login just
                            // close this screen. Other stores log in straight away with the same
                            // email and password. If no template settings are stored, neither
                            // branch runs and the screen stays open.
                            TemplateSettingInfo templateModel = session.getObject("template_setting_info", TemplateSettingInfo.class);
                            if (templateModel != null) {
                                if (templateModel.isCustomerLoginAfterApproval()) {
                                    finish();
                                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                                } else {
                                    login(email.trim(), inputPassword.getText().toString().trim());
                                }
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // JSON errors in the success reply are shown as a warning toast. Changes made
                    // to the session before the failing key stay in place.
                    toastManager.showWarningMessage("Json error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures show the error message and hide the dialog. The form
                // is left as filled.
                toastManager.showErrorMessage(error.getMessage());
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

            @Override
            public byte[] getBody() {
                JSONObject requestBody = new JSONObject();
                try {
                    // The body starts from the default object and adds the form fields. The place
                    // fields are sent both as ids and as names, so a typed state or city goes out
                    // as id "0" plus its text.
                    requestBody = AppConfig.getDefaultJSONObject(RegisterActivity.this.mContext);
                    requestBody.put("first_name", inputFname.getText().toString().trim());
                    requestBody.put("last_name", inputLname.getText().toString().trim());
                    requestBody.put("company_name", inputCompanyName.getText().toString().trim());
                    requestBody.put("gstin", inputGSTIN.getText().toString().trim());
                    requestBody.put("email", inputEmail.getText().toString().trim());
                    requestBody.put("password", inputPassword.getText().toString().trim());
                    requestBody.put("phone", inputMobile.getText().toString().trim());
                    requestBody.put("gender", inputGender.getText().toString().trim());
                    requestBody.put("address", inputAddress.getText().toString().trim());
                    requestBody.put("country_id", shippingCountryId);
                    requestBody.put("state_id", shippingStateId);
                    requestBody.put("state_name", inputState.getText().toString().trim());
                    requestBody.put("country_name", inputCountry.getText().toString().trim());
                    requestBody.put("city_name", inputCity.getText().toString().trim());
                    requestBody.put("city_id", shippingCityId);
                    requestBody.put("zip", inputPostalCode.getText().toString().trim());
                    requestBody.put("agree", "1");
                    // The radio choice is sent as the string "1" or "0".
                    if (rbWholesaler.isChecked()) {
                        requestBody.put("is_wholesaler", "1");
                    } else {
                        requestBody.put("is_wholesaler", "0");
                    }
                    String requestBodyParams = requestBody.toString();
                    Log.d(TAG, urlJsonObj);
                    // Only the URL is logged here, not the body that carries the password.
                    return requestBodyParams.getBytes("utf-8");
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }

        };

        // The timeout is 20000 ms per attempt, with Volley's default retry count and backoff
        // multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Caching is off, as with every POST in this class.
        strReq.setShouldCache(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Logs the analytics sign-up event with method "Android". If AppController has an app-events
     * logger, it also logs a completed-registration event carrying the customer's name and id.
     */
    private void logFirebaseEvent(String name, String id, String email) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, "Android");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);

        // The static logger may be null, so the second event is sent only when it has been set up.
        if (AppController.appEventsLogger != null) {
            Bundle appEventParams = new Bundle();
            appEventParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT, name);
            appEventParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id);
            AppController.appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, appEventParams);
        }

    }

    /**
     * Logs in with the just-registered email and password through NetworkClass, with a fresh
     * progress dialog. A reply that is non-blank and not "{}" is treated as success: the session,
     * local users table and analytics are updated, and the main screen opens in place of this one.
     * Any other reply closes this screen and shows the message.
     */
    private void login(String email, String pass) {
        try {

            JSONObject jsonParams = new JSONObject();
            jsonParams = AppConfig.getDefaultJSONObject(RegisterActivity.this);
            jsonParams.put("email", email);
            jsonParams.put("password", pass);
            // The app token goes in the body here as app_token, in addition to the fields from
            // getDefaultJSONObject.
            jsonParams.put("app_token", StoreConfig.getAppToken());

            NetworkClass.createRequest(new ProgressDialog(RegisterActivity.this), RegisterActivity.this, AppConfig.LOGIN_URL, jsonParams, (result, msg) -> {
                try {
                    if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                        JSONObject responseJson = new JSONObject(result);
                        // The account-manager fields are reset so the session describes a plain
                        // customer login, not a manager acting for one.
                        session.setAccountManager(false);
                        session.setLoggedInAsAccountManager(false);
                        session.setManagerId("");
                        session.setManagerName("");
                        session.setManagerEmail("");
                        // The login reply has customer and order at its top level, unlike the
                        // register reply, which nests them under response.data.
                        JSONObject customer = responseJson.getJSONObject("customer");
                        String customerId = customer.getString("customer_id");
                        String name = customer.getString("first_name") + " " + customer.getString("last_name");
                        String customerEmail = customer.getString("email");
                        session.setAppMobileToken(customer.getString("mobile_token"));
                        JSONObject orderObject = responseJson.getJSONObject("order");
                        session.setCartOrderId(orderObject.getString("id"));
                        // The login step also stores store_address_id, which the register reply
                        // handling does not read.
                        session.setStoreAddressId(customer.getString("store_address_id"));
                        // Inserting row in users table
                        db.addUser(customerId, name, customerEmail);
                        session.setLogin(true);
                        mFirebaseAnalytics.setUserId(customerId);
                        // The no-argument overload logs a login event. The register path has
                        // already logged the sign-up event.
                        logFirebaseEvent();
                        toastManager.showSuccessMessage(msg);
                        // This screen finishes before MainActivity starts, so back from the main
                        // screen does not return to the form.
                        finish();
                        startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                    } else {
                        // A blank or "{}" result closes the registration screen and shows the
                        // message from the callback as an error toast.
                        finish();
                        toastManager.showErrorMessage(msg);
                    }
                } catch (Exception e) {
                    // Parse failures inside the callback are rethrown unchecked instead of being
                    // shown to the user.
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Logs only the analytics login event with method "Android", with no app-events counterpart.
     */
    private void logFirebaseEvent() {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, "Android");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

}
