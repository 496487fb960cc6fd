/*
 * Builds a store's home screen as a vertical list of sections fetched from the home endpoint.
 * onCreate may show a popup once per session based on saved template settings, onViewCreated wires
 * the RecyclerViews and adapters, and every onResume refreshes the saved cart and requests the
 * home data again, so the home adapter must exist before the first response arrives. The response
 * callback turns coupons, the top navigation block and each entry of home_elements into
 * HomeElement objects, in that order. It hands the resulting list, plus layout values from the top
 * navigation config, to HomePageAdapterUpdated2. Customer info and the cart array parsed from
 * responses are written to AppController.session.
 */
package com.almebex.shopaccinostorelib.updatedCodes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.FragmentNewHomeBinding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.Category;
import com.almebex.shopaccinostorelib.model.CustomContent;
import com.almebex.shopaccinostorelib.model.CustomerInformation;
import com.almebex.shopaccinostorelib.model.HomeCoupons;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.model.ImageWithText;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.ShopTheLookChildModel;
import com.almebex.shopaccinostorelib.model.ShopTheLookMain;
import com.almebex.shopaccinostorelib.model.ShopTheLookSubDataMain;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.GridCategoryAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.HomePageAdapterUpdated2;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductAdapterUpdated;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen fragment whose views come from FragmentNewHomeBinding and whose sections are all
 * rendered by one vertical RecyclerView fed by HomePageAdapterUpdated2.
 */
public class NewHomeFragmentUpdated extends Fragment {

    private Context mContext;

    /**
     * Sections in display order. The list is cleared and rebuilt in place on every home response,
     * and this same list object is what setData receives.
     */
    private ArrayList<HomeElement> homeElementList = new ArrayList<>();
    /**
     * Categories from the first top_navigations entry. When that entry has items, the field is
     * replaced by the new list that Utility.setCategoriesList returns, so references taken earlier
     * keep the old list.
     */
    private ArrayList<Category> topNavigationList = new ArrayList<>();

    private GridCategoryAdapterUpdated gridCategoryAdapterUpdated;
    private ProductAdapterUpdated productAdapterUpdated;

    private HomePageAdapterUpdated2 homePageAdapter;
    /** This instance's views; the response callback writes the title into them. */
    private FragmentNewHomeBinding fragmentNewHomeBinding;

    /**
     * Static, so every instance of this fragment shares it, and it holds the store_coupons array
     * from the most recent home response of any instance.
     */
    private static JSONArray homeStoreCouponsArray = new JSONArray();
    /**
     * Starts at one element per row. It is overwritten only when a response has top_navigations,
     * so a later response without them keeps the previous value.
     */
    private int topElementsInRow= 1;
    /**
     * Read from the top navigation item_config together with topElementsInRow and passed to the
     * adapter with it; it also keeps its last value across responses.
     */
    private int imageStyle = 0;

    private int previousOffset = 0; // To track the scroll offset
    private int scrollThreshold = 10; // Threshold for scrolling up/down
    private boolean isToolbarVisible = true;
    private SearchableListDialogHandler searchableListDialogHandler;

    @Override
    public void onStart() {
        super.onStart();
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is not null here because onCreate runs after the fragment is attached.
        // mContext is later used for requests, the progress dialog and the layout managers.
        mContext = getActivity();

       // The enquiry button is hidden here and again in onViewCreated and onResume, so it is also
       // hidden when the user returns to this screen without recreating the fragment.
       MainActivity.showEnquiryButton(false);
        // Initialize Handler
        searchableListDialogHandler = new SearchableListDialogHandler(requireContext(), requireActivity().getSupportFragmentManager());

        // Template settings are read from the session as a saved object. The popup decision below
        // depends entirely on them and on the AppController flag.
        TemplateSettingInfo templateSettingInfo = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);

        // A popup link containing "register" adds a login check. Example: link ".../register",
        // user logged out, showMobilePopup true and the flag false, so it shows. The same link
        // with a logged-in user shows nothing, and the else branch is skipped. Any other non-blank
        // or blank link shows the popup only when showMobilePopup is true and the flag is false.
        if(!templateSettingInfo.getPopupLink().isBlank() && templateSettingInfo.getPopupLink().contains("register")){
            if (!AppController.session.isLoggedIn() && templateSettingInfo.getShowMobilePopup() && !AppController.getInstance().hasShownPopupThisSession) {
                // The flag is set before the popup is scheduled, so a second creation of this
                // fragment in the same app session sees it set and does not show the popup again.
                AppController.getInstance().hasShownPopupThisSession = true;
                Utility.showPopUpDialogWithDelay(getActivity());
            }
        }
        else if(templateSettingInfo.getShowMobilePopup() && !AppController.getInstance().hasShownPopupThisSession) {
            AppController.getInstance().hasShownPopupThisSession = true;
            Utility.showPopUpDialogWithDelay(getActivity());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        fragmentNewHomeBinding = FragmentNewHomeBinding.inflate(inflater, container, false);
       return fragmentNewHomeBinding.getRoot();
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.showEnquiryButton(false);
        // setAdapter must run before apiCall uses homePageAdapter. onResume always follows
        // onViewCreated in the fragment lifecycle, so the adapter exists when the first response
        // arrives.
        setAdapter();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void apiCall() {

        // The request body starts from the app's default fields. Each flag then selects one
        // section type, and only custom_content and shop_the_look are requested as false.
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(mContext);
        try {
            jsonObject.put("slideshows", true);
            jsonObject.put("featured_categories", true);
            jsonObject.put("image_with_text_overlay", true);
            jsonObject.put("gallery", true);
            jsonObject.put("featured_products", true);
            jsonObject.put("testimonials", true);
            jsonObject.put("logos", true);
            jsonObject.put("image_with_text", true);
            jsonObject.put("text_columns_with_images", true);
            jsonObject.put("custom_content", false);
            jsonObject.put("limited_time_deal", true);
            jsonObject.put("shop_the_look", false);
            jsonObject.put("recently_viewed", true);

            // The callback rebuilds all sections from scratch. Because onResume calls apiCall each
            // time, the home data is fetched again whenever the screen comes back into view.
            NetworkClass.createRequest(new ProgressDialog(mContext), requireContext(), AppConfig.HOME_URL, jsonObject, (feedback, errorMessage) -> {
                // Stays 0 unless the response contains top_navigations, in which case it takes
                // that block's image_ratio. It is local, so unlike topElementsInRow it does not
                // carry over between responses.
                float bannerRation = 0F;
                // Clearing before parsing keeps repeated resumes from stacking duplicate sections,
                // because the adapter keeps the same list object.
                homeElementList.clear();
                topNavigationList.clear();
                try {
                    // A blank body or a literal "{}" leaves both lists empty, and the adapter
                    // receives no setData call or notification.
                    if (!feedback.isBlank() && !feedback.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject1 = new JSONObject(feedback);
                        JSONArray top_navigations = Utility.getJSONArray(jsonObject1, "top_navigations");
                        JSONObject customerInfo = Utility.getJSONObject(jsonObject1, "customer_info");
                        // Customer info is saved only when the response carries a customer_info
                        // object. Otherwise the previously saved value is left as it was.
                        if(customerInfo != null){
                            CustomerInformation customerInformation = Utility.setCustomerInformation(customerInfo);
                            AppController.session.saveObject("customer_info", customerInformation);
                        }

                        homeStoreCouponsArray = Utility.getJSONArray(jsonObject1, "store_coupons");
                        // Coupons always become the first section when present. The whole
                        // store_coupons array maps to one HomeElement named "home_coupons" that
                        // holds every coupon.
                        if(homeStoreCouponsArray.length() != 0){
                            HomeElement homeElement = new HomeElement();
                            homeElement.setElementName("home_coupons");
                            ArrayList<HomeCoupons> homeCouponsArrayList = new ArrayList<>();
                            // Each coupon object is copied field by field through the Utility
                            // getters, keeping the array's order.
                            for (int i = 0; i < homeStoreCouponsArray.length(); i++) {
                                JSONObject jsonObject2 = homeStoreCouponsArray.getJSONObject(i);
                                HomeCoupons homeCoupons = new HomeCoupons();
                                homeCoupons.setId(Utility.getIntValue(jsonObject2, "id"));
                                homeCoupons.setCouponApplicableFor(Utility.getIntValue(jsonObject2, "coupon_applicable_for"));
                                homeCoupons.setMinAmount(Utility.getDoubleValue(jsonObject2, "min_amount"));
                                homeCoupons.setCouponCode(Utility.getStringValue(jsonObject2, "coupon_code"));
                                homeCoupons.setCouponType(Utility.getStringValue(jsonObject2, "coupon_type"));
                                homeCoupons.setCouponDiscount(Utility.getStringValue(jsonObject2, "coupon_discount"));
                                homeCoupons.setUnlimited(Utility.getIntValue(jsonObject2, "unlimited"));
                                homeCoupons.setRedeemsAllowed(Utility.getIntValue(jsonObject2, "redeems_allowed"));
                                homeCoupons.setStartDate(Utility.getStringValue(jsonObject2, "start_date"));
                                homeCoupons.setExpiryDate(Utility.getStringValue(jsonObject2, "expiry_date"));
                                homeCoupons.setApplicableFor(Utility.getIntValue(jsonObject2, "applicable_for"));
                                homeCoupons.setRedemptionAllowedOn(Utility.getIntValue(jsonObject2, "redemption_allowed_on"));
                                homeCoupons.setCouponTitle(Utility.getStringValue(jsonObject2, "coupon_title"));
                                homeCoupons.setShortDescription(Utility.getStringValue(jsonObject2, "short_description"));
                                homeCoupons.setTermsAndConditions(Utility.getStringValue(jsonObject2, "terms_and_conditions"));
                                homeCoupons.setColorCode(Utility.getStringValue(jsonObject2, "color_code"));
                                homeCouponsArrayList.add(homeCoupons);
                            }
                            homeElement.setHomeCouponsArrayList(homeCouponsArrayList);
                            homeElementList.add(homeElement);
                        }

                        // The top navigation section is added after coupons and before all
                        // home_elements entries.
                        if (top_navigations.length() > 0) {
                            HomeElement homeElement = new HomeElement();

                            homeElement.setElementName("top_navigation_categories");
                            // Only the first top_navigations entry is read, and any further
                            // entries are ignored. It must contain item_config, because
                            // getJSONObject throws otherwise.
                            JSONObject jsonObject2 = top_navigations.getJSONObject(0);
                            JSONObject item_config = jsonObject2.getJSONObject("item_config");
                            // A blank heading hides the title view entirely instead of showing
                            // empty text. Any other heading is shown and also stored on the
                            // section.
                            if (Utility.getStringValue(item_config, "heading_text").isBlank()) {
                                fragmentNewHomeBinding.tvTitle.setVisibility(View.GONE);
                            } else {
                                fragmentNewHomeBinding.tvTitle.setVisibility(View.VISIBLE);
                                fragmentNewHomeBinding.tvTitle.setText(Utility.getStringValue(item_config, "heading_text"));
                            }

                            homeElement.setHeading(Utility.getStringValue(item_config, "heading_text"));
                            bannerRation = Utility.getFloatValue(item_config, "image_ratio");
                             // getInt throws when elements_in_row or image_style is missing or not
                             // numeric. The catch below then ends parsing, so every later section
                             // is absent from the list.
                             topElementsInRow = item_config.getInt("elements_in_row");
                            imageStyle = item_config.getInt("image_style");

                            JSONArray jsonArray = Utility.getJSONArray(jsonObject2, "items");
                            // An empty items array leaves topNavigationList as the cleared list,
                            // so the section is still added with no categories.
                            if (jsonArray.length() > 0) {
                                topNavigationList.clear();
                                topNavigationList = Utility.setCategoriesList(jsonArray);
                            }

                            homeElement.setTopNavigationCategories(topNavigationList);
                            homeElementList.add(homeElement);
                        }

                        // home_elements is required. Without it a JSONException skips every
                        // remaining section and the setData call.
                        JSONArray homeElements = jsonObject1.getJSONArray("home_elements");
                        for (int i = 0; i < homeElements.length(); i++) {
                            HomeElement homeElement = new HomeElement();
                            JSONObject jsonObject2 = homeElements.getJSONObject(i);

                            JSONObject item_config = jsonObject2.getJSONObject("item_config");
                            // The file_name selects the parser. A name matched by no case still
                            // adds a default HomeElement with nothing set on it, because the add
                            // comes after the switch.
                            String file_name = Utility.getFileNameValue(jsonObject2, "file_name");
                            // Every home element must have an items array, even a type that never
                            // reads it, or parsing stops with a JSONException.
                            JSONArray jsonArray = jsonObject2.getJSONArray("items");
                            switch (file_name) {
                                case "slideshows":
                                    homeElement = Utility.setHomeElement(item_config, jsonObject2);
                                    // hasVideo is set to true by the first item with a non-blank
                                    // video_code, and a blank code sets it to false. Example:
                                    // items [{video_code:""}, {video_code:"abc"}] set it to false
                                    // and then to true. Items without the key leave the value
                                    // unchanged.
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject jsonObject3 = jsonArray.getJSONObject(j);
                                        if (jsonObject3.has("video_code")) {
                                            if (!jsonObject3.getString("video_code").isBlank()) {
                                                homeElement.setHasVideo(true);
                                                // This break leaves only the inner for loop, so the
                                                // slider list below is still built.
                                                break;
                                            } else
                                                homeElement.setHasVideo(false);
                                        }
                                    }
                                    ArrayList<Masters> sliderList = new ArrayList<>();
                                    if (jsonArray.length() > 0) {
                                        sliderList = Utility.setMastersList(jsonArray);
                                    }
                                    homeElement.setSliderList(sliderList);
                                    break;
                                case "gallery":
                                    homeElement = Utility.setHomeElement(item_config, jsonObject2);
                                    ArrayList<Masters> galleryList = new ArrayList<>();
                                    if (jsonArray.length() > 0) {
                                        galleryList = Utility.setMastersList(jsonArray);
                                       }
                                    homeElement.setSliderList(galleryList);
                                    break;
                                case "featured_categories":
                                    homeElement = Utility.setHomeElement(item_config, jsonObject2);
                                    ArrayList<Category> categoryList = new ArrayList<>();
                                    if (jsonArray.length() > 0) {
                                        categoryList = Utility.setCategoriesList(jsonArray);
                                    }
                                    homeElement.setCategoryList(categoryList);
                                    break;
                                case "image_with_text_overlay":
                                    homeElement = Utility.setHomeElement(item_config, jsonObject2);
                                    // Only the first item is read. Its fields are copied directly
                                    // onto the section, and items after the first are ignored.
                                    if (jsonArray.length() > 0) {
                                        JSONObject jsonObject4 = jsonArray.getJSONObject(0);
                                        homeElement.setHeading(Utility.getStringValue(jsonObject4, "title"));
                                        homeElement.setDescription(Utility.getStringValue(jsonObject4, "description"));
                                        homeElement.setViewAllButtonText(Utility.getStringValue(jsonObject4, "button_text"));
                                        homeElement.setImageUrl(Utility.getImageStringValue(jsonObject4, "medium_image_url"));
                                        homeElement.setCategoryId(Utility.getIdStringValue(jsonObject4, "category_id"));
                                        homeElement.setProductId(Utility.getIdStringValue(jsonObject4, "product_id"));
                                        homeElement.setPageSlug(Utility.getStringValue(jsonObject4, "page_slug"));
                                        homeElement.setButtonLinkURL(Utility.getStringValue(jsonObject4, "link_url"));
                                    }
                                    break;
                                case "featured_products":
                                // These three types share one parser: the section header comes
                                // from item_config and the products come from
                                // Utility.updatedProductListWithCart2.
                                case "limited_time_deal":
                                case "recently_viewed":
                                    homeElement = Utility.setHomeElement(item_config, jsonObject2);
                                    homeElement.setProductList(Utility.updatedProductListWithCart2(jsonArray));
                                    break;
                                case "testimonials":
                                    homeElement = Utility.setHomeElement(item_config, jsonObject2);
                                    ArrayList<Masters> testimonialList = new ArrayList<>();
                                    // An empty items array still yields a section with an empty
                                    // testimonial list rather than a missing section.
                                    if (jsonArray.length() > 0) {
                                        testimonialList = Utility.setTestimonialsList(jsonArray);
                                    }
                                    homeElement.setTestimonialList(testimonialList);
                                    break;
                                case "logos":
                                    homeElement = Utility.setHomeElement(item_config, jsonObject2);
                                    ArrayList<Masters> logosList = new ArrayList<>();
                                    if (jsonArray.length() > 0) {
                                        logosList = Utility.setMastersList(jsonArray);
                                    }
                                    homeElement.setLogosList(logosList);
                                    break;
                                case "image_with_text":
                                    homeElement = Utility.setHomeElement(item_config, jsonObject2);
                                    ArrayList<ImageWithText> imageWithTextArrayList = new ArrayList<>();
                                    if (jsonArray.length() > 0) {
                                        imageWithTextArrayList = Utility.setImageWithTextList(jsonArray);
                                    }
                                    homeElement.setImageWithTextArrayList(imageWithTextArrayList);
                                    break;
                                case "text_columns_with_images":
                                    homeElement = Utility.setHomeElement(item_config, jsonObject2);
                                    ArrayList<Masters> textColumnsWithImages = new ArrayList<>();
                                    if (jsonArray.length() > 0) {
                                        textColumnsWithImages = Utility.setMastersList(jsonArray);
                                    }
                                    homeElement.setTextColumnsWithImages(textColumnsWithImages);
                                    break;
                                case "custom_content":
                                    homeElement = Utility.setHomeElement(item_config, jsonObject2);
                                            // custom_content is requested as false above, but it
                                            // is still parsed if the response includes it. Only
                                            // the first item is read.
                                            CustomContent customContent = new CustomContent();
                                            JSONArray jsonArrayCustomContent = Utility.getJSONArray(jsonObject2, "items");
                                            // With no items the section is added without a
                                            // CustomContent object, so the adapter has to handle
                                            // that case.
                                            if(jsonArrayCustomContent.length() > 0){
                                            JSONObject object = jsonArrayCustomContent.getJSONObject(0);
                                            customContent.setTitle(Utility.getStringValue(object, "title"));
                                            customContent.setDescription(Utility.getStringValue(object, "description"));
                                            customContent.setButtonText(Utility.getStringValue(object, "button_text"));
                                            customContent.setLinkURL(Utility.getStringValue(object, "link_url"));
                                            customContent.setCategoryId(Utility.getStringValue(object, "category_id"));
                                            customContent.setProductId(Utility.getStringValue(object, "product_id"));
                                            customContent.setPageSlug(Utility.getStringValue(object, "page_slug"));
                                            customContent.setVideoCode(Utility.getStringValue(object, "video_code"));
                                            customContent.setImgUrl(Utility.getImageStringValue(object, "medium_image_url"));
                                            homeElement.setCustomContent(customContent);
                                            }
                                    break;
                                case "shop_the_look":
                                    homeElement = Utility.setHomeElement(item_config, jsonObject2);
                                    ArrayList<ShopTheLookMain> shopTheLookMainArrayList = new ArrayList<>();
                                    JSONArray jsonArrayShopTheLookArray = Utility.getJSONArray(jsonObject2, "items");
                                    // Each look keeps only the markers that have a product_info
                                    // object. A look is added whenever its markers array is
                                    // non-empty, even if none of its markers were kept, while a
                                    // look with no markers is dropped.
                                    if (jsonArrayShopTheLookArray.length() > 0) {
                                        for (int k = 0; k < jsonArrayShopTheLookArray.length(); k++) {
                                            JSONObject jsonObject3 = jsonArrayShopTheLookArray.getJSONObject(k);
                                            ShopTheLookMain shopTheLookMain = new ShopTheLookMain();
                                            shopTheLookMain.setShopTheLookMainId(Utility.getIdStringValue(jsonObject3, "id"));
                                            shopTheLookMain.setProductMainImage(Utility.getImageStringValue(jsonObject3, "big_image"));
                                            JSONArray jsonArrayShopTheLook = Utility.getJSONArray(jsonObject3, "markers");
                                            ArrayList<ShopTheLookSubDataMain> shopTheLookSubDataMainArrayList = new ArrayList<>();
                                            if (jsonArrayShopTheLook.length() > 0) {
                                                shopTheLookSubDataMainArrayList.clear();
                                                for (int j = 0; j < jsonArrayShopTheLook.length(); j++) {
                                                    JSONObject jsonObject4 = jsonArrayShopTheLook.getJSONObject(j);
                                                    ShopTheLookSubDataMain shopTheLookSubDataMain = new ShopTheLookSubDataMain();
                                                    shopTheLookSubDataMain.setProductSubImageXCoordinate(Utility.getStringValue(jsonObject4, "marker_x_coordinate"));
                                                    shopTheLookSubDataMain.setProductSubImageYCoordinate(Utility.getStringValue(jsonObject4, "marker_y_coordinate"));
                                                    JSONObject productInfoObj = Utility.getJSONObject(jsonObject4, "product_info");
                                                    if (productInfoObj != null) {
                                                        ShopTheLookChildModel shopTheLookChildModel = new ShopTheLookChildModel();
                                                        shopTheLookChildModel.setId(Utility.getIdStringValue(productInfoObj, "id"));
                                                        shopTheLookChildModel.setProductName(Utility.getStringValue(productInfoObj, "product_name"));
                                                        shopTheLookChildModel.setProductImage(Utility.getImageStringValue(productInfoObj, "medium_image_url"));
                                                        shopTheLookSubDataMain.setProductInfo(shopTheLookChildModel);
                                                        shopTheLookSubDataMainArrayList.add(shopTheLookSubDataMain);
                                                     }
                                                }
                                                shopTheLookMain.setShopTheLookSubDataArrayList(shopTheLookSubDataMainArrayList);
                                                shopTheLookMainArrayList.add(shopTheLookMain);
                                             }
                                         }
                                        }
                                    homeElement.setShopTheLookMainArrayList(shopTheLookMainArrayList);
                                    break;
                            }
                            // Added whatever the type was, so the number of sections after coupons
                            // and top navigation equals the length of home_elements.
                            homeElementList.add(homeElement);
                        }

                        // Example: one coupon block, a top navigation with elements_in_row 4,
                        // image_style 1 and image_ratio 0.5, and three home elements give five
                        // sections passed with (4, 1, 0.5). notifyDataSetChanged then rebinds
                        // every row.
                        homePageAdapter.setData(homeElementList, requireActivity(), topElementsInRow, imageStyle, bannerRation);
                        homePageAdapter.notifyDataSetChanged();

                    }
                } catch (JSONException e) {
                    // On a parse error the adapter shows what was parsed before the failure and the
                    // user sees the JSON error text as a warning.
                    e.printStackTrace();
                    homePageAdapter.notifyDataSetChanged();
                    AppController.toastManager.showWarningMessage("Json error: " + e.getMessage());
                }
            });

        } catch (JSONException e) {
            // This catch covers only the put calls. If one fails, the request is never sent and
            // the screen keeps its previous sections.
            e.printStackTrace();
        }
    }

    /**
     * Sets up both lists once per view. It must run after onCreateView has assigned the binding
     * and before any response callback touches homePageAdapter.
     */
    private void setAdapter() {
        // The navigation strip scrolls horizontally, while the parent list below scrolls
        // vertically.
        fragmentNewHomeBinding.navigationRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        fragmentNewHomeBinding.navigationRecyclerView.setItemAnimator(new DefaultItemAnimator());
        fragmentNewHomeBinding.navigationRecyclerView.setNestedScrollingEnabled(true);
        gridCategoryAdapterUpdated = new GridCategoryAdapterUpdated();
        fragmentNewHomeBinding.navigationRecyclerView.setAdapter(gridCategoryAdapterUpdated);

        productAdapterUpdated = new ProductAdapterUpdated();
        // The fragment's lifecycle is handed to the home adapter, so the adapter can tie its own
        // work to this fragment's lifecycle.
        homePageAdapter = new HomePageAdapterUpdated2(getLifecycle());

        fragmentNewHomeBinding.parentRecyclerView.setHasFixedSize(false);
        fragmentNewHomeBinding.parentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        fragmentNewHomeBinding.parentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // One span with a spacing of 0 dp and includeEdge false, so the decoration adds no gaps
        // between sections.
        fragmentNewHomeBinding.parentRecyclerView.addItemDecoration(
                new GridSpacingItemDecoration(1, Utility.dpToPx(requireContext(), 0), false));
        fragmentNewHomeBinding.parentRecyclerView.setNestedScrollingEnabled(true);
        fragmentNewHomeBinding.parentRecyclerView.setAdapter(homePageAdapter);
        // Adds extra bottom padding only while the last section is visible, so the end of the list
        // can scroll clear of whatever overlaps the screen's bottom edge.
        fragmentNewHomeBinding.parentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                    // Check if the last item is visible
                    if (lastVisibleItemPosition == linearLayoutManager.getItemCount() - 1) {
                        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), Utility.dpToPx(58, recyclerView.getContext()));
                    } else {
                        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), 0);
                    }
                }
            }
        });

        // Keeps up to 10 off-screen section views before they are recycled, so scrolling back does
        // not rebind heavy rows such as sliders.
        fragmentNewHomeBinding.parentRecyclerView.setItemViewCacheSize(10);
        fragmentNewHomeBinding.parentRecyclerView.setDrawingCacheEnabled(true);
        fragmentNewHomeBinding.parentRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

    }

    /**
     * Slides the toolbar up by its own height while fading it over 80 ms. It becomes GONE only
     * when the animation ends, so it collapses after it is no longer visible.
     */
    private void hideAppBar() {
        isToolbarVisible = false;
        fragmentNewHomeBinding.collapsingToolbar.animate().translationY(-fragmentNewHomeBinding.collapsingToolbar.getHeight()).alpha(0f).setDuration(80).withEndAction(() -> fragmentNewHomeBinding.collapsingToolbar.setVisibility(View.GONE)).start();
    }

    /**
     * Visibility is restored before animating, because an animation on a GONE view would not be
     * seen, and the view returns to its resting position at full opacity.
     */
    private void showAppBar() {
        fragmentNewHomeBinding.collapsingToolbar.setVisibility(View.VISIBLE);
        isToolbarVisible = true;
        fragmentNewHomeBinding.collapsingToolbar.animate().translationY(0f).alpha(1f).setDuration(80).start();
    }


    @Override
    public void onResume() {
        super.onResume();
        MainActivity.showEnquiryButton(false);
        // The cart is refreshed before the home request, but both run asynchronously, so their
        // responses can arrive in either order.
        getCartList(mContext);
        apiCall();
        // The cart and wishlist counts are refreshed on every resume as well.
        Utility.getCartWishlistCount(requireActivity());
    }

    /**
     * Static and given its context explicitly, so it uses no fragment fields. It rebuilds the
     * locally stored cart from the server's order products.
     */
    private static void getCartList(Context context) {

        JSONObject jsonObject = AppConfig.getDefaultJSONObject(context);

        try {
            NetworkClass.createRequestWithoutProgress(context, AppConfig.GET_CART_DETAILS, jsonObject, (feedback, errorMessage) -> {
                try {
                    JSONArray cartArray = new JSONArray();
                    // A blank or "{}" response leaves the saved cart untouched.
                    if (!feedback.isBlank() && !feedback.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject1 = new JSONObject(feedback);
                        // order_products is required. If it is missing, the catch below shows a
                        // toast and the saved cart is not changed.
                        JSONArray order_products = jsonObject1.getJSONArray("order_products");

                        // The array is rebuilt each time, so the saved cart is fully replaced
                        // rather than merged.
                        cartArray = new JSONArray();
                        if (order_products.length() > 0) {
                            for (int i = 0; i < order_products.length(); i++) {

                                JSONObject orderProduct = order_products.getJSONObject(i);

                                JSONObject jsonObject2 = new JSONObject();
                                // Each entry is tagged with the session's store address id under
                                // the key spelled as written, and readers of the saved cart must
                                // use that exact key.
                                jsonObject2.put("store_adress_id", AppController.session.getStoreAddressId());
                                jsonObject2.put("product_id", orderProduct.getString("product_id"));
                                jsonObject2.put("product_variant_id", orderProduct.getString("product_variant_id"));
                                // The server's "quantity" is stored as "added_quantity". Values
                                // are read with getString, so they are kept as strings.
                                jsonObject2.put("added_quantity", orderProduct.getString("quantity"));
                                cartArray.put(jsonObject2);
                            }
                        }

                        // An empty order_products array saves "[]", which clears any cart stored
                        // earlier.
                        AppController.session.setCartJsonArray(cartArray.toString());
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // The context captured by the callback is used for the toast, so the message
                    // appears even if the user has left this screen.
                    Toast.makeText(context, "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            // Catches anything thrown while creating the request and only logs it, so the cart
            // refresh fails silently.
            e.printStackTrace();
        }
    }

}
