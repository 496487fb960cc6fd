/*
 * Shows a horizontally scrolling product list for one fixed category id, with an optional strip of
 * sub-categories above it, a sort sheet and a filter bottom sheet. Each load goes through
 * getProductList, which builds a request from the current page, the selected sort entry and the
 * selected filter values. It then appends the returned items to the shared finalProductList and
 * rebuilds filterGroupList from the response. Sorting, filtering and onResume reset startPage to 1
 * and clear the list before loading, while the scroll listener raises startPage by one to fetch
 * the next page. getCartList runs alongside these loads and stores the cart contents in the
 * session.
 */
package com.almebex.shopaccinostorelib.updatedCodes.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.bottomsheet.LuxeFilterBottomSheet;
import com.almebex.shopaccinostorelib.databinding.FragmentLuxeCategoryBinding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.Category;
import com.almebex.shopaccinostorelib.model.FilterData;
import com.almebex.shopaccinostorelib.model.FilterGroup;
import com.almebex.shopaccinostorelib.model.FilterValue;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.GridCategoryAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.RadioAdapterUpdated;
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

/**
 * The host must be a FragmentActivity, since the filter sheet is shown through its support
 * fragment manager, and the container's context is cast to Activity when sizing categories.
 */
public class LuxeCategoryFragment extends Fragment {

    private FragmentLuxeCategoryBinding fragmentLuxeCategoryBinding;
    private ProductAdapterUpdated productAdapterUpdated;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Filter groups from the latest product response, rebuilt on every load; its selected values
     * are what getProductList sends as filter parameters, and the filter sheet callback replaces
     * it with the list the sheet returns.
     */
    private ArrayList<FilterGroup> filterGroupList = new ArrayList<>();
    /**
     * Sub-categories shown in the category strip; filled by getCategoriesList and also emptied by
     * the progress-dialog branch of getProductList.
     */
    private ArrayList<Category> categoryList = new ArrayList<>();
    /**
     * Sort options from Utility.setSortList(); the entry marked selected supplies the sort_by and
     * order request parameters.
     */
    private ArrayList<Masters> sortList = new ArrayList<>();

    /**
     * Page number sent as "page", starting at 1; reset to 1 before every fresh load and raised by
     * one for each scroll-triggered load.
     */
    private int startPage = 1;
    /**
     * total_pages from the last response's item_config; it keeps its old value when item_config is
     * absent, so it starts at 0, and page 1 then counts as the last page.
     */
    private int totalPages = 0;
    private String catId;
    private String catName = "";
    private GridCategoryAdapterUpdated gridCategoryAdapterUpdated;
    private boolean clearProductList = false;
    /**
     * Set once startPage reaches totalPages; it blocks further scroll loads and hides the bottom
     * loader while dragging. Only the sort and filter button taps set it back to false.
     */
    private boolean isLastPage = false;
    /**
     * True from the start of a drag until a next-page load is started, so the end-of-list check
     * only fires after the user drags, and only once per drag.
     */
    private boolean isScrolling = false;
    /**
     * Child count, adapter item count and first visible position from the last onScrolled call.
     */
    private int currentItems, totalItems, scrollOutItems;
    private TemplateSettingInfo templateSettingInfo = null;
    /**
     * Raw body of the last product response, read by the same callback right after it is stored.
     */
    private String apiResponse = "";
    private Context mContext;
    private Style style;
    private Sprite drawable;
    /**
     * Record which button the user tapped last; once either is set, onResume stops clearing and
     * reloading the product list.
     */
    private boolean isSortButtonClicked;
    private boolean isFilterButtonClicked;
    /**
     * The sort sheet built by the last displaySortDialog call; the radio adapter callback
     * dismisses it, so it must exist before an option can be picked.
     */
    private DialogPlus dialogPlus;
    private RadioAdapterUpdated radioAdapterUpdated;
    /**
     * Static, so one list is shared by every instance of this fragment and outlives any single
     * view; each load appends to it and each fresh load clears it first.
     */
    private static ArrayList<NewProduct> finalProductList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the container's context for later requests, dialogs and the Activity casts in
        // getCategoriesList.
        mContext = container.getContext();
        fragmentLuxeCategoryBinding = FragmentLuxeCategoryBinding.inflate(inflater, container, false);
        return fragmentLuxeCategoryBinding.getRoot();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Three-bounce spinner used as the bottom loader while paging; it stays hidden until a
        // drag or a page past 1 needs it.
        style = Style.THREE_BOUNCE;
        drawable = SpriteFactory.create(style);
        fragmentLuxeCategoryBinding.progress.setIndeterminateDrawable(drawable);
        fragmentLuxeCategoryBinding.progress.setVisibility(View.GONE);
        // sortList must be filled before setAdapter, which hands it to the radio adapter behind
        // the sort sheet.
        sortList = Utility.setSortList();
        setAdapter();

        startPage = 1;
        // The category strip is only requested when saved template settings exist and enable
        // categories with products; otherwise it stays as laid out.
        templateSettingInfo = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
        if (templateSettingInfo != null) {
            if (templateSettingInfo.isDeviceIsCategoryWithProduct()) {
                getCategoriesList();
            }
        }

        // Both sort buttons end up here; clearing isLastPage lets scroll paging work again after
        // the sorted reload.
        fragmentLuxeCategoryBinding.btnSort1.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                isLastPage = false;
                isSortButtonClicked = true;
                isFilterButtonClicked = false;
                displaySortDialog();
            }
        });

        fragmentLuxeCategoryBinding.btnSort.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                isLastPage = false;
                isSortButtonClicked = true;
                isFilterButtonClicked = false;
                // Delegates to btnSort1 so both buttons share one path to the sort sheet.
                fragmentLuxeCategoryBinding.btnSort1.callOnClick();
            }
        });

        fragmentLuxeCategoryBinding.btnFilter.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                isLastPage = false;
                isSortButtonClicked = false;
                isFilterButtonClicked = true;
                // filterGroupList is filled from the last product response, so before any response
                // arrives the user gets the info message instead of the sheet.
                if (!filterGroupList.isEmpty()) {
                    displayFilterDialog(filterGroupList);
                } else {
                    AppController.toastManager.showInfoMessage("No filter available");
                }
            }
        });

    }

    /**
     * Hands the current groups to LuxeFilterBottomSheet as a Gson JSON string under "filterData",
     * so the sheet works on its own copy; its callback applies the result as a fresh load from
     * page 1.
     */
    private void displayFilterDialog(ArrayList<FilterGroup> filterGroupList) {

        LuxeFilterBottomSheet filterBottomSheetLuxe = new LuxeFilterBottomSheet(data -> {
            // The sheet's groups replace the current ones, carrying the selections that
            // getProductList turns into request parameters.
            this.filterGroupList.clear();
            this.filterGroupList = data.getFilterGroupList();
            startPage = 1;
            finalProductList.clear();
            // The cart is refreshed alongside the product reload, and both run without a blocking
            // progress dialog.
            getCartList(false);
            getProductList(false);
        });
        Bundle bundle = new Bundle();
        FilterData filterData = new FilterData(filterGroupList);
        String json = new Gson().toJson(filterData);
        bundle.putString("filterData", json);
        filterBottomSheetLuxe.setArguments(bundle);
        filterBottomSheetLuxe.show(requireActivity().getSupportFragmentManager(), "Filter Bottom Sheet");
    }


    /**
     * Runs on every return to the fragment: the cart is always refreshed, but the product list is
     * reloaded from page 1 only until the user has tapped sort or filter, after which the list is
     * kept as it was.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            getCartList(true);
            startPage = 1;
            if (!isFilterButtonClicked && !isSortButtonClicked) {
                finalProductList.clear();
                getProductList(true);
            }
            // Refreshes the cart and wishlist counters; any exception from these steps is rethrown
            // unchecked.
            Utility.getCartWishlistCount(mContext);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads sub-categories for the fixed category id behind a progress dialog and fills the
     * category strip. Exceptions are swallowed by the empty catch blocks, so on failure the strip
     * just stays as it was.
     */
    private void getCategoriesList() {

        JSONObject reqBody = new JSONObject();
        try {
            reqBody = AppConfig.getDefaultJSONObject(mContext);
            reqBody.put("category_id", "74263");
            NetworkClass.createRequest(new ProgressDialog(mContext), mContext, AppConfig.GET_SUB_CATEGORIES_CATEGORY_WISE, reqBody, (result, err) -> {
                try {
                    if (!result.isBlank()) {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject categoryInfo = Utility.getJSONObject(jsonObject, "category_info");
                        if (categoryInfo != null) {
                            int image_style = Utility.getIntValue(categoryInfo, "image_style");
                            int elements_in_row = Utility.getIntValue(categoryInfo, "elements_in_row");
                            JSONArray childrenArr = Utility.getJSONArray(categoryInfo, "children");
                            // An empty children array leaves the previous categoryList in place.
                            if (childrenArr.length() > 0) {
                                categoryList.clear();
                                categoryList.addAll(Utility.setProductListCategoriesList(childrenArr));
                            }
                            // The adapter is created and attached once; later calls only pass new
                            // data.
                            if (gridCategoryAdapterUpdated == null) {
                                gridCategoryAdapterUpdated = new GridCategoryAdapterUpdated();
                                gridCategoryAdapterUpdated.setHasStableIds(true);
                                fragmentLuxeCategoryBinding.categoryRecyclerView.setAdapter(gridCategoryAdapterUpdated);
                            }
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            int desiredWidth = displayMetrics.widthPixels;
                            int parentPadding = 75;
                            float imageRatio = 0;
                            // Item width takes the screen width, subtracts parentPadding twice,
                            // splits the rest into elements_in_row columns and takes 8 more off.
                            // For a 1080-pixel-wide screen and 4 per row: (1080 - 150) / 4 = 232
                            // by integer division, minus 8 gives 224. An elements_in_row of 0
                            // throws an ArithmeticException that the catch below discards.
                            desiredWidth = ((desiredWidth - ((parentPadding + parentPadding))) / elements_in_row) - 8;
                            gridCategoryAdapterUpdated.setData(categoryList, desiredWidth, image_style, elements_in_row, imageRatio, (Activity) mContext);
                            fragmentLuxeCategoryBinding.categoryRecyclerView.setVisibility(categoryList.isEmpty() ? View.GONE : View.VISIBLE);
                        } else {
                            categoryList = new ArrayList<>();
                        }
                    } else {
                        categoryList = new ArrayList<>();
                    }
                    // Final visibility follows whether any category remains, including after the
                    // reset paths above.
                    if (categoryList.isEmpty()) {
                        fragmentLuxeCategoryBinding.categoryRecyclerView.setVisibility(View.GONE);
                    } else {
                        fragmentLuxeCategoryBinding.categoryRecyclerView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }

            });

        } catch (Exception e) {

        }
    }

    /**
     * Sets up the product list as a single horizontal row (a GridLayoutManager with one span),
     * attaches the paging scroll listener and prepares the sort sheet's radio adapter. It must run
     * before any load, since load callbacks use productAdapterUpdated.
     */
    private void setAdapter() {
        productAdapterUpdated = new ProductAdapterUpdated();
        fragmentLuxeCategoryBinding.productRecyclerView.setHasFixedSize(false);
        int spanCount = 2;
        int padding = AppConfig.dpToPx(mContext, 1);
        boolean includeStart = false;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 1, RecyclerView.HORIZONTAL, false);
        fragmentLuxeCategoryBinding.productRecyclerView.setLayoutManager(gridLayoutManager);
        fragmentLuxeCategoryBinding.productRecyclerView.setNestedScrollingEnabled(true);
        fragmentLuxeCategoryBinding.productRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, padding, includeStart));
        fragmentLuxeCategoryBinding.productRecyclerView.setItemAnimator(new DefaultItemAnimator());
        fragmentLuxeCategoryBinding.productRecyclerView.setAdapter(productAdapterUpdated);
        productAdapterUpdated.setSpanCount(1);
        productAdapterUpdated.setLayoutManager(gridLayoutManager);
        // Keeps up to 20 off-screen item views cached instead of rebinding them.
        fragmentLuxeCategoryBinding.productRecyclerView.setItemViewCacheSize(20);

        fragmentLuxeCategoryBinding.productRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // At the start of each drag the bottom loader is shown unless the last page has
                // been reached, and the drag arms the end-of-list check in onScrolled.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (!isLastPage) {
                        fragmentLuxeCategoryBinding.progress.setVisibility(View.VISIBLE);
                    } else {
                        fragmentLuxeCategoryBinding.progress.setVisibility(View.GONE);
                    }
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager layoutManager = (GridLayoutManager) fragmentLuxeCategoryBinding.productRecyclerView.getLayoutManager();

                if (layoutManager != null) {
                    // The end is reached when visible children plus the first visible position
                    // equal the item count; for example, 6 visible children from position 14 in a
                    // 20-item list give 6 + 14 = 20.
                    currentItems = layoutManager.getChildCount();
                    totalItems = layoutManager.getItemCount();
                    scrollOutItems = layoutManager.findFirstVisibleItemPosition();

                    // Load the next page once the end of the list is reached
                    if (isScrolling && (currentItems + scrollOutItems == totalItems)) {
                        // isScrolling is cleared before the request so later scroll events in the
                        // same drag do not request the next page again. The loader shown at the
                        // drag is hidden here, and getProductList shows it again for pages past 1.
                        if (!isLastPage) {
                            fragmentLuxeCategoryBinding.progress.setVisibility(View.GONE);
                            isScrolling = false;
                            startPage = startPage + 1;
                            getProductList(false);
                        }
                    }
                }
            }
        });

        // Called with the picked position: marks only that entry selected, so getProductList sends
        // exactly one sort_by and order pair, then dismisses the sheet and reloads from page 1.
        radioAdapterUpdated = new RadioAdapterUpdated(position -> {
            for (int i = 0; i < sortList.size(); i++) {
                sortList.get(i).setSelected(i == position);
            }
            dialogPlus.dismiss();
            finalProductList.clear();
            startPage = 1;
            getCartList(false);
            getProductList(false);
        });
        radioAdapterUpdated.setOptionsList(sortList, mContext);
    }

    /**
     * Builds the request for the current startPage, sort and filter state and appends the result
     * to finalProductList; callers must clear the list and reset startPage for a fresh load. With
     * showProgress the request runs behind a progress dialog; otherwise it runs silently. Both
     * callbacks parse the response the same way, and any exception there is rethrown unchecked.
     */
    private void getProductList(boolean showProgress) {
        JSONObject reqBody = new JSONObject();
        try {
            reqBody = AppConfig.getDefaultJSONObject(mContext);
            reqBody.put("category_id" , "74263");
            reqBody.put("page", startPage);
            // Each selected entry writes the same two keys, so if several were selected the last
            // in list order would remain; the radio callback keeps the selection to one.
            if (!sortList.isEmpty()) {
                for (int i = 0; i < sortList.size(); i++) {
                    if (sortList.get(i).isSelected()) {
                        reqBody.put("sort_by", sortList.get(i).getId());
                        reqBody.put("order", (sortList.get(i).getType()));
                    }
                }
            }

            if (!filterGroupList.isEmpty()) {
                // Each group with at least one selected value adds one parameter named by the
                // group's key, holding the selected value ids joined by commas; two selected
                // values with ids a and b give "a,b". Groups with nothing selected add nothing.
                for (int x = 0; x < filterGroupList.size(); x++) {
                    ArrayList<String> filterValueList = new ArrayList<>();
                    for (int y = 0; y < filterGroupList.get(x).getFilterValues().size(); y++) {
                        if (filterGroupList.get(x).getFilterValues().get(y).isSelected()) {
                            filterValueList.add(filterGroupList.get(x).getFilterValues().get(y).getId());
                        }
                    }
                    if (!filterValueList.isEmpty()) {
                        reqBody.put(filterGroupList.get(x).getKey(), TextUtils.join(",", filterValueList));
                    }
                }
            }
            // Pages after the first show the bottom loader while the request runs.
            if (startPage != 1) {
                fragmentLuxeCategoryBinding.progress.setVisibility(View.VISIBLE);
            }
            if (showProgress) {
                NetworkClass.createRequest(new ProgressDialog(mContext), mContext, AppConfig.GET_PRODUCTS_CATEGORY_WISE, reqBody, (result, err) -> {
                    apiResponse = result;
                    fragmentLuxeCategoryBinding.progress.setVisibility(View.GONE);
                    try {
                        if (fragmentLuxeCategoryBinding.progress.getVisibility() == View.VISIBLE) {
                            fragmentLuxeCategoryBinding.progress.setVisibility(View.GONE);
                        }
                        if (!apiResponse.isBlank()) {
                            ArrayList<NewProduct> productList = new ArrayList<>();
                            // filterGroupList is rebuilt from this response, so the server's
                            // is_selected flags become the new selection state.
                            filterGroupList.clear();
                            // This branch also empties categoryList, which the silent branch
                            // leaves alone.
                            categoryList.clear();
                            JSONObject resultJson = new JSONObject(apiResponse);
                            JSONObject products = Utility.getJSONObject(resultJson, "products");
                            if (products != null) {

                                JSONObject item_config = Utility.getJSONObject(products, "item_config");// item_config
                                if (item_config != null) {
                                    totalPages = Utility.getIntValue(item_config, "total_pages");
                                }
                                // Marks the last page; for example, page 3 with total_pages 3 sets
                                // isLastPage, which then stops scroll loads.
                                if (startPage >= totalPages) {
                                    isLastPage = true;
                                }

                                JSONArray productsArr = Utility.getJSONArray(products, "items");
                                if (productsArr.length() > 0) {
                                    productList.clear();
                                    // Products come from Utility.updatedProductListWithCart2 and
                                    // are appended, never replaced, so earlier pages stay in the
                                    // list.
                                    productList.addAll(Utility.updatedProductListWithCart2(productsArr));
                                }

                                if (!productList.isEmpty()) {
                                    finalProductList.addAll(productList);
                                }

                                JSONArray filter_filter_groups = Utility.getJSONArray(resultJson, "filter_filter_groups");// filter_filter_groups
                                // Only groups with at least one value become FilterGroup entries;
                                // each value's id is its seo_url and its selection comes from
                                // is_selected.
                                if (filter_filter_groups.length() > 0) {
                                    for (int i = 0; i < filter_filter_groups.length(); i++) {
                                        JSONObject obj_filter = filter_filter_groups.getJSONObject(i);
                                        JSONArray valuesArr = Utility.getJSONArray(obj_filter, "values");
                                        if (valuesArr.length() > 0) {
                                            ArrayList<FilterValue> filterValuesList = new ArrayList<>();
                                            for (int x = 0; x < valuesArr.length(); x++) {
                                                JSONObject jsonObject = valuesArr.getJSONObject(x);
                                                FilterValue filterValue = new FilterValue();
                                                filterValue.setId(Utility.getStringValue(jsonObject, "seo_url"));
                                                filterValue.setName(Utility.getStringValue(jsonObject, "filter_name"));
                                                filterValue.setSelected(Utility.getBooleanValue(jsonObject, "is_selected"));
                                                filterValuesList.add(filterValue);
                                            }
                                            String filter_group_name = Utility.getStringValue(obj_filter, "filter_group_name");
                                            String seo_url = Utility.getStringValue(obj_filter, "seo_url");
                                            String selected_count = Utility.getStringValue(obj_filter, "selected_count");
                                            String input_type = Utility.getStringValue(obj_filter, "input_type");
                                            boolean is_hex_code = Utility.getBooleanValue(obj_filter, "is_hex_code");

                                            FilterGroup filterGroup = new FilterGroup(filter_group_name, seo_url, selected_count, input_type, is_hex_code, filterValuesList);
                                            filterGroupList.add(filterGroup);
                                        }
                                    }
                                }

                                // Unlike the Utility getters above, getJSONObject and getBoolean
                                // throw JSONException when the key is missing, which ends as a
                                // RuntimeException before the list is shown.
                                JSONObject templateSettingInfo = resultJson.getJSONObject("template_setting_info");
                                boolean showPriceRangeFilter = templateSettingInfo.getBoolean("show_product_price_range_filter");
                                boolean productFilter = templateSettingInfo.getBoolean("show_product_filter");

                                // If either filter setting is on, the combined sort-and-filter bar
                                // is shown and the lone btnSort1 is hidden; otherwise only
                                // btnSort1 remains.
                                if (showPriceRangeFilter || productFilter) {
                                    fragmentLuxeCategoryBinding.layoutSortFilter.setVisibility(View.VISIBLE);
                                    fragmentLuxeCategoryBinding.btnSort1.setVisibility(View.GONE);
                                } else {
                                    fragmentLuxeCategoryBinding.layoutSortFilter.setVisibility(View.GONE);
                                    fragmentLuxeCategoryBinding.btnSort1.setVisibility(View.VISIBLE);
                                }
                                // The empty state depends on the accumulated list, so a later page
                                // with no items still keeps earlier pages on screen.
                                if (finalProductList.isEmpty()) {
                                    fragmentLuxeCategoryBinding.productRecyclerView.setVisibility(View.GONE);
                                    fragmentLuxeCategoryBinding.bottomLayout.setVisibility(View.GONE);
                                    fragmentLuxeCategoryBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                                } else {
                                    fragmentLuxeCategoryBinding.productRecyclerView.setVisibility(View.VISIBLE);
                                    fragmentLuxeCategoryBinding.bottomLayout.setVisibility(View.VISIBLE);
                                    fragmentLuxeCategoryBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                                    // The whole accumulated list is passed on each load and the
                                    // adapter is fully redrawn.
                                    productAdapterUpdated.setData(finalProductList, false, false, requireActivity(), 1);
                                    productAdapterUpdated.notifyDataSetChanged();
                                }
                            } else {
                                // A response without a products object, like a blank body below,
                                // shows the empty layout.
                                fragmentLuxeCategoryBinding.productRecyclerView.setVisibility(View.GONE);
                                fragmentLuxeCategoryBinding.bottomLayout.setVisibility(View.GONE);
                                fragmentLuxeCategoryBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                            }

                        } else {
                            fragmentLuxeCategoryBinding.productRecyclerView.setVisibility(View.GONE);
                            fragmentLuxeCategoryBinding.bottomLayout.setVisibility(View.GONE);
                            fragmentLuxeCategoryBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
            } else {
                // Same handling as the dialog branch, except that categoryList is not cleared.
                NetworkClass.createRequestWithoutProgress(mContext, AppConfig.GET_PRODUCTS_CATEGORY_WISE, reqBody, (result, err) -> {
                    apiResponse = result;
                    fragmentLuxeCategoryBinding.progress.setVisibility(View.GONE);
                        if (fragmentLuxeCategoryBinding.progress.getVisibility() == View.VISIBLE) {
                            fragmentLuxeCategoryBinding.progress.setVisibility(View.GONE);
                        }
                    try {
                        if (!apiResponse.isBlank()) {
                            ArrayList<NewProduct> productList = new ArrayList<>();
                            filterGroupList.clear();
                            JSONObject resultJson = new JSONObject(apiResponse);
                            JSONObject products = Utility.getJSONObject(resultJson, "products");
                            if (products != null) {

                                JSONObject item_config = Utility.getJSONObject(products, "item_config");// item_config
                                if (item_config != null) {
                                    totalPages = Utility.getIntValue(item_config, "total_pages");
                                }
                                // Same last-page rule: a startPage at or past totalPages stops
                                // further paging.
                                if (startPage >= totalPages) {
                                    isLastPage = true;
                                }

                                JSONArray productsArr = Utility.getJSONArray(products, "items");
                                if (productsArr.length() > 0) {
                                    productList.clear();
                                    productList.addAll(Utility.updatedProductListWithCart2(productsArr));
                                }

                                if (!productList.isEmpty()) {
                                    finalProductList.addAll(productList);
                                }

                                JSONArray filter_filter_groups = Utility.getJSONArray(resultJson, "filter_filter_groups");// filter_filter_groups
                                if (filter_filter_groups.length() > 0) {
                                    for (int i = 0; i < filter_filter_groups.length(); i++) {
                                        JSONObject obj_filter = filter_filter_groups.getJSONObject(i);
                                        JSONArray valuesArr = Utility.getJSONArray(obj_filter, "values");
                                        if (valuesArr.length() > 0) {
                                            ArrayList<FilterValue> filterValuesList = new ArrayList<>();
                                            for (int x = 0; x < valuesArr.length(); x++) {
                                                JSONObject jsonObject = valuesArr.getJSONObject(x);
                                                FilterValue filterValue = new FilterValue();
                                                filterValue.setId(Utility.getStringValue(jsonObject, "seo_url"));
                                                filterValue.setName(Utility.getStringValue(jsonObject, "filter_name"));
                                                filterValue.setSelected(Utility.getBooleanValue(jsonObject, "is_selected"));
                                                filterValuesList.add(filterValue);
                                            }
                                            String filter_group_name = Utility.getStringValue(obj_filter, "filter_group_name");
                                            String seo_url = Utility.getStringValue(obj_filter, "seo_url");
                                            String selected_count = Utility.getStringValue(obj_filter, "selected_count");
                                            String input_type = Utility.getStringValue(obj_filter, "input_type");
                                            boolean is_hex_code = Utility.getBooleanValue(obj_filter, "is_hex_code");

                                            FilterGroup filterGroup = new FilterGroup(filter_group_name, seo_url, selected_count, input_type, is_hex_code, filterValuesList);
                                            filterGroupList.add(filterGroup);
                                        }
                                    }
                                }

                                // Missing template_setting_info keys throw here just as in the
                                // dialog branch.
                                JSONObject templateSettingInfo = resultJson.getJSONObject("template_setting_info");
                                boolean showPriceRangeFilter = templateSettingInfo.getBoolean("show_product_price_range_filter");
                                boolean productFilter = templateSettingInfo.getBoolean("show_product_filter");

                                if (showPriceRangeFilter || productFilter) {
                                    fragmentLuxeCategoryBinding.layoutSortFilter.setVisibility(View.VISIBLE);
                                    fragmentLuxeCategoryBinding.btnSort1.setVisibility(View.GONE);
                                } else {
                                    fragmentLuxeCategoryBinding.layoutSortFilter.setVisibility(View.GONE);
                                    fragmentLuxeCategoryBinding.btnSort1.setVisibility(View.VISIBLE);
                                }
                                // As above, the empty layout appears only when no page so far has
                                // produced any product.
                                if (finalProductList.isEmpty()) {
                                    fragmentLuxeCategoryBinding.productRecyclerView.setVisibility(View.GONE);
                                    fragmentLuxeCategoryBinding.bottomLayout.setVisibility(View.GONE);
                                    fragmentLuxeCategoryBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                                } else {
                                    fragmentLuxeCategoryBinding.productRecyclerView.setVisibility(View.VISIBLE);
                                    fragmentLuxeCategoryBinding.bottomLayout.setVisibility(View.VISIBLE);
                                    fragmentLuxeCategoryBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                                    productAdapterUpdated.setData(finalProductList, false, false, requireActivity(), 1);
                                    productAdapterUpdated.notifyDataSetChanged();
                                }
                            } else {
                                fragmentLuxeCategoryBinding.productRecyclerView.setVisibility(View.GONE);
                                fragmentLuxeCategoryBinding.bottomLayout.setVisibility(View.GONE);
                                fragmentLuxeCategoryBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                            }

                        } else {
                            fragmentLuxeCategoryBinding.productRecyclerView.setVisibility(View.GONE);
                            fragmentLuxeCategoryBinding.bottomLayout.setVisibility(View.GONE);
                            fragmentLuxeCategoryBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
            }

        } catch (Exception e) {
            // Errors while building the request body are rethrown unchecked as well.
            throw new RuntimeException(e);
        }
    }

    /**
     * Opens the sort sheet. The list is cleared and startPage is reset only when a choice is made,
     * so the next load starts from page 1.
     */
    private void displaySortDialog() {
        // A new sheet is built on each open around the same radioAdapterUpdated, so the marked
        // entry reflects sortList; it is kept in dialogPlus for the adapter callback to dismiss.
        dialogPlus = DialogPlus.newDialog(mContext)
                .setAdapter(radioAdapterUpdated)
                .setGravity(Gravity.BOTTOM)
                .setHeader(R.layout.dialogheader)
                .setExpanded(false)
                .create();
        dialogPlus.show();

    }

    /**
     * Fetches the cart with no dialog and stores it in the session as a JSON array string with one
     * entry per item, holding store address id, product id, variant id and quantity, or as an
     * empty string when the cart has no items. A blank response returns without changing the
     * session.
     */
    private void getCartList(boolean showProgress) {
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(AppController.applicationContext);
        // The AtomicReference lets the callback lambda replace the array, since a captured local
        // variable could not be reassigned inside it.
        AtomicReference<JSONArray> atomicReference = new AtomicReference<>(new JSONArray());
        try {
            NetworkClass.createRequestWithoutProgress(AppController.applicationContext, AppConfig.GET_CART_DETAILS, jsonObject, (result, err) -> {
                try {
                    if (!result.isBlank()) {
                        JSONObject orderProductsObj = new JSONObject(result);
                        // getJSONArray throws when order_products is missing; the JSONException
                        // catch below then leaves the session unchanged.
                        JSONArray orderProductsArr = orderProductsObj.getJSONArray("order_products");

                        if (orderProductsArr.length() > 0) {
                            atomicReference.set(new JSONArray());
                            for (int i = 0; i < orderProductsArr.length(); i++) {
                                JSONObject productsObj = orderProductsArr.getJSONObject(i);
                                JSONObject prod_obj = new JSONObject();
                                prod_obj.put("store_adress_id", AppController.session.getStoreAddressId());
                                prod_obj.put("product_id", productsObj.getString("product_id"));
                                prod_obj.put("product_variant_id", productsObj.getString("product_variant_id"));
                                // The cart's quantity field is stored under added_quantity, next
                                // to the session's store address id.
                                prod_obj.put("added_quantity", productsObj.getString("quantity"));
                                atomicReference.get().put(prod_obj);
                            }
                        } else {
                            atomicReference.set(new JSONArray());
                        }
                    } else {
                        atomicReference.set(new JSONArray());
                        return;
                    }
                    if (atomicReference.get().length() > 0) {
                        AppController.session.setCartJsonArray(atomicReference.get().toString());
                    } else {
                        AppController.session.setCartJsonArray("");
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught inside the callback; other exceptions thrown
                    // there are not caught by the outer catch, which only wraps issuing the
                    // request.
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
