/*
 * Holds one category's display data as plain mutable fields; every setter stores the value as
 * given, with no checks, and unset fields keep Java defaults: null for text, false for hasChild
 * and 0.0f for thumbImageRatio.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * A store category: name, image, banner and menu images, button text, summary and whether it
 * has sub-categories.
 */
public class Category {
    private String imgUrl;
    private String name;
    private String id;
    /**
     * Primitive boolean, so a category never shows an unknown state: until setHasChild is called,
     * isHasChild returns false.
     */
    private boolean hasChild;
    private String buttonText;
    private String mobileBannerImageUrl;
    private String mobileMenuImageUrl;
    private String summary;
    /**
     * A float that defaults to 0.0f; the class does no arithmetic with it, so a caller that
     * derives a thumbnail size from it must handle zero itself.
     */
    private float thumbImageRatio;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setMobileBannerImageUrl(String mobileBannerImageUrl) {
        this.mobileBannerImageUrl = mobileBannerImageUrl;
    }

    public void setMobileMenuImageUrl(String mobileMenuImageUrl) {
        this.mobileMenuImageUrl = mobileMenuImageUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setThumbImageRatio(float thumbImageRatio) {
        this.thumbImageRatio = thumbImageRatio;
    }
}
