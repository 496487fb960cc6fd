/*
 * Scans one QR code with the camera, turns its text into a SKU, asks the server for the product
 * with that SKU and opens the product details screen for it. onCreate sets up the layout, toolbar
 * and back handling, then either starts decoding or asks for camera permission, in which case
 * onRequestPermissionsResult starts decoding once it is granted. When a code with text is read,
 * the callback pauses the scanner and passes the SKU to getProductIdBySKU. That method's network
 * reply either finishes this screen and opens the details screen, or goes back. onResume registers
 * a fresh connectivity receiver whose listener shows or dismisses the no-internet dialog and
 * resumes the scanner on reconnect, while onPause pauses it.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityQrScannerBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class QRScannerActivity extends AppCompatActivity {

    private Context context;
    private OnBackPressedHandler onBackPressedHandler;
    private DialogPlus noNetworkDialog;
    private ActivityQrScannerBinding activityQrScannerBinding;
    /**
     * Matched in onRequestPermissionsResult, where replies carrying any other request code are
     * ignored by this class.
     */
    private final int CAMERA_REQUEST_CODE = 101;
    /**
     * Stays null until the first onResume, and each later resume unregisters the old instance
     * before replacing it, so one instance is registered at a time.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        activityQrScannerBinding = ActivityQrScannerBinding.inflate(getLayoutInflater());
        setContentView(activityQrScannerBinding.getRoot());

        // Gesture navigation support
        EdgeScreenUtil.adjustForEdgeScreens(this, activityQrScannerBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        // setPadding replaces all four sides, so with gesture navigation the left, top and right
        // padding end up zero and the bottom becomes 50 pixels.
        if (EdgeScreenUtil.isGestureNavigation(this)){
            activityQrScannerBinding.getRoot().setPadding(0,
                    0,
                    0,
                    50);
        }

        context = this;
        // Built once here and then only shown or dismissed by the connectivity listener set in
        // onResume.
        noNetworkDialog = Utility.noInternetDialog(this);

        AppController.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        activityQrScannerBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityQrScannerBinding.toolbar);

        // setSupportActionBar just above installs the toolbar, so requireNonNull is expected to
        // pass here.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Scan QR Code");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), QRScannerActivity.this, this);

        // Without the permission, decoding is deferred until the user answers the request, and
        // decodeSingle reads at most one code per call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        } else {
            activityQrScannerBinding.barcodeScanner.decodeSingle(callback);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CAMERA_REQUEST_CODE) {
            // An empty grantResults array, which can come back when the request is cancelled, is
            // treated like a denial: a warning is shown and the scanner is not started.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activityQrScannerBinding.barcodeScanner.decodeSingle(callback);
            } else {
                AppController.toastManager.showWarningMessage("Camera permission is required for scanning");
            }
        }
    }

    private final BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Pausing before the lookup stops the camera from reading further codes while the
            // request is in flight.
            if (result.getText() != null) {
                activityQrScannerBinding.barcodeScanner.pause();

                String sku = result.getText().replace("https://www.store.example/sku/", "");
                if (sku.isBlank()) {
                    AppController.toastManager.showErrorMessage("No SKU found in the URL");
                    // context holds this activity, so the cast back to Activity is what the
                    // handler needs.
                    onBackPressedHandler.handleOnBackPressed((Activity) context);
                    return;
                }

                getProductIdBySKU(sku);
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.almebex.shopaccinostorelib.R.menu.menu_home, menu);
        MenuItem item = menu.findItem(com.almebex.shopaccinostorelib.R.id.action_cart);
        MenuItem wishListItem = menu.findItem(com.almebex.shopaccinostorelib.R.id.action_wishlist);
        menu.findItem(com.almebex.shopaccinostorelib.R.id.action_search);

        // The cart item is visible only when the stored store info marks the store as e-commerce
        // with the value "1", compared without regard to case.
        item.setVisible(AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equalsIgnoreCase("1"));

        // The cast assumes the menu icon is a layered drawable, because the badge count is drawn
        // into its layers.
        LayerDrawable cartIcon = (LayerDrawable) item.getIcon();
        AppConfig.setBadgeCount(this, cartIcon, AppController.session.getCartCount());

        // The scan action is hidden, since the user is already on the scanner.
        menu.findItem(com.almebex.shopaccinostorelib.R.id.action_scan_qr_code).setVisible(false);
        LayerDrawable wishlistIcon = (LayerDrawable) wishListItem.getIcon();
        AppConfig.setWishlistBadgeCount(this, wishlistIcon, AppController.session.getWishlistCount());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == com.almebex.shopaccinostorelib.R.id.action_search) {
            Intent intent = new Intent(this, SearchActivityUpdated.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == com.almebex.shopaccinostorelib.R.id.action_cart) {
            Intent intent = new Intent(this, CartActivityUpdated.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == com.almebex.shopaccinostorelib.R.id.action_wishlist) {
            Intent i = new Intent(this, NewLoginActivityUpdated.class);
            // The wishlist needs a signed-in session, so a logged-out user is sent to the login
            // screen.
            startActivity(AppController.session.isLoggedIn() ? new Intent(this, WishlistActivityUpdated.class) : i);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == com.almebex.shopaccinostorelib.R.id.action_scan_qr_code) {
            Intent intent = new Intent(this, QRScannerActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == android.R.id.home) {
            // Leaving through the toolbar's up arrow closes this screen with a slide-down
            // animation instead of the fade used for the other items.
            finish();
            overridePendingTransition(com.almebex.shopaccinostorelib.R.anim.slide_from_bottom, com.almebex.shopaccinostorelib.R.anim.slide_to_bottom);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground, and onResume does not
        // resume it directly.
        activityQrScannerBinding.barcodeScanner.pause();
    }

    private void getProductIdBySKU(String sku) {
        // The request body is the app's default payload with the scanned SKU added.
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(this);
        try {
            jsonObject.put("sku", sku);
        } catch (JSONException e) {
            // If the SKU cannot be added, the screen goes back and no request is sent.
            onBackPressedHandler.handleOnBackPressed(this);
            e.printStackTrace();
            return;
        }

        NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.GET_PRODUCT_BY_SKU, jsonObject, (response, error) -> {
            try {
                // An empty body or an empty JSON object means no product matched, so the user is
                // returned to the previous screen.
                if (response.isBlank() || response.equalsIgnoreCase("{}")) {
                    onBackPressedHandler.handleOnBackPressed(this);
                    return;
                }

                JSONObject jsonResponse = new JSONObject(response);
                // getJSONObject throws when there is no "product" key, which reaches the catch
                // below and also goes back.
                JSONObject product = jsonResponse.getJSONObject("product");

                // Finishing first means that pressing back on the details screen skips the
                // scanner.
                finish();
                Intent intent = new Intent(this, ProductDetailsActivityUpdated.class);
                intent.putExtra("productId", product.getString("id"));
                startActivity(intent);
                overridePendingTransition(com.almebex.shopaccinostorelib.R.anim.slide_from_right, com.almebex.shopaccinostorelib.R.anim.slide_to_left);
            } catch (JSONException e) {
                onBackPressedHandler.handleOnBackPressed(this);
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister the network change receiver
        unregisterReceiver(networkChangeReceiver);
    }

    private void dismissNoInternetDialog() {
        // dismiss is called only while the dialog is actually showing.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Unregistering the previous receiver before creating a new one prevents a second
        // registration on every resume.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }

        // Initialize the network change receiver
        networkChangeReceiver = new NetworkChangeReceiverUpdated();

        // Register the receiver with an intent filter
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The CONNECTIVITY_ACTION filter delivers the platform's network-change broadcasts to the
        // receiver.
        registerReceiver(networkChangeReceiver, intentFilter);

        // Set the network change listener
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();

                // On reconnect the update popup and the cart and wishlist counts are refreshed
                // before the scanner starts again.
                Utility.showUpdatePopUp(this);
                Utility.getCartWishlistCount(context);

                // This is the only place the scanner is resumed, so after a pause from onPause or
                // from a scanned code, the camera restarts only when the listener reports a
                // connection.
                activityQrScannerBinding.barcodeScanner.resume();
            } else {
                // Going offline only shows the dialog, and a scanner that is already running keeps
                // running.
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }
}
