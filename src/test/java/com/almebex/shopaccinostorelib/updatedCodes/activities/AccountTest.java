/*
 * UI tests for the account tab of MainActivity and the screens it opens. They run under
 * Robolectric with native graphics at a fixed screen size. Helpers inherited from ScreenTest
 * (open, next, click, type, pick, tap, toast, await, picture, sheet) drive the screens, and
 * server.store() shows what each request changed on the server. The package-private static
 * openAccountTab logs in through SignInTest and starts the launcher activity. It then selects the
 * account item and waits for the bank-details card before returning.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.ScreenTest;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.updatedCodes.fragments.AccountFragmentUpdated;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import com.almebex.shopaccinostorelib.activity.CustomerAccountActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/** The account tab and the screens it opens: profile, account deletion, password, bank details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AccountTest extends ScreenTest {

    /** Logs the customer in from the home screen, then opens the home screen's account tab. */
    static MainActivity openAccountTab(String email, String password) {
        // Logs in first so the tab opens for that customer rather than for a guest.
        SignInTest.logIn(email, password);
        return openAccountTab();
    }

    /** The home screen's account tab, for the customer logged in. */
    static MainActivity openAccountTab() {
        Context app = RuntimeEnvironment.getApplication();
        // Starts the app through its launcher intent, as a user would; the assignment expects the
        // launcher activity to be MainActivity.
        MainActivity home = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_account);
        // Runs the fragment transaction triggered by the navigation selection.
        shadowOf(Looper.getMainLooper()).idle();
        // The bank-details card turning visible is the signal that the tab has loaded.
        await(() -> account(home).findViewById(R.id.card_my_bank_details).getVisibility() == View.VISIBLE);
        closeExpiryNotice(home);
        return home;
    }

    /** The account tab's own views. */
    static View account(MainActivity home) {
        // Looks through the home screen's fragments for the account tab. A missing tab fails with
        // a clear AssertionError rather than a null pointer.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragmentUpdated) return fragment.requireView();
        }
        throw new AssertionError("The account tab is not shown");
    }

    @Test
    public void theAccountTabShowsTheCustomerLinksEveryAccountScreenSwitchesCurrencyAndLogsOut() {
        MainActivity home = openAccountTab("asha@example.com", "asha1234");
        picture(home, "account");
        View tab = account(home);
        assertEquals("Asha Rao", ((android.widget.TextView) tab.findViewById(R.id.txtCustomerName)).getText().toString());
        assertEquals("asha@example.com", ((android.widget.TextView) tab.findViewById(R.id.txtCustomerEmail)).getText().toString());
        // A LinkedHashMap keeps insertion order, so the buttons are clicked in the order listed.
        // Each click must start exactly the mapped activity, read back through next(home).
        Map<Integer, Class<?>> links = new LinkedHashMap<>();
        links.put(R.id.btnMyAccount, CustomerAccountActivityUpdated.class);
        links.put(R.id.btnOrders, OrderListActivityUpdated.class);
        links.put(R.id.btnAddresses, CustomerAddressActivityUpdated.class);
        links.put(R.id.btnMyFavourites, WishlistActivityUpdated.class);
        links.put(R.id.btnReorder, ReOrderActivity.class);
        links.put(R.id.btnReturnRequest, ReturnRequestActivity.class);
        links.put(R.id.btnReferAndEarn, ReferAndEarnActivity.class);
        links.put(R.id.btnMyBankDetails, BankAccountDetailsActivity.class);
        links.put(R.id.btnOutstanding, OutstandingActivity.class);
        links.put(R.id.btnTallyLedger, TallyLedgersActivity.class);
        for (Map.Entry<Integer, Class<?>> link : links.entrySet()) {
            click(tab.findViewById(link.getKey()));
            assertEquals(link.getValue().getName(), next(home).getComponent().getClassName());
        }

        // Selecting USD in the currency spinner updates the session only after an asynchronous
        // step, hence the await.
        click(tab.findViewById(R.id.spinner_currency));
        pick(home, "USD");
        await(() -> AppController.session.getCurrencyCode().equals("USD"));
        assertTrue(texts(home).contains("To get the details updated in the app after setting new currency, You need to LogOut first"));
        picture(home, "currency-switched");

        click(tab.findViewById(R.id.btnLogout));
        // The logout button opens a confirmation, and "Log Out" confirms it.
        tap(home, "Log Out");
        await(() -> !AppController.session.isLoggedIn());
        Intent started = next(home);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // After logout, MainActivity restarts at item index 0; -1 would mean the extra was
        // missing.
        assertEquals(0, started.getIntExtra("navItemIndex", -1));
        // With no one logged in, the default request map falls back to customer_id "0".
        assertEquals("0", AppConfig.getDefaultMap().get("customer_id"));
    }

    @Test
    public void theCustomerEditsTheirProfileAndThenDeletesTheAccount() {
        MainActivity home = openAccountTab("asha@example.com", "asha1234");
        click(account(home).findViewById(R.id.btnMyAccount));
        CustomerAccountActivityUpdated profile = open(next(home));
        // The profile form is filled from the server asynchronously, so the test waits for the
        // first name before editing.
        await(() -> text(profile, R.id.input_fname).equals("Asha"));

        type(profile, R.id.input_lname, "Rao-Menon");
        click(profile, R.id.btnUpdateProfile);
        // Saving without a gender shows the gender error and does not submit.
        assertEquals(profile.getString(R.string.err_msg_gender), error(profile, R.id.input_gender));
        click(profile, R.id.input_gender);
        pick(profile, "Female");
        click(profile, R.id.input_date_of_birth);
        // pickDate(1990, 7, 21) must reach the server as "1990-07-21", as asserted below.
        pickDate(1990, 7, 21);
        picture(profile, "profile");
        click(profile, R.id.btnUpdateProfile);
        // The profile screen finishes once the save succeeds, which is what the await waits for.
        await(profile::isFinishing);
        assertEquals("Profile updated successfully", toast());
        // Customer "1" in the server store is the account logged in here.
        JsonObject asha = server.store().customers.get("1");
        assertEquals("Rao-Menon", asha.get("last_name").getAsString());
        assertEquals("1990-07-21", asha.get("date_of_birth").getAsString());

        // A fresh profile screen confirms the saved date of birth is read back from the server.
        CustomerAccountActivityUpdated again = open(new Intent(profile, CustomerAccountActivityUpdated.class));
        await(() -> text(again, R.id.input_date_of_birth).equals("1990-07-21"));
        click(again, R.id.btnDeleteAccount);
        View form = sheet(again, "DeleteAccountBottomSheet");
        click(form.findViewById(R.id.btnSave));
        // Saving the delete form without a reason only shows a toast and sends nothing.
        assertEquals("Select a reason", toast());
        click(form.findViewById(R.id.inputReason));
        pick(again, "I have another account");
        ((android.widget.TextView) form.findViewById(R.id.inputMessage)).setText("Moving to my work account");
        picture(again, "delete-account");
        click(form.findViewById(R.id.btnSave));
        // Server deletion and session logout happen asynchronously, so the test waits for each
        // separately.
        await(() -> !server.store().customers.containsKey("1"));
        await(() -> !AppController.session.isLoggedIn());
        assertEquals("Your account has been deleted", toast());
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void cancellingTheDatePickerKeepsTheStoredDateOfBirth() {
        // Seeds the stored date before login so the profile screen loads it.
        server.store().customers.get("1").addProperty("date_of_birth", "1990-07-21");
        MainActivity home = openAccountTab("asha@example.com", "asha1234");
        click(account(home).findViewById(R.id.btnMyAccount));
        CustomerAccountActivityUpdated profile = open(next(home));
        await(() -> text(profile, R.id.input_date_of_birth).equals("1990-07-21"));

        click(profile, R.id.input_date_of_birth);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A gender is picked because the save is refused without one.
        click(profile, R.id.input_gender);
        pick(profile, "Female");
        click(profile, R.id.btnUpdateProfile);
        await(profile::isFinishing);
        assertEquals("1990-07-21", server.store().customers.get("1").get("date_of_birth").getAsString());
    }

    @Test
    public void theNextLoginTakesTheChangedPassword() {
        MainActivity home = openAccountTab("vikram@example.com", "vikram1234");
        click(account(home).findViewById(R.id.btnMyAccount));
        CustomerAccountActivityUpdated profile = open(next(home));
        click(profile, R.id.btnChangePassword);
        ChangePasswordActivity password = open(next(profile));

        // An empty form reports the old-password error first.
        click(password, R.id.btn_update_password);
        assertEquals(password.getString(R.string.err_old_password), error(password, R.id.inputOldPassword));
        type(password, R.id.inputOldPassword, "vikram1234");
        type(password, R.id.inputNewPassword, "shah5678");
        // The confirmation differs by one character from the new password, so the mismatch error
        // must appear on the confirm field.
        type(password, R.id.inputConfirmPassword, "shah5679");
        click(password, R.id.btn_update_password);
        assertEquals(password.getString(R.string.err_password_not_match), error(password, R.id.inputConfirmPassword));
        picture(password, "password-mismatch");

        type(password, R.id.inputConfirmPassword, "shah5678");
        click(password, R.id.btn_update_password);
        await(password::isFinishing);
        assertEquals("Password changed successfully", toast());

        // Marks the session logged out locally, without a server call, so the login screen can be
        // opened.
        AppController.session.setLogin(false);
        NewLoginActivityUpdated login = SignInTest.openLoginFromHome();
        type(login, R.id.inputEmail1, "vikram@example.com");
        type(login, R.id.inputPassword1, "vikram1234");
        click(login, R.id.btnLogin);
        // The old password is now rejected by the server.
        await(() -> toast().equals("Invalid email or password"));
        type(login, R.id.inputPassword1, "shah5678");
        click(login, R.id.btnLogin);
        await(login::isFinishing);
        // Logging in with the new password succeeds and the session holds this customer's email.
        assertEquals("vikram@example.com", loggedInEmail());
    }

    @Test
    public void theFirstProfileScreenShowsTheProfileWithItsBankDetails() {
        SignInTest.logIn("asha@example.com", "asha1234");
        // Opens the older CustomerAccountActivity directly by intent rather than from the tab.
        CustomerAccountActivity profile = open(new Intent(RuntimeEnvironment.getApplication(), CustomerAccountActivity.class));
        await(() -> text(profile, R.id.input_fname).equals("Asha"));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.bank_details_container).getVisibility());
        assertEquals("Asha", text(profile, R.id.input_fname));
    }

    @Test
    public void theCustomerAddsBankDetailsWhereTheStoreAllowsThem() {
        MainActivity home = openAccountTab("asha@example.com", "asha1234");
        click(account(home).findViewById(R.id.btnMyBankDetails));
        BankAccountDetailsActivity bank = open(next(home));
        // The button reads "Add Bank Details" while none are stored, and "Update Bank Details"
        // once some are.
        assertEquals("Add Bank Details", text(bank, R.id.btnUpdateProfile));

        type(bank, R.id.bank_account_field, "001234567890");
        click(bank, R.id.btnUpdateProfile);
        // With only the account number filled, the account-holder error is the one shown.
        assertEquals(bank.getString(R.string.err_bank_account_holder), error(bank, R.id.account_holder_field));
        type(bank, R.id.account_holder_field, "Asha Rao");
        type(bank, R.id.bank_name_field, "Canara Bank");
        type(bank, R.id.bank_ifsc_field, "CNRB0000123");
        picture(bank, "bank");
        click(bank, R.id.btnUpdateProfile);
        await(bank::isFinishing);
        JsonObject asha = server.store().customers.get("1");
        assertEquals("CNRB0000123", asha.get("bank_ifsc").getAsString());
        // Saving bank details must leave the profile's other fields, such as first_name,
        // unchanged.
        assertEquals("Asha", asha.get("first_name").getAsString());

        // Reopens the tab under the existing session, without logging in again.
        MainActivity again = openAccountTab();
        click(account(again).findViewById(R.id.btnMyBankDetails));
        BankAccountDetailsActivity edit = open(next(again));
        assertEquals("Update Bank Details", text(edit, R.id.btnUpdateProfile));
        assertEquals("001234567890", text(edit, R.id.bank_account_field));
    }
}
