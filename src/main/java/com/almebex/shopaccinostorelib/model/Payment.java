/*
 * Describes one payment option as settable properties; selected is a plain flag, and nothing in
 * this class clears it on other Payment objects, so any one-at-a-time selection rule lives with
 * the caller.
 */
package com.almebex.shopaccinostorelib.model;

import java.util.ArrayList;

/**
 * A payment method offered at checkout.
 */
public class Payment {
    /**
     * Charges are text, so they must be parsed before any sum.
     */
    private String paymentCharges;
    private boolean selected;
    private String name;
    private String id;
    /**
     * Stored by reference as given, so getImageList returns that same list, and it is null until
     * setImageList is called.
     */
    private ArrayList<String> imageList;
    private String modeId;
    private String title2;

    public String getPaymentCharges() {
        return paymentCharges;
    }

    public void setPaymentCharges(String paymentCharges) {
        this.paymentCharges = paymentCharges;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setModeId(String modeId) {
        this.modeId = modeId;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public String getTitle2() {
        return title2;
    }
}
