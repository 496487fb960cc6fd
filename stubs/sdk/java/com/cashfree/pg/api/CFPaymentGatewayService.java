/*
 * Stand-in for the Cashfree PG SDK's CFPaymentGatewayService (com.cashfree.pg.*), which no
 * registry here serves. Cashfree cannot be reached from here, so every payment is reported to the
 * checkout callback as failed, never paid; a test alone may set paid to have it verified instead.
 */
package com.cashfree.pg.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

public class CFPaymentGatewayService {
    /** Set by tests only: the next payments are reported as verified. */
    public static boolean paid = false;

    private static CFPaymentGatewayService instance;
    private CFCheckoutResponseCallback callback;

    public static CFPaymentGatewayService getInstance() {
        if (instance == null) {
            instance = new CFPaymentGatewayService();
        }
        return instance;
    }

    public void setCheckoutCallback(CFCheckoutResponseCallback callback) throws CFException {
        if (callback == null) throw new CFException("callback missing");
        this.callback = callback;
    }

    /** Starts the payment; its outcome reaches the checkout callback on the main thread afterwards. */
    public void doPayment(Context context, CFDropCheckoutPayment payment) throws CFException {
        if (callback == null) throw new CFException("setCheckoutCallback was not called");
        CFCheckoutResponseCallback target = callback;
        String orderId = payment.getSession().getOrderId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                target.onPaymentVerify(orderId);
            } else {
                target.onPaymentFailure(new CFErrorResponse("Cashfree is not available"), orderId);
            }
        });
    }
}
