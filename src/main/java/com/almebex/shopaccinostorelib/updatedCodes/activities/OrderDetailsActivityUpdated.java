/*
 * Shows one order's details: order number, customer, billing and shipping addresses, shipping and
 * tracking info, totals and the list of ordered products. onCreate reads the order id and number
 * from the launching Intent and builds the toolbar, product list and buttons, but loads no data.
 * onResume registers a connectivity receiver whose listener, once a connection is reported, reads
 * the stored customer details and calls getOrdersDetails to fetch the order and fill the views and
 * the adapter. Confirming the cancel dialog posts a cancel request and, on a non-blank reply,
 * fetches the order again so the screen shows the new state.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityOrderDetailsBinding;
import com.almebex.shopaccinostorelib.databinding.UpdateDialogLayoutBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.OrderProducts;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.OrderProductsAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivityUpdated extends AppCompatActivity {
    /**
     * One list instance, filled in place by each order fetch and handed to the adapter, so the
     * adapter and the activity hold the same list object.
     */
    private final ArrayList<OrderProducts> productsList = new ArrayList<>();
    private Context mContext;
    private OrderProductsAdapterUpdated orderProductsAdapterUpdated;
    /**
     * orderId and orderNo come from the Intent in onCreate; customerId and customerEmail are
     * filled only when the connectivity listener reports a connection, before each fetch.
     */
    private String orderNo, customerId, customerEmail, orderId;
    private ActivityOrderDetailsBinding activityOrderDetailsBinding;
    private DialogPlus noNetworkDialog;
    /**
     * Stays empty unless the order reply carries a usable delivery_status_name; it is also passed
     * to the adapter with the products.
     */
    private String deliveryStatus = "";
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Only the value 1 shows the cancel button; an absent extra falls back to 0 and hides it.
     */
    private int isCancellationAllowed = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated and set as the content view first, because every later step
        // reads views through activityOrderDetailsBinding.
        super.onCreate(savedInstanceState);

        activityOrderDetailsBinding = ActivityOrderDetailsBinding.inflate(getLayoutInflater());
        setContentView(activityOrderDetailsBinding.getRoot());


        // orderNo and the cancellation flag are read only when an orderId extra exists; otherwise
        // all three keep their defaults, so orderId and orderNo stay null.
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            orderNo = getIntent().getStringExtra("orderNo");
            isCancellationAllowed = getIntent().getIntExtra("isCancellationAllowed", 0);


        }

        // The edge-screen adjustment runs on the root view before the gesture check; with gesture
        // navigation the root's padding is then replaced by a fixed 50 bottom padding and zero
        // elsewhere.
        EdgeScreenUtil.adjustForEdgeScreens(this, activityOrderDetailsBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityOrderDetailsBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        // mContext must be set before the click listeners and the fetch run, since they use it to
        // start activities and build requests.
        mContext = this;
        // The no-internet dialog is created once here and only shown or dismissed later by the
        // connectivity listener.
        noNetworkDialog = Utility.noInternetDialog(this);


        activityOrderDetailsBinding.toolbar.setContentInsetStartWithNavigation(0);
        // setSupportActionBar must come before getSupportActionBar, which is what makes the title
        // and up arrow below apply to this toolbar.
        setSupportActionBar(activityOrderDetailsBinding.toolbar);
        getSupportActionBar().setTitle("Order No. " + orderNo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter is attached empty here; rows appear only after getOrdersDetails hands it the
        // filled list.
        setAdapter();
        if (isCancellationAllowed == 1) {
            activityOrderDetailsBinding.btnCancelOrder.setVisibility(View.VISIBLE);
        } else {
            activityOrderDetailsBinding.btnCancelOrder.setVisibility(View.GONE);
        }
        // Opens the tracking screen with the same order number and id this screen was started
        // with, sliding in from the right.
        activityOrderDetailsBinding.txtTrackOrder.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Intent intent = new Intent(mContext, TrackOrderActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("orderId", orderId);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        // Only asks for confirmation; no request is sent until the dialog's Yes button is pressed.
        activityOrderDetailsBinding.btnCancelOrder.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                displayCancelOrderConfirmationDialog(orderNo);
            }
        });


        // Fills the rvApps list through the shared Utility helper, independent of the order data.
        Utility.showStoreApps(activityOrderDetailsBinding.rvApps);


    }

    /**
     * Builds a vertical list with dividers and default item animations, attached to a fresh
     * adapter that stays empty until the first fetch.
     */
    private void setAdapter() {
        orderProductsAdapterUpdated = new OrderProductsAdapterUpdated();

        activityOrderDetailsBinding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        activityOrderDetailsBinding.recyclerView.setLayoutManager(mLayoutManager);
        activityOrderDetailsBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        activityOrderDetailsBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        activityOrderDetailsBinding.recyclerView.setAdapter(orderProductsAdapterUpdated);
        // Nested scrolling is turned off so the product list does not scroll on its own inside the
        // page.
        activityOrderDetailsBinding.recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver last registered in onResume.
        unregisterReceiver(networkChangeReceiver);
    }

    private void dismissNoInternetDialog() {
        // Dismisses only when the dialog exists and is visible, so a repeated connected event does
        // nothing.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any receiver from an earlier resume is unregistered before a new one is registered,
        // keeping one registration for this activity at a time.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
        // The listener is set through a static method, so it is stored on the receiver class
        // rather than on the instance just registered.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {

            // A connected event re-reads the stored customer details, checks for an update popup,
            // refetches the order and counters, and invalidates the menu so onCreateOptionsMenu
            // redraws the badges with the refreshed counts.
            if (isConnected) {

                dismissNoInternetDialog();
                HashMap<String, String> customerDetail = AppController.db.getUserDetails();
                customerId = customerDetail.get("customerId");
                customerEmail = customerDetail.get("customerEmail");
                Utility.showUpdatePopUp(this);
                // customerId is assigned just above so that each product built in the reply
                // carries the current customer.
                getOrdersDetails();
                Utility.getCartWishlistCount(this);
                invalidateOptionsMenu();
            } else {
                // A disconnected event only shows the dialog; the views keep whatever the last
                // successful fetch put there.
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }

        });


    }

    /**
     * Sends the order id with the default request fields to the order-detail endpoint and, in the
     * callback, fills every order view and rebuilds the product list; it runs on every connected
     * event and after a cancel.
     */
    private void getOrdersDetails() {
        JSONObject params = new JSONObject();
        try {
            params = AppConfig.getDefaultJSONObject(mContext);
            // The default object replaces the empty one created above, so order_id is added to the
            // default fields.
            params.put("order_id", orderId);
            NetworkClass.createRequest(new ProgressDialog(mContext), mContext, AppConfig.ORDER_DETAIL_URL, params, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String result, String error) {
                    try {
                        // A blank reply or exactly "{}" counts as no data and only shows the error
                        // text; for example a "{}" reply leaves the previous views and list
                        // untouched.
                        if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                            // The list is cleared before parsing, so a refetch replaces the
                            // products instead of appending to them.
                            productsList.clear();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject orderJO = jsonObject.getJSONObject("order");
                            activityOrderDetailsBinding.txtOrderNo.setText(orderJO.getString("order_no"));
                            activityOrderDetailsBinding.txtOrderDate.setText(orderJO.getString("order_date"));
                            activityOrderDetailsBinding.txtPaymentMode.setText(Utility.getStringValue(orderJO, "payment_mode_name"));
                            activityOrderDetailsBinding.txtCustomerName.setText(orderJO.getString("payment_first_name") + " " + orderJO.getString("payment_last_name"));
                            activityOrderDetailsBinding.txtCustomerEmail.setText(orderJO.getString("payment_email"));
                            activityOrderDetailsBinding.txtCustomerPhone.setText(orderJO.getString("payment_phone"));

                            if (orderJO.has("delivery_status_name")) {
                                // Besides a missing key, the literal text "null" and blank values
                                // also give an empty status.
                                if (orderJO.getString("delivery_status_name") != null && !orderJO.getString("delivery_status_name").equals("null") && !orderJO.getString("delivery_status_name").isBlank()) {
                                    deliveryStatus = orderJO.getString("delivery_status_name");
                                } else {
                                    deliveryStatus = "";
                                }

                            } else {
                                deliveryStatus = "";
                            }
                            activityOrderDetailsBinding.txtShippingStatus.setText(deliveryStatus);

                            String strBillingAddress = Utility.getStringValue(orderJO, "payment_address");
                            String strBillingCity = Utility.getStringValue(orderJO, "payment_city");
                            String strBillingRegion = Utility.getStringValue(orderJO, "payment_state");
                            String strBillingCountry = Utility.getStringValue(orderJO, "payment_country");
                            String strBillingPostalCode = Utility.getStringValue(orderJO, "payment_postal_code");
                            // Joined without checking parts, e.g. address "12 Main St", city
                            // "Pune", state "MH", country "India", postal code "411001" gives "12
                            // Main St, Pune, MH, India - 411001".
                            activityOrderDetailsBinding.txtBillingAddress.setText(strBillingAddress + ", " + strBillingCity + ", " + strBillingRegion + ", " + strBillingCountry + " - " + strBillingPostalCode);

                            activityOrderDetailsBinding.txtCustomerName1.setText(orderJO.getString("shipping_first_name") + " " + orderJO.getString("shipping_last_name"));
                            activityOrderDetailsBinding.txtCustomerPhone1.setText(orderJO.getString("shipping_phone"));

                            String strShippingAddress = Utility.getStringValue(orderJO, "shipping_address");
                            String strShippingCity = Utility.getStringValue(orderJO, "shipping_city");
                            String strShippingRegion = Utility.getStringValue(orderJO, "shipping_state");
                            String strShippingCountry = Utility.getStringValue(orderJO, "shipping_country");
                            String strShippingPostalCode = Utility.getStringValue(orderJO, "shipping_postal_code");

                            String trackingNo = Utility.getStringValue(orderJO, "tracking_no");
                            // An empty tracking number hides the whole tracking-number row instead
                            // of showing a blank value.
                            if (!trackingNo.isEmpty()) {
                                activityOrderDetailsBinding.trackingNoView.setText(trackingNo);
                                activityOrderDetailsBinding.trackingNoLay.setVisibility(View.VISIBLE);
                            } else {
                                activityOrderDetailsBinding.trackingNoLay.setVisibility(View.GONE);
                            }

                            // The shipping date, carrier and tracking URL rows change visibility
                            // only when their key is present; if a key is missing, that row keeps
                            // its previous visibility.
                            if (orderJO.has("shipping_date")) {
                                String shippingDate = orderJO.getString("shipping_date");
                                if (!shippingDate.isEmpty()) {
                                    activityOrderDetailsBinding.shippingDateView.setText(shippingDate);
                                    activityOrderDetailsBinding.shippingDateLay.setVisibility(View.VISIBLE);
                                } else {
                                    activityOrderDetailsBinding.shippingDateLay.setVisibility(View.GONE);
                                }
                            }
                            if (orderJO.has("carrier_name")) {
                                String shippingAgencyName = orderJO.getString("carrier_name");
                                if (!shippingAgencyName.isEmpty()) {
                                    activityOrderDetailsBinding.shippingAgencyView.setText(shippingAgencyName);
                                    activityOrderDetailsBinding.shippingAgencyLay.setVisibility(View.VISIBLE);
                                } else {
                                    activityOrderDetailsBinding.shippingAgencyLay.setVisibility(View.GONE);
                                }
                            }
                            if (orderJO.has("tracking_url")) {
                                String trackingURL = orderJO.getString("tracking_url");
                                // isBlank treats whitespace-only as missing, unlike the isEmpty
                                // checks on the date and carrier just above.
                                if (!trackingURL.isBlank()) {
                                    displayTrackingURL(trackingURL);
                                    activityOrderDetailsBinding.trackingURLLay.setVisibility(View.VISIBLE);
                                    // The same URL is also opened in the in-app web view with the
                                    // title "Tracking Order" when the row is tapped, besides any
                                    // links rendered inside the text.
                                    activityOrderDetailsBinding.trackingURLView.setOnClickListener(new SafeClickListener() {
                                        @Override
                                        public void onSafeClick(View view) {
                                            mContext.startActivity(new Intent(mContext, TrackingWebViewActivity.class).putExtra("title", "Tracking Order").putExtra("trackingURL", trackingURL));
                                            ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                        }
                                    });
                                } else {
                                    activityOrderDetailsBinding.trackingURLLay.setVisibility(View.GONE);
                                }
                            }

                            activityOrderDetailsBinding.txtShippingAddress.setText(strShippingAddress + ", " + strShippingCity + ", " + strShippingRegion + ", " + strShippingCountry + " - " + strShippingPostalCode);

                            // Each amount is shown as the currency code, a space, then the
                            // server's text unchanged, e.g. "INR 450.00".
                            String currency = orderJO.getString("currency_code");
                            activityOrderDetailsBinding.txtSubTotal.setText(currency + " " + orderJO.getString("total_order_amount"));
                            // The optional rows use the parsed value only to decide visibility:
                            // "0.00" parses to 0 and hides the row, "25.5" shows it; text that is
                            // not a number throws NumberFormatException, which the catch below
                            // rethrows.
                            if (Float.parseFloat(orderJO.getString("total_discount")) > 0) {
                                activityOrderDetailsBinding.viewDiscount.setVisibility(View.VISIBLE);
                                activityOrderDetailsBinding.txtBundleDiscount.setText(currency + " " + orderJO.getString("total_discount"));
                            } else {
                                activityOrderDetailsBinding.viewDiscount.setVisibility(View.GONE);
                            }

                            if (Float.parseFloat(orderJO.getString("total_shipping")) > 0) {
                                activityOrderDetailsBinding.viewShipping.setVisibility(View.VISIBLE);
                                activityOrderDetailsBinding.txtShipping.setText(currency + " " + orderJO.getString("total_shipping"));
                            } else {
                                activityOrderDetailsBinding.viewShipping.setVisibility(View.GONE);
                            }

                            if (Float.parseFloat(orderJO.getString("total_tax")) > 0) {
                                activityOrderDetailsBinding.viewTax.setVisibility(View.VISIBLE);
                                activityOrderDetailsBinding.txtTax.setText(currency + " " + orderJO.getString("total_tax"));
                            } else {
                                activityOrderDetailsBinding.viewTax.setVisibility(View.GONE);
                            }
                            // The net amount is always shown, unlike discount, shipping and tax.
                            activityOrderDetailsBinding.txtNetAmount.setText(currency + " " + orderJO.getString("total_payable_amount"));


                            JSONArray orderProductsArray = jsonObject.getJSONArray("order_products");
                            for (int i = 0; i < orderProductsArray.length(); i++) {

                                JSONObject productObject = orderProductsArray.getJSONObject(i);
                                OrderProducts orderProductsModel = new OrderProducts();


                                // Every product field is read with getString or getBoolean, so a
                                // missing key throws JSONException and no products are handed to
                                // the adapter on that fetch.
                                orderProductsModel.setId(productObject.getString("product_id"));
                                orderProductsModel.setProductName(productObject.getString("product_name"));
                                orderProductsModel.setQty(productObject.getString("quantity"));
                                orderProductsModel.setRate(productObject.getString("product_price"));
                                orderProductsModel.setSku(productObject.getString("sku"));
                                orderProductsModel.setVariant(productObject.getString("variant_description"));
                                orderProductsModel.setImgUrl(productObject.getString("medium_image"));
                                orderProductsModel.setReturnAvailable(productObject.getBoolean("return_allowed"));
                                orderProductsModel.setStoreProductId(productObject.getString("id"));
                                orderProductsModel.setOrderId(productObject.getString("order_id"));
                                orderProductsModel.setCustomerId(customerId);
                                // customerId and the web domain come from the activity and the
                                // store config, not from the product JSON.
                                orderProductsModel.setWebUrl(StoreConfig.getDomainUrl());


                                productsList.add(orderProductsModel);

                            }
                            // The adapter gets the same list object and the delivery status, then
                            // a full refresh redraws all rows.
                            orderProductsAdapterUpdated.setProductsList(productsList, deliveryStatus);
                            orderProductsAdapterUpdated.notifyDataSetChanged();
                            // Payment status is set only after the products have been parsed.
                            activityOrderDetailsBinding.txtPaymentStatus.setText(orderJO.getString("payment_status_name"));


                        } else {
                            AppController.toastManager.showErrorMessage(error);
                        }
                    } catch (Exception e) {
                        // Any parsing error in the callback is rethrown unchecked instead of being
                        // shown to the user.
                        throw new RuntimeException(e);
                    }
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Search, cart and wishlist open their screens with a fade; only the home arrow closes
        // this screen.
        if (id == R.id.action_search) {
            Intent intent = new Intent(this, SearchActivityUpdated.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_cart) {
            Intent intent = new Intent(this, CartActivityUpdated.class);
            // The cart is asked not to open its bottom sheet.
            intent.putExtra("isBottomSheetOpened", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_wishlist) {
            // Starts as the login screen and is replaced by the wishlist screen only when the
            // session reports a logged-in user.
            Intent intent = new Intent(this, NewLoginActivityUpdated.class);
            if (AppController.session.isLoggedIn()) {
                intent = new Intent(this, WishlistActivityUpdated.class);
            }
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == android.R.id.home) {
            // finish is called before the slide-to-bottom animation is set.
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // The home menu is reused; items are looked up by id to set visibility and badges.
        MenuItem cart_menu = menu.findItem(R.id.action_cart);
        MenuItem wishlist_menu = menu.findItem(R.id.action_wishlist);
        MenuItem action_scan_qr_code = menu.findItem(R.id.action_scan_qr_code);
        MenuItem action_search = menu.findItem(R.id.action_search);

        // The cart item shows only when the stored store info has an isEcommerce value equal to
        // "1", ignoring case.
        if (AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equalsIgnoreCase("1")) {
            cart_menu.setVisible(true);
        } else {
            cart_menu.setVisible(false);
        }
        // Search is always visible; the QR item follows the session's QR setting.
        action_search.setVisible(true);
        if (AppController.session.isQRCodeEnabled()) {
            action_scan_qr_code.setVisible(true);
        } else {
            action_scan_qr_code.setVisible(false);
        }
        // Both icons are cast to LayerDrawable so the badge helpers can draw counts on them; any
        // other drawable type throws ClassCastException.
        LayerDrawable icon = (LayerDrawable) cart_menu.getIcon();
        AppConfig.setBadgeCount(this, icon, AppController.session.getCartCount());
        LayerDrawable iconWishlist = (LayerDrawable) wishlist_menu.getIcon();
        AppConfig.setWishlistBadgeCount(this, iconWishlist, AppController.session.getWishlistCount());
        return true;
    }

    /**
     * The URL text is parsed as HTML and given LinkMovementMethod so links inside it respond to
     * taps, drawn in the app's link color.
     */
    private void displayTrackingURL(String trackingURL) {
        activityOrderDetailsBinding.trackingURLView.setText(Html.fromHtml(trackingURL));
        activityOrderDetailsBinding.trackingURLView.setMovementMethod(LinkMovementMethod.getInstance());
        activityOrderDetailsBinding.trackingURLView.setLinkTextColor(mContext.getResources().getColor(R.color.linkColor));
    }

    /**
     * Builds a centered, cancelable DialogPlus from the shared update-dialog layout, relabelled
     * for cancelling with Yes and No buttons.
     */
    private void displayCancelOrderConfirmationDialog(String orderNo) {
        UpdateDialogLayoutBinding binding = UpdateDialogLayoutBinding.inflate(getLayoutInflater());
        DialogPlus cancelOrderDialog = DialogPlus.newDialog(this)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setBackgroundColorResId(0)
                .setContentHolder(new ViewHolder(binding.getRoot()))
                .setExpanded(false)
                .setPadding(0, 0, 0, 0)
                .create();


        binding.titleText.setText("Cancel Order");
        binding.subtitleText.setText("Are you sure you want to cancel this order?");
        binding.ivAppIcon.setImageDrawable(StoreConfig.getDialogDrawable());
        binding.updateButton.setText("Yes");
        binding.updateLaterButton.setText("No");

        // No closes the dialog and sends nothing.
        binding.updateLaterButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (cancelOrderDialog.isShowing()) {
                    cancelOrderDialog.dismiss();
                }

            }
        });

        // Yes closes the dialog first, then sends the cancel request for the order number passed
        // in.
        binding.updateButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (cancelOrderDialog.isShowing()) {
                    cancelOrderDialog.dismiss();
                }

                cancelOrder(orderNo);
            }
        });

        cancelOrderDialog.show();

    }

    /**
     * Posts the order number with delivery_status_id "17" and update_type "cancel" on top of the
     * default fields to the cancel endpoint.
     */
    private void cancelOrder(String orderNo) {
        JSONObject params = new JSONObject();
        try {
            params = AppConfig.getDefaultJSONObject(this);
            params.put("order_no", orderNo);
            params.put("delivery_status_id", "17");
            params.put("update_type", "cancel");
            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.CANCEL_ORDER, params, (result, error) -> {
                // Unlike the order-detail reply, any non-blank reply here, even "{}", counts as
                // success and triggers a full refetch, which also redraws the product rows with
                // the new delivery status.
                if (!result.isBlank()) {

                    getOrdersDetails();
                } else {
                    AppController.toastManager.showErrorMessage(error);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


    }

}
