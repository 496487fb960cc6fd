/*
 * Describes one home-page content block whose button can point to a link, a category, a product or
 * a page slug. All are separate nullable strings set independently, so nothing here stops more
 * than one target from being set or picks between them; that choice rests with the caller reading
 * the getters.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * The custom-content block of the home page: title, text, image or video, and where its button
 * leads (link, category, product or page).
 */
public class CustomContent {
    private String buttonText;
    private String categoryId;
    private String description;
    private String imgUrl;
    /**
     * Text only: no URL parsing or format check is done, so an empty or malformed link is returned
     * by getLinkURL unchanged.
     */
    private String linkURL;
    private String pageSlug;
    private String productId;
    private String title;
    /**
     * Kept as raw text; the class never turns it into a URL or checks it.
     */
    private String videoCode;

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public void setPageSlug(String pageSlug) {
        this.pageSlug = pageSlug;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPageSlug() {
        return pageSlug;
    }
}
