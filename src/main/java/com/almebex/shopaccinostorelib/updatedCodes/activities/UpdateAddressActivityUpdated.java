/*
 * Edits one saved customer address: the form is filled from the server, the user changes the
 * shipping and billing fields, and saving posts every field back and closes the screen. Loading
 * runs from the network listener set in onResume, which calls getAddressDetails once a connection
 * is reported. When the session forbids payment-detail changes, getAddressDetails also fetches the
 * customer's default address and locks the billing block to that address's payment fields. The
 * country, state and city pickers share one SearchableListDialogHandler and chain downward:
 * countries with their states come from one lazy request, and cities from a second request for
 * each chosen shipping state. Picked ids are kept in string fields that start at "0", a state or
 * city with no list becomes a free-text field, and a pin returned by the map screen replaces the
 * loaded coordinates when saving.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityAddAddressBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.Address;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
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

public class UpdateAddressActivityUpdated extends AppCompatActivity {
    private ActivityAddAddressBinding activityAddAddressBinding;
    private Context mContext;

    //Arraylist
    private final ArrayList<Masters> addressTypeList = new ArrayList<>();
    /**
     * Shipping countries from getCountryStates, each carrying its states as a child list.
     * stateList and cityList hold the options for the shipping state and city pickers, and the two
     * bill lists do the same for the billing block. All six are final and are only cleared and
     * refilled, so the same list objects can be handed to the dialog handler each time.
     */
    private final ArrayList<Masters> countryList = new ArrayList<>();
    private final ArrayList<Masters> stateList = new ArrayList<>();
    private final ArrayList<Masters> cityList = new ArrayList<>();
    private final ArrayList<Masters> billcountryList = new ArrayList<>();
    private final ArrayList<Masters> billstateList = new ArrayList<>();

    //Id
    private String customerEmail, addressTypeId = "0", shippingCountryId = "0", shippingStateId = "0", shippingCityId = "0", billingCountryId = "0", billingStateId = "0";

    //variable
    private boolean isUAESelected = false;
    /**
     * Starts false and is forwarded to the map screen as an extra. The save reads checkDefault,
     * not this field.
     */
    private boolean isDefault = false;
    private Address customerAddress = null;
    private String isFrom = "";

    //objects
    private SearchableListDialogHandler searchableListDialogHandler;

    //For Map
    private static final int REQUEST_CODE_PLACES_API = 1002;


    private String product_list = "";
    private String addressId;
    /**
     * Coordinates loaded by getAddressDetails. They are sent back unchanged unless the map screen
     * returned a point.
     */
    private String longitude = "", latitude = "";
    private DialogPlus noNetworkDialog;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * isFromButtonClick is true only while a city tap is waiting for getShippingCities, so that
     * callback opens the city picker itself. isPinClicked switches the save to the map coordinates
     * once the map screen returns RESULT_OK.
     */
    private boolean isFromButtonClick = false, isFromButtonClick1 = false,isPinClicked = false;

    /**
     * Set only from a confirmed map screen result, and sent only then.
     */
    private String updatedLatitude = "",updatedLongitude = "";

    /**
     * Set by getDefaultBillingAddressInfo from the first address the server marks as default. It
     * is used only to fill and lock the billing block.
     */
    private Address defaultBillingShippingAddress = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAddAddressBinding = ActivityAddAddressBinding.inflate(getLayoutInflater());
        setContentView(activityAddAddressBinding.getRoot());
        // Built once here and shown or dismissed by the network listener from onResume.
        noNetworkDialog = Utility.noInternetDialog(this);
        // Sent as customer_address_id in both the load and the save, and compared with the default
        // address id. Without the extra it stays null, and JSONObject.put drops a key whose value
        // is null.
        if (getIntent().hasExtra("addressId")){
            addressId = getIntent().getStringExtra("addressId");
        }
        EdgeScreenUtil.adjustForEdgeScreens(this, activityAddAddressBinding.getRoot());
        //this immersive to hide bottom bar and status bar
        EdgeScreenUtil.enableImmersiveMode(this);

        // Check if navigation is gesture-based
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // Apply padding to avoid content being hidden behind the navigation bar
            activityAddAddressBinding.getRoot().setPadding(0,0,0,50);
        }
        if (getIntent().hasExtra("isFrom")) {
            isFrom = getIntent().getStringExtra("isFrom");
        }
        // Only forwarded to the map screen. The else branch keeps it non-null.
        if (getIntent().hasExtra("product_list")) {
            product_list = getIntent().getStringExtra("product_list");
        }else {
            product_list = "";
        }
        mContext = this;

        // The map-location link shows only when the stored template settings exist and allow
        // location access. With no stored settings it is hidden, and the saved point then stays
        // the loaded one.
        TemplateSettingInfo templateSettingInfo = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
        if (templateSettingInfo != null) {
            activityAddAddressBinding.tvUpdateYourMapLocation.setVisibility(templateSettingInfo.isLocationAccessible() ? View.VISIBLE : View.GONE);

        }else {
            activityAddAddressBinding.tvUpdateYourMapLocation.setVisibility(View.GONE);

        }

        if (getIntent().hasExtra("customerAddress")) {
            customerAddress = new Gson().fromJson(getIntent().getStringExtra("customerAddress"), Address.class);
        } else {
            customerAddress = null;
        }



        // The close icon acts as the home button, and onOptionsItemSelected finishes the screen
        // when it is tapped.
        activityAddAddressBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityAddAddressBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Edit Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);

//Back Press Callback
        new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        //set list in object to handle it at one place
        searchableListDialogHandler = new SearchableListDialogHandler(this,getSupportFragmentManager());

        // This screen sets coordinates only through the map link, so this button stays hidden.
        activityAddAddressBinding.btnSetLocation.setVisibility(View.GONE);
        // Read from the local user record and sent as customer_email on save.
        customerEmail = AppController.db.getUserDetails().get("customerEmail");
        // Only the visibility of the GSTIN block depends on the session flag.
        // updateCustomerAddress sends the field's text either way.
        if (AppController.session.isShowGstin()) {
            activityAddAddressBinding.clShippingCompanyGstIn.setVisibility(View.VISIBLE);
        } else {
            activityAddAddressBinding.clShippingCompanyGstIn.setVisibility(View.GONE);
        }


        activityAddAddressBinding.checkDefault.setOnCheckedChangeListener((buttonView, isChecked) -> activityAddAddressBinding.checkDefault.setChecked(isChecked));
        activityAddAddressBinding.checkDefault.setChecked(isDefault);

        // A checked box means billing equals shipping, so the billing block is hidden and skipped
        // by submitForm's checks. The listener also fires when getAddressDetails sets the box, so
        // the loaded flag decides the block's visibility.
        activityAddAddressBinding.checkBilling.setOnCheckedChangeListener((buttonView, isChecked) ->{
            if (isChecked) {
                activityAddAddressBinding.layoutBillingDetails.setVisibility(View.GONE);
            } else {
                activityAddAddressBinding.layoutBillingDetails.setVisibility(View.VISIBLE);
            }
        });


        // The listeners are attached before any data arrives. Picker taps therefore rely on the
        // lazy fetches in getCountryStates and getShippingCities, not on data loaded here.
        clickListeners();

        //convert lowercase to uppercase while typing
        activityAddAddressBinding.inputGstin.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // setText inside afterTextChanged runs this watcher again. On that second pass the text is
        // already uppercase, so the condition fails and the loop ends. The cursor is moved to the
        // end because setText resets the selection.
        activityAddAddressBinding.inputGstin.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {
                String originalString = editable.toString();
                if(!originalString.equals(originalString.toUpperCase())) {
                    String upperString = originalString.toUpperCase();
                    activityAddAddressBinding.inputGstin.setText(upperString);
                    activityAddAddressBinding.inputGstin.setSelection(activityAddAddressBinding.inputGstin.length());
                }
            }
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }
        });
        //allow only letters, digits and spaces in gstin
        InputFilter alphaNumericFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                boolean keepOriginal;
                // The filter sees only the inserted chunk in source, not the whole field. An empty
                // chunk, as in a deletion, passes through unchanged.
                if(source.equals("")){
                    return source;
                }
                else{
                    // The whole chunk must match, so one bad character rejects all of it. For
                    // example, a paste of "AB-12" inserts nothing, while "AB 12" goes in as typed.
                    String regexp = "[a-zA-Z 0-9]+";
                    keepOriginal = source.toString().matches(regexp);
                    if (keepOriginal)
                    {
                        return source;
                    }
                    else
                    {
                        return "";
                    }
                }
            }
        };

        // setFilters replaces the field's filter array, so any filter the field had before no
        // longer applies.
        activityAddAddressBinding.inputGstin.setFilters(new InputFilter[]{alphaNumericFilter});

    }

    /**
     * Wires every tap on the form. Each tap either opens a picker from lists already in memory or
     * starts the request that fills them, and the request callback opens the picker when it
     * returns.
     */
    private void clickListeners(){
        activityAddAddressBinding.tvUpdateYourMapLocation.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Opens the map screen for a result. onActivityResult keeps the returned point
                // only when the request code matches and the result is RESULT_OK.
                Intent intent = new Intent(mContext, UpdateAddressLocationActivity.class);
                intent.putExtra("isDefault", isDefault);
                intent.putExtra("isFrom", "update_address");
                intent.putExtra("product_list", product_list);
                // These are the coordinates loaded with the address, not any pin returned earlier.
                // A second visit to the map therefore starts from the loaded point.
                intent.putExtra("current_latitude", latitude);
                intent.putExtra("current_longitude", longitude);
                // The place name is the city if it is filled, otherwise the state, otherwise the
                // country. For example, with the city blank and the state filled, the state text
                // is sent, and with both blank the country text is sent.
                intent.putExtra("placeName",activityAddAddressBinding.inputCity.getText().toString().trim().isBlank() ? activityAddAddressBinding.inputState.getText().toString().trim().isBlank() ? activityAddAddressBinding.inputCountry.getText().toString().trim() : activityAddAddressBinding.inputState.getText().toString().trim() : activityAddAddressBinding.inputCity.getText().toString().trim());

                startActivityForResult(intent, REQUEST_CODE_PLACES_API);
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        });
        // addressTypeList is filled only by getCountryStates, so this picker has no entries until
        // a country field has been tapped once.
        activityAddAddressBinding.inputType.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                isFromButtonClick = false;
                isFromButtonClick1 = false;
                showAddressTypeSpinner();
            }
        });

        // The city picker needs a state first. A cached cityList is reused. Otherwise the cities
        // are fetched with isFromButtonClick set, so the callback opens the picker only if there
        // are cities.
        activityAddAddressBinding.inputCity.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (activityAddAddressBinding.inputState.getText().toString().trim().isBlank()) {
                    AppController.toastManager.showInfoMessage("Please select state first");
                } else {
                    if (!cityList.isEmpty()) {
                        showCitySpinner();
                    } else {
                        isFromButtonClick = true;
                        isFromButtonClick1 = false;
                        getShippingCities();
                    }
                }
            }
        });
        // States come from the countryList entry whose name equals the country text. countryList
        // is filled only by getCountryStates after a country tap. With that list empty, or no name
        // match, stateList stays empty and the tap does nothing.
        activityAddAddressBinding.inputState.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                isFromButtonClick = false;
                isFromButtonClick1 = false;
                if (activityAddAddressBinding.inputCountry.getText().toString().trim().isBlank()) {
                    AppController.toastManager.showInfoMessage("Please select country first");
                } else {
                    if (!countryList.isEmpty()) {
                        Masters countryObj = null;
                        for (int i = 0; i < countryList.size(); i++) {
                            if (countryList.get(i).getName().equals(activityAddAddressBinding.inputCountry.getText().toString().trim())) {
                                countryObj = countryList.get(i);
                                break;
                            }
                        }
                        stateList.clear();
                        if (countryObj != null)
                            stateList.addAll(countryObj.getChildList());

                        if (!stateList.isEmpty()) {
                            showStateSpinner("Select State", stateList, true);
                        }
                    }

                }
            }

        });

        // tappedCountryField tells getCountryStates which field's picker to open after loading.
        // The first tap always fetches. Later taps reuse the lists unless the last response was
        // blank, which forces a new request.
        activityAddAddressBinding.inputCountry.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                isFromButtonClick = false;
                isFromButtonClick1 = false;
                tappedCountryField = 0;
                if (isCountryAPICalled){
                    if (isCountryAPIResponseIsBlank){
                        getCountryStates();
                    }else {
                        if (!countryList.isEmpty()) {
                            showCountrySpinner("Select Country", countryList, true);
                        }
                    }
                }else {
                    getCountryStates();
                }
            }
        });
        // Same flow as the shipping state field, but it reads billcountryList and fills
        // billstateList. The billing lists come from the "countries" key of the same response.
        activityAddAddressBinding.inputState1.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                isFromButtonClick = false;
                isFromButtonClick1 = false;
                if (activityAddAddressBinding.inputCountry1.getText().toString().trim().isBlank()) {
                    AppController.toastManager.showInfoMessage("Please select country first");
                } else {
                    if (!billcountryList.isEmpty()) {
                        Masters countryObj = null;
                        for (int i = 0; i < billcountryList.size(); i++) {
                            if (billcountryList.get(i).getName().equals(activityAddAddressBinding.inputCountry1.getText().toString().trim())) {
                                countryObj = billcountryList.get(i);
                                break;
                            }
                        }

                        billstateList.clear();
                        if (countryObj != null)
                            billstateList.addAll(countryObj.getChildList());

                        if (!billstateList.isEmpty()) {
                            showStateSpinner("Select State", billstateList, false);
                        }
                    }
                }
            }
        });

        // Marks the billing field as the tap source before any fetch. The emptiness check reads
        // countryList while the picker shows billcountryList. Both lists are filled by the same
        // getCountryStates call.
        activityAddAddressBinding.inputCountry1.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                isFromButtonClick = false;
                isFromButtonClick1 = false;
                tappedCountryField = 1;
                if (isCountryAPICalled){
                    if (isCountryAPIResponseIsBlank){
                        getCountryStates();
                    }else {
                        if (!countryList.isEmpty()) {
                            showCountrySpinner("Select Country", billcountryList, false);
                        }
                    }
                }else {
                    getCountryStates();
                }
            }
        });

        // submitForm stops at the first empty required field. Only when every check passes does it
        // post the form through updateCustomerAddress.
        activityAddAddressBinding.btnSaveAddress.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                isFromButtonClick = false;
                submitForm();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than RESULT_OK, such as a back press on the map screen, leaves
        // isPinClicked and the earlier point unchanged.
        if (requestCode == REQUEST_CODE_PLACES_API && resultCode == RESULT_OK) {
            // Retrieve latitude and longitude from the intent result
            double updatedLat = data.getDoubleExtra("latitude", 0.0); // Default value if not provided
            double updatedLong = data.getDoubleExtra("longitude", 0.0);
            // The doubles become strings here because the request sends every coordinate as text,
            // like the loaded latitude and longitude.
            updatedLatitude = String.valueOf(updatedLat);
            updatedLongitude = String.valueOf(updatedLong);
            // From here on, saving sends these coordinates instead of the loaded ones.
            isPinClicked = true;
        }
    }

    /**
     * isCountryAPICalled is set on the first response of any kind. isCountryAPIResponseIsBlank
     * records a blank or "{}" reply, so the next country tap requests again instead of opening an
     * empty picker.
     */
    private boolean isCountryAPICalled = false;
    private boolean isCountryAPIResponseIsBlank = false;
    /**
     * Loads address types, shipping countries with their states, and billing countries with their
     * states in one request. The lists are rebuilt from scratch, and then the country picker for
     * the field in tappedCountryField is opened.
     */
    private void getCountryStates() {
        JSONObject params = AppConfig.getDefaultJSONObject(UpdateAddressActivityUpdated.this);
        try {
            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.GET_COUNTRY_STATES, params, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String result,String message)  {
                    try {
                        // Set before the result is checked, so a blank reply also counts as called
                        // and relies on the blank flag to trigger a retry.
                        isCountryAPICalled = true;
                        if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                            isCountryAPIResponseIsBlank = false;
                            // Every list is cleared before refilling, so a second fetch replaces
                            // the entries instead of adding to them. cityList is cleared too,
                            // which forces a new city fetch on the next city tap.
                            addressTypeList.clear();
                            countryList.clear();
                            stateList.clear();
                            cityList.clear();
                            billcountryList.clear();
                            billstateList.clear();
                            JSONObject response = new JSONObject(result);
                            // Address types carry their label under "value" rather than "name".
                            // This keeps them in the same id/name shape as the other pickers.
                            JSONArray jsonAddressTypeArray = Utility.getJSONArray(response, "shipping_address_types");
                            if (jsonAddressTypeArray.length() > 0) {
                                for (int i = 0; i < jsonAddressTypeArray.length(); i++) {
                                    JSONObject addressTypeObj = jsonAddressTypeArray.getJSONObject(i);
                                    Masters masters = new Masters();
                                    masters.setId(Utility.getStringValue(addressTypeObj, "id"));
                                    masters.setName(Utility.getStringValue(addressTypeObj, "value"));
                                    addressTypeList.add(masters);
                                }
                            }
                            // Shipping countries nest their states under "shipping_states". Each
                            // state gets an empty child list, because cities are fetched
                            // separately for each state.
                            JSONArray shippingCountryArray = Utility.getJSONArray(response, "shipping_countries");
                            if (shippingCountryArray.length() > 0) {
                                for (int i = 0; i < shippingCountryArray.length(); i++) {
                                    JSONObject countryObj = shippingCountryArray.getJSONObject(i);
                                    Masters masters = new Masters();
                                    masters.setId(Utility.getStringValue(countryObj, "id"));
                                    masters.setName(Utility.getStringValue(countryObj, "name"));
                                    ArrayList<Masters> stateArray = new ArrayList<>();
                                    JSONArray jsonStateArray = Utility.getJSONArray(countryObj, "shipping_states");
                                    if (jsonStateArray.length() > 0) {
                                        for (int j = 0; j < jsonStateArray.length(); j++) {
                                            JSONObject stateObj = jsonStateArray.getJSONObject(j);
                                            Masters masters1 = new Masters();
                                            masters1.setId(Utility.getStringValue(stateObj, "id"));
                                            masters1.setName(Utility.getStringValue(stateObj, "name"));
                                            masters1.setChildList(new ArrayList<>());
                                            stateArray.add(masters1);
                                        }
                                    }
                                    masters.setChildList(stateArray);
                                    countryList.add(masters);
                                }
                            }
                            // Billing countries use the plain "countries" and "states" keys. These
                            // may differ from the shipping set, so they are kept in separate
                            // lists.
                            JSONArray billingCountryArray = Utility.getJSONArray(response, "countries");
                            if (billingCountryArray.length() > 0) {
                                for (int i = 0; i < billingCountryArray.length(); i++) {
                                    JSONObject countryObj = billingCountryArray.getJSONObject(i);
                                    Masters masters = new Masters();
                                    masters.setId(Utility.getStringValue(countryObj, "id"));
                                    masters.setName(Utility.getStringValue(countryObj, "name"));
                                    ArrayList<Masters> stateArray = new ArrayList<>();
                                    JSONArray jsonStateArray = Utility.getJSONArray(countryObj, "states");
                                    if (jsonStateArray.length() > 0) {
                                        for (int j = 0; j < jsonStateArray.length(); j++) {
                                            JSONObject stateObj = jsonStateArray.getJSONObject(j);
                                            Masters masters1 = new Masters();
                                            masters1.setId(Utility.getStringValue(stateObj, "id"));
                                            masters1.setName(Utility.getStringValue(stateObj, "name"));
                                            stateArray.add(masters1);
                                        }
                                    }
                                    masters.setChildList(stateArray);
                                    billcountryList.add(masters);
                                }
                            }
                            // With tappedCountryField at 0 the shipping picker opens, and with 1
                            // the billing picker opens. If the chosen list is empty, no picker
                            // opens.
                            if (tappedCountryField == 0){
                                if (!countryList.isEmpty()) {
                                    showCountrySpinner("Select Country", countryList, true);
                                }
                            }else {
                                if (!billcountryList.isEmpty()) {
                                    showCountrySpinner("Select Country", billcountryList, false);
                                }
                            }
                        } else {
                            // The server message is shown, and the blank flag makes the next
                            // country tap call this method again.
                            isCountryAPIResponseIsBlank = true;
                            AppController.toastManager.showErrorMessage(message);
                        }
                    } catch (JSONException e) {
                        // A malformed reply throws unchecked from the callback and is not caught
                        // by the outer try, which only wraps the request call.
                        throw new RuntimeException(e);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches cities for the chosen shipping country and state. It switches the city field between
     * picker mode and free text, and fills it when the shipping country is UAE. It opens the
     * picker only when a city tap started the request.
     */
    private void getShippingCities() {

        JSONObject params = AppConfig.getDefaultJSONObject(UpdateAddressActivityUpdated.this);
        try {
            params.put("shipping_country_id", shippingCountryId);
            params.put("shipping_state_id", shippingStateId);
            // The typed state name is sent along with the ids. A state entered as free text
            // therefore reaches the server even though its id is "0".
            params.put("shipping_state_name", activityAddAddressBinding.inputState.getText().toString().trim());

            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.GET_SHIPPING_CITIES, params, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String result,String message)  {
                    try {
                        if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                            // The list is cleared only on a usable reply. A blank reply keeps the
                            // old cities and shows the server message.
                            cityList.clear();
                            JSONObject response = new JSONObject(result);
                            JSONArray shippingCityArray = Utility.getJSONArray(response, "shipping_cities");
                            if (shippingCityArray.length() > 0) {
                                for (int i = 0; i < shippingCityArray.length(); i++) {
                                    JSONObject cityObj = shippingCityArray.getJSONObject(i);
                                    Masters masters = new Masters();
                                    masters.setId(Utility.getStringValue(cityObj, "id"));
                                    masters.setName(Utility.getStringValue(cityObj, "city_name"));
                                    cityList.add(masters);
                                }
                            }

                            // With cities, the field shows a dropdown arrow and loses focus, so
                            // taps open the picker. With none, it becomes a plain text field the
                            // user types into.
                            if (!cityList.isEmpty()) {
                                activityAddAddressBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                                activityAddAddressBinding.inputCity.setFocusable(false);
                                activityAddAddressBinding.inputCity.setFocusableInTouchMode(false);
                            } else {
                                activityAddAddressBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                activityAddAddressBinding.inputCity.setFocusable(true);
                                activityAddAddressBinding.inputCity.setFocusableInTouchMode(true);
                                activityAddAddressBinding.inputCity.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                            }


                            // For UAE the city and postcode container is hidden, so the city is
                            // filled here. It takes the first city if any. Otherwise it copies the
                            // state name and keeps id "0", which lets validateField code 8 pass.
                            if (isUAESelected) {
                                if (!cityList.isEmpty()) {
                                    shippingCityId = cityList.get(0).getId();
                                    activityAddAddressBinding.inputCity.setText(cityList.get(0).getName());
                                } else {
                                    shippingCityId = "0";
                                    activityAddAddressBinding.inputCity.setText(activityAddAddressBinding.inputState.getText().toString());
                                }
                            }

                            // Both conditions are needed: a state pick also calls this method, and
                            // that call must not open the city picker on its own.
                            if (isFromButtonClick && !cityList.isEmpty()){
                                showCitySpinner();
                            }
                        } else {
                            AppController.toastManager.showErrorMessage(message);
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

    private int tappedCountryField = 0;
    /**
     * Shows the given country list. On a pick it sets the country text and id, resets the fields
     * below, loads the child states into the matching state list, and applies the UAE layout.
     * isShipping selects which field set the pick writes to.
     */
    private void showCountrySpinner(String title, ArrayList<Masters> countries, boolean isShipping) {
        // The handler keeps one list at a time, so each picker sets its own list just before
        // opening.
        searchableListDialogHandler.setList(countries);
        searchableListDialogHandler.showSearchableListDialog(title, new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String value, SearchableListBottomSheet listBottomSheet) {
                if (isShipping){
                    activityAddAddressBinding.inputCountry.setText(countries.get(position).getName());
                    shippingCountryId = countries.get(position).getId();
                    // A new country clears the state and city ids and texts, and also cityList.
                    // Picks made under the old country cannot then be saved with the new one.
                    shippingStateId = "0";
                    activityAddAddressBinding.inputState.setText("");

                    shippingCityId = "0";
                    activityAddAddressBinding.inputCity.setText("");

                    cityList.clear();
                    stateList.clear();
                    // The picked country's child states become the state options. This is the same
                    // list the state picker reads by position.
                    stateList.addAll(countries.get(position).getChildList());

                    // A country with states turns both the state and city fields into pickers.
                    // With none, both become free text and keep id "0", and the typed names are
                    // sent on save.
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
                        activityAddAddressBinding.inputState.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

                        activityAddAddressBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        activityAddAddressBinding.inputCity.setFocusable(true);
                        activityAddAddressBinding.inputCity.setFocusableInTouchMode(true);
                        activityAddAddressBinding.inputCity.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    }

                    // The name is compared ignoring case. UAE hides the city and postcode
                    // container and fills the postcode with "000000", so validateField code 9
                    // passes for the hidden field.
                    if (countries.get(position).getName().equalsIgnoreCase("United Arab Emirates")) {
                        isUAESelected = true;
                        activityAddAddressBinding.clCityPostalCode.setVisibility(View.GONE);
                        activityAddAddressBinding.inputPostcode.setText("000000");
                    } else {
                        isUAESelected = false;
                        activityAddAddressBinding.clCityPostalCode.setVisibility(View.VISIBLE);
                    }
                }else {
                    // Billing picks reset only the billing state. The billing city text is kept,
                    // and the save always sends payment_city_id as "0".
                    activityAddAddressBinding.inputCountry1.setText(countries.get(position).getName());
                    billingCountryId = countries.get(position).getId();
                    billingStateId = "0";
                    activityAddAddressBinding.inputState1.setText("");

                    billstateList.clear();
                    billstateList.addAll(countries.get(position).getChildList());

                    if (!billstateList.isEmpty()) {
                        activityAddAddressBinding.inputState1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                        activityAddAddressBinding.inputState1.setFocusable(false);
                        activityAddAddressBinding.inputState1.setFocusableInTouchMode(false);
                    } else {
                        activityAddAddressBinding.inputState1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        activityAddAddressBinding.inputState1.setFocusable(true);
                        activityAddAddressBinding.inputState1.setFocusableInTouchMode(true);
                        activityAddAddressBinding.inputState1.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    }

                    // For a billing UAE pick the city and postcode fields themselves are hidden,
                    // and the postcode text is set so its check in submitForm passes.
                    if (countries.get(position).getName().equalsIgnoreCase("United Arab Emirates")) {
                        activityAddAddressBinding.inputCity1.setVisibility(View.GONE);
                        activityAddAddressBinding.inputPostcode1.setVisibility(View.GONE);
                        activityAddAddressBinding.inputPostcode1.setText("000000");
                    } else {
                        activityAddAddressBinding.inputCity1.setVisibility(View.VISIBLE);
                        activityAddAddressBinding.inputPostcode1.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onItemSelected(int position, String value, SearchableListBottomSheet listBottomSheet, ArrayList<NewProduct> filteredList) {

            }
        });
    }

    /**
     * Shows the given state list. A shipping pick sets the state, clears the city and fetches the
     * cities for it. A billing pick sets the billing state and, for UAE, also fills the hidden
     * billing city and postcode.
     */
    private void showStateSpinner(String title, ArrayList<Masters> list, boolean isShipping) {
        searchableListDialogHandler.setList(list);
        searchableListDialogHandler.showSearchableListDialog(title, new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String value, SearchableListBottomSheet listBottomSheet) {
                if (isShipping){
                    // The position indexes stateList, the same list the caller passed in as list,
                    // so index and entry match.
                    activityAddAddressBinding.inputState.setText(stateList.get(position).getName());
                    shippingStateId = stateList.get(position).getId();

                    shippingCityId = "0";
                    activityAddAddressBinding.inputCity.setText("");

                    // The city fetch runs after the new state id is stored, because
                    // getShippingCities sends shippingStateId and the state text.
                    getShippingCities();
                }else {
                    activityAddAddressBinding.inputState1.setText(billstateList.get(position).getName());
                    billingStateId = billstateList.get(position).getId();

                    // Billing UAE has no city list, so the state name is copied into the hidden
                    // city field for its check in submitForm, and the postcode gets "000000".
                    if (activityAddAddressBinding.inputCountry1.getText().toString().equalsIgnoreCase("United Arab Emirates")){
                        activityAddAddressBinding.inputCity1.setText(billstateList.get(position).getName());
                        activityAddAddressBinding.inputPostcode1.setText("000000");
                    }
                }
            }

            @Override
            public void onItemSelected(int position, String value, SearchableListBottomSheet listBottomSheet, ArrayList<NewProduct> filteredList) {

            }
        });
    }

    /**
     * A pick sets both the city text and shippingCityId. A city typed by hand keeps the id it had
     * before.
     */
    private void showCitySpinner() {
        searchableListDialogHandler.setList(cityList);
        searchableListDialogHandler.showSearchableListDialog("Select City", new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String value, SearchableListBottomSheet listBottomSheet) {
                activityAddAddressBinding.inputCity.setText(cityList.get(position).getName());
                shippingCityId = cityList.get(position).getId();
            }

            @Override
            public void onItemSelected(int position, String value, SearchableListBottomSheet listBottomSheet, ArrayList<NewProduct> filteredList) {

            }
        });
    }

    /**
     * addressTypeId is sent as shipping_address_type_id. It is loaded by getAddressDetails and
     * changed only by a pick here.
     */
    private void showAddressTypeSpinner() {
        searchableListDialogHandler.setList(addressTypeList);
        searchableListDialogHandler.showSearchableListDialog("Select Address Type", new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String value, SearchableListBottomSheet listBottomSheet) {
                activityAddAddressBinding.inputType.setText(addressTypeList.get(position).getName());
                addressTypeId = addressTypeList.get(position).getId();
            }

            @Override
            public void onItemSelected(int position, String value, SearchableListBottomSheet listBottomSheet, ArrayList<NewProduct> filteredList) {

            }
        });
    }

    /**
     * Checks the required fields in screen order and stops at the first empty one, so only one
     * error shows at a time. It submits only when all of them pass.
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

        if (!validateField(activityAddAddressBinding.inputCity, 8)) {
            return;
        }

        if (!validateField(activityAddAddressBinding.inputPostcode, 9)) {
            return;
        }

        // Billing fields are checked only when the billing-same box is unchecked. Codes 10 and 11
        // give the billing state and city their own messages, while the other billing fields reuse
        // the shipping codes.
        if (!activityAddAddressBinding.checkBilling.isChecked()) {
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

            if (!validateField(activityAddAddressBinding.inputCity1, 11)) {
                return;
            }

            if (!validateField(activityAddAddressBinding.inputPostcode1, 9)) {
                return;
            }
        }

        updateCustomerAddress();
    }

    /**
     * fieldCode selects the error message. For 7, 8 and 10 the message depends on whether a list was
     * loaded, telling the user to pick from the list or to type a value. Unknown codes fall back
     * to a generic message.
     */
    private boolean validateField(EditText editText, int fieldCode) {
        // Text is trimmed first, so a field holding only spaces counts as empty.
        if (editText.getText().toString().trim().isEmpty()) {
            switch (fieldCode) {
                case 1:
                    editText.setError(getString(R.string.err_msg_fname));
                    break;
                case 2:
                    editText.setError(getString(R.string.err_msg_lname));
                    break;
                case 3:
                    editText.setError(getString(R.string.err_msg_mobile));
                    break;

                case 4:
                    editText.setError(getString(R.string.err_msg_type));
                    break;

                case 5:
                    editText.setError(getString(R.string.err_msg_address));
                    break;

                case 6:
                    editText.setError(getString(R.string.err_msg_country));
                    break;

                case 7:
                    // For example, with stateList empty the message asks the user to type a state,
                    // and with states loaded it points to the list.
                    editText.setError(getString(stateList.isEmpty() ? R.string.err_msg_state : R.string.err_msg_state_list));
                    break;

                case 8:
                    editText.setError(getString(cityList.isEmpty() ? R.string.err_msg_city : R.string.err_msg_city_list));
                    break;

                case 9:
                    editText.setError(getString(R.string.err_msg_postcode));
                    break;

                case 10:
                    editText.setError(getString(billstateList.isEmpty() ? R.string.err_msg_state : R.string.err_msg_state_list));
                    break;

                case 11:
                    editText.setError(getString(R.string.err_msg_city));
                    break;

                default:
                    editText.setError(getString(R.string.err_msg_field));
                    break;
            }
            // Focus moves to the failing field, and requestFocus shows the keyboard there.
            requestFocus(editText);
            return false;
        } else {
            // Clears any error left from an earlier attempt once the field has text.
            editText.setError(null);
            return true;
        }
    }

    /**
     * The keyboard mode is set only when the view actually takes focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus())
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    /**
     * Posts every form field to the update endpoint, with the billing values chosen by the
     * session's payment rule and the billing-same box. On a non-blank reply it closes the screen.
     */
    private void updateCustomerAddress() {
        JSONObject params = AppConfig.getDefaultJSONObject(UpdateAddressActivityUpdated.this);
        try {
            params.put("customer_email", customerEmail);
            // The same id that loaded the form, so the update targets that address.
            params.put("customer_address_id", addressId);

            params.put("shipping_first_name", activityAddAddressBinding.inputFname.getText().toString().trim());
            params.put("shipping_last_name", activityAddAddressBinding.inputLname.getText().toString().trim());
            params.put("shipping_company_name", activityAddAddressBinding.inputCompany.getText().toString().trim());
            params.put("shipping_gstin", activityAddAddressBinding.inputGstin.getText().toString().trim());
            params.put("shipping_phone", activityAddAddressBinding.inputMobile.getText().toString().trim());
            params.put("shipping_address", activityAddAddressBinding.inputAddress.getText().toString().trim());
            params.put("shipping_postal_code", activityAddAddressBinding.inputPostcode.getText().toString().trim());

            // Ids and names are sent side by side. A free-text state or city arrives with id "0"
            // and the typed name.
            params.put("shipping_country_id", shippingCountryId);
            params.put("shipping_country", activityAddAddressBinding.inputCountry.getText().toString().trim());

            params.put("shipping_state_id", shippingStateId);
            params.put("shipping_state", activityAddAddressBinding.inputState.getText().toString().trim());

            params.put("shipping_city_id", shippingCityId);
            params.put("shipping_city", activityAddAddressBinding.inputCity.getText().toString().trim());

            params.put("shipping_address_type_id", addressTypeId);

            // For a locked billing block, checkDefault was set by
            // setValueInFieldsAndMakeItDisable, so this sends whether the edited address is the
            // default one.
            if (activityAddAddressBinding.checkDefault.isChecked()) {
                params.put("is_default", "1");
            } else {
                params.put("is_default", "0");
            }
            // Once the map screen has returned a point, that point is sent. Otherwise the
            // coordinates loaded with the address are sent back unchanged.
            if (isPinClicked) {
                params.put("latitude", updatedLatitude);
                params.put("longitude", updatedLongitude);
            } else {
                params.put("latitude", latitude);
                params.put("longitude", longitude);
            }
            // When payment changes are not allowed, the billing fields hold the default address's
            // locked payment data, and they are always sent with is_payment_shipping_same "0".
            if (AppController.session.isPaymentDetailUpdateAllowed().equalsIgnoreCase("0")) {
            params.put("payment_first_name", activityAddAddressBinding.inputFname1.getText().toString().trim());
            params.put("payment_last_name", activityAddAddressBinding.inputLname1.getText().toString().trim());
            params.put("payment_phone", activityAddAddressBinding.inputMobile1.getText().toString().trim());
            params.put("payment_address", activityAddAddressBinding.inputAddress1.getText().toString().trim());
            params.put("payment_postal_code", activityAddAddressBinding.inputPostcode1.getText().toString().trim());
            params.put("payment_country_id", billingCountryId);
            params.put("payment_country", activityAddAddressBinding.inputCountry1.getText().toString().trim());
            params.put("payment_state_id", billingStateId);
            params.put("payment_state", activityAddAddressBinding.inputState1.getText().toString().trim());
            // No billing city picker exists, so the payment city id is always "0" and only the
            // name is sent.
            params.put("payment_city_id", "0");
            params.put("payment_city", activityAddAddressBinding.inputCity1.getText().toString().trim());
                params.put("is_payment_shipping_same", "0");
            }  else {

            // A checked billing-same box copies the shipping values and ids into the payment keys.
            // An unchecked box sends the billing block.
            if (activityAddAddressBinding.checkBilling.isChecked()) {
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
            } else {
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
            // The flag mirrors the box, so with it checked the server gets both the copied values
            // and "1".
            if (activityAddAddressBinding.checkBilling.isChecked()) {
                params.put("is_payment_shipping_same", "1");
            } else {
                params.put("is_payment_shipping_same", "0");
            }
        }

            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.UPDATE_ADDRESS, params, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String result, String message) {
                    // Only a non-blank reply closes the screen. On a blank reply the form stays
                    // open with its entries.
                    if (!result.isBlank()) {
                        finish();
                        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                    }
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar close icon finishes with the same slide animation as a successful save.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the edited address and fills the shipping fields, ids and coordinates. It sets each
     * state and city field to picker or free-text mode from its id, then fills or locks the
     * billing block by the session's payment rule. Called on every connected callback, so it
     * overwrites any unsaved edits.
     */
    private void getAddressDetails() {

        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject params = AppConfig.getDefaultJSONObject(mContext);
            params.put("customer_address_id", addressId);

            NetworkClass.createRequest(new ProgressDialog(mContext), mContext, AppConfig.GET_CUSTOMER_ADDRESS_INFO, params, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String result, String message) {
                    try {
                        if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                            JSONObject response = new JSONObject(result);
                            // A reply without a customer_address object leaves the form untouched.
                            JSONObject jsonObject = Utility.getJSONObject(response, "customer_address");
                            if (jsonObject != null) {
                                activityAddAddressBinding.inputFname.setText(Utility.getStringValue(jsonObject, "shipping_first_name"));
                                activityAddAddressBinding.inputLname.setText(Utility.getStringValue(jsonObject, "shipping_last_name"));
                                activityAddAddressBinding.inputCompany.setText(Utility.getStringValue(jsonObject, "shipping_company_name"));
                                activityAddAddressBinding.inputGstin.setText(Utility.getStringValue(jsonObject, "shipping_gstin"));
                                activityAddAddressBinding.inputMobile.setText(Utility.getStringValue(jsonObject, "shipping_phone"));
                                activityAddAddressBinding.inputAddress.setText(Utility.getStringValue(jsonObject, "shipping_address"));
                                activityAddAddressBinding.inputPostcode.setText(Utility.getStringValue(jsonObject, "shipping_postal_code"));
                                activityAddAddressBinding.inputType.setText(Utility.getStringValue(jsonObject, "shipping_address_type_name"));
                                activityAddAddressBinding.inputCountry.setText(Utility.getStringValue(jsonObject, "shipping_country"));
                                activityAddAddressBinding.inputState.setText(Utility.getStringValue(jsonObject, "shipping_state"));
                                activityAddAddressBinding.inputCity.setText(Utility.getStringValue(jsonObject, "shipping_city"));
                                // The ids come from the server, so a save without any new picks
                                // sends them back unchanged.
                                addressTypeId = Utility.getStringValue(jsonObject, "shipping_address_type_id");
                                latitude = Utility.getStringValue(jsonObject, "latitude");
                                longitude = Utility.getStringValue(jsonObject, "longitude");
                                shippingCountryId = Utility.getStringValue(jsonObject, "shipping_country_id");
                                shippingStateId = Utility.getStringValue(jsonObject, "shipping_state_id");
                                shippingCityId = Utility.getStringValue(jsonObject, "shipping_city_id");
                                // A state id of "0" means the state was typed, so both state and
                                // city become free text. A real state id makes the state a picker,
                                // and the city then follows its own id.
                                if (shippingStateId.equals("0")) {
                                    activityAddAddressBinding.inputState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    activityAddAddressBinding.inputState.setFocusable(true);
                                    activityAddAddressBinding.inputState.setFocusableInTouchMode(true);
                                    activityAddAddressBinding.inputState.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

                                    activityAddAddressBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    activityAddAddressBinding.inputCity.setFocusable(true);
                                    activityAddAddressBinding.inputCity.setFocusableInTouchMode(true);
                                    activityAddAddressBinding.inputCity.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                                } else {
                                    activityAddAddressBinding.inputState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                                    activityAddAddressBinding.inputState.setFocusable(false);
                                    activityAddAddressBinding.inputState.setFocusableInTouchMode(false);

                                    if (shippingCityId.equals("0")) {
                                        activityAddAddressBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                        activityAddAddressBinding.inputCity.setFocusable(true);
                                        activityAddAddressBinding.inputCity.setFocusableInTouchMode(true);
                                        activityAddAddressBinding.inputCity.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                                    } else {
                                        activityAddAddressBinding.inputCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                                        activityAddAddressBinding.inputCity.setFocusable(false);
                                        activityAddAddressBinding.inputCity.setFocusableInTouchMode(false);
                                    }
                                }

                                // Any value other than "0", including an empty string, checks the
                                // default box.
                                activityAddAddressBinding.checkDefault.setChecked(!Utility.getStringValue(jsonObject, "is_default").equals("0"));

                                if (jsonObject.has("is_payment_shipping_same")){
                                    // The literal "null" covers a JSON null, which getString
                                    // returns as that text. A blank, null or missing flag leaves
                                    // the billing block visible.
                                    if (!jsonObject.getString("is_payment_shipping_same").isBlank() && jsonObject.getString("is_payment_shipping_same")!=null && !jsonObject.getString("is_payment_shipping_same").equals("null")){
                                        activityAddAddressBinding.checkBilling.setChecked(!jsonObject.getString("is_payment_shipping_same").equals("0"));
                                    }else {
                                        activityAddAddressBinding.checkBilling.setChecked(false);
                                    }
                                }else {
                                    activityAddAddressBinding.checkBilling.setChecked(false);
                                }


                                //when payment details can't be updated, show the default address's payment details instead
                                if (AppController.session.isPaymentDetailUpdateAllowed().equalsIgnoreCase("0")) {
                                    // The default address replaces the billing values and locks
                                    // them. The return also skips the shipping UAE block below, so
                                    // that layout is not applied on this path.
                                    getDefaultBillingAddressInfo(addressId);
                                    return;
                                }else {
                                    activityAddAddressBinding.inputFname1.setText(Utility.getStringValue(jsonObject, "payment_first_name"));
                                    activityAddAddressBinding.inputLname1.setText(Utility.getStringValue(jsonObject, "payment_last_name"));
                                    activityAddAddressBinding.inputMobile1.setText(Utility.getStringValue(jsonObject, "payment_phone"));
                                    activityAddAddressBinding.inputAddress1.setText(Utility.getStringValue(jsonObject, "payment_address"));
                                    activityAddAddressBinding.inputPostcode1.setText(Utility.getStringValue(jsonObject, "payment_postal_code"));
                                    activityAddAddressBinding.inputCountry1.setText(Utility.getStringValue(jsonObject, "payment_country"));
                                    activityAddAddressBinding.inputState1.setText(Utility.getStringValue(jsonObject, "payment_state"));
                                    activityAddAddressBinding.inputCity1.setText(Utility.getStringValue(jsonObject, "payment_city"));
                                    billingCountryId = Utility.getStringValue(jsonObject, "payment_country_id");
                                    billingStateId = Utility.getStringValue(jsonObject, "payment_state_id");
                                    // The billing state follows the same rule as the shipping
                                    // state: "0" means free text, any other id makes it a picker.
                                    if (billingStateId.equals("0")) {
                                        activityAddAddressBinding.inputState1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                        activityAddAddressBinding.inputState1.setFocusable(true);
                                        activityAddAddressBinding.inputState1.setFocusableInTouchMode(true);
                                        activityAddAddressBinding.inputState1.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                                    } else {
                                        activityAddAddressBinding.inputState1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.outline_keyboard_arrow_down_black_18, 0);
                                        activityAddAddressBinding.inputState1.setFocusable(false);
                                        activityAddAddressBinding.inputState1.setFocusableInTouchMode(false);
                                    }

                                    // A loaded billing UAE address hides the city and the postal
                                    // code group. The state is copied into the city so the hidden
                                    // field still passes its check.
                                    if (activityAddAddressBinding.inputCountry1.getText().toString().equalsIgnoreCase("United Arab Emirates")) {
                                        activityAddAddressBinding.inputCity1.setVisibility(View.GONE);
                                        activityAddAddressBinding.groupBillingPostalCode.setVisibility(View.GONE);
                                        activityAddAddressBinding.inputPostcode1.setText("000000");
                                        activityAddAddressBinding.inputCity1.setText(activityAddAddressBinding.inputState1.getText().toString().trim());
                                    }

                                }
                                // For UAE the hidden city takes the state text and the postcode
                                // gets "000000", which keeps both required checks in submitForm
                                // satisfied.
                                if (activityAddAddressBinding.inputCountry.getText().toString().equalsIgnoreCase("United Arab Emirates")) {
                                    activityAddAddressBinding.clCityPostalCode.setVisibility(View.GONE);
                                    activityAddAddressBinding.inputPostcode.setText("000000");
                                    activityAddAddressBinding.inputCity.setText(activityAddAddressBinding.inputState.getText().toString().trim());
                                } else {
                                    activityAddAddressBinding.clCityPostalCode.setVisibility(View.VISIBLE);

                                }

                            }
                        }
                    } catch (Exception e) {
                        // Any parse failure is rethrown unchecked from the callback.
                        throw new RuntimeException(e);
                    }
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered by the first onResume.
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Safe to call when the dialog was never shown.
     */
    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered on the first resume only, and kept until onDestroy: a new
        // registration would be told at once that the device is connected, and reload the form.
        if (networkChangeReceiver == null) {
            networkChangeReceiver = new NetworkChangeReceiverUpdated();
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkChangeReceiver, intentFilter);
        }
        // Set on every resume, not only the first. When the connection returns, it hides the
        // dialog, runs the update pop-up check and reloads the address.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(this);
                // Each connected callback reloads the form, so edits made before a network drop
                // are replaced by the server's values.
                getAddressDetails();
            }else {
                noNetworkDialog.show();
            }
        });
    }

    /**
     * Fetches the customer's address list and takes the first entry marked default. It then fills
     * and locks the billing block with that entry's payment data, and sets checkDefault by whether
     * editedAddressId is that entry.
     */
    private void getDefaultBillingAddressInfo(String editedAddressId) {
        JSONObject params = AppConfig.getDefaultJSONObject(this);
        try {
            // Only the default parameters are sent, so the server returns all of this customer's
            // addresses.
            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.CUSTOMER_ADDRESSES, params, (result, message) -> {
                try {
                    if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                        JSONObject jsonData = new JSONObject(result);
                        // A reply without customer_addresses throws JSONException, which the outer
                        // catch turns into a toast.
                        JSONArray jsonArray = jsonData.getJSONArray("customer_addresses");
                        String address_id = "";
                        // With an empty list nothing is locked, and the billing block keeps what
                        // getAddressDetails left in it.
                        if (jsonArray.length() > 0) {
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject addressJson = jsonArray.getJSONObject(i);
                                    // Only the first entry with is_default "1" is used, and the
                                    // loop stops there.
                                    if (addressJson.getString("is_default").equals("1")) {
                                        defaultBillingShippingAddress = new Address();
                                        address_id = addressJson.getString("id");
                                        defaultBillingShippingAddress.setId(addressJson.getString("id"));
                                        defaultBillingShippingAddress.setAddressType(addressJson.getString("shipping_address_type_name"));
                                        defaultBillingShippingAddress.setAddressTypeId(addressJson.getString("shipping_address_type_id"));
                                         defaultBillingShippingAddress.setSelected(true);
                                        defaultBillingShippingAddress.setShipping_first_name(addressJson.getString("shipping_first_name"));
                                        defaultBillingShippingAddress.setShipping_last_name(addressJson.getString("shipping_last_name"));
                                        defaultBillingShippingAddress.setShipping_email(addressJson.getString("shipping_email"));
                                        defaultBillingShippingAddress.setShipping_company_name(addressJson.getString("shipping_company_name"));
                                        defaultBillingShippingAddress.setShipping_gstin(addressJson.getString("shipping_gstin"));
                                        defaultBillingShippingAddress.setShipping_phone(addressJson.getString("shipping_phone"));
                                        defaultBillingShippingAddress.setShipping_address(addressJson.getString("shipping_address"));
                                        defaultBillingShippingAddress.setShipping_zip(addressJson.getString("shipping_postal_code"));
                                        defaultBillingShippingAddress.setShipping_country(addressJson.getString("shipping_country"));
                                        defaultBillingShippingAddress.setShipping_state_name(addressJson.getString("shipping_state"));
                                        defaultBillingShippingAddress.setShipping_city_name(addressJson.getString("shipping_city"));
                                        defaultBillingShippingAddress.setLatitude(addressJson.getString("latitude"));
                                        defaultBillingShippingAddress.setLongitude(addressJson.getString("longitude"));
                                        defaultBillingShippingAddress.setShipping_country_id(addressJson.getString("shipping_country_id"));
                                        defaultBillingShippingAddress.setShipping_state_id(addressJson.getString("shipping_state_id"));
                                        defaultBillingShippingAddress.setShipping_city_id(addressJson.getString("shipping_city_id"));

                                        defaultBillingShippingAddress.setPayment_first_name(addressJson.getString("payment_first_name"));
                                        defaultBillingShippingAddress.setPayment_last_name(addressJson.getString("payment_last_name"));
                                        defaultBillingShippingAddress.setPayment_email(addressJson.getString("payment_email"));
                                        defaultBillingShippingAddress.setPayment_phone(addressJson.getString("payment_phone"));
                                        defaultBillingShippingAddress.setPayment_address(addressJson.getString("payment_address"));
                                        defaultBillingShippingAddress.setPayment_zip(addressJson.getString("payment_postal_code"));
                                        defaultBillingShippingAddress.setPayment_country(addressJson.getString("payment_country"));
                                        defaultBillingShippingAddress.setPayment_state_name(addressJson.getString("payment_state"));
                                        defaultBillingShippingAddress.setPayment_city_name(addressJson.getString("payment_city"));
                                        defaultBillingShippingAddress.setPayment_country_id(addressJson.getString("payment_country_id"));
                                        defaultBillingShippingAddress.setPayment_state_id(addressJson.getString("payment_state_id"));
                                        defaultBillingShippingAddress.setPayment_city_id(addressJson.getString("payment_city_id"));
                                        // A missing flag counts as not the same. getString on any
                                        // other missing key throws, and the catch below rethrows
                                        // it unchecked rather than reaching the toast.
                                        if (addressJson.has("is_billing_shipping_same")) {
                                            defaultBillingShippingAddress.setBillingShippingSame(addressJson.getString("is_billing_shipping_same").equals("1"));
                                        }else {
                                            defaultBillingShippingAddress.setBillingShippingSame(false);
                                        }
                                        break;
                                    }
                                }
                                // The flag is "1" only when the edited address is the one the server
                                // marks as default. With no default address there is nothing to lock
                                // the billing block to, so it stays as the form set it.
                                String defaultFlag = editedAddressId.equalsIgnoreCase(address_id) ? "1" : "0";
                                // Nothing is locked if no entry was marked default on this run.
                                if (defaultBillingShippingAddress != null) {
                                    setValueInFieldsAndMakeItDisable(defaultBillingShippingAddress,defaultFlag);
                                }

                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Shows the parse error text to the user instead of crashing.
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the default address's payment fields and ids into the billing block and disables each
     * field and its group. The save then sends exactly these values, and defaultFlag "1" checks
     * the hidden default box.
     */
    private void setValueInFieldsAndMakeItDisable(Address defaultAddress, String defaultFlag) {
        // Both boxes are hidden, so their states stay fixed: checkBilling keeps the value
        // getAddressDetails loaded, and checkDefault takes defaultFlag.
        activityAddAddressBinding.checkBilling.setVisibility(View.GONE);
        activityAddAddressBinding.checkDefault.setVisibility(View.GONE);
        activityAddAddressBinding.checkDefault.setChecked(defaultFlag.equalsIgnoreCase("1"));
        // The billing block is forced visible to show the locked values, even if the billing-same
        // box hid it.
        activityAddAddressBinding.layoutBillingDetails.setVisibility(View.VISIBLE);

        activityAddAddressBinding.inputFname1.setText(defaultAddress.getPayment_first_name());
        // Disabling the field and clearing both focus flags blocks typing.
        activityAddAddressBinding.inputFname1.setEnabled(false);
        activityAddAddressBinding.inputFname1.setFocusable(false);
        activityAddAddressBinding.inputFname1.setFocusableInTouchMode(false);
        activityAddAddressBinding.groupBillingFirstName.setEnabled(false);

        activityAddAddressBinding.inputLname1.setText(defaultAddress.getPayment_last_name());
        activityAddAddressBinding.inputLname1.setEnabled(false);
        activityAddAddressBinding.inputLname1.setFocusable(false);
        activityAddAddressBinding.inputLname1.setFocusableInTouchMode(false);
        activityAddAddressBinding.groupBillingLastName.setEnabled(false);

        activityAddAddressBinding.inputMobile1.setText(defaultAddress.getPayment_phone());
        activityAddAddressBinding.inputMobile1.setEnabled(false);
        activityAddAddressBinding.inputMobile1.setFocusable(false);
        activityAddAddressBinding.inputMobile1.setFocusableInTouchMode(false);
        activityAddAddressBinding.groupBillingMobile.setEnabled(false);

        activityAddAddressBinding.inputAddress1.setText(defaultAddress.getPayment_address());
        activityAddAddressBinding.inputAddress1.setEnabled(false);
        activityAddAddressBinding.inputAddress1.setFocusable(false);
        activityAddAddressBinding.inputAddress1.setFocusableInTouchMode(false);
        activityAddAddressBinding.groupBillingAddress.setEnabled(false);

        // The ids are copied too, so the save sends the default address's country and state ids
        // along with the names.
        billingCountryId = defaultAddress.getPayment_country_id();
        activityAddAddressBinding.inputCountry1.setText(defaultAddress.getPayment_country());
        activityAddAddressBinding.inputCountry1.setEnabled(false);
        activityAddAddressBinding.inputCountry1.setFocusable(false);
        activityAddAddressBinding.inputCountry1.setFocusableInTouchMode(false);
        // The arrow is removed so the locked field does not look like a picker. Disabling it also
        // stops its click listener from opening one.
        activityAddAddressBinding.inputCountry1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        activityAddAddressBinding.groupBillingCountry.setEnabled(false);

        billingStateId = defaultAddress.getPayment_state_id();
        activityAddAddressBinding.inputState1.setText(defaultAddress.getPayment_state_name());
        activityAddAddressBinding.inputState1.setEnabled(false);
        activityAddAddressBinding.inputState1.setFocusable(false);
        activityAddAddressBinding.inputState1.setFocusableInTouchMode(false);
        activityAddAddressBinding.inputState1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        activityAddAddressBinding.groupBillingState.setEnabled(false);

        activityAddAddressBinding.inputCity1.setText(defaultAddress.getPayment_city_name());
        activityAddAddressBinding.inputCity1.setEnabled(false);
        activityAddAddressBinding.inputCity1.setFocusable(false);
        activityAddAddressBinding.inputCity1.setFocusableInTouchMode(false);
        activityAddAddressBinding.inputCity1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        activityAddAddressBinding.groupBillingCity.setEnabled(false);

        // The postcode is copied as is, including "000000" if the default address was saved that
        // way.
        activityAddAddressBinding.inputPostcode1.setText(defaultAddress.getPayment_zip());
        activityAddAddressBinding.inputPostcode1.setEnabled(false);
        activityAddAddressBinding.inputPostcode1.setFocusable(false);
        activityAddAddressBinding.inputPostcode1.setFocusableInTouchMode(false);
        activityAddAddressBinding.groupBillingPostalCode.setEnabled(false);
    }
}
