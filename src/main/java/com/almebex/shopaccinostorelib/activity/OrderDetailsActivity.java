/*
 * An Android screen that shows one order's details, fetched from the store server each time the
 * screen comes to the front. onCreate reads orderId and orderNo from the launching Intent, binds
 * the views and attaches an adapter to productsList. onResume then loads the customer id from
 * local SQLite and calls getOrdersDetails, which POSTs the order id with Volley and fills the
 * views from the JSON reply. The progress dialog is shown before the request and hidden in both
 * the success and the error callback, and the Track Order link passes the same ids to
 * TrackOrderActivity.
 */
package com.almebex.shopaccinostorelib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.OrderProductsAdapterUpdated;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.SQLiteHandler;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.helper.ToastManager;
import com.almebex.shopaccinostorelib.model.OrderProducts;
import com.almebex.shopaccinostorelib.updatedCodes.activities.TrackOrderActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends AppCompatActivity {

    /**
     * Text views filled by getOrdersDetails; the names ending in 1 hold the shipping contact, the
     * plain ones the billing contact.
     */
    private TextView txtCustomerName1, txtCustomerPhone1, txtBillingAddress, txtShippingAddress, txtCustomerName, txtCustomerPhone, txtCustomerEmail,
            txtOrderNo, txtOrderDate, txtSubTotal, txtBundleDiscount, txtTax,txtNetAmount,txtShipping, txtTrackOrder, txtPaymentMode, txtPaymentStatus,
            txtOrderStatus;
    private RecyclerView recyclerView;
    /**
     * The same list object is handed to mAdapter in onCreate, so the response handler changes it
     * in place and then notifies the adapter rather than building a new list.
     */
    private List<OrderProducts> productsList = new ArrayList<>();
    private OrderProductsAdapterUpdated mAdapter;
    private ToastManager toastManager;
    private static final String TAG = OrderDetailsActivity.class.getSimpleName();
    private Context mContext;
    private Toolbar mToolbar;
    private ProgressDialog pDialog;
    private SQLiteHandler db;
    private SessionManager session;
    /**
     * orderId and orderNo come from the Intent in onCreate, while customerId and customerEmail are
     * reloaded from SQLite on each onResume.
     */
    private String customerId, customerEmail, orderNo, orderId;
    private RelativeLayout viewDiscount,viewShipping,viewTax;

    /**
     * Optional shipment rows; each is shown or hidden by the response handler depending on whether
     * its field is present and non-empty.
     */
    private LinearLayout mTrackingNoLayout, mShippingDateLayout, mShippingAgencyLayout, mTrackingURLLayout;
    private TextView mTrackingNoTV,mShippingDateTV,mShippingAgencyTV,mTrackingUrlTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_order_details);
        // Only orderId is checked, but orderNo is read under the same check; if the extra is
        // missing, both stay null.
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            orderNo = getIntent().getStringExtra("orderNo");
        }

        // Kept as a field so the anonymous Volley callbacks and getBody can reach this activity;
        // the cast to Activity in the click listener relies on it being this.
        mContext = this;

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(mToolbar);

        // The title is built from the Intent value before any network data arrives, e.g. orderNo
        // "1042" gives "Order No. 1042".
        getSupportActionBar().setTitle("Order No. " + orderNo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pDialog = new ProgressDialog(mContext);

        // Session manager
        session = new SessionManager(mContext, StoreConfig.getSessionName());

        // SQLite database handler
        db = new SQLiteHandler(mContext, StoreConfig.getDbName());


        toastManager = new ToastManager(mContext);

        txtBillingAddress = findViewById(R.id.txtBillingAddress);

        txtShippingAddress = findViewById(R.id.txtShippingAddress);

        txtCustomerName = findViewById(R.id.txtCustomerName);
        txtCustomerPhone = findViewById(R.id.txtCustomerPhone);
        txtCustomerEmail = findViewById(R.id.txtCustomerEmail);

        txtCustomerName1 = findViewById(R.id.txtCustomerName1);
        txtCustomerPhone1 = findViewById(R.id.txtCustomerPhone1);

        txtOrderNo = findViewById(R.id.txtOrderNo);
        txtOrderDate = findViewById(R.id.txtOrderDate);

        txtSubTotal = findViewById(R.id.txtSubTotal);
        txtBundleDiscount = findViewById(R.id.txtBundleDiscount);
        txtTax = findViewById(R.id.txtTax);
        txtShipping = findViewById(R.id.txtShipping);
        txtNetAmount = findViewById(R.id.txtNetAmount);

        txtPaymentMode = findViewById(R.id.txtPaymentMode);
        txtPaymentStatus = findViewById(R.id.txtPaymentStatus);

        txtTrackOrder = findViewById(R.id.txtTrackOrder);
        txtOrderStatus = findViewById(R.id.txtOrderStatus);

        viewDiscount = findViewById(R.id.viewDiscount);
        viewTax = findViewById(R.id.viewTax);
        viewShipping = findViewById(R.id.viewShipping);

        recyclerView = findViewById(R.id.recycler_view);

        // The adapter also gets the store address id from the session, which must therefore be set
        // up before this line.
        mAdapter = new OrderProductsAdapterUpdated(mContext,productsList,session.getStoreAddressId());
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        mTrackingNoLayout = findViewById(R.id.tracking_no_lay);
        mTrackingNoTV = findViewById(R.id.tracking_no_view);
        mShippingDateLayout = findViewById(R.id.shipping_date_lay);
        mShippingDateTV = findViewById(R.id.shipping_date_view);
        mShippingAgencyLayout = findViewById(R.id.shipping_agency_lay);
        mShippingAgencyTV = findViewById(R.id.shipping_agency_view);
        mTrackingURLLayout = findViewById(R.id.tracking_URL_lay);
        mTrackingUrlTV = findViewById(R.id.tracking_URL_view);

        // Forwards both ids so the tracking screen can identify the same order, then plays a
        // right-to-left slide transition.
        txtTrackOrder.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, TrackOrderActivity.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("orderId", orderId);
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in onCreate so that each product built by the next request carries
        // the current customer id.
        HashMap<String,String>userDetails = db.getUserDetails();
        customerId = userDetails.get("customerId");
        customerEmail = userDetails.get("customerEmail");
        // Runs on every resume, so coming back to this screen always refetches the order.
        getOrdersDetails();
        invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow behaves exactly like the system back button; other items go to
        // the default handling.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the order id to the order detail endpoint and, on success, rewrites every order field
     * and rebuilds the product list.
     */
    private void getOrdersDetails() {

        String endPoint = AppConfig.ORDER_DETAIL_URL;
        String url = StoreConfig.getDomainUrl() + endPoint;

        showDialog();
        // Volley calls these listeners on the main thread, so the handlers can touch views
        // directly.
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Orders Response: " + response.toString());
                // Dismissed before parsing, so a malformed reply still clears the dialog.
                hideDialog();

                try {
                    // The reply is expected as response.success with data.order and
                    // data.order_products on success, or response.message on failure. Any missing
                    // key throws JSONException, which is reported at the catch below; views
                    // already set before the failing key keep their new text.
                    JSONObject jObj = new JSONObject(response);
                    JSONObject responseObj = jObj.getJSONObject("response");

                    boolean success = responseObj.getBoolean("success");

                    // Check for success flag in json
                    if (success) {
                        // Cleared first because each resume repeats the request; without this the
                        // products would be appended again on every return to the screen.
                        productsList.clear();
                        JSONObject dataObj = responseObj.getJSONObject("data");
                        JSONObject details = dataObj.getJSONObject("order");

                        txtOrderNo.setText(details.getString("order_no"));
                        txtOrderDate.setText(details.getString("order_date"));
                        txtCustomerName.setText(details.getString("payment_first_name") + " " + details.getString("payment_last_name"));
                        txtCustomerEmail.setText(details.getString("payment_email"));
                        txtCustomerPhone.setText(details.getString("payment_phone"));

                        String bill_addr = details.getString("payment_address");
                        String bill_city = details.getString("payment_city");
                        String bill_state = details.getString("payment_state");
                        String bill_country = details.getString("payment_country");
                        String bill_pin = details.getString("payment_postal_code");
                        // Joined as address, city, state, country and then the postal code after a
                        // dash, e.g. A, B, C, D and E give "A, B, C, D - E".
                        txtBillingAddress.setText(bill_addr + ", " + bill_city + ", " + bill_state + ", " + bill_country + " - " + bill_pin);

                        txtCustomerName1.setText(details.getString("shipping_first_name") + " " + details.getString("shipping_last_name"));
                        txtCustomerPhone1.setText(details.getString("shipping_phone"));

                        String ship_addr = details.getString("shipping_address");
                        String ship_city = details.getString("shipping_city");
                        String ship_state = details.getString("shipping_state");
                        String ship_country = details.getString("shipping_country");
                        String ship_pin = details.getString("shipping_postal_code");

                        // If the key is absent the row's visibility is left untouched, while a
                        // present but empty value hides it; the three blocks below follow the same
                        // rule.
                        if (details.has("tracking_no")) {
                            String trackingNO = details.getString("tracking_no");
                            if (!trackingNO.isEmpty()) {
                                mTrackingNoTV.setText(trackingNO);
                                mTrackingNoLayout.setVisibility(View.VISIBLE);
                            } else {
                                mTrackingNoLayout.setVisibility(View.GONE);
                            }
                        }
                        if (details.has("shipping_date")) {
                            String shippingDate = details.getString("shipping_date");
                            if (!shippingDate.isEmpty()) {
                                mShippingDateTV.setText(shippingDate);
                                mShippingDateLayout.setVisibility(View.VISIBLE);
                            } else {
                                mShippingDateLayout.setVisibility(View.GONE);
                            }
                        }

                        if (details.has("carrier_name")) {
                            String shippingAgency = details.getString("carrier_name");
                            if (!shippingAgency.isEmpty()) {
                                mShippingAgencyTV.setText(shippingAgency);
                                mShippingAgencyLayout.setVisibility(View.VISIBLE);
                            } else {
                                mShippingAgencyLayout.setVisibility(View.GONE);
                            }
                        }

                        if (details.has("tracking_url")) {
                            String trackingURL = details.getString("tracking_url");
                            if (!trackingURL.isEmpty()) {
                                // The URL is not shown as raw text but wrapped in a "Track
                                // Shipment" link.
                                displayTrackingURL(trackingURL);
                                mTrackingURLLayout.setVisibility(View.VISIBLE);
                            } else {
                                mTrackingURLLayout.setVisibility(View.GONE);
                            }
                        }


                        txtShippingAddress.setText(ship_addr + ", " + ship_city + ", " + ship_state + ", " + ship_country + " - " + ship_pin);

                        String currency = details.getString("currency_code");

                        // Amounts are shown as the server's own strings after the currency code,
                        // e.g. "USD" and "120.00" give "USD 120.00".
                        txtSubTotal.setText(currency + " " + details.getString("total_order_amount"));

                        // The value is parsed only to decide whether to show the row; the
                        // displayed text is still the raw string. For example "0.00" parses to 0
                        // and hides the discount row, while "15.50" shows "USD 15.50".
                        float total_discount = Float.parseFloat(details.getString("total_discount"));

                        if (total_discount > 0) {
                            viewDiscount.setVisibility(View.VISIBLE);
                            txtBundleDiscount.setText(currency + " " + details.getString("total_discount"));
                        } else {
                            viewDiscount.setVisibility(View.GONE);
                        }

                        // Shipping and tax below use the same rule: a row appears only for an
                        // amount above zero.
                        float total_shipping = Float.parseFloat(details.getString("total_shipping"));
                        if (total_shipping > 0) {
                            viewShipping.setVisibility(View.VISIBLE);
                            txtShipping.setText(currency + " " + details.getString("total_shipping"));
                        } else {
                            viewShipping.setVisibility(View.GONE);
                        }

                        float total_tax = Float.parseFloat(details.getString("total_tax"));
                        if (total_tax > 0) {
                            viewTax.setVisibility(View.VISIBLE);
                            txtTax.setText(currency + " " + details.getString("total_tax"));
                        } else {
                            viewTax.setVisibility(View.GONE);
                        }

                        txtNetAmount.setText(currency + " " + details.getString("total_payable_amount"));

                        // Each product also gets the current customerId and the store's domain
                        // URL, values the reply itself does not carry.
                        JSONArray productsObj = dataObj.getJSONArray("order_products");
                        for (int i = 0; i < productsObj.length(); i++) {
                            JSONObject productObj = productsObj.getJSONObject(i);
                            OrderProducts products = new OrderProducts();
                            products.setId(productObj.getString("product_id"));
                            products.setProductName(productObj.getString("product_name"));
                            products.setQty(productObj.getString("quantity"));
                            products.setRate(productObj.getString("product_price"));
                            products.setSku(productObj.getString("sku"));
                            products.setVariant(productObj.getString("variant_description"));
                            products.setImgUrl(productObj.getString("medium_image"));
                            products.setReturnAvailable(productObj.getBoolean("return_allowed"));
                            products.setStoreProductId(productObj.getString("id"));
                            products.setOrderId(productObj.getString("order_id"));
                            products.setCustomerId(customerId);
                            products.setWebUrl(StoreConfig.getDomainUrl());

                            productsList.add(products);
                        }

                        // One notify after all items are added, so the list redraws once for the
                        // whole order.
                        mAdapter.notifyDataSetChanged();
                        // Payment status
                        txtPaymentStatus.setText(details.getString("payment_status_name"));

                    } else {
                        // Get the error message
                        String errorMsg = responseObj.getString("message");
                        // On a failed flag, only the server message is shown and the views keep
                        // whatever they held before.
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    // Also reached when a key is missing from an otherwise successful reply.
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure leaves the screen unchanged apart from this toast.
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
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // Declares the body as JSON so that it matches the bytes built in getBody.
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                // Starts from the shared default fields given by AppConfig.getDefaultJSONObject
                // and adds order_id on top. A JSON error is rethrown as a RuntimeException, while
                // an encoding error falls through to return null, which leaves the request without
                // a body.
                JSONObject postData = null;
                try {
                    postData = new JSONObject();
                    postData = AppConfig.getDefaultJSONObject(mContext);
                    postData.put("order_id", orderId);

                    return postData.toString().getBytes("utf-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                return null;
            }

        };

        // Caching is turned off so that each resume reaches the server instead of reusing an
        // earlier reply.
        strReq.setShouldCache(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_order_details");
    }

    /**
     * Html.fromHtml turns the anchor into a clickable span, and LinkMovementMethod is what makes
     * that span respond to taps. The link color from resources is applied last.
     */
    private void displayTrackingURL(String URL) {
        // Escape the server-supplied URL so it cannot break out of the href attribute
        final String trackingHTML = "<a style='color:#3C7AFC;' href='" + TextUtils.htmlEncode(URL) + "'>Track Shipment</a>";
        mTrackingUrlTV.setText(Html.fromHtml(trackingHTML));
        mTrackingUrlTV.setMovementMethod(LinkMovementMethod.getInstance());
        mTrackingUrlTV.setLinkTextColor(mContext.getResources().getColor(R.color.linkColor));
    }



    /**
     * The guard keeps a repeated call from showing the shared dialog twice.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Called from both the success and the error callback, so it only dismisses when the dialog is
     * actually showing.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
