package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityProductDetailsBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.AddOn;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.AddOnAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ColorsAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductCustomizerAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.SlideShowAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.UpsellSwatchesAttributeAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.helper.TimerUtil;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;
import com.almebex.shopaccinostorelib.updatedCodes.models.SwatchesAttribute;
import com.almebex.shopaccinostorelib.updatedCodes.models.SwatchesUpsell;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product details screen. Loads a product by id and fills the images, colours,
 * options, add-ons, assembly services and price sections.
 */
public class ProductDetailsActivityUpdated extends AppCompatActivity implements AdvancedWebView.Listener {

    private Context mContext;
    private ActivityProductDetailsBinding activityProductDetailsBinding;
    private AddOnAdapter addOnAdapter;
    private SlideShowAdapter slideShowAdapter;
    private ColorsAdapterUpdated colorsAdapterUpdated;
    private ProductCustomizerAdapter productCustomizerAdapter;
    private UpsellSwatchesAttributeAdapter upsellSwatchesAttributeAdapter;
    private boolean isBtnAddCartDisplay;
    private boolean isHidePrice;
    private String productUrl;
    private String sizeContent;
    private String sizeTitle;
    /**
     * These lists are final and refilled on each load rather than replaced, so adapters holding
     * them keep the same instances.
     */
    private final ArrayList<Masters> colorsList = new ArrayList<>();
    private final ArrayList<Masters> imagesList = new ArrayList<>();
    private final ArrayList<String> galleryList = new ArrayList<>();
    private TemplateSettingInfo templateSettingInfo = null;
    /**
     * "0" means no variant or option value is chosen. These ids are overwritten on every load from
     * the response.
     */
    private String variantId = "0";
    private String variantOneId = "0";
    private String variantTwoId = "0";
    private String variantThreeId = "0";
    private String categoryId = "";
    private boolean isWishList = false;
    private String productId = "0";
    private final ArrayList<HomeElement> productElementList = new ArrayList<>();
    private JSONArray productCustomizerJSONArray = new JSONArray();
    private JSONArray updatedProductCustomizerArray = new JSONArray();
    private int productCustomizerOptionValueId = 0;
    /**
     * This is a boxed Long compared with 0, so it must never be set to null or the comparison
     * throws.
     */
    private Long productQuantity = 0L;
    private JSONObject proObj = null;
    private JSONObject rootProObj = null;
    private String productThumbImageURL = "";
    private String productName = "";
    private int isSingleVariant = 0;
    public ArrayList<AddOn> addOnList = new ArrayList<>();
    private boolean hideNotifyWhenAvailable = false;
    private String fullName="";
    private String email="";
    private String mobileNo="";
    private final ArrayList<SwatchesAttribute> swatchesAttributeList = new ArrayList<>();
    private ArrayList<SwatchesUpsell> swatchesUpsellArrayList = new ArrayList<>();

    /**
     * Fetches the product for productId and fills every section of the screen from one response.
     * The product is also fetched again when a deal countdown finishes.
     */
    private void getProductDetailsById() {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject = AppConfig.getDefaultJSONObject(mContext);
            requestObject.put("product_id", productId);
            // The callback is the only place the screen is filled. Every exception raised inside
            // it, including parse errors, is caught below, the add-to-cart buttons are set, and
            // the exception is rethrown unchecked. The outer catch of this method never sees it.
            NetworkClass.createRequest1(new ProgressDialog(this), this, AppConfig.GET_PRODUCT_BY_ID, requestObject, (result, status) -> {
                try {
                // A blank body or a literal "{}" skips everything. The lists and views then keep
                // whatever the previous load put there.
                if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                        // These lists are emptied before parsing because this method runs again
                        // from the deal timer's onFinish. Without the clear, a reload would append
                        // duplicate slides, colours, add-ons, swatches and sections.
                        imagesList.clear();
                        galleryList.clear();
                        colorsList.clear();
                        addOnList.clear();
                        swatchesAttributeList.clear();
                        productElementList.clear();
                        swatchesUpsellArrayList.clear();

                        JSONObject jsonObject = new JSONObject(result);
                        // getJSONObject throws when "product_info" is missing. That sends the
                        // response straight to the catch below, and no section of the screen is
                        // filled.
                        proObj = jsonObject.getJSONObject("product_info");
                        JSONArray product_attributes = Utility.getJSONArray(proObj,"product_attributes");
                        JSONArray couponArray = Utility.getJSONArray(jsonObject,"store_coupons");

                        // Swatches show when there are two or more attributes, or exactly one
                        // whose "items" array is not empty. Otherwise the section is hidden and
                        // swatchesUpsellArrayList stays empty.
                        if(product_attributes.length()>0){
                            if(product_attributes.length()==1){
                                if(Utility.getJSONArray(product_attributes.getJSONObject(0),"items").length() == 0){
                                    activityProductDetailsBinding.llSwatches.setVisibility(View.GONE);
                                }else {
                                    activityProductDetailsBinding.llSwatches.setVisibility(View.VISIBLE);
                                    setValuesToList(product_attributes);
                                    upsellSwatchesAttributeAdapter.setData(swatchesUpsellArrayList);
                                }
                            }else {
                                activityProductDetailsBinding.llSwatches.setVisibility(View.VISIBLE);
                                setValuesToList(product_attributes);
                                upsellSwatchesAttributeAdapter.setData(swatchesUpsellArrayList);
                            }
                        }else {
                            activityProductDetailsBinding.llSwatches.setVisibility(View.GONE);

                        }

                        JSONObject jsonObjectCustomerInfo = Utility.getJSONObject(jsonObject,"customer_info");
                        if(jsonObjectCustomerInfo != null){
                            // The two names are joined with one space, so "Ann" and "Lee" give
                            // "Ann Lee". If both are empty the result is a single space, not an
                            // empty string.
                            fullName = Utility.getStringValue(jsonObjectCustomerInfo,"first_name")+" "+Utility.getStringValue(jsonObjectCustomerInfo,"last_name");
                            email = Utility.getStringValue(jsonObjectCustomerInfo,"email");
                            mobileNo = Utility.getStringValue(jsonObjectCustomerInfo,"phone");
                        }
                        rootProObj = Utility.getJSONObject(jsonObject,"product_info");
                        boolean isNotifyWhenAvailable = Utility.getBooleanValue(rootProObj,"hide_notify_when_available");
                        this.hideNotifyWhenAvailable = isNotifyWhenAvailable;
                        // Titles longer than 20 characters are cut to the first 20 plus "...". For
                        // example, a 25-character name shows as 23 characters.
                        getSupportActionBar().setTitle(Utility.getStringValue(rootProObj, "product_name").length() > 20 ? Utility.getStringValue(rootProObj, "product_name").substring(0, 20) + "..." : Utility.getStringValue(rootProObj, "product_name"));
                        JSONArray imgArr = Utility.getJSONArray(proObj, "product_images");
                        if (imgArr.length() > 0) {
                            for (int i = 0; i < imgArr.length(); i++) {
                                JSONObject model = imgArr.getJSONObject(i);
                                Masters masters = new Masters();

                                // Only entries whose object_type is 1 add their big image to
                                // galleryList, so galleryList can be shorter than imagesList and
                                // its indexes need not line up with it.
                                if (Utility.getIntValue(model, "object_type") == 1) {
                                    masters.setType("1");
                                    galleryList.add(Utility.getImageStringValue(model, "big_image_url"));
                                } else if (Utility.getIntValue(model, "video_type") == 1) {
                                    masters.setType("3");
                                } else {
                                    masters.setType("2");
                                }

                                // The type set here replaces the one chosen above. It is
                                // video_type when that is non-blank, otherwise "0".
                                if (Utility.getStringValue(model, "video_type").isBlank())
                                    masters.setType("0");
                                else
                                    masters.setType(Utility.getStringValue(model, "video_type"));


                                masters.setImgUrl(Utility.getImageStringValue(model, "big_image_url"));
                                if (Utility.getStringValue(model, "video_code").isBlank())
                                    masters.setVideoCode("");
                                else
                                    masters.setVideoCode(Utility.getStringValue(model, "video_code"));

                                if (Utility.getStringValue(model, "category_id").isBlank())
                                    masters.setCategoryId("0");
                                else
                                    masters.setCategoryId(Utility.getStringValue(model, "category_id"));

                                if (Utility.getStringValue(model, "product_id").isBlank())
                                    masters.setProductId("0");
                                else
                                    masters.setProductId(Utility.getStringValue(model, "product_id"));

                                if (Utility.getStringValue(model, "page_slug").isBlank())
                                    masters.setPageSlug("");
                                else
                                    masters.setPageSlug(Utility.getStringValue(model, "page_slug"));

                                masters.setAutoplay(Utility.getBooleanValue(model,"is_autoplay_video"));

                                if (masters.getVideoCode().isBlank()) {
                                    masters.setFileName("image");
                                } else {
                                    // Type "0" is set only when video_type is blank. So a video
                                    // code with a blank video_type is named "youtube", and any
                                    // other video_type value is named "vimeo".
                                    if (masters.getType().equals("0"))
                                        masters.setFileName("youtube");
                                    else
                                        masters.setFileName("vimeo");
                                }
                                masters.setItemHeight(Utility.getIntValue(model,"image_height"));
                                masters.setItemWidth(Utility.getIntValue(model, "image_width"));
                                masters.setItemRatio(Utility.getFloatValue(model, "image_ratio"));
                                imagesList.add(masters);
                            }
                        }

                        // Position dots are built only when there are at least two slides.
                        if (imagesList.size() > 1) {
                            createDots(imagesList.size(), imagesList);
                        }
                        productThumbImageURL = Utility.getImageStringValue(proObj, "thumb_image_url");
                        productName = Utility.getStringValue(proObj, "product_name");

                        for (int i = 0; i < imagesList.size() && imagesList.get(i).getVideoCode().isBlank(); i++) {
                        }

                        if (imagesList.size() > 0) {
                            boolean isFirstVideo = Utility.isMyFirstContentVideo(imagesList);
                            // The first slide's ratio sizes the whole slideshow. The size check
                            // above is required because get(0) throws on an empty list.
                            slideShowAdapter.setSlideshowListForProductDetails(imagesList, imagesList.get(0).getItemRatio(), galleryList, "product_details", isFirstVideo);
                        }

                        productCustomizerOptionValueId = Utility.getIntValue(proObj,"product_customizer_option_value_id_1");

                        // The field is reassigned only when the key exists. When
                        // "product_customizer" is present but empty, the field becomes the empty
                        // array, yet the adapter is not given new data and keeps its previous
                        // rows.
                        if(proObj.has("product_customizer") && (productCustomizerJSONArray = Utility.getJSONArray(proObj,"product_customizer")).length()>0 ){
                            updatedProductCustomizerArray = new JSONArray();
                            for(int i=0;i<productCustomizerJSONArray.length();i++) {

                                JSONObject productObject = productCustomizerJSONArray.getJSONObject(i);
                                // Each question object from the response is changed in place to
                                // start unanswered. It gets an empty "form_field_<id>" entry, for
                                // example id 12 gives "form_field_12": "", and is_attempted is set
                                // to false.
                                productObject.put("form_field_"+Utility.getIntValue(productObject,"id"),"");
                                productObject.put("is_attempted",false);

                                if(Utility.getStringValue(productObject,"question_type").equals("checkbox")){
                                    JSONArray updatedAnsValuesArray = new JSONArray();
                                    JSONArray ansValuesArray = Utility.getJSONArray(productObject,"answer_values");
                                    for(int j=0;j<ansValuesArray.length();j++) {
                                        JSONObject ansValueObj = ansValuesArray.getJSONObject(j);
                                        // Every checkbox answer starts unselected, whatever the
                                        // response said.
                                        ansValueObj.put("is_selected",false);
                                        updatedAnsValuesArray.put(ansValueObj);
                                    }
                                    productObject.put("answer_values",updatedAnsValuesArray);
                                }
                                updatedProductCustomizerArray.put(productObject);
                            }
                            productCustomizerAdapter.setProductCustomizerJsonArray(updatedProductCustomizerArray);
                            productCustomizerAdapter.notifyDataSetChanged();
                        }

                        activityProductDetailsBinding.txtCategoryName.setText(Utility.getStringValue(proObj, "category_name"));
                        categoryId = Utility.getIdStringValue(proObj, "category_id");
                        activityProductDetailsBinding.txtProductName.setText(productName);
                        activityProductDetailsBinding.txtBrandName.setText(Utility.updatedString(Utility.getStringValue(proObj, "variant_count_text")));
                        if (Utility.getStringValue(proObj, "average_rating").isBlank()) {
                            activityProductDetailsBinding.productRating.setRating(0f);
                            activityProductDetailsBinding.averageRating.setRating(0f);
                            activityProductDetailsBinding.txtAverageRating.setText("");
                            activityProductDetailsBinding.ratingLayout.setVisibility(View.GONE);
                            activityProductDetailsBinding.averageRatingLayout.setVisibility(View.GONE);
                        }
                        else {
                            // A non-blank average_rating that is not a number makes parseFloat
                            // throw NumberFormatException, which goes to the catch below. A value
                            // such as "0" or "0.0" parses, but the rating rows stay hidden because
                            // only a value above 0 shows them.
                            activityProductDetailsBinding.productRating.setRating(Float.parseFloat(Utility.getStringValue(proObj, "average_rating")));
                            activityProductDetailsBinding.averageRating.setRating(Float.parseFloat(Utility.getStringValue(proObj, "average_rating")));
                            activityProductDetailsBinding.txtAverageRating.setText(Utility.getStringValue(proObj, "average_rating"));
                            if (Float.parseFloat(Utility.getStringValue(proObj, "average_rating")) > 0f) {
                                activityProductDetailsBinding.ratingLayout.setVisibility(View.VISIBLE);
                                activityProductDetailsBinding.averageRatingLayout.setVisibility(View.VISIBLE);
                            } else  {
                                activityProductDetailsBinding.ratingLayout.setVisibility(View.GONE);
                                activityProductDetailsBinding.averageRatingLayout.setVisibility(View.GONE);
                            }
                        }

                        activityProductDetailsBinding.txtReviewCount.setText("("+Utility.getStringValue(proObj, "total_reviews") + ")");
                        activityProductDetailsBinding.txtTotalReviews.setText(Utility.getStringValue(proObj, "total_reviews") + " reviews");

                        // The brand line shows variant_count_text after updatedString. It is
                        // hidden when that result is empty.
                        if(activityProductDetailsBinding.txtBrandName.getText().toString().isEmpty()) {
                            activityProductDetailsBinding.txtBrandName.setVisibility(View.GONE);
                        }
                        else {
                            activityProductDetailsBinding.txtBrandName.setVisibility(View.VISIBLE);
                        }
                        activityProductDetailsBinding.txtShipLabel.setText(Utility.updatedString(Utility.getStringValue(proObj, "estimated_shipping_days")));
                        activityProductDetailsBinding.txtReturnLabel.setText(Utility.updatedString(Utility.getStringValue(proObj, "days_allowed_to_return")));

                        // The shipping and returns row is hidden only when both texts are empty.
                        // One non-empty text is enough to show it.
                        if(activityProductDetailsBinding.txtShipLabel.getText().toString().isEmpty()
                                && activityProductDetailsBinding.txtReturnLabel.getText().toString().isEmpty()){
                            activityProductDetailsBinding.shipReturnLayout.setVisibility(View.GONE);
                        }
                        else {
                            activityProductDetailsBinding.shipReturnLayout.setVisibility(View.VISIBLE);
                        }

                        // The countdown shows only when is_on_deal is 1 and both start_date and
                        // expiry_date are non-blank. Otherwise the timer row is hidden.
                        if (Utility.getIntValue(proObj, "is_on_deal") == 1) {
                            String dealStartDate = Utility.getStringValue(proObj, "start_date");
                            String dealEndDate = Utility.getStringValue(proObj, "expiry_date");

                            TimerUtil timerUtil = new TimerUtil();

                            if (!dealStartDate.isBlank() && !dealEndDate.isBlank()){
                                activityProductDetailsBinding.timerLayout.setVisibility(View.VISIBLE);
                                timerUtil.startCountdownTimer(dealStartDate, dealEndDate, new TimerUtil.TimerCallback() {
                                    @Override
                                    public void onTick(long days, long hours, long minutes, long seconds) {

                                        String dayText = String.valueOf(days);
                                        String hourText = String.valueOf(hours);
                                        String minuteText = String.valueOf(minutes);
                                        String secondText = String.valueOf(seconds);

                                        activityProductDetailsBinding.tvDays.setText(dayText);
                                        activityProductDetailsBinding.tvHours.setText(hourText);
                                        activityProductDetailsBinding.tvMins.setText(minuteText);
                                        activityProductDetailsBinding.tvSecs.setText(secondText);

                                    }

                                    @Override
                                    public void onFinish() {
                                        activityProductDetailsBinding.tvDays.setText("0");
                                        activityProductDetailsBinding.tvHours.setText("0");
                                        activityProductDetailsBinding.tvMins.setText("0");
                                        activityProductDetailsBinding.tvSecs.setText("0");
                                        AppController.db.deleteProduct(productId);
                                        AppController.db.addProduct(productId);
                                        getProductDetailsById();
                                        Utility.getCartWishlistCount(mContext);
                                    }
                                });
                            }else {
                                activityProductDetailsBinding.timerLayout.setVisibility(View.GONE);
                            }
                        }else {
                            activityProductDetailsBinding.timerLayout.setVisibility(View.GONE);
                        }

                        JSONArray colorArray = Utility.getJSONArray(proObj, "product_color_variants");
                        Log.e("colorArray",""+colorArray.length());
                        if (colorArray.length() > 0) {
                            activityProductDetailsBinding.colorsLayout.setVisibility(View.VISIBLE);

                            for (int i = 0; i < colorArray.length(); i++) {
                                JSONObject model = colorArray.getJSONObject(i);
                                Masters masters = new Masters();

                                masters.setId(Utility.getIdStringValue(model, "id"));
                                masters.setName(Utility.getStringValue(model, "color_name"));
                                masters.setColorCode(Utility.getStringValue(model, "color_code"));
                                masters.setImgUrl(Utility.getImageStringValue(model, "thumb_image_url"));

                                // A colour variant is marked selected when its id equals the
                                // product being shown, so colour ids are compared against
                                // productId.
                                if (productId.equals(Utility.getIdStringValue(model, "id"))) {
                                    masters.setSelected(true);
                                } else {
                                    masters.setSelected(false);
                                }

                                colorsList.add(masters);
                            }
                            colorsAdapterUpdated.setColorsList(colorsList);
                            colorsAdapterUpdated.notifyDataSetChanged();
                        }else {
                            activityProductDetailsBinding.colorsLayout.setVisibility(View.GONE);
                        }

                        variantId = Utility.getIdStringValue(proObj, "product_variant_id");
                        // For a single-variant product, variantOneId starts at option_value_id_1
                        // and is replaced by the first option value whose quantity is above 0. If
                        // none is in stock it keeps that starting value. If product_option_values
                        // is empty it becomes "0". The second and third ids are always "0" here.
                        if (Utility.getIntValue(proObj, "is_single_variant") == 1) {
                            variantOneId = Utility.getStringValue(proObj, "option_value_id_1");
                            JSONArray variantsArray = Utility.getJSONArray(proObj, "product_option_values");
                            if (variantsArray.length() > 0) {
                                for (int i = 0; i < variantsArray.length(); i++) {
                                    JSONObject productVariantsData = new JSONObject();
                                    productVariantsData = variantsArray.getJSONObject(i);

                                    if (Utility.getIntValue(productVariantsData, "quantity") > 0) {
                                        variantOneId = Utility.getIdStringValue(productVariantsData, "option_value_id_1");
                                        break;
                                    }
                                }

                            }else {
                                variantOneId = "0";
                            }
                            variantTwoId = "0";
                            variantThreeId = "0";
                        } else {
                            variantOneId = Utility.getIdStringValue(proObj, "option_value_id_1");
                            variantTwoId = Utility.getIdStringValue(proObj, "option_value_id_2");
                            variantThreeId = Utility.getIdStringValue(proObj, "option_value_id_3");
                        }
                        // The product counts as wish-listed only when is_wishlist is exactly "1".
                        // Any other value, including blank, shows the empty outline icon.
                        isWishList = Utility.getStringValue(proObj, "is_wishlist").equals("1");
                        productUrl = Utility.getStringValue(proObj,"product_link_url");
                        if (isWishList) {
                            int redColor = ContextCompat.getColor(mContext, R.color.colorRed);
                            activityProductDetailsBinding.imgFav.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_black_24));
                            activityProductDetailsBinding.imgFav.setColorFilter(redColor, PorterDuff.Mode.SRC_ATOP);
                            activityProductDetailsBinding.imgFavBottom.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_black_24));
                            activityProductDetailsBinding.imgFavBottom.setColorFilter(redColor, PorterDuff.Mode.SRC_ATOP);
                        } else {
                            int blackColor = ContextCompat.getColor(mContext, R.color.black);
                            activityProductDetailsBinding.imgFav.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_border_black_24));
                            activityProductDetailsBinding.imgFav.setColorFilter(blackColor, PorterDuff.Mode.SRC_ATOP);
                            activityProductDetailsBinding.imgFavBottom.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_border_black_24));
                            activityProductDetailsBinding.imgFavBottom.setColorFilter(blackColor, PorterDuff.Mode.SRC_ATOP);
                        }

                        // Service type 5 hides the quantity row and loads product sections. Any
                        // other type hides the sections and shows quantity only when
                        // productQuantity is above 0.
                        if (Utility.getIntValue(proObj, "product_service_type_id") == 5) {
                            activityProductDetailsBinding.layoutQuantity.setVisibility(View.GONE);
                            getProductSections();
                        } else {
                            if (productQuantity > 0) {
                                activityProductDetailsBinding.layoutQuantity.setVisibility(View.VISIBLE);
                            } else {
                                activityProductDetailsBinding.layoutQuantity.setVisibility(View.GONE);
                            }
                            activityProductDetailsBinding.sectionsLayout.setVisibility(View.GONE);
                        }

                        activityProductDetailsBinding.txtPincodeHeading.setText(Utility.getStringValue(proObj, "pincode_check_heading"));
                        if(Utility.getIntValue(proObj, "delivery_enable") == 1) {
                            activityProductDetailsBinding.checkDeliveryLayout.setVisibility(View.VISIBLE);
                        }
                        else {
                            activityProductDetailsBinding.checkDeliveryLayout.setVisibility(View.GONE);
                        }

                        // Only the first size chart is used. When there is none, INVISIBLE hides
                        // the button but keeps its space in the layout.
                        JSONArray sizeArray = Utility.getJSONArray(proObj, "product_size_charts");
                        if (sizeArray.length() > 0) {
                            JSONObject sizeObj = sizeArray.getJSONObject(0);
                            sizeTitle = Utility.getStringValue(sizeObj, "size_chart_name");
                            sizeContent = Utility.getStringValue(sizeObj, "size_chart_description");
                            activityProductDetailsBinding.btnSizeChart.setVisibility(View.VISIBLE);
                        }else {
                            activityProductDetailsBinding.btnSizeChart.setVisibility(View.INVISIBLE);
                        }

                        JSONArray productElements = Utility.getJSONArray(jsonObject,"product_elements");
                        productElementList.clear();
                        if(productElements.length()>0){
                            for(int i=0;i<productElements.length();i++){
                                JSONObject productElementObj = productElements.getJSONObject(i);
                                JSONArray productElementItems = Utility.getJSONArray(productElementObj,"items");

                                HomeElement homeElement = new HomeElement();
                                homeElement.setElementName(Utility.getStringValue(productElementObj,"file_name"));
                                JSONObject productElementConfig = Utility.getJSONObject(productElementObj,"item_config");
                                // Heading and description are set only when item_config is
                                // present. Otherwise they keep the HomeElement defaults.
                                if(productElementConfig != null) {
                                    homeElement.setHeading(Utility.getStringValue(productElementConfig, "heading_text"));
                                    homeElement.setDescription(Utility.getStringValue(productElementConfig, "heading_descripiom"));
                                }
                                // Only the element names listed here reach productElementList.
                                // Every other file_name is dropped without a trace.
                                switch (homeElement.getElementName()) {
                                    case "product_summary":
                                    case "product_summary_append":
                                    case "product_description":
                                    case "product_description_append":
                                    case "product_manufacturer_packer":
                                        if (productElementConfig != null) {
                                            homeElement.setContent(Utility.getStringValue(productElementConfig, "summary"));
                                        }
                                        productElementList.add(homeElement);
                                        break;
                                    case "product_upsell":
                                        homeElement.setProductUpsellElementArrayList(parseProductUpsells(productElementItems));
                                        productElementList.add(homeElement);
                                        break;
                                    case "product_key_attributes":
                                        homeElement.setTestimonialList(parseProductAttributes(productElementItems));
                                        productElementList.add(homeElement);
                                        break;
                                }
                            }
                        }

                        JSONArray productAddOnValues = Utility.getJSONArray(proObj,"product_addon_values");
                        if(productAddOnValues.length()>0){
                            for(int j=0;j<productAddOnValues.length();j++){
                                JSONObject object = productAddOnValues.getJSONObject(j);
                                AddOn addOn = new AddOn();
                                addOn.setId(Utility.getIdStringValue(object, "id"));
                                addOn.setAddOnValue(Utility.getStringValue(object,"addon_value"));
                                addOn.setAddOnPrice(Utility.getStringValue(object,"addon_price"));
                                addOn.setAddOnImage(Utility.getImageStringValue(object,"thumb_image_url"));
                                addOn.setAddOnSlug(Utility.getStringValue(object,"slug"));
                                addOnList.add(addOn);
                            }
                        }
                        // The add-on section shows only when at least one add-on was parsed. The
                        // title and subtitle each hide on their own when their text is blank.
                        if(addOnList.isEmpty()) {
                            activityProductDetailsBinding.llAddOns.setVisibility(View.GONE);
                        }else{
                            activityProductDetailsBinding.llAddOns.setVisibility(View.VISIBLE);
                            String textTitle = Utility.getStringValue(proObj,"product_addon_text");
                            String textDescription = Utility.getStringValue(proObj,"product_addon_description");
                            if(textTitle!=null && !textTitle.isBlank()) {
                                activityProductDetailsBinding.tvAddOnsTitle.setVisibility(View.VISIBLE);
                                activityProductDetailsBinding.tvAddOnsTitle.setText(Utility.updatedString(textTitle));
                            }else{
                                activityProductDetailsBinding.tvAddOnsTitle.setVisibility(View.GONE);
                            }
                            if(textDescription!=null&& !textDescription.isBlank()) {
                                activityProductDetailsBinding.tvAddOnsSubTitle.setVisibility(View.VISIBLE);
                                activityProductDetailsBinding.tvAddOnsSubTitle.setText(Utility.updatedString(textDescription));
                            }else{
                                activityProductDetailsBinding.tvAddOnsSubTitle.setVisibility(View.GONE);
                            }

                            addOnAdapter.setAddOnsList(addOnList,this);
                        }
                        // Assembly services show only when assembly_services_available is exactly
                        // 1.
                        if(Utility.getIntValue(proObj,"assembly_services_available")==1){
                            activityProductDetailsBinding.llAssemblyServices.setVisibility(View.VISIBLE);
                            String textTitle = Utility.getStringValue(proObj,"product_assembly_text");
                            String textDescription = Utility.getStringValue(proObj,"product_assembly_description");
                            String assemblyTitle = Utility.getStringValue(proObj,"product_assembly_title");
                            String assemblyCharges = Utility.getStringValue(proObj,"product_assembly_charges");
                            final String productAssemblySlug = Utility.getStringValue(proObj,"product_assembly_slug");
                            final String productAssemblyTitle = assemblyTitle;
                            // The shown title joins the title, the session currency symbol and the
                            // raw charge. For example, "Assembly", "₹" and "499" give "Assembly @
                            // ₹499". productAssemblyTitle keeps the title without the price for
                            // the web page heading.
                            assemblyTitle = Utility.updatedString(assemblyTitle)+" @ "+AppController.session.getCurrencySymbol()+assemblyCharges;

                            if(textTitle!=null && !textTitle.isBlank()) {
                                activityProductDetailsBinding.tvProductAssemblyServicesText.setVisibility(View.VISIBLE);
                                activityProductDetailsBinding.tvProductAssemblyServicesText.setText(Utility.updatedString(textTitle));
                            }else{
                                activityProductDetailsBinding.tvProductAssemblyServicesText.setVisibility(View.GONE);
                            }
                            if(textDescription!=null&& !textDescription.isBlank()) {
                                activityProductDetailsBinding.tvProductAssemblyServicesDescription.setVisibility(View.VISIBLE);
                                activityProductDetailsBinding.tvProductAssemblyServicesDescription.setText(Utility.updatedString(textDescription));
                            }else{
                                activityProductDetailsBinding.tvProductAssemblyServicesDescription.setVisibility(View.GONE);
                            }
                            activityProductDetailsBinding.tvProductAssemblyServicesTitle.setText(assemblyTitle);
                            // The "know more" link appears only when a slug is present. It opens
                            // WebViewActivityUpdated with the slug and the formatted title as
                            // extras.
                            if (productAssemblySlug != null && !productAssemblySlug.isBlank()) {
                                activityProductDetailsBinding.tvProductAssemblyServicesKnowMore.setVisibility(View.VISIBLE);
                                activityProductDetailsBinding.tvProductAssemblyServicesKnowMore.setOnClickListener(new SafeClickListener() {
                                    @Override
                                    public void onSafeClick(View view) {
                                        Log.e("pageSlug1212", productAssemblySlug);
                                        Log.e("title1212", productAssemblyTitle);
                                        Intent intent = new Intent(ProductDetailsActivityUpdated.this, WebViewActivityUpdated.class);
                                        intent.putExtra("pageSlug", productAssemblySlug);
                                        intent.putExtra("title", Utility.updatedString(productAssemblyTitle));
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }
                                });
                            } else {
                                activityProductDetailsBinding.tvProductAssemblyServicesKnowMore.setVisibility(View.GONE);
                            }
                        }else{
                            activityProductDetailsBinding.llAssemblyServices.setVisibility(View.GONE);
                        }

                        // This block runs after the service-type check, so it has the last word on
                        // layoutQuantity. With hide_price false the quantity row is visible, even
                        // for service type 5 or when productQuantity is 0. With hide_price true it
                        // is hidden.
                        isHidePrice=Utility.getBooleanValue(proObj,"hide_price");
                        if (isHidePrice) {
                            activityProductDetailsBinding.priceLayout.setVisibility(View.GONE);
                            activityProductDetailsBinding.priceLayoutBottom.setVisibility(View.GONE);
                            activityProductDetailsBinding.priceLayoutVariant.setVisibility(View.GONE);
                            activityProductDetailsBinding.layoutQuantity.setVisibility(View.GONE);
                        }else {
                            activityProductDetailsBinding.priceLayout.setVisibility(View.VISIBLE);
                            activityProductDetailsBinding.priceLayoutBottom.setVisibility(View.VISIBLE);
                            activityProductDetailsBinding.priceLayoutVariant.setVisibility(View.VISIBLE);
                            activityProductDetailsBinding.layoutQuantity.setVisibility(View.VISIBLE);
                        }
                        Log.e("ProductElement",new Gson().toJson(productElementList));
                        if(!productElementList.isEmpty()){
                            setProductElementsData(productElementList);
                        }
                        else{
                            activityProductDetailsBinding.proElementsLayout.setVisibility(View.GONE);
                        }

                        updatePricing(proObj, true);

                        // A single-variant product builds its options from proObj itself, while
                        // other products load their variants separately.
                        isSingleVariant = Utility.getIntValue(proObj,"is_single_variant");
                        if (isSingleVariant == 1) {
                            getSingleProductVariant(proObj);
                        }else {
                            getProductVariants();
                        }
                        getProductReviews();
                        getCartList();
                        getCoupons(couponArray);
                        getSimilarProducts();
                        getRecentProducts();
                        addItemToLogBundle();
                        logSelectAndViewEvent();
                        // Add-to-cart visibility is applied at the end of a successful parse and
                        // again in the catch. INVISIBLE keeps the buttons' space so the layout
                        // does not shift.
                        if (isBtnAddCartDisplay){
                            activityProductDetailsBinding.btnAddToCart.setVisibility(View.VISIBLE);
                            activityProductDetailsBinding.btnAddToCartBottom.setVisibility(View.VISIBLE);
                        }
                        else {
                            activityProductDetailsBinding.btnAddToCart.setVisibility(View.INVISIBLE);
                            activityProductDetailsBinding.btnAddToCartBottom.setVisibility(View.INVISIBLE);
                        }

                        // templateSettingInfo starts as null and must be assigned before a
                        // response arrives. Otherwise this call throws, the catch below runs, and
                        // the exception is rethrown.
                        if (templateSettingInfo.getShowProductPriceAfterLogin() == 1 && !AppController.session.isLoggedIn()) {
                            activityProductDetailsBinding.btnLoginToViewPrice.setVisibility(View.VISIBLE);
                        }
                        else {
                            activityProductDetailsBinding.btnLoginToViewPrice.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e1) {
                    // The buttons' visibility is set before rethrowing, so the screen reflects
                    // isBtnAddCartDisplay even when parsing failed.
                    if (isBtnAddCartDisplay){
                        activityProductDetailsBinding.btnAddToCart.setVisibility(View.VISIBLE);
                        activityProductDetailsBinding.btnAddToCartBottom.setVisibility(View.VISIBLE);
                    }
                    else {
                        activityProductDetailsBinding.btnAddToCart.setVisibility(View.INVISIBLE);
                        activityProductDetailsBinding.btnAddToCartBottom.setVisibility(View.INVISIBLE);
                    }
                    throw new RuntimeException(e1);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
