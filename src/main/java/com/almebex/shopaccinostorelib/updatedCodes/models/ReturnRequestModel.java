/*
 * Holds the fields of one return request: id, return number, product name, delivered and requested
 * dates, and status. Each value is kept as the text given and returned unchanged by its getter. A
 * getter returns null until its setter has run.
 */
package com.almebex.shopaccinostorelib.updatedCodes.models;

/**
 * A return request as the return requests screen lists it.
 */
public class ReturnRequestModel {
    private String id;
    /**
     * Dates are strings as received, and nothing here parses or formats them.
     */
    private String orderDeliveredDate;
    private String productName;
    private String returnNo;
    private String returnRequestedOn;
    /**
     * The status is free text rather than an enum, so any value from the source is kept as it is.
     */
    private String returnStatus;

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderDeliveredDate(String orderDeliveredDate) {
        this.orderDeliveredDate = orderDeliveredDate;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public void setReturnRequestedOn(String returnRequestedOn) {
        this.returnRequestedOn = returnRequestedOn;
    }

    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getOrderDeliveredDate() {
        return orderDeliveredDate;
    }

    public String getReturnRequestedOn() {
        return returnRequestedOn;
    }

    public String getReturnStatus() {
        return returnStatus;
    }
}
