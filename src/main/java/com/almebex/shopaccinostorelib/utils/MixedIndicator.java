package com.almebex.shopaccinostorelib.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.model.Masters;

import java.util.ArrayList;

/**
 * The dots under the product slider, one per slide: a video slide (one with a video code) gets the
 * video dot, an image slide the plain one, and the dot of the slide on show is the active variant.
 * Made with the slider's pager and added to it as its page-change listener.
 */
public class MixedIndicator implements ViewPager.OnPageChangeListener {
    private final LinearLayout indicatorLayout;
    private final ArrayList<Masters> slides;

    public MixedIndicator(Context context, LinearLayout indicatorLayout, ViewPager viewPager, ArrayList<Masters> slides) {
        this.indicatorLayout = indicatorLayout;
        this.slides = slides;
        indicatorLayout.removeAllViews();
        for (int i = 0; i < slides.size(); i++) {
            ImageView dot = new ImageView(context);
            // These sizes are raw pixels, as in the newer product screen's dots.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(28, 28);
            params.setMargins(2, 5, 2, 5);
            dot.setLayoutParams(params);
            indicatorLayout.addView(dot);
        }
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            String videoCode = slides.get(i).getVideoCode();
            boolean isVideo = videoCode != null && !videoCode.isBlank();
            int dot;
            if (i == position) {
                dot = isVideo ? R.drawable.dot_active_video : R.drawable.dot_active;
            } else {
                dot = isVideo ? R.drawable.dot_inactive_video : R.drawable.dot_inactive;
            }
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(dot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
