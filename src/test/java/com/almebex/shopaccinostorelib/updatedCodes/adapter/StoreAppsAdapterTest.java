/*
 * Opens the wishlist from MainActivity's menu and taps the single icon in its rv_apps list to see
 * which Intent it starts. That Intent must be an ACTION_VIEW of the store's WhatsApp chat link
 * with a prefilled message. Its target package depends on which WhatsApp apps the shadow package
 * manager reports as installed. The login and activity lookup come from ShopperTest, and install
 * only adds packages, so each test installs just what its case needs.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.ShopperTest;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.WishlistActivityUpdated;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chat with the store on WhatsApp: the store app the screens show (here on the wishlist). */
@RunWith(RobolectricTestRunner.class)
public class StoreAppsAdapterTest extends ShopperTest {
    /**
     * The expected link carries the store's number and a URL-encoded message that starts with the
     * store name between asterisks.
     */
    private static final String CHAT = "https://wa.me/919876543210?text=*Demo%20Store*%0AHello%2C%20I%20have%20a%20question%20about%20my%20order";

    private static WishlistActivityUpdated wishlist() {
        logIn("1", "Asha Rao", "asha@example.com");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_wishlist);
        return opened(home, WishlistActivityUpdated.class);
    }

    /** Taps the store's chat icon and gives what it starts. */
    private static Intent chat(WishlistActivityUpdated screen) {
        RecyclerView apps = screen.findViewById(R.id.rv_apps);
        // Measuring and laying out by hand gives the RecyclerView a size; without one it creates
        // no child views and getChildAt(0) would be null.
        apps.measure(0, 0);
        apps.layout(0, 0, 1000, 1000);
        apps.getChildAt(0).findViewById(R.id.iv_store_apps).performClick();
        // getNextStartedActivity takes the Intent off Robolectric's queue, so each call to chat
        // sees only the start caused by its own tap.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Only the package name is registered, which is enough for the package manager to report
        // the app as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void theChatIconOpensTheStoresNumberWithItsMessage() {
        WishlistActivityUpdated screen = wishlist();
        // Exactly one store app is listed, and that is the row chat taps.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_apps)).getAdapter().getItemCount());
        Intent chat = chat(screen);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals(CHAT, chat.getDataString());
        // Neither WhatsApp app is installed: the browser (whatever handles the link) opens it.
        assertNull(chat.getPackage());
    }

    @Test
    public void theChatGoesToWhatsAppWhenInstalledElseToWhatsAppBusiness() {
        // At first only WhatsApp Business is present, so the chat must target it.
        install("com.whatsapp.w4b");
        WishlistActivityUpdated screen = wishlist();
        assertEquals("com.whatsapp.w4b", chat(screen).getPackage());
        // WhatsApp is installed after the screen is already open and still changes the next tap,
        // so the installed apps are checked at tap time. When both apps exist, WhatsApp wins.
        install("com.whatsapp");
        Intent chat = chat(screen);
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals(CHAT, chat.getDataString());
    }
}
