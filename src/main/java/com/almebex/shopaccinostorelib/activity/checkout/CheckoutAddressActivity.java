/*
 * Runs the address step of checkout, where the customer picks the saved address an order ships to.
 * Each time the screen comes to the front, onResume calls getPageData, which posts the delivery
 * mode to the server and fills addressList, orderSummaryBundle, the allowCheckout flag and
 * deliveryModeId from the reply. A tap on a row stores its index in addressPosition, and every
 * later request reads the chosen address through that index. Continue checks the address and then
 * takes one of two paths. With serviceable areas on, it goes getShippingAreaList, then
 * showShippingAreaSpinner, then updateCheckoutDetails; otherwise it goes checkPincode, then
 * updateCheckoutDetails. Once the server accepts, CheckoutShippingActivity opens with the product
 * list. Each request is a Volley POST with a JSON body built on AppConfig.getDefaultJSONObject and
 * a bearer token, and its reply holds a "response" object with a "success" flag.
 */
package com.almebex.shopaccinostorelib.activity.checkout;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.activity.AddAddressActivity;
import com.almebex.shopaccinostorelib.activity.UpdateAddressActivity;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.AddressRadioAdapterUpdated;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityCheckoutAddressBinding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.helper.SQLiteHandler;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.Address;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.utils.OrderSummary;
import com.almebex.shopaccinostorelib.utils.SearchableListDialog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends all of its own button clicks to a single onClick, which tells them apart by view id; list
 * rows are handled separately by a RecyclerTouchListener.
 */
public class CheckoutAddressActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Used as the log tag and as the fragment tag when the area dialog is shown.
     */
    private static final String TAG = CheckoutAddressActivity.class.getSimpleName();
    private Toolbar mToolbar;
    private Context mContext;
    private ProgressDialog pDialog;
    private RecyclerView addressRecyclerView;
    private RelativeLayout btnOrderSummary;
    private SessionManager session;
    private SQLiteHandler db;
    private Button btnContinue;
    private String customerId;
    private String customerEmail;
    private TextView btnAddNewAddress;
    private AddressRadioAdapterUpdated addressAdapter;
    /**
     * Index into addressList of the last row tapped. It starts at 0, so the first address is used
     * when the customer taps nothing, and every request body reads the address at this index.
     */
    private int addressPosition=0;
    /**
     * getPageData fills this list, and the adapter holds the same list object, so
     * notifyDataSetChanged is enough to redraw the rows after it changes.
     */
    public ArrayList<Address> addressList = new ArrayList<>();
    /**
     * Filled by getShippingAreaList. The dialog labels are built in the same order, which lets a
     * picked label map back to its area by index.
     */
    public ArrayList<Masters> shippingAreaList = new ArrayList<>();
    /**
     * Set when an area is picked in the dialog, and sent in the checkout update only when the
     * session is in serviceable-area mode.
     */
    public String serviceableAreaId="0";
    public String serviceableAreaName="";
    /**
     * Any value of "0" makes Continue refuse with a toast. The field is static, so its value is
     * kept across instances of this activity until getPageData overwrites it.
     */
    public static String allowCheckout = "0";
    /**
     * Also static. It comes from the intent extra or from the page data reply, and it is sent both
     * in the page data request and in the checkout update.
     */
    public static String deliveryModeId = "0";

    private TextView txtTotalAmount;
    private TextView btnPriceDetails;
    private LinearLayout layoutOrderSummary;
    /**
     * Holds the server message from a failed page load and is shown when Continue is blocked.
     */
    private String errorMessage="";
    /**
     * Stays empty unless the intent carries "product_list". It is sent on to the next step and
     * also feeds the order summary.
     */
    public ArrayList<NewProduct> productList = new ArrayList<>();
    private OrderSummary orderSummary;
    /**
     * Null until getPageData has had a successful reply, because it is only created there.
     */
    private Bundle orderSummaryBundle;

    public ActivityCheckoutAddressBinding activityCheckoutAddressBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activityCheckoutAddressBinding = ActivityCheckoutAddressBinding.inflate(getLayoutInflater());
        setContentView(activityCheckoutAddressBinding.getRoot());

        mContext = this;
        orderSummary = new OrderSummary();
        // Hands the activity to the order summary helper before it is asked to draw into the
        // binding.
        orderSummary.setActivity(this);

        // The product list arrives as a Gson JSON string under the same extra key that
        // updateCheckoutDetails uses when it starts the next step.
        if (getIntent().hasExtra("product_list")) {
            String json = getIntent().getStringExtra("product_list");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // NewProduct objects and not plain maps.
            Type listType = new TypeToken<ArrayList<NewProduct>>() {}.getType();
            productList = new Gson().fromJson(json, listType);
        }

        // Colours the stepper: the first circle and the first divider green, the second circle
        // blue.
        activityCheckoutAddressBinding.stepperLayout.step1Circle.setImageResource(R.drawable.circle_filled_green);
        activityCheckoutAddressBinding.stepperLayout.step2Circle.setImageResource(R.drawable.circle_filled_blue);
        activityCheckoutAddressBinding.stepperLayout.dividerOne.setBackgroundColor(getResources().getColor(R.color.holo_green_dark));

        // An intent value replaces the static value; without the extra, the value left by the last
        // page load is kept.
        if (getIntent().hasExtra("deliveryModeId")) {
            deliveryModeId = getIntent().getStringExtra("deliveryModeId");
        }

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(mToolbar);
        // setSupportActionBar has just been called, so getSupportActionBar returns the toolbar's
        // action bar here.
        getSupportActionBar().setTitle("Select Delivery Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Progress dialog
        pDialog = new ProgressDialog(mContext);
        // Session manager
        session = new SessionManager(mContext , StoreConfig.getSessionName());
        // SQLite handler
        db = new SQLiteHandler(mContext, StoreConfig.getDbName());

        // Reads the signed-in user's details from the local SQLite store named by StoreConfig.
        HashMap<String, String> user = db.getUserDetails();

        // Fetching user details from sqlite
        customerId = user.get("customerId");
        customerEmail = user.get("customerEmail");

        // Called last because the views it wires rely on mContext, which is set above.
        bindActivity();
    }

    /**
     * Looks up the views, sets click listeners and attaches the address list. The list starts
     * empty and is filled later by getPageData.
     */
    private void bindActivity() {

        btnOrderSummary = findViewById(R.id.btnOrderSummary);
        btnOrderSummary.setOnClickListener(this);
        layoutOrderSummary = findViewById(R.id.layoutOrderSummary);

        txtTotalAmount = findViewById(R.id.txtTotalAmount);

        btnPriceDetails = findViewById(R.id.btnPriceDetails);
        btnPriceDetails.setOnClickListener(this);

        addressRecyclerView = findViewById(R.id.addressRecyclerView);
        // The adapter gets the addressList object itself, so later clear and add calls on the
        // field show up in the list.
        addressAdapter = new AddressRadioAdapterUpdated(mContext, addressList, true);
        addressRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        addressRecyclerView.setLayoutManager(mLayoutManager);
        // One column with 8 dp spacing, turned into pixels through dpToPx, for example 16 px at a
        // density of 2.0.
        addressRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(8), true));
        addressRecyclerView.setItemAnimator(new DefaultItemAnimator());
        addressRecyclerView.setAdapter(addressAdapter);
        // The touch listener only records which row was tapped. A long press does nothing.
        addressRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), addressRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only the index is stored. The address is looked up again when Continue is
                // pressed and when each request body is built.
                addressPosition = position;
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(this);

        btnAddNewAddress = findViewById(R.id.btnAddNewAddress);
        btnAddNewAddress.setOnClickListener(this);

    }

    /**
     * Handles the price details, order summary, continue and add address buttons.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        int i = v.getId();
        // Price details always shows the summary panel and redraws it. orderSummaryBundle is still
        // null if no page load has succeeded yet.
        if (i == R.id.btnPriceDetails) {
            layoutOrderSummary.setVisibility(View.VISIBLE);
            orderSummary.setData(productList, orderSummaryBundle);
            orderSummary.updateUIWithBinding(activityCheckoutAddressBinding.layoutOrderSummary);

        } else if (i == R.id.btnOrderSummary) {
            // The order summary button toggles the panel. The summary is redrawn only when the
            // panel is about to become visible.
            if (layoutOrderSummary.getVisibility() == View.GONE) {
                orderSummary.setData(productList, orderSummaryBundle);
                orderSummary.updateUIWithBinding(activityCheckoutAddressBinding.layoutOrderSummary);
                layoutOrderSummary.setVisibility(View.VISIBLE);
            } else {
                layoutOrderSummary.setVisibility(View.GONE);
            }

        } else if (i == R.id.btnContinue) {
            // errorMessage is set only by a failed page load. Before that a general message is
            // shown.
            if (allowCheckout.equals("0") || deliveryModeId.equals("0") ) {
                // Continue is blocked whenever either flag is still "0", for example before the
                // first page load has succeeded.
                Toast.makeText(mContext, errorMessage.isEmpty() ? "Checkout is not available right now" : errorMessage, Toast.LENGTH_LONG).show();
            } else {
                // With no saved addresses, Continue sends the customer to add one instead of
                // starting checkout.
                if(addressList.size()>0) {
                    // Uses the last tapped row, or row 0 if none was tapped.
                    Address currentBJAddress = addressList.get(addressPosition);

                    String shipping_first_name = currentBJAddress.getShipping_first_name();
                    String shipping_last_name = currentBJAddress.getShipping_last_name();
                    String shipping_phone = currentBJAddress.getShipping_phone();
                    String shipping_address = currentBJAddress.getShipping_address();
                    String shipping_address_type_name = currentBJAddress.getAddressType();
                    String shipping_country_name = currentBJAddress.getShipping_country();
                    String shipping_state_name = currentBJAddress.getShipping_state_name();
                    String shipping_city_name = currentBJAddress.getShipping_city_name();
                    String shipping_zip = currentBJAddress.getShipping_zip();

                    String payment_first_name = currentBJAddress.getPayment_first_name();
                    String payment_last_name = currentBJAddress.getPayment_last_name();
                    String payment_address = currentBJAddress.getPayment_address();
                    String payment_country_name = currentBJAddress.getPayment_country();
                    String payment_state_name = currentBJAddress.getPayment_state_name();
                    String payment_city_name = currentBJAddress.getPayment_city_name();
                    String payment_zip = currentBJAddress.getPayment_zip();


                    // All sixteen shipping and payment fields must be non-empty. isEmpty is called
                    // directly, so each getter has to return a non-null string.
                    if (!shipping_first_name.isEmpty()
                            && !shipping_last_name.isEmpty()
                            && !shipping_phone.isEmpty()
                            && !shipping_address.isEmpty()
                            && !shipping_address_type_name.isEmpty()
                            && !shipping_country_name.isEmpty()
                            && !shipping_state_name.isEmpty()
                            && !shipping_city_name.isEmpty()
                            && !shipping_zip.isEmpty()
                            && !payment_first_name.isEmpty()
                            && !payment_last_name.isEmpty()
                            && !payment_address.isEmpty()
                            && !payment_country_name.isEmpty()
                            && !payment_state_name.isEmpty()
                            && !payment_city_name.isEmpty()
                            && !payment_zip.isEmpty()) {

                        // In serviceable-area mode a shipping city id of "0" is refused at once,
                        // so no area lookup is requested for it.
                        if (session.isServiceableArea()) {
                            if (addressList.get(addressPosition).getShipping_city_id().equals("0")) {
                                Toast.makeText(mContext, "Sorry, Currently we are not serviceable in your selected city", Toast.LENGTH_SHORT).show();
                            }
                            else{
                                // Leads to the area dialog, and a pick in the dialog then calls
                                // updateCheckoutDetails.
                                getShippingAreaList();
                            }
                        }
                        else {
                            // Verify the pincode before updating checkout details
                            checkPincode();
                        }
                    }
                    else
                    {
                        // An incomplete address opens UpdateAddressActivity with its id. When the
                        // customer comes back, onResume reloads the list.
                        Toast.makeText(mContext, "Please fill complete details to continue", Toast.LENGTH_SHORT).show();
                        Address currentAddress = addressList.get(addressPosition);
                        intent = new Intent(mContext, UpdateAddressActivity.class);
                        intent.putExtra("addressId", currentAddress.getId());
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                    }
                }
                else{
                    // No addresses yet, so the new address is marked as the default.
                    intent = new Intent(mContext, AddAddressActivity.class);
                    intent.putExtra("isDefault", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                }
            }
        } else if (i == R.id.btnAddNewAddress) {
            // Add address marks the new address as default only when the customer has none yet.
            intent = new Intent(mContext, AddAddressActivity.class);
            if(addressList.isEmpty()) {
                intent.putExtra("isDefault", true);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
        }
    }

    /**
     * Posts the selected address's postal code to the pincode check. On success it goes on to
     * updateCheckoutDetails, and on a refusal it shows the server message.
     */
    private void checkPincode() {
        // Tag used to cancel the request
        final String tag_string_req = "req_change_password";
        String url = StoreConfig.getDomainUrl() + AppConfig.PINCODE_CHECK;

        // Shows the progress dialog; both the success listener and the error listener hide it
        // again.
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Checkout Response: " + response.toString());
                hideDialog();
                try {
                    // The reply must contain a "response" object with "success". A missing key
                    // throws JSONException, which is shown as a toast below.
                    JSONObject jResObj = new JSONObject(response);
                    JSONObject jObj = jResObj.getJSONObject("response");
                    boolean success = jObj.getBoolean("success");
                    // True means the pincode passed and checkout moves on.
                    if (success) {
                        // Pincode is serviceable, update checkout details
                        updateCheckoutDetails();
                    } else {
                        // Get the error message
                        String errorMsg = jObj.getString("message");
                        // The pincode was refused, so the server message is shown and the customer
                        // stays on this screen.
                        Toast.makeText(getApplicationContext(),
                                errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    // A reply that cannot be parsed is reported by toast, and the flow stops here.
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();

                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure shows Volley's message and ends the flow.
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        })
        {

            /** Passing some request headers* */
            @Override
            public Map<String, String> getHeaders() {
                // Every request here sends JSON accept headers and a bearer token taken from
                // StoreConfig.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset","utf-8");
                return headers;
            }

            /** Passing some request body* */
            @Override
            public String getBodyContentType() {
                // Tells the server that the body is UTF-8 JSON, which matches the bytes getBody
                // returns.
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                // The empty object is replaced at once by the shared default body from AppConfig,
                // and the field below is added on top of it.
                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody = AppConfig.getDefaultJSONObject(mContext);
                    // The body carries only the postal code of the address at addressPosition.
                    jsonBody.put("shipping_postal_code", addressList.get(addressPosition).getShipping_zip());

                    final String requestBodyString = jsonBody.toString();

                    Log.d(TAG, url);
                    Log.d(TAG, requestBodyString);
                    // UTF-8 is a standard charset on every Java platform, so the catch below is
                    // not expected to run; the null return only happens if it does.
                    return requestBodyString.getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException jsonException) {
                    // A JSON build failure is rethrown unchecked, because getBody cannot throw
                    // checked exceptions.
                    throw new RuntimeException(jsonException);
                }

                return null;
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        // Timeout of 30000 ms with Volley's default retry count and backoff multiplier. Those
        // defaults are one retry and a multiplier of 1, so the retry waits 30000 + 30000 × 1 =
        // 60000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the app-wide Volley queue under the tag above.
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);

    }

    /**
     * Sends the chosen address, delivery mode and serviceable area to the checkout update
     * endpoint. On success it opens CheckoutShippingActivity.
     */
    private void updateCheckoutDetails() {
        // Tag used to cancel the request
        final String tag_string_req = "req_change_password";
        String url = StoreConfig.getDomainUrl() + AppConfig.CHECKOUT_UPDATE_DATA;

        // If checkPincode left the dialog up, the isShowing check in showDialog stops it from
        // being shown a second time.
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "CheckOut Response: " + response.toString());
                hideDialog();
                try {
                    JSONObject jResObj = new JSONObject(response);
                    JSONObject jObj = jResObj.getJSONObject("response");
                    boolean success = jObj.getBoolean("success");
                    if (success) {

                        // The product list is turned back into JSON under the same "product_list"
                        // key this activity reads in onCreate.
                        String json = new Gson().toJson(productList);

                        Intent intent = new Intent(mContext, CheckoutShippingActivity.class).putExtra("product_list", json);
                        startActivity(intent);

                        // Next Step
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                    } else {
                        // Get the error message
                        String errorMsg = jObj.getString("message");
                        // The server refused the update, so the customer stays on this screen with
                        // its message.
                        Toast.makeText(getApplicationContext(),
                                errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();

                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        })
        {

            /** Passing some request headers* */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset","utf-8");
                return headers;
            }

            /** Passing some request body* */
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody = AppConfig.getDefaultJSONObject(mContext);
                    // All order fields go into a nested "StoreOrder" object, and the three flag
                    // values here are always the same.
                    JSONObject StoreOrder = new JSONObject();
                    StoreOrder.put("checkout_via", "1");
                    StoreOrder.put("is_agree_terms", "1");
                    StoreOrder.put("subscribe", "0");

                    // Identifies the delivery mode and the saved address record being used for the
                    // order.
                    StoreOrder.put("store_delivery_mode_id", deliveryModeId);
                    StoreOrder.put("customer_address_id", addressList.get(addressPosition).getId());

                    // Area id and name are added only in serviceable-area mode. They hold the
                    // values from the last pick in the area dialog.
                    if (session.isServiceableArea()) {
                        StoreOrder.put("shipping_serviceable_area_id", serviceableAreaId);
                        StoreOrder.put("shipping_serviceable_area", serviceableAreaName);
                    }

                    // Latitude and longitude are sent as the strings getPageData stored.
                    StoreOrder.put("latitude", addressList.get(addressPosition).getLatitude());
                    StoreOrder.put("longitude", addressList.get(addressPosition).getLongitude());

                    // Shipping fields are copied from the selected Address. The zip travels as
                    // "shipping_zip", although the page data reply delivered it as
                    // "shipping_postal_code".
                    StoreOrder.put("shipping_first_name", addressList.get(addressPosition).getShipping_first_name());
                    StoreOrder.put("shipping_last_name", addressList.get(addressPosition).getShipping_last_name());
                    StoreOrder.put("shipping_email", addressList.get(addressPosition).getShipping_email());
                    StoreOrder.put("shipping_company_name", addressList.get(addressPosition).getShipping_company_name());
                    StoreOrder.put("shipping_gstin", addressList.get(addressPosition).getShipping_gstin());
                    StoreOrder.put("shipping_phone", addressList.get(addressPosition).getShipping_phone());
                    StoreOrder.put("shipping_address", addressList.get(addressPosition).getShipping_address());
                    StoreOrder.put("shipping_country_id", addressList.get(addressPosition).getShipping_country_id());
                    StoreOrder.put("shipping_country_name",  addressList.get(addressPosition).getShipping_country());
                    StoreOrder.put("shipping_state_id", addressList.get(addressPosition).getShipping_state_id());
                    StoreOrder.put("shipping_state_name", addressList.get(addressPosition).getShipping_state_name());
                    StoreOrder.put("shipping_city_id", addressList.get(addressPosition).getShipping_city_id());
                    StoreOrder.put("shipping_city_name", addressList.get(addressPosition).getShipping_city_name());
                    StoreOrder.put("shipping_zip", addressList.get(addressPosition).getShipping_zip());
                    StoreOrder.put("shipping_address_type_id", addressList.get(addressPosition).getAddressTypeId());


                    // Payment fields follow the same pattern, but no payment company or GSTIN is
                    // sent.
                    StoreOrder.put("payment_first_name", addressList.get(addressPosition).getPayment_first_name());
                    StoreOrder.put("payment_last_name", addressList.get(addressPosition).getPayment_last_name());
                    StoreOrder.put("payment_email", addressList.get(addressPosition).getPayment_email());
                    StoreOrder.put("payment_phone", addressList.get(addressPosition).getPayment_phone());
                    StoreOrder.put("payment_address", addressList.get(addressPosition).getPayment_address());
                    StoreOrder.put("payment_country_id", addressList.get(addressPosition).getPayment_country_id());
                    StoreOrder.put("payment_country_name",  addressList.get(addressPosition).getPayment_country());
                    StoreOrder.put("payment_state_id", addressList.get(addressPosition).getPayment_state_id());
                    StoreOrder.put("payment_state_name", addressList.get(addressPosition).getPayment_state_name());
                    StoreOrder.put("payment_city_id", addressList.get(addressPosition).getPayment_city_id());
                    StoreOrder.put("payment_city_name", addressList.get(addressPosition).getPayment_city_name());
                    StoreOrder.put("payment_zip", addressList.get(addressPosition).getPayment_zip());
                    // Sends "1" or "0" from isSelected, which getPageData sets from the address's
                    // is_default value.
                    if(addressList.get(addressPosition).isSelected()) {
                        StoreOrder.put("default_address_id", "1");
                    } else{
                        StoreOrder.put("default_address_id", "0");
                    }
                    // The top-level body is the default object with StoreOrder nested inside it.
                    jsonBody.put("StoreOrder", StoreOrder);
                    final String requestBodyString = jsonBody.toString();

                    Log.d(TAG, url);
                    Log.d(TAG, requestBodyString);
                    return requestBodyString.getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException jsonException) {
                    throw new RuntimeException(jsonException);
                }

                return null;
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        // Same 30000 ms timeout and default retry settings as the pincode check.
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);

    }

    /**
     * Showing only when not already shown keeps chained requests from stacking calls to show the
     * dialog.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismissing only when showing lets every listener call this, even after another listener has
     * already hidden the dialog.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves exactly like the back button, animation included.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The reverse slide animation is applied after the activity starts finishing.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Loads the order totals, the checkout flags and the customer's saved addresses for the
     * current delivery mode.
     */
    private void getPageData(){
        String url = StoreConfig.getDomainUrl() + AppConfig.DELIVERY_ADDRESS ;

        // Unlike the pincode check and the checkout update, this request keeps Volley's default
        // retry policy.
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "API Response: " + response.toString());
                hideDialog();
                try {
                    JSONObject jResObj = new JSONObject(response);
                    JSONObject jObj = jResObj.getJSONObject("response");
                    boolean success = jObj.getBoolean("success");
                    // The list is cleared and redrawn before the success check, so old rows
                    // disappear even when the reply is a failure.
                    addressList.clear();
                    addressAdapter.notifyDataSetChanged();
                    // A failed load blocks Continue and stores the server message so that Continue
                    // can show it.
                    if (!success) {
                        String errorMsg = jObj.getString("message");
                        Toast.makeText(mContext,errorMsg,Toast.LENGTH_LONG).show();
                        allowCheckout = "0";
                        errorMessage = jObj.getString("message");
                    } else {
                        // Page data
                        JSONObject dObj = jObj.getJSONObject("data");
                        // Order Details
                        JSONObject orderObj = dObj.getJSONObject("order");

                        // Amounts are shown with the currency code in front, for example "USD" and
                        // "499.00" become "USD 499.00".
                        String currencyCode = orderObj.getString("currency_code");
                        txtTotalAmount.setText(currencyCode + " " + orderObj.getString("total_payable_amount"));

                        // Order Summary Data
                        orderSummaryBundle = new Bundle();
                        // The bundle keys here are what OrderSummary.setData receives, and the two
                        // total strings already carry the currency prefix.
                        orderSummaryBundle.putString("total_payable_amount", currencyCode + " " + orderObj.getString("total_payable_amount"));
                        orderSummaryBundle.putString("total_order_amount", currencyCode + " " + orderObj.getString("total_order_amount"));
                        orderSummaryBundle.putString("currency_code", currencyCode);
                        orderSummaryBundle.putString("shipping_option_name", orderObj.getString("shipping_option_name"));
                        // Discount, shipping and tax arrive as strings and are parsed into floats,
                        // for example "12.50" becomes 12.5f.
                        orderSummaryBundle.putFloat("total_discount",Float.parseFloat(orderObj.getString("total_discount")));
                        orderSummaryBundle.putFloat("total_shipping",Float.parseFloat(orderObj.getString("total_shipping")));
                        orderSummaryBundle.putFloat("total_tax",Float.parseFloat(orderObj.getString("total_tax")));

                        // Flag to allow checkout and delivery mode
                        allowCheckout = dObj.getString("allow_checkout");

                        // The server's delivery mode replaces the one taken from the intent, and
                        // the checkout update sends this value.
                        deliveryModeId = dObj.getString("store_delivery_mode_id");

                        // Customer addresses
                        JSONArray array = dObj.getJSONArray("customer_addresses");
                        // When the array is empty the list stays cleared, and Continue then leads
                        // to adding an address.
                        if(array.length()>0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject nObj = array.getJSONObject(i);
                                Address address = new Address();
                                address.setId(nObj.getString("id"));
                                address.setAddressType(nObj.getString("shipping_address_type_name"));
                                address.setAddressTypeId(nObj.getString("shipping_address_type_id"));

                                // Only the exact string "0" means not default. Any other value,
                                // such as "1", marks the address as selected.
                                if(nObj.getString("is_default").equals("0")){
                                    address.setSelected(false);
                                }
                                else
                                {
                                    address.setSelected(true);
                                }

                                address.setShipping_first_name(nObj.getString("shipping_first_name"));
                                address.setShipping_last_name(nObj.getString("shipping_last_name"));
                                address.setShipping_email(nObj.getString("shipping_email"));
                                address.setShipping_company_name(nObj.getString("shipping_company_name"));
                                address.setShipping_gstin(nObj.getString("shipping_gstin"));
                                address.setShipping_phone(nObj.getString("shipping_phone"));
                                address.setShipping_address(nObj.getString("shipping_address"));
                                // The server's "_postal_code" and plain country, state and city
                                // keys are stored in the zip and name fields that Continue checks.
                                address.setShipping_zip(nObj.getString("shipping_postal_code"));
                                address.setShipping_country(nObj.getString("shipping_country"));
                                address.setShipping_state_name(nObj.getString("shipping_state"));
                                address.setShipping_city_name(nObj.getString("shipping_city"));
                                address.setLatitude(nObj.getString("latitude"));
                                address.setLongitude(nObj.getString("longitude"));
                                address.setShipping_country_id(nObj.getString("shipping_country_id"));
                                address.setShipping_state_id(nObj.getString("shipping_state_id"));
                                address.setShipping_city_id(nObj.getString("shipping_city_id"));

                                // Payment details are read from the same address object, so each
                                // saved address carries its own billing block.
                                address.setPayment_first_name(nObj.getString("payment_first_name"));
                                address.setPayment_last_name(nObj.getString("payment_last_name"));
                                address.setPayment_email(nObj.getString("payment_email"));
                                address.setPayment_phone(nObj.getString("payment_phone"));
                                address.setPayment_address(nObj.getString("payment_address"));
                                address.setPayment_zip(nObj.getString("payment_postal_code"));
                                address.setPayment_country(nObj.getString("payment_country"));
                                address.setPayment_state_name(nObj.getString("payment_state"));
                                address.setPayment_city_name(nObj.getString("payment_city"));
                                address.setPayment_country_id(nObj.getString("payment_country_id"));
                                address.setPayment_state_id(nObj.getString("payment_state_id"));
                                address.setPayment_city_id(nObj.getString("payment_city_id"));

                                addressList.add(address);
                            }
                            // Redraws the list once all addresses have been added.
                            addressAdapter.notifyDataSetChanged();
                        }

                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    // The list was already cleared before parsing failed, so it is redrawn here to
                    // match.
                    addressAdapter.notifyDataSetChanged();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();

                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure: the toast shows Volley's message, and the address list and
                // flags keep their earlier values.
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        })
        {

            /** Passing some request headers* */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset","utf-8");
                return headers;
            }

            /** Passing some request body* */
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody = AppConfig.getDefaultJSONObject(mContext);

                    // Sends the current delivery mode, which the intent or the previous load has
                    // set.
                    jsonBody.put("store_delivery_mode_id", deliveryModeId);
                    final String requestBodyString = jsonBody.toString();

                    Log.d(TAG, url);
                    Log.d(TAG, requestBodyString);
                    return requestBodyString.getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException jsonException) {
                    throw new RuntimeException(jsonException);
                }

                return null;
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        // Queued with caching turned off, so each resume fetches fresh data.
        AppController.getInstance().addToRequestQueue(strReq, "req_change_password");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after AddAddressActivity or
        // UpdateAddressActivity, so new or edited addresses appear.
        getPageData();
    }

    public int dpToPx(int dp) {
        Resources r = mContext.getResources();
        // Scales dp by the screen density and rounds the result, for example 8 dp at density 1.5
        // gives 12.0, so 12 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Get serviceable shipping areas for the selected address
     */
    public void getShippingAreaList() {
        // Tag used to cancel the request
        final String tag_string_req = "req_login";
        // No progress dialog is shown for this request, and no custom retry policy is set.
        String url = StoreConfig.getDomainUrl() + AppConfig.GET_SERVICEABLE_AREAS ;

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Profile Response: " + response.toString());
                // Cleared before parsing, so repeated presses of Continue do not add the same
                // areas twice.
                shippingAreaList.clear();
                try {
                    JSONObject jResObj = new JSONObject(response);
                    JSONObject jObj = jResObj.getJSONObject("response");
                    boolean success = jObj.getBoolean("success");
                    // Check for success node in json
                    if (success) {
                        JSONObject dObj = jObj.getJSONObject("data");
                        // Shipping areas
                        JSONArray array = dObj.getJSONArray("shipping_areas");

                        // Each area becomes a Masters object holding only an id and a name.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject nObj = array.getJSONObject(i);
                            Masters area = new Masters();
                            area.setId(nObj.getString("id"));
                            area.setName(nObj.getString("area_name"));
                            shippingAreaList.add(area);
                        }

                    } else {
                        // Get the error message
                        String errorMsg = jObj.getString("message");
                        // After a refused reply the list is still empty, so the "not serviceable"
                        // toast below is shown as well.
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                    }

                    // The dialog opens only when at least one area came back; otherwise the
                    // customer is told the city is not served.
                    if (shippingAreaList.size() > 0) {
                        showShippingAreaSpinner();
                    }
                    else
                    {
                        Toast.makeText(mContext, "Sorry, Currently we are not serviceable in your selected city", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();

                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_LONG).show();

            }
        })
        {

            /** Passing some request headers* */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset","utf-8");
                return headers;
            }

            /** Passing some request body* */
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody = AppConfig.getDefaultJSONObject(mContext);
                    // The lookup sends the country id and the state and city names of the address
                    // at addressPosition.
                    jsonBody.put("shipping_country_id", addressList.get(addressPosition).getShipping_country_id());
                    jsonBody.put("shipping_state_name", addressList.get(addressPosition).getShipping_state_name());
                    jsonBody.put("shipping_city_name", addressList.get(addressPosition).getShipping_city_name());
                    final String requestBodyString = jsonBody.toString();

                    Log.d(TAG, url);
                    Log.d(TAG, requestBodyString);
                    return requestBodyString.getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException jsonException) {
                    throw new RuntimeException(jsonException);
                }

                return null;
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        // Queued under its own tag with caching turned off.
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Show Shipping Area Spinner in Dialog
     */
    private void showShippingAreaSpinner() {

        // Labels follow the same order as shippingAreaList, so a label's position matches its
        // area's position.
        ArrayList<String> lables = new ArrayList<>();

        for (int i = 0; i < shippingAreaList.size(); i++) {
            lables.add(shippingAreaList.get(i).getName());
        }

        // Dialog
        SearchableListDialog searchableListDialog = SearchableListDialog.newInstance(lables);
        searchableListDialog.setTitle("Select Area");
        // Picking an area sets it as the order's area and sends the checkout update at once.
        searchableListDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                // Keeps the soft keyboard hidden after the dialog's search field has been used.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // indexOf returns the first matching label, so when two areas share a name, either
                // pick resolves to the first one in the list.
                int index = lables.indexOf(item);
                // The area is looked up by index in the list the labels were built from.
                serviceableAreaId = shippingAreaList.get(index).getId();
                serviceableAreaName = shippingAreaList.get(index).getName();

                // Updating checkout details
                updateCheckoutDetails();
            }
        });

        // Shown through the platform fragment manager with TAG as the fragment tag.
        searchableListDialog.show(getFragmentManager(), TAG);
    }

}
