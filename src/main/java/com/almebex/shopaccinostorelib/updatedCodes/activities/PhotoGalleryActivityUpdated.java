/*
 * Shows a full-screen product image gallery. onCreate takes image URLs, a JSON slideshow list and
 * a start position from the Intent, then downloads each URL with Volley as a bitmap of at most
 * 1024×1024. Each bitmap is added to the ScrollGalleryView as it arrives. The toolbar menu shows
 * cart and wishlist badges from session counts and opens search, cart, wishlist or login, and the
 * QR scanner. Connectivity is watched as on the other screens, and cart and wishlist counts are
 * refreshed when the connection returns.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityPhotoGalleryBinding;
import com.almebex.shopaccinostorelib.mediagallery.MediaInfo;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PhotoGalleryActivityUpdated extends AppCompatActivity {
    /**
     * Index of the image to select, from the "position" extra, 0 by default.
     */
    int position = 0;
    private ActivityPhotoGalleryBinding activityPhotoGalleryBinding;
    private Context mContext;
    private OnBackPressedHandler onBackPressedHandler;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private DialogPlus noNetworkDialog;
    /**
     * Replaced in onCreate by the list Gson parses from the "slideshowList" extra.
     */
    private ArrayList<Masters> slideshowList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityPhotoGalleryBinding = ActivityPhotoGalleryBinding.inflate(getLayoutInflater());
        setContentView(activityPhotoGalleryBinding.getRoot());
        setSupportActionBar(activityPhotoGalleryBinding.toolbar);
        getSupportActionBar().setTitle("Product Gallery");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // onCreate expects the launching Intent to carry extras holding an "imageList" string list
        // and a "slideshowList" JSON string.
        Bundle bundle = this.getIntent().getExtras();

        mContext = this;
        noNetworkDialog = Utility.noInternetDialog(this);

        EdgeScreenUtil.adjustForEdgeScreens(this, activityPhotoGalleryBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityPhotoGalleryBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        ArrayList<String> imageList = bundle.getStringArrayList("imageList");
        Gson gSon = new Gson();
        // An anonymous TypeToken subclass keeps the generic type, so Gson builds an ArrayList of
        // Masters rather than a raw list.
        Type type = new TypeToken<ArrayList<Masters>>() {
        }.getType();
        slideshowList = gSon.fromJson(bundle.getString("slideshowList"), type);
        position = getIntent().getIntExtra("position", 0);

        // The close button uses this handler, so it behaves like the system back action.
        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        // Sets 100-sized thumbnails with zoom enabled; the fragment manager is needed for the
        // gallery's pages.
        activityPhotoGalleryBinding.scrollGalleryView.setThumbnailSize(100)
                .setZoom(true)
                .setFragmentManager(getSupportFragmentManager());

        // Queues one request per URL on the shared app queue. Replies arrive asynchronously, so
        // images are added in the order they finish downloading, not necessarily in list order.
        for (int i = 0; i < imageList.size(); i++) {
            String url = imageList.get(i);
            RequestQueue queue = AppController.getInstance().getRequestQueue();
            // Bitmaps are scaled to at most 1024 by 1024. With no error listener, a failed
            // download simply adds nothing to the gallery.
            ImageRequest request = new ImageRequest(url,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap bitmap) {
                            activityPhotoGalleryBinding.scrollGalleryView.addMedia(MediaInfo.imageLoader(bitmap));
                        }
                    },
                    1024,
                    1024,
                    null,
                    null
            );
            queue.add(request);
        }

        activityPhotoGalleryBinding.scrollGalleryView.setCurrentItem(position);

        activityPhotoGalleryBinding.btnClose.setOnClickListener(v -> {
            onBackPressedHandler.handleOnBackPressed(this);
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem menuItemCart = menu.findItem(R.id.action_cart);
        MenuItem menuItemWishlist = menu.findItem(R.id.action_wishlist);
        menu.findItem(R.id.action_search);

        // The stored store info decides whether the cart item appears: only when isEcommerce
        // equals "1", ignoring case.
        StoreInfo storeInfo = AppController.session.getObject("store_info", StoreInfo.class);

        menuItemCart.setVisible(storeInfo.getIsEcommerce().equalsIgnoreCase("1"));


        // The cart icon must be a LayerDrawable so that setBadgeCount can draw the session cart
        // count on it.
        LayerDrawable icon = (LayerDrawable) menuItemCart.getIcon();

        // Update LayerDrawable's BadgeDrawable
        AppConfig.setBadgeCount(this, icon, AppController.session.getCartCount());

        MenuItem scanItem = menu.findItem(R.id.action_scan_qr_code);

        // The QR scan item is shown only when the session has QR codes enabled.
        if(AppController.session.isQRCodeEnabled()){
            scanItem.setVisible(true);
        }else{
            scanItem.setVisible(false);
        }

        // The wishlist icon gets the same badge treatment, using the session wishlist count.
        LayerDrawable iconWishlist = (LayerDrawable) menuItemWishlist.getIcon();
        AppConfig.setWishlistBadgeCount(this, iconWishlist, AppController.session.getWishlistCount());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true after starting its screen with a fade. Unhandled ids fall
        // through to the superclass.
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
            // Opens the wishlist only for logged-in users; everyone else goes to the login screen.
            Intent intent = AppController.session.isLoggedIn() ? new Intent(mContext, WishlistActivityUpdated.class) : loginIntent;
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == R.id.action_scan_qr_code) {
            startActivity(new Intent(this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        // The Up arrow closes the gallery with a slide-down animation.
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
        // Releases the receiver registered in the most recent onResume.
        unregisterReceiver(networkChangeReceiver);
    }

    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    /**
     * Replaces the connectivity receiver on every resume. When the connection returns, it
     * dismisses the dialog, checks for an update popup and refreshes cart and wishlist counts;
     * when it drops, it shows the no-internet dialog.
     */
    protected void onResume() {
        super.onResume();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkChangeReceiver, intentFilter);
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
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
