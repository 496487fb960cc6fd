/*
 * Shows one category's products as a paged grid, with an optional subcategory strip, a single
 * store-app row, a sort sheet and a filter screen. onCreate reads the category id from the intent,
 * refreshes the cached cart and loads page 1; dragging to the end of the grid asks for the next
 * page, while a sort pick or a filter result resets to page 1 and reloads. Every load goes through
 * getProductList, which builds the request from the shared startPage, the selected sortList entry
 * and the selected values in filterGroupList, then appends the parsed products to finalProductList
 * and hands the whole list to the adapter. The flags isFilterButtonClicked and isSortButtonClicked
 * make the next load start from an empty list, and any scroll clears them. onResume watches
 * connectivity, reloading subcategories and badge counts when connected and showing a dialog when
 * not.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static com.almebex.shopaccinostorelib.app.AppConfig.GET_CART_DETAILS;
import static com.almebex.shopaccinostorelib.app.AppConfig.GET_PRODUCTS_CATEGORY_WISE;
import static com.almebex.shopaccinostorelib.app.AppConfig.GET_SUB_CATEGORIES_CATEGORY_WISE;
import static com.almebex.shopaccinostorelib.app.AppConfig.dpToPx;
import static com.almebex.shopaccinostorelib.app.AppConfig.getDefaultJSONObject;
import static com.almebex.shopaccinostorelib.app.AppConfig.setBadgeCount;
import static com.almebex.shopaccinostorelib.app.AppConfig.setWishlistBadgeCount;
import static com.almebex.shopaccinostorelib.app.AppController.toastManager;
import static com.almebex.shopaccinostorelib.network.NetworkClass.createRequest;
import static com.almebex.shopaccinostorelib.network.NetworkClass.createRequestWithoutProgress;
import static com.almebex.shopaccinostorelib.utils.Utility.getBooleanValue;
import static com.almebex.shopaccinostorelib.utils.Utility.getIntValue;
import static com.almebex.shopaccinostorelib.utils.Utility.getJSONArray;
import static com.almebex.shopaccinostorelib.utils.Utility.getJSONObject;
import static com.almebex.shopaccinostorelib.utils.Utility.getStringValue;
import static com.almebex.shopaccinostorelib.utils.Utility.noInternetDialog;
import static com.almebex.shopaccinostorelib.utils.Utility.setProductListCategoriesList;
import static com.almebex.shopaccinostorelib.utils.Utility.setSortList;
import static com.almebex.shopaccinostorelib.utils.Utility.stringToJsonArray;
import static com.almebex.shopaccinostorelib.utils.Utility.updateIsReadNotificationJSONArray;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityProductListBinding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.Category;
import com.almebex.shopaccinostorelib.model.FilterData;
import com.almebex.shopaccinostorelib.model.FilterGroup;
import com.almebex.shopaccinostorelib.model.FilterValue;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.GridCategoryAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.RadioAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.StoreAppsAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.updatedCodes.library.spinkit.SpriteFactory;
import com.almebex.shopaccinostorelib.updatedCodes.library.spinkit.Style;
import com.almebex.shopaccinostorelib.updatedCodes.library.spinkit.sprite.Sprite;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListActivityUpdated  extends AppCompatActivity {

    private ActivityProductListBinding activityProductListBinding;
    /**
     * Category id taken from the intent; it is sent as category_id in both the product request and
     * the subcategory request.
     */
    private String catId;
    /**
     * Stays null until the first onResume, which registers a new receiver each time; onDestroy
     * unregisters the current one.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Raw body of the latest product response; both response callbacks in getProductList store it
     * here before parsing it.
     */
    private String apiResponse = "";
    /**
     * Read from the "clearProductList" extra; when true, onCreate empties finalProductList before
     * any request is made.
     */
    private boolean clearProductList = false;
    /**
     * Set once a response shows startPage has reached totalPages, and reset to false by the sort
     * and filter buttons. While it is true, a drag hides the bottom spinner and reaching the end
     * of the grid requests nothing.
     */
    private boolean isLastPage = false;
    /**
     * Set when a drag starts and cleared when a next-page request is triggered, so each drag can
     * advance the page at most once.
     */
    private boolean isScrolling = false;
    /**
     * Filled in onScrolled from the grid's layout manager: visible child count, adapter item count
     * and first visible position.
     */
    private int currentItems, totalItems, scrollOutItems;
    private TemplateSettingInfo templateSettingInfo = null;
    /**
     * startPage is the 1-based page sent as "page". totalPages comes from item_config.total_pages
     * in the latest product response and stays 0 until one arrives.
     */
    private int startPage = 1, totalPages = 0;
    private Context mContext;
    private String catName = "";
    private ProductAdapterUpdated productAdapterUpdated;
    /**
     * Held per instance, so a clear() here does not touch the list of any other instance of this
     * activity.
     */
    private ArrayList<NewProduct> finalProductList = new ArrayList<>();
    /**
     * Used only until a product response arrives; after that it is replaced by the image ratio of
     * the first product in finalProductList.
     */
    private float imageRatio = 0.688f;
    private OnBackPressedHandler onBackPressedHandler;
    /**
     * Rebuilt from "filter_filter_groups" on every product response, and replaced wholesale by the
     * list returned from the filter screen in onActivityResult.
     */
    private ArrayList<FilterGroup> filterGroupList = new ArrayList<>();
    private RadioAdapterUpdated radioAdapterUpdated;
    /**
     * Options shown in the sort sheet; the selected entry supplies sort_by and order for every
     * product request.
     */
    private ArrayList<Masters> sortList = new ArrayList<>();
    /**
     * Set by the filter and sort buttons and by the filter screen's result. While either is true,
     * getProductList clears the list first; any scroll resets both.
     */
    private boolean isFilterButtonClicked = false, isSortButtonClicked = false;
    /**
     * dialogPlus is the sort sheet, built anew on each open and dismissed by the radio adapter's
     * callback; noNetworkDialog is built once in onCreate.
     */
    private DialogPlus dialogPlus, noNetworkDialog;
    /**
     * The grid column count.
     */
    private int productListSpanCount = 2;
    /**
     * Spinner drawable placed on the bottom progress bar that shows while a later page is loading.
     */
    private Sprite drawable;
    private Style style;
    /**
     * Created lazily by the first subcategory response that carries category_info, then reused.
     */
    private GridCategoryAdapterUpdated gridCategoryAdapterUpdated;
    private ArrayList<Category> categoryList = new ArrayList<>();
    /**
     * Holds at most one stored app entry, the one chosen in onCreate.
     */
    private JSONArray storeAppsArray;
    private StoreAppsAdapter storeAppsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityProductListBinding = ActivityProductListBinding.inflate(getLayoutInflater());
        setContentView(activityProductListBinding.getRoot());

        // With gesture navigation the root also gets 50 px of bottom padding, on top of the
        // edge-screen adjustment.
        EdgeScreenUtil.adjustForEdgeScreens(this, activityProductListBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityProductListBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        mContext = this;
        // Built once here; the connectivity listener set in onResume shows and dismisses it.
        noNetworkDialog = noInternetDialog(this);
        // Without a "catId" extra the screen is finished, since every request here needs the
        // category id.
        if (getIntent().hasExtra("catId")) {
            catId = getIntent().getStringExtra("catId");
            catName = getIntent().getStringExtra("catName");
            clearProductList = getIntent().getBooleanExtra("clearProductList", false);
        } else {
            finish();
        }

        // An extra "notificationId" marks that notification as read; a blank id is skipped.
        if (getIntent().hasExtra("notificationId")) {
            String notificationId = getIntent().getStringExtra("notificationId");
            if (!notificationId.isBlank()) {
                updateIsReadNotificationJSONArray(notificationId);
            }
        }

        // Only the caller's extra decides this clear; the list is emptied again just below before
        // page 1 is fetched.
        if (clearProductList) {
            finalProductList.clear();
        }

        // Refreshes the cart array kept in the session. Its callback only writes the session, so
        // the product request below is sent without waiting for it.
        getCartList(true);

        // On a new instance both flags are still false at this point, so page 1 is fetched here
        // behind the blocking progress dialog.
        if (!isFilterButtonClicked && !isSortButtonClicked) {
            startPage = 1;
            isLastPage = false;
            finalProductList.clear();
            getProductList(true);
        }

        // The bottom spinner starts hidden; the scroll listener and getProductList show it for
        // pages after the first.
        style = Style.THREE_BOUNCE;
        drawable = SpriteFactory.create(style);
        activityProductListBinding.progress.setIndeterminateDrawable(drawable);
        activityProductListBinding.progress.setVisibility(View.GONE);

        // The handler registers with this activity's back dispatcher; the toolbar home arrow also
        // routes to it through onOptionsItemSelected.
        onBackPressedHandler = new OnBackPressedHandler(ProductListActivityUpdated.this.getOnBackPressedDispatcher(), this, this);
        //setting toolbar
        activityProductListBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityProductListBinding.toolbar);
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // sortList has to be filled before setAdapter, because setAdapter passes this same list to
        // the radio adapter as the sheet's options.
        sortList = setSortList();
        setAdapter();
        startPage = 1;

        // Keeps only the first stored app whose app_id equals the fixed id, so storeAppsArray ends
        // up with zero or one entry. The app row is shown only when there is one; when the session
        // has no apps, the array is left empty and the row is not touched.
        try {
            if (!AppController.session.getStoreApps().isBlank()) {
                storeAppsArray = new JSONArray();
                JSONArray storedApps = stringToJsonArray(AppController.session.getStoreApps());
                if (storedApps.length() > 0) {
                    for (int j = 0; j < storedApps.length(); j++) {
                        JSONObject jsonObject = storedApps.getJSONObject(j);
                        if (getStringValue(jsonObject, "app_id").equalsIgnoreCase("47")) {
                            storeAppsArray.put(jsonObject);
                            break;
                        }
                    }
                }

                if (storeAppsArray.length() == 0) {
                    activityProductListBinding.rvApps.setVisibility(View.GONE);
                } else {
                    activityProductListBinding.rvApps.setVisibility(View.VISIBLE);
                    storeAppsAdapter = new StoreAppsAdapter();
                    storeAppsAdapter.setStoreAppsArray(storeAppsArray);
                    activityProductListBinding.rvApps.setAdapter(storeAppsAdapter);
                }
            } else {
                storeAppsArray = new JSONArray();
            }
        } catch (Exception ex) {
            // A parse error in the stored apps is rethrown unchecked, which ends onCreate before
            // the button listeners are attached.
            throw new RuntimeException(ex);
        }

        // btnSort1 is the standalone sort button shown when the template disables both filter
        // options (see getProductList). It resets paging, marks a sort in progress, tells the
        // adapter it was notified, and opens the sheet.
        activityProductListBinding.btnSort1.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                isLastPage = false;
                startPage = 1;
                isSortButtonClicked = true;
                productAdapterUpdated.setIfIsAdapterNotified(true);
                isFilterButtonClicked = false;
                displaySortDialog();
            }
        });

        // Applies the same resets, then hands off to btnSort1 so that both sort buttons share one
        // path into displaySortDialog.
        activityProductListBinding.btnSort.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                isLastPage = false;
                startPage = 1;
                isSortButtonClicked = true;
                productAdapterUpdated.setIfIsAdapterNotified(true);
                isFilterButtonClicked = false;
                activityProductListBinding.btnSort1.callOnClick();
            }
        });

        // Products are cleared and the filter screen opened only when a response has supplied
        // filter groups. Otherwise a toast is shown, but the paging reset and the filter flag set
        // above are kept.
        activityProductListBinding.btnFilter.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                startPage = 1;
                isLastPage = false;
                isSortButtonClicked = false;
                isFilterButtonClicked = true;
                productAdapterUpdated.setIfIsAdapterNotified(true);
                if (!filterGroupList.isEmpty()) {
                    startPage = 1;
                    finalProductList.clear();
                    displayFilterDialog(filterGroupList);
                } else {
                    toastManager.showInfoMessage("No filter available");
                }
            }
        });

        Intent intent = getIntent();
        intent.getAction();
        intent.getData();

    }

    /**
     * Builds the product grid, its paging scroll listener and the sort sheet's radio adapter. It
     * must run after sortList is set, and it is called once from onCreate, so the item decoration
     * and the scroll listener are each added once.
     */
    private void setAdapter() {
        productAdapterUpdated = new ProductAdapterUpdated();
        activityProductListBinding.productRecyclerView.setHasFixedSize(false);
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, productListSpanCount);
        activityProductListBinding.productRecyclerView.setLayoutManager(mLayoutManager);
        activityProductListBinding.productRecyclerView.setNestedScrollingEnabled(true);
        // Spacing of 1 dp, converted to pixels, between cells across productListSpanCount columns.
        activityProductListBinding.productRecyclerView.addItemDecoration(new GridSpacingItemDecoration(productListSpanCount, dpToPx(mContext, 1), false));
        activityProductListBinding.productRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given the same span count and layout manager as the grid, so its cell
        // sizing matches the columns.
        productAdapterUpdated.setSpanCount(productListSpanCount);
        activityProductListBinding.productRecyclerView.setAdapter(productAdapterUpdated);
        productAdapterUpdated.setLayoutManager(mLayoutManager);
        activityProductListBinding.productRecyclerView.setItemViewCacheSize(20);
        activityProductListBinding.productRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // At the start of a drag the bottom spinner is shown only when more pages remain,
                // and isScrolling arms the next-page check in onScrolled.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isFilterButtonClicked = false;
                    isSortButtonClicked = false;
                    if (!isLastPage) {
                        activityProductListBinding.progress.setVisibility(View.VISIBLE);
                    } else {
                        activityProductListBinding.progress.setVisibility(View.GONE);
                    }
                    productAdapterUpdated.setIfIsAdapterNotified(true);
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A scroll in any direction clears both button flags, so later loads append to the
                // list instead of clearing it.
                GridLayoutManager layoutManager = (GridLayoutManager) activityProductListBinding.productRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    currentItems = layoutManager.getChildCount();
                    totalItems = layoutManager.getItemCount();
                    isFilterButtonClicked = false;
                    isSortButtonClicked = false;
                    scrollOutItems = layoutManager.findFirstVisibleItemPosition();
                    productAdapterUpdated.setIfIsAdapterNotified(true);
                    // The end is reached when the visible children plus the first visible position
                    // equal the item count. For example, 6 visible from position 14 of 20 gives 6
                    // + 14 = 20, so startPage goes from 1 to 2 and page 2 is requested if
                    // totalPages is at least 2.
                    if (isScrolling && (currentItems + scrollOutItems == totalItems)) {
                        if (!isLastPage) {
                            activityProductListBinding.progress.setVisibility(View.GONE);
                            isScrolling = false;
                            // startPage is advanced before it is checked against totalPages, so
                            // past the last page the counter rises and no request is sent.
                            startPage = startPage + 1;
                            if (startPage <= totalPages) {
                                getProductList(false);
                            }
                        }
                    }
                }

            }
        });

        // Sort pick: marks only the chosen index as selected, dismisses the sheet stored in
        // dialogPlus, empties the list, goes back to page 1, and reloads the cart and the products
        // without the blocking dialog.
        radioAdapterUpdated = new RadioAdapterUpdated(selectedIndex -> {
            for (int i = 0; i < sortList.size(); i++) {
                sortList.get(i).setSelected(i == selectedIndex);
            }
            dialogPlus.dismiss();
            finalProductList.clear();
            startPage = 1;
            getCartList(false);
            getProductList(false);
            productAdapterUpdated.setIfIsAdapterNotified(true);
        });
        // The adapter is given the sortList reference itself, so the selection flags set in the
        // callback above are the ones getProductList reads.
        radioAdapterUpdated.setOptionsList(sortList, mContext);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // menu_home must provide all four items; the cart and wishlist icons are cast to
        // LayerDrawable so badge counts can be drawn on them.
        MenuItem cartMenuItem = menu.findItem(R.id.action_cart);
        MenuItem wishlistMenuItem = menu.findItem(R.id.action_wishlist);
        MenuItem qrCodeItem = menu.findItem(R.id.action_scan_qr_code);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // The cart item is visible only when the stored store_info reports isEcommerce as "1".
        cartMenuItem.setVisible(AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equalsIgnoreCase("1"));
        searchMenuItem.setVisible(true);
        qrCodeItem.setVisible(AppController.session.isQRCodeEnabled());
        // Both badges come from counts cached in the session, which the connected branch of the
        // network listener refreshes.
        setBadgeCount(this, (LayerDrawable) cartMenuItem.getIcon(), AppController.session.getCartCount());
        setWishlistBadgeCount(this, (LayerDrawable) wishlistMenuItem.getIcon(), AppController.session.getWishlistCount());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each navigation item starts its screen with a fade transition and returns true so the
        // event goes no further.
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
            Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
            // The wishlist opens only for a logged-in session; otherwise the login screen opens
            // instead.
            startActivity((AppController.session.isLoggedIn()) ? new Intent(mContext, WishlistActivityUpdated.class) : intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_scan_qr_code) {
            startActivity(new Intent(ProductListActivityUpdated.this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == android.R.id.home) {
            // The up arrow goes through the same back handler registered in onCreate.
            onBackPressedHandler.handleOnBackPressed(ProductListActivityUpdated.this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the subcategories of catId behind a progress dialog; only the connected branch of the
     * network listener calls it, and only when the template enables category-with-product. Errors
     * while building the params or parsing the reply are caught and dropped, leaving the views as
     * they were.
     */
    private void getCategoriesList() {
        JSONObject params = new JSONObject();
        try {
            params = getDefaultJSONObject(mContext);
            params.put("category_id", catId);

            createRequest(new ProgressDialog(ProductListActivityUpdated.this), ProductListActivityUpdated.this, GET_SUB_CATEGORIES_CATEGORY_WISE, params, (result, response) -> {
                try {
                    // A blank body or a literal "{}" counts as no data and clears categoryList.
                    if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                        JSONObject res = new JSONObject(result);
                        JSONObject categoryInfo = getJSONObject(res, "category_info");
                        if (categoryInfo != null) {
                            int imageStyle = getIntValue(categoryInfo, "image_style");
                            int elementsInRow = getIntValue(categoryInfo, "elements_in_row");
                            JSONArray childrenArray = getJSONArray(categoryInfo, "children");
                            // The list is replaced only when children is not empty; an empty array
                            // leaves the previous subcategories in place.
                            if (childrenArray.length() > 0) {
                                categoryList.clear();
                                categoryList.addAll(setProductListCategoriesList(childrenArray));
                            }
                            if (gridCategoryAdapterUpdated == null) {
                                gridCategoryAdapterUpdated = new GridCategoryAdapterUpdated();
                                activityProductListBinding.categoryRecyclerView.setAdapter(gridCategoryAdapterUpdated);
                            }
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            // Cell width is the screen width less 150 px, split across the row,
                            // less 8 px. For example, 1080 px with 3 per row gives (1080 − 150) /
                            // 3 = 310, then 302. An elements_in_row of 0 would divide by zero, and
                            // the exception would be dropped by the catch.
                            int width = (displayMetrics.widthPixels - 150) / elementsInRow;
                            width = width - 8;
                            gridCategoryAdapterUpdated.setData(categoryList, width, imageStyle, elementsInRow, 0.0f, (Activity) mContext);
                            gridCategoryAdapterUpdated.setIsCategoryFromProductListPage(true);
                            // The subcategory list is hidden when there is nothing to show.
                            activityProductListBinding.categoryRecyclerView.setVisibility((categoryList == null || categoryList.isEmpty()) ? View.GONE : View.VISIBLE);
                        } else {
                            // Without category_info the list is reset to empty, so the toolbar
                            // below is hidden.
                            categoryList = new ArrayList<>();
                        }
                    } else {
                        categoryList = new ArrayList<>();
                    }

                    // The category toolbar follows categoryList on every outcome, including no
                    // data.
                    if (categoryList == null || categoryList.isEmpty()) {
                        activityProductListBinding.categoryToolbar.setVisibility(View.GONE);
                    } else {
                        activityProductListBinding.categoryToolbar.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Fetches page startPage of catId's products with the current sort and filter choices.
     * showProgressBar picks a blocking progress dialog or a silent request. Both callbacks rebuild
     * filterGroupList, set totalPages and isLastPage, pick the sort control from the template
     * settings, and append the parsed products to finalProductList.
     */
    private void getProductList(boolean showProgressBar) {
        JSONObject params = new JSONObject();
        try {
            params = getDefaultJSONObject(mContext);
            params.put("category_id", catId);
            // The page goes out as sent; the scroll listener only calls this while startPage is
            // within totalPages.
            params.put("page", startPage);

            // Page 1 always starts from an empty list, whatever the flags say.
            if (startPage == 1) {
                finalProductList.clear();
            }

            if (isFilterButtonClicked || isSortButtonClicked) {
                finalProductList.clear();
            }

            // Every selected entry writes sort_by and order, so if several were selected the last
            // one would win; the radio callback leaves exactly one selected.
            if (!sortList.isEmpty()) {
                for (int i = 0; i < sortList.size(); i++) {
                    if (sortList.get(i).isSelected()) {
                        params.put("sort_by", sortList.get(i).getId());
                        params.put("order", sortList.get(i).getType());
                    }
                }
            }

            // Each group with selected values is sent under its key as a comma-joined list of
            // value ids, e.g. two selected values "red" and "blue" become "red,blue"; groups with
            // nothing selected are left out.
            if (!filterGroupList.isEmpty()) {
                for (int i = 0; i < filterGroupList.size(); i++) {
                    ArrayList<String> filterValues = new ArrayList<>();
                    for (int j = 0; j < filterGroupList.get(i).getFilterValues().size(); j++) {
                        if (filterGroupList.get(i).getFilterValues().get(j).isSelected()) {
                            filterValues.add(filterGroupList.get(i).getFilterValues().get(j).getId());
                        }
                    }
                    if (!filterValues.isEmpty()) {
                        params.put(filterGroupList.get(i).getKey(), TextUtils.join(",", filterValues));
                    }
                }
            }

            // For later pages the bottom spinner shows while the request runs; the callbacks hide
            // it again.
            if (startPage != 1) {
                activityProductListBinding.progress.setVisibility(View.VISIBLE);
            }
            if (showProgressBar) {
                createRequest(new ProgressDialog(mContext), mContext, GET_PRODUCTS_CATEGORY_WISE, params, (result, response) -> {
                    // The callback runs only once the response is in, so startPage and the flags
                    // it reads hold their values at that time, not at the time of the call.
                    apiResponse = result;
                    activityProductListBinding.progress.setVisibility(View.GONE);

                    try {
                        if (activityProductListBinding.progress.getVisibility() == View.VISIBLE) {
                            activityProductListBinding.progress.setVisibility(View.GONE);
                        }
                        // A blank body or "{}" shows the empty layout and leaves filterGroupList
                        // and totalPages unchanged.
                        if (!apiResponse.isBlank() && !apiResponse.equalsIgnoreCase("{}")) {
                            ArrayList<NewProduct> newproductList = new ArrayList<>();
                            // Filter groups are rebuilt from the server's reply, so the server's
                            // is_selected values replace any local picks sent with this request.
                            filterGroupList.clear();
                            JSONObject res = new JSONObject(apiResponse);
                            JSONObject categoryInfo = getJSONObject(res, "category_info");
                            if (categoryInfo != null) {
                                // This branch shows the full category name; the silent branch
                                // shortens long names.
                                getSupportActionBar().setTitle(getStringValue(categoryInfo, "category_name"));
                            }
                            JSONObject productsJSONObject = getJSONObject(res, "products");
                            if (productsJSONObject != null) {
                                JSONObject itemConfig = getJSONObject(productsJSONObject, "item_config");
                                if (itemConfig != null) {
                                    // Without item_config, totalPages keeps its previous value.
                                    totalPages = getIntValue(itemConfig, "total_pages");
                                }
                                if (startPage == 1 && (getIntValue(itemConfig, "total_pages") == 1)) {
                                    finalProductList.clear();
                                }
                                // With totalPages at 3, pages 1 and 2 leave isLastPage alone and
                                // page 3 sets it; a single-page category sets it on page 1.
                                if (startPage >= totalPages) {
                                    isLastPage = true;
                                }

                                // Groups whose "values" array is empty are skipped, so the filter
                                // screen never gets an empty group.
                                JSONArray filterGroupArray = getJSONArray(res, "filter_filter_groups");
                                if (filterGroupArray.length() > 0) {
                                    for (int i = 0; i < filterGroupArray.length(); i++) {
                                        JSONObject jsonObject1 = filterGroupArray.getJSONObject(i);
                                        JSONArray valuesJsonArray = getJSONArray(jsonObject1, "values");
                                        if (valuesJsonArray.length() > 0) {
                                            ArrayList<FilterValue> filterValuesList = new ArrayList<>();
                                            for (int j = 0; j < valuesJsonArray.length(); j++) {
                                                JSONObject valueObject = valuesJsonArray.getJSONObject(j);
                                                FilterValue filterValue = new FilterValue();
                                                // A value's id is its seo_url; these ids are what
                                                // get joined into the filter parameters of the next
                                                // request.
                                                filterValue.setId(getStringValue(valueObject, "seo_url"));
                                                filterValue.setName(getStringValue(valueObject, "filter_name"));
                                                filterValue.setSelected(getBooleanValue(valueObject, "is_selected"));
                                                filterValuesList.add(filterValue);
                                            }
                                            String filterGroupName = getStringValue(jsonObject1, "filter_group_name");
                                            String seoUrl = getStringValue(jsonObject1, "seo_url");
                                            String selectedCount = getStringValue(jsonObject1, "selected_count");
                                            String inputType = getStringValue(jsonObject1, "input_type");
                                            boolean isHexCode = getBooleanValue(jsonObject1, "is_hex_code");
                                            FilterGroup filterGroup = new FilterGroup(filterGroupName, seoUrl, selectedCount, inputType, isHexCode, filterValuesList);
                                            filterGroupList.add(filterGroup);
                                        }
                                    }
                                }

                                // org.json getJSONObject and getBoolean throw JSONException when
                                // the key is absent; the catch below rethrows it unchecked.
                                JSONObject jsonObject1 = res.getJSONObject("template_setting_info");
                                boolean showProductPriceRangeFilter = jsonObject1.getBoolean("show_product_price_range_filter");
                                boolean showProductFilter = jsonObject1.getBoolean("show_product_filter");

                                // When either filter option is enabled, the combined
                                // sort-and-filter bar is shown and the standalone sort button is
                                // hidden; when both are off, it is the other way round.
                                if (showProductPriceRangeFilter || showProductFilter) {
                                    activityProductListBinding.layoutSortFilter.setVisibility(View.VISIBLE);
                                    activityProductListBinding.btnSort1.setVisibility(View.GONE);
                                } else {
                                    activityProductListBinding.layoutSortFilter.setVisibility(View.GONE);
                                    activityProductListBinding.btnSort1.setVisibility(View.VISIBLE);
                                }

                                JSONArray itemsJsonArray = getJSONArray(productsJSONObject, "items");
                                if (itemsJsonArray.length() > 0) {
                                    // Products are built from the items through the callback, then
                                    // appended to finalProductList; the grid is redrawn only from
                                    // inside the callback.
                                    Utility.updatedProductListWithCart3(itemsJsonArray, products -> {
                                        newproductList.clear();
                                        newproductList.addAll(products);
                                        if (!newproductList.isEmpty()) {
                                            finalProductList.addAll(newproductList);
                                        }
                                        if (finalProductList.isEmpty()) {
                                            activityProductListBinding.productRecyclerView.setVisibility(View.GONE);
                                            activityProductListBinding.bottomLayout.setVisibility(View.GONE);
                                            activityProductListBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                                        } else {
                                            activityProductListBinding.productRecyclerView.setVisibility(View.VISIBLE);
                                            activityProductListBinding.bottomLayout.setVisibility(View.VISIBLE);
                                            activityProductListBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                                            // The first product's image ratio sets the ratio for
                                            // every cell in the grid.
                                            imageRatio = finalProductList.get(0).getProductImageRatio();
                                            productAdapterUpdated.setImageRatio(imageRatio);
                                            // The adapter is handed the whole accumulated list
                                            // each time, so notifyDataSetChanged redraws every
                                            // page loaded so far.
                                            productAdapterUpdated.setData(finalProductList, false, false, ProductListActivityUpdated.this, productListSpanCount);
                                            productAdapterUpdated.notifyDataSetChanged();
                                        }
                                    });
                                } else {
                                    // A page with no items shows the empty layout in this branch.
                                    activityProductListBinding.productRecyclerView.setVisibility(View.GONE);
                                    activityProductListBinding.bottomLayout.setVisibility(View.GONE);
                                    activityProductListBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                                }
                            } else {
                                activityProductListBinding.productRecyclerView.setVisibility(View.GONE);
                                activityProductListBinding.bottomLayout.setVisibility(View.GONE);
                                activityProductListBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                            }
                        } else {
                            activityProductListBinding.productRecyclerView.setVisibility(View.GONE);
                            activityProductListBinding.bottomLayout.setVisibility(View.GONE);
                            activityProductListBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        // Any parse failure in the reply is rethrown as an unchecked exception.
                        throw new RuntimeException(ex);
                    }
                });
            } else {
                // Silent branch, used for paging, sort, filter and reload paths; it parses the
                // reply the same way, apart from the differences noted below.
                createRequestWithoutProgress(mContext, GET_PRODUCTS_CATEGORY_WISE, params, (result, response) -> {
                    apiResponse = result;
                    activityProductListBinding.progress.setVisibility(View.GONE);
                    if (activityProductListBinding.progress.getVisibility() == View.VISIBLE) {
                        activityProductListBinding.progress.setVisibility(View.GONE);
                    }
                    try {
                        if (!apiResponse.isBlank() && !apiResponse.equalsIgnoreCase("{}")) {
                            ArrayList<NewProduct> newproductList = new ArrayList<>();
                            filterGroupList.clear();
                            JSONObject res = new JSONObject(apiResponse);
                            JSONObject categoryInfo = getJSONObject(res, "category_info");
                            if (categoryInfo != null) {
                                // Names longer than 15 characters are cut to 12 characters plus
                                // "...", e.g. "Kitchen Appliances" (18 characters) becomes
                                // "Kitchen Appl...".
                                getSupportActionBar().setTitle((getStringValue(categoryInfo, "category_name").length() > 15)
                                        ? getStringValue(categoryInfo, "category_name").substring(0, 12) + "..." :
                                        getStringValue(categoryInfo, "category_name"));
                            }
                            JSONObject productsJSONObject = getJSONObject(res, "products");
                            if (productsJSONObject != null) {
                                JSONObject itemConfig = getJSONObject(productsJSONObject, "item_config");
                                if (itemConfig != null) {
                                    totalPages = getIntValue(itemConfig, "total_pages");
                                }
                                // Here the single-page check uses the totalPages field, which
                                // keeps its old value when item_config is absent.
                                if (startPage == 1 && totalPages == 1) {
                                    finalProductList.clear();
                                }
                                if (startPage >= totalPages) {
                                    isLastPage = true;
                                }

                                JSONArray filterGroupArray = getJSONArray(res, "filter_filter_groups");
                                if (filterGroupArray.length() > 0) {
                                    for (int i = 0; i < filterGroupArray.length(); i++) {
                                        JSONObject jsonObject1 = filterGroupArray.getJSONObject(i);
                                        JSONArray valuesJsonArray = getJSONArray(jsonObject1, "values");
                                        if (valuesJsonArray.length() > 0) {
                                            ArrayList<FilterValue> filterValuesList = new ArrayList<>();
                                            for (int j = 0; j < valuesJsonArray.length(); j++) {
                                                JSONObject valueObject = valuesJsonArray.getJSONObject(j);
                                                FilterValue filterValue = new FilterValue();
                                                filterValue.setId(getStringValue(valueObject, "seo_url"));
                                                filterValue.setName(getStringValue(valueObject, "filter_name"));
                                                filterValue.setSelected(getBooleanValue(valueObject, "is_selected"));
                                                filterValuesList.add(filterValue);
                                            }
                                            String filterGroupName = getStringValue(jsonObject1, "filter_group_name");
                                            String seoUrl = getStringValue(jsonObject1, "seo_url");
                                            String selectedCount = getStringValue(jsonObject1, "selected_count");
                                            String inputType = getStringValue(jsonObject1, "input_type");
                                            boolean isHexCode = getBooleanValue(jsonObject1, "is_hex_code");
                                            FilterGroup filterGroup = new FilterGroup(filterGroupName, seoUrl, selectedCount, inputType, isHexCode, filterValuesList);
                                            filterGroupList.add(filterGroup);
                                        }
                                    }
                                }

                                JSONObject jsonObject1 = res.getJSONObject("template_setting_info");
                                boolean showProductPriceRangeFilter = jsonObject1.getBoolean("show_product_price_range_filter");
                                boolean showProductFilter = jsonObject1.getBoolean("show_product_filter");

                                if (showProductPriceRangeFilter || showProductFilter) {
                                    activityProductListBinding.layoutSortFilter.setVisibility(View.VISIBLE);
                                    activityProductListBinding.btnSort1.setVisibility(View.GONE);
                                } else {
                                    activityProductListBinding.layoutSortFilter.setVisibility(View.GONE);
                                    activityProductListBinding.btnSort1.setVisibility(View.VISIBLE);
                                }

                                // When items is empty in this branch, nothing is appended and the
                                // views keep their current state.
                                JSONArray itemsJsonArray = getJSONArray(productsJSONObject, "items");
                                if (itemsJsonArray.length() > 0) {
                                    Utility.updatedProductListWithCart3(itemsJsonArray, products -> {
                                        newproductList.clear();
                                        newproductList.addAll(products);
                                        if (!newproductList.isEmpty()) {
                                            finalProductList.addAll(newproductList);
                                        }
                                        if (finalProductList.isEmpty()) {
                                            activityProductListBinding.productRecyclerView.setVisibility(View.GONE);
                                            activityProductListBinding.bottomLayout.setVisibility(View.GONE);
                                            activityProductListBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                                        } else {
                                            activityProductListBinding.productRecyclerView.setVisibility(View.VISIBLE);
                                            activityProductListBinding.bottomLayout.setVisibility(View.VISIBLE);
                                            activityProductListBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                                            productAdapterUpdated.setData(finalProductList, false, false, ProductListActivityUpdated.this, productListSpanCount);
                                            imageRatio = finalProductList.get(0).getProductImageRatio();
                                            productAdapterUpdated.setImageRatio(imageRatio);
                                            productAdapterUpdated.notifyDataSetChanged();
                                        }
                                    });
                                }
                            } else {
                                // Without a "products" object, this branch shows whatever is
                                // already loaded, or the empty layout when nothing is.
                                if (finalProductList.isEmpty()) {
                                    activityProductListBinding.productRecyclerView.setVisibility(View.GONE);
                                    activityProductListBinding.bottomLayout.setVisibility(View.GONE);
                                    activityProductListBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                                } else {
                                    activityProductListBinding.productRecyclerView.setVisibility(View.VISIBLE);
                                    activityProductListBinding.bottomLayout.setVisibility(View.VISIBLE);
                                    activityProductListBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                                    productAdapterUpdated.setData(finalProductList, false, false, ProductListActivityUpdated.this, productListSpanCount);
                                    productAdapterUpdated.notifyDataSetChanged();
                                }
                            }
                        } else {
                            activityProductListBinding.productRecyclerView.setVisibility(View.GONE);
                            activityProductListBinding.bottomLayout.setVisibility(View.GONE);
                            activityProductListBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        throw new RuntimeException(ex);
                    }
                });
            }
        } catch (Exception ex) {
            // A failure while building the params is rethrown unchecked.
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is read as a filter-screen reply: its FilterData replaces filterGroupList,
        // its flags are restored, and the cart and page 1 are reloaded.
        if (resultCode == RESULT_OK) {
            filterGroupList.clear();
            // data must carry a "filterData" extra, since the cast result is used without a check.
            FilterData dataList = (FilterData) data.getSerializableExtra("filterData");
            filterGroupList = dataList.getFilterGroupList();
            startPage = 1;
            finalProductList.clear();
            isFilterButtonClicked = data.getBooleanExtra("isFilterButtonClicked", false);
            isSortButtonClicked = data.getBooleanExtra("isSortButtonClicked", false);
            startPage = 1;
            finalProductList.clear();
            getCartList(false);
            getProductList(false);
        } else if (requestCode == 101) {
            getProductList(false);
        }
    }

    private void displayFilterDialog(ArrayList<FilterGroup> filterList) {
        // The groups are passed as a serializable FilterData extra. Request code 101 is the value
        // onActivityResult matches on a non-OK return.
        Intent intent = new Intent(mContext, FilterActivityUpdated.class);
        FilterData filterData = new FilterData(filterList);
        intent.putExtra("filterData", filterData);
        startActivityForResult(intent, 101);
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
    }

    /**
     * The product list is cleared before the sheet opens. It is refilled when an option is
     * picked in radioAdapterUpdated, or reloaded when the sheet is cancelled.
     */
    private void displaySortDialog() {
        startPage = 1;
        finalProductList.clear();
        int bottom = 0;
        // From API 30 on, the sheet is padded by the navigation bar's bottom inset so that its
        // options sit above the bar; older versions get no padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                bottom = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
            }
        }
        mContext = this;
        dialogPlus = DialogPlus.newDialog(this)
                .setAdapter(radioAdapterUpdated)
                .setGravity(Gravity.BOTTOM)
                .setPadding(0, 0, 0, bottom)
                .setHeader(R.layout.dialogheader)
                .setExpanded(false)
                .setOnCancelListener(dialog -> getProductList(false))
                .create();

        dialogPlus.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a receiver registered by onResume is unregistered.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
    }

    private void dismissNoInternetDialog() {
        // Dismisses only when the dialog is actually showing.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // drop the receiver registered by an earlier resume before registering a new one
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        // A fresh receiver for CONNECTIVITY_ACTION is registered on each resume, after the
        // previous one has been dropped above.
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
        // The listener is set through a static call on the receiver class. When connected, it
        // dismisses the no-network dialog, shows the update popup, reloads subcategories if the
        // template asks for them, and refreshes the badge counts; when not connected, it shows the
        // no-network dialog.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(ProductListActivityUpdated.this);
                templateSettingInfo = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
                if (templateSettingInfo != null) {
                    // Subcategories load only when the saved template setting enables
                    // category-with-product.
                    if (templateSettingInfo.isDeviceIsCategoryWithProduct()) {
                        getCategoriesList();
                    }
                }
                Utility.getCartWishlistCount(ProductListActivityUpdated.this);
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    /**
     * Reads the server cart and stores a reduced copy of it in the session as a JSON string. A
     * reply with no cart lines stores ""; a blank or "{}" reply leaves the stored value alone.
     */
    private void getCartList(boolean showProgressBar) {
        JSONObject params = getDefaultJSONObject(AppController.applicationContext);
        // The array is wrapped in an AtomicReference because the lambda below can only capture
        // effectively final locals yet needs to swap the array.
        AtomicReference<JSONArray> orderProductsArray = new AtomicReference<>(new JSONArray());
        try {
            createRequestWithoutProgress(AppController.applicationContext, GET_CART_DETAILS, params, (result, response) -> {
                try {
                    if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = new JSONObject(result);
                        // getJSONArray throws JSONException when "order_products" is missing; it
                        // is caught and printed, and the stored cart is left unchanged.
                        JSONArray orderProducts = jsonObject.getJSONArray("order_products");
                        if (orderProducts.length() > 0) {
                            orderProductsArray.set(new JSONArray());
                            for (int i = 0; i < orderProducts.length(); i++) {
                                JSONObject productObject = orderProducts.getJSONObject(i);
                                JSONObject newObject = new JSONObject();
                                // Each cart line keeps the session's store address id, the product
                                // id, the variant id, and the line's quantity stored as
                                // added_quantity.
                                newObject.put("store_adress_id", AppController.session.getStoreAddressId());
                                newObject.put("product_id", productObject.getString("product_id"));
                                newObject.put("product_variant_id", productObject.getString("product_variant_id"));
                                newObject.put("added_quantity", productObject.getString("quantity"));
                                orderProductsArray.get().put(newObject);
                            }
                        } else {
                            orderProductsArray.set(new JSONArray());
                        }

                        if (orderProductsArray.get().length() > 0) {
                            AppController.session.setCartJsonArray(orderProductsArray.get().toString());
                        } else {
                            AppController.session.setCartJsonArray("");
                        }
                    } else {
                        orderProductsArray.set(new JSONArray());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
