/*
 * Verifies that SafeClickListener drops a click that comes too soon after an earlier one and
 * passes a later one to onSafeClick. Time is measured on Robolectric's shadow system clock.
 */
package com.almebex.shopaccinostorelib.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SafeClickListenerTest {

    @Test
    public void quickSecondClickIsDroppedAndALaterOnePasses() {
        int[] clicks = new int[1];
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                clicks[0]++;
            }
        });

        button.performClick();
        // Advancing the shadow clock is what the listener sees as time passing. Since this 300 ms
        // tap is dropped, MIN_CLICK_INTERVAL must exceed 300.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        button.performClick();
        assertEquals("a double tap counts once", 1, clicks[0]);

        // After a further full MIN_CLICK_INTERVAL, the third tap goes through.
        ShadowSystemClock.advanceBy(Duration.ofMillis(SafeClickListener.MIN_CLICK_INTERVAL));
        button.performClick();
        assertEquals(2, clicks[0]);
    }
}
