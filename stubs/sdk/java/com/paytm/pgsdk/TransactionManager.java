/*
 * Stand-in for the Paytm All-in-One SDK's TransactionManager (com.paytm.pgsdk), which no registry
 * here serves. Paytm (its app and its payment pages) cannot be reached from here, so a started
 * transaction is reported as cancelled, never paid; a test alone may set paid to have it reported
 * as a successful transaction of the order's amount, in the response Bundle the SDK hands back.
 */
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionManager {
    /** Set by tests only: the next transactions are reported as paid. */
    public static boolean paid = false;

    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    /** Starts the payment; its outcome reaches the callback on the main thread afterwards. */
    public void startTransaction(Activity activity, int requestCode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!paid) {
                callback.onTransactionCancel("Paytm is not available", null);
                return;
            }
            try {
                JSONObject response = new JSONObject();
                response.put("STATUS", "TXN_SUCCESS");
                response.put("ORDERID", order.getOrderId());
                response.put("TXNID", "PAYTM" + order.getOrderId() + System.currentTimeMillis());
                response.put("TXNAMOUNT", order.getTxnAmount());
                Bundle bundle = new Bundle();
                bundle.putString("response", response.toString());
                callback.onTransactionResponse(bundle);
            } catch (JSONException e) {
                callback.onErrorProceed(e.getMessage());
            }
        });
    }
}
