/*
 * Android screen where a signed-in or guest user writes a product review with a title, a
 * description, a star rating and up to five images, then sends it to the server. onCreate builds
 * the view binding, an image picker whose callback feeds each picked image into the review image
 * adapter, reads the product id from the intent, loads the stored customer name and email, and
 * wires the list and buttons. Submitting runs validation first; addProductReview then gathers
 * session values and form input into a parameter map and sends it with the adapter's images as one
 * multipart request. onResume re-registers a connectivity receiver whose listener shows or
 * dismisses the no-internet dialog, and onDestroy unregisters it.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.adapter.ReviewImageAdapter;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityAddProductReviewBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.ReviewImageGridModel;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.ImagePicker;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;
import com.almebex.shopaccinostorelib.utils.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AddProductReviewActivityUpdated extends AppCompatActivity {

    private Context mContext;
    private String productId;
    private DialogPlus noNetworkDialog;
    private ActivityAddProductReviewBinding activityAddProductReviewBinding;
    private OnBackPressedHandler onBackPressedHandler;
    private ImagePicker imagePicker;
    private ReviewImageAdapter mReviewImageAdapter;

    /**
     * Both stay empty for guests and are still sent as full_name and email in the review request.
     */
    private String mCustomerName = "";
    private String mCustomerEmail = "";

    /**
     * Compared against the adapter's item count when the add-image button is pressed, not when an
     * image arrives.
     */
    private final int MAX_REVIEW_IMAGE_COUNT = 5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAddProductReviewBinding = ActivityAddProductReviewBinding.inflate(getLayoutInflater());
        setContentView(activityAddProductReviewBinding.getRoot());
        mContext = AddProductReviewActivityUpdated.this;
        noNetworkDialog = Utility.noInternetDialog(this);
        onBackPressedHandler = new OnBackPressedHandler(
                getOnBackPressedDispatcher(),
                this,
                this
        );

        /* Common Code To Set Default Margin For View */
        EdgeScreenUtil.adjustForEdgeScreens(this, activityAddProductReviewBinding.getRoot());
        /* here we add fullscreen mode */
        EdgeScreenUtil.enableImmersiveMode(this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // setPadding takes pixels, so this adds 50 raw pixels of bottom space under gesture
            // navigation.
            activityAddProductReviewBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        // The callback uses mReviewImageAdapter, which is assigned later in setAdapter(); it is
        // safe only because a pick can happen after onCreate has finished.
        imagePicker = new ImagePicker(false, this, (imagePath, absoluteFilePath) -> {
            ReviewImageGridModel reviewImageGridModel = new ReviewImageGridModel();
            reviewImageGridModel.setImageURi(imagePath);
            reviewImageGridModel.setAbsoluteFilePath(absoluteFilePath);
            mReviewImageAdapter.updateItem(reviewImageGridModel);
        });

        // finish() does not return early, so without a productId the rest of onCreate still runs
        // before the screen closes.
        if (getIntent().hasExtra("productId"))
            productId = getIntent().getStringExtra("productId");
        else
            finish();

        activityAddProductReviewBinding.toolbar.setTitleTextColor(Color.BLACK);
        setSupportActionBar(activityAddProductReviewBinding.toolbar);
        // requireNonNull throws if no action bar exists; the toolbar was installed as the action
        // bar just above, which makes it available.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_black_24);
        getSupportActionBar().setTitle("Write a Review");

        // Name and email are copied once here, so a login that happens while this screen is open
        // is not reflected in the request.
        if (AppController.session.isLoggedIn()) {
            HashMap<String, String> userDetails = AppController.db.getUserDetails();
            mCustomerName = userDetails.get("customerName");
            mCustomerEmail = userDetails.get("customerEmail");
        }

        setAdapter();
        clickListeners();
    }


    private void clickListeners() {


        activityAddProductReviewBinding.btnAddImage.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // With five images already listed, 5 >= 5 shows the warning and the chooser stays
                // closed; with four, the chooser opens and one more pick brings the list to five.
                if (mReviewImageAdapter.getItemCount() >= MAX_REVIEW_IMAGE_COUNT) {
                    AppController.toastManager.showWarningMessage("Maximum " + MAX_REVIEW_IMAGE_COUNT + " review images are allowed.");
                    return;
                }
                imagePicker.displayImageChooser();
            }
        });


        activityAddProductReviewBinding.btnSubmitReview.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Validation marks the invalid fields and blocks the request; nothing is sent
                // unless both text fields have content.
                if (validateReviewRequest()) {
                    addProductReview();
                }
            }
        });

    }


    /**
     * Horizontal, wrap-content list of the picked review images; the adapter created here is the
     * one the picker callback and the request read from.
     */
    private void setAdapter() {
        activityAddProductReviewBinding.imageRecyclerView.setHasFixedSize(false);
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        activityAddProductReviewBinding.imageRecyclerView.setLayoutManager(mLayoutManager);
        activityAddProductReviewBinding.imageRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityAddProductReviewBinding.imageRecyclerView.setNestedScrollingEnabled(false);

        mReviewImageAdapter = new ReviewImageAdapter();
        activityAddProductReviewBinding.imageRecyclerView.setAdapter(mReviewImageAdapter);

    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_search) {
            startActivity(new Intent(AddProductReviewActivityUpdated.this, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (itemId == R.id.action_cart) {
                Intent intent = new Intent(AddProductReviewActivityUpdated.this, CartActivityUpdated.class);
                intent.putExtra("isBottomSheetOpened", false);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return true;
        } else if (itemId == R.id.action_wishlist) {
                // Guests are sent to the login screen; only a logged-in session opens the
                // wishlist.
                Intent intent = new Intent(AddProductReviewActivityUpdated.this, NewLoginActivityUpdated.class);
                if (AppController.session.isLoggedIn()) {
                    intent = new Intent(AddProductReviewActivityUpdated.this, WishlistActivityUpdated.class);
                }
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return true;
        } else if (itemId == android.R.id.home) {
            // The toolbar's home button shows a close icon, so it finishes the screen with a
            // slide-down animation instead of navigating up.
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        } else if (itemId == R.id.action_scan_qr_code) {
            startActivity(new Intent(AddProductReviewActivityUpdated.this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }else {
            return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem itemCart = menu.findItem(R.id.action_cart);
        MenuItem itemWishlist = menu.findItem(R.id.action_wishlist);
        MenuItem itemQRCODE = menu.findItem(R.id.action_scan_qr_code);
        MenuItem actionSearch = menu.findItem(R.id.action_search);

        // Cart visibility depends on the stored store info: the cart item is shown only when
        // isEcommerce equals "1", ignoring case.
        StoreInfo storeInfo = AppController.session.getObject("store_info", StoreInfo.class);
        itemCart.setVisible(storeInfo.getIsEcommerce().equalsIgnoreCase("1"));
        actionSearch.setVisible(true); //Show the search button

        if(AppController.session.isQRCodeEnabled()){
            itemQRCODE.setVisible(true);
        }else{
            itemQRCODE.setVisible(false);
        }
        // Both icons are cast to LayerDrawable so the badge helpers can draw counts on them; the
        // menu resource must define these icons as layer lists or the cast fails.
        AppConfig.setBadgeCount(this, (LayerDrawable) itemCart.getIcon(), AppController.session.getCartCount());
        AppConfig.setWishlistBadgeCount(this, (LayerDrawable) itemWishlist.getIcon(), AppController.session.getWishlistCount());
        return true;
    }


    private void addProductReview() {
        Map<String, String> params = new HashMap<>();

        // Guests are sent with customer id "0"; logged-in users get the id stored in the local
        // user details.
        String customerId = "0";
        if (AppController.session.isLoggedIn())
            customerId = AppController.db.getUserDetails().get("customerId");

        // Guarantees a cart session id exists before it is sent; the new id is saved in the
        // session, so later requests reuse the same one.
        if(AppController.session.getCartSessionId().isEmpty()){
            AppController.session.setCartSessionId(AppConfig.nextSessionId()); // Add session id if empty
        }


        params.put("session_id", AppController.session.getCartSessionId());
        params.put("customer_id", customerId);
        params.put("store_address_id", AppController.session.getStoreAddressId());
        params.put("currency_id", AppController.session.getCurrencyId());
        params.put("order_id", AppController.session.getCartOrderId());
        params.put("language_id", AppController.session.getLanguageId());
        params.put("product_id", productId);
        params.put("full_name", mCustomerName);
        params.put("email", mCustomerEmail);
        params.put("subject", activityAddProductReviewBinding.inputTitle.getText().toString());
        params.put("comment", activityAddProductReviewBinding.inputDescription.getText().toString());
        // The rating bar's float is sent as text, so four stars become "4.0".
        params.put("rating", String.valueOf(activityAddProductReviewBinding.productRating.getRating()));

        // Parameters and the adapter's image list go out together as one multipart request with a
        // progress dialog; only the success callback is handled here.
        NetworkClass.createMultiPartRequest(new ProgressDialog(this), this, AppConfig.ADD_REVIEW, params, mReviewImageAdapter.getImagesList(), new NetworkClass.VolleyCallback() {
            @Override
            public void onSuccess(String resp, String message) {
                try {
                    AppController.toastManager.showSuccessMessage(message);
                    // After the server message is shown, the screen is closed through the shared
                    // back handler.
                    onBackPressedHandler.handleOnBackPressed(AddProductReviewActivityUpdated.this);
                } catch (Exception e) {
                    // Any exception thrown while showing the message or closing the screen is
                    // rethrown unchecked.
                    throw new RuntimeException(e);
                }

            }
        });
    }


    /**
     * Both fields are checked on every call, so a missing title and a missing description are
     * flagged at the same time rather than one after the other.
     */
    private boolean validateReviewRequest() {
        boolean valid = true;

        // trim() followed by isBlank() means a title of only spaces counts as empty, just like an
        // empty field.
        if (activityAddProductReviewBinding.inputTitle.getText().toString().trim().isBlank()) {
            valid = false;
            activityAddProductReviewBinding.inputTitle.setError("Please provide review title.");
        }

        if (activityAddProductReviewBinding.inputDescription.getText().toString().trim().isBlank()) {
            valid = false;
            activityAddProductReviewBinding.inputDescription.setError("Please provide review description.");
        }

        // Error markers are cleared only when both fields pass; a failed check leaves the markers
        // that were set.
        if (valid) {
            activityAddProductReviewBinding.inputTitle.setError(null);
            activityAddProductReviewBinding.inputDescription.setError(null);
        }
        return valid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is only registered once onResume has run
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
    }

    /* Function to dismiss Show no internet Dialog */
    private void dismissNoInternetDialog() {
        // The dialog is dismissed only if it exists and is on screen, so repeated "network
        // available" events do nothing extra.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    /* Broadcast for listening network state*/
    NetworkChangeReceiverUpdated networkChangeReceiver = null;

    @Override
    protected void onResume() {
        super.onResume();
        /* Register Newly  */
        if (networkChangeReceiver != null) {
            // Unregistering the receiver left from an earlier resume keeps exactly one receiver
            // registered each time the screen comes back to the foreground.
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);

        // The listener is installed through a static setter on every resume, so callbacks go to
        // whichever screen resumed most recently.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isNetworkAvailable -> {
            if (isNetworkAvailable) {
                dismissNoInternetDialog();
                // Regaining connectivity also triggers the update pop-up check, in addition to
                // hiding the offline dialog.
                Utility.showUpdatePopUp(this);
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });


    }
}
