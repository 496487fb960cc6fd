/*
 * Holds one product add-on as plain strings filled by setters; nothing is checked or converted, so
 * any field not set reads as null.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * An add-on offered with a product: its value, slug, price and image.
 */
public class AddOn {
    private String addOnImage;
    /**
     * Text, not a number; no parsing happens here.
     */
    private String addOnPrice;
    private String addOnSlug;
    private String addOnValue;
    private String id;

    public void setAddOnImage(String addOnImage) {
        this.addOnImage = addOnImage;
    }

    public void setAddOnPrice(String addOnPrice) {
        this.addOnPrice = addOnPrice;
    }

    public void setAddOnSlug(String addOnSlug) {
        this.addOnSlug = addOnSlug;
    }

    public void setAddOnValue(String addOnValue) {
        this.addOnValue = addOnValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getAddOnValue() {
        return addOnValue;
    }

    public String getAddOnPrice() {
        return addOnPrice;
    }

    public String getAddOnImage() {
        return addOnImage;
    }

    public String getAddOnSlug() {
        return addOnSlug;
    }
}
