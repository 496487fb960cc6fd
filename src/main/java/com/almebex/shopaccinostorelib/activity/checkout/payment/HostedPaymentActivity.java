package com.almebex.shopaccinostorelib.activity.checkout.payment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.MenuItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PaymentGatewayResponseActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.almebex.shopaccinostorelib.utils.Utility;
import com.orhanobut.dialogplus.DialogPlus;

/**
 * A payment on a gateway's hosted page, shown in a WebView. The page returns the browser to its
 * authorised, declined or cancelled page under the gateway's payment mode (in the services
 * setting), which ends the payment here: authorised goes on to the order confirmation with the
 * gateway's transaction id; anything else, and leaving the page, shows the payment-failed dialog.
 * The page is opened once, when the network is there.
 */
public abstract class HostedPaymentActivity extends AppCompatActivity {
    protected WebView webView;
    protected String orderId = "", amount = "";
    private DialogPlus noNetworkDialog;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private boolean isPageLoaded = false;
    private boolean isFinished = false;

    /** The gateway's name in the confirmation and failure texts. */
    protected abstract String gatewayName();

    /** The gateway's payment mode id, under which its pages lie in the services setting. */
    protected abstract String paymentModeId();

    /** Opens the gateway's page for this order in webView. */
    protected abstract void startPayment();

    /** Shows the gateway's pages in webView; leaving the page ends the payment unpaid. */
    @SuppressLint("SetJavaScriptEnabled")
    protected void watchPayment(WebView webView) {
        this.webView = webView;
        noNetworkDialog = Utility.noInternetDialog(this);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showPaymentFailed("Please select another payment method to proceed");
            }
        });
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

    protected String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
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
            Intent intent = new Intent(this, PaymentGatewayResponseActivityUpdated.class);
            intent.putExtra("transactionId", Uri.parse(url).getQueryParameter("transaction_id"));
            intent.putExtra("mode", gatewayName());
            intent.putExtra("desc", "Payment received through " + gatewayName());
            intent.putExtra("amount", amount);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            return true;
        }
        if (url.startsWith(gatewayUrl() + "declined") || url.startsWith(gatewayUrl() + "cancelled")) {
            isFinished = true;
            showPaymentFailed("Payment failed by the " + gatewayName() + " payment gateway");
            return true;
        }
        return false;
    }

    protected void showPaymentFailed(String description) {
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showPaymentFailed("Please select another payment method to proceed");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
