/*
 * Collects the last address details of a customer sign-up (building, floor, postal code and
 * landmark), merges them with the registration data passed in the launching intent, and posts
 * everything to the register endpoint. Control runs from the register button through
 * validateFields and registerUser, and then, when the stored template settings allow it, into
 * login with the same email and password. A successful response stores the customer, mobile token
 * and cart order id in the session and local database and logs analytics events. login then opens
 * MainActivity, while an approval-gated store closes this screen instead. A connectivity receiver
 * registered in onResume shows or hides a no-internet dialog while the screen is visible.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityAddMoreDetailsBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.Objects;

import org.json.JSONObject;
import com.almebex.shopaccinostorelib.activity.MainActivity;

public class AddMoreDetailsActivity extends AppCompatActivity {
    private ActivityAddMoreDetailsBinding binding;
    private Context mContext;
    private DialogPlus noNetworkDialog;
    /**
     * Null until the first onResume; each resume unregisters the previous receiver and stores a
     * fresh one here, which onDestroy unregisters.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private String emailToRegister = "";
    private String firstNameToRegister = "";
    private String lastNameToRegister = "";
    private String passwordToRegister = "";
    private String companyNameToRegister = "";
    private String gstinToRegister = "";
    private String mobileToRegister = "";
    private String genderToRegister = "";
    private String addressToRegister = "";
    private String countryToRegister = "";
    /**
     * The "0" defaults are overwritten in onCreate by the intent extras, which are null when the
     * caller did not supply them.
     */
    private String countryIdToRegister = "0";
    private String stateToRegister = "";
    private String stateIdToRegister = "0";
    private String cityToRegister = "";
    private String cityIdToRegister = "0";
    private String postalCodeToRegister = "";
    private String agreeToRegister = "";
    private String isWholesellerToRegister = "";
    private String latitude = "";
    private String longitude = "";
    private String isFrom = "";
    private String dateOfBirth = "";
    private String age = "";
    /**
     * Decides whether the postal code field (inputLayoutTower) is shown; read from the intent with
     * false as the default.
     */
    private boolean hasPostalCode = false;
    /**
     * Stays "" unless the intent carries the extra, so registerUser always sends a string rather
     * than null for it.
     */
    private String referralCode = "";
    private OnBackPressedHandler onBackPressedHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddMoreDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = AddMoreDetailsActivity.this;
        // Built once here and reused; the network listener set in onResume only shows or dismisses
        // this same dialog.
        noNetworkDialog = Utility.noInternetDialog(AddMoreDetailsActivity.this);

        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Add more details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);

        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);
        EdgeScreenUtil.adjustForEdgeScreens(this, binding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        // setPadding takes pixels, so this adds 50 px of bottom padding when the device uses
        // gesture navigation.
        if (EdgeScreenUtil.isGestureNavigation(mContext)) {
            binding.getRoot().setPadding(0, 0, 0,50);
        }

        // getStringExtra returns null for any key the caller left out, and that null replaces the
        // field's default.
        firstNameToRegister = getIntent().getStringExtra("first_name");
        lastNameToRegister = getIntent().getStringExtra("last_name");
        companyNameToRegister = getIntent().getStringExtra("company_name");
        gstinToRegister = getIntent().getStringExtra("gstin");
        emailToRegister = getIntent().getStringExtra("email");
        passwordToRegister = getIntent().getStringExtra("password");
        mobileToRegister = getIntent().getStringExtra("phone");
        genderToRegister = getIntent().getStringExtra("gender");
        countryToRegister = getIntent().getStringExtra("country_name");
        countryIdToRegister = getIntent().getStringExtra("country_id");
        stateIdToRegister = getIntent().getStringExtra("state_id");
        stateToRegister = getIntent().getStringExtra("state_name");
        addressToRegister = getIntent().getStringExtra("address");
        cityToRegister = getIntent().getStringExtra("city_name");
        cityIdToRegister = getIntent().getStringExtra("city_id");
        postalCodeToRegister = getIntent().getStringExtra("zip");
        agreeToRegister = getIntent().getStringExtra("agree");
        isWholesellerToRegister = getIntent().getStringExtra("is_wholesaler");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        hasPostalCode=getIntent().getBooleanExtra("has_zip_code",false);
        dateOfBirth = getIntent().getStringExtra("date_of_birth");
        age = getIntent().getStringExtra("age");
        // The hasExtra check keeps the "" default when no referral code was passed.
        if(getIntent().hasExtra("referral_code"))
            referralCode = getIntent().getStringExtra("referral_code");

        if (hasPostalCode) {
            binding.inputLayoutTower.setVisibility(View.VISIBLE);
        } else {
            binding.inputLayoutTower.setVisibility(View.GONE);
        }

        // The postal code, country, state and city come from the intent and are shown prefilled.
        // registerUser still sends the intent values for country, state and city, but reads the
        // postal code back from this field, so only the postal code picks up edits.
        binding.inputTower.setText(postalCodeToRegister);
        binding.inputCountry.setText(countryToRegister);
        binding.inputState.setText(stateToRegister);
        binding.inputCity.setText(cityToRegister);


        // Each click reruns validation, and registration starts only when every checked field
        // passes.
        binding.btnRegister.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                validateFields();
            }
        });
    }

    /**
     * Checks building, floor and postal code in that order and stops at the first empty one, so
     * only one error is shown and focused at a time. The landmark is optional and never checked.
     */
    private void validateFields() {
        if (!validateField(binding.inputLayoutBuildingName, binding.inputOfficeBuildingName, 1)) {
            return;
        }
        if (!validateField(binding.inputLayoutFloor, binding.inputFloor, 2)) {
            return;
        }

        if (!validateField(binding.inputLayoutTower, binding.inputTower, 3)) {
            return;
        }

        // Building, floor, tower and landmark are each trimmed and joined with single spaces, and
        // the outer trim drops the trailing space left by an empty landmark: "A", "3", "560001",
        // "" gives "A 3 560001". That text goes in front of the address that came from the
        // intent, a space between: "A 3 560001 MG Road".
        addressToRegister = ((binding.inputOfficeBuildingName.getText().toString().trim() + " " + binding.inputFloor.getText().toString().trim() + " " + binding.inputTower.getText().toString().trim() + " " + binding.inputLandmark.getText().toString().trim()).trim() + " " + getIntent().getStringExtra("address")).trim();

        // Called only after addressToRegister has been rebuilt above, so the request carries the
        // merged address and not the bare one from the intent.
        registerUser();
    }

    /**
     * Builds the request on top of AppConfig's default JSON object and sends it with a progress
     * dialog. Any JSON error while building it, or while parsing the reply, is rethrown as a
     * RuntimeException.
     */
    private void registerUser() {
        try {
            JSONObject parameters = AppConfig.getDefaultJSONObject(AddMoreDetailsActivity.this);
            parameters.put("first_name", firstNameToRegister);
            parameters.put("last_name", lastNameToRegister);
            parameters.put("company_name", companyNameToRegister);
            parameters.put("gstin", gstinToRegister);
            parameters.put("email", emailToRegister);
            parameters.put("password", passwordToRegister);
            parameters.put("phone", mobileToRegister);
            parameters.put("gender", genderToRegister);
            parameters.put("address", addressToRegister);
            parameters.put("country_id", countryIdToRegister);
            parameters.put("state_id", stateIdToRegister);
            parameters.put("state_name", stateToRegister);
            parameters.put("country_name", countryToRegister);
            parameters.put("city_name", cityToRegister);
            parameters.put("city_id", cityIdToRegister);
            // Read from the field at send time, so the value the user typed wins over the zip
            // extra from the intent.
            parameters.put("zip", binding.inputTower.getText().toString().trim());
            // Sent as "1" whatever the agree extra held.
            parameters.put("agree", "1");
            parameters.put("date_of_birth", dateOfBirth);
            parameters.put("age", age);
            parameters.put("is_wholesaler", isWholesellerToRegister);
            parameters.put("latitude", latitude);
            parameters.put("longitude", longitude);
            parameters.put("referral_code", referralCode);

            NetworkClass.createRequest(new ProgressDialog(AddMoreDetailsActivity.this), AddMoreDetailsActivity.this, AppConfig.REGISTER_URL, parameters, (response, message) -> {
                try {
                    // A blank body or a literal "{}" counts as failure, and the server message is
                    // shown as an error toast.
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {

                        JSONObject mainObject = new JSONObject(response);
                        // The reply must contain both a customer object and an order object; a
                        // missing key throws, and the catch below turns that into a
                        // RuntimeException.
                        JSONObject userObject = mainObject.getJSONObject("customer");
                        String id = userObject.getString("customer_id");
                        String name = userObject.getString("first_name") + " " + userObject.getString("last_name");
                        String email = userObject.getString("email");
                        String mobileToken = userObject.getString("mobile_token");
                        AppController.session.setAppMobileToken(mobileToken);
                        JSONObject orderObject = mainObject.getJSONObject("order");
                        String cartOrderId = orderObject.getString("id");

                        // Session and database are written before the login flag is set, so the
                        // cart order id and user row already exist once the session reports logged
                        // in.
                        AppController.session.setCartOrderId(cartOrderId);
                        AppController.db.addUser(id, name, email);
                        AppController.session.setLogin(true);
                        AppController.mFirebaseAnalytics.setUserId(id);
                        logSignUpEvent(name, id, email);

                        AppController.toastManager.showSuccessMessage(message);

                        // When no template settings are stored, neither branch runs and the screen
                        // stays open after the success toast.
                        TemplateSettingInfo templateSettingInfo = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
                        if (templateSettingInfo != null) {
                            // Without approval gating, the new customer is logged in right away
                            // with the credentials from the intent. With it, the screen just
                            // closes.
                            if (!templateSettingInfo.isCustomerLoginAfterApproval()) {
                                login(emailToRegister, passwordToRegister);
                            } else {

                                finish();
                                overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                            }
                        }
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Logs a sign_up event with method "Android" to Firebase, plus a completed-registration event
     * with the name and id when the second logger is present.
     */
    private void logSignUpEvent(String name, String id, String email) {
        Bundle bundle = new Bundle();
        bundle.putString("method", "Android");
        AppController.mFirebaseAnalytics.logEvent("sign_up", bundle);

        if (AppController.appEventsLogger != null) {
            bundle = new Bundle();
            bundle.putString("fb_content", name);
            bundle.putString("fb_content_id", id);
            AppController.appEventsLogger.logEvent("fb_mobile_complete_registration", bundle);
        }
    }

    /**
     * fieldType picks the error text: 1 for building, 2 for floor, 3 for postal code, anything
     * else a generic message. Text made only of whitespace counts as empty. On a pass,
     * setErrorEnabled(false) clears any error left from an earlier click.
     */
    private boolean validateField(TextInputLayout inputLayout, EditText editText, int fieldType) {

        if (editText.getText().toString().trim().isEmpty()) {

            switch (fieldType) {
                case 1:
                    inputLayout.setError(getString(R.string.err_msg_office_building_name));
                    break;

                case 2:
                    inputLayout.setError(getString(R.string.err_msg_floor));
                    break;

                case 3:
                    inputLayout.setError(getString(R.string.err_msg_postal_code));
                    break;

                default:
                    inputLayout.setError(getString(R.string.err_msg_field));
                    break;
            }

            requestFocus(editText);
            return false;
        }

        inputLayout.setErrorEnabled(false);

        return true;
    }

    /**
     * The soft keyboard is forced visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Posts email, password and the store's app token to the login endpoint. On success it opens
     * MainActivity and leaves this activity in place; failure shows the server message.
     */
    private void login(String email, String password) {
        try {

            JSONObject parameters = AppConfig.getDefaultJSONObject(AddMoreDetailsActivity.this);
            parameters.put("email", email);
            parameters.put("password", password);
            parameters.put("app_token", StoreConfig.getAppToken());

            NetworkClass.createRequest(new ProgressDialog(AddMoreDetailsActivity.this), AddMoreDetailsActivity.this, AppConfig.LOGIN_URL, parameters, (response, message) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {

                        JSONObject mainObject = new JSONObject(response);
                        // Account-manager state is reset before the customer data is stored, so a
                        // manager session left from an earlier login does not carry over to the
                        // new customer.
                        AppController.session.setAccountManager(false);
                        AppController.session.setLoggedInAsAccountManager(false);
                        AppController.session.setManagerId("");
                        AppController.session.setManagerName("");
                        AppController.session.setManagerEmail("");
                        JSONObject userObject = mainObject.getJSONObject("customer");
                        String id = userObject.getString("customer_id");
                        String name = userObject.getString("first_name") + " " + userObject.getString("last_name");
                        String customerEmail = userObject.getString("email");
                        String mobileToken = userObject.getString("mobile_token");
                        AppController.session.setAppMobileToken(mobileToken);
                        JSONObject orderObject = mainObject.getJSONObject("order");
                        String cartOrderId = orderObject.getString("id");
                        AppController.session.setCartOrderId(cartOrderId);
                        // Unlike the register reply, the login reply must also carry
                        // store_address_id, which is saved to the session.
                        String storeAddressId = userObject.getString("store_address_id");
                        AppController.session.setStoreAddressId(storeAddressId);

                        AppController.db.addUser(id, name, customerEmail);
                        AppController.session.setLogin(true);
                        AppController.mFirebaseAnalytics.setUserId(id);
                        logFirebaseEvent();

                        AppController.toastManager.showSuccessMessage(message);
                        startActivity(new Intent(AddMoreDetailsActivity.this, MainActivity.class));
                        // A pending deep link URL is cleared once MainActivity has been started.
                        if (!StoreConfig.getDeepLinkURL().isBlank()) {
                            StoreConfig.setDeepLinkURL("");
                        }
                        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Logs a Firebase login event with method "Android", the same shape as the sign-up event.
     */
    private void logFirebaseEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("method", "Android");
        AppController.mFirebaseAnalytics.logEvent("login", bundle);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // The home button shows the close icon set in onCreate and finishes with the slide-down
        // animation. super is still called for every item.
        if (itemId == android.R.id.home) {

            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Guards against a dialog that was never built or is already hidden.
     */
    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    /**
     * Unregistering the old receiver first keeps just one receiver registered however often the
     * screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
        // The listener is set through a static method, so it is replaced on every resume.
        // Regaining the network hides the dialog and calls Utility.showUpdatePopUp. Losing it
        // shows the dialog.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isNetworkAvailable -> {
            if (isNetworkAvailable) {
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(AddMoreDetailsActivity.this);
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onResume drops the receiver of an earlier resume, so the most recent one is the only
        // one left to unregister here.
        unregisterReceiver(networkChangeReceiver);
    }
}
