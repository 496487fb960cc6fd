/*
 * Shows an order confirmation screen. onCreate builds the view, routes back, the toolbar up arrow
 * and Continue to one exit routine, and then posts a single request to AppConfig.BANK_TRANSFER.
 * The response callback fills in the order number, total, payment method and the first
 * payment-mode entry, and logs a purchase event. It then shows Continue and clears the cart fields
 * held in AppController.session. The exit routine clears those fields again and restarts
 * MainActivity in a fresh task, while onResume keeps a connectivity receiver whose listener shows
 * or hides the no-internet dialog.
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
import com.almebex.shopaccinostorelib.databinding.ActivityBankTransferBinding;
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

public class BankTransferActivityUpdated extends AppCompatActivity {

    /**
     * Replaced on every onResume, with the previous instance unregistered first, so at most one
     * registration is live at a time.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private Context mContext;
    /**
     * Built once in onCreate, shown when the listener reports no connection and dismissed when it
     * reports one.
     */
    private DialogPlus noNetworkDialog;
    private ActivityBankTransferBinding activityBankTransferBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBankTransferBinding = ActivityBankTransferBinding.inflate(getLayoutInflater());
        setContentView(activityBankTransferBinding.getRoot());
        EdgeScreenUtil.adjustForEdgeScreens(this, activityBankTransferBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        // setPadding also sets left, top and right to 0, so with gesture navigation any padding on
        // the root is replaced by 50 px at the bottom only.
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityBankTransferBinding.getRoot().setPadding(0, 0, 0, 50); // Adjust padding if needed
        }
        mContext = this;
        noNetworkDialog = Utility.noInternetDialog(BankTransferActivityUpdated.this);

        // Back goes through the same exit as Continue and the up arrow, so it clears the cart and
        // restarts MainActivity instead of popping to the previous screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                goBackToMainActivity();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        activityBankTransferBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityBankTransferBinding.toolbar);
        getSupportActionBar().setTitle("Order Confirmation");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The response callback in setBankTransfer makes this button visible once an order
        // response has been handled.
        activityBankTransferBinding.btnContinue.setOnClickListener(view -> {
            goBackToMainActivity();
        });

        // The request runs once per onCreate, so recreating the activity (for example on rotation)
        // sends it again.
        setBankTransfer();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up arrow is intercepted; super is still called afterwards even though
        // goBackToMainActivity has already finished the activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                goBackToMainActivity();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Blanks the cart session id and sets the count and order id to "0", then starts MainActivity
     * with navItemIndex 0. CLEAR_TASK with NEW_TASK makes MainActivity the only activity in its
     * task, and finishAffinity first closes this activity and those below it in the task.
     */
    private void goBackToMainActivity() {

        //reset cart count
        AppController.session.setCartSessionId("");
        AppController.session.setCartCount("0");
        AppController.session.setCartOrderId("0");
        Intent nextpage = new Intent(BankTransferActivityUpdated.this, MainActivity.class);
        nextpage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        nextpage.putExtra("navItemIndex", 0);
        finishAffinity();
        startActivity(nextpage);
        // Applies the slide animation to the transition just started.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Sends the default AppConfig parameters while the progress dialog is passed to NetworkClass,
     * and handles the (body, message) callback. Failure shows message as an error toast, and
     * success fills the screen and shows message as a success toast.
     */
    private void setBankTransfer() {
        try {
            JSONObject parameters = AppConfig.getDefaultJSONObject(this);
            ProgressDialog pdialog = new ProgressDialog(BankTransferActivityUpdated.this);

            NetworkClass.createRequest(pdialog, BankTransferActivityUpdated.this, AppConfig.BANK_TRANSFER, parameters, (successResponse, message) -> {
                try {
                    // A blank body (e.g. "  ") or a literal "{}" in any letter case counts as
                    // failure, and the text views are left unchanged.
                    if (successResponse.isBlank() || successResponse.equalsIgnoreCase("{}")) {

                        AppController.toastManager.showErrorMessage(message);
                    } else {

                        JSONObject responseObject = new JSONObject(successResponse);
                        JSONObject orderObject = Utility.getJSONObject(responseObject, "order");

                        // The "order" object may be absent, in which case the three order fields
                        // and the analytics event are skipped.
                        if (orderObject != null) {
                            activityBankTransferBinding.txtOrderNo.setText(Utility.getStringValue(orderObject, "order_no"));
                            activityBankTransferBinding.txtTotalAmount.setText(Utility.getStringValue(orderObject, "total_payable_amount"));
                            activityBankTransferBinding.txtPaymentMethod.setText(Utility.getStringValue(orderObject, "payment_mode_name"));
                        }

                        JSONArray paymentArray = Utility.getJSONArray(responseObject, "payment_mode_info");

                        // Only entry 0's "value1" is shown; an empty array leaves the bank details
                        // text as the layout set it.
                        if (paymentArray.length() > 0) {
                            JSONObject paymentObject = paymentArray.getJSONObject(0);
                            String paymentDetails = Utility.getStringValue(paymentObject, "value1");
                            activityBankTransferBinding.txtBankDetails.setText(paymentDetails);
                        }

                        //google event
                        if (orderObject != null) {
                            try {
                                // The total is parsed as a double, e.g. "1250.50" logs 1250.5,
                                // while a non-numeric value throws NumberFormatException. That
                                // exception is caught here, so the button, cart reset and toast
                                // below still run.
                                googleCheckoutEvent(Utility.getStringValue(orderObject, "order_no"), Double.parseDouble(Utility.getStringValue(orderObject, "total_payable_amount")));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        activityBankTransferBinding.btnContinue.setVisibility(View.VISIBLE);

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
    protected void onDestroy() {
        super.onDestroy();

        // Releases the receiver registered in the latest onResume.
        unregisterReceiver(networkChangeReceiver);
    }
    private void dismissNoInternetDialog() {
        // Dismisses only when the dialog exists and is currently showing.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs on every return to the foreground, so the old receiver is dropped before a
        // new one is registered.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
        // The listener is set through a static method of the receiver class rather than on this
        // instance. On reconnect the dialog is dismissed and Utility.showUpdatePopUp runs, and on
        // loss the dialog is shown.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                // Connected to the network
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(BankTransferActivityUpdated.this);
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show(); // No internet to open dialog
                }
            }
        });
    }

    /**
     * Logs a Firebase PURCHASE event with the order number, the amount, the session currency code
     * and an empty affiliation. If appEventsLogger exists, the same bundle also goes to its
     * logPurchase.
     */
    private void googleCheckoutEvent(String transactionId, double value) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
        bundle.putString(FirebaseAnalytics.Param.AFFILIATION, "");
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, value);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, AppController.session.getCurrencyCode());

        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);

        if (AppController.appEventsLogger != null) {

            // new BigDecimal(double) keeps the exact binary value, e.g. 0.1 becomes
            // 0.1000000000000000055511151231257827021181583404541015625.
            BigDecimal revenue = new BigDecimal(value);
            // Currency.getInstance needs an ISO 4217 code such as "USD" and throws
            // IllegalArgumentException for any other string.
            Currency currency = Currency.getInstance(AppController.session.getCurrencyCode());
            AppController.appEventsLogger.logPurchase(revenue, currency, bundle);

        }


    }

}
