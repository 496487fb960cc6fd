/*
 * Robolectric tests that start from the home screen's account tab and check the referral screen
 * and the reward points ledger against the state held by the fake store server. The referral test
 * joins the programme, copies and shares the code, re-applies, and follows the ledger and policy
 * links. The ledger test sends checkout's network calls directly through the app's request helper,
 * so one order has points both redeemed and earned, and then reads the ledger rows and the
 * balance. Both tests log in first and enter through accountTab.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.ShopperTest;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Refer and earn, and the reward points ledger, both reached from the account tab. */
@RunWith(RobolectricTestRunner.class)
public class ReferralAndPointsTest extends ShopperTest {

    /**
     * Builds the home screen and takes it through its lifecycle, then selects the account item in
     * the bottom navigation. Idling the main looper lets the tab switch run, so the account
     * buttons exist before a test looks them up.
     */
    private static MainActivity accountTab() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_account);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void aCustomerJoinsTheReferralProgrammeAndSharesTheLink() {
        logIn("1", "Asha Rao", "asha@example.com");
        MainActivity home = accountTab();
        home.findViewById(R.id.btnReferAndEarn).performClick();
        ReferAndEarnActivity refer = opened(home, ReferAndEarnActivity.class);
        // The referral status arrives from the server, so the test polls the screen until the join
        // prompt appears rather than reading it at once.
        await(() -> shown(refer).contains("Join the referral programme"));

        refer.findViewById(R.id.apply_for_referral_btn).performClick();
        await(() -> shown(refer).contains("REFASHA1"));
        assertEquals("Welcome to the referral programme", toast());
        // Checks the server's copy as well as the screen, so the code must have been saved for
        // customer "1" and not just displayed.
        assertEquals("REFASHA1", server.store().customers.get("1").get("referal_code").getAsString());

        refer.findViewById(R.id.copy_code_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("REFASHA1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        refer.findViewById(R.id.share_all_btn).performClick();
        Intent chooser = shadowOf(refer).getNextStartedActivity();
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must carry the store's referral URL with both the code and the customer
        // id. The text is also the assertion message, so a failure prints what was actually
        // shared.
        assertTrue(text, text.contains(server.url() + "referrals?rfc=REFASHA1&rfid=1"));
        refer.findViewById(R.id.whatsapp_share_btn).performClick();
        Intent whatsApp = shadowOf(refer).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        // The messaging-app share must target that package and carry exactly the same text as the
        // general chooser.
        assertEquals(text, whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        // Applying a second time: the store says so and nothing changes.
        aSecondLater();
        refer.findViewById(R.id.apply_for_referral_btn).performClick();
        await(() -> toast().equals("You are already part of the referral programme"));

        // The ledger link opens the web screen on the store's ledger page. The banner opens the
        // same web screen with the policy URL, which is checked only through the started intent's
        // "referralLink" extra.
        refer.findViewById(R.id.ledger_url_link).performClick();
        ReferralWebViewActivity ledger = opened(refer, ReferralWebViewActivity.class);
        assertEquals(server.url() + "pages/referral-ledger", shadowOf((WebView) ledger.findViewById(R.id.referral_webview)).getLastLoadedUrl());
        refer.findViewById(R.id.ref_banner_image).performClick();
        Intent policy = started(refer, ReferralWebViewActivity.class);
        assertEquals(server.url() + "policies/referral-policy", policy.getStringExtra("referralLink"));
    }

    @Test
    public void theLedgerShowsThePointsAnOrderSpentAndEarned() throws Exception {
        logIn("1", "Asha Rao", "asha@example.com");
        MainActivity home = accountTab();
        // Checkout's calls: the cart, 99 points redeemed, paid through the gateway.
        send(home, AppConfig.LOGIN_URL, "email", "asha@example.com", "password", "asha1234");
        send(home, AppConfig.ADD_TO_CART, "product_id", "102", "product_variant_id", "0", "quantity", "1");
        send(home, AppConfig.REDEEM_POINTS, "total_spended_reward_points", "99");
        send(home, AppConfig.APPLY_PAYMENT, "store_payment_mode_id", "23");
        send(home, AppConfig.PAYMENT_GATEWAY);
        JsonObject order = server.store().orders.get(0);
        String number = order.get("order_no").getAsString();
        send(home, AppConfig.PAYMENT_RESPONSE, "order_id", order.get("id").getAsString(), "tracking_no", "pay_1",
                "payment_amount", order.get("total_payable_amount").getAsString());
        // One point is earned per 100 of the payable amount, truncated by the int cast. For
        // example, a payable of 1549.50 gives 15.
        int earned = (int) (order.get("total_payable_amount").getAsDouble() / 100);

        home.findViewById(R.id.btnRewardPoints).performClick();
        RewardPointsLedgerActivity ledger = opened(home, RewardPointsLedgerActivity.class);
        RecyclerView list = ledger.findViewById(R.id.recycler_view);
        // Three rows are expected: the seeded welcome bonus, the redemption and the earning, in
        // that order.
        await(() -> rows(list).size() == 3);
        // Each row: credit, date, debit, particulars.
        assertEquals(List.of("250", "2026-01-05 10:00:00", "0", "Welcome bonus"), rows(list).get(0));
        // The order rows carry a creation time that varies from run to run, so they are compared
        // without their date column.
        assertEquals(List.of("0", "99", "Redeemed on order " + number), withoutDate(rows(list).get(1)));
        assertEquals(List.of(String.valueOf(earned), "0", "Earned on order " + number), withoutDate(rows(list).get(2)));
        // Balance is the seeded 250, minus 99 redeemed, plus the earned points. With 15 earned
        // this is 166.
        assertEquals(String.valueOf(250 - 99 + earned), ((TextView) ledger.findViewById(R.id.txtTotalbalance)).getText().toString());
    }

    /**
     * Drops index 1, the date, and keeps credit, debit and particulars in order.
     */
    private static List<String> withoutDate(List<String> row) {
        return List.of(row.get(0), row.get(2), row.get(3));
    }

    /** Sends one store call from a screen, as the app's screens do, and waits for its answer. */
    private static void send(Activity screen, String path, String... fields) throws Exception {
        // Starts from the app's default request body for this screen, then adds fields as name and
        // value pairs. An odd count of fields throws on fields[i + 1].
        JSONObject params = AppConfig.getDefaultJSONObject(screen);
        for (int i = 0; i < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1]);
        }
        // A one-element array lets the callback lambda store the result, because a lambda can only
        // capture effectively final locals.
        String[] answer = new String[1];
        NetworkClass.createRequest(new ProgressDialog(screen), screen, path, params, (result, message) -> answer[0] = result);
        await(() -> answer[0] != null);
        // Await has already made the result non-null. An empty result fails the test, with the
        // path as the message.
        assertTrue(path, !answer[0].isEmpty());
    }
}
