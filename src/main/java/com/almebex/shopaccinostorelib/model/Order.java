/*
 * Holds one order's fields as plain get/set properties; each setter stores its argument as given,
 * with no check, so any value may be null until set.
 */
package com.almebex.shopaccinostorelib.model;

import java.util.ArrayList;

/**
 * An order as the order list shows it.
 */
public class Order {
    private String orderNo;
    private String id;
    /**
     * Kept as an int, not a boolean, so an Order whose setter was never called reads 0 here,
     * Java's default for int fields.
     */
    private int isCancellationAllowed;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * through getItemList; it is null until set.
     */
    private ArrayList<String> itemList;
    private String amount;
    private String orderDate;
    private String status;
    private int isReviewed;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsCancellationAllowed() {
        return isCancellationAllowed;
    }

    public void setIsCancellationAllowed(int isCancellationAllowed) {
        this.isCancellationAllowed = isCancellationAllowed;
    }

    public ArrayList<String> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<String> itemList) {
        this.itemList = itemList;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsReviewed(int isReviewed) {
        this.isReviewed = isReviewed;
    }
}
