/*
 * Loads and shows the store home page. On every resume it POSTs a JSON request with Volley, reads
 * the top navigation categories and the ordered home elements from the reply, and refills two
 * lists in place. onCreate builds the session, database and toast helpers. onCreateView then binds
 * the vertical list's adapter to homeElementList and attaches a click handler to the top strip.
 * Only after that can the response callback run, because it writes to those views. Both lists are
 * cleared at the start of each response and reused, so the adapters keep the same list instances.
 */
package com.almebex.shopaccinostorelib.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.activity.ProductListActivity;
import com.almebex.shopaccinostorelib.adapter.GridCategoryAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.HomePageAdapterUpdated2;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.helper.SQLiteHandler;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.helper.ToastManager;
import com.almebex.shopaccinostorelib.model.Category;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.Variant;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts a horizontal strip of category shortcuts inside an app bar, above a vertical list of mixed
 * home-page sections built by HomePageAdapterUpdated2.
 */
public class NewHomeFragment extends Fragment {

    /**
     * Set from getActivity() in onCreate. It is later cast to Activity for the slide transition
     * and for reading display metrics, so it must be an Activity.
     */
    public Context mContext;
    private AppBarLayout mainAppBarLayout;
    /**
     * The same instance is handed to the home adapter in onCreateView. The response handler clears
     * and refills it instead of replacing it, so notifyDataSetChanged is enough to redraw.
     */
    private ArrayList<HomeElement> homeElementList = new ArrayList<>();
    /**
     * Filled only from the first entry of top_navigations. The click handler indexes this list by
     * adapter position, so its order must match what GridCategoryAdapter shows.
     */
    private ArrayList<Category> topNavigationList = new ArrayList<>();
    private ProgressDialog pDialog;
    private SQLiteHandler db;
    private SessionManager session;
    /**
     * Starts as "0" and is overwritten in onResume only while the session reports a logged-in
     * user.
     */
    private String customerId = "0";
    private HomePageAdapterUpdated2 homePageAdapter;
    private ToastManager toastManager;
    private static final String TAG = NewHomeFragment.class.getSimpleName();
    private RecyclerView topNavigationRecyclerView;
    /**
     * Number of shortcuts meant to fit across the strip. It is used as the divisor when computing
     * each item's width, and the response overwrites it.
     */
    private int topElementsInRow = 1;
    /**
     * Style code read from the top navigation config and passed unchanged to GridCategoryAdapter.
     */
    private int imageStyle = 0;
    private RecyclerView parentRecyclerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // By onCreate the fragment is attached, so getActivity() returns the host used by every
        // helper below.
        mContext = getActivity();

        // The dialog and toast helpers are built once per fragment instance and reused across
        // reloads.
        pDialog = new ProgressDialog(mContext);
        toastManager = new ToastManager(mContext);
        // Session and database names come from StoreConfig, so these helpers read the
        // store-specific preferences and SQLite file.
        session = new SessionManager(mContext, StoreConfig.getSessionName());
        db = new SQLiteHandler(mContext, StoreConfig.getDbName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_new_home, container, false);
        mainAppBarLayout = view.findViewById(R.id.mainAppBarLayout);

        // The top strip gets a layout manager here, but its adapter is set only when a response
        // contains navigation items.
        topNavigationRecyclerView = view.findViewById(R.id.navigation_recycler_view);

        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        topNavigationRecyclerView.setLayoutManager(horizontalLayoutManagaer);
        topNavigationRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Keeps nested scrolling on for the strip so it cooperates with the app bar it sits in.
        topNavigationRecyclerView.setNestedScrollingEnabled(true);

        parentRecyclerView = view.findViewById(R.id.parent_recycler_view);
        // Created over the still-empty homeElementList; rows appear once getHomePageData fills the
        // list and notifies.
        homePageAdapter = new HomePageAdapterUpdated2(mContext, homeElementList);
        // Not fixed-size, since the sections differ in height and content between loads.
        parentRecyclerView.setHasFixedSize(false);
        parentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // One column with dpToPx(0), which is 0 px, so the decoration adds no spacing between
        // sections.
        parentRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), false));
        parentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        parentRecyclerView.setAdapter(homePageAdapter);

        //handle top navigation click
        topNavigationRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(mContext, topNavigationRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(mContext, ProductListActivity.class);
                // position indexes topNavigationList, the same list instance given to
                // GridCategoryAdapter, so the id and name belong to the tapped tile.
                intent.putExtra("catId",topNavigationList.get(position).getId());
                intent.putExtra("catName",topNavigationList.get(position).getName());
                mContext.startActivity(intent);
                ((Activity)mContext).overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
            }
            @Override
            public void onLongClick(View view, int position) {}
        }));




        // Logged once per view creation; the data itself arrives later, in onResume.
        Log.d(TAG,"onCreateView");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a logged-in session reads the customer id from SQLite. Otherwise the field keeps
        // its previous value, which is "0" for a fresh fragment.
        if (session.isLoggedIn()) {
            // Fetching user details from sqlite
            HashMap<String, String> user = db.getUserDetails();
            customerId = user.get("customerId");
        }
        // Runs on every resume, so coming back to this screen always refetches and rebuilds both
        // lists.
        getHomePageData();

    }

    private void getHomePageData() {
        // The full endpoint is the store's domain followed by the home path. It is final so the
        // anonymous getBody can log it.
        final String requestUrl = StoreConfig.getDomainUrl() + AppConfig.HOME_URL;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                requestUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.d(TAG, response);

                // Both lists are emptied before parsing. If parsing stops partway, the items added
                // so far stay in the lists, and the catch block redraws from them.
                homeElementList.clear();
                topNavigationList.clear();
                try {
                    // Expects an envelope of the form {"response": {"success": bool, "data":
                    // {...}}}. A missing key throws a JSONException, which the catch below
                    // handles.
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("response");

                    // When success is false nothing is added, so both lists stay empty and the app
                    // bar is hidden further down.
                    if (jsonObject.getBoolean("success")) {


                        JSONObject dataObject = jsonObject.getJSONObject("data");

                        JSONArray topNavigationArray = dataObject.getJSONArray("top_navigations");
                        // Only the first top navigation block is used; its item_config sets the
                        // row count and image style for the whole strip.
                        if(topNavigationArray.length()>0) {

                            JSONObject topNavItemObject = topNavigationArray.getJSONObject(0);
                            JSONObject topNavItemConfingObject = topNavItemObject.getJSONObject("item_config");
                            topElementsInRow = topNavItemConfingObject.getInt("elements_in_row");
                            imageStyle = topNavItemConfingObject.getInt("image_style");
                            JSONArray topNavItemsArray = topNavItemObject.getJSONArray("items");
                            // Each entry becomes a Category holding its name, id and menu image
                            // path, in server order.
                            for (int k = 0; k < topNavItemsArray.length(); k++) {
                                JSONObject topNavItemSeriesObject = topNavItemsArray.getJSONObject(k);
                                Category category = new Category();
                                category.setName(topNavItemSeriesObject.getString("category_name"));
                                category.setId(topNavItemSeriesObject.getString("category_id"));
                                category.setImgUrl(topNavItemSeriesObject.getString("mobile_menu_image_path"));
                                topNavigationList.add(category);
                            }
                        }

                        // Home sections are appended in the order the server sends them, and that
                        // order becomes the on-screen order of the vertical list.
                        JSONArray homeElementArray = dataObject.getJSONArray("home_elements");
                        for (int j = 0; j < homeElementArray.length(); j++) {
                            JSONObject elementObject =  homeElementArray.getJSONObject(j);
                            HomeElement homeElement = new HomeElement();
                            homeElement.setElementName(elementObject.getString("file_name"));
                            JSONObject itemConfingObject = elementObject.getJSONObject("item_config");
                            // image_ratio arrives as a string. A non-numeric value throws a
                            // NumberFormatException, which is caught together with JSON errors.
                            homeElement.setImageRatio(Double.parseDouble(itemConfingObject.getString("image_ratio")));
                            homeElement.setHeading(itemConfingObject.getString("heading_text"));
                            homeElement.setElementsInRow(itemConfingObject.getInt("elements_in_row"));
                            // A section is vertical only when style_type is exactly "grid_rows";
                            // any other style leaves it horizontal.
                            homeElement.setVertical(itemConfingObject.getString("style_type").equals("grid_rows"));

                            JSONArray itemsArray = elementObject.getJSONArray("items");

                            // Dispatches on file_name. An unrecognized name skips the switch, but
                            // the section is still added with only the shared config fields.
                            switch (homeElement.getElementName()) {
                                case "slideshows": {

                                    ArrayList<Masters> sliderSeries = new ArrayList<>();

                                    // Each slide keeps its media type, image, video code, link
                                    // targets (category, product, page slug) and autoplay flag.
                                    for (int k = 0; k < itemsArray.length(); k++) {
                                        JSONObject sliderItemsObject = itemsArray.getJSONObject(k);
                                        Masters masters = new Masters();
                                        masters.setType(sliderItemsObject.getString("video_type"));
                                        masters.setImgUrl(sliderItemsObject.getString("medium_image_url"));
                                        masters.setVideoCode(sliderItemsObject.getString("video_code"));
                                        masters.setCategoryId(sliderItemsObject.getString("category_id"));
                                        masters.setProductId(sliderItemsObject.getString("product_id"));
                                        masters.setPageSlug(sliderItemsObject.getString("page_slug"));
                                        masters.setAutoplay(sliderItemsObject.getBoolean("is_autoplay_video"));

                                        sliderSeries.add(masters);
                                    }

                                    homeElement.setSliderList(sliderSeries);
                                    break;
                                }
                                case "featured_categories":
                                {
                                    // image_style is read only for this section type; other
                                    // sections leave it at its default.
                                    homeElement.setImageStyle(itemConfingObject.getInt("image_style"));
                                    ArrayList<Category> categorySeries = new ArrayList<>();

                                    for (int k = 0; k < itemsArray.length(); k++) {
                                        JSONObject categoryItemObject = itemsArray.getJSONObject(k);
                                        Category category = new Category();
                                        category.setName(categoryItemObject.getString("category_name"));
                                        category.setId(categoryItemObject.getString("category_id"));
                                        category.setImgUrl(categoryItemObject.getString("thumb_image_path"));
                                        categorySeries.add(category);
                                    }
                                    homeElement.setCategoryList(categorySeries);
                                    break;
                                }
                                case "image_with_text_overlay":
                                {
                                    homeElement.setOverlayColor(itemConfingObject.getString("overlay_color"));
                                    homeElement.setTextColor(itemConfingObject.getString("text_color"));
                                    homeElement.setOverlayOpacity(itemConfingObject.getInt("overlay_opacity"));

                                    // Only the first item is used, and its title replaces the
                                    // heading_text set above. An empty items array makes
                                    // getJSONObject(0) throw a JSONException.
                                    JSONObject overlayItemObject = itemsArray.getJSONObject(0);
                                    homeElement.setHeading(overlayItemObject.getString("title"));
                                    homeElement.setImageUrl(overlayItemObject.getString("medium_image_url"));
                                    homeElement.setCategoryId(overlayItemObject.getString("category_id"));
                                    homeElement.setProductId(overlayItemObject.getString("product_id"));
                                    homeElement.setPageSlug(overlayItemObject.getString("page_slug"));

                                    break;
                                }
                                case "gallery":
                                {
                                    // Gallery items carry the same fields as slides and are stored
                                    // through setSliderList too.
                                    ArrayList<Masters> mediaSeries = new ArrayList<>();

                                    for (int k = 0; k < itemsArray.length(); k++) {
                                        JSONObject mediaItemsObject = itemsArray.getJSONObject(k);
                                        Masters masters = new Masters();
                                        masters.setType(mediaItemsObject.getString("video_type"));
                                        masters.setVideoCode(mediaItemsObject.getString("video_code"));
                                        masters.setImgUrl(mediaItemsObject.getString("medium_image_url"));
                                        masters.setCategoryId(mediaItemsObject.getString("category_id"));
                                        masters.setProductId(mediaItemsObject.getString("product_id"));
                                        masters.setPageSlug(mediaItemsObject.getString("page_slug"));
                                        masters.setAutoplay(mediaItemsObject.getBoolean("is_autoplay_video"));
                                        mediaSeries.add(masters);
                                    }

                                    homeElement.setSliderList(mediaSeries);
                                    break;
                                }
                                case "testimonials":
                                {
                                    ArrayList<Masters> testimonialSeries = new ArrayList<>();

                                    // Testimonials keep only the customer name, comment text and
                                    // thumbnail.
                                    for (int k = 0; k < itemsArray.length(); k++) {
                                        JSONObject testimonialItemsObject = itemsArray.getJSONObject(k);
                                        Masters masters = new Masters();
                                        masters.setName(testimonialItemsObject.getString("customer_name"));
                                        masters.setDescription(testimonialItemsObject.getString("comments"));
                                        masters.setImgUrl(testimonialItemsObject.getString("thumb_image_url"));
                                        testimonialSeries.add(masters);
                                    }

                                    homeElement.setTestimonialList(testimonialSeries);break;
                                }
                                case "featured_products":
                                {
                                    ArrayList<NewProduct> productSeries = new ArrayList<>();
                                    NewProduct newProduct;

                                    for (int k = 0; k < itemsArray.length(); k++) {
                                        JSONObject productItemsObject = itemsArray.getJSONObject(k);
                                        newProduct = new NewProduct();
                                        newProduct.setProductId(productItemsObject.getString("id"));
                                        newProduct.setVariantId(productItemsObject.getString("product_variant_id"));
                                        newProduct.setProductName(productItemsObject.getString("product_name"));
                                        newProduct.setProductImageUrl(productItemsObject.getString("medium_image_url"));
                                        newProduct.setShortSummery(productItemsObject.getString("variant_count_text"));
                                        newProduct.setProductPrice(productItemsObject.getString("product_price"));
                                        newProduct.setNetPrice(productItemsObject.getString("net_price"));
                                        // The label starts empty, and each later check overwrites
                                        // it. For example, an item that is out of stock ("1") and
                                        // new ("1") with custom_tag "Sale" ends up labelled
                                        // "Sale". With custom_tag empty it would be "New". The
                                        // order of precedence is custom tag, New, Popular, Sold
                                        // Out.
                                        newProduct.setLabel("");
                                        // Defaults to 1 and is replaced only when the key is
                                        // present, so older payloads still give a usable quantity.
                                        newProduct.setMinimumOrderQuantity(1);

                                        if (productItemsObject.has("minimum_order_quantity"))
                                            newProduct.setMinimumOrderQuantity(productItemsObject.getInt("minimum_order_quantity"));

                                        if (productItemsObject.getString("is_out_of_stock").equals("1"))
                                            newProduct.setLabel("Sold Out");

                                        if (productItemsObject.getString("is_popular").equals("1"))
                                            newProduct.setLabel("Popular");

                                        if (productItemsObject.getString("is_new").equals("1"))
                                            newProduct.setLabel("New");

                                        String customTag = productItemsObject.getString("custom_tag");

                                        // Only a non-empty custom_tag overrides the flag-based
                                        // label.
                                        if (!customTag.isEmpty())
                                            newProduct.setLabel(customTag);

                                        newProduct.setDiscount(productItemsObject.getString("discount_percent"));
                                        newProduct.setWishlisted(productItemsObject.getBoolean("is_wishlist"));
                                        // Rating stays "" unless average_rating parses above zero.
                                        // "0" gives "" and "4.5" gives "4.5"; a non-numeric string
                                        // throws a NumberFormatException.
                                        newProduct.setRating("");
                                        if (Double.valueOf(productItemsObject.getString("average_rating")) > 0)
                                            newProduct.setRating(productItemsObject.getString("average_rating"));

                                        // The review count follows the same rule: "0" leaves it ""
                                        // and "12" stores "12".
                                        newProduct.setReview("");
                                        if (Integer.parseInt(productItemsObject.getString("total_reviews")) > 0)
                                            newProduct.setReview(productItemsObject.getString("total_reviews"));

                                        newProduct.setGiftCard(productItemsObject.getBoolean("is_gift_card"));
                                        newProduct.setHidePrice(productItemsObject.getBoolean("hide_price"));
                                        newProduct.setDisplayAddToCart(productItemsObject.getBoolean("add_cart_visibility"));
                                        ArrayList<Variant> variantSeries = new ArrayList<>();
                                        Variant variant;
                                        JSONArray optionValuesArray = productItemsObject.getJSONArray("product_option_values");
                                        // Each option value becomes a Variant, kept in server
                                        // order.
                                        for (int p = 0; p < optionValuesArray.length(); p++) {
                                            JSONObject variantObject = optionValuesArray.getJSONObject(p);
                                            variant = new Variant();
                                            variant.setId(variantObject.getString("id"));
                                            variant.setName(variantObject.getString("name"));
                                            variant.setPrice(variantObject.getString("product_price"));
                                            variant.setDiscount(variantObject.getString("discount_percent"));
                                            variant.setNetprice(variantObject.getString("net_price"));
                                            variant.setMain(variantObject.getString("show_as_main").equals("1"));
                                            // A variant flagged show_as_main replaces the
                                            // product_variant_id set earlier and supplies the
                                            // selected label. If several are flagged, the last one
                                            // wins; if none are, the product's own variant id
                                            // remains.
                                            if (variant.isMain()) {
                                                newProduct.setSelectedVariantValue(variantObject.getString("name"));
                                                newProduct.setVariantId(variantObject.getString("id"));
                                            }
                                            variantSeries.add(variant);

                                        }
                                        newProduct.setOptionName(productItemsObject.getString("option_name"));
                                        newProduct.setVariantList(variantSeries);

                                        productSeries.add(newProduct);
                                    }

                                    homeElement.setProductList(productSeries);
                                    break;
                                }
                                case "shop_the_look":
                                {
                                    // shop_the_look reads nothing from its items, so the section
                                    // is added with only the shared config fields.
                                    ArrayList<Masters> shopTheLookSeries = new ArrayList<>();
                                    break;
                                }

                            }



                            // Every parsed section is appended whatever its type, including ones
                            // that matched no case.
                            homeElementList.add(homeElement);
                        }
                    }

                    // The app bar is shown only when navigation items were parsed, so an empty or
                    // failed reply collapses it.
                    if(topNavigationList.size()>0) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        ( (Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        // Width is the screen width minus 150 px, split by the row count, minus 8
                        // px per item. For example, 1080 px wide with 3 per row gives 930 / 3 - 8
                        // = 302 px.
                        int screenWidth = displayMetrics.widthPixels-150;
                        int itemWidth = (screenWidth / topElementsInRow) - 8;

                        // A new adapter is created on each load, over the same refilled
                        // topNavigationList.
                        GridCategoryAdapter navigationAdapter = new GridCategoryAdapter(mContext,topNavigationList,itemWidth,imageStyle);
                        topNavigationRecyclerView.setAdapter(navigationAdapter);

                        mainAppBarLayout.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        mainAppBarLayout.setVisibility(View.GONE);
                    }
                    // Redraws the home sections after both lists are complete.
                    homePageAdapter.notifyDataSetChanged();
                } catch (JSONException | NumberFormatException e) {
                    // On a parse error, whatever was parsed before the failure is still shown. The
                    // strip is refreshed only if an adapter was attached earlier, and a warning
                    // toast gives the exception message.
                    e.printStackTrace();
                    homePageAdapter.notifyDataSetChanged();
                    if (topNavigationRecyclerView.getAdapter() != null)
                        topNavigationRecyclerView.getAdapter().notifyDataSetChanged();
                    toastManager.showWarningMessage("Json error: " + e.getMessage());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {


                // networkResponse can be null, for example after a timeout, so only server errors
                // that carry a body are decoded and logged.
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        // Decodes the body with the charset named in the response headers, falling
                        // back to utf-8.
                        String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        Log.d(TAG,"onErrorResponse: "+ res);

                    } catch (UnsupportedEncodingException | IllegalArgumentException e2) {
                        e2.printStackTrace();
                    }
                } else if (error instanceof NetworkError) {
                }



            }
        })  {

            /**
             * Passing some request headers
             * */

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request sends the store's app token as a Bearer credential and asks for a
                // JSON reply.
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // Matches the JSON body built in getBody.
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {

                JSONObject postData = new JSONObject();
                try {
                    // Starts from the shared default payload from AppConfig, then adds one true
                    // flag for each section type the parser handles.
                    postData = AppConfig.getDefaultJSONObject(mContext);
                    postData.put("slideshows", true);
                    postData.put("featured_categories", true);
                    postData.put("image_with_text_overlay", true);
                    postData.put("gallery", true);
                    postData.put("featured_products", true);
                    postData.put("testimonials", true);

                    String requestBody = postData.toString();
                    Log.d(TAG, requestUrl);
                    Log.d(TAG, requestBody);

                    // Encoded as utf-8 to match the declared content type. If building or encoding
                    // fails, null is returned and Volley sends no body.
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

        // Caching is off so each resume fetches fresh data. The retry policy set just above allows
        // 30 seconds per attempt, with Volley's default retry count and backoff.
        strReq.setShouldCache(false);
        // Queued on the app-wide Volley queue under the tag "req_login"; the response callbacks
        // run on the main thread, so they may touch views directly.
        AppController.getInstance().addToRequestQueue(strReq, "req_login");

    }

    /**
     * Converts density-independent pixels to whole pixels using the display density, rounding to
     * the nearest pixel. For example, 8 dp at density 2.0 gives 16 px, and 0 dp always gives 0.
     */
    private int dpToPx(int dp) {
        Resources r = mContext.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));

    }


}
