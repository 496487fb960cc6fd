/*
 * Shows the order confirmation screen after a payment gateway returns. onCreate reads the
 * transaction details from the launching Intent and fills the order number, payment method and
 * amount fields. If the transaction id is "0", it resets the cart session locally. Otherwise
 * postPaymentResponse sends the details to the server, and the cart is reset and a Firebase
 * purchase event is logged only after a non-blank reply. The Continue button clears the cart
 * fields and restarts MainActivity in a new task, while onResume sets up the connectivity receiver
 * that shows or hides the no-internet dialog.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityPaymentGatewayResponseBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.json.JSONObject;
import com.almebex.shopaccinostorelib.activity.MainActivity;

public class PaymentGatewayResponseActivityUpdated extends AppCompatActivity {
    /**
     * Makes new cart session ids: a 160-bit random BigInteger written in base 32, so at most 32
     * characters.
     */
    private final SecureRandom random = new SecureRandom();
    private ActivityPaymentGatewayResponseBinding activityPaymentGatewayResponseBinding;
    /**
     * All five are set only when the launching Intent has a "transactionId" extra; otherwise they
     * stay null.
     */
    private String transactionId, mode, desc, amount, orderId;
    private Context mContext;
    private DialogPlus noNetworkDialog;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityPaymentGatewayResponseBinding = ActivityPaymentGatewayResponseBinding.inflate(getLayoutInflater());
        setContentView(activityPaymentGatewayResponseBinding.getRoot());

        mContext = this;
        // This dialog is shown by the connectivity listener in onResume when the connection drops
        // and dismissed when it returns.
        noNetworkDialog = Utility.noInternetDialog(this);

        // Obtain the FirebaseAnalytics instance.
        AppController.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        activityPaymentGatewayResponseBinding.toolbar.setContentInsetStartWithNavigation(0);
        EdgeScreenUtil.adjustForEdgeScreens(this,activityPaymentGatewayResponseBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        // With gesture navigation, 50 px of bottom padding keeps the content clear of the gesture
        // area.
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityPaymentGatewayResponseBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        setSupportActionBar(activityPaymentGatewayResponseBinding.toolbar);
        getSupportActionBar().setTitle("Order Confirmation");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The presence of "transactionId" decides whether any of the five extras are read; the
        // other four are read without their own checks.
        if (getIntent().hasExtra("transactionId")) {
            transactionId = getIntent().getStringExtra("transactionId");
            mode = getIntent().getStringExtra("mode");
            desc = getIntent().getStringExtra("desc");
            amount = getIntent().getStringExtra("amount");
            orderId = getIntent().getStringExtra("orderId");
        }

        activityPaymentGatewayResponseBinding.txtOrderNo.setText(orderId);
        activityPaymentGatewayResponseBinding.txtPaymentMethod.setText(mode);
        // Prefixes the amount with the session currency code, e.g. "USD" and "12.50" become "USD
        // 12.50".
        activityPaymentGatewayResponseBinding.txtTotalAmount.setText(AppController.session.getCurrencyCode() + " " + amount);

        activityPaymentGatewayResponseBinding.btnContinue.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                goBackToMainActivity();
            }
        });

        // A transaction id of "0" skips the server call and resets the cart at once. Any other id
        // is reported by postPaymentResponse, which resets the cart only when the server replies.
        if(transactionId.equals("0")){
            AppController.session.setCartSessionId("");
            AppController.session.setCartCount("0");
            AppController.session.setCartOrderId("0");
            // The session id is first cleared and then replaced with a fresh random id, so later
            // cart actions start a new session.
            AppController.session.setCartSessionId(new BigInteger(160, random).toString(32));
        }else {
            postPaymentResponse();
        }
    }

    /**
     * Builds the request from the app's default JSON body plus tracking number, comments, amount
     * and mode, then posts it to PAYMENT_RESPONSE while a progress dialog shows; the result is
     * handled in the callback.
     */
    private void postPaymentResponse() {
        JSONObject paymentResponseObj = new JSONObject();

        try {
            // Replaces the empty object created above with the default body, so the payment fields
            // must be added after this call.
            paymentResponseObj = AppConfig.getDefaultJSONObject(this);
            paymentResponseObj.put("tracking_no", transactionId);
            paymentResponseObj.put("payment_comments", desc);
            paymentResponseObj.put("payment_amount", amount);
            paymentResponseObj.put("payment_mode", mode);

            ProgressDialog progressDialog = new ProgressDialog(PaymentGatewayResponseActivityUpdated.this);
            NetworkClass.createRequest(progressDialog, this, AppConfig.PAYMENT_RESPONSE, paymentResponseObj, (response, msg) -> {
                try {
                    // A non-blank response counts as success: reset the cart with a new session
                    // id, log the purchase and show the server message. A blank response shows the
                    // same message as an error.
                    if (!response.isBlank()) {
                        AppController.session.setCartSessionId("");
                        AppController.session.setCartCount("0");
                        AppController.session.setCartOrderId("0");
                        AppController.session.setCartSessionId(new BigInteger(160, random).toString(32));
                        logPurchaseEvent();
                        AppController.toastManager.showSuccessMessage(msg);
                    } else {
                        AppController.toastManager.showErrorMessage(msg);
                    }
                } catch (Exception e) {
                    // Inside the callback, exceptions are rethrown unchecked, while the outer
                    // catch only prints them.
                    throw new RuntimeException(e);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow closes the screen with a slide-down animation, but the method still returns
        // the superclass result.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the cart count and order id and empties the session id without making a new one.
     * finishAffinity closes this task's activities before MainActivity opens on navItemIndex 0
     * with clear-task flags.
     */
    private void goBackToMainActivity() {

        //Clearing cart details from current session
        AppController.session.setCartSessionId("");
        AppController.session.setCartCount("0");
        AppController.session.setCartOrderId("0");

        Intent main = new Intent(PaymentGatewayResponseActivityUpdated.this, MainActivity.class);
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        main.putExtra("navItemIndex", 0);
        finishAffinity();
        startActivity(main);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Logs a Firebase PURCHASE event with the transaction id, the session currency and the amount
     * parsed as a double, so amount must be numeric text, e.g. "12.50" gives 12.5.
     */
    private void logPurchaseEvent() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
        params.putString(FirebaseAnalytics.Param.CURRENCY, AppController.session.getCurrencyCode());
        params.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(amount));

        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that the most recent onResume registered.
        unregisterReceiver(networkChangeReceiver);
    }

    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    /**
     * Each resume unregisters the previous receiver, registers a new one for CONNECTIVITY_CHANGE
     * broadcasts and installs the listener. When connected, it dismisses the dialog and checks for
     * an update popup; when disconnected, it shows the dialog.
     */
    protected void onResume() {
        super.onResume();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkChangeReceiver, intentFilter);
        // The listener is set through a static method of the receiver class, not on the instance
        // registered just above.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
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
