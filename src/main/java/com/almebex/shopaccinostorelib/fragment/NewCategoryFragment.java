/*
 * Loads the store's full category list with a POST request, lays it out in a RecyclerView
 * according to display settings sent by the server, and opens either a subcategory screen or a
 * product list when a row is tapped. onCreate builds the dialog, toast, session and database
 * helpers from the host activity, and onCreateView inflates the list and wires taps against
 * categoryList. Each onResume refreshes customerId and calls getCategoryData. Its Volley response
 * callback rewrites categoryList and the shared layout fields, then installs a new adapter built
 * from them.
 */
package com.almebex.shopaccinostorelib.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.activities.NewCategoryListActivityUpdated;
import com.almebex.shopaccinostorelib.activity.ProductListActivity;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.NewCategoryAdapterUpdated;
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

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCategoryFragment extends Fragment {
    private static final String TAG = NewCategoryFragment.class.getSimpleName();
    public Context mContext;
    private ProgressDialog pDialog;
    private ToastManager toastManager;
    private SessionManager session;
    /**
     * Stays "0" until onResume finds a logged-in session and replaces it with the stored customer
     * id.
     */
    private String customerId = "0";
    private SQLiteHandler db;
    /**
     * Shared by the tap handler and the adapter; the response callback clears and refills it on
     * every load, so tap positions only line up while both see the same list.
     */
    public ArrayList<Category> categoryList = new ArrayList<>();
    private RecyclerView recyclerView;
    //Define the layout of the category page
    private boolean isLinear = true;
    /**
     * Can only end up true in linear mode; grid mode forces it to false.
     */
    private boolean isTextOnly = true;
    /**
     * Column count for grid mode, taken from the server; linear image mode resets it to 1.
     */
    private int elementsInRow= 1;
    /**
     * Pixel sizes passed to the adapter; text-only mode does not recompute them, so they keep the
     * last computed values, or 0 on the first load.
     */
    private int itemHeight=0;
    private int itemWidth = 0;
    /**
     * Height-to-width multiplier for image cells, for example 1.5 turns a 200px width into a 300px
     * height.
     */
    private double imageRatio =1.0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity, which is later cast to Activity for slide transitions and display
        // metrics.
        mContext = getActivity();
        // Progress dialog
        pDialog = new ProgressDialog(mContext);
        // nofications/warnings
        toastManager = new ToastManager(mContext);
        // Session manager
        session = new SessionManager(mContext, StoreConfig.getSessionName());
        // Sqlite database handler
        db = new SQLiteHandler(mContext, StoreConfig.getDbName());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false keeps the inflater from attaching the view; the fragment machinery
        // attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false); // passing the false argument
        recyclerView = view.findViewById(R.id.productRecyclerView);
        recyclerView.setHasFixedSize(false);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(mContext, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The touch position indexes categoryList directly, so a tap made during a reload
                // reads whatever list the latest response left behind.
                Category category = categoryList.get(position);
                // Categories flagged with children open the nested category screen, and all others
                // open the product list; both receive the same id and name extras.
                if(category.isHasChild()){
                    final Intent intent = new Intent(mContext, NewCategoryListActivityUpdated.class);
                    intent.putExtra("catId", category.getId());
                    intent.putExtra("catName", category.getName());
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }else{
                    final Intent intent = new Intent(mContext, ProductListActivity.class);
                    intent.putExtra("catId", category.getId());
                    intent.putExtra("catName", category.getName());
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When no one is logged in, the previous customerId value is kept.
        if (session.isLoggedIn()) {
            HashMap<String, String> user = db.getUserDetails();
            customerId = user.get("customerId");
        }
        // Runs on every resume, so coming back from a child screen refetches and rebuilds the
        // whole list.
        getCategoryData();
    }

    private void getCategoryData() {
        String GET_CATEGORY_DATA_URL = StoreConfig.getDomainUrl() + AppConfig.GET_ALL_CATEGORIES;

        StringRequest strReq = new StringRequest(Request.Method.POST, GET_CATEGORY_DATA_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, response);
                // Cleared before parsing, so if an exception is thrown part-way, the list holds
                // only the categories parsed before it.
                categoryList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject responseObject =jsonObject.getJSONObject("response");
                    boolean success = responseObject.getBoolean("success");
                    // Category data fetched
                    if (success) {
                        JSONObject data = responseObject.getJSONObject("data");
                        JSONObject item_config = data.getJSONObject("item_config");
                        // A flag of 1 selects a single-column list, in which show_category_type 1
                        // means text only; any other value selects a grid with the server's
                        // per-row count.
                        isLinear = item_config.getInt("device_is_category_linear") == 1;
                        if (isLinear){
                            isTextOnly = item_config.getInt("show_category_type") == 1;
                        }else{
                            isTextOnly = false;
                            elementsInRow = item_config.getInt("device_category_item_per_row");
                        }
                        // image_ratio is sent as a string and parsed here. A non-numeric value
                        // throws NumberFormatException, which the handler below catches.
                        imageRatio = Double.parseDouble(item_config.getString("image_ratio"));
                        JSONArray categoryArray = data.getJSONArray("categories");
                        if (categoryArray.length() > 0) {
                            for (int i = 0; i < categoryArray.length(); i++) {
                                JSONObject categoryObj = categoryArray.getJSONObject(i);
                                Category objCategory = new Category();
                                objCategory.setName(categoryObj.getString("category_name"));
                                objCategory.setId(categoryObj.getString("category_id"));
                                objCategory.setImgUrl(categoryObj.getString("mobile_menu_image_path"));
                                // This flag decides which screen the tap handler opens.
                                objCategory.setHasChild(categoryObj.getInt("has_children")==1);
                                categoryList.add(objCategory);
                            }
                        }
                        // Drop decorations added by an earlier load so they don't stack up
                        while (recyclerView.getItemDecorationCount() > 0) {
                            recyclerView.removeItemDecorationAt(0);
                        }
                        // Filled only in the two image modes, where cell sizes depend on the
                        // screen width.
                        DisplayMetrics metrics = new DisplayMetrics();
                        if(isLinear){
                            if(isTextOnly){
                                //code to show recyclerview/gridview in a single column
                                final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                                recyclerView.setLayoutManager(mLayoutManager);
                                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
                                // Set divider for items
                                recyclerView.addItemDecoration(dividerItemDecoration);

                            }else{
                                elementsInRow = 1;
                                //Image only in a single column of full width
                                final GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
                                recyclerView.setLayoutManager(mLayoutManager);
                                recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), false));

                                ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                // Example: with a 1080px-wide screen and a ratio of 0.5, the cell
                                // is 1080px wide and 540px tall.
                                itemWidth =  (metrics.widthPixels / elementsInRow);
                                Log.d(TAG, "width "+itemWidth);
                                itemHeight = (int) (itemWidth*imageRatio);
                                Log.d(TAG,"height "+itemHeight);
                            }
                        }else{
                            // show data in a grid
                            final GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, elementsInRow);
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.addItemDecoration(new GridSpacingItemDecoration(elementsInRow, dpToPx(10), true));

                            ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            // The spacing is counted once more than the column count so the outer
                            // edges are included. Example: 10dp at density 3 is 30px, and 3
                            // columns take 30*4 = 120px, so the width is (1080-120)/3 = 320px;
                            // integer division drops any remainder.
                            int widthMargin = dpToPx(10)*(elementsInRow+1);
                            itemWidth =  ((metrics.widthPixels - widthMargin) / elementsInRow);
                            Log.d(TAG, "width "+itemWidth);
                            itemHeight = (int) (itemWidth*imageRatio);
                            Log.d(TAG,"height "+itemHeight);
                        }

                    }
                    // Reached even when success is false, so an empty list is shown with the
                    // layout fields left from the previous load.
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(new NewCategoryAdapterUpdated(mContext, categoryList, isTextOnly, itemHeight, itemWidth));
                } catch (JSONException | NumberFormatException e) {
                    // JSON error
                    e.printStackTrace();
                    // Refreshes an existing adapter after categoryList was cleared or partly
                    // refilled; on the first load there is no adapter yet and only the toast
                    // appears.
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    toastManager.showWarningMessage( "Json error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                // Only server errors that carry a response body are logged, decoded with the
                // charset from the headers or utf-8 by default; other failures leave the screen
                // unchanged.
                if(error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        Log.d(TAG, "onErrorResponse: "+res);
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }else if(error instanceof NetworkError) {

                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request sends the app token from StoreConfig as a bearer token together
                // with JSON accept headers.
                String auth = StoreConfig.getAppToken();
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + auth);
                headers.put("Accept-Charset","utf-8");
                return headers;
            }
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject bodyObject = new JSONObject();
                try {
                    // The body starts from the shared default JSON built by AppConfig, and the
                    // category filter is added to it.
                    bodyObject = AppConfig.getDefaultJSONObject(mContext);
                    //Set "category_id" = 0 MEANS get all categories
                    bodyObject.put("category_id","0");
                    String requestBody = bodyObject.toString();
                    Log.d(TAG, GET_CATEGORY_DATA_URL);
                    Log.d(TAG, requestBody);
                    return requestBody.getBytes("utf-8");
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // On a failure while building the body, null is returned and the request goes
                    // out with no body.
                    return null;
                }

            }
        };
        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Caching is off, so every resume reaches the server; the retry policy above gives each
        // attempt 30 seconds.
        strReq.setShouldCache(false);
        // Queued through the app-wide controller under the tag "req_login".
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }
    //Convert dp into pixels
    private int dpToPx(int num) {
        // Scales by the display density and rounds, for example 10dp at density 2.75 gives 27.5,
        // which rounds to 28px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, num, mContext.getResources().getDisplayMetrics()));
    }
}
