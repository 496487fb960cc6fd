/*
 * Robolectric tests drive the customer's address book through its real activities and then read
 * the test server's customer record to check what was stored, not only what the screen showed.
 * openAddressBook logs in and follows the home screen's started intent into the book. mapAddresses
 * turns on map addresses in the session's template settings, grants fine location and fixes the
 * shadow geocoder's answer; each test calls it after the book is open. searchPlace and
 * pinFromSearch run the places search, and the search result is handed back to the caller by hand
 * through receiveResult.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.location.Address;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.ScreenTest;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.almebex.shopaccinostorelib.activity.AddAddressActivity;
import com.almebex.shopaccinostorelib.activity.UpdateAddressActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

/** The address book: the saved addresses, deleting, adding (on the form or the map) and editing one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi", shadows = ScreenTest.DeviceGeocoder.class)
public class AddressBookTest extends ScreenTest {

    /** The customer's address book, opened from the account tab. */
    static CustomerAddressActivityUpdated openAddressBook(String email, String password) {
        // The account helper logs in and shows the account tab; the addresses button then starts
        // the book, and next takes that started intent so open can launch it.
        MainActivity home = AccountTest.openAccountTab(email, password);
        click(AccountTest.account(home).findViewById(R.id.btnAddresses));
        return open(next(home));
    }

    /**
     * Reads straight from the server's stored customer, keyed by the id as a string, so assertions
     * see what the app actually sent and saved.
     */
    static JsonArray addresses(String customerId) {
        return server.store().customers.get(customerId).getAsJsonArray("addresses");
    }

    /**
     * Indexes follow the stored array order; when a customer who already has one address adds
     * another, the new one is read at index 1.
     */
    static JsonObject address(String customerId, int index) {
        return addresses(customerId).get(index).getAsJsonObject();
    }

    /**
     * The template asks for map addresses and lets an address's pin be moved; the device has
     * granted location, and its geocoder places every point on MG Road, Bengaluru.
     */
    static void mapAddresses() {
        // The template object is read from the session, changed, and saved back under the same key
        // so that screens reading the session see map addresses and movable pins switched on.
        TemplateSettingInfo template = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
        template.setShowGoogleMapInAddress(1);
        template.setLocationAccessible(true);
        AppController.session.saveObject("template_setting_info", template);
        // Granting on the application shadow makes the permission count as held for every activity
        // opened afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The geocoder field is static, so a fresh Address is built here; this replaces whatever
        // an earlier test left behind.
        DeviceGeocoder.address = new Address(Locale.getDefault());
        DeviceGeocoder.address.setAddressLine(0, "MG Road, Shanthala Nagar, Bengaluru, Karnataka 560001, India");
        DeviceGeocoder.address.setCountryName("India");
        DeviceGeocoder.address.setAdminArea("Karnataka");
        DeviceGeocoder.address.setLocality("Bengaluru");
        DeviceGeocoder.address.setPostalCode("560001");
    }

    /** Searches the place and taps its suggestion, which the screen looks up. */
    static PlacesAPIActivity searchPlace(Intent intent, String text) {
        PlacesAPIActivity places = open(intent);
        type(places, R.id.edtSearch, text);
        RecyclerView suggestions = places.findViewById(R.id.recyclerView);
        // Suggestions arrive asynchronously, so the wait keeps going until the list has drawn at
        // least one row before the first row is tapped.
        await(() -> suggestions.getChildCount() > 0);
        picture(places, "places-search");
        // Tapping the main view of the first row picks the top suggestion. The places screen then
        // looks that place up before it finishes.
        click(suggestions.getChildAt(0).findViewById(R.id.main));
        return places;
    }

    /** The search the screen opened for its result: the place is picked and handed back. */
    static void pinFromSearch(android.app.Activity map, int searchControl, String text) {
        // The map screen starts the search for a result. Robolectric does not route that result
        // back by itself.
        click(map, searchControl);
        Intent search = next(map);
        PlacesAPIActivity places = searchPlace(search, text);
        // Until the places screen is finishing, its result code and result intent are not final,
        // so they are copied across only after this wait.
        await(places::isFinishing);
        shadowOf(map).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
    }

    @Test
    public void theCustomerSeesTheirAddressesAndDeletesOne() {
        CustomerAddressActivityUpdated book = openAddressBook("asha@example.com", "asha1234");
        RecyclerView list = book.findViewById(R.id.addressRecyclerView);
        // The seeded customer has exactly one address, so one drawn row shows that the list has
        // loaded.
        await(() -> list.getChildCount() == 1);
        picture(book, "address-book");
        // Each row's text joins the address line and the phone number with a newline.
        assertTrue(texts(book).contains("12 MG Road, Bengaluru, Karnataka, India - 560001\n9876543210"));
        assertTrue(texts(book).contains("Default"));
        assertFalse(texts(book).contains("Nothing here yet"));

        click(list.getChildAt(0).findViewById(R.id.iv_delete_address));
        View confirm = sheet(book, "DeleteAddressBottomSheet");
        assertTrue(texts(confirm).contains("Are you sure, you want to delete this address?"));
        // Cancelling the confirmation sheet must leave the stored address in place; the count on
        // the server is checked right after.
        click(confirm.findViewById(R.id.btnCancel));
        assertEquals(1, addresses("1").size());

        click(list.getChildAt(0).findViewById(R.id.iv_delete_address));
        click(sheet(book, "DeleteAddressBottomSheet").findViewById(R.id.btnSave));
        // Advancing the main looper clock by a second runs work that was posted with a delay after
        // the delete, before the wait for the empty view begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> book.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertEquals("Address deleted successfully", toast());
        assertEquals(0, addresses("1").size());
        assertTrue(texts(book).contains("Nothing here yet"));
    }

    @Test
    public void theCustomerAddsAnAddressOnTheForm() {
        CustomerAddressActivityUpdated book = openAddressBook("vikram@example.com", "vikram1234");
        // This customer has no addresses. Waiting for the empty layout makes sure the list request
        // has answered before the add button is tapped.
        await(() -> book.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        click(book, R.id.btnAddNewAddress);
        AddAddressActivityUpdated form = open(next(book));
        type(form, R.id.input_fname, "Vikram");
        type(form, R.id.input_lname, "Shah");
        type(form, R.id.input_mobile, "9123456780");
        type(form, R.id.input_address, "4 Linking Road");
        click(form, R.id.input_country);
        pick(form, "India");
        click(form, R.id.input_state);
        pick(form, "Maharashtra");
        click(form, R.id.input_city);
        pick(form, "Mumbai");
        type(form, R.id.input_postcode, "400050");
        click(form, R.id.btnSaveAddress);
        // Saving with every field filled except the address type keeps the form open and puts the
        // type error on that field.
        assertEquals(form.getString(R.string.err_msg_type), error(form, R.id.input_type));

        click(form, R.id.input_type);
        pick(form, "Home");
        // Ticking the billing box makes billing the same as shipping. That is why the saved record
        // has the same-flag set to 1 and a payment address copied from the shipping address.
        click(form, R.id.checkBilling);
        picture(form, "add-form");
        click(form, R.id.btnSaveAddress);
        await(form::isFinishing);
        assertEquals("Address added successfully", toast());
        // After finishing, the form starts the address book again instead of only returning to it.
        assertEquals(CustomerAddressActivityUpdated.class.getName(), next(form).getComponent().getClassName());
        JsonObject saved = address("2", 0);
        assertEquals("601", saved.get("shipping_city_id").getAsString());
        assertEquals("1", saved.get("is_payment_shipping_same").getAsString());
        assertEquals("4 Linking Road", saved.get("payment_address").getAsString());
        // The customer's only address is stored as the default.
        assertEquals("1", saved.get("is_default").getAsString());
    }

    @Test
    public void theCustomerPinsANewAddressNearThemOnTheMap() {
        CustomerAddressActivityUpdated book = openAddressBook("asha@example.com", "asha1234");
        mapAddresses();
        // Once map addresses are on, the book shows a store notice; the helper then gets the book
        // past that notice so the add button can be reached.
        await(() -> texts(book).toString().contains("Store Expired"));
        behindTheStoreNotice(book);
        click(book, R.id.btnAddNewAddress);
        picture(book, "far-or-near");
        click(book, R.id.btn_near);
        AddAddressLocationActivity map = open(next(book));
        // Robolectric draws no real map, so onMapReady is called by hand with the device map
        // before any pin is used.
        map.onMapReady(deviceMap());
        click(map, R.id.btn_add_more_details);
        // Before a point has been picked, asking for more details only shows a toast and starts
        // nothing.
        assertEquals("Please pick a location on the map", toast());

        pinFromSearch(map, R.id.cl_search_location, "MG Road");
        picture(map, "map-pin");
        // The geocoder's fixed address line shows on the map screen once the searched place is
        // pinned.
        assertTrue(texts(map).contains("MG Road, Shanthala Nagar, Bengaluru, Karnataka 560001, India"));
        click(map, R.id.btn_add_more_details);
        AddAddressActivityUpdated form = open(next(map));
        click(form, R.id.input_country);
        // The country sheet is opened and then closed without a pick. The city is still expected
        // to fill in from the geocoded place.
        click(sheet(form, "SearchableListBottomSheet").findViewById(R.id.close));
        await(() -> text(form, R.id.input_city).equals("Bengaluru"));
        type(form, R.id.input_fname, "Asha");
        type(form, R.id.input_lname, "Rao");
        type(form, R.id.input_mobile, "9876543210");
        click(form, R.id.input_type);
        pick(form, "Office");
        click(form, R.id.checkBilling);
        click(form, R.id.btnSaveAddress);
        // The postcode is not filled in from the pinned place, so the first save stops on the
        // postcode error.
        assertEquals(form.getString(R.string.err_msg_postcode), error(form, R.id.input_postcode));
        type(form, R.id.input_postcode, "560001");
        picture(form, "map-form");
        click(form, R.id.btnSaveAddress);
        await(form::isFinishing);
        // The seeded address stays at index 0, so the pinned one is read at index 1.
        JsonObject saved = address("1", 1);
        assertEquals("MG Road, Shanthala Nagar, Bengaluru, Karnataka 560001, India", saved.get("shipping_address").getAsString());
        // The latitude comes from the searched place, not from the point where the map started
        // (12.9716 in the edit-map test).
        assertEquals("12.9758", saved.get("latitude").getAsString());
        assertEquals("501", saved.get("shipping_city_id").getAsString());
        assertEquals("2", saved.get("shipping_address_type_id").getAsString());
    }

    /** The edit form of the customer's one address, from the address book, once loaded. */
    static UpdateAddressActivityUpdated openEditForm() {
        CustomerAddressActivityUpdated book = openAddressBook("asha@example.com", "asha1234");
        mapAddresses();
        RecyclerView list = book.findViewById(R.id.addressRecyclerView);
        await(() -> list.getChildCount() == 1);
        click(list.getChildAt(0).findViewById(R.id.iv_edit_address));
        UpdateAddressActivityUpdated edit = open(next(book));
        // The wait for the saved street in the address field shows the form has loaded the
        // address, so later typing is not overwritten by the load.
        await(() -> text(edit, R.id.input_address).equals("12 MG Road"));
        return edit;
    }

    @Test
    public void theCustomerEditsAnAddressAndMovesItsPin() {
        UpdateAddressActivityUpdated edit = openEditForm();
        type(edit, R.id.input_address, "");
        click(edit, R.id.btnSaveAddress);
        // An emptied address field blocks the save and shows the address error.
        assertEquals(edit.getString(R.string.err_msg_address), error(edit, R.id.input_address));

        type(edit, R.id.input_address, "14 MG Road, 2nd floor");
        click(edit, R.id.tv_update_your_map_location);
        // The pin intent is kept so the map's result can be delivered to the edit form by hand.
        Intent pin = next(edit);
        UpdateAddressLocationActivity map = open(pin);
        map.onMapReady(deviceMap());
        // On this map screen the change-address control starts the place search.
        pinFromSearch(map, R.id.tv_change_address, "MG Road");
        picture(map, "edit-map");
        click(map, R.id.btn_add_more_details);
        await(map::isFinishing);
        shadowOf(edit).receiveResult(pin, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        picture(edit, "edit-form");
        click(edit, R.id.btnSaveAddress);
        await(edit::isFinishing);
        JsonObject saved = address("1", 0);
        // The typed street is kept in both shipping and payment fields even though the pin moved,
        // while the latitude changes to the searched place.
        assertEquals("14 MG Road, 2nd floor", saved.get("shipping_address").getAsString());
        assertEquals("14 MG Road, 2nd floor", saved.get("payment_address").getAsString());
        assertEquals("12.9758", saved.get("latitude").getAsString());
        assertEquals("1", saved.get("is_default").getAsString());
    }

    @Test
    public void theEditMapStartsAtTheAddressAndACancelledMapOrAReturnKeepsWhatWasThere() {
        UpdateAddressActivityUpdated edit = openEditForm();
        click(edit, R.id.tv_update_your_map_location);
        UpdateAddressLocationActivity map = open(next(edit));
        map.onMapReady(deviceMap());
        click(map, R.id.btn_add_more_details);
        // Confirming without a search hands back the saved address's own latitude, which shows the
        // map starts at the address.
        assertEquals(12.9716, shadowOf(map).getResultIntent().getDoubleExtra("latitude", 0), 0);

        // The map closed without a point; back on the form, only a receiver registered now hears
        // Android's sticky connectivity broadcast.
        type(edit, R.id.input_address, "14 MG Road");
        click(edit, R.id.tv_update_your_map_location);
        // The second map is closed with a cancelled result and no data.
        shadowOf(edit).receiveResult(next(edit), Activity.RESULT_CANCELED, null);
        Intent connectivity = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        List<BroadcastReceiver> before = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(connectivity);
        // Pausing and resuming the form lets it unregister and register its receivers again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(edit);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(edit);
        for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(connectivity)) {
            // Android delivers the sticky connectivity broadcast to a newly registered receiver.
            // Receivers found after the resume but not before stand for those, so only they are
            // sent the broadcast by hand.
            if (!before.contains(receiver)) receiver.onReceive(edit, connectivity);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // An equal receiver count shows that the pause and resume left no extra receiver
        // registered.
        assertEquals(before.size(), shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(connectivity).size());
        assertEquals("14 MG Road", text(edit, R.id.input_address));
        click(edit, R.id.btnSaveAddress);
        await(edit::isFinishing);
        assertEquals("14 MG Road", address("1", 0).get("shipping_address").getAsString());
        // After the cancelled map, saving keeps the typed street and the original latitude.
        assertEquals("12.9716", address("1", 0).get("latitude").getAsString());
    }

    @Test
    public void theFirstAddressFormsShowTheCompanyAndGstinWhereTheStoreAsks() {
        // The flag is set before each form opens: on for the add form and off for the update form,
        // which is given address id 1.
        AppController.session.setShowGstin(true);
        AddAddressActivity add = open(new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class));
        assertEquals(View.VISIBLE, add.findViewById(R.id.cl_shipping_company_gst_in).getVisibility());
        AppController.session.setShowGstin(false);
        UpdateAddressActivity update = open(new Intent(RuntimeEnvironment.getApplication(), UpdateAddressActivity.class).putExtra("addressId", "1"));
        assertEquals(View.GONE, update.findViewById(R.id.cl_shipping_company_gst_in).getVisibility());
    }

    /** The plain form from the address book, the shipping part filled in. */
    static AddAddressActivityUpdated openFormWithShipping(String email, String password) {
        // Every shipping field is filled here, but the billing box is left unticked, so the
        // billing fields are still required.
        CustomerAddressActivityUpdated book = openAddressBook(email, password);
        click(book, R.id.btnAddNewAddress);
        AddAddressActivityUpdated form = open(next(book));
        type(form, R.id.input_fname, "Vikram");
        type(form, R.id.input_lname, "Shah");
        type(form, R.id.input_mobile, "9123456780");
        type(form, R.id.input_address, "4 Linking Road");
        click(form, R.id.input_country);
        pick(form, "India");
        click(form, R.id.input_type);
        pick(form, "Office");
        click(form, R.id.input_state);
        pick(form, "Maharashtra");
        click(form, R.id.input_city);
        pick(form, "Mumbai");
        type(form, R.id.input_postcode, "400050");
        return form;
    }

    @Test
    public void billingDetailsAreCheckedUnlessTheyAreTheShippingOnesAndTheGstinIsUpperCase() {
        AddAddressActivityUpdated form = openFormWithShipping("vikram@example.com", "vikram1234");
        type(form, R.id.input_gstin, "27abcde1234f1z5");
        // The GSTIN field upper-cases what is typed.
        assertEquals("27ABCDE1234F1Z5", text(form, R.id.input_gstin));
        type(form, R.id.input_gstin, "27-ABC");
        // Because of the hyphen, the whole typed text is rejected and the field ends up empty.
        assertEquals("only letters, digits and spaces are let in", "", text(form, R.id.input_gstin));

        click(form, R.id.btnSaveAddress);
        // With billing kept separate, the first save stops on the billing first name.
        assertEquals(form.getString(R.string.err_msg_fname), error(form, R.id.input_fname1));
        type(form, R.id.input_fname1, "Shah Traders");
        type(form, R.id.input_lname1, "Accounts");
        type(form, R.id.input_mobile1, "9123400000");
        type(form, R.id.input_address1, "12 Nariman Point");
        click(form, R.id.input_country1);
        pick(form, "India");
        click(form, R.id.input_state1);
        pick(form, "Maharashtra");
        click(form, R.id.btnSaveAddress);
        assertEquals(form.getString(R.string.err_msg_city), error(form, R.id.input_city1));
        // The billing city is typed into its field, while the shipping city is picked from a list.
        type(form, R.id.input_city1, "Mumbai");
        type(form, R.id.input_postcode1, "400021");
        click(form, R.id.btnSaveAddress);
        await(form::isFinishing);
        JsonObject saved = address("2", 0);
        // The billing address differs from shipping, so the same-flag is stored as 0 and the
        // billing fields are saved on their own.
        assertEquals("0", saved.get("is_payment_shipping_same").getAsString());
        assertEquals("12 Nariman Point", saved.get("payment_address").getAsString());
        assertEquals("1493", saved.get("payment_state_id").getAsString());
        assertEquals("4 Linking Road", saved.get("shipping_address").getAsString());
    }

    @Test
    public void whereTheStoreLocksPaymentDetailsTheDefaultAddressGivesTheBilling() {
        SignInTest.logIn("asha@example.com", "asha1234");
        // The lock is set after logging in and before the add form opens.
        AppController.session.setIsPaymentDetailUpdateAllowed("0");
        MainActivity home = AccountTest.openAccountTab();
        click(AccountTest.account(home).findViewById(R.id.btnAddresses));
        CustomerAddressActivityUpdated book = open(next(home));
        click(book, R.id.btnAddNewAddress);
        AddAddressActivityUpdated form = open(next(book));
        // With the lock on, the billing fields fill from the default address; the billing box is
        // hidden and the billing name field is disabled.
        await(() -> text(form, R.id.input_address1).equals("12 MG Road"));
        assertEquals(View.GONE, form.findViewById(R.id.checkBilling).getVisibility());
        assertFalse(form.findViewById(R.id.input_fname1).isEnabled());
        type(form, R.id.input_fname, "Asha");
        type(form, R.id.input_lname, "Rao");
        type(form, R.id.input_mobile, "9876543210");
        type(form, R.id.input_address, "8 Church Street");
        click(form, R.id.input_country);
        pick(form, "India");
        click(form, R.id.input_type);
        pick(form, "Office");
        click(form, R.id.input_state);
        pick(form, "Karnataka");
        click(form, R.id.input_city);
        pick(form, "Bengaluru");
        type(form, R.id.input_postcode, "560001");
        click(form, R.id.btnSaveAddress);
        await(form::isFinishing);
        JsonObject saved = address("1", 1);
        // The new address keeps the default address's billing street, and its same-flag is stored
        // as 0.
        assertEquals("12 MG Road", saved.get("payment_address").getAsString());
        assertEquals("0", saved.get("is_payment_shipping_same").getAsString());
        assertEquals("8 Church Street", saved.get("shipping_address").getAsString());
    }

    @Test
    public void whereTheStoreLocksPaymentDetailsButNoAddressIsDefaultTheBillingStaysOpen() {
        server.store().customers.get("1").addProperty("is_payment_detail_update_allowed", "0");
        // The lock is set on the server's customer record, and the only address is made
        // non-default, before any form loads.
        address("1", 0).addProperty("is_default", "0");
        UpdateAddressActivityUpdated edit = openEditForm();
        // The add form is opened directly, tagged as coming from the customer address screen, on
        // top of the edit form.
        AddAddressActivityUpdated form = open(new Intent(edit, AddAddressActivityUpdated.class).putExtra("isFrom", "customeraddress"));
        for (Activity screen : new Activity[]{edit, form}) {
            // Each form's loader leaves the screen once the customer's addresses have answered.
            ViewGroup content = screen.findViewById(android.R.id.content);
            await(() -> content.getChildCount() == 1);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.checkBilling).getVisibility());
            // With no default address to copy, both forms keep the billing box shown and the
            // billing fields editable.
            assertTrue(screen.findViewById(R.id.input_fname1).isEnabled());
        }
    }

    @Test
    public void aPlaceFoundFarAwayOpensTheMapThereAndThenTheForm() {
        CustomerAddressActivityUpdated book = openAddressBook("asha@example.com", "asha1234");
        mapAddresses();
        await(() -> texts(book).toString().contains("Store Expired"));
        behindTheStoreNotice(book);
        click(book, R.id.btnAddNewAddress);
        // The far choice starts the place search first, before any map.
        click(book, R.id.btn_far);
        PlacesAPIActivity places = searchPlace(next(book), "Marine");
        await(places::isFinishing);
        Intent mapIntent = next(places);
        // When the places screen finishes, it starts the map with the searched place's latitude in
        // the finalLatitude extra.
        assertEquals(18.9432, mapIntent.getDoubleExtra("finalLatitude", 0), 0);
        AddAddressLocationActivity map = open(mapIntent);
        map.onMapReady(deviceMap());
        click(map, R.id.btn_add_more_details);
        AddAddressActivityUpdated form = open(next(map));
        click(form, R.id.input_country);
        click(sheet(form, "SearchableListBottomSheet").findViewById(R.id.close));
        await(() -> text(form, R.id.input_city).equals("Bengaluru"));
        // The geocoder answers every point the same way, so the address line still comes from it.
        assertEquals("MG Road, Shanthala Nagar, Bengaluru, Karnataka 560001, India", text(form, R.id.input_address));
        type(form, R.id.input_fname, "Asha");
        type(form, R.id.input_lname, "Rao");
        type(form, R.id.input_mobile, "9876543210");
        type(form, R.id.input_postcode, "560001");
        click(form, R.id.input_type);
        pick(form, "Home");
        click(form, R.id.checkBilling);
        click(form, R.id.btnSaveAddress);
        await(form::isFinishing);
        // The stored latitude is that of the far place that was searched.
        assertEquals("18.9432", address("1", 1).get("latitude").getAsString());
    }
}
