/*
 * Turns the home element list into RecyclerView rows. getItemViewType maps each element's name to
 * a type number, and falls back to TYPE_EMPTY when the element's list is missing or empty.
 * onCreateViewHolder builds the holder and layout for that number. onBindViewHolder casts the
 * holder back and hands it the element, the activity and, for some types, the lifecycle or the top
 * navigation settings. The list, activity and settings are shared fields set by a constructor or
 * by setData, which must run before rows are bound; the list is held by reference and the caller
 * notifies. openLink and setBackground are static helpers that need no adapter instance.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.DealsOfTheDayVhLayoutBinding;
import com.almebex.shopaccinostorelib.databinding.HomeCategoryLayoutBinding;
import com.almebex.shopaccinostorelib.databinding.HomeCouponsViewHolderLayoutBinding;
import com.almebex.shopaccinostorelib.databinding.HomeCustomContentLayoutBinding;
import com.almebex.shopaccinostorelib.databinding.HomeGalleryLayoutUpdatedBinding;
import com.almebex.shopaccinostorelib.databinding.HomeImageTextOverlayLayoutBinding;
import com.almebex.shopaccinostorelib.databinding.HomeImageWithTextBinding;
import com.almebex.shopaccinostorelib.databinding.HomeLogosBinding;
import com.almebex.shopaccinostorelib.databinding.HomeSliderLayoutBinding;
import com.almebex.shopaccinostorelib.databinding.HomeTextColumnsWithImagesBinding;
import com.almebex.shopaccinostorelib.databinding.ShopTheLookViewHolderLayoutBinding;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PagesPoliciesWebViewActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.WebViewActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders.HomeCategoryViewHolderUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders.HomeCouponsVH;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders.HomeCustomContentVH;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders.HomeDealsOfTheDayVH;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders.HomeImageWithTextOverlayHolderUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders.HomeImageWithTextVH;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders.HomeLogosVH;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders.HomeShopTheLookVH;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders.HomeSliderVH;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders.HomeTextColumnsWithImagesVH;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders.HomeTopNavigationVH;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page: one row per home element, drawn by the holder for the element's type
 * (HomeElement.getElementName()). A type this page does not know, and an element whose list came
 * back empty, shows as nothing: a row of zero height.
 */
public class HomePageAdapterUpdated2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each number is a RecyclerView view type, so holders are recycled only between rows with the
     * same number. TYPE_EMPTY is 0 and doubles as the fallback for unknown names and for elements
     * with nothing to show.
     */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_COUPONS = 1;
    public static final int TYPE_TOP_NAVIGATION = 2;
    public static final int TYPE_SLIDESHOW = 3;
    public static final int TYPE_FEATURED_CATEGORIES = 4;
    public static final int TYPE_IMAGE_WITH_TEXT_OVERLAY = 5;
    public static final int TYPE_GALLERY = 6;
    /**
     * Shared by featured_products and recently_viewed, which bind the same way.
     */
    public static final int TYPE_PRODUCTS = 7;
    public static final int TYPE_DEALS_OF_THE_DAY = 8;
    public static final int TYPE_TESTIMONIALS = 9;
    public static final int TYPE_LOGOS = 10;
    public static final int TYPE_IMAGE_WITH_TEXT = 11;
    public static final int TYPE_TEXT_COLUMNS_WITH_IMAGES = 12;
    public static final int TYPE_CUSTOM_CONTENT = 13;
    public static final int TYPE_SHOP_THE_LOOK = 14;

    private ArrayList<HomeElement> homeElementList = new ArrayList<>();
    /**
     * Null until setData or the Context constructor runs; every holder that takes an activity gets
     * this one.
     */
    private Activity activity;
    private final Lifecycle lifecycle;
    /**
     * The top navigation's columns, image style and image ratio; the page reads them from the
     * response's first top_navigations entry.
     */
    private int topElementsInRow = 1;
    /**
     * The zero defaults hold until setData runs, and only the top navigation holder receives them.
     */
    private int imageStyle = 0;
    private float bannerRatio = 0f;

    /**
     * The home page's lifecycle, handed on to the holders that play media.
     */
    public HomePageAdapterUpdated2(Lifecycle lifecycle) {
        // Passed on only to the gallery, logos and image-with-text holders in onBindViewHolder.
        this.lifecycle = lifecycle;
    }

    /**
     * For the older home fragment, which keeps homeElementList itself, refills it and notifies.
     * context is its activity.
     */
    public HomePageAdapterUpdated2(Context context, ArrayList<HomeElement> homeElementList) {
        // The context must be both a LifecycleOwner and an Activity, or one of these casts throws
        // ClassCastException.
        this(((LifecycleOwner) context).getLifecycle());
        this.activity = (Activity) context;
        this.homeElementList = homeElementList;
    }

    /**
     * Keeps the page's list itself; the caller notifies.
     */
    public void setData(ArrayList<HomeElement> homeElementList, Activity activity, int topElementsInRow, int imageStyle, float bannerRatio) {
        this.homeElementList = homeElementList;
        this.activity = activity;
        // A column count of 0 or below becomes 1. For example, 0 gives 1 and 3 stays 3, so the top
        // navigation always has at least one column.
        this.topElementsInRow = Math.max(topElementsInRow, 1);
        this.imageStyle = imageStyle;
        this.bannerRatio = bannerRatio;
    }

    @Override
    public int getItemCount() {
        return homeElementList.size();
    }

    @Override
    public int getItemViewType(int position) {
        HomeElement homeElement = homeElementList.get(position);
        // The name picks the type first; the content check can only turn it into TYPE_EMPTY, never
        // into another type.
        int viewType = viewTypeOf(homeElement.getElementName());
        // The holders need at least one item to draw (some fail on an empty list), so an element
        // that came back without any shows as nothing.
        return hasContent(homeElement, viewType) ? viewType : TYPE_EMPTY;
    }

    /**
     * The holder for an element name; the three product lists share one, and the limited time
     * deal adds its countdown.
     */
    static int viewTypeOf(String elementName) {
        // A missing name is treated like an unknown one.
        if (elementName == null) {
            return TYPE_EMPTY;
        }
        // Names must match exactly and case-sensitively, so "Slideshows" or "gallery " falls to
        // default and shows nothing.
        switch (elementName) {
            case "home_coupons":
                return TYPE_COUPONS;
            case "top_navigation_categories":
                return TYPE_TOP_NAVIGATION;
            case "slideshows":
                return TYPE_SLIDESHOW;
            case "featured_categories":
                return TYPE_FEATURED_CATEGORIES;
            case "image_with_text_overlay":
                return TYPE_IMAGE_WITH_TEXT_OVERLAY;
            case "gallery":
                return TYPE_GALLERY;
            case "featured_products":
            case "recently_viewed":
                return TYPE_PRODUCTS;
            // Limited time deals get their own holder, although their content check reads the same
            // product list as the product rows.
            case "limited_time_deal":
                return TYPE_DEALS_OF_THE_DAY;
            case "testimonials":
                return TYPE_TESTIMONIALS;
            case "logos":
                return TYPE_LOGOS;
            case "image_with_text":
                return TYPE_IMAGE_WITH_TEXT;
            case "text_columns_with_images":
                return TYPE_TEXT_COLUMNS_WITH_IMAGES;
            case "custom_content":
                return TYPE_CUSTOM_CONTENT;
            case "shop_the_look":
                return TYPE_SHOP_THE_LOOK;
            default:
                return TYPE_EMPTY;
        }
    }

    /**
     * Checks the list that the type's holder will draw. For example, a slideshows element whose
     * slider list is null or empty gives false and becomes TYPE_EMPTY. Types not listed,
     * TYPE_EMPTY among them, give false.
     */
    private static boolean hasContent(HomeElement homeElement, int viewType) {
        switch (viewType) {
            case TYPE_COUPONS:
                return notEmpty(homeElement.getHomeCouponsArrayList());
            case TYPE_TOP_NAVIGATION:
                return notEmpty(homeElement.getTopNavigationCategories());
            case TYPE_SLIDESHOW:
            // The gallery reads the same slider list as the slideshow.
            case TYPE_GALLERY:
                return notEmpty(homeElement.getSliderList());
            case TYPE_FEATURED_CATEGORIES:
                return notEmpty(homeElement.getCategoryList());
            case TYPE_PRODUCTS:
            case TYPE_DEALS_OF_THE_DAY:
                return notEmpty(homeElement.getProductList());
            case TYPE_TESTIMONIALS:
                return notEmpty(homeElement.getTestimonialList());
            case TYPE_LOGOS:
                return notEmpty(homeElement.getLogosList());
            case TYPE_IMAGE_WITH_TEXT:
                return notEmpty(homeElement.getImageWithTextArrayList());
            case TYPE_TEXT_COLUMNS_WITH_IMAGES:
                return notEmpty(homeElement.getTextColumnsWithImages());
            case TYPE_CUSTOM_CONTENT:
                // Custom content is a single object, so only null hides it.
                return homeElement.getCustomContent() != null;
            case TYPE_SHOP_THE_LOOK:
                return notEmpty(homeElement.getShopTheLookMainArrayList());
            case TYPE_IMAGE_WITH_TEXT_OVERLAY:
                // Image with text overlay always shows; no list is checked for it.
                return true;
            default:
                return false;
        }
    }

    private static boolean notEmpty(List<?> list) {
        // Null and empty count the same.
        return list != null && !list.isEmpty();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is the value getItemViewType returned, so an element with no content reaches
        // the default branch.
        switch (viewType) {
            case TYPE_COUPONS:
                return new HomeCouponsVH(HomeCouponsViewHolderLayoutBinding.inflate(inflater, parent, false));
            case TYPE_TOP_NAVIGATION:
                return new HomeTopNavigationVH(HomeCategoryLayoutBinding.inflate(inflater, parent, false));
            case TYPE_SLIDESHOW:
                return new HomeSliderVH(HomeSliderLayoutBinding.inflate(inflater, parent, false));
            case TYPE_FEATURED_CATEGORIES:
            case TYPE_PRODUCTS:
            case TYPE_TESTIMONIALS:
                // Three types share one holder class and layout; onBindViewHolder calls the
                // matching updateUI method for each type.
                return new HomeCategoryViewHolderUpdated(HomeCategoryLayoutBinding.inflate(inflater, parent, false));
            case TYPE_IMAGE_WITH_TEXT_OVERLAY:
                return new HomeImageWithTextOverlayHolderUpdated(HomeImageTextOverlayLayoutBinding.inflate(inflater, parent, false));
            case TYPE_GALLERY:
                return new HomeGalleryViewHolderUpdated(HomeGalleryLayoutUpdatedBinding.inflate(inflater, parent, false));
            case TYPE_DEALS_OF_THE_DAY:
                return new HomeDealsOfTheDayVH(DealsOfTheDayVhLayoutBinding.inflate(inflater, parent, false));
            case TYPE_LOGOS:
                return new HomeLogosVH(HomeLogosBinding.inflate(inflater, parent, false));
            case TYPE_IMAGE_WITH_TEXT:
                return new HomeImageWithTextVH(HomeImageWithTextBinding.inflate(inflater, parent, false));
            case TYPE_TEXT_COLUMNS_WITH_IMAGES:
                return new HomeTextColumnsWithImagesVH(HomeTextColumnsWithImagesBinding.inflate(inflater, parent, false));
            case TYPE_CUSTOM_CONTENT:
                return new HomeCustomContentVH(HomeCustomContentLayoutBinding.inflate(inflater, parent, false));
            case TYPE_SHOP_THE_LOOK:
                return new HomeShopTheLookVH(ShopTheLookViewHolderLayoutBinding.inflate(inflater, parent, false));
            default:
                // A full-width view of zero height takes no space, so a skipped element leaves no
                // gap between rows.
                View empty = new View(parent.getContext());
                empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // view.
                return new RecyclerView.ViewHolder(empty) {
                };
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeElement homeElement = homeElementList.get(position);
        // holder.getItemViewType() is the type the holder was created for, so each cast matches
        // the class onCreateViewHolder built.
        switch (holder.getItemViewType()) {
            case TYPE_COUPONS:
                ((HomeCouponsVH) holder).updateUI(homeElement);
                break;
            // Only the top navigation holder gets the column count, image style and banner ratio.
            case TYPE_TOP_NAVIGATION:
                ((HomeTopNavigationVH) holder).updateUI(homeElement, activity, topElementsInRow, imageStyle, bannerRatio);
                break;
            case TYPE_SLIDESHOW:
                ((HomeSliderVH) holder).updateUI(homeElement);
                break;
            case TYPE_FEATURED_CATEGORIES:
                ((HomeCategoryViewHolderUpdated) holder).updateUIForFeaturedCategories(homeElement, activity);
                break;
            case TYPE_PRODUCTS:
                ((HomeCategoryViewHolderUpdated) holder).updateUIForFeaturedProducts(homeElement, activity);
                break;
            case TYPE_TESTIMONIALS:
                ((HomeCategoryViewHolderUpdated) holder).updateUIForTestimonials(homeElement, activity);
                break;
            case TYPE_IMAGE_WITH_TEXT_OVERLAY:
                ((HomeImageWithTextOverlayHolderUpdated) holder).updateUI(homeElement, activity);
                break;
            case TYPE_GALLERY:
                ((HomeGalleryViewHolderUpdated) holder).updateUIForGallery(homeElement, activity, lifecycle);
                break;
            case TYPE_DEALS_OF_THE_DAY:
                ((HomeDealsOfTheDayVH) holder).updateUI(homeElement, activity);
                break;
            case TYPE_LOGOS:
                ((HomeLogosVH) holder).updateUIForLogos(homeElement, activity, lifecycle);
                break;
            case TYPE_IMAGE_WITH_TEXT:
                ((HomeImageWithTextVH) holder).updateUI(homeElement, activity, lifecycle);
                break;
            case TYPE_TEXT_COLUMNS_WITH_IMAGES:
                ((HomeTextColumnsWithImagesVH) holder).updateUI(homeElement, activity);
                break;
            case TYPE_CUSTOM_CONTENT:
                ((HomeCustomContentVH) holder).updateUI(homeElement, activity);
                break;
            case TYPE_SHOP_THE_LOOK:
                ((HomeShopTheLookVH) holder).updateUI(homeElement, activity);
                break;
            // TYPE_EMPTY rows have nothing to bind.
            default:
                break;
        }
    }

    /**
     * Opens what a home button or item links to, the first one given in this order: a category, a
     * product, a page, a Play Store listing (in the store app, else in whatever opens the link),
     * any other link in the in-app web view. An id of "0" counts as none.
     */
    public static void openLink(Activity activity, String categoryId, String productId, String pageSlug, String linkUrl) {
        // Stays null in the Play Store branch, which starts its own activity, and when no argument
        // applies; in those cases nothing more is started below.
        Intent intent = null;
        // Null, blank and "0" all skip the category. For example, categoryId "0" with productId
        // "42" opens the product details for 42.
        if (categoryId != null && !categoryId.isBlank() && !categoryId.equals("0")) {
            intent = new Intent(activity, ProductListActivityUpdated.class);
            intent.putExtra("catId", categoryId);
            intent.putExtra("catName", "");
            // The list screen gets an empty category name and a clearProductList flag of true.
            intent.putExtra("clearProductList", true);
        } else if (productId != null && !productId.isBlank() && !productId.equals("0")) {
            intent = new Intent(activity, ProductDetailsActivityUpdated.class);
            intent.putExtra("productId", productId);
        } else if (pageSlug != null && !pageSlug.isBlank()) {
            // Unlike the ids, a page slug has no "0" check.
            intent = new Intent(activity, WebViewActivityUpdated.class);
            intent.putExtra("pageSlug", pageSlug);
        } else if (linkUrl != null && linkUrl.contains("https://play.google.com/store/apps")) {
            String id = Uri.parse(linkUrl).getQueryParameter("id");
            if (id == null) {
                id = linkUrl.substring(linkUrl.lastIndexOf("=") + 1);
            }
            try {
                Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
                // Pinning the Play Store app's package makes startActivity throw when that app is
                // absent, which sends control to the catch below.
                market.setPackage("com.android.vending");
                activity.startActivity(market);
            } catch (Exception e) {
                // No store app: whatever opens the link does.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
            }
        } else if (linkUrl != null && !linkUrl.isBlank()) {
            // Any other non-blank link opens in PagesPoliciesWebViewActivity, titled with the app
            // name.
            intent = new Intent(activity, PagesPoliciesWebViewActivity.class);
            intent.putExtra("title", StoreConfig.getAppName());
            intent.putExtra("url", linkUrl);
        }
        if (intent != null) {
            activity.startActivity(intent);
            // The slide-in runs only for intents started here, so the Play Store branch opens
            // without it.
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

    /**
     * A row's background as the other home rows set it: the element's image (unless it is the
     * store's no-image picture), else its colour (white if Color.parseColor can't read it), else
     * white.
     */
    public static void setBackground(View view, HomeElement homeElement, Activity activity) {
        String imageUrl = homeElement.getBackgroundImageUrl();
        String color = homeElement.getBackgroundColor();
        // An image url containing no-image.png is skipped, so the colour is tried instead.
        if (imageUrl != null && !imageUrl.isBlank() && !imageUrl.contains("no-image.png")) {
            Utility.setBackgroundFromUrl(activity, view, imageUrl);
        } else if (color != null && !color.isBlank()) {
            try {
                // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
                // IllegalArgumentException otherwise. For example, "ff0000" without the # gives
                // white.
                view.setBackgroundColor(Color.parseColor(color));
            } catch (Exception e) {
                view.setBackgroundColor(Color.WHITE);
            }
        } else {
            // No usable image together with a null or blank colour also gives white.
            view.setBackgroundColor(Color.WHITE);
        }
    }
}
