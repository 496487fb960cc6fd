package com.almebex.shopaccinostorelib.activity.checkout.payment.momoPaymentGateway;

import android.os.Bundle;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.activity.checkout.payment.HostedPaymentActivity;
import com.almebex.shopaccinostorelib.databinding.ActivityWebBinding;

import java.util.Objects;

/**
 * Pays an order on MoMo's payment page: the store's MoMo partner ("merchantCode", "merchantId"),
 * the order ("orderId", labelled "orderLabel") and its amount go to the page (payment mode 67
 * under the services setting), which returns the browser to its authorised or declined page.
 * Authorised goes on to the order confirmation with MoMo's transaction id; anything else shows the
 * payment-failed dialog.
 */
public class MoMoPaymentGatewayActivity extends HostedPaymentActivity {
    private String currencyCode = "", merchantId = "", merchantCode = "", orderLabel = "";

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
        merchantId = extra("merchantId");
        merchantCode = extra("merchantCode");
        orderLabel = extra("orderLabel");
        watchPayment(binding.webView);
    }

    @Override
    protected String gatewayName() {
        return "MoMo";
    }

    @Override
    protected String paymentModeId() {
        return "67";
    }

    @Override
    protected void startPayment() {
        webView.loadUrl(gatewayUrl() + "pay?order_no=" + encode(orderId) + "&amount=" + encode(amount)
                + "&currency=" + encode(currencyCode) + "&partner_code=" + encode(merchantCode) + "&merchant_id=" + encode(merchantId)
                + "&order_label=" + encode(orderLabel));
    }
}
