/*
 * Shows a list of the customer's orders fetched from the ORDER_LIST endpoint and lets an order be
 * cancelled. onCreate sets up the toolbar and a one-column RecyclerView adapter, then requests the
 * orders. The response callback parses each order into an Order, fills the shared orderList, hands
 * it to the adapter and switches between the list and an empty-state layout. The adapter's cancel
 * callback opens a confirmation sheet; confirming posts a cancel request and, on a non-blank
 * reply, reloads through the same getOrders path. The toolbar menu routes to search, cart,
 * wishlist or login, and QR scanning, while a network receiver registered in onResume shows or
 * dismisses a no-internet dialog.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityOrderListBinding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.Order;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.OrderAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.bottomsheets.DeleteAccountBottomSheet;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.almebex.shopaccinostorelib.activity.MainActivity;

public class OrderListActivityUpdated extends AppCompatActivity {

    private ActivityOrderListBinding activityOrderListBinding;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private DialogPlus noNetworkDialog;
    private Context mContext;
    /**
     * Single list reused across loads: getOrders clears and refills it and passes it to the
     * adapter, so it always holds only the most recent successful load.
     */
    private final ArrayList<Order> orderList = new ArrayList<>();
    private OrderAdapterUpdated orderAdapterUpdated;
    private OnBackPressedHandler onBackPressedHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityOrderListBinding = ActivityOrderListBinding.inflate(getLayoutInflater());
        setContentView(activityOrderListBinding.getRoot());
        mContext = this;
        // Created once and kept so the network listener set in onResume can show and dismiss the
        // same dialog.
        noNetworkDialog = Utility.noInternetDialog(this);
        activityOrderListBinding.toolbar.setContentInsetStartWithNavigation(0);

        EdgeScreenUtil.adjustForEdgeScreens(this, activityOrderListBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // setPadding takes pixels, so this adds 50 px at the bottom for gesture navigation and
            // resets the other three sides to 0.
            activityOrderListBinding.getRoot().setPadding(0, 0, 0, 50);
        }
        setSupportActionBar(activityOrderListBinding.toolbar);

        getSupportActionBar().setTitle("My Orders");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter must exist before callApi runs, because the response callback calls
        // orderAdapterUpdated.setOrdersList and would hit a null field otherwise.
        setAdapter();
        callApi();

        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        activityOrderListBinding.btnContinueShopping.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = new Intent(OrderListActivityUpdated.this, MainActivity.class);
                intent.putExtra("navItemIndex",0);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // finishAffinity closes this task's activities before MainActivity starts, with
                // navItemIndex 0 selecting its first navigation item.
                finishAffinity();
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        Utility.showStoreApps(activityOrderListBinding.rvApps);
    }

    private void callApi() {
        getOrders();
    }

    private void getOrders() {
        JSONObject params = new JSONObject();
        try {
            params = AppConfig.getDefaultJSONObject(this);
            ProgressDialog pdLoading = new ProgressDialog(this);
            NetworkClass.createRequest(pdLoading, this, AppConfig.ORDER_LIST, params, (output, error) -> {
                try {
                    // A blank body or a literal "{}" in any letter case counts as failure, and the
                    // error text from the request is shown as a toast instead.
                    if (!output.isBlank() && !output.equalsIgnoreCase("{}")) {
                        JSONObject object = new JSONObject(output);
                        JSONArray orderArray = Utility.getJSONArray(object, "orders");
                        // drop orders from an earlier load so a reload does not duplicate them
                        orderList.clear();
                        // An empty orders array hides the RecyclerView and shows the empty layout;
                        // the adapter is not updated in that branch.
                        if (orderArray.length() > 0) {
                            for (int i = 0; i < orderArray.length(); i++) {
                                JSONObject orderObj = orderArray.getJSONObject(i);
                                Order order = new Order();
                                order.setId(Utility.getIdStringValue(orderObj, "id"));
                                order.setOrderNo(Utility.getStringValue(orderObj, "order_no"));
                                order.setOrderDate(Utility.getStringValue(orderObj, "order_date"));
                                order.setStatus(Utility.getStringValue(orderObj, "delivery_status_name"));
                                // The key is passed with a trailing space, exactly as written, to
                                // Utility.getIntValue.
                                order.setIsReviewed(Utility.getIntValue(orderObj, "is_reviewed "));
                                order.setIsCancellationAllowed(Utility.getBooleanIntValue(orderObj, "is_cancellation_allowed"));
                                // Joins currency and total with one space, so currency_code "USD"
                                // and total_payable_amount "12.50" give "USD 12.50".
                                String orderAmt = Utility.getStringValue(orderObj, "currency_code") + " " + Utility.getStringValue(orderObj, "total_payable_amount");
                                order.setAmount(orderAmt);
                                JSONArray orderItems = Utility.getJSONArray(orderObj, "order_products");
                                ArrayList<String> orderItemList = new ArrayList<>();
                                // Only orders with at least one entry in order_products are added
                                // to orderList; an order with an empty product array is built but
                                // never shown.
                                if (orderItems.length() > 0) {
                                    orderItemList.clear();
                                    for (int j = 0; j < orderItems.length(); j++) {
                                        JSONObject orderItemObj = orderItems.getJSONObject(j);
                                        // Each line reads as quantity, " x ", product name, so
                                        // quantity "2" and product_name "Tea" give "2 x Tea".
                                        String itemDetail = Utility.getStringValue(orderItemObj, "quantity") + " x " + Utility.getStringValue(orderItemObj, "product_name");
                                        orderItemList.add(itemDetail);
                                    }

                                    order.setItemList(orderItemList);
                                    orderList.add(order);
                                }
                                order.setItemList(orderItemList);
                            }
                            orderAdapterUpdated.setOrdersList(orderList);
                            orderAdapterUpdated.notifyDataSetChanged();
                            activityOrderListBinding.itemRecyclerView.setVisibility(View.VISIBLE);
                            activityOrderListBinding.emptyLayout.setVisibility(View.GONE);
                        } else {
                            activityOrderListBinding.itemRecyclerView.setVisibility(View.GONE);
                            activityOrderListBinding.emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        AppController.toastManager.showErrorMessage(error);
                    }
                } catch (JSONException e) {
                    // A malformed JSON body is rethrown as an unchecked exception from inside the
                    // network callback rather than being reported to the user.
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            // Any exception while building the default parameters or starting the request is only
            // printed, so the screen keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    private void setAdapter() {
        activityOrderListBinding.itemRecyclerView.setHasFixedSize(false);
        // A span count of 1 makes the grid behave as a single vertical column, matched by the span
        // of 1 given to the spacing decoration with 10 dp gaps.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        activityOrderListBinding.itemRecyclerView.setLayoutManager(gridLayoutManager);
        activityOrderListBinding.itemRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, AppConfig.dpToPx(this, 10), true));
        activityOrderListBinding.itemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter calls back with the tapped Order, which opens the cancel confirmation for
        // that order.
        orderAdapterUpdated = new OrderAdapterUpdated(order -> displayCancelOrderConfirmationDialog(order));
        activityOrderListBinding.itemRecyclerView.setAdapter(orderAdapterUpdated);
    }

    private void displayCancelOrderConfirmationDialog(Order order) {
        // cancelOrder runs whenever the sheet calls back; neither reasonId nor message is read
        // here.
        DeleteAccountBottomSheet cancelOrderSheet = new DeleteAccountBottomSheet(new ArrayList<>(),(reasonId, message) -> {
            cancelOrder(order);
        });
        cancelOrderSheet.setDeleteBottomSheetData(true, "Cancel Order", "Are you sure, you want to cancel this order?","Yes, Cancel Order","No, Don't Cancel");
        // Not cancelable, so the sheet cannot be dismissed by back or an outside tap; the user
        // must pick one of its two buttons.
        cancelOrderSheet.setCancelable(false);
        cancelOrderSheet.show(getSupportFragmentManager(), "CancelOrderBottomSheet");
    }

    private void cancelOrder(Order order) {
        JSONObject params = new JSONObject();
        try {
            params = AppConfig.getDefaultJSONObject(this);
            // The order is identified by its order number, not by its id, together with the
            // default parameters from AppConfig.
            params.put("order_no", order.getOrderNo());
            params.put("delivery_status_id", "17");
            params.put("update_type", "cancel");
            ProgressDialog pdLoading = new ProgressDialog(this);
            NetworkClass.createRequest(pdLoading, this, AppConfig.CANCEL_ORDER, params, (output, error) -> {
              // Any non-blank reply counts as success and triggers a full reload through
              // getOrders; the reply's content is not inspected.
              if(!output.isBlank()){
                  getOrders();
              } else {
                  AppController.toastManager.showErrorMessage(error);
              }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    //Menu Starts
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_cart) {
            Intent intent = new Intent(this, CartActivityUpdated.class);
            intent.putExtra("isBottomSheetOpened",  false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_wishlist) {
            Intent intentLogin = new Intent(this, NewLoginActivityUpdated.class);
            // The wishlist opens only for a logged-in session; otherwise the same menu item leads
            // to the login screen.
            startActivity(AppController.session.isLoggedIn() ?
                            new Intent(this, WishlistActivityUpdated.class) : intentLogin);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == android.R.id.home) {
            // The toolbar up arrow goes through the same handler registered on the back
            // dispatcher, so both exits behave alike.
            onBackPressedHandler.handleOnBackPressed(this);
            return true;
        } else if (id == R.id.action_scan_qr_code) {
            startActivity(new Intent(this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //The Toolbar is part of the layout as it replaces the ActionBar,
        //Add the menu to the Toolbar by inflating it in the onCreateOptionsMenu
        //method that the Activity uses
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem itemCart = menu.findItem(R.id.action_cart);
        MenuItem itemWishlist = menu.findItem(R.id.action_wishlist);
        MenuItem itemQRCode = menu.findItem(R.id.action_scan_qr_code);
        MenuItem itemSearch = menu.findItem(R.id.action_search);

        // The cart item is shown only when the stored store info's isEcommerce equals "1",
        // ignoring case; search is always visible.
        boolean isEcommerce = AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equalsIgnoreCase("1");
        itemCart.setVisible(isEcommerce);
        itemSearch.setVisible(true);

        if (AppController.session.isQRCodeEnabled()) {
            itemQRCode.setVisible(true);
        } else {
            itemQRCode.setVisible(false);
        }

        // The cast requires the cart and wishlist menu icons to be LayerDrawables, since the badge
        // helpers draw the counts into them.
        LayerDrawable cartIcon = (LayerDrawable) itemCart.getIcon();
        AppConfig.setBadgeCount(this, cartIcon, AppController.session.getCartCount());

        LayerDrawable wishlistIcon = (LayerDrawable) itemWishlist.getIcon();
        AppConfig.setWishlistBadgeCount(this, wishlistIcon, AppController.session.getWishlistCount());

        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in the latest onResume so it does not outlive the
        // activity.
        unregisterReceiver(networkChangeReceiver);
    }

    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // release the receiver registered on an earlier resume before registering a new one
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter); // register network broadcast

        // The listener is set on each resume; regaining connection dismisses the no-internet
        // dialog and checks for an update popup, losing it shows the dialog.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(OrderListActivityUpdated.this);
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }
}
