/*
 * Runs a screen for returning one ordered product: it loads that order line's details and the
 * allowed return reasons from the server, lets the user pick one reason, and posts the return.
 * onCreate reads the order and product ids from the intent, builds the reason list, then calls
 * getOrdersDetails. That response fills the product card, the shipping address, the shared
 * reasonList and the quantity field, and submitReturn later reads reasonId and quantity. onResume
 * re-registers a connectivity receiver whose listener shows or dismisses the no-internet dialog,
 * and onDestroy unregisters it.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityReturnItemStage1Binding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.model.Reason;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductReturnAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReturnItemStage1ActivityUpdated extends AppCompatActivity {
    private ActivityReturnItemStage1Binding activityReturnItemStage1Binding;
    private Context mContext;
    private ProductReturnAdapterUpdated productReturnAdapterUpdated;
    /**
     * orderId and orderProductId come from the intent, but quantity is set only by the
     * getOrdersDetails response and is then sent unchanged by submitReturn.
     */
    private String orderId, orderProductId, quantity;
    /**
     * The same list object is handed to the adapter in getOrdersDetails, so the tap handler's
     * setSelected calls show up after notifyDataSetChanged without passing the list again;
     * getOrdersDetails only appends to it.
     */
    private final ArrayList<Reason> reasonList = new ArrayList<>();
    /**
     * "0" means no reason chosen, and the submit button refuses to send while it holds. A server
     * reason whose id is "0" would also count as no choice.
     */
    private String reasonId = "0";
    private DialogPlus noNetworkDialog;
    /**
     * Stays null until the first onResume creates and registers a receiver.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityReturnItemStage1Binding = ActivityReturnItemStage1Binding.inflate(getLayoutInflater());
        setContentView(activityReturnItemStage1Binding.getRoot());
        EdgeScreenUtil.adjustForEdgeScreens(this, activityReturnItemStage1Binding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);

        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // If gesture navigation is enabled, add padding to avoid gesture overlap
            activityReturnItemStage1Binding.getRoot().setPadding(0, 0, 0, 50);
        }

        mContext = ReturnItemStage1ActivityUpdated.this;
        // The dialog is built once here and reused by the network listener in onResume.
        noNetworkDialog = Utility.noInternetDialog(this);
        // The order line to return, as the order's product list hands it on.
        orderId = getIntent().getStringExtra("orderId");
        orderProductId = getIntent().getStringExtra("orderProductId");

        setSupportActionBar(activityReturnItemStage1Binding.toolbar);
        // getSupportActionBar is non-null because the toolbar was set as the action bar on the
        // line above. The home button shows a close icon, and onOptionsItemSelected handles it by
        // finishing with a slide-down.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_black_24);
        getSupportActionBar().setTitle("Return Product");
        activityReturnItemStage1Binding.toolbar.setTitleTextColor(Color.BLACK);

        new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        // The adapter is created before the load request because the response callback calls
        // setData and notifyDataSetChanged on productReturnAdapterUpdated.
        setAdapter();
        getOrdersDetails();

        Utility.setSelection(activityReturnItemStage1Binding.inputComments);
        Utility.setSelection(activityReturnItemStage1Binding.txtAddress);
    }

    private void setAdapter() {
        productReturnAdapterUpdated = new ProductReturnAdapterUpdated();
        activityReturnItemStage1Binding.itemRecyclerView.setHasFixedSize(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ReturnItemStage1ActivityUpdated.this, 1);
        activityReturnItemStage1Binding.itemRecyclerView.setLayoutManager(gridLayoutManager);
        // One column with 8dp spacing, converted to pixels for this screen's density.
        activityReturnItemStage1Binding.itemRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, AppConfig.dpToPx(ReturnItemStage1ActivityUpdated.this, 8), true));
        activityReturnItemStage1Binding.itemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityReturnItemStage1Binding.itemRecyclerView.setAdapter(productReturnAdapterUpdated);
        activityReturnItemStage1Binding.itemRecyclerView.setNestedScrollingEnabled(false);
        activityReturnItemStage1Binding.itemRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(
                ReturnItemStage1ActivityUpdated.this, activityReturnItemStage1Binding.itemRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Single selection: only the tapped row is marked and its id is stored. Tapping
                // position 2 of 4 rows sets rows 0, 1 and 3 to false, row 2 to true, and reasonId
                // to row 2's id. A position past the list's end clears every row but leaves
                // reasonId as it was.
                for (int i = 0; i < reasonList.size(); i++) {
                    if (i == position) {
                        reasonId = reasonList.get(i).getId();
                        reasonList.get(i).setSelected(true);
                    } else {
                        reasonList.get(i).setSelected(false);
                    }
                }
                productReturnAdapterUpdated.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        activityReturnItemStage1Binding.btnSubmit.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Blocks the request until a reason row has been tapped.
                if (reasonId.equals("0")) {
                    AppController.toastManager.showErrorMessage("Please select a reason first");
                    return;
                }
                submitReturn();
            }
        });
    }

    private void submitReturn() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The empty object is replaced by AppConfig's default body, and the return fields are
            // added on top of it.
            jsonObject = AppConfig.getDefaultJSONObject(ReturnItemStage1ActivityUpdated.this);
            jsonObject.put("order_id", orderId);
            jsonObject.put("store_product_id", orderProductId);
            jsonObject.put("reason_id", reasonId);
            // This is the whole ordered quantity taken from the load response; no per-unit count
            // is chosen on this screen.
            jsonObject.put("quantity", quantity);
            // The comment is trimmed and may be empty; it is sent either way.
            jsonObject.put("comment", activityReturnItemStage1Binding.inputComments.getText().toString().trim());
            // The callback receives the raw response text as result and a display string as
            // message.
            NetworkClass.createRequest(new ProgressDialog(ReturnItemStage1ActivityUpdated.this), ReturnItemStage1ActivityUpdated.this, AppConfig.SUBMIT_RETURN, jsonObject, (result, message) -> {
                try {
                    // Any non-blank response counts as success. The screen then closes with the
                    // slide-down animation and shows message. On a blank response message is
                    // shown as an error and the screen stays open.
                    if (!result.isBlank()) {
                        AppController.toastManager.showSuccessMessage(message);
                        finish();
                        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                    } else
                        AppController.toastManager.showErrorMessage(message);
                } catch (Exception e) {
                    // Any failure while handling the response is rethrown unchecked.
                    throw new RuntimeException(e);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private void getOrdersDetails() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = AppConfig.getDefaultJSONObject(ReturnItemStage1ActivityUpdated.this);
            jsonObject.put("order_id", orderId);
            jsonObject.put("store_product_id", orderProductId);
            NetworkClass.createRequest(new ProgressDialog(ReturnItemStage1ActivityUpdated.this), ReturnItemStage1ActivityUpdated.this, AppConfig.GET_PRODUCT_RETURN_DATA, jsonObject, (result, message) -> {
                try {
                    // A blank response or a bare "{}" leaves the screen unfilled and shows
                    // nothing.
                    if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                        JSONObject responseJson = new JSONObject(result);
                        // Every getJSONObject, getJSONArray and getString below throws when its
                        // key is missing, and the catch rethrows that as a RuntimeException.
                        JSONObject orderProduct = responseJson.getJSONObject("order_product");
                        Utility.loadImage(activityReturnItemStage1Binding.imgProduct, orderProduct.getString("medium_image"));
                        activityReturnItemStage1Binding.txtProductName.setText(orderProduct.getString("product_name"));
                        activityReturnItemStage1Binding.txtSKU.setText(orderProduct.getString("sku"));
                        // Saved for submitReturn, which sends it as the return quantity.
                        quantity = orderProduct.getString("quantity");
                        // Shows quantity times unit price as text: quantity "2" and product_price
                        // "149" give "2 x 149".
                        activityReturnItemStage1Binding.txtQtyRate.setText(orderProduct.getString("quantity") + " x " + orderProduct.getString("product_price"));
                        activityReturnItemStage1Binding.txtVariantCount.setText(orderProduct.getString("variant_description"));
                        // The text is set first and the view is then hidden if the description is
                        // empty, so no blank line remains.
                        if (orderProduct.getString("variant_description").isEmpty()) {
                            activityReturnItemStage1Binding.txtVariantCount.setVisibility(View.GONE);
                        }

                        // return_reasons must be present. An empty array leaves reasonList empty,
                        // so no row can be picked and submit always stops at the reason check.
                        JSONArray reasonArray = responseJson.getJSONArray("return_reasons");
                        if (reasonArray.length() > 0) {
                            for (int i = 0; i < reasonArray.length(); i++) {
                                JSONObject returnObj = reasonArray.getJSONObject(i);
                                Reason reason = new Reason();
                                reason.setId(returnObj.getString("reason_id"));
                                reason.setName(returnObj.getString("return_reason"));
                                reason.setSelected(false);
                                reasonList.add(reason);
                            }
                        }
                        productReturnAdapterUpdated.setData(reasonList);
                        productReturnAdapterUpdated.notifyDataSetChanged();

                        // The address comes from order_info.StoreOrder and is joined as "address,
                        // city, state, country - postal code".
                        JSONObject orderInfo = responseJson.getJSONObject("order_info");
                        JSONObject order = orderInfo.getJSONObject("StoreOrder");
                        String address = order.getString("shipping_address");
                        String city = order.getString("shipping_city");
                        String state = order.getString("shipping_state");
                        String country = order.getString("shipping_country");
                        String postalCode = order.getString("shipping_postal_code");
                        activityReturnItemStage1Binding.txtAddress.setText(address + ", " + city + ", " + state + ", " + country + " - " + postalCode);
                    }

                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Check the item id and start the corresponding activity
        if (id == R.id.action_search) {
            startActivity(new Intent(ReturnItemStage1ActivityUpdated.this, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_cart) {
            Intent intent = new Intent(ReturnItemStage1ActivityUpdated.this, CartActivityUpdated.class);
            intent.putExtra("isBottomSheetOpened", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_wishlist) {
            // The wishlist item opens the login screen unless the session is logged in.
            Intent intent = new Intent(ReturnItemStage1ActivityUpdated.this, NewLoginActivityUpdated.class);
            if (AppController.session.isLoggedIn()) {
                intent = new Intent(this, WishlistActivityUpdated.class);
            }
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == android.R.id.home) {
            // Closing through the toolbar icon uses the same slide-down animation as a successful
            // submit.
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        } else if (id == R.id.action_scan_qr_code) {
            Intent intent = new Intent(ReturnItemStage1ActivityUpdated.this, QRScannerActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        // Items not matched above go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem cart = menu.findItem(R.id.action_cart);
        MenuItem wishlist = menu.findItem(R.id.action_wishlist);
        MenuItem scanQRCode = menu.findItem(R.id.action_scan_qr_code);
        MenuItem search = menu.findItem(R.id.action_search);
        // The cart shows only when the stored store info's ecommerce flag equals "1", ignoring
        // case.
        if (AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equalsIgnoreCase("1"))
            cart.setVisible(true);
        else
            cart.setVisible(false);
        // Search is shown on every call; scanning depends on the session's QR setting.
        search.setVisible(true);
        if (AppController.session.isQRCodeEnabled())
            scanQRCode.setVisible(true);
        else
            scanQRCode.setVisible(false);

        // The menu must give the cart and wishlist items LayerDrawable icons, or these casts throw
        // ClassCastException. The badge counts come from the session.
        AppConfig.setBadgeCount(this, (LayerDrawable) cart.getIcon(), AppController.session.getCartCount());
        AppConfig.setWishlistBadgeCount(this, (LayerDrawable) wishlist.getIcon(), AppController.session.getWishlistCount());
        // Returning true shows the inflated menu.
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onResume registered last.
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Dismisses only when the dialog exists and is showing, so it can be called on every
     * reconnect.
     */
    private void dismissNoInternetDialog() {
        // Check if the noInternetDialog is showing and dismiss it
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Register the NetworkChangeReceiver
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        // Listens for the system connectivity-change broadcast.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);

        // Set a callback to handle network change events
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                // Internet is available, handle it as needed
                dismissNoInternetDialog(); // Dismiss the dialog if it's showing
                // When back online it also calls Utility.showUpdatePopUp and
                // Utility.getCartWishlistCount for this screen.
                Utility.showUpdatePopUp(this);
                Utility.getCartWishlistCount(this);
            } else {
                // Internet is not available, handle it as needed
                if (noNetworkDialog != null) {
                    // When offline it shows the dialog built in onCreate; the null check guards a
                    // failed build.
                    noNetworkDialog.show();
                }
            }
        });
    }
}
