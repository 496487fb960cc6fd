package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.activity.checkout.ngenius.NGeniusPaymentActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.cashfree.CashFreePaymentActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.googlePay.GooglePayActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.paypal.PaypalAPIPaymentActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.paytm.PaytmPaymentActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.payu.PayUBizPaymentActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.razorpay.RazorpayPaymentActivity;
import com.almebex.shopaccinostorelib.app.AppController;
import com.google.gson.JsonObject;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.paytm.pgsdk.TransactionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import payment.sdk.android.cardpayment.CardPaymentActivity;
import storeserver.PaymentServices;

/**
 * Paying a placed order through a gateway's SDK or REST API, from the review screen: each
 * gateway's stand-in (or, for Razorpay and PayU, the shopper closing the SDK's own screen) leaves
 * the order unpaid and the gateway screen shows its failure dialog; switched to paid, the payment
 * reaches the order confirmation and the store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class GatewaySdkTest extends CheckoutTest {
    // The payment modes' rows on the payment screen, in the store's order.
    private static final int RAZORPAY = 2, PAYU = 3, PAYTM = 4, CASHFREE = 5, NGENIUS = 6, PAYPAL = 8, GOOGLE_PAY = 11;

    @After
    public void nothingIsPaidUnlessATestSaysSo() {
        PaymentServices.paid = false;
        TransactionManager.paid = false;
    }

    /** The gateway screen the review screen opens once the shopper places the order with the payment mode at this row. */
    private static <T extends Activity> T gateway(CheckoutPaymentActivityUpdated payment, int row, Class<T> screen) {
        CheckoutReviewActivityUpdated review = review(payment, row);
        click(review, R.id.btnPlaceOrder);
        return next(review, screen);
    }

    /** The SDK's own screen that the gateway screen started closes with this result, which goes back to the gateway screen. */
    private static void sdkScreenCloses(Activity gateway, int resultCode, Intent result) {
        await(() -> shadowOf(gateway).peekNextStartedActivityForResult() != null);
        shadowOf(gateway).receiveResult(shadowOf(gateway).getNextStartedActivityForResult().intent, resultCode, result);
        settle();
    }

    /** The web view goes to this page and on wherever the page sends it, each fetched from the store server, as a browser would. */
    private static void browse(WebView web, String url) throws Exception {
        WebViewClient client = shadowOf(web).getWebViewClient();
        while (url != null) {
            client.onPageStarted(web, url, null);
            String page = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString()).body();
            client.onPageFinished(web, url);
            settle();
            Matcher refresh = Pattern.compile("url=([^\"]+)\"").matcher(page);
            url = refresh.find() ? refresh.group(1) : null;
        }
    }

    /** The order the shopper placed, as the store holds it. */
    private static JsonObject order() {
        assertEquals(1, server.store().orders.size());
        return server.store().orders.get(0);
    }

    /** The gateway screen shows its failure dialog, the order is still unpaid, and the dialog's button closes the screen. */
    private static void notPaid(Activity gateway, String name, String... dialog) throws Exception {
        picture(gateway, "8-not-paid-" + name);
        assertTrue(texts(gateway).containsAll(List.of(dialog)));
        assertEquals("Unpaid", order().get("payment_status_name").getAsString());
        click(gateway, R.id.updateButton);
        assertTrue(gateway.isFinishing());
    }

    @Test
    public void payPalDeclinedOnItsApprovalPage() throws Exception {
        PaypalAPIPaymentActivity paypal = gateway(payment("102", 1), PAYPAL, PaypalAPIPaymentActivity.class);
        WebView web = paypal.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "services/paypal/approve?token=EC-"));
        browse(web, shadowOf(web).getLastLoadedUrl());
        notPaid(paypal, "paypal", "Payment Failed", "Please select another payment method to proceed");
    }

    @Test
    public void nGeniusCardPaymentFails() throws Exception {
        NGeniusPaymentActivity ngenius = gateway(payment("102", 1), NGENIUS, NGeniusPaymentActivity.class);
        Intent card = shadowOf(ngenius).peekNextStartedActivityForResult().intent;
        CardPaymentActivity cardScreen = Robolectric.buildActivity(CardPaymentActivity.class, card).setup().get();
        sdkScreenCloses(ngenius, shadowOf(cardScreen).getResultCode(), shadowOf(cardScreen).getResultIntent());
        notPaid(ngenius, "ngenius", "Payment Failed", "Please select another payment method to proceed");
    }

    @Test
    public void payUCheckoutIsClosedByTheShopper() throws Exception {
        PayUBizPaymentActivity payu = gateway(payment("102", 1), PAYU, PayUBizPaymentActivity.class);
        // PayU's own checkout screen opens. It cannot run here (it lays its toolbar out without
        // end under Robolectric and calls PayU's servers), so the test plays its part through the
        // listener PayU keeps: it has the store sign its first request, then the shopper closes it.
        assertEquals("com.payu.ui.view.activities.CheckoutActivity", shadowOf(payu).getNextStartedActivity().getComponent().getClassName());
        PayUCheckoutProListener listener = SdkUiInitializer.INSTANCE.getCheckoutProListener();
        String hashString = "payu_merchant_key|payment_related_details_for_mobile_sdk|payu_merchant_key:1|";
        HashMap<String, String> hashes = new HashMap<>();
        listener.generateHash(new HashMap<>(Map.of("hashName", "payment_related_details_for_mobile_sdk", "hashString", hashString)), hashes::putAll);
        settle();
        byte[] hash = MessageDigest.getInstance("SHA-512").digest((hashString + "payu_salt").getBytes(StandardCharsets.UTF_8));
        assertEquals(HexFormat.of().formatHex(hash), hashes.get("payment_related_details_for_mobile_sdk"));
        listener.onPaymentCancel(false);
        settle();
        notPaid(payu, "payu", "Payment Failed", "Please select another payment method to proceed");
    }

    @Test
    public void paytmTransactionIsCancelled() throws Exception {
        PaytmPaymentActivity paytm = gateway(payment("102", 1), PAYTM, PaytmPaymentActivity.class);
        notPaid(paytm, "paytm", "Payment Failed", "Please select another payment method to proceed");
    }

    @Test
    public void aShopperWhoLeavesThePaytmScreenAndComesBackStartsNoSecondTransaction() throws Exception {
        PaytmPaymentActivity paytm = gateway(payment("102", 1), PAYTM, PaytmPaymentActivity.class);
        // Paytm would now take the payment: a transaction started again on coming back would go through.
        TransactionManager.paid = true;
        back(paytm);
        assertNull("a second Paytm transaction was started", shadowOf(paytm).peekNextStartedActivity());
        notPaid(paytm, "paytm-back", "Payment Failed");
    }

    @Test
    public void cashfreePaymentFailsAndTheShopperLeaves() throws Exception {
        CashFreePaymentActivity cashfree = gateway(payment("102", 1), CASHFREE, CashFreePaymentActivity.class);
        cashfree.getOnBackPressedDispatcher().onBackPressed();
        settle();
        notPaid(cashfree, "cashfree", "Payment Failed", "Please select another payment method to proceed");
    }

    @Test
    public void razorpayCheckoutIsClosedByTheShopper() throws Exception {
        RazorpayPaymentActivity razorpay = gateway(payment("102", 1), RAZORPAY, RazorpayPaymentActivity.class);
        sdkScreenCloses(razorpay, Activity.RESULT_CANCELED, null);
        notPaid(razorpay, "razorpay", "Payment Failed", "Razorpay transaction is cancelled.");
    }

    @Test
    public void googlePaySheetIsClosed() throws Exception {
        GooglePayActivity googlePay = gateway(payment("102", 1), GOOGLE_PAY, GooglePayActivity.class);
        notPaid(googlePay, "google-pay", "Payment Failed", "Google Pay transaction is cancelled.");
    }

    @Test
    public void aPaytmPaymentMadeOnTheSecondTryIsRecordedAndConfirmed() throws Exception {
        CheckoutPaymentActivityUpdated payment = payment("102", 1);
        notPaid(gateway(payment, PAYTM, PaytmPaymentActivity.class), "paytm-first-try", "Payment Failed");

        TransactionManager.paid = true;
        back(payment);
        PaymentGatewayResponseActivityUpdated confirmation = next(gateway(payment, PAYTM, PaytmPaymentActivity.class), PaymentGatewayResponseActivityUpdated.class);
        picture(confirmation, "9-paid-paytm");
        JsonObject order = order();
        assertEquals("Paid", order.get("payment_status_name").getAsString());
        assertTrue(order.get("transaction_id").getAsString().startsWith("PAYTM" + order.get("order_no").getAsString()));
        assertTrue(texts(confirmation).containsAll(List.of("Order Confirmation", order.get("order_no").getAsString(), "PayTM", "INR 1599.00")));
        assertTrue(server.store().carts.isEmpty());
        assertEquals("0", AppController.session.getCartOrderId());
    }

    @Test
    public void aPayPalPaymentApprovedByThePayerIsExecutedRecordedAndConfirmed() throws Exception {
        PaymentServices.paid = true;
        PaypalAPIPaymentActivity paypal = gateway(payment("102", 1), PAYPAL, PaypalAPIPaymentActivity.class);
        WebView web = paypal.findViewById(R.id.webView);
        browse(web, shadowOf(web).getLastLoadedUrl());
        PaymentGatewayResponseActivityUpdated confirmation = next(paypal, PaymentGatewayResponseActivityUpdated.class);
        picture(confirmation, "9-paid-paypal");
        JsonObject order = order();
        assertEquals("Paid", order.get("payment_status_name").getAsString());
        assertTrue(order.get("transaction_id").getAsString().startsWith("SALE"));
        assertEquals("Payment received through PayPal", order.get("payment_comments").getAsString());
        assertTrue(texts(confirmation).containsAll(List.of(order.get("order_no").getAsString(), "PayPal", "INR 1599.00")));
        assertTrue(shown("Payment received for order " + order.get("order_no").getAsString()));
        assertTrue(server.store().carts.isEmpty());
    }
}
