/*
 * Drives the product details screen against the test store's catalogue: what a page shows, variant
 * and colour choices, quantity limits, adding to the cart with forms and add-ons, delivery checks,
 * back-in-stock and assembly requests, sharing and the gallery. The helpers open a page by product
 * id and wait for a text that appears only once its data has loaded, scroll the home page to its
 * featured cards, pick from the searchable list sheet, and enter a quantity through its sheet.
 * Some tests change the store's seed or the saved session before opening a page, so the page loads
 * with that setting. Results are read on screen, in toasts, and in the records the store keeps.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.ShopperTest;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductCustomizerAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.bottomsheets.SearchableListBottomSheet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import storeserver.Store;

/** The product page: what it shows, variants, adding to the cart, delivery, notify and assembly, sharing and the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ProductPageTest extends ShopperTest {

    /** Opens a product page as its cards and links do, with the product's id. */
    static ProductDetailsActivityUpdated product(String id, String loadedText) {
        // The page is started with only the productId extra, the way cards and links launch it.
        ProductDetailsActivityUpdated page = open(ProductDetailsActivityUpdated.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivityUpdated.class).putExtra("productId", id));
        // loadedText should be a text shown only after the store answers; otherwise the page could
        // be returned while still loading.
        await(() -> texts(page).contains(loadedText));
        return page;
    }

    /** Scrolls the home page to its featured products. */
    static void showFeaturedProducts(MainActivity home) {
        RecyclerView page = home.findViewById(R.id.parent_recycler_view);
        // The home page is taken as fully built once its adapter holds 14 sections.
        await(() -> page.getAdapter() != null && page.getAdapter().getItemCount() == 14);
        // Each pass scrolls 300 pixels and runs 50 ms of the main looper so newly bound rows
        // appear. await repeats the pass until the "Knit Top" card is on screen.
        await(() -> {
            page.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return withText(decor(home), "Knit Top") != null;
        });
    }

    /** The product card that shows this name. */
    static View card(Activity screen, String name) {
        View card = withText(decor(screen), name);
        // Walks up the parents from the matched text to the view with id cardView, so callers can
        // find controls inside that card.
        while (card.getId() != R.id.cardView) {
            card = (View) card.getParent();
        }
        return card;
    }

    /** Picks an entry of the searchable list sheet shown over the screen. */
    private static void pick(AppCompatActivity activity, String entry) {
        SearchableListBottomSheet sheet = (SearchableListBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("SearchableListBottomSheet");
        // The list lives in the sheet's dialog window, not in the activity's own views.
        ListView list = sheet.requireDialog().findViewById(R.id.listItems);
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            // Adapter items are compared with equals against the entry string, and each matching
            // row gets a click.
            if (list.getAdapter().getItem(row).equals(entry)) {
                list.performItemClick(null, row, row);
            }
        }
        await(() -> true);
    }

    /** Types a quantity into the page's quantity sheet and saves it. */
    private static void enterQuantity(ProductDetailsActivityUpdated page, String quantity) {
        tap(page.findViewById(R.id.txtQty));
        // The quantity sheet is the most recent dialog, the one opened by tapping the quantity
        // text.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.inputQuantity)).setText(quantity);
        tap(sheet.findViewById(R.id.btnSave));
    }

    private static String quantity(Activity page) {
        return ((TextView) page.findViewById(R.id.txtQty)).getText().toString();
    }

    @Test
    public void viewAProductFromItsCardOnTheHomePage() {
        MainActivity home = open(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        showFeaturedProducts(home);
        tapText(decor(home), "Cotton Kurta");
        ProductDetailsActivityUpdated page = next(home, ProductDetailsActivityUpdated.class);
        await(() -> texts(page).contains("Lovely fabric") && texts(page).contains("Linen Shirt"));

        List<String> shown = texts(page.findViewById(R.id.main_layout_one));
        // The price "₹1169.10 " keeps the trailing space it is rendered with; it is 1299.00 less
        // the 10 percent shown, since 1299.00 x 0.9 = 1169.10.
        assertTrue(shown.toString(), shown.containsAll(List.of("Loom", "Cotton Kurta", "Men", "₹1169.10 ", "1299.00", "(10)",
                "Inclusive of all taxes", "5 in stock", "S", "M", "L", "Saffron", "White", "Shop the same cut", "10% off your first order",
                "Complete the look", "Denim Jacket", "Cotton", "Fabric", "4.5", "2 reviews", "Lovely fabric", "Similar products", "Linen Shirt")));
        assertEquals("three pictures, three dots", 3, ((ViewGroup) page.findViewById(R.id.dotsIndicator)).getChildCount());
        WebView summary = page.findViewById(R.id.awv_summary);
        // The summary is HTML loaded into a web view, so its text is read from the load call and
        // not from the view tree.
        assertTrue(shadowOf(summary).getLastLoadDataWithBaseURL().data.contains("Cotton Kurta by Loom."));
        snap(page.findViewById(R.id.main_layout_one), "1-product-page");
        tap(page.findViewById(R.id.btnSizeChart));
        assertTrue(texts(page).contains("Kurta size chart"));
        WebView chart = decor(page).findViewById(R.id.webView);
        assertTrue(shadowOf(chart).getLastLoadDataWithBaseURL().data.contains("<th>Chest (in)</th>"));
        snap(decor(page), "1-size-chart");

        // The similar product's page lists this one under recently viewed.
        tapText(page.findViewById(R.id.similar_products_recycler_view), "Linen Shirt");
        ProductDetailsActivityUpdated linen = next(page, ProductDetailsActivityUpdated.class);
        // The recently viewed row fills after the linen page's own data, so it is awaited rather
        // than read at once.
        await(() -> withText(linen.findViewById(R.id.recent_products_recycler_view), "Cotton Kurta") != null);
        snap(linen.findViewById(R.id.main_layout_one), "1-recently-viewed");
    }

    @Test
    public void aReloadedPageStillShowsTheQuantityInTheCart() {
        ProductDetailsActivityUpdated page = product("102", "Similar products");
        enterQuantity(page, "3");
        tap(page.findViewById(R.id.btnAddToCart));
        // The test waits until the session's cart array holds product id 102 before it goes
        // online.
        await(() -> AppController.session.getCartJSONArray().contains("\"102\""));
        online();
        // The quantity has to come back as 3, the amount in the cart, and not the page's starting
        // value.
        await(() -> quantity(page).equals("3"));
        assertEquals("3", quantity(page));
    }

    @Test
    public void aClosedDealPageDoesNotReloadWhenItsDealEnds() {
        // The lamp's deal is set to end one minute from now, so its countdown is running while the
        // page is open.
        server.store().product("109").getAsJsonObject("deal").addProperty("expiry_date",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + 60_000)));
        ProductDetailsActivityUpdated lamp = product("109", "Limited time deal");
        await(() -> !((TextView) lamp.findViewById(R.id.tv_secs)).getText().toString().isEmpty());
        // The lamp page is destroyed before its deal ends, and another product's page is opened
        // after it.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(lamp);
        product("102", "Similar products");
        // Running 61 seconds of the looper passes the deal's expiry. Since 102 is still first in
        // the local product list, the closed lamp page did not load the lamp again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("102", AppController.db.getProductIds("").get(0));
    }

    @Test
    public void pageShowsPricesAfterLoginCourseSectionsDealsAndSoldOut() {
        // The price-after-login setting is turned on both in the saved template and in the store's
        // seed.
        TemplateSettingInfo template = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
        template.setShowProductPriceAfterLogin(1);
        AppController.session.saveObject("template_setting_info", template);
        server.store().seed().getAsJsonObject("store").addProperty("show_product_price_after_login", 1);
        ProductDetailsActivityUpdated hidden = product("102", "Similar products");
        assertEquals(View.GONE, hidden.findViewById(R.id.priceLayout).getVisibility());
        // The add button becomes INVISIBLE, while the price layout is GONE.
        assertEquals(View.INVISIBLE, hidden.findViewById(R.id.btnAddToCart).getVisibility());
        snap(hidden.findViewById(R.id.main_layout_one), "1-login-to-view-price");
        tap(hidden.findViewById(R.id.btnLoginToViewPrice));
        assertEquals(NewLoginActivityUpdated.class.getName(), shadowOf(hidden).getNextStartedActivity().getComponent().getClassName());

        // Product 113 is a course, and its loaded text is one of its section titles.
        ProductDetailsActivityUpdated course = product("113", "2 - Basic strokes");
        assertTrue(texts(course).contains("Course content"));
        snap(course.findViewById(R.id.main_layout_one), "1-course");
        ProductDetailsActivityUpdated lamp = product("109", "Limited time deal");
        assertTrue(texts(lamp).contains("Ends in"));
        ProductDetailsActivityUpdated scarf = product("105", "Out of stock");
        assertEquals("Sold Out", ((TextView) scarf.findViewById(R.id.btnAddToCart)).getText().toString());
        // A sold-out product's button reads Sold Out and cannot be clicked.
        assertFalse(scarf.findViewById(R.id.btnAddToCart).isClickable());
    }

    @Test
    public void pickAVariantAColourAndAnUpsellSwatch() {
        ProductDetailsActivityUpdated dress = product("104", "2 in stock");
        // The pickers' values come in the store's answer on the variants, which names them.
        await(() -> texts(dress).contains("Colour"));
        tap(dress.findViewById(R.id.spinnerVariantOne));
        pick(dress, "M");
        // Choosing M changes the stock to 4 and the price to ₹1699.15.
        await(() -> texts(dress).contains("4 in stock"));
        assertTrue(texts(dress).contains("₹1699.15 "));
        tap(dress.findViewById(R.id.spinnerVariantTwo));
        pick(dress, "Blue");
        // Blue together with M has no stock, so the add button turns to Sold Out.
        await(() -> texts(dress).contains("Out of stock"));
        assertEquals("Sold Out", ((TextView) dress.findViewById(R.id.btnAddToCart)).getText().toString());
        snap(dress.findViewById(R.id.main_layout_one), "2-variant-sold-out");

        ProductDetailsActivityUpdated kurta = product("101", "Shop the same cut");
        tapText(kurta.findViewById(R.id.rv_product_attributes_swatches), "Fabric");
        UpsellSwatchesActivity swatches = next(kurta, UpsellSwatchesActivity.class);
        assertEquals("Fabric", swatches.getSupportActionBar().getTitle());
        assertTrue(texts(swatches).containsAll(List.of("Cotton Kurta", "Linen Shirt", "Denim Jacket")));
        snap(decor(swatches), "2-upsell-swatches");

        RecyclerView colours = kurta.findViewById(R.id.colorsRecyclerView);
        // Touching the second colour chip finishes the kurta page and opens the chosen colour's
        // product, 102, in its place.
        touch(colours, colours.getChildAt(1));
        assertTrue("the colour's page replaces this one", kurta.isFinishing());
        ProductDetailsActivityUpdated white = next(kurta, ProductDetailsActivityUpdated.class);
        await(() -> texts(white).contains("Linen Shirt"));
        assertEquals("102", white.getIntent().getStringExtra("productId"));
    }

    @Test
    public void addToCartFromThePageWithItsFormAndAddOnsAndFromACard() throws IOException {
        ProductDetailsActivityUpdated kurta = product("101", "5 in stock");
        // 9 is more than the 5 in stock, so the sheet refuses it and names the stock as the bound.
        enterQuantity(kurta, "9");
        assertEquals("Please enter a value less than 5", toast());
        enterQuantity(kurta, "2");
        tap(kurta.findViewById(R.id.btnAddToCart));
        await(() -> texts(kurta).contains("Cotton Kurta added to your cart"));
        assertEquals(2, cartLine("101").get("quantity").getAsInt());
        // No variant was chosen, so the line carries the page's starting variant, 1011.
        assertEquals("1011", cartLine("101").get("product_variant_id").getAsString());
        snap(decor(kurta), "3-added-to-cart");
        tapText(decor(kurta), "Go to cart");
        assertEquals(CartActivityUpdated.class.getName(), shadowOf(kurta).getNextStartedActivity().getComponent().getClassName());

        ProductDetailsActivityUpdated cushion = product("110", "30 in stock");
        tap(cushion.findViewById(R.id.btnAddToCart));
        // Adding before the customizer form is filled is refused.
        assertEquals("Please fill all the details", toast());
        ((EditText) cushion.findViewById(R.id.input_product_customizer_tiet)).setText("Asha");
        // The upload row shows below the text row, which now carries its error, once the list is laid out again.
        await(() -> cushion.findViewById(R.id.clUpload) != null);
        // The picker's result will point at this temporary file.
        File picture = File.createTempFile("reference", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        tap(cushion.findViewById(R.id.clUpload));
        // The upload tap starts an activity for a result; the test answers that same intent with
        // RESULT_OK and the file's URI.
        shadowOf(cushion).receiveResult(shadowOf(cushion).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        snap(cushion.findViewById(R.id.main_layout_one), "3-customizer");
        tap(cushion.findViewById(R.id.btnAddToCart));
        await(() -> cartLine("110") != null);
        // The cart line holds only a form_answer_id, and the answers are looked up by it in the
        // store's formAnswers.
        JsonObject answers = server.store().formAnswers.get(cartLine("110").get("form_answer_id").getAsString()).getAsJsonObject("fields");
        assertEquals("Asha", answers.get("form_field_41").getAsString());
        // The uploaded file is saved under "uploads/" and keeps the temporary file's name prefix.
        assertTrue(answers.get("form_field_42").getAsString().startsWith("uploads/reference"));

        ProductDetailsActivityUpdated skillet = product("107", "Gift wrap @ ₹49.00");
        // Tapping the add-on selects it before the product is added, so the line carries the gift
        // wrap.
        tapText(skillet.findViewById(R.id.addOnsRecyclerView), "Gift wrap @ ₹49.00");
        tap(skillet.findViewById(R.id.btnAddToCart));
        await(() -> texts(skillet).contains("Add-ons added to your cart"));
        assertEquals("Gift wrap", cartLine("107").getAsJsonArray("addons").get(0).getAsJsonObject().get("addon_value").getAsString());

        // A card adds the minimum order and its minus, at the minimum, takes the product out again.
        MainActivity home = open(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        showFeaturedProducts(home);
        tap(card(home, "Knit Top").findViewById(R.id.btnAddToCart));
        await(() -> cartLine("106") != null && texts(home).contains("Knit Top added to your cart"));
        // The card adds 2 in one tap, Knit Top's minimum order, which is also where its page's
        // quantity starts in the last test.
        assertEquals(2, cartLine("106").get("quantity").getAsInt());
        tapText(decor(home), "Continue shopping");
        assertEquals("2", ((TextView) card(home, "Knit Top").findViewById(R.id.txtQty)).getText().toString());
        // At the minimum, the minus button removes the line instead of lowering it to 1.
        tap(card(home, "Knit Top").findViewById(R.id.imgRemove));
        await(() -> cartLine("106") == null);
    }

    @Test
    public void theFormSkipsAQuestionKindItCannotShowAndClearsWhatWasTyped() {
        // A question of type "range" is put in front of the cushion's existing questions.
        JsonObject size = new JsonObject();
        size.addProperty("id", "43");
        size.addProperty("title", "Cushion size");
        size.addProperty("type", "range");
        size.addProperty("required", "0");
        JsonObject customizer = server.store().product("110").getAsJsonObject("customizer");
        JsonArray questions = new JsonArray();
        questions.add(size);
        questions.addAll(customizer.getAsJsonArray("questions"));
        customizer.add("questions", questions);
        ProductDetailsActivityUpdated cushion = product("110", "30 in stock");
        RecyclerView form = cushion.findViewById(R.id.rv_product_customizer);
        // The form is awaited at three rows, with the range question among those the test name
        // says are skipped.
        await(() -> form.getChildCount() == 3);
        assertEquals(3, form.getChildCount());
        // The name field is looked up again on each read, so a rebound row is still found after
        // the reset.
        Supplier<EditText> name = () -> cushion.findViewById(R.id.input_product_customizer_tiet);
        name.get().setText("Asha");
        ((ProductCustomizerAdapter) form.getAdapter()).resetFields();
        await(() -> name.get().length() == 0);
        assertEquals("", name.get().getText().toString());
    }

    @Test
    public void checkDeliveryAndCashOnDeliveryForAPincode() {
        ProductDetailsActivityUpdated kurta = product("101", "5 in stock");
        tap(kurta.findViewById(R.id.btnCheckPinCode));
        // Checking with no pincode entered gives the validation toast.
        assertEquals("Please enter a valid pincode", toast());
        ((EditText) kurta.findViewById(R.id.inputPincode)).setText("411001");
        tap(kurta.findViewById(R.id.btnCheckPinCode));
        TextView result = kurta.findViewById(R.id.txtPincodeResult);
        await(() -> result.getText().toString().contains("COD"));
        // The result joins the delivery part and the COD part with a blank line between them.
        assertEquals("Delivery\nWill be delivered in 4 days\n\nCOD\nCash on delivery not available", result.getText().toString());
        snap(kurta.findViewById(R.id.main_layout_one), "4-delivery-check");
    }

    @Test
    public void askToBeToldWhenBackInStockAndAddTheAssemblyService() {
        // The notify request carries the logged-in shopper's email, so the login comes first.
        logIn("asha@example.com", "asha1234");
        ProductDetailsActivityUpdated scarf = product("105", "Out of stock");
        View notify = scarf.findViewById(R.id.btnNotifyMeWhenAvailable);
        tap(notify);
        // The button stops being clickable once the request has been made.
        await(() -> !notify.isClickable());
        JsonObject request = server.store().notifyRequests.get(0);
        assertEquals("105", request.get("product_id").getAsString());
        assertEquals("asha@example.com", request.get("email").getAsString());
        snap(scarf.findViewById(R.id.main_layout_one), "5-notify-me");

        ProductDetailsActivityUpdated lamp = product("109", "4 in stock");
        TextView assembly = lamp.findViewById(R.id.btn_product_assembly_services_add_cart);
        tap(assembly);
        // Assembly is refused until the product itself is in the cart.
        await(() -> toast().equals("Please add the product to your cart first"));
        tap(lamp.findViewById(R.id.btnAddToCart));
        await(() -> texts(lamp).contains("Brass Table Lamp added to your cart"));
        tapText(decor(lamp), "Continue shopping");
        tap(assembly);
        await(() -> toast().equals("Assembly service added"));
        // The button's text changes, and the lamp's cart line is marked with assembly true.
        assertEquals("Assembly charges added", assembly.getText().toString());
        snap(lamp.findViewById(R.id.main_layout_one), "5-assembly-added");
        assertTrue(cartLine("109").get("assembly").getAsBoolean());
    }

    @Test
    public void shareAProductAndOpenAndSwipeAndZoomItsGallery() {
        ProductDetailsActivityUpdated kurta = product("101", "5 in stock");
        tap(kurta.findViewById(R.id.btnShare));
        Intent share = shadowOf(kurta).getNextStartedActivity();
        // The product link is the store URL followed by "products/" and the product's slug.
        String link = server.url() + "products/cotton-kurta";
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text adds the product_id query to the link and ends with the app's name.
        assertEquals("Check this out Cotton Kurta " + link + "?product_id=101 on " + StoreConfig.getAppName(), share.getStringExtra(Intent.EXTRA_TEXT));
        ClipboardManager clipboard = (ClipboardManager) kurta.getSystemService(Context.CLIPBOARD_SERVICE);
        // The bare link, without the query, is also copied to the clipboard.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        View slide = kurta.findViewById(R.id.iv_slideshow_item_image);
        // A long press opens the zoom dialog; a plain tap, further on, opens the gallery.
        slide.performLongClick();
        assertTrue("zoomed", ShadowDialog.getLatestDialog().isShowing());
        // The test waits until the dialog is laid out wider than 1 pixel before taking its
        // picture.
        await(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth() > 1);
        snap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "6-zoom");
        ShadowDialog.getLatestDialog().dismiss();
        tap(slide);
        PhotoGalleryActivityUpdated gallery = next(kurta, PhotoGalleryActivityUpdated.class);
        ViewGroup thumbnails = gallery.findViewById(R.id.thumbnails_container);
        await(() -> thumbnails.getChildCount() == 3);
        tap(thumbnails.getChildAt(2));
        // Tapping the third thumbnail moves the pager to page 2.
        assertEquals(2, ((ViewPager) gallery.findViewById(R.id.viewPager)).getCurrentItem());
        snap(decor(gallery), "6-gallery");
    }

    @Test
    public void shareOnAProductTheStoreDoesNotHaveDoesNothing() {
        ProductDetailsActivityUpdated gone = open(ProductDetailsActivityUpdated.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivityUpdated.class).putExtra("productId", "999"));
        // The page's loading logo goes once the store answers that it has no such product.
        ViewGroup content = gone.findViewById(android.R.id.content);
        await(() -> content.getChildCount() == 1);
        tap(gone.findViewById(R.id.btnShare));
        // With no product loaded, share starts no activity.
        assertNull(shadowOf(gone).getNextStartedActivity());
    }

    @Test
    public void quantityStaysWithinStockAndMinimumAndFollowsTheChosenVariant() {
        ProductDetailsActivityUpdated top = product("106", "15 in stock");
        assertEquals("the minimum order is where the quantity starts", "2", quantity(top));
        assertFalse("no stepping below it", top.findViewById(R.id.imgRemove).isClickable());
        enterQuantity(top, "");
        assertEquals("Please enter a value", toast());
        enterQuantity(top, "0");
        assertEquals("Please enter a value greater than zero", toast());
        // A quantity of 1 passes the sheet's checks but is below the minimum of 2, so adding it is
        // refused.
        enterQuantity(top, "1");
        tap(top.findViewById(R.id.btnAddToCart));
        assertEquals("Minimum quantity for adding to cart is 2", toast());

        ProductDetailsActivityUpdated jacket = product("103", "3 in stock");
        // The jacket starts at 1; two taps reach 3, its whole stock, and a third tap changes
        // nothing and leaves the plus button disabled.
        tap(jacket.findViewById(R.id.imgAdd));
        tap(jacket.findViewById(R.id.imgAdd));
        assertEquals("3", quantity(jacket));
        tap(jacket.findViewById(R.id.imgAdd));
        assertEquals("stock is the ceiling", "3", quantity(jacket));
        assertFalse(jacket.findViewById(R.id.imgAdd).isEnabled());

        // A chip without stock cannot be chosen; the chosen one's stock bounds what is added.
        ProductDetailsActivityUpdated kurta = product("101", "5 in stock");
        // Tapping L leaves the stock at 5, because a chip without stock cannot be chosen.
        tapText(kurta.findViewById(R.id.singleRecyclerView), "L");
        await(() -> true);
        assertTrue(texts(kurta).contains("5 in stock"));
        tapText(kurta.findViewById(R.id.singleRecyclerView), "M");
        // M has 10 in stock, so 8 is accepted and the line is made for variant 1012.
        await(() -> texts(kurta).contains("10 in stock"));
        enterQuantity(kurta, "8");
        tap(kurta.findViewById(R.id.btnAddToCart));
        await(() -> cartLine("101") != null);
        assertEquals("1012", cartLine("101").get("product_variant_id").getAsString());
        assertEquals(8, cartLine("101").get("quantity").getAsInt());
    }
}
