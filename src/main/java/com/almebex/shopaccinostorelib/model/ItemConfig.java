/*
 * Collects one element's configuration values through setters only, with no logic. Most values are
 * strings; elementsInRow and imageRatio are kept as text here, while HomeElement holds them as an
 * int and a double, so moving a value from here to there needs parsing, for example "3" becoming
 * 3. imageStyle and showInTopNavigation are ints.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * The item_config settings of a home element.
 */
public class ItemConfig {
    private String buttonLinkUrl;
    private String buttonText;
    private String categoryId;
    /**
     * Text, not a number: parsing "3" gives 3, while null or non-numeric text makes
     * Integer.parseInt throw.
     */
    private String elementsInRow;
    private String headingDescription;
    private String headingText;
    private String imageAlignment;
    private String imagePosition;
    private String imageRatio;
    /**
     * The int fields default to 0 until set.
     */
    private int imageStyle;
    private String pageSlug;
    private String productId;
    /**
     * Kept as an int; nothing converts it to a boolean here.
     */
    private int showInTopNavigation;
    private String styleType;

    public void setButtonLinkUrl(String buttonLinkUrl) {
        this.buttonLinkUrl = buttonLinkUrl;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setElementsInRow(String elementsInRow) {
        this.elementsInRow = elementsInRow;
    }

    public void setHeadingDescription(String headingDescription) {
        this.headingDescription = headingDescription;
    }

    public void setHeadingText(String headingText) {
        this.headingText = headingText;
    }

    public void setImageAlignment(String imageAlignment) {
        this.imageAlignment = imageAlignment;
    }

    public void setImagePosition(String imagePosition) {
        this.imagePosition = imagePosition;
    }

    public void setImageRatio(String imageRatio) {
        this.imageRatio = imageRatio;
    }

    public void setImageStyle(int imageStyle) {
        this.imageStyle = imageStyle;
    }

    public void setPageSlug(String pageSlug) {
        this.pageSlug = pageSlug;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setShowInTopNavigation(int showInTopNavigation) {
        this.showInTopNavigation = showInTopNavigation;
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }
}
