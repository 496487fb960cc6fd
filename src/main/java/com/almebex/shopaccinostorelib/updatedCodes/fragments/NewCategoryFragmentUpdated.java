/*
 * Requests the category list from GET_ALL_CATEGORIES and reads "item_config" in the response to
 * pick how items are laid out: a plain text list, a one-column grid with images, or a grid with a
 * set number of columns per row. It derives each item's width and height from the screen width and
 * the image ratio, then passes the list and these sizes to NewCategoryAdapterUpdated. Tapping a
 * category opens NewCategoryListActivityUpdated if it has children, and ProductListActivityUpdated
 * if it does not. setAdapter runs before getCategoryData because the callback uses the adapter.
 */
package com.almebex.shopaccinostorelib.updatedCodes.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.databinding.FragmentRecyclerViewBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.Category;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.NewCategoryListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.NewCategoryAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.SpacesItemDecoration;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCategoryFragmentUpdated extends Fragment {

    private FragmentRecyclerViewBinding fragmentRecyclerViewBinding;
    private NewCategoryAdapterUpdated newCategoryAdapterUpdated;
    /**
     * Replaced, not refilled, when a response holds categories. The click listener reads this
     * field on each tap, so it always indexes the current list.
     */
    public ArrayList<Category> categoryList = new ArrayList<>();

    /**
     * Defaults used until a response arrives: linear, text only, one item per row, zero item size
     * and an image ratio of 1.
     */
    private boolean isLinear = true;
    private boolean isTextOnly = true;
    private int elementsInRow = 1;

    private int itemHeight = 0;
    private int itemWidth = 0;
    private double imageRatio = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.showEnquiryButton(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.showEnquiryButton(false);
        Utility.getCartWishlistCount(requireActivity());
        // Rebuilds the options menu each time the fragment resumes.
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentRecyclerViewBinding = FragmentRecyclerViewBinding.inflate(inflater, container, false);
        return fragmentRecyclerViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.showEnquiryButton(false);
        setAdapter();
        getCategoryData();
    }

    private void getCategoryData(){
        JSONObject requestObj = new JSONObject();
        try {
            requestObj = AppConfig.getDefaultJSONObject(requireContext());
            // When the store id equals that value, a fixed category id is sent; every other store
            // sends "0".
            if(StoreConfig.getStoreId().equals("4511")){
                requestObj.put("category_id", "59221");
            } else {
                requestObj.put("category_id", "0");
            }

            NetworkClass.createRequest(
                    new ProgressDialog(requireContext()),
                    requireContext(),
                    AppConfig.GET_ALL_CATEGORIES,
                    requestObj,
                    (result, errorMsg) -> {
                        try {
                            // A blank body or "{}" leaves the layout and the list unchanged.
                            if(!result.isBlank() && !result.equalsIgnoreCase("{}")){
                                categoryList.clear();

                                JSONObject jsonObjectData = new JSONObject(result);

                                JSONObject jsonObject = jsonObjectData.getJSONObject("item_config");
                                // The layout is linear only when the flag equals 1.
                                isLinear = jsonObject.getInt("device_is_category_linear") == 1;

                                // A linear layout reads show_category_type to decide whether it is
                                // text only. A grid always shows images and takes its column count
                                // from the config.
                                if(isLinear){
                                    isTextOnly = jsonObject.getInt("show_category_type") == 1;
                                } else {
                                    isTextOnly = false;
                                    elementsInRow = jsonObject.getInt("device_category_item_per_row");
                                }

                                // The ratio arrives as a string. If it fails to parse, the
                                // exception is rethrown by the catch below.
                                imageRatio = Double.parseDouble(jsonObject.getString("image_ratio"));
                                DisplayMetrics displayMetrics = new DisplayMetrics();

                                if(isLinear){
                                    // A text-only list gets a plain vertical layout. itemWidth and
                                    // itemHeight are not recalculated and keep their earlier
                                    // values, 0 on the first load.
                                    if(isTextOnly){
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
                                        fragmentRecyclerViewBinding.productRecyclerView.setLayoutManager(linearLayoutManager);
                                        fragmentRecyclerViewBinding.productRecyclerView.addItemDecoration(new SpacesItemDecoration(20));
                                    } else {
                                        // A linear layout with images becomes a one-column grid,
                                        // so each item uses the full screen width.
                                        elementsInRow = 1;
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), elementsInRow);
                                        fragmentRecyclerViewBinding.productRecyclerView.setLayoutManager(gridLayoutManager);
                                        fragmentRecyclerViewBinding.productRecyclerView.addItemDecoration(new SpacesItemDecoration(15));

                                        ((Activity)requireContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                                        // For example, a width of 1080 px with one item per row
                                        // gives itemWidth 1080. An image ratio of 1.5 then gives
                                        // itemHeight 1620.
                                        itemWidth = (displayMetrics.widthPixels / elementsInRow);
                                        itemHeight = (int) (itemWidth * imageRatio);
                                    }
                                } else {
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), elementsInRow);
                                    fragmentRecyclerViewBinding.productRecyclerView.setLayoutManager(gridLayoutManager);
                                    fragmentRecyclerViewBinding.productRecyclerView.addItemDecoration(new SpacesItemDecoration(20));

                                    ((Activity)requireContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                                    // There is one gap per column plus one. For example, 2 columns
                                    // with dpToPx(10) returning 30 give a total gap of 90.
                                    int totalGapWidth = (AppConfig.dpToPx(requireContext(),10) * (elementsInRow + 1));

                                    // Continuing that example, (1080 − 90) / 2 = 495 by integer
                                    // division, and a ratio of 1 gives a height of 495.
                                    itemWidth = ((displayMetrics.widthPixels - totalGapWidth) / elementsInRow);
                                    itemHeight = (int) (itemWidth * imageRatio);
                                }

                                // The layout manager and spacing are set inside the callback
                                // because the layout type is known only from item_config.
                                fragmentRecyclerViewBinding.productRecyclerView.setItemAnimator(new DefaultItemAnimator());

                                JSONArray jsonArray = Utility.getJSONArray(jsonObjectData, "categories");
                                // If the array is empty, categoryList stays the list that was
                                // cleared above, so the adapter gets an empty list.
                                if(jsonArray.length() > 0){
                                    categoryList = Utility.setCategoriesList(jsonArray);
                                }
                                // The adapter receives the list, the text-only flag, the computed
                                // size, the column count and a fixed 0.67F value.
                                newCategoryAdapterUpdated.setCategoriesData(categoryList, isTextOnly, itemHeight, itemWidth, elementsInRow, 0.67F);
                                newCategoryAdapterUpdated.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
            );
        } catch (JSONException e) {
            // Only JSONException raised while building the request is caught here and printed.
            e.printStackTrace();
        }
    }

    private void setAdapter(){
        newCategoryAdapterUpdated = new NewCategoryAdapterUpdated();
        fragmentRecyclerViewBinding.productRecyclerView.setHasFixedSize(false);
        // The touch listener is added before the adapter, and it works against the categoryList
        // field rather than a captured list.
        fragmentRecyclerViewBinding.productRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(requireContext(), fragmentRecyclerViewBinding.productRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Category category = categoryList.get(position);
                Intent intent;
                // A category with children opens another category list; otherwise the products for
                // that category are listed.
                if(category.isHasChild()){
                    intent = new Intent(requireContext(), NewCategoryListActivityUpdated.class);
                } else {
                    intent = new Intent(requireContext(), ProductListActivityUpdated.class);
                }
                // Both targets receive the category id and name, and clearProductList is set to
                // true.
                intent.putExtra("catId", category.getId());
                intent.putExtra("catName", category.getName());
                intent.putExtra("clearProductList", true);
                requireContext().startActivity(intent);
                ((Activity)requireContext()).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
            @Override
            public void onLongClick(View view, int position) {
                // Do nothing
            }
        }));
        // The adapter starts empty, and getCategoryData fills it later.
        fragmentRecyclerViewBinding.productRecyclerView.setAdapter(newCategoryAdapterUpdated);
    }
}
