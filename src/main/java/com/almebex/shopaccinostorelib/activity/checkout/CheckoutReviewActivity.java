/*
 * Runs the last step of checkout: it shows the order for review, handles an optional OTP check,
 * and then opens the screen for the chosen payment method. On every resume, getOrdersDetails posts
 * to the review endpoint and fills the billing, shipping, amount and product views. The same
 * response sets paymentModeId, storePaymentModeId and isOtpEnabled, and the button handlers read
 * these fields later, so they always act on the latest review response. Place Order either goes
 * through verifyOTPCode, which chains into getPaymentMethodInfo on success, or calls
 * getPaymentMethodInfo directly. That method maps the payment mode id to a payment activity and
 * starts it with order and gateway values as extras. All four requests are Volley POSTs with a
 * JSON body built from AppConfig.getDefaultJSONObject and a bearer-token header.
 */
package com.almebex.shopaccinostorelib.activity.checkout;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.activity.checkout.ngenius.NGeniusPaymentActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.CashonDeliveryActivityUpdated;
import com.almebex.shopaccinostorelib.activity.checkout.payment.paypal.PaypalAPIPaymentActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.phonepe.PhonePePaymentAndroidActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.razorpay.RazorpayPaymentActivity;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.OrderProductsAdapterUpdated;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityCheckoutReviewBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.SQLiteHandler;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.OrderProducts;
import com.almebex.shopaccinostorelib.updatedCodes.activities.BankTransferActivityUpdated;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view references, the product list and the payment and OTP state that link the review
 * response to the Place Order and Resend OTP handlers.
 */
public class CheckoutReviewActivity extends AppCompatActivity {
    /**
     * Used as the log tag for request URLs, request bodies and raw responses.
     */
    private static final String TAG = CheckoutReviewActivity.class.getSimpleName();
    // initializing
    private Context mContext;
    private Toolbar mToolbar;
    private ProgressDialog pDialog;
    private SessionManager session;
    private SQLiteHandler db;

    private TextView btnBillingChange,btnShippingChange,btnPaymentChange;
    private Button btnPlaceOrder;
    private TextView txtBillingAddress,txtShippingAddress,txtCustomerName,txtCustomerPhone,txtCustomerEmail,txtShippingName;
    private TextView txtCustomerName1,txtCustomerPhone1;
    private TextView txtPaymentMode;
    private TextView txtSubTotal,txtBundleDiscount,txtTax,txtShipping,txtNetAmount;
    private RelativeLayout viewDiscount,viewTax,viewShipping;
    private TextView txtRewardDiscount,txtRewardPoint;
    private RelativeLayout viewRewardDiscount;
    private TextView txtGiftDiscount;
    private RelativeLayout viewGiftDiscount;

    private RecyclerView recyclerView;
    private OrderProductsAdapterUpdated mAdapter;
    /**
     * This same list instance is passed to the adapter, then cleared and refilled in place. If the
     * field were reassigned to a new list, the adapter would keep showing the old one.
     */
    private List<OrderProducts> productsList = new ArrayList<>();
    private CardView otpLayout;
    private EditText inputOtp;
    private TextView btnResendOTP;
    /**
     * Both start as "0" and are overwritten by each successful review response. If Place Order is
     * tapped before any response has arrived, "0" matches no case in getPaymentMethodInfo's
     * mapping and the default error toast is shown.
     */
    private String paymentModeId = "0", storePaymentModeId = "0";
    /**
     * Decides whether Place Order must verify an OTP first. It stays false until a review response
     * sets it.
     */
    private boolean isOtpEnabled = false;

    private ActivityCheckoutReviewBinding activityCheckoutReviewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activityCheckoutReviewBinding = ActivityCheckoutReviewBinding.inflate(getLayoutInflater());
        setContentView(activityCheckoutReviewBinding.getRoot());
        mContext = CheckoutReviewActivity.this;


        // Colors the first four stepper circles green and the fifth blue, and the four dividers
        // between them green, marking this screen as the fifth checkout step.
        activityCheckoutReviewBinding.stepperLayout.step1Circle.setImageResource(R.drawable.circle_filled_green);
        activityCheckoutReviewBinding.stepperLayout.step2Circle.setImageResource(R.drawable.circle_filled_green);
        activityCheckoutReviewBinding.stepperLayout.step3Circle.setImageResource(R.drawable.circle_filled_green);
        activityCheckoutReviewBinding.stepperLayout.step4Circle.setImageResource(R.drawable.circle_filled_green);
        activityCheckoutReviewBinding.stepperLayout.step5Circle.setImageResource(R.drawable.circle_filled_blue);
        activityCheckoutReviewBinding.stepperLayout.dividerOne.setBackgroundColor(getResources().getColor(R.color.holo_green_dark));
        activityCheckoutReviewBinding.stepperLayout.dividerTwo.setBackgroundColor(getResources().getColor(R.color.holo_green_dark));
        activityCheckoutReviewBinding.stepperLayout.dividerThree.setBackgroundColor(getResources().getColor(R.color.holo_green_dark));
        activityCheckoutReviewBinding.stepperLayout.dividerFour.setBackgroundColor(getResources().getColor(R.color.holo_green_dark));


        // The toolbar is looked up with findViewById rather than through the binding object.
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setTitle("Order Review");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Progress dialog
        pDialog = new ProgressDialog(mContext);

        // session manager
        session = new SessionManager(mContext, StoreConfig.getSessionName());

        // SQLite database handler
        db = new SQLiteHandler(mContext, StoreConfig.getDbName());

        // Must run after session is assigned, because bindActivity passes
        // session.getStoreAddressId() to the adapter constructor. Calling it earlier would throw a
        // NullPointerException.
        bindActivity();
    }

    /**
     * Looks up every view, wires the product list to its RecyclerView, and attaches the click
     * handlers for changing payment, placing the order and resending the OTP.
     */
    private void bindActivity() {
        otpLayout = findViewById(R.id.otpLayout);
        inputOtp = findViewById(R.id.inputOtp);

        txtBillingAddress = findViewById(R.id.txtBillingAddress);
        txtShippingAddress = findViewById(R.id.txtShippingAddress);
        txtCustomerName = findViewById(R.id.txtCustomerName);
        txtCustomerPhone = findViewById(R.id.txtCustomerPhone);
        txtCustomerEmail = findViewById(R.id.txtCustomerEmail);
        txtCustomerName1 = findViewById(R.id.txtCustomerName1);
        txtCustomerPhone1 = findViewById(R.id.txtCustomerPhone1);
        txtPaymentMode = findViewById(R.id.txtPaymentMode);

        txtSubTotal = findViewById(R.id.txtSubTotal);
        txtBundleDiscount = findViewById(R.id.txtBundleDiscount);
        txtTax = findViewById(R.id.txtTax);
        txtShipping = findViewById(R.id.txtShipping);
        txtNetAmount = findViewById(R.id.txtNetAmount);
        viewDiscount = findViewById(R.id.viewDiscount);
        viewTax = findViewById(R.id.viewTax);
        viewShipping = findViewById(R.id.viewShipping);

        recyclerView = findViewById(R.id.recycler_view);
        // The adapter receives the shared productsList reference and the store address id from the
        // session.
        mAdapter = new OrderProductsAdapterUpdated(mContext, productsList, session.getStoreAddressId());
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // Turns off the list's own nested scrolling. All products are rendered in the layout
        // rather than scrolled inside the RecyclerView itself.
        recyclerView.setNestedScrollingEnabled(false);


        btnPaymentChange = findViewById(R.id.btnPaymentChange);
        txtShippingName = findViewById(R.id.txtShippingName);

        // Changing the payment method simply returns to the previous screen through onBackPressed,
        // so the same slide-out animation plays.
        btnPaymentChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnPlaceOrder = findViewById(R.id.btnPlaceOrder);
        btnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here, and the server decides whether the code is
                // right. For example, "12" passes and is sent, while a string of only spaces also
                // passes but is trimmed to "" when the body is built. Without OTP, the gateway
                // request is made at once.
                if (isOtpEnabled) {
                    if (inputOtp.getText().toString().isEmpty()) {
                        Toast.makeText(mContext, "Please enter valid otp code.", Toast.LENGTH_SHORT).show();
                        inputOtp.requestFocus();
                        return;
                    } else {
                        verifyOTPCode();
                    }
                } else {
                    getPaymentMethodInfo();
                }
            }
        });

        // Reward Point Discount
        viewRewardDiscount = findViewById(R.id.viewRewardDiscount);
        txtRewardDiscount = findViewById(R.id.txtRewardDiscount);
        txtRewardPoint = findViewById(R.id.txtRewardPoint);

        // Gift Discount
        viewGiftDiscount = findViewById(R.id.viewGiftDiscount);
        txtGiftDiscount = findViewById(R.id.txtGiftDiscount);


        // Resend OTP
        btnResendOTP = findViewById(R.id.btnResendOTP);
        // Resends using the current field values, which come from the last review response.
        btnResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOTPCode(paymentModeId, storePaymentModeId);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves exactly like the back button, including its animation.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the slide_from_right and slide_to_left pair used when a payment
        // screen is launched.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the review each time the screen becomes visible, including when the user returns
        // from a payment screen. When OTP is enabled, this also sends a fresh OTP on every resume.
        getOrdersDetails();
    }

    /**
     * Requests gateway data for the current order, picks the activity that matches paymentModeId,
     * and starts it. Only the first entry of payment_mode_info is used.
     */
    private void getPaymentMethodInfo() {
        String tag_string_req = "req_order_details";
        String url = StoreConfig.getDomainUrl() + AppConfig.PAYMENT_GATEWAY;
        // The dialog is hidden on both success and network error. It is shared with
        // getOrdersDetails, so if the two requests overlap, whichever answers first dismisses it.
        showDialog();
        final StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideDialog();
                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject jsonObject = jObj.getJSONObject("response");
                    boolean success = jsonObject.getBoolean("success");
                    // When the server reports failure, its message is shown and no payment screen
                    // opens.
                    if (!success){
                        String message = jsonObject.getString("message");
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        return;
                    }

                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject order = data.getJSONObject("order");
                    // Every getString here throws a JSONException if its key is absent. That skips
                    // the launch entirely and falls into the "Json error" toast below.
                    String orderNo = order.getString("order_no");
                    String currencyCode = order.getString("currency_code");
                    // The amount is passed on as the server's string, not parsed into a number.
                    String netAmount = order.getString("total_payable_amount");

                    String customerEmail = order.getString("payment_email");
                    String customerId = order.getString("customer_id");

                    String customerFirstName = order.getString("payment_first_name");
                    String customerLastName = order.getString("payment_last_name");
                    String customerPhone = order.getString("payment_phone");
                    String customerAddress = order.getString("payment_address");
                    String customerCity = order.getString("payment_city");
                    String customerState = order.getString("payment_state");
                    // The value of payment_country is not kept, but the read still throws if the
                    // key is missing, which ends the handler before any launch.
                    order.getString("payment_country");
                    String postalCode = order.getString("payment_postal_code");
                    String countryCode = order.getString("payment_country_code");

                    Intent i = null;
                    JSONArray paymentGateWay = data.getJSONArray("payment_mode_info");
                    // When the array is empty, nothing is launched and no message is shown.
                    if (paymentGateWay.length()>0) {
                        JSONObject payment = paymentGateWay.getJSONObject(0);
                        // Mapping happens in two steps: the id string becomes an index, and the
                        // index picks the activity. For example, "13" becomes 4, which builds the
                        // Razorpay intent. Any id not listed stays at -1 and reaches the default
                        // case.
                        int paymentMode = -1;
                        switch (paymentModeId){
                            case "1":
                                paymentMode = 0;
                                break;
                            case "51":
                                paymentMode = 1;
                                break;
                            case "3":
                                paymentMode = 2;
                                break;
                            case "4":
                                paymentMode = 3;
                                break;
                            case "13":
                                paymentMode = 4;
                                break;
                            case "37":
                                paymentMode = 5;
                                break;
                            case "46":
                                paymentMode = 6;
                                break;
                        }
                        switch (paymentMode) {
                            case 0:
                                // The PayPal screen receives gateway values value11 to value14
                                // from the first payment entry, plus the order and billing
                                // details.
                                String clientId = payment.getString("value11");
                                String SecretKey = payment.getString("value12");
                                String privUrl = payment.getString("value13");
                                String termUrl = payment.getString("value14");
                                i = new Intent(mContext, PaypalAPIPaymentActivity.class);
                                i.putExtra("orderId", orderNo);
                                i.putExtra("currencyCode", currencyCode);
                                i.putExtra("amount", netAmount);
                                i.putExtra("clientId", clientId);
                                i.putExtra("secretKey", SecretKey);
                                i.putExtra("privUrl", privUrl);
                                i.putExtra("termUrl", termUrl);

                                i.putExtra("customerFirstName", customerFirstName);
                                i.putExtra("customerLastName", customerLastName);
                                i.putExtra("customerAddress", customerAddress);
                                i.putExtra("customerCity", customerCity);
                                i.putExtra("customerPhone", customerPhone);
                                i.putExtra("customerState", customerState);
                                i.putExtra("customerEmail", customerEmail);
                                i.putExtra("countryCode", countryCode);
                                i.putExtra("postalCode", postalCode);

                                break;
                            // Id "51" builds the same PayPal intent as id "1", reading the same
                            // payment fields.
                            case 1:
                                String clientId1 = payment.getString("value11");
                                String SecretKey1 = payment.getString("value12");
                                String privUrl1 = payment.getString("value13");
                                String termUrl1 = payment.getString("value14");
                                i = new Intent(mContext, PaypalAPIPaymentActivity.class);
                                i.putExtra("orderId", orderNo);
                                i.putExtra("currencyCode", currencyCode);
                                i.putExtra("amount", netAmount);
                                i.putExtra("clientId", clientId1);
                                i.putExtra("secretKey", SecretKey1);
                                i.putExtra("privUrl", privUrl1);
                                i.putExtra("termUrl", termUrl1);

                                i.putExtra("customerFirstName", customerFirstName);
                                i.putExtra("customerLastName", customerLastName);
                                i.putExtra("customerAddress", customerAddress);
                                i.putExtra("customerCity", customerCity);
                                i.putExtra("customerPhone", customerPhone);
                                i.putExtra("customerState", customerState);
                                i.putExtra("customerEmail", customerEmail);
                                i.putExtra("countryCode", countryCode);
                                i.putExtra("postalCode", postalCode);
                                break;

                            case 2:
                                // Bank Transfer
                                i = new Intent(mContext, BankTransferActivityUpdated.class);
                                break;
                            case 3:
                                // Cash on Delivery
                                i = new Intent(mContext, CashonDeliveryActivityUpdated.class);
                                break;
                            case 4:
                                // Razorpay
                                i = new Intent(mContext, RazorpayPaymentActivity.class);
                                // Razorpay gets its settings from the payment entry (value2,
                                // value16, value1 and razorpay_order_id) together with the
                                // customer and order values.
                                i.putExtra("companyName",payment.getString("value2"));
                                i.putExtra("email",customerEmail);
                                i.putExtra("phone",customerPhone);
                                i.putExtra("currencyCode",currencyCode);
                                i.putExtra("amount",netAmount);
                                i.putExtra("orderId",orderNo);
                                i.putExtra("offerids",payment.getString("value16"));
                                i.putExtra("apiKey",payment.getString("value1"));
                                i.putExtra("customerId",customerId);
                                i.putExtra("razorpayOrderId",payment.getString("razorpay_order_id"));
                                i.putExtra("address",customerAddress);
                                // Writes the server-supplied Razorpay order id to the log.
                                Log.d(TAG, payment.getString("razorpay_order_id"));

                                break;
                            case 5:
                                // PhonePe
                                i = new Intent(mContext, PhonePePaymentAndroidActivity.class);
                                // PhonePe receives a body, a checksum and an endpoint that the
                                // server has already prepared, and each is passed through
                                // unchanged.
                                i.putExtra("orderId",orderNo);
                                i.putExtra("amount",netAmount);
                                i.putExtra("base64Body",payment.getString("base64Body"));
                                i.putExtra("checksum",payment.getString("checksum"));
                                i.putExtra("apiEndPoint",payment.getString("apiEndPoint"));
                                i.putExtra("merchantId",payment.getString("merchant_id"));
                                i.putExtra("appId",payment.getString("app_id"));

                                break;
                            case 6:
                                // N-Genius
                                i = new Intent(mContext, NGeniusPaymentActivity.class);
                                // N-Genius receives the server's payment link and payment code,
                                // plus value4 as the access token.
                                i.putExtra("customerId",customerId);
                                i.putExtra("orderId",orderNo);
                                i.putExtra("amount",netAmount);
                                i.putExtra("gatewayUrl",payment.getString("payment_link"));
                                i.putExtra("code",payment.getString("payment_code"));
                                i.putExtra("accessToken",payment.getString("value4"));
                                break;
                            default:
                                // Reached only when paymentMode is still -1; i stays null, so
                                // nothing is started.
                                Toast.makeText(getApplicationContext(), "Something went wrong, Please go back and try again.", Toast.LENGTH_SHORT).show();
                                break;
                        }

                        // i is null only on the default path, so each recognised mode launches its
                        // screen.
                        if (i!=null){
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The network error message is shown and the dialog is dismissed.
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset","utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return String.format("application/json; charset=%s", "utf-8");
            }

            @Override
            public byte[] getBody() {
                try {
                    JSONObject requestJson;
                    requestJson = AppConfig.getDefaultJSONObject(mContext);
                    requestJson.put("device_id", "ANDROIDSH2");
                    requestJson.put("device_os", "ANDROID");

                    String requestBody = requestJson.toString();
                    Log.d(TAG, url);
                    Log.d(TAG, requestBody);

                    // Every Java platform must support UTF-8, so the null-returning catch is not
                    // expected to run.
                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                } catch (JSONException e) {
                    // A failure to add a field is rethrown unchecked, because getBody cannot
                    // declare JSONException.
                    throw new RuntimeException(e);
                }
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        // All four requests in this class use the same tag string, so they cannot be told apart by
        // tag in the queue.
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);

    }
    /**
     * The isShowing checks stop overlapping requests from showing the dialog twice or dismissing
     * it twice.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Loads the order under review, fills every summary view, stores the payment and OTP state,
     * and rebuilds the product list.
     */
    private void getOrdersDetails() {
        // Tag used to cancel the request
        String tag_string_req = "req_order_details";
        String url = StoreConfig.getDomainUrl() + AppConfig.CHECKOUT_REVIEW;
        showDialog();
        final StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Logs the full raw response before parsing.
                Log.d(TAG, "Orders Response: " + response.toString());
                hideDialog();
                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject jsonObject = jObj.getJSONObject("response");
                    boolean success = jsonObject.getBoolean("success");
                    if (!success){
                        String message = jsonObject.getString("message");
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The clear happens only after the success check, so a failed response leaves
                    // the previous list on screen. A JSONException later in this block leaves the
                    // list cleared or only partly refilled, and notifyDataSetChanged is not
                    // reached.
                    productsList.clear();
                    JSONObject data = jsonObject.getJSONObject("data");

                    JSONObject order = data.getJSONObject("order");
                    // These values are kept in fields for the Place Order and Resend OTP handlers
                    // to read later.
                    paymentModeId = order.getString("payment_mode_id");
                    txtPaymentMode.setText(order.getString("payment_mode_name"));
                    isOtpEnabled = order.getBoolean("is_otp_enabled");
                    storePaymentModeId = order.getString("store_payment_mode_id");
                    // The OTP field appears and a code is requested automatically whenever the
                    // server enables OTP for this order.
                    if (isOtpEnabled) {
                        otpLayout.setVisibility(View.VISIBLE);
                        sendOTPCode(paymentModeId, storePaymentModeId);
                    } else {
                        otpLayout.setVisibility(View.GONE);
                    }

                    // Billing info
                    txtCustomerName.setText(order.getString("payment_first_name") + " " + order.getString("payment_last_name"));
                    txtCustomerEmail.setText(order.getString("payment_email"));
                    txtCustomerPhone.setText(order.getString("payment_phone"));
                    String customerAddress = order.getString("payment_address");
                    String customerCity = order.getString("payment_city");
                    String customerState = order.getString("payment_state");
                    String customerCountry = order.getString("payment_country");
                    String postalCode = order.getString("payment_postal_code");
                    // Joins the parts in a fixed pattern. For example, address "5 Park Rd", city
                    // "Leeds", state "WY", country "UK" and postal code "LS1" display as "5 Park
                    // Rd, Leeds, WY, UK - LS1".
                    txtBillingAddress.setText(customerAddress + ", " + customerCity + ", " + customerState + ", " + customerCountry + " - " + postalCode);

                    // Shipping info
                    txtCustomerName1.setText(order.getString("shipping_first_name") + " " + order.getString("shipping_last_name"));
                    txtCustomerPhone1.setText(order.getString("shipping_phone"));
                    String shippingAddress = order.getString("shipping_address");
                    String shippingCity = order.getString("shipping_city");
                    String shippingState = order.getString("shipping_state");
                    String shippingCountry = order.getString("shipping_country");
                    String shippingPostalCode = order.getString("shipping_postal_code");
                    txtShippingAddress.setText(shippingAddress + ", " + shippingCity + ", " + shippingState + ", " + shippingCountry + " - " + shippingPostalCode);

                    // Amount
                    String currencyCode = order.getString("currency_code");
                    txtSubTotal.setText(currencyCode + " " + order.getString("total_order_amount"));
                    // The parsed value is used only to decide whether the row is visible; the row
                    // shows the server's original string. parseFloat throws NumberFormatException
                    // on non-numeric text, and the catch below handles only JSONException.
                    float discount = Float.parseFloat(order.getString("total_discount"));
                    // Any positive value, such as "2.50", shows the row, while "0" or "0.00" hides
                    // it.
                    if (discount > 0){
                        viewDiscount.setVisibility(View.VISIBLE);
                        txtBundleDiscount.setText(currencyCode + " " + order.getString("total_discount"));
                    } else {
                        viewDiscount.setVisibility(View.GONE);
                    }
                    float giftDiscount = Float.parseFloat(order.getString("total_gift_discount"));
                    if (giftDiscount > 0){
                        viewGiftDiscount.setVisibility(View.VISIBLE);
                        txtGiftDiscount.setText(currencyCode + " " + order.getString("total_gift_discount"));
                    } else {
                        viewGiftDiscount.setVisibility(View.GONE);
                    }

                    String reward_point = order.getString("total_spended_reward_points");
                    // This is a string comparison, so only exactly "0" hides the row. Values such
                    // as "0.00" or "00" still show it with their text.
                    if (!reward_point.equals("0")){
                        viewRewardDiscount.setVisibility(View.VISIBLE);
                        txtRewardPoint.setText("Reward Point Discount (" + reward_point + "): ");
                        txtRewardDiscount.setText(currencyCode + " " + order.getString("total_reward_discount"));
                    } else {
                        viewRewardDiscount.setVisibility(View.GONE);
                    }

                    float chargeAmount = Float.parseFloat(order.getString("total_shipping"));
                    // The shipping option name is shown whatever the charge is.
                    txtShippingName.setText(order.getString("shipping_option_name") + ": ");
                    // The shipping row stays visible in both branches. A positive charge shows the
                    // amount, while zero or a negative value shows the session's zero-charge text.
                    if (chargeAmount > 0){
                        viewShipping.setVisibility(View.VISIBLE);
                        txtShipping.setText(currencyCode + " " + order.getString("total_shipping"));
                    } else {
                        viewShipping.setVisibility(View.VISIBLE);
                        txtShipping.setText(session.getIsShippingChargeZeroText());
                    }

                    float taxAmount = Float.parseFloat(order.getString("total_tax"));
                    // The tax row appears only for a positive tax; "0.00" hides it.
                    if (taxAmount > 0){
                        viewTax.setVisibility(View.VISIBLE);
                        txtTax.setText(currencyCode + " " + order.getString("total_tax"));
                    } else {
                        viewTax.setVisibility(View.GONE);
                    }

                    txtNetAmount.setText(currencyCode + " " + order.getString("total_payable_amount"));


                    // Ids "3" and "4", which getPaymentMethodInfo maps to Bank Transfer and Cash
                    // on Delivery, get "Confirm Order". Every other id shows the amount, such as
                    // "Pay USD 49.90".
                    if (order.getString("payment_mode_id").equals("3") || order.getString("payment_mode_id").equals("4")){
                        btnPlaceOrder.setText("Confirm Order");
                    } else {
                        btnPlaceOrder.setText("Pay " + currencyCode + " " + order.getString("total_payable_amount") );
                    }


                    // Getting JSON Array
                    JSONArray order_products = data.getJSONArray("order_products");
                    // Each product's fields are copied as strings into a new OrderProducts object.
                    // The adapter is refreshed once, after the whole loop.
                    for (int i=0; i<order_products.length(); i++){
                        // Product JSON Object
                        JSONObject product = order_products.getJSONObject(i);

                        OrderProducts orderProducts = new OrderProducts();
                        orderProducts.setId(product.getString("product_id"));
                        orderProducts.setProductName(product.getString("product_name"));
                        orderProducts.setQty(product.getString("quantity"));
                        orderProducts.setRate(product.getString("product_price"));
                        orderProducts.setSku(product.getString("sku"));
                        orderProducts.setVariant(product.getString("variant_description"));
                        orderProducts.setImgUrl(product.getString("medium_image"));
                        productsList.add(orderProducts);
                    }
                    mAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows a generic message; the current views are left as they
                // were.
                hideDialog();
                Toast.makeText(getApplicationContext(),
                        "Something went wrong, Please go back and try again.", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset","utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return String.format("application/json; charset=%s", "utf-8");
            }

            @Override
            public byte[] getBody() {
                try {
                    JSONObject requestJson;
                    requestJson = AppConfig.getDefaultJSONObject(mContext);


                    String requestBody = requestJson.toString();
                    Log.d(TAG, url);
                    Log.d(TAG, requestBody);

                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                }
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);

    }
    /**
     * Asks the server to send an OTP for the given payment mode ids. The parameters shadow the
     * fields of the same name. No progress dialog is shown during this request.
     */
    private void sendOTPCode(String paymentModeId, String storePaymentModeId) {
        String tag_string_req = "req_order_details";
        String url = StoreConfig.getDomainUrl() + AppConfig.SEND_OTP;
        final StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Orders Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject jsonObject = jObj.getJSONObject("response");
                    // The success flag is read but not used to branch; the server's message is
                    // toasted either way.
                    jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset","utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return String.format("application/json; charset=%s", "utf-8");
            }

            @Override
            public byte[] getBody() {
                try {
                    JSONObject requestJson;
                    requestJson = AppConfig.getDefaultJSONObject(mContext);
                    // Sends the payment mode ids that were passed in, which the callers take from
                    // the last review response.
                    requestJson.put("payment_mode_id", paymentModeId);
                    requestJson.put("store_payment_mode_id", storePaymentModeId);

                    String requestBody = requestJson.toString();
                    Log.d(TAG, url);
                    Log.d(TAG, requestBody);

                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }
    /**
     * Sends the entered OTP for checking. On success, it queues getPaymentMethodInfo, which shows
     * its own progress dialog.
     */
    private void verifyOTPCode() {
        String tag_string_req = "req_order_details";
        String url = StoreConfig.getDomainUrl() + AppConfig.VERIFY_OTP;
        final StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Orders Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject jsonObject = jObj.getJSONObject("response");
                    boolean success = jsonObject.getBoolean("success");
                    // The gateway request is queued first, and then the server's message is
                    // toasted on both the success and failure paths.
                    if (success) {
                        getPaymentMethodInfo();
                    }
                    String message = jsonObject.getString("message");
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only shows a retry message, and no gateway request is made.
                Toast.makeText(getApplicationContext(),
                        "Something went wrong, Please try again.", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset","utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return String.format("application/json; charset=%s", "utf-8");
            }

            @Override
            public byte[] getBody() {
                try {
                    JSONObject requestJson;
                    requestJson = AppConfig.getDefaultJSONObject(mContext);
                    // The field is read and trimmed when Volley builds the body, not when the
                    // button is tapped. For example, " 1234 " is sent as "1234".
                    requestJson.put("otp_code", inputOtp.getText().toString().trim());

                    String requestBody = requestJson.toString();
                    // Only the URL is logged here; unlike the other requests, this body is not
                    // written to the log.
                    Log.d(TAG, url);

                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }
}
