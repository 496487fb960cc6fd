package com.almebex.shopaccinostorelib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the home page's slider. Nothing calls more than a ViewPager offers yet: the slider
 * that fills it decides how its pages loop.
 */
public class LoopingViewPager extends ViewPager {

    public LoopingViewPager(Context context) {
        super(context);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
