/*
 * Runs an enquiry form that collects a customer's contact details, a country, state and city, and
 * a message, and posts them to the store. When the screen is created it loads every shipping
 * country with its states in one request. Picking a country fills stateList from that country's
 * child list and resets the state and city. Picking a state fetches that state's cities into
 * cityList. The picks share the shipping id fields and the isUAESelected flag, so a country must
 * be picked before a state, and a state before a city. The network listener set in onResume
 * refills the name, mobile and email fields from the customer profile each time it reports a
 * connection.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static com.almebex.shopaccinostorelib.app.AppController.session;
import static com.almebex.shopaccinostorelib.app.AppController.toastManager;
import static com.almebex.shopaccinostorelib.utils.Utility.getJSONArray;
import static com.almebex.shopaccinostorelib.utils.Utility.getStringValue;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityEnquiryFormBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.StoreInfo;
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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.almebex.shopaccinostorelib.activity.MainActivity;

/**
 * Screen for the enquiry form. State, city and postcode switch between picker mode and free
 * typing, depending on whether the store returned a list for them.
 */
public class EnquiryFormActivity extends AppCompatActivity {

    private Context mContext;
    private ActivityEnquiryFormBinding activityEnquiryFormBinding;

    /**
     * Stays null until the first onResume creates and registers the receiver.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Built once in onCreate. The network listener shows it when connectivity is lost and
     * dismisses it when connectivity returns.
     */
    private DialogPlus noNetworkDialog;

    private SearchableListDialogHandler searchableListDialogHandler;
    private OnBackPressedHandler onBackPressedHandler;

    /**
     * customerEmail comes from the local user record. getCustomerData writes it into the email
     * field instead of taking an email from the profile response.
     */
    private String customerId, customerEmail;
    /**
     * Default request body built in onCreate and sent unchanged with every profile request.
     */
    private JSONObject jsonObject;

    /**
     * Holds every shipping country. Each country's states are stored as its child list, and those
     * states have empty child lists of their own.
     */
    private final ArrayList<Masters> countryList = new ArrayList<>();
    /**
     * Holds the states of the currently picked country. It is refilled on each country pick, and
     * the state picker indexes into it.
     */
    private final ArrayList<Masters> stateList = new ArrayList<>();
    /**
     * Holds the cities of the currently picked state. It is emptied when a country is picked and
     * refilled by getShippingCities.
     */
    private final ArrayList<Masters> cityList = new ArrayList<>();

    /**
     * True while the picked country's name equals "United Arab Emirates", ignoring case. While it
     * is true, the city and postcode fields are hidden and filled in automatically.
     */
    private boolean isUAESelected = false;

    private String addressTypeId = "0";
    /**
     * "0" means nothing was picked from a list, for example when the state or city was typed by
     * hand. addEnquiry sends these ids exactly as they stand.
     */
    private String shippingCountryId = "0", shippingStateId = "0", shippingCityId = "0";
    private String billingCountryId = "0", billingStateId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityEnquiryFormBinding = ActivityEnquiryFormBinding.inflate(getLayoutInflater());
        setContentView(activityEnquiryFormBinding.getRoot());

        mContext = this;
        noNetworkDialog = Utility.noInternetDialog(this);

        EdgeScreenUtil.adjustForEdgeScreens(this, activityEnquiryFormBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // setPadding takes pixels, so with gesture navigation the form gets 50 px of bottom
            // space and no other padding.
            activityEnquiryFormBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        activityEnquiryFormBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityEnquiryFormBinding.toolbar);
        // The action bar cannot be null here, because setSupportActionBar was called just above
        // with the binding's toolbar.
        getSupportActionBar().setTitle("Enquiry Form");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The dispatcher is built with a fallback runnable that asks MainActivity to show its
        // enquiry button again. The handler receives both the dispatcher and this activity.
        onBackPressedHandler = new OnBackPressedHandler(new OnBackPressedDispatcher(() -> MainActivity.showEnquiryButton(true)), this, this);

        searchableListDialogHandler = new SearchableListDialogHandler(this, getSupportFragmentManager());

        jsonObject = AppConfig.getDefaultJSONObject(this);

        // Reads the stored user record. Only customerEmail is used later, to prefill the email
        // field.
        HashMap<String, String> user = AppController.db.getUserDetails();
        customerId = user.get("customerId");
        customerEmail = user.get("customerEmail");

        // The request is started before the listeners are wired. Until its callback fills
        // countryList, the country picker shows an empty list. The state picker stays locked until
        // some country text exists.
        getCountryStates();

        clickListeners();

        setSelection();


    }


    /**
     * Every picker and the submit button use SafeClickListener. The state and city listeners
     * enforce the pick order country, then state, then city.
     */
    private void clickListeners() {

        activityEnquiryFormBinding.inputTitle.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showTitleSpinner();
            }
        });

        activityEnquiryFormBinding.inputCity.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A blank state blocks the city picker. If a state is set but cityList is empty, a
                // tap does nothing here, because getShippingCities has then made the field
                // editable for typing.
                if (activityEnquiryFormBinding.inputState.getText().toString().trim().isBlank()) {
                    toastManager.showInfoMessage("Please select state first");
                } else if (!cityList.isEmpty()) {
                    showCitySpinner();
                }
            }
        });

        activityEnquiryFormBinding.inputState.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The state picker opens only after a country is set and only if that country has
                // states. If it has none, the field was made typeable when the country was picked.
                if (activityEnquiryFormBinding.inputCountry.getText().toString().trim().isBlank()) {
                    toastManager.showInfoMessage("Please select country first");
                } else if (!stateList.isEmpty()) {
                    showStateSpinner("Select State", stateList, true);
                }
            }
        });

        activityEnquiryFormBinding.inputCountry.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showCountrySpinner("Select Country", countryList, true);
            }
        });

        activityEnquiryFormBinding.btnSubmit.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                submitForm();
            }
        });


    }


    /**
     * Checks the twelve fields top to bottom and stops at the first empty one. That field gets the
     * error and focus, and nothing is sent. addEnquiry runs only when all twelve pass.
     */
    private void submitForm() {
        if (!validateField(activityEnquiryFormBinding.inputTitle, 1)) {
            // validateField has already set an error on this field; the text set here replaces it.
            // The same applies to every check below.
            activityEnquiryFormBinding.inputTitle.setError("Please select title");
            return;
        }

        if (!validateField(activityEnquiryFormBinding.inputFname, 2)) {
            activityEnquiryFormBinding.inputFname.setError("Please enter first name");
            return;
        }

        if (!validateField(activityEnquiryFormBinding.inputLname, 3)) {
            activityEnquiryFormBinding.inputLname.setError("Please enter last name");
            return;
        }

        if (!validateField(activityEnquiryFormBinding.inputEmail, 4)) {
            activityEnquiryFormBinding.inputEmail.setError(getString(R.string.err_msg_email));
            return;
        }

        if (!validateField(activityEnquiryFormBinding.inputMobile, 5)) {
            activityEnquiryFormBinding.inputMobile.setError(getString(R.string.err_msg_mobile));
            return;
        }

        if (!validateField(activityEnquiryFormBinding.inputCompany, 6)) {
            activityEnquiryFormBinding.inputCompany.setError(getString(R.string.err_msg_company));
            return;
        }

        if (!validateField(activityEnquiryFormBinding.inputAddress, 7)) {
            activityEnquiryFormBinding.inputAddress.setError(getString(R.string.err_msg_address));
            return;
        }

        // Country, state and city count as filled by their text alone. A typed state or city
        // passes even though its id stays "0".
        if (!validateField(activityEnquiryFormBinding.inputCountry, 8)) {
            activityEnquiryFormBinding.inputCountry.setError(getString(R.string.err_msg_country));
            return;
        }

        if (!validateField(activityEnquiryFormBinding.inputState, 9)) {
            activityEnquiryFormBinding.inputState.setError(getString(R.string.err_msg_state));
            return;
        }

        // While the picked country is the UAE, the city field is hidden, but the state pick or the
        // cities callback has already written text into it, so this check can pass.
        if (!validateField(activityEnquiryFormBinding.inputCity, 10)) {
            activityEnquiryFormBinding.inputCity.setError(getString(R.string.err_msg_city));
            return;
        }

        // While the UAE is picked, the hidden postcode holds the placeholder written in
        // showCountrySpinner, so this check passes.
        if (!validateField(activityEnquiryFormBinding.inputPostcode, 11)) {
            activityEnquiryFormBinding.inputPostcode.setError(getString(R.string.err_msg_postcode));
            return;
        }

        if (!validateField(activityEnquiryFormBinding.inputMessage, 12)) {
            activityEnquiryFormBinding.inputMessage.setError(getString(R.string.error_message_required));
            return;
        }

        addEnquiry();
    }

    /**
     * Sends the twelve checked fields, with the ids of the picked country, state and city, to the
     * store, which keeps the enquiry. On success the store's message shows and the form closes;
     * on failure the message shows and the form stays as typed.
     */
    private void addEnquiry() {
        JSONObject params = AppConfig.getDefaultJSONObject(this);
        try {
            params.put("title", activityEnquiryFormBinding.inputTitle.getText().toString().trim());
            params.put("first_name", activityEnquiryFormBinding.inputFname.getText().toString().trim());
            params.put("last_name", activityEnquiryFormBinding.inputLname.getText().toString().trim());
            params.put("email", activityEnquiryFormBinding.inputEmail.getText().toString().trim());
            params.put("phone", activityEnquiryFormBinding.inputMobile.getText().toString().trim());
            params.put("company_name", activityEnquiryFormBinding.inputCompany.getText().toString().trim());
            params.put("address", activityEnquiryFormBinding.inputAddress.getText().toString().trim());
            // Each name is sent beside its id. When a state or city was typed by hand, the name
            // carries the value and the id is "0".
            params.put("country_id", shippingCountryId);
            params.put("country_name", activityEnquiryFormBinding.inputCountry.getText().toString().trim());
            params.put("state_id", shippingStateId);
            params.put("state_name", activityEnquiryFormBinding.inputState.getText().toString().trim());
            params.put("city_id", shippingCityId);
            params.put("city_name", activityEnquiryFormBinding.inputCity.getText().toString().trim());
            params.put("zip", activityEnquiryFormBinding.inputPostcode.getText().toString().trim());
            params.put("message", activityEnquiryFormBinding.inputMessage.getText().toString().trim());
        } catch (JSONException e) {
            // A put failure is not expected for plain string values. If one happens, it is wrapped
            // and rethrown on the main thread.
            throw new RuntimeException(e);
        }
        NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.ADD_ENQUIRY, params, (response, message) -> {
            // A non-blank response is treated as success. The success path closes the screen; the
            // error path leaves every typed field in place.
            if (!response.isBlank()) {
                toastManager.showSuccessMessage(message);
                finish();
            } else {
                toastManager.showErrorMessage(message);
            }
        });
    }

    /**
     * Text is trimmed first, so a field holding only spaces counts as empty. Index 1 to 11 picks a
     * field-specific message, and 12 or any other index falls to the generic required message. An
     * empty field also takes focus; a filled field has its error cleared and returns true.
     */
    private boolean validateField(TextInputEditText textInputEditText, int index) {
        if (textInputEditText.getText().toString().trim().isEmpty()) {
            switch (index) {
                case 1:
                    textInputEditText.setError(getString(R.string.err_msg_title));
                    break;

                case 2:
                    textInputEditText.setError(getString(R.string.err_msg_fname));
                    break;

                case 3:
                    textInputEditText.setError(getString(R.string.err_msg_lname));
                    break;

                case 4:
                    textInputEditText.setError(getString(R.string.err_msg_email));
                    break;

                case 5:
                    textInputEditText.setError(getString(R.string.err_msg_mobile));
                    break;

                case 6:
                    textInputEditText.setError(getString(R.string.err_msg_company));
                    break;

                case 7:
                    textInputEditText.setError(getString(R.string.err_msg_address));
                    break;

                case 8:
                    textInputEditText.setError(getString(R.string.err_msg_country));
                    break;

                case 9:
                    textInputEditText.setError(getString(R.string.err_msg_state));
                    break;

                case 10:
                    textInputEditText.setError(getString(R.string.err_msg_city));
                    break;

                case 11:
                    textInputEditText.setError(getString(R.string.err_msg_postcode));
                    break;

                default:
                    textInputEditText.setError(getString(R.string.error_message_required));
                    break;
            }

            // This focuses the first empty field and, if focus was taken, keeps the soft keyboard
            // open so the user can fill it straight away.
            requestFocus(textInputEditText);
            return false;
        } else {
            textInputEditText.setError(null);
        }
        return true;
    }

    /**
     * Loads all countries and their states in one response. Cities are fetched later, per state,
     * by getShippingCities.
     */
    private void getCountryStates() {
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(this);
        try {
            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.GET_COUNTRY_STATES, jsonObject, (response, errorMessage) -> {
                try {
                    // A blank body and a literal "{}" are both treated as failure and shown as an
                    // error. In that case the three lists keep whatever they held.
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        // All three lists are cleared before parsing so that a repeated load
                        // cannot duplicate entries. This also empties the state and city lists of
                        // any earlier pick.
                        countryList.clear();
                        stateList.clear();
                        cityList.clear();

                        JSONObject responseObject = new JSONObject(response);
                        // Unlike the helper used for states, JSONObject.getJSONArray throws if
                        // "shipping_countries" is missing. The throw reaches the catch below and
                        // is rethrown.
                        JSONArray jsonArray = responseObject.getJSONArray("shipping_countries");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); ++i) {
                                JSONObject countryObject = jsonArray.getJSONObject(i);

                                Masters country = new Masters();
                                country.setId(getStringValue(countryObject, "id"));
                                country.setName(getStringValue(countryObject, "name"));

                                // This local list shadows the stateList field. Each country gets a
                                // fresh list of its own states, which becomes its child list.
                                // showCountrySpinner later copies it into the field.
                                ArrayList<Masters> stateList = new ArrayList<>();
                                JSONArray stateArray = getJSONArray(countryObject, "shipping_states");
                                if (stateArray.length() > 0) {
                                    for (int j = 0; j < stateArray.length(); ++j) {
                                        JSONObject stateObject = stateArray.getJSONObject(j);

                                        Masters state = new Masters();
                                        state.setId(getStringValue(stateObject, "id"));
                                        state.setName(getStringValue(stateObject, "name"));
                                        // States get an empty child list; their cities are not
                                        // part of this response.
                                        state.setChildList(new ArrayList<>());

                                        stateList.add(state);
                                    }
                                }

                                country.setChildList(stateList);

                                countryList.add(country);
                            }
                        }
                    } else {
                        toastManager.showErrorMessage(errorMessage);
                    }
                } catch (JSONException e) {
                    // A malformed response is rethrown unchecked from inside the callback.
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            // Catches only exceptions raised while starting the request, not those raised later
            // inside the callback.
            e.printStackTrace();
        }
    }

    /**
     * Asks for the cities of the picked state. It sends the country id and state id together with
     * the state name as shown in the field. Its callback decides whether the city field is a
     * picker or free text, and for the UAE it fills the city itself.
     */
    private void getShippingCities() {
        JSONObject params = AppConfig.getDefaultJSONObject(this);
        try {
            params.put("shipping_country_id", shippingCountryId);
            params.put("shipping_state_id", shippingStateId);
            params.put("shipping_state_name", activityEnquiryFormBinding.inputState.getText().toString().trim());

            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.GET_SHIPPING_CITIES, params, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String response, String errorMessage) {
                    try {
                        // Same empty-response rule as the country load. On a blank or "{}" body,
                        // cityList and the city field are left unchanged, and only the error is
                        // shown.
                        if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                            cityList.clear();

                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = getJSONArray(jsonObject, "shipping_cities");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); ++i) {
                                    JSONObject cityObject = jsonArray.getJSONObject(i);

                                    Masters city = new Masters();
                                    city.setId(getStringValue(cityObject, "id"));
                                    // City names are read from "city_name", not "name" as for
                                    // countries and states.
                                    city.setName(getStringValue(cityObject, "city_name"));

                                    cityList.add(city);
                                }
                            }

                            // With cities, the field shows a down arrow and cannot take focus, so
                            // a tap opens the picker instead of the keyboard. With no cities, it
                            // becomes a normal text field that capitalises words, and
                            // shippingCityId stays "0".
                            if (!cityList.isEmpty()) {
                                activityEnquiryFormBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                                activityEnquiryFormBinding.inputCity.setFocusable(false);
                                activityEnquiryFormBinding.inputCity.setFocusableInTouchMode(false);
                            } else {
                                activityEnquiryFormBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                activityEnquiryFormBinding.inputCity.setFocusable(true);
                                activityEnquiryFormBinding.inputCity.setFocusableInTouchMode(true);
                                activityEnquiryFormBinding.inputCity.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                            }

                            // For the UAE the city field is hidden, so it is filled here. Example:
                            // a state with cities [A, B] gives city A and A's id; a state with no
                            // cities gives the state's own name and id "0".
                            if (isUAESelected) {
                                if (!cityList.isEmpty()) {
                                    shippingCityId = cityList.get(0).getId();
                                    activityEnquiryFormBinding.inputCity.setText(cityList.get(0).getName());
                                } else {
                                    shippingCityId = "0";
                                    activityEnquiryFormBinding.inputCity.setText(activityEnquiryFormBinding.inputState.getText().toString());
                                }
                            }
                        } else {
                            toastManager.showErrorMessage(errorMessage);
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
     * The title list comes from setTitleList in the handler. Only the chosen text is kept; no id
     * goes with it.
     */
    private void showTitleSpinner() {
        searchableListDialogHandler.setTitleList();
        searchableListDialogHandler.showSearchableListDialog("Select Title", new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String item, SearchableListBottomSheet bottomSheet) {
                activityEnquiryFormBinding.inputTitle.setText(item);

            }

            @Override
            public void onItemSelected(int position, String item, SearchableListBottomSheet bottomSheet, ArrayList<NewProduct> cartProductList) {

            }
        });
    }

    /**
     * The list and flag parameters are passed in by the caller. The listener indexes countries by
     * the picked position, so the picker must show that list in the same order.
     */
    private void showCountrySpinner(String title, ArrayList<Masters> countries, boolean country) {

        searchableListDialogHandler.setList(countries);
        searchableListDialogHandler.showSearchableListDialog(title, new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String item, SearchableListBottomSheet bottomSheet) {

                activityEnquiryFormBinding.inputCountry.setText(countries.get(position).getName());

                // A new country makes any earlier state and city invalid. Their ids go back to
                // "0", their text is cleared, and cityList is emptied before the new states are
                // loaded.
                shippingCountryId = countries.get(position).getId();
                shippingStateId = "0";
                activityEnquiryFormBinding.inputState.setText("");
                shippingCityId = "0";
                activityEnquiryFormBinding.inputCity.setText("");

                cityList.clear();
                stateList.clear();
                // Copies the picked country's states into the field, so the state listener and
                // showStateSpinner see the same list.
                stateList.addAll(countries.get(position).getChildList());

                Gson gson = new Gson();

                // When the country has states, state and city both become pickers.
                // getShippingCities may later turn the city back into free text. Without states,
                // both fields become typeable, because there is nothing to fetch cities for.
                if (!stateList.isEmpty()) {
                    activityEnquiryFormBinding.inputState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                    activityEnquiryFormBinding.inputState.setFocusable(false);
                    activityEnquiryFormBinding.inputState.setFocusableInTouchMode(false);

                    activityEnquiryFormBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                    activityEnquiryFormBinding.inputCity.setFocusable(false);
                    activityEnquiryFormBinding.inputCity.setFocusableInTouchMode(false);
                } else {
                    activityEnquiryFormBinding.inputState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    activityEnquiryFormBinding.inputState.setFocusable(true);
                    activityEnquiryFormBinding.inputState.setFocusableInTouchMode(true);
                    activityEnquiryFormBinding.inputState.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

                    activityEnquiryFormBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    activityEnquiryFormBinding.inputCity.setFocusable(true);
                    activityEnquiryFormBinding.inputCity.setFocusableInTouchMode(true);
                    activityEnquiryFormBinding.inputCity.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                }

                // The UAE is detected by name, ignoring case, and the same name test appears again
                // in showStateSpinner.
                if (countries.get(position).getName().equalsIgnoreCase("United Arab Emirates")) {
                    isUAESelected = true;

                    activityEnquiryFormBinding.inputCity.setVisibility(View.GONE);
                    activityEnquiryFormBinding.inputPostcode.setVisibility(View.GONE);
                    // Postcode is still checked by submitForm even while hidden, so a non-empty
                    // placeholder is written here to let validation pass. Switching to another
                    // country makes the field visible again and clears this value.
                    activityEnquiryFormBinding.inputPostcode.setText("000000");
                } else {
                    // The postcode is cleared only when leaving the UAE. Text typed for one
                    // non-UAE country therefore survives a switch to another non-UAE country.
                    if (isUAESelected) {
                        activityEnquiryFormBinding.inputPostcode.setText("");
                    }
                    isUAESelected = false;

                    activityEnquiryFormBinding.inputCity.setVisibility(View.VISIBLE);
                    activityEnquiryFormBinding.inputPostcode.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onItemSelected(int position, String item, SearchableListBottomSheet bottomSheet, ArrayList<NewProduct> cartProductList) {

            }
        });
    }

    /**
     * The listener reads from the stateList field rather than the states parameter. The click
     * listener always passes stateList, so both point at one list and the position indexes match.
     */
    private void showStateSpinner(String title, ArrayList<Masters> states, boolean state) {

        searchableListDialogHandler.setList(states);
        searchableListDialogHandler.showSearchableListDialog(title, new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String item, SearchableListBottomSheet bottomSheet) {

                activityEnquiryFormBinding.inputState.setText(stateList.get(position).getName());

                // A new state makes any earlier city invalid, so its id and text are reset before
                // new cities are requested.
                shippingStateId = stateList.get(position).getId();
                shippingCityId = "0";
                activityEnquiryFormBinding.inputCity.setText("");

                getShippingCities();

                // Sets the city to the state name straight away for the UAE. When the cities
                // callback runs, its UAE branch writes the city again, either from the first city
                // or from the state name.
                if (activityEnquiryFormBinding.inputCountry.getText().toString().equalsIgnoreCase("United Arab Emirates")) {
                    activityEnquiryFormBinding.inputCity.setText(stateList.get(position).getName());
                }

            }

            @Override
            public void onItemSelected(int position, String item, SearchableListBottomSheet bottomSheet, ArrayList<NewProduct> cartProductList) {

            }
        });
    }

    /**
     * Opened only when cityList is non-empty, as the city click listener checks. A pick stores
     * both the name and the id, so addEnquiry sends a real city id.
     */
    private void showCitySpinner() {

        searchableListDialogHandler.setList(cityList);
        searchableListDialogHandler.showSearchableListDialog("Select City", new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String item, SearchableListBottomSheet bottomSheet) {

                activityEnquiryFormBinding.inputCity.setText(cityList.get(position).getName());

                shippingCityId = cityList.get(position).getId();

            }

            @Override
            public void onItemSelected(int position, String item, SearchableListBottomSheet bottomSheet, ArrayList<NewProduct> cartProductList) {

            }
        });
    }


    /**
     * Applies the same Utility call to each of the twelve form fields.
     */
    private void setSelection() {
        Utility.setSelection(activityEnquiryFormBinding.inputTitle);
        Utility.setSelection(activityEnquiryFormBinding.inputFname);
        Utility.setSelection(activityEnquiryFormBinding.inputLname);
        Utility.setSelection(activityEnquiryFormBinding.inputMobile);
        Utility.setSelection(activityEnquiryFormBinding.inputEmail);
        Utility.setSelection(activityEnquiryFormBinding.inputCompany);
        Utility.setSelection(activityEnquiryFormBinding.inputAddress);
        Utility.setSelection(activityEnquiryFormBinding.inputCountry);
        Utility.setSelection(activityEnquiryFormBinding.inputState);
        Utility.setSelection(activityEnquiryFormBinding.inputCity);
        Utility.setSelection(activityEnquiryFormBinding.inputPostcode);
        Utility.setSelection(activityEnquiryFormBinding.inputMessage);
    }


    /**
     * The keyboard mode is changed only when the view actually took focus.
     */
    private void requestFocus(View v) {
        if (v.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Every menu action except home opens another screen with a fade and leaves this form open
        // underneath.
        if (id == R.id.action_search) {
            Intent intent = new Intent(mContext, SearchActivityUpdated.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == R.id.action_cart) {
            Intent intent = new Intent(this, CartActivityUpdated.class);
            intent.putExtra("isBottomSheetOpened", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == R.id.action_wishlist) {

            // The wishlist opens only for a logged-in session; otherwise the login screen opens
            // instead.
            Intent intent = new Intent(this, NewLoginActivityUpdated.class);
            intent = session.isLoggedIn() ? new Intent(this, WishlistActivityUpdated.class) : intent;

            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        // The up arrow closes the form with the slide animations, without going through the
        // back-press handler.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        }
        if (id == R.id.action_scan_qr_code) {
            Intent intent = new Intent(this, QRScannerActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {

        getMenuInflater().inflate(R.menu.menu_home, menu);

        MenuItem menuItem = menu.findItem(R.id.action_cart);
        MenuItem wishlist = menu.findItem(R.id.action_wishlist);
        MenuItem qrCode = menu.findItem(R.id.action_scan_qr_code);

        MenuItem action_search = menu.findItem(R.id.action_search);
        // The cart item is shown only when the stored store info's ecommerce flag is "1", ignoring
        // case. The search item is always shown.
        menuItem.setVisible(session.getObject("store_info", StoreInfo.class).getIsEcommerce().equalsIgnoreCase("1"));
        action_search.setVisible(true);

        if (session.isQRCodeEnabled()) {
            qrCode.setVisible(true);
        } else {
            qrCode.setVisible(false);
        }

        // These casts need the cart and wishlist icons in menu_home to be layer drawables, which
        // the badge setters then update with the session's counts.
        LayerDrawable iconCart = (LayerDrawable) menuItem.getIcon();
        LayerDrawable iconWishlist = (LayerDrawable) wishlist.getIcon();

        AppConfig.setBadgeCount(this, iconCart, session.getCartCount());
        AppConfig.setWishlistBadgeCount(this, iconWishlist, session.getWishlistCount());

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onResume.
        unregisterReceiver(networkChangeReceiver);
    }

    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The receiver is created and registered on the first resume only. onDestroy unregisters
        // it.
        if (networkChangeReceiver == null) {
            networkChangeReceiver = new NetworkChangeReceiverUpdated();
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkChangeReceiver, intentFilter);
        }

        // On each reported connection, the offline dialog is dismissed, the update popup is
        // checked and the profile is fetched again. That fetch overwrites the name, mobile and
        // email fields even if the user has already typed in them.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();

                Utility.showUpdatePopUp(this);

                getCustomerData();
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    /**
     * Prefills first name, last name and mobile from the profile response, and fills the email
     * from the stored user record. It is not called from onCreate, only from the network listener
     * set in onResume.
     */
    private void getCustomerData() {
        try {
            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.GET_CUSTOMER_PROFILE, jsonObject, (response, errorMessage) -> {
                // The same blank or "{}" rule as the other requests applies; on failure only an
                // error is shown and the fields are left alone.
                if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject customerInfo = jsonObject.getJSONObject("customer_info");

                        // getString throws if a key is missing. The catch below then stops the
                        // prefill, and any fields set before the missing key keep their new text.
                        activityEnquiryFormBinding.inputFname.setText(customerInfo.getString("first_name"));
                        activityEnquiryFormBinding.inputLname.setText(customerInfo.getString("last_name"));
                        activityEnquiryFormBinding.inputMobile.setText(customerInfo.getString("phone"));
                        activityEnquiryFormBinding.inputEmail.setText(customerEmail);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    toastManager.showErrorMessage(errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
