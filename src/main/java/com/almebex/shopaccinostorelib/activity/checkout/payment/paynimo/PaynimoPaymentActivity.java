package com.almebex.shopaccinostorelib.activity.checkout.payment.paynimo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.ActivityWebBinding;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PaymentGatewayResponseActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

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
public class PaynimoPaymentActivity extends AppCompatActivity {
    private static final String PAYMENT_MODE_ID = "33";
    private DialogPlus noNetworkDialog;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private WebView webView;
    private String orderId = "", amount = "", currencyCode = "", reqJson = "";
    private boolean isPageLoaded = false;
    private boolean isFinished = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebBinding activityWebBinding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(activityWebBinding.getRoot());
        noNetworkDialog = Utility.noInternetDialog(this);

        activityWebBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityWebBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);

        orderId = extra("orderId");
        amount = extra("amount");
        currencyCode = extra("currencyCode");
        reqJson = extra("reqJson");

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showPaymentFailed("Please select another payment method to proceed");
            }
        });

        webView = activityWebBinding.webView;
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

    /**
     * The request's own order number and amount go to the checkout; the screen's extras stand in
     * for any it lacks.
     */
    private void startPayment() {
        String orderNo = orderId;
        String requestAmount = amount;
        try {
            JSONObject request = new JSONObject(reqJson);
            orderNo = request.optString("order_no", orderId);
            requestAmount = request.optString("amount", amount);
        } catch (JSONException e) {
            showPaymentFailed("Order cannot be processed");
            return;
        }
        webView.loadUrl(StoreConfig.getServicesUrl() + PAYMENT_MODE_ID + "/pay?order_no=" + encode(orderNo) + "&amount="
                + encode(requestAmount) + "&currency=" + encode(currencyCode));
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
            intent.putExtra("mode", "Paynimo");
            intent.putExtra("desc", "Payment received through Paynimo");
            intent.putExtra("amount", amount);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            return true;
        }
        if (url.startsWith(base + "declined") || url.startsWith(base + "cancelled")) {
            isFinished = true;
            showPaymentFailed("Payment failed by the Paynimo payment gateway");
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showPaymentFailed("Please select another payment method to proceed");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
