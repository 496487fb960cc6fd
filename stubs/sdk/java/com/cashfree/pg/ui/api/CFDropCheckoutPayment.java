/*
 * Stand-in for the Cashfree PG SDK's CFDropCheckoutPayment (com.cashfree.pg.*), which no registry
 * here serves: one payment through Cashfree's own checkout screen.
 */
package com.cashfree.pg.ui.api;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.exception.CFException;

public class CFDropCheckoutPayment {
    private final CFSession session;

    private CFDropCheckoutPayment(CFSession session) {
        this.session = session;
    }

    public CFSession getSession() {
        return session;
    }

    public static class CFDropCheckoutPaymentBuilder {
        private CFSession session;

        public CFDropCheckoutPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        /**
         * The payment modes and theme are dropped in this stub, unlike the Cashfree SDK, whose
         * checkout screen applies them.
         */
        public CFDropCheckoutPaymentBuilder setCFUIPaymentModes(CFPaymentComponent paymentComponent) {
            return this;
        }

        public CFDropCheckoutPaymentBuilder setCFNativeCheckoutUITheme(CFTheme theme) {
            return this;
        }

        public CFDropCheckoutPayment build() throws CFException {
            if (session == null) throw new CFException("session missing");
            return new CFDropCheckoutPayment(session);
        }
    }
}
