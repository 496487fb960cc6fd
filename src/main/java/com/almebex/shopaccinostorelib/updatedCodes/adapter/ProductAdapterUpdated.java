/*
 * Shows products as cards in a RecyclerView grid or row, sizing each card from the screen width
 * and span count. Cards can open product details, zoom the image, toggle the wishlist, pick a
 * variant and add, change or remove cart quantities. Callers load a copy of the list through
 * setData or setData1 and the optional setters; each bind reads the template settings from the
 * session and hands everything to the holder's updateUI. Click handlers start network requests
 * whose callbacks write cart and wishlist state into the session, change productList in place,
 * rebind rows and log analytics events. Dialogs, requests and animations all use the activity
 * field, so one of the setData methods must run before any card is tapped.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsConstants;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.bottomsheet.SimilarProductsBottomSheet;
import com.almebex.shopaccinostorelib.databinding.ActivityWishlistBinding;
import com.almebex.shopaccinostorelib.databinding.ListProductsBinding;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.ShopTheLookSubDataMain;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.almebex.shopaccinostorelib.model.Variant;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.SearchableListDialogHandler;
import com.almebex.shopaccinostorelib.updatedCodes.activities.NewLoginActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.bottomsheets.SearchableListBottomSheet;
import com.almebex.shopaccinostorelib.updatedCodes.helper.LayoutMarginUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.TimerUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.ZoomImageDialog;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter that keeps its own product list; getItemCount counts the shop-the-look list instead when
 * isShopTheLook is set, while binding always reads productList by position.
 */
public class ProductAdapterUpdated extends RecyclerView.Adapter<ProductAdapterUpdated.ProductAdapterUpdatedVH> {

    /**
     * Owned copy of the products. setData and setData1 clear it and copy the caller's items in, so
     * later changes to the caller's list do not show here. Variant selection, cart callbacks and
     * the wishlist reload all change entries in place.
     */
    private final ArrayList<NewProduct> productList;
    /**
     * Its size drives getItemCount in shop-the-look mode, and it is passed through to updateUI and
     * then to the margin helper.
     */
    private final ArrayList<ShopTheLookSubDataMain> shopTheLookSubDataMainArrayList;
    private boolean isHorizontal = false;
    /**
     * Set through showDailyDealsLayout; when true, every bound card shows the countdown timer row.
     */
    private boolean showDailyDeals = false;
    private boolean isFromWishlist = false;
    /**
     * Context for dialogs, network requests, animations and colors. openVariantSpinner casts it to
     * FragmentActivity, so variant picking needs a FragmentActivity here.
     */
    private Activity activity;
    /**
     * Divisor for card and image widths. With a 1080 px screen and the default 2, each card is 540
     * px wide. A value of 0 would throw ArithmeticException during binding.
     */
    private int spanCount = 2;
    private boolean isFromUpsellBottomSheet = false;
    /**
     * Shared flag. The plus and minus handlers set it to true and the add button and quantity
     * dialog set it to false. It is then passed to addProductToCart, where true skips the slide
     * from the add button to the stepper.
     */
    private boolean isFromPlusIcon = false;
    /**
     * Replaced by every onCreateViewHolder call, so it refers to the most recently created row;
     * each holder keeps its own binding for its own row.
     */
    private ListProductsBinding listProductsBinding;
    private boolean isShopTheLook = false;
    private ActivityWishlistBinding activityWishlistBinding;
    /**
     * Passed to LayoutMarginUtil.applyDynamicMargins on each bind; it stays null until
     * setLayoutManager is called.
     */
    private RecyclerView.LayoutManager layoutManager = null;
    private TemplateSettingInfo templateSettingInfo = null;
    /**
     * Image width divided by height. The image area height is width / imageRatio, so a 540 px
     * column with the default 0.5 gives a 1080 px tall area. The zoom dialog also receives this
     * ratio.
     */
    private float imageRatio = 0.5f;
    private float percentage = 1f;
    /**
     * Together with similarProductsBottomSheet, this lets a forced add dismiss the
     * similar-products sheet before the cart confirmation dialog opens.
     */
    private boolean isFromSimilarProductsBottomSheet = false;
    private SimilarProductsBottomSheet similarProductsBottomSheet;
    private ArrayList<NewProduct> similarProductsList = new ArrayList<>();

    public ProductAdapterUpdated() {
        productList = new ArrayList<>();
        shopTheLookSubDataMainArrayList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ProductAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToParent false because the RecyclerView adds the row view itself.
        listProductsBinding = ListProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductAdapterUpdatedVH(listProductsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductAdapterUpdatedVH holder, int position) {
        NewProduct product = productList.get(position);
        // Reloaded from the session on every bind, so a change to the stored template settings
        // shows on the next bind. updateUI reads the price and cart flags from this object.
        templateSettingInfo = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
        // The activity is passed as the context, and the isFromHome argument is always false from
        // here.
        holder.updateUI(product, activity, productList, isHorizontal, false, spanCount, isFromUpsellBottomSheet, isShopTheLook, shopTheLookSubDataMainArrayList, position, templateSettingInfo);
    }

    @Override
    public int getItemCount() {
        // In shop-the-look mode the row count comes from the other list, while onBindViewHolder
        // still indexes productList by that position.
        if (isShopTheLook) {
            return shopTheLookSubDataMainArrayList.size();
        } else {
            return productList.size();
        }
    }

    /**
     * Accepts the flag but has no body, so calling it changes nothing.
     */
    public void setIfIsAdapterNotified(boolean isFromUpsellBottomSheet) {
    }

    /**
     * Same as setData but also stores the image ratio. It does not notify the RecyclerView, so the
     * caller must trigger a refresh for the new list to appear. isFromHome is accepted but not
     * stored.
     */
    public void setData1(ArrayList<NewProduct> productList, boolean isHorizontal, boolean isFromHome, int spanCount, Activity activity, float imageRatio) {
        this.isHorizontal = isHorizontal;
        this.productList.clear();
        this.productList.addAll(productList);
        this.activity = activity;
        this.spanCount = spanCount;
        this.imageRatio = imageRatio;
    }

    /**
     * Replaces the list contents and stores the orientation, activity and span count. Like
     * setData1, it leaves notifying the RecyclerView to the caller. isFromHome is not stored.
     */
    public void setData(ArrayList<NewProduct> productList, boolean isHorizontal, boolean isFromHome, Activity activity, int spanCount) {
        this.isHorizontal = isHorizontal;

        this.productList.clear();
        this.productList.addAll(productList);

        Log.e("4543543543", productList.size() + "");
        this.activity = activity;
        this.spanCount = spanCount;
    }

    /**
     * Must be called before binding for the margin helper to receive a manager; otherwise it gets
     * null.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }


    /**
     * Changes the divisor for later binds only; rows already on screen keep their sizes until
     * rebound.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Holds one row's binding; updateUI fills it and wires all of its click handlers.
     */
    public class ProductAdapterUpdatedVH extends RecyclerView.ViewHolder {

        /**
         * Binding for this holder's row; every view updateUI touches and every click handler comes
         * from here.
         */
        private final ListProductsBinding listProductsBinding;
        /**
         * One timer per holder, reused for whichever product the holder shows; each daily-deal
         * bind calls startCountdownTimer on this same instance.
         */
        private final TimerUtil timerUtils = new TimerUtil();

        public ProductAdapterUpdatedVH(@NonNull ListProductsBinding listProductsBinding) {
            super(listProductsBinding.getRoot());
            this.listProductsBinding = listProductsBinding;
        }

        /**
         * Binds one product in a fixed order: card size and margins, name and image, image area
         * height, deal badge and timer, rating, wishlist icon, label and summary, price, then cart
         * controls, then click handlers. The cart-control helpers each change the same views, so
         * the later call wins. mContext is cast to Activity in the click handlers, which holds
         * because onBindViewHolder passes the activity.
         */
        public void updateUI(NewProduct product, Context mContext, ArrayList<NewProduct> productList, boolean isHorizontal, boolean isFromHome, int spanCount, boolean isFromUpsellBottomSheet, boolean isShopTheLook, ArrayList<ShopTheLookSubDataMain> shopTheLookSubDataMainArrayList, int position, TemplateSettingInfo templateSettingInfo) {
            try {
                Gson gson = new Gson();
                int mWidth;
                // A single product always takes half the screen whatever the span count. For
                // example, 1080 px with one product gives 540 px, while five products with
                // spanCount 3 give 360 px each.
                if (productList.size() == 1) {
                    mWidth = Utility.getScreenWidth(mContext) / 2;
                } else
                    mWidth = Utility.getScreenWidth(mContext) / spanCount;
                RecyclerView.LayoutParams mainLayout = (RecyclerView.LayoutParams) listProductsBinding.cardView.getLayoutParams();

                if (productList.size() == 1) {
                    mainLayout.width = mWidth;
                    mainLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    mainLayout.width = mWidth;
                    mainLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // With one column the margin helper is told there are 2 columns; otherwise it
                    // gets the real span count. The last argument is true in both calls.
                    if (spanCount == 1) {
                        LayoutMarginUtil.applyDynamicMargins(
                                mContext,
                                mainLayout,
                                layoutManager,
                                position,
                                productList.size(),
                                2,
                                isShopTheLook,
                                isHorizontal,
                                true
                        );
                    } else {
                        LayoutMarginUtil.applyDynamicMargins(
                                mContext,
                                mainLayout,
                                layoutManager,
                                position,
                                productList.size(),
                                spanCount,
                                isShopTheLook,
                                isHorizontal,
                                true
                        );
                    }
                }
                // The mutated params must be set back on the card for the new width, height and
                // margins to take effect.
                listProductsBinding.cardView.setLayoutParams(mainLayout);
                listProductsBinding.mainLayout.setPadding(2, 0, 2, 2);

                // A blank name hides the title view. The text is still set afterwards, so a
                // recycled row never keeps the previous product's name.
                if (product.getProductName().isBlank()) {
                    listProductsBinding.txtProductName.setVisibility(View.GONE);
                } else {
                    listProductsBinding.txtProductName.setVisibility(View.VISIBLE);
                }
                listProductsBinding.txtProductName.setText(Utility.updatedString(product.getProductName()));
                Utility.loadImage(listProductsBinding.imgProduct, listProductsBinding.progressBar, product.getProductImageUrl());
                try {
                    // The image height is based on span count alone, not on the single-product
                    // half width used for the card. For example, 1080 / 2 gives 540 here even when
                    // the card itself is 540 for another reason.
                    int width = Utility.getScreenWidth(mContext) / spanCount;

                    // Compute the image area height only once per product
                    if (product.getCalculatedTopModelHeight() == 0) {
                        // For example, width 540 and ratio 0.5 give (int)(540 / 0.5) = 1080. The
                        // result is cached on the product, so a later change to imageRatio does
                        // not resize products that already have a height.
                        int height = (int) (width / imageRatio);
                        product.setCalculatedTopModelHeight(height);
                    }

                    // Only modify the layout params if the new height differs from current
                    ViewGroup.LayoutParams topModelLayout = listProductsBinding.topplayout.getLayoutParams();
                    if (topModelLayout.height != product.getCalculatedTopModelHeight()) {
                        topModelLayout.height = product.getCalculatedTopModelHeight();
                        listProductsBinding.topplayout.setLayoutParams(topModelLayout);
                    }

                    ViewGroup.LayoutParams imageParams = listProductsBinding.imgProduct.getLayoutParams();

                    // In horizontal mode the image fills the card when there are several products.
                    // A lone product gets a fixed width from Utility.getWidth instead. Height
                    // always matches the parent, and the image loses its padding and is clipped to
                    // its outline.
                    if (isHorizontal) {
                        if (productList.size() > 1) {
                            imageParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        } else {
                            int imageWidth = Utility.getWidth(spanCount, productList.size(), mContext);
                            imageParams.width = imageWidth;
                        }
                        imageParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        listProductsBinding.imgProduct.setLayoutParams(imageParams);
                        listProductsBinding.imgProduct.setCropToPadding(true);
                        listProductsBinding.imgProduct.setAdjustViewBounds(true);
                        listProductsBinding.imgProduct.setClipToOutline(true);
                        listProductsBinding.imgProduct.setPadding(0, 0, 0, 0);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }


                // Any nonzero deal value shows the deal badge; only 0 hides it.
                if (product.getIsOnDeal() == 0) {
                    listProductsBinding.llIsOnDeal.setVisibility(View.GONE);
                } else {
                    listProductsBinding.llIsOnDeal.setVisibility(View.VISIBLE);
                }

                // Daily-deal mode restarts the row's countdown on every bind using the product's
                // start and expiry dates.
                if (showDailyDeals) {
                    listProductsBinding.timerLayout.setVisibility(View.VISIBLE);
                    // onTick writes the raw numbers without zero padding, so 1 day and 5 hours
                    // show as "1" and "5". onFinish forces all four fields to "0".
                    timerUtils.startCountdownTimer(product.getStartDate(), product.getExpiryDate(), new TimerUtil.TimerCallback() {
                        @Override
                        public void onTick(long days, long hours, long minutes, long seconds) {
                            String sDays = String.valueOf(days);
                            String sHours = String.valueOf(hours);
                            String sMinutes = String.valueOf(minutes);
                            String sSeconds = String.valueOf(seconds);
                            listProductsBinding.tvDays.setText(sDays);
                            listProductsBinding.tvHours.setText(sHours);
                            listProductsBinding.tvMins.setText(sMinutes);
                            listProductsBinding.tvSecs.setText(sSeconds);
                        }

                        @Override
                        public void onFinish() {
                            listProductsBinding.tvDays.setText("0");
                            listProductsBinding.tvHours.setText("0");
                            listProductsBinding.tvMins.setText("0");
                            listProductsBinding.tvSecs.setText("0");
                        }
                    });
                } else {
                    listProductsBinding.timerLayout.setVisibility(View.GONE);
                }

                // Both the rating and the review count must be non-blank for the block to show; if
                // either is blank, the whole block is hidden.
                if (product.getReview().isBlank() || product.getRating().isBlank()) {
                    listProductsBinding.ratingReviewLayout.setVisibility(View.GONE);
                } else {
                    listProductsBinding.txtRatingCount.setText(product.getRating());
                    listProductsBinding.txtReviewCount.setText(product.getReview());
                    listProductsBinding.ratingReviewLayout.setVisibility(View.VISIBLE);
                }
                // The icon reflects product.isWishlisted, which addRemoveWishlist flips after a
                // successful request. Wishlisted products get the filled icon tinted red; the rest
                // get the outline icon tinted with the secondary text color.
                if (product.isWishlisted()) {
                    listProductsBinding.btnWishlist.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_black_24));
                    int colorRed = ContextCompat.getColor(mContext, R.color.colorRed);
                    listProductsBinding.btnWishlist.setColorFilter(colorRed, PorterDuff.Mode.SRC_ATOP);
                } else {
                    listProductsBinding.btnWishlist.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_border_black_24));
                    int colorGrey = ContextCompat.getColor(mContext, R.color.textColorSecondary);
                    listProductsBinding.btnWishlist.setColorFilter(colorGrey, PorterDuff.Mode.SRC_ATOP);
                }

                // A blank label or summary hides its view, and the text is only set when there is
                // something to show.
                String label = product.getLabel();
                if (label.isBlank()) {
                    listProductsBinding.txtLabel.setVisibility(View.GONE);
                } else {
                    listProductsBinding.txtLabel.setText(label);
                    listProductsBinding.txtLabel.setVisibility(View.VISIBLE);
                }
                String summery = product.getShortSummery();
                if (summery.isBlank()) {
                    listProductsBinding.txtSummery.setVisibility(View.GONE);
                } else {
                    listProductsBinding.txtSummery.setText(summery);
                    listProductsBinding.txtSummery.setVisibility(View.VISIBLE);
                }

                // Price is hidden when the template hides prices, when prices are login-only and
                // nobody is logged in, or when the product itself hides its price. For example,
                // hideProductPrice 0, showProductPriceAfterLogin 1 and a logged-out session give
                // false.
                boolean shouldDisplayPrice = !((templateSettingInfo.getHideProductPrice() == 1) || (templateSettingInfo.getShowProductPriceAfterLogin() == 1 && !AppController.session.isLoggedIn())) && !product.isHidePrice();

                listProductsBinding.horizontalPriceLayout.setVisibility(shouldDisplayPrice ? View.VISIBLE : View.GONE);
                if (shouldDisplayPrice) {
                    // The currency symbol is prepended as-is, so a symbol "$" with net price "250"
                    // shows "$250".
                    listProductsBinding.txtNetPrice.setText(AppController.session.getCurrencySymbol() + product.getNetPrice());
                    // Without a discount, only the net price is shown. With one, the original
                    // price is also shown with the strike-through paint flag, next to the discount
                    // text.
                    if (product.getDiscount().isBlank()) {
                        listProductsBinding.txtDiscount.setVisibility(View.GONE);
                        listProductsBinding.txtProductPrice.setVisibility(View.GONE);
                    } else {
                        listProductsBinding.txtDiscount.setVisibility(View.VISIBLE);
                        listProductsBinding.txtProductPrice.setVisibility(View.VISIBLE);
                        listProductsBinding.txtProductPrice.setText(AppController.session.getCurrencySymbol() + product.getProductPrice());
                        listProductsBinding.txtProductPrice.setPaintFlags(listProductsBinding.txtProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        listProductsBinding.txtDiscount.setText(product.getDiscount());
                    }
                }

                // The store whose id equals "27" uses its own branch. It shows cart controls
                // whenever the product allows add-to-cart and otherwise shows only the View
                // button; the template's category add-to-cart flag is not consulted.
                if (StoreConfig.getStoreId().equalsIgnoreCase("27")) {
                    if (product.isDisplayAddToCart()) {
                        // updateCartUI already ends by calling configureCartView. The calls that
                        // follow it adjust visibility again, so the last one to touch a view
                        // decides what shows.
                        updateCartUI(product, listProductsBinding, mContext, getAbsoluteAdapterPosition());
                        showViews(listProductsBinding.layoutCart);
                        if (product.isDisplayAddToCart()) {
                            if (product.getVariantList().isEmpty()) {
                                hideViews(listProductsBinding.layoutVariantOne);
                            } else {
                                showViews(listProductsBinding.layoutVariantOne);
                            }
                            configureCartView(product, listProductsBinding, getAdapterPosition(), mContext);
                        } else {
                            listProductsBinding.btnView.setVisibility(View.GONE);
                            if (AppController.session.isLoggedIn()) {
                                if (checkOutOfStockBoolean(product, listProductsBinding, mContext)) {
                                    listProductsBinding.btnAddToCart.setVisibility(View.GONE);
                                    showViews(listProductsBinding.btnAddToCart);
                                    markAsSoldOut(listProductsBinding, mContext, product);
                                } else {
                                    listProductsBinding.btnAddToCart.setVisibility(View.VISIBLE);
                                    if (product.getVariantList().isEmpty()) {
                                        hideViews(listProductsBinding.layoutVariantOne);
                                    } else {
                                        showViews(listProductsBinding.layoutVariantOne);
                                    }
                                    listProductsBinding.tvAddSoldOut.setText("ADD TO CART");
                                    applyAccentTextColor(listProductsBinding.tvAddSoldOut, activity);
                                    listProductsBinding.btnAddToCart.setClickable(true);
                                    listProductsBinding.rlLaoutCart.setBackground(mContext.getDrawable(R.drawable.bg_rounded_stroke_grey));
                                }
                            } else {
                                listProductsBinding.btnView.setVisibility(View.GONE);
                                listProductsBinding.layoutVariantOne.setVisibility(View.GONE);
                                hideViews(listProductsBinding.btnAddToCart, listProductsBinding.layoutAddToCart);
                                listProductsBinding.btnView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        hideViews(listProductsBinding.layoutCart, listProductsBinding.layoutVariantOne);
                        showViews(listProductsBinding.btnView);
                    }
                } else {
                    // For other stores, the template's category add-to-cart setting gates
                    // everything. When it is off, the cart area, variant picker and View button
                    // are all hidden.
                    if (templateSettingInfo.isShowCategoryAddCart()) {
                        if (product.isDisplayAddToCart()) {
                            updateCartUI(product, listProductsBinding, mContext, getAbsoluteAdapterPosition());
                            showViews(listProductsBinding.layoutCart);
                            String quantity = product.getQuantity();
                            // A blank or "0" stock quantity and a positive stock both end in
                            // configureCartView; the stock value only matters later, when the
                            // sold-out checks run.
                            if (quantity.isBlank() || quantity.equalsIgnoreCase("0")) {
                                if (product.getVariantList().isEmpty()) {
                                    hideViews(listProductsBinding.layoutVariantOne);
                                } else {
                                    showViews(listProductsBinding.layoutVariantOne);
                                }
                                configureCartView(product, listProductsBinding, getAdapterPosition(), mContext);
                            } else {
                                if (product.isDisplayAddToCart()) {
                                    if (product.getVariantList().isEmpty()) {
                                        hideViews(listProductsBinding.layoutVariantOne);
                                    } else {
                                        showViews(listProductsBinding.layoutVariantOne);
                                    }
                                    configureCartView(product, listProductsBinding, getAdapterPosition(), mContext);
                                } else {
                                    listProductsBinding.btnView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            hideViews(listProductsBinding.layoutCart, listProductsBinding.layoutVariantOne);
                            showViews(listProductsBinding.btnView);
                        }
                    } else {
                        hideViews(listProductsBinding.layoutCart, listProductsBinding.layoutVariantOne, listProductsBinding.btnView);
                    }
                }

                // Opens the detail screen with the product id as the "productId" extra and a
                // right-to-left slide. The cast needs mContext to be an Activity.
                listProductsBinding.btnView.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        String productId = product.getProductId();
                        Intent intent = new Intent(mContext, ProductDetailsActivityUpdated.class);
                        intent.putExtra("productId", productId);
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                });

                // Reads the current count from the quantity text and adds one. With stock "5" and
                // "5" shown, newCount 6 exceeds 5 and only a toast appears. Long.parseLong and
                // Integer.parseInt here need the quantity text and the product quantity to be
                // numeric.
                listProductsBinding.imgAdd.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        isFromPlusIcon = true;
                        long count = Long.parseLong(listProductsBinding.txtQty.getText().toString().trim());
                        int newCount = (int) (count + 1);

                        if (newCount > Integer.parseInt(product.getQuantity())) {
                            AppController.toastManager.showErrorMessage("Minimize the quantity less than " + Integer.parseInt(product.getQuantity()));
                            return;
                        }

                        // Checks the count currently shown, not newCount, against the minimum
                        // order quantity; if it is lower, nothing is sent.
                        if (Integer.parseInt(listProductsBinding.txtQty.getText().toString().trim()) < product.getMinimumOrderQuantity()) {
                            AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is " + product.getMinimumOrderQuantity());
                        } else {
                            if (newCount == product.getMinimumOrderQuantity()) {
                                listProductsBinding.imgRemove.setActivated(false);
                                listProductsBinding.imgRemove.setEnabled(false);
                                listProductsBinding.imgRemove.setClickable(false);
                            } else {
                                listProductsBinding.imgRemove.setActivated(true);
                                listProductsBinding.imgRemove.setEnabled(true);
                                listProductsBinding.imgRemove.setClickable(true);
                            }

                            // Sends the absolute new quantity, not a delta, with the stock as the
                            // maximum and isForceAdd false, so no confirmation dialog follows.
                            addProductToCart(listProductsBinding, String.valueOf(newCount), product.getProductId(), product.getVariantId(), false, product, Long.parseLong(product.getQuantity()), isFromUpsellBottomSheet, isFromPlusIcon);
                        }
                    }
                });

                // At the minimum order quantity a minus tap removes the line from the cart instead
                // of going lower. With minimum 1 and "1" shown, deleteProductFromCart runs; with
                // "3" shown, 2 is sent.
                listProductsBinding.imgRemove.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        isFromPlusIcon=true;
                        int prevCount = Integer.parseInt(listProductsBinding.txtQty.getText().toString().trim());
                        long productQuantity = Long.parseLong(product.getQuantity());

                        if (prevCount == product.getMinimumOrderQuantity()) {
                            deleteProductFromCart(listProductsBinding, product.getProductId(), product.getVariantId(), product);
                        } else {
                            int count = prevCount - 1;
                            // The plus button stays disabled only while the reduced count is still
                            // at or above stock. With stock 5 and count 4, it is enabled again.
                            if (count >= productQuantity) {
                                listProductsBinding.imgAdd.setActivated(false);
                                listProductsBinding.imgAdd.setEnabled(false);
                                listProductsBinding.imgAdd.setClickable(false);
                            } else {
                                listProductsBinding.imgAdd.setActivated(true);
                                listProductsBinding.imgAdd.setEnabled(true);
                                listProductsBinding.imgAdd.setClickable(true);
                            }
                            addProductToCart(listProductsBinding, String.valueOf(count), product.getProductId(), product.getVariantId(), false, product, productQuantity, isFromUpsellBottomSheet,isFromPlusIcon);
                        }
                    }
                });

                // Tapping anywhere on the card opens the same detail screen as the View button.
                listProductsBinding.cardView.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        String productId = product.getProductId();
                        Intent intent = new Intent(mContext, ProductDetailsActivityUpdated.class);
                        intent.putExtra("productId", productId);
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                });

                listProductsBinding.cardView.setOnLongClickListener(v -> {
                    // The long press opens the zoom dialog with this product's image URL and the
                    // adapter's current imageRatio.
                    ZoomImageDialog zoomImageDialog = new ZoomImageDialog();
                    zoomImageDialog.showZoomDialog(mContext, product.getProductImageUrl(), imageRatio);
                    return true; // Return true to indicate the long click was handled
                });

                // The first add sends the minimum order quantity with isForceAdd true, so the cart
                // confirmation dialog follows on success. Stock "0" stops with a toast; a
                // non-numeric stock string throws in Integer.parseInt.
                listProductsBinding.btnAddToCart.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        isFromPlusIcon = false;
                        int maxQuantity = Integer.parseInt(product.getQuantity());
                        if (maxQuantity == 0) {
                            AppController.toastManager.showErrorMessage("Product is out of stock");
                            return;
                        }
                        addProductToCart(listProductsBinding, String.valueOf(product.getMinimumOrderQuantity()), product.getProductId(), String.valueOf(product.getVariantId()), true, product, Long.valueOf(maxQuantity), isFromUpsellBottomSheet, isFromPlusIcon);

                    }
                });

                // Logged-in users toggle the wishlist using the product's current flag. Everyone
                // else is sent to the login screen with a slide-from-bottom transition.
                listProductsBinding.btnWishlist.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (AppController.session.isLoggedIn()) {
                            addRemoveWishlist(product.getProductId(), product.isWishlisted(), product);
                        } else {
                            Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
                            mContext.startActivity(intent);
                            ((Activity) mContext).overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                        }
                    }
                });

                // Tapping the quantity number lets the user type an exact amount instead of
                // stepping.
                listProductsBinding.txtQty.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        displayQuantityDialog(listProductsBinding, product, isFromUpsellBottomSheet);
                    }
                });
            } catch (Exception e) {
                // Any failure while binding is logged and rethrown wrapped in a RuntimeException,
                // so it leaves onBindViewHolder instead of leaving the row half-filled.
                Log.e("treteter", e.getMessage());
                throw new RuntimeException(e);
            }

        }
    }

    /**
     * Sets up the cart area in order: variant picker, stepper or add button, plus-button state,
     * slide animation, sold-out check. The last step then replaces the whole cart area with the
     * View button for any product whose getIsSingleVariant is not 1, overriding what came before.
     */
    private void configureCartView(
            NewProduct product,
            ListProductsBinding binding,
            int position,
            Context context
    ) {
        showViews(binding.layoutCart);
        if (!product.getVariantList().isEmpty()) {
            showViews(binding.layoutVariantOne);
            binding.txtVariantOneName.setText(Utility.updatedString(product.getOptionName()));
            binding.spinnerVariantOne.setText(product.getSelectedVariantValue());
            // The click captures the position passed in here, so the picker later writes to
            // productList at that index.
            binding.spinnerVariantOne.setOnClickListener(v -> openVariantSpinner(product, binding.spinnerVariantOne, position));
        } else {
            hideViews(binding.layoutVariantOne);
        }
        // Products already in the cart show the stepper with their added quantity and the grey
        // rounded background; the rest get the add button.
        if (product.isAddedToCart()) {
            showViews(binding.layoutAddToCart);
            hideViews(binding.btnAddToCart);
            binding.rlLaoutCart.setBackground(context.getDrawable(R.drawable.bg_rounded_stroke_grey));
            binding.txtQty.setText(String.valueOf(product.getAddedQuantity()));
        } else {
            configureAddToCartButton(product, binding, context);
        }
        configureQuantityControls(product, binding);
        applySlideAnimation(product, binding, context);
        checkOutOfStock(product, binding, context);
        if (product.getIsSingleVariant() != 1) {
            hideViews(binding.layoutCart, binding.layoutVariantOne);
            showViews(binding.btnView);
        } else {
            Log.e("dflkjlkfdsjlksdf", "dsfkjlksjdflkjsdf");
            hideViews(binding.btnView);
        }
    }

    /**
     * Shows the add button. Only a stock string of exactly "0" marks it sold out; a blank stock
     * string shows "ADD TO CART".
     */
    private void configureAddToCartButton(
            NewProduct product,
            ListProductsBinding binding,
            Context context
    ) {
        hideViews(binding.layoutAddToCart);
        showViews(binding.btnAddToCart);
        String quantity = product.getQuantity();
        if (quantity.equals("0")) {
            markAsSoldOut(binding, context, product);
        } else {
            binding.tvAddSoldOut.setText("ADD TO CART");
            applyAccentTextColor(binding.tvAddSoldOut, activity);
            binding.btnAddToCart.setClickable(true);
            binding.rlLaoutCart.setBackground(context.getDrawable(R.drawable.bg_rounded_stroke_grey));
        }
    }

    /**
     * A blank stock string counts as 0, so any number shown disables plus. With "5" shown and
     * stock 5, plus is disabled; with empty quantity text, it stays enabled.
     */
    private void configureQuantityControls(
            NewProduct product,
            ListProductsBinding binding
    ) {
        int stockQuantity = product.getQuantity().isBlank() ? 0 : Integer.parseInt(product.getQuantity());

        boolean isCountEqual = false;
        if (binding.txtQty.getText().toString().trim().isEmpty()) {
            isCountEqual = false;
        } else {
            isCountEqual = Integer.parseInt(binding.txtQty.getText().toString().trim()) >= stockQuantity;
        }
        binding.imgAdd.setActivated(!isCountEqual);
        binding.imgAdd.setEnabled(!isCountEqual);
        binding.imgAdd.setClickable(!isCountEqual);
    }

    /**
     * The animations are loaded fresh on each call and run only for products already in the cart.
     * Because this runs from both updateCartUI and configureCartView, the slide plays on every
     * bind of such a row.
     */
    private void applySlideAnimation(
            NewProduct product,
            ListProductsBinding binding,
            Context context
    ) {
        Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        if (product.isAddedToCart()) {
            hideViews(binding.btnAddToCart);
            binding.btnAddToCart.startAnimation(slideDown);
            showViews(binding.layoutAddToCart);
            binding.layoutAddToCart.startAnimation(slideUp);
        }
    }

    /**
     * When the product is completely out of stock, this hides the variant picker, View button and
     * stepper, then shows the sold-out state.
     */
    private void checkOutOfStock(
            NewProduct product,
            ListProductsBinding binding,
            Context context
    ) {
        if (product.isCompleteProductOutOfStock()) {
            hideViews(binding.layoutVariantOne, binding.btnView, binding.layoutAddToCart);
            showViews(binding.btnAddToCart);
            markAsSoldOut(binding, context, product);
        }
    }

    /**
     * Does the same visibility changes as checkOutOfStock without marking the product sold out,
     * and returns true so the caller can choose how to finish.
     */
    private boolean checkOutOfStockBoolean(
            NewProduct product,
            ListProductsBinding binding,
            Context context
    ) {
        if (product.isCompleteProductOutOfStock()) {
            hideViews(binding.layoutVariantOne, binding.btnView, binding.layoutAddToCart);
            showViews(binding.btnAddToCart);
            return true;
        }
        return false;
    }

    /**
     * Products whose getIsSingleVariant is not 1 show a red "SOLD OUT" on the View button with the
     * sold-out background. Single-variant products show it on the add button, which is made not
     * clickable. The GONE followed by VISIBLE leaves the add button visible.
     */
    private void markAsSoldOut(
            ListProductsBinding binding,
            Context context,
            NewProduct product
    ) {
        if (product.getIsSingleVariant() != 1) {
            hideViews(binding.layoutCart, binding.layoutVariantOne);
            showViews(binding.btnView);
            binding.tvView.setText("SOLD OUT");
            binding.tvView.setTextColor(Color.RED);
            binding.tvView.setClickable(false);
            binding.btnView.setBackground(context.getDrawable(R.drawable.bg_rounded_sold_out_stroke));
        } else {
            hideViews(binding.btnView);
            binding.btnAddToCart.setVisibility(View.GONE);
            showViews(binding.btnAddToCart);
            binding.tvAddSoldOut.setText("SOLD OUT");
            binding.tvAddSoldOut.setTextColor(Color.RED);
            binding.btnAddToCart.setClickable(false);
            binding.rlLaoutCart.setBackground(context.getDrawable(R.drawable.bg_rounded_sold_out_stroke));
        }
    }

    /**
     * Decides the first cart state from availability and the add-to-cart flag, then runs
     * configureCartView and the other helpers. After that, a login-dependent pass sets the final
     * state: logged-out users only ever see the View button.
     */
    private void updateCartUI(
            NewProduct product,
            ListProductsBinding binding,
            Context context,
            int position
    ) {
        // The if chain leaves cartStatus equal to display-add-to-cart && available. For example,
        // an available product with the flag off gets false and falls to the View-button arm
        // below.
        boolean cartStatus = product.isDisplayAddToCart();
        boolean productAvailabilityStatus = product.isAvailable();
        if (!productAvailabilityStatus && cartStatus) {
            cartStatus = false;
        } else if (!productAvailabilityStatus && !cartStatus) {
            cartStatus = false;
        } else if (productAvailabilityStatus && !cartStatus) {
            cartStatus = false;
        } else if (productAvailabilityStatus && cartStatus) {
            cartStatus = true;
        }
        // There are three outcomes: available and allowed shows "ADD TO CART", available but not
        // allowed shows View, and unavailable goes to the sold-out state.
        if (cartStatus && productAvailabilityStatus) {
            showViews(binding.btnAddToCart);
            hideViews(binding.layoutAddToCart, binding.btnView);
            binding.tvAddSoldOut.setText("ADD TO CART");
            applyAccentTextColor(binding.tvAddSoldOut, context);
            binding.btnAddToCart.setClickable(true);
            binding.rlLaoutCart.setBackground(context.getDrawable(R.drawable.bg_rounded_stroke_grey));
        } else if (!cartStatus && productAvailabilityStatus) {
            showViews(binding.btnView);
            hideViews(binding.btnAddToCart, binding.layoutAddToCart);
        } else {
            showViews(binding.btnAddToCart);
            hideViews(binding.layoutAddToCart, binding.btnView);
            markAsSoldOut(binding, context, product);
        }
        configureCartView(product, binding, position, context);
        configureQuantityControls(product, binding);
        applySlideAnimation(product, binding, context);
        checkOutOfStock(product, binding, context);
        // Logged-in final pass. Out-of-stock products go sold out. Otherwise, non-single-variant
        // products show View and single-variant products show the add button and variant picker.
        if (AppController.session.isLoggedIn()) {
            if (checkOutOfStockBoolean(product, binding, context)) {
                if (product.getIsSingleVariant() != 1) {
                    hideViews(binding.layoutCart, binding.layoutVariantOne);
                    showViews(binding.btnView);
                } else {
                    hideViews(binding.btnView);
                    binding.btnAddToCart.setVisibility(View.GONE);
                    showViews(binding.btnAddToCart);
                }
                markAsSoldOut(binding, context, product);
            } else {
                if (product.getIsSingleVariant() != 1) {
                    hideViews(binding.layoutCart, binding.layoutVariantOne);
                    showViews(binding.btnView);
                    // Restores the "View" text, accent color and clickability, since a recycled
                    // row may still carry the red "SOLD OUT" state from another product.
                    binding.tvView.setText("View");
                    applyAccentTextColor(binding.tvView, activity);
                    binding.btnView.setClickable(true);
                    binding.btnView.setBackground(context.getDrawable(R.drawable.bg_rounded_stroke_grey));
                } else {
                    hideViews(binding.btnView);
                    binding.btnAddToCart.setVisibility(View.GONE);
                    showViews(binding.btnAddToCart);
                    binding.btnAddToCart.setVisibility(View.VISIBLE);
                    binding.layoutVariantOne.setVisibility(View.VISIBLE);
                    binding.tvAddSoldOut.setText("ADD TO CART");
                    applyAccentTextColor(binding.tvAddSoldOut, activity);
                    binding.btnAddToCart.setClickable(true);
                    binding.rlLaoutCart.setBackground(context.getDrawable(R.drawable.bg_rounded_stroke_grey));
                }
            }
        } else {
            // Logged-out rows end with the variant picker and both cart controls hidden and the
            // View button visible; the first GONE is overridden by the last line.
            binding.btnView.setVisibility(View.GONE);
            binding.layoutVariantOne.setVisibility(View.GONE);
            hideViews(binding.btnAddToCart, binding.layoutAddToCart);
            binding.btnView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses Context.getColor, which needs API level 23 or newer.
     */
    private void applyAccentTextColor(TextView textView, Context context) {
        textView.setTextColor(
                context.getColor(R.color.colorAccent)
        );
    }

    /**
     * Category lists get 6 px of horizontal padding and other lists get 10 px. The root layout
     * also gets 8 px of top padding, and the cart-related layouts are padded only horizontally.
     */
    private void setPaddingForView(boolean isFromCategory, ListProductsBinding listProductsBinding) {
        int padding = isFromCategory ? 6 : 10;
        listProductsBinding.llRootLayout.setPadding(padding, 8, padding, 0);
        listProductsBinding.horizontalPriceLayout.setPadding(padding, 0, padding, 0);
        listProductsBinding.layoutVariantOne.setPadding(padding, 0, padding, 0);
        listProductsBinding.layoutCart.setPadding(padding, 0, padding, 0);
        listProductsBinding.layoutAddToCart.setPadding(padding, 0, padding, 0);
    }

    /**
     * GONE removes the views from layout rather than just hiding them, so the card's height
     * shrinks.
     */
    private void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    private void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes effect on the next bind, since updateUI reads the flag each time.
     */
    public void showDailyDealsLayout(boolean showDailyDeals) {
        this.showDailyDeals = showDailyDeals;
    }

    /**
     * Uses a searchable list built from the product's variants. The activity must be a
     * FragmentActivity for the fragment manager.
     */
    private void openVariantSpinner(NewProduct product, EditText spinner, int adapterPosition) {
        SearchableListDialogHandler searchableListDialogHandler = new SearchableListDialogHandler(activity, ((FragmentActivity) activity).getSupportFragmentManager());
        searchableListDialogHandler.setVariantList(product.getVariantList());
        searchableListDialogHandler.showSearchableListDialog("Select Option Value", new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String value, SearchableListBottomSheet searchableListBottomSheet) {

                spinner.setText(product.getVariantList().get(position).getName());
                product.setVariantId(product.getVariantList().get(position).getId());

                // Copies the chosen variant's id, prices, stock, minimum, cart state and
                // availability onto the list entry at the bind-time position. Integer.parseInt
                // requires numeric minimum-order and quantity strings on the variant.
                productList.get(adapterPosition).setVariantId(product.getVariantList().get(position).getId());
                productList.get(adapterPosition).setNetPrice(product.getVariantList().get(position).getNetprice());
                productList.get(adapterPosition).setDiscount(product.getVariantList().get(position).getDiscount());
                productList.get(adapterPosition).setProductPrice(product.getVariantList().get(position).getPrice());
                productList.get(adapterPosition).setSelectedVariantValue(product.getVariantList().get(position).getName());

                productList.get(adapterPosition).setQuantity(product.getVariantList().get(position).getQuantity());

                productList.get(adapterPosition).setMinimumOrderQuantity(Integer.parseInt(product.getVariantList().get(position).getMinimumOrderQuantity()));
                productList.get(adapterPosition).setAddedToCart(product.getVariantList().get(position).isAddedToCart());
                productList.get(adapterPosition).setAddedQuantity(product.getVariantList().get(position).getAddedQuantity());
                productList.get(adapterPosition).setQuantityOfSelectedVariant(Integer.parseInt(product.getVariantList().get(position).getQuantity()));
                productList.get(adapterPosition).setAvailable(product.getVariantList().get(position).isAvailable());

                // Rebinds every row so prices, stock and cart controls reflect the new variant.
                notifyDataSetChanged();

            }

            @Override
            public void onItemSelected(int position, String value, SearchableListBottomSheet searchableListBottomSheet, ArrayList<NewProduct> similarProducts) {

                // This overload only updates the shown name, id and prices. Stock and cart fields
                // stay as they were, and the adapter is not notified.
                spinner.setText(product.getVariantList().get(position).getName());
                productList.get(adapterPosition).setVariantId(product.getVariantList().get(position).getId());
                productList.get(adapterPosition).setNetPrice(product.getVariantList().get(position).getNetprice());
                productList.get(adapterPosition).setDiscount(product.getVariantList().get(position).getDiscount());
                productList.get(adapterPosition).setProductPrice(product.getVariantList().get(position).getPrice());
                productList.get(adapterPosition).setSelectedVariantValue(product.getVariantList().get(position).getName());

            }
        });
    }

    /**
     * Picks the remove or add endpoint from the product's current flag. An empty or "{}" response
     * is ignored with no message. On success, the flag flips, the wishlist count is stored, and
     * the options menu is invalidated so it rebuilds with the new count. Any failure is rethrown
     * as a RuntimeException.
     */
    private void addRemoveWishlist(String productId, boolean isWishlist, NewProduct product) {
        String url = isWishlist ? AppConfig.REMOVE_WISHLIST : AppConfig.ADD_WISHLIST;
        try {
            JSONObject jsonObject = AppConfig.getDefaultJSONObject(activity);
            jsonObject.put("product_id", productId);
            NetworkClass.createRequestWithoutProgress(activity, url, jsonObject, (response, error) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject wishListJsonObject = new JSONObject(response);

                        product.setWishlisted(!isWishlist);

                        // getString throws JSONException when the count key is missing, and that
                        // ends in the rethrow below.
                        String wishlistCount = wishListJsonObject.getString("total_wishlist_products");
                        AppController.session.setWishlistCount(wishlistCount);
                        activity.invalidateOptionsMenu();

                        // Only additions are logged to analytics, using the net price parsed as a
                        // double.
                        if (!isWishlist) {
                            logAddToWishlistEvent(product.getProductName(), productId, Double.parseDouble(product.getNetPrice()));
                        }

                        notifyDataSetChanged();
                        if (isFromWishlist) {
                            // On the wishlist screen the whole list is reloaded, so a removed
                            // product disappears from it.
                            getWishlist();
                        }
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Reloads the wishlist into productList and switches between the empty view and the list. It
     * uses activityWishlistBinding, so setFromWishlist must be called first. Parse errors are only
     * printed.
     */
    private void getWishlist() {
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(activity);
        try {
            NetworkClass.createRequestWithoutProgress(activity, AppConfig.GET_WISHLIST_ITEMS, jsonObject, (result, error) -> {
                if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                    try {
                        JSONObject resultJSONObject = new JSONObject(result);
                        // The list is cleared and the adapter notified before parsing. Old rows
                        // vanish even if "products" turns out to be missing, and in that case the
                        // empty view is not toggled.
                        productList.clear();
                        notifyDataSetChanged();
                        JSONObject productsJSONObject = Utility.getJSONObject(resultJSONObject, "products");
                        if (productsJSONObject != null) {
                            JSONArray wishlistJsonArray = Utility.getJSONArray(productsJSONObject, "items");
                            if (wishlistJsonArray.length() > 0) {
                                productList.clear();
                                // Rows are built by Utility.updatedProductListWithCart3. The list
                                // is refilled and the empty view toggled only inside its callback.
                                Utility.updatedProductListWithCart3(wishlistJsonArray, productsData -> {
                                    productList.addAll(productsData);
                                    if (productList.isEmpty()) {
                                        activityWishlistBinding.emptyLayout.setVisibility(View.VISIBLE);
                                        activityWishlistBinding.productRecyclerView.setVisibility(View.GONE);
                                    } else {
                                        activityWishlistBinding.emptyLayout.setVisibility(View.GONE);
                                        activityWishlistBinding.productRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                    notifyDataSetChanged();
                                });
                            } else {
                                activityWishlistBinding.emptyLayout.setVisibility(View.VISIBLE);
                                activityWishlistBinding.productRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the absolute quantity, as a string, for the product and variant. On a non-empty reply
     * it stores the cart order id, product count and session id in the session. Only when the
     * server returns a session id does it update the matching row, refresh the cart list and
     * counts, and log the add.
     */
    private void addProductToCart(
            ListProductsBinding listProductsBinding,
            String nextQuantity,
            String productId,
            String productVariantId,
            boolean isForceAdd,
            NewProduct product,
            Long productQuantity,
            boolean isFromUpsellBottomSheet,
            boolean isFromPlusIcon
    ) {

        JSONObject jsonObject = AppConfig.getDefaultJSONObject(activity);
        try {
            jsonObject.put("product_id", productId);
            jsonObject.put("product_variant_id", productVariantId);
            jsonObject.put("quantity", nextQuantity);
            NetworkClass.createRequestWithoutProgress(activity, AppConfig.ADD_TO_CART, jsonObject, (response, error) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {

                        JSONObject cartObject = new JSONObject(response);
                        JSONObject orderObject = Utility.getJSONObject(cartObject, "cart");

                        if (orderObject != null) {
                            AppController.session.setCartOrderId(Utility.getIdStringValue(orderObject, "order_id"));
                            AppController.session.setCartCount(Utility.getStringValue(orderObject, "total_products"));
                            String sessionId = Utility.getStringValue(orderObject, "session_id");
                            // When the server sends no session id, a locally generated random one
                            // is stored instead.
                            if (sessionId.isBlank()) {
                                AppController.session.setCartSessionId(nextSessionId());
                            } else {
                                AppController.session.setCartSessionId(sessionId);
                            }

                            // This tests the server's value, not the stored one. A reply without a
                            // session id updates the session but leaves the quantity text and
                            // product state unchanged.
                            if (!sessionId.isBlank()) {
                                listProductsBinding.txtQty.setText(nextQuantity);
                                // Updates only the first product with this id, then stops.
                                for (int i = 0; i < productList.size(); i++) {
                                    NewProduct product1 = productList.get(i);
                                    if (product1.getProductId().equals(productId)) {

                                        // A variant id other than "0" takes the variant path: the
                                        // matching variant is updated, then the selected variant's
                                        // fields are copied onto the product. With "0", the
                                        // product's own cart fields are set directly.
                                        if (!product1.getVariantId().equalsIgnoreCase("0")) {
                                            for (Variant variant : product1.getVariantList()) {
                                                if (variant.getId().equals(productVariantId)) {
                                                    // A quantity below 1 clears the in-cart flag. For
                                                    // example, "0" gives false with an added quantity of
                                                    // 0.
                                                    variant.setAddedToCart(Integer.parseInt(nextQuantity) < 1 ? false : true);
                                                    variant.setAddedQuantity(Integer.parseInt(nextQuantity));
                                                    break;
                                                }
                                            }
                                            // Copies the selected variant's price, stock, minimum
                                            // and cart state onto the product, so the rebound row
                                            // shows that variant.
                                            for (Variant variant : product1.getVariantList()) {
                                                if (product1.getVariantId().equalsIgnoreCase(variant.getId())) {
                                                    product1.setProductPrice(variant.getPrice());
                                                    product1.setDiscount(variant.getDiscount());
                                                    product1.setNetPrice(variant.getNetprice());
                                                    product1.setQuantity(variant.getQuantity());
                                                    product1.setMinimumOrderQuantity(Integer.parseInt(variant.getMinimumOrderQuantity()));
                                                    product1.setQuantityOfSelectedVariant(Integer.parseInt(variant.getQuantity()));
                                                    product1.setAddedToCart(variant.isAddedToCart());
                                                    product1.setAddedQuantity(variant.getAddedQuantity());
                                                    break;
                                                }
                                            }
                                        } else {
                                            product1.setAddedToCart(Integer.parseInt(nextQuantity) < 1 ? false : true);
                                            product1.setAddedQuantity(Integer.parseInt(nextQuantity));
                                        }
                                        // Rebinds just this row. Then the session cart array and
                                        // the cart and wishlist counts are refreshed, and the add
                                        // is logged with the sent quantity and the net price.
                                        notifyItemChanged(i);
                                        getCartList(activity);
                                        Utility.getCartWishlistCount(activity);
                                        logAddToCartEvent(product.getProductName(), productId, Integer.parseInt(nextQuantity), Double.parseDouble(product.getNetPrice()));
                                        // The add button only slides away into the stepper on the
                                        // add-button and quantity-dialog paths; stepper taps skip
                                        // the animation.
                                        if(!isFromPlusIcon){
                                            Animation slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                                            Animation slideDown = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                                            listProductsBinding.btnAddToCart.setVisibility(View.GONE);
                                            listProductsBinding.btnAddToCart.startAnimation(slideDown);
                                            listProductsBinding.layoutAddToCart.setVisibility(View.VISIBLE);
                                            listProductsBinding.layoutAddToCart.startAnimation(slideUp);
                                        }
                                        break;
                                    }
                                }
                            }

                            // Forced adds, from the add button or the quantity dialog, close a
                            // visible similar-products sheet first. They then show the
                            // confirmation dialog with the callback's error string and the session
                            // id.
                            if (isForceAdd) {
                                if (isFromSimilarProductsBottomSheet && (similarProductsBottomSheet != null) && similarProductsBottomSheet.isVisible()) {
                                    similarProductsBottomSheet.dismiss();
                                }
                                Utility.displayConfirmDialog(error, activity, sessionId);
                            }
                        }
                    } else {
                        // An empty or "{}" reply shows the callback's error text and leaves the
                        // row unchanged.
                        AppController.toastManager.showErrorMessage(error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppController.toastManager.showErrorMessage(e.getMessage());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to remove the product and variant from the cart. On a non-empty reply the
     * session cart fields are updated and the row is switched back from the stepper to the add
     * button.
     */
    private void deleteProductFromCart(ListProductsBinding listProductsBinding, String productId, String productVariantId, NewProduct product) {
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(activity);
        try {
            jsonObject.put("product_id", productId);
            jsonObject.put("product_variant_id", productVariantId);
            NetworkClass.createRequestWithoutProgress(activity, AppConfig.DELETE_FROM_CART, jsonObject, (response, error) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject cartJSONObject = new JSONObject(response);
                        // getString throws when "delete" is missing; the catch below then shows
                        // the exception message and skips the local reset.
                        if (cartJSONObject.getString("delete").equals("1")) {
                            JSONObject cartObject = Utility.getJSONObject(cartJSONObject, "cart");
                            if (cartObject != null) {
                                String orderId = Utility.getIdStringValue(cartObject, "order_id");
                                // An order id that is non-blank and not "0" keeps the server's
                                // order, count and session id. Otherwise the order id is reset to
                                // "0" and a fresh random session id is stored.
                                if (!orderId.equals("0") && !orderId.isBlank()) {
                                    AppController.session.setCartOrderId(Utility.getIdStringValue(cartObject, "order_id"));
                                    AppController.session.setCartCount(Utility.getStringValue(cartObject, "total_products"));
                                    String sessionIdString = Utility.getStringValue(cartObject, "session_id");
                                    if (sessionIdString.isBlank()) {
                                        AppController.session.setCartSessionId(nextSessionId());
                                    } else {
                                        AppController.session.setCartSessionId(sessionIdString);
                                    }
                                } else {
                                    AppController.session.setCartSessionId(nextSessionId());
                                    AppController.session.setCartOrderId("0");
                                    AppController.session.setCartCount(Utility.getStringValue(cartObject, "total_products"));
                                }
                            }
                        } else {
                            String isConfirmed = Utility.getStringValue(cartJSONObject, "is_confirmed");
                            JSONObject cartObject = Utility.getJSONObject(cartJSONObject, "cart");
                            // The same session rules apply when "delete" is not "1".
                            String orderId = Utility.getIdStringValue(cartObject, "order_id");
                            if (!orderId.equals("0") && !orderId.isBlank()) {
                                AppController.session.setCartOrderId(Utility.getIdStringValue(cartObject, "order_id"));
                                AppController.session.setCartCount(Utility.getStringValue(cartObject, "total_products"));
                                String sessionIdString = Utility.getStringValue(cartObject, "session_id");
                                if (sessionIdString.isBlank()) {
                                    AppController.session.setCartSessionId(nextSessionId());
                                } else {
                                    AppController.session.setCartSessionId(sessionIdString);
                                }
                            } else {
                                AppController.session.setCartSessionId(nextSessionId());
                                AppController.session.setCartOrderId("0");
                                AppController.session.setCartCount(Utility.getStringValue(cartObject, "total_products"));
                            }
                        }
                    } else {
                        AppController.toastManager.showErrorMessage(error);
                        // Returning here keeps the product marked as in the cart when the server
                        // replied with nothing.
                        return;
                    }

                    // Runs for both delete outcomes: the product leaves the cart locally, with its
                    // added quantity at 0.
                    product.setAddedToCart(false);
                    product.setAddedQuantity(0);
                    Animation slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                    Animation slideDown = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                    listProductsBinding.layoutAddToCart.setVisibility(View.GONE);
                    listProductsBinding.layoutAddToCart.startAnimation(slideDown);
                    listProductsBinding.btnAddToCart.setVisibility(View.VISIBLE);
                    listProductsBinding.btnAddToCart.startAnimation(slideUp);
                    // The removal is logged with the net price and a fixed quantity of 1, then the
                    // session cart array and counts are refreshed.
                    googleRemoveCartEvent(product.getProductName(), productId, Double.parseDouble(product.getNetPrice()));
                    getCartList(activity);
                    Utility.getCartWishlistCount(activity);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppController.toastManager.showErrorMessage(e.getMessage());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a bottom sheet for typing an exact quantity. Input is checked in order: blank, "0",
     * stock 0, above stock, below the minimum. With stock 10 and minimum 2, "12" and "1" are
     * rejected and "5" is sent.
     */
    private void displayQuantityDialog(ListProductsBinding listProductsBinding, NewProduct product, boolean isFromUpsellBottomSheet) {

        // Clearing the flag makes a successful add play the button-to-stepper slide.
        isFromPlusIcon = false;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_enter_quantity, null);
        final EditText inputQuantity = view.findViewById(R.id.inputQuantity);
        final Button btnSave = view.findViewById(R.id.btnSave);
        final Button btnCancel = view.findViewById(R.id.btnCancel);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
        btnCancel.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });
        btnSave.setOnClickListener(v -> {
            if (inputQuantity.getText().toString().trim().isBlank()) {
                AppController.toastManager.showErrorMessage("Please enter a value");
            } else {
                // This check is a string comparison, so "00" passes it and only the numeric checks
                // below can stop it.
                if (inputQuantity.getText().toString().trim().equals("0")) {
                    AppController.toastManager.showErrorMessage("Please enter a value greater than zero");
                } else {
                    long maximumCount = Integer.parseInt(product.getQuantity());
                    if (maximumCount == 0) {
                        AppController.toastManager.showErrorMessage("Product is out of stock");
                        return;
                    }
                    long count = Long.parseLong(inputQuantity.getText().toString().trim());
                    if (count > maximumCount) {
                        AppController.toastManager.showErrorMessage("Please enter a value less than " + maximumCount);
                    } else if (count < product.getMinimumOrderQuantity()) {
                        AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is " + product.getMinimumOrderQuantity());
                    } else {
                        bottomSheetDialog.dismiss();
                        listProductsBinding.txtQty.setText(inputQuantity.getText());
                        long newCount = Long.parseLong(inputQuantity.getText().toString().trim());
                        // Typing exactly the stock amount disables plus; any lower amount
                        // re-enables it.
                        if (newCount == maximumCount) {
                            listProductsBinding.imgAdd.setActivated(false);
                            listProductsBinding.imgAdd.setEnabled(false);
                            listProductsBinding.imgAdd.setClickable(false);
                        } else {
                            listProductsBinding.imgAdd.setActivated(true);
                            listProductsBinding.imgAdd.setEnabled(true);
                            listProductsBinding.imgAdd.setClickable(true);
                        }
                        // The quantity is sent with isForceAdd true, so success also shows the
                        // cart confirmation dialog.
                        addProductToCart(listProductsBinding, String.valueOf(newCount), product.getProductId(), String.valueOf(product.getVariantId()), true, product, maximumCount, isFromUpsellBottomSheet,isFromPlusIcon);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the session's cart array from the server's order products. Each entry holds the
     * store address id, product id, variant id and added quantity. An empty reply or an empty list
     * stores an empty string.
     */
    private void getCartList(Context mContext) {
        JSONObject jsonObjectMain = AppConfig.getDefaultJSONObject(mContext);

        try {
            NetworkClass.createRequestWithoutProgress(activity, AppConfig.GET_CART_DETAILS, jsonObjectMain, (response, error) -> {
                try {
                    JSONArray jsonArray = new JSONArray();
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = new JSONObject(response);
                        // getJSONArray throws when "order_products" is missing. The catch only
                        // prints, so the session cart array keeps its previous value.
                        JSONArray responseJSON = jsonObject.getJSONArray("order_products");
                        if (responseJSON.length() > 0) {
                            for (int i = 0; i < responseJSON.length(); i++) {
                                JSONObject object = responseJSON.getJSONObject(i);
                                JSONObject cartJsonObject = new JSONObject();
                                cartJsonObject.put("store_adress_id", AppController.session.getStoreAddressId());
                                cartJsonObject.put("product_id", Utility.getIdStringValue(object, "product_id"));
                                cartJsonObject.put("product_variant_id", Utility.getIdStringValue(object, "product_variant_id"));
                                cartJsonObject.put("added_quantity", Utility.getStringValue(object, "quantity"));
                                jsonArray.put(cartJsonObject);
                            }
                        } else {
                            jsonArray = new JSONArray();
                        }
                    } else {
                        jsonArray = new JSONArray();
                    }
                    if (jsonArray.length() > 0) {
                        AppController.session.setCartJsonArray(jsonArray.toString());
                    } else {
                        AppController.session.setCartJsonArray("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the wishlist-screen flag and binding that getWishlist needs, then rebinds all rows.
     */
    public void setFromWishlist(boolean isFromWishlist, ActivityWishlistBinding activityWishlistBinding) {
        this.isFromWishlist = isFromWishlist;
        this.activityWishlistBinding = activityWishlistBinding;
        notifyDataSetChanged();
    }

    /**
     * Returns 160 random bits written in base 32, so at most 32 characters, fewer when the leading
     * bits are zero.
     */
    private String nextSessionId() {
        SecureRandom random = new SecureRandom();
        return new BigInteger(160, random).toString(32);
    }

    /**
     * Logs an add_to_cart event to Firebase Analytics with a one-item array. When the app-events
     * logger exists, it also logs an added-to-cart event whose value is the unit price, not price
     * times quantity.
     */
    private void logAddToCartEvent(String itemName, String itemId, int quantity, double price) {
        Bundle itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, price);
        itemBundle.putString(FirebaseAnalytics.Param.CURRENCY, AppController.session.getCurrencyCode());
        itemBundle.putLong(FirebaseAnalytics.Param.QUANTITY, quantity);
        Bundle addToCartBundle = new Bundle();
        addToCartBundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{itemBundle});
        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, addToCartBundle);
        if (AppController.appEventsLogger != null) {
            Log.e("Facebook", "Add to cart event");
            Bundle facebookBundle = new Bundle();
            facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, itemName);
            facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, itemId);
            facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, AppController.session.getCurrencyCode());
            AppController.appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, facebookBundle);
        }
    }

    /**
     * Logs remove_from_cart with quantity 1, storing the item bundle directly under ITEMS rather
     * than in an array.
     */
    private void googleRemoveCartEvent(String itemName, String itemId, double price) {
        Bundle itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, price);
        itemBundle.putString(FirebaseAnalytics.Param.CURRENCY, AppController.session.getCurrencyCode());
        itemBundle.putLong(FirebaseAnalytics.Param.QUANTITY, 1);
        Bundle removeFromCartBundle = new Bundle();
        removeFromCartBundle.putBundle(FirebaseAnalytics.Param.ITEMS, itemBundle);
        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, removeFromCartBundle);
    }

    /**
     * Uses the net price as both price and value. The app-events logger is only called when it
     * exists.
     */
    private void logAddToWishlistEvent(String productName, String productId, double netPrice) {
        Bundle itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, productId);
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productName);
        itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, netPrice);
        itemBundle.putString(FirebaseAnalytics.Param.CURRENCY, AppController.session.getCurrencyCode());
        itemBundle.putDouble(FirebaseAnalytics.Param.VALUE, netPrice);
        Bundle addToWishlistBundle = new Bundle();
        addToWishlistBundle.putBundle(FirebaseAnalytics.Param.ITEMS, itemBundle);
        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, addToWishlistBundle);
        if (AppController.appEventsLogger != null) {
            Bundle facebookBundle = new Bundle();
            facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, productName);
            facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId);
            facebookBundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, AppController.session.getCurrencyCode());
            AppController.appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, netPrice, facebookBundle);
        }
    }


    /**
     * Stored for later binds and passed through to the cart requests started from this adapter's
     * rows.
     */
    public void setIsFromUpsellBottomSheet(boolean isFromUpsellBottomSheet) {
        this.isFromUpsellBottomSheet = isFromUpsellBottomSheet;
    }

    /**
     * Only affects products whose image height has not been cached yet, because updateUI computes
     * that height just once per product.
     */
    public void setImageRatio(float imageRatio) {
        this.imageRatio = imageRatio;
    }

    /**
     * Both values are needed together: a forced add dismisses the sheet only when the flag is set
     * and the sheet is non-null and visible.
     */
    public void setIsFromSimilarProductsBottomSheet(boolean isFromSimilarProductsBottomSheet, SimilarProductsBottomSheet similarProductsBottomSheet) {
        this.isFromSimilarProductsBottomSheet = isFromSimilarProductsBottomSheet;
        this.similarProductsBottomSheet = similarProductsBottomSheet;
    }
}
