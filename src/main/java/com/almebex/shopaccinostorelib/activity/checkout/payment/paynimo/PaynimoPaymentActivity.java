package com.almebex.shopaccinostorelib.activity.checkout.payment.paynimo;

import android.os.Bundle;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.activity.checkout.payment.HostedPaymentActivity;
import com.almebex.shopaccinostorelib.databinding.ActivityWebBinding;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * Pays an order on Paynimo's hosted checkout. The store's request for it ("reqJson", the
 * request_params of PAYMENT_GATEWAY) names the order and the amount; the checkout (payment mode 33
 * under the services setting) returns the browser to its authorised or declined page. Authorised
 * goes on to the order confirmation with Paynimo's transaction id; anything else shows the
 * payment-failed dialog.
 */
public class PaynimoPaymentActivity extends HostedPaymentActivity {
    private String currencyCode = "", reqJson = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebBinding binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);

        orderId = extra("orderId");
        amount = extra("amount");
        currencyCode = extra("currencyCode");
        reqJson = extra("reqJson");
        watchPayment(binding.webView);
    }

    @Override
    protected String gatewayName() {
        return "Paynimo";
    }

    @Override
    protected String paymentModeId() {
        return "33";
    }

    /**
     * The request's own order number and amount go to the checkout; the screen's extras stand in
     * for any it lacks.
     */
    @Override
    protected void startPayment() {
        String orderNo;
        String requestAmount;
        try {
            JSONObject request = new JSONObject(reqJson);
            orderNo = request.optString("order_no", orderId);
            requestAmount = request.optString("amount", amount);
        } catch (JSONException e) {
            showPaymentFailed("Order cannot be processed");
            return;
        }
        webView.loadUrl(gatewayUrl() + "pay?order_no=" + encode(orderNo) + "&amount=" + encode(requestAmount)
                + "&currency=" + encode(currencyCode));
    }
}
