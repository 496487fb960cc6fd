/*
 * Runs one PayU CheckoutPro payment. onCreate asks the store server for the payment fields, builds
 * PayUPaymentParams and opens CheckoutPro limited to net banking. While it runs, the SDK calls
 * generateHash for each hash it needs. The activity sends that hash string to a server endpoint
 * and passes the reply back through the SDK's listener. Both the success and failure callbacks
 * send the SDK's "payuResponse" JSON to one handler that decides the outcome from its status
 * field. A success goes to PaymentGatewayResponseActivityUpdated with the cart order id from the
 * session, and every other outcome shows a shared failure dialog that finishes the activity when
 * dismissed.
 */
package com.almebex.shopaccinostorelib.activity.checkout.payment.payu;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.base.models.PaymentType;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityPayUbizPaymentBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PaymentGatewayResponseActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUBizPaymentActivity extends AppCompatActivity {

    private Context mContext;

    /**
     * These three fields stay "" unless the launching intent carries a "homeActivity" extra, and
     * are read back only when building the redirect intent.
     */
    private String webUrl = "";
    private String prefName = "";
    private String customerId = "";

    // for Internet Broadcast Receiver
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;

    private DialogPlus noNetworkDialog, paymentFailedDialog;

    /**
     * View binding that supplies the root view and the toolbar used as the action bar.
     */
    private ActivityPayUbizPaymentBinding activityPayUbizPaymentBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityPayUbizPaymentBinding = ActivityPayUbizPaymentBinding.inflate(getLayoutInflater());
        setContentView(activityPayUbizPaymentBinding.getRoot());

        mContext = this;

        // for show no internet dialog
        noNetworkDialog = Utility.noInternetDialog(this);

        // for transaction failed dialog
        Utility.setTitle("Payment Failed");
        // These values are set before the dialog is built and are replaced by each failure path
        // before it calls show().
        Utility.setDescription("Please select another payment method to proceed");

        // get intent data
        if (getIntent().hasExtra("homeActivity")) {
            webUrl = getIntent().getStringExtra("webUrl");
            prefName = getIntent().getStringExtra("prefName");
            customerId = getIntent().getStringExtra("customerId");
        }

        // for transaction failed dialog
        paymentFailedDialog = Utility.paymentFailedDialog(this, dialog -> {
            // Dismissing the failure dialog finishes the activity, so every failure or cancel ends
            // this screen.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            finish();
        });

        // remove the inset before the navigation icon
        activityPayUbizPaymentBinding.toolbar.setContentInsetStartWithNavigation(0);
        // use the toolbar as action bar with an up button
        setSupportActionBar(activityPayUbizPaymentBinding.toolbar);
        getSupportActionBar().setTitle("Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // leave full screen mode
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // for hardware back button action
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back shows the failure dialog instead of leaving at once, and that dialog's
                // callback calls finish.
                Utility.setTitle("Payment Failed");
                Utility.setDescription("Payment failed by the Paytm payment gateway");
                paymentFailedDialog.show();
            }
        });

        try {
            // The request starts right away, without waiting for the connectivity listener. A
            // JSONException from building the request body is rethrown unchecked.
            getPayUBizDataFromRemote();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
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
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkChangeReceiver, filter);
        }

        // for internet broadcast receiver
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnect -> {
            // Here connectivity changes only show or hide the no-internet dialog and never resend
            // the payment request.
            if (isConnect) {
                dismissNoInternetDialog();
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    /**
     * Posts AppConfig's default JSON object to the PayU request endpoint with a progress dialog. A
     * body that is blank or "{}" shows the failure dialog with errorCode as its description. Any
     * exception while parsing, building params or opening CheckoutPro shows the "Internal Error"
     * dialog instead.
     */
    private void getPayUBizDataFromRemote() throws JSONException {
        JSONObject map = AppConfig.getDefaultJSONObject(mContext);
        NetworkClass.createRequest(new ProgressDialog(mContext),mContext, "payment/payu/rest_payment_request.json", map, new NetworkClass.VolleyCallback() {
            @Override
            public void onSuccess(String response, String errorCode) {
                if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                    try {
                        JSONObject return_data = new JSONObject(response);
                        String transactionId = Utility.getStringValue(return_data, "txnid");
                        String merchantId = Utility.getStringValue(return_data, "merchant_id");
                        String amount = Utility.getStringValue(return_data, "amount");
                        String firstName = Utility.getStringValue(return_data, "first_name");
                        String lastName = Utility.getStringValue(return_data, "last_name");
                        String email = Utility.getStringValue(return_data, "email");
                        String phone = Utility.getStringValue(return_data, "phone");
                        String productInfo = Utility.getStringValue(return_data, "product_info");
                        String successUrl = Utility.getStringValue(return_data, "surl");
                        String failureUrl = Utility.getStringValue(return_data, "furl");
                        String userCredentials = Utility.getStringValue(return_data, "user_credentials");

                        // The additional-params map is built before the params object because the
                        // builder takes it as its last argument.
                        HashMap<String, Object> additionalParamsMap = getAdditionalParamsMap();
                        PayUPaymentParams payUPaymentParams = getPayUBizPaymentParams(amount, productInfo, merchantId, phone, transactionId, firstName, lastName, email, successUrl, failureUrl, userCredentials, additionalParamsMap);

                        payUPaymentParams.getAdditionalParams();
                        initiatePayUBizTransaction(payUPaymentParams);
                    } catch (Exception e) {
                        Utility.setTitle("Payment Failed");
                        Utility.setDescription("Transaction is failed. Internal Error!!");
                        paymentFailedDialog.show();
                    }
                } else {
                    Utility.setTitle("Payment Failed");
                    Utility.setDescription(errorCode);
                    paymentFailedDialog.show();
                }
            }
        });
    }

    /**
     * Supplies the keys udf1 to udf5, each with an empty string, as the additional params.
     */
    private HashMap<String, Object> getAdditionalParamsMap() throws JSONException {
        HashMap<String, Object> additionalParams = new HashMap<>();
        additionalParams.put("udf1", "");
        additionalParams.put("udf2", "");
        additionalParams.put("udf3", "");
        additionalParams.put("udf4", "");
        additionalParams.put("udf5", "");
        return additionalParams;
    }

    /**
     * Copies the server values into the builder as plain strings, with production mode always set
     * to true. Any check of the values is left to PayUPaymentParams.Builder.build().
     */
    private PayUPaymentParams getPayUBizPaymentParams(String amount, String productInfo, String merchantId, String phone, String transactionId, String firstName, String lastName, String email, String successURL, String failureURL, String userCredentials, HashMap<String, Object> additionalParams) {
        PayUPaymentParams.Builder builder = new PayUPaymentParams.Builder();
        builder.setAmount(amount)
                .setIsProduction(true)
                .setProductInfo(productInfo)
                .setKey(merchantId)
                .setPhone(phone)
                .setTransactionId(transactionId)
                .setFirstName(firstName)
                .setEmail(email)
                .setSurl(successURL)
                .setFurl(failureURL)
                .setUserCredential(userCredentials)
                .setAdditionalParams(additionalParams);
        return builder.build();
    }

    private void initiatePayUBizTransaction(PayUPaymentParams payUPaymentParams) {

        PayUCheckoutProConfig payUCheckoutProConfig = new PayUCheckoutProConfig();
        // restrict checkout to net banking
        ArrayList<HashMap<String, String>> enforceList = new ArrayList<>();
        HashMap<String, String> enforcedMap = new HashMap<>();
        // The enforce list holds a single map whose "payment_type" is the enum name of
        // PaymentType.NB.
        enforcedMap.put("payment_type", PaymentType.NB.name());
        enforceList.add(enforcedMap);
        payUCheckoutProConfig.setEnforcePaymentList(enforceList);

        // Used to launch PayU CheckoutPro SDK.
        PayUCheckoutPro.open(this, payUPaymentParams, payUCheckoutProConfig, new PayUCheckoutProListener() {
            @Override
            public void onPaymentSuccess(Object response) {
                // Success and failure both go to handleTransactionResponse because the outcome is
                // decided by the "status" field inside the response, not by which callback fired.
                HashMap<String, Object> responseMap = (HashMap<String, Object>) response;
                handleTransactionResponse(responseMap);
            }

            @Override
            public void onPaymentFailure(Object object) {
                HashMap<String, Object> responseMap = (HashMap<String, Object>) object;
                handleTransactionResponse(responseMap);
            }

            @Override
            public void onPaymentCancel(boolean b) {
                // Cancellation uses its own title, "Payment Cancelled", but shows the same dialog,
                // which finishes the activity.
                Utility.setTitle("Payment Cancelled");
                Utility.setDescription("Transaction Cancelled by the user");
                paymentFailedDialog.show();
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                String errorMessage = errorResponse.getErrorMessage();
                // Falls back to the some_error_occurred string resource when the SDK gives no
                // message.
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = getResources().getString(R.string.some_error_occurred);
                }
                Utility.setTitle("Payment Failed");
                Utility.setDescription(errorMessage);
                paymentFailedDialog.show();
            }

            @Override
            public void setWebViewProperties(WebView webView, Object o) {
                // no custom web view settings
            }

            @Override
            public void generateHash(HashMap<String, String> valueMap, PayUHashGenerationListener hashGenerationListener) {
                // The server is called only when both hashName and hashString are non-empty, and
                // otherwise the listener is never called back.
                String hashName = valueMap.get("hashName");
                String hashString = valueMap.get("hashString");
                if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashString)) {
                    obtainDynamicHashAndProceed(hashName, hashString, hashGenerationListener);
                }
            }
        });
    }

    // fetch the hash for the given hash string from the server
    private void obtainDynamicHashAndProceed(String hashName, String dynamicString, PayUHashGenerationListener hashGenerationListener) {
        try {
            // Sends the default JSON object with "dynamic_string" added and no progress dialog.
            // The reply's "hash_string" is handed to the SDK keyed by hashName, so for a hashName
            // H the listener receives {H: hash_string}. A blank or "{}" reply shows the failure
            // dialog, and exceptions are rethrown unchecked.
            JSONObject map = AppConfig.getDefaultJSONObject(mContext);
            map.put("dynamic_string", dynamicString);

            NetworkClass.createRequestWithoutProgress(mContext, "payment/payu/rest_payment_dynamic_hash.json", map, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String response, String errorCode) {
                    try {
                        if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                            JSONObject return_data = new JSONObject(response);
                            String hashString = Utility.getStringValue(return_data, "hash_string");

                            HashMap<String, String> dataMap = new HashMap<>();
                            dataMap.put(hashName, hashString);
                            hashGenerationListener.onHashGenerated(dataMap);
                        } else {
                            Utility.setTitle("Payment Failed");
                            Utility.setDescription("Transaction Failed, No response received from PayU.");
                            paymentFailedDialog.show();
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // for handle transaction response
    private void handleTransactionResponse(HashMap<String, Object> inResponse) {
        try {
            // A null or empty map and a null or blank "payuResponse" entry each lead to the same
            // "No response received" dialog.
            if (inResponse == null || inResponse.isEmpty()) {
                Utility.setTitle("Payment Failed");
                Utility.setDescription("Transaction Failed, No response received from PayU.");
                paymentFailedDialog.show();
                return;
            }

            // The cast expects a String, and any other type throws an exception that the catch
            // below turns into the "Internal Error" dialog.
            String payuResponse = (String) inResponse.get("payuResponse");

            if (payuResponse == null || payuResponse.trim().isEmpty()) {
                Utility.setTitle("Payment Failed");
                Utility.setDescription("Transaction Failed, No response received from PayU.");
                paymentFailedDialog.show();
                return;
            }

            JSONObject response = new JSONObject(payuResponse);
            // getString throws when "status" is missing, which also ends in the "Internal Error"
            // dialog.
            String status = response.getString("status");

            // For example, {"status":"success","txnid":"T1","amount":"10.00"} with no
            // "payment_source" redirects with T1, 10.00 and mode "payu". Any other status,
            // compared without regard to case, shows the failure dialog.
            if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("success")) {
                String transactionId = Utility.getStringValue(response, "txnid");
                // The order id comes from the session's cart and not from the PayU response, so it
                // reflects whatever cart is stored at this point.
                String orderId = AppController.session.getCartOrderId();
                String amount = Utility.getStringValue(response, "amount");
                String mode = "payu";
                // Mode defaults to "payu" and is replaced by "payment_source" only when the
                // response has that key.
                if (response.has("payment_source")) {
                    mode = response.getString("payment_source");
                }
                redirectToPaymentResponseScreen(transactionId, orderId, mode, amount);
            } else {
                Utility.setTitle("Payment Failed");
                Utility.setDescription("Transaction Failed, No response received from PayU.");
                paymentFailedDialog.show();
            }
        } catch (Exception e) {
            Utility.setTitle("Payment Failed");
            Utility.setDescription("Transaction is failed. Internal Error!!");
            paymentFailedDialog.show();
        }
    }

    private void redirectToPaymentResponseScreen(String transactionID, String orderId, String mode, String amount) {
        Intent intent = new Intent(this, PaymentGatewayResponseActivityUpdated.class);
        // Passes on the incoming "homeActivity" extra along with webUrl, customerId and prefName,
        // which stay "" when that extra was absent at creation.
        intent.putExtra("homeActivity", getIntent().getStringExtra("homeActivity"));
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("customerId", customerId);
        intent.putExtra("prefName", prefName);
        intent.putExtra("transactionId", transactionID);
        intent.putExtra("orderId", orderId);
        intent.putExtra("amount", amount);
        intent.putExtra("mode", mode);
        intent.putExtra("desc", "Payment received through PayU");
        startActivity(intent);
        // Finishes after starting the response screen, so Back from there does not reopen this
        // checkout.
        finish();
    }
}
