/*
 * Runs a Cashew checkout inside a WebView. It reads order and customer details from the launching
 * intent and waits for the network listener to report a connection. It then posts a form request
 * whose JSON reply gives a redirect URL, a cancel URL and a confirmation URL. The redirect page is
 * loaded, and each finished page is matched against those URLs. The confirmation URL hands off to
 * PaymentGatewayResponseActivityUpdated after a delay. The cancel URL, a gateway-site page or a
 * bad reply shows the shared failure dialog, whose confirm action finishes the activity.
 */
package com.almebex.shopaccinostorelib.activity.checkout.payment.cashew;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PaymentGatewayResponseActivityUpdated;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.databinding.ActivityCashewPaymentBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public class CashewPaymentActivity extends AppCompatActivity {
    private String orderId;
    private String storeId;
    private String amount;
    private Context mContext;
    private WebSettings webSettings;
    private ActivityCashewPaymentBinding activityCashewPaymentBinding;
    private DialogPlus noNetworkDialog;
    private DialogPlus paymentFailedDialog;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * The empty defaults keep these URL fields non-null until the reply replaces them. While
     * redirectUrl stays empty, the network listener is allowed to fetch the payment request.
     */
    private String webUrl = "";
    private String customerId = "";
    private String prefName = "";
    private String redirectUrl = "";
    private String cancelUrl = "";
    private String completeUrl = "";

    /**
     * Sets up the toolbar, the failure dialog and back handling, reads the intent extras and
     * enables JavaScript. The payment request is not sent here; it is sent from the network
     * listener set in onResume.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCashewPaymentBinding = ActivityCashewPaymentBinding.inflate(getLayoutInflater());
        View view = activityCashewPaymentBinding.getRoot();
        setContentView(view);
        noNetworkDialog = Utility.noInternetDialog(this);
        mContext = this;
        activityCashewPaymentBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityCashewPaymentBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);

        // Utility gets a title and description before the dialog is built, and every later show
        // call in this class sets both again first.
        Utility.setTitle("Payment Failed");
        Utility.setDescription("Please select another payment method to proceed");
        // Confirming dismisses the dialog if it is still showing and then finishes the activity,
        // so every failure path and the cancel prompt end this screen.
        paymentFailedDialog = Utility.paymentFailedDialog(this, dialogPlus -> {
            if (dialogPlus.isShowing()) {
                dialogPlus.dismiss();
            }
            finish();
        });

        // Back never leaves directly: it opens the failure dialog, and only that dialog's confirm
        // action calls finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Utility.setTitle("Payment Failed");
                Utility.setDescription("Please select another payment method to proceed");
                paymentFailedDialog.show();
            }
        });

        // Both blocks can run. When they do, customerId from the orderId block wins.
        // getStringExtra returns null for an absent key, so a missing customerId replaces the
        // empty default with null.
        if (getIntent().hasExtra("homeActivity")) {
            webUrl = getIntent().getStringExtra("webUrl");
            prefName = getIntent().getStringExtra("prefName");
            customerId = getIntent().getStringExtra("customerId");
            storeId = getIntent().getStringExtra("storeID");
        }

        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            customerId = getIntent().getStringExtra("customerId");
            amount = getIntent().getStringExtra("amount");

        }
        // JavaScript is on before getCashewPaymentRequest loads the redirect page, so the first
        // page already runs with scripts.
        webSettings = activityCashewPaymentBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered once per instance, and onDestroy unregisters it. The listener
        // below is set on every resume, replacing the one held by the static setter.
        if (networkChangeReceiver == null) {
            networkChangeReceiver = new NetworkChangeReceiverUpdated();
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkChangeReceiver, intentFilter);
        }
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                // Fetch only while no redirect URL is known. A reconnect after the gateway page
                // has loaded then starts no second request, and a null redirectUrl also counts as
                // unknown.
                if (redirectUrl == null || redirectUrl.isEmpty()) {
                    getCashewPaymentRequest();
                }
            } else {
                //show no internet dialog
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    /**
     * Posts AppConfig's default map to the Cashew request endpoint. Only onSuccess is handled: it
     * parses the reply and drives the WebView.
     */
    private void getCashewPaymentRequest() {
        HashMap<String, String> hashMap = AppConfig.getDefaultMap();
        NetworkClass.createFormBodyRequest(new ProgressDialog(mContext), mContext, AppConfig.CASHEW_PAYMENT_REQUEST, hashMap, new NetworkClass.VolleyCallback() {
            @Override
            public void onSuccess(String result, String network) {
                // A blank body or a bare empty object means there is no session. For example, a
                // reply of "{}" shows the failure dialog and never touches the WebView.
                if (result.isBlank() || result.equalsIgnoreCase("{}")) {
                    Utility.setTitle("Payment Failed");
                    Utility.setDescription("Order cannot be processed");
                    paymentFailedDialog.show();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws if any of the three keys is absent. That lands in the
                        // catch below, which shows the failure dialog. The key names are used
                        // exactly as the reply spells them.
                        redirectUrl = jsonObject.getString("rediredUrl");
                        cancelUrl = jsonObject.getString("cancelUrl");
                        completeUrl = jsonObject.getString("confirmationUrl");


                        activityCashewPaymentBinding.webView.loadUrl(redirectUrl);
                        activityCashewPaymentBinding.webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                // These are exact string matches. A confirmation URL with an extra
                                // query string or a trailing slash falls through to the later
                                // checks.
                                if (url.equals(completeUrl)) {
                                    // Waits 10000 ms (10 seconds) before the hand-off. It then
                                    // forwards the customer, order and amount with transactionId
                                    // fixed at "0" and mode Cashew, and finishes so back cannot
                                    // return to the gateway page.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(mContext, PaymentGatewayResponseActivityUpdated.class);
                                            intent.putExtra("homeActivity", getIntent().getStringExtra("homeActivity"));
                                            intent.putExtra("webUrl", webUrl);
                                            intent.putExtra("customerId", customerId);
                                            intent.putExtra("prefName", prefName);
                                            intent.putExtra("transactionId", "0");
                                            intent.putExtra("amount", amount);
                                            intent.putExtra("orderId", orderId);
                                            intent.putExtra("mode", "Cashew");
                                            intent.putExtra("desc", "Payment received through Cashew");
                                            startActivity(intent);
                                            finish();
                                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        }
                                    }, 10000);
                                } else if (url.equals(cancelUrl)) {
                                    Utility.setTitle("Payment Failed");
                                    Utility.setDescription("Order cannot be processed");
                                    paymentFailedDialog.show();
                                } else if (url.contains("https://www.cashewpayments.com")) {
                                    Utility.setTitle("Payment Failed");
                                    Utility.setDescription("Order cannot be processed");
                                    paymentFailedDialog.show();
                                }
                            }

                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                super.onPageStarted(view, url, favicon);
                            }

                            // Both overloads return false, so the WebView loads every navigation
                            // itself and each page reaches onPageFinished for the URL checks
                            // above.
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                return false;
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                return false;
                            }
                        });

                    } catch (Exception e) {
                        // Malformed JSON and missing keys end here with the same failure message
                        // as an empty reply.
                        Utility.setTitle("Payment Failed");
                        Utility.setDescription("Order cannot be processed");
                        paymentFailedDialog.show();
                    }
                }
            }
        });
    }

    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the one-time registration in onResume.
        unregisterReceiver(networkChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close icon reuses the failure dialog with a cancel prompt, and confirming still
        // finishes the activity. super is called afterwards whatever the item.
        if (item.getItemId() == android.R.id.home) {
            Utility.setTitle("Payment In Progress");
            Utility.setDescription("Are you sure you want to cancel the payment?");
            paymentFailedDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }
}
