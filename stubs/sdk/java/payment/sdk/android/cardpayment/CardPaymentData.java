/*
 * Stand-in for the N-Genius payment SDK's CardPaymentData (payment.sdk.android), which no
 * registry here serves: the outcome of a card payment, carried in the card screen's result Intent.
 */
package payment.sdk.android.cardpayment;

import android.content.Intent;

public class CardPaymentData {
    public static final int STATUS_PAYMENT_FAILED = 0;
    public static final int STATUS_PAYMENT_CAPTURED = 2;
    static final String EXTRA_CODE = "payment.sdk.android.cardpayment.CODE";

    private final int code;

    CardPaymentData(int code) {
        this.code = code;
    }

    public static CardPaymentData getFromIntent(Intent data) {
        return new CardPaymentData(data.getIntExtra(EXTRA_CODE, STATUS_PAYMENT_FAILED));
    }

    public int getCode() {
        return code;
    }
}
