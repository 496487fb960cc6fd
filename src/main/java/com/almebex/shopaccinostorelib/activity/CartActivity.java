/*
 * Loads the signed-in shopper's cart from the store server each time the screen resumes and shows
 * it as a one-column list with the payable total, or an empty-cart panel instead. The server reply
 * fills productList, which CartAdapter displays, and itemList, which holds one analytics item per
 * cart line. itemList feeds both the view-cart event and the begin-checkout event. The checkout
 * button sends the user to login, to the store-pickup choice, or to the address step with the cart
 * serialized as JSON. bindActivity must run in onCreate before onResume, because the response
 * handler uses the adapter and layouts it sets up.
 */
package com.almebex.shopaccinostorelib.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.activity.checkout.CheckoutAddressActivity;
import com.almebex.shopaccinostorelib.activity.checkout.CheckoutTypeActivity;
import com.almebex.shopaccinostorelib.adapter.CartAdapter;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityCartBinding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.SQLiteHandler;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.helper.ToastManager;
import com.almebex.shopaccinostorelib.model.NewProduct;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.almebex.shopaccinostorelib.updatedCodes.activities.NewLoginActivityUpdated;

/**
 * Acts as its own click listener for the two buttons, so onClick tells them apart by view id.
 */
public class CartActivity extends AppCompatActivity implements View.OnClickListener {

    public Context mContext;
    public SQLiteHandler db;
    public SessionManager session;
    public RecyclerView cartRecyclerView;
    public CartAdapter cartAdapter;
    public TextView txtTotalAmount;
    public RelativeLayout emptyLayout;
    public ConstraintLayout contentLayout;
    public Button btnContinueShopping;
    private ProgressDialog pDialog;
    private ToastManager toastManager;
    /**
     * The same list instance is handed to CartAdapter, so it is cleared and refilled in place.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    public ArrayList<NewProduct> productList = new ArrayList<>();

    public Toolbar mToolbar;
    private ActivityCartBinding activityCartBinding;
    private MaterialTextView btnContinue;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Rebuilt on every successful cart response with one Bundle per line, each carrying its
     * quantity. logBeginCheckOut later reads it, so it holds whatever the last response contained.
     */
    private ArrayList<Bundle> itemList = new ArrayList<>();

    private static final String TAG = "CartActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation never recreates this screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activityCartBinding = ActivityCartBinding.inflate(getLayoutInflater());
        setContentView(activityCartBinding.getRoot());

        mContext = CartActivity.this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        pDialog = new ProgressDialog(mContext);
        toastManager = new ToastManager(mContext);
        // The session and database are opened under store-specific names from StoreConfig, so one
        // library can serve several stores.
        session = new SessionManager(mContext, StoreConfig.getSessionName());
        db = new SQLiteHandler(mContext, StoreConfig.getDbName());

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line above.
        getSupportActionBar().setTitle("My Cart");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);

        bindActivity();
    }

    private void bindActivity() {
        txtTotalAmount = findViewById(R.id.txtTotalAmount);
        emptyLayout = findViewById(R.id.emptyLayout);
        contentLayout = findViewById(R.id.contentLayout);
        btnContinueShopping = findViewById(R.id.btnContinueShopping);
        btnContinueShopping.setOnClickListener(this);

        btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(this);

        cartRecyclerView = findViewById(R.id.cartRecyclerView);
        cartRecyclerView.setHasFixedSize(false);
        // A grid with a span count of 1 lays items out as a single vertical column. The spacing
        // decoration is given the same span count and 8dp converted to pixels.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
        cartRecyclerView.setLayoutManager(mLayoutManager);
        cartRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(8), true));
        cartRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter also receives the session, alongside the shared productList.
        cartAdapter = new CartAdapter(mContext, productList, session);
        cartRecyclerView.setAdapter(cartAdapter);

        // Drag flags are 0 and swipe flags are left and right, so rows can be swiped sideways but
        // never dragged.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                viewHolder.getAdapterPosition();
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
                // Returning false rejects every move, so items are never reordered.
                return false;
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(cartRecyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is re-checked on each resume because logging in happens in NewLoginActivityUpdated
        // and returns here.
        if (session.isLoggedIn()) {
            btnContinue.setText("Checkout");
        } else {
            btnContinue.setText("Login to Checkout");
        }

        // The cart is refetched on every resume, so returning from login or checkout shows the
        // current server state.
        getCartList();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's close arrow goes through onBackPressed, so it gets the same
                // slide-down exit animation as the system back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so that it replaces the default exit animation of the
        // finishing screen.
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
    }

    public int dpToPx(int dp) {
        // For example, 8dp on a display with density 2.0 becomes 16px, and on density 1.5 becomes
        // 12px.
        Resources r = mContext.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * show progress dialog
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * hide progress dialog
     **/
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnContinueShopping) {
            Intent moveHome = new Intent(mContext, MainActivity.class);
            moveHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // finishAffinity closes every screen in this task, including this one, before
            // MainActivity is started again as the only screen.
            finishAffinity();
            startActivity(moveHome);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (id == R.id.btnContinue) {
            if (session.isLoggedIn()) {
                // The pickup path goes to CheckoutTypeActivity with no product list and logs no
                // begin-checkout event.
                if (session.isStorePickUp()) {
                    Intent checkOut = new Intent(mContext, CheckoutTypeActivity.class);
                    startActivity(checkOut);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    // This uses itemList and the total text left by the last cart response.
                    logBeginCheckOut();

                    Gson gson = new Gson();
                    // Gson serializes the whole productList so the address step can receive the
                    // cart as a single string extra.
                    String productListJson = gson.toJson(productList);
                    Intent checkOut = new Intent(mContext, CheckoutAddressActivity.class);
                    checkOut.putExtra("product_list", productListJson);
                    startActivity(checkOut);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            } else {
                // After login this screen resumes, and onResume then relabels the button and
                // reloads the cart.
                Intent loginIntent = new Intent(mContext, NewLoginActivityUpdated.class);
                startActivity(loginIntent);
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        }
    }

    private void updateSeekBarWidth() {
    }

    /**
     * Fetches the cart contents
     */
    public void getCartList() {
        // Tag used to cancel the request
        String tag_string_req = "req_login";

        // The dialog shown here is hidden by both the success listener and the error listener,
        // whichever runs.
        showDialog();

        String endPoint = StoreConfig.getDomainUrl() + AppConfig.GET_CART_DETAILS;

        // Sends a POST whose body is JSON, built in getBody, with headers built in getHeaders.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                endPoint, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Products Response: " + response.toString());
                hideDialog();
                try {
                    // The expected reply is an object "response" holding "success", plus "data"
                    // with an "order_products" array and an "order_info" object.
                    JSONObject res = new JSONObject(response);
                    JSONObject responseJson = res.getJSONObject("response");
                    boolean success = responseJson.getBoolean("success");

                    // Both lists are emptied only after "success" has been read. The previous rows
                    // stay until a reply with that shape arrives.
                    productList.clear();
                    itemList.clear();

                    if (success) {
                        JSONObject data = responseJson.getJSONObject("data");
                        JSONArray product_list = data.getJSONArray("order_products");

                        // A successful reply with an empty product array is treated the same as an
                        // unsuccessful one: the empty panel is shown.
                        if (product_list.length() > 0) {
                            for (int i = 0; i < product_list.length(); i++) {
                                JSONObject jObj = product_list.getJSONObject(i);

                                NewProduct product = new NewProduct();
                                // Each getString or getBoolean throws JSONException when its key
                                // is absent, which ends the loop and jumps to the catch block.
                                product.setProductId(jObj.getString("product_id"));
                                product.setProductName(jObj.getString("product_name"));
                                product.setProductImageUrl(jObj.getString("medium_image_url"));
                                product.setNetPrice(jObj.getString("product_price"));
                                product.setQuantity(jObj.getString("quantity"));
                                product.setVariantId(jObj.getString("product_variant_id"));
                                product.setShortSummery(jObj.getString("variant_description"));
                                product.setGiftCard(jObj.getBoolean("is_gift_card"));
                                productList.add(product);

                                Bundle bundle = new Bundle();
                                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.getProductId());
                                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.getProductName());
                                bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, product.getVariantId());

                                // The quantity is added to a copy of the item bundle, so the base
                                // bundle keeps only id, name and variant.
                                Bundle itemWithQuantity = new Bundle(bundle);
                                // The quantity arrives as a string and is parsed to a long, for
                                // example "3" becomes 3.
                                itemWithQuantity.putLong(FirebaseAnalytics.Param.QUANTITY, Long.parseLong(product.getQuantity()));
                                itemList.add(itemWithQuantity);
                            }
                            // The adapter is notified once, after the whole list has been rebuilt,
                            // rather than after each row.
                            cartAdapter.notifyDataSetChanged();

                            Bundle[] items = new Bundle[itemList.size()];
                            itemList.toArray(items);

                            JSONObject order_info = data.getJSONObject("order_info");
                            // The total is shown as the currency code, a space, then the server
                            // value. For example "USD" and "25.00" give "USD 25.00".
                            // logBeginCheckOut later parses this same text.
                            txtTotalAmount.setText(session.getCurrencyCode() + " " + order_info.getString("total_payable_amount"));

                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.CURRENCY, session.getCurrencyCode());
                            // The same total string is parsed to a double for the event value, for
                            // example "25.00" becomes 25.0.
                            bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(order_info.getString("total_payable_amount")));
                            bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, items);
                            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_CART, bundle);

                            contentLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            contentLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        contentLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // On a parse error, only a toast is shown; the content and empty panels keep
                    // their previous visibility.
                    e.printStackTrace();
                    Toast.makeText(mContext, "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialog();
                // A network or server error only shows a message. The list and total stay as they
                // were.
                toastManager.showErrorMessage(error.getMessage());
            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                // Each request is authorized with the store's app token from StoreConfig as a
                // bearer token.
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // This matches getBody, which sends a UTF-8 JSON document.
                return "application/json; charset=utf-8";
            }

            /**
             * Passing some request body
             * */
            @Override
            public byte[] getBody() {
                JSONObject params = new JSONObject();
                try {
                    // The initial empty JSONObject is replaced by the default payload from
                    // AppConfig, built with this screen's context.
                    params = AppConfig.getDefaultJSONObject(mContext);
                    return params.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // Java requires every platform to support UTF-8, so this null return is not
                    // reached in practice.
                    return null;
                }
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        // With caching turned off just above, each call reaches the server instead of replaying a
        // stored reply.
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    private void logBeginCheckOut() {
        // An array sized to the list lets toArray fill it directly in list order.
        Bundle[] items = new Bundle[itemList.size()];
        itemList.toArray(items);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, session.getCurrencyCode());
        // The regex removes everything except digits and dots, so "USD 25.00" becomes "25.00" and
        // is then parsed to 25.0.
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(txtTotalAmount.getText().toString().replaceAll("[^\\d.]", "")));
        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, items);
        // The event carries the same currency and item bundles as the view-cart event logged by
        // the last cart response.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
    }
}
