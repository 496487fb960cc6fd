/*
 * Holds one attribute of a swatches element: its id, title, description and the products that
 * carry its values. Values are stored as set and returned as stored.
 */
package com.almebex.shopaccinostorelib.updatedCodes.models;

import com.almebex.shopaccinostorelib.model.NewProduct;

import java.util.ArrayList;

/**
 * An attribute of a swatches element with the products that carry its values.
 */
public class SwatchesAttribute {
    private String description;
    private String id;
    private ArrayList<NewProduct> swatchesList;
    private String title;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show through
     * getSwatchesList.
     */
    public void setSwatchesList(ArrayList<NewProduct> swatchesList) {
        this.swatchesList = swatchesList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<NewProduct> getSwatchesList() {
        return swatchesList;
    }
}
