/*
 * Models a coupon for list screens with more fields than the product-page coupon, including type,
 * discount, id and store; all are strings stored exactly as given, null until their setter runs,
 * and no field depends on another.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * A store coupon as the coupons screen lists it.
 */
public class Coupons {
    private String couponCode;
    /**
     * The discount is kept as text with no numeric form, so it is never checked against couponType
     * here; a caller computing a price must parse it and handle null or non-numeric text.
     */
    private String couponDisc;
    private String couponTitle;
    private String couponType;
    /**
     * Stored as an unparsed string, so ordering or expiry tests on it compare text unless the
     * caller parses it.
     */
    private String expiryDate;
    private String shortDesc;
    private String termsCondition;
    private String id;
    private String storeId;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponDisc() {
        return couponDisc;
    }

    public void setCouponDisc(String couponDisc) {
        this.couponDisc = couponDisc;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getTermsCondition() {
        return termsCondition;
    }

    public void setTermsCondition(String termsCondition) {
        this.termsCondition = termsCondition;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
