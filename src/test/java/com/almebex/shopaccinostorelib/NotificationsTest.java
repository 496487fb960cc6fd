/*
 * Feeds push messages straight into the app's messaging service and checks the notifications tab
 * against the notification database and the read marks in the session. It covers the screen that a
 * tap opens, deletion by swipe and by Clear all, and the look of read rows after a new push
 * arrives. Both tests start through startSignedIn, with the shopper signed in and
 * POST_NOTIFICATIONS granted.
 */
package com.almebex.shopaccinostorelib;

import static com.almebex.shopaccinostorelib.Shopper.next;
import static com.almebex.shopaccinostorelib.Shopper.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.app.StoreMessagingService;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** The store's push messages in the notifications tab; Firebase itself is out of reach, so the test hands the app's service each message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class NotificationsTest extends StoreTest {

    /**
     * Builds a RemoteMessage from a bundle with the four data keys, using "0" for an absent
     * product or category. Each call creates a fresh service instance.
     */
    private static void push(String title, String description, String productId, String categoryId) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("description", description);
        data.putString("product_id", productId);
        data.putString("category_id", categoryId);
        Robolectric.buildService(StoreMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    /** The notifications tab, opened from the app's bar. */
    private static View notificationsTab(MainActivity main) {
        main.findViewById(R.id.action_notification).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_NOTIFICATIONS) != null);
        return main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_NOTIFICATIONS).requireView();
    }

    /** The app, started signed in with notifications allowed. */
    private static MainActivity startSignedIn() {
        // Login and the permission are set before startApp, so the app has both from launch.
        AppController.session.setLogin(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        return startApp();
    }

    @Test
    public void aPushShowsInTheTabATapOpensItsProductOrCategoryASwipeAndClearAllDelete() throws Exception {
        MainActivity main = startSignedIn();
        View tab = notificationsTab(main);
        RecyclerView list = tab.findViewById(R.id.rv_notifications);
        assertTrue(AppStartTest.texts(tab).contains("No Notifications"));

        push("Skillet back in stock", "Cast iron, seasoned and ready", "107", "0");
        push("Decor sale", "20% off lamps and cushions", "0", "6");
        await(() -> list.getAdapter().getItemCount() == 2 && Shopper.find(tab, "Decor sale") != null);
        // Each push is also stored in the notification database, one row per message.
        assertEquals(2, AppController.notificationDatabaseHelper.getAllNotifications().length());

        // The newest comes first; a tap marks it read and opens what it links to.
        Shopper.tap(list.getLayoutManager().findViewByPosition(0), "Decor sale");
        // Decor sale carries category 6, so the tap opens that category's product list.
        assertEquals("6", next(main, ProductListActivityUpdated.class).getIntent().getStringExtra("catId"));
        // The read marks hold "2", the id of the second stored message.
        assertTrue(AppController.session.getIsReadNotificationsJsonArray().contains("2"));
        // Skillet is now at position 1, under the newer Decor sale.
        Shopper.tap(list.getLayoutManager().findViewByPosition(1), "Skillet back in stock");
        assertEquals("107", next(main, ProductDetailsActivityUpdated.class).getIntent().getStringExtra("productId"));

        // Swiping away position 0 deletes Decor sale from the database, leaving only Skillet.
        swipeAway(list, 0);
        assertEquals(1, AppController.notificationDatabaseHelper.getAllNotifications().length());
        assertEquals("Skillet back in stock", AppController.notificationDatabaseHelper.getAllNotifications().getJSONObject(0).getString("title"));

        Shopper.tap(tab, "Clear all");
        // Clear all asks for confirmation first. Only Yes empties the database.
        Shopper.tap(main.getWindow().getDecorView(), "Yes");
        assertEquals(0, AppController.notificationDatabaseHelper.getAllNotifications().length());
        // The list is empty again, so the tab's empty text returns.
        assertTrue(AppStartTest.texts(tab).contains("No Notifications"));
    }

    @Test
    public void aPushWhileTheTabShowsKeepsTheReadOnesRead() {
        // Pushed before the app starts, so the tab opens with one row.
        push("Skillet back in stock", "Cast iron, seasoned and ready", "107", "0");
        MainActivity main = startSignedIn();
        RecyclerView list = notificationsTab(main).findViewById(R.id.rv_notifications);
        await(() -> list.getChildCount() == 1);
        // The tap marks Skillet as read before the next push arrives.
        Shopper.tap(list.getChildAt(0), "Skillet back in stock");
        push("Decor sale", "20% off lamps and cushions", "0", "6");
        await(() -> list.getChildCount() == 2);
        // Skillet, now at position 1 under the newer push, must still have the white background
        // the test expects of a read row.
        assertEquals(Color.WHITE, ((ColorDrawable) list.getLayoutManager().findViewByPosition(1).getBackground()).getColor());
    }
}
