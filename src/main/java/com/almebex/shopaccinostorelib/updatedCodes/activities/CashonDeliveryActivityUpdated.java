/*
 * Shows an order confirmation screen using the same request, endpoint and response handling as the
 * bank transfer activity. onCreate builds the view and wires back and Continue to an exit routine
 * that clears the cart in AppController.session and restarts MainActivity in a fresh task. The
 * toolbar up arrow instead just finishes with a slide-down animation. The connectivity receiver is
 * registered in onResume and released in onPause, and its listener shows or hides the no-internet
 * dialog.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityCodBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.math.BigDecimal;
import java.util.Currency;

import org.json.JSONArray;
import org.json.JSONObject;
import com.almebex.shopaccinostorelib.activity.MainActivity;

public class CashonDeliveryActivityUpdated extends AppCompatActivity {

    private Context mContext;
    private ActivityCodBinding activityCodBinding;
    /**
     * Non-null only between onResume and onPause, because onPause unregisters it and sets it back
     * to null.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Created once in onCreate and toggled by the connectivity listener.
     */
    private DialogPlus noNetworkDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCodBinding = ActivityCodBinding.inflate(getLayoutInflater());
        setContentView(activityCodBinding.getRoot());
        mContext = this;
        noNetworkDialog = Utility.noInternetDialog(CashonDeliveryActivityUpdated.this);
        EdgeScreenUtil.adjustForEdgeScreens(this, activityCodBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        // With gesture navigation the root's padding becomes 0, 0, 0, 50 px, replacing any padding
        // set before.
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityCodBinding.getRoot().setPadding(0, 0, 0, 50); // Adjust padding if needed
        }
        activityCodBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityCodBinding.toolbar);
        getSupportActionBar().setTitle("Order Confirmation");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Back runs the full exit routine, clearing the cart and rebuilding the task around
        // MainActivity, unlike the up arrow below.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                goBackToMainActivity();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        //change toolbar position
        activityCodBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityCodBinding.toolbar);
        getSupportActionBar().setTitle("Order Confirmation");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The button becomes visible from the response callback once an order response has been
        // handled.
        activityCodBinding.btnContinue.setOnClickListener(view -> {
            goBackToMainActivity();
        });

        // Fires the confirmation request once per onCreate; a recreated activity requests again.
        setBankTransfer();
    }

    /**
     * Posts the default AppConfig parameters to AppConfig.BANK_TRANSFER with a progress dialog and
     * reads the (body, message) callback. The order fields fill the three text views, and the
     * first payment-mode entry's "value1" goes to txtBankDetails.
     */
    private void setBankTransfer() {
        try {
            JSONObject parameters = AppConfig.getDefaultJSONObject(this);
            ProgressDialog pdialog = new ProgressDialog(CashonDeliveryActivityUpdated.this);

            NetworkClass.createRequest(pdialog, CashonDeliveryActivityUpdated.this, AppConfig.BANK_TRANSFER, parameters, (successResponse, message) -> {
                try {
                    // A whitespace-only body or "{}" (any case) is a failure: the message is shown
                    // as an error toast and nothing else changes.
                    if (successResponse.isBlank() || successResponse.equalsIgnoreCase("{}")) {

                        AppController.toastManager.showErrorMessage(message);
                    } else {

                        JSONObject responseObject = new JSONObject(successResponse);
                        JSONObject orderObject = Utility.getJSONObject(responseObject, "order");

                        // Order fields and the analytics event both depend on "order" being
                        // present; a response without it still shows Continue and clears the cart.
                        if (orderObject != null) {
                            activityCodBinding.txtOrderNo.setText(Utility.getStringValue(orderObject, "order_no"));
                            activityCodBinding.txtTotalAmount.setText(Utility.getStringValue(orderObject, "total_payable_amount"));
                            activityCodBinding.txtPaymentMethod.setText(Utility.getStringValue(orderObject, "payment_mode_name"));
                        }

                        JSONArray paymentArray = Utility.getJSONArray(responseObject, "payment_mode_info");

                        // With an empty payment_mode_info array, txtBankDetails keeps whatever the
                        // layout set.
                        if (paymentArray.length() > 0) {
                            JSONObject paymentObject = paymentArray.getJSONObject(0);
                            String paymentDetails = Utility.getStringValue(paymentObject, "value1");
                            activityCodBinding.txtBankDetails.setText(paymentDetails);
                        }

                        //google event
                        if (orderObject != null) {
                            try {
                                // A total such as "899.00" is logged as 899.0, while an unparsable
                                // total is caught here so the rest of the success path still runs.
                                googleCheckoutEvent(Utility.getStringValue(orderObject, "order_no"), Double.parseDouble(Utility.getStringValue(orderObject, "total_payable_amount")));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        activityCodBinding.btnContinue.setVisibility(View.VISIBLE);

                        //reset cart count
                        AppController.session.setCartSessionId("");
                        AppController.session.setCartCount("0");
                        AppController.session.setCartOrderId("0");

                        AppController.toastManager.showSuccessMessage(message);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow only finishes this activity with a slide-down animation, returning to
        // whatever is below it without clearing the task.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the cart session values and starts MainActivity with navItemIndex 0. NEW_TASK with
     * CLEAR_TASK empties the task, and finishAffinity beforehand closes this activity and the ones
     * beneath it in the task.
     */
    private void goBackToMainActivity() {

        //reset cart count
        AppController.session.setCartSessionId("");
        AppController.session.setCartCount("0");
        AppController.session.setCartOrderId("0");
        Intent nextpage = new Intent(CashonDeliveryActivityUpdated.this, MainActivity.class);
        nextpage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        nextpage.putExtra("navItemIndex", 0);
        finishAffinity();
        startActivity(nextpage);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check skips unregistering when no onResume registered a receiver since the last
        // pause, and nulling the field stops a second unregister of the same instance.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver = null;
        }
    }
    private void dismissNoInternetDialog() {
        // Dismisses only a dialog that exists and is on screen.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

        // A fresh receiver is registered on each resume, paired with the unregister in onPause.
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
        // The listener is installed through the receiver class's static setter. Connected
        // dismisses the dialog and calls Utility.showUpdatePopUp, and disconnected shows the
        // dialog.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                // Connected to the network
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(CashonDeliveryActivityUpdated.this);
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show(); // No internet to open dialog
                }
            }
        });
    }

    /**
     * Sends one PURCHASE event to Firebase with transaction id, value, session currency and empty
     * affiliation. It passes the same bundle to appEventsLogger.logPurchase only when that logger
     * is set.
     */
    private void googleCheckoutEvent(String transactionId, double value) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
        bundle.putString(FirebaseAnalytics.Param.AFFILIATION, "");
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, value);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, AppController.session.getCurrencyCode());

        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);

        if (AppController.appEventsLogger != null) {

            // BigDecimal built from a double carries its exact binary expansion, e.g. 19.99
            // becomes 19.989999999999998436805981327779591083526611328125.
            BigDecimal revenue = new BigDecimal(value);
            // Currency.getInstance accepts only ISO 4217 codes such as "EUR"; any other session
            // value throws IllegalArgumentException.
            Currency currency = Currency.getInstance(AppController.session.getCurrencyCode());
            AppController.appEventsLogger.logPurchase(revenue, currency, bundle);

        }

    }

}
