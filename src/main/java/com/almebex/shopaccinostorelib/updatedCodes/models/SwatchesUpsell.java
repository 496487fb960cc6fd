/*
 * Describes one swatches element of a product page: a heading, a description, an image and the
 * attributes it groups, each of which holds its own product list. Values are kept exactly as set.
 * None is checked or given a default, so a getter returns null until its setter runs.
 */
package com.almebex.shopaccinostorelib.updatedCodes.models;

import java.util.ArrayList;

/**
 * A swatches element of a product page: heading, description, image and its attributes.
 */
public class SwatchesUpsell {
    private ArrayList<SwatchesAttribute> swatchesAttributeArrayList;
    private String swatchesUpsellDescription;
    private String swatchesUpsellHeading;
    private String swatchesUpsellImage;

    /**
     * The list is kept by reference and not copied.
     */
    public void setSwatchesAttributeArrayList(ArrayList<SwatchesAttribute> swatchesAttributeArrayList) {
        this.swatchesAttributeArrayList = swatchesAttributeArrayList;
    }

    public void setSwatchesUpsellDescription(String swatchesUpsellDescription) {
        this.swatchesUpsellDescription = swatchesUpsellDescription;
    }

    public void setSwatchesUpsellHeading(String swatchesUpsellHeading) {
        this.swatchesUpsellHeading = swatchesUpsellHeading;
    }

    public void setSwatchesUpsellImage(String swatchesUpsellImage) {
        this.swatchesUpsellImage = swatchesUpsellImage;
    }

    public String getSwatchesUpsellHeading() {
        return swatchesUpsellHeading;
    }

    public String getSwatchesUpsellDescription() {
        return swatchesUpsellDescription;
    }

    public ArrayList<SwatchesAttribute> getSwatchesAttributeArrayList() {
        return swatchesAttributeArrayList;
    }
}
