/*
 * Shows one category's products in a two-column grid, with a horizontal strip of its
 * sub-categories, a banner image and sort and filter controls. onCreate reads the category id and
 * name from the launching intent and builds the grid and its adapter. bindActivity then fills the
 * sort options and wires up the buttons. Every onResume posts the category query through
 * getProductListData, whose body is built from the selected sort option and the filter values
 * currently held. Its response rebuilds the product, sub-category and filter lists and decides
 * which controls are visible. The filter screen returns an edited filter list through
 * onActivityResult, which resets paging and queries again.
 */
package com.almebex.shopaccinostorelib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.adapter.GridCategoryAdapter;
import com.almebex.shopaccinostorelib.adapter.ProductAdapter;
import com.almebex.shopaccinostorelib.adapter.RadioAdapter;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.CustomItemClickListener;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.helper.SQLiteHandler;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.helper.ToastManager;
import com.almebex.shopaccinostorelib.model.Category;
import com.almebex.shopaccinostorelib.model.FilterData;
import com.almebex.shopaccinostorelib.model.FilterGroup;
import com.almebex.shopaccinostorelib.model.FilterValue;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.model.Variant;
import com.almebex.shopaccinostorelib.updatedCodes.activities.FilterActivityUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.view.AspectRatioImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.almebex.shopaccinostorelib.updatedCodes.activities.NewLoginActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.WishlistActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.SearchActivityUpdated;

/**
 * Opened with "catId" and "catName" extras; tapping a sub-category opens another instance of this
 * same screen, so several can sit on the back stack at once.
 */
public class ProductListActivity extends AppCompatActivity {

    public Context mContext;
    public Toolbar mToolbar;
    public AspectRatioImageView imgCategory;
    private static final String TAG = "ProductListActivity";

    private ProgressDialog pDialog;
    private ToastManager toastManager;
    private SQLiteHandler db;
    private SessionManager session;

    /**
     * customerId starts as "0" and only changes in onResume when the session is logged in; catName
     * defaults to empty, so the toolbar title stays blank if the extra is missing.
     */
    private String catId, customerId = "0", catName = "";
    private RecyclerView productRecyclerView, categoryRecyclerView;
    private ProductAdapter productAdapter;
    private ArrayList<NewProduct> productList;
    private LinearLayout layoutSortFilter;
    private RelativeLayout btnSort, btnSort1, btnFilter;
    /**
     * getBody reads this list to build the request and RadioAdapter shows it as the dialog's
     * options; it holds whichever instance's screenSortList was assigned last.
     */
    public static ArrayList<Masters> sortList = new ArrayList<>();
    private final ArrayList<Masters> screenSortList = new ArrayList<>();
    /**
     * Refilled from the server's filter groups on each successful response, or replaced wholesale
     * by the list the filter screen returns; while empty, the filter button shows a message
     * instead of opening that screen.
     */
    private ArrayList<FilterGroup> filterGroupList;
    /**
     * startPage is sent as "page" in each request and reset to 1 when the sort dialog opens or
     * filters change; totalPages is taken from the response's item_config.
     */
    private int startPage = 1, totalPages = 0;

    private ArrayList<Category> categoryList = new ArrayList<>();
    private Toolbar category_toolbar;
    /**
     * Static so onDestroy can dismiss whichever sort dialog was last shown and then drop the
     * reference.
     */
    public static DialogPlus dialogPlus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_product_list);

        mContext = this;
        pDialog = new ProgressDialog(mContext);
        toastManager = new ToastManager(mContext);
        // Session and database are opened under names from StoreConfig; they supply login state,
        // cart and wishlist counts and the stored customer details used later.
        session = new SessionManager(mContext, StoreConfig.getSessionName());
        db = new SQLiteHandler(mContext, StoreConfig.getDbName());

        // Both extras are read together, so a caller passing "catId" must pass "catName" too;
        // without "catId" the activity calls finish().
        if (getIntent().hasExtra("catId")) {
            catId = getIntent().getStringExtra("catId");
            catName = getIntent().getStringExtra("catName");
        } else {
            finish();
        }

        mToolbar = findViewById(R.id.toolbar);
        category_toolbar = findViewById(R.id.category_toolbar);
        imgCategory = findViewById(R.id.imgCategory);
        // A zero inset keeps the title next to the up arrow instead of leaving the default gap.
        mToolbar.setContentInsetStartWithNavigation(0);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(catName);

        productList = new ArrayList<>();
        filterGroupList = new ArrayList<>();

        productRecyclerView = findViewById(R.id.productRecyclerView);
        productRecyclerView.setHasFixedSize(false);
        // The same column count goes to GridSpacingItemDecoration so its spacing matches the grid,
        // with a 1 dp gap converted by dpToPx.
        int mNoOfColumns = 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, mNoOfColumns);
        productRecyclerView.setLayoutManager(gridLayoutManager);
        productRecyclerView.setNestedScrollingEnabled(false);
        productRecyclerView.addItemDecoration(new GridSpacingItemDecoration(mNoOfColumns, dpToPx(1), false));
        productRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter holds productList by reference, so the response handler can clear and refill
        // that list and then only call notifyDataSetChanged. A tap looks up the product at that
        // position and opens its detail screen by product id.
        productAdapter = new ProductAdapter(mContext, productList, session, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                String productId = productList.get(position).getProductId();

                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("productId", productId);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        }, false, false);

        productRecyclerView.setAdapter(productAdapter);
        // Must run before onResume's first request, because getBody reads the sort options that
        // bindActivity adds.
        bindActivity();
    }

    private void bindActivity() {

        // sortList is static, so it is pointed at this screen's own list here and again in
        // onResume. Each open ProductListActivity keeps its own sort selection.
        sortList = screenSortList;

        Masters sort;

        // Each option's id is sent as "sort_by" and its type as "order"; "Default" starts
        // selected, so the first query sorts by sort_order ascending.
        sort = new Masters();
        sort.setName("Default");
        sort.setId("sort_order");
        sort.setType("ASC");
        sort.setSelected(true);
        sortList.add(sort);

        sort = new Masters();
        sort.setName("Name (A - Z)");
        sort.setId("product");
        sort.setType("ASC");
        sort.setSelected(false);
        sortList.add(sort);

        sort = new Masters();
        sort.setName("Name (Z - A)");
        sort.setId("product");
        sort.setType("DESC");
        sort.setSelected(false);
        sortList.add(sort);

        sort = new Masters();
        sort.setName("Price (Low - High)");
        sort.setId("price");
        sort.setType("ASC");
        sort.setSelected(false);
        sortList.add(sort);

        sort = new Masters();
        sort.setName("Price (High - Low)");
        sort.setId("price");
        sort.setType("DESC");
        sort.setSelected(false);
        sortList.add(sort);

        // The response shows either the combined sort-and-filter bar or btnSort1 on its own, so
        // both sort buttons open the same dialog.
        layoutSortFilter = findViewById(R.id.layoutSortFilter);
        btnSort1 = findViewById(R.id.btnSort1);
        btnSort = findViewById(R.id.btnSort);

        btnSort1.setOnClickListener(v -> displaySortDialog());

        btnSort.setOnClickListener(v -> displaySortDialog());

        btnFilter = findViewById(R.id.btnFilter);

        btnFilter.setOnClickListener(v -> {
            // filterGroupList is only filled by a response, so before the first one arrives, or
            // when the category has no filter groups with values, the message is shown instead.
            if (filterGroupList.size() > 0) {
                displayFilterDialog();
            } else {
                toastManager.showInfoMessage("No filter available");
            }
        });

        categoryRecyclerView = findViewById(R.id.categoryRecyclerView);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        categoryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        categoryRecyclerView.setNestedScrollingEnabled(true);
        // The reported position is used as an index into categoryList, which the response fills
        // before it sets the strip's adapter.
        categoryRecyclerView.addOnItemTouchListener(new RecyclerTouchListener
                (mContext, categoryRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Open the tapped sub-category in a new product list
                Category category = categoryList.get(position);
                Intent intent = new Intent(mContext, ProductListActivity.class);
                intent.putExtra("catId", category.getId());
                intent.putExtra("catName", category.getName());
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    private void displaySortDialog() {

        // Resetting the page means the next request starts from page 1 with whichever option is
        // marked selected in sortList.
        startPage = 1;

        RadioAdapter radioAdapter = new RadioAdapter(mContext, sortList);

        // Anchored at the bottom and not expanded; the dialog is kept in the static field so
        // onDestroy can dismiss it.
        dialogPlus = DialogPlus.newDialog(mContext)
                .setAdapter(radioAdapter)
                .setGravity(Gravity.BOTTOM)
                .setHeader(R.layout.dialogheader)
                .setExpanded(false)
                .create();

        dialogPlus.show();
    }

    private void displayFilterDialog() {
        // The current groups travel as a serializable FilterData; request code 101 is the value
        // onActivityResult checks.
        Intent intent = new Intent(mContext, FilterActivityUpdated.class);
        intent.putExtra("filterData", new FilterData(filterGroupList));
        startActivityForResult(intent, 101);
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result from the filter screen is handled; any other result keeps the current
        // filters.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            filterGroupList.clear();

            // The returned list replaces the field rather than being merged into it, so the clear
            // above empties only the list being discarded.
            FilterData filterData = (FilterData) intent.getSerializableExtra("filterData");
            filterGroupList = filterData.getFilterGroupList();

            // The page is reset and the old products are dropped before the new query, so results
            // from the previous filters are not paged onward.
            startPage = 1;
            productList.clear();
            getProductListData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the options menu so onCreateOptionsMenu redraws the cart and wishlist badges
        // with counts that may have changed on another screen.
        invalidateOptionsMenu();
        // Points the static list back at this instance, since a sub-category screen opened from
        // the strip assigns its own list while it is shown.
        sortList = screenSortList;
        if (session.isLoggedIn()) {
            HashMap<String, String> userDetails = db.getUserDetails();
            // The customer id comes from the locally stored user details and is only refreshed
            // while logged in.
            customerId = userDetails.get("customerId");
        }
        // A query runs on every resume: after onCreate and again on each return from a child
        // screen.
        getProductListData();
    }

    public void getProductListData() {

        // POSTs to the store domain plus the category-wise products path; headers, content type
        // and body come from the overrides below.
        String url = StoreConfig.getDomainUrl() + AppConfig.GET_PRODUCTS_CATEGORY_WISE;

        final StringRequest strReq = new StringRequest(Request.Method.POST, url,
                response -> {
                    Log.d(TAG, response);

                    // All three lists are cleared before parsing, so each response replaces what
                    // is shown rather than adding to it.
                    productList.clear();
                    filterGroupList.clear();
                    categoryList.clear();

                    try {
                        JSONObject jObj = new JSONObject(response);
                        jObj = jObj.getJSONObject("response");

                        boolean success = jObj.getBoolean("success");
                        // These defaults are only overwritten on success; when success is false,
                        // categoryList stays empty and the sub-category strip is hidden, so the
                        // defaults are never used for sizing.
                        int imageStyle = 0;
                        int elementsInRow = 4;
                        if (success) {

                            JSONObject jData = jObj.getJSONObject("data");

                            JSONObject jCategoryInfo = jData.getJSONObject("category_info");
                            imageStyle = jCategoryInfo.getInt("image_style");
                            elementsInRow = jCategoryInfo.getInt("elements_in_row");

                            // Each child category becomes one strip entry carrying its id, name
                            // and menu image path.
                            JSONArray parent_children = jCategoryInfo.getJSONArray("parent_children");
                            if (parent_children.length() > 0) {
                                for (int i = 0; i < parent_children.length(); i++) {
                                    JSONObject childCategoryObj = parent_children.getJSONObject(i);

                                    Category item = new Category();
                                    String category_name = childCategoryObj.getString("category_name");
                                    item.setName(category_name);
                                    item.setId(childCategoryObj.getString("category_id"));
                                    item.setImgUrl(childCategoryObj.getString("mobile_menu_image_path"));

                                    categoryList.add(item);
                                }
                            }

                            String mobile_banner_image_url = jCategoryInfo.getString("mobile_banner_image_url");
                            // A blank banner url hides the image, and the literal text "null"
                            // loads a placeholder instead; the Picasso callback shows the view
                            // only once loading succeeds and hides it on error.
                            if (mobile_banner_image_url.isBlank()) imgCategory.setVisibility(View.GONE);
                            else {
                                String bannerUrl = (mobile_banner_image_url == null || mobile_banner_image_url.equals("null"))
                                        ? "https://cdn.store.example/storesv4/uploads/no-image/no-image.png"
                                        : mobile_banner_image_url;
                                Picasso.get().load(bannerUrl).into(imgCategory, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        imgCategory.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        imgCategory.setVisibility(View.GONE);
                                    }
                                });
                            }

                            JSONObject jProducts = jData.getJSONObject("products");

                            JSONObject jItemConfig = jProducts.getJSONObject("item_config");
                            totalPages = jItemConfig.getInt("total_pages");

                            // Products are rebuilt from this page's items; with the list cleared
                            // above, the grid shows only the page just fetched.
                            JSONArray productListArray = jProducts.getJSONArray("items");

                            for (int j = 0; j < productListArray.length(); j++) {

                                JSONObject jObjData = productListArray.getJSONObject(j);

                                NewProduct product = new NewProduct();
                                product.setProductId(jObjData.getString("id"));
                                product.setVariantId(jObjData.getString("product_variant_id"));
                                product.setProductName(jObjData.getString("product_name"));
                                product.setProductImageUrl(jObjData.getString("medium_image_url"));
                                product.setShortSummery(jObjData.getString("variant_count_text"));
                                product.setProductPrice(jObjData.getString("product_price"));
                                product.setNetPrice(jObjData.getString("net_price"));
                                // The label starts empty and each later check overwrites the
                                // earlier ones, so precedence is custom tag, then New, then
                                // Popular, then Sold Out. For example, an item with
                                // is_out_of_stock "1", is_new "1" and an empty custom_tag ends up
                                // labelled "New".
                                product.setLabel("");

                                // Defaults to 1 and is replaced only when the item carries
                                // minimum_order_quantity.
                                product.setMinimumOrderQuantity(1);
                                if (jObjData.has("minimum_order_quantity")) {
                                    product.setMinimumOrderQuantity(jObjData.getInt("minimum_order_quantity"));
                                }

                                if (jObjData.getString("is_out_of_stock").equals("1")) {
                                    product.setLabel("Sold Out");
                                }
                                if (jObjData.getString("is_popular").equals("1")) {
                                    product.setLabel("Popular");
                                }
                                if (jObjData.getString("is_new").equals("1")) {
                                    product.setLabel("New");
                                }
                                String customTag = jObjData.getString("custom_tag");
                                if (!customTag.isEmpty()) {
                                    product.setLabel(customTag);
                                }

                                product.setDiscount(jObjData.getString("discount_percent"));
                                product.setWishlisted(jObjData.getBoolean("is_wishlist"));
                                product.setRating("");
                                // Rating and review count are kept only when positive:
                                // average_rating "4.5" is stored, "0" leaves the rating empty, and
                                // total_reviews "0" leaves the review text empty.
                                if (Double.valueOf(jObjData.getString("average_rating")) > 0)
                                    product.setRating(jObjData.getString("average_rating"));
                                product.setReview("");
                                if (Integer.parseInt(jObjData.getString("total_reviews")) > 0)
                                    product.setReview(jObjData.getString("total_reviews"));

                                product.setGiftCard(jObjData.getBoolean("is_gift_card"));
                                product.setHidePrice(jObjData.getBoolean("hide_price"));
                                product.setDisplayAddToCart(jObjData.getBoolean("add_cart_visibility"));

                                // Each option value becomes a Variant. One flagged show_as_main
                                // "1" replaces the product's variant id and selected value name,
                                // so if several are flagged the last one wins, and if none is, the
                                // item's product_variant_id stays.
                                ArrayList<Variant> variantList = new ArrayList<>();
                                JSONArray jOptionArr = jObjData.getJSONArray("product_option_values");
                                for (int i = 0; i < jOptionArr.length(); i++) {
                                    JSONObject jOptionItem = jOptionArr.getJSONObject(i);

                                    Variant variant = new Variant();
                                    variant.setId(jOptionItem.getString("id"));
                                    variant.setName(jOptionItem.getString("name"));
                                    variant.setPrice(jOptionItem.getString("product_price"));
                                    variant.setDiscount(jOptionItem.getString("discount_percent"));
                                    variant.setNetprice(jOptionItem.getString("net_price"));
                                    boolean showAsMain = jOptionItem.getString("show_as_main").equals("1");
                                    variant.setMain(showAsMain);

                                    if (variant.isMain()) {
                                        product.setSelectedVariantValue(jOptionItem.getString("name"));
                                        product.setVariantId(jOptionItem.getString("id"));
                                    }

                                    variantList.add(variant);
                                }
                                product.setOptionName(jObjData.getString("option_name"));
                                product.setVariantList(variantList);

                                productList.add(product);
                            }

                            // Groups with an empty "values" array are skipped. Each value's
                            // seo_url becomes its id, which getBody sends back when selected, and
                            // is_selected is taken from the server, so the reply decides which
                            // values appear chosen.
                            JSONArray jFilterGroup = jData.getJSONArray("filter_filter_groups");
                            if (jFilterGroup.length() > 0) {

                                for (int i = 0; i < jFilterGroup.length(); i++) {

                                    JSONObject jObjGroup = jFilterGroup.getJSONObject(i);

                                    JSONArray jFilterValue = jObjGroup.getJSONArray("values");

                                    if (jFilterValue.length() > 0) {

                                        ArrayList<FilterValue> filterValues = new ArrayList<>();

                                        for (int j = 0; j < jFilterValue.length(); j++) {

                                            JSONObject jObjFilter = jFilterValue.getJSONObject(j);

                                            FilterValue filterItem = new FilterValue();

                                            filterItem.setId(jObjFilter.getString("seo_url"));
                                            filterItem.setName(jObjFilter.getString("filter_name"));
                                            filterItem.setSelected(jObjFilter.getBoolean("is_selected"));

                                            filterValues.add(filterItem);
                                        }

                                        String filter_group_name = jObjGroup.getString("filter_group_name");
                                        String seo_url = jObjGroup.getString("seo_url");
                                        String selected_count = jObjGroup.getString("selected_count");
                                        String input_type = jObjGroup.getString("input_type");
                                        boolean is_hex_code = jObjGroup.getBoolean("is_hex_code");

                                        FilterGroup group = new FilterGroup(
                                                filter_group_name,
                                                seo_url,
                                                selected_count,
                                                input_type,
                                                is_hex_code,
                                                filterValues
                                        );

                                        filterGroupList.add(group);
                                    }
                                }
                            }

                            JSONObject jTemplateInfo = jData.getJSONObject("template_setting_info");

                            // Either template flag shows the combined sort-and-filter bar and
                            // hides btnSort1; with both flags off, or on an unsuccessful response,
                            // only btnSort1 is shown.
                            boolean is_price_filter_enabled = jTemplateInfo.getBoolean("show_product_price_range_filter");
                            boolean is_filter_enabled = jTemplateInfo.getBoolean("show_product_filter");

                            if (is_price_filter_enabled || is_filter_enabled) {
                                layoutSortFilter.setVisibility(View.VISIBLE);
                                btnSort1.setVisibility(View.GONE);
                            } else {
                                layoutSortFilter.setVisibility(View.GONE);
                                btnSort1.setVisibility(View.VISIBLE);
                            }

                        } else {
                            layoutSortFilter.setVisibility(View.GONE);
                            btnSort1.setVisibility(View.VISIBLE);
                        }

                        // One notify after parsing is enough because the adapter reads productList
                        // directly.
                        productAdapter.notifyDataSetChanged();

                        if (categoryList.size() > 0) {
                            DisplayMetrics displaymetrics = new DisplayMetrics();
                            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                            // Width per strip item, for example a 1080 px screen with
                            // elements_in_row 4: (1080 − 150) / 4 − 8 = 232 − 8 = 224 px, with
                            // integer division dropping any remainder.
                            int width = (displaymetrics.widthPixels - 150) / elementsInRow - 8;
                            // A new adapter is set on each response so the strip picks up the
                            // fresh categoryList, computed width and image style.
                            categoryRecyclerView.setAdapter(new GridCategoryAdapter(mContext, categoryList, width, imageStyle));

                            category_toolbar.setVisibility(View.VISIBLE);
                        } else {
                            category_toolbar.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parse failures show the exception message as a warning toast; the lists
                        // stay as cleared or partly filled at that point.
                        toastManager.showWarningMessage("Json error: " + e.getMessage());
                    }
                }, error -> {
            NetworkResponse errorResponse = error.networkResponse;

            // Only a server error that carries a response is logged, its body decoded with the
            // charset named in the headers or UTF-8 by default; no other error is reported to the
            // user.
            if (error instanceof ServerError && errorResponse != null) {
                try {
                    String res = new String(errorResponse.data,
                            HttpHeaderParser.parseCharset(errorResponse.headers, "utf-8"));
                    Log.d(TAG, "onErrorResponse: " + res);
                } catch (UnsupportedEncodingException | IllegalArgumentException e1) {
                    // Couldn't properly decode data to string
                    e1.printStackTrace();
                }
            } else if (error instanceof NetworkError) {

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                // Authorization carries the store app token from StoreConfig as a bearer
                // credential; the other headers ask for JSON in UTF-8.
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject jBodyObj = new JSONObject();

                try {
                    // The body starts from AppConfig's default object for this context, then gains
                    // the category id and page number.
                    jBodyObj = AppConfig.getDefaultJSONObject(mContext);
                    jBodyObj.put("category_id", catId);
                    jBodyObj.put("page", startPage);

                    // Every option is scanned; if more than one were marked selected, the last
                    // one's sort_by and order would be the values sent.
                    for (int i = 0; i < sortList.size(); i++) {
                        if (sortList.get(i).isSelected()) {
                            jBodyObj.put("sort_by", sortList.get(i).getId());
                            jBodyObj.put("order", sortList.get(i).getType());
                        }
                    }

                    // For each group, the ids of selected values are joined with commas under that
                    // group's key, so ids "red" and "blue" become "red,blue"; a group with nothing
                    // selected adds no key.
                    if (filterGroupList.size() > 0) {
                        for (int i = 0; i < filterGroupList.size(); i++) {

                            ArrayList<String> groupValues = new ArrayList<>();

                            for (int j = 0; j < filterGroupList.get(i).getFilterValues().size(); j++) {
                                if (filterGroupList.get(i).getFilterValues().get(j).isSelected()) {
                                    groupValues.add(filterGroupList.get(i).getFilterValues().get(j).getId());
                                }
                            }

                            if (groupValues.size() > 0)
                                jBodyObj.put(filterGroupList.get(i).getKey(), TextUtils.join(",", groupValues));
                        }
                    }

                    final String requestBody = jBodyObj.toString();

                    Log.d(TAG, url);
                    Log.d(TAG, requestBody);

                    // Encoded as UTF-8 to match getBodyContentType; on a JSON or encoding failure,
                    // null is returned instead of body bytes.
                    return requestBody.getBytes("utf-8");
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();

                    return null;
                }
            }
        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A 30-second timeout with Volley's default retry count and backoff multiplier; caching is
        // off so each resume or filter change reaches the server instead of reusing an earlier
        // reply.
        strReq.setShouldCache(false);
        // Queued on the shared AppController queue under the tag "req_login".
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_home, menu);

        MenuItem cartItem = menu.findItem(R.id.action_cart);
        MenuItem wishlistItem = menu.findItem(R.id.action_wishlist);
        MenuItem qrCodeItem = menu.findItem(R.id.action_scan_qr_code);

        StoreInfo store = session.getObject("store_info", StoreInfo.class);

        // The cart icon is shown only when the stored store_info marks the store as e-commerce
        // with "1", compared ignoring case.
        cartItem.setVisible(store.getIsEcommerce().equalsIgnoreCase("1"));

        if (session.isQRCodeEnabled()) {
            qrCodeItem.setVisible(true);
        } else {
            qrCodeItem.setVisible(false);
        }

        menu.findItem(R.id.action_search).setVisible(true);

        // Badges are drawn onto the icons' LayerDrawables from counts kept in the session, so the
        // menu_home cart and wishlist icons must be layer drawables for these casts to succeed.
        AppConfig.setBadgeCount(this, (LayerDrawable) cartItem.getIcon(), session.getCartCount());
        AppConfig.setWishlistBadgeCount(this, (LayerDrawable) wishlistItem.getIcon(), session.getWishlistCount());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            startActivity(new Intent(mContext, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            return true;
        }

        // A cart selection is consumed here without opening another screen.
        if (id == R.id.action_cart) {

            return true;
        }

        if (id == R.id.action_wishlist) {

            // The wishlist opens the login screen unless the session is logged in.
            Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);

            if (session.isLoggedIn()) {
                intent = new Intent(mContext, WishlistActivityUpdated.class);
            }

            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            return true;
        }

        // The up arrow goes through onBackPressed so it gets the same reverse slide animation as
        // the back key.
        if (id == android.R.id.home) {
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Dismisses and clears the static dialog so it does not stay attached once this activity's
        // window is gone.
        if (dialogPlus != null) {
            dialogPlus.dismiss();
            dialogPlus = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides from the left, reversing the right-to-left slide used when screens are opened.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    private int dpToPx(int dp) {
        Resources r = mContext.getResources();
        // Scales by the screen density and rounds: 1 dp at density 2.625 gives 2.625 px, which
        // rounds to 3.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return Math.round(px);
    }
}
