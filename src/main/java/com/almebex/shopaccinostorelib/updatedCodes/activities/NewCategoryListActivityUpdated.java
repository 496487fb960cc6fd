/*
 * Shows the subcategories of one store category and lets the user drill further down or open the
 * product list. onCreate reads the category id from the Intent, builds the list adapter, and
 * requests the category tree from the server. It also picks one store app for a secondary strip.
 * The server reply decides the layout: a plain text list, a one-column image list, or a
 * multi-column image grid. The same reply decides item sizes before the parsed categories go to
 * the adapter. Taps open another instance of this screen or the product list, and onResume
 * re-registers a connectivity receiver that toggles a no-internet dialog.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivitySubCategoryListBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.model.Category;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.NewCategoryAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.StoreAppsAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.SpacesItemDecoration;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCategoryListActivityUpdated extends AppCompatActivity {

    /**
     * Created in setAdapter before any data exists; the network callback later fills it through
     * setCategoriesData.
     */
    private NewCategoryAdapterUpdated newCategoryAdapterUpdated;
    /**
     * Sent to the server as category_id and forwarded to the product list when a deep-linked
     * category turns out to have no children; stays null if the Intent carries no catId extra.
     */
    private String catId;
    private String catName;
    private ActivitySubCategoryListBinding activitySubCategoryListBinding;
    private Context mContext;
    private OnBackPressedHandler onBackPressedHandler;
    private DialogPlus noNetworkDialog;
    /**
     * Keeps "0" unless a logged-in session supplies a customerId in onCreate.
     */
    private String customerId = "0";

    /**
     * Shared by the adapter and the click listener; a tap looks up the Category at the adapter
     * position, so the two must hold the same items in the same order.
     */
    private final ArrayList<Category> categoryList = new ArrayList<>();
    /**
     * The defaults stand only until the server reply overwrites them in getCategoryData.
     */
    private boolean isLinear = true, isTextOnly = true;
    /**
     * Width and height stay 0 in text-only mode and are still passed to the adapter that way.
     */
    private int elementsInRow = 1, itemHeight = 0, itemWidth = 0;
    private double imageRatio = 1.0;
    /**
     * Null until the first onResume, which creates and registers a fresh receiver each time.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private StoreAppsAdapter storeAppsAdapter;
    private JSONArray storeAppsArray;
    private int spanCount = 0;
    /**
     * When true, an empty category is skipped straight to its product list instead of showing the
     * empty layout.
     */
    private boolean isFromDeepLink = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view binding must be set as content before the toolbar, recycler views or insets are
        // touched below.
        activitySubCategoryListBinding = ActivitySubCategoryListBinding.inflate(getLayoutInflater());
        setContentView(activitySubCategoryListBinding.getRoot());
        mContext = this;

        noNetworkDialog = Utility.noInternetDialog(NewCategoryListActivityUpdated.this);
        // Kept so the toolbar up arrow in onOptionsItemSelected routes through the same back
        // handling as the system back gesture.
        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        /*
         * Handle default layout space over edge screens
         */
        EdgeScreenUtil.adjustForEdgeScreens(this, activitySubCategoryListBinding.getRoot());
        // Insets are adjusted on the inflated root first, then immersive mode is switched on for
        // the window.
        EdgeScreenUtil.enableImmersiveMode(this);

        /*
         * Handle default layout space over edge screen for gesture navigation screen
         */
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // Adds 50 raw pixels of bottom padding, since setPadding takes pixels rather than dp,
            // so content clears the gesture bar.
            activitySubCategoryListBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        // catName is only read when catId is present; without it both stay null.
        if (getIntent().hasExtra("catId")) {
            catId = getIntent().getStringExtra("catId");
            catName = getIntent().getStringExtra("catName");
        }
        if (getIntent().hasExtra("isFromDeepLink")) {
            isFromDeepLink = getIntent().getBooleanExtra("isFromDeepLink", false);
        }

        // Removes the default gap between the up arrow and the title.
        activitySubCategoryListBinding.toolbar.setContentInsetStartWithNavigation(0);
        // Must run before getSupportActionBar, which returns null until a toolbar is installed.
        setSupportActionBar(activitySubCategoryListBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Needs mContext, so it must follow its assignment, and it must run before getCategoryData
        // so the callback has an adapter to fill.
        setAdapter();

        /*
         * Fetch LoggedInUser Details
         */
        if (AppController.session.isLoggedIn()) {
            HashMap<String, String> cust = AppController.db.getUserDetails();
            customerId = cust.get("customerId");
        }

        // Fired once per creation; the screen content is built entirely in the asynchronous
        // callback.
        getCategoryData();

        try {
            String savedStoreApps = AppController.session.getStoreApps();
            // A blank saved value leaves storeAppsArray empty and rvApps at its layout default
            // visibility.
            if (!savedStoreApps.isBlank()) {
                storeAppsArray = new JSONArray();
                JSONArray allApps = Utility.stringToJsonArray(AppController.session.getStoreApps());
                if (allApps.length() > 0) {
                    for (int i = 0; i < allApps.length(); i++) {
                        JSONObject storeApp = allApps.getJSONObject(i);
                        // Only the first app whose app_id matches "47" is kept; the loop stops at
                        // it, so the strip holds at most one entry.
                        if (Utility.getStringValue(storeApp, "app_id").equalsIgnoreCase("47")) {
                            storeAppsArray.put(storeApp);
                            break;
                        }
                    }
                }
                // With no match the strip is hidden, otherwise it is shown with a new adapter
                // holding the single matched app.
                if (storeAppsArray.length() == 0) {
                    activitySubCategoryListBinding.rvApps.setVisibility(View.GONE);
                } else {
                    activitySubCategoryListBinding.rvApps.setVisibility(View.VISIBLE);
                    storeAppsAdapter = new StoreAppsAdapter();
                    storeAppsAdapter.setStoreAppsArray(storeAppsArray);
                    activitySubCategoryListBinding.rvApps.setAdapter(storeAppsAdapter);
                }
            } else {
                storeAppsArray = new JSONArray();
            }
        } catch (Exception e) {
            // Any parse failure of the saved apps string is rethrown unchecked instead of being
            // handled here.
            throw new RuntimeException(e);
        }
    }

    /**
     * Posts the current category id with the default request fields, then configures the layout
     * and fills the list from the reply inside the callback.
     */
    private void getCategoryData() {
        try {
            JSONObject params = AppConfig.getDefaultJSONObject(mContext);
            params.put("category_id", catId);

            NetworkClass.createRequest(new ProgressDialog(NewCategoryListActivityUpdated.this),
                    NewCategoryListActivityUpdated.this, AppConfig.GET_ALL_CATEGORIES,
                    params, (response, error) -> {
                        try {
                            // A blank body or a literal "{}" counts as failure and only shows the
                            // error passed to the callback.
                            if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject jsonObjectItem = jsonObject.getJSONObject("item_config");

                                // A value of 1 selects a single-column list; show_category_type is
                                // consulted only in that mode, and the per-row count only in grid
                                // mode.
                                isLinear = jsonObjectItem.getInt("device_is_category_linear") == 1;
                                if (isLinear) {
                                    isTextOnly = jsonObjectItem.getInt("show_category_type") == 1;
                                } else {
                                    isTextOnly = false;
                                    elementsInRow = jsonObjectItem.getInt("device_category_item_per_row");
                                }
                                // image_ratio arrives as a string and is parsed to a double; it is
                                // height over width, so 0.5 on a 1080 px wide item gives 540 px.
                                imageRatio = Double.parseDouble(jsonObjectItem.getString("image_ratio"));

                                String tempStr = Utility.getStringValue(jsonObjectItem, "category_name");
                                // Names over 15 characters are cut to their first 12 plus "...",
                                // so a 20-character name becomes 15 characters; names of 15 or
                                // fewer are shown whole.
                                getSupportActionBar().setTitle(tempStr.length() > 15 ? tempStr.substring(0, 12) + "..." : tempStr);

                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                if (isLinear) {
                                    if (isTextOnly) {
                                        spanCount = 1;
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                                        activitySubCategoryListBinding.categoryRecyclerView.setLayoutManager(linearLayoutManager);
                                        activitySubCategoryListBinding.categoryRecyclerView.addItemDecoration(new SpacesItemDecoration(20));
                                    } else {
                                        // One-column image mode forces elementsInRow back to 1 so
                                        // each image spans the full display width.
                                        elementsInRow = 1;
                                        spanCount = 1;
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanCount);
                                        activitySubCategoryListBinding.categoryRecyclerView.setLayoutManager(gridLayoutManager);
                                        activitySubCategoryListBinding.categoryRecyclerView.addItemDecoration(new SpacesItemDecoration(15));
                                        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                        // For example, widthPixels 1080 divided by 1 gives
                                        // itemWidth 1080, and a ratio of 0.75 then gives
                                        // itemHeight 810.
                                        itemWidth = (displayMetrics.widthPixels / elementsInRow);
                                        itemHeight = (int) (itemWidth * imageRatio);
                                    }
                                } else {
                                    // Grid mode uses the server's per-row count both as span count
                                    // and as the divisor for item width.
                                    spanCount = elementsInRow;
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, elementsInRow);
                                    activitySubCategoryListBinding.categoryRecyclerView.setLayoutManager(gridLayoutManager);
                                    activitySubCategoryListBinding.categoryRecyclerView.addItemDecoration(new SpacesItemDecoration(20));
                                    ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                    // Subtracts one 10 dp gap per column plus one extra: for 3
                                    // columns on a 1080 px display with 10 dp = 30 px, that gives
                                    // (1080 - 120) / 3 = 320 px wide, and ratio 1.5 gives 480 px
                                    // high.
                                    itemWidth = (displayMetrics.widthPixels - (Utility.dpToPx(NewCategoryListActivityUpdated.this, 10) * (elementsInRow + 1))) / elementsInRow;
                                    itemHeight = (int) (itemWidth * imageRatio);
                                }

                                // A missing categories key throws JSONException, which the outer
                                // catch rethrows as a RuntimeException.
                                JSONArray categories = jsonObject.getJSONArray("categories");

                                if (categories.length() > 0) {
                                    for (int i = 0; i < categories.length(); i++) {
                                        JSONObject categoryJsonObj = categories.getJSONObject(i);
                                        Category category = new Category();
                                        category.setName(categoryJsonObj.getString("category_name"));
                                        category.setId(categoryJsonObj.getString("category_id"));
                                        category.setImgUrl(categoryJsonObj.getString("mobile_menu_image_path"));
                                        // has_children equal to 1 decides later whether a tap
                                        // opens another category screen or the product list.
                                        category.setHasChild(categoryJsonObj.getInt("has_children") == 1);

                                        // Items are appended without clearing, so the list only
                                        // holds one reply because the request runs once per
                                        // creation.
                                        categoryList.add(category);
                                    }
                                    activitySubCategoryListBinding.categoryRecyclerView.setVisibility(View.VISIBLE);
                                    activitySubCategoryListBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                                    // Passes the sizes and span count computed above; the
                                    // adapter's full refresh follows because the list was filled
                                    // in place.
                                    newCategoryAdapterUpdated.setCategoriesData(categoryList, isTextOnly, itemHeight, itemWidth, spanCount, 0.67f);
                                    newCategoryAdapterUpdated.notifyDataSetChanged();
                                } else {
                                    // An empty category reached by a deep link is replaced by its
                                    // product list, with this screen finished first so back does
                                    // not return to an empty page.
                                    if (isFromDeepLink) {
                                        ((Activity) mContext).finish();
                                        Intent intent = new Intent(mContext, ProductListActivityUpdated.class);
                                        intent.putExtra("catId", catId);
                                        // The product list gets an empty name here, unlike the tap
                                        // path, which passes the category's name.
                                        intent.putExtra("catName", "");
                                        intent.putExtra("clearProductList", true);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).overridePendingTransition(
                                                com.almebex.shopaccinostorelib.R.anim.slide_from_right,
                                                com.almebex.shopaccinostorelib.R.anim.slide_to_left);
                                    } else {
                                        activitySubCategoryListBinding.categoryRecyclerView.setVisibility(View.GONE);
                                        activitySubCategoryListBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Reached only for the blank or "{}" reply checked above.
                                AppController.toastManager.showErrorMessage(error);
                            }
                        } catch (Exception e) {
                            // Errors while parsing the reply are rethrown unchecked instead of
                            // being shown to the user.
                            throw new RuntimeException(e);
                        }
                    });
        } catch (JSONException e) {
            // Only failures building the request parameters land here; reply errors are handled
            // inside the callback.
            e.printStackTrace();
        }
    }

    /**
     * Wires tap handling and the adapter to the category recycler view before any data has
     * arrived.
     */
    private void setAdapter() {
        newCategoryAdapterUpdated = new NewCategoryAdapterUpdated();
        // Item sizes depend on the server reply, so the recycler view is not declared fixed-size.
        activitySubCategoryListBinding.categoryRecyclerView.setHasFixedSize(false);
        activitySubCategoryListBinding.categoryRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(mContext, activitySubCategoryListBinding.categoryRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Depends on categoryList matching the adapter's order, since the adapter position
                // is used directly as the index.
                Category category = categoryList.get(position);
                Intent intent;
                // Categories with children reopen this same activity for the child id, so the
                // drill-down can go any number of levels deep.
                if (category.isHasChild()) {
                    intent = new Intent(mContext, NewCategoryListActivityUpdated.class);
                } else {
                    intent = new Intent(mContext, ProductListActivityUpdated.class);
                }
                intent.putExtra("catId", category.getId());
                intent.putExtra("catName", category.getName());
                // Sent to both targets, so the product list starts empty rather than keeping an
                // earlier category's items.
                intent.putExtra("clearProductList", true);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(
                        com.almebex.shopaccinostorelib.R.anim.slide_from_right,
                        com.almebex.shopaccinostorelib.R.anim.slide_to_left);
            }

            // Long presses are accepted by the listener but do nothing.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        activitySubCategoryListBinding.categoryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activitySubCategoryListBinding.categoryRecyclerView.setAdapter(newCategoryAdapterUpdated);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // Both the cart and wishlist icons are cast to LayerDrawable below for badges, so the menu
        // resource must supply layer-list icons.
        MenuItem itemCart = menu.findItem(R.id.action_cart);
        MenuItem itemWishlist = menu.findItem(R.id.action_wishlist);
        MenuItem itemQRCode = menu.findItem(R.id.action_scan_qr_code);
        // This lookup's result is not used, so the home item keeps its visibility from the menu
        // resource.
        menu.findItem(R.id.action_home);
        StoreInfo storeInfo = AppController.session.getObject("store_info", StoreInfo.class);
        // The cart shows only when the stored store info marks the store as e-commerce with "1".
        itemCart.setVisible(storeInfo.getIsEcommerce().equalsIgnoreCase("1"));
        if (AppController.session.isQRCodeEnabled()) {
            itemQRCode.setVisible(true);
        } else {
            itemQRCode.setVisible(false);
        }
        menu.findItem(R.id.action_search).setVisible(true);

        // Badge counts come from the session, and onResume calls invalidateOptionsMenu so this
        // runs again with fresh counts.
        AppConfig.setBadgeCount(NewCategoryListActivityUpdated.this, (LayerDrawable) itemCart.getIcon(), AppController.session.getCartCount());
        AppConfig.setWishlistBadgeCount(NewCategoryListActivityUpdated.this, (LayerDrawable) itemWishlist.getIcon(), AppController.session.getWishlistCount());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.action_search) {
            startActivity(new Intent(mContext, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_cart) {
            Intent intent = new Intent(mContext, CartActivityUpdated.class);
            intent.putExtra("isBottomSheetOpened", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_wishlist) {
            // Signed-out users tapping the wishlist are sent to the login screen instead.
            Intent intentLogin = new Intent(mContext, NewLoginActivityUpdated.class);
            Intent intentSaved;
            if (AppController.session.isLoggedIn()) {
                intentSaved = new Intent(mContext, WishlistActivityUpdated.class);
            } else {
                intentSaved = intentLogin;
            }

            startActivity(intentSaved);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_scan_qr_code) {
            startActivity(new Intent(NewCategoryListActivityUpdated.this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == android.R.id.home) {
            // The toolbar up arrow shares the back handler set up in onCreate rather than just
            // finishing.
            onBackPressedHandler.handleOnBackPressed(NewCategoryListActivityUpdated.this);
            return true;
        } else if (id == R.id.action_scan_qr_code) {
            startActivity(new Intent(this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration done in onResume.
        unregisterReceiver(networkChangeReceiver);
    }

    private void dismissNoInternetDialog() {
        // Checks that the dialog is showing before dismissing it, so repeated connectivity
        // callbacks can call this safely.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        /*
         * Check Internet Connection
         */
        if (networkChangeReceiver != null) {
            // Removes the receiver from the previous resume before a new one is created, so only
            // one stays registered.
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
        // The listener is set through a static call on the receiver class rather than on the
        // instance just registered.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                // On reconnect the dialog is closed and the update popup check runs again.
                Utility.showUpdatePopUp(NewCategoryListActivityUpdated.this);
            } else {
                // The dialog is created in onCreate, so it is normally present here; the check
                // only guards the call.
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });

        // Recreate the menu so that badge counts and item visibility are refreshed
        invalidateOptionsMenu();
    }
}
