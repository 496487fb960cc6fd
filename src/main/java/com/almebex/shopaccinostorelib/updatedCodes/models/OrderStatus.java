package com.almebex.shopaccinostorelib.updatedCodes.models;

/**
 * The state of a step of an order's tracking timeline: done, the current one, or still to come.
 */
public enum OrderStatus {
    COMPLETED,
    ACTIVE,
    INACTIVE
}
