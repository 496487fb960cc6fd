/*
 * Groups one main image with its list of tag entries, each a ShopTheLookSubDataMain that in turn
 * holds a ShopTheLookChildModel, so product data is reached image first, then tag, then product.
 */
package com.almebex.shopaccinostorelib.model;

import java.util.ArrayList;

/**
 * A shop-the-look image with the products tagged on it.
 */
public class ShopTheLookMain {
    private String productMainImage;
    private String shopTheLookMainId;
    /**
     * Holds the caller's list by reference, not a copy, and is null until set.
     */
    private ArrayList<ShopTheLookSubDataMain> shopTheLookSubDataArrayList;

    public void setProductMainImage(String productMainImage) {
        this.productMainImage = productMainImage;
    }

    public void setShopTheLookMainId(String shopTheLookMainId) {
        this.shopTheLookMainId = shopTheLookMainId;
    }

    public void setShopTheLookSubDataArrayList(ArrayList<ShopTheLookSubDataMain> shopTheLookSubDataArrayList) {
        this.shopTheLookSubDataArrayList = shopTheLookSubDataArrayList;
    }

    public ArrayList<ShopTheLookSubDataMain> getShopTheLookSubDataArrayList() {
        return shopTheLookSubDataArrayList;
    }

    public String getProductMainImage() {
        return productMainImage;
    }
}
