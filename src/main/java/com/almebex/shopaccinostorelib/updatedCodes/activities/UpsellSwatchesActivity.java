/*
 * Parses the product list, passed in as a JSON string, back into NewProduct objects with Gson. It
 * hands them to the shared product adapter on a two-column grid, or shows the empty layout when
 * nothing usable arrives. The toolbar menu follows the home menu: the cart and wishlist badges
 * read their counts from the session, and the search, cart, wishlist and QR items open their
 * screens. onResume rebuilds the menu so the badges follow changes made on screens opened from
 * here, and it pairs a connectivity receiver with its removal in onPause.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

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
import com.almebex.shopaccinostorelib.databinding.ActivityUpsellSwatchesBinding;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The products of one swatch attribute of a product page (the "swatches_list" extra, the
 * attribute's products as Gson JSON), under the attribute's name ("toolbar_title"), in the
 * two-column product grid, each opening its product page or going to the cart from its card.
 */
public class UpsellSwatchesActivity extends AppCompatActivity {
    private ActivityUpsellSwatchesBinding activityUpsellSwatchesBinding;
    private DialogPlus noNetworkDialog;
    /**
     * Non-null only while the screen is resumed, so onPause unregisters exactly the receiver that
     * onResume registered.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private ProductAdapterUpdated productAdapterUpdated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityUpsellSwatchesBinding = ActivityUpsellSwatchesBinding.inflate(getLayoutInflater());
        setContentView(activityUpsellSwatchesBinding.getRoot());
        noNetworkDialog = Utility.noInternetDialog(this);

        EdgeScreenUtil.adjustForEdgeScreens(this, activityUpsellSwatchesBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityUpsellSwatchesBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        activityUpsellSwatchesBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityUpsellSwatchesBinding.toolbar);
        String title = getIntent().getStringExtra("toolbar_title");
        // A missing title extra gives an empty title instead of null.
        Objects.requireNonNull(getSupportActionBar()).setTitle(title == null ? "" : title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        // The same grid manager and a span count of 2 go to both the RecyclerView and the adapter,
        // so both work with two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        activityUpsellSwatchesBinding.rvUpsellSwatches.setHasFixedSize(false);
        activityUpsellSwatchesBinding.rvUpsellSwatches.setLayoutManager(gridLayoutManager);
        activityUpsellSwatchesBinding.rvUpsellSwatches.setItemAnimator(new DefaultItemAnimator());
        productAdapterUpdated = new ProductAdapterUpdated();
        productAdapterUpdated.setLayoutManager(gridLayoutManager);
        productAdapterUpdated.setSpanCount(2);
        activityUpsellSwatchesBinding.rvUpsellSwatches.setAdapter(productAdapterUpdated);

        ArrayList<NewProduct> swatchesList = null;
        // Without the extra, swatchesList stays null and falls into the empty case below, as an
        // empty JSON array does too.
        String swatchesJson = getIntent().getStringExtra("swatches_list");
        if (swatchesJson != null) {
            // A TypeToken carries the generic type ArrayList<NewProduct>, which a plain class
            // literal cannot express because of type erasure.
            swatchesList = new Gson().fromJson(swatchesJson, new TypeToken<ArrayList<NewProduct>>() {
            }.getType());
        }
        if (swatchesList == null || swatchesList.isEmpty()) {
            activityUpsellSwatchesBinding.emptyLayout.setVisibility(View.VISIBLE);
            activityUpsellSwatchesBinding.rvUpsellSwatches.setVisibility(View.GONE);
        } else {
            activityUpsellSwatchesBinding.emptyLayout.setVisibility(View.GONE);
            activityUpsellSwatchesBinding.rvUpsellSwatches.setVisibility(View.VISIBLE);
            productAdapterUpdated.setData(swatchesList, false, false, this, 2);
            // The whole grid takes its image ratio from the first product; the list is known to be
            // non-empty on this branch.
            productAdapterUpdated.setImageRatio(swatchesList.get(0).getProductImageRatio());
            productAdapterUpdated.notifyDataSetChanged();
        }

        activityUpsellSwatchesBinding.btnContinueShopping.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Closes this screen and returns to whatever opened it.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes onCreateOptionsMenu run again, so the badges show counts changed on the cart or
        // wishlist screens opened from here.
        invalidateOptionsMenu();
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
                    noNetworkDialog.dismiss();
                }
                // When the connection returns, the dialog is dismissed and the cart and wishlist
                // counts are requested again through Utility.
                Utility.getCartWishlistCount(UpsellSwatchesActivity.this);
            } else if (noNetworkDialog != null) {
                noNetworkDialog.show();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem itemCart = menu.findItem(R.id.action_cart);
        MenuItem itemWishlist = menu.findItem(R.id.action_wishlist);
        StoreInfo storeInfo = AppController.session.getObject("store_info", StoreInfo.class);
        // The cart item shows only when store info is saved in the session and its e-commerce flag
        // is "1"; without store info it stays hidden.
        itemCart.setVisible(storeInfo != null && storeInfo.getIsEcommerce().equalsIgnoreCase("1"));
        menu.findItem(R.id.action_search).setVisible(true);
        // Search is always shown; QR scanning follows the session's setting.
        menu.findItem(R.id.action_scan_qr_code).setVisible(AppController.session.isQRCodeEnabled());
        // The badge helpers take the icons as LayerDrawables, so the cart and wishlist icons in
        // this menu must be layer drawables or the cast throws.
        AppConfig.setBadgeCount(this, (LayerDrawable) itemCart.getIcon(), AppController.session.getCartCount());
        AppConfig.setWishlistBadgeCount(this, (LayerDrawable) itemWishlist.getIcon(), AppController.session.getWishlistCount());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_cart) {
            Intent cartIntent = new Intent(this, CartActivityUpdated.class);
            // Opens the cart with its bottom-sheet flag set to false.
            cartIntent.putExtra("isBottomSheetOpened", false);
            startActivity(cartIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_wishlist) {
            // The wishlist needs a logged-in user; otherwise the login screen opens instead.
            startActivity(new Intent(this, AppController.session.isLoggedIn() ? WishlistActivityUpdated.class : NewLoginActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_scan_qr_code) {
            startActivity(new Intent(this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
