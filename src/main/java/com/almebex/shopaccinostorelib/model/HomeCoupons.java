/*
 * Holds one coupon's values as plain fields with getters and setters and no logic or checks of its
 * own, so whatever fills it decides every value. A field that is never set keeps Java's default:
 * null for the strings, 0 for the ints and 0.0 for minAmount. Codes, titles, texts and both dates
 * are kept as strings, so nothing here parses a date or compares the start date with the expiry
 * date; they are returned exactly as given.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * A coupon shown in a coupons element of the home page.
 */
public class HomeCoupons {
    /**
     * A String, not a number: code that does arithmetic with the discount must parse it first and
     * deal with null or a non-numeric value.
     */
    private String couponDiscount;
    private String couponCode;
    /**
     * Both dates are stored as the given text; no format is enforced and no ordering between them
     * is checked.
     */
    private String expiryDate;
    private String startDate;
    private String termsAndConditions;
    private String couponTitle;
    private String couponType;
    private String shortDescription;
    /**
     * The int fields from here down stay 0 until their setter runs, so a 0 read back cannot tell
     * an unset value from one set to 0.
     */
    private int applicableFor;
    private String colorCode;
    private int couponApplicableFor;
    private int id;
    /**
     * Unlike couponDiscount this is a double, so it needs no parsing; it is stored as given with
     * no range check.
     */
    private double minAmount;
    private int redeemsAllowed;
    private int redemptionAllowedOn;
    private int unlimited;

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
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

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setApplicableFor(int applicableFor) {
        this.applicableFor = applicableFor;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setCouponApplicableFor(int couponApplicableFor) {
        this.couponApplicableFor = couponApplicableFor;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public void setRedeemsAllowed(int redeemsAllowed) {
        this.redeemsAllowed = redeemsAllowed;
    }

    public void setRedemptionAllowedOn(int redemptionAllowedOn) {
        this.redemptionAllowedOn = redemptionAllowedOn;
    }

    public void setUnlimited(int unlimited) {
        this.unlimited = unlimited;
    }
}
