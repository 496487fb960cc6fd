/*
 * Shows one web page in a screen with a toolbar. onCreate reads the title and url extras, fits the
 * layout to edge and gesture screens, sets up the toolbar with an up arrow, turns on JavaScript
 * and DOM storage, and loads the url. Downloads, and pages the web view hands to
 * onExternalPageRequest, go to an outside app through ACTION_VIEW. While the screen is resumed a
 * connectivity receiver is registered: its listener shows the no-network dialog when the
 * connection drops and hides it when the connection returns, and onPause unregisters it.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.ActivityWebViewPriorBinding;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.Objects;

/**
 * A store page shown before the shopper has an account (the register screen's terms and
 * conditions): the "url" extra, with the "title" extra in the toolbar. Links on the store's own
 * site open here; links to other sites open in the browser.
 */
public class WebViewActivityPrior extends AppCompatActivity implements AdvancedWebView.Listener {
    private ActivityWebViewPriorBinding activityWebViewPriorBinding;
    private DialogPlus noNetworkDialog;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Both stay empty when their extra is absent, so the toolbar then has no title and the web
     * view is asked to load an empty url.
     */
    private String title = "";
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityWebViewPriorBinding = ActivityWebViewPriorBinding.inflate(getLayoutInflater());
        setContentView(activityWebViewPriorBinding.getRoot());

        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }

        // Built once here and reused by every connectivity change while the screen lives.
        noNetworkDialog = Utility.noInternetDialog(this);

        EdgeScreenUtil.adjustForEdgeScreens(this, activityWebViewPriorBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // setPadding sets all four sides in pixels, so on gesture-navigation screens the left,
            // top and right padding become 0 and the bottom 50.
            activityWebViewPriorBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        activityWebViewPriorBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityWebViewPriorBinding.toolbar);
        // setSupportActionBar on the line before provides the action bar that requireNonNull
        // checks; without it this would throw.
        Objects.requireNonNull(getSupportActionBar()).setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        activityWebViewPriorBinding.webView.getSettings().setJavaScriptEnabled(true);
        activityWebViewPriorBinding.webView.getSettings().setDomStorageEnabled(true);
        activityWebViewPriorBinding.webView.setListener(this, this);
        activityWebViewPriorBinding.webView.addPermittedHostname(StoreConfig.getDomainUrl());
        // Loaded last, after the listener and the permitted host are set, so the first page and
        // its links are already handled that way.
        activityWebViewPriorBinding.webView.loadUrl(url);
    }

    /**
     * These page callbacks are part of the listener contract; this screen does nothing on start,
     * finish or error.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                    String contentDisposition, String userAgent) {
        openInBrowser(url);
    }

    @Override
    public void onExternalPageRequest(String url) {
        openInBrowser(url);
    }

    /**
     * When no app can view the link, the ActivityNotFoundException is caught and printed, and the
     * tap does nothing.
     */
    private void openInBrowser(String link) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver on each resume pairs with the unregister in onPause, so at most one is
        // registered at a time.
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
        // The listener is set through the class rather than through the receiver instance, and the
        // lambda captures this screen's dialog.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
                    noNetworkDialog.dismiss();
                }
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
            // Clearing the field makes a second onPause skip the unregister, which would throw
            // IllegalArgumentException for a receiver that is no longer registered.
            networkChangeReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        activityWebViewPriorBinding.webView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Called right after finish so the closing screen slides down instead of using the
            // default exit animation.
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
