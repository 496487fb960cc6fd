/*
 * Drives the enquiry form under Robolectric as a shopper would: the form is opened from a freshly
 * built home screen, filled by taps, picker choices and typing, then submitted, and the test
 * checks the toast and the enquiry the store server recorded. openForm reaches the form, tap
 * clicks a field after aSecondLater, and error reads the message set on a field. The second test
 * shows the check order of a submit, each submit flagging just the first empty field.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.ShopperTest;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The enquiry form, opened by the home screen's enquiry button. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryFormActivityTest extends ShopperTest {

    /**
     * Builds and starts the home screen, makes its enquiry button visible and clicks it, then
     * returns the form screen that click started, so each test begins on a fresh form.
     */
    private static EnquiryFormActivity openForm() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tabs hide the button; the form shows it again when it closes.
        MainActivity.showEnquiryButton(true);
        home.findViewById(R.id.btn_enquiry).performClick();
        return opened(home, EnquiryFormActivity.class);
    }

    /**
     * Every tap in these tests runs aSecondLater first and then clicks, so picker fields and the
     * submit button are reached the same way.
     */
    private static void tap(EnquiryFormActivity form, int field) {
        aSecondLater();
        form.findViewById(field).performClick();
    }

    /**
     * Null means the field carries no error, which is how assertNull shows that a field has
     * passed.
     */
    private static String error(EnquiryFormActivity form, int field) {
        CharSequence error = ((TextView) form.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void aCustomerSendsAnEnquiryToTheStore() {
        logIn("1", "Asha Rao", "asha@example.com");
        EnquiryFormActivity form = openForm();
        // The shopper's details fill in after the form opens, so the test waits on the mobile
        // field before checking all four prefilled values.
        await(() -> ((TextView) form.findViewById(R.id.input_mobile)).getText().length() > 0);
        assertTrue(shown(form).containsAll(List.of("Asha", "Rao", "asha@example.com", "9876543210")));

        tap(form, R.id.input_title);
        pick(form, "Ms.");
        type(form, R.id.input_company, "Rao Textiles");
        type(form, R.id.input_address, "12 MG Road");
        tap(form, R.id.input_country);
        pick(form, "India");
        tap(form, R.id.input_state);
        pick(form, "Karnataka");
        // The state's cities load once it is picked; the city picker opens when they have.
        await(() -> {
            tap(form, R.id.input_city);
            return form.getSupportFragmentManager().executePendingTransactions();
        });
        pick(form, "Bengaluru");
        type(form, R.id.input_postcode, "560001");
        type(form, R.id.input_message, "Do you take orders of 200 kurtas?");
        tap(form, R.id.btnSubmit);
        await(form::isFinishing);

        assertEquals("Thank you for your enquiry. We will get back to you soon.", toast());
        JsonObject enquiry = server.store().enquiries.get(0);
        assertEquals("1", enquiry.get("customer_id").getAsString());
        // Joining the fields into one string lets a single assertion cover title, names, company
        // and phone as the store received them.
        assertEquals("Ms. Asha Rao, Rao Textiles, 9876543210", enquiry.get("title").getAsString() + " " + enquiry.get("first_name").getAsString() + " "
                + enquiry.get("last_name").getAsString() + ", " + enquiry.get("company_name").getAsString() + ", " + enquiry.get("phone").getAsString());
        // The store receives ids for the picked country, state and city, not their names, followed
        // by the typed postcode.
        assertEquals("99 1476 501 560001", enquiry.get("country_id").getAsString() + " " + enquiry.get("state_id").getAsString() + " "
                + enquiry.get("city_id").getAsString() + " " + enquiry.get("zip").getAsString());
        assertEquals("Do you take orders of 200 kurtas?", enquiry.get("message").getAsString());
    }

    @Test
    public void eachEmptyFieldStopsTheSubmitInTurn() {
        EnquiryFormActivity form = openForm();
        tap(form, R.id.btnSubmit);
        assertEquals("Please select title", error(form, R.id.input_title));
        // The first name is empty too but has no error yet, because only the first failing field
        // is flagged.
        assertNull(error(form, R.id.input_fname));

        tap(form, R.id.input_title);
        pick(form, "Mr.");
        // A name of only spaces counts as empty.
        type(form, R.id.input_fname, "   ");
        tap(form, R.id.btnSubmit);
        assertNull(error(form, R.id.input_title));
        assertEquals("Please enter first name", error(form, R.id.input_fname));

        // The state picker waits for a country; the United Arab Emirates take no city or postcode.
        tap(form, R.id.input_state);
        assertEquals("Please select country first", toast());
        tap(form, R.id.input_country);
        pick(form, "United Arab Emirates");
        assertEquals(View.GONE, form.findViewById(R.id.input_city).getVisibility());
        assertEquals("000000", ((TextView) form.findViewById(R.id.input_postcode)).getText().toString());

        // With every text field filled, the unpicked state is the first empty field at the next
        // submit.
        for (int field : new int[]{R.id.input_fname, R.id.input_lname, R.id.input_email, R.id.input_mobile, R.id.input_company, R.id.input_address}) {
            type(form, field, "x");
        }
        tap(form, R.id.btnSubmit);
        assertEquals(form.getString(R.string.err_msg_state), error(form, R.id.input_state));
        // No submit that raised an error reached the store.
        assertTrue(server.store().enquiries.isEmpty());
    }
}
