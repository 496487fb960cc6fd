package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityProductDetailsBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.SearchableListDialogHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.SingleVariantAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.bottomsheets.SearchableListBottomSheet;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail screen. It loads variant options, checks delivery to a pincode and toggles the
 * wishlist. Network callbacks write straight into the bound views.
 */
public class ProductDetailsActivityUpdated extends AppCompatActivity implements AdvancedWebView.Listener {


    private ActivityProductDetailsBinding activityProductDetailsBinding;
    private SingleVariantAdapterUpdated singleVariantAdapterUpdated;
    private ArrayList<Masters> optionValueList1 = new ArrayList<>();
    private final ArrayList<Masters> optionValueList2 = new ArrayList<>();
    private final ArrayList<Masters> optionValueList3 = new ArrayList<>();
    private Context mContext;
    /**
     * The variant and option value ids start at "0" and are sent as they are until the user picks
     * a value.
     */
    private String variantId = "0";
    private String variantOneId = "0";
    private String variantTwoId = "0";
    private String variantThreeId = "0";
    private boolean isWishList = false;
    private String productId = "0";
    private JSONArray productCustomizerJSONArray = new JSONArray();
    private int productCustomizerOptionValueId = 0;
    private JSONObject rootProObj = null;
    /**
     * When this is 1, a picked option refetches through getSingleProductVariant with rootProObj
     * instead of getProductVariants.
     */
    private int isSingleVariant = 0;
    private SearchableListDialogHandler searchableListDialogHandler;

    /**
     * While a flag is set, getProductVariants leaves that picker's text alone, so the user's
     * chosen value is not replaced by the option name.
     */
    private boolean spinnerVariantOneClicked = false, spinnerVariantTwoClicked = false, spinnerVariantThreeClicked = false;

    /**
     * Sends the product id with all three picked option value ids, then rebuilds the three option
     * lists and the variant layouts from the reply. No progress dialog is shown.
     */
    private void getProductVariants() {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject = AppConfig.getDefaultJSONObject(mContext);
            requestObject.put("product_id", productId);
            requestObject.put("option_value_id_1", variantOneId);
            requestObject.put("option_value_id_2", variantTwoId);
            requestObject.put("option_value_id_3", variantThreeId);
            NetworkClass.createRequestWithoutProgress(ProductDetailsActivityUpdated.this, AppConfig.GET_PRODUCT_OPTION_VALUES, requestObject, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String response, String errorMessage) {
                    try {
                        // A blank or "{}" reply changes nothing, so the lists and views keep their
                        // previous state.
                        if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                            JSONObject jsonObject10 = new JSONObject(response);
                            // Option value 1
                            optionValueList1.clear();
                            // Only list 1 records the custom flag and which entry matches the
                            // current variantOneId. Lists 2 and 3 carry just id and name.
                            JSONArray mastersJsonArray = Utility.getJSONArray(jsonObject10, "option_values_1");
                            if (mastersJsonArray.length() > 0) {
                                for (int i = 0; i < mastersJsonArray.length(); i++) {
                                    JSONObject jsonObject11 = mastersJsonArray.getJSONObject(i);
                                    Masters masters = new Masters();
                                    masters.setId(Utility.getIdStringValue(jsonObject11, "id"));
                                    masters.setName(Utility.updatedString(Utility.getStringValue(jsonObject11, "option_value_name")));
                                    masters.setCustom(false);
                                    // The custom match ignores case and is done on the name after
                                    // Utility.updatedString.
                                    if (masters.getName().equalsIgnoreCase("custom")) masters.setCustom(true);
                                    // Ids are compared as strings, so "12" and "012" do not match.
                                    masters.setSelected(variantOneId.equals(masters.getId()));
                                    optionValueList1.add(masters);
                                }
                                ArrayList<Masters> selectedOptionValueList1 = new ArrayList<>();
                                for (Masters genericKey : optionValueList1) {
                                    if (genericKey.isSelected()) selectedOptionValueList1.add(genericKey);
                                }
                                activityProductDetailsBinding.layoutVariantOne.setVisibility(View.VISIBLE);
                                // The customizer list is shown only when option 1 has a match,
                                // that match is the customizer option value, and there is at least
                                // one customizer entry. Every other path hides it.
                                if (!selectedOptionValueList1.isEmpty()) {
                                    if (selectedOptionValueList1.get(0).isSelected()) {
                                        if (variantOneId.equals(String.valueOf(productCustomizerOptionValueId)) && productCustomizerJSONArray.length() > 0) {
                                            activityProductDetailsBinding.rvProductCustomizer.setVisibility(View.VISIBLE);
                                        } else {
                                            activityProductDetailsBinding.rvProductCustomizer.setVisibility(View.GONE);
                                        }
                                    } else {
                                        activityProductDetailsBinding.rvProductCustomizer.setVisibility(View.GONE);
                                    }
                                } else {
                                    activityProductDetailsBinding.rvProductCustomizer.setVisibility(View.GONE);
                                }
                            } else {
                                // With no values for option 1, the customizer visibility is left
                                // as it was.
                                activityProductDetailsBinding.layoutVariantOne.setVisibility(View.GONE);
                            }
                            // Option value 2
                            optionValueList2.clear();
                            JSONArray mastersJsonArray1 = Utility.getJSONArray(jsonObject10, "option_values_2");
                            if (mastersJsonArray1.length() > 0) {
                                for (int i = 0; i < mastersJsonArray1.length(); i++) {
                                    JSONObject jsonObject11 = mastersJsonArray1.getJSONObject(i);
                                    Masters masters = new Masters();
                                    masters.setId(Utility.getIdStringValue(jsonObject11, "id"));
                                    masters.setName(Utility.updatedString(Utility.getStringValue(jsonObject11, "option_value_name")));
                                    optionValueList2.add(masters);
                                }
                                activityProductDetailsBinding.layoutVariantTwo.setVisibility(View.VISIBLE);
                            } else {
                                activityProductDetailsBinding.layoutVariantTwo.setVisibility(View.GONE);
                            }
                            // Option value 3
                            optionValueList3.clear();
                            JSONArray mastersJsonArray2 = Utility.getJSONArray(jsonObject10, "option_values_3");
                            if (mastersJsonArray2.length() > 0) {
                                for (int i = 0; i < mastersJsonArray2.length(); i++) {
                                    JSONObject jsonObject11 = mastersJsonArray2.getJSONObject(i);
                                    Masters masters = new Masters();
                                    masters.setId(Utility.getIdStringValue(jsonObject11, "id"));
                                    masters.setName(Utility.updatedString(Utility.getStringValue(jsonObject11, "option_value_name")));
                                    optionValueList3.add(masters);
                                }
                                activityProductDetailsBinding.layoutVariantThree.setVisibility(View.VISIBLE);
                            } else {
                                activityProductDetailsBinding.layoutVariantThree.setVisibility(View.GONE);
                            }
                            // With no option values at all, both variant layouts are hidden and
                            // product_info is not read, so variantId and pricing keep their old
                            // values.
                            if (optionValueList1.isEmpty() && optionValueList2.isEmpty() && optionValueList3.isEmpty()) {
                                activityProductDetailsBinding.multiVariantsLayout.setVisibility(View.GONE);
                                activityProductDetailsBinding.singleVariantLayout.setVisibility(View.GONE);
                            } else {
                                JSONObject jsonObject11 = Utility.getJSONObject(jsonObject10, "product_info");
                                if (jsonObject11 != null) {
                                    variantId = Utility.getIdStringValue(jsonObject11, "product_variant_id");
                                    activityProductDetailsBinding.txtVariantOneName.setText(Utility.getStringValue(jsonObject11, "option_name_1"));
                                    activityProductDetailsBinding.txtSingleVariantName.setText(Utility.getStringValue(jsonObject11, "option_name_1"));
                                    activityProductDetailsBinding.txtVariantTwoName.setText(Utility.getStringValue(jsonObject11, "option_name_2"));
                                    activityProductDetailsBinding.txtVariantThreeName.setText(Utility.getStringValue(jsonObject11, "option_name_3"));
                                    // Only option 1 has values, so the single-variant list is
                                    // shown and fed optionValueList1. Otherwise the three pickers
                                    // are shown.
                                    if (optionValueList2.isEmpty() && optionValueList3.isEmpty()) {
                                        activityProductDetailsBinding.multiVariantsLayout.setVisibility(View.GONE);
                                        activityProductDetailsBinding.singleVariantLayout.setVisibility(View.VISIBLE);
                                        singleVariantAdapterUpdated.setColorsList(optionValueList1);
                                        singleVariantAdapterUpdated.notifyDataSetChanged();
                                    } else {
                                        activityProductDetailsBinding.txtVariantOneName.setText(Utility.getStringValue(jsonObject11, "option_name_1"));
                                        if (!spinnerVariantOneClicked) {
                                            activityProductDetailsBinding.spinnerVariantOne.setText(Utility.getStringValue(jsonObject11, "option_name_1"));
                                        }
                                        if (!spinnerVariantTwoClicked) {
                                            activityProductDetailsBinding.spinnerVariantTwo.setText(Utility.getStringValue(jsonObject11, "option_name_2"));
                                        }
                                        if (!spinnerVariantThreeClicked) {
                                            activityProductDetailsBinding.spinnerVariantThree.setText(Utility.getStringValue(jsonObject11, "option_name_3"));
                                        }
                                        activityProductDetailsBinding.multiVariantsLayout.setVisibility(View.VISIBLE);
                                        activityProductDetailsBinding.singleVariantLayout.setVisibility(View.GONE);
                                    }
                                    updatePricing(jsonObject11, false);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or view error in the callback is rethrown unchecked out of the
                        // network callback.
                        throw new RuntimeException(e);
                    }
                }
            });
        } catch (JSONException e) {
            // Only building the request can fail here. In that case nothing is sent.
            e.printStackTrace();
        }
    }

    /**
     * Opens the searchable picker for one option list. type 1, 2 or 3 says which option id the
     * pick updates. Any other type updates no id but still refetches.
     */
    private void  showVariantSpinner(final ArrayList<Masters> arrayList, final EditText inputValue, final int type){
        searchableListDialogHandler.setList(arrayList);
        searchableListDialogHandler.showSearchableListDialog("Select Option Value", new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int i, String Id, SearchableListBottomSheet searchableListBottomSheet) {
                // The picked entry is read from arrayList at index i. The Id argument is not used.
                inputValue.setText(arrayList.get(i).getName());
                switch (type){
                    case 1:
                        variantOneId = arrayList.get(i).getId();
                        break;
                    case 2:
                        variantTwoId = arrayList.get(i).getId();
                        break;
                    case 3:
                        variantThreeId = arrayList.get(i).getId();
                        break;
                }
                // Every pick triggers a fresh variant request, so the other lists and the pricing
                // follow the new combination.
                if (isSingleVariant == 1){
                    getSingleProductVariant(rootProObj);
                }else {
                    getProductVariants();
                }
            }

            // This overload does the same as the one above. The itemList argument is ignored.
            @Override
            public void onItemSelected(int i, String Id, SearchableListBottomSheet searchableListBottomSheet, ArrayList<NewProduct> itemList) {
                inputValue.setText(arrayList.get(i).getName());
                switch (type){
                    case 1:
                        variantOneId = arrayList.get(i).getId();
                        break;
                    case 2:
                        variantTwoId = arrayList.get(i).getId();
                        break;
                    case 3:
                        variantThreeId = arrayList.get(i).getId();
                        break;
                }
                if (isSingleVariant == 1){
                    getSingleProductVariant(rootProObj);
                }else {
                    getProductVariants();
                }
            }
        });
    }

    /**
     * Sends the pincode exactly as typed. The reply is rendered into txtPincodeResult.
     */
    private void checkDeliveryPincode() {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject = AppConfig.getDefaultJSONObject(mContext);
            requestObject.put("shipping_pincode", activityProductDetailsBinding.inputPincode.getText().toString());
            NetworkClass.createRequest1(new ProgressDialog(ProductDetailsActivityUpdated.this), ProductDetailsActivityUpdated.this, AppConfig.CHECK_DELIVERY, requestObject, (response, errorMessage) -> {
                try {
                    // On a blank or "{}" reply, the result view keeps whatever it showed before.
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = new JSONObject(response);
                        int delivery_status = Utility.getIntValue(jsonObject, "delivery_status");
                        int cod_status = Utility.getIntValue(jsonObject, "cod_status");
                        // assembly_status is read but the value is discarded.
                        Utility.getIntValue(jsonObject, "assembly_status");
                        String delivery_message = Utility.getStringValue(jsonObject, "delivery_message");
                        String cod_message = Utility.getStringValue(jsonObject, "cod_message");
                        activityProductDetailsBinding.txtPincodeResult.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.txtPincodeResult.setText(setFormattedMessage(delivery_status, cod_status, delivery_message, cod_message));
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
     * Builds the two-section text "Delivery / message" and "COD / message". Highlighting depends
     * on the status codes and on keywords found in the server messages.
     */
    private SpannableStringBuilder setFormattedMessage(int delivery_status, int cod_status, String delivery_message, String cod_message) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // Define bold font
        Typeface sansExtraBold = ResourcesCompat.getFont(this, R.font.nunito_sans_extra_bold);

// === Delivery Section ===
        int start = spannableStringBuilder.length();
        // Span offsets count from here. "Delivery\n" is 9 chars, so the message starts at 9. For
        // "Can be delivered soon", "delivered" is at index 7, giving a span of 16 to 25.
        spannableStringBuilder.append("Delivery\n");
        // TypefaceSpan(Typeface) exists only from API 28. Below that, the headings use the default
        // font.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableStringBuilder.setSpan(new TypefaceSpan(sansExtraBold), start, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

// Append delivery message
        int messageStart = spannableStringBuilder.length();
        spannableStringBuilder.append(delivery_message).append("\n");

// Highlight "delivered" in green if delivery_status is 1
        if (delivery_status == 1) {
            String deliveryKeyword = "delivered";
            // The message is lowercased so the match ignores case. Only the first occurrence is
            // styled, and it also matches inside longer words.
            int index = delivery_message.toLowerCase().indexOf(deliveryKeyword);
            if (index != -1) {
                int spanStart = messageStart + index;
                int spanEnd = spanStart + deliveryKeyword.length();

                int green = ContextCompat.getColor(this, R.color.green);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(green), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(16, true), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 16sp
            }
        } else {
            // For any status other than 1, the whole delivery message is red, including its
            // trailing newline.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), messageStart, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

// === COD Section ===
        int codStart = spannableStringBuilder.length();
        // The leading newline puts a blank line between the sections. The heading span starts at
        // that newline.
        spannableStringBuilder.append("\nCOD\n");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableStringBuilder.setSpan(new TypefaceSpan(sansExtraBold), codStart, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

// Append COD message
        int codMessageStart = spannableStringBuilder.length();
        spannableStringBuilder.append(cod_message);

// Highlight based on COD status
        if (cod_status == 1) {
            String positiveWord = "available";
            // This is a substring match, so "available" is also found inside "unavailable" or "not
            // available".
            int indexPositive = cod_message.toLowerCase().indexOf(positiveWord);
            if (indexPositive != -1) {
                int spanStart = codMessageStart + indexPositive;
                int spanEnd = spanStart + positiveWord.length();

                int green = ContextCompat.getColor(this, R.color.green);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(green), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(16, true), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 16sp
            }
        } else {
            String negativeWord = "not available";
            // For any COD status other than 1, only the first "not available" phrase is styled. If
            // the phrase is absent, the message stays plain.
            int indexNegative = cod_message.toLowerCase().indexOf(negativeWord);
            if (indexNegative != -1) {
                int spanStart = codMessageStart + indexNegative;
                int spanEnd = spanStart + negativeWord.length();

                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(16, true), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 16sp
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Adds the product to the wishlist or removes it, depending on the current state. The local
     * state flips only after a non-empty reply.
     */
    private void addRemoveWishlist() {
        String requestURl;
        // The endpoint is chosen from the state before the toggle.
        if (isWishList) {
            requestURl = AppConfig.REMOVE_WISHLIST;
        } else {
            requestURl = AppConfig.ADD_WISHLIST;
            // The add event is logged before the request is sent, whatever the reply turns out to
            // be.
            logAddToWishlistEvent();
        }
        JSONObject requestObject = new JSONObject();
        try {
            requestObject = AppConfig.getDefaultJSONObject(mContext);
            requestObject.put("product_id", productId);
            NetworkClass.createRequestWithoutProgress(ProductDetailsActivityUpdated.this, requestURl, requestObject, (response, errorMessage) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = new JSONObject(response);
                        // Flipping here, not before the request, keeps isWishList in step with
                        // what the server accepted. Both heart icons are then redrawn to match.
                        isWishList = !isWishList;
                        if (isWishList) {
                            int colorID = ContextCompat.getColor(mContext, R.color.colorRed);
                            activityProductDetailsBinding.imgFav.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_black_24));
                            activityProductDetailsBinding.imgFav.setColorFilter(colorID, PorterDuff.Mode.SRC_ATOP);
                            activityProductDetailsBinding.imgFavBottom.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_black_24));
                            activityProductDetailsBinding.imgFavBottom.setColorFilter(colorID, PorterDuff.Mode.SRC_ATOP);
                        } else {
                            int colorID = ContextCompat.getColor(mContext, R.color.black);
                            activityProductDetailsBinding.imgFav.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_border_black_24));
                            activityProductDetailsBinding.imgFav.setColorFilter(colorID, PorterDuff.Mode.SRC_ATOP);
                            activityProductDetailsBinding.imgFavBottom.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_border_black_24));
                            activityProductDetailsBinding.imgFavBottom.setColorFilter(colorID, PorterDuff.Mode.SRC_ATOP);
                        }
                        // The stored count is taken from the reply. The options menu is then
                        // invalidated so it is rebuilt with the new count.
                        AppController.session.setWishlistCount(Utility.getStringValue(jsonObject, "total_wishlist_products"));
                        invalidateOptionsMenu();
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
