package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityProductDetailsBinding;
import com.almebex.shopaccinostorelib.databinding.LayoutSizeChartDialogBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.AddOnAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.almebex.shopaccinostorelib.updatedCodes.models.ProductUpsellElement;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailsActivityUpdated extends AppCompatActivity implements AdvancedWebView.Listener {

    private ActivityProductDetailsBinding activityProductDetailsBinding;

    private AddOnAdapter addOnAdapter;

    private String variantId = "0";
    private String variantOneId = "0";
    private String productId = "0";

    private ArrayList<String> addons = new ArrayList<>();


    private void getCartList() {
        JSONObject object = AppConfig.getDefaultJSONObject(AppController.applicationContext);
        // The anonymous callback can only capture effectively final locals, so the array sits in a
        // holder that the callback can replace.
        AtomicReference<JSONArray> cartItems = new AtomicReference<>(new JSONArray());

        try {
            NetworkClass.createRequestWithoutProgress(AppController.applicationContext, AppConfig.GET_CART_DETAILS, object, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String result, String status) {
                    try {
                        if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray orderProducts = jsonObject.getJSONArray("order_products");
                            if (orderProducts.length() > 0) {
                                cartItems.set(new JSONArray());
                                for (int i = 0; i < orderProducts.length(); i++) {
                                    JSONObject orderProduct = orderProducts.getJSONObject(i);
                                    JSONObject cartItem = new JSONObject();
                                    cartItem.put("store_adress_id", AppController.session.getStoreAddressId());
                                    cartItem.put("product_id", Utility.getIdStringValue(orderProduct, "product_id"));
                                    cartItem.put("product_variant_id", Utility.getIdStringValue(orderProduct, "product_variant_id"));
                                    cartItem.put("added_quantity", Utility.getStringValue(orderProduct, "quantity"));
                                    cartItems.get().put(cartItem);
                                }
                            } else {
                                cartItems.set(new JSONArray());
                            }

                            // The session cart is fully overwritten on each successful response,
                            // and an empty cart is stored as an empty string rather than "[]".
                            if (cartItems.get().length() > 0) {
                                AppController.session.setCartJsonArray(cartItems.get().toString());
                            } else {
                                AppController.session.setCartJsonArray("");
                            }
                        } else {
                            // A blank or "{}" response leaves the session cart unchanged.
                            cartItems.set(new JSONArray());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<Masters> updateOptionValuesOptimized(JSONArray allVariants, JSONArray filteredVariants) {
        ArrayList<Masters> updatedOptions = new ArrayList<>();
        try {
            // Map: option_value_id -> quantity
            Map<String, Integer> availableOptionsMap = new HashMap<>();
            for (int i = 0; i < filteredVariants.length(); i++) {
                JSONObject variant = filteredVariants.getJSONObject(i);
                // Each filtered variant is keyed by its first option value id, so for duplicate
                // ids the later variant's quantity wins. For example,
                // {"option_value_id_1":"7","quantity":0} makes option 7 unclickable even when it
                // is listed in allVariants.
                availableOptionsMap.put(variant.getString("option_value_id_" + 1), variant.getInt("quantity"));
            }

            for (int i = 0; i < allVariants.length(); i++) {
                // Create a new Masters object for each option value
                Masters option = new Masters();
                JSONObject item = allVariants.getJSONObject(i);
                String id = item.getString("id");
                option.setId(id);
                option.setName(Utility.updatedString(item.getString("option_value_name")));
                option.setCustom(false);
                // The name is compared after Utility.updatedString, and "custom" matches in any
                // letter case.
                if (option.getName().equalsIgnoreCase("custom")) {
                    option.setCustom(true);
                }

                // Determine if this option is clickable
                boolean clickable = availableOptionsMap.containsKey(id) && availableOptionsMap.get(id) > 0;
                // Clickable only when the id occurs among the filtered variants with a quantity
                // above zero; ids missing from the filtered set are disabled.
                option.setClickable(clickable);

                // Update JSON object for is_enabled
                item.put("is_enabled", clickable);

                // Determine if selected
                option.setSelected(variantOneId.equals(option.getId()));

                // Add the Masters object to the list
                updatedOptions.add(option);
            }
        } catch (Exception e) {
            // A malformed entry stops the loop, and the options built before it are still
            // returned.
            e.printStackTrace();
        }

        // Return the updated list of Masters
        return updatedOptions;
    }


    private void addAddonToProduct(Activity mContext, String sessionId) {
        HashMap<String, String> params = AppConfig.getDefaultMap();
        params.put("product_id", productId);
        // The addons field is replaced by the adapter's current selection on every call.
        addons = addOnAdapter.getSelectedAddOns();
        for (int i = 0; i < addons.size(); i++) {
            // Selected add-ons are sent as an indexed form array, e.g. product_addon_value_id[0],
            // product_addon_value_id[1]. With no selection, only the default params and product_id
            // go out.
            params.put("product_addon_value_id[" + i + "]", addons.get(i));
        }
        NetworkClass.createFormBodyRequest(new ProgressDialog(mContext), mContext, AppConfig.ADDONURL, params, new NetworkClass.VolleyCallback() {
            @Override
            public void onSuccess(String result, String status) {
                // A blank response skips the cart refresh, the confirmation dialog and the
                // add-to-cart event.
                if (!result.isBlank()) {
                    try {
                        getCartList(productId, variantId, activityProductDetailsBinding);
                        Utility.displayConfirmDialog(status, mContext, sessionId);
                        Utility.getCartWishlistCount(mContext);
                        logAddToCartEvent();
                    } catch (Exception e) {
                        // Any failure while refreshing after a successful add is rethrown
                        // unchecked rather than logged.
                        throw new RuntimeException(e);
                    }

                }
            }
        });
    }

    private void openSizeChartDialog(String title, String webLink) {
        LayoutSizeChartDialogBinding sizeChartDialogBinding = LayoutSizeChartDialogBinding.inflate(getLayoutInflater());
        Animation anim = AnimationUtils.loadAnimation(this, com.almebex.shopaccinostorelib.R.anim.fade_in);
        sizeChartDialogBinding.getRoot().startAnimation(anim);
        // The dialog is cancelable, so it can also close without going through the close button.
        final DialogPlus logoutDialog = DialogPlus.newDialog(this)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setContentHolder(new ViewHolder(sizeChartDialogBinding.getRoot()))
                .setExpanded(false)
                .setPadding(15, 15, 15, 15).create();

        sizeChartDialogBinding.sizeChartTitle.setText(Utility.updatedString(title));
        Utility.loadWebView(sizeChartDialogBinding.webView, webLink, "");

        sizeChartDialogBinding.ivClose.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Guarded so a close tap after the dialog has already been cancelled does not
                // dismiss it twice.
                if (logoutDialog.isShowing()) {
                    logoutDialog.dismiss();
                }
            }
        });

        logoutDialog.show();
    }

    private ArrayList<ProductUpsellElement> parseProductUpsells(JSONArray upsellArray) throws JSONException {
        ArrayList<ProductUpsellElement> upsellList = new ArrayList<>();

        // A non-object entry throws JSONException, and no partial list is returned.
        for (int i = 0; i < upsellArray.length(); i++) {
            JSONObject upsellObj = upsellArray.getJSONObject(i);

            ProductUpsellElement upsell = new ProductUpsellElement();
            upsell.setAttributeId(Utility.getIdStringValue(upsellObj, "attribute_id"));
            upsell.setAttributeName(Utility.getStringValue(upsellObj, "attribute_name"));
            upsell.setAttributeDescription(Utility.getStringValue(upsellObj, "attribute_description"));

            JSONArray attrValues = Utility.getJSONArray(upsellObj, "product_attribute_values");

            // With no attribute values, setUpsellProducts is never called and the element keeps
            // whatever list the model starts with.
            if (attrValues.length() > 0) {
                ArrayList<Masters> productList = Utility.updatedProductListWithCartsd(attrValues);
                upsell.setUpsellProducts(productList);
            }

            upsellList.add(upsell);
        }

        return upsellList;
    }

    private ArrayList<Masters> parseProductAttributes(JSONArray attrArray) throws JSONException {
        ArrayList<Masters> attributes = new ArrayList<>();

        for (int i = 0; i < attrArray.length(); i++) {
            JSONObject attrObj = attrArray.getJSONObject(i);

            Masters master = new Masters();
            // Only the key attribute's name and value name are kept; here the value name is stored
            // as the description.
            master.setName(Utility.getStringValue(attrObj, "key_attribute_name"));
            master.setDescription(Utility.getStringValue(attrObj, "key_attribute_value_name"));

            attributes.add(master);
        }

        return attributes;
    }

    /**
     * The web view listener callbacks are implemented with empty bodies, so page events are
     * received but not acted on.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }
}
