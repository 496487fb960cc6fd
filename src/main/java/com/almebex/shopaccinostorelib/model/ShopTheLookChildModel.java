/*
 * Holds the id, name and image text of one tagged product; each setter just assigns, and every
 * field is null until set.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * A product tagged on a shop-the-look image.
 */
public class ShopTheLookChildModel {
    private String id;
    /**
     * productImage is a String, not a loaded image.
     */
    private String productImage;
    private String productName;

    public void setId(String id) {
        this.id = id;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }
}
