/*
 * Drives the app to a category's product list and then broadcasts a connectivity change, so the
 * store's availability check runs on that screen, and reads the dialog text it shows. One test
 * leaves the seed store as it is and expects the expired notice. The other edits the seed's store
 * object before the app starts and expects the maintenance notice in its place, with the new
 * version code saved to the session.
 */
package com.almebex.shopaccinostorelib;

import static com.almebex.shopaccinostorelib.Shopper.next;
import static com.almebex.shopaccinostorelib.Shopper.screen;
import static com.almebex.shopaccinostorelib.Shopper.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The store's availability check when the device reconnects. The seed store's subscription
 * has expired, and the check stays in force: every screen that runs it shows so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AvailabilityCheckTest extends StoreTest {

    /** A category's products, opened from the home page, once the device has reconnected. */
    private static ProductListActivityUpdated reconnectedOnAList() {
        MainActivity main = startApp();
        RecyclerView home = main.findViewById(R.id.parent_recycler_view);
        // Brings the row holding the Clothing entry into layout before tap searches the home page
        // for that text.
        home.scrollToPosition(1);
        Shopper.tap(home, "Clothing");
        ProductListActivityUpdated list = next(main, ProductListActivityUpdated.class);
        // The broadcast is sent only once the list is open, so the check reports over the list
        // screen rather than the home page.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return list;
    }

    @Test
    public void anExpiredStoreSaysSoWithItsContact() {
        ProductListActivityUpdated list = reconnectedOnAList();
        String title = list.getString(R.string.app_name) + " \u2013 Store Expired";
        // The availability dialog appears after the broadcast, not at once, so the title is polled
        // for before its message is checked.
        await(() -> screen(list).contains(title));
        assertTrue(screen(list).contains("Your store has expired. Please contact support at +91 98765 43210 for assistance."));
    }

    @Test
    public void maintenanceTakesPrecedenceAndANewerVersionIsNoted() {
        // The seed is edited before startApp, so the store data the app reads carries both the
        // maintenance flag and a version code of 2.
        JsonObject store = server.store().seed().getAsJsonObject("store");
        store.addProperty("password_protected", "1");
        store.addProperty("app_version_code", "2");
        ProductListActivityUpdated list = reconnectedOnAList();
        String title = list.getString(R.string.app_name) + " \u2013 Temporarily Under Maintenance";
        await(() -> screen(list).contains(title));
        List<String> shown = screen(list);
        assertTrue(shown.toString(), shown.contains("App under maintenance to serve you better. We\u2019ll be back shortly!"));
        // The seed store is still expired, yet only the maintenance notice may show.
        assertFalse(shown.toString(), shown.stream().anyMatch(text -> text.contains("Store Expired")));
        // The update offer waits behind the store's own dialog, one dialog at a time.
        assertEquals("2", AppController.session.getAppVersionCode());
    }
}
