/*
 * Stand-in for the Cashfree PG SDK's CFErrorResponse (com.cashfree.pg.*), which no registry here
 * serves: why a payment failed.
 */
package com.cashfree.pg.core.api.utils;

public class CFErrorResponse {
    private final String message;

    public CFErrorResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
