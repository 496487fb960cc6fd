/*
 * Drives the home screen through its store-wide settings in Robolectric, against the store server
 * the base class resets before each test. Each test starts the app with startApp, acts through
 * clicks, and uses await to run the main looper until the server's answers reach the screen. pick
 * serves both the currency list and the city list: it reads the dialog fragment the home screen
 * adds under the tag "MainActivity" and clicks the matching row. The session in AppController is
 * where the tests read the outcome of each choice.
 */
package com.almebex.shopaccinostorelib;

import static com.almebex.shopaccinostorelib.Shopper.screen;
import static com.almebex.shopaccinostorelib.Shopper.startApp;
import static com.almebex.shopaccinostorelib.Shopper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.updatedCodes.activities.NewLoginActivityUpdated;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The store context on the home screen: currency, delivery location, tabs and leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StoreContextTest extends StoreTest {

    /** Picks an entry of the searchable list the home screen opened. */
    private static void pick(MainActivity activity, String entry) {
        // Commits the dialog fragment the click just added; while its transaction is still
        // pending, findFragmentByTag can return null.
        activity.getFragmentManager().executePendingTransactions();
        Fragment dialog = activity.getFragmentManager().findFragmentByTag("MainActivity");
        // The list sits in the dialog's own window, not the activity's, so it is looked up through
        // the fragment's Dialog.
        ListView list = ((android.app.DialogFragment) dialog).getDialog().findViewById(R.id.listItems);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared with equals against the given string, so the first row whose item
            // equals the visible name is clicked.
            if (list.getAdapter().getItem(i).equals(entry)) {
                // performItemClick passes a null view to the list's item click listener, with i as
                // both position and id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Failing here makes a missing entry its own error instead of a later timeout in await.
        throw new AssertionError(entry + " is not offered");
    }

    @Test
    public void aNewCurrencyRestartsTheHomeScreenWithPricesInIt() {
        MainActivity activity = startApp();
        TextView currency = activity.findViewById(R.id.spinner_currency);
        // The currency label fills in once the store settings arrive; waiting for INR fixes the
        // starting currency before prices are compared.
        await(() -> currency.getText().toString().equals("INR"));
        RecyclerView home = activity.findViewById(R.id.parent_recycler_view);
        // Scrolling to row 4 lays that row out so screen can read the price it shows.
        home.scrollToPosition(4);
        await(() -> screen(activity).contains("₹1169.10"));

        currency.performClick();
        // Choosing a currency makes the home screen finish itself and start a fresh copy, so the
        // test waits for isFinishing rather than for new text.
        pick(activity, "USD");
        await(activity::isFinishing);
        // The choice is already in the session before the restart, so the new activity starts with
        // it.
        assertEquals("2", AppController.session.getCurrencyId());
        assertEquals("USD", AppController.session.getCurrencyCode());
        // Robolectric does not launch started activities, so the restart intent is taken from the
        // shadow and built by hand; setup() runs it through create, start and resume.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        RecyclerView homeAgain = again.findViewById(R.id.parent_recycler_view);
        // The fresh screen loads its list again, and waiting for more than four rows makes sure
        // position 4 exists before scrolling to it.
        await(() -> homeAgain.getAdapter().getItemCount() > 4);
        homeAgain.scrollToPosition(4);
        // The same row now shows its price in dollars.
        await(() -> screen(again).contains("$14.03"));
        assertEquals("USD", ((TextView) again.findViewById(R.id.spinner_currency)).getText().toString());
    }

    @Test
    public void theDeliveryLocationIsSetByPincodeOrCity() {
        // The selection mode is set in the session before startApp so the home screen reads it
        // when created; mode 1 leads to a pincode dialog and mode 2 to a city list, as the rest of
        // the test shows.
        AppController.session.setWarehouseSelection(1);
        MainActivity byPincode = startApp();
        TextView heading = byPincode.findViewById(R.id.warehouse_heading_text);
        assertTrue(heading.isShown());
        byPincode.findViewById(R.id.warehouseLayout).performClick();
        // tap is given the window's decor view because the pincode dialog lives there, outside the
        // activity's content.
        tap(byPincode.getWindow().getDecorView(), "Save");
        // An empty pincode is ignored: the dialog stays for one.
        EditText pincode = byPincode.getWindow().getDecorView().findViewById(R.id.inputPincode);
        assertTrue(pincode.isShown());
        pincode.setText("560038");
        tap(byPincode.getWindow().getDecorView(), "Save");
        // The heading changes only after the server answers, so it is awaited before the session's
        // store address id is checked.
        await(() -> heading.getText().toString().equals("Delivering to 560038"));
        assertEquals("1", AppController.session.getStoreAddressId());

        // A second home screen is started in the same test after the mode changes; the first one
        // is left as it is.
        AppController.session.setWarehouseSelection(2);
        MainActivity byCity = startApp();
        byCity.findViewById(R.id.warehouseLayout).performClick();
        // The city list is the same searchable dialog as the currency picker, so pick works here
        // too.
        pick(byCity, "Pune");
        TextView cityHeading = byCity.findViewById(R.id.warehouse_heading_text);
        await(() -> cityHeading.getText().toString().equals("Delivering to Pune"));
        assertEquals("2", AppController.session.getStoreAddressId());
    }

    @Test
    public void theAccountAndNotificationTabsAskAGuestToLogInAndBackTwiceLeaves() {
        MainActivity activity = startApp();
        // For a guest, the account tab starts the login screen, and so does the notification tab;
        // the last assertion shows the selected tab stays home.
        activity.findViewById(R.id.action_account).performClick();
        // getNextStartedActivity consumes the intent, so the next check sees only what the
        // notification tab started.
        assertEquals(NewLoginActivityUpdated.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.action_notification).performClick();
        assertEquals(NewLoginActivityUpdated.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.id.action_home, ((com.google.android.material.bottomnavigation.BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId());

        // Back presses go through the dispatcher, so any callback registered with it runs as for a
        // real key press; the first only shows a toast and keeps the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Press back again to exit", Shopper.toast());
        assertFalse(activity.isFinishing());
        // The second press follows with no looper time in between and finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
