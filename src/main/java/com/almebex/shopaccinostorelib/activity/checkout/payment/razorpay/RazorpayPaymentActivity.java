package com.almebex.shopaccinostorelib.activity.checkout.payment.razorpay;

import android.os.Bundle;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.activity.checkout.payment.GatewayPaymentActivity;
import com.almebex.shopaccinostorelib.databinding.ActivityRazorpayPaymentBinding;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Objects;

/**
 * Pays an order through Razorpay Checkout. The store has made the Razorpay order
 * ("razorpayOrderId") for the order's amount; Checkout is opened with the store's key ("apiKey"),
 * its name ("companyName"), the amount in the currency's smallest unit, the customer's email and
 * phone, and the store's offers ("offerids", comma-separated) when it has any. A payment goes on
 * to the order confirmation with Razorpay's payment id; an error or a cancel shows the
 * payment-failed dialog.
 */
public class RazorpayPaymentActivity extends GatewayPaymentActivity implements PaymentResultWithDataListener {
    private String currencyCode = "", companyName = "", email = "", phone = "", apiKey = "",
            razorpayOrderId = "", offerIds = "", address = "", customerId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRazorpayPaymentBinding activityRazorpayPaymentBinding = ActivityRazorpayPaymentBinding.inflate(getLayoutInflater());
        setContentView(activityRazorpayPaymentBinding.getRoot());
        setUpGatewayScreen();

        activityRazorpayPaymentBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityRazorpayPaymentBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);

        orderId = extra("orderId");
        amount = extra("amount");
        currencyCode = extra("currencyCode");
        companyName = extra("companyName");
        email = extra("email");
        phone = extra("phone");
        apiKey = extra("apiKey");
        razorpayOrderId = extra("razorpayOrderId");
        offerIds = extra("offerids");
        address = extra("address");
        customerId = extra("customerId");
    }

    @Override
    protected String gatewayName() {
        return "Razorpay";
    }

    @Override
    protected void startPayment() {
        try {
            Checkout checkout = new Checkout();
            checkout.setKeyID(apiKey);
            JSONObject options = new JSONObject();
            options.put("name", companyName);
            options.put("description", "Order " + orderId);
            options.put("order_id", razorpayOrderId);
            options.put("currency", currencyCode);
            // Razorpay takes the amount in the currency's smallest unit, e.g. 1299.50 as 129950.
            options.put("amount", Math.round(Double.parseDouble(amount) * 100));
            JSONObject prefill = new JSONObject();
            prefill.put("email", email);
            prefill.put("contact", phone);
            options.put("prefill", prefill);
            JSONObject notes = new JSONObject();
            notes.put("order_no", orderId);
            notes.put("customer_id", customerId);
            notes.put("address", address);
            options.put("notes", notes);
            if (!offerIds.isBlank()) {
                JSONArray offers = new JSONArray();
                for (String offerId : offerIds.split(",")) {
                    if (!offerId.isBlank()) {
                        offers.put(offerId.trim());
                    }
                }
                options.put("offers", offers);
            }
            checkout.open(this, options);
        } catch (Exception e) {
            showPaymentFailed("Razorpay transaction is failed. " + e.getMessage());
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData) {
        showPaymentMade(razorpayPaymentId);
    }

    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        showPaymentFailed(code == Checkout.PAYMENT_CANCELED ? "Razorpay transaction is cancelled."
                : "Payment failed by the Razorpay payment gateway");
    }
}
