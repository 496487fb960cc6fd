/*
 * Checkout step where the customer picks home delivery or store pickup. onCreate turns the cart,
 * passed as JSON in the "product_list" extra, into a product list for a collapsible order summary,
 * reads the saved customer from the local database and binds the views. Each onResume posts to the
 * delivery-type endpoint. The reply fills the price totals and stores the server ids of the two
 * delivery modes in deliveryId and pickUpId. A tap on a delivery card or button opens the next
 * checkout screen with that id, but only once a reply has replaced the "0" default.
 */
package com.almebex.shopaccinostorelib.activity.checkout;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.adapter.CartAdapter;
import com.almebex.shopaccinostorelib.adapter.OrderSummaryAdapter;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.SQLiteHandler;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.NewProduct;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutTypeActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = CheckoutTypeActivity.class.getSimpleName();

    private String customerId, customerEmail;

    /**
     * Holds the server's allow_checkout value as a string; stays "0" until the first successful
     * reply.
     */
    private String allowCheckout = "0";

    public RecyclerView orderRecyclerView;
    public OrderSummaryAdapter orderSummaryAdapter;
    public CartAdapter cartAdapter;
    /**
     * Replaced in onCreate by the list parsed from the intent extra; the summary adapter is given
     * that same list instance.
     */
    public ArrayList<NewProduct> productList = new ArrayList<>();

    private RelativeLayout viewDiscount, viewTax, viewShipping;
    private TextView txtSubTotal, txtBundleDiscount, txtTax, txtShipping, txtAmount, txtShippingName;

    private Button btnHomeDelivery, btnStorePickUp;
    private CardView btnCardStorePickUp, btnCardHomeDelivery;

    /**
     * "0" means no matching delivery mode has been received yet, and onClick ignores taps while an
     * id is "0". The ids are not reset before each request, so a mode missing from a later reply
     * keeps the id from an earlier one.
     */
    private String deliveryId = "0";
    private String pickUpId = "0";

    private RelativeLayout btnOrderSummary;
    private LinearLayout layoutOrderSummary;
    private TextView txtStorePickup, txtPickupDesc, txtDelivery, txtDeliveryDesc;

    private SQLiteHandler db;
    private SessionManager session;
    private Toolbar mToolbar;
    private ProgressDialog pDialog;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait so the activity is not rebuilt by rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_checkout_type);

        mContext = this;

        Intent intent = getIntent();
        String product_list = intent.getStringExtra("product_list");

        Gson gson = new Gson();
        // An anonymous TypeToken subclass keeps the generic type ArrayList<NewProduct>, which a
        // plain class literal would lose to erasure, so Gson builds NewProduct elements.
        Type productListType = new TypeToken<ArrayList<NewProduct>>() {}.getType();
        productList = gson.fromJson(product_list, productListType);

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setTitle("Select Delivery Type");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pDialog = new ProgressDialog(mContext);

        session = new SessionManager(mContext, StoreConfig.getSessionName());
        db = new SQLiteHandler(mContext, StoreConfig.getDbName());

        orderRecyclerView = findViewById(R.id.orderRecyclerView);
        orderRecyclerView.setHasFixedSize(false);
        // A grid with a span count of 1 lays the summary out as a single-column list.
        GridLayoutManager listManager = new GridLayoutManager(mContext, 1);
        orderRecyclerView.setLayoutManager(listManager);
        orderSummaryAdapter = new OrderSummaryAdapter();
        orderSummaryAdapter.setData(productList);
        orderRecyclerView.setAdapter(orderSummaryAdapter);

        // The keys read below give null if they are absent from the returned map.
        HashMap<String, String> user = db.getUserDetails();

        customerId = user.get("customerId");
        customerEmail = user.get("customerEmail");

        // Must follow setContentView, because it looks up views in that layout. onResume runs
        // after onCreate, so the views are bound before getPageData writes to them.
        bindActivity();
    }

    /**
     * Converts density-independent pixels to whole pixels for this screen, rounding to nearest.
     * For example, 16 dp at a density of 2.0 gives 32 px.
     */
    public int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics()));
    }

    @Override
    public void onClick(final View view) {

        final int id = view.getId();

        Intent intent = null;

        // The header row toggles the summary list between GONE and VISIBLE. No intent is created,
        // so nothing is started.
        if (id == R.id.btnOrderSummary) {
            if (layoutOrderSummary.getVisibility() == View.GONE) {
                layoutOrderSummary.setVisibility(View.VISIBLE);
            } else {
                layoutOrderSummary.setVisibility(View.GONE);
            }
        } else if (id == R.id.btnStorePickUp) {
            // The pickup button and the pickup card lead to the same place, and the delivery pair
            // below does the same; each needs its id to be set by a reply first.
            if (!pickUpId.equals("0")) {
                intent = new Intent(mContext, CheckoutPickupActivity.class);
                intent.putExtra("deliveryModeId", pickUpId);
            }
        } else if (id == R.id.btnCardStorePickUp) {
            if (!pickUpId.equals("0")) {
                intent = new Intent(mContext, CheckoutPickupActivity.class);
                intent.putExtra("deliveryModeId", pickUpId);
            }
        } else if (id == R.id.btnCardHomeDelivery) {
            if (!deliveryId.equals("0")) {
                intent = new Intent(mContext, CheckoutAddressActivity.class);
                intent.putExtra("deliveryModeId", deliveryId);
            }
        } else if (id == R.id.btnHomeDelivery) {
            if (!deliveryId.equals("0")) {
                intent = new Intent(mContext, CheckoutAddressActivity.class);
                intent.putExtra("deliveryModeId", deliveryId);
            }
        }

        // The intent stays null for the summary toggle and while the chosen mode's id is still
        // "0". The transition slides the new screen in from the right.
        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

    /**
     * Registers this activity as the click listener for the four delivery controls and the summary
     * header; onClick tells them apart by view id.
     */
    private void bindActivity() {
        btnOrderSummary = findViewById(R.id.btnOrderSummary);
        btnOrderSummary.setOnClickListener(this);
        layoutOrderSummary = findViewById(R.id.layoutOrderSummary);

        btnCardStorePickUp = findViewById(R.id.btnCardStorePickUp);
        btnCardHomeDelivery = findViewById(R.id.btnCardHomeDelivery);

        btnCardHomeDelivery.setOnClickListener(this);
        btnCardStorePickUp.setOnClickListener(this);

        btnHomeDelivery = findViewById(R.id.btnHomeDelivery);
        btnStorePickUp = findViewById(R.id.btnStorePickUp);

        btnHomeDelivery.setOnClickListener(this);
        btnStorePickUp.setOnClickListener(this);

        txtSubTotal = findViewById(R.id.txtSubTotal);
        txtBundleDiscount = findViewById(R.id.txtBundleDiscount);
        txtTax = findViewById(R.id.txtTax);
        txtShipping = findViewById(R.id.txtShipping);
        txtAmount = findViewById(R.id.txtAmount);
        txtShippingName = findViewById(R.id.txtShippingName);

        viewDiscount = findViewById(R.id.viewDiscount);
        viewTax = findViewById(R.id.viewTax);
        viewShipping = findViewById(R.id.viewShipping);

        txtStorePickup = findViewById(R.id.txtStorePickup);
        txtPickupDesc = findViewById(R.id.txtPickupDesc);
        txtDelivery = findViewById(R.id.txtDelivery);
        txtDeliveryDesc = findViewById(R.id.txtDeliveryDesc);

    }

    /**
     * Posts the default request body to the delivery-type endpoint. On success it fills the totals
     * and the delivery-mode texts and ids. Failures show a toast and leave earlier values in
     * place.
     */
    private void getPageData() {

        String requestUrl = StoreConfig.getDomainUrl() + AppConfig.DELIVERY_TYPE;

        // The dialog is shown before the request is queued and hidden in both the response and
        // error listeners, so it does not stay up after either outcome.
        showDialog();

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                requestUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "API Response: " + response.toString());

                // Hidden before parsing, so a JSONException below still leaves the dialog
                // dismissed.
                hideDialog();

                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject apiResponse = jObj.getJSONObject("response");

                    // False means the call failed and the server's message is shown instead of
                    // the totals.
                    boolean success = apiResponse.getBoolean("success");

                    // Check for error node in json
                    if (!success) {

                        String errorMsg = apiResponse.getString("message");
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();

                    } else {

                        JSONObject dataResponse = apiResponse.getJSONObject("data");

                        JSONObject orderResponse = dataResponse.getJSONObject("order");
                        // Every amount shown is prefixed with this code; for example "USD" and
                        // "12.50" display as "USD 12.50".
                        String currencyCode = orderResponse.getString("currency_code");
                        txtAmount.setText(currencyCode + " " + orderResponse.getString("total_payable_amount"));
                        txtSubTotal.setText(currencyCode + " " + orderResponse.getString("total_order_amount"));

                        // Amounts arrive as strings and are parsed only to test whether they are
                        // above zero; the text shown is the original string.
                        if (Float.parseFloat(orderResponse.getString("total_discount")) > 0) {
                            viewDiscount.setVisibility(View.VISIBLE);
                            txtBundleDiscount.setText(currencyCode + " " + orderResponse.getString("total_discount"));
                        } else {
                            viewDiscount.setVisibility(View.GONE);
                        }

                        // The shipping row stays visible in both branches. An amount of zero shows
                        // the session's zero-charge text instead of a currency amount.
                        float shippingAmt = Float.parseFloat(orderResponse.getString("total_shipping"));
                        txtShippingName.setText(orderResponse.getString("shipping_option_name"));
                        if (shippingAmt > 0) {
                            viewShipping.setVisibility(View.VISIBLE);
                            txtShipping.setText(currencyCode + " " + orderResponse.getString("total_shipping"));
                        } else {
                            viewShipping.setVisibility(View.VISIBLE);
                            txtShipping.setText(session.getIsShippingChargeZeroText());
                        }

                        // The tax row is shown only for a positive tax amount, the same rule as
                        // the discount row.
                        if (Float.parseFloat(orderResponse.getString("total_tax")) > 0) {
                            viewTax.setVisibility(View.VISIBLE);
                            txtTax.setText(currencyCode + " " + orderResponse.getString("total_tax"));
                        } else {
                            viewTax.setVisibility(View.GONE);
                        }

                        allowCheckout = dataResponse.getString("allow_checkout");

                        JSONArray deliveryModes = dataResponse.getJSONArray("store_delivery_modes");
                        if (deliveryModes.length() > 0) {
                            // Entries with delivery_mode_id "2" fill the home-delivery texts and
                            // deliveryId, which onClick passes to CheckoutAddressActivity. Entries
                            // with "3" fill the pickup texts and pickUpId, which goes to
                            // CheckoutPickupActivity. Other ids are skipped, and if an id repeats,
                            // the last entry wins.
                            for (int i = 0; i < deliveryModes.length(); i++) {
                                JSONObject deliveryMode = deliveryModes.getJSONObject(i);

                                String deliveryModeId = deliveryMode.getString("delivery_mode_id");
                                switch (deliveryModeId) {
                                    case "2":
                                        deliveryId = deliveryMode.getString("id");
                                        txtDelivery.setText(deliveryMode.getString("delivery_mode_name"));
                                        txtDeliveryDesc.setText(deliveryMode.getString("delivery_mode_description"));
                                        break;
                                    case "3":
                                        pickUpId = deliveryMode.getString("id");
                                        txtStorePickup.setText(deliveryMode.getString("delivery_mode_name"));
                                        txtPickupDesc.setText(deliveryMode.getString("delivery_mode_description"));
                                        break;
                                }
                            }
                        }

                    }
                } catch (JSONException e) {
                    // Covers missing keys and wrong value types anywhere in the reply; the
                    // parser's message is shown to the user.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Called for network failures and error status codes; the dialog is dismissed here
                // as well.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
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
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody = AppConfig.getDefaultJSONObject(mContext);
                    final String mRequestBody = jsonBody.toString();

                    Log.d(TAG, requestUrl);
                    Log.d(TAG, mRequestBody);

                    return mRequestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                }
            }

        };

        // Caching is off so each onResume gets current totals and delivery modes from the server.
        jsonObjReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "req_change_password");

    }

    @Override
    protected void onResume() {
        // Reloads on every return to the screen, including back navigation from the next checkout
        // step, so the totals reflect changes made there.
        super.onResume();

        getPageData();

    }

    /**
     * The isShowing checks keep overlapping requests from showing or dismissing the dialog twice.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow goes through onBackPressed, so it uses the same closing
            // animation as the system back button.
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the opposite of the forward slide used in onClick when the screen closes.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

}
