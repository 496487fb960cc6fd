/*
 * Pays placed orders through gateways that run as web pages inside a screen: each test chooses a
 * payment mode by its row on the payment screen, places the order on the review screen and gets
 * the gateway screen that opens. browse then plays the browser against the store server, fetching
 * the page the screen loaded or posted to, following each url= redirect and offering every move to
 * the screen's WebViewClient. The static PaymentServices.paid decides whether the pages pay or
 * decline, and PostingWebView keeps any posted form for browse to send. notPaid checks a decline
 * and retries with the same order.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.activity.checkout.payment.cashew.CashewPaymentActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.ccavenue.CCAvenueActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.easebuzz.EasebuzzPaymentActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.momoPaymentGateway.MoMoPaymentGatewayActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.paynimo.PaynimoPaymentActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.phonepe.PhonePePaymentAndroidActivity;
import com.almebex.shopaccinostorelib.activity.checkout.telr_payment.TelrPaymentGateway;
import com.almebex.shopaccinostorelib.app.AppController;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import storeserver.PaymentServices;

/**
 * Paying on the gateways' hosted pages, each from the review screen with its payment mode: the
 * stand-in pages decline, unless a test switches them to paid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi", shadows = GatewayPagesTest.PostingWebView.class)
public class GatewayPagesTest extends CheckoutTest {

    /**
     * PaymentServices.paid is static and shared by every test in the run, so it is reset after
     * each one; without this a paid test would leave later decline tests paying.
     */
    @After
    public void declineAgain() {
        PaymentServices.paid = false;
    }

    @Test
    public void cashewDeclinesAndTheShopperTriesAgain() throws Exception {
        // The row is the mode's position on the payment screen, the name labels the picture, and
        // the remaining strings must all appear on the gateway screen after the decline.
        notPaid(7, CashewPaymentActivity.class, "cashew", "Payment Failed", "Please select another payment method to proceed");
    }

    @Test
    public void phonePeDeclinesAndTheShopperTriesAgain() throws Exception {
        notPaid(13, PhonePePaymentAndroidActivity.class, "phonepe", "Payment Failed", "Payment failed by the PhonePe payment gateway");
    }

    @Test
    public void ccAvenueDeclinesAndTheShopperTriesAgain() throws Exception {
        notPaid(9, CCAvenueActivity.class, "ccavenue", "Payment Failed", "Payment failed by the CCAvenue payment gateway");
    }

    @Test
    public void easebuzzDeclinesAndTheShopperTriesAgain() throws Exception {
        notPaid(10, EasebuzzPaymentActivity.class, "easebuzz", "Payment Failed", "Payment failed by the Easebuzz payment gateway");
    }

    @Test
    public void paynimoDeclinesAndTheShopperTriesAgain() throws Exception {
        notPaid(12, PaynimoPaymentActivity.class, "paynimo", "Payment Failed", "Payment failed by the Paynimo payment gateway");
    }

    @Test
    public void telrDeclinesAndTheShopperTriesAgain() throws Exception {
        notPaid(14, TelrPaymentGateway.class, "telr", "Payment Failed", "Payment failed by the Telr payment gateway");
    }

    @Test
    public void moMoDeclinesAndTheShopperTriesAgain() throws Exception {
        notPaid(15, MoMoPaymentGatewayActivity.class, "momo", "Payment Failed", "Payment failed by the MoMo payment gateway");
    }

    @Test
    public void aPaymentMadeOnTheHostedPageIsRecordedAndTheCartStartsAfresh() throws Exception {
        PaymentServices.paid = true;
        // The cart session id is read before paying, to check afterwards that its cart is gone
        // from the store and that the app holds a new one.
        String session = AppController.session.getCartSessionId();
        Activity gateway = pay(payment("102", 1), 13, PhonePePaymentAndroidActivity.class);
        browse(gateway);
        PaymentGatewayResponseActivityUpdated confirmation = next(gateway, PaymentGatewayResponseActivityUpdated.class);
        picture(confirmation, "gateway-paid-confirmation");
        JsonObject order = server.store().orders.get(0);
        String orderNo = order.get("order_no").getAsString();
        // The confirmation must show the store's order number, the gateway's name and the amount
        // charged.
        assertTrue(texts(confirmation).containsAll(List.of(orderNo, "PhonePe", "INR 1599.00")));
        assertTrue(shown("Payment received for order " + orderNo));
        assertEquals("Paid", order.get("payment_status_name").getAsString());
        // The transaction id recorded on the order is the one the gateway gave.
        assertEquals(order.get("gateway_transaction_id").getAsString(), order.get("transaction_id").getAsString());
        assertEquals("Payment received through PhonePe", order.get("payment_comments").getAsString());
        assertNull(server.store().carts.get(session));
        assertFalse(session.equals(AppController.session.getCartSessionId()));
        assertEquals("0", AppController.session.getCartCount());
    }

    /**
     * Cashew's confirmation hands over transaction id "0", so the app records nothing: Cashew
     * reports the payment to the store, which marks the order paid; the app starts a fresh cart.
     */
    @Test
    public void cashewReportsItsPaymentToTheStore() throws Exception {
        PaymentServices.paid = true;
        String session = AppController.session.getCartSessionId();
        Activity gateway = pay(payment("102", 1), 7, CashewPaymentActivity.class);
        browse(gateway);
        // Runs main-looper work posted up to ten seconds ahead before the confirmation screen is
        // looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        PaymentGatewayResponseActivityUpdated confirmation = next(gateway, PaymentGatewayResponseActivityUpdated.class);
        assertEquals("0", confirmation.getIntent().getStringExtra("transactionId"));
        assertTrue(texts(confirmation).contains("Cashew"));
        JsonObject order = server.store().orders.get(0);
        assertEquals("Paid", order.get("payment_status_name").getAsString());
        assertEquals(order.get("gateway_transaction_id").getAsString(), order.get("transaction_id").getAsString());
        assertNull(server.store().carts.get(session));
        assertFalse(session.equals(AppController.session.getCartSessionId()));
        assertEquals("0", AppController.session.getCartCount());
    }

    /**
     * The shopper pays with the mode at this row; the gateway's page declines and its screen says
     * so; the order stays unpaid; closing the dialog leads back to the payment screen, from which
     * the same order is placed again.
     */
    private static void notPaid(int row, Class<? extends Activity> type, String name, String... said) throws Exception {
        CheckoutPaymentActivityUpdated payment = payment("102", 1);
        Activity gateway = pay(payment, row, type);
        browse(gateway);
        picture(gateway, "gateway-" + name + "-not-paid");
        // The screen's texts serve as the failure message, so a missing line shows what was
        // displayed instead.
        assertTrue(texts(gateway).toString(), texts(gateway).containsAll(List.of(said)));
        assertEquals("Unpaid", server.store().orders.get(0).get("payment_status_name").getAsString());

        // The dialog's button is searched from the window's decor view, the root of the screen's
        // whole window.
        click(gateway.getWindow().getDecorView().findViewById(R.id.updateButton));
        assertTrue(gateway.isFinishing());
        // Going back from the gateway screen returns to the payment screen; placing the order
        // again with the same mode must not add a second order.
        back(payment);
        pay(payment, row, type);
        assertEquals(1, server.store().orders.size());
        assertEquals("Unpaid", server.store().orders.get(0).get("payment_status_name").getAsString());
    }

    /** Chooses the payment mode at this row, places the order on the review screen and opens the gateway screen it starts. */
    private static <T extends Activity> T pay(CheckoutPaymentActivityUpdated payment, int row, Class<T> type) {
        // Both the first try and the retry in notPaid go through here, with the review screen
        // reached from the payment screen by review.
        CheckoutReviewActivityUpdated review = review(payment, row);
        click(review, R.id.btnPlaceOrder);
        return next(review, type);
    }

    /**
     * Runs the gateway's page as a browser would: the page the screen loaded (or posted to) is
     * fetched from the stand-in server, and each page it goes on to is offered to the screen's
     * WebViewClient, until the screen takes a page over or no page follows.
     */
    private static void browse(Activity gateway) throws Exception {
        // The first WebView found in the screen's views is the one driven; its shadow holds the
        // client the screen set, the URL it last loaded and any form body it posted.
        WebView view = webView(gateway.getWindow().getDecorView());
        PostingWebView shadow = Shadow.extract(view);
        WebViewClient client = shadow.getWebViewClient();
        String url = shadow.getLastLoadedUrl();
        byte[] form = shadow.form;
        // Each pass is one page load: the client sees it start, the page is fetched, and the
        // client sees it finish before the next URL is chosen.
        while (url != null) {
            client.onPageStarted(view, url, null);
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url));
            // Only the first page is posted to, and only when the screen used postUrl; every later
            // page is a plain GET.
            if (form != null) {
                request.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofByteArray(form));
            }
            String page = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
            client.onPageFinished(view, url);
            Matcher refresh = Pattern.compile("url=([^\"]+)\"").matcher(page);
            // The loop goes on to that target only when the client does not take it over; when the
            // client returns true, or the page names no target, url becomes null and browsing
            // stops.
            url = refresh.find() && !client.shouldOverrideUrlLoading(view, navigation(refresh.group(1))) ? refresh.group(1) : null;
            form = null;
        }
        // settle runs once the pages are done, before callers look for the next screen.
        settle();
    }

    /**
     * Searches depth first: the view itself when it is a WebView, else the first one found among
     * its children, or null when there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The page's own move to url, as the WebView reports it. */
    private static WebResourceRequest navigation(String url) {
        // Tells the client the move happened in the main frame as a redirect, without a user
        // gesture, by GET and with no headers.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return true;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }

    /** Robolectric's WebView, which also keeps what a screen posts to a page. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Stays null until the screen calls postUrl; browse sends it as the body of the first
         * request only.
         */
        byte[] form;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            // loadUrl records the URL as the last loaded one, where browse reads it, while the
            // posted body is kept apart in form.
            loadUrl(url);
            form = postData;
        }
    }
}
