package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.adapter.MasterAdapter;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityProductDetailsBinding;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductDetailsUpsellAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.SingleVariantAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;
import com.almebex.shopaccinostorelib.updatedCodes.models.ProductUpsellElement;
import com.almebex.shopaccinostorelib.updatedCodes.models.SwatchesAttribute;
import com.almebex.shopaccinostorelib.updatedCodes.models.SwatchesUpsell;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail screen. It draws the summary, description, attribute and upsell sections from
 * element data, loads the first product option, and handles the toolbar actions. It listens to the
 * web views that render the HTML sections.
 */
public class ProductDetailsActivityUpdated extends AppCompatActivity implements AdvancedWebView.Listener {
    private ActivityProductDetailsBinding activityProductDetailsBinding;
    private Context mContext;
    private OnBackPressedHandler onBackPressedHandler;
    private String productUrl;
    private SingleVariantAdapterUpdated singleVariantAdapterUpdated;
    private ArrayList<Masters> optionValueList1 = new ArrayList<>();
    /**
     * Option ids are kept as strings and sent exactly as stored; they start at "0" until a
     * selection changes them.
     */
    private String variantId = "0";
    private String variantOneId = "0";
    private String variantTwoId = "0";
    private String variantThreeId = "0";
    private String productId = "0";
    private JSONArray productCustomizerJSONArray = new JSONArray();
    /**
     * Compared against variantOneId after conversion to a string. With the empty starting array
     * the customizer stays hidden even when both ids are 0.
     */
    private int productCustomizerOptionValueId = 0;
    private ArrayList<SwatchesUpsell> swatchesUpsellArrayList = new ArrayList<>();

    /**
     * Appends to swatchesUpsellArrayList without clearing it, so calling this again adds a second
     * copy of every entry. Any bad entry stops the loop and rethrows, and the entries added before
     * it stay in the list.
     */
    private void setValuesToList(JSONArray array) {
        int i = 0;
        try {
            for (; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                SwatchesUpsell upsell = new SwatchesUpsell();
                JSONObject itemConfig = Utility.getJSONObject(jsonObject, "item_config");
                upsell.setSwatchesUpsellHeading(Utility.getStringValue(itemConfig, "heading_text"));
                upsell.setSwatchesUpsellDescription(Utility.getStringValue(itemConfig, "heading_descripiom"));
                upsell.setSwatchesUpsellImage(Utility.getImageStringValue(itemConfig, "thumb_image_url"));
                JSONArray jsonArray = Utility.getJSONArray(jsonObject, "items");
                ArrayList<SwatchesAttribute> list = new ArrayList<>();
                if (jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject attributeObject = jsonArray.getJSONObject(j);
                        SwatchesAttribute attribute = new SwatchesAttribute();
                        attribute.setId(Utility.getIdStringValue(attributeObject, "attribute_id"));
                        attribute.setTitle(Utility.getStringValue(attributeObject, "attribute_name"));
                        attribute.setDescription(Utility.getStringValue(attributeObject, "attribute_description"));
                        JSONArray attributeValues = Utility.getJSONArray(attributeObject, "product_attribute_values");
                        // Each attribute gets its own ArrayList built from the returned values, so
                        // changes to it do not touch the list the helper returned.
                        attribute.setSwatchesList(new ArrayList<>(Utility.updatedProductListWithCart2(attributeValues)));
                        list.add(attribute);
                    }
                }
                upsell.setSwatchesAttributeArrayList(list);
                swatchesUpsellArrayList.add(upsell);
            }
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Shows or hides one section for each element by its name, using 0 for VISIBLE and 8 for GONE.
     * When two elements share a name, the later one overwrites the earlier. Any name that is not
     * listed falls through to the upsell section.
     */
    private void setProductElementsData(ArrayList<HomeElement> list) throws JSONException {
        // Writes the whole element list as JSON to the error log every time this method runs.
        Log.e("ProductElement", new Gson().toJson(list));
        for (int i = 0; i < list.size(); i++) {
            String elementName = list.get(i).getElementName();
            if (elementName.equalsIgnoreCase("product_summary")) {
                // The section is made visible first and then hidden again when content is blank. A
                // heading or description alone never keeps a section on screen.
                activityProductDetailsBinding.llProductSummary.setVisibility(0);
                HomeElement element = list.get(i);
                if (element.getContent().isBlank()) {
                    activityProductDetailsBinding.llProductSummary.setVisibility(8);
                } else {
                    activityProductDetailsBinding.llProductSummary.setVisibility(0);
                    String heading = element.getHeading();
                    String description = element.getDescription();
                    String content = element.getContent();
                    if (heading.isBlank()) {
                        activityProductDetailsBinding.tvProductSummaryHeading.setVisibility(8);
                    } else {
                        activityProductDetailsBinding.tvProductSummaryHeading.setVisibility(0);
                        activityProductDetailsBinding.tvProductSummaryHeading.setText(heading);
                    }
                    if (description.isBlank()) {
                        activityProductDetailsBinding.tvProductSummaryDescription.setVisibility(8);
                    } else {
                        activityProductDetailsBinding.tvProductSummaryDescription.setVisibility(0);
                        activityProductDetailsBinding.tvProductSummaryDescription.setText(description);
                    }
                    if (content.isBlank()) {
                        activityProductDetailsBinding.awvSummary.setVisibility(8);
                    } else {
                        // The fragment is wrapped in a minimal page with 14px black text and no
                        // body margin, so every summary web view renders the same way. The content
                        // is inserted as is, without escaping.
                        String html = "<html><head></head><body style='font-size:14px;color:black;margin:0;'>" + content
                                + "</body></html>";
                        activityProductDetailsBinding.awvSummary.setVisibility(0);
                        activityProductDetailsBinding.awvSummary.loadHtml(html);
                    }
                }
            } else if (elementName.equalsIgnoreCase("product_summary_append")) {
                activityProductDetailsBinding.llProductSummaryAppend.setVisibility(0);
                HomeElement element = list.get(i);
                if (element.getContent().isBlank()) {
                    activityProductDetailsBinding.llProductSummaryAppend.setVisibility(8);
                } else {
                    activityProductDetailsBinding.llProductSummaryAppend.setVisibility(0);
                    String heading = element.getHeading();
                    String description = element.getDescription();
                    String content = element.getContent();
                    if (heading.isBlank()) {
                        activityProductDetailsBinding.tvProductSummaryAppendHeading.setVisibility(8);
                    } else {
                        activityProductDetailsBinding.tvProductSummaryAppendHeading.setVisibility(0);
                        activityProductDetailsBinding.tvProductSummaryAppendHeading.setText(heading);
                    }
                    if (description.isBlank()) {
                        activityProductDetailsBinding.tvProductSummaryAppendDescription.setVisibility(8);
                    } else {
                        activityProductDetailsBinding.tvProductSummaryAppendDescription.setVisibility(0);
                        activityProductDetailsBinding.tvProductSummaryAppendDescription.setText(description);
                    }
                    if (content.isBlank()) {
                        activityProductDetailsBinding.awvSummaryAppend.setVisibility(8);
                    } else {
                        String html = "<html><head></head><body style='font-size:14px;color:black;margin:0;'>" + content
                                + "</body></html>";
                        activityProductDetailsBinding.awvSummaryAppend.setVisibility(0);
                        activityProductDetailsBinding.awvSummaryAppend.loadHtml(html);
                    }
                }
            } else if (elementName.equalsIgnoreCase("product_description")) {
                activityProductDetailsBinding.llProductDescription.setVisibility(0);
                HomeElement element = list.get(i);
                if (element.getContent().isBlank()) {
                    activityProductDetailsBinding.llProductDescription.setVisibility(8);
                } else {
                    activityProductDetailsBinding.llProductDescription.setVisibility(0);
                    String heading = element.getHeading();
                    String description = element.getDescription();
                    String content = element.getContent();
                    if (heading.isBlank()) {
                        activityProductDetailsBinding.tvProductDescriptionHeading.setVisibility(8);
                    } else {
                        activityProductDetailsBinding.tvProductDescriptionHeading.setVisibility(0);
                        activityProductDetailsBinding.tvProductDescriptionHeading.setText(heading);
                    }
                    if (description.isBlank()) {
                        activityProductDetailsBinding.tvProductDescriptionDescription.setVisibility(8);
                    } else {
                        activityProductDetailsBinding.tvProductDescriptionDescription.setVisibility(0);
                        activityProductDetailsBinding.tvProductDescriptionDescription.setText(description);
                    }
                    if (content.isBlank()) {
                        activityProductDetailsBinding.awvDescription.setVisibility(8);
                    } else {
                        String html = "<html><head></head><body style='font-size:14px;color:black;margin:0;'>" + content
                                + "</body></html>";
                        activityProductDetailsBinding.awvDescription.setVisibility(0);
                        activityProductDetailsBinding.awvDescription.loadHtml(html);
                    }
                }
            } else if (elementName.equalsIgnoreCase("product_description_append")) {
                activityProductDetailsBinding.llProductDescriptionAppend.setVisibility(0);
                HomeElement element = list.get(i);
                if (element.getContent().isBlank()) {
                    activityProductDetailsBinding.llProductDescriptionAppend.setVisibility(8);
                } else {
                    activityProductDetailsBinding.llProductDescriptionAppend.setVisibility(0);
                    String heading = element.getHeading();
                    String description = element.getDescription();
                    String content = element.getContent();
                    if (heading.isBlank()) {
                        activityProductDetailsBinding.tvProductDescriptionAppendHeading.setVisibility(8);
                    } else {
                        activityProductDetailsBinding.tvProductDescriptionAppendHeading.setVisibility(0);
                        activityProductDetailsBinding.tvProductDescriptionAppendHeading.setText(heading);
                    }
                    if (description.isBlank()) {
                        activityProductDetailsBinding.tvProductDescriptionAppendDescription.setVisibility(8);
                    } else {
                        activityProductDetailsBinding.tvProductDescriptionAppendDescription.setVisibility(0);
                        activityProductDetailsBinding.tvProductDescriptionAppendDescription.setText(description);
                    }
                    if (content.isBlank()) {
                        activityProductDetailsBinding.awvDescriptionAppend.setVisibility(8);
                    } else {
                        String html = "<html><head></head><body style='font-size:14px;color:black;margin:0;'>" + content
                                + "</body></html>";
                        Log.e("DescriptionAppend", html);
                        activityProductDetailsBinding.awvDescriptionAppend.setVisibility(0);
                        activityProductDetailsBinding.awvDescriptionAppend.loadHtml(html);
                    }
                }
            } else if (elementName.equalsIgnoreCase("product_manufacturer_packer")) {
                activityProductDetailsBinding.llProductManufacturer.setVisibility(0);
                HomeElement element = list.get(i);
                if (element.getContent().isBlank()) {
                    activityProductDetailsBinding.llProductManufacturer.setVisibility(8);
                } else {
                    activityProductDetailsBinding.llProductManufacturer.setVisibility(0);
                    String heading = element.getHeading();
                    String description = element.getDescription();
                    String content = element.getContent();
                    if (heading.isBlank()) {
                        activityProductDetailsBinding.tvProductManufacturerHeading.setVisibility(8);
                    } else {
                        activityProductDetailsBinding.tvProductManufacturerHeading.setVisibility(0);
                        activityProductDetailsBinding.tvProductManufacturerHeading.setText(heading);
                    }
                    if (description.isBlank()) {
                        activityProductDetailsBinding.tvProductManufacturerDescription.setVisibility(8);
                    } else {
                        activityProductDetailsBinding.tvProductManufacturerDescription.setVisibility(0);
                        activityProductDetailsBinding.tvProductManufacturerDescription.setText(description);
                    }
                    if (content.isBlank()) {
                        activityProductDetailsBinding.awvManufacturer.setVisibility(8);
                    } else {
                        String html = "<html><head></head><body style='font-size:14px;color:black;margin:0;'>" + content
                                + "</body></html>";
                        activityProductDetailsBinding.awvManufacturer.setVisibility(0);
                        activityProductDetailsBinding.awvManufacturer.loadHtml(html);
                    }
                }
            } else if (elementName.equalsIgnoreCase("product_key_attributes")) {
                // This section is gated on the testimonial list being non-empty rather than on
                // content, and it never loads a web view.
                activityProductDetailsBinding.llProductAttributes.setVisibility(0);
                HomeElement element = list.get(i);
                ArrayList<Masters> testimonialList = element.getTestimonialList();
                if (testimonialList.isEmpty()) {
                    activityProductDetailsBinding.llProductAttributes.setVisibility(8);
                } else {
                    activityProductDetailsBinding.llProductAttributes.setVisibility(0);
                    String heading = element.getHeading();
                    String description = element.getDescription();
                    if (heading.isBlank()) {
                        activityProductDetailsBinding.tvProductAttributesHeading.setVisibility(8);
                    } else {
                        activityProductDetailsBinding.tvProductAttributesHeading.setVisibility(0);
                        activityProductDetailsBinding.tvProductAttributesHeading.setText(heading);
                    }
                    if (description.isBlank()) {
                        activityProductDetailsBinding.tvProductAttributesDescription.setVisibility(8);
                    } else {
                        activityProductDetailsBinding.tvProductAttributesDescription.setVisibility(0);
                        activityProductDetailsBinding.tvProductAttributesDescription.setText(description);
                    }
                    if (testimonialList.isEmpty()) {
                        activityProductDetailsBinding.rvProductAttributes.setVisibility(8);
                    } else {
                        // Two columns. Nested scrolling is turned off so the grid scrolls with the
                        // page and not by itself.
                        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
                        activityProductDetailsBinding.rvProductAttributes.setLayoutManager(manager);
                        activityProductDetailsBinding.rvProductAttributes.setNestedScrollingEnabled(false);
                        activityProductDetailsBinding.rvProductAttributes.setItemAnimator(new DefaultItemAnimator());
                        activityProductDetailsBinding.rvProductAttributes.setAdapter(new MasterAdapter(mContext,
                                testimonialList));
                    }
                }
            } else {
                // Any other element is shown as the product upsell section
                HomeElement element = list.get(i);
                activityProductDetailsBinding.llProductUpsell.setVisibility(0);
                // Each element that lands here replaces the upsell adapter, so only the last such
                // element stays on screen. The adapter gets this activity as its context.
                ArrayList<ProductUpsellElement> productUpsellElementArrayList = element.getProductUpsellElementArrayList();
                if (productUpsellElementArrayList.isEmpty()) {
                    activityProductDetailsBinding.llProductUpsell.setVisibility(8);
                } else {
                    activityProductDetailsBinding.llProductUpsell.setVisibility(0);
                    if (productUpsellElementArrayList.isEmpty()) {
                        activityProductDetailsBinding.rvProductUpsell.setVisibility(8);
                    } else {
                        activityProductDetailsBinding.rvProductUpsell.setVisibility(0);
                        // Orientation 1 is vertical, not reversed.
                        LinearLayoutManager manager = new LinearLayoutManager(this, 1, false);
                        activityProductDetailsBinding.rvProductUpsell.setLayoutManager(manager);
                        activityProductDetailsBinding.rvProductUpsell.setItemAnimator(new DefaultItemAnimator());
                        ProductDetailsUpsellAdapter adapter = new ProductDetailsUpsellAdapter();
                        adapter.setData(productUpsellElementArrayList, this);
                        activityProductDetailsBinding.rvProductUpsell.setAdapter(adapter);
                    }
                }
            }
        }
    }

    /**
     * Sends the product id and the three option value ids, then rebuilds the first option list
     * from the response, merged with the product_option_values of the given object. A blank or
     * "{}" response changes nothing. Any failure inside the callback is rethrown and ends the app
     * rather than leaving a half-drawn screen.
     */
    private void getSingleProductVariant(JSONObject object) {
        new JSONObject();
        try {
            JSONObject defaultJSONObject = AppConfig.getDefaultJSONObject(mContext);
            defaultJSONObject.put("product_id", productId);
            defaultJSONObject.put("option_value_id_1", variantOneId);
            defaultJSONObject.put("option_value_id_2", variantTwoId);
            defaultJSONObject.put("option_value_id_3", variantThreeId);
            NetworkClass.createRequestWithoutProgress(this, AppConfig.GET_PRODUCT_OPTION_VALUES, defaultJSONObject,
                    (response, errorMessage) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject productOptionJson = new JSONObject(response);
                        // The list is cleared before it is rebuilt. When option_values_1 comes
                        // back empty it stays empty, and the check below then hides the
                        // single-variant layout.
                        optionValueList1.clear();
                        JSONArray jsonArray = Utility.getJSONArray(productOptionJson, "option_values_1");
                        if (jsonArray.length() > 0) {
                            optionValueList1 = updateOptionValuesOptimized(jsonArray,
                                    Utility.getJSONArray(object, "product_option_values"));
                            // Collects only the selected option values. The customizer list is
                            // shown only when at least one value is selected, variantOneId equals
                            // productCustomizerOptionValueId as a string, and the customizer array
                            // is not empty. For example, an option value id of 12 matches only
                            // when variantOneId is "12".
                            ArrayList list = new ArrayList<>();
                            for (Masters masters : optionValueList1) {
                                if (masters.isSelected()) {
                                    list.add(masters);
                                }
                            }
                            activityProductDetailsBinding.layoutVariantOne.setVisibility(0);
                            if (!list.isEmpty()) {
                                if (((Masters) list.get(0)).isSelected()) {
                                    if (variantOneId.equals(String.valueOf(productCustomizerOptionValueId))
                                            && productCustomizerJSONArray.length() > 0) {
                                        activityProductDetailsBinding.rvProductCustomizer.setVisibility(0);
                                    } else {
                                        activityProductDetailsBinding.rvProductCustomizer.setVisibility(8);
                                    }
                                } else {
                                    activityProductDetailsBinding.rvProductCustomizer.setVisibility(8);
                                }
                            } else {
                                activityProductDetailsBinding.rvProductCustomizer.setVisibility(8);
                            }
                        } else {
                            activityProductDetailsBinding.layoutVariantOne.setVisibility(8);
                        }
                        // Any usable response hides the multi-variant layout; this screen only
                        // ever shows the single-variant layout.
                        activityProductDetailsBinding.multiVariantsLayout.setVisibility(8);
                        if (optionValueList1.isEmpty()) {
                            activityProductDetailsBinding.singleVariantLayout.setVisibility(8);
                            return;
                        }
                        JSONObject jsonObject = Utility.getJSONObject(productOptionJson, "product_info");
                        // Without product_info, variantId, the option names and the pricing keep
                        // their previous values, even though the option list was rebuilt.
                        if (jsonObject != null) {
                            variantId = Utility.getIdStringValue(jsonObject, "product_variant_id");
                            activityProductDetailsBinding.txtVariantOneName.setText(Utility.getStringValue(jsonObject,
                                    "option_name_1"));
                            activityProductDetailsBinding.txtSingleVariantName.setText(Utility.getStringValue(jsonObject,
                                    "option_name_1"));
                            activityProductDetailsBinding.singleVariantLayout.setVisibility(0);
                            // optionValueList1 was replaced with a new list above, so the adapter
                            // must be handed the new reference here; otherwise it keeps drawing
                            // the old list, which was cleared.
                            singleVariantAdapterUpdated.setColorsList(optionValueList1);
                            singleVariantAdapterUpdated.notifyDataSetChanged();
                            updatePricing(jsonObject, false);
                        }
                    }
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            // If building the request body throws, the error is only printed and no request is
            // sent.
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The cast requires mContext to be an Activity.
            onBackPressedHandler.handleOnBackPressed((Activity) mContext);
            return true;
        }
        // Logged-in users go to the wishlist and everyone else goes to login. The login intent is
        // built either way but is only used when not logged in.
        if (itemId == com.almebex.shopaccinostorelib.R.id.action_wishlist) {
            Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
            startActivity(AppController.session.isLoggedIn() ? new Intent(mContext, WishlistActivityUpdated.class)
                    : intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (itemId == com.almebex.shopaccinostorelib.R.id.action_cart) {
            Intent intent = new Intent(mContext, CartActivityUpdated.class);
            // Opens the cart as a full screen rather than with its bottom sheet already open.
            intent.putExtra("isBottomSheetOpened", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (itemId == com.almebex.shopaccinostorelib.R.id.action_search) {
            startActivity(new Intent(this, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (itemId == com.almebex.shopaccinostorelib.R.id.action_scan_qr_code) {
            startActivity(new Intent(this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        // The clipboard gets productUrl after removeRfcParam with "?product_id=" and the id
        // appended, for example "?product_id=42". The share text uses productUrl unchanged. A
        // blank productUrl copies and shares nothing, but the tap still counts as handled.
        if (itemId == com.almebex.shopaccinostorelib.R.id.action_share) {
            if (!productUrl.isBlank()) {
                ((ClipboardManager) mContext.getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText("Copied Text",
                        Utility.removeRfcParam(productUrl) + "?product_id=" + productId));
                String shareText = "Check this out " + activityProductDetailsBinding.txtProductName.getText().toString() + " "
                        + productUrl + " on " + StoreConfig.getAppName();
                Intent intent = new Intent();
                // These strings are the values of Intent.ACTION_SEND and Intent.EXTRA_TEXT. No
                // chooser is wrapped around the intent.
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                intent.setType("text/plain");
                startActivity(intent);
            }
            return true;
        }
        // Anything not matched above goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
