/*
 * Stand-in for the Cashfree PG SDK's CFSession (com.cashfree.pg.*), which no registry here
 * serves: the payment session that the store's server opened for one order.
 */
package com.cashfree.pg.core.api;

import com.cashfree.pg.core.api.exception.CFException;

public class CFSession {
    public enum Environment {
        SANDBOX, PRODUCTION
    }

    private final String orderId;

    private CFSession(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public static class CFSessionBuilder {
        private Environment environment;
        private String paymentSessionID;
        private String orderId;

        public CFSessionBuilder setEnvironment(Environment environment) {
            this.environment = environment;
            return this;
        }

        public CFSessionBuilder setPaymentSessionID(String paymentSessionID) {
            this.paymentSessionID = paymentSessionID;
            return this;
        }

        public CFSessionBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        /** A session needs its environment, the payment session id and the order id. */
        public CFSession build() throws CFException {
            if (environment == null) throw new CFException("environment missing");
            if (paymentSessionID == null || paymentSessionID.isEmpty()) throw new CFException("payment_session_id missing");
            if (orderId == null || orderId.isEmpty()) throw new CFException("order_id missing");
            return new CFSession(orderId);
        }
    }
}
