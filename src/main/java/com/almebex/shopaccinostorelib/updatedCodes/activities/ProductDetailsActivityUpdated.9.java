package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityProductDetailsBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.FilesUploader;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductCustomizerAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product details screen, which also listens for AdvancedWebView events.
 */
public class ProductDetailsActivityUpdated extends AppCompatActivity implements AdvancedWebView.Listener {

    private ActivityProductDetailsBinding activityProductDetailsBinding;
    private Handler autoScrollHandler;
    private Runnable autoScrollRunnable;
    private Context mContext;
    private DialogPlus noNetworkDialog;
    private final ArrayList<Masters> imagesList = new ArrayList<>();
    private TemplateSettingInfo templateSettingInfo = null;
    private String productId = "0";
    private int minimumOrderQuantity = 1;
    private boolean isAvailable = false;
    private final Bundle item = new Bundle();
    private JSONArray productCustomizerJSONArray = new JSONArray();
    private JSONArray updatedProductCustomizerArray = new JSONArray();
    private LinkedList<FilesUploader> filesUploadersList = new LinkedList<>();
    private Long productQuantity = 0L;
    private JSONObject proObj = null;
    private ProductCustomizerAdapter productCustomizerAdapter;
    private String productName = "";
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private boolean isAutoScrolling = false;

    private void logAddToWishlistEvent() {
        Bundle parameters = new Bundle();
        parameters.putString(FirebaseAnalytics.Param.CURRENCY, AppController.session.getCurrencyCode());
        // VALUE keeps only digits and dots from the shown net price, e.g. "$1,299.00" becomes
        // 1299.00.
        parameters.putDouble(FirebaseAnalytics.Param.VALUE,
            Double.parseDouble(activityProductDetailsBinding.txtNetPrice.getText().toString().replaceAll("[^\\d.]", "")));
        parameters.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Parcelable[]{item});
        AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, parameters);
        // The second analytics logger is optional, so the event is sent to it only when it exists.
        if (AppController.appEventsLogger != null) {
            Bundle parameters1 = new Bundle();
            parameters1.putString("fb_content", productName);
            parameters1.putString("fb_content_id", productId);
            parameters1.putString("fb_currency", AppController.session.getCurrencyCode());
            // The subtotal is quantity times the price with the session currency symbol stripped,
            // e.g. 2 × "$150" gives 300.0.
            double subTotal = Double.parseDouble(activityProductDetailsBinding.txtQty.getText().toString()) * Double.parseDouble(activityProductDetailsBinding.txtNetPrice.getText().toString().replace(AppController.session.getCurrencySymbol(), ""));
            AppController.appEventsLogger.logEvent("fb_mobile_add_to_wishlist", subTotal, parameters1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_cart);
        MenuItem item2 = menu.findItem(R.id.action_wishlist);
        MenuItem item3 = menu.findItem(R.id.action_scan_qr_code);
        item3.setVisible(AppController.session.isQRCodeEnabled());
        MenuItem item4 = menu.findItem(R.id.action_search);
        item4.setVisible(true);
        // Both badge helpers need the cart and wishlist icons to be LayerDrawables, or the cast
        // fails.
        AppConfig.setBadgeCount(this, (LayerDrawable) menuItem.getIcon(), AppController.session.getCartCount());
        StoreInfo storeInfo = AppController.session.getObject("store_info", StoreInfo.class);
        // The cart action is shown only for stores whose is-ecommerce flag is "1".
        menuItem.setVisible(storeInfo.getIsEcommerce().equalsIgnoreCase("1"));
        AppConfig.setWishlistBadgeCount(this, (LayerDrawable) item2.getIcon(), AppController.session.getWishlistCount());
        return true;
    }

    private void callAPIForCustomizerForm(){

        try {

            // Every field is first flagged as attempted and the adapter is refreshed, so required
            // fields left empty can show their error state before validation runs.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < productCustomizerAdapter.getProductCustomizerJsonArray().length(); i++) {
                JSONObject jsonObject = productCustomizerAdapter.getProductCustomizerJsonArray().getJSONObject(i);
                jsonObject.put("is_attempted", true);
                jsonArray.put(jsonObject);
            }
            productCustomizerAdapter.setProductCustomizerJsonArray(jsonArray);
            productCustomizerAdapter.notifyDataSetChanged();
            // Any empty required field blocks the whole submit. If at least one field has a value,
            // the answers are posted first and the cart add follows from the response. If every
            // field is empty, the product goes straight to the cart.
            boolean isValid = true, hasData = false;

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String questionId = Utility.getIdStringValue(jsonObject, "id");
                String value = jsonObject.optString("form_field_" + questionId);
                if (Utility.getStringValue(jsonObject, "required").equals("1") && value.isEmpty()) {
                    isValid = false;
                }
                if (!value.isEmpty()) {
                    hasData = true;
                }
            }

            if (isValid) {

                if (hasData) {

                    var params = AppConfig.getDefaultMap();
                    // The form id is read from the first field only, so every field is taken to
                    // belong to one form. The array cannot be empty here, because hasData is only
                    // set inside the loop over it.
                    params.put("form_id", String.valueOf(jsonArray.getJSONObject(0).getInt("form_id")));
                    params.put("product_id", productId);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String fieldKey = "form_field_" + Utility.getIdStringValue(jsonObject, "id");
                        var fieldValue = jsonObject.optString(fieldKey);
                        // Upload answers are left out of the text params because the files travel
                        // separately in the multipart request, and blank answers are never sent. A
                        // value starting with '[' is a JSON array of choices and is re-sent as a
                        // Java list string, e.g. ["Red","Blue"] becomes "[Red, Blue]".
                        if (!Utility.getStringValue(jsonObject, "question_type").equals("upload") && !fieldValue.isBlank()) {
                            if (fieldValue.charAt(0) == '[') {
                                ArrayList<String> arrayList = new ArrayList<>();
                                JSONArray answerJsonArray = new JSONArray(fieldValue);
                                for (int x = 0; x < answerJsonArray.length(); x++) {
                                    arrayList.add(answerJsonArray.getString(x));
                                }
                                params.put(fieldKey, arrayList.toString());
                            } else {
                                params.put(fieldKey, fieldValue);
                            }
                        }
                    }
                    addProductCustomizer(params, filesUploadersList);

                } else {

                    // A blank variant id counts as "0", meaning the base product. In that case
                    // stock and availability come from the product itself.
                    String product_variant_id = Utility.getStringValue(proObj, "product_variant_id");
                    if (product_variant_id.isBlank()) {
                        product_variant_id = "0";
                    }
                    if (product_variant_id.equals("0")) {
                        isAvailable = proObj.getBoolean("available");
                        productQuantity = (long) proObj.getInt("quantity");
                    } else {
                        // For a variant, stock comes from the option value whose id matches. If
                        // there are no option values, or none matches, the product-level figures
                        // are used instead.
                        JSONArray jsonArray1 = Utility.getJSONArray(proObj, "product_option_values");
                        if (jsonArray1.length() == 0) {
                            isAvailable = Utility.getBooleanValue(proObj, "available");
                            productQuantity = (long) Utility.getIntValue(proObj, "quantity");
                        } else {
                            try {
                                JSONObject jsonObject = null;
                                for (int index = 0; index < jsonArray1.length(); index++) {
                                    JSONObject object = jsonArray1.getJSONObject(index);
                                    if (Utility.getStringValue(object, "id").equals(product_variant_id)) {
                                        jsonObject = object;
                                        break;
                                    }
                                }
                                if (jsonObject != null) {
                                    isAvailable = Utility.getBooleanValue(jsonObject, "available");
                                    productQuantity = (long) Utility.getIntValue(jsonObject, "quantity");
                                } else {
                                    isAvailable = Utility.getBooleanValue(proObj, "available");
                                    productQuantity = (long) Utility.getIntValue(proObj, "quantity");
                                }
                            } catch (Exception ex) {
                                throw new RuntimeException(ex);
                            }
                        }
                    }
                    // The typed quantity must be non-blank, no more than the stock found above and
                    // at least the minimum order quantity. For example, with 5 in stock and a
                    // minimum of 2, only 2 to 5 reaches addProductToCart.
                    String txtQty = activityProductDetailsBinding.txtQty.getText().toString().trim();
                    if (txtQty.isBlank()) {
                        AppController.toastManager.showErrorMessage("Please add atleast 1 product");
                    } else {
                        if (Long.parseLong(txtQty) > productQuantity) {
                            AppController.toastManager.showErrorMessage("Maximum limit reached");
                            return;
                        }
                        if (Long.parseLong(txtQty) < minimumOrderQuantity){
                            AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is " + minimumOrderQuantity);
                            return;
                        }
                        if (Integer.parseInt(txtQty) < minimumOrderQuantity) {
                            AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is" + minimumOrderQuantity);
                            return;
                        }
                        addProductToCart(txtQty, "");
                    }
                }

            } else {
                AppController.toastManager.showErrorMessage("Please fill all the details");
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Posts the form answers and files as one multipart request. On success the returned
     * form_answer_id links the cart line to those answers. An empty or "{}" response does nothing
     * at all.
     */
    private void addProductCustomizer(HashMap<String, String> params, LinkedList<FilesUploader> filesUploaders) {
        NetworkClass.createMultiPartFilesRequest(new ProgressDialog(mContext), mContext, AppConfig.ADD_FORM_ANSWERS, params, filesUploaders, new NetworkClass.VolleyCallback() {
            @Override
            public void onSuccess(String result, String responseMsg) {
                try {
                    if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = new JSONObject(result);
                        String formAnswerId = jsonObject.getString("form_answer_id");
                        // Stock is worked out again here because the quantity is checked against
                        // the latest stock before the cart add.
                        String product_variant_id = Utility.getStringValue(proObj, "product_variant_id");
                        if (product_variant_id.isBlank()) {
                            product_variant_id = "0";
                        }
                        if (product_variant_id.equals("0")) {
                            isAvailable = Utility.getBooleanValue(proObj, "available");
                            productQuantity = (long) Utility.getIntValue(proObj, "quantity");
                        } else {
                            JSONArray jsonArray = Utility.getJSONArray(proObj, "product_option_values");
                            if (jsonArray.length() == 0) {
                                isAvailable = Utility.getBooleanValue(proObj, "available");
                                productQuantity = (long) Utility.getIntValue(proObj, "quantity");
                            } else {
                                try {
                                    JSONObject jsonObject1 = null;
                                    for (int index = 0; index < jsonArray.length(); index++) {
                                        JSONObject object = jsonArray.getJSONObject(index);
                                        if (Utility.getStringValue(object, "id").equals(product_variant_id)) {
                                            jsonObject1 = object;
                                            break;
                                        }
                                    }
                                    if (jsonObject1 != null) {
                                        isAvailable = Utility.getBooleanValue(jsonObject1, "available");
                                        productQuantity = (long) Utility.getIntValue(jsonObject1, "quantity");
                                    } else {
                                        isAvailable = Utility.getBooleanValue(proObj, "available");
                                        productQuantity = (long) Utility.getIntValue(proObj, "quantity");
                                    }
                                } catch (Exception ex) {
                                    throw new RuntimeException(ex);
                                }
                            }
                        }
                        String txtQty = activityProductDetailsBinding.txtQty.getText().toString().trim();
                        if (txtQty.isBlank()) {
                            AppController.toastManager.showErrorMessage("Please add atleast 1 product");
                        } else {
                            if (Long.parseLong(txtQty) > productQuantity) {
                                AppController.toastManager.showErrorMessage("Maximum limit reached");
                                return;
                            }
                            // Reset the customizer form after a successful submission
                            productCustomizerJSONArray = proObj.getJSONArray("product_customizer");
                            if (productCustomizerJSONArray.length() > 0) {
                                updatedProductCustomizerArray = new JSONArray();
                                for (int i = 0; i < productCustomizerJSONArray.length(); i++) {
                                    JSONObject jsonObject1 = productCustomizerJSONArray.getJSONObject(i);
                                    // Each answer key is emptied and each checkbox choice is
                                    // deselected, so the next submit starts with no answers.
                                    jsonObject1.put("form_field_" + Utility.getIntValue(jsonObject1, "id"), "");
                                    jsonObject1.put("is_attempted", false);
                                    if (Utility.getStringValue(jsonObject1, "question_type").equals("checkbox")) {
                                        JSONArray jsonArray1 = new JSONArray();
                                        JSONArray answerValues = Utility.getJSONArray(jsonObject1, "answer_values");
                                        if (answerValues.length() > 0) {
                                            for (int x = 0; x < answerValues.length(); x++) {
                                                JSONObject jsonObject2 = answerValues.getJSONObject(x);
                                                jsonObject2.put("is_selected", false);
                                                jsonArray1.put(jsonObject2);
                                            }
                                            jsonObject1.put("answer_values", jsonArray1);
                                        }
                                    }
                                    updatedProductCustomizerArray.put(jsonObject1);
                                }
                                productCustomizerAdapter.setProductCustomizerJsonArray(updatedProductCustomizerArray);
                                productCustomizerAdapter.notifyDataSetChanged();
                            }
                            if (Integer.parseInt(txtQty) < minimumOrderQuantity) {
                                AppController.toastManager.showErrorMessage("Minimum quantity for adding to cart is" + minimumOrderQuantity);
                            } else {
                                addProductToCart(txtQty, formAnswerId);
                            }
                        }
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * The bottom price bar is hidden while the variant price layout is visible, so the price
     * appears in only one place.
     */
    private void checkBottomLayoutVisibility() {

        if (isViewVisible(activityProductDetailsBinding.priceLayoutVariant)) {
            activityProductDetailsBinding.priceLayoutBottom.setVisibility(View.GONE);
        } else {
            activityProductDetailsBinding.priceLayoutBottom.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rebuilds the cart from the server into a flat list of product, variant and quantity entries.
     * The first entry matching this product and variant is then removed before the list is saved
     * to the session.
     */
    private void getCartList(String pro_Id, String pro_variant_Id, ActivityProductDetailsBinding productDetailsBinding) {

        JSONObject requestBody = AppConfig.getDefaultJSONObject(mContext);
        try {
            NetworkClass.createRequestWithoutProgress(mContext, AppConfig.GET_CART_DETAILS, requestBody, (response, message) -> {

                try {
                    JSONArray jsonArray = new JSONArray();
                    // An empty or "{}" response stores an empty cart array.
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject successObject = new JSONObject(response);
                        JSONArray orderedProductsArray = successObject.getJSONArray("order_products");
                        if (orderedProductsArray.length() > 0) {
                            JSONArray updatedJsonArray = new JSONArray();
                            for (int i = 0; i < orderedProductsArray.length(); i++) {
                                JSONObject orderedProductObject = orderedProductsArray.getJSONObject(i);
                                JSONObject newProductObject = new JSONObject();
                                newProductObject.put("store_adress_id", AppController.session.getStoreAddressId());
                                newProductObject.put("product_id", Utility.getIdStringValue(orderedProductObject, "product_id"));
                                newProductObject.put("product_variant_id", Utility.getIdStringValue(orderedProductObject, "product_variant_id"));
                                newProductObject.put("added_quantity", Utility.getStringValue(orderedProductObject, "quantity"));
                                updatedJsonArray.put(newProductObject);
                            }
                            jsonArray = updatedJsonArray;
                        }
                    }
                    JSONObject obj = new JSONObject();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        if (jsonArray.getJSONObject(i).getString("product_id").equals(pro_Id) &&
                                jsonArray.getJSONObject(i).getString("product_variant_id").equals(pro_variant_Id)) {

                            obj = jsonArray.getJSONObject(i);
                            jsonArray.remove(i);

                            break;
                        }
                    }

                    if (obj.has("added_quantity")) {
                        Integer.parseInt(obj.getString("added_quantity"));
                    }
                    AppController.session.setCartJsonArray(jsonArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The receiver from onResume is released here, and the summary and description views are told
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);

        activityProductDetailsBinding.txtSummery.onDestroy();
        activityProductDetailsBinding.txtDescription.onDestroy();
    }

    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    /**
     * A new receiver is registered on every resume and unregistered in onDestroy. The change
     * listener is set through a static setter, so the most recently set listener receives the
     * callbacks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            // On reconnect the template settings are reloaded, the product id is deleted and added
            // again in the local database, and the details and badge counts are fetched again.
            if (isConnected) {
                templateSettingInfo = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(this);
                AppController.db.deleteProduct(productId);
                AppController.db.addProduct(productId);
                getProductDetailsById();
                Utility.getCartWishlistCount(this);
            } else {
                // The offline dialog is shown only if it has already been created.
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    /**
     * The flag makes repeated calls harmless: callbacks are removed only while scrolling is
     * active.
     */
    private void stopAutoScroll() {
        if (!isAutoScrolling) return;
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        isAutoScrolling = false;
    }

    /**
     * count must not be more than imagesList.size(). Old dots are cleared first so the indicator
     * never holds dots from an earlier image set.
     */
    private void createDots(int count, ArrayList<Masters> bannersList) {
        if (activityProductDetailsBinding.dotsIndicator.getChildCount() > 0) {
            activityProductDetailsBinding.dotsIndicator.removeAllViews();
        }
        for (int i = 0; i < count; i++) {
            // Video entries get their own dot drawable so they look different from still images.
            boolean isVideoBlank = imagesList.get(i).getVideoCode().isBlank();
            ImageView dot = new ImageView(mContext);
            if (!isVideoBlank) {
                dot.setImageResource(R.drawable.dot_inactive_video);
            } else {
                dot.setImageResource(R.drawable.dot_inactive);
            }
            // These sizes are raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(28, 28);
            params.setMargins(2, 5, 2, 5);
            dot.setLayoutParams(params);
            activityProductDetailsBinding.dotsIndicator.addView(dot);
        }
    }

    /**
     * Marks only the dot at index as active and resets all the others. bannersList must have at
     * least as many entries as there are dots.
     */
    private void updateDots(int index, ArrayList<Masters> bannersList) {
        for (int i = 0; i < activityProductDetailsBinding.dotsIndicator.getChildCount(); i++) {
            ImageView dot = (ImageView) activityProductDetailsBinding.dotsIndicator.getChildAt(i);
            if (i == index) {
                boolean isVideoBlank = bannersList.get(i).getVideoCode().isBlank();
                if (!isVideoBlank) {
                    dot.setImageResource(R.drawable.dot_active_video);
                } else {
                    dot.setImageResource(R.drawable.dot_active);
                }
            } else {
                boolean isVideoBlank = bannersList.get(i).getVideoCode().isBlank();
                if (!isVideoBlank) {
                    dot.setImageResource(R.drawable.dot_inactive_video);
                } else {
                    dot.setImageResource(R.drawable.dot_inactive);
                }
            }
        }
    }
}
