/*
 * Shows a store HTML page in a web view, using either HTML passed in the "content" extra or a page
 * fetched from the server by the "pageSlug" extra. onCreate reads the extras and loads any passed
 * content at once. When a slug is present it then calls apiCall, whose response reloads the same
 * web view through loadWebView with the page's own title, banner and description. Every body is
 * wrapped in one fixed HTML shell with styles and an accordion script. A connectivity receiver,
 * registered in onResume and removed in onPause, shows or hides a no-internet dialog.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityWebViewBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivityUpdated extends AppCompatActivity {

    private ActivityWebViewBinding activityWebViewBinding;
    private Context mContext;
    /**
     * Empty defaults let the isBlank and isEmpty checks below run when an extra is absent; imgurl
     * is not passed to loadWebView but read there from this field.
     */
    private String title = "", content="", pageSlug="", imgurl ="";
    private DialogPlus noNetworkDialog;
    /**
     * Non-null only between onResume and onPause, since onPause nulls it after unregistering.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityWebViewBinding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(activityWebViewBinding.getRoot());
        mContext = this;

        new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        noNetworkDialog = Utility.noInternetDialog(this);
        activityWebViewBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityWebViewBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        EdgeScreenUtil.adjustForEdgeScreens(this, activityWebViewBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        // setPadding takes pixels and replaces all four sides, so on gesture-navigation devices
        // the root ends with padding 0, 0, 0 and 50 px.
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityWebViewBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        // imgurl must be read before the content block below, because loadWebView reads this field
        // to put a banner image in front of the passed content.
        if (getIntent().hasExtra("imgurl")) {
            imgurl = getIntent().getStringExtra("imgurl");
        }

        if (getIntent().hasExtra("content")) {
            content = getIntent().getStringExtra("content");
            // Passed content is shown right away; if a slug is also given, apiCall's response
            // later replaces both the page and the title.
            loadWebView(activityWebViewBinding.webView, content);
        }

        if (getIntent().hasExtra("pageSlug")) {
            pageSlug = getIntent().getStringExtra("pageSlug");
        }

        Objects.requireNonNull(getSupportActionBar()).setTitle(title);
        if (!pageSlug.isBlank()) {
            apiCall();
        }
    }

    /**
     * Posts the default request body plus the slug to the PAGE endpoint with a progress dialog. A
     * blank or "{}" response leaves the current page as it is. A missing key throws inside the
     * callback and is printed, so nothing after that point is applied. Example: banner_image
     * "a.jpg" with page_description "<p>Hi</p>" loads "<img src=\"a.jpg\"><br/><p>Hi</p>".
     */
    private void apiCall() {
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(mContext);
        try {
            jsonObject.put("slug", pageSlug);
            NetworkClass.createRequest(new ProgressDialog(mContext), mContext, AppConfig.PAGE, jsonObject, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String result, String status) {
                    try {
                        if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                            JSONObject jsonObject = new JSONObject(result);
                            getSupportActionBar().setTitle(jsonObject.getString("page_name"));

                            // The banner URL is HTML-encoded so characters such as quotes and
                            // ampersands become entities inside the src attribute. The tag is
                            // built before the emptiness check but is used only when the URL is
                            // non-empty.
                            final String mediaContent = "<img src=\"" + TextUtils.htmlEncode(jsonObject.getString("banner_image")) + "\"><br/>";
                            if(jsonObject.getString("banner_image").isEmpty()){
                                loadWebView(activityWebViewBinding.webView, jsonObject.getString("page_description"));
                            } else{
                                // loadWebView may also prepend the imgurl extra, so a fetched page
                                // opened with both shows two images, the imgurl one first.
                                loadWebView(activityWebViewBinding.webView, mediaContent + jsonObject.getString("page_description"));
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            // A JSONException while building the request body is rethrown unchecked rather than
            // printed.
            throw new RuntimeException(e);
        }

    }

    private void loadWebView(AdvancedWebView webView, String content) {
        try {
            // Returning true for every request marks link navigation as handled without loading
            // anything, so taps on links in the page do not replace it.
            final WebViewClient webViewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return true;
                }
            };
            // Wide viewport with overview mode fits the page to the screen width; zoom is switched
            // off and the built-in controls stay hidden.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setWebViewClient(webViewClient);
            webView.addPermittedHostname(StoreConfig.getDomainUrl());
            webView.setDesktopMode(false);
            // JavaScript must be on for the bundled script and the accordion handler appended to
            // the body.
            webView.getSettings().setJavaScriptEnabled(true);


            // The inline script turns #faq into an accordion. Clicking a top-level link cancels
            // its navigation. If the link lacks the "open" class, the script clears "open" from
            // all FAQ links, slides the link's nested list down over 350 ms and marks it open.
            // Clicking an open link unmarks it and slides its list up. The empty last argument is
            // the history URL.
            webView.loadDataWithBaseURL("file:///android_asset/",

                    "<body><script type=\"text/javascript\" src=\"js/jquery.min.js\"></script><style>@font-face{ font-family: 'Futura'; font-weight: normal; src: url('fonts/futura_lt_book.ttf');}    body { font-size: 14px; font-family: 'Futura'; color:#535353 } a {font-weight:bold; text-decoration:none;color: #000000;}#faq {list-style:none; margin:0; padding:0; margin-left:10px;}  #faq ul {list-style:none; margin:0; padding:0; margin-left:0px;margin-bottom: 1.5em;}  .faq-qs span {color:#000;} .app-hide{display:none;} #faq > li{margin-bottom:10px;} .faq-qs span {color:#000;} .app-hide{display:none;}  img{display: inline;height: auto;max-width: 100%;}  .app-about{ width:48%; padding:1%; display: inline-block;}  .hidden-xs { display: none;} iframe {width:100%; margin-bottom:1em;}</style> "

                            + (!imgurl.isEmpty()? "<img src='"+TextUtils.htmlEncode(imgurl)+"'/><br/>" + content : content) +

                            "<script type=\"text/javascript\">\n" +
                            "$(document).ready(function(){\n" +
                            "$(\"#faq > li > a\").on(\"click\", function(e){\n" +
                            "if($(this).parent().has(\"ul\")) {\n" +
                            "e.preventDefault();\n" +
                            "}\n" +
                            "\n" +
                            "if(!$(this).hasClass(\"open\")) {\n" +
                            "// hide any open menus and remove all other classes\n" +
                            "//$(\"#faq li ul\").slideUp(350);\n" +
                            "$(\"#faq li a\").removeClass(\"open\");\n" +
                            "\n" +
                            "// open our new menu and add the open class\n" +
                            "$(this).next(\"ul\").slideDown(350);\n" +
                            "$(this).addClass(\"open\");\n" +
                            "}\n" +
                            "\n" +
                            "else if($(this).hasClass(\"open\")) {\n" +
                            "$(this).removeClass(\"open\");\n" +
                            "$(this).next(\"ul\").slideUp(350);\n" +
                            "}\n" +
                            "});\n" +
                            "});\n" +
                            "</script>" +
                            "</body>",

                    "text/html; charset=utf-8", "utf-8", "");


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Each handled item starts its screen with a fade and returns true. Wishlist opens the login
     * screen unless the session is logged in. Home finishes this activity with the
     * slide_from_bottom/slide_to_bottom pair, and anything else goes to the superclass.
     */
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
     * Cart shows only when the stored store_info has isEcommerce equal to "1", ignoring case;
     * search always shows, and QR scanning follows the session flag. The icons are cast to
     * LayerDrawable, so the menu resources must supply layer drawables for the session's badge
     * counts to be drawn.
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

        LayerDrawable cartIcon = (LayerDrawable) cartItem.getIcon();
        AppConfig.setBadgeCount(this, cartIcon, AppController.session.getCartCount());

        LayerDrawable wishlistIcon = (LayerDrawable) wishListItem.getIcon();
        AppConfig.setWishlistBadgeCount(this, wishlistIcon, AppController.session.getWishlistCount());

        return true;
    }

    /**
     * Pairs with onResume, which always builds and registers a fresh receiver, so at most one is
     * registered while the activity is in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver = null;
        }
    }

    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null) {
            if(noNetworkDialog.isShowing()){
                noNetworkDialog.dismiss();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
        // The listener is set through a static method on the receiver class rather than on the
        // instance just registered.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(networkChangeListener);
    }

    /**
     * When connected, it dismisses the dialog if it is showing and shows the update pop-up; when
     * disconnected, it shows the dialog. The page content is not reloaded here.
     */
    private final NetworkChangeReceiverUpdated.NetworkChangeListener networkChangeListener = new NetworkChangeReceiverUpdated.NetworkChangeListener() {
        @Override
        public void onNetworkChanged(boolean isNetworkConnected) {
            if(isNetworkConnected){
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(WebViewActivityUpdated.this);
            } else {
                if(noNetworkDialog != null){
                    noNetworkDialog.show();
                }
            }
        }
    };
}
