/*
 * Holds one saved address as two parallel sets of fields, shipping and payment, plus owner ids,
 * location and flags. Every value, including ids, coordinates and yes/no flags, is a String stored
 * exactly as passed to its setter, with no parsing or cross-field checks, and each stays null
 * until set. Because the two sets are independent fields, copying shipping data into payment data,
 * or keeping them in step, is left to callers.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * A customer address as the store returns it, with its shipping and payment parts.
 */
public class CustomerAddress {
    /**
     * Status is free text; the class gives it no meaning and compares it with nothing.
     */
    private String status;
    private String shippingCity;
    private String shippingState;
    private String shippingAddress2;
    /**
     * The phone's ISO2 country code is held apart from the phone number and its ISD code; setting
     * one never updates the others, so a caller changing the country must set all three itself.
     */
    private String shippingPhoneISO2;
    /**
     * A flag kept as a String rather than a boolean, so whatever text arrives is what getIsDefault
     * returns; callers must compare the exact text, and null means never set, not false.
     */
    private String isDefault;
    /**
     * Latitude and longitude are strings, so no range check applies; a value such as 91 or an
     * empty string is stored and returned unchanged, and any map use must parse both and handle
     * failure.
     */
    private String latitude;
    private String longitude;
    private String shippingCountry;
    private String companyName;
    private String customerId;
    private String gstin;
    private String id;
    /**
     * Only records the flag as text; the class does not copy shipping fields into payment fields
     * when it is set, so both sets must be filled separately.
     */
    private String isPaymentShippingSame;
    private String paymentAddress;
    private String paymentAddress2;
    private String paymentCity;
    /**
     * Payment city, state and country each have a name field and an id field set by separate
     * calls; nothing checks that a name matches its id.
     */
    private String paymentCityId;
    private String paymentCompanyName;
    private String paymentCountry;
    private String paymentCountryId;
    private String paymentEmail;
    private String paymentFirstName;
    /**
     * Payment GSTIN is a separate field from the address-level gstin and the shipping GST field;
     * each is set by its own setter, and none falls back to another when null.
     */
    private String paymentGstin;
    private String paymentLastName;
    private String paymentOtherPhone;
    private String paymentPanNo;
    private String paymentPhone;
    private String paymentPhoneISDCode;
    private String paymentPhoneISO2;
    private String paymentPostalCode;
    private String paymentState;
    private String paymentStateId;
    private String shippingAddress;
    /**
     * The address type has both an id and a name, stored independently; changing one leaves the
     * other as it was.
     */
    private String shippingAddressTypeId;
    private String shippingAddressTypeName;
    private String shippingCityId;
    private String shippingCompanyName;
    private String shippingCountryId;
    private String shippingEmail;
    private String shippingFirstName;
    /**
     * Spelled differently from gstin and paymentGstin but, like them, a plain string with no
     * format check.
     */
    private String shippingGSTIn;
    private String shippingLastName;
    private String shippingOtherPhone;
    private String shippingPhone;
    /**
     * The ISD code is kept apart from shippingPhone, and this class never joins the two into one
     * dialling number.
     */
    private String shippingPhoneISDCode;
    private String shippingPostalCode;
    private String shippingStateId;
    /**
     * storeId, storeUserId and customerId link the address to its owners; all are strings with no
     * check that they refer to existing records.
     */
    private String storeId;
    private String storeUserId;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShippingCity() {
        return shippingCity;
    }

    /**
     * Like each setter here, stores the reference as is: passing null clears the field and no
     * trimming or validation takes place.
     */
    public void setShippingCity(String shippingCity) {
        this.shippingCity = shippingCity;
    }

    public String getShippingState() {
        return shippingState;
    }

    public void setShippingState(String shippingState) {
        this.shippingState = shippingState;
    }

    public void setShippingAddress2(String shippingAddress2) {
        this.shippingAddress2 = shippingAddress2;
    }

    public void setShippingPhoneISO2(String shippingPhoneISO2) {
        this.shippingPhoneISO2 = shippingPhoneISO2;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getShippingCountry() {
        return shippingCountry;
    }

    public void setShippingCountry(String shippingCountry) {
        this.shippingCountry = shippingCountry;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPaymentShippingSame(String isPaymentShippingSame) {
        this.isPaymentShippingSame = isPaymentShippingSame;
    }

    public void setPaymentAddress(String paymentAddress) {
        this.paymentAddress = paymentAddress;
    }

    public void setPaymentAddress2(String paymentAddress2) {
        this.paymentAddress2 = paymentAddress2;
    }

    public void setPaymentCity(String paymentCity) {
        this.paymentCity = paymentCity;
    }

    public void setPaymentCityId(String paymentCityId) {
        this.paymentCityId = paymentCityId;
    }

    public void setPaymentCompanyName(String paymentCompanyName) {
        this.paymentCompanyName = paymentCompanyName;
    }

    public void setPaymentCountry(String paymentCountry) {
        this.paymentCountry = paymentCountry;
    }

    public void setPaymentCountryId(String paymentCountryId) {
        this.paymentCountryId = paymentCountryId;
    }

    public void setPaymentEmail(String paymentEmail) {
        this.paymentEmail = paymentEmail;
    }

    public void setPaymentFirstName(String paymentFirstName) {
        this.paymentFirstName = paymentFirstName;
    }

    public void setPaymentGstin(String paymentGstin) {
        this.paymentGstin = paymentGstin;
    }

    public void setPaymentLastName(String paymentLastName) {
        this.paymentLastName = paymentLastName;
    }

    public void setPaymentOtherPhone(String paymentOtherPhone) {
        this.paymentOtherPhone = paymentOtherPhone;
    }

    public void setPaymentPanNo(String paymentPanNo) {
        this.paymentPanNo = paymentPanNo;
    }

    public void setPaymentPhone(String paymentPhone) {
        this.paymentPhone = paymentPhone;
    }

    public void setPaymentPhoneISDCode(String paymentPhoneISDCode) {
        this.paymentPhoneISDCode = paymentPhoneISDCode;
    }

    public void setPaymentPhoneISO2(String paymentPhoneISO2) {
        this.paymentPhoneISO2 = paymentPhoneISO2;
    }

    public void setPaymentPostalCode(String paymentPostalCode) {
        this.paymentPostalCode = paymentPostalCode;
    }

    public void setPaymentState(String paymentState) {
        this.paymentState = paymentState;
    }

    public void setPaymentStateId(String paymentStateId) {
        this.paymentStateId = paymentStateId;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setShippingAddressTypeId(String shippingAddressTypeId) {
        this.shippingAddressTypeId = shippingAddressTypeId;
    }

    public void setShippingAddressTypeName(String shippingAddressTypeName) {
        this.shippingAddressTypeName = shippingAddressTypeName;
    }

    public void setShippingCityId(String shippingCityId) {
        this.shippingCityId = shippingCityId;
    }

    public void setShippingCompanyName(String shippingCompanyName) {
        this.shippingCompanyName = shippingCompanyName;
    }

    public void setShippingCountryId(String shippingCountryId) {
        this.shippingCountryId = shippingCountryId;
    }

    public void setShippingEmail(String shippingEmail) {
        this.shippingEmail = shippingEmail;
    }

    public void setShippingFirstName(String shippingFirstName) {
        this.shippingFirstName = shippingFirstName;
    }

    public void setShippingGSTIn(String shippingGSTIn) {
        this.shippingGSTIn = shippingGSTIn;
    }

    public void setShippingLastName(String shippingLastName) {
        this.shippingLastName = shippingLastName;
    }

    public void setShippingOtherPhone(String shippingOtherPhone) {
        this.shippingOtherPhone = shippingOtherPhone;
    }

    public void setShippingPhone(String shippingPhone) {
        this.shippingPhone = shippingPhone;
    }

    public void setShippingPhoneISDCode(String shippingPhoneISDCode) {
        this.shippingPhoneISDCode = shippingPhoneISDCode;
    }

    public void setShippingPostalCode(String shippingPostalCode) {
        this.shippingPostalCode = shippingPostalCode;
    }

    public void setShippingStateId(String shippingStateId) {
        this.shippingStateId = shippingStateId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreUserId(String storeUserId) {
        this.storeUserId = storeUserId;
    }
}
