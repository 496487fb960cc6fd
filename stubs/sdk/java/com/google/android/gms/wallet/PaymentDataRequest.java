/*
 * Stand-in for Google Pay's PaymentDataRequest (com.google.android.gms:play-services-wallet),
 * which no registry here serves: the Google Pay API request, kept as its JSON.
 */
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
