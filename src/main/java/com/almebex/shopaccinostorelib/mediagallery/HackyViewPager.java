package com.almebex.shopaccinostorelib.mediagallery;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The gallery's ViewPager. Pinch-zoomable pages can hand it multi-touch events whose pointer index
 * ViewPager then fails to find; such an event is dropped instead of crashing the gallery.
 */
public class HackyViewPager extends ViewPager {
    private static final String TAG = HackyViewPager.class.getSimpleName();

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Touch event dropped", e);
            return false;
        }
    }
}
