/*
 * Shows re-order products in a two-column grid that pages in from the server as the user scrolls.
 * Each page load first fetches the cart details and writes the cart entries to the session. It
 * then posts the page request and passes the returned items to a utility, which hands back product
 * models that are appended to one list shown by the adapter. The fields currentPage, isLoading and
 * isLastPage are paging state shared by the scroll listener, the connectivity listener and the
 * reply callbacks. A reported connection restarts paging from page 1, and the toolbar menu opens
 * search, cart, wishlist and the QR scanner.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.FragmentReorderBinding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.almebex.shopaccinostorelib.activity.MainActivity;

public class ReOrderActivity extends AppCompatActivity {
    private FragmentReorderBinding fragmentReorderBinding;
    private Context mContext;
    private DialogPlus noNetworkDialog;
    private ProductAdapterUpdated productAdapterUpdated;
    private OnBackPressedHandler onBackPressedHandler;
    /**
     * Every product received so far, in page order; it is cleared only when page 1 comes back with
     * items, and the whole list is passed to the adapter after each page.
     */
    private final ArrayList<NewProduct> productList = new ArrayList<>();
    /**
     * Starts as "0" and is replaced with the stored customer id before each page request made
     * while the session is logged in.
     */
    private String customerId = "0";

    private int totalPages = 0;
    /**
     * Next page to request; starts at 1 and becomes the received page plus one after each
     * non-empty page.
     */
    private int currentPage = 1;
    /**
     * True from the moment a page request is sent until its reply is handled or fails, so scroll
     * events in between do not start another page.
     */
    private boolean isLoading = false;
    /**
     * Set once a page returns no items, which stops the scroll listener from asking for more until
     * the connectivity listener clears it.
     */
    private boolean isLastPage = false;
    /**
     * Created and registered in onResume, where the previous one is unregistered first, and
     * unregistered again in onDestroy.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Image ratio handed to the adapter; this starting value stays until a non-empty page supplies
     * the ratio of its first product.
     */
    private float imageRatio = 0.688f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentReorderBinding = FragmentReorderBinding.inflate(getLayoutInflater());
        setContentView(fragmentReorderBinding.getRoot());
        // The no-internet dialog is built once here and afterwards only shown or dismissed by the
        // connectivity listener.
        noNetworkDialog = Utility.noInternetDialog(this);
        mContext = this;

        // The same handler also serves the toolbar home arrow in onOptionsItemSelected.
        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        fragmentReorderBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(fragmentReorderBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Re-Order");
        fragmentReorderBinding.tvEmptyTitle.setText("Your Re-Order list is empty");

        EdgeScreenUtil.adjustForEdgeScreens(this, fragmentReorderBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);

        // With gesture navigation, the root gets 50 pixels of bottom padding so the content sits
        // above the gesture area.
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            fragmentReorderBinding.getRoot().setPadding(0,0,0,50);
        }

        // Only the grid and its scroll listener are set up here; onCreate itself requests no page,
        // and loading is started from the connectivity listener set in onResume.
        setAdapter();

        /*Continue Shopping -> will take the user to MainActivity*/
        fragmentReorderBinding.btnContinueShopping.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("navItemIndex", 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // finishAffinity clears this task's activities before MainActivity starts
                // on tab index 0, so Back does not return here.
                finishAffinity();
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        Utility.showStoreApps(fragmentReorderBinding.rvApps);
    }

    /**
     * Builds a two-column grid with 1dp spacing and attaches the scroll listener that drives
     * paging. The span count 2 is given to the layout manager, the spacing decoration and the
     * adapter, so all three must change together.
     */
    private void setAdapter() {
        productAdapterUpdated = new ProductAdapterUpdated();
        fragmentReorderBinding.rvReorderProducts.setHasFixedSize(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        fragmentReorderBinding.rvReorderProducts.setLayoutManager(gridLayoutManager);
        fragmentReorderBinding.rvReorderProducts.setNestedScrollingEnabled(false);
        fragmentReorderBinding.rvReorderProducts.addItemDecoration(new GridSpacingItemDecoration(2, AppConfig.dpToPx(this,1),false));
        fragmentReorderBinding.rvReorderProducts.setItemAnimator(new DefaultItemAnimator());

        productAdapterUpdated.setLayoutManager(gridLayoutManager);
        productAdapterUpdated.setSpanCount(2);

        fragmentReorderBinding.rvReorderProducts.setAdapter(productAdapterUpdated);

        // Add scroll listener
        fragmentReorderBinding.rvReorderProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                GridLayoutManager layoutManager = ((GridLayoutManager) recyclerView.getLayoutManager());
                if (layoutManager == null) return;

                // The end-of-list check runs only while no request is in flight and the last page
                // has not been reached.
                if (!isLoading && !isLastPage) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Fires once the last cell is on screen. For example, with 6 visible cells
                    // starting at position 14 of 20, 6 + 14 = 20 reaches the total. A first
                    // position of -1, returned when nothing is laid out, is rejected.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                        // A scroll asks for the cart first, and the page itself is requested from
                        // getCartList after the cart reply is stored. Several scroll events can
                        // each start a cart request before isLoading is set; the checks in
                        // loadData let only one page request through.
                        getCartList(currentPage);
                    }
                }
            }
        });
    }

    private void loadData(int pageNumber) {
        // isLoading and isLastPage guard against overlapping or further requests. isLoading is set
        // before the call so that a second scroll event during the request is ignored; a page other
        // than the next one (asked for twice while the cart was fetched) is not loaded again.
        if (!isLoading && !isLastPage && pageNumber == currentPage) {
            isLoading = true;
            apiCall(pageNumber);
        }
    }

    /**
     * Refreshes customerId from the stored user details when the session is logged in, then
     * requests the page.
     */
    private void apiCall(int pageNumber) {
        if (AppController.session.isLoggedIn()) {
            customerId = AppController.db.getUserDetails().get("customerId");
        }
        getProductList(pageNumber);
    }

    /**
     * Posts the default request object with the page number under "page", showing a progress
     * dialog. A blank or {} reply, or one that fails to parse, ends loading and shows the empty
     * layout. Otherwise the items of the products object are turned into product models by the
     * utility and handled in its callback.
     */
    private void getProductList(int pageNumber) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The object returned by getDefaultJSONObject replaces the empty one created above,
            // and "page" is added to it.
            jsonObject = AppConfig.getDefaultJSONObject(this);
            jsonObject.put("page",pageNumber);
            NetworkClass.createRequest(new ProgressDialog(this), this,  AppConfig.GET_REORDER_PRODUCTS_LIST, jsonObject, (jsonResult, error) -> {
                try {
                    // A blank or {} reply hides the grid and shows the empty layout, whatever
                    // pages were listed before.
                    if (jsonResult.isBlank() || jsonResult.equalsIgnoreCase("{}")) {
                        isLoading = false;
                        /*Total Products = null, Layout = empty*/
                        fragmentReorderBinding.emptyLayout.setVisibility(View.VISIBLE);
                        fragmentReorderBinding.rvReorderProducts.setVisibility(View.GONE);

                    }
                    else {

                        final ArrayList<NewProduct> tempList = new ArrayList<>();

                        JSONObject jsonObject1 = new JSONObject(jsonResult);
                        JSONObject jsonProductsObj = jsonObject1.getJSONObject("products");

                        JSONObject jsonItemConfigObj = jsonProductsObj.getJSONObject("item_config");
                        // total_pages is read from item_config; a missing products, item_config or
                        // total_pages key throws and is handled by the catch below.
                        totalPages = jsonItemConfigObj.getInt("total_pages");

                        // isLoading is cleared only inside this callback, so no further page is
                        // requested until the utility calls back.
                        Utility.updatedProductListWithCart3(jsonProductsObj.getJSONArray("items"), updatedProducts -> {
                            tempList.addAll(updatedProducts);
                            // The page has come in: the next scroll may ask for the following one.
                            isLoading = false;

                            // A page with no items marks the end of paging. Otherwise the page is
                            // appended (a first page starts the list again) and currentPage moves
                            // on, so the next scroll asks for the following page.
                            if (tempList.isEmpty()) {
                                isLastPage = true;
                            }
                            else {
                                if (pageNumber == 1) productList.clear();
                                productList.addAll(tempList);
                                currentPage = pageNumber + 1;
                            }

                            // Visibility follows the whole list, not the page just received, so an
                            // empty later page leaves the grid showing.
                            if (productList.isEmpty()) {
                                fragmentReorderBinding.emptyLayout.setVisibility(View.VISIBLE);
                                fragmentReorderBinding.rvReorderProducts.setVisibility(View.GONE);
                            }
                            else {
                                fragmentReorderBinding.emptyLayout.setVisibility(View.GONE);
                                fragmentReorderBinding.rvReorderProducts.setVisibility(View.VISIBLE);

                                // The full list is handed over again and redrawn with
                                // notifyDataSetChanged, so every page refreshes every cell.
                                productAdapterUpdated.setData(productList,false,false,ReOrderActivity.this,2);

                                // The image ratio comes from the first product of the page just
                                // received (an empty page keeps the last one) and is applied to
                                // every cell in the adapter.
                                if (!tempList.isEmpty()) {
                                    NewProduct newProduct = updatedProducts.get(0);
                                    imageRatio = newProduct.getProductImageRatio();
                                }
                                productAdapterUpdated.setImageRatio(imageRatio);

                                productAdapterUpdated.notifyDataSetChanged();
                            }
                        });
                    }
                }
                catch (Exception e) {
                    // Any exception thrown while parsing the reply ends loading and replaces the
                    // grid with the empty layout.
                    isLoading = false;
                    /*Total Products = null, Layout = empty*/
                    fragmentReorderBinding.emptyLayout.setVisibility(View.VISIBLE);
                    fragmentReorderBinding.rvReorderProducts.setVisibility(View.GONE);
                }
            });
        }
        catch (JSONException e) {
            /*Total Products = null, Layout = empty*/
            fragmentReorderBinding.emptyLayout.setVisibility(View.VISIBLE);
            fragmentReorderBinding.rvReorderProducts.setVisibility(View.GONE);
        }
    }

    /**
     * Routes toolbar actions: search, cart (opened with isBottomSheetOpened false), wishlist, QR
     * scanner, and the home arrow, which goes through the back handler. Any other item is passed
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        if (itemID == R.id.action_search) {
            Intent searchIntent = new Intent(this, SearchActivityUpdated.class);
            startActivity(searchIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (itemID == R.id.action_cart) {
            Intent cartIntent = new Intent(this, CartActivityUpdated.class);
            cartIntent.putExtra("isBottomSheetOpened", false);
            startActivity(cartIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (itemID == R.id.action_wishlist) {
            // The login screen is the default target, and only a logged-in session opens the
            // wishlist.
            Intent wishlistIntent = new Intent(this, NewLoginActivityUpdated.class);
            if (AppController.session.isLoggedIn()) {
                wishlistIntent = new Intent(this, WishlistActivityUpdated.class);
            }
            startActivity(wishlistIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (itemID==android.R.id.home) {
            onBackPressedHandler.handleOnBackPressed(this);
            return true;
        } else if(itemID == R.id.action_scan_qr_code) {
            Intent qrIntent = new Intent(this, QRScannerActivity.class);
            startActivity(qrIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*Main Menu Work, Inflates the Menu Options*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the home screen menu. Search is always shown, and the QR item is shown or hidden
        // by the session's QR setting.
        getMenuInflater().inflate(R.menu.menu_home, menu);

        final MenuItem menuItemCart = menu.findItem(R.id.action_cart);
        final MenuItem menuItemWishlist = menu.findItem(R.id.action_wishlist);

        final MenuItem menuItemQRCode = menu.findItem(R.id.action_scan_qr_code);
        final MenuItem menuItemSearch = menu.findItem(R.id.action_search);

        //Check the value for E-Commerce ON / OFF
        //If "1" -> The Cart item is shown on the Menu
        //Otherwise -> The Cart item is hidden from the Menu
        boolean isEcomOn = AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equalsIgnoreCase("1");
        menuItemCart.setVisible(isEcomOn);

        menuItemSearch.setVisible(true);

        if (AppController.session.isQRCodeEnabled()) {
            menuItemQRCode.setVisible(true);
        } else {
            menuItemQRCode.setVisible(false);
        }

        // Both icons are cast to LayerDrawable so the badge helpers can draw the cart and wishlist
        // counts kept in the session; the menu's cart and wishlist icons must therefore be layer
        // drawables.
        LayerDrawable cartIconLayerDrawable = (LayerDrawable) menuItemCart.getIcon();
        AppConfig.setBadgeCount(this, cartIconLayerDrawable, AppController.session.getCartCount());

        // update/set the wishlist count
        LayerDrawable wishlistIconLayerDrawable = (LayerDrawable) menuItemWishlist.getIcon();
        AppConfig.setWishlistBadgeCount(this, wishlistIconLayerDrawable, AppController.session.getWishlistCount());

        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Dismisses only when the dialog exists and is currently showing.
     */
    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    /**
     * Registers a fresh connectivity receiver on each resume, unregistering the previous one first
     * so that only one is registered at a time. The listener is set through a static setter on the
     * receiver class.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (networkChangeReceiver != null) unregisterReceiver(networkChangeReceiver);
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
        // On connect, the dialog is closed and paging is reset before the cart and first page are
        // fetched. On disconnect, the no-internet dialog is shown.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();

                Utility.showUpdatePopUp(this);

                // Paging starts again from the first page, which replaces the list when it comes in.
                currentPage = 1;
                isLastPage = false;
                getCartList(1);

                Utility.getCartWishlistCount(this);
            }
            else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    /**
     * Fetches the cart without a progress dialog, rewrites the session's cart array from
     * order_products, then calls loadData for the requested page. Each entry keeps product_id and
     * product_variant_id, stores quantity as added_quantity, and adds the session's store address
     * id. For example, two cart lines give a two-entry array, and no lines store an empty string.
     */
    private void getCartList(int pageNumber) {
        JSONObject params = AppConfig.getDefaultJSONObject(AppController.applicationContext);

        // An AtomicReference lets the lambda replace the array, since a local captured by a lambda
        // must be effectively final.
        AtomicReference<JSONArray> cartJsonArray = new AtomicReference<>(new JSONArray());

        try {
            NetworkClass.createRequestWithoutProgress(AppController.applicationContext, AppConfig.GET_CART_DETAILS, params, (jsonResult, error) -> {
                try {
                    if (jsonResult.isBlank() || jsonResult.equalsIgnoreCase("{}")) {
                        cartJsonArray.set(new JSONArray());
                    }
                    else {
                        JSONObject jsonObject1 = new JSONObject(jsonResult);
                        // getJSONArray throws when order_products is missing; the exception is
                        // printed and loadData is not reached.
                        JSONArray jsonArray = jsonObject1.getJSONArray("order_products");

                        if (jsonArray.length() > 0) {
                            cartJsonArray.set(new JSONArray());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject cartProductData = jsonArray.getJSONObject(i);
                                JSONObject cartJsonObject = new JSONObject();
                                cartJsonObject.put("store_adress_id", AppController.session.getStoreAddressId());
                                cartJsonObject.put("product_id", cartProductData.getString("product_id"));
                                cartJsonObject.put("product_variant_id", cartProductData.getString("product_variant_id"));
                                cartJsonObject.put("added_quantity", cartProductData.getString("quantity"));
                                cartJsonArray.get().put(cartJsonObject);
                            }
                        }
                        else {
                            cartJsonArray.set(new JSONArray());
                        }

                        if (cartJsonArray.get().length() > 0) {
                            AppController.session.setCartJsonArray(cartJsonArray.get().toString());
                        }
                        else {
                            // An empty cart is stored as an empty string rather than as "[]".
                            AppController.session.setCartJsonArray("");
                        }

                        // Called only after the session's cart array has been rewritten, with the
                        // page number the scroll or connectivity listener asked for.
                        loadData(pageNumber);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
