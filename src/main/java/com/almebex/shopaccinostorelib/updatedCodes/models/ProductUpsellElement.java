/*
 * Holds one upsell attribute of a product page: its id, name, description and the products offered
 * for it. Each value is stored as set. Getters hand back the stored references, so a caller's
 * changes to the product list show in this object.
 */
package com.almebex.shopaccinostorelib.updatedCodes.models;

import com.almebex.shopaccinostorelib.model.NewProduct;

import java.util.ArrayList;

/**
 * An upsell attribute of a product page with the products offered for it.
 */
public class ProductUpsellElement {
    private String attributeDescription;
    private String attributeId;
    private String attributeName;
    private ArrayList<NewProduct> upsellProducts;

    public void setAttributeDescription(String attributeDescription) {
        this.attributeDescription = attributeDescription;
    }

    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    /**
     * Keeps the caller's list itself, not a copy. A null list is stored and later returned as
     * null.
     */
    public void setUpsellProducts(ArrayList<NewProduct> upsellProducts) {
        this.upsellProducts = upsellProducts;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getAttributeDescription() {
        return attributeDescription;
    }

    public ArrayList<NewProduct> getUpsellProducts() {
        return upsellProducts;
    }
}
