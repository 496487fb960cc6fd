/*
 * Holds one pickup store's contact and location details as independent properties, each set by
 * plain assignment, with nothing validated or derived.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * A store address where an order can be picked up.
 */
public class StoreAddress {
    /**
     * The field is isDefault, but its accessors are isDefault() and setDefault(); it starts false,
     * and nothing here clears it on other StoreAddress objects, so keeping a single default is the
     * caller's job.
     */
    private boolean isDefault;
    /**
     * Phone and zip are text, which keeps leading zeros and separators exactly as given.
     */
    private String phone;
    private String address;
    private String city;
    private String country;
    private String state;
    private String storeName;
    private String zip;
    private String id;
    /**
     * Latitude and longitude are Strings, so map or distance code must parse them, and either is
     * null until set.
     */
    private String latitude;
    private String longitude;

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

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
}
