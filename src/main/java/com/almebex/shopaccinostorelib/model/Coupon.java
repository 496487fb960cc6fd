/*
 * Carries the coupon fields a product page needs as independent mutable strings; each setter
 * replaces the stored reference without validation, and every field is null until set.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * A coupon shown on a product page: code, title, expiry, short description and terms.
 */
public class Coupon {
    private String couponCode;
    private String termsCondition;
    private String couponTitle;
    /**
     * Held as text, not a date type, so no parsing or expiry check happens here; an expired coupon
     * looks the same as a live one to this class.
     */
    private String expiryDate;
    private String shortDesc;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getTermsCondition() {
        return termsCondition;
    }

    public void setTermsCondition(String termsCondition) {
        this.termsCondition = termsCondition;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }
}
