/*
 * Walks the category screens the way a shopper does: from the categories tab through sub-category
 * lists to a leaf's products, and from a category's product grid through paging, sort options and
 * filters. Product lists are read back through names, which scrolls the grid one position at a
 * time so that each card is bound before its name is read. A screen either comes from startApp and
 * next, following the app's own navigation, or straight from category, which builds the list
 * activity with the extras the home page's category links send. The last test switches the
 * template in the session to categories-with-products and checks the list's sub-category strip and
 * the categories tab page.
 */
package com.almebex.shopaccinostorelib;

import static com.almebex.shopaccinostorelib.Shopper.next;
import static com.almebex.shopaccinostorelib.Shopper.startApp;
import static com.almebex.shopaccinostorelib.Shopper.tap;
import static com.almebex.shopaccinostorelib.Shopper.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.almebex.shopaccinostorelib.updatedCodes.activities.FilterActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.NewCategoryListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.fragments.LuxeCategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The category tree and a category's products. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class BrowseTest extends StoreTest {

    /** The product names of a list, in its order, scrolling to each. */
    private static List<String> names(ProductListActivityUpdated screen) {
        // Reads the activity's product grid through the RecyclerView overload.
        return names((RecyclerView) screen.findViewById(R.id.productRecyclerView));
    }

    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // A hidden grid, as when the empty layout shows, counts as having no products.
        if (grid.getVisibility() != View.VISIBLE) {
            return names;
        }
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and the main looper idled, so the layout manager binds
            // that card before it is looked up.
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View card = grid.getLayoutManager().findViewByPosition(i);
            // A position that still has no view is recorded as ?, so the list keeps the adapter's
            // length and a comparison with expected names fails instead of throwing.
            names.add(card == null ? "?" : ((TextView) card.findViewById(R.id.txtProductName)).getText().toString());
        }
        return names;
    }

    private static ProductListActivityUpdated category(String id) {
        // Uses the same three extras as the home page's category link (catId, an empty catName and
        // clearProductList true), so the screen loads as if the shopper had opened it.
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.almebex.shopaccinostorelib", ProductListActivityUpdated.class.getName())
                .putExtra("catId", id).putExtra("catName", "").putExtra("clearProductList", true);
        ProductListActivityUpdated screen = Robolectric.buildActivity(ProductListActivityUpdated.class, intent).setup().get();
        // Returns only once at least one product name can be read.
        await(() -> !names(screen).isEmpty());
        return screen;
    }

    /** Picks these values on the list's filter screen and applies them. */
    private static void filter(ProductListActivityUpdated screen, String... values) {
        Shopper.click(screen.findViewById(R.id.btnFilter));
        // The intent is peeked, not taken, before next opens the filter screen, because it is
        // needed again below as the request that the result answers.
        Intent request = shadowOf(screen).peekNextStartedActivity();
        FilterActivityUpdated filters = next(screen, FilterActivityUpdated.class);
        for (String value : values) {
            tap(filters.getWindow().getDecorView(), value);
        }
        tap(filters.getWindow().getDecorView(), "Apply");
        // The filter screen's result code and intent, passed through Shopper.parcelled, are handed
        // back to the list with receiveResult and paired with the peeked request.
        shadowOf(screen).receiveResult(request, shadowOf(filters).getResultCode(), Shopper.parcelled(shadowOf(filters).getResultIntent()));
    }

    @Test
    public void theCategoriesTabLeadsThroughSubCategoriesToALeafsProducts() {
        MainActivity main = startApp();
        main.findViewById(R.id.action_categories).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_CATEGORIES) != null);
        RecyclerView categories = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_CATEGORIES).requireView().findViewById(R.id.productRecyclerView);
        // The seed store has three top-level categories. Position 0 is Clothing and position 2 is
        // Stationery, as the titles checked below show.
        await(() -> categories.getAdapter().getItemCount() == 3);

        touch(categories, 0);
        NewCategoryListActivityUpdated clothing = next(main, NewCategoryListActivityUpdated.class);
        RecyclerView subCategories = clothing.findViewById(R.id.categoryRecyclerView);
        // Clothing has two sub-categories. The first one is a leaf whose three products come in
        // the server's default order.
        await(() -> subCategories.getAdapter().getItemCount() == 2);
        assertEquals("Clothing", clothing.getSupportActionBar().getTitle().toString());
        touch(subCategories, 0);
        ProductListActivityUpdated men = next(clothing, ProductListActivityUpdated.class);
        await(() -> names(men).size() == 3);
        assertEquals(List.of("Cotton Kurta", "Linen Shirt", "Denim Jacket"), names(men));

        // The categories list in main stays live behind the later screens, so touching it again
        // starts a new activity from main.
        touch(categories, 2);
        ProductListActivityUpdated stationery = next(main, ProductListActivityUpdated.class);
        await(() -> names(stationery).size() == 2);
        assertEquals("Stationery", stationery.getSupportActionBar().getTitle().toString());
    }

    /**
     * The method's qualifiers override the class's, so this test runs on a 640dp-tall screen.
     */
    @Test
    @Config(qualifiers = "w411dp-h640dp-xhdpi")
    public void aCategorysGridPagesSortsAndFiltersToTheEmptyLayout() {
        MainActivity main = startApp();
        RecyclerView home = main.findViewById(R.id.parent_recycler_view);
        await(() -> home.getAdapter().getItemCount() > 1);
        home.scrollToPosition(1);
        tap(home, "Clothing");
        ProductListActivityUpdated clothing = next(main, ProductListActivityUpdated.class);
        RecyclerView grid = clothing.findViewById(R.id.productRecyclerView);
        // The first page of the Clothing grid holds four of its six products.
        await(() -> grid.getAdapter().getItemCount() == 4);

        // The next page comes as the shopper scrolls to the end.
        for (int i = 0; i < 3 && grid.getAdapter().getItemCount() == 4; i++) {
            // Up to three swipes, each followed by a wait for the second page to bring the count
            // to six. The loop ends once the count is no longer four, and the assert below catches
            // a grid that never grew.
            Shopper.swipeUp(grid);
            await(() -> grid.getAdapter().getItemCount() == 6);
        }
        assertEquals(6, grid.getAdapter().getItemCount());

        Shopper.click(clothing.findViewById(R.id.btnSort));
        tap(clothing.getWindow().getDecorView(), "Price (High - Low)");
        // Four names rather than six: a new sort order reloads the list from its first page.
        List<String> byPrice = List.of("Denim Jacket", "Floral Dress", "Linen Shirt", "Cotton Kurta");
        await(() -> names(clothing).equals(byPrice));
        assertEquals(byPrice, names(clothing));

        // Each value is tapped on the filter screen in turn: the Bloom brand, then Price, then its
        // 0–999 range.
        filter(clothing, "Bloom", "Price", "INR 0 - 999");
        List<String> bloomUnder1000 = List.of("Knit Top", "Silk Scarf");
        await(() -> names(clothing).equals(bloomUnder1000));
        assertEquals(bloomUnder1000, names(clothing));

        // Loom makes nothing under 1000.
        filter(clothing, "Bloom", "Loom");
        // With no product matching, the screen swaps the grid for its empty layout. The hidden
        // grid also makes names return an empty list.
        await(() -> clothing.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void eachSortOrderAsksTheServerForItsOrderAndACategoryWithoutFiltersSaysSo() {
        ProductListActivityUpdated clothing = category("1");
        String[] options = {"Name (A - Z)", "Name (Z - A)", "Price (Low - High)", "Price (High - Low)", "Default"};
        // Each expected list is the first page of four that the server returns for that order, so
        // the lists hold different subsets of the six products. For example, Name (A - Z) stops at
        // Knit Top, leaving out Linen Shirt and Silk Scarf.
        List<List<String>> expected = List.of(
                List.of("Cotton Kurta", "Denim Jacket", "Floral Dress", "Knit Top"),
                List.of("Silk Scarf", "Linen Shirt", "Knit Top", "Floral Dress"),
                List.of("Silk Scarf", "Knit Top", "Cotton Kurta", "Linen Shirt"),
                List.of("Denim Jacket", "Floral Dress", "Linen Shirt", "Cotton Kurta"),
                List.of("Cotton Kurta", "Linen Shirt", "Denim Jacket", "Floral Dress"));
        for (int i = 0; i < options.length; i++) {
            Shopper.click(clothing.findViewById(R.id.btnSort));
            tap(clothing.getWindow().getDecorView(), options[i]);
            List<String> order = expected.get(i);
            await(() -> names(clothing).equals(order));
            // The option's label is the assertion message, so a failure names the sort order that
            // went wrong.
            assertEquals(options[i], order, names(clothing));
        }

        // Category 5 has products, since category waits for them, but it offers no filter values,
        // so the filter button shows a toast instead of opening the filter screen.
        ProductListActivityUpdated cookware = category("5");
        Shopper.click(cookware.findViewById(R.id.btnFilter));
        assertEquals("No filter available", Shopper.toast());
    }

    @Test
    public void whereTheStoreShowsCategoriesWithProductsTheListHasItsSubCategoriesAndTheTabTheStoresOwnPage() {
        // The template is read from the session, changed and saved back before any screen opens,
        // so every screen started afterwards reads the categories-with-products setting.
        TemplateSettingInfo template = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
        template.setDeviceIsCategoryWithProduct(true);
        AppController.session.saveObject("template_setting_info", template);

        ProductListActivityUpdated clothing = category("1");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RecyclerView strip = clothing.findViewById(R.id.categoryRecyclerView);
        // Waits for both the adapter count and the laid-out children, because tap needs the two
        // sub-category views to exist.
        await(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 2 && strip.getChildCount() == 2);
        tap(strip, "Women");
        // Women is the second of Clothing's sub-categories, and it opens category 3.
        assertEquals("3", shadowOf(clothing).getNextStartedActivity().getStringExtra("catId"));

        // The tab is the store's own category page: the rail of its sub-categories and its
        // products, sorted and filtered as the shopper picks.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.almebex.shopaccinostorelib");
        // The controller is kept so that the activity can be paused and resumed further down.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        MainActivity main = app.get();
        main.findViewById(R.id.action_categories).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_CATEGORIES) != null);
        Fragment page = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_CATEGORIES);
        // With the template flag set, the categories tab is a LuxeCategoryFragment.
        assertEquals(LuxeCategoryFragment.class, page.getClass());
        View luxe = page.requireView();
        RecyclerView rail = luxe.findViewById(R.id.categoryRecyclerView);
        RecyclerView products = luxe.findViewById(R.id.productRecyclerView);
        await(() -> rail.getAdapter() != null && rail.getAdapter().getItemCount() == 2 && names(products).size() == 4);
        assertFalse(luxe.findViewById(R.id.empty_layout).isShown());
        // Back on the page from another screen, each product shows once.
        app.pause().resume();
        ScreenTest.settled(main);
        // Still four after the resume, so the reload replaced the products and did not append a
        // second copy.
        assertEquals(4, names(products).size());

        Shopper.click(luxe.findViewById(R.id.btnSort));
        tap(main.getWindow().getDecorView(), "Price (Low - High)");
        List<String> byPrice = List.of("Card Wallet", "Canvas Strap Watch", "Leather Tote", "Steel Chronograph");
        await(() -> names(products).equals(byPrice));
        assertEquals(byPrice, names(products));

        Shopper.click(luxe.findViewById(R.id.btnFilter));
        // Here the filter opens as a bottom sheet in main's fragment manager, not as an activity.
        // Idling lets its fragment transaction commit before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        View filters = main.getSupportFragmentManager().findFragmentByTag("Filter Bottom Sheet").requireView();
        tap(filters, "Hide");
        filters.findViewById(R.id.btnApply).performClick();
        // Hide leaves two of the four products, still in price order.
        List<String> hide = List.of("Card Wallet", "Leather Tote");
        await(() -> names(products).equals(hide));
        assertEquals(hide, names(products));

        // The page scrolls down to the first card's name and ADD TO CART, and the button adds it.
        products.scrollToPosition(0);
        // Idling the looper lays out the scrolled-to card before it is looked up by position.
        shadowOf(Looper.getMainLooper()).idle();
        View card = products.getLayoutManager().findViewByPosition(0);
        View add = card.findViewById(R.id.btnAddToCart);
        for (View view : List.of(card.findViewById(R.id.txtProductName), add)) {
            // Each view is asked to be brought fully on screen. A visible rectangle with no height
            // means the page could not scroll that far.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            Rect shown = new Rect();
            assertTrue(view.getGlobalVisibleRect(shown) && shown.height() > 0);
        }
        Shopper.click(add);
        // The add request completes later, so the test polls for the cart line of product 117 and
        // then checks that its quantity is 1.
        await(() -> ShopperTest.cartLine("117") != null);
        assertEquals(1, ShopperTest.cartLine("117").get("quantity").getAsInt());
    }
}
