/*
 * Runs the pickup-store step of checkout: it loads the order totals, the list of pickup stores and
 * the saved shipping and billing details from the server, lets the customer pick a store, then
 * posts the checkout update and opens the payment screen. onCreate reads the delivery mode and the
 * customer record, and bindActivity wires the views. onResume calls getPageData each time the
 * screen comes forward, which refills addressList, the price summary, the shipping and billing
 * fields and the static flags. Continue checks those flags and then either opens
 * AddAddressActivity or calls updateCheckoutDetails, which sends the loaded details and the store
 * at addressPosition. Both requests are Volley POSTs with JSON bodies and a bearer token, and a
 * progress dialog shows while each one is in flight.
 */
package com.almebex.shopaccinostorelib.activity.checkout;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.activity.AddAddressActivity;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.StoreRadioAdapterUpdated;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.SQLiteHandler;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.StoreAddress;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks through onClick, which is registered for the order summary header, the
 * price details link and Continue.
 */
public class CheckoutPickupActivity extends AppCompatActivity implements View.OnClickListener {
    // LogCat tag
    private static final String TAG = CheckoutPickupActivity.class.getSimpleName();
    /**
     * The activity itself, used as the Context for views, the dialog, toasts and intents.
     */
    private Context mContext;
    /**
     * Local database helper, read once in onCreate for the customer's id and email.
     */
    private SQLiteHandler db;
    /**
     * Session store; in this file it supplies only the text shown when shipping costs nothing.
     */
    private SessionManager session;
    private Toolbar mToolbar;
    private ProgressDialog pDialog;

    /**
     * Continue is blocked while this is "0". getPageData sets it from allow_checkout after a
     * successful load and back to "0" when the server reports failure. Because it is static, its
     * value carries over between instances of this screen.
     */
    public static String allowCheckout = "0";
    /**
     * Server id of the customer's delivery address. While it is "0", Continue opens
     * AddAddressActivity instead of submitting. Each successful getPageData sets it, and it goes
     * into the StoreOrder body.
     */
    public static String customerAddressId = "0";
    /**
     * Delivery mode chosen before this screen, taken from the "deliveryModeId" intent extra. Both
     * request bodies send it, and "0" blocks Continue.
     */
    public static String deliveryModeId = "0";
    /**
     * Index into addressList of the pickup store that updateCheckoutDetails sends. It is public
     * static, so it outlives this screen and can be written from other classes. In this file it is
     * only set to the index of a default address; the store list's adapter sets it to a tapped store.
     */
    public static int addressPosition;

    // Checkout Section
    private EditText inputSearch;
    private RelativeLayout btnOrderSummary;
    private LinearLayout layoutOrderSummary;
    private TextView txtSubTotal,txtBundleDiscount,txtTax,txtShipping,txtTotalAmount,txtAmount,txtShippingName;
    private RelativeLayout viewDiscount, viewTax, viewShipping;

    private TextView btnPriceDetails;
    private RecyclerView addressRecyclerView;
    /**
     * getPageData clears and refills this list in place and then notifies the adapter it was
     * handed to; updateCheckoutDetails reads the chosen store from it.
     */
    private ArrayList<StoreAddress> addressList = new ArrayList<>();
    private StoreRadioAdapterUpdated addressAdapter;
    private Button btnContinue;

    /**
     * Filled from the response's "Shipping" object on each successful getPageData, except the
     * email, which comes from the local customer record; updateCheckoutDetails posts these values
     * back as they are.
     */
    private String shipping_first_name,shipping_last_name,shipping_phone,shipping_email,shipping_address,shipping_company_name,
            shipping_gstin,shipping_country_id,shipping_country,shipping_state_id,shipping_state_name,shipping_city_id,shipping_city_name,
            shipping_zip,shipping_address_type_id;
    /**
     * Billing counterparts, filled from the "Billing" object in the same way and sent back in the
     * same request.
     */
    private String payment_first_name,payment_last_name,payment_phone,payment_email,payment_address,payment_country_id,payment_country,
            payment_state_id,payment_state_name,payment_city_id,payment_city_name,payment_zip;
    /**
     * Read from the local database in onCreate; customerEmail becomes both the shipping and the
     * payment email.
     */
    private String customerId,customerEmail;
    /**
     * Empty until a load fails, so until then Continue shows its fixed fallback text.
     */
    private String errorMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_pickup);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Keeps the keyboard hidden on entry, even though inputSearch is an EditText that could
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mContext =  this;

        // Without this extra, the static deliveryModeId keeps whatever an earlier instance or
        // screen left in it, starting at "0".
        if (getIntent().hasExtra("deliveryModeId")) {
            deliveryModeId = getIntent().getStringExtra("deliveryModeId");
        }

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setTitle("Select Pickup Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pDialog = new ProgressDialog(mContext);

        // Session manager and SQLite database handler
        session = new SessionManager(mContext, StoreConfig.getSessionName());
        db = new SQLiteHandler(mContext, StoreConfig.getDbName());
        // HashMap.get returns null for a missing key, so customerId and customerEmail are null if
        // getUserDetails lacks those entries.
        HashMap<String, String> user = db.getUserDetails();
        customerId = user.get("customerId");
        customerEmail = user.get("customerEmail");

        // Only the views are wired here. Data arrives later, because onResume runs after onCreate
        // and calls getPageData.
        bindActivity();
    }

    private void bindActivity() {
        inputSearch = findViewById(R.id.inputSearch);
        // The watcher uses addressAdapter, which is assigned further down in this method. This
        // works because onTextChanged fires only on later edits, not while bindActivity runs.
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the whole current text to the adapter's Filter on every change;
                // Filter.filter does its work off the main thread and publishes the result later.
                addressAdapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Checkout Section
        btnOrderSummary = findViewById(R.id.btnOrderSummary);
        // The header toggles the summary open and shut, while btnPriceDetails below can only open
        // it.
        btnOrderSummary.setOnClickListener(this);

        layoutOrderSummary = findViewById(R.id.layoutOrderSummary);
        txtSubTotal = findViewById(R.id.txtSubTotal);
        txtBundleDiscount = findViewById(R.id.txtBundleDiscount);
        txtTax = findViewById(R.id.txtTax);
        txtShipping = findViewById(R.id.txtShipping);
        txtAmount = findViewById(R.id.txtAmount);
        txtShippingName = findViewById(R.id.txtShippingName);

        viewDiscount = findViewById(R.id.viewDiscount);
        viewTax = findViewById(R.id.viewTax);
        viewShipping = findViewById(R.id.viewShipping);

        txtTotalAmount = findViewById(R.id.txtTotalAmount);

        btnPriceDetails = findViewById(R.id.btnPriceDetails);
        btnPriceDetails.setOnClickListener(this);

        addressRecyclerView = findViewById(R.id.addressRecyclerView);
        addressAdapter = new StoreRadioAdapterUpdated(mContext, addressList);

        addressRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        addressRecyclerView.setLayoutManager(mLayoutManager);
        // Spacing is 8dp turned into device pixels by dpToPx.
        addressRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(8), true));
        addressRecyclerView.setItemAnimator(new DefaultItemAnimator());
        addressRecyclerView.setAdapter(addressAdapter);

        btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id, and any other id falls through with no effect.
        int viewId = v.getId();

        // Checkout Section
        if (viewId == R.id.btnPriceDetails) {
            layoutOrderSummary.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.btnOrderSummary) {
            if (layoutOrderSummary.getVisibility() == View.GONE) {
                layoutOrderSummary.setVisibility(View.VISIBLE);
            } else {
                layoutOrderSummary.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.btnContinue) {
            // allowCheckout starts at "0", so checkout is also blocked before any load has
            // succeeded.
            if (allowCheckout.equals("0") || deliveryModeId.equals("0")) {
                // errorMessage holds the last failure message from getPageData.
                Toast.makeText(mContext, errorMessage.isEmpty() ? "Checkout is not available right now" : errorMessage, Toast.LENGTH_LONG).show();
            } else {
                // An empty store list leaves no pickup store to send, and updateCheckoutDetails
                // needs at least one entry to index.
                if (addressList.size() > 0) {
                    // When AddAddressActivity returns, onResume reloads the page, which can bring
                    // a new customer_address_id.
                    if (customerAddressId.equals("0")) {
                        Intent intent = new Intent(mContext, AddAddressActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                    } else {
                        // Update checkout details
                        updateCheckoutDetails();
                    }
                } else {
                    Toast.makeText(mContext, "Sorry, Currently we are not serviceable in your selected city", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow acts like system back, including the slide animation.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so this slide replaces the default exit transition.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    // Converting dp to pixel
    public int dpToPx(int dp) {
        // Worked example: with dp = 8, a density of 2.0 gives 16.0 and rounds to 16 px, 2.625
        // gives 21.0 and 21 px, and 1.5 gives 12 px.
        Resources r = mContext.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    protected void onResume() {
        // Reloads on every return to the screen, not only the first, so the totals, flags and
        // store list reflect changes made elsewhere, such as an added address.
        super.onResume();
        getPageData();
    }

    /**
     * POSTs the default JSON body plus the delivery mode. On success it fills the price summary,
     * the static flags, the store list and the shipping and billing fields. On failure it toasts
     * the server message and sets allowCheckout to "0". The dialog opens before sending and is
     * closed by both listeners.
     */
    private void getPageData() {
        String url = StoreConfig.getDomainUrl() + AppConfig.DELIVERY_ADDRESS;

        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "API Response: " + response.toString());
                // The dialog is hidden before parsing, so it closes even when a JSONException is
                // thrown below.
                hideDialog();

                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject responseObj = jObj.getJSONObject("response");

                    boolean success = responseObj.getBoolean("success");
                    // The list is cleared and the position reset before the success check, so a
                    // failed load leaves an empty list with addressPosition at 0.
                    addressList.clear();
                    addressPosition = 0;
                    // Notifying straight after clear stops the RecyclerView from drawing rows for
                    // entries that are gone.
                    addressAdapter.notifyDataSetChanged();

                    if (success) {
                        // Get data object of json object
                        JSONObject dataObj = responseObj.getJSONObject("data");

                        // Get Order object of json object
                        JSONObject orderObj = dataObj.getJSONObject("order");
                        String currency = orderObj.getString("currency_code");

                        // Worked example: currency_code "USD" and total_payable_amount "120.50"
                        // give "USD 120.50" in both txtAmount and txtTotalAmount.
                        txtAmount.setText(currency + " " + orderObj.getString("total_payable_amount"));
                        txtTotalAmount.setText(currency + " " + orderObj.getString("total_payable_amount"));
                        txtSubTotal.setText(currency + " " + orderObj.getString("total_order_amount"));

                        // Bundle Discount
                        float totalDiscount = Float.parseFloat(orderObj.getString("total_discount"));
                        if (totalDiscount > 0) {
                            viewDiscount.setVisibility(View.VISIBLE);
                            txtBundleDiscount.setText(currency + " " + orderObj.getString("total_discount"));
                        } else {
                            viewDiscount.setVisibility(View.GONE);
                        }

                        float totalShipping = Float.parseFloat(orderObj.getString("total_shipping"));

                        txtShippingName.setText(orderObj.getString("shipping_option_name"));
                        // The shipping row is visible in both branches. A zero amount shows the
                        // session's text instead of a price.
                        if (totalShipping > 0) {
                            viewShipping.setVisibility(View.VISIBLE);
                            txtShipping.setText(currency + " " + orderObj.getString("total_shipping"));
                        } else {
                            viewShipping.setVisibility(View.VISIBLE);
                            txtShipping.setText(session.getIsShippingChargeZeroText());
                        }

                        // Tax
                        float totalTax = Float.parseFloat(orderObj.getString("total_tax"));
                        // Works like the discount row: "0.00" hides the tax row, and any positive
                        // value shows it with the currency.
                        if (totalTax > 0) {
                            viewTax.setVisibility(View.VISIBLE);
                            txtTax.setText(currency + " " + orderObj.getString("total_tax"));
                        } else {
                            viewTax.setVisibility(View.GONE);
                        }

                        // Kept as strings; onClick compares both with "0".
                        allowCheckout = dataObj.getString("allow_checkout");
                        customerAddressId = dataObj.getString("customer_address_id");

                        // Store pickup addresses
                        JSONArray storeAddressArray = dataObj.getJSONArray("store_addresses");
                        // With an empty array the adapter was already notified when the list was
                        // cleared above.
                        if (storeAddressArray.length() > 0) {
                            for (int i = 0; i < storeAddressArray.length(); i++) {
                                JSONObject object = storeAddressArray.getJSONObject(i);
                                StoreAddress addressObj = new StoreAddress();
                                addressObj.setId(object.getString("id"));
                                addressObj.setStoreName(object.getString("store_name"));
                                addressObj.setPhone(object.getString("contact_no"));
                                addressObj.setAddress(object.getString("address"));
                                addressObj.setCountry(object.getString("country_name"));
                                addressObj.setState(object.getString("state_name"));
                                addressObj.setCity(object.getString("city_name"));
                                addressObj.setZip(object.getString("pincode"));
                                addressObj.setLatitude(object.getString("latitude"));
                                addressObj.setLongitude(object.getString("longitude"));

                                // Any is_default value other than "0" marks the store as the
                                // default.
                                if (object.getString("is_default").equals("0")) {
                                    addressObj.setDefault(false);
                                } else {
                                    // When several addresses have is_default other than "0", the
                                    // last one in the array wins, because each overwrites
                                    // addressPosition. When none do, addressPosition stays at 0,
                                    // the first store.
                                    addressPosition = i;
                                    addressObj.setDefault(true);
                                }

                                addressList.add(addressObj);
                            }

                            // A single notify after the loop refreshes every row at once.
                            addressAdapter.notifyDataSetChanged();
                        }

                        // Shipping details
                        JSONObject shippingObj = dataObj.getJSONObject("Shipping");
                        shipping_first_name = shippingObj.getString("shipping_first_name");
                        shipping_last_name = shippingObj.getString("shipping_last_name");
                        shipping_phone = shippingObj.getString("shipping_phone");
                        // The email comes from the local customer record, not from the response.
                        shipping_email = customerEmail;
                        shipping_address = shippingObj.getString("shipping_address");
                        shipping_company_name = shippingObj.getString("shipping_company_name");
                        shipping_gstin = shippingObj.getString("shipping_gstin");
                        shipping_country_id = shippingObj.getString("shipping_country_id");
                        shipping_country = shippingObj.getString("shipping_country_name");
                        shipping_state_id = shippingObj.getString("shipping_state_id");
                        shipping_state_name = shippingObj.getString("shipping_state_name");
                        shipping_city_id = shippingObj.getString("shipping_city_id");
                        shipping_city_name = shippingObj.getString("shipping_city_name");
                        shipping_zip = shippingObj.getString("shipping_zip");
                        shipping_address_type_id = shippingObj.getString("shipping_address_type_id");

                        // Billing details
                        JSONObject billingObj = dataObj.getJSONObject("Billing");
                        payment_first_name = billingObj.getString("payment_first_name");
                        payment_last_name = billingObj.getString("payment_last_name");
                        payment_phone = billingObj.getString("payment_phone");
                        payment_email = customerEmail;
                        payment_address = billingObj.getString("payment_address");
                        payment_country_id = billingObj.getString("payment_country_id");
                        payment_country = billingObj.getString("payment_country_name");
                        payment_state_id = billingObj.getString("payment_state_id");
                        payment_state_name = billingObj.getString("payment_state_name");
                        payment_city_id = billingObj.getString("payment_city_id");
                        payment_city_name = billingObj.getString("payment_city_name");
                        payment_zip = billingObj.getString("payment_zip");
                    } else {
                        // Response message
                        String message = responseObj.getString("message");
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

                        // Only allowCheckout is reset here; customerAddressId and the shipping and
                        // billing fields keep their earlier values.
                        allowCheckout = "0";
                        errorMessage = responseObj.getString("message");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The parser's message goes to the user in the toast.
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure never reaches onResponse, so the list and flags stay
                // as they were before this request.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                // Each request carries the bearer token from StoreConfig.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // Declares the JSON type and UTF-8 encoding to match the bytes getBody returns.
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject jsonBody = new JSONObject();
                try {
                    // The empty object above is replaced by the default object from AppConfig, and
                    // store_delivery_mode_id is added alongside its fields.
                    jsonBody = AppConfig.getDefaultJSONObject(mContext);
                    jsonBody.put("store_delivery_mode_id", deliveryModeId);

                    final String requestBody = jsonBody.toString();
                    Log.d(TAG, url);
                    Log.d(TAG, requestBody);

                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    // UTF-8 support is guaranteed by the Java platform, so this branch is not
                    // expected to run.
                    return null;
                } catch (JSONException e) {
                    // Volley's getBody cannot throw JSONException, so it is wrapped in an
                    // unchecked exception.
                    throw new RuntimeException(e);
                }
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        // Both requests in this file are queued under this same tag string.
        AppController.getInstance().addToRequestQueue(strReq, "req_change_password");
    }

    private void showDialog() {
        // The guard makes a second call while the dialog is showing do nothing; hideDialog guards
        // dismiss the same way.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Posts a StoreOrder built from the values of the last getPageData and the store at
     * addressPosition. On success it opens CheckoutPaymentActivity with the formatted payable
     * amount; on failure it toasts the server's message. Continue calls it only after checking
     * that checkout is allowed, a delivery address exists and the store list is not empty.
     */
    private void updateCheckoutDetails() {
        String url = StoreConfig.getDomainUrl() + AppConfig.CHECKOUT_UPDATE_DATA;

        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "CheckOut Response: " + response.toString());
                // The dialog is hidden before parsing so that a JSON error still closes it.
                hideDialog();

                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject responseObj = jObj.getJSONObject("response");

                    boolean success = responseObj.getBoolean("success");

                    if (success) {
                        // Get data object of json object
                        JSONObject dataObj = responseObj.getJSONObject("data");

                        // Get Order object of json object
                        JSONObject orderObj = dataObj.getJSONObject("order");
                        String currency = orderObj.getString("currency_code");

                        // Worked example: "USD" and "120.50" give the extra "USD 120.50".
                        String payAmount = currency + " " + orderObj.getString("total_payable_amount");
                        Intent intent = new Intent(mContext, CheckoutPaymentActivity.class);
                        intent.putExtra("payAmount", payAmount);

                        // This activity is not finished, so back from the payment screen returns
                        // here and onResume reloads the data.
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    } else {
                        // Response message
                        String message = responseObj.getString("message");
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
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
                    // Checkout fields go in a nested object rather than at the top level of the
                    // body.
                    JSONObject storeOrderBody = new JSONObject();
                    // Fixed values that every submission from this screen sends.
                    storeOrderBody.put("checkout_via", "1");
                    storeOrderBody.put("is_agree_terms", "1");
                    storeOrderBody.put("subscribe", "0");
                    storeOrderBody.put("store_delivery_mode_id", deliveryModeId);

                    // Address Section
                    storeOrderBody.put("customer_address_id", customerAddressId);
                    // Throws IndexOutOfBoundsException if addressPosition is not below
                    // addressList.size(); the onClick check guarantees only that the list is not
                    // empty.
                    storeOrderBody.put("store_pickup_address_id", addressList.get(addressPosition).getId());

                    // Shipping Section
                    storeOrderBody.put("shipping_first_name", shipping_first_name);
                    storeOrderBody.put("shipping_last_name", shipping_last_name);
                    storeOrderBody.put("shipping_email", shipping_email);
                    storeOrderBody.put("shipping_company_name", shipping_company_name);
                    storeOrderBody.put("shipping_gstin", shipping_gstin);
                    storeOrderBody.put("shipping_phone", shipping_phone);
                    storeOrderBody.put("shipping_address", shipping_address);
                    storeOrderBody.put("shipping_country_id", shipping_country_id);
                    storeOrderBody.put("shipping_state_id", shipping_state_id);
                    storeOrderBody.put("shipping_state_name", shipping_state_name);
                    storeOrderBody.put("shipping_city_id", shipping_city_id);
                    storeOrderBody.put("shipping_city_name", shipping_city_name);
                    storeOrderBody.put("shipping_zip", shipping_zip);
                    storeOrderBody.put("shipping_address_type_id", shipping_address_type_id);

                    // Billing Section
                    storeOrderBody.put("payment_first_name", payment_first_name);
                    storeOrderBody.put("payment_last_name", payment_last_name);
                    storeOrderBody.put("payment_email", payment_email);
                    storeOrderBody.put("payment_phone", payment_phone);
                    storeOrderBody.put("payment_address", payment_address);
                    storeOrderBody.put("payment_country_id", payment_country_id);
                    storeOrderBody.put("payment_state_id", payment_state_id);
                    storeOrderBody.put("payment_state_name", payment_state_name);
                    storeOrderBody.put("payment_city_id", payment_city_id);
                    storeOrderBody.put("payment_city_name", payment_city_name);
                    storeOrderBody.put("payment_zip", payment_zip);
                    // Sent as a fixed "1", not taken from any loaded value.
                    storeOrderBody.put("default_address_id", "1");

                    // Creating main JSONObject
                    jsonBody.put("StoreOrder", storeOrderBody);

                    final String requestBody = jsonBody.toString();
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
        // Uses the same queue tag as getPageData.
        AppController.getInstance().addToRequestQueue(strReq, "req_change_password");
    }
}
