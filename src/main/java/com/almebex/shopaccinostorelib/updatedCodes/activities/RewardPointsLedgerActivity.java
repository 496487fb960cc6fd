/*
 * Shows the customer's reward point ledger as a vertical list, with the latest balance in a header
 * text, or an empty layout when nothing comes back. onCreate sets up the views, toolbar and
 * adapter without fetching anything. onResume registers a connectivity receiver whose listener
 * calls getRewardPointsList on each connected report, and shows the no-internet dialog otherwise.
 * getRewardPointsList rebuilds rewardPointArrayList from the response and picks the visible layout
 * from whether that list ended up empty.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityRewardPointsLedgerBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.RewardPoint;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.RewardPointsLedgerAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardPointsLedgerActivity extends AppCompatActivity {
    private RewardPointsLedgerAdapter mAdapter;
    private ActivityRewardPointsLedgerBinding activityRewardPointsLedgerBinding;
    private DialogPlus noNetworkDialog;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Cleared on a parsed reply but replaced by a fresh empty list on an empty array, a blank
     * reply or a parse failure; the adapter only receives it when non-empty.
     */
    private ArrayList<RewardPoint> rewardPointArrayList = new ArrayList<>();
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRewardPointsLedgerBinding = ActivityRewardPointsLedgerBinding.inflate(getLayoutInflater());
        setContentView(activityRewardPointsLedgerBinding.getRoot());

        EdgeScreenUtil.adjustForEdgeScreens(this, activityRewardPointsLedgerBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // setPadding sets all four sides, so under gesture navigation the root keeps only a
            // 50-pixel bottom padding.
            activityRewardPointsLedgerBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        mContext  = this;
        // The handler is not kept in a field; the toolbar home item below calls finish directly
        // instead.
        new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);
        noNetworkDialog = Utility.noInternetDialog(this);
        activityRewardPointsLedgerBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityRewardPointsLedgerBinding.toolbar);

        // requireNonNull throws NullPointerException straight away if no support action bar exists
        // after setSupportActionBar.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Reward Points Ledger");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setAdapter();
    }

    /**
     * setHasFixedSize(true) tells the RecyclerView that adapter changes do not alter its own size,
     * so it skips re-measuring when the ledger rows are set.
     */
    private void setAdapter() {
        mAdapter = new RewardPointsLedgerAdapter();
        activityRewardPointsLedgerBinding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        activityRewardPointsLedgerBinding.recyclerView.setLayoutManager(mLayoutManager);
        activityRewardPointsLedgerBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        activityRewardPointsLedgerBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);

        MenuItem menuItemCart = menu.findItem(R.id.action_cart);
        MenuItem menuItemWishlist = menu.findItem(R.id.action_wishlist);
        menu.findItem(R.id.action_search);

        StoreInfo storeInfo = AppController.session.getObject("store_info", StoreInfo.class);
        String isEcommerce = storeInfo.getIsEcommerce();

        if(isEcommerce.equalsIgnoreCase("1")) {
            menuItemCart.setVisible(true);
        }
        else {
            menuItemCart.setVisible(false);
        }
        LayerDrawable cartIcon = (LayerDrawable) menuItemCart.getIcon();
        AppConfig.setBadgeCount(this, cartIcon, AppController.session.getCartCount());

        MenuItem menuItemScanQRCode = menu.findItem(R.id.action_scan_qr_code);
        if(AppController.session.isQRCodeEnabled()){
            menuItemScanQRCode.setVisible(true);
        }else{
            menuItemScanQRCode.setVisible(false);
        }

        LayerDrawable wishlistIcon = (LayerDrawable) menuItemWishlist.getIcon();
        AppConfig.setWishlistBadgeCount(this, wishlistIcon, AppController.session.getWishlistCount());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            startActivity(new Intent(mContext, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == R.id.action_cart) {
            startActivity(new Intent(mContext, CartActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == R.id.action_wishlist) {
            Intent loginIntent = new Intent(mContext, NewLoginActivityUpdated.class);

            if (!AppController.session.isLoggedIn()) {
                startActivity(loginIntent);
            } else {
                startActivity(new Intent(mContext, WishlistActivityUpdated.class));

            }
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == R.id.action_scan_qr_code){
            startActivity(new Intent(this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
                getRewardPointsList();
            }
            else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    /**
     * Posts AppConfig's default request body to GET_REWARD_POINTS_LEDGER behind a progress dialog.
     * A blank or "{}" reply resets the list and shows the error message. Otherwise each element of
     * "reward_point_ledger" becomes a RewardPoint built from its start_date, particulars,
     * debit_points, credit_points and balance strings, kept in array order.
     */
    private void getRewardPointsList() {
        try {
            JSONObject object = AppConfig.getDefaultJSONObject(mContext);
            NetworkClass.createRequest(new ProgressDialog(mContext), mContext, AppConfig.GET_REWARD_POINTS_LEDGER, object,
                    (response, errorMessage) -> {
                        if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                            try {
                                JSONObject jObj = new JSONObject(response);

                                JSONArray jsonArray = Utility.getJSONArray(jObj, "reward_point_ledger");
                                // Cleared before the loop so a reload replaces the entries instead
                                // of appending to them.
                                rewardPointArrayList.clear();
                                if(jsonArray.length() > 0) {
                                    for(int i=0; i<jsonArray.length(); i++) {
                                        JSONObject pointJSONObject = jsonArray.getJSONObject(i);
                                        RewardPoint rewardPoint = new RewardPoint();
                                        rewardPoint.setDate(Utility.getStringValue(pointJSONObject, "start_date"));
                                        rewardPoint.setParticulars(Utility.getStringValue(pointJSONObject, "particulars"));
                                        rewardPoint.setDebit(Utility.getStringValue(pointJSONObject, "debit_points"));
                                        rewardPoint.setCredit(Utility.getStringValue(pointJSONObject, "credit_points"));
                                        rewardPoint.setBalance(Utility.getStringValue(pointJSONObject, "balance"));
                                        // The header total comes from the last element's balance;
                                        // with 3 entries only i == 2 sets it, so the server's
                                        // ordering decides which balance is shown. An empty array
                                        // leaves the header text unchanged.
                                        if(i==jsonArray.length()-1){
                                            activityRewardPointsLedgerBinding.txtTotalbalance.setText(Utility.getStringValue(pointJSONObject, "balance"));
                                        }
                                        rewardPointArrayList.add(rewardPoint);
                                    }
                                } else {
                                    rewardPointArrayList = new ArrayList<>();
                                }

                            } catch (Exception ex) {
                                // A parse failure leaves the list empty and rethrows the exception
                                // unchecked from the callback.
                                rewardPointArrayList = new ArrayList<>();
                                throw new RuntimeException(ex);
                            }
                        } else {
                            rewardPointArrayList = new ArrayList<>();
                            AppController.toastManager.showErrorMessage(errorMessage);
                        }

                        // Checked after every branch, so an empty list from any cause shows the
                        // empty layout, and the adapter is updated only when rows exist.
                        if(rewardPointArrayList.isEmpty()){
                            activityRewardPointsLedgerBinding.emptyLayout.setVisibility(View.VISIBLE);
                            activityRewardPointsLedgerBinding.contentLayout.setVisibility(View.GONE);
                        } else {
                            activityRewardPointsLedgerBinding.emptyLayout.setVisibility(View.GONE);
                            activityRewardPointsLedgerBinding.contentLayout.setVisibility(View.VISIBLE);
                            mAdapter.setRewardPointArrayList(rewardPointArrayList);
                        }
                    });
        } catch (Exception e){
            // Exceptions from building or sending the request are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

}
