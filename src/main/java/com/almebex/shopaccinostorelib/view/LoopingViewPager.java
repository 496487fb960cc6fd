package com.almebex.shopaccinostorelib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The pager of the home page's slider. Its slides come from SlideShowAdapter, a RecyclerView
 * adapter whose slides fill the pager, so the pager is a ViewPager2 in a frame; the slider row
 * advances it and goes back to the first slide after the last.
 */
public class LoopingViewPager extends FrameLayout {

    private final ViewPager2 viewPager;

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }
}
