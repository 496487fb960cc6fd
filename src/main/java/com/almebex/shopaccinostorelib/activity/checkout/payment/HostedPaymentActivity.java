package com.almebex.shopaccinostorelib.activity.checkout.payment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.almebex.shopaccinostorelib.helper.StoreConfig;

/**
 * A payment on a gateway's hosted page, shown in a WebView. The page returns the browser to its
 * authorised, declined or cancelled page under the gateway's payment mode (in the services
 * setting), which ends the payment here.
 */
public abstract class HostedPaymentActivity extends GatewayPaymentActivity {
    protected WebView webView;
    private boolean isFinished = false;

    /** The gateway's payment mode id, under which its pages lie in the services setting. */
    protected abstract String paymentModeId();

    /** Shows the gateway's pages in webView. */
    @SuppressLint("SetJavaScriptEnabled")
    protected void watchPayment(WebView webView) {
        this.webView = webView;
        setUpGatewayScreen();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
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

    /** The gateway's pages: its payment mode under the services setting, ending in "/". */
    protected String gatewayUrl() {
        return StoreConfig.getServicesUrl() + paymentModeId() + "/";
    }

    protected static String encode(String value) {
        return Uri.encode(value);
    }

    /**
     * True when url is the page the payment returned to, which ends the payment here.
     */
    private boolean handleReturnUrl(String url) {
        if (isFinished) {
            return true;
        }
        if (url.startsWith(gatewayUrl() + "authorised")) {
            isFinished = true;
            showPaymentMade(Uri.parse(url).getQueryParameter("transaction_id"));
            return true;
        }
        if (url.startsWith(gatewayUrl() + "declined") || url.startsWith(gatewayUrl() + "cancelled")) {
            isFinished = true;
            showPaymentFailed("Payment failed by the " + gatewayName() + " payment gateway");
            return true;
        }
        return false;
    }
}
