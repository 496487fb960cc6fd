/*
 * Runs a PayPal checkout as three chained HTTP calls driven by Volley callbacks and a WebView.
 * onCreate reads order and customer details from the launching Intent, Base64-encodes
 * clientId:secretKey and requests an access token. The token response triggers createPayment,
 * which posts the JSON from buildPaymentRequestBody, loads the approval link in the WebView and
 * stores the execute link. When the WebView finishes loading the return URL, its PayerID goes to
 * executePayment, which opens the gateway response screen on a completed sale. Each step relies on
 * fields filled by the one before it (authorization, accessToken, tokenType, executeUrl), and most
 * failures end in a shared dialog whose dismissal finishes the activity.
 */
package com.almebex.shopaccinostorelib.activity.checkout.payment.paypal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PaymentGatewayResponseActivityUpdated;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaypalAPIPaymentActivity extends AppCompatActivity {

    private final String TAG = PaypalAPIPaymentActivity.class.getSimpleName();
    private AdvancedWebView webView;
    /**
     * Empty-string defaults let the isEmpty checks run before any value arrives; executeUrl stays
     * empty until createPayment sees an "execute" link, and onPageFinished refuses to execute the
     * payment while it is still empty.
     */
    private String authorization = "", accessToken = "", tokenType = "", executeUrl = "";

    /**
     * Filled from Intent extras only when a "clientId" extra is present; otherwise every one of
     * these stays null.
     */
    private String clientId, secretKey, orderId, currencyCode, customerFirstName, customerLastName,
            customerState, customerAddress, customerCity, customerPhone,
            customerEmail, countryCode, postalCode, amount;

    private DialogPlus noNetworkDialog;
    /**
     * Null until the first onResume, then replaced by a fresh receiver on every resume.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;

    private Context mContext;
    /**
     * One dialog instance is reused for every failure message; each failure path sets the title
     * and description through Utility right before calling show().
     */
    private DialogPlus paymentFailedDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypal_apipayment);
        mContext = this;

        initNoInternetDialog();

        // The texts are set before the dialog is built, and its callback finishes the activity, so
        // dismissing any failure shown through this dialog ends the checkout.
        Utility.setTitle("Payment Failed");
        Utility.setDescription("Please select another payment method to proceed");
        paymentFailedDialog =  Utility.paymentFailedDialog(this, dialog -> {
            if (dialog.isShowing()) dialog.dismiss();
            finish();
        });

        // Without a "clientId" extra none of these fields is read, so all of them remain null.
        if (getIntent().hasExtra("clientId")) {
            clientId = getIntent().getStringExtra("clientId");
            secretKey = getIntent().getStringExtra("secretKey");
            orderId = getIntent().getStringExtra("orderId");
            currencyCode = getIntent().getStringExtra("currencyCode");
            amount = getIntent().getStringExtra("amount");
            customerFirstName = getIntent().getStringExtra("customerFirstName");
            customerLastName = getIntent().getStringExtra("customerLastName");
            customerAddress = getIntent().getStringExtra("customerAddress");
            customerCity = getIntent().getStringExtra("customerCity");
            customerPhone = getIntent().getStringExtra("customerPhone");
            customerState = getIntent().getStringExtra("customerState");
            customerEmail = getIntent().getStringExtra("customerEmail");
            countryCode = getIntent().getStringExtra("countryCode");
            postalCode = getIntent().getStringExtra("postalCode");
        }

        // Back does not leave the screen directly; it shows the failed-payment dialog, and the
        // activity only finishes through that dialog's callback.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Utility.setTitle("Payment Failed");
                Utility.setDescription("Payment failed by the Paypal payment gateway");
                paymentFailedDialog.show();
            }
        });

        webView = findViewById(R.id.webView);
        // The WebView first shows the store's processing page, the same base that the return and
        // cancel URLs point back to; this first URL has no "?id=" part, so it never matches the
        // check in onPageFinished.
        webView.loadUrl(StoreConfig.getDomainUrl() + AppConfig.PROCESSING_URL);

        // Both credentials must be non-empty; otherwise the failed dialog shows at once and no
        // network request is made.
        if (!clientId.isEmpty() && !secretKey.isEmpty()) {
            //Build encoded authorization string
            String credentials = clientId + ":" + secretKey;
            try {
                // NO_WRAP keeps the result on one line so it can go into a header; for example
                // "id:secret" encodes to "aWQ6c2VjcmV0".
                authorization = Base64.encodeToString(credentials.getBytes("UTF-8"), Base64.NO_WRAP);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // If encoding failed, authorization stays "" and no token request is started, leaving
            // the user on the processing page.
            if (!authorization.isEmpty()) {
                generateAccessToken();
            }

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView load every navigation itself, including the
                    // PayPal pages and the redirect back to the store.
                    return false;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Only a toast is shown here; the checkout is not ended by a page load error.
                    AppController.toastManager.showErrorMessage("Oh no! " + description);
                }

                @Override
                public void onPageFinished(WebView view, final String url) {
                    super.onPageFinished(webView, url);
                    Log.d(TAG, "URL " + url);
                    // Return and cancel URLs are identical, so both match this prefix and are told
                    // apart only by a PayerID; for example
                    // "<domain><processing>?id=US&locale.x=en_US&country.x=US&PayerID=ABC" matches
                    // and yields "ABC".
                    if (url.contains(StoreConfig.getDomainUrl() + AppConfig.PROCESSING_URL + "?id=" + countryCode)) {
                        String payerId = Uri.parse(url).getQueryParameter("PayerID");
                        // A cancel (no PayerID), or a return before createPayment recorded the
                        // execute link, falls through to the failure dialog.
                        if (payerId != null && !payerId.isEmpty() && !executeUrl.isEmpty()) {
                            executePayment(payerId);
                        } else {
                            Utility.setTitle("Payment Failed");
                            Utility.setDescription("Order cannot be processed");
                            paymentFailedDialog.show();
                        }
                    }
                }
            });
        } else {
            Utility.setTitle("Payment Failed");
            Utility.setDescription("Please select another payment method to proceed");
            paymentFailedDialog.show();
        }
    }

    /**
     * Builds the payment request: a "sale" intent, a paypal payer with name, email and billing
     * address, one transaction whose invoice number is orderId, and the redirect URLs. A
     * JSONException is only printed, and whatever was built so far is returned.
     */
    private JSONObject buildPaymentRequestBody() {
        JSONObject jsonObject = new JSONObject();
        try {

            JSONObject amountObject = new JSONObject();
            // Amount and currency are sent exactly as received from the Intent, for example
            // "10.00" and "USD".
            amountObject.put("total", amount);
            amountObject.put("currency", currencyCode);

            JSONArray transactionArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("amount", amountObject);
            object.put("invoice_number", orderId);
            transactionArray.put(object);

            JSONObject addressObject = new JSONObject();
            addressObject.put("line1", customerAddress);
            addressObject.put("line2", "");
            addressObject.put("city", customerCity);
            addressObject.put("country_code", countryCode);
            addressObject.put("postal_code", postalCode);
            addressObject.put("phone", customerPhone);
            addressObject.put("state", customerState);

            JSONObject payerInfo = new JSONObject();
            payerInfo.put("email", customerEmail);
            payerInfo.put("first_name", customerFirstName);
            payerInfo.put("last_name", customerLastName);
            payerInfo.put("billing_address", addressObject);

            JSONObject payer = new JSONObject();
            payer.put("payment_method", "paypal");
            payer.put("payer_info", payerInfo);

            JSONObject applicationContext = new JSONObject();
            // The device's default locale goes to PayPal along with "commit" as the user action.
            applicationContext.put("locale", Locale.getDefault());
            applicationContext.put("user_action", "commit");

            JSONObject redirectUrls = new JSONObject();
            // Both URLs carry countryCode as id plus the default locale and its country; with
            // en_US this ends "?id=US&locale.x=en_US&country.x=US" when countryCode is "US".
            redirectUrls.put("return_url", StoreConfig.getDomainUrl() + AppConfig.PROCESSING_URL + "?id=" + countryCode + "&locale.x=" + Locale.getDefault() + "&country.x=" + Locale.getDefault().getCountry());
            redirectUrls.put("cancel_url", StoreConfig.getDomainUrl() + AppConfig.PROCESSING_URL + "?id=" + countryCode + "&locale.x=" + Locale.getDefault() + "&country.x=" + Locale.getDefault().getCountry());

            // With a "sale" intent, executePayment later checks the sale resource's state rather
            // than only the payment's.
            jsonObject.put("intent", "sale");
            jsonObject.put("application_context", applicationContext);
            jsonObject.put("payer", payer);
            jsonObject.put("transactions", transactionArray);
            jsonObject.put("redirect_urls", redirectUrls);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Posts client_credentials with Basic auth to the configured token URL; on success it stores
     * access_token and token_type in fields for the later Authorization headers and then calls
     * createPayment.
     */
    private void generateAccessToken() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.PAYPAL_LIVE_TOKEN,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject object = new JSONObject(response);

                            accessToken = object.getString("access_token");
                            tokenType = object.getString("token_type");
                            // Both parts are needed because later requests send them joined as
                            // "<token_type> <access_token>", for example "Bearer abc".
                            if (!accessToken.isEmpty() && !tokenType.isEmpty()) {
                                createPayment();
                            } else {
                                Utility.setTitle("Payment Failed");
                                Utility.setDescription("Something went wrong, Please try again later");
                                paymentFailedDialog.show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        NetworkResponse response = error.networkResponse;
                        // A server error body is decoded with the charset from its headers,
                        // falling back to UTF-8, and logged; every error path here then ends with
                        // the failed dialog.
                        if (error instanceof ServerError && response != null) {
                            try {
                                String res = new String(response.data,
                                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                Log.d(TAG, "onErrorResponse: " + res);
                                JSONObject object = new JSONObject(res);

                            } catch (UnsupportedEncodingException e1) {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                // returned data is not JSONObject?
                                e2.printStackTrace();
                            } catch (IllegalArgumentException e3) {
                                e3.printStackTrace();
                            }
                        }
                        Utility.setTitle("Payment Failed");
                        Utility.setDescription("Something went wrong, Please try again later");
                        paymentFailedDialog.show();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // For credentials "id:secret" this sends "Basic aWQ6c2VjcmV0".
                params.put("Authorization", "Basic " + authorization);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("grant_type", "client_credentials");
                Log.d("params", params.toString());
                return params;
            }
        };

        // Each attempt may wait 30 seconds; retries and backoff use Volley's defaults.
        int socketTimeout = 30000;//30 seconds
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);
        // Caching is off so every call reaches the server rather than reusing an earlier response.
        stringRequest.setShouldCache(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "req_login");
    }

    // send payment request
    private void createPayment() {

        // Sends the built payment with the token from generateAccessToken, then walks the returned
        // links to find where the buyer approves and where the approved payment is executed.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.PAYPAL_LIVE_PAYMENT,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray linksArray = object.getJSONArray("links");

                            // An empty links array is treated as a failed creation; otherwise each
                            // link is checked by its rel.
                            if (linksArray.length() > 0) {

                                for (int i = 0; i < linksArray.length(); i++) {
                                    JSONObject linkObject = linksArray.getJSONObject(i);
                                    String href = linkObject.getString("href");
                                    String rel = linkObject.getString("rel");

                                    // "self" links are skipped; "approval_url" is opened in the
                                    // WebView and "execute" is saved for executePayment. Loading
                                    // is asynchronous, so the execute link is stored before the
                                    // approval page can redirect back.
                                    if (!rel.equalsIgnoreCase("self")) {
                                        if (rel.equalsIgnoreCase("approval_url")) {
                                            webView.loadUrl(href);
                                        } else if (rel.equalsIgnoreCase("execute")) {
                                            executeUrl = href;
                                        }
                                    }

                                }


                            } else {
                                Utility.setTitle("Payment Failed");
                                Utility.setDescription("Something went wrong, Please try again later");
                                paymentFailedDialog.show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A response without a parsable links array shows the failed dialog
                            // instead of leaving the user on the processing page.
                            Utility.setTitle("Payment Failed");
                            Utility.setDescription("Something went wrong, Please try again later");
                            paymentFailedDialog.show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse response = error.networkResponse;
                        if (error instanceof ServerError && response != null) {
                            try {
                                String res = new String(response.data,
                                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                Log.d(TAG, "onErrorResponse: " + res);
                                JSONObject object = new JSONObject(res);
                            } catch (UnsupportedEncodingException e1) {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                // returned data is not JSONObject?
                                e2.printStackTrace();
                            } catch (IllegalArgumentException e3) {
                                e3.printStackTrace();
                            }
                        }

                        // Unlike a token failure, a failed payment creation shows a toast and
                        // finishes straight away, with no dialog.
                        AppController.toastManager.showErrorMessage("Something went wrong, Please try again later");

                        finish();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                // Uses the token pair stored by generateAccessToken, for example "Bearer abc".
                params.put("Authorization", tokenType + " " + accessToken);
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {

                try {
                    // The body is built from the current fields each time Volley asks for it, so a
                    // retry sends the same order data.
                    return buildPaymentRequestBody().toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
        int socketTimeout = 30000;//30 seconds
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);
        stringRequest.setShouldCache(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "req_login");
    }

    // execute the approved payment
    private void executePayment(final String payerId) {

        // Posts the buyer's payer id to the execute link saved by createPayment; only this step
        // turns the approved payment into a sale.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                executeUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d(TAG, response);

                        try {
                            JSONObject object = new JSONObject(response);

                            String state = object.getString("state");
                            // Success needs two checks: the payment state is "approved" and the
                            // sale inside the first related resource of the first transaction is
                            // "completed"; for example state "approved" with sale state "pending"
                            // goes to the failure branch.
                            if (state.equalsIgnoreCase("approved")) {
                                JSONArray transactionsArray = object.getJSONArray("transactions");
                                JSONObject transactionObject = transactionsArray.getJSONObject(0);
                                JSONArray relatedResourcesArray = transactionObject.getJSONArray("related_resources");
                                JSONObject relatedResourcesObject = relatedResourcesArray.getJSONObject(0);
                                JSONObject resource = relatedResourcesObject.getJSONObject("sale");
                                String saleState = resource.getString("state");

                                if (saleState.equalsIgnoreCase("completed")) {
                                    Intent intent = new Intent(PaypalAPIPaymentActivity.this, PaymentGatewayResponseActivityUpdated.class);
                                    // The homeActivity extra is passed through unchanged from the
                                    // Intent that started this screen.
                                    intent.putExtra("homeActivity", getIntent().getStringExtra("homeActivity"));
                                    intent.putExtra("transactionId", resource.getString("id"));
                                    intent.putExtra("amount", amount);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("mode", "PayPal");
                                    intent.putExtra("desc", "Payment received through PayPal");
                                    startActivity(intent);
                                    // finish runs before overridePendingTransition so the slide
                                    // animation applies to the switch to the response screen.
                                    finish();
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                } else {
                                    // Here the dialog stays up and the activity only ends when it
                                    // is dismissed.
                                    Utility.setTitle("Payment Failed");
                                    Utility.setDescription("Order not placed, Try again later");
                                    paymentFailedDialog.show();
                                }
                            } else {
                                Utility.setTitle("Payment Failed");
                                Utility.setDescription("Order not placed, Try again later");
                                paymentFailedDialog.show();
                                // When the payment is not approved, the dialog is shown and the
                                // activity is finished right after.
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A response that cannot be parsed after execution leaves the outcome
                            // unknown, so a separate dialog built with paymentFailedDialog1 asks
                            // the user to contact support before paying again, and its dismissal
                            // finishes the activity.
                            Utility.paymentFailedDialog1(PaypalAPIPaymentActivity.this, "Payment Status Unknown", "Payment status could not be confirmed, please contact support before paying again", dialog -> {
                                if (dialog.isShowing()) dialog.dismiss();
                                finish();
                            }).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse response = error.networkResponse;
                        if (error instanceof ServerError && response != null) {
                            try {
                                String res = new String(response.data,
                                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                Log.d(TAG, "onErrorResponse: " + res);
                                JSONObject object = new JSONObject(res);

                            } catch (UnsupportedEncodingException e1) {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                // returned data is not JSONObject?
                                e2.printStackTrace();
                            } catch (IllegalArgumentException e3) {
                                e3.printStackTrace();
                            }
                        } else if (error instanceof NetworkError) {

                        }

                        // Every error type, including a NetworkError with no extra handling, ends
                        // with this toast and finish.
                        AppController.toastManager.showErrorMessage("Your order cannot be processed, Please try again later");

                        finish();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                params.put("Authorization", tokenType + " " + accessToken);
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // payerId is the PayerID query parameter read from the return URL in
                    // onPageFinished.
                    jsonObject.put("payer_id", payerId);

                    return jsonObject.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
        // Each execute attempt may wait 30 seconds; a retry posts the same payer_id again.
        int socketTimeout = 30000;//30 seconds
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);
        stringRequest.setShouldCache(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "req_login");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in the latest onResume; onResume unregisters the
        // previous one before adding a new one, so only one registration is active at a time.
        unregisterReceiver(networkChangeReceiver);
    }

    /*
     * Initializing the Internet Connectivity Check
     */
    private void initNoInternetDialog() {
        // The dialog is built once here and then shown or dismissed by the connectivity listener
        // set in onResume.
        noNetworkDialog = Utility.noInternetDialog(this);
    }

    private void dismissNoInternetDialog() {
        // The null and isShowing guards let this be called on every connected event without
        // failing or dismissing twice.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) noNetworkDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //register connection status listener
        if (networkChangeReceiver != null) unregisterReceiver(networkChangeReceiver);
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        final IntentFilter netFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, netFilter);
        // The listener is set through a static setter on the receiver class and is replaced on
        // every resume; it shows the no-internet dialog when the connection drops and hides it
        // when the connection returns.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }
}
