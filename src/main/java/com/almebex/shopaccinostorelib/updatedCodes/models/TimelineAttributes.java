/*
 * Holds the drawing settings for the order tracking timeline, all passed in one constructor call.
 * Every field is final, so the object cannot change after it is built. The constructor takes
 * fourteen values in a fixed order, and all but one are ints, so two neighbouring arguments can be
 * swapped without the compiler noticing.
 */
package com.almebex.shopaccinostorelib.updatedCodes.models;

/**
 * The look of the order tracking timeline: marker size, colour and padding, and the lines'
 * padding, colours, style, width and dashes (sizes in pixels, colours as ints).
 */
public class TimelineAttributes {
    private final int markerSize;
    private final int markerColor;
    private final boolean markerInCenter;
    private final int markerLeftPadding;
    private final int markerTopPadding;
    private final int markerRightPadding;
    private final int markerBottomPadding;
    private final int linePadding;
    private final int startLineColor;
    private final int endLineColor;
    /**
     * The line style is a plain int code, and no values for it are defined here.
     */
    private final int lineStyle;
    private final int lineWidth;
    private final int lineDashWidth;
    private final int lineDashGap;

    /**
     * The arguments follow the order of the fields above: marker values first, then line values.
     */
    public TimelineAttributes(int markerSize, int markerColor, boolean markerInCenter, int markerLeftPadding, int markerTopPadding,
                              int markerRightPadding, int markerBottomPadding, int linePadding, int startLineColor, int endLineColor,
                              int lineStyle, int lineWidth, int lineDashWidth, int lineDashGap) {
        this.markerSize = markerSize;
        this.markerColor = markerColor;
        this.markerInCenter = markerInCenter;
        this.markerLeftPadding = markerLeftPadding;
        this.markerTopPadding = markerTopPadding;
        this.markerRightPadding = markerRightPadding;
        this.markerBottomPadding = markerBottomPadding;
        this.linePadding = linePadding;
        this.startLineColor = startLineColor;
        this.endLineColor = endLineColor;
        this.lineStyle = lineStyle;
        this.lineWidth = lineWidth;
        this.lineDashWidth = lineDashWidth;
        this.lineDashGap = lineDashGap;
    }
}
