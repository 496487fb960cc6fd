/*
 * Lets a logged-in or guest customer write a review for one product, with a title, a description,
 * a star rating and up to five photos, and uploads it as a multipart request. onCreate reads the
 * product from the launching intent and fills the customer name and email from the local user
 * store when a session exists. It then wires the image picker and the adapter's remove callback,
 * which both edit reviewImagesList and switch between the empty "add photos" tile and the photo
 * grid. Submitting runs validateReviewRequest before addProductReview, which closes the screen
 * once the server reports success. A connectivity receiver, registered in onResume and released in
 * onDestroy, shows or hides the no-internet dialog.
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

import androidx.appcompat.app.AppCompatActivity;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ReviewProductActivityBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.ReviewImageGridModel;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ReviewImagesAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.helper.CustomRatingBar;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.ImagePicker;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Objects;

public class AddProductReviewActivityUpdated2 extends AppCompatActivity {
    /**
     * Name and email stay empty strings when no one is logged in, and are still sent as full_name
     * and email in that case.
     */
    private String mCustomerName = "";
    private String mCustomerEmail = "";
    private ReviewProductActivityBinding reviewProductActivityBinding;
    private String productId;
    private String productThumbImageURL = "";
    private String productName = "";
    private ReviewImagesAdapter reviewImagesAdapter;
    private ImagePicker imagePicker;
    /**
     * Holds the photos in the order they were picked; the picker callback, the adapter's remove
     * callback and the upload all read or change this same list.
     */
    private LinkedList<ReviewImageGridModel> reviewImagesList = new LinkedList<>();
    /**
     * Zero means no star is chosen, and validateReviewRequest rejects that value.
     */
    private Float productRating = 0f;
    /**
     * Null until the first onResume; each resume replaces it with a fresh receiver.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private DialogPlus noNetworkDialog;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reviewProductActivityBinding = ReviewProductActivityBinding.inflate(getLayoutInflater());
        setContentView(reviewProductActivityBinding.getRoot());

        mContext = this;

        // Built once here, then only shown or dismissed by the connectivity listener set in
        // onResume.
        noNetworkDialog = Utility.noInternetDialog(this);

        EdgeScreenUtil.adjustForEdgeScreens(this, reviewProductActivityBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);

        // Check if gesture navigation is enabled
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // Add padding for swipe area
            reviewProductActivityBinding.getRoot().setPadding(0, 0, 0, 50); // Increase padding at the bottom
        }

        reviewProductActivityBinding.toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(reviewProductActivityBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Write a Review");

        // When there is no session, the name and email fields keep their empty defaults.
        if (AppController.session.isLoggedIn()) {
            HashMap<String, String> user = AppController.db.getUserDetails();
            mCustomerName = user.get("customerName");
            mCustomerEmail = user.get("customerEmail");
        }

        new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        // finish() does not stop onCreate, so the rest of the setup still runs with productId left
        // null.
        if (getIntent().hasExtra("productId")) {
            productId = getIntent().getStringExtra("productId");
        } else {
            finish();
        }

        if (getIntent().hasExtra("productThumbImageURL")) {
            productThumbImageURL = getIntent().getStringExtra("productThumbImageURL");
        }

        if (getIntent().hasExtra("productName")) {
            productName = getIntent().getStringExtra("productName");
        }

        // Each picked image becomes one grid item appended to the list. Both branches append the
        // same way; the empty branch also swaps in a new list object, which the adapter receives
        // at the end of this callback.
        imagePicker = new ImagePicker(true, this, (imageUri, filePath) -> {
            // Any pick means at least one photo now exists, so the empty-state tile gives way to
            // the grid.
            reviewProductActivityBinding.flAddPhotos.setVisibility(View.GONE);
            reviewProductActivityBinding.clReviewImagesAdded.setVisibility(View.VISIBLE);
            if (reviewImagesList.isEmpty()) {
                reviewImagesList = new LinkedList<>();
                ReviewImageGridModel reviewImageGridModel = new ReviewImageGridModel();
                reviewImageGridModel.setImageURi(imageUri);
                reviewImageGridModel.setAbsoluteFilePath(filePath);
                reviewImagesList.add(reviewImageGridModel);
            } else {
                ReviewImageGridModel reviewImageGridModel = new ReviewImageGridModel();
                reviewImageGridModel.setImageURi(imageUri);
                reviewImageGridModel.setAbsoluteFilePath(filePath);
                reviewImagesList.add(reviewImageGridModel);
            }

            // With five photos the add-more tile disappears, and the first tile is already hidden,
            // so no control is left to open the picker. For example, four photos plus one new pick
            // gives a size of 5 and hides it; four or fewer keeps it visible.
            if (reviewImagesList.size() == 5) {
                reviewProductActivityBinding.flAddMorePhotos.setVisibility(View.GONE);
            } else {
                reviewProductActivityBinding.flAddMorePhotos.setVisibility(View.VISIBLE);
            }

            // The adapter is handed the current list reference because the empty branch above may
            // have replaced it.
            reviewImagesAdapter.setReviewImagesList(reviewImagesList);
            reviewImagesAdapter.notifyDataSetChanged();
        });

        Utility.loadImage(reviewProductActivityBinding.ivProductImage, productThumbImageURL);

        reviewProductActivityBinding.tvProductTitle.setText(productName);

        // Seeding from the bar means a preset star value counts for validation even if the user
        // never touches the bar; the listener below keeps the value in step after that.
        productRating = reviewProductActivityBinding.productRatingBar.getStars();
        reviewProductActivityBinding.productRatingBar.setOnStarChangeListener(new CustomRatingBar.OnStarChangeListener() {
            @Override
            public void onStarChange(CustomRatingBar view, float value) {
                productRating = value;
            }
        });

        // The adapter must exist before any picker result arrives, because the picker callback
        // calls reviewImagesAdapter. clickListeners, which can open the picker, therefore runs
        // after setAdapter.
        setAdapter();
        clickListeners();

        Utility.setSelection(reviewProductActivityBinding.inputReviewTitle);
        Utility.setSelection(reviewProductActivityBinding.inputReviewDescription);
    }

    /**
     * Creates the grid adapter with a remove callback that deletes the photo at the tapped
     * position. It then picks which containers to show from the remaining count.
     */
    private void setAdapter() {
        reviewImagesAdapter = new ReviewImagesAdapter(position -> {
            ReviewImageGridModel selectedItem = reviewImagesList.get(position);
            if (reviewImagesList.contains(selectedItem)) {
                reviewImagesList.remove(position);
            }

            // An empty list restores the single "add photos" tile. Otherwise fewer than five
            // photos remain, so the add-more tile is offered again.
            if (reviewImagesList.isEmpty()) {
                reviewProductActivityBinding.flAddPhotos.setVisibility(View.VISIBLE);
                reviewProductActivityBinding.flAddMorePhotos.setVisibility(View.GONE);
                reviewProductActivityBinding.clReviewImagesAdded.setVisibility(View.GONE);
            } else {
                reviewProductActivityBinding.flAddPhotos.setVisibility(View.GONE);
                reviewProductActivityBinding.clReviewImagesAdded.setVisibility(View.VISIBLE);
                reviewProductActivityBinding.flAddMorePhotos.setVisibility(View.VISIBLE);
            }

            reviewImagesAdapter.setReviewImagesList(reviewImagesList);
        });
        reviewProductActivityBinding.rvReviewImages.setAdapter(reviewImagesAdapter);
    }

    private void clickListeners() {
        // The add-more tile uses a plain click listener, while the first tile and the submit
        // button use SafeClickListener.
        reviewProductActivityBinding.flAddMorePhotos.setOnClickListener(view -> imagePicker.displayImageChooser());

        reviewProductActivityBinding.flAddPhotos.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                imagePicker.displayImageChooser();
            }
        });

        reviewProductActivityBinding.tvSubmitReview.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The upload starts only when the title, the description and the rating all pass.
                if (validateReviewRequest()) {
                    addProductReview();
                }
            }
        });
    }

    /**
     * Builds the form on top of AppConfig's default fields, then sends it together with every
     * photo in reviewImagesList. The rating is sent as the float's text form; for example, 4 stars
     * gives "4.0". The title and description are trimmed, just as validation checks them.
     */
    private void addProductReview() {
        HashMap<String, String> defaultMap = AppConfig.getDefaultMap();
        defaultMap.put("product_id", productId);
        defaultMap.put("full_name", mCustomerName);
        defaultMap.put("email", mCustomerEmail);
        defaultMap.put("subject", reviewProductActivityBinding.inputReviewTitle.getText().toString().trim());
        defaultMap.put("comment", reviewProductActivityBinding.inputReviewDescription.getText().toString().trim());
        defaultMap.put("rating", String.valueOf(productRating));

        NetworkClass.createMultiPartRequest(new ProgressDialog(this), this, AppConfig.ADD_REVIEW, defaultMap, reviewImagesList, new NetworkClass.VolleyCallback() {
            @Override
            public void onSuccess(String response, String data) {
                try {
                    // The server's data string is shown as the success text, and the screen closes
                    // so the user returns to where they came from.
                    AppController.toastManager.showSuccessMessage(data);
                    finish();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * All three checks always run, so an empty title and an empty description both get an error at
     * the same time. A zero rating fails with no message of its own. Existing field errors are
     * cleared only when every check passes.
     */
    private boolean validateReviewRequest() {
        boolean isValid = true;

        // A title of only spaces trims to empty and is rejected the same as an empty field.
        if (reviewProductActivityBinding.inputReviewTitle.getText().toString().trim().isBlank()) {
            reviewProductActivityBinding.inputReviewTitle.setError("Please provide review title.");
            isValid = false;
        }

        if (reviewProductActivityBinding.inputReviewDescription.getText().toString().trim().isBlank()) {
            reviewProductActivityBinding.inputReviewDescription.setError("Please provide review description.");
            isValid = false;
        }

        if (productRating == 0) {
            isValid = false;
        }

        if (isValid) {
            reviewProductActivityBinding.inputReviewTitle.setError(null);
            reviewProductActivityBinding.inputReviewDescription.setError(null);
        }
        return isValid;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Toolbar actions open search, cart, wishlist or the QR scanner with a fade, while the up
        // arrow closes this screen with a slide-down.
        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (id == R.id.action_cart) {
            Intent intent = new Intent(this, CartActivityUpdated.class);
            intent.putExtra("isBottomSheetOpened", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (id == R.id.action_wishlist) {
            // A logged-out user tapping wishlist is sent to the login screen instead.
            boolean isLoggedIn = AppController.session.isLoggedIn();
            Intent loginIntent = new Intent(this, NewLoginActivityUpdated.class);
            startActivity((!isLoggedIn) ? loginIntent : new Intent(this, WishlistActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (id == android.R.id.home) { // Handle back navigation
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        }
        if (id == R.id.action_scan_qr_code) {
            startActivity(new Intent(this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);

        // Find the MenuItem
        MenuItem cartItem = menu.findItem(R.id.action_cart);

        MenuItem wishlistItem = menu.findItem(R.id.action_wishlist);

        MenuItem qrCodeItem = menu.findItem(R.id.action_scan_qr_code);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The cart action is shown only when the stored store info marks the shop as e-commerce
        // with "1", compared without regard to case.
        if (AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equalsIgnoreCase("1")) {
            cartItem.setVisible(true);
        } else {
            cartItem.setVisible(false);
        }

        searchItem.setVisible(true);

        if (AppController.session.isQRCodeEnabled()) {
            qrCodeItem.setVisible(true);
        } else {
            qrCodeItem.setVisible(false);
        }

        // Get the LayerDrawable
        LayerDrawable cartLayerDrawable = (LayerDrawable) cartItem.getIcon();

        // Set the cart badge count
        AppConfig.setBadgeCount(this, cartLayerDrawable, AppController.session.getCartCount());

        LayerDrawable wishlistLayerDrawable = (LayerDrawable) wishlistItem.getIcon();

        AppConfig.setWishlistBadgeCount(this, wishlistLayerDrawable, AppController.session.getWishlistCount());
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is only unregistered if onResume ever registered one.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
    }

    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        // Each resume registers a new receiver. The listener is set through a static method of the
        // receiver class, not on the new instance.
        super.onResume();
        // Drop the receiver from an earlier resume before registering a new one
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);

        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            // On reconnect the dialog is dismissed, the update popup is checked, and the cart and
            // wishlist counts are refreshed.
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
