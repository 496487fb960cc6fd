package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.facebook.appevents.AppEventsConstants;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.bottomsheet.SimilarProductsBottomSheet;
import com.almebex.shopaccinostorelib.databinding.ActivityProductDetailsBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.AddOn;
import com.almebex.shopaccinostorelib.model.Coupon;
import com.almebex.shopaccinostorelib.model.CustomerReview;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.Section;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.AddOnAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.CouponAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductDetailSectionAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductReviewAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product details screen. Each loader below posts its own request and fills one section of the
 * shared binding from the response. Blank or "{}" responses leave that section exactly as it was.
 */
public class ProductDetailsActivityUpdated extends AppCompatActivity implements AdvancedWebView.Listener {
    private ActivityProductDetailsBinding activityProductDetailsBinding;
    /**
     * Both ids start as "0" and are sent as-is in cart, section, similar-product and review
     * requests, and in analytics.
     */
    private String productId = "0", variantId = "0";
    private ProductAdapterUpdated mRelatedProductAdapter, mRecentProductAdapter;
    private ProductReviewAdapterUpdated productReviewAdapterUpdated;
    private CouponAdapterUpdated couponAdapterUpdated;
    private AddOnAdapter addOnAdapter;
    private ProductDetailSectionAdapterUpdated productDetailSectionAdapterUpdated;
    private Context mContext;
    private final ArrayList<CustomerReview> reviewList = new ArrayList<>();
    private final ArrayList<Coupon> couponList = new ArrayList<>();

    private final ArrayList<Section> sectionList = new ArrayList<>();
    private ArrayList<NewProduct> relatedProductList = new ArrayList<>();
    private ArrayList<NewProduct> recentProductList = new ArrayList<>();
    /**
     * One bundle is shared by every analytics event on this screen. logAddToCartEvent adds
     * QUANTITY to it, so any event logged after that also carries the quantity.
     */
    private final Bundle item = new Bundle();
    private String productName = "";
    public ArrayList<AddOn> addOnList = new ArrayList<>();

    /**
     * The same span count is passed to both the similar-product and recent-product adapters.
     */
    private int relatedProductsAdapterSpanCount = 2;
    /**
     * Fallback ratio only. Each similar or recent response overwrites it with the first product's
     * ratio, so whichever response arrives last decides the stored value.
     */
    private float imageRatio = 0.688f;

    /**
     * Adds the current product and variant to the cart. cartNoteAnswer must be non-null, because
     * isBlank() is called on it. A blank answer leaves form_answer_id out of the request.
     */
    private void addProductToCart(String quantity, String cartNoteAnswer) {
        JSONObject data = AppConfig.getDefaultJSONObject(mContext);
        try {
            data.put("product_id", productId);
            data.put("product_variant_id", variantId);
            data.put("quantity", quantity);
            if (!cartNoteAnswer.isBlank()) data.put("form_answer_id", cartNoteAnswer);
            NetworkClass.createRequest1(new ProgressDialog(mContext), this, AppConfig.ADD_TO_CART, data, (response, message) -> {
                try {
                    // An empty body or "{}" is ignored: the session is not updated and no dialog
                    // is shown.
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = Utility.getJSONObject(new JSONObject(response), "cart");
                        AppController.session.setCartOrderId(Utility.getIdStringValue(jsonObject, "order_id"));
                        AppController.session.setCartCount(Utility.getStringValue(jsonObject, "total_products"));
                        String sessionId = Utility.getStringValue(jsonObject, "session_id");
                        // When the server returns no session id, a locally generated one is
                        // stored, so the cart session id is never left blank.
                        if (sessionId.isBlank())
                            AppController.session.setCartSessionId(AppConfig.nextSessionId());
                        else
                            AppController.session.setCartSessionId(sessionId);

                        // This is read from the response again, not from the session. It is
                        // therefore blank whenever the server sent none, even though a generated
                        // id was stored above.
                        String orderSessionId = Utility.getStringValue(jsonObject, "session_id");
                        // The addOnList check comes first, so addOnAdapter is not touched when the
                        // product has no add-ons. When add-ons are selected, addAddonToProduct
                        // takes over, and the cart refresh, confirm dialog, count update and
                        // add-to-cart analytics below are not run here.
                        if (!addOnList.isEmpty() && !addOnAdapter.getSelectedAddOns().isEmpty()) {
                            addAddonToProduct(this, orderSessionId);
                        } else {
                            getCartList(productId, variantId, activityProductDetailsBinding);
                            Utility.displayConfirmDialog(message, this, orderSessionId);
                            Utility.getCartWishlistCount(this);
                            logAddToCartEvent();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This only covers failures while parsing the response. A failure while
                    // building the request is caught below and just printed.
                    Toast.makeText(mContext, "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the product's course sections and shows a progress dialog. It appends to sectionList
     * without clearing it first.
     */
    private void getProductSections() {
        JSONObject data = new JSONObject();
        try {
            data = AppConfig.getDefaultJSONObject(mContext);
            data.put("product_id", productId);
            NetworkClass.createRequest1(new ProgressDialog(ProductDetailsActivityUpdated.this), this, AppConfig.GET_PRODUCT_SECTION, data, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String response, String message) {
                    try {
                        if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                            JSONObject jsonObject = new JSONObject(response);
                            activityProductDetailsBinding.txtSectionHeading.setText(Utility.getStringValue(jsonObject, "product_sections_heading"));
                            JSONArray jsonArray = Utility.getJSONArray(jsonObject, "product_sections");
                            // The heading text is set above even when the array is empty and the
                            // layout is hidden.
                            if (jsonArray.length() > 0) {
                                activityProductDetailsBinding.sectionsLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject sectionObject = jsonArray.getJSONObject(i);
                                    Section section = new Section();

                                    section.setId(Utility.getIdStringValue(sectionObject, "id"));
                                    // Numbering follows the position in the response, not in
                                    // sectionList. Skipped sections leave gaps: if the second
                                    // entry has no lessons, the list shows "1 - A", "3 - C".
                                    section.setHeading((i + 1) + " - " + Utility.getStringValue(sectionObject, "section_name"));
                                    JSONArray sectionLessonsArray = Utility.getJSONArray(sectionObject, "section_lessons");
                                    // A section with no lessons is not added. Only the first
                                    // lesson's summary and demo video are used.
                                    if (sectionLessonsArray.length() > 0) {
                                        JSONObject sectionLessonObject = sectionLessonsArray.getJSONObject(0);
                                        section.setContent(Utility.getStringValue(sectionLessonObject, "lesson_summary"));
                                        section.setVideoDuration(Utility.getStringValue(sectionLessonObject, "video_duration"));
                                        section.setVideoType(Utility.getIntValue(sectionLessonObject, "demo_video_type"));
                                        section.setVideoCode(Utility.getStringValue(sectionLessonObject, "demo_video_code"));

                                        section.setExpanded(false);
                                        sectionList.add(section);
                                    }
                                }
                                productDetailSectionAdapterUpdated.setSectionList(sectionList, ProductDetailsActivityUpdated.this);
                                productDetailSectionAdapterUpdated.notifyDataSetChanged();
                            } else
                                activityProductDetailsBinding.sectionsLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Any parse or type error inside the callback is rethrown unchecked,
                        // unlike the request-building path, which only logs.
                        throw new RuntimeException(e);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads similar products without a progress dialog. Both similar-product titles show the same
     * section_title.
     */
    private void getSimilarProducts() {
        JSONObject data = new JSONObject();
        try {
            data = AppConfig.getDefaultJSONObject(mContext);
            data.put("product_id", productId);
            NetworkClass.createRequestWithoutProgress(this, AppConfig.GET_RELATED_PRODUCT, data, (response, message) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = new JSONObject(response);
                        activityProductDetailsBinding.txtTitleSimilar.setText(Utility.getStringValue(jsonObject, "section_title"));
                        activityProductDetailsBinding.tvSimilarProducts.setText(Utility.getStringValue(jsonObject, "section_title"));
                        JSONArray jsonArray = Utility.getJSONArray(jsonObject, "products");
                        if (jsonArray.length() > 0) {
                            // The list is cleared before the cart-aware rebuild. It is refilled
                            // only inside the callback, so it can be empty until that runs.
                            relatedProductList.clear();
                            Utility.updatedProductListWithCart3(jsonArray, updatedProductList -> {
                                relatedProductList.addAll(updatedProductList);
                                // The rebuilt list can still be empty even when the response array
                                // was not, so visibility is decided here and not by the array
                                // length.
                                if (relatedProductList.isEmpty()) {
                                    activityProductDetailsBinding.llSimilarProducts.setVisibility(View.GONE);
                                    activityProductDetailsBinding.similarProductsLayout.setVisibility(View.GONE);
                                } else {
                                    activityProductDetailsBinding.llSimilarProducts.setVisibility(View.VISIBLE);
                                    activityProductDetailsBinding.similarProductsLayout.setVisibility(View.VISIBLE);
                                    mRelatedProductAdapter.setData(relatedProductList, true, false, ProductDetailsActivityUpdated.this, relatedProductsAdapterSpanCount);
                                    // relatedProductList was cleared and refilled from
                                    // updatedProductList, so it is non-empty here and get(0) has
                                    // an element.
                                    imageRatio = updatedProductList.get(0).getProductImageRatio();
                                    mRelatedProductAdapter.setImageRatio(imageRatio);
                                    mRelatedProductAdapter.notifyDataSetChanged();
                                    // The click handler is attached only when there are products.
                                    // The bottom sheet receives the live list, so later clears and
                                    // refills show through.
                                    activityProductDetailsBinding.llSimilarProducts.setOnClickListener(new SafeClickListener() {
                                        @Override
                                        public void onSafeClick(View view) {
                                            SimilarProductsBottomSheet similarProductsBottomSheet = new SimilarProductsBottomSheet(relatedProductList);
                                            similarProductsBottomSheet.setCancelable(true);
                                            similarProductsBottomSheet.show(getSupportFragmentManager(), "Similar Products");
                                        }
                                    });
                                }
                            });
                        } else {
                            activityProductDetailsBinding.similarProductsLayout.setVisibility(View.GONE);
                            activityProductDetailsBinding.llSimilarProducts.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the locally stored recently viewed ids, looked up with the current productId. An empty
     * list is still sent as an empty array.
     */
    private void getRecentProducts() {
        JSONObject data = new JSONObject();
        try {
            data = AppConfig.getDefaultJSONObject(mContext);
            JSONArray recentArray = new JSONArray();
            ArrayList<String> recentList = AppController.db.getProductIds(productId);
            for (int i = 0; i < recentList.size(); i++) {
                recentArray.put(recentList.get(i));
            }

            data.put("product_ids", recentArray);
            NetworkClass.createRequestWithoutProgress(this, AppConfig.GET_RECENT_PRODUCT, data, (response, message) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = Utility.getJSONArray(jsonObject, "products");
                        if (jsonArray.length() > 0) {
                            recentProductList.clear();
                            Utility.updatedProductListWithCart3(jsonArray, updatedProductList -> {
                                recentProductList.addAll(updatedProductList);
                                activityProductDetailsBinding.recentProductsLayout.setVisibility(View.VISIBLE);
                                mRecentProductAdapter.setData(recentProductList, true, false, ProductDetailsActivityUpdated.this, relatedProductsAdapterSpanCount);
                                // Unlike the similar-products path, there is no empty check:
                                // get(0) throws if the cart-aware rebuild returns no products.
                                imageRatio = updatedProductList.get(0).getProductImageRatio();
                                mRecentProductAdapter.setImageRatio(imageRatio);
                                mRecentProductAdapter.notifyDataSetChanged();
                            });
                        } else
                            activityProductDetailsBinding.recentProductsLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first 5 reviews are fetched. The summary comes from the same response.
     */
    private void getProductReviews() {
        JSONObject data = new JSONObject();
        try {
            data = AppConfig.getDefaultJSONObject(mContext);
            data.put("product_id", productId);
            data.put("limit", "5");
            NetworkClass.createRequestWithoutProgress(this, AppConfig.GET_PRODUCT_REVIEWS, data, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String response, String message) {
                    try {
                        if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                            reviewList.clear();
                            JSONObject jsonObject = new JSONObject(response);

                            int totalReviews = 0;
                            JSONObject reviewSummaryObject = Utility.getJSONObject(jsonObject, "review_summary");
                            // When there is no review_summary, totalReviews stays 0, so the
                            // view-all button is hidden.
                            if (reviewSummaryObject != null) {
                                activityProductDetailsBinding.txtTotalAverageRating.setText(Utility.getStringValue(reviewSummaryObject, "average_rating"));
                                activityProductDetailsBinding.progressOne.setProgress(Utility.getIntValue(reviewSummaryObject, "rating_percentage_1"));
                                activityProductDetailsBinding.progressTwo.setProgress(Utility.getIntValue(reviewSummaryObject, "rating_percentage_2"));
                                activityProductDetailsBinding.progressThree.setProgress(Utility.getIntValue(reviewSummaryObject, "rating_percentage_3"));
                                activityProductDetailsBinding.progressFour.setProgress(Utility.getIntValue(reviewSummaryObject, "rating_percentage_4"));
                                activityProductDetailsBinding.progressFive.setProgress(Utility.getIntValue(reviewSummaryObject, "rating_percentage_5"));
                                totalReviews = Utility.getIntValue(reviewSummaryObject, "total_reviews");
                            }
                            JSONArray reviewsArray = Utility.getJSONArray(jsonObject, "reviews");
                            if (reviewsArray.length() > 0) {
                                for (int i = 0; i < reviewsArray.length(); i++) {
                                    JSONObject reviewObject = reviewsArray.getJSONObject(i);
                                    CustomerReview review = new CustomerReview();
                                    review.setCustomerName(Utility.getStringValue(reviewObject, "full_name"));
                                    review.setSubject(Utility.getStringValue(reviewObject, "subject"));
                                    review.setComment(Utility.getStringValue(reviewObject, "comment"));
                                    // A blank rating becomes 0. A non-numeric rating throws
                                    // NumberFormatException, which is rethrown by the catch below.
                                    review.setRating(Utility.getStringValue(reviewObject, "rating").isBlank() ? 0f : Float.parseFloat(Utility.getStringValue(reviewObject, "rating")));

                                    JSONArray imagesArray = Utility.getJSONArray(reviewObject, "images");
                                    ArrayList<String> productImageUrl = new ArrayList<>();
                                    ArrayList<Masters> productImgList = new ArrayList<>();
                                    if (imagesArray.length() > 0) {
                                        for (int j = 0; j < imagesArray.length(); j++) {
                                            Masters masters = new Masters();
                                            // Each image URL is kept twice: as a plain string list
                                            // and as unselected Masters entries for the image
                                            // list.
                                            productImageUrl.add(imagesArray.getString(j));
                                            masters.setName("");
                                            masters.setImgUrl(imagesArray.getString(j));
                                            masters.setSelected(false);
                                            productImgList.add(masters);
                                        }
                                    }
                                    review.setReviewImageList(productImageUrl);
                                    review.setImageList(productImgList);

                                    reviewList.add(review);
                                }
                                // The adapter only receives data when at least one review came
                                // back.
                                productReviewAdapterUpdated.setData(reviewList);
                            }
                            // The button appears only when there are more reviews than the 5
                            // fetched: a total of 5 hides it, 6 shows it.
                            if (totalReviews > 5)
                                activityProductDetailsBinding.btnViewAllReview.setVisibility(View.VISIBLE);
                            else
                                activityProductDetailsBinding.btnViewAllReview.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds coupons from an already loaded array; no request is made. A new adapter and layout
     * manager are attached on every call.
     */
    private void getCoupons(JSONArray couponArray) {
        JSONObject data = new JSONObject();
        couponList.clear();
        try {
            if (couponArray.length() > 0) {
                for (int i = 0; i < couponArray.length(); i++) {
                    JSONObject coupon = couponArray.getJSONObject(i);
                    Coupon couponItem = new Coupon();
                    couponItem.setCouponCode(Utility.getStringValue(coupon, "coupon_code"));
                    couponItem.setExpiryDate(Utility.getStringValue(coupon, "expiry_date"));
                    couponItem.setCouponTitle(Utility.getStringValue(coupon, "coupon_title"));
                    couponItem.setShortDesc(Utility.getStringValue(coupon, "short_description"));
                    couponItem.setTermsCondition(Utility.getStringValue(coupon, "terms_and_conditions"));
                    couponList.add(couponItem);
                }
                couponAdapterUpdated = new CouponAdapterUpdated();
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                activityProductDetailsBinding.recyclerViewCoupons.setLayoutManager(layoutManager);
                activityProductDetailsBinding.recyclerViewCoupons.setHasFixedSize(false);
                activityProductDetailsBinding.recyclerViewCoupons.setItemAnimator(new DefaultItemAnimator());
                activityProductDetailsBinding.recyclerViewCoupons.setAdapter(couponAdapterUpdated);
                couponAdapterUpdated.setData(couponList, true);
                if (couponList.isEmpty())
                    activityProductDetailsBinding.couponLayout.setVisibility(View.GONE);
                else
                    activityProductDetailsBinding.couponLayout.setVisibility(View.VISIBLE);

            } else
                activityProductDetailsBinding.couponLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Name and price are read from the displayed text, so this must run after txtProductName and
     * txtNetPrice are filled. The price is parsed after removing the currency symbol: with "$",
     * "$499.00" gives 499.0. Any other character left in, such as a thousands separator, makes
     * parseDouble throw.
     */
    private void addItemToLogBundle() {
        item.putString(FirebaseAnalytics.Param.ITEM_ID, productId);
        item.putString(FirebaseAnalytics.Param.ITEM_NAME, activityProductDetailsBinding.txtProductName.getText().toString());
        item.putString(FirebaseAnalytics.Param.ITEM_VARIANT, variantId);
        item.putDouble(FirebaseAnalytics.Param.PRICE, Double.parseDouble(activityProductDetailsBinding.txtNetPrice.getText().toString().replace(AppController.session.getCurrencySymbol(), "")));
    }

    /**
     * The same params are logged as both SELECT_ITEM and VIEW_ITEM. item must already be filled by
     * addItemToLogBundle.
     */
    private void logSelectAndViewEvent() {
        Bundle params = new Bundle();
        params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Parcelable[]{item});
        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params);
        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    private void logAddToCartEvent() {
        // txtQty must hold a plain integer, or parseLong throws.
        item.putLong(FirebaseAnalytics.Param.QUANTITY, Long.parseLong(activityProductDetailsBinding.txtQty.getText().toString()));
        //Logging cart item
        Bundle bundleCart = new Bundle();
        bundleCart.putString(FirebaseAnalytics.Param.CURRENCY, AppController.session.getCurrencyCode());
        // Event value is quantity times displayed unit price: quantity 2 at "$250.00" gives 500.0.
        bundleCart.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(activityProductDetailsBinding.txtQty.getText().toString()) * Double.parseDouble(activityProductDetailsBinding.txtNetPrice.getText().toString().replace(AppController.session.getCurrencySymbol(), "")));  //quantity * price
        bundleCart.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Parcelable[]{item});

        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundleCart);
        // The second analytics logger is optional; the event is skipped when it is not set.
        if (AppController.appEventsLogger != null) {
            Bundle bundle = new Bundle();
            // Uses the productName field, while the Firebase item name comes from the on-screen
            // text, so the two can differ.
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, productName);
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId);
            bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, AppController.session.getCurrencyCode());
            double amount = Double.parseDouble(activityProductDetailsBinding.txtQty.getText().toString()) * Double.parseDouble(activityProductDetailsBinding.txtNetPrice.getText().toString().replace(AppController.session.getCurrencySymbol(), ""));
            AppController.appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, amount, bundle);
        }
    }
}
