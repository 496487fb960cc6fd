package com.almebex.shopaccinostorelib.activity.checkout.payment.phonepe;

import android.os.Bundle;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.activity.checkout.payment.HostedPaymentActivity;
import com.almebex.shopaccinostorelib.databinding.ActivityWebBinding;
import com.almebex.shopaccinostorelib.helper.StoreConfig;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

/**
 * Pays an order on PhonePe's pay page. The store has signed the order's pay request: the request
 * ("base64Body") and its checksum go to PhonePe's pay endpoint ("apiEndPoint", under payment mode
 * 37 of the services setting) with the store's merchant and app ids, and the pay page returns the
 * browser to its authorised or declined page. Authorised goes on to the order confirmation with
 * PhonePe's transaction id; anything else shows the payment-failed dialog.
 */
public class PhonePePaymentAndroidActivity extends HostedPaymentActivity {
    private String base64Body = "", checksum = "", apiEndPoint = "", merchantId = "", appId = "";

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
        base64Body = extra("base64Body");
        checksum = extra("checksum");
        apiEndPoint = extra("apiEndPoint");
        merchantId = extra("merchantId");
        appId = extra("appId");
        watchPayment(binding.webView);
    }

    @Override
    protected String gatewayName() {
        return "PhonePe";
    }

    @Override
    protected String paymentModeId() {
        return "37";
    }

    @Override
    protected void startPayment() {
        String form = "request=" + encode(base64Body) + "&checksum=" + encode(checksum) + "&merchant_id=" + encode(merchantId)
                + "&app_id=" + encode(appId);
        webView.postUrl(StoreConfig.getServicesUrl() + paymentModeId() + apiEndPoint, form.getBytes(StandardCharsets.UTF_8));
    }
}
