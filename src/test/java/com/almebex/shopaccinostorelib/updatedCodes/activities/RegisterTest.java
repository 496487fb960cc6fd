package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.ScreenTest;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.google.gson.JsonObject;

import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Registering a new customer from the login screen's sign-up link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi", shadows = ScreenTest.DeviceGeocoder.class)
public class RegisterTest extends ScreenTest {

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
        pickDate(1992, 3, 14);
        type(register, R.id.input_address, "7 Residency Road");
        click(register, R.id.input_country);
        await(() -> register.getSupportFragmentManager().findFragmentByTag("SearchableListBottomSheet") != null);
        pick(register, "India");
        click(register, R.id.input_state);
        pick(register, "Karnataka");
        await(() -> register.findViewById(R.id.input_city).isFocusable() == false && !text(register, R.id.input_state).isEmpty());
        click(register, R.id.input_city);
        pick(register, "Bengaluru");
        type(register, R.id.input_postcode, "560025");
    }

    @Test
    public void aNewCustomerRegistersAndIsLoggedIn() {
        RegisterActivityUpdated register = openRegisterFromLogin();
        fillForm(register);
        picture(register, "job4-register-form");

        click(register, R.id.btnRegister);
        assertEquals("Please accept the terms and conditions", toast());

        TextView terms = register.findViewById(R.id.terms_and_conditions_cb);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        WebViewActivityPrior page = open(next(register));
        assertEquals(server.url() + "policies/terms-conditions?exclude=1", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        picture(page, "job4-terms");

        click(register, R.id.terms_and_conditions_cb);
        type(register, R.id.inputPassword1, "meera");
        click(register, R.id.btnRegister);
        assertEquals("In Password field please enter minimum six digit", toast());

        type(register, R.id.inputPassword1, "meera1234");
        click(register, R.id.btnRegister);
        await(register::isFinishing);
        assertEquals("meera@example.com", loggedInEmail());
        assertEquals(MainActivity.class.getName(), next(register).getComponent().getClassName());
        JsonObject customer = server.store().customers.get(AppController.db.getUserDetails().get("customerId"));
        assertEquals("meera1234", customer.get("password").getAsString());
        assertEquals("1992-03-14", customer.get("date_of_birth").getAsString());
        JsonObject address = customer.getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals("Bengaluru", address.get("shipping_city").getAsString());
        assertEquals("501", address.get("shipping_city_id").getAsString());
    }

    @Test
    public void whereTheTemplateAsksForAMapAddressThePinAndMoreDetailsComeFirst() {
        TemplateSettingInfo template = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
        template.setShowGoogleMapInAddress(1);
        AppController.session.saveObject("template_setting_info", template);
        DeviceGeocoder.address = new Address(Locale.getDefault());
        DeviceGeocoder.address.setLatitude(12.9716);
        DeviceGeocoder.address.setLongitude(77.5946);
        DeviceGeocoder.address.setAddressLine(0, "Residency Road, Bengaluru, Karnataka 560025, India");
        DeviceGeocoder.address.setAdminArea("Karnataka");
        DeviceGeocoder.address.setSubAdminArea("Bengaluru Urban");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        RegisterActivityUpdated register = openRegisterFromLogin();
        fillForm(register);
        click(register, R.id.terms_and_conditions_cb);
        click(register, R.id.btnRegister);
        UpdateAddressLocationActivity map = open(next(register));
        map.onMapReady(deviceMap());
        picture(map, "job4-register-map");
        System.out.println("MAP " + texts(map));
        click(map, R.id.btn_add_more_details);
        AddMoreDetailsActivity details = open(next(map));
        click(details, R.id.btnRegister);
        System.out.println("ERR " + ((com.google.android.material.textfield.TextInputLayout) details.findViewById(R.id.input_layout_building_name)).getError());
        type(details, R.id.input_office_building_name, "Lakeview Apartments");
        type(details, R.id.input_floor, "3");
        type(details, R.id.input_landmark, "Opposite the park");
        picture(details, "job4-more-details");
        System.out.println("DETAILS " + texts(details));
        click(details, R.id.btnRegister);
        await(() -> AppController.session.isLoggedIn() && next(details) != null);
        System.out.println("CUST " + server.store().customers.get(AppController.db.getUserDetails().get("customerId")));
    }
}
