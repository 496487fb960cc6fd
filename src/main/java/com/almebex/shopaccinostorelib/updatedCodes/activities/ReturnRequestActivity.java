/*
 * Lists the customer's return requests from the server in a single-column RecyclerView, and
 * switches to an empty layout when none come back. onCreate builds the views, toolbar, adapter and
 * back handling but fetches nothing. Loading starts from onResume, which registers a connectivity
 * receiver whose listener calls callApi each time the network is reported connected, or shows the
 * no-internet dialog otherwise. callApi refills the shared returnRequestList and hands it to the
 * adapter, while the options menu shows its cart and QR items according to store and session
 * settings.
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
import com.almebex.shopaccinostorelib.databinding.ActivityReturnRequestBinding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ReturnRequestAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.updatedCodes.models.ReturnRequestModel;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.almebex.shopaccinostorelib.activity.MainActivity;

public class ReturnRequestActivity extends AppCompatActivity   {
    private OnBackPressedHandler onBackPressedHandler;
    private ReturnRequestAdapter returnRequestAdapter;
    private ActivityReturnRequestBinding activityReturnRequestBinding;
    private DialogPlus noNetworkDialog;
    /**
     * Stays null until the first onResume; each later onResume unregisters the previous instance
     * before registering a fresh one.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private Context mContext;
    /**
     * Reused across loads: callApi clears and refills this same list rather than replacing it.
     */
    private ArrayList<ReturnRequestModel> returnRequestList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityReturnRequestBinding = ActivityReturnRequestBinding.inflate(getLayoutInflater());
        setContentView(activityReturnRequestBinding.getRoot());
        mContext  = this;
        // Created once here; afterwards only the connectivity listener shows it or dismisses it.
        noNetworkDialog = Utility.noInternetDialog(this);
        activityReturnRequestBinding.toolbar.setContentInsetStartWithNavigation(0);
        EdgeScreenUtil.adjustForEdgeScreens(this,activityReturnRequestBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // setPadding sets all four sides, so under gesture navigation the root ends with zero
            // left, top and right padding and 50 pixels at the bottom.
            activityReturnRequestBinding.getRoot().setPadding(0, 0, 0, 50);
        }
        setSupportActionBar(activityReturnRequestBinding.toolbar);
        getSupportActionBar().setTitle("My Returns");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter starts empty, and rows only arrive when a connected callback triggers
        // callApi.
        setAdapter();
        // Kept in a field because the toolbar home item in onOptionsItemSelected routes through
        // it.
        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);
        activityReturnRequestBinding.btnContinueShopping.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent=new Intent(ReturnRequestActivity.this,MainActivity.class);
                intent.putExtra("navItemIndex", 0);
                // finishAffinity closes this task's stack first. CLEAR_TOP then stops an older
                // MainActivity instance from staying under the new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finishAffinity();
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        Utility.showStoreApps(activityReturnRequestBinding.rvApps);

    }


    /**
     * Posts AppConfig's default request body to the return-request endpoint behind a progress
     * dialog, then parses the reply in the callback. A blank or "{}" reply only shows the error
     * message and leaves the list and views as they were. Otherwise each element of
     * "return_requests" becomes one ReturnRequestModel, in array order.
     */
    private void callApi() {
        JSONObject object = new JSONObject();
        try {
            object = AppConfig.getDefaultJSONObject(this);
            NetworkClass.createRequest(new ProgressDialog(this), this, "customers/rest_get_return_request.json",object,
                    (response, errorMessage) -> {
                try{
                    if (response.isBlank() || response.equalsIgnoreCase("{}")) {
                        AppController.toastManager.showErrorMessage(errorMessage);
                    } else {
                        // Cleared before parsing so a reload after reconnecting replaces the rows;
                        // two loads of 3 requests leave 3 entries, not 6.
                        returnRequestList.clear();
                        JSONObject responseJson = new JSONObject(response);
                        JSONArray jsonArray = Utility.getJSONArray(responseJson, "return_requests");
                        if(jsonArray.length() > 0)
                        {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject returnRequestJson = jsonArray.getJSONObject(i);
                                ReturnRequestModel model = new ReturnRequestModel();
                                model.setId(Utility.getIdStringValue(returnRequestJson,"id"));
                                model.setReturnNo(Utility.getStringValue(returnRequestJson,"return_request_no"));
                                model.setOrderDeliveredDate(Utility.getStringValue(returnRequestJson,"order_delivered_date"));
                                model.setReturnRequestedOn(Utility.getStringValue(returnRequestJson,"return_request_generated_date"));
                                model.setReturnStatus(Utility.getStringValue(returnRequestJson,"return_status_name"));
                                model.setProductName(Utility.getStringValue(returnRequestJson,"product_name"));
                                returnRequestList.add(model);
                            }
                            // The same returnRequestList instance is passed on every load.
                            returnRequestAdapter.setData(returnRequestList);

                            activityReturnRequestBinding.itemRecyclerView.setVisibility(View.VISIBLE);
                            activityReturnRequestBinding.emptyLayout.setVisibility(View.GONE);
                        }
                        else
                        {
                            activityReturnRequestBinding.itemRecyclerView.setVisibility(View.GONE);
                            activityReturnRequestBinding.emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }catch (JSONException ex)
                {
                    throw new RuntimeException(ex);
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A GridLayoutManager with one span lays the rows out as a vertical list, with 10 dp converted
     * to pixels as the spacing. setHasFixedSize(false) lets the RecyclerView re-measure itself
     * when the adapter contents change.
     */
    private void setAdapter() {
        returnRequestAdapter = new ReturnRequestAdapter();

        activityReturnRequestBinding.itemRecyclerView.setHasFixedSize(false);
        GridLayoutManager itemRecyclerViewLayoutManager = new GridLayoutManager(this, 1);
        activityReturnRequestBinding.itemRecyclerView.setLayoutManager(itemRecyclerViewLayoutManager);
        activityReturnRequestBinding.itemRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, AppConfig.dpToPx(this, 10), true));
        activityReturnRequestBinding.itemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityReturnRequestBinding.itemRecyclerView.setAdapter(returnRequestAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == R.id.action_cart) {
            Intent cart=new Intent(this, CartActivityUpdated.class);
            cart.putExtra("isBottomSheetOpened", false);
            startActivity(cart);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == R.id.action_wishlist) {
            Intent loginIntent = new Intent(this, NewLoginActivityUpdated.class);

            if (!AppController.session.isLoggedIn()) {
                startActivity(loginIntent);
            } else {
                startActivity(new Intent(this, WishlistActivityUpdated.class));

            }
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == android.R.id.home) {
            onBackPressedHandler.handleOnBackPressed(this);
            return true;
        }

        if (id == R.id.action_scan_qr_code){
            startActivity(new Intent(this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);

        MenuItem menuItemCart = menu.findItem(R.id.action_cart);
        MenuItem menuItemWishlist = menu.findItem(R.id.action_wishlist);
        MenuItem menuItemScanQRCode = menu.findItem(R.id.action_scan_qr_code);
        MenuItem searchItem = menu.findItem(R.id.action_search);


        StoreInfo storeInfo = AppController.session.getObject("store_info", StoreInfo.class);
        String isEcommerce = storeInfo.getIsEcommerce();

        if (isEcommerce.equalsIgnoreCase("1")) {
            menuItemCart.setVisible(true);
        } else {
            menuItemCart.setVisible(false);
        }

        searchItem.setVisible(true);

        if (AppController.session.isQRCodeEnabled()) {
            menuItemScanQRCode.setVisible(true);
        } else {
            menuItemScanQRCode.setVisible(false);
        }
        LayerDrawable cartIcon = (LayerDrawable) menuItemCart.getIcon();
        AppConfig.setBadgeCount(this, cartIcon, AppController.session.getCartCount());
        LayerDrawable wishlistIcon = (LayerDrawable) menuItemWishlist.getIcon();
        AppConfig.setWishlistBadgeCount(this, wishlistIcon, AppController.session.getWishlistCount());

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Dismisses only when the dialog exists and is visible, so repeated connected callbacks cause
     * nothing extra.
     */
    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);

        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(this);
                callApi();
            }
            else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }
}
