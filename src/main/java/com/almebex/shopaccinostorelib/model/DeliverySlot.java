/*
 * Describes one delivery slot as a date with start and end times, an order-time value and a state
 * id, all stored as given with no check that the end follows the start.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * A delivery time slot offered at checkout for one date.
 */
public class DeliverySlot {
    private String deliveryDay;
    private String deliveryDate;
    private String endTime;
    /**
     * Primitive int, so an unset id reads 0; a slot whose id was never set cannot be told apart
     * from one with id 0.
     */
    private int id;
    private String orderTime;
    private String startTime;
    private String stateId;

    public void deliveryDay(String deliveryDay) {
        this.deliveryDay = deliveryDay;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }
}
