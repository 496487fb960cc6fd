/*
 * Links one tag position to the product it shows; getProductInfo returns the same
 * ShopTheLookChildModel object that was set.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * A product tag on a shop-the-look image: where it sits and the product.
 */
public class ShopTheLookSubDataMain {
    private ShopTheLookChildModel productInfo;
    /**
     * Coordinates are kept as text with no range or unit enforced, so a caller placing the tag
     * must parse them first.
     */
    private String productSubImageXCoordinate;
    private String productSubImageYCoordinate;

    public void setProductInfo(ShopTheLookChildModel productInfo) {
        this.productInfo = productInfo;
    }

    public void setProductSubImageXCoordinate(String productSubImageXCoordinate) {
        this.productSubImageXCoordinate = productSubImageXCoordinate;
    }

    public void setProductSubImageYCoordinate(String productSubImageYCoordinate) {
        this.productSubImageYCoordinate = productSubImageYCoordinate;
    }

    public ShopTheLookChildModel getProductInfo() {
        return productInfo;
    }
}
