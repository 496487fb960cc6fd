package com.almebex.shopaccinostorelib.activity.checkout.telr_payment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.ActivityTelrPaymentGatewayBinding;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PaymentGatewayResponseActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

/**
 * Pays an order through Telr's hosted payment page. The store has already made the Telr order:
 * its page ("gatewayUrl") is opened here, and Telr sends the browser back to one of the store's
 * three return URLs ("paymentAuthorizeURL", "paymentDeclineURL", "paymentCancelURL"). Authorised
 * goes on to the order confirmation with the transaction Telr reported; declined or cancelled
 * shows the payment-failed dialog, whose button closes this screen.
 */
public class TelrPaymentGateway extends AppCompatActivity {
    private ActivityTelrPaymentGatewayBinding activityTelrPaymentGatewayBinding;
    private DialogPlus noNetworkDialog;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private String orderId = "", amount = "", gatewayUrl = "", paymentAuthorizeURL = "", paymentDeclineURL = "",
            paymentCancelURL = "", paymentCode = "", paymentModeName = "";
    private boolean isPageLoaded = false;
    private boolean isFinished = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityTelrPaymentGatewayBinding = ActivityTelrPaymentGatewayBinding.inflate(getLayoutInflater());
        setContentView(activityTelrPaymentGatewayBinding.getRoot());
        noNetworkDialog = Utility.noInternetDialog(this);

        orderId = extra("orderId");
        amount = extra("amount");
        gatewayUrl = extra("gatewayUrl");
        paymentAuthorizeURL = extra("paymentAuthorizeURL");
        paymentDeclineURL = extra("paymentDeclineURL");
        paymentCancelURL = extra("paymentCancelURL");
        paymentCode = extra("paymentCode");
        paymentModeName = extra("paymentModeName").isEmpty() ? "Telr" : extra("paymentModeName");

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showPaymentFailed("Please select another payment method to proceed");
            }
        });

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

    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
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
            Intent intent = new Intent(this, PaymentGatewayResponseActivityUpdated.class);
            intent.putExtra("transactionId", transactionId == null || transactionId.isEmpty() ? paymentCode : transactionId);
            intent.putExtra("mode", paymentModeName);
            intent.putExtra("desc", "Payment received through " + paymentModeName);
            intent.putExtra("amount", amount);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            return true;
        }
        if ((!paymentDeclineURL.isEmpty() && url.startsWith(paymentDeclineURL))
                || (!paymentCancelURL.isEmpty() && url.startsWith(paymentCancelURL))) {
            isFinished = true;
            showPaymentFailed(url.startsWith(paymentCancelURL) ? "Telr transaction is cancelled." : "Payment failed by the Telr payment gateway");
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
                    if (gatewayUrl.isEmpty()) {
                        showPaymentFailed("Order cannot be processed");
                    } else {
                        activityTelrPaymentGatewayBinding.webview.loadUrl(gatewayUrl);
                    }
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
