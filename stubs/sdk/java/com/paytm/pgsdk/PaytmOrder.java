/*
 * Stand-in for the Paytm All-in-One SDK's PaytmOrder (com.paytm.pgsdk), which no registry here
 * serves: the order that the store's server prepared for one Paytm transaction.
 */
package com.paytm.pgsdk;

public class PaytmOrder {
    private final String orderId;
    private final String txnAmount;

    /** mid, txnToken and callbackUrl address Paytm's servers, which the stand-in does not reach. */
    public PaytmOrder(String orderId, String mid, String txnToken, String txnAmount, String callbackUrl) {
        this.orderId = orderId;
        this.txnAmount = txnAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTxnAmount() {
        return txnAmount;
    }
}
