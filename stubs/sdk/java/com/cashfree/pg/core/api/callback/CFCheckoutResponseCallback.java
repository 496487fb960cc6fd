/*
 * Stand-in for the Cashfree PG SDK's CFCheckoutResponseCallback (com.cashfree.pg.*), which no
 * registry here serves: how a checkout's outcome is reported to the app.
 */
package com.cashfree.pg.core.api.callback;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

public interface CFCheckoutResponseCallback {
    void onPaymentVerify(String orderId);

    void onPaymentFailure(CFErrorResponse errorResponse, String orderId);
}
