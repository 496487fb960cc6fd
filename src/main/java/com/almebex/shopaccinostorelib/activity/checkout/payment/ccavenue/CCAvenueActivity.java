package com.almebex.shopaccinostorelib.activity.checkout.payment.ccavenue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.almebex.shopaccinostorelib.activity.checkout.payment.HostedPaymentActivity;
import com.almebex.shopaccinostorelib.databinding.ActivityCcavenueBinding;

import java.nio.charset.StandardCharsets;

/**
 * Pays an order on CCAvenue's hosted transaction page: the merchant id and access code of the
 * store's CCAvenue account ("merchantId", "accessCode"), the order ("orderId") and its amount and
 * currency are posted to the page (payment mode 8 under the services setting), which returns the
 * browser to its authorised or declined page. Authorised goes on to the order confirmation with
 * CCAvenue's transaction id; anything else shows the payment-failed dialog.
 */
public class CCAvenueActivity extends HostedPaymentActivity {
    private String currencyCode = "", merchantId = "", accessCode = "", customerId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCcavenueBinding binding = ActivityCcavenueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        orderId = extra("orderId");
        amount = extra("amount");
        currencyCode = extra("currencyCode");
        merchantId = extra("merchantId");
        accessCode = extra("accessCode");
        customerId = extra("customerId");
        // The transaction page fills the screen.
        WebView webView = new WebView(this);
        binding.getRoot().addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        watchPayment(webView);
    }

    @Override
    protected String gatewayName() {
        return "CCAvenue";
    }

    @Override
    protected String paymentModeId() {
        return "8";
    }

    @Override
    protected void startPayment() {
        String form = "merchant_id=" + encode(merchantId) + "&access_code=" + encode(accessCode) + "&order_id=" + encode(orderId)
                + "&amount=" + encode(amount) + "&currency=" + encode(currencyCode) + "&customer_identifier=" + encode(customerId);
        webView.postUrl(gatewayUrl() + "pay", form.getBytes(StandardCharsets.UTF_8));
    }
}
