/*
 * Shows the tracking timeline and summary of one order, identified by the "orderNo" intent extra.
 * onCreate binds the layout and configures the toolbar. It attaches an empty TrackOrderAdapter and
 * then posts the track-order request. The asynchronous success callback parses the "track_order"
 * array into TimeLineModel rows and pushes them to the adapter, then fills the summary text views
 * from the optional "order" object. The toolbar menu reads cart and wishlist counts, store type
 * and QR setting from the shared session. onResume re-registers a connectivity receiver whose
 * listener shows or dismisses the no-internet dialog and refreshes counts on reconnect.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityTrackOrderBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.TrackOrderAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.updatedCodes.models.OrderStatus;
import com.almebex.shopaccinostorelib.updatedCodes.models.TimeLineModel;
import com.almebex.shopaccinostorelib.updatedCodes.models.TimelineAttributes;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

import org.json.JSONObject;

public class TrackOrderActivity extends AppCompatActivity {
    private ActivityTrackOrderBinding activityTrackOrderBinding;
    private DialogPlus noNetworkDialog;
    private Context mContext;
    private TrackOrderAdapter trackOrderAdapter;
    /**
     * Rows are appended, never cleared, so the list holds every entry from the one request made in
     * onCreate.
     */
    private ArrayList<TimeLineModel> trackingList = new ArrayList<>();
    private TimelineAttributes mAttributes;
    /**
     * Empty defaults mean the request sends an empty "order_no" when the extra is absent.
     */
    private String orderNo = "", orderId = "";
    /**
     * Null until the first onResume, which replaces it with a freshly registered instance on every
     * resume.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private OnBackPressedHandler onBackPressedHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityTrackOrderBinding = ActivityTrackOrderBinding.inflate(getLayoutInflater());
        setContentView(activityTrackOrderBinding.getRoot());
        mContext = this;
        noNetworkDialog = Utility.noInternetDialog(this);
        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);
        activityTrackOrderBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityTrackOrderBinding.toolbar);
        // Handle Edge-to-Edge Display
        EdgeScreenUtil.adjustForEdgeScreens(this, activityTrackOrderBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        // Adjust bottom padding for gesture navigation
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // setPadding replaces all four sides, so any left, top or right padding set earlier on
            // the root is reset to zero; the 50 is raw pixels, not dp.
            activityTrackOrderBinding.getRoot().setPadding(0, 0, 0, 50);
        }
        // Non-null here because setSupportActionBar was called with the toolbar above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Track Order");
        if (getIntent().hasExtra("orderNo")) {
            orderNo = getIntent().getStringExtra("orderNo");
        }
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
        }
        mAttributes = new TimelineAttributes(
                Utility.dpToPx(20f, this),
                Utility.getColorCompat(R.color.darker_gray),
                true,
                Utility.dpToPx(0f, this),
                Utility.dpToPx(0f, this),
                Utility.dpToPx(0f, this),
                Utility.dpToPx(0f, this),
                Utility.dpToPx(2f, this),
                Utility.getColorCompat(R.color.darker_gray),
                Utility.getColorCompat(R.color.darker_gray),
                0,
                Utility.dpToPx(2f, this),
                Utility.dpToPx(4f, this),
                Utility.dpToPx(2f, this)
        );
        // The adapter must exist before apiCall, because the success callback writes straight into
        // trackOrderAdapter.
        setAdapter();
        apiCall();
        Utility.showStoreApps(activityTrackOrderBinding.rvApps);
    }

    private void setAdapter() {
        trackOrderAdapter = new TrackOrderAdapter();
        activityTrackOrderBinding.rvTrackOrder.setAdapter(trackOrderAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Each handled item returns true to consume the event; unknown ids fall through to the
        // superclass.
        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == R.id.action_cart) {
            Intent intent = new Intent(this, CartActivityUpdated.class);
            intent.putExtra("isBottomSheetOpened", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == R.id.action_wishlist) {
            Intent intent = new Intent(this, NewLoginActivityUpdated.class);
            // Logged-in users go to the wishlist; anyone else is sent to the login screen instead.
            intent = AppController.session.isLoggedIn() ? new Intent(this, WishlistActivityUpdated.class) : intent;
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        // The up arrow enabled in onCreate closes this screen with a slide-down animation rather
        // than the fade used for the other items.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        }

        if (id == R.id.action_scan_qr_code) {
            startActivity(new Intent(this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem itemCart = menu.findItem(R.id.action_cart);
        MenuItem itemWishlist = menu.findItem(R.id.action_wishlist);
        MenuItem itemQRCode = menu.findItem(R.id.action_scan_qr_code);
        MenuItem itemSearch = menu.findItem(R.id.action_search);
        StoreInfo store_info;
        // Store info is read from the session each time the menu is built; the cart item shows
        // only when isEcommerce equals "1", ignoring case.
        store_info = AppController.session.getObject("store_info", StoreInfo.class);
        itemCart.setVisible(store_info.getIsEcommerce().equalsIgnoreCase("1"));
        itemSearch.setVisible(true);
        if (AppController.session.isQRCodeEnabled()) {
            itemQRCode.setVisible(true);
        } else {
            itemQRCode.setVisible(false);
        }
        // The icons are cast to LayerDrawable so the badge helpers can draw counts on them; the
        // menu resource must define these icons as layer lists or the cast throws.
        AppConfig.setBadgeCount(this, (LayerDrawable) itemCart.getIcon(), AppController.session.getCartCount());
        AppConfig.setWishlistBadgeCount(this, (LayerDrawable) itemWishlist.getIcon(), AppController.session.getWishlistCount());
        return true;
    }


    private void apiCall() {
        // The request body starts from the app's default fields and adds the order number and the
        // customer email taken from the local user record.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = AppConfig.getDefaultJSONObject(this);
            jsonObject.put("order_no", orderNo);
            jsonObject.put("email", AppController.db.getUserDetails().get("customerEmail"));
            // The call is asynchronous; the ProgressDialog instance is handed to NetworkClass, and
            // only onSuccess is implemented here.
            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.TRACK_ORDER, jsonObject, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String result, String message) {
                    try {
                        // A blank body or a literal "{}" leaves the timeline and summary
                        // untouched.
                        if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                            JsonObject jsonObject = JsonParser.parseString(result).getAsJsonObject();
                            JsonArray trackOrderArray = jsonObject.getAsJsonArray("track_order");
                            for (int j = 0; j < trackOrderArray.size(); j++) {
                                TimeLineModel timeLineModel = new TimeLineModel();
                                JsonObject trackOrderObject = trackOrderArray.get(j).getAsJsonObject();
                                // A missing key makes get return null and getAsString throw, which
                                // the catch below rethrows unchecked.
                                timeLineModel.setMessage(trackOrderObject.get("status").getAsString());
                                timeLineModel.setDate(trackOrderObject.get("date").getAsString());
                                // is_completed 1 maps to COMPLETED whatever is_active is; 0 with
                                // is_active 1 gives ACTIVE; any other pair, e.g. 0 and 0, gives
                                // INACTIVE.
                                if (trackOrderObject.get("is_completed").getAsInt() == 1 && trackOrderObject.get("is_active").getAsInt() == 0) {
                                    timeLineModel.setStatus(OrderStatus.COMPLETED);
                                } else if (trackOrderObject.get("is_completed").getAsInt() == 1 && trackOrderObject.get("is_active").getAsInt() == 1) {
                                    timeLineModel.setStatus(OrderStatus.COMPLETED);
                                } else if (trackOrderObject.get("is_completed").getAsInt() == 0 && trackOrderObject.get("is_active").getAsInt() == 1) {
                                    timeLineModel.setStatus(OrderStatus.ACTIVE);
                                } else {
                                    timeLineModel.setStatus(OrderStatus.INACTIVE);
                                }
                                trackingList.add(timeLineModel);
                            }
                            // The whole list is handed over and notifyDataSetChanged redraws every
                            // row.
                            trackOrderAdapter.setTrackingList(trackingList);
                            trackOrderAdapter.notifyDataSetChanged();

                            // The order summary is optional; without it the header views keep
                            // their layout defaults.
                            if (jsonObject.has("order")) {
                                JsonObject orderObject = jsonObject.getAsJsonObject("order");
                                updateUI(orderObject);
                            }
                        }
                    } catch (Exception e) {
                        // Parse or type errors are not handled here; they surface as a
                        // RuntimeException wrapping the original cause.
                        throw new RuntimeException(e);
                    }
                }

            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Every field is read with getAsString, so each key must be present and non-null. The total
     * joins currency code and amount with a space, e.g. "USD" and "12.50" give "USD 12.50". Names
     * are joined the same way.
     */
    private void updateUI(JsonObject orderDetails) {
        activityTrackOrderBinding.tvOrderDate.setText(orderDetails.get("order_date").getAsString());
        activityTrackOrderBinding.tvOrderId.setText(orderDetails.get("order_no").getAsString());
        activityTrackOrderBinding.tvOrderTotal.setText(orderDetails.get("currency_code").getAsString() + " " + orderDetails.get("total_payable_amount").getAsString());
        activityTrackOrderBinding.tvOrderPaymentStatusDesc.setText(orderDetails.get("payment_status_name").getAsString());
        activityTrackOrderBinding.tvShippingAddressCustomerName.setText(orderDetails.get("shipping_first_name").getAsString() + " " + orderDetails.get("shipping_last_name").getAsString());
        activityTrackOrderBinding.tvShippingAddress.setText(orderDetails.get("shipping_address").getAsString());
        activityTrackOrderBinding.tvBillingAddressCustomerName.setText(orderDetails.get("payment_first_name").getAsString() + " " + orderDetails.get("payment_last_name").getAsString());
        activityTrackOrderBinding.tvBillingAddress.setText(orderDetails.get("payment_address").getAsString());
        activityTrackOrderBinding.tvOrderPaymentMethodDesc.setText(orderDetails.get("payment_mode").getAsString());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onResume.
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
        // The previous receiver is unregistered first, so each activity holds at most one
        // registration at a time.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
        // The listener is set through a class-level call, not on the instance just registered.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                // Dismiss the No Internet Dialog when the internet is restored
                dismissNoInternetDialog();
                // On reconnect, the update pop-up is shown and the cart and wishlist counts are
                // fetched again.
                Utility.showUpdatePopUp(this);
                Utility.getCartWishlistCount(this);
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }
}
