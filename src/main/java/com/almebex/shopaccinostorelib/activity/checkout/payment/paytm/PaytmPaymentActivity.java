/*
 * Runs one Paytm payment through the Paytm SDK's TransactionManager. Once the network listener set
 * in onResume reports a connection, it asks the store server for an order id, merchant id,
 * transaction token, amount and callback URL. It hands these to the SDK and reads the result
 * bundle it returns. A successful transaction forwards its ids and amount to
 * PaymentGatewayResponseActivityUpdated and finishes. Every other outcome sets the title and
 * description on Utility and then shows one shared failure dialog, and dismissing that dialog
 * finishes the activity.
 */
package com.almebex.shopaccinostorelib.activity.checkout.payment.paytm;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PaymentGatewayResponseActivityUpdated;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * Paytm Gateway creates transaction token from server side so dynamic values are handled from server side.
 * Used "All in One SDK" of Paytm to initiate transaction.
 ***/

public class PaytmPaymentActivity extends AppCompatActivity {

    /**
     * Request code passed to TransactionManager.startTransaction when the SDK's payment screen is
     * launched from this activity.
     */
    private static final int PAYTM_RESPONSE_CODE = 144992;
    private Context mContext;

    // for Internet Broadcast Receiver
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;

    /**
     * Both dialogs are built once in onCreate and reused by every connectivity and failure path
     * below.
     */
    private DialogPlus noNetworkDialog, paymentFailedDialog;

    /**
     * Stays "" unless the launching intent carries a "homeActivity" extra, and is only read back
     * when building the redirect intent.
     */
    private String customerId = "";

    /**
     * Set to true before the token request is sent and never reset, so later connectivity
     * callbacks cannot start a second transaction.
     */
    private boolean paymentRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm_payment);

        mContext = this;

        // for show no internet dialog
        noNetworkDialog = Utility.noInternetDialog(this);

        // for transaction failed dialog
        Utility.setTitle("Payment Failed");
        Utility.setDescription("Please select another payment method to proceed");
        // Dismissing this dialog also finishes the activity, so every path that shows it ends the
        // payment screen.
        paymentFailedDialog = Utility.paymentFailedDialog(this, dialog -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            finish();
        });

        // get intent data
        if (getIntent().hasExtra("homeActivity")) {
            // Read only when "homeActivity" is present in the intent, otherwise the default "" is
            // kept.
            customerId = getIntent().getStringExtra("customerId");
        }

        // for hardware back button action
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back does not leave the screen directly; it shows the failure dialog, and that
                // dialog's callback calls finish.
                Utility.setTitle("Payment Failed");
                Utility.setDescription("Payment failed by the Paytm payment gateway");
                paymentFailedDialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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


        // for Internet Broadcast Receiver
        if (networkChangeReceiver == null) {
            networkChangeReceiver = new NetworkChangeReceiverUpdated();
            // The receiver is created and registered once and unregistered in onDestroy.
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkChangeReceiver, filter);
        }

        // for internet broadcast receiver
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnect -> {
            // The payment starts here and not in onCreate, so no token is requested until a
            // connected state is reported; a disconnect only shows the no-internet dialog.
            if (isConnect) {
                dismissNoInternetDialog();
                if (!paymentRequested) {
                    paymentRequested = true;
                    getPayTmDataFromNewAPI();
                }
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    /**
     * Posts AppConfig's default form map to the Paytm request endpoint with a progress dialog. A
     * body that is blank or exactly "{}" (case aside) is ignored, so no dialog is shown and the
     * screen stays open.
     */
    private void getPayTmDataFromNewAPI() {
        try {
            HashMap<String, String> map = AppConfig.getDefaultMap();
            NetworkClass.createFormBodyRequest(new ProgressDialog(this),this, "payment/paytm/rest_payment_request_v2.json", map, (response, errorCode) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject return_data = new JSONObject(response);
                        String orderId = Utility.getIdStringValue(return_data, "ORDER_ID");
                        String mid = Utility.getIdStringValue(return_data, "MID");
                        String txnToken = Utility.getStringValue(return_data, "TXN_TOKEN");
                        String txnAmount = Utility.getStringValue(return_data, "TXN_AMOUNT");
                        String callbackURL = Utility.getStringValue(return_data, "CALLBACK_URL");

                        // Only the token is checked here; the other four values go to PaytmOrder
                        // exactly as the Utility getters return them.
                        if (txnToken != null && !txnToken.isBlank()) {
                            performPayTmTransactionWithAllInOneSDK(orderId, mid, txnToken, txnAmount, callbackURL);
                        } else {
                            Utility.setTitle("Payment Failed");
                            Utility.setDescription("PayTm transaction is failed. Network not available!!");
                            paymentFailedDialog.show();
                        }
                    }
                } catch (Exception e) {
                    // Catches JSON parse errors and any exception thrown while the SDK is being
                    // started, and reports them all with the same generic description.
                    Utility.setTitle("Payment Failed");
                    Utility.setDescription("PayTm Transaction is Failed.");
                    paymentFailedDialog.show();
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are rethrown unchecked and
            // are not turned into a failure dialog.
            throw new RuntimeException(e);
        }
    }

    /**
     * Each SDK callback other than onTransactionResponse ends in the failure dialog, with a
     * description that names the kind of error.
     */
    private void performPayTmTransactionWithAllInOneSDK(String orderId, String mid, String txnToken, String txnAmount, String callbackURL) {
        PaytmOrder paytmOrder = new PaytmOrder(orderId, mid, txnToken, txnAmount, callbackURL);
        TransactionManager transactionManager = new TransactionManager(paytmOrder, new PaytmPaymentTransactionCallback() {

            /**
             * Call Back Methods
             **/
            @Override
            public void onTransactionResponse(Bundle inResponse) {
                handlePayTmTransactionResponse(inResponse);
            }

            @Override
            public void networkNotAvailable() {
                Utility.setTitle("Payment Failed");
                Utility.setDescription("PayTm transaction is failed. Network not available!!");
                paymentFailedDialog.show();
            }

            @Override
            public void onErrorProceed(String s) {
                Utility.setTitle("Payment Failed");
                Utility.setDescription("PayTm transaction is failed. received error: " + s);
                paymentFailedDialog.show();
            }

            @Override
            public void clientAuthenticationFailed(String s) {
                Utility.setTitle("Payment Failed");
                Utility.setDescription("PayTm transaction is failed. Authentication failed!!");
                paymentFailedDialog.show();
            }

            @Override
            public void someUIErrorOccurred(String s) {
                Utility.setTitle("Payment Failed");
                Utility.setDescription("PayTm transaction is failed. Some UI error occured!!");
                paymentFailedDialog.show();
            }

            @Override
            public void onErrorLoadingWebPage(int errorCode, String description, String failingUrl) {
                Utility.setTitle("Payment Failed");
                Utility.setDescription("PayTm transaction is failed. webpage is not available.");
                paymentFailedDialog.show();
            }

            @Override
            public void onBackPressedCancelTransaction() {
                Utility.setTitle("Payment Failed");
                Utility.setDescription("PayTm Transaction is cancelled.");
                paymentFailedDialog.show();
            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                Utility.setTitle("Payment Failed");
                Utility.setDescription("PayTm Transaction is Failed.");
                paymentFailedDialog.show();
            }
        });

        // Control returns to this activity only through the callbacks registered above.
        transactionManager.startTransaction(this, PAYTM_RESPONSE_CODE);
    }

    // for handle transaction response
    private void handlePayTmTransactionResponse(Bundle inResponse) {
        // Copies every bundle entry into a JSONObject and then parses its "response" entry as a
        // JSON string. For example, a response of
        // {"STATUS":"TXN_SUCCESS","TXNID":"T1","ORDERID":"O1","TXNAMOUNT":"10.00"} redirects with
        // T1, O1 and 10.00. A missing "response", STATUS or success field throws JSONException,
        // which leads to the failure dialog.
        try {
            if (inResponse == null) {
                Utility.setTitle("Payment Failed");
                Utility.setDescription("PayTm Transaction is Failed.");
                paymentFailedDialog.show();
            } else {
                final JSONObject resultObj = new JSONObject();
                Set<String> keys = inResponse.keySet();
                for (String key : keys) {
                    resultObj.put(key, JSONObject.wrap(inResponse.get(key)));
                }

                JSONObject response = new JSONObject(resultObj.getString("response"));

                String status = response.getString("STATUS");

                // The status match ignores case, so "txn_success" also counts as a success; any
                // other status is treated as a failure.
                if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("TXN_SUCCESS")) {
                    String transactionId = response.getString("TXNID");
                    String orderId = response.getString("ORDERID");
                    String amount = response.getString("TXNAMOUNT");
                    redirectToPaymentResponseScreen(transactionId, orderId, amount);
                } else {
                    Utility.setTitle("Payment Failed");
                    Utility.setDescription("PayTm Transaction is Failed.");
                    paymentFailedDialog.show();
                }
            }

        } catch (JSONException e) {
            Utility.setTitle("Payment Failed");
            Utility.setDescription("PayTm Transaction is Failed.");
            paymentFailedDialog.show();
        }
    }

    private void redirectToPaymentResponseScreen(String transactionID, String orderId, String amount) {
        Intent intent = new Intent(this, PaymentGatewayResponseActivityUpdated.class);
        // Passes on the incoming intent's "homeActivity" extra as it is, and uses the fixed mode
        // "PayTM".
        intent.putExtra("homeActivity", getIntent().getStringExtra("homeActivity"));
        intent.putExtra("customerId", customerId);
        intent.putExtra("transactionId", transactionID);
        intent.putExtra("orderId", orderId);
        intent.putExtra("amount", amount);
        intent.putExtra("mode", "PayTM");
        intent.putExtra("desc", "Payment received through PayTM");
        startActivity(intent);
        // Finishes after starting the response screen, so Back from there does not return to this
        // payment screen.
        finish();
    }
}
