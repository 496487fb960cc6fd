/*
 * Builds a three-row RecyclerView with 100-pixel rows and attaches a RecyclerTouchListener that
 * records "tap N" or "long N". It then feeds in raw MotionEvents at chosen y positions. A quick
 * down and up at y=150 falls in row 1 (pixels 100 to 199) and must report a tap. A down at y=250
 * is held past the long-press timeout by advancing the paused main looper; it falls in row 2 and
 * must report a long press, and its up must add no tap.
 */
package com.almebex.shopaccinostorelib.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecyclerTouchListenerTest {
    /**
     * Filled by the listener callbacks and compared whole at the end, so any extra or missing
     * report fails the test.
     */
    private final List<String> reported = new ArrayList<>();

    @Test
    public void tapAndLongPressReportTheItemUnderTheFinger() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // The fixed 100-pixel height makes the row index equal to y divided by 100.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.addOnItemTouchListener(new RecyclerTouchListener(activity, list, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                reported.add("tap " + position);
            }

            @Override
            public void onLongClick(View view, int position) {
                reported.add("long " + position);
            }
        }));
        activity.setContentView(list);
        // Runs the pending layout so rows exist under the coordinates before any touch arrives.
        shadowOf(Looper.getMainLooper()).idle();

        touch(list, MotionEvent.ACTION_DOWN, 150);
        touch(list, MotionEvent.ACTION_UP, 150);
        touch(list, MotionEvent.ACTION_DOWN, 250);
        // Advances the looper clock by the long-press timeout plus 100 ms while the finger is
        // still down, so the delayed long-press message fires before the up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(list, MotionEvent.ACTION_UP, 250);

        // Exactly these two entries in this order: the up that ends the long press must not also
        // count as a tap.
        assertEquals(List.of("tap 1", "long 2"), reported);
    }

    /**
     * Each event uses the current uptime as both down time and event time, and x=10 lies inside
     * every full-width row. The event is recycled after dispatch because obtain() draws from a
     * pool.
     */
    private static void touch(RecyclerView list, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }
}
