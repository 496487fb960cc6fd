package com.almebex.shopaccinostorelib.activity.checkout.payment.razorpay;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.ActivityRazorpayPaymentBinding;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PaymentGatewayResponseActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;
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
public class RazorpayPaymentActivity extends AppCompatActivity implements PaymentResultWithDataListener {
    private DialogPlus noNetworkDialog;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private String orderId = "", amount = "", currencyCode = "", companyName = "", email = "", phone = "", apiKey = "",
            razorpayOrderId = "", offerIds = "", address = "", customerId = "";
    private boolean isCheckoutOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRazorpayPaymentBinding activityRazorpayPaymentBinding = ActivityRazorpayPaymentBinding.inflate(getLayoutInflater());
        setContentView(activityRazorpayPaymentBinding.getRoot());
        noNetworkDialog = Utility.noInternetDialog(this);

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

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showPaymentFailed("Please select another payment method to proceed");
            }
        });
    }

    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }

    private void startPayment() {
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
        Intent intent = new Intent(this, PaymentGatewayResponseActivityUpdated.class);
        intent.putExtra("transactionId", razorpayPaymentId);
        intent.putExtra("mode", "Razorpay");
        intent.putExtra("desc", "Payment received through Razorpay");
        intent.putExtra("amount", amount);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        showPaymentFailed(code == Checkout.PAYMENT_CANCELED ? "Razorpay transaction is cancelled."
                : "Payment failed by the Razorpay payment gateway");
    }

    private void showPaymentFailed(String description) {
        Utility.paymentFailedDialog1(this, "Payment Failed", description, dialog -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            finish();
        }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
                    noNetworkDialog.dismiss();
                }
                // Checkout is opened once; coming back from it does not open it again.
                if (!isCheckoutOpened) {
                    isCheckoutOpened = true;
                    startPayment();
                }
            } else if (noNetworkDialog != null) {
                noNetworkDialog.show();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showPaymentFailed("Please select another payment method to proceed");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
