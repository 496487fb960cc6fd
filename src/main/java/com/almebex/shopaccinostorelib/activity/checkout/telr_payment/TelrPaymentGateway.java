package com.almebex.shopaccinostorelib.activity.checkout.telr_payment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.almebex.shopaccinostorelib.activity.checkout.payment.GatewayPaymentActivity;
import com.almebex.shopaccinostorelib.databinding.ActivityTelrPaymentGatewayBinding;

/**
 * Pays an order through Telr's hosted payment page. The store has already made the Telr order:
 * its page ("gatewayUrl") is opened here, and Telr sends the browser back to one of the store's
 * three return URLs ("paymentAuthorizeURL", "paymentDeclineURL", "paymentCancelURL"). Authorised
 * goes on to the order confirmation with the transaction Telr reported; declined or cancelled
 * shows the payment-failed dialog, whose button closes this screen.
 */
public class TelrPaymentGateway extends GatewayPaymentActivity {
    private ActivityTelrPaymentGatewayBinding activityTelrPaymentGatewayBinding;
    private String gatewayUrl = "", paymentAuthorizeURL = "", paymentDeclineURL = "",
            paymentCancelURL = "", paymentCode = "", paymentModeName = "";
    private boolean isFinished = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityTelrPaymentGatewayBinding = ActivityTelrPaymentGatewayBinding.inflate(getLayoutInflater());
        setContentView(activityTelrPaymentGatewayBinding.getRoot());
        setUpGatewayScreen();

        orderId = extra("orderId");
        amount = extra("amount");
        gatewayUrl = extra("gatewayUrl");
        paymentAuthorizeURL = extra("paymentAuthorizeURL");
        paymentDeclineURL = extra("paymentDeclineURL");
        paymentCancelURL = extra("paymentCancelURL");
        paymentCode = extra("paymentCode");
        paymentModeName = extra("paymentModeName").isEmpty() ? "Telr" : extra("paymentModeName");

        activityTelrPaymentGatewayBinding.webview.getSettings().setJavaScriptEnabled(true);
        activityTelrPaymentGatewayBinding.webview.getSettings().setDomStorageEnabled(true);
        activityTelrPaymentGatewayBinding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleReturnUrl(request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                handleReturnUrl(url);
            }
        });
    }

    @Override
    protected String gatewayName() {
        return paymentModeName;
    }

    /** Opens Telr's page, once the network is there. */
    @Override
    protected void startPayment() {
        if (gatewayUrl.isEmpty()) {
            showPaymentFailed("Order cannot be processed");
        } else {
            activityTelrPaymentGatewayBinding.webview.loadUrl(gatewayUrl);
        }
    }

    /**
     * True when url is one of the store's return URLs, which ends the payment here.
     */
    private boolean handleReturnUrl(String url) {
        if (isFinished) {
            return true;
        }
        if (!paymentAuthorizeURL.isEmpty() && url.startsWith(paymentAuthorizeURL)) {
            isFinished = true;
            String transactionId = Uri.parse(url).getQueryParameter("transaction_id");
            showPaymentMade(transactionId == null || transactionId.isEmpty() ? paymentCode : transactionId);
            return true;
        }
        if ((!paymentDeclineURL.isEmpty() && url.startsWith(paymentDeclineURL))
                || (!paymentCancelURL.isEmpty() && url.startsWith(paymentCancelURL))) {
            isFinished = true;
            showPaymentFailed(!paymentCancelURL.isEmpty() && url.startsWith(paymentCancelURL) ? "Telr transaction is cancelled." : "Payment failed by the Telr payment gateway");
            return true;
        }
        return false;
    }
}
