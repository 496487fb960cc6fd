package com.almebex.shopaccinostorelib.updatedCodes.helper;

/**
 * The app hides its token behind this call. No decoder is written here: the value passes
 * through unchanged, so the token setting holds what the store server expects.
 */
public class Decode {
    public static String decode(String value) {
        return value;
    }
}
