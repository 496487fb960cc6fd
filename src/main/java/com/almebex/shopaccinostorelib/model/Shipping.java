/*
 * Holds one shipping option as independent properties, each set by simple assignment; no field is
 * derived from another, so, for example, the charge is not lowered here when an order passes the
 * free-shipping threshold.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * A shipping method offered at checkout, with its charges and the values of its fields.
 */
public class Shipping {
    /**
     * The charge is text while the threshold below is an int, so comparing or combining them
     * requires parsing shippingCharges first.
     */
    private String shippingCharges;
    private String title1;
    /**
     * Reads 0 until set, Java's default for int, and this class gives 0 no special meaning.
     */
    private int freeShippingAboveAmount;
    /**
     * A plain flag starting false; nothing here clears it on other Shipping objects when one is
     * selected.
     */
    private boolean selected;
    private String title2;
    private String id;
    /**
     * optionId and shippingStoreId are kept apart from id, and all three are plain text set
     * independently.
     */
    private String optionId;
    private String shippingStoreId;
    /**
     * value1 to value15 are fifteen separate text slots, each null until its own setter runs; none
     * depends on another.
     */
    private String value1;
    private String value10;
    private String value11;
    private String value12;
    private String value13;
    private String value14;
    private String value15;
    private String value2;
    private String value3;
    private String value4;
    private String value5;
    private String value6;
    private String value7;
    private String value8;
    private String value9;

    public String getShippingCharges() {
        return shippingCharges;
    }

    public void setShippingCharges(String shippingCharges) {
        this.shippingCharges = shippingCharges;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public int getFreeShippingAboveAmount() {
        return freeShippingAboveAmount;
    }

    public void setFreeShippingAboveAmount(int freeShippingAboveAmount) {
        this.freeShippingAboveAmount = freeShippingAboveAmount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setShippingStoreId(String shippingStoreId) {
        this.shippingStoreId = shippingStoreId;
    }

    /**
     * Each value setter assigns only its own field, so setting value1 leaves value10 to value15 as
     * they were.
     */
    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setValue10(String value10) {
        this.value10 = value10;
    }

    public void setValue11(String value11) {
        this.value11 = value11;
    }

    public void setValue12(String value12) {
        this.value12 = value12;
    }

    public void setValue13(String value13) {
        this.value13 = value13;
    }

    public void setValue14(String value14) {
        this.value14 = value14;
    }

    public void setValue15(String value15) {
        this.value15 = value15;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }

    public void setValue5(String value5) {
        this.value5 = value5;
    }

    public void setValue6(String value6) {
        this.value6 = value6;
    }

    public void setValue7(String value7) {
        this.value7 = value7;
    }

    public void setValue8(String value8) {
        this.value8 = value8;
    }

    public void setValue9(String value9) {
        this.value9 = value9;
    }

    public String getTitle2() {
        return title2;
    }
}
