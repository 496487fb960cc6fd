/*
 * Stand-in for the Cashfree PG SDK's CFPaymentComponent (com.cashfree.pg.*), which no registry
 * here serves: the payment modes that Cashfree's checkout screen offers. The stand-in shows no
 * checkout screen, so the modes are taken and not kept.
 */
package com.cashfree.pg.ui.api;

public class CFPaymentComponent {
    public enum CFPaymentModes {
        CARD, UPI, EMI, PAY_LATER, NB, WALLET, PAYPAL
    }

    public static class CFPaymentComponentBuilder {
        public CFPaymentComponentBuilder add(CFPaymentModes mode) {
            return this;
        }

        public CFPaymentComponent build() {
            return new CFPaymentComponent();
        }
    }
}
