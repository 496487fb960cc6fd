/*
 * Drives an account manager's login from the home screen's account tab into the customer list,
 * checks that its search filters the customers, and checks that tapping one makes the app shop as
 * that customer. Rows, toasts and texts are awaited until they appear, and the switch is confirmed
 * both in the local user record and on the new home screen's account tab.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.ShopperTest;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.app.AppController;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerListActivityTest extends ShopperTest {

    @Test
    public void anAccountManagerPicksACustomerAndShopsAsThem() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_account);
        NewLoginActivityUpdated login = opened(home, NewLoginActivityUpdated.class);
        ((CheckBox) login.findViewById(R.id.cb_account_manager)).setChecked(true);
        type(login, R.id.inputEmail1, "manager@demo-store.example");
        type(login, R.id.inputPassword1, "manager1234");
        login.findViewById(R.id.btnLogin).performClick();
        // Once the success toast appears, the login screen is expected to have started the
        // customer list.
        await(() -> toast().equals("Logged in successfully"));
        CustomerListActivity customers = opened(login, CustomerListActivity.class);
        RecyclerView list = customers.findViewById(R.id.recycler_view);
        // Waits for both customers to load before comparing the rows in order.
        await(() -> rows(list).size() == 2);
        assertEquals(List.of(List.of("Asha Rao"), List.of("Vikram Shah")), rows(list));

        // A search that matches nobody, then one that does.
        type(customers, R.id.inputSearch, "zz");
        // "zz" matches no name, so the empty layout must show; "vik" then leaves only Vikram Shah.
        assertEquals(View.VISIBLE, customers.findViewById(R.id.empty_layout).getVisibility());
        type(customers, R.id.inputSearch, "vik");
        assertEquals(List.of(List.of("Vikram Shah")), rows(list));
        tapRow(list, 0);
        await(() -> toast().equals("You are now shopping for Vikram Shah"));

        MainActivity shop = opened(customers, MainActivity.class);
        // Picking Vikram stores his id, 2, as the logged-in customer in the local database.
        assertEquals("2", AppController.db.getUserDetails().get("customerId"));
        ((BottomNavigationView) shop.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_account);
        // Runs the tab switch's queued work before waiting for his email and name to show.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> shown(shop).contains("vikram@example.com"));
        assertTrue(shown(shop).contains("Vikram Shah"));
    }
}
