/*
 * Runs a Google Pay payment on top of the shared gateway screen. onCreate reads the order and
 * merchant extras and builds a production PaymentsClient, so the client exists before onResume can
 * call startPayment. startPayment is called once the network is up, and it asks Google Pay for
 * payment data built from those fields. The answer comes back in one of two ways: straight to the
 * task listener, or through the resolution to onActivityResult. Both routes end in
 * handlePaymentData or the failure dialog.
 */
package com.almebex.shopaccinostorelib.activity.checkout.payment.googlePay;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.activity.checkout.payment.GatewayPaymentActivity;
import com.almebex.shopaccinostorelib.databinding.ActivityGooglePayBinding;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * Pays an order with Google Pay: the shopper picks a card in the Google Pay sheet, which hands
 * back a token for the store's payment gateway ("gatewayName", "gatewayMerchantId"), shown under
 * the store's Google Pay merchant ("merchantId", "merchantName") for the order's amount and
 * currency. The token goes on to the order confirmation, which records it with the order; a
 * cancel or an error shows the payment-failed dialog.
 */
public class GooglePayActivity extends GatewayPaymentActivity {
    /**
     * Only the resolution path uses this code, and onActivityResult ignores results carrying any
     * other code.
     */
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 991;
    private PaymentsClient paymentsClient;
    /**
     * The gatewayName field is the tokenization gateway sent to Google Pay, not the display name
     * that gatewayName() returns.
     */
    private String currencyCode = "", merchantId = "", merchantName = "", gatewayName = "",
            gatewayMerchantId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGooglePayBinding activityGooglePayBinding = ActivityGooglePayBinding.inflate(getLayoutInflater());
        setContentView(activityGooglePayBinding.getRoot());
        // This runs in onCreate so that the offline dialog and the back handler exist before
        // onResume registers the network listener.
        setUpGatewayScreen();

        activityGooglePayBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityGooglePayBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);

        // extra turns a missing extra into "", so none of these fields is ever null when the
        // request JSON is built.
        orderId = extra("orderId");
        amount = extra("amount");
        currencyCode = extra("currencyCode");
        merchantId = extra("merchantId");
        merchantName = extra("merchantName");
        gatewayName = extra("gatewayName");
        gatewayMerchantId = extra("gatewayMerchantId");

        // ENVIRONMENT_PRODUCTION makes the sheet work with real cards rather than Google Pay's
        // test environment.
        paymentsClient = Wallet.getPaymentsClient(this, new Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build());
    }

    @Override
    protected String gatewayName() {
        // This display name goes into the confirmation's "mode" and "desc" extras and is separate
        // from the gatewayName field.
        return "Google Pay";
    }

    /**
     * The Google Pay API request: cards, tokenized for the store's gateway, for the order's total.
     */
    private JSONObject paymentDataRequest() throws JSONException {
        // Both PAN_ONLY and CRYPTOGRAM_3DS cards are accepted, across the four listed networks.
        JSONObject cardParameters = new JSONObject()
                .put("allowedAuthMethods", new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                .put("allowedCardNetworks", new JSONArray().put("AMEX").put("DISCOVER").put("MASTERCARD").put("VISA"));
        // PAYMENT_GATEWAY tokenization makes Google Pay return a token meant for the store's
        // gateway, which the gateway later charges.
        JSONObject tokenization = new JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put("parameters", new JSONObject().put("gateway", gatewayName).put("gatewayMerchantId", gatewayMerchantId));
        JSONObject card = new JSONObject()
                .put("type", "CARD")
                .put("parameters", cardParameters)
                .put("tokenizationSpecification", tokenization);
        // totalPrice carries the amount string as received (for example "1299.50"), and FINAL
        // tells the sheet that this total will not change.
        return new JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0)
                .put("allowedPaymentMethods", new JSONArray().put(card))
                .put("merchantInfo", new JSONObject().put("merchantId", merchantId).put("merchantName", merchantName))
                .put("transactionInfo", new JSONObject()
                        .put("totalPrice", amount)
                        .put("totalPriceStatus", "FINAL")
                        .put("currencyCode", currencyCode));
    }

    @Override
    protected void startPayment() {
        try {
            paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(paymentDataRequest().toString()))
                    .addOnCompleteListener(this, task -> {
                        // A successful task means Google Pay returned the data without needing the
                        // shopper, so the token is handled at once.
                        if (task.isSuccessful()) {
                            handlePaymentData(task.getResult());
                        } else if (task.getException() instanceof ResolvableApiException) {
                            // The sheet needs the shopper: its answer comes back to onActivityResult.
                            try {
                                ((ResolvableApiException) task.getException()).startResolutionForResult(this, LOAD_PAYMENT_DATA_REQUEST_CODE);
                            } catch (IntentSender.SendIntentException e) {
                                showPaymentFailed("Google Pay transaction is failed. " + e.getMessage());
                            }
                        } else if (task.getException() instanceof ApiException
                                && ((ApiException) task.getException()).getStatusCode() == CommonStatusCodes.CANCELED) {
                            // A CANCELED status without a resolution is reported as a cancel;
                            // every other error falls through to the generic failure text.
                            showPaymentFailed("Google Pay transaction is cancelled.");
                        } else {
                            showPaymentFailed("Payment failed by Google Pay");
                        }
                    });
        } catch (JSONException e) {
            // If building the request fails, Google Pay is never called and the failure dialog
            // closes the screen.
            showPaymentFailed("Order cannot be processed");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOAD_PAYMENT_DATA_REQUEST_CODE) {
            // A cancel leaves paymentData null and shows the cancelled text. A RESULT_OK with no
            // data also leaves it null and shows the generic failure text.
            PaymentData paymentData = resultCode == RESULT_OK ? PaymentData.getFromIntent(data) : null;
            if (paymentData != null) {
                handlePaymentData(paymentData);
            } else {
                showPaymentFailed(resultCode == RESULT_CANCELED ? "Google Pay transaction is cancelled." : "Payment failed by Google Pay");
            }
        }
    }

    /**
     * The gateway token in the shopper's payment data goes with the order to the confirmation.
     */
    private void handlePaymentData(PaymentData paymentData) {
        try {
            // The token sits at paymentMethodData.tokenizationData.token, and it goes to the
            // confirmation as its transactionId.
            String token = new JSONObject(paymentData.toJson()).getJSONObject("paymentMethodData")
                    .getJSONObject("tokenizationData").getString("token");
            showPaymentMade(token);
        } catch (JSONException e) {
            // If any key on that path is missing, a JSONException is thrown, so the payment is
            // reported as failed rather than confirmed without a token.
            showPaymentFailed("Payment failed by Google Pay");
        }
    }
}
