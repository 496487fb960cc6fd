/*
 * Shows the logged-in customer's wishlist as a two-column product grid, with an empty-state layout
 * and a button back to the main screen. Data loads only when the connectivity listener reports a
 * connection. getCartList stores the cart in the session first and only then calls getWishlist.
 * getWishlist refills the shared wishlist list from the response and either feeds the adapter or
 * shows the empty layout, saving the item count in the session. The receiver is registered in
 * onResume and unregistered in onDestroy.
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
import com.almebex.shopaccinostorelib.databinding.ActivityWishlistBinding;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.almebex.shopaccinostorelib.activity.MainActivity;

public class WishlistActivityUpdated extends AppCompatActivity {

    private ActivityWishlistBinding activityWishlistBinding;
    private Context mContext;
    private ProductAdapterUpdated productAdapterUpdated;
    private String customerId = "0";
    /**
     * Cleared at the start of each usable wishlist response and refilled, so repeated connectivity
     * events do not stack duplicate items; it is handed to the adapter through setData.
     */
    private ArrayList<NewProduct> wishlist = new ArrayList<>();
    /**
     * Aspect ratio handed to the adapter; replaced by the first loaded product's ratio once items
     * arrive.
     */
    private float imageRatio = 0.688f;
    private DialogPlus noNetworkDialog;
    /**
     * Stays registered across pauses; onResume unregisters the previous instance before creating a
     * new one.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityWishlistBinding = ActivityWishlistBinding.inflate(getLayoutInflater());
        setContentView(activityWishlistBinding.getRoot());
        mContext = this;

        new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        noNetworkDialog = Utility.noInternetDialog(this);
        activityWishlistBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityWishlistBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Wishlist");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        EdgeScreenUtil.adjustForEdgeScreens(this, activityWishlistBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityWishlistBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        // MainActivity receives navItemIndex 0. finishAffinity first finishes this activity and
        // those below it with the same affinity, so MainActivity starts without the old stack.
        activityWishlistBinding.btnContinueShopping.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = new Intent(WishlistActivityUpdated.this, MainActivity.class);
                intent.putExtra("navItemIndex", 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finishAffinity();
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        // The adapter must exist before any response arrives, because getWishlist calls setData
        // and setImageRatio on it.
        setAdapter();
        Utility.showStoreApps(activityWishlistBinding.rvApps);
    }

    /**
     * Posts the default body to GET_CART_DETAILS using the application context and no progress
     * dialog. Each order_products entry becomes an object with store_adress_id from the session,
     * product_id, product_variant_id, and quantity renamed added_quantity. The array's string is
     * saved as the session cart, or "" when empty; for example, two cart lines give a two-element
     * array string. getWishlist runs only after this save. It does not run when the response is
     * blank or "{}", or when order_products is missing, since that JSONException is printed and
     * the chain stops.
     */
    private void getCartList() {
        JSONObject params = AppConfig.getDefaultJSONObject(AppController.applicationContext);
        // An AtomicReference lets the lambda swap in a new array, since captured locals must be
        // effectively final.
        final AtomicReference<JSONArray> jsonArray = new AtomicReference<>(new JSONArray());
        try {
            NetworkClass.createRequestWithoutProgress(AppController.applicationContext, AppConfig.GET_CART_DETAILS, params, (response, requestSuccessStatus) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray cartList = jsonObject.getJSONArray("order_products");
                        if (cartList.length() > 0) {
                            jsonArray.set(new JSONArray());
                            for (int i = 0; i < cartList.length(); i++) {
                                JSONObject jsonObject1 = cartList.getJSONObject(i);
                                JSONObject jsonObject2 = new JSONObject();
                                jsonObject2.put("store_adress_id", AppController.session.getStoreAddressId());
                                jsonObject2.put("product_id", jsonObject1.getString("product_id"));
                                jsonObject2.put("product_variant_id", jsonObject1.getString("product_variant_id"));
                                jsonObject2.put("added_quantity", jsonObject1.getString("quantity"));

                                jsonArray.get().put(jsonObject2);
                            }
                        } else {
                            jsonArray.set(new JSONArray());
                        }
                        if (jsonArray.get().length() > 0) {
                            AppController.session.setCartJsonArray(jsonArray.get().toString());
                        } else {
                            AppController.session.setCartJsonArray("");
                        }
                        getWishlist();
                    } else {
                        jsonArray.set(new JSONArray());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the default body to GET_WISHLIST_ITEMS and reads products.items through Utility
     * helpers. A null products object or an empty items array shows the empty layout and stores a
     * count of "0". A blank or "{}" response changes nothing on screen.
     */
    private void getWishlist() {
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(mContext);
        try {
            NetworkClass.createRequestWithoutProgress(mContext, AppConfig.GET_WISHLIST_ITEMS, jsonObject, (response, requestSuccessStatus) -> {
                if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        // if the response is successfully received, then product list is extracted from it
                        wishlist.clear();

                        JSONObject jsonObject2 = Utility.getJSONObject(jsonObject1, "products");
                        if (jsonObject2 != null) {
                            JSONArray jsonArray = Utility.getJSONArray(jsonObject2, "items");
                            if (jsonArray.length() > 0) {
                                // The callback receives the converted products. A non-empty result
                                // stores its size as the count (3 items give "3"), shows the grid
                                // and hands the list to the adapter. An empty result falls back to
                                // the empty layout.
                                Utility.updatedProductListWithCart3(jsonArray, updatedProductArrayList -> {
                                    wishlist.addAll(updatedProductArrayList);
                                    if (wishlist.isEmpty()) {
                                        activityWishlistBinding.emptyLayout.setVisibility(View.VISIBLE);
                                        activityWishlistBinding.productRecyclerView.setVisibility(View.GONE);
                                        AppController.session.setWishlistCount("0");
                                    } else {
                                        AppController.session.setWishlistCount(String.valueOf(wishlist.size()));
                                        activityWishlistBinding.emptyLayout.setVisibility(View.GONE);
                                        activityWishlistBinding.productRecyclerView.setVisibility(View.VISIBLE);
                                        // Inside these lambdas this still refers to the activity,
                                        // since lambdas do not rebind it.
                                        productAdapterUpdated.setData(wishlist, false, false, this, 2);
                                        // The ratio comes from the first converted product and is
                                        // pushed to the adapter before notifyDataSetChanged
                                        // redraws the grid.
                                        imageRatio = updatedProductArrayList.get(0).getProductImageRatio();
                                        productAdapterUpdated.setImageRatio(imageRatio);
                                        productAdapterUpdated.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                activityWishlistBinding.emptyLayout.setVisibility(View.VISIBLE);
                                activityWishlistBinding.productRecyclerView.setVisibility(View.GONE);
                                AppController.session.setWishlistCount("0");
                            }
                        } else {
                            activityWishlistBinding.emptyLayout.setVisibility(View.VISIBLE);
                            activityWishlistBinding.productRecyclerView.setVisibility(View.GONE);
                            AppController.session.setWishlistCount("0");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter's span count is set to 2 to match the GridLayoutManager. setHasFixedSize(false)
     * lets the list's size follow its contents, which change between empty and full.
     */
    private void setAdapter() {
        activityWishlistBinding.productRecyclerView.setHasFixedSize(false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        activityWishlistBinding.productRecyclerView.setLayoutManager(gridLayoutManager);

        activityWishlistBinding.productRecyclerView.setItemAnimator(new DefaultItemAnimator());

        productAdapterUpdated = new ProductAdapterUpdated();
        productAdapterUpdated.setFromWishlist(true, activityWishlistBinding);
        productAdapterUpdated.setLayoutManager(gridLayoutManager);
        productAdapterUpdated.setSpanCount(2);
        activityWishlistBinding.productRecyclerView.setAdapter(productAdapterUpdated);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search)
        {
            Intent intent = new Intent(this, SearchActivityUpdated.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_cart) {
            Intent intent = new Intent(this, CartActivityUpdated.class);
            intent.putExtra("isBottomSheetOpened", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_wishlist) {
            Intent wishlistIntent = new Intent(this, NewLoginActivityUpdated.class);
            if (AppController.session.isLoggedIn()) {
                wishlistIntent = new Intent(this, WishlistActivityUpdated.class);
            }

            startActivity(wishlistIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if(id == android.R.id.home){
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        }

        else if (id == R.id.action_scan_qr_code) {
            Intent intent = new Intent(this, QRScannerActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Cart, search and QR visibility follow the same session rules as WebViewActivityUpdated. The
     * wishlist item is hidden on its own screen, yet its badge count is still set on the hidden
     * icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        MenuItem wishListItem = menu.findItem(R.id.action_wishlist);
        MenuItem scanQRItem = menu.findItem(R.id.action_scan_qr_code);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        StoreInfo storeInfo = AppController.session.getObject("store_info", StoreInfo.class);
        if(storeInfo.getIsEcommerce().equalsIgnoreCase("1")){
            cartItem.setVisible(true);
        }else{
            cartItem.setVisible(false);
        }
        searchItem.setVisible(true);

        if(AppController.session.isQRCodeEnabled()){
            scanQRItem.setVisible(true);
        }else{
            scanQRItem.setVisible(false);
        }

        wishListItem.setVisible(false);

        LayerDrawable cartIcon = (LayerDrawable) cartItem.getIcon();
        AppConfig.setBadgeCount(this, cartIcon, AppController.session.getCartCount());

        LayerDrawable wishlistIcon = (LayerDrawable) wishListItem.getIcon();
        AppConfig.setWishlistBadgeCount(this, wishlistIcon, AppController.session.getWishlistCount());

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered by the latest onResume.
        unregisterReceiver(networkChangeReceiver);
    }

    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null) {
            if(noNetworkDialog.isShowing()){
                noNetworkDialog.dismiss();
            }
        }
    }

    /**
     * Registration is not undone on pause, so the previous receiver is removed first to keep one
     * per activity. The static listener setter then routes connectivity changes to
     * networkChangeListener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
        NetworkChangeReceiverUpdated.setNetworkChangeListener(networkChangeListener);
    }

    /**
     * On connect it dismisses the no-internet dialog, shows the update pop-up and calls
     * getCartList, which reloads the cart and then the wishlist. On disconnect only the dialog is
     * shown, and the grid keeps its last contents.
     */
    private final NetworkChangeReceiverUpdated.NetworkChangeListener networkChangeListener = new NetworkChangeReceiverUpdated.NetworkChangeListener() {
        @Override
        public void onNetworkChanged(boolean isNetworkConnected) {
            if(isNetworkConnected){
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(WishlistActivityUpdated.this);
                getCartList();
            } else {
                if(noNetworkDialog != null){
                    noNetworkDialog.show();
                }
            }
        }
    };
}
