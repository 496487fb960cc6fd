/*
 * Each of the three constructors ends in init, so a layout built in code and one inflated from XML
 * get the same backing drawable. That drawable replaces any background given in XML attributes.
 */
package com.almebex.shopaccinostorelib.progresshud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The rounded, dark, translucent box that holds a progress HUD's spinner and labels.
 */
public class BackgroundLayout extends LinearLayout {
    /**
     * An alpha of 0xB0 over black makes the box about 69% opaque.
     */
    private static final int BACKGROUND_COLOR = Color.argb(0xB0, 0, 0, 0);
    private static final int CORNER_RADIUS_DP = 10;

    public BackgroundLayout(Context context) {
        super(context);
        init();
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(BACKGROUND_COLOR);
        // The radius is in dp and is converted to pixels using the screen density: 10 dp at
        // density 2.0 gives a 20-pixel corner.
        background.setCornerRadius(CORNER_RADIUS_DP * getResources().getDisplayMetrics().density);
        setBackground(background);
    }
}
