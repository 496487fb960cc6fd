package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityProductDetailsBinding;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductCustomizerAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product details screen. clickListeners wires every button, spinner, quantity control and scroll
 * listener to the fields below, and it reads activityProductDetailsBinding on every line, so the
 * binding must be set before it runs.
 */
public class ProductDetailsActivityUpdated extends AppCompatActivity implements AdvancedWebView.Listener {

    private ActivityProductDetailsBinding activityProductDetailsBinding;
    /**
     * "0" means no product has been chosen yet. The same string is sent to the server as is.
     */
    private String productId = "0";
    private String productName = "";
    private String productThumbImageURL = "";
    private String productUrl;
    private String sizeContent;
    private String sizeTitle;
    /**
     * Variant id sent with the notify-me request. "0" stands for the product itself rather than
     * one of its variants.
     */
    private String variantId = "0";
    private Context mContext;
    private int minimumOrderQuantity = 1;
    private boolean isAvailable = false;
    /**
     * Recomputed from proObj before each quantity check, so it always reflects the variant
     * selected at click time. The value comes from getIntValue, so it never exceeds the int range.
     */
    private Long productQuantity = 0L;
    private JSONObject proObj = null;

    /**
     * An empty list is how the add-to-cart handler tells a product without variants from one with
     * variants. This field is not final, unlike the other two lists, so it can be replaced as a
     * whole.
     */
    private ArrayList<Masters> optionValueList1 = new ArrayList<>();
    private final ArrayList<Masters> optionValueList2 = new ArrayList<>();
    private final ArrayList<Masters> optionValueList3 = new ArrayList<>();

    /**
     * Compared as a string against variantOneId. For example, 12 becomes "12" and matches
     * variantOneId "12", which routes add-to-cart to the customizer form.
     */
    private int productCustomizerOptionValueId = 0;
    private String variantOneId = "0";

    private ProductCustomizerAdapter productCustomizerAdapter;
    /**
     * When this is empty, a product with variants skips the customizer form and goes straight to
     * the stock check.
     */
    private JSONArray updatedProductCustomizerArray = new JSONArray();

    /**
     * Holds the scrollY of the last scroll event. It is written after checkBottomLayoutVisibility
     * runs.
     */
    int previousScrollY = 0;


    /**
     * Kept in a field so the same listener instance can be passed to removeOnGlobalLayoutListener.
     * Each call to clickListeners registers it once more.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private String categoryId = "";

    private String fullName = "";
    private String email = "";
    private String mobileNo = "";

    /**
     * These flags are set just before the matching spinner opens, so code running during
     * showVariantSpinner already sees them as true.
     */
    private boolean spinnerVariantOneClicked = false;
    private boolean spinnerVariantTwoClicked = false;
    private boolean spinnerVariantThreeClicked = false;

    /**
     * Attaches every listener on the screen. Call it once per binding, because the layout and
     * scroll listeners are added again on each call.
     */
    private void clickListeners() {
        activityProductDetailsBinding.btnLoginToViewPrice.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A store whose store_info reports IsEcommerce "0" sends this button to its
                // contact page instead of the login screen.
                if (AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equals("0")) {
                    Intent intent = new Intent(mContext, PagesPoliciesWebViewActivity.class);
                    intent.putExtra("title", "Contact Us");
                    // The path is concatenated with no separator added, so getDomainUrl must
                    // already end in one.
                    intent.putExtra("url", StoreConfig.getDomainUrl() + "pages/contact");
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    Intent loginActivity = new Intent(mContext, NewLoginActivityUpdated.class);
                    mContext.startActivity(loginActivity);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                }
            }
        });

        activityProductDetailsBinding.btnSizeChart.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Log.e("##content", sizeContent);
                openSizeChartDialog(sizeTitle, sizeContent);

            }
        });

        // The top wishlist button, btnWishlistBottom and imgFav all behave the same way: they
        // toggle the wishlist when logged in and open login otherwise.
        activityProductDetailsBinding.btnWishlist.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (AppController.session.isLoggedIn()) {
                    addRemoveWishlist();
                } else {
                    Intent loginActivity = new Intent(mContext, NewLoginActivityUpdated.class);
                    mContext.startActivity(loginActivity);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                }
            }
        });

        activityProductDetailsBinding.btnWishlistBottom.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (AppController.session.isLoggedIn()) {
                    addRemoveWishlist();
                } else {
                    Intent loginActivity = new Intent(mContext, NewLoginActivityUpdated.class);
                    mContext.startActivity(loginActivity);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                }
            }
        });


        // Sends the current product, variant and contact fields. A JSONException raised while
        // building the params is rethrown unchecked instead of being shown to the user.
        activityProductDetailsBinding.btnNotifyMeWhenAvailable.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                try {
                    JSONObject productParams = AppConfig.getDefaultJSONObject(mContext);
                    productParams.put("product_id", productId);
                    productParams.put("product_variant_id", variantId);
                    productParams.put("full_name", fullName);
                    productParams.put("email", email);
                    productParams.put("mobile_no", mobileNo);
                    NetworkClass.createRequestWithoutProgress(mContext, "store_products/rest_notify.json", productParams, (response, responseMessage) -> {
                        // A blank response counts as failure. In that case the button keeps no
                        // tick and stays clickable, so the user can try again.
                        if (!response.isBlank()) {
                            Drawable newDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_green_tick);
                            activityProductDetailsBinding.btnNotifyMeWhenAvailable.setCompoundDrawablesWithIntrinsicBounds(null, null, newDrawable, null);
                            activityProductDetailsBinding.btnNotifyMeWhenAvailable.setClickable(false);
                        }
                    });
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });

        // Routing is as follows. With no variants, an empty customizer array goes to the stock
        // check, otherwise to the form. With variants, an empty updatedProductCustomizerArray goes
        // to the stock check. If that array is not empty, a first variant matching the customizer
        // option goes to the form, and any other choice goes to the stock check.
        activityProductDetailsBinding.btnAddToCart.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                try {
                    if (optionValueList1.isEmpty()) { //when product doesnt has variant
                        if (productCustomizerAdapter.getProductCustomizerJsonArray().length() == 0) {
                            // A blank variant id is normalised to "0" so a missing key is treated
                            // the same as a product without a selected variant.
                            String selectedVariantId = Utility.getStringValue(proObj, "product_variant_id");
                            if (selectedVariantId.isBlank()) {
                                selectedVariantId = "0";
                            }
                            if (selectedVariantId.equals("0")) { //simple product as it has 0 selected variant
                                isAvailable = Utility.getBooleanValue(proObj, "available");
                                productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                            } else {
                                // The first entry whose "id" equals the selected variant id
                                // supplies availability and stock. If no entry matches, the
                                // product-level values are used instead.
                                JSONArray jsonViewOptionValArray = Utility.getJSONArray(proObj, "product_option_values");
                                if (jsonViewOptionValArray.length() == 0) {
                                    isAvailable = Utility.getBooleanValue(proObj, "available");
                                    productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                                } else {
                                    try {
                                        JSONObject selectedVariant = null;
                                        for (int i = 0; i < jsonViewOptionValArray.length(); i++) {
                                            JSONObject variantObject = jsonViewOptionValArray.getJSONObject(i);
                                            String variantId = Utility.getStringValue(variantObject, "id");
                                            if (variantId.equals(selectedVariantId)) {
                                                selectedVariant = variantObject;
                                                break;
                                            }
                                        } // traverse all values of selected variant till we get or miss the value

                                        if (selectedVariant != null) {
                                            isAvailable = Utility.getBooleanValue(selectedVariant, "available");
                                            productQuantity = Long.valueOf(Utility.getIntValue(selectedVariant, "quantity"));
                                        } else {
                                            isAvailable = Utility.getBooleanValue(proObj, "available");
                                            productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                            // Checks run in this order: blank, above stock, then below minimum.
                            // With stock 5 and minimum 2, "6" gives "Maximum limit reached", "1"
                            // gives the minimum message, and "3" is added. Text that is not
                            // numeric throws NumberFormatException, which the outer catch
                            // rethrows.
                            String quantity = activityProductDetailsBinding.txtQty.getText().toString().trim();
                            if (quantity.isBlank()) {
                                AppController.toastManager.showErrorMessage("Please add atleast 1 product");
                            } else {
                                if (Long.parseLong(quantity) > productQuantity) {
                                    AppController.toastManager.showErrorMessage("Maximum limit reached");
                                } else if (Long.parseLong(quantity) < minimumOrderQuantity) {
                                    AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is " + minimumOrderQuantity);
                                } else if (Integer.parseInt(quantity) < minimumOrderQuantity) {
                                    AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is" + minimumOrderQuantity);
                                } else {
                                    // Every plain add path in this handler passes an empty second
                                    // argument. Only the customizer form route is different.
                                    addProductToCart(quantity, "");
                                }
                            }
                        } else {
                            callAPIForCustomizerForm();
                        }
                    } else {
                        // This is a product with variants. The stock lookup below is the same one
                        // used for products without variants.
                        if (updatedProductCustomizerArray.length() == 0) {
                            String selectedVariantId = Utility.getStringValue(proObj, "product_variant_id");
                            if (selectedVariantId.isBlank()) {
                                selectedVariantId = "0";
                            }
                            if (selectedVariantId.equals("0")) { //simple product as it has 0 selected variant
                                isAvailable = Utility.getBooleanValue(proObj, "available");
                                productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                            } else {
                                JSONArray jsonViewOptionValArray = Utility.getJSONArray(proObj, "product_option_values");
                                if (jsonViewOptionValArray.length() == 0) {
                                    isAvailable = Utility.getBooleanValue(proObj, "available");
                                    productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                                } else {
                                    try {
                                        JSONObject selectedVariant = null;
                                        for (int i = 0; i < jsonViewOptionValArray.length(); i++) {
                                            JSONObject variantObject = jsonViewOptionValArray.getJSONObject(i);
                                            String variantId = Utility.getStringValue(variantObject, "id");
                                            if (variantId.equals(selectedVariantId)) {
                                                selectedVariant = variantObject;
                                                break;
                                            }
                                        } // traverse all values of selected variant till we get or miss the value

                                        if (selectedVariant != null) {
                                            isAvailable = Utility.getBooleanValue(selectedVariant, "available");
                                            productQuantity = Long.valueOf(Utility.getIntValue(selectedVariant, "quantity"));
                                        } else {
                                            isAvailable = Utility.getBooleanValue(proObj, "available");
                                            productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                            String quantity = activityProductDetailsBinding.txtQty.getText().toString().trim();
                            if (quantity.isBlank()) {
                                AppController.toastManager.showErrorMessage("Please add atleast 1 product");
                            } else {
                                if (Long.parseLong(quantity) > productQuantity) {
                                    AppController.toastManager.showErrorMessage("Maximum limit reached");
                                } else if (Long.parseLong(quantity) < minimumOrderQuantity) {
                                    AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is " + minimumOrderQuantity);
                                } else if (Integer.parseInt(quantity) < minimumOrderQuantity) {
                                    AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is" + minimumOrderQuantity);
                                } else {
                                    addProductToCart(quantity, "");
                                }
                            }
                        } else {
                            // Only the first variant spinner's choice decides whether the
                            // customizer form is needed.
                            if (variantOneId.equals(String.valueOf(productCustomizerOptionValueId))) {
                                callAPIForCustomizerForm();
                            } else {
                                String selectedVariantId = Utility.getStringValue(proObj, "product_variant_id");
                                if (selectedVariantId.isBlank()) {
                                    selectedVariantId = "0";
                                }
                                if (selectedVariantId.equals("0")) { //simple product as it has 0 selected variant
                                    isAvailable = Utility.getBooleanValue(proObj, "available");
                                    productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                                } else {
                                    JSONArray jsonViewOptionValArray = Utility.getJSONArray(proObj, "product_option_values");
                                    if (jsonViewOptionValArray.length() == 0) {
                                        isAvailable = Utility.getBooleanValue(proObj, "available");
                                        productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                                    } else {
                                        try {
                                            JSONObject selectedVariant = null;
                                            for (int i = 0; i < jsonViewOptionValArray.length(); i++) {
                                                JSONObject variantObject = jsonViewOptionValArray.getJSONObject(i);
                                                String variantId = Utility.getStringValue(variantObject, "id");
                                                if (variantId.equals(selectedVariantId)) {
                                                    selectedVariant = variantObject;
                                                    break;
                                                }
                                            } // traverse all values of selected variant till we get or miss the value

                                            if (selectedVariant != null) {
                                                isAvailable = Utility.getBooleanValue(selectedVariant, "available");
                                                productQuantity = Long.valueOf(Utility.getIntValue(selectedVariant, "quantity"));
                                            } else {
                                                isAvailable = Utility.getBooleanValue(proObj, "available");
                                                productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                                            }
                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }
                                String quantity = activityProductDetailsBinding.txtQty.getText().toString().trim();
                                if (quantity.isBlank()) {
                                    AppController.toastManager.showErrorMessage("Please add atleast 1 product");
                                } else {
                                    if (Long.parseLong(quantity) > productQuantity) {
                                        AppController.toastManager.showErrorMessage("Maximum limit reached");
                                    } else if (Long.parseLong(quantity) < minimumOrderQuantity) {
                                        AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is " + minimumOrderQuantity);
                                    } else if (Integer.parseInt(quantity) < minimumOrderQuantity) {
                                        AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is" + minimumOrderQuantity);
                                    } else {
                                        addProductToCart(quantity, "");
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });

        activityProductDetailsBinding.btnAddToCartBottom.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The bottom button reuses the top handler, so both run one validation path.
                activityProductDetailsBinding.btnAddToCart.callOnClick();
            }
        });

        activityProductDetailsBinding.imgFav.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (AppController.session.isLoggedIn()) {
                    addRemoveWishlist();
                } else {
                    Intent loginActivity = new Intent(mContext, NewLoginActivityUpdated.class);
                    mContext.startActivity(loginActivity);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                }
            }
        });

        activityProductDetailsBinding.imgFavBottom.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The bottom favourite delegates to imgFav, so login handling lives in one place.
                activityProductDetailsBinding.imgFav.callOnClick();
            }
        });


        activityProductDetailsBinding.btnWriteReview.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (AppController.session.isLoggedIn()) {
                    Intent addProductReviewActivity = new Intent(mContext, AddProductReviewActivityUpdated2.class);
                    addProductReviewActivity.putExtra("productId", productId);
                    addProductReviewActivity.putExtra("productThumbImageURL", productThumbImageURL);
                    addProductReviewActivity.putExtra("productName", productName);
                    startActivity(addProductReviewActivity);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    Intent loginActivity = new Intent(mContext, NewLoginActivityUpdated.class);
                    startActivity(loginActivity);
                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                }
            }
        });
        activityProductDetailsBinding.btnViewAllReview.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                final Intent addProductReviewActivity = new Intent(mContext, ProductReviewListActivityUpdated.class);
                addProductReviewActivity.putExtra("productId", productId);
                startActivity(addProductReviewActivity);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
        activityProductDetailsBinding.ratingLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Posting defers the scroll until the pending layout pass has finished. getTop is
                // relative to the view's parent, so the target is correct only while
                // mainReviewLayout sits directly inside the scrolled content.
                activityProductDetailsBinding.containerBody.post(() -> activityProductDetailsBinding.containerBody.smoothScrollTo(0, activityProductDetailsBinding.mainReviewLayout.getTop()));
            }
        });

        // This runs on every layout pass. The bottom price bar shows only while the inline price
        // layout is not visible, so the price is never shown twice.
        layoutListener = () -> {
            if (isViewVisible(activityProductDetailsBinding.priceLayoutVariant)) {
                activityProductDetailsBinding.priceLayoutBottom.setVisibility(View.GONE);
            } else {
                activityProductDetailsBinding.priceLayoutBottom.setVisibility(View.VISIBLE);
            }
        };
        activityProductDetailsBinding.containerBody.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // The cast chooses between the two addOnOffsetChangedListener overloads. Without it the
        // lambda is ambiguous and does not compile.
        activityProductDetailsBinding.mainAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            checkBottomLayoutVisibility();
        });


        // The visibility check runs before previousScrollY is updated, so during the check the
        // field still holds the previous position.
        activityProductDetailsBinding.containerBody.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            checkBottomLayoutVisibility();
            previousScrollY = scrollY;
        });


        activityProductDetailsBinding.txtCategoryName.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A blank categoryId leaves the category name inert.
                if (!categoryId.isBlank()) {
                    Intent productListActivity = new Intent(mContext, ProductListActivityUpdated.class);
                    productListActivity.putExtra("catId", categoryId);
                    productListActivity.putExtra("catName", activityProductDetailsBinding.txtCategoryName.getText().toString());
                    // This asks the list screen to drop any list it already holds before loading
                    // this category.
                    productListActivity.putExtra("clearProductList", true);
                    mContext.startActivity(productListActivity);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        });

        activityProductDetailsBinding.spinnerVariantOne.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Each spinner receives its own option list and its position, 1 to 3.
                Log.e("dsjfkjlsfhjkksdfdf", "" + optionValueList1.size());
                spinnerVariantOneClicked = true;
                showVariantSpinner(optionValueList1, activityProductDetailsBinding.spinnerVariantOne, 1);
            }
        });
        activityProductDetailsBinding.spinnerVariantTwo.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                spinnerVariantTwoClicked = true;
                showVariantSpinner(optionValueList2, activityProductDetailsBinding.spinnerVariantTwo, 2);
            }
        });
        activityProductDetailsBinding.spinnerVariantThree.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                spinnerVariantThreeClicked = true;
                showVariantSpinner(optionValueList3, activityProductDetailsBinding.spinnerVariantThree, 3);
            }
        });

        // Stock is recomputed before the limit check. With stock 3 and quantity 3, newValue 4
        // exceeds stock, so the text stays at 3 and the add button is disabled. The remove button
        // is re-enabled either way.
        activityProductDetailsBinding.imgAdd.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                try {
                    // Text that is not numeric throws NumberFormatException here, which the catch
                    // below rethrows.
                    int currentValue = Integer.parseInt(activityProductDetailsBinding.txtQty.getText().toString().trim());
                    int newValue = currentValue + 1;

                    String selectedVariantId = Utility.getStringValue(proObj, "product_variant_id");
                    if (selectedVariantId.isBlank()) {
                        selectedVariantId = "0";
                    }
                    if (selectedVariantId.equals("0")) { //simple product as it has 0 selected variant
                        isAvailable = Utility.getBooleanValue(proObj, "available");
                        productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                    } else {
                        JSONArray jsonViewOptionValArray = Utility.getJSONArray(proObj, "product_option_values");
                        if (jsonViewOptionValArray.length() == 0) {
                            isAvailable = Utility.getBooleanValue(proObj, "available");
                            productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                        } else {
                            try {
                                JSONObject selectedVariant = null;
                                for (int i = 0; i < jsonViewOptionValArray.length(); i++) {
                                    JSONObject variantObject = jsonViewOptionValArray.getJSONObject(i);
                                    String variantId = Utility.getStringValue(variantObject, "id");
                                    if (variantId.equals(selectedVariantId)) {
                                        selectedVariant = variantObject;
                                        break;
                                    }
                                } // traverse all values of selected variant till we get or miss the value

                                if (selectedVariant != null) {
                                    isAvailable = Utility.getBooleanValue(selectedVariant, "available");
                                    productQuantity = Long.valueOf(Utility.getIntValue(selectedVariant, "quantity"));
                                } else {
                                    isAvailable = Utility.getBooleanValue(proObj, "available");
                                    productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    // productQuantity is unboxed for this comparison, so it must not be null.
                    if (newValue > productQuantity) {
                        activityProductDetailsBinding.imgAdd.setActivated(false);
                        activityProductDetailsBinding.imgAdd.setEnabled(false);
                        activityProductDetailsBinding.imgAdd.setClickable(false);
                    } else {
                        activityProductDetailsBinding.txtQty.setText(String.valueOf(newValue));
                        activityProductDetailsBinding.imgAdd.setActivated(true);
                        activityProductDetailsBinding.imgAdd.setEnabled(true);
                        activityProductDetailsBinding.imgAdd.setClickable(true);
                    }
                    activityProductDetailsBinding.imgRemove.setActivated(true);
                    activityProductDetailsBinding.imgRemove.setEnabled(true);
                    activityProductDetailsBinding.imgRemove.setClickable(true);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Stepping down stops at minimumOrderQuantity. With a minimum of 2, a quantity of 3
        // becomes 2 and the remove button is disabled.
        activityProductDetailsBinding.imgRemove.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // This parse sits outside the try, so text that is not numeric throws straight out
                // of the click.
                int currentValue = Integer.parseInt(activityProductDetailsBinding.txtQty.getText().toString().trim());
                if (currentValue <= minimumOrderQuantity) {
                    // The early return leaves both buttons' states unchanged. This is why the
                    // check further down can test for equality only.
                    return;  // Prevent decrement if min value is reached
                }
                int newValue = currentValue - 1;
                // The text is updated before the stock lookup, so a lookup failure still leaves
                // the decremented value on screen.
                activityProductDetailsBinding.txtQty.setText(String.valueOf(newValue));
                try {
                    String selectedVariantId = Utility.getStringValue(proObj, "product_variant_id");
                    if (selectedVariantId.isBlank()) {
                        selectedVariantId = "0";
                    }
                    if (selectedVariantId.equals("0")) { //simple product as it has 0 selected variant
                        isAvailable = Utility.getBooleanValue(proObj, "available");
                        productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                    } else {
                        JSONArray jsonViewOptionValArray = Utility.getJSONArray(proObj, "product_option_values");
                        if (jsonViewOptionValArray.length() == 0) {
                            isAvailable = Utility.getBooleanValue(proObj, "available");
                            productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                        } else {
                            try {
                                JSONObject selectedVariant = null;
                                for (int i = 0; i < jsonViewOptionValArray.length(); i++) {
                                    JSONObject variantObject = jsonViewOptionValArray.getJSONObject(i);
                                    String variantId = Utility.getStringValue(variantObject, "id");
                                    if (variantId.equals(selectedVariantId)) {
                                        selectedVariant = variantObject;
                                        break;
                                    }
                                } // traverse all values of selected variant till we get or miss the value

                                if (selectedVariant != null) {
                                    isAvailable = Utility.getBooleanValue(selectedVariant, "available");
                                    productQuantity = Long.valueOf(Utility.getIntValue(selectedVariant, "quantity"));
                                } else {
                                    isAvailable = Utility.getBooleanValue(proObj, "available");
                                    productQuantity = Long.valueOf(Utility.getIntValue(proObj, "quantity"));
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    // A value below stock was just produced, so adding is allowed again.
                    activityProductDetailsBinding.imgAdd.setActivated(true);
                    activityProductDetailsBinding.imgAdd.setEnabled(true);
                    activityProductDetailsBinding.imgAdd.setClickable(true);
                    if (newValue == minimumOrderQuantity) {
                        activityProductDetailsBinding.imgRemove.setActivated(false);
                        activityProductDetailsBinding.imgRemove.setEnabled(false);
                        activityProductDetailsBinding.imgRemove.setClickable(false);
                    } else {
                        activityProductDetailsBinding.imgRemove.setActivated(true);
                        activityProductDetailsBinding.imgRemove.setEnabled(true);
                        activityProductDetailsBinding.imgRemove.setClickable(true);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });

        activityProductDetailsBinding.txtQty.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The dialog starts from the trimmed current quantity.
                displayQuantityDialog(activityProductDetailsBinding.txtQty.getText().toString().trim());
            }
        });
        activityProductDetailsBinding.inputPincode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the Done action. Other actions return false so the
                // keyboard's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                    activityProductDetailsBinding.txtPincodeResult.setVisibility(View.GONE);
                    // Only an empty field is rejected here. Whitespace or a short value still
                    // reaches checkDeliveryPincode.
                    if (activityProductDetailsBinding.inputPincode.getText().toString().isEmpty()) {
                        AppController.toastManager.showInfoMessage("Please enter a valid pincode");
                    } else {
                        checkDeliveryPincode();
                    }
                    return true;
                }
                return false;
            }
        });
        activityProductDetailsBinding.btnCheckPinCode.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                hideKeyboard();
                // The old result is hidden before a new check, so a stale answer is never shown
                // next to the new pincode.
                activityProductDetailsBinding.txtPincodeResult.setVisibility(View.GONE);
                if (activityProductDetailsBinding.inputPincode.getText().toString().isEmpty()) {
                    AppController.toastManager.showInfoMessage("Please enter a valid pincode");
                } else {
                    checkDeliveryPincode();
                }
            }
        });

        activityProductDetailsBinding.btnShare.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (!productUrl.isBlank()) {
                    String ColoredText = "Copied Text";
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    // The clipboard gets the raw productUrl, while the shared text uses the
                    // cleaned URL.
                    ClipData clip = ClipData.newPlainText(ColoredText, productUrl);
                    clipboard.setPrimaryClip(clip);
                    String url = Utility.removeRfcParam(productUrl);
                    // "?product_id=" is appended as is. For example, url ".../item" with productId
                    // "42" becomes ".../item?product_id=42".
                    String cleanUrl = url + "?product_id=" + productId;
                    String shareText = "Check this out " + activityProductDetailsBinding.txtProductName.getText().toString() +
                            " " + cleanUrl + " on " + StoreConfig.getAppName();

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    sendIntent.setType("text/plain");

                    startActivity(sendIntent);
                }
            }
        });

        // Assembly charge always uses variant "0" and flag "1". On a non-blank response the button
        // turns green, is disabled and is relabelled. A blank response shows the error message and
        // leaves the button enabled.
        activityProductDetailsBinding.btnProductAssemblyServicesAddCart.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                try {
                    JSONObject productParams = AppConfig.getDefaultJSONObject(mContext);
                    productParams.put("product_id", productId);
                    productParams.put("product_variant_id", "0");
                    productParams.put("add_assembly_charge", "1");
                    NetworkClass.createRequestWithoutProgress(ProductDetailsActivityUpdated.this, AppConfig.ADD_ASSEMBLY_CHARGE, productParams, (response, responseMessage) -> {
                        try {
                            if (!response.isBlank()) {
                                AppController.toastManager.showSuccessMessage(responseMessage);
                                activityProductDetailsBinding.btnProductAssemblyServicesAddCart.setBackgroundColor(getColor(R.color.colorGreen));
                                activityProductDetailsBinding.btnProductAssemblyServicesAddCart.setEnabled(false);
                                activityProductDetailsBinding.btnProductAssemblyServicesAddCart.setText(getString(R.string.assembly_charges_added));
                            } else {
                                AppController.toastManager.showErrorMessage(responseMessage);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    });
                } catch (JSONException e) {
                    // Unlike the other handlers, a JSONException here is only printed, so the
                    // click silently does nothing.
                    e.printStackTrace();
                }
            }
        });
    }


}
