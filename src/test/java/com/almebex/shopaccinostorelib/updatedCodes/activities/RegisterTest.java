/*
 * Robolectric tests for customer registration reached from the login screen's sign-up button, run
 * at a fixed phone size in native graphics mode, with a geocoder shadow that returns whatever
 * address a test sets. Tests open the form through openRegisterFromLogin, fill it through
 * fillForm, and then check toasts, field errors, the next started screen and the customers
 * recorded by the fake store server. Cases cover the terms link and password length, the
 * map-address flow switched on through the saved template settings, the older RegisterActivity,
 * field validation, a taken email, and a store that approves customers before they may log in. The
 * seed store holds two customers, and the count checks rely on that.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.ScreenTest;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import android.location.Address;

import java.util.Locale;

import org.robolectric.RuntimeEnvironment;

import com.almebex.shopaccinostorelib.activity.RegisterActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Registering a new customer from the login screen's sign-up link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi", shadows = ScreenTest.DeviceGeocoder.class)
public class RegisterTest extends ScreenTest {

    /**
     * Reuses the sign-in tests' helper to reach login, taps sign-up, and opens whatever activity
     * login started. It is package-visible so other tests can start from the register form.
     */
    static RegisterActivityUpdated openRegisterFromLogin() {
        NewLoginActivityUpdated login = SignInTest.openLoginFromHome();
        click(login, R.id.btnSignUp);
        return open(next(login));
    }

    /** Fills every field the seed store's template shows, the location through its pickers. */
    static void fillForm(RegisterActivityUpdated register) {
        type(register, R.id.input_email, "meera@example.com");
        type(register, R.id.inputPassword1, "meera1234");
        type(register, R.id.input_fname, "Meera");
        type(register, R.id.input_lname, "Iyer");
        type(register, R.id.input_company, "Iyer Traders");
        type(register, R.id.input_gstin, "29ABCDE1234F1Z5");
        type(register, R.id.input_mobile, "9988776655");
        click(register, R.id.input_gender);
        pick(register, "Female");
        click(register, R.id.input_date_of_birth);
        // After registering, this pick is stored as "1992-03-14", as the first test asserts.
        pickDate(1992, 3, 14);
        type(register, R.id.input_address, "7 Residency Road");
        // Country is picked before state and state before city. Tapping state with no country only
        // shows "Please select country first", as another test shows.
        click(register, R.id.input_country);
        pick(register, "India");
        click(register, R.id.input_state);
        pick(register, "Karnataka");
        click(register, R.id.input_city);
        pick(register, "Bengaluru");
        type(register, R.id.input_postcode, "560025");
    }

    @Test
    public void aNewCustomerRegistersAndIsLoggedIn() {
        RegisterActivityUpdated register = openRegisterFromLogin();
        fillForm(register);
        picture(register, "register-form");

        click(register, R.id.btnRegister);
        // With the terms box unticked, the first tap is refused before anything is sent.
        assertEquals("Please accept the terms and conditions", toast());

        TextView terms = register.findViewById(R.id.terms_and_conditions_cb);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        WebViewActivityPrior page = open(next(register));
        assertEquals(server.url() + "policies/terms-conditions?exclude=1", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        picture(page, "terms");

        click(register, R.id.terms_and_conditions_cb);
        // A five-character password trips the minimum-length check. Retyping the full password
        // afterwards lets registration go through.
        type(register, R.id.inputPassword1, "meera");
        click(register, R.id.btnRegister);
        assertEquals("In Password field please enter minimum six digit", toast());

        type(register, R.id.inputPassword1, "meera1234");
        click(register, R.id.btnRegister);
        // The screen finishes only after the server has answered and the customer is logged in, so
        // the checks below wait for it.
        await(register::isFinishing);
        assertEquals("meera@example.com", loggedInEmail());
        assertEquals(MainActivity.class.getName(), next(register).getComponent().getClassName());
        JsonObject customer = server.store().customers.get(AppController.db.getUserDetails().get("customerId"));
        assertEquals("meera1234", customer.get("password").getAsString());
        assertEquals("1992-03-14", customer.get("date_of_birth").getAsString());
        JsonObject address = customer.getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals("Bengaluru", address.get("shipping_city").getAsString());
        // The city picked by name is sent along with the store's id for that city.
        assertEquals("501", address.get("shipping_city_id").getAsString());
    }

    @Test
    public void whereTheTemplateAsksForAMapAddressThePinAndMoreDetailsComeFirst() {
        // Turns on the map-address flow by changing the saved template settings before the
        // register screen is opened.
        TemplateSettingInfo template = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
        template.setShowGoogleMapInAddress(1);
        AppController.session.saveObject("template_setting_info", template);
        // Location permission is granted and the geocoder shadow is given a fixed address, so the
        // map screen can resolve a location without a prompt or a real service.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        DeviceGeocoder.address = new Address(Locale.getDefault());
        DeviceGeocoder.address.setLatitude(12.9716);
        DeviceGeocoder.address.setLongitude(77.5946);
        DeviceGeocoder.address.setAddressLine(0, "Residency Road, Bengaluru, Karnataka 560025, India");
        DeviceGeocoder.address.setAdminArea("Karnataka");
        DeviceGeocoder.address.setSubAdminArea("Bengaluru Urban");

        RegisterActivityUpdated register = openRegisterFromLogin();
        fillForm(register);
        click(register, R.id.terms_and_conditions_cb);
        click(register, R.id.btnRegister);
        UpdateAddressLocationActivity map = open(next(register));
        // A device map object is handed straight to onMapReady, since no real map loads under
        // Robolectric.
        map.onMapReady(deviceMap());
        picture(map, "register-map");
        assertTrue(texts(map).contains("Residency Road, Bengaluru, Karnataka 560025, India"));
        // The count is still the seed two, because this flow registers only after the extra
        // details are given.
        assertTrue("nothing is registered before the details", server.store().customers.size() == 2);

        click(map, R.id.btn_add_more_details);
        AddMoreDetailsActivity details = open(next(map));
        click(details, R.id.btnRegister);
        // Submitting the details with the building name empty puts that field's error on its
        // layout.
        assertEquals(details.getString(R.string.err_msg_office_building_name),
                String.valueOf(((TextInputLayout) details.findViewById(R.id.input_layout_building_name)).getError()));
        type(details, R.id.input_office_building_name, "Lakeview Apartments");
        type(details, R.id.input_floor, "3");
        type(details, R.id.input_tower, "560034");
        picture(details, "more-details");
        click(details, R.id.btnRegister);
        await(() -> AppController.session.isLoggedIn() && next(details) != null);
        JsonObject address = server.store().customers.get(AppController.db.getUserDetails().get("customerId"))
                .getAsJsonArray("addresses").get(0).getAsJsonObject();
        // The address joins building, floor and tower with the geocoded line, separated by spaces.
        // The postal code comes from the tower field, 560034, not from the geocoded 560025.
        assertEquals("Lakeview Apartments 3 560034 Residency Road, Bengaluru, Karnataka 560025, India", address.get("shipping_address").getAsString());
        assertEquals("560034", address.get("shipping_postal_code").getAsString());
        assertEquals("12.9716", address.get("latitude").getAsString());
        assertEquals("Karnataka", address.get("shipping_state").getAsString());
    }

    @Test
    public void theFirstRegisterFormMarksThePasswordAndTheGenderLeftEmpty() {
        // The older form is opened straight by intent. It reports missing fields in order: the
        // password first when only the email is typed, then the gender once the other typed fields
        // are filled.
        RegisterActivity form = open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        type(form, R.id.input_email, "meera@example.com");
        click(form, R.id.btnRegister);
        assertEquals(form.getString(R.string.err_msg_rpass), String.valueOf(((TextInputLayout) form.findViewById(R.id.input_layout_password)).getError()));
        type(form, R.id.inputPassword1, "meera1234");
        type(form, R.id.input_fname, "Meera");
        type(form, R.id.input_lname, "Iyer");
        type(form, R.id.input_mobile, "9988776655");
        click(form, R.id.btnRegister);
        assertEquals(form.getString(R.string.err_msg_gender), String.valueOf(((TextInputLayout) form.findViewById(R.id.input_layout_gender)).getError()));
    }

    @Test
    public void theFormChecksEachRequiredFieldTheMobileLengthAndThatTheCountryWasPicked() {
        RegisterActivityUpdated register = openRegisterFromLogin();
        click(register, R.id.btnRegister);
        // On an empty form, the email error is the first one set.
        assertEquals(register.getString(R.string.err_msg_remail), error(register, R.id.input_email));
        click(register, R.id.input_state);
        assertEquals("Please select country first", toast());

        fillForm(register);
        click(register, R.id.terms_and_conditions_cb);
        // A single space counts as an empty first name.
        type(register, R.id.input_fname, " ");
        click(register, R.id.btnRegister);
        assertEquals(register.getString(R.string.err_msg_fname), error(register, R.id.input_fname));
        type(register, R.id.input_fname, "Meera");
        // Eleven digits fail the ten-digit mobile rule.
        type(register, R.id.input_mobile, "99887766551");
        click(register, R.id.btnRegister);
        assertEquals("Mobile Number should be 10 digit only", toast());

        RegisterActivityUpdated typed = openRegisterFromLogin();
        fillForm(typed);
        click(typed, R.id.terms_and_conditions_cb);
        // A fresh form receives the same text in every field, pickers included. Because the
        // country was typed rather than picked, registration is refused with "Select Country", the
        // country field is cleared, and the server still holds two customers.
        RegisterActivityUpdated fresh = open(new Intent(typed, RegisterActivityUpdated.class));
        for (int id : new int[]{R.id.input_email, R.id.inputPassword1, R.id.input_fname, R.id.input_lname, R.id.input_company,
                R.id.input_gstin, R.id.input_mobile, R.id.input_gender, R.id.input_date_of_birth, R.id.input_address,
                R.id.input_country, R.id.input_state, R.id.input_city, R.id.input_postcode}) {
            type(fresh, id, text(typed, id));
        }
        click(fresh, R.id.terms_and_conditions_cb);
        click(fresh, R.id.btnRegister);
        assertEquals("Select Country", toast());
        assertEquals("", text(fresh, R.id.input_country));
        assertEquals(2, server.store().customers.size());
    }

    @Test
    public void aTakenEmailIsRefusedAndAStoreThatApprovesCustomersFirstJustCloses() {
        RegisterActivityUpdated register = openRegisterFromLogin();
        fillForm(register);
        click(register, R.id.terms_and_conditions_cb);
        type(register, R.id.input_email, "asha@example.com");
        click(register, R.id.btnRegister);
        // A taken email still ends with the screen finishing, after the server's refusal is shown
        // as a toast.
        await(register::isFinishing);
        assertEquals("This email is already registered", toast());

        TemplateSettingInfo template = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
        // With approval-first switched on, a new customer is stored, which makes three. The screen
        // then just closes, with no log-in and no next screen.
        template.setCustomerLoginAfterApproval(true);
        AppController.session.saveObject("template_setting_info", template);
        RegisterActivityUpdated approval = open(new Intent(register, RegisterActivityUpdated.class));
        fillForm(approval);
        click(approval, R.id.terms_and_conditions_cb);
        click(approval, R.id.btnRegister);
        await(approval::isFinishing);
        assertEquals(3, server.store().customers.size());
        assertNull("no log-in, no home screen", next(approval));
    }
}
