/*
 * Checks that opening a store link lands on the matching screen, and that the URL helpers in
 * Utility pull the right parameters out. open builds a VIEW intent, asserts that the package
 * manager resolves it to MainActivity, and starts MainActivity with it; the base class's helpers
 * opened, started, shown, type and pick then follow the activities it launches. The referral tests
 * follow the link through StoreConfig, which holds it until registration, and check the customer
 * record the server ends up with.
 */
package com.almebex.shopaccinostorelib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.CheckBox;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.ShopperTest;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.updatedCodes.activities.NewCategoryListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.RegisterActivityUpdated;
import com.almebex.shopaccinostorelib.utils.Utility;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The store's links open the app at the screen they name. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinksTest extends ShopperTest {

    /** The app as a store link opens it: the launcher, given the link. */
    private static MainActivity open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Resolving first shows that the manifest's intent filter accepts the link, a check that
        // building MainActivity directly would skip.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        // If no activity claims the link, handler is null and this line throws; if another
        // activity claims it, the names differ.
        assertEquals(MainActivity.class.getName(), handler.activityInfo.name);
        return Robolectric.buildActivity(MainActivity.class, view).setup().get();
    }

    @Test
    public void productAndCategoryLinksOpenTheirScreens() {
        // The product link uses the local server's address, while the category link below uses
        // another host; both must open their screens.
        MainActivity home = open(server.url() + "products/cotton-kurta?product_id=101");
        // opened takes the activity the home screen started by itself, so the product screen is
        // reached without any tap.
        ProductDetailsActivityUpdated product = opened(home, ProductDetailsActivityUpdated.class);
        await(() -> shown(product).contains("Cotton Kurta"));

        // A category without subcategories opens its products.
        home = open("https://demo-store.example/categories/men?category_id=2");
        NewCategoryListActivityUpdated category = opened(home, NewCategoryListActivityUpdated.class);
        // The category screen finishes once it finds no subcategories, handing off to the product
        // list with the id in the catId extra.
        await(category::isFinishing);
        assertEquals("2", started(category, ProductListActivityUpdated.class).getStringExtra("catId"));
    }

    @Test
    public void aReferralLinkCarriesItsCodeIntoRegistration() {
        String link = server.url() + "referrals?rfc=REFASHA1&rfid=1";
        MainActivity home = open(link);
        // The link is held in StoreConfig until registration reads its referral code.
        assertEquals(link, StoreConfig.getDeepLinkURL());
        RegisterActivityUpdated register = opened(home, RegisterActivityUpdated.class);
        type(register, R.id.input_email, "meera@example.com");
        type(register, R.id.inputPassword1, "meera123");
        type(register, R.id.input_fname, "Meera");
        type(register, R.id.input_lname, "Iyer");
        type(register, R.id.input_company, "Iyer Stores");
        // The form is filled with values that pass its checks, so registration reaches the server.
        type(register, R.id.input_gstin, "29ABCDE1234F1Z5");
        type(register, R.id.input_mobile, "9988776655");
        register.findViewById(R.id.input_gender).performClick();
        // Gender, country and state come from lists the form opens, not from typing.
        pick(register, "Female");
        type(register, R.id.input_date_of_birth, "01-01-1990");
        type(register, R.id.input_address, "4 Park Street");
        register.findViewById(R.id.input_country).performClick();
        pick(register, "India");
        register.findViewById(R.id.input_state).performClick();
        pick(register, "Karnataka");
        type(register, R.id.input_city, "Mysuru");
        type(register, R.id.input_postcode, "570001");
        ((CheckBox) register.findViewById(R.id.terms_and_conditions_cb)).setChecked(true);
        register.findViewById(R.id.btnRegister).performClick();
        // The register screen finishing marks the server's acceptance of the new customer.
        await(register::isFinishing);

        // The customer is found by email among the server's stored customers, since the id the
        // server assigns is not known in advance.
        JsonObject customer = server.store().customers.values().stream()
                .filter(c -> c.get("email").getAsString().equals("meera@example.com")).findFirst().orElseThrow();
        assertEquals("REFASHA1", customer.get("referral_code").getAsString());
        // After registration the held link is reset to an empty string.
        assertEquals("", StoreConfig.getDeepLinkURL());
    }

    @Test
    public void aReferralLinkLeavesALoggedInShopperAtHome() {
        // logIn sets up a session for customer id 2 before the link opens.
        logIn("2", "Vikram Shah", "vikram@example.com");
        MainActivity home = open("https://demo-store.example/?rfc=REFASHA1");
        Intent next;
        // Every intent the home screen started is drained; only intents without an explicit
        // component are allowed, so no screen is launched for a logged-in shopper.
        while ((next = shadowOf(home).getNextStartedActivity()) != null) {
            assertTrue(next.toString(), next.getComponent() == null);
        }
    }

    @Test
    public void linksAreReadForTheirProductOrReferrer() {
        // When product_id is present, only it is returned and rfc is ignored; without it, rfc maps
        // to referral_code and rfid to ref_by.
        assertEquals(Map.of("product_id", "101"), Utility.extractDataFromUrl("https://demo-store.example/products/cotton-kurta?product_id=101&rfc=REFASHA1"));
        assertEquals(Map.of("referral_code", "REFASHA1", "ref_by", "1"), Utility.extractDataFromUrl("https://demo-store.example/referrals?rfc=REFASHA1&rfid=1"));
        assertEquals(Map.of("referral_code", "REFASHA1"), Utility.extractDataFromUrl("https://demo-store.example/?rfc=REFASHA1"));
        // A path with no query, a mailto link and an empty string all give an empty map rather
        // than throwing.
        assertEquals(Map.of(), Utility.extractDataFromUrl("https://demo-store.example/products/cotton-kurta"));
        assertEquals(Map.of(), Utility.extractDataFromUrl("mailto:care@demo-store.example"));
        assertEquals(Map.of(), Utility.extractDataFromUrl(""));
        assertEquals("101", Utility.getProductId("https://demo-store.example/products/cotton-kurta?product_id=101&rfc=REFASHA1"));
        // removeRfcParam drops the rfc pair with its joining ampersand whether it comes last or
        // first, keeping the other parameter after the question mark.
        assertEquals("https://demo-store.example/products/cotton-kurta?x=1", Utility.removeRfcParam("https://demo-store.example/products/cotton-kurta?x=1&rfc=REFASHA1"));
        assertEquals("https://demo-store.example/products/cotton-kurta?x=1", Utility.removeRfcParam("https://demo-store.example/products/cotton-kurta?rfc=REFASHA1&x=1"));
    }
}
