/*
 * Checks the home page against the seed store's elements: each row's text in server order, the
 * slider and badge counts, the timed promo dialog, rows with a background colour the phone cannot
 * parse, and where the slider, gallery and view-all links lead. Rows are reached through row,
 * which scrolls a position to the top and waits until it is laid out. The last test binds a
 * featured-categories holder by hand for four link shapes and records the intent that each button
 * click starts, which shows the order in which a link's target is chosen.
 */
package com.almebex.shopaccinostorelib;

import static com.almebex.shopaccinostorelib.Shopper.next;
import static com.almebex.shopaccinostorelib.Shopper.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.HomeCategoryLayoutBinding;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PagesPoliciesWebViewActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.WebViewActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders.HomeCategoryViewHolderUpdated;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home page and its links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class HomePageTest extends StoreTest {

    /** Each row's telling text, in the order the seed store's home page gives the elements. */
    private static final String[] ROWS = {"WELCOME10", "Home & Kitchen", "", "Featured categories", "Featured products",
            "The home edit", "Gallery", "Deals of the day", "Our brands", "Made by hand", "Why shop with us",
            "What customers say", "Shop the look", "About the store"};

    /**
     * Counts every AlertDialog shown so far in the test, not only the open one, so a second promo
     * after recreate would raise the count to two.
     */
    private static long promos() {
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof AlertDialog).count();
    }

    private static View row(RecyclerView home, int position) {
        ((LinearLayoutManager) home.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        await(() -> home.getLayoutManager().findViewByPosition(position) != null);
        return home.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void everyElementShowsInTheServersOrderWithTheBadgesAndThePromoOnce() throws Exception {
        AppController.session.setCartSessionId("home-shopper");
        // The server gets a quantity of 2 of product 101 in the cart and one wished product under
        // the session id before the app starts. The badges then come from the server: a cart count
        // of 2 and a wishlist count of 1.
        Shopper.call(server, AppConfig.ADD_TO_CART, "{\"session_id\":\"home-shopper\",\"product_id\":\"101\",\"product_variant_id\":\"0\",\"quantity\":\"2\"}");
        Shopper.call(server, AppConfig.ADD_WISHLIST, "{\"session_id\":\"home-shopper\",\"product_id\":\"107\"}");
        TemplateSettingInfo template = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);

        MainActivity activity = startApp();
        RecyclerView home = activity.findViewById(R.id.parent_recycler_view);
        await(() -> home.getAdapter().getItemCount() == ROWS.length);
        for (int i = 0; i < ROWS.length; i++) {
            View row = row(home, i);
            List<String> shown = AppStartTest.texts(row);
            // Index 2 is the slider, whose ROWS entry is empty because it has no text to check.
            assertTrue(i + ": " + shown, ROWS[i].isEmpty() || shown.contains(ROWS[i]));
        }
        ViewPager2 slides = (ViewPager2) ((FrameLayout) row(home, 2).findViewById(R.id.sliderViewPager)).getChildAt(0);
        assertEquals(2, slides.getAdapter().getItemCount());
        await(() -> AppController.session.getCartCount().equals("2"));
        assertEquals("1", AppController.session.getWishlistCount());

        // The store's promo opens after its delay, once a session.
        assertEquals(0, promos());
        // Advancing the main looper by the template's delay is what makes the promo show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(template.getShowHomepagePopupAfter()));
        assertEquals(1, promos());
        // The promo's layout sits in the dialog's custom panel, and its first child is the
        // picture.
        ViewGroup promo = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        ImageView picture = (ImageView) promo.getChildAt(0);
        await(() -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());
        ShadowDialog.getLatestDialog().dismiss();
        // After a dismiss and a recreate, the same wait leaves the count at one, so the promo is
        // not offered a second time in the session.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(template.getShowHomepagePopupAfter()));
        assertEquals(1, promos());
    }

    @Test
    public void everyRowShowsEvenOnABackgroundColourThePhoneCannotRead() {
        for (JsonElement element : server.store().seed().getAsJsonObject("home_page").getAsJsonArray("elements")) {
            if (element.getAsJsonObject().has("item_config")) {
                // #fff is a three-digit colour, which Android's Color.parseColor rejects. Each row
                // must still show its text.
                element.getAsJsonObject().getAsJsonObject("item_config").addProperty("background_color", "#fff");
            }
        }
        // The overlay row takes its colour only without its picture.
        server.store().seed().getAsJsonObject("home_page").getAsJsonArray("elements").get(3).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().remove("medium_image_url");
        MainActivity activity = startApp();
        RecyclerView home = activity.findViewById(R.id.parent_recycler_view);
        await(() -> home.getAdapter().getItemCount() == ROWS.length);
        for (int i = 0; i < ROWS.length; i++) {
            List<String> shown = AppStartTest.texts(row(home, i));
            assertTrue(i + ": " + shown, ROWS[i].isEmpty() || shown.contains(ROWS[i]));
        }
    }

    @Test
    public void aSlideAGalleryItemAndViewAllOpenTheirCategoryProductOrPage() {
        MainActivity activity = startApp();
        RecyclerView home = activity.findViewById(R.id.parent_recycler_view);
        await(() -> home.getAdapter().getItemCount() == ROWS.length);

        // ViewPager2's only child is its internal RecyclerView, which holds the slide views.
        RecyclerView slides = (RecyclerView) ((ViewPager2) ((FrameLayout) row(home, 2).findViewById(R.id.sliderViewPager)).getChildAt(0)).getChildAt(0);
        await(() -> slides.getChildCount() > 0);
        slides.getChildAt(0).findViewById(R.id.iv_slideshow_item_image).performClick();
        // The first slide links to category 2.
        assertEquals("2", next(activity, ProductListActivityUpdated.class).getIntent().getStringExtra("catId"));

        // Row 6 is the gallery. Its Our story item opens the about-us page, and Skillet opens
        // product 107.
        Shopper.tap(row(home, 6), "Our story");
        assertEquals("about-us", next(activity, WebViewActivityUpdated.class).getIntent().getStringExtra("pageSlug"));
        Shopper.tap(row(home, 6), "Skillet");
        assertEquals("107", next(activity, ProductDetailsActivityUpdated.class).getIntent().getStringExtra("productId"));
        // Row 4, the featured products, opens category 1 through its View all button.
        Shopper.tap(row(home, 4), "View all");
        assertEquals("1", next(activity, ProductListActivityUpdated.class).getIntent().getStringExtra("catId"));
    }

    @Test
    public void aLinkOpensItsCategoryBeforeItsProductItsProductBeforeItsPageAndItsPageBeforeItsUrl() {
        MainActivity activity = startApp();
        // Each link is category id, product id, page slug and URL. Each row after the first drops
        // the leading target ("0" or empty), so the next target takes over.
        String[][] links = {{"3", "104", "about-us", ""}, {"0", "104", "about-us", ""}, {"0", "0", "about-us", "https://example.org/look"},
                {"0", "0", "", "https://example.org/look"}};
        List<String> opened = new ArrayList<>();
        for (String[] link : links) {
            HomeElement element = new HomeElement();
            element.setHeading("Featured categories");
            // An empty category list leaves only the view-all button to act on.
            element.setCategoryList(new ArrayList<>());
            element.setViewAllButtonAvailable(true);
            element.setViewAllButtonText("View all");
            element.setCategoryId(link[0]);
            element.setProductId(link[1]);
            element.setPageSlug(link[2]);
            element.setButtonLinkURL(link[3]);
            HomeCategoryLayoutBinding binding = HomeCategoryLayoutBinding.inflate(activity.getLayoutInflater());
            new HomeCategoryViewHolderUpdated(binding).updateUIForFeaturedCategories(element, activity);
            binding.btnReadMore.performClick();
            // getNextStartedActivity removes the intent from the queue, so each pass reads the
            // intent its own click started.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Extras are sorted by key and joined, so the string does not depend on the bundle's
            // order.
            opened.add(intent.getComponent().getShortClassName() + " " + intent.getExtras().keySet().stream().sorted()
                    .map(key -> key + "=" + intent.getExtras().get(key)).reduce((a, b) -> a + "," + b).orElse(""));
        }
        // A non-zero category wins, then a product, then a page slug. Only a bare URL opens the
        // policies web view, titled with the app's name.
        assertEquals(List.of(
                ".updatedCodes.activities." + ProductListActivityUpdated.class.getSimpleName() + " catId=3,catName=,clearProductList=true",
                ".updatedCodes.activities." + ProductDetailsActivityUpdated.class.getSimpleName() + " productId=104",
                ".updatedCodes.activities." + WebViewActivityUpdated.class.getSimpleName() + " pageSlug=about-us",
                ".updatedCodes.activities." + PagesPoliciesWebViewActivity.class.getSimpleName() + " title=" + activity.getString(R.string.app_name) + ",url=https://example.org/look"),
                opened);
    }
}
