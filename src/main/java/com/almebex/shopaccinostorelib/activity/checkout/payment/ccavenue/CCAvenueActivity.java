package com.almebex.shopaccinostorelib.activity.checkout.payment.ccavenue;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.ActivityCcavenueBinding;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PaymentGatewayResponseActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.nio.charset.StandardCharsets;

/**
 * Pays an order on CCAvenue's hosted transaction page: the merchant id and access code of the
 * store's CCAvenue account ("merchantId", "accessCode"), the order ("orderId") and its amount and
 * currency are posted to the page (payment mode 8 under the services setting), which returns the
 * browser to its authorised or declined page. Authorised goes on to the order confirmation with
 * CCAvenue's transaction id; anything else shows the payment-failed dialog.
 */
public class CCAvenueActivity extends AppCompatActivity {
    private static final String PAYMENT_MODE_ID = "8";
    private DialogPlus noNetworkDialog;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private WebView webView;
    private String orderId = "", amount = "", currencyCode = "", merchantId = "", accessCode = "", customerId = "";
    private boolean isPageLoaded = false;
    private boolean isFinished = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCcavenueBinding activityCcavenueBinding = ActivityCcavenueBinding.inflate(getLayoutInflater());
        setContentView(activityCcavenueBinding.getRoot());
        noNetworkDialog = Utility.noInternetDialog(this);

        orderId = extra("orderId");
        amount = extra("amount");
        currencyCode = extra("currencyCode");
        merchantId = extra("merchantId");
        accessCode = extra("accessCode");
        customerId = extra("customerId");

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showPaymentFailed("Please select another payment method to proceed");
            }
        });

        // The transaction page fills the screen.
        webView = new WebView(this);
        activityCcavenueBinding.getRoot().addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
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

    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }

    private void startPayment() {
        String form = "merchant_id=" + encode(merchantId) + "&access_code=" + encode(accessCode) + "&order_id=" + encode(orderId)
                + "&amount=" + encode(amount) + "&currency=" + encode(currencyCode) + "&customer_identifier=" + encode(customerId);
        webView.postUrl(StoreConfig.getServicesUrl() + PAYMENT_MODE_ID + "/pay", form.getBytes(StandardCharsets.UTF_8));
    }

    private static String encode(String value) {
        return Uri.encode(value);
    }

    /**
     * True when url is the page the payment returned to, which ends the payment here.
     */
    private boolean handleReturnUrl(String url) {
        if (isFinished) {
            return true;
        }
        String base = StoreConfig.getServicesUrl() + PAYMENT_MODE_ID + "/";
        if (url.startsWith(base + "authorised")) {
            isFinished = true;
            Intent intent = new Intent(this, PaymentGatewayResponseActivityUpdated.class);
            intent.putExtra("transactionId", Uri.parse(url).getQueryParameter("transaction_id"));
            intent.putExtra("mode", "CCAvenue");
            intent.putExtra("desc", "Payment received through CCAvenue");
            intent.putExtra("amount", amount);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            return true;
        }
        if (url.startsWith(base + "declined") || url.startsWith(base + "cancelled")) {
            isFinished = true;
            showPaymentFailed("Payment failed by the CCAvenue payment gateway");
            return true;
        }
        return false;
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
                // The page is opened once; a reconnect does not start the payment again.
                if (!isPageLoaded) {
                    isPageLoaded = true;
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
}
