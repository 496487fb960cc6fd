package com.almebex.shopaccinostorelib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.android.volley.RequestQueue;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import storeserver.StoreServer;

/**
 * Base of the tests that talk to the stand-in store server: one server per test JVM on a free
 * 127.0.0.1 port, reset to its seed before each test, with the app pointed at it.
 */
public abstract class StoreTest {
    protected static StoreServer server;

    /**
     * Starts the server once and points the app's domain and services URLs at it. The test
     * application does this before any test runs, so the outside services' URLs that AppConfig
     * fixes when it is first loaded point at this server too.
     */
    static void pointAppAtStoreServer() {
        if (server == null) {
            server = new StoreServer();
            try {
                server.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        StoreConfig.setDomainUrl(server.url());
        StoreConfig.setServicesUrl(server.url() + "services/");
    }

    @Before
    public void resetStoreServer() {
        pointAppAtStoreServer();
        server.store().reset();
    }

    /** Robolectric starts no provider of the manifest, and Picasso.get() takes its context from this one. */
    @Before
    public void startPicassoProvider() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Each test starts the app as a new process does: on the home tab, which the home screen keeps in static fields. */
    @Before
    public void startOnTheHomeTab() {
        MainActivity.navItemIndex = 0;
        MainActivity.CURRENT_TAG = MainActivity.TAG_HOME;
    }

    /**
     * The seed store's expiry date lies in the past, so a screen coming online shows the
     * "Store Expired" notice; it is cancelable, and the shopper taps beside it to read the screen.
     */
    protected static void closeExpiryNotice(Activity activity) {
        long end = System.currentTimeMillis() + 2000;
        View notice;
        while (((notice = activity.findViewById(R.id.dialogplus_outmost_container)) == null || !AppStartTest.texts(notice).toString().contains("Store Expired"))
                && System.currentTimeMillis() < end) {
            await(() -> true);
            SystemClock.sleep(20);
        }
        if (notice != null && AppStartTest.texts(notice).toString().contains("Store Expired")) {
            notice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** The app's request queue ends with its test: no late answer reaches the next test's looper. */
    @After
    public void stopRequestQueue() {
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.cancelAll(request -> true);
        queue.stop();
    }

    /** A finger swiping a row off to the left. */
    protected static void swipeAway(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 20;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 5, MotionEvent.ACTION_MOVE, x - i * 70, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 55, MotionEvent.ACTION_UP, x - 700, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper, where Volley delivers answers, until done holds or 10 s pass. */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
