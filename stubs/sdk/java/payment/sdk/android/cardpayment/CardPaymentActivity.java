/*
 * Stand-in for the N-Genius payment SDK's card payment screen (payment.sdk.android), which no
 * registry here serves. N-Genius cannot be reached from here, so the screen closes at once with
 * the payment failed, never paid, unless a test set PaymentClient.paid.
 */
package payment.sdk.android.cardpayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import payment.sdk.android.PaymentClient;

public class CardPaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra(CardPaymentData.EXTRA_CODE,
                PaymentClient.paid ? CardPaymentData.STATUS_PAYMENT_CAPTURED : CardPaymentData.STATUS_PAYMENT_FAILED);
        setResult(RESULT_OK, result);
        finish();
    }
}
