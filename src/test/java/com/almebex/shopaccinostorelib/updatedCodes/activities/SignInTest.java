/*
 * Exercises signing in and out from the home screen's account tab: email and password for
 * customers and account managers, Google and Facebook, mobile OTP, and the forgotten-password
 * request. Each test checks the screens, the app's session and the test server's stored state.
 * openLoginFromHome and openOtpLogin bring up the two login screens, and logIn is a shared
 * email-and-password step that a later test here reuses. Google and Facebook results come from
 * static hooks on the sign-in helpers, which the @After method clears after each test. The OTP
 * limits are kept past a reopened screen, so tests open fresh copies of the screen to check them.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.ScreenTest;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.updatedCodes.helper.FacebookLoginHelper;
import com.almebex.shopaccinostorelib.updatedCodes.helper.GoogleSignInHelper;
import com.almebex.shopaccinostorelib.updatedCodes.library.goodiebagpinview.Pinview;
import com.facebook.AccessToken;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;

import org.junit.After;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;

/**
 * Signing in: by email and password (customer and account manager), by Google or Facebook, by a
 * mobile OTP, and the forgotten-password request, each from the home screen's account tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class SignInTest extends ScreenTest {

    /**
     * The helpers' test hooks are static, so a value set in one test would otherwise still be
     * there in the next.
     */
    @After
    public void signOutOfSocialAccounts() {
        GoogleSignInHelper.signedInAccountForTests = null;
        FacebookLoginHelper.signedInTokenForTests = null;
    }

    /** The home screen, and the login screen its account tab opens for a guest. */
    static NewLoginActivityUpdated openLoginFromHome() {
        Context app = RuntimeEnvironment.getApplication();
        // The app's launch intent must resolve to MainActivity, or the cast fails. Selecting the
        // account tab as a guest is what starts the login screen.
        MainActivity home = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_account);
        // next(home) is the intent the tab started, and open creates that screen from it.
        return open(next(home));
    }

    /** Logs in through the login screen, which closes back to where it was asked. */
    static void logIn(String email, String password) {
        // Expects valid credentials: with wrong ones the screen stays open and the final wait is
        // not met.
        NewLoginActivityUpdated login = openLoginFromHome();
        type(login, R.id.inputEmail1, email);
        type(login, R.id.inputPassword1, password);
        click(login, R.id.btnLogin);
        await(login::isFinishing);
    }

    @Test
    public void aCustomerLogsInWithEmailAndPasswordAndReturnsWhereLoginWasAsked() {
        NewLoginActivityUpdated login = openLoginFromHome();
        picture(login, "login");

        // An address with no dot after the @ fails the email check, and the error is shown on the
        // email field.
        type(login, R.id.inputEmail1, "asha@example");
        type(login, R.id.inputPassword1, "asha1234");
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.err_msg_email), error(login, R.id.inputEmail1));

        type(login, R.id.inputEmail1, "asha@example.com");
        // A password of a single space counts as empty.
        type(login, R.id.inputPassword1, " ");
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.err_msg_password), error(login, R.id.inputPassword1));

        type(login, R.id.inputPassword1, "asha4321");
        click(login, R.id.btnLogin);
        // A wrong password is answered with a toast that arrives later, so the toast is awaited;
        // the screen stays open for another try.
        await(() -> toast().equals("Invalid email or password"));
        assertFalse(login.isFinishing());

        type(login, R.id.inputPassword1, "asha1234");
        click(login, R.id.btnLogin);
        await(login::isFinishing);
        assertEquals("Logged in successfully", toast());
        assertEquals("asha@example.com", loggedInEmail());
        // For a customer, finishing returns to the screen that asked for login, and no next
        // activity is started.
        assertNull("a customer goes back, nothing new opens", next(login));
        // After login the default parameter map carries the customer's id, which is 1 for this
        // account.
        assertEquals("1", AppConfig.getDefaultMap().get("customer_id"));
    }

    @Test
    public void anAccountManagerLogsInAndShopsForACustomerTheyPick() {
        NewLoginActivityUpdated login = openLoginFromHome();
        click(login, R.id.cb_account_manager);
        type(login, R.id.inputEmail1, "manager@demo-store.example");
        type(login, R.id.inputPassword1, "manager1234");
        click(login, R.id.btnLogin);
        // Peeking leaves the started intent queued, so next(login) below can still take it; taking
        // it here would leave nothing for next.
        await(() -> shadowNext(login) != null);

        CustomerListActivity customers = open(next(login));
        RecyclerView list = customers.findViewById(R.id.recycler_view);
        // The list loads this manager's 2 customers. tapRow(list, 1) then picks the second
        // laid-out row, the one for Vikram Shah.
        await(() -> list.getAdapter().getItemCount() == 2);
        picture(customers, "manager-customers");
        assertTrue(texts(customers).contains("Vikram Shah"));
        tapRow(list, 1);
        // Choosing a customer logs the session in as that customer and then starts the home
        // screen.
        await(() -> AppController.session.isLoggedIn());
        assertEquals("vikram@example.com", loggedInEmail());
        assertEquals(MainActivity.class.getName(), next(customers).getComponent().getClassName());
    }

    @Test
    public void googleAndFacebookSignInLogInTheServersCustomerOnlyWhenTheAccountIsHad() {
        NewLoginActivityUpdated login = openLoginFromHome();
        // With no hook set, neither provider yields an account. Google leaves the session logged
        // out without a toast, and Facebook shows a failure toast.
        click(login, R.id.btn_google_sign_in);
        assertFalse("no Google account is had here", AppController.session.isLoggedIn());
        click(login, R.id.btnFacebookLogin);
        assertEquals("Facebook login failed", toast());
        assertFalse(AppController.session.isLoggedIn());
        assertFalse(login.isFinishing());

        // A Google credential for Asha's email makes the next tap log in the server's customer
        // with that email.
        GoogleSignInHelper.signedInAccountForTests =
                new GoogleIdTokenCredential("asha@example.com", "id-token", "Asha Rao", "Rao", "Asha", null, null);
        click(login, R.id.btn_google_sign_in);
        await(login::isFinishing);
        assertEquals("asha@example.com", loggedInEmail());

        // Clearing only the session's login flag is enough for the account tab to open the login
        // screen again.
        AppController.session.setLogin(false);
        NewLoginActivityUpdated again = openLoginFromHome();
        // The token's expiry is set an hour ahead (3,600,000 ms after now), so it is not already
        // expired when the helper hands it over.
        FacebookLoginHelper.signedInTokenForTests = new AccessToken("fb-token", "fb-app", "fb-user-7",
                null, null, null, null, new java.util.Date(System.currentTimeMillis() + 3_600_000), null, null);
        click(again, R.id.btnFacebookLogin);
        await(again::isFinishing);
        assertTrue(AppController.session.isLoggedIn());
        // The server links the Facebook user id to the customer the app stored as logged in.
        assertEquals("fb-user-7", server.store().customers.get(AppController.db.getUserDetails().get("customerId")).get("facebook_id").getAsString());
    }

    @Test
    public void aCustomerLogsInWithTheCodeSentToTheirMobile() {
        // Animations off, as for UI tests on a device: each frame of a spinner turning while the
        // store answers moves the test's clock, and would run the resend countdown out.
        ValueAnimator.setDurationScale(0);
        NewLoginActivityUpdated login = openLoginFromHome();
        click(login, R.id.btnMobileLogin);
        LoginWithOTPActivityUpdated otp = open(next(login));
        picture(otp, "otp-mobile");

        click(otp, R.id.btnGenerateOTP);
        // Asking for a code with no number entered is refused with a toast.
        assertEquals("Enter your registered mobile number", toast());

        type(otp, R.id.inputMobileNumber, "9876543210");
        click(otp, R.id.btnGenerateOTP);
        // Both conditions must hold: the server has issued a code for the number, and the screen
        // shows its verify section.
        await(() -> server.store().otps.containsKey("9876543210") && otp.findViewById(R.id.layoutVerifyOTP).getVisibility() == View.VISIBLE);
        assertEquals("Enter OTP sent to 9876543210", text(otp, R.id.txtOTP));
        // Waits for the countdown label to appear. The assert repeats the match with the actual
        // text as its message, and the resend button is disabled while it counts.
        await(() -> text(otp, R.id.btnResendOTP).matches("Resend in \\d+s"));
        assertTrue(text(otp, R.id.btnResendOTP), text(otp, R.id.btnResendOTP).matches("Resend in \\d+s"));
        assertFalse(otp.findViewById(R.id.btnResendOTP).isEnabled());

        click(otp, R.id.btnVerifyOTP);
        // Verifying with no digits entered gives a toast and keeps the screen open.
        assertEquals("Please enter otp", toast());
        ((Pinview) otp.findViewById(R.id.inputOTP)).setValue(server.store().otps.get("9876543210"));
        picture(otp, "otp-code");
        // The code entered is the one the server stored for this number.
        click(otp, R.id.btnVerifyOTP);
        await(otp::isFinishing);
        assertEquals("asha@example.com", loggedInEmail());
        // A customer's OTP login ends by starting the home screen, unlike the email login, which
        // just closes.
        assertEquals(MainActivity.class.getName(), next(otp).getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordIsSentToARegisteredEmail() {
        NewLoginActivityUpdated login = openLoginFromHome();
        click(login, R.id.btnForgotPassword);
        ForgotPasswordActivityUpdated forgot = open(next(login));

        type(forgot, R.id.inputEmail1, "asha.example.com");
        click(forgot, R.id.btnReset);
        assertEquals(forgot.getString(R.string.err_msg_email), error(forgot, R.id.inputEmail1));

        type(forgot, R.id.inputEmail1, "nobody@example.com");
        click(forgot, R.id.btnReset);
        await(() -> toast().equals("This email is not registered with us"));
        picture(forgot, "forgot-password");

        type(forgot, R.id.inputEmail1, "asha@example.com");
        click(forgot, R.id.btnReset);
        await(forgot::isFinishing);
        assertEquals("A link to reset your password has been sent to asha@example.com", toast());
        assertTrue(server.store().customers.get("1").has("password_reset_token"));
    }

    /**
     * Peeks without removing, unlike next, so a later call can still take the same intent.
     */
    private static Intent shadowNext(android.app.Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
    }

    private static void tapRow(RecyclerView list, int position) {
        // getChildAt counts laid-out children, so position matches the adapter position only while
        // the list is unscrolled and row 0 is the first one shown.
        View row = list.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f;
        // A down and then an up, 10 px from the left edge at the row's vertical middle, make a tap
        // that the list passes to that row. Each event is recycled after dispatch because obtain
        // takes it from a pool.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The mobile-OTP screen, as the login screen opens it, with the number typed in. */
    static LoginWithOTPActivityUpdated openOtpLogin(String mobile) {
        // Stops before asking for a code, so each caller chooses whether and how to send one.
        NewLoginActivityUpdated login = openLoginFromHome();
        click(login, R.id.btnMobileLogin);
        LoginWithOTPActivityUpdated otp = open(next(login));
        type(otp, R.id.inputMobileNumber, mobile);
        return otp;
    }

    @Test
    public void fiveCodesAnHourCanBeAskedFor() {
        // 9000012345 is not a registered number, yet each of the 5 sends still counts toward the
        // hourly limit.
        LoginWithOTPActivityUpdated otp = openOtpLogin("9000012345");
        for (int send = 1; send <= 5; send++) {
            click(otp, R.id.btnGenerateOTP);
            await(() -> toast().equals("This mobile number is not registered with us"));
            // Clears the recorded toasts, so the next round's wait is met only by a new toast and
            // not by this one.
            ShadowToast.reset();
        }
        click(otp, R.id.btnGenerateOTP);
        assertEquals("You have reached the maximum OTP requests for this hour.", toast());
        // The sixth request is refused on the device with the limit message, and the send button
        // is turned off.
        assertFalse(otp.findViewById(R.id.btnGenerateOTP).isEnabled());

        // A fresh screen picks up the same count, so it starts already blocked with the attempts
        // message shown.
        LoginWithOTPActivityUpdated later = open(new Intent(otp, LoginWithOTPActivityUpdated.class));
        assertFalse("the limit outlives the screen", later.findViewById(R.id.btnGenerateOTP).isEnabled());
        assertEquals("Too many attempts. Try again in 1 hour.", text(later, R.id.tv_attempts));

        // An hour later (the screen reads the wall clock): the hour the sends were counted in is over.
        AppController.session.setKeyRequestTimestamp(System.currentTimeMillis() - 1);
        LoginWithOTPActivityUpdated nextHour = open(new Intent(otp, LoginWithOTPActivityUpdated.class));
        assertTrue(nextHour.findViewById(R.id.btnGenerateOTP).isEnabled());
        // A registered number then gets a code, so requests reach the server again once the hour
        // is over.
        type(nextHour, R.id.inputMobileNumber, "9876543210");
        click(nextHour, R.id.btnGenerateOTP);
        await(() -> server.store().otps.containsKey("9876543210"));
    }

    @Test
    public void threeWrongCodesBlockTheScreenForAnHour() {
        LoginWithOTPActivityUpdated otp = openOtpLogin("9876543210");
        click(otp, R.id.btnGenerateOTP);
        await(() -> otp.findViewById(R.id.layoutVerifyOTP).getVisibility() == View.VISIBLE);
        String sent = server.store().otps.get("9876543210");
        // The wrong code must differ from the one issued: if the server sent 1111, 2222 is used,
        // otherwise 1111.
        String wrong = sent.equals("1111") ? "2222" : "1111";
        // Each wrong attempt gets the same toast, and the third also blocks the screen.
        for (int attempt = 1; attempt <= 3; attempt++) {
            ((Pinview) otp.findViewById(R.id.inputOTP)).setValue(wrong);
            click(otp, R.id.btnVerifyOTP);
            assertEquals("Wrong OTP! Please enter correct OTP", toast());
        }
        picture(otp, "otp-blocked");
        assertEquals("Too many wrong attempts. Try again in 1 hour.", text(otp, R.id.tv_attempts));
        assertFalse(otp.findViewById(R.id.btnVerifyOTP).isEnabled());
        // Both buttons go off, so during the block neither a new code nor another guess can be
        // made.
        assertFalse(otp.findViewById(R.id.btnGenerateOTP).isEnabled());
        assertFalse(AppController.session.isLoggedIn());

        LoginWithOTPActivityUpdated again = open(new Intent(otp, LoginWithOTPActivityUpdated.class));
        assertFalse("the block outlives the screen", again.findViewById(R.id.btnVerifyOTP).isEnabled());

        // Moving the main looper's clock 61 minutes, just past the hour, lifts the block: the
        // screen that was blocked re-enables itself without being reopened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertTrue(otp.findViewById(R.id.btnVerifyOTP).isEnabled());
        LoginWithOTPActivityUpdated nextHour = open(new Intent(otp, LoginWithOTPActivityUpdated.class));
        assertTrue(nextHour.findViewById(R.id.btnVerifyOTP).isEnabled());

        // The hour's count starts anew: one wrong code is a first wrong attempt, not a fourth.
        ((Pinview) otp.findViewById(R.id.inputOTP)).setValue(wrong);
        click(otp, R.id.btnVerifyOTP);
        assertEquals("Wrong OTP! Please enter correct OTP", toast());
        assertTrue("one wrong code after the hour blocked the screen again", otp.findViewById(R.id.btnVerifyOTP).isEnabled());
    }

    @Test
    public void anAccountManagersCodeOpensTheirCustomerList() {
        // 9000000001 is an account manager's number, and the manager box is ticked before the code
        // is requested.
        LoginWithOTPActivityUpdated otp = openOtpLogin("9000000001");
        click(otp, R.id.cb_account_manager);
        click(otp, R.id.btnGenerateOTP);
        await(() -> otp.findViewById(R.id.layoutVerifyOTP).getVisibility() == View.VISIBLE);
        ((Pinview) otp.findViewById(R.id.inputOTP)).setValue(server.store().otps.get("9000000001"));
        click(otp, R.id.btnVerifyOTP);
        // The manager's id and name go into the session while the customer login stays off, and
        // the customer list opens next.
        await(() -> AppController.session.isAccountManager());
        assertEquals("1", AppController.session.getManagerId());
        assertEquals("Kiran Das", AppController.session.getManagerName());
        assertFalse("a manager is no customer", AppController.session.isLoggedIn());
        assertEquals(CustomerListActivity.class.getName(), next(otp).getComponent().getClassName());
    }

    @Test
    public void aCustomersLogoutEndsTheSessionButAManagerActingForOneGoesBackToTheCustomerList() {
        // Logging in as Asha gives the session a store address and a server-held cart, so order_id
        // is no longer 0.
        SignInTest.logIn("asha@example.com", "asha1234");
        HashMap<String, String> session = AppConfig.getDefaultMap();
        assertEquals("1", session.get("customer_id"));
        assertEquals("1", session.get("store_address_id"));
        assertFalse("the cart the server holds for the session", session.get("order_id").equals("0"));
        assertFalse(AppController.session.isAccountManager());

        MainActivity home = AccountTest.openAccountTab();
        click(AccountTest.account(home).findViewById(R.id.btnLogout));
        // The logout button is confirmed by tapping the "Log Out" text on the same screen.
        tap(home, "Log Out");
        await(() -> !AppController.session.isLoggedIn());
        HashMap<String, String> guest = AppConfig.getDefaultMap();
        // A customer's logout resets the map to guest values, gives it a new session id and
        // empties the stored user details.
        assertEquals("0", guest.get("customer_id"));
        assertEquals("0", guest.get("order_id"));
        assertFalse(guest.get("session_id").equals(session.get("session_id")));
        assertTrue(AppController.db.getUserDetails().isEmpty());
        assertEquals(MainActivity.class.getName(), next(home).getComponent().getClassName());

        NewLoginActivityUpdated login = openLoginFromHome();
        click(login, R.id.cb_account_manager);
        type(login, R.id.inputEmail1, "manager@demo-store.example");
        type(login, R.id.inputPassword1, "manager1234");
        click(login, R.id.btnLogin);
        await(() -> AppController.session.isAccountManager());
        CustomerListActivity customers = open(next(login));
        RecyclerView list = customers.findViewById(R.id.recycler_view);
        // Waits on laid-out children, which is the count tapRow picks from, rather than on the
        // adapter.
        await(() -> list.getChildCount() == 2);
        tapRow(list, 0);
        await(() -> AppController.session.isLoggedIn());
        MainActivity shopping = AccountTest.openAccountTab();
        click(AccountTest.account(shopping).findViewById(R.id.btnLogout));
        tap(shopping, "Log Out");
        // For a manager acting as a customer, logout drops only the customer: the manager id stays
        // and the customer list opens.
        assertFalse(AppController.session.isLoggedIn());
        assertEquals("1", AppController.session.getManagerId());
        assertEquals(CustomerListActivity.class.getName(), next(shopping).getComponent().getClassName());
    }
}
