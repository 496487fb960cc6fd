package com.almebex.shopaccinostorelib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.List;

import storeserver.StoreServer;

/** What a shopper does on screen, for the job tests: start the app, tap, read what shows. */
final class Shopper {
    private Shopper() {
    }

    /** The launcher as a device starts it, once the home page has come in. */
    static MainActivity startApp() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        RecyclerView home = activity.findViewById(R.id.parent_recycler_view);
        StoreTest.await(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** The texts on an Activity's screen, dialogs drawn in it included. */
    static List<String> screen(Activity activity) {
        return AppStartTest.texts(activity.getWindow().getDecorView());
    }

    /** The view showing exactly this text, or null. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps what shows this text: the view itself or the nearest row or button holding it. */
    static void tap(View root, String text) {
        StoreTest.await(() -> find(root, text) != null);
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("Nothing shows \"" + text + "\" in " + AppStartTest.texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** A click as a shopper makes it, a moment after the last one (the app drops double taps). */
    static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(SafeClickListener.MIN_CLICK_INTERVAL));
        view.performClick();
        StoreTest.await(() -> true);
    }

    /** A finger's tap on a list's row, for the lists that read touches rather than clicks. */
    static void touch(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        StoreTest.await(() -> true);
    }

    /** A finger's swipe up a list, as a shopper scrolls on. */
    static void swipeUp(RecyclerView list) {
        float x = list.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, list.getHeight() - 10, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, list.getHeight() - 10 - i * 60, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x, list.getHeight() - 610, 0));
        StoreTest.await(() -> true);
    }

    /** The screen an Activity started next, built from that intent as the device would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("Expected " + type.getSimpleName() + " but " + intent + " was started");
        }
        return Robolectric.buildActivity(type, parcelled(intent)).setup().get();
    }

    /** An intent as it arrives in another screen: written to a parcel and read back. */
    static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The text of the last toast, the app's own toast view included. */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : String.join(" ", AppStartTest.texts(view));
    }

    /** A call to the store's API from elsewhere (another device, the store's staff). */
    static String call(StoreServer server, String path, String json) throws Exception {
        String token = server.store().seed().getAsJsonObject("store").get("app_token").getAsString();
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.url() + path))
                .header("Authorization", "Bearer " + token)
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
    }
}
