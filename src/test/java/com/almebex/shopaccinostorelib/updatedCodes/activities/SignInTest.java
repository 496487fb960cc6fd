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

import org.junit.After;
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

    @After
    public void signOutOfSocialAccounts() {
        GoogleSignInHelper.signedInAccountForTests = null;
        FacebookLoginHelper.signedInTokenForTests = null;
    }

    /** The home screen, and the login screen its account tab opens for a guest. */
    static NewLoginActivityUpdated openLoginFromHome() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity home = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_account);
        return open(next(home));
    }

    /** Logs in through the login screen, which closes back to where it was asked. */
    static void logIn(String email, String password) {
        NewLoginActivityUpdated login = openLoginFromHome();
        type(login, R.id.inputEmail1, email);
        type(login, R.id.inputPassword1, password);
        click(login, R.id.btnLogin);
        await(login::isFinishing);
    }

    @Test
    public void aCustomerLogsInWithEmailAndPasswordAndReturnsWhereLoginWasAsked() {
        NewLoginActivityUpdated login = openLoginFromHome();
        picture(login, "job1-login");

        type(login, R.id.inputEmail1, "asha@example");
        type(login, R.id.inputPassword1, "asha1234");
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.err_msg_email), error(login, R.id.inputEmail1));

        type(login, R.id.inputEmail1, "asha@example.com");
        type(login, R.id.inputPassword1, "asha4321");
        click(login, R.id.btnLogin);
        await(() -> toast().equals("Invalid email or password"));
        assertFalse(login.isFinishing());

        type(login, R.id.inputPassword1, "asha1234");
        click(login, R.id.btnLogin);
        await(login::isFinishing);
        assertEquals("Logged in successfully", toast());
        assertEquals("asha@example.com", loggedInEmail());
        assertNull("a customer goes back, nothing new opens", next(login));
        assertEquals("1", AppConfig.getDefaultMap().get("customer_id"));
    }

    @Test
    public void anAccountManagerLogsInAndShopsForACustomerTheyPick() {
        NewLoginActivityUpdated login = openLoginFromHome();
        click(login, R.id.cb_account_manager);
        type(login, R.id.inputEmail1, "manager@demo-store.example");
        type(login, R.id.inputPassword1, "manager1234");
        click(login, R.id.btnLogin);
        await(() -> shadowNext(login) != null);

        CustomerListActivity customers = open(next(login));
        RecyclerView list = customers.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        picture(customers, "job1-manager-customers");
        assertTrue(texts(customers).contains("Vikram Shah"));
        tapRow(list, 1);
        await(() -> AppController.session.isLoggedIn());
        assertEquals("vikram@example.com", loggedInEmail());
        assertEquals(MainActivity.class.getName(), next(customers).getComponent().getClassName());
    }

    @Test
    public void googleAndFacebookSignInLogInTheServersCustomerOnlyWhenTheAccountIsHad() {
        NewLoginActivityUpdated login = openLoginFromHome();
        click(login, R.id.btn_google_sign_in);
        assertFalse("no Google account is had here", AppController.session.isLoggedIn());
        click(login, R.id.btnFacebookLogin);
        assertEquals("Facebook login failed", toast());
        assertFalse(AppController.session.isLoggedIn());
        assertFalse(login.isFinishing());

        GoogleSignInHelper.signedInAccountForTests =
                new GoogleIdTokenCredential("asha@example.com", "id-token", "Asha Rao", "Rao", "Asha", null, null);
        click(login, R.id.btn_google_sign_in);
        await(login::isFinishing);
        assertEquals("asha@example.com", loggedInEmail());

        AppController.session.setLogin(false);
        NewLoginActivityUpdated again = openLoginFromHome();
        FacebookLoginHelper.signedInTokenForTests = new AccessToken("fb-token", "fb-app", "fb-user-7",
                null, null, null, null, new java.util.Date(System.currentTimeMillis() + 3_600_000), null, null);
        click(again, R.id.btnFacebookLogin);
        await(again::isFinishing);
        assertTrue(AppController.session.isLoggedIn());
        assertEquals("fb-user-7", server.store().customers.get(AppController.db.getUserDetails().get("customerId")).get("facebook_id").getAsString());
    }

    @Test
    public void aCustomerLogsInWithTheCodeSentToTheirMobile() {
        NewLoginActivityUpdated login = openLoginFromHome();
        click(login, R.id.btnMobileLogin);
        LoginWithOTPActivityUpdated otp = open(next(login));
        picture(otp, "job3-otp-mobile");

        click(otp, R.id.btnGenerateOTP);
        assertEquals("Enter your registered mobile number", toast());

        type(otp, R.id.inputMobileNumber, "9876543210");
        click(otp, R.id.btnGenerateOTP);
        await(() -> server.store().otps.containsKey("9876543210") && otp.findViewById(R.id.layoutVerifyOTP).getVisibility() == View.VISIBLE);
        assertEquals("Enter OTP sent to 9876543210", text(otp, R.id.txtOTP));
        assertTrue(text(otp, R.id.btnResendOTP).matches("Resend in \\d+s"));
        assertFalse(otp.findViewById(R.id.btnResendOTP).isEnabled());

        click(otp, R.id.btnVerifyOTP);
        assertEquals("Please enter otp", toast());
        ((Pinview) otp.findViewById(R.id.inputOTP)).setValue(server.store().otps.get("9876543210"));
        picture(otp, "job3-otp-code");
        click(otp, R.id.btnVerifyOTP);
        await(otp::isFinishing);
        assertEquals("asha@example.com", loggedInEmail());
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
        picture(forgot, "job5-forgot-password");

        type(forgot, R.id.inputEmail1, "asha@example.com");
        click(forgot, R.id.btnReset);
        await(forgot::isFinishing);
        assertEquals("A link to reset your password has been sent to asha@example.com", toast());
        assertTrue(server.store().customers.get("1").has("password_reset_token"));
    }

    private static Intent shadowNext(android.app.Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
    }

    private static void tapRow(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
