/*
 * Shows the page whose address comes in the "referralLink" extra, inside a WebView titled from the
 * "screenTitle" extra. The address is read in onCreate but loaded only when the network listener
 * set in onResume reports a connection; if the address is blank at that moment, the activity
 * finishes. Every connected event reconfigures and reloads the page. A progress dialog is shown
 * from page start until the page first becomes visible. The options menu repeats the store's home
 * menu and badges.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityReferralWebViewBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.Objects;

public class ReferralWebViewActivity extends AppCompatActivity {

    private ActivityReferralWebViewBinding activityReferralWebViewBinding;
    private Context mContext;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Replaced in onCreate by the launching intent's extra and read again each time the listener
     * reports a connection.
     */
    private String url = "";
    private DialogPlus noNetworkDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityReferralWebViewBinding = ActivityReferralWebViewBinding.inflate(getLayoutInflater());
        setContentView(activityReferralWebViewBinding.getRoot());
        EdgeScreenUtil.adjustForEdgeScreens(this, activityReferralWebViewBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        if(EdgeScreenUtil.isGestureNavigation(this)){
            // Same gesture-navigation rule as the referral screen: setPadding sets all four sides,
            // leaving only the 50-pixel bottom inset.
            activityReferralWebViewBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        mContext = ReferralWebViewActivity.this;
        new OnBackPressedHandler(this.getOnBackPressedDispatcher(),this,this);

        noNetworkDialog = Utility.noInternetDialog(this);

        activityReferralWebViewBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityReferralWebViewBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getIntent().getStringExtra("screenTitle"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only stored here. Loading waits until the network listener reports a connection.
        url = getIntent().getStringExtra("referralLink");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(com.almebex.shopaccinostorelib.R.menu.menu_home, menu);

        MenuItem cartItem = menu.findItem(com.almebex.shopaccinostorelib.R.id.action_cart);
        MenuItem wishListItem = menu.findItem(com.almebex.shopaccinostorelib.R.id.action_wishlist);
        MenuItem searchItem = menu.findItem(com.almebex.shopaccinostorelib.R.id.action_search);
        // The cart item is shown only for stores whose is-ecommerce value equals "1".
        boolean isEcommerce = AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equalsIgnoreCase("1");
        cartItem.setVisible(isEcommerce);
        // The cart and wishlist icons must be LayerDrawables for these casts to succeed.
        LayerDrawable icon = (LayerDrawable) cartItem.getIcon();
        // Update LayerDrawable's BadgeDrawable
        AppConfig.setBadgeCount(this, icon, AppController.session.getCartCount());

        MenuItem qrCodeItem = menu.findItem(com.almebex.shopaccinostorelib.R.id.action_scan_qr_code);
        // The QR scanner item follows the session flag.
        if (AppController.session.isQRCodeEnabled()){
            qrCodeItem.setVisible(true);
        } else {
            qrCodeItem.setVisible(false);
        }

        LayerDrawable wishListIcon = (LayerDrawable) wishListItem.getIcon();
        AppConfig.setWishlistBadgeCount(this, wishListIcon, AppController.session.getWishlistCount());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == com.almebex.shopaccinostorelib.R.id.action_search) {
            startActivity(new Intent(mContext, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (id == com.almebex.shopaccinostorelib.R.id.action_cart) {
            startActivity(new Intent(mContext, CartActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (id == com.almebex.shopaccinostorelib.R.id.action_wishlist) {
            // Opens the login screen by default and switches to the wishlist only when the session
            // is logged in.
            Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
            if (AppController.session.isLoggedIn())
                intent = new Intent(mContext, WishlistActivityUpdated.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (id == com.almebex.shopaccinostorelib.R.id.action_scan_qr_code) {
            Intent intent = new Intent(ReferralWebViewActivity.this, com.almebex.shopaccinostorelib.updatedCodes.activities.QRScannerActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        // Any item not matched here, including the Up arrow, goes to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver instance that onResume registered most recently.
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
        // Unregistering the earlier receiver first keeps repeated resumes from registering more
        // than one.
        if (networkChangeReceiver != null) unregisterReceiver(networkChangeReceiver);
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);

        // Set the network change listener
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(ReferralWebViewActivity.this);
                // A blank address such as "" or only spaces closes the screen, since nothing can
                // be loaded.
                if(url.isBlank()) {
                    finish();
                } else {
                    // Runs on every connected event, so a reconnect reloads the page from the
                    // start.
                    openURL();
                }
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    /**
     * Enables JavaScript and makes wide pages fit the screen through the wide viewport and
     * overview mode. Pinch zoom works without on-screen zoom buttons. Each call installs a new
     * client with its own progress dialog and loads url.
     */
    private void openURL(){
        activityReferralWebViewBinding.referralWebview.getSettings().setJavaScriptEnabled(true);
        activityReferralWebViewBinding.referralWebview.getSettings().setUseWideViewPort(true);
        activityReferralWebViewBinding.referralWebview.getSettings().setLoadWithOverviewMode(true);
        activityReferralWebViewBinding.referralWebview.getSettings().setSupportZoom(true);
        activityReferralWebViewBinding.referralWebview.getSettings().setBuiltInZoomControls(true);
        activityReferralWebViewBinding.referralWebview.getSettings().setDisplayZoomControls(false);

        activityReferralWebViewBinding.referralWebview.setWebViewClient(new WebViewClient(){

            // One dialog per client, shared by the page-start and page-commit callbacks, so the
            // dismiss below closes the same dialog that was shown.
            ProgressDialog progressDialog = new ProgressDialog(ReferralWebViewActivity.this);

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // Dismisses as soon as the new page's content is first drawn, which can be before
                // every resource has loaded.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        // Starts the load only after the client is set, so the first page start already reaches
        // the dialog callbacks.
        activityReferralWebViewBinding.referralWebview.loadUrl(url);
    }
}
