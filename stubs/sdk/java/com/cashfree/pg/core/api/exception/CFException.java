/*
 * Stand-in for the Cashfree PG SDK's CFException (com.cashfree.pg.*), which no registry here
 * serves: a payment that cannot be set up or started.
 */
package com.cashfree.pg.core.api.exception;

public class CFException extends Exception {
    public CFException(String message) {
        super(message);
    }
}
