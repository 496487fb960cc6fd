/*
 * Shows a page or policy in an embedded WebView. The title and address come from the launching
 * intent's "title" and "url" extras, and each stays empty if absent. Loading waits for the
 * connectivity listener set up in onResume: each connected report sets up the WebView again and
 * reloads the url, while a disconnected report shows the no-internet dialog. Link taps stay inside
 * the same WebView. A progress bar follows loading through both the page callbacks and the chrome
 * client's progress value. The action bar carries the home menu, whose shortcuts open search,
 * cart, wishlist or QR scanning screens.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityPagesPoliciesWebViewBinding;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

public class PagesPoliciesWebViewActivity extends AppCompatActivity {
    private ActivityPagesPoliciesWebViewBinding activityPagesPoliciesWebViewBinding;
    private Context mContext;
    private DialogPlus noNetworkDialog;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;

    private OnBackPressedHandler onBackPressedHandler;
    private String title = "";
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityPagesPoliciesWebViewBinding = ActivityPagesPoliciesWebViewBinding.inflate(getLayoutInflater());

        setContentView(activityPagesPoliciesWebViewBinding.getRoot());

        mContext = PagesPoliciesWebViewActivity.this;

        // Both extras are optional; without them the action bar title and the loaded address are
        // empty strings.
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }

        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }

        noNetworkDialog = Utility.noInternetDialog(this);

        EdgeScreenUtil.adjustForEdgeScreens(this, activityPagesPoliciesWebViewBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);

        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityPagesPoliciesWebViewBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        activityPagesPoliciesWebViewBinding.toolbar.setContentInsetStartWithNavigation(0);

        setSupportActionBar(activityPagesPoliciesWebViewBinding.toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);
    }

    /**
     * Returning true after loading the request itself keeps every link tap inside this WebView
     * instead of handing it to another app.
     */
    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar is shown when a page starts and hidden when it finishes, in addition to the
            // progress-based toggle in the chrome client.
            activityPagesPoliciesWebViewBinding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            activityPagesPoliciesWebViewBinding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every connected report, so the settings and both clients are applied again each
     * time.
     */
    private void setupWebView() {
        WebSettings webSettings = activityPagesPoliciesWebViewBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // Enable JavaScript
        webSettings.setDomStorageEnabled(true); // Enable DOM storage
        // Together with overview mode, the page is laid out at its own viewport width and then
        // zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true); // Enable zooming controls
        webSettings.setDisplayZoomControls(false); // Hide zoom controls

        // Set WebViewClient to handle page navigation
        activityPagesPoliciesWebViewBinding.webView.setWebViewClient(new CustomWebViewClient());

        // Set WebChromeClient to track loading progress
        activityPagesPoliciesWebViewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows the raw 0 to 100 progress value and hides once it reaches 100.
                activityPagesPoliciesWebViewBinding.progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    activityPagesPoliciesWebViewBinding.progressBar.setVisibility(View.GONE);
                } else {
                    activityPagesPoliciesWebViewBinding.progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loads the address taken from the intent.
     */
    private void loadUrl(String url) {
        activityPagesPoliciesWebViewBinding.webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each handled item returns true so the event is consumed; anything else goes to the
        // superclass, which handles nothing extra here.
        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_cart) {
            Intent cartIntent = new Intent(this, CartActivityUpdated.class);
            cartIntent.putExtra("isBottomSheetOpened", false);
            startActivity(cartIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_wishlist) {
            // The wishlist shortcut opens the login screen unless the session reports a logged-in
            // user.
            Intent intent = new Intent(PagesPoliciesWebViewActivity.this, NewLoginActivityUpdated.class);
            if (AppController.session.isLoggedIn())
                intent = new Intent(PagesPoliciesWebViewActivity.this, WishlistActivityUpdated.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        } else if (id == R.id.action_scan_qr_code) {
            startActivity(new Intent(PagesPoliciesWebViewActivity.this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);

        // These lookups assume menu_home defines all four item ids.
        MenuItem itemCart = menu.findItem(R.id.action_cart);
        MenuItem itemWishlist = menu.findItem(R.id.action_wishlist);
        MenuItem itemQRCode = menu.findItem(R.id.action_scan_qr_code);
        MenuItem itemSearch = menu.findItem(R.id.action_search);
        StoreInfo storeInfo = AppController.session.getObject("store_info", StoreInfo.class);
        // The cart item is visible only when the stored store_info's ecommerce flag equals "1",
        // ignoring case.
        itemCart.setVisible(storeInfo.getIsEcommerce().equalsIgnoreCase("1"));

        itemSearch.setVisible(true);

        // QR scanning appears only when the session has it enabled.
        if (AppController.session.isQRCodeEnabled()) {
            itemQRCode.setVisible(true);
        } else {
            itemQRCode.setVisible(false);
        }

        // The icons are cast to LayerDrawable to draw the cart and wishlist count badges, so
        // menu_home's cart and wishlist icons must be layer drawables or this cast throws.
        AppConfig.setBadgeCount(this, (LayerDrawable) itemCart.getIcon(), AppController.session.getCartCount());
        AppConfig.setWishlistBadgeCount(this, (LayerDrawable) itemWishlist.getIcon(), AppController.session.getWishlistCount());

        return true;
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

        // The previous receiver is dropped before a new one is registered on each resume, so at
        // most one stays registered for this screen.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
        // The static listener is replaced on each resume. A connected report dismisses the dialog,
        // sets up the WebView and reloads the url; a disconnected report only shows the dialog.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(PagesPoliciesWebViewActivity.this);

                // Setup the WebView
                setupWebView();

                // Load the URL
                loadUrl(url);
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }
}
