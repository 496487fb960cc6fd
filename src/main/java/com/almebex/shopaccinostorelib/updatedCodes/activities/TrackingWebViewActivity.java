/*
 * Shows an external tracking page in a WebView under a toolbar titled from the "title" extra.
 * onCreate only reads the "title" and "trackingURL" extras and sets up the toolbar and window
 * padding. Nothing is loaded there. The page loads only when the connectivity listener set in
 * onResume reports a connection, so each connected event reloads it, using a fixed fallback
 * address when trackingURL is blank. A lost connection shows the no-internet dialog instead. The
 * toolbar menu mirrors the cart and wishlist badges, store type and QR setting from the shared
 * session.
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
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityTrackingWebViewBinding;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.Objects;

public class TrackingWebViewActivity extends AppCompatActivity {
    private ActivityTrackingWebViewBinding activityTrackingWebViewBinding;
    private DialogPlus noNetworkDialog;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private Context mContext;
    /**
     * Empty defaults leave the toolbar title blank and make the connected listener use its
     * fallback address.
     */
    private String title = "", trackingURL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityTrackingWebViewBinding = ActivityTrackingWebViewBinding.inflate(getLayoutInflater());
        setContentView(activityTrackingWebViewBinding.getRoot());
        mContext = this;
        // Handle Edge-to-Edge Display
        EdgeScreenUtil.adjustForEdgeScreens(this, activityTrackingWebViewBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        // Adjust bottom padding for gesture navigation
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // setPadding replaces all four sides of the root, keeping only a raw 50-pixel bottom
            // inset.
            activityTrackingWebViewBinding.getRoot().setPadding(0, 0, 0, 50);
        }
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        if (getIntent().hasExtra("trackingURL")) {
            trackingURL = getIntent().getStringExtra("trackingURL");
        }
        noNetworkDialog = Utility.noInternetDialog(this);
        activityTrackingWebViewBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityTrackingWebViewBinding.toolbar);
        // requireNonNull throws if no action bar is set; the setSupportActionBar call just above
        // provides it.
        Objects.requireNonNull(getSupportActionBar()).setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem itemCart = menu.findItem(R.id.action_cart);
        MenuItem itemWishlist = menu.findItem(R.id.action_wishlist);
        MenuItem itemSearch = menu.findItem(R.id.action_search);
        StoreInfo storeInfo = AppController.session.getObject("store_info", StoreInfo.class);
        // The cart item is visible only when the store's isEcommerce flag equals "1", ignoring
        // case.
        itemCart.setVisible(storeInfo.getIsEcommerce().equalsIgnoreCase("1"));
        AppConfig.setBadgeCount(this, (LayerDrawable) itemCart.getIcon(), AppController.session.getCartCount());
        MenuItem itemQRCode = menu.findItem(R.id.action_scan_qr_code);
        if (AppController.session.isQRCodeEnabled()) {
            itemQRCode.setVisible(true);
        } else {
            itemQRCode.setVisible(false);
        }
        AppConfig.setWishlistBadgeCount(this, (LayerDrawable) itemWishlist.getIcon(), AppController.session.getWishlistCount());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            startActivity(new Intent(mContext, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_cart) {
            // Unlike the order-tracking screen, no "isBottomSheetOpened" extra is passed to the
            // cart.
            startActivity(new Intent(mContext, CartActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_wishlist) {
            Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
            // Guests are routed to the login screen instead of the wishlist.
            intent = AppController.session.isLoggedIn() ? new Intent(mContext, WishlistActivityUpdated.class) : intent;
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_scan_qr_code) {
            startActivity(new Intent(this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == android.R.id.home) {
            // The up arrow closes the screen with the slide-down transition.
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        }
        return super.onOptionsItemSelected(item);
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
                // Dismiss the No Internet Dialog when the internet is restored
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(this);
                Utility.getCartWishlistCount(this);
                // isBlank is true for the empty default, so a missing extra falls back to the
                // fixed address.
                if (trackingURL.isBlank()) {
                    loadWebView("www.google.com");
                } else {
                    loadWebView(trackingURL);
                }
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    private void loadWebView(String url) {
        // JavaScript is enabled and the client is replaced on every load, since this runs on each
        // connected event.
        activityTrackingWebViewBinding.trackingWebView.getSettings().setJavaScriptEnabled(true);
        activityTrackingWebViewBinding.trackingWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Every link is loaded inside this same WebView, and returning true stops the
                // system from handing it to another app.
                webView.loadUrl(webResourceRequest.getUrl().toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String pageUrl) {
                // Only defers to the default behaviour; no extra work happens when a page
                // finishes.
                super.onPageFinished(webView, pageUrl);
            }
        });

        activityTrackingWebViewBinding.trackingWebView.loadUrl(url);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onResume.
        unregisterReceiver(networkChangeReceiver);
    }

    private void dismissNoInternetDialog() {
        // Dismisses only a dialog that exists and is currently showing.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }
}
