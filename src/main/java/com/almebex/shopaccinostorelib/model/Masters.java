/*
 * One general item class with fields for names, ids, links, media, sizes and display flags, each
 * set independently with no logic between them. Each use fills only the fields it needs and the
 * rest keep defaults: null, 0, 0.0 or false. Items can nest, because childList holds further
 * Masters objects that have their own childList, forming a tree of any depth. childList is public,
 * so it can be read or replaced directly as well as through getChildList and setChildList; both
 * paths reach the same field.
 */
package com.almebex.shopaccinostorelib.model;

import java.util.ArrayList;

/**
 * A general item used across the app: countries, states and cities (with their children), slider,
 * gallery and testimonial items, logos, product attributes and review images.
 */
public class Masters {
    /**
     * name and id are independent strings; nothing here keeps ids unique within a list.
     */
    private String name;
    private String id;
    private String type;
    /**
     * A mutable flag, false by default; setSelected changes only this item and none of its
     * children.
     */
    private boolean selected;
    private String linkUrl;
    /**
     * Public, so direct assignment bypasses the setter; null until set, which getChildList then
     * returns.
     */
    public ArrayList<Masters> childList;
    /**
     * videoCode, imgUrl and videoUrl are stored separately and none is derived from another.
     */
    private String videoCode;
    private String imgUrl;
    private String fileName;
    private String categoryId;
    private String pageSlug;
    private String productId;
    private String description;
    private boolean autoplay;
    /**
     * custom and itemVertical are stored as given and default to false.
     */
    private boolean custom;
    private boolean itemVertical;
    private String title;
    /**
     * Separate from videoCode, videoUrl and shortsVideo: setting a video URL does not set this
     * flag, and setting this flag does not require a URL.
     */
    private boolean video;
    /**
     * itemHeight, itemWidth and itemRatio are set separately: setting width 400 and height 200
     * leaves itemRatio at 0.0 until setItemRatio is called.
     */
    private int itemHeight;
    private float itemRatio;
    private int itemWidth;
    /**
     * Independent of video; both flags can be true or false in any mix.
     */
    private boolean shortsVideo;
    private String videoUrl;
    private String buttonText;
    private String textColor;
    private String colorCode;
    /**
     * Defaults to false, so an item that is never marked clickable reads as not clickable.
     */
    private boolean clickable;
    private String designation;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Returns the same list the field holds, or null if none was set or assigned.
     */
    public ArrayList<Masters> getChildList() {
        return childList;
    }

    public void setChildList(ArrayList<Masters> childList) {
        this.childList = childList;
    }

    public String getVideoCode() {
        return videoCode;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setItemVertical(boolean itemVertical) {
        this.itemVertical = itemVertical;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public float getItemRatio() {
        return itemRatio;
    }

    public void setItemRatio(float itemRatio) {
        this.itemRatio = itemRatio;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public boolean isShortsVideo() {
        return shortsVideo;
    }

    public void setShortsVideo(boolean shortsVideo) {
        this.shortsVideo = shortsVideo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    /**
     * Returns null unless setDesignation was called.
     */
    public String getDesignation() {
        return designation;
    }
}
