/*
 * Shows the rating summary and the customer reviews of one product, identified by the productId
 * intent extra. onCreate wires up the toolbar, the review adapter and the write-review button,
 * then makes a single request through NetworkClass. Its response fills the average rating, five
 * percentage bars, the review count and reviewList, which is then handed to the adapter. The
 * options menu offers search, cart, wishlist and QR scanning, with visibility and badge counts
 * read from AppController.session. onResume keeps one connectivity receiver registered and reacts
 * to connection changes by showing or hiding the no-internet dialog and refreshing cart and
 * wishlist counts.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityProductReviewListBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.CustomerReview;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductReviewAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductReviewListActivityUpdated extends AppCompatActivity {

    private ActivityProductReviewListBinding activityProductReviewListBinding;
    private Context mContext;
    private DialogPlus noNetworkDialog;
    /**
     * The only input this screen needs: it is sent as product_id in the review request and
     * forwarded to the write-review screen.
     */
    private String productId;
    /**
     * Only appended to, never cleared; that works because getProductReviews runs just once, from
     * onCreate.
     */
    public ArrayList<CustomerReview> reviewList = new ArrayList<>();
    private ProductReviewAdapterUpdated productReviewAdapterUpdated;
    /**
     * Null until the first onResume; afterwards it holds the receiver that is currently
     * registered.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityProductReviewListBinding = ActivityProductReviewListBinding.inflate(getLayoutInflater());
        setContentView(activityProductReviewListBinding.getRoot());

        EdgeScreenUtil.adjustForEdgeScreens(this, activityProductReviewListBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);

        // Apply padding dynamically for gesture navigation
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityProductReviewListBinding.getRoot().setPadding(0, 0, 0, 50); // Adjust for gesture navigation
        }

        mContext = this;
        noNetworkDialog = Utility.noInternetDialog(this);
        if (getIntent().hasExtra("productId")) {
            productId = getIntent().getStringExtra("productId");
        } else {
            finish();
        }


        new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        activityProductReviewListBinding.toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(activityProductReviewListBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Rating & Reviews");

        // setAdapter must come before getProductReviews, because the response callback calls
        // setData on the adapter.
        setAdapter();
        clickListeners();
        getProductReviews();

    }

    private void getProductReviews() {
        // The empty object is replaced by AppConfig's default request body, and product_id is
        // added to it; a JSONException there is only logged, and no request is sent.
        JSONObject reviewJson = new JSONObject();
        try {
            reviewJson = AppConfig.getDefaultJSONObject(mContext);
            reviewJson.put("product_id", productId);

            // Only onSuccess is handled here, so any other outcome leaves the screen unchanged.
            NetworkClass.createRequest(new ProgressDialog(mContext), mContext, AppConfig.GET_PRODUCT_REVIEWS, reviewJson, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String result, String message) {
                    try {
                        // A blank body or a literal "{}" (case ignored) means no data, and the
                        // summary and list keep their initial state.
                        if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                            JSONObject responseJson = new JSONObject(result);
                            // average_rating arrives as a string, shown as text and parsed to a
                            // float for the rating bar; rating_percentage_1 to rating_percentage_5
                            // are ints used directly as bar progress, so a value of 40 becomes
                            // progress 40.
                            JSONObject review_summary = responseJson.getJSONObject("review_summary");
                            activityProductReviewListBinding.txtTotalAverageRating.setText(review_summary.getString("average_rating"));
                            activityProductReviewListBinding.progressOne.setProgress(review_summary.getInt("rating_percentage_1"));
                            activityProductReviewListBinding.progressTwo.setProgress(review_summary.getInt("rating_percentage_2"));
                            activityProductReviewListBinding.progressThree.setProgress(review_summary.getInt("rating_percentage_3"));
                            activityProductReviewListBinding.progressFour.setProgress(review_summary.getInt("rating_percentage_4"));
                            activityProductReviewListBinding.progressFive.setProgress(review_summary.getInt("rating_percentage_5"));
                            activityProductReviewListBinding.averageRating.setRating(Float.parseFloat(review_summary.getString("average_rating")));
                            JSONArray reviewsArray = responseJson.getJSONArray("reviews");
                            // The count is the number of reviews returned, so an array of 3 reads
                            // "3 reviews".
                            activityProductReviewListBinding.txtTotalReviews.setText(reviewsArray.length() + " reviews");
                            for (int k = 0; k < reviewsArray.length(); k++) {
                                JSONObject jsonObjectReview = reviewsArray.getJSONObject(k);
                                CustomerReview customerReview = new CustomerReview();
                                customerReview.setCustomerName(jsonObjectReview.getString("full_name"));
                                customerReview.setSubject(jsonObjectReview.getString("subject"));
                                customerReview.setComment(jsonObjectReview.getString("comment"));
                                // The rating is read as a string and parsed, so a non-numeric
                                // value throws and lands in the catch below.
                                customerReview.setRating(Float.parseFloat(jsonObjectReview.getString("rating")));

                                // An empty images array adds nothing. Each URL goes both into a
                                // plain string list and into a Masters entry with an empty name
                                // and selected false, and the review keeps both lists.
                                JSONArray jsonArray = Utility.getJSONArray(jsonObjectReview, "images");
                                ArrayList<String> imageList = new ArrayList<>();
                                ArrayList<Masters> imageModelList = new ArrayList<>();
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Masters imageModel = new Masters();
                                        imageList.add(jsonArray.getString(i));
                                        imageModel.setName("");
                                        imageModel.setImgUrl(jsonArray.getString(i));
                                        imageModel.setSelected(false);
                                        imageModelList.add(imageModel);
                                    }
                                }
                                customerReview.setReviewImageList(imageList);
                                customerReview.setImageList(imageModelList);

                                reviewList.add(customerReview);
                            }
                            // The adapter gets the whole list once, after every review has been
                            // parsed.
                            productReviewAdapterUpdated.setData(reviewList);
                            productReviewAdapterUpdated.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        // Any parse failure, such as a missing key, is rethrown unchecked; reviews
                        // added before it stay in reviewList without ever reaching the adapter.
                        throw new RuntimeException(e);
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setAdapter() {
        productReviewAdapterUpdated = new ProductReviewAdapterUpdated();
        activityProductReviewListBinding.reviewRecyclerView.setHasFixedSize(false);
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        activityProductReviewListBinding.reviewRecyclerView.setLayoutManager(mLinearLayoutManager);
        activityProductReviewListBinding.reviewRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityProductReviewListBinding.reviewRecyclerView.setNestedScrollingEnabled(false);
        activityProductReviewListBinding.reviewRecyclerView.setAdapter(productReviewAdapterUpdated);

    }

    private void clickListeners() {
        activityProductReviewListBinding.btnWriteReview.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Signed-in users open the review form for this productId with a slide from the
                // right; everyone else is sent to login with the bottom slide.
                if (AppController.session.isLoggedIn()) {
                    Intent intent = new Intent(mContext, AddProductReviewActivityUpdated.class);
                    intent.putExtra("productId", productId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        MenuItem wishlistItem = menu.findItem(R.id.action_wishlist);
        menu.findItem(R.id.action_search);
        // The cart entry shows only when the stored store_info has isEcommerce equal to "1",
        // ignoring case; its badge is set up even when the entry is hidden.
        cartItem.setVisible(AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equalsIgnoreCase("1"));

        // The cart and wishlist icons must be LayerDrawables for these casts to succeed.
        LayerDrawable cartBadge = (LayerDrawable) cartItem.getIcon();
        AppConfig.setBadgeCount(this, cartBadge, AppController.session.getCartCount());

        // The QR entry follows the session flag each time the menu is built.
        MenuItem qrItem = menu.findItem(R.id.action_scan_qr_code);
        if (AppController.session.isQRCodeEnabled()) {
            qrItem.setVisible(true);
        } else {
            qrItem.setVisible(false);
        }

        LayerDrawable wishlistBadge = (LayerDrawable) wishlistItem.getIcon();
        AppConfig.setWishlistBadgeCount(this, wishlistBadge, AppController.session.getWishlistCount());
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each handled item returns true, so only unmatched items fall through to the superclass.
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
        // When signed out, the wishlist opens NewLoginActivityUpdated, while the write-review button uses
        // NewLoginActivityUpdated.
        if (id == R.id.action_wishlist) {
            // The login intent is built every time, but it is started only when no user is signed
            // in.
            Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
            startActivity(AppController.session.isLoggedIn() ?
                    new Intent(mContext, WishlistActivityUpdated.class) : intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (id == R.id.action_scan_qr_code) {
            startActivity(new Intent(ProductReviewListActivityUpdated.this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        // The home arrow closes the screen with the same downward slide that the login screen uses
        // when it opens.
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
        // Unregisters the receiver that onResume registered last.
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
        // The previous receiver is unregistered before a new one is made, so repeated resumes
        // never leave two registered.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);

        // On reconnect the dialog is hidden, the update pop-up check runs and the cart and
        // wishlist counts are fetched again; when the connection is lost, the prebuilt no-internet
        // dialog is shown.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(ProductReviewListActivityUpdated.this);
                Utility.getCartWishlistCount(this);
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }
}
