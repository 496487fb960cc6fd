package com.almebex.shopaccinostorelib.activity.checkout.payment.easebuzz;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.activity.checkout.payment.HostedPaymentActivity;
import com.almebex.shopaccinostorelib.databinding.ActivityEasebuzzPaymentBinding;

import java.util.Objects;

/**
 * Pays an order on Easebuzz's hosted payment page. The store has already opened the Easebuzz
 * transaction and handed over its access key ("accessKey"); the page for that key (payment mode
 * 26 under the services setting) takes the payment and returns the browser to its authorised or
 * declined page. Authorised goes on to the order confirmation with Easebuzz's transaction id;
 * anything else shows the payment-failed dialog. The order number and amount are
 * "transactionId" and "transactionAmount".
 */
public class EasebuzzPaymentActivity extends HostedPaymentActivity {
    private String accessKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEasebuzzPaymentBinding binding = ActivityEasebuzzPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);

        orderId = extra("transactionId");
        amount = extra("transactionAmount");
        accessKey = extra("accessKey");
        WebView webView = new WebView(this);
        binding.main.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        watchPayment(webView);
    }

    @Override
    protected String gatewayName() {
        return "Easebuzz";
    }

    @Override
    protected String paymentModeId() {
        return "26";
    }

    @Override
    protected void startPayment() {
        webView.loadUrl(gatewayUrl() + "pay?access_key=" + encode(accessKey));
    }
}
