/*
 * Holds one expandable page section, which may carry text content, video fields or both; expanded
 * is its only view state and starts false.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * A section of a product page (a description tab or a video) that can be expanded.
 */
public class Section {
    private String content;
    private boolean expanded;
    private String heading;
    private String id;
    /**
     * Code and duration are plain text, and nothing here links the duration to the code or checks
     * its format.
     */
    private String videoCode;
    private String videoDuration;
    /**
     * An int that reads 0 until setVideoType is called; this class gives its values no meaning of
     * their own.
     */
    private int videoType;

    public void setContent(String content) {
        this.content = content;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getContent() {
        return content;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public String getHeading() {
        return heading;
    }

    public String getVideoCode() {
        return videoCode;
    }

    public int getVideoType() {
        return videoType;
    }
}
