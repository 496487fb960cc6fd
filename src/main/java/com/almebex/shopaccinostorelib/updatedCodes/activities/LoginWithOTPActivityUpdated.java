/*
 * Runs a phone-number login by one-time password, for customers or, when a checkbox is ticked, for
 * account managers. A number typed in or picked from the phone number hint goes to requestOTP,
 * which enforces a per-hour request limit kept in AppController.session and then calls the send
 * endpoint. The response's otp_code is kept in otpReceived, and the screen switches to the verify
 * layout. verifyOTP checks a typed or SMS-read code against otpReceived, counts wrong tries in the
 * session and blocks the screen for an hour after three. A matching code goes to the verify
 * endpoint, whose response fills the session and opens the next screen; restoreState reapplies
 * saved block and limit state when the activity is recreated.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityLoginWithOtpBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.library.SmsBroadcastReceiver;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import com.almebex.shopaccinostorelib.activity.MainActivity;

public class LoginWithOTPActivityUpdated extends AppCompatActivity {
    private ActivityLoginWithOtpBinding activityLoginWithOtpBinding;

    /**
     * Created again on every onResume; it stays null until the first onResume runs.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver=null;
    private OnBackPressedHandler onBackPressedHandler;
    private DialogPlus noNetworkDialog;
    /**
     * Resend countdown, replaced on each OTP request and cancelled in onDestroy so its callbacks
     * stop updating the views.
     */
    private CountDownTimer timer;
    /**
     * Lockout timer started by blockVerification; its onFinish re-enables the buttons and clears
     * the stored block.
     */
    private CountDownTimer blockTimer;
    /**
     * Only ever zeroed in resetAttempts; requestOTP reads and writes the request limit in the
     * session.
     */
    private int requestCount = 0;
    /**
     * In-memory copy of the session's wrong-attempt count, reloaded from the session before each
     * increment in verifyOTP.
     */
    private int wrongAttempts = 0;
    /**
     * Number of accepted OTP requests inside one window before requestOTP refuses more.
     */
    private final int maxRequestsPerHour = 5;
    /**
     * Wrong codes allowed before blockVerification locks the screen for an hour.
     */
    private final int maxWrongAttempts = 3;
    /**
     * Code returned by the send endpoint; it stays empty until a send succeeds, so until then no
     * non-empty entry can match it.
     */
    private String otpReceived = "";
    private SmsBroadcastReceiver smsBroadcastReceiver=null;
    /**
     * Records whether smsBroadcastReceiver is registered right now, so onStart and onStop register
     * and unregister it at most once each.
     */
    private boolean smsReceiverRegistered = false;
    /**
     * onActivityResult accepts this code as well as 100, which is the code the SMS consent
     * listener uses.
     */
    private static final int REQ_USER_CONSENT = 200;
    /**
     * Registered in onCreate, before the activity starts, as the activity result API requires.
     */
    private ActivityResultLauncher<IntentSenderRequest> phoneNumberHintIntentResultLauncher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityLoginWithOtpBinding=ActivityLoginWithOtpBinding.inflate(getLayoutInflater());
        setContentView(activityLoginWithOtpBinding.getRoot());
        // Set up edge-to-edge display
        EdgeScreenUtil.adjustForEdgeScreens(this, activityLoginWithOtpBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // Adjust for gesture navigation by adding bottom padding
            activityLoginWithOtpBinding.getRoot().setPadding(0,0,0,50);
        }
        // The listener receives the consent intent from SMS Retriever and shows the consent screen
        // under request code 100; onActivityResult reads the SMS from that screen's result.
        smsBroadcastReceiver=new SmsBroadcastReceiver(new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent,100);
            }

            @Override
            public void onFailure() {

            }
        });
        // Registration requires SmsRetriever.SEND_PERMISSION, so only senders that hold that
        // permission can deliver. On versions below O the receiver is never registered, here or in
        // onStart.
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The broadcast comes from Google Play services, which is a separate app, so the
            // receiver is registered as exported.
            registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, RECEIVER_EXPORTED);
            // Set so that the first onStart after onCreate does not register the same receiver a
            // second time.
            smsReceiverRegistered = true;
        }
        activityLoginWithOtpBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityLoginWithOtpBinding.toolbar);
        getSupportActionBar().setTitle("Login");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);

        // Runs before the click listeners are attached and reapplies any lockout or request limit
        // still saved in the session, so the buttons start in the right state.
        restoreState();
        // The account-manager checkbox decides between the manager and customer endpoints in both
        // OTP calls, and it is shown only for this store id.
        if (StoreConfig.getStoreId().equalsIgnoreCase("8362")){
            activityLoginWithOtpBinding.cbAccountManager.setVisibility(View.VISIBLE);
        }else {
            activityLoginWithOtpBinding.cbAccountManager.setVisibility(View.GONE);
        }

        phoneNumberHintIntentResultLauncher= registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(),
                result -> {
                    try {
                        // A picked number comes with its country code, which is stripped before
                        // the number fills the mobile field; Generate OTP is then clicked for the
                        // user.
                        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                            String phoneNumber = Identity.getSignInClient(this)
                                    .getPhoneNumberFromIntent(result.getData());
                            activityLoginWithOtpBinding.inputMobileNumber.setText(Utility.removeCountryCode(phoneNumber));
                            if (activityLoginWithOtpBinding.btnGenerateOTP.isEnabled()) {
                                activityLoginWithOtpBinding.btnGenerateOTP.callOnClick();
                            }
                            activityLoginWithOtpBinding.btnGenerateOTP.callOnClick();
                        } else if (result.getResultCode() == RESULT_CANCELED) {
                            Log.d("PhoneNumberHint", "User canceled the sign-in process.");
                        }
                    } catch (Exception e) {
                        // Any failure to read the number is only logged, and the field keeps
                        // whatever the user entered.
                        Log.e("PhoneNumberHint", "Could not read phone number.", e);
                    }

                }
        );

        // Asks Play services for the phone number hint picker as soon as the screen opens. If the
        // picker is unavailable or cannot be launched, the user just types the number.
        GetPhoneNumberHintIntentRequest request = GetPhoneNumberHintIntentRequest.builder().build();
        Identity.getSignInClient(this)
                .getPhoneNumberHintIntent(request)
                .addOnSuccessListener(pendingIntent -> {
                    try {
                        IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(pendingIntent).build();
                        phoneNumberHintIntentResultLauncher.launch(intentSenderRequest);
                    } catch (Exception e) {
                        // Phone number picker could not be launched; ignored
                    }
                })
                .addOnFailureListener(e -> {
                    // Phone number hint unavailable; ignored
                });

        noNetworkDialog = Utility.noInternetDialog(this);
        // Shared back handling, also used by the toolbar close icon in onOptionsItemSelected.
        onBackPressedHandler=new OnBackPressedHandler(getOnBackPressedDispatcher(),this,this);
        activityLoginWithOtpBinding.txtOTP.setText(Html.fromHtml("We will send you an <strong><font color='black'>One Time Password</font></strong><br/> on this mobile number"));
        // Resend stays disabled until startResendCountdown finishes its first 60 seconds.
        activityLoginWithOtpBinding.btnResendOTP.setEnabled(false);

        // A number made only of spaces counts as blank after trim and gets a hint instead of a
        // request.
        activityLoginWithOtpBinding.btnGenerateOTP.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (activityLoginWithOtpBinding.inputMobileNumber.getText().toString().trim().isBlank()) {
                    activityLoginWithOtpBinding.progressBar.setVisibility(View.GONE);
                    AppController.toastManager.showInfoMessage("Enter your registered mobile number");
                } else {
                    // The progress bar is shown here and hidden again in requestOTP or
                    // requestOTPAPICall.
                    activityLoginWithOtpBinding.progressBar.setVisibility(View.VISIBLE);
                    requestOTP();
                }
            }
        });

        activityLoginWithOtpBinding.btnVerifyOTP.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The SMS path in onActivityResult also reaches verification through this
                // listener, by calling callOnClick.
                if (activityLoginWithOtpBinding.inputOTP.getValue().isEmpty()) {
                    activityLoginWithOtpBinding.progressBar.setVisibility(View.GONE);
                    AppController.toastManager.showErrorMessage("Please enter otp");
                } else {
                    verifyOTP();
                }
            }
        });

        activityLoginWithOtpBinding.btnResendOTP.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Resend sends to whatever number is in the field now, and resendOtp also requires
                // the resend button to be enabled.
                if (activityLoginWithOtpBinding.inputMobileNumber.getText().toString().trim().isBlank()) {
                    activityLoginWithOtpBinding.progressBar.setVisibility(View.GONE);
                    AppController.toastManager.showInfoMessage("Enter your registered mobile number");
                } else {
                    resendOtp();
                }
            }
        });


    }

    /**
     * Reapplies lockouts saved in the session. A block end in the future blocks for the time left:
     * an end 20 minutes ahead gives blockVerification(20 minutes), which writes the same end back.
     * Otherwise verify and generate are enabled, and resend stays off until a countdown ends.
     */
    private void restoreState() {
        long blockTime = AppController.session.getKeyBlockTimestamp();
        long currentTime = System.currentTimeMillis();

        // Check if the user is still blocked
        if (blockTime > currentTime) {
            long remainingTime = blockTime - currentTime;
            blockVerification(remainingTime);
        }else {
            activityLoginWithOtpBinding.btnVerifyOTP.setEnabled(true);
            activityLoginWithOtpBinding.btnGenerateOTP.setEnabled(true);
            activityLoginWithOtpBinding.btnResendOTP.setEnabled(false);
            activityLoginWithOtpBinding.tvAttempts.setVisibility(View.GONE);
        }

        // Restore OTP request limit
        int restoredRequestCount = AppController.session.getKeyRequestCount();
        // The request limit applies only while the stored count has reached five and its window
        // end is still ahead; requestOTP resets an expired window.
        long otpBlockTime = AppController.session.getKeyRequestTimestamp();

        if (restoredRequestCount >= maxRequestsPerHour && currentTime < otpBlockTime) {
            activityLoginWithOtpBinding.btnGenerateOTP.setEnabled(false);
            activityLoginWithOtpBinding.tvAttempts.setVisibility(View.VISIBLE);
            activityLoginWithOtpBinding.tvAttempts.setText("Too many attempts. Try again in 1 hour.");
        }
    }

    /**
     * Checks the entered code locally against otpReceived. A match shows progress, calls the
     * verify endpoint and clears both counters. A mismatch adds one to the stored wrong count and
     * may trigger a lockout.
     */
    private void verifyOTP() {
        String enteredOTP = activityLoginWithOtpBinding.inputOTP.getValue();
        if (!enteredOTP.isEmpty()) {
            if (enteredOTP.equals(otpReceived)) {
                activityLoginWithOtpBinding.progressBar.setVisibility(View.VISIBLE);
                verifyOTPAPICall();
                // The counters are reset as soon as the call is issued, not when its response
                // arrives, so a failed verify call still clears them.
                resetAttempts();
            } else {
                // The session answers -1 until a count is stored, which counts as none.
                wrongAttempts = Math.max(0, AppController.session.getKeyWrongAttempts());
                AppController.toastManager.showErrorMessage("Wrong OTP! Please enter correct OTP");
                // Example: the session holds 2, so wrongAttempts becomes 3, reaches
                // maxWrongAttempts and blocks for an hour; a stored -1 counts as 0 and becomes 1.
                wrongAttempts++;
                // Persist the updated wrong attempts in the session
                AppController.session.setKeyWrongAttempts(wrongAttempts);

                if (wrongAttempts >= maxWrongAttempts) {
                    blockVerification(TimeUnit.HOURS.toMillis(1));
                }
            }
        }
    }

    /**
     * Disables resend and starts a 60-second countdown, cancelling any earlier one so two timers
     * never write the button text. Each one-second tick shows the whole seconds left, for example
     * 42000 ms gives "Resend in 42s"; at the end the button is enabled with its normal label.
     */
    private void startResendCountdown() {
        activityLoginWithOtpBinding.btnResendOTP.setEnabled(false);
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60000, 1000) { // 60 seconds
            @Override
            public void onTick(long millisUntilFinished) {
                activityLoginWithOtpBinding.btnResendOTP.setText("Resend in " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                activityLoginWithOtpBinding.btnResendOTP.setEnabled(true);
                activityLoginWithOtpBinding.btnResendOTP.setText("Resend OTP");
            }
        }.start();
    }

    /**
     * Disables all three buttons, greys verify and generate, and saves the block end as now plus
     * timeInMillis so restoreState can resume the block after recreation. The timer does nothing
     * on each tick. When it ends it re-enables verify and generate, leaves resend off until a new
     * countdown, and clears the stored wrong count and block time.
     */
    private void blockVerification(long timeInMillis) {
        activityLoginWithOtpBinding.btnVerifyOTP.setEnabled(false);
        activityLoginWithOtpBinding.btnGenerateOTP.setEnabled(false);
        activityLoginWithOtpBinding.btnResendOTP.setEnabled(false);
        activityLoginWithOtpBinding.btnVerifyOTP.setBackground(getDrawable(R.drawable.bg_rounded_gray));
        activityLoginWithOtpBinding.btnGenerateOTP.setBackground(getDrawable(R.drawable.bg_rounded_gray));
        activityLoginWithOtpBinding.tvAttempts.setVisibility(View.VISIBLE);
        activityLoginWithOtpBinding.tvAttempts.setText("Too many wrong attempts. Try again in 1 hour.");

        AppController.session.setKeyBlockTimestamp(System.currentTimeMillis() + timeInMillis);

        blockTimer = new CountDownTimer(timeInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                activityLoginWithOtpBinding.btnVerifyOTP.setEnabled(true);
                activityLoginWithOtpBinding.btnGenerateOTP.setEnabled(true);
                activityLoginWithOtpBinding.btnResendOTP.setEnabled(false);
                wrongAttempts=0;
                AppController.session.setKeyWrongAttempts(0);
                // wrongAttempts was just set to 0, so this stores 0 as the block end; that time
                // has already passed, so restoreState treats the user as unblocked.
                AppController.session.setKeyBlockTimestamp(wrongAttempts);
            }
        }.start();
    }

    /**
     * Clears the in-memory counters and the stored wrong and request counts. The stored window end
     * is left unchanged, so requestOTP next counts from 1.
     */
    private void resetAttempts() {
        requestCount = 0;
        wrongAttempts = 0;
        AppController.session.setKeyWrongAttempts(0);
        AppController.session.setKeyRequestCount(0);
    }

    /**
     * Sends the phone number, the entered code and the app token to the manager or customer verify
     * endpoint, chosen by the checkbox. A blank or "{}" response shows the server's message.
     */
    private void verifyOTPAPICall() {
        //calling api for verify otp
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(this);
        try {

            // The inline progress bar is hidden before the call, and NetworkClass is given a
            // ProgressDialog for the request itself.
            activityLoginWithOtpBinding.progressBar.setVisibility(View.GONE);
            // Add parameters
            jsonObject.put("phone", activityLoginWithOtpBinding.inputMobileNumber.getText().toString().trim());
            jsonObject.put("otp_code", activityLoginWithOtpBinding.inputOTP.getValue());
            jsonObject.put("app_token", StoreConfig.getAppToken());
            String url;
            if (activityLoginWithOtpBinding.cbAccountManager.isChecked()){
                url=AppConfig.MANAGER_LOGIN_VERIFY_OTP;
            }else {
                url=AppConfig.LOGIN_VERIFY_OTP;
            }

            NetworkClass.createRequest(new ProgressDialog(LoginWithOTPActivityUpdated.this), this,
                    url, jsonObject, (response, message) -> {
                        try {
                            if (response.isBlank() || response.equalsIgnoreCase("{}")) {
                                AppController.toastManager.showErrorMessage(message);
                            } else {
                                JSONObject jObj = new JSONObject(response);
                                if (activityLoginWithOtpBinding.cbAccountManager.isChecked()){
                                    // getJSONObject and getString throw JSONException when a key
                                    // is missing; the catch below turns that into a warning toast
                                    // and this screen stays open.
                                    JSONObject store_user = jObj.getJSONObject("store_user");

                                    // Marks the session as a manager login and stores the
                                    // manager's id, full name and email.
                                    AppController.session.setAccountManager(true);
                                    AppController.session.setLoggedInAsAccountManager(true);
                                    AppController.session.setManagerId(store_user.getString("store_user_id"));
                                    AppController.session.setManagerName(store_user.getString("first_name") + " " + store_user.getString("last_name"));
                                    AppController.session.setManagerEmail(store_user.getString("email"));
                                    AppController.session.setIsPaymentDetailUpdateAllowed(Utility.getStringValue(store_user, "is_payment_detail_update_allowed"));
                                    AppController.toastManager.showSuccessMessage(message);
                                    Intent gotoDashboard = new Intent(LoginWithOTPActivityUpdated.this,
                                            CustomerListActivity.class);
                                    // finishAffinity closes this activity and every one below it
                                    // in the task, so the customer list becomes the only screen.
                                    gotoDashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    finishAffinity();
                                    startActivity(gotoDashboard);
                                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                                }else {

                                    // A customer login clears any manager fields left over from an
                                    // earlier manager session.
                                    AppController.session.setAccountManager(false);
                                    AppController.session.setLoggedInAsAccountManager(false);
                                    AppController.session.setManagerId("");
                                    AppController.session.setManagerName("");
                                    AppController.session.setManagerEmail("");

                                    JSONObject customer = jObj.getJSONObject("customer");

                                    String customer_id = customer.getString("customer_id");
                                    String customerName = customer.getString("first_name") + " " + customer.getString("last_name");
                                    String email = customer.getString("email");
                                    String mobile_token = customer.getString("mobile_token");
                                    AppController.session.setAppMobileToken(mobile_token);
                                    // The response must also contain an order object, whose id
                                    // becomes the cart order id.
                                    JSONObject order = jObj.getJSONObject("order");
                                    AppController.session.setCartOrderId(order.getString("id"));

                                    String store_address_id = customer.getString("store_address_id");
                                    AppController.session.setStoreAddressId(store_address_id);
                                    AppController.session.setIsPaymentDetailUpdateAllowed(Utility.getStringValue(customer, "is_payment_detail_update_allowed"));

                                    // adding user details to db
                                    AppController.db.addUser(customer_id, customerName, email);
                                    // Logged in
                                    AppController.session.setLogin(true);
                                    // Setting user in firebase
                                    AppController.mFirebaseAnalytics.setUserId(customer_id);
                                    logFirebaseEvent();
                                    AppController.toastManager.showSuccessMessage(message);
                                    // The cart address reset runs only after the session has been
                                    // filled. MainActivity opens only on a non-blank reply;
                                    // otherwise the message is shown and this screen stays.
                                    NetworkClass.createRequest(new ProgressDialog(LoginWithOTPActivityUpdated.this), this,
                                            "stores/rest_reset_cart_address_id.json", AppConfig.getDefaultJSONObject(this),
                                            (resetResponse, resetMessage) -> {
                                                try {
                                                    if (resetResponse.isBlank()) {
                                                        AppController.toastManager.showErrorMessage(resetMessage);
                                                    } else {
                                                        finish();
                                                        Intent intent = new Intent(LoginWithOTPActivityUpdated.this, MainActivity.class);
                                                        startActivity(intent);
                                                        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                    );
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppController.toastManager.showWarningMessage("Json error: " + e.getMessage());
                        }
                    }
            );

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enforces a sliding one-hour limit of five requests, kept in the session. Each accepted
     * request stores count plus one and moves the window end to one hour from now. Example: count
     * 2 with an expired window resets to 0 and stores 1; count 4 with a live window stores 5, and
     * the next request in that window is refused and disables generate.
     */
    private void requestOTP() {
        long currentTime = System.currentTimeMillis();
        int restoredRequestCount = AppController.session.getKeyRequestCount();
        long otpBlockTime = AppController.session.getKeyRequestTimestamp();
        // If the user is already blocked from OTP requests, show an error
        if (restoredRequestCount >= maxRequestsPerHour && currentTime < otpBlockTime) {
            activityLoginWithOtpBinding.progressBar.setVisibility(View.GONE);
            AppController.toastManager.showErrorMessage("You have reached the maximum OTP requests for this hour.");
            activityLoginWithOtpBinding.btnGenerateOTP.setEnabled(false);
            return;
        }

        // Reset request count if the block period has passed
        if (currentTime > otpBlockTime) {
            restoredRequestCount = 0;
        }

        // Increment the request count and persist it
        restoredRequestCount++;
        AppController.session.setKeyRequestCount(restoredRequestCount);
        AppController.session.setKeyRequestTimestamp(currentTime + TimeUnit.HOURS.toMillis(1));
        // The countdown starts before the network call, so it runs even when sending fails.
        startResendCountdown();
        requestOTPAPICall();

    }

    /**
     * Resend goes through the same limit as the first request; while the button is disabled
     * (countdown running or blocked) this returns at once.
     */
    private void resendOtp() {
        if (!activityLoginWithOtpBinding.btnResendOTP.isEnabled()) {
            return;
        }
        activityLoginWithOtpBinding.progressBar.setVisibility(View.VISIBLE);
        requestOTP();
    }

    /**
     * Sends the phone number and app token to the manager or customer send endpoint. On a
     * non-empty reply it shows the number in the prompt, swaps the generate layout for the verify
     * layout, stores otp_code as the expected code and starts listening for the SMS.
     */
    private void requestOTPAPICall() {
        //calling api for send otp
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(this);
        try {

            activityLoginWithOtpBinding.progressBar.setVisibility(View.GONE);
// Add parameters
            jsonObject.put("phone", activityLoginWithOtpBinding.inputMobileNumber.getText().toString().trim());
            jsonObject.put("app_token", StoreConfig.getAppToken());
            String url;
            if (activityLoginWithOtpBinding.cbAccountManager.isChecked()){
                url=AppConfig.MANAGER_LOGIN_SEND_OTP;
            }else {
                url=AppConfig.LOGIN_SEND_OTP;
            }
            NetworkClass.createRequest(new ProgressDialog(LoginWithOTPActivityUpdated.this), this,
                    url, jsonObject, (response, message) -> {
                        try {
                            if (response.isBlank() || response.equalsIgnoreCase("{}")) {
                                AppController.toastManager.showErrorMessage(message);
                            } else {
                                JSONObject jObj = new JSONObject(response);
                                activityLoginWithOtpBinding.txtOTP.setText(Html.fromHtml("Enter OTP sent to <strong><font color='black'>" +activityLoginWithOtpBinding.inputMobileNumber.getText().toString()+"</font></strong>"));
                                activityLoginWithOtpBinding.layoutGenerateOTP.setVisibility(View.GONE);
                                activityLoginWithOtpBinding.layoutVerifyOTP.setVisibility(View.VISIBLE);
                                // If otp_code is missing, getString throws after the layout swap,
                                // so otpReceived keeps its old value and a JSON warning is shown.
                                otpReceived = jObj.getString("otp_code");
                                startSmsReceiver();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppController.toastManager.showWarningMessage("Json error: " + e.getMessage());
                        }
                    }
            );

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the SMS User Consent listener with a null sender, which accepts a matching message
     * from any number; the resulting broadcast is handled by smsBroadcastReceiver. Success is only
     * logged and failure only printed.
     */
    private void startSmsReceiver() {
        Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);

        task.addOnSuccessListener(aVoid ->
                Log.d("OTP", "📡 SMS Retriever started!")
        );

        task.addOnFailureListener(e ->
                e.printStackTrace()
        );

    }

    /**
     * Registers the SMS receiver again after onStop removed it. The flag stops the first start
     * after onCreate from registering it twice, and below O it is never registered.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (smsBroadcastReceiver != null && !smsReceiverRegistered && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(smsBroadcastReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION, null, RECEIVER_EXPORTED);
            smsReceiverRegistered = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While the screen is stopped the receiver is unregistered, so consent broadcasts that
        // arrive in that time are not received.
        if (smsReceiverRegistered) {
            unregisterReceiver(smsBroadcastReceiver);
            // Avoid unregistering the same receiver again on a later stop
            smsReceiverRegistered = false;
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar close icon arrives as the home item and goes to the shared back handler.
        if (item.getItemId() == android.R.id.home) {
            // Handle back button click
            onBackPressedHandler.handleOnBackPressed(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled before teardown so their ticks and finish callbacks stop
        // updating the views.
        if (timer != null) {
            timer.cancel();
        }
        if (blockTimer != null) {
            blockTimer.cancel();
        }
        super.onDestroy();
        // network change receiver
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
        // Each resume registers a new connectivity receiver after removing the one from the
        // previous resume, so only one stays registered; onDestroy removes the last one. The
        // listener is set through a static setter on NetworkChangeReceiverUpdated.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
        NetworkChangeReceiverUpdated.setNetworkChangeListener(new NetworkChangeReceiverUpdated.NetworkChangeListener() {
            @Override
            public void onNetworkChanged(boolean isConnected) {
                // When the connection returns, the no-network dialog is hidden and the update
                // popup check runs; when it is lost, the dialog is shown.
                if (isConnected) {
                    dismissNoInternetDialog();
                    Utility.showUpdatePopUp(LoginWithOTPActivityUpdated.this);
                } else {
                    if (noNetworkDialog != null) {
                        noNetworkDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Logs the standard Firebase login event with method "Android" after a customer login.
     */
    private void logFirebaseEvent() {
        // Logs the login event.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, "Android");
        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts both request codes; the consent listener in onCreate uses 100. With an OK result
        // and data, the SMS text is searched for a four-digit code, which is put into the field,
        // and the verify button is clicked so the same checks and lockout apply.
        if (requestCode == REQ_USER_CONSENT || requestCode == 100) {
            if (resultCode == RESULT_OK && data != null) {
                // Get SMS message content
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                String otp = extractOTP(message);
                if (otp != null) {
                    activityLoginWithOtpBinding.inputOTP.setValue("");
                    activityLoginWithOtpBinding.inputOTP.setValue(otp);
                    activityLoginWithOtpBinding.btnVerifyOTP.callOnClick();
                }
            }
        }
    }

    /**
     * Splits the message on single spaces and returns the first word that is exactly four digits,
     * or null. Example: "Your code 4821 expires" gives "4821"; "4821." or "code:4821" has extra
     * characters and is skipped, and a six-digit code is never returned.
     */
    private String extractOTP(String message) {
        String[] words = message.split(" ");
        for (String word : words) {
            if (word.length() == 4 && word.matches("\\d{4}")) {
                return word;
            }
        }
        return null;
    }
}
