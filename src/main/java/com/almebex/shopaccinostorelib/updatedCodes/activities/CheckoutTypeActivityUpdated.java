/*
 * Lets a shopper choose between store pickup and home delivery before checkout. onCreate decodes
 * the cart's products from a JSON intent extra, sets up the toolbar and asks the server for
 * delivery-type data. The response callback fills an order-summary Bundle and records the server
 * ids of the home-delivery option (mode "2") and the pickup option (mode "3"). The option buttons
 * re-encode the same product list as JSON and pass it, with the chosen id, to the pickup or
 * address screen; until the response sets an id, that option's buttons do nothing. A connectivity
 * receiver registered on each resume shows or dismisses a no-internet dialog.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityCheckoutTypeBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.OrderSummary;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckoutTypeActivityUpdated extends AppCompatActivity {

    /**
     * Stays null until the delivery-type response arrives, so opening the summary before then
     * hands null to OrderSummary.setData.
     */
    private Bundle orderSummaryBundle;
    private Context mContext;
    private String allowCheckout = "0";
    /**
     * "0" marks a mode the server has not offered or not yet returned; openPickUpActivity and
     * openAddressActivity test for it before navigating.
     */
    private String pickUpId = "0";
    private String deliveryId = "0";
    /**
     * Starts empty and is replaced only when the intent carries a "product_list" extra, so with no
     * extra the next screens receive "[]".
     */
    private ArrayList<NewProduct> productList = new ArrayList<>();
    private OrderSummary orderSummary;
    private ActivityCheckoutTypeBinding activityCheckoutTypeBinding;
    /**
     * Null until the first onResume, which creates and registers a new receiver each time.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private DialogPlus noNetworkDialog;

    private String customerId;
    private String customerEmail;
    private OnBackPressedHandler onBackPressedHandler;

    /**
     * Sets up the view, reads the products passed in, starts the delivery-type request and wires
     * the buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCheckoutTypeBinding = ActivityCheckoutTypeBinding.inflate(getLayoutInflater());
        setContentView(activityCheckoutTypeBinding.getRoot());

        EdgeScreenUtil.adjustForEdgeScreens(this, activityCheckoutTypeBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);

        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // If gesture-based navigation, adjust the root view padding to avoid conflicts with gestures.
            activityCheckoutTypeBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        // Built once here and reused by the connectivity listener, which shows it on disconnect
        // and dismisses it on reconnect.
        noNetworkDialog = Utility.noInternetDialog(this);
        // Must be set before getPageData, which builds its request body from mContext.
        mContext = this;
        orderSummary = new OrderSummary();
        orderSummary.setActivity(this);

        if (getIntent().hasExtra("product_list")) {
            String product_list = getIntent().getStringExtra("product_list");
            Gson gson = new Gson();
            // Generic types are erased at runtime, so the anonymous TypeToken subclass is what
            // gives Gson the full ArrayList<NewProduct> type to decode into.
            Type gsonType = new TypeToken<ArrayList<NewProduct>>() {
            }.getType();
            productList = gson.fromJson(product_list, gsonType);
        }

        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        activityCheckoutTypeBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityCheckoutTypeBinding.toolbar);
        // setSupportActionBar on the line above is what makes getSupportActionBar non-null here.
        getSupportActionBar().setTitle("Select Delivery Type");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs asynchronously; the delivery texts and ids are filled in only when the callback
        // fires.
        getPageData();

        HashMap<String, String> user = AppController.db.getUserDetails();
        customerId = user.get("customerId");
        customerEmail = user.get("customerEmail");

        clickListeners();
    }

    /**
     * Each text button and its matching card share one action, so both paths lead to the same
     * pickup or address method.
     */
    private void clickListeners() {
        activityCheckoutTypeBinding.btnOrderSummary.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Each time the panel opens, the summary is rebuilt from the current product list
                // and bundle, so it reflects the latest server response; a second tap just hides
                // it.
                if (activityCheckoutTypeBinding.layoutOrderSummary.getRoot().getVisibility() == View.GONE) {
                    orderSummary.setData(productList, orderSummaryBundle);
                    orderSummary.updateUIWithBinding(activityCheckoutTypeBinding.layoutOrderSummary);
                    activityCheckoutTypeBinding.layoutOrderSummary.getRoot().setVisibility(View.VISIBLE);
                } else {
                    activityCheckoutTypeBinding.layoutOrderSummary.getRoot().setVisibility(View.GONE);
                }
            }
        });

        activityCheckoutTypeBinding.btnStorePickUp.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openPickUpActivity();
            }
        });

        activityCheckoutTypeBinding.btnCardStorePickUp.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openPickUpActivity();
            }
        });

        activityCheckoutTypeBinding.btnCardHomeDelivery.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openAddressActivity();
            }
        });

        activityCheckoutTypeBinding.btnHomeDelivery.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openAddressActivity();
            }
        });
    }

    /**
     * Handles toolbar items; each branch returns true so the event is not passed on, and unmatched
     * ids fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            startActivity(new Intent(CheckoutTypeActivityUpdated.this, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_cart) {
            Intent intent = new Intent(CheckoutTypeActivityUpdated.this, CartActivityUpdated.class);
            intent.putExtra("isBottomSheetOpened", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_wishlist) {
            Intent loginIntent = new Intent(CheckoutTypeActivityUpdated.this, NewLoginActivityUpdated.class);
            Intent wishlistIntent = new Intent(CheckoutTypeActivityUpdated.this, WishlistActivityUpdated.class);
            // Without a session the wishlist item opens the login screen instead of the wishlist.
            Intent intent = AppController.session.isLoggedIn() ? wishlistIntent : loginIntent;
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == android.R.id.home) {
            // The up arrow closes this screen with a slide-down transition rather than the fade
            // used when opening other screens.
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        } else if (id == R.id.action_scan_qr_code) {
            startActivity(new Intent(CheckoutTypeActivityUpdated.this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates the shared home menu, then sets item visibility and badge counts from session
     * state.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);

        MenuItem cartMenuItem = menu.findItem(R.id.action_cart);
        MenuItem wishlistMenuItem = menu.findItem(R.id.action_wishlist);
        MenuItem qrCodeItem = menu.findItem(R.id.action_scan_qr_code);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        // Ecommerce is on only when the stored store info's flag equals "1", compared ignoring
        // case.
        boolean isEcommerceEnabled = AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equalsIgnoreCase("1");

        cartMenuItem.setVisible(isEcommerceEnabled);
        searchItem.setVisible(true);
        cartMenuItem.setVisible(false);

        if (AppController.session.isQRCodeEnabled()) {
            qrCodeItem.setVisible(true);
        } else {
            qrCodeItem.setVisible(false);
        }

        // The cast requires the cart and wishlist icons to be layer drawables, since the badge
        // count is drawn into them.
        LayerDrawable cartBadgeIcon = (LayerDrawable) cartMenuItem.getIcon();
        AppConfig.setBadgeCount(this, cartBadgeIcon, AppController.session.getCartCount());

        LayerDrawable wishlistBadgeIcon = (LayerDrawable) wishlistMenuItem.getIcon();
        AppConfig.setWishlistBadgeCount(this, wishlistBadgeIcon, AppController.session.getWishlistCount());

        return true;
    }

    /**
     * Posts the default request body to the delivery-type endpoint behind a progress dialog and
     * parses the reply in the callback.
     */
    private void getPageData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = AppConfig.getDefaultJSONObject(mContext);

            NetworkClass.createRequest(new ProgressDialog(CheckoutTypeActivityUpdated.this), CheckoutTypeActivityUpdated.this,
                    AppConfig.DELIVERY_TYPE, jsonObject, new NetworkClass.VolleyCallback() {
                        @Override
                        public void onSuccess(String result, String msg) {
                            try {
                                // A blank body or a bare "{}" counts as no data, and the server
                                // message is shown as an error instead.
                                if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONObject order = jsonObject.getJSONObject("order");

                                    String currencyCode = order.getString("currency_code");

                                    orderSummaryBundle = new Bundle();
                                    // Amounts are stored as display strings with the currency code
                                    // in front: a currency_code of "USD" and a
                                    // total_payable_amount of "12.50" give "USD 12.50".
                                    orderSummaryBundle.putString("total_payable_amount", currencyCode + " " + order.getString("total_payable_amount"));
                                    orderSummaryBundle.putString("total_order_amount", currencyCode + " " + order.getString("total_order_amount"));
                                    orderSummaryBundle.putString("currency_code", currencyCode);
                                    orderSummaryBundle.putString("shipping_option_name", order.getString("shipping_option_name"));
                                    // Discount, shipping and tax arrive as strings and are parsed
                                    // to floats; a non-numeric value throws here and ends up in
                                    // the RuntimeException below.
                                    orderSummaryBundle.putFloat("total_discount", Float.parseFloat(order.getString("total_discount")));
                                    orderSummaryBundle.putFloat("total_shipping", Float.parseFloat(order.getString("total_shipping")));
                                    orderSummaryBundle.putFloat("total_tax", Float.parseFloat(order.getString("total_tax")));

                                    allowCheckout = jsonObject.getString("allow_checkout");

                                    JSONArray deliveryModes = jsonObject.getJSONArray("store_delivery_modes");

                                    // Entries with a delivery_mode_id other than "2" or "3" are
                                    // ignored; if two entries share a mode id, the later one sets
                                    // the id and texts.
                                    if (deliveryModes.length() > 0) {
                                        for (int i = 0; i < deliveryModes.length(); i++) {
                                            JSONObject deliveryMode = deliveryModes.getJSONObject(i);
                                            // "2" fills the home-delivery card and deliveryId, "3"
                                            // fills the store-pickup card and pickUpId.
                                            switch (deliveryMode.getString("delivery_mode_id")) {
                                                case "2":
                                                    deliveryId = deliveryMode.getString("id");
                                                    activityCheckoutTypeBinding.txtDelivery.setText(deliveryMode.getString("delivery_mode_name"));
                                                    activityCheckoutTypeBinding.txtDeliveryDesc.setText(deliveryMode.getString("delivery_mode_description"));
                                                    break;
                                                case "3":
                                                    pickUpId = deliveryMode.getString("id");
                                                    activityCheckoutTypeBinding.txtStorePickup.setText(deliveryMode.getString("delivery_mode_name"));
                                                    activityCheckoutTypeBinding.txtPickupDesc.setText(deliveryMode.getString("delivery_mode_description"));
                                                    break;
                                            }
                                        }
                                    }
                                } else {
                                    AppController.toastManager.showErrorMessage(msg);
                                }
                            } catch (Exception e) {
                                // Any JSON or parse failure inside the callback is rethrown
                                // unchecked rather than shown to the user.
                                throw new RuntimeException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Navigates only once the server has supplied a pickup mode id; otherwise the tap has no
     * effect.
     */
    private void openPickUpActivity() {
        if (!pickUpId.equals("0")) {
            Gson gson = new Gson();
            // The list is serialised again so the next screen can decode the same "product_list"
            // extra the way onCreate does here.
            String json = gson.toJson(productList);
            Intent intent = new Intent(mContext, CheckoutPickupActivityUpdated.class).putExtra("product_list", json);
            // Carries the server's id for the pickup entry, not the fixed mode code "3".
            intent.putExtra("deliveryModeId", pickUpId);
            startActivity(intent);
        }
    }

    /**
     * Mirrors openPickUpActivity for home delivery, guarded by deliveryId and passing it as
     * deliveryModeId.
     */
    private void openAddressActivity() {
        if (!deliveryId.equals("0")) {
            Gson gson = new Gson();
            String json = gson.toJson(productList);
            Intent intent = new Intent(mContext, CheckoutAddressActivityUpdated.class).putExtra("product_list", json);
            // Carries the server's id for the delivery entry, not the fixed mode code "2".
            intent.putExtra("deliveryModeId", deliveryId);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver that the last onResume registered.
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * The null and isShowing checks let this run on every reconnect without touching a dialog that
     * is already hidden.
     */
    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    /**
     * Re-registers for connectivity broadcasts and sets what happens when the connection state
     * changes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The receiver of an earlier resume is dropped and a new one registered for connectivity broadcasts.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        // Listens for the platform's connectivity-change broadcast.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);

        // Set the network change listener
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                // After reconnecting, the update popup and the cart and wishlist counts are
                // refreshed as well as the dialog dismissed.
                Utility.showUpdatePopUp(CheckoutTypeActivityUpdated.this);
                Utility.getCartWishlistCount(CheckoutTypeActivityUpdated.this);
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });

    }

}
