package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.databinding.ActivityProductDetailsBinding;
import com.almebex.shopaccinostorelib.databinding.LayoutProductCustomizerDropdownBinding;
import com.almebex.shopaccinostorelib.databinding.LayoutProductCustomizerUploadBinding;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.updatedCodes.SearchableListDialogHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.AddOnAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ColorsAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductCustomizerAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductDetailSectionAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductPageAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductReviewAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.SingleVariantAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.SlideShowAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.SwatchesAttributeAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.UpsellSwatchesAttributeAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.bottomsheets.SearchableListBottomSheet;
import com.almebex.shopaccinostorelib.updatedCodes.dropdown.ProductCustomizerDropdownTextWithImage;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;
import com.almebex.shopaccinostorelib.utils.FilePicker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Product detail screen. It binds colours, variants, sections, related and recent products,
 * reviews, customizer fields, the image slider, add-ons and attribute swatches. It also listens
 * for web view events through AdvancedWebView.Listener.
 */
public class ProductDetailsActivityUpdated extends AppCompatActivity implements AdvancedWebView.Listener {

    private ActivityProductDetailsBinding activityProductDetailsBinding;
    private LayoutProductCustomizerUploadBinding layoutProductCustomizerUploadBinding;

    private final ArrayList<Masters> colorsList = new ArrayList<>();
    private final ArrayList<Masters> imagesList = new ArrayList<>();
    private ArrayList<Masters> optionValueList1 = new ArrayList<>();
    private ColorsAdapterUpdated colorsAdapterUpdated;
    private SingleVariantAdapterUpdated singleVariantAdapterUpdated;
    private ProductDetailSectionAdapterUpdated productDetailSectionAdapterUpdated;
    private ProductPageAdapterUpdated productPageAdapterUpdated;
    private ProductAdapterUpdated mRelatedProductAdapter, mRecentProductAdapter;
    private ProductReviewAdapterUpdated productReviewAdapterUpdated;
    private ProductAdapterUpdated upsellProductAdapter;
    private ProductCustomizerAdapter productCustomizerAdapter;
    private SlideShowAdapter slideShowAdapter;
    private AddOnAdapter addOnAdapter;
    private SwatchesAttributeAdapter swatchesAttributeAdapter;
    private SearchableListDialogHandler searchableListDialogHandler;
    private UpsellSwatchesAttributeAdapter upsellSwatchesAttributeAdapter;
    /**
     * Holds the id of the selected first option. It stays "0" until the user taps a clickable
     * option in singleRecyclerView.
     */
    private String variantOneId = "0";
    private Context mContext;
    private JSONObject rootProObj = null;
    private boolean isHidePrice;
    /**
     * A value of 1 sends option taps to getSingleProductVariant(rootProObj). Any other value goes
     * to getProductVariants().
     */
    private int isSingleVariant = 0;
    private FilePicker filePicker;
    private JSONObject filePickerJsonObj;

    /**
     * Creates every adapter and attaches it to its list. activityProductDetailsBinding and
     * mContext are dereferenced straight away, so both must be set before this runs. The callbacks
     * also use searchableListDialogHandler and filePicker, which must exist before the user taps a
     * customizer field.
     */
    private void setAdapter() {
        upsellSwatchesAttributeAdapter = new UpsellSwatchesAttributeAdapter(
                (attr_name, swatchesArrayList) -> {
                    Intent upsellSwatchesInt = new Intent(mContext, UpsellSwatchesActivity.class);
                    upsellSwatchesInt.putExtra("toolbar_title", attr_name);
                    // The swatch list goes through Gson as a JSON string, so the receiving screen
                    // has to parse it back into the same element type.
                    upsellSwatchesInt.putExtra("swatches_list", new Gson().toJson(swatchesArrayList));
                    // If UpsellSwatchesActivity is already in the task, the screens above it are
                    // cleared instead of stacking another copy.
                    upsellSwatchesInt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(upsellSwatchesInt);
                    overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);
                });
        // Item count changes as product data loads, so the list is not treated as fixed size.
        activityProductDetailsBinding.rvProductAttributesSwatches.setHasFixedSize(false);
        LinearLayoutManager swatchesLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        activityProductDetailsBinding.rvProductAttributesSwatches.setLayoutManager(swatchesLayoutManager);
        activityProductDetailsBinding.rvProductAttributesSwatches.setItemAnimator(new DefaultItemAnimator());
        activityProductDetailsBinding.rvProductAttributesSwatches.setAdapter(upsellSwatchesAttributeAdapter);
        activityProductDetailsBinding.rvProductAttributesSwatches.setNestedScrollingEnabled(true);

        colorsAdapterUpdated = new ColorsAdapterUpdated();
        activityProductDetailsBinding.colorsRecyclerView.setHasFixedSize(false);
        LinearLayoutManager colorsLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        activityProductDetailsBinding.colorsRecyclerView.setLayoutManager(colorsLayoutManager);
        activityProductDetailsBinding.colorsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityProductDetailsBinding.colorsRecyclerView.setAdapter(colorsAdapterUpdated);
        activityProductDetailsBinding.colorsRecyclerView.setNestedScrollingEnabled(true);
        activityProductDetailsBinding.colorsRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, activityProductDetailsBinding.colorsRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The tapped position indexes colorsList, so colorsList must hold the same items
                // in the same order as the colours adapter.
                String id = colorsList.get(position).getId();
                Intent productDetailsIntent = new Intent(mContext, ProductDetailsActivityUpdated.class);
                productDetailsIntent.putExtra("productId", id);
                // This screen finishes before the selected colour's product opens. Back therefore
                // skips the colour the user left instead of returning to it.
                ProductDetailsActivityUpdated.this.finish();
                startActivity(productDetailsIntent);
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        singleVariantAdapterUpdated = new SingleVariantAdapterUpdated(pos -> {
            // Taps on non-clickable options are ignored, and the current selection is kept.
            if (optionValueList1.get(pos).isClickable()) {
                // The id is stored before reloading, because both variant loaders read the current
                // selection. On the single-variant path, rootProObj is still null until the
                // product has loaded.
                variantOneId = optionValueList1.get(pos).getId();
                if (isSingleVariant == 1) {
                    getSingleProductVariant(rootProObj);
                } else {
                    getProductVariants();
                }
            }
        });
        activityProductDetailsBinding.singleRecyclerView.setHasFixedSize(false);
        LinearLayoutManager singleLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        activityProductDetailsBinding.singleRecyclerView.setLayoutManager(singleLayoutManager);
        activityProductDetailsBinding.singleRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityProductDetailsBinding.singleRecyclerView.setAdapter(singleVariantAdapterUpdated);
        // Nested scrolling is off here and on most lists below, so the outer container does the
        // scrolling.
        activityProductDetailsBinding.singleRecyclerView.setNestedScrollingEnabled(false);

        productDetailSectionAdapterUpdated = new ProductDetailSectionAdapterUpdated();
        activityProductDetailsBinding.sectionsRecyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        activityProductDetailsBinding.sectionsRecyclerView.setLayoutManager(layoutManager);
        activityProductDetailsBinding.sectionsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityProductDetailsBinding.sectionsRecyclerView.setAdapter(productDetailSectionAdapterUpdated);
        activityProductDetailsBinding.sectionsRecyclerView.setNestedScrollingEnabled(false);


        productPageAdapterUpdated = new ProductPageAdapterUpdated();
        activityProductDetailsBinding.proElementsRecyclerView.setHasFixedSize(false);
        LinearLayoutManager productPageLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        activityProductDetailsBinding.proElementsRecyclerView.setLayoutManager(productPageLayoutManager);
        activityProductDetailsBinding.proElementsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityProductDetailsBinding.proElementsRecyclerView.setAdapter(productPageAdapterUpdated);
        activityProductDetailsBinding.proElementsRecyclerView.setNestedScrollingEnabled(false);

        GridLayoutManager similarProductsGM = new GridLayoutManager(mContext, 1, RecyclerView.HORIZONTAL, false);
        LinearLayoutManager similarProductsLmM = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        activityProductDetailsBinding.similarProductsRecyclerView.setLayoutManager(similarProductsGM);
        activityProductDetailsBinding.similarProductsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityProductDetailsBinding.similarProductsRecyclerView.setNestedScrollingEnabled(false);
        // On a repeat call, the existing related and recent adapters are reused, along with any
        // data they already hold.
        if (mRelatedProductAdapter == null) {
            mRelatedProductAdapter = new ProductAdapterUpdated();
        }
        mRelatedProductAdapter.setLayoutManager(similarProductsGM);
        // The span count comes from the field declared after this method. Field initialisers run
        // at construction, so it is 2 here unless changed elsewhere.
        mRelatedProductAdapter.setSpanCount(similarProductsAdapterSpanCount);
        activityProductDetailsBinding.similarProductsRecyclerView.setAdapter(mRelatedProductAdapter);

        GridLayoutManager recentProductsGM = new GridLayoutManager(mContext, 1, RecyclerView.HORIZONTAL, false);
        LinearLayoutManager recentProductsLmM = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        activityProductDetailsBinding.recentProductsRecyclerView.setLayoutManager(recentProductsGM);
        activityProductDetailsBinding.recentProductsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityProductDetailsBinding.recentProductsRecyclerView.setNestedScrollingEnabled(false);
        if (mRecentProductAdapter == null) {
            mRecentProductAdapter = new ProductAdapterUpdated();
        }
        mRecentProductAdapter.setLayoutManager(recentProductsGM);
        mRecentProductAdapter.setSpanCount(similarProductsAdapterSpanCount);
        activityProductDetailsBinding.recentProductsRecyclerView.setAdapter(mRecentProductAdapter);


        productReviewAdapterUpdated = new ProductReviewAdapterUpdated();
        activityProductDetailsBinding.reviewRecyclerView.setHasFixedSize(false);
        LinearLayoutManager productReviewLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        activityProductDetailsBinding.reviewRecyclerView.setLayoutManager(productReviewLayoutManager);
        activityProductDetailsBinding.reviewRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityProductDetailsBinding.reviewRecyclerView.setAdapter(productReviewAdapterUpdated);
        activityProductDetailsBinding.reviewRecyclerView.setNestedScrollingEnabled(false);

        upsellProductAdapter = new ProductAdapterUpdated();


        productCustomizerAdapter = new ProductCustomizerAdapter(new ProductCustomizerAdapter.ProductCustomizerClickInterface() {
            @Override
            public void productCustomizerSelectClick(JSONObject jsonObject, boolean is_attempted, LayoutProductCustomizerDropdownBinding productCustomizerDropdownBinding) {

                ProductCustomizerDropdownTextWithImage dialog = new ProductCustomizerDropdownTextWithImage(
                        jsonObject, text -> {
                    try {
                        // The chosen option's id is stored as a string under "form_field_" plus
                        // the field id. For example, field 12 with option 5 gives "form_field_12"
                        // = "5". is_attempted marks the field as answered.
                        jsonObject.put("form_field_" + jsonObject.getInt("id"), String.valueOf(text.getInt("id")));
                        jsonObject.put("is_attempted", true);
                        productCustomizerDropdownBinding.layoutProductCustomizerDropdownEt.setText(text.getString("value_1"));
                        productCustomizerAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // A malformed field or option object ends in an unchecked exception. The
                        // selection is not silently dropped.
                        throw new RuntimeException(e);
                    }
                }
                );
                dialog.show(getSupportFragmentManager(), "Dropdown");

            }

            @Override
            public void productCustomizerSelectClick1(JSONArray jsonArray, JSONObject jsonObject, boolean is_attempted, LayoutProductCustomizerDropdownBinding productCustomizerDropdownBinding) {
                // Each option becomes a Masters item with "id" as its id and "value_1" as its
                // name, in the same order as jsonArray. The selected position is then read back
                // from this list.
                final ArrayList<Masters> masters = new ArrayList<Masters>();
                for (int j = 0; j < jsonArray.length(); j++) {
                    try {
                        Masters master = new Masters();
                        master.setId(jsonArray.getJSONObject(j).getString("id"));
                        master.setName(jsonArray.getJSONObject(j).getString("value_1"));
                        masters.add(master);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }

                searchableListDialogHandler.setList(masters);
                searchableListDialogHandler.showSearchableListDialog("Select", new SearchableListDialogHandler.OnSearchableItemSelected() {
                    @Override
                    public void onItemSelected(int position, String item, SearchableListBottomSheet searchableListBottomSheet) {
                        try {
                            String ddFinalKey = "form_field_" + jsonObject.getInt("id");
                            // This writes the same "form_field_<id>" key and string id format as
                            // the image dropdown above.
                            jsonObject.put(ddFinalKey, String.valueOf(masters.get(position).getId()));
                            jsonObject.put("is_attempted", true);
                            productCustomizerDropdownBinding.layoutProductCustomizerDropdownEt.setText(masters.get(position).getName());
                            productCustomizerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onItemSelected(int position, String item, SearchableListBottomSheet searchableListBottomSheet, ArrayList<NewProduct> pro) {

                    }
                });
            }

            @Override
            public void productCustomizerUploadFiles(LayoutProductCustomizerUploadBinding uploadBinding, JSONObject jsonObject) {
                // The upload binding and field object are kept because the picker result arrives
                // later and must update this field. Only one upload is pending at a time, and a
                // second tap replaces the first.
                layoutProductCustomizerUploadBinding = uploadBinding;
                filePickerJsonObj = jsonObject;
                filePicker.displayFileChooser();
            }
        });
        activityProductDetailsBinding.rvProductCustomizer.setAdapter(productCustomizerAdapter);


        // Image Swipe Adapter
        slideShowAdapter = new SlideShowAdapter();
        activityProductDetailsBinding.childRecyclerView.setAdapter(slideShowAdapter);
        // The first image is shown before the callback is registered, so no dot update fires for
        // this initial position.
        activityProductDetailsBinding.childRecyclerView.setCurrentItem(0);
        activityProductDetailsBinding.childRecyclerView.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The dots are computed from imagesList, so it must match what slideShowAdapter
                // shows.
                updateDots(position, imagesList);
            }
        });

        // Add Ons adapter
        addOnAdapter = new AddOnAdapter();
        activityProductDetailsBinding.addOnsRecyclerView.setAdapter(addOnAdapter);

        // Product Attributes - Swatches
        swatchesAttributeAdapter = new SwatchesAttributeAdapter();
        // The application context is used here, so this layout manager keeps no reference to the
        // activity.
        LinearLayoutManager swatchesAttributelayoutManager = new LinearLayoutManager(mContext.getApplicationContext());
        activityProductDetailsBinding.swatchesRecyclerView.setLayoutManager(swatchesAttributelayoutManager);
        activityProductDetailsBinding.swatchesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityProductDetailsBinding.swatchesRecyclerView.setAdapter(swatchesAttributeAdapter);
        activityProductDetailsBinding.swatchesRecyclerView.setNestedScrollingEnabled(false);
    }

    private int similarProductsAdapterSpanCount = 2;

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With nothing focused there is no window token, and the keyboard is left as it is.
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private boolean isViewVisible(View view) {
        // When prices are hidden, the view always counts as visible, whatever the scroll position.
        if (isHidePrice) {
            return true;
        }
        Rect scrollBounds = new Rect();
        activityProductDetailsBinding.containerBody.getHitRect(scrollBounds);
        // Each check also resets containerBody's padding to zero.
        activityProductDetailsBinding.containerBody.setPadding(0, 0, 0, 0);
        // This is true when any part of the view is on screen, so a partly scrolled-off view
        // counts as visible. The rect is overwritten with the view's visible area in its own
        // coordinates.
        return view.getLocalVisibleRect(scrollBounds);
    }


}
