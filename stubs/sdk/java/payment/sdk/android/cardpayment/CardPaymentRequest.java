/*
 * Stand-in for the N-Genius payment SDK's CardPaymentRequest (payment.sdk.android), which no
 * registry here serves: the order's payment page (gateway URL) and its authorization code. The
 * stand-in opens no payment page, so neither is kept.
 */
package payment.sdk.android.cardpayment;

public class CardPaymentRequest {

    public static class Builder {
        public Builder gatewayUrl(String gatewayUrl) {
            return this;
        }

        public Builder code(String code) {
            return this;
        }

        public CardPaymentRequest build() {
            return new CardPaymentRequest();
        }
    }
}
