/*
 * Stand-in for the N-Genius payment SDK's PaymentClient (payment.sdk.android), which no registry
 * here serves: opens the card payment screen for an order, whose result comes back to the
 * activity's onActivityResult. The stand-in's screen reports the payment failed unless a test
 * set paid.
 */
package payment.sdk.android;

import android.app.Activity;
import android.content.Intent;

import payment.sdk.android.cardpayment.CardPaymentActivity;
import payment.sdk.android.cardpayment.CardPaymentRequest;

public class PaymentClient {
    /** Set by tests only: the card payment screen reports the next payments as captured. */
    public static boolean paid = false;

    private final Activity activity;

    public PaymentClient(Activity activity, String serviceId) {
        this.activity = activity;
    }

    public void launchCardPayment(CardPaymentRequest request, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CardPaymentActivity.class), requestCode);
    }
}
