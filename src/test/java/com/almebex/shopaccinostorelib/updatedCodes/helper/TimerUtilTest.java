/*
 * Exercises TimerUtil.startCountdownTimer, which takes start and end times as yyyy-MM-dd HH:mm:ss
 * strings and reports through onTick or onFinish. Before the start it counts down to the start;
 * between start and end it counts down to the end. Past the end, or when the text cannot be read,
 * it calls onFinish. The helper start builds both strings from offsets to the current time and
 * idles the main looper, so the first tick arrives before the assertions read the stored days,
 * hours and minutes.
 */
package com.almebex.shopaccinostorelib.updatedCodes.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TimerUtilTest {
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private long[] tick;
    private boolean finished;

    private void start(long startOffset, long endOffset) {
        long now = System.currentTimeMillis();
        new TimerUtil().startCountdownTimer(format.format(new Date(now + startOffset)), format.format(new Date(now + endOffset)), new TimerUtil.TimerCallback() {
            @Override
            public void onTick(long days, long hours, long minutes, long seconds) {
                // Seconds are left out because they drift with the delay between building the
                // strings and the first tick.
                tick = new long[]{days, hours, minutes};
            }

            @Override
            public void onFinish() {
                finished = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long time(long days, long hours, long minutes) {
        // The extra 30 seconds keeps the minute count whole despite the dropped milliseconds and
        // the small delay before the tick. For example, time(2, 3, 4) is ((2*24+3)*60+4) = 3064
        // minutes plus 30 s, and that reads back as 2 days, 3 hours, 4 minutes.
        return ((days * 24 + hours) * 60 + minutes) * 60_000L + 30_000L;
    }

    @Test
    public void runningDealCountsDownToItsExpiry() {
        // The deal started a day ago, so the countdown targets the end.
        start(-time(1, 0, 0), time(2, 3, 4));
        assertArrayEquals(new long[]{2, 3, 4}, tick);
    }

    @Test
    public void dealNotYetStartedCountsDownToItsStart() {
        start(time(0, 5, 6), time(9, 0, 0));
        assertArrayEquals(new long[]{0, 5, 6}, tick);
    }

    @Test
    public void dealCountsOnToItsExpiryOnceItStarts() throws InterruptedException {
        // The start is one second away, and the sleep plus the one-second idle carry time past it.
        // The timer must then switch to counting toward the end rather than finishing.
        start(1000, time(9, 0, 0));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(finished);
        // Nine days with no hours or minutes shows that the tick now measures to the end.
        assertArrayEquals(new long[]{9, 0, 0}, tick);
    }

    @Test
    public void expiredOrUnreadableDealFinishesAtOnce() {
        start(-time(2, 0, 0), -time(1, 0, 0));
        assertTrue(finished);
        finished = false;
        // Text that does not parse as a date also ends the timer. The looper is not idled here, so
        // onFinish must come during the call itself.
        new TimerUtil().startCountdownTimer("soon", "later", new TimerUtil.TimerCallback() {
            @Override
            public void onTick(long days, long hours, long minutes, long seconds) {
            }

            @Override
            public void onFinish() {
                finished = true;
            }
        });
        assertTrue(finished);
    }
}
