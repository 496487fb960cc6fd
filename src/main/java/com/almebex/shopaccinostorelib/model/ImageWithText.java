/*
 * Holds one image-with-text item as plain fields set one at a time, with no logic tying them
 * together. The kind in type, the video fields and the image URL are stored independently, so
 * nothing here checks that a video item comes with a video code or that an image item has an image
 * URL. Unset strings read as null, numbers as 0 and autoplay as false.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * One item of an image-with-text element: image or video, texts, size and where it leads.
 */
public class ImageWithText {
    /**
     * linkUrl, categoryId, pageSlug and productId are separate strings; any mix of them may be
     * set, and this class chooses none.
     */
    private String linkUrl;
    private String description;
    private String videoCode;
    private String buttonText;
    private String categoryId;
    /**
     * A float stored as given; it reads 0.0 when never set.
     */
    private float itemRatio;
    private String mediumImageUrl;
    private String pageSlug;
    private String productId;
    private String title;
    /**
     * Free text; no list of allowed values is checked here.
     */
    private String type;
    private boolean autoplay;
    /**
     * height and width are set separately and itemRatio is not derived from them: setting width
     * 400 and height 200 leaves itemRatio at 0.0 until setItemRatio is called.
     */
    private int height;
    private int width;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideoCode() {
        return videoCode;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public float getItemRatio() {
        return itemRatio;
    }

    public void setItemRatio(float itemRatio) {
        this.itemRatio = itemRatio;
    }

    public String getMediumImageUrl() {
        return mediumImageUrl;
    }

    public void setMediumImageUrl(String mediumImageUrl) {
        this.mediumImageUrl = mediumImageUrl;
    }

    public String getPageSlug() {
        return pageSlug;
    }

    public void setPageSlug(String pageSlug) {
        this.pageSlug = pageSlug;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
