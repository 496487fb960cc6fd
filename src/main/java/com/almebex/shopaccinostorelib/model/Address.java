/*
 * Carries one saved address as a bean of string fields, most with a getter and a setter, plus two
 * flags. The payment_* fields hold the billing side and the shipping_* fields the delivery side,
 * and only the shipping side has a company name and GSTIN. Nothing here copies one side onto the
 * other or checks any value, so every field stays null until its setter runs.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * A saved customer address as the checkout lists it: shipping and billing (payment) parts, its
 * type, position and whether the shopper picked it.
 */
public class Address {
    /**
     * Setting it does not copy either side onto the other; the payment_* and shipping_* fields are
     * still set one by one.
     */
    private boolean billingShippingSame;
    /**
     * Defaults to false; the setter changes only this address, so keeping a single address picked
     * in a list is up to the code that holds the list.
     */
    private boolean selected;
    private String addressType;
    /**
     * The type is stored twice, as a display name and as an id, and this class does not keep the
     * two in step.
     */
    private String addressTypeId;
    private String id;
    /**
     * Coordinates are kept as text and never parsed here, so an empty or malformed value fails
     * only where it is turned into a number.
     */
    private String latitude;
    private String longitude;
    private String payment_address;
    /**
     * City, state and country each come as an id field and a name field that are set separately,
     * so changing one does not update the other.
     */
    private String payment_city_id;
    private String payment_city_name;
    private String payment_country;
    private String payment_country_id;
    private String payment_email;
    private String payment_first_name;
    private String payment_last_name;
    private String payment_phone;
    private String payment_state_id;
    private String payment_state_name;
    /**
     * Postcodes and phones are strings, so leading zeros and a leading plus sign survive.
     */
    private String payment_zip;
    private String shipping_address;
    private String shipping_city_id;
    private String shipping_city_name;
    /**
     * Company name and GSTIN exist only on the shipping side and have no payment-side
     * counterparts.
     */
    private String shipping_company_name;
    private String shipping_country;
    private String shipping_country_id;
    private String shipping_email;
    private String shipping_first_name;
    private String shipping_gstin;
    private String shipping_last_name;
    private String shipping_phone;
    private String shipping_state_id;
    private String shipping_state_name;
    private String shipping_zip;

    /**
     * Plain assignment, like every setter here: no trimming, null check or validation.
     */
    public void setBillingShippingSame(boolean billingShippingSame) {
        this.billingShippingSame = billingShippingSame;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getAddressTypeId() {
        return addressTypeId;
    }

    public void setAddressTypeId(String addressTypeId) {
        this.addressTypeId = addressTypeId;
    }

    /**
     * The id is a string that this class never generates, so a new address keeps null until a
     * setter gives it one.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Getters return the value exactly as set, and null when the setter was never called.
     */
    public String getPayment_address() {
        return payment_address;
    }

    public void setPayment_address(String payment_address) {
        this.payment_address = payment_address;
    }

    public String getPayment_city_id() {
        return payment_city_id;
    }

    public void setPayment_city_id(String payment_city_id) {
        this.payment_city_id = payment_city_id;
    }

    public String getPayment_city_name() {
        return payment_city_name;
    }

    public void setPayment_city_name(String payment_city_name) {
        this.payment_city_name = payment_city_name;
    }

    public String getPayment_country() {
        return payment_country;
    }

    public void setPayment_country(String payment_country) {
        this.payment_country = payment_country;
    }

    public String getPayment_country_id() {
        return payment_country_id;
    }

    public void setPayment_country_id(String payment_country_id) {
        this.payment_country_id = payment_country_id;
    }

    public String getPayment_email() {
        return payment_email;
    }

    public void setPayment_email(String payment_email) {
        this.payment_email = payment_email;
    }

    public String getPayment_first_name() {
        return payment_first_name;
    }

    public void setPayment_first_name(String payment_first_name) {
        this.payment_first_name = payment_first_name;
    }

    public String getPayment_last_name() {
        return payment_last_name;
    }

    public void setPayment_last_name(String payment_last_name) {
        this.payment_last_name = payment_last_name;
    }

    public String getPayment_phone() {
        return payment_phone;
    }

    public void setPayment_phone(String payment_phone) {
        this.payment_phone = payment_phone;
    }

    public String getPayment_state_id() {
        return payment_state_id;
    }

    public void setPayment_state_id(String payment_state_id) {
        this.payment_state_id = payment_state_id;
    }

    public String getPayment_state_name() {
        return payment_state_name;
    }

    public void setPayment_state_name(String payment_state_name) {
        this.payment_state_name = payment_state_name;
    }

    public String getPayment_zip() {
        return payment_zip;
    }

    public void setPayment_zip(String payment_zip) {
        this.payment_zip = payment_zip;
    }

    /**
     * The delivery side starts here; its accessors match the payment_* ones field for field, plus
     * company name and GSTIN.
     */
    public String getShipping_address() {
        return shipping_address;
    }

    public void setShipping_address(String shipping_address) {
        this.shipping_address = shipping_address;
    }

    public String getShipping_city_id() {
        return shipping_city_id;
    }

    public void setShipping_city_id(String shipping_city_id) {
        this.shipping_city_id = shipping_city_id;
    }

    public String getShipping_city_name() {
        return shipping_city_name;
    }

    public void setShipping_city_name(String shipping_city_name) {
        this.shipping_city_name = shipping_city_name;
    }

    public String getShipping_company_name() {
        return shipping_company_name;
    }

    public void setShipping_company_name(String shipping_company_name) {
        this.shipping_company_name = shipping_company_name;
    }

    public String getShipping_country() {
        return shipping_country;
    }

    public void setShipping_country(String shipping_country) {
        this.shipping_country = shipping_country;
    }

    public String getShipping_country_id() {
        return shipping_country_id;
    }

    public void setShipping_country_id(String shipping_country_id) {
        this.shipping_country_id = shipping_country_id;
    }

    public String getShipping_email() {
        return shipping_email;
    }

    public void setShipping_email(String shipping_email) {
        this.shipping_email = shipping_email;
    }

    public String getShipping_first_name() {
        return shipping_first_name;
    }

    public void setShipping_first_name(String shipping_first_name) {
        this.shipping_first_name = shipping_first_name;
    }

    /**
     * Returned as stored; this class does no format check on the GSTIN.
     */
    public String getShipping_gstin() {
        return shipping_gstin;
    }

    public void setShipping_gstin(String shipping_gstin) {
        this.shipping_gstin = shipping_gstin;
    }

    public String getShipping_last_name() {
        return shipping_last_name;
    }

    public void setShipping_last_name(String shipping_last_name) {
        this.shipping_last_name = shipping_last_name;
    }

    public String getShipping_phone() {
        return shipping_phone;
    }

    public void setShipping_phone(String shipping_phone) {
        this.shipping_phone = shipping_phone;
    }

    public String getShipping_state_id() {
        return shipping_state_id;
    }

    public void setShipping_state_id(String shipping_state_id) {
        this.shipping_state_id = shipping_state_id;
    }

    public String getShipping_state_name() {
        return shipping_state_name;
    }

    public void setShipping_state_name(String shipping_state_name) {
        this.shipping_state_name = shipping_state_name;
    }

    public String getShipping_zip() {
        return shipping_zip;
    }

    /**
     * Like the other postcode, stored without any check on its length or digits.
     */
    public void setShipping_zip(String shipping_zip) {
        this.shipping_zip = shipping_zip;
    }
}
