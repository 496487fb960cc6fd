/*
 * Walks a logged-in customer from the account tab into the outstanding bills and ledger statement
 * screens, waiting on each list the screens load from the server before checking its rows.
 * accountTab builds the home screen for a given customer, tapping a branch row reloads the data
 * for that branch, and pickDate fills the date fields through the real date picker dialog. One
 * test covers a customer with no ledgers, whose screen shows its empty layout.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.ShopperTest;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDatePickerDialog;

import java.util.List;

/**
 * The B2B ledgers of store 8362 from the account tab: the outstanding bills of each branch and the
 * ledger statement between two dates, from the store and the outside ledger service.
 */
@RunWith(RobolectricTestRunner.class)
public class LedgersTest extends ShopperTest {

    /**
     * Logs in first, then builds the home screen and switches its bottom navigation to the account
     * tab; idling the main looper finishes the switch before the tab's buttons are clicked.
     */
    private static MainActivity accountTab(String customerId, String name, String email) {
        logIn(customerId, name, email);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_account);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void outstandingBillsOfEachBranch() {
        MainActivity home = accountTab("1", "Asha Rao", "asha@example.com");
        home.findViewById(R.id.btnOutstanding).performClick();
        OutstandingActivity outstanding = opened(home, OutstandingActivity.class);
        RecyclerView bills = outstanding.findViewById(R.id.voucherRecyclerView);
        View download = outstanding.findViewById(R.id.btnDownload);
        // The bills and the download button arrive on their own after the screen opens, so the
        // test waits for both.
        await(() -> rows(bills).size() == 2 && download.getVisibility() == View.VISIBLE);
        assertEquals("Asha Rao", ((TextView) outstanding.findViewById(R.id.txtHeading)).getText().toString());
        // The first row is a bill of the first branch: its number, date and two amounts.
        assertTrue(rows(bills).toString(), rows(bills).get(0).containsAll(List.of("B-1021", "02-Oct-2026", "12500.00", "4500.00")));
        download.performClick();
        // Download opens the branch's statement as a PDF through an ACTION_VIEW intent to the
        // server, with the branch named in the query.
        Intent statement = shadowOf(outstanding).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, statement.getAction());
        assertEquals(server.url() + "services/ledger/outstanding.pdf?branch=BLR", statement.getDataString());

        // Tapping the second branch reloads the bills for it, one this time, and adds the branch
        // to the heading.
        tapRow(outstanding.findViewById(R.id.recycler_view_vendors), 1);
        await(() -> rows(bills).size() == 1);
        assertTrue(rows(bills).toString(), rows(bills).get(0).containsAll(List.of("P-0877", "1000.00")));
        assertEquals("Asha Rao (Pune)", ((TextView) outstanding.findViewById(R.id.txtHeading)).getText().toString());
    }

    @Test
    public void theLedgerStatementBetweenThePickedDates() {
        MainActivity home = accountTab("1", "Asha Rao", "asha@example.com");
        home.findViewById(R.id.btnTallyLedger).performClick();
        TallyLedgersActivity tally = opened(home, TallyLedgersActivity.class);
        await(() -> rows(tally.findViewById(R.id.recycler_view_vendors)).size() == 2);

        // Months are given from 1 here; pickDate turns them into the picker's months from 0.
        pickDate(tally, R.id.input_from_date, 2026, 11, 1);
        pickDate(tally, R.id.input_to_date, 2026, 11, 30);
        tally.findViewById(R.id.btnDateSubmit).performClick();
        RecyclerView vouchers = tally.findViewById(R.id.voucherRecyclerView);
        await(() -> rows(vouchers).size() == 5);
        // The picked range is shown day-month-year, with two digits for day and month.
        assertEquals("01-11-2026 to 30-11-2026", ((TextView) tally.findViewById(R.id.txtDate)).getText().toString());
        List<List<String>> rows = rows(vouchers);
        // October's sale less its receipt opens the period (owed 4500), then November's sale.
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(List.of("01-Nov-2026", "Opening balance", "4500.00")));
        assertTrue(rows.get(1).toString(), rows.get(1).containsAll(List.of("15-Nov-2026", "To", "Sales", "S-533", "8000.00")));
        // Then the totals (credit, debit), the closing balance that carries the opening one (owed
        // 12500, shown as a credit) and the grand total.
        assertEquals(List.of("0.00", "12500.00"), rows.get(2));
        // 12500 is the 4500 opening balance plus the 8000 November sale.
        assertTrue(rows.get(3).toString(), rows.get(3).containsAll(List.of("30-Nov-2026", "Closing balance", "0.00", "12500.00")));
        // The grand total row puts 12500 in both columns, so the two sides balance.
        assertEquals(List.of("12500.00", "12500.00"), rows.get(4));

        // Another branch: its own ledger, over the default dates again.
        tapRow(tally.findViewById(R.id.recycler_view_vendors), 1);
        TextView heading = tally.findViewById(R.id.txtHeading);
        await(() -> heading.getText().toString().equals("Asha Rao (Pune)"));
        assertEquals("Asha Rao (Pune)", heading.getText().toString());
    }

    @Test
    public void theStatementReloadsOnlyWithBothDates() {
        MainActivity home = accountTab("1", "Asha Rao", "asha@example.com");
        home.findViewById(R.id.btnTallyLedger).performClick();
        TallyLedgersActivity tally = opened(home, TallyLedgersActivity.class);
        TextView from = tally.findViewById(R.id.input_from_date);
        // The store's vendor list answers with the default dates again: the shopper picks after it.
        await(() -> rows(tally.findViewById(R.id.recycler_view_vendors)).size() == 2);

        // With the from date cleared, submit answers with the toast alone.
        from.setText("");
        tally.findViewById(R.id.btnDateSubmit).performClick();
        assertEquals("Please select the dates", toast());
        // A picked day and month take two digits each.
        pickDate(tally, R.id.input_from_date, 2026, 3, 7);
        assertEquals("07-03-2026", from.getText().toString());
        ((TextView) tally.findViewById(R.id.input_to_date)).setText("");
        aSecondLater();
        tally.findViewById(R.id.btnDateSubmit).performClick();
        assertEquals("Please select the dates", toast());
    }

    @Test
    public void aCustomerWithoutLedgersSeesNoBranches() {
        // Customer 2 is logged in here; once loading ends the screen hides its content and shows
        // the empty layout.
        MainActivity home = accountTab("2", "Vikram Shah", "vikram@example.com");
        home.findViewById(R.id.btnOutstanding).performClick();
        OutstandingActivity outstanding = opened(home, OutstandingActivity.class);
        View content = outstanding.findViewById(R.id.content_layout);
        await(() -> content.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, outstanding.findViewById(R.id.empty_layout).getVisibility());
    }

    /** Opens the date picker of a field and sets a date in it (month from 1). */
    private static void pickDate(TallyLedgersActivity tally, int field, int year, int month, int day) {
        aSecondLater();
        tally.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so month 11 becomes 10, which is November.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
