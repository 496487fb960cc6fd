/*
 * Binds one home-screen section from a HomeElement into a recycled row layout, as a strip or grid
 * of categories, products or testimonials. Each public update method follows the same path: the
 * private background helper paints the row, the heading is shown or hidden and aligned, the "view
 * all" button is shown, aligned and given a click handler, and the child list gets a layout
 * manager and a new adapter filled from the element. The methods share the binding handed to the
 * constructor. The caller builds the holder once with an inflated binding and then, on each bind,
 * calls whichever update method fits the element.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.HomeCategoryLayoutBinding;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PagesPoliciesWebViewActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.WebViewActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.GridCategoryAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.TestimonialAdapterUpdated;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

/**
 * Nothing here records which update method ran last, so each call sets the heading visibility and
 * alignment, the button, the click handler, the layout manager and the adapter again; a holder
 * reused for another section keeps none of those from its earlier content.
 */
public class HomeCategoryViewHolderUpdated extends RecyclerView.ViewHolder {

    private final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    /**
     * Binding for the section layout; every method reaches the heading, button, card, child list
     * and root layout through it, and its root is the item view this holder stands for.
     */
    private final HomeCategoryLayoutBinding homeCategoryLayoutBinding;

    public HomeCategoryViewHolderUpdated(HomeCategoryLayoutBinding homeCategoryLayoutBinding) {
        // The binding's root goes to the superclass so RecyclerView measures and recycles that
        // view as the row.
        super(homeCategoryLayoutBinding.getRoot());
        this.homeCategoryLayoutBinding = homeCategoryLayoutBinding;
    }

    /**
     * Categories section: the heading and button are set up as in the other two methods, then a
     * grid or a horizontal strip of category cells is built from the element's category list.
     */
    public void updateUIForFeaturedCategories(final HomeElement homeElement, final Activity activityContext) {

        setBackgroundOnRootView(homeElement, activityContext);

        // With nested scrolling off, drags inside the child list are not passed up to an enclosing
        // scrolling parent as nested scrolls.
        homeCategoryLayoutBinding.childRecyclerView.setNestedScrollingEnabled(false);
        homeCategoryLayoutBinding.childRecyclerView.setRecycledViewPool(viewPool);

        // getHeading must not be null, as isBlank would throw; an empty or whitespace-only heading
        // removes the heading view from the layout with GONE.
        if (homeElement.getHeading().isBlank()) {
            homeCategoryLayoutBinding.txtHeading.setVisibility(View.GONE);
        } else {
            homeCategoryLayoutBinding.txtHeading.setVisibility(View.VISIBLE);
            homeCategoryLayoutBinding.txtHeading.setText(homeElement.getHeading());
        }

        // Alignment mapping, case-insensitive: null or blank gives start, "left" gives start,
        // "right" gives end, and any other text such as "center" or "justify" gives centred.
        if (homeElement.getTextAlignment() != null && !homeElement.getTextAlignment().isBlank()) {
            if (homeElement.getTextAlignment().equalsIgnoreCase("left")) {
                homeCategoryLayoutBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            } else if (homeElement.getTextAlignment().equalsIgnoreCase("right")) {
                homeCategoryLayoutBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            } else {
                homeCategoryLayoutBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
        } else {
            homeCategoryLayoutBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }

        // The button uses its own default: null or blank alignment centres it, not start.
        // Gravity.LEFT and RIGHT are absolute sides, so in a right-to-left layout a "left" heading
        // (start, on the right) and a "left" button sit on opposite sides.
        if (homeElement.isViewAllButtonAvailable()) {
            homeCategoryLayoutBinding.btnReadMore.setVisibility(View.VISIBLE);
            homeCategoryLayoutBinding.btnReadMore.setText(homeElement.getViewAllButtonText());

            if (homeElement.getTextAlignment() != null && !homeElement.getTextAlignment().isBlank()) {
                if (homeElement.getTextAlignment().equalsIgnoreCase("left")) {
                    homeCategoryLayoutBinding.btnReadMore.setGravity(Gravity.LEFT);
                } else if (homeElement.getTextAlignment().equalsIgnoreCase("right")) {
                    homeCategoryLayoutBinding.btnReadMore.setGravity(Gravity.RIGHT);
                } else {
                    homeCategoryLayoutBinding.btnReadMore.setGravity(Gravity.CENTER);
                }
            } else {
                homeCategoryLayoutBinding.btnReadMore.setGravity(Gravity.CENTER);
            }
        } else {
            homeCategoryLayoutBinding.btnReadMore.setVisibility(View.GONE);
        }
        homeCategoryLayoutBinding.childRecyclerView.setVisibility(View.VISIBLE);
        // The handler is replaced on every bind and captures this element, so a reused row opens
        // the current section's target. Targets are tried in a fixed order: category, product,
        // page slug, Play Store link, any other link. Only the first that matches is used.
        homeCategoryLayoutBinding.btnReadMore.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                Intent intent = null;

                // A category id of "0" counts as none. With category "12" and product "34" both
                // set, the product list for "12" opens and the product id is ignored. The list
                // screen gets an empty name and the clearProductList flag.
                if (homeElement.getCategoryId() != null && !homeElement.getCategoryId().equals("0")) {
                    intent = new Intent(activityContext, ProductListActivityUpdated.class);
                    intent.putExtra("catId", homeElement.getCategoryId());
                    intent.putExtra("catName", "");
                    intent.putExtra("clearProductList", true);
                } else if (homeElement.getProductId() != null && !homeElement.getProductId().equals("0")) {
                    intent = new Intent(activityContext, ProductDetailsActivityUpdated.class);
                    intent.putExtra("productId", homeElement.getProductId());
                } else if (homeElement.getPageSlug() != null && !homeElement.getPageSlug().isBlank()) {
                    intent = new Intent(activityContext, WebViewActivityUpdated.class);
                    intent.putExtra("pageSlug", homeElement.getPageSlug());
                } else if (homeElement.getButtonLinkURL() != null && homeElement.getButtonLinkURL().contains("https://play.google.com/store/apps")) {
                    try {
                        Uri uri = Uri.parse(homeElement.getButtonLinkURL());
                        String id = uri.getQueryParameter("id");
                        if (id == null) {                                       // If 'id' is not found, use the last part of the URL as the app ID
                            // With no "=" in the link, lastIndexOf returns -1 and the substring
                            // starts at 0, so the whole link becomes the id.
                            id = homeElement.getButtonLinkURL().substring(homeElement.getButtonLinkURL().lastIndexOf("=") + 1);
                        }
                        // Attempt to open in Play Store app
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
                        intent.setPackage("com.android.vending");                       // Ensure it opens in the Play Store app
                        // Started here, not in the shared block below, so that a failure to launch
                        // falls into the catch. Setting intent back to null keeps the shared block
                        // from starting it a second time.
                        activityContext.startActivity(intent);
                        intent = null;
                    } catch (Exception e) {                     // Fallback to opening in a web browser if the Play Store app isn't available
                        // Any exception lands here, including the one raised when no installed app
                        // handles the Play Store intent. The original link then goes to whatever
                        // app handles it, with no slide animation.
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(homeElement.getButtonLinkURL()));
                        activityContext.startActivity(intent);
                        intent = null;
                    }
                } else if (homeElement.getButtonLinkURL() != null && !homeElement.getButtonLinkURL().isBlank()) {
                    // Any other non-blank link opens in the in-app web view, titled with the
                    // store's app name.
                    intent = new Intent(activityContext, PagesPoliciesWebViewActivity.class);
                    intent.putExtra("title", StoreConfig.getAppName());
                    intent.putExtra("url", homeElement.getButtonLinkURL());
                }

                // When no target matched, intent stays null and the tap does nothing. The slide
                // transition applies only to the screens started here.
                if (intent != null) {
                    activityContext.startActivity(intent);
                    activityContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        });

        // The adapter receives this string ("grid" or "horizontal") to know which arrangement the
        // cells are in.
        String itemType;
        if (homeElement.isVertical()) {
            // The element's elementsInRow is the grid's span count, so it must be at least 1:
            // GridLayoutManager rejects smaller values.
            GridLayoutManager layoutManager = new GridLayoutManager(activityContext, homeElement.getElementsInRow());
            homeCategoryLayoutBinding.childRecyclerView.setLayoutManager(layoutManager);
            itemType = "grid";
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false);
            homeCategoryLayoutBinding.childRecyclerView.setLayoutManager(layoutManager);
            itemType = "horizontal";
        }

        // Each bind installs a new, empty pool, so no cell view cached while an earlier adapter
        // was attached is handed to this one.
        RecyclerView.RecycledViewPool poolView = new RecyclerView.RecycledViewPool();
        homeCategoryLayoutBinding.childRecyclerView.setRecycledViewPool(poolView);
        homeCategoryLayoutBinding.childRecyclerView.setItemAnimator(new DefaultItemAnimator());

        GridCategoryAdapter adapter = new GridCategoryAdapter();
        // The element's image ratio is narrowed to float before it reaches the adapter. For
        // example, a ratio of 1.5 stays 1.5f.
        float productAspectRatio = (float) homeElement.getImageRatio();
        adapter.setCategoryList(homeElement.getCategoryList(), homeElement.getImageStyle(), itemType, homeElement.getElementsInRow(), productAspectRatio);
        homeCategoryLayoutBinding.childRecyclerView.setAdapter(adapter);
    }

    /**
     * Products section: same heading, button and link handling as the category method, but each
     * heading branch also sets vertical centring, and the product list fills a grid or a single
     * scrolling row.
     */
    public void updateUIForFeaturedProducts(final HomeElement homeElement, final Activity activityContext) {

        setBackgroundOnRootView(homeElement, activityContext);

        homeCategoryLayoutBinding.childRecyclerView.setVisibility(View.VISIBLE);

        // As in the category method, a null heading would throw on isBlank, and a whitespace-only
        // heading hides the view.
        if (homeElement.getHeading().isBlank()) {
            homeCategoryLayoutBinding.txtHeading.setVisibility(View.GONE);
        } else {
            homeCategoryLayoutBinding.txtHeading.setVisibility(View.VISIBLE);
            homeCategoryLayoutBinding.txtHeading.setText(homeElement.getHeading());
        }

        // Same mapping as the categories heading. Every branch also sets CENTER_VERTICAL gravity,
        // so the text is centred vertically whichever alignment wins.
        if (homeElement.getTextAlignment() != null && !homeElement.getTextAlignment().isBlank()) {
            if (homeElement.getTextAlignment().equalsIgnoreCase("left")) {
                homeCategoryLayoutBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                homeCategoryLayoutBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
            } else if (homeElement.getTextAlignment().equalsIgnoreCase("right")) {
                homeCategoryLayoutBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                homeCategoryLayoutBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                homeCategoryLayoutBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                homeCategoryLayoutBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
            }
        } else {
            homeCategoryLayoutBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            homeCategoryLayoutBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
        }

        // Same button rules as above: centred when no alignment is given, absolute LEFT or RIGHT
        // otherwise.
        if (homeElement.isViewAllButtonAvailable()) {
            homeCategoryLayoutBinding.btnReadMore.setVisibility(View.VISIBLE);
            homeCategoryLayoutBinding.btnReadMore.setText(homeElement.getViewAllButtonText());

            if (homeElement.getTextAlignment() != null && !homeElement.getTextAlignment().isBlank()) {
                if (homeElement.getTextAlignment().equalsIgnoreCase("left")) {
                    homeCategoryLayoutBinding.btnReadMore.setGravity(Gravity.LEFT);
                } else if (homeElement.getTextAlignment().equalsIgnoreCase("right")) {
                    homeCategoryLayoutBinding.btnReadMore.setGravity(Gravity.RIGHT);
                } else {
                    homeCategoryLayoutBinding.btnReadMore.setGravity(Gravity.CENTER);
                }
            } else {
                homeCategoryLayoutBinding.btnReadMore.setGravity(Gravity.CENTER);
            }
        } else {
            homeCategoryLayoutBinding.btnReadMore.setVisibility(View.GONE);
        }
        homeCategoryLayoutBinding.btnReadMore.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                // Each tap logs the link at error level. String.valueOf turns a missing link into
                // the text "null" rather than failing.
                Log.e("ButtonLinkUrl", String.valueOf(homeElement.getButtonLinkURL()));

                Intent intent = null;
                // Same target order and extras as the category section's button, including
                // clearProductList for a category.
                if (homeElement.getCategoryId() != null && !homeElement.getCategoryId().equals("0")) {
                    intent = new Intent(activityContext, ProductListActivityUpdated.class);
                    intent.putExtra("catId", homeElement.getCategoryId());
                    intent.putExtra("catName", "");
                    intent.putExtra("clearProductList", true);
                } else if (homeElement.getProductId() != null && !homeElement.getProductId().equals("0")) {
                    intent = new Intent(activityContext, ProductDetailsActivityUpdated.class);
                    intent.putExtra("productId", homeElement.getProductId());
                } else if (homeElement.getPageSlug() != null && !homeElement.getPageSlug().isBlank()) {
                    intent = new Intent(activityContext, WebViewActivityUpdated.class);
                    intent.putExtra("pageSlug", homeElement.getPageSlug());
                } else if (homeElement.getButtonLinkURL() != null && homeElement.getButtonLinkURL().contains("https://play.google.com/store/apps")) {
                    try {
                        // Attempt to open in Play Store app
                        Uri uri = Uri.parse(homeElement.getButtonLinkURL());
                        String id = uri.getQueryParameter("id");
                        if (id == null) {                                 // If 'id' is not found, use the last part of the URL as the app ID
                            id = homeElement.getButtonLinkURL().substring(homeElement.getButtonLinkURL().lastIndexOf("=") + 1);
                        }
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
                        intent.setPackage("com.android.vending");       // Ensure it opens in the Play Store app
                        activityContext.startActivity(intent);
                        intent = null;
                    } catch (Exception e) {                             // Fallback to opening in a web browser if the Play Store app isn't available
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(homeElement.getButtonLinkURL()));
                        activityContext.startActivity(intent);
                        intent = null;
                    }
                } else if (homeElement.getButtonLinkURL() != null && !homeElement.getButtonLinkURL().isBlank()) {
                    intent = new Intent(activityContext, PagesPoliciesWebViewActivity.class);
                    intent.putExtra("title", StoreConfig.getAppName());
                    intent.putExtra("url", homeElement.getButtonLinkURL());
                }

                if (intent != null) {
                    activityContext.startActivity(intent);
                    activityContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        });

        // Vertical sections get a grid with elementsInRow columns, which must be at least 1.
        // Otherwise a grid with one span and horizontal orientation lays all products in a single
        // sideways-scrolling row.
        if (homeElement.isVertical()) {
            GridLayoutManager layoutManager = new GridLayoutManager(activityContext, homeElement.getElementsInRow());
            homeCategoryLayoutBinding.childRecyclerView.setLayoutManager(layoutManager);
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(activityContext, 1, LinearLayoutManager.HORIZONTAL, false);
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false);
            homeCategoryLayoutBinding.childRecyclerView.setLayoutManager(layoutManager);
        }

        ProductAdapterUpdated adapter = new ProductAdapterUpdated();
        homeCategoryLayoutBinding.childRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // This must follow the setLayoutManager calls above, so the adapter gets the manager
        // installed on this bind and not one left over from an earlier section.
        adapter.setLayoutManager(homeCategoryLayoutBinding.childRecyclerView.getLayoutManager());

        float productImageRatio;

        // Both branches read the first product with get(0): List.getFirst() is not there on every
        // runtime that reports API level 35. Both throw on an empty list, so a product section must
        // hold at least one product. The first product's ratio is used for every card.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            productImageRatio = homeElement.getProductList().get(0).getProductImageRatio();
        } else {
            productImageRatio = homeElement.getProductList().get(0).getProductImageRatio();
        }

        // The second argument is true for a horizontal row. The span count is set on the adapter
        // after the data, as in this order of calls.
        adapter.setData1(homeElement.getProductList(), !homeElement.isVertical(), false, homeElement.getElementsInRow(), activityContext, productImageRatio);
        adapter.setSpanCount(homeElement.getElementsInRow());
        homeCategoryLayoutBinding.childRecyclerView.setAdapter(adapter);
    }

    /**
     * Testimonials section: always a horizontal strip. Each item's width is worked out from the
     * screen width and the per-row count, and the content-type flags come from the list.
     */
    public void updateUIForTestimonials(final HomeElement homeElement, final Activity activityContext) {

        setBackgroundOnRootView(homeElement, activityContext);

        // The screen width from Utility is read once per bind and feeds the item width computed
        // further down.
        int width = Utility.getScreenWidth(activityContext);

        homeCategoryLayoutBinding.childRecyclerView.setVisibility(View.VISIBLE);

        // This uses isEmpty, not isBlank, so a heading of only spaces stays visible as blank text;
        // a null heading still throws.
        if (homeElement.getHeading().isEmpty()) {
            homeCategoryLayoutBinding.txtHeading.setVisibility(View.GONE);
        } else {
            homeCategoryLayoutBinding.txtHeading.setVisibility(View.VISIBLE);
            homeCategoryLayoutBinding.txtHeading.setText(homeElement.getHeading());
        }

        // Same alignment mapping with vertical centring as in the products method.
        if (homeElement.getTextAlignment() != null && !homeElement.getTextAlignment().isBlank()) {
            if (homeElement.getTextAlignment().equalsIgnoreCase("left")) {
                homeCategoryLayoutBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                homeCategoryLayoutBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
            } else if (homeElement.getTextAlignment().equalsIgnoreCase("right")) {
                homeCategoryLayoutBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                homeCategoryLayoutBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                homeCategoryLayoutBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                homeCategoryLayoutBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
            }
        } else {
            homeCategoryLayoutBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            homeCategoryLayoutBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
        }

        // Same button visibility, text and gravity rules as the other two sections.
        if (homeElement.isViewAllButtonAvailable()) {
            homeCategoryLayoutBinding.btnReadMore.setVisibility(View.VISIBLE);
            homeCategoryLayoutBinding.btnReadMore.setText(homeElement.getViewAllButtonText());

            if (homeElement.getTextAlignment() != null && !homeElement.getTextAlignment().isBlank()) {
                if (homeElement.getTextAlignment().equalsIgnoreCase("left")) {
                    homeCategoryLayoutBinding.btnReadMore.setGravity(Gravity.LEFT);
                } else if (homeElement.getTextAlignment().equalsIgnoreCase("right")) {
                    homeCategoryLayoutBinding.btnReadMore.setGravity(Gravity.RIGHT);
                } else {
                    homeCategoryLayoutBinding.btnReadMore.setGravity(Gravity.CENTER);
                }
            } else {
                homeCategoryLayoutBinding.btnReadMore.setGravity(Gravity.CENTER);
            }
        } else {
            homeCategoryLayoutBinding.btnReadMore.setVisibility(View.GONE);
        }
        homeCategoryLayoutBinding.btnReadMore.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                Log.e("ButtonLinkUrl", String.valueOf(homeElement.getButtonLinkURL()));

                Intent intent = null;
                // Unlike the other two sections, a category target here is opened without the
                // clearProductList extra; the rest of the target order is the same.
                if (homeElement.getCategoryId() != null && !homeElement.getCategoryId().equals("0")) {
                    intent = new Intent(activityContext, ProductListActivityUpdated.class);
                    intent.putExtra("catId", homeElement.getCategoryId());
                    intent.putExtra("catName", "");
                } else if (homeElement.getProductId() != null && !homeElement.getProductId().equals("0")) {
                    intent = new Intent(activityContext, ProductDetailsActivityUpdated.class);
                    intent.putExtra("productId", homeElement.getProductId());
                } else if (homeElement.getPageSlug() != null && !homeElement.getPageSlug().isBlank()) {
                    intent = new Intent(activityContext, WebViewActivityUpdated.class);
                    intent.putExtra("pageSlug", homeElement.getPageSlug());
                } else if (homeElement.getButtonLinkURL() != null && homeElement.getButtonLinkURL().contains("https://play.google.com/store/apps")) {
                    try {
                        // Attempt to open in Play Store app
                        Uri uri = Uri.parse(homeElement.getButtonLinkURL());
                        String id = uri.getQueryParameter("id");
                        if (id == null) {                                     // If 'id' is not found, use the last part of the URL as the app ID
                            id = homeElement.getButtonLinkURL().substring(homeElement.getButtonLinkURL().lastIndexOf("=") + 1);
                        }
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
                        intent.setPackage("com.android.vending");           // Ensure it opens in the Play Store app
                        activityContext.startActivity(intent);
                        intent = null;
                    } catch (Exception e) {                             // Fallback to opening in a web browser if the Play Store app isn't available
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(homeElement.getButtonLinkURL()));
                        activityContext.startActivity(intent);
                        intent = null;
                    }
                } else if (homeElement.getButtonLinkURL() != null && !homeElement.getButtonLinkURL().isBlank()) {
                    intent = new Intent(activityContext, PagesPoliciesWebViewActivity.class);
                    intent.putExtra("title", StoreConfig.getAppName());
                    intent.putExtra("url", homeElement.getButtonLinkURL());
                }
                // As above, nothing opens when no target matched, and only screens started here
                // get the slide transition.
                if (intent != null) {
                    activityContext.startActivity(intent);
                    activityContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        });

        // Horizontal whatever isVertical says. The element's isItemVertical flag goes to the
        // adapter instead.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext, RecyclerView.HORIZONTAL, false);
        homeCategoryLayoutBinding.childRecyclerView.setLayoutManager(layoutManager);

        // A per-row count of 0 becomes 1, so the division below never divides by zero. Any other
        // value, negative ones included, is used as it is.
        int finalSpan = homeElement.getElementsInRow() == 0 ? 1 : homeElement.getElementsInRow();

        // 50 is taken off the width, the rest is split evenly with integer division, then 8 more
        // is taken off. For width 1080 and 2 per row: (1030 / 2) - 8 = 507. For width 1081: 1031 /
        // 2 is 515, giving 507 again. For a count of 0 (so 1): 1030 - 8 = 1022.
        int preferredItemWidth = ((width - 50) / finalSpan) - 8;
        // Both values are worked out by Utility from the same testimonial list and passed on to
        // the adapter with the width and span.
        int contentType = Utility.determineContentType(homeElement.getTestimonialList());
        boolean isFirstVideo = Utility.isMyFirstContentVideo(homeElement.getTestimonialList());

        homeCategoryLayoutBinding.childRecyclerView.setItemAnimator(new DefaultItemAnimator());
        TestimonialAdapterUpdated testimonialAdapter = new TestimonialAdapterUpdated();
        int imageStyle = homeElement.getImageStyle();
        testimonialAdapter.setData(homeElement.getTestimonialList(), preferredItemWidth, finalSpan, contentType, isFirstVideo, homeElement.isItemVertical(), (float) homeElement.getImageRatio(), imageStyle);
        homeCategoryLayoutBinding.childRecyclerView.setAdapter(testimonialAdapter);
    }

    /**
     * Paints the row in one of three ways: a background image, a parsed colour, or plain white.
     * Each branch writes the card and list again, so a reused row keeps neither an earlier
     * section's image nor its colour on them.
     */
    private void setBackgroundOnRootView(HomeElement homeElement, Activity activityContext) {

        // The link must be non-blank and must not contain "no-image.png"; a link with that name
        // counts as no image and falls through to the colour check.
        if (homeElement.getBackgroundImageUrl() != null && !homeElement.getBackgroundImageUrl().isBlank() && !homeElement.getBackgroundImageUrl().contains("no-image.png")) {
            // The card and list backgrounds are cleared, the image goes onto the root layout
            // through Utility, and then the card and list are set to white so they sit as white
            // panels over the image.
            homeCategoryLayoutBinding.mainCardView.setBackground(null);
            homeCategoryLayoutBinding.childRecyclerView.setBackground(null);
            Utility.setBackgroundFromUrl(activityContext, homeCategoryLayoutBinding.rootLayout, homeElement.getBackgroundImageUrl());
            homeCategoryLayoutBinding.mainCardView.setBackgroundColor(Color.WHITE);
            homeCategoryLayoutBinding.childRecyclerView.setBackgroundColor(Color.WHITE);
        } else if (homeElement.getBackgroundColor() != null && !homeElement.getBackgroundColor().isBlank()) {
            homeCategoryLayoutBinding.mainCardView.setBackground(null);
            homeCategoryLayoutBinding.childRecyclerView.setBackground(null);
            // The colour must be "#RRGGBB", "#AARRGGBB" or a known colour name; one that
            // Color.parseColor can't read leaves them white, as no colour does.
            try {
                homeCategoryLayoutBinding.mainCardView.setCardBackgroundColor(Color.parseColor(homeElement.getBackgroundColor()));
                homeCategoryLayoutBinding.childRecyclerView.setBackgroundColor(Color.parseColor(homeElement.getBackgroundColor()));
                homeCategoryLayoutBinding.rootLayout.setBackgroundColor(Color.parseColor(homeElement.getBackgroundColor()));
            } catch (Exception e) {
                homeCategoryLayoutBinding.mainCardView.setCardBackgroundColor(Color.WHITE);
                homeCategoryLayoutBinding.rootLayout.setBackgroundColor(Color.WHITE);
            }
            // After the try, whether or not parsing succeeded, the list is set to white, so a
            // parsed colour stays only on the card and the root layout.
            homeCategoryLayoutBinding.childRecyclerView.setBackgroundColor(Color.WHITE);
        } else {
            // No image and no colour: card, list and root are all painted white.
            homeCategoryLayoutBinding.mainCardView.setBackgroundColor(Color.WHITE);
            homeCategoryLayoutBinding.childRecyclerView.setBackgroundColor(Color.WHITE);
            homeCategoryLayoutBinding.rootLayout.setBackgroundColor(Color.WHITE);
        }
    }
}
