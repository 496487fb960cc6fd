/*
 * Runs the login screen: it shows or hides each sign-in option based on store and session
 * settings, checks email and password as they are typed, and signs the user in by email and
 * password, as an account manager, or through Google or Facebook. Each sign-in path posts to the
 * backend through NetworkClass. On a reply that is neither blank nor "{}", it copies customer,
 * token, cart and address data into AppController.session and AppController.db. A customer login
 * then sends a second request to reset the cart address, and closes the screen only if that
 * request gets a non-blank reply. A connectivity receiver is registered again on every resume and
 * shows or dismisses the no-internet dialog.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.credentials.CredentialManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityNewLoginBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.FacebookLoginHelper;
import com.almebex.shopaccinostorelib.updatedCodes.helper.GoogleSignInHelper;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The activity holds the view binding and the session writes for every login path; all network
 * callbacks close over it and call finish() on it.
 */
public class NewLoginActivityUpdated extends AppCompatActivity {
    private ActivityNewLoginBinding activityNewLoginBinding;
    /**
     * Set to the activity itself in onCreate. The social-login callbacks cast it back to Activity
     * to reach runOnUiThread.
     */
    private Context mContext;
    /**
     * Built once in onCreate. Only the network listener registered in onResume shows it or hides
     * it.
     */
    private DialogPlus noNetworkDialog;
    private final int RC_SIGN_IN = 9001;
    private String regId = "";
    private CredentialManager credentialManager = null;
    private OnBackPressedHandler onBackPressedHandler;
    /**
     * Stays null until the first onResume. onResume replaces it each time so only one receiver is
     * registered.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Flipped by the eye icon in bindActivity. It starts false, which matches a masked password
     * field.
     */
    private boolean isPasswordVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView so the views the rest of onCreate
        // touches belong to the shown layout.
        activityNewLoginBinding = ActivityNewLoginBinding.inflate(getLayoutInflater());
        setContentView(activityNewLoginBinding.getRoot());
        setSupportActionBar(activityNewLoginBinding.toolbar);
        // getSupportActionBar() can be dereferenced here because setSupportActionBar was called on
        // the line before with the layout's toolbar.
        getSupportActionBar().setTitle("Login");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mContext = NewLoginActivityUpdated.this;
        noNetworkDialog = Utility.noInternetDialog(this);
        credentialManager = CredentialManager.create(this);
        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);
        // Wires the live validators and the password toggle before any login button can be
        // pressed.
        bindActivity();
        EdgeScreenUtil.adjustForEdgeScreens(this, activityNewLoginBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        // Adjust layout padding specifically for gesture navigation
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // setPadding takes pixels, so this adds 50 px at the bottom only when gesture
            // navigation is detected. It also replaces any padding set earlier on the root.
            activityNewLoginBinding.getRoot().setPadding(0, 0, 0, 50);  // Extra padding for gesture navigation
        }
        Drawable loginDrawable = StoreConfig.getLoginDrawable();
        if (loginDrawable != null) {
            activityNewLoginBinding.imgIcon.setImageDrawable(loginDrawable);
            // The configured height is in dp and is converted to pixels. requestLayout is needed
            // because changing the params object directly does not trigger a new layout.
            activityNewLoginBinding.imgIcon.getLayoutParams().height = AppConfig.dpToPx(this, StoreConfig.getLoginImageHeight());
            activityNewLoginBinding.imgIcon.requestLayout();
        }
        // The account-manager checkbox is shown for one store id only. For every other store it is
        // hidden, and checkLogin reads its checked state to choose the URL and how the reply is
        // read.
        if (StoreConfig.getStoreId().equalsIgnoreCase("8362")) {
            activityNewLoginBinding.cbAccountManager.setVisibility(View.VISIBLE);
        } else {
            activityNewLoginBinding.cbAccountManager.setVisibility(View.GONE);
        }
        // The mobile-OTP flag turns off the social-login flag and shows the mobile button. The
        // block below can still override that. For example, with OTP login on, social enabled and
        // isOTPLoginEnabled false, the button is shown here and then hidden again further down.
        if (AppController.session.isLoginWithMobileOTP()) {
            AppController.session.setSocialLogin(false);
            activityNewLoginBinding.btnMobileLogin.setVisibility(View.VISIBLE);
        } else {
            activityNewLoginBinding.btnMobileLogin.setVisibility(View.GONE);
        }
        // The social row is visible if either flag is set. Inside it, the Google button follows
        // isSocialLoginEnabled and the mobile button follows isOTPLoginEnabled.
        if (AppController.session.isSocialLoginEnabled() || AppController.session.isOTPLoginEnabled()) {
            activityNewLoginBinding.layoutSocialLogin.setVisibility(View.VISIBLE);
            if (AppController.session.isSocialLoginEnabled()) {
                activityNewLoginBinding.btnGoogleSignIn.setVisibility(View.VISIBLE);
            } else {
                activityNewLoginBinding.btnGoogleSignIn.setVisibility(View.GONE);
            }
            if (AppController.session.isOTPLoginEnabled()) {
                activityNewLoginBinding.btnMobileLogin.setVisibility(View.VISIBLE);
            } else {
                activityNewLoginBinding.btnMobileLogin.setVisibility(View.GONE);
            }
        } else {
            activityNewLoginBinding.layoutSocialLogin.setVisibility(View.GONE);
        }
        activityNewLoginBinding.btnGoogleSignIn.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                String webClientId = StoreConfig.getWebClientId();
                // A blank web client id stops the Google flow before the helper is created and
                // shows only a generic error toast.
                if (!webClientId.isBlank()) {
                    // Marked as a social login before the credential request starts, so the
                    // session flag is already set when the reply arrives.
                    AppController.session.setSocialLogin(true);
                    GoogleSignInHelper googleSignInHelper = new GoogleSignInHelper(credential -> {
                        try {
                            String idToken = credential.getIdToken();
                            Gson gson = new Gson();
                            // The credential is serialized with Gson and parsed again as a
                            // JSONObject, so its fields are read by their serialized key names.
                            // Any missing key throws a JSONException, which the catch at the end
                            // of this callback rethrows as a RuntimeException.
                            String json = gson.toJson(credential);
                            JSONObject jsonObjectGetCredential = new JSONObject(json);
                            String name = jsonObjectGetCredential.getString("zzc");
                            String email = jsonObjectGetCredential.getString("zza");
                            String phone = jsonObjectGetCredential.getString("zze");
                            String profilePictureUrl = jsonObjectGetCredential.getString("zzd");
                            JSONObject dataJsonObject = jsonObjectGetCredential.getJSONObject("data");
                            JSONObject mapJsonObject = dataJsonObject.getJSONObject("mMap");
                            String userId = mapJsonObject.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID");
                            // The login form map carries email, name, phone and picture URL, with
                            // "google" as the provider.
                            HashMap<String, String> objHashMap = AppConfig.socialLoginHashMap(email, name, phone, profilePictureUrl, "google");
                            ((Activity) mContext).runOnUiThread(() -> {
                                NetworkClass.createFormBodyRequest(new ProgressDialog(mContext), mContext, AppConfig.SOCIAL_LOGIN, objHashMap, (response, message) -> {
                                    try {
                                        // A blank or "{}" reply is dropped with no toast. The user
                                        // stays on the screen with nothing shown.
                                        if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                                            JSONObject object = new JSONObject(response);
                                            JSONObject data = object.getJSONObject("customer");
                                            String customerId = data.getString("customer_id");
                                            String customerName = data.getString("first_name") + " " + data.getString("last_name");
                                            String customerEmail = data.getString("email");
                                            String isWholesaler = "";
                                            if (data.has("is_wholesaler")) {
                                                // A JSON null read with getString comes back as the
                                                // text "null", so that text is treated like a blank
                                                // value.
                                                if (data.getString("is_wholesaler") != null && !data.getString("is_wholesaler").isBlank() && !data.getString("is_wholesaler").equalsIgnoreCase("null")) {
                                                    isWholesaler = data.getString("is_wholesaler");
                                                }
                                            }
                                            // Wholesaler rule: blank, absent or "0" gives false,
                                            // and any other value, such as "1", gives true.
                                            if (isWholesaler.isBlank()) {
                                                AppController.session.setIsWholeseller(false);
                                            } else if (isWholesaler.equals("0")) {
                                                AppController.session.setIsWholeseller(false);
                                            } else {
                                                AppController.session.setIsWholeseller(true);
                                            }
                                            // getString throws if mobile_token, order or
                                            // store_address_id is missing. That happens after
                                            // earlier session writes, so a partial reply can leave
                                            // the wholesaler flag set and the login unfinished.
                                            String customerToken = data.getString("mobile_token");
                                            AppController.session.setAppMobileToken(customerToken);
                                            JSONObject orderJsonObject = object.getJSONObject("order");
                                            String cartId = orderJsonObject.getString("id");
                                            AppController.session.setCartOrderId(cartId);
                                            AppController.session.setStoreAddressId(data.getString("store_address_id"));
                                            // The user row is stored and the session is marked
                                            // logged in before analytics runs, so the login event
                                            // fires only after the session is complete.
                                            AppController.db.addUser(customerId, customerName, customerEmail);
                                            AppController.session.setLogin(true);
                                            AppController.mFirebaseAnalytics.setUserId(customerId);
                                            logFirebaseEvent();
                                            // Second request after a successful social login. It
                                            // resets the cart's address on the server using only
                                            // the default parameters.
                                            String method = "stores/rest_reset_cart_address_id.json";
                                            JSONObject params = AppConfig.getDefaultJSONObject(mContext);
                                            NetworkClass.createRequest(new ProgressDialog(mContext), mContext, method, params, (response1, message1) -> {
                                                try {
                                                    // A non-blank reply shows the first request's
                                                    // message, closes the screen and slides it down. A
                                                    // blank reply shows the second request's message and
                                                    // keeps the screen open.
                                                    if (!response1.isBlank()) {
                                                        AppController.toastManager.showSuccessMessage(message);
                                                        finish();
                                                        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                                                    } else {
                                                        AppController.toastManager.showErrorMessage(message1);
                                                    }
                                                } catch (Exception e) {
                                                    // Errors here are only printed, unlike the outer
                                                    // callbacks, which rethrow.
                                                    e.printStackTrace();
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                });
                            });
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    });
                    googleSignInHelper.googleSignIn(mContext, credentialManager);
                } else {
                    AppController.toastManager.showErrorMessage("Something went wrong");
                }
            }
        });
        activityNewLoginBinding.btnFacebookLogin.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The SDK is initialized and a new CallbackManager is created on every click, so
                // each attempt starts from fresh Facebook state.
                FacebookSdk.sdkInitialize(mContext);
                CallbackManager callbackManager = CallbackManager.Factory.create();
                FacebookLoginHelper facebookLoginHelper = new FacebookLoginHelper(new FacebookLoginHelper.FacebookLoginInterface() {
                    @Override
                    public void facebookLogin(String userId, String loginToken) {
                        // The Facebook user id and login token fill the first two slots of the
                        // form map, the same slots the Google path fills with email and name.
                        // Phone and picture are left blank.
                        HashMap<String, String> objHashMap = AppConfig.socialLoginHashMap(userId, loginToken, "", "", "facebook");
                        ((Activity) mContext).runOnUiThread(() -> {
                            NetworkClass.createFormBodyRequest(new ProgressDialog(mContext), mContext, AppConfig.SOCIAL_LOGIN, objHashMap, (response, message) -> {
                                try {
                                    // From here the reply is handled exactly as in the Google
                                    // path: wholesaler rule, token, cart id, store address, local
                                    // user row, login flag and analytics, then the cart-address
                                    // reset.
                                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                                        JSONObject object = new JSONObject(response);
                                        JSONObject data = object.getJSONObject("customer");
                                        String customerId = data.getString("customer_id");
                                        String customerName = data.getString("first_name") + " " + data.getString("last_name");
                                        String customerEmail = data.getString("email");
                                        String isWholesaler = "";
                                        if (data.has("is_wholesaler")) {
                                            if (data.getString("is_wholesaler") != null && !data.getString("is_wholesaler").isBlank() && !data.getString("is_wholesaler").equalsIgnoreCase("null")) {
                                                isWholesaler = data.getString("is_wholesaler");
                                            }
                                        }
                                        if (isWholesaler.isBlank()) {
                                            AppController.session.setIsWholeseller(false);
                                        } else if (isWholesaler.equals("0")) {
                                            AppController.session.setIsWholeseller(false);
                                        } else {
                                            AppController.session.setIsWholeseller(true);
                                        }
                                        String customerToken = data.getString("mobile_token");
                                        AppController.session.setAppMobileToken(customerToken);
                                        JSONObject orderJsonObject = object.getJSONObject("order");
                                        String cartId = orderJsonObject.getString("id");
                                        AppController.session.setCartOrderId(cartId);
                                        AppController.session.setStoreAddressId(data.getString("store_address_id"));
                                        AppController.db.addUser(customerId, customerName, customerEmail);
                                        AppController.session.setLogin(true);
                                        AppController.mFirebaseAnalytics.setUserId(customerId);
                                        logFirebaseEvent();
                                        String method = "stores/rest_reset_cart_address_id.json";
                                        JSONObject params = AppConfig.getDefaultJSONObject(mContext);
                                        NetworkClass.createRequest(new ProgressDialog(mContext), mContext, method, params, (response1, message1) -> {
                                            try {
                                                if (!response1.isBlank()) {
                                                    AppController.toastManager.showSuccessMessage(message);
                                                    finish();
                                                    // The slide animation is applied right after
                                                    // finish() so the closing screen slides down.
                                                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                                                } else {
                                                    AppController.toastManager.showErrorMessage(message1);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            });
                        });
                    }
                });
                facebookLoginHelper.facebookSignIn(mContext, callbackManager);
            }
        });
        activityNewLoginBinding.btnLogin.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Clears any social flag left over from an earlier social attempt before the email
                // and password login runs.
                AppController.session.setSocialLogin(false);
                submitForm();
            }
        });
        activityNewLoginBinding.btnSignUp.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Sign-up, forgot-password and OTP login open on top of this screen without
                // finishing it, so back returns here.
                final Intent intent = new Intent(mContext, RegisterActivityUpdated.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        });
        activityNewLoginBinding.btnForgotPassword.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                final Intent intent = new Intent(mContext, ForgotPasswordActivityUpdated.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        });
        activityNewLoginBinding.btnMobileLogin.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                final Intent intent = new Intent(mContext, LoginWithOTPActivityUpdated.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        });
        Utility.setSelection(activityNewLoginBinding.inputEmail1);
        Utility.setSelection(activityNewLoginBinding.inputPassword1);
    }

    private void bindActivity() {
        // Both fields are checked again on every edit, so an error shows or clears as the user
        // types, not only on submit.
        activityNewLoginBinding.inputEmail1.addTextChangedListener(new MyTextWatcher(activityNewLoginBinding.inputEmail1, true));
        activityNewLoginBinding.inputPassword1.addTextChangedListener(new MyTextWatcher(activityNewLoginBinding.inputPassword1, false));
        activityNewLoginBinding.ivPasswordToggle.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Each tap flips the state. Odd taps show the password and even taps mask it
                // again.
                isPasswordVisible = !isPasswordVisible;
                if (isPasswordVisible) {
                    // Adding the visible-password variation turns off masking. The else branch
                    // restores the plain password variation.
                    activityNewLoginBinding.inputPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    activityNewLoginBinding.ivPasswordToggle.setImageDrawable(getDrawable(R.drawable.visible_password));
                } else {
                    activityNewLoginBinding.inputPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    activityNewLoginBinding.ivPasswordToggle.setImageDrawable(getDrawable(R.drawable.hidden_password));
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // current text.
                activityNewLoginBinding.inputPassword1.setSelection(activityNewLoginBinding.inputPassword1.getText().length());
            }
        });
    }

    private void submitForm() {
        // Short-circuit order: if the email is invalid, the password is not checked, so only the
        // email error and focus appear.
        if (!validateEmail() || !validatePassword()) {
            return;
        }
        // Both values are trimmed before sending. For example, " secret " is sent as "secret".
        checkLogin(activityNewLoginBinding.inputEmail1.getText().toString().trim(), activityNewLoginBinding.inputPassword1.getText().toString().trim());
    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void requestFocus(View view) {
        // The soft keyboard is forced visible only when the field actually takes focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private boolean validateEmail() {
        String email = activityNewLoginBinding.inputEmail1.getText().toString().trim();
        // Trimming first means a field of only spaces counts as empty and gets the email error.
        if (email.isEmpty() || !isValidEmail(email)) {
            activityNewLoginBinding.inputEmail1.setError(getString(R.string.err_msg_email));
            requestFocus(activityNewLoginBinding.inputEmail1);
            return false;
        } else {
            // A null error clears any earlier error icon once the text is valid.
            activityNewLoginBinding.inputEmail1.setError(null);
            return true;
        }
    }

    private boolean validatePassword() {
        // Only emptiness after trimming is checked. Any non-blank password passes, whatever its
        // length.
        if (activityNewLoginBinding.inputPassword1.getText().toString().trim().isEmpty()) {
            activityNewLoginBinding.inputPassword1.setError(getString(R.string.err_msg_password));
            requestFocus(activityNewLoginBinding.inputPassword1);
            return false;
        } else {
            activityNewLoginBinding.inputPassword1.setError(null);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow goes through the same back handler as the system back gesture.
            onBackPressedHandler.handleOnBackPressed(this);
            return true;
        }
        return super.onOptionsItemSelected(item); // Handle other menu items
    }

    private void checkLogin(String email, String password) {
        try {
            // The default request parameters are extended with the typed credentials and the
            // store's app token.
            JSONObject params = AppConfig.getDefaultJSONObject(NewLoginActivityUpdated.this);
            params.put("email", email);
            params.put("password", password);
            params.put("app_token", StoreConfig.getAppToken());
            String url;
            // The checkbox chooses between the manager and customer login URLs. It is hidden for
            // most stores, where it is left unchecked.
            if (activityNewLoginBinding.cbAccountManager.isChecked()) {
                url = AppConfig.MANAGER_LOGIN_URL;
            } else {
                url = AppConfig.LOGIN_URL;
            }
            NetworkClass.createRequest(new ProgressDialog(NewLoginActivityUpdated.this), NewLoginActivityUpdated.this, url, params, (response, message) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject object = new JSONObject(response);
                        JSONObject data;
                        // The checkbox is read again when the reply arrives, so its state at reply
                        // time decides whether the reply is read as "store_user" or "customer".
                        if (activityNewLoginBinding.cbAccountManager.isChecked()) {
                            data = Utility.getJSONObject(object, "store_user");
                            AppController.session.setAccountManager(true);
                            AppController.session.setLoggedInAsAccountManager(true);
                        } else {
                            // A customer login clears every stored manager field, so manager data
                            // from an earlier session does not carry over.
                            AppController.session.setAccountManager(false);
                            AppController.session.setLoggedInAsAccountManager(false);
                            AppController.session.setManagerId("");
                            AppController.session.setManagerName("");
                            AppController.session.setManagerEmail("");
                            data = Utility.getJSONObject(object, "customer");
                        }
                        // The code checks data for null first, so a reply without the expected
                        // object skips these writes instead of failing.
                        if (data != null && activityNewLoginBinding.cbAccountManager.isChecked()) {
                            AppController.session.setManagerId(Utility.getStringValue(data, "store_user_id"));
                            AppController.session.setManagerName(Utility.getStringValue(data, "first_name") + " " + Utility.getStringValue(data, "last_name"));
                            AppController.session.setManagerEmail(Utility.getStringValue(data, "email"));
                            AppController.session.setIsPaymentDetailUpdateAllowed(Utility.getStringValue(data, "is_payment_detail_update_allowed"));
                        }
                        // The server's message is shown as a success toast on both paths, before
                        // any navigation.
                        AppController.toastManager.showSuccessMessage(message);
                        if (activityNewLoginBinding.cbAccountManager.isChecked()) {
                            final Intent intent = new Intent(mContext, CustomerListActivity.class);
                            // finishAffinity closes this activity and those below it in the task
                            // before the customer list opens. The manager path does not set the
                            // login flag or the token here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finishAffinity();
                            startActivity(intent);
                        } else {
                            // The flags are cleared again on the customer path, matching the
                            // writes made when the reply was read.
                            AppController.session.setAccountManager(false);
                            AppController.session.setLoggedInAsAccountManager(false);
                            // If the customer object is missing, no session or database writes
                            // happen, but the cart-address reset below still runs.
                            if (data != null) {
                                AppController.session.setAppMobileToken(Utility.getStringValue(data, "mobile_token"));
                                // The id fields go through getIdStringValue, while names, email
                                // and the token use getStringValue.
                                AppController.session.setStoreAddressId(Utility.getIdStringValue(data, "store_address_id"));
                                AppController.session.setIsPaymentDetailUpdateAllowed(Utility.getStringValue(data, "is_payment_detail_update_allowed"));
                                JSONObject order = Utility.getJSONObject(object, "order");
                                // The cart id is stored only when the reply has an order object,
                                // and any earlier value is kept otherwise.
                                if (order != null) {
                                    AppController.session.setCartOrderId(Utility.getIdStringValue(order, "id"));
                                }
                                AppController.db.addUser(Utility.getStringValue(data, "customer_id"), Utility.getStringValue(data, "first_name") + " " + Utility.getStringValue(data, "last_name"), Utility.getStringValue(data, "email"));
                                AppController.session.setLogin(true);
                                AppController.mFirebaseAnalytics.setUserId(Utility.getStringValue(data, "customer_id"));
                                logFirebaseEvent();
                            }
                            String method = "stores/rest_reset_cart_address_id.json";
                            JSONObject jsonParam = AppConfig.getDefaultJSONObject(mContext);
                            NetworkClass.createRequest(new ProgressDialog(mContext), mContext, method, jsonParam, (response1, message1) -> {
                                try {
                                    if (!response1.isBlank()) {
                                        AppController.toastManager.showSuccessMessage(message);
                                        // Here the screen closes without its own animation call.
                                        // The transition call after this block runs as soon as the
                                        // request is queued, before this reply arrives.
                                        finish();
                                    } else {
                                        AppController.toastManager.showErrorMessage(message1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                        // This runs right after the manager path's startActivity, or right after
                        // the customer path queues its reset request.
                        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                    } else {
                        // A blank or "{}" login reply shows the server's message as an error and
                        // leaves the form filled.
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (Exception e) {
                    // Parse or session errors inside the callback are rethrown as
                    // RuntimeException, not shown to the user.
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    //Add a new event
    private void logFirebaseEvent() {
        // Every login path logs the same LOGIN event, with "Android" as the method, after the
        // Firebase user id has been set.
        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, "Android");
        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    /**
     * Reruns validation on every edit of the field it is attached to. It picks the check by the
     * view's id, not by the isEmail flag.
     */
    private class MyTextWatcher implements TextWatcher {
        private final boolean isEmail;
        private final EditText view;

        public MyTextWatcher(EditText view, boolean isEmail) {
            this.view = view;
            this.isEmail = isEmail;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            int id = view.getId();
            // Any other view id matches neither branch, and no check runs.
            if (id == R.id.inputEmail1) {
                validateEmail();
            } else if (id == R.id.inputPassword1) {
                validatePassword();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onResume, so the activity does not leave it
        // registered after it is destroyed.
        unregisterReceiver(networkChangeReceiver);
    }

    private void dismissNoInternetDialog() {
        // Dismisses only when the dialog exists and is showing, so a second call does nothing.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The old receiver is removed before a new one is created, so repeated resumes never leave
        // two receivers registered.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();  // Create an instance of the BroadcastReceiver
        // The filter passes only connectivity-change broadcasts to the receiver.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);  // Set up an IntentFilter to listen for network connectivity changes
        registerReceiver(networkChangeReceiver, intentFilter);  // Register the BroadcastReceiver to listen for network connectivity changes
        // The listener is set through a static method on the receiver class, so the last activity
        // to call it receives the callbacks.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                // When the connection returns, the offline dialog is closed and the update popup
                // check runs. When it drops, the dialog is shown again.
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(this);
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }
}
