package com.almebex.shopaccinostorelib.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes a click on to onSafeClick only when the previous one it passed was
 * at least MIN_CLICK_INTERVAL ms before, so a double tap starts a screen or a request once.
 */
public abstract class SafeClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_INTERVAL = 1000;
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
