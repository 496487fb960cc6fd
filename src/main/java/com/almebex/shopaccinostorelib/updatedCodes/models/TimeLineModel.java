/*
 * One step of an order's tracking timeline: its OrderStatus, date text and message. The status
 * stays null until setStatus is called, because no default is given.
 */
package com.almebex.shopaccinostorelib.updatedCodes.models;

/**
 * One step of an order's tracking timeline.
 */
public class TimeLineModel {
    private OrderStatus status;
    private String date;
    private String message;

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }
}
