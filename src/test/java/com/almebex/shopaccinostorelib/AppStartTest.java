package com.almebex.shopaccinostorelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.almebex.shopaccinostorelib.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the launcher opens on the stand-in store and shows the home page's first elements,
 * the tabs and the store's availability notice. Run alone (README's start command) it prints what
 * the first screen shows and saves a picture of it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStartTest extends StoreTest {

    @Test
    public void theLauncherOpensOnTheHomePageWithItsTabs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // As on a device, the connectivity broadcast reaches the receiver that the home screen registered.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RecyclerView home = activity.findViewById(R.id.parent_recycler_view);
        String expired = app.getString(R.string.app_name) + " \u2013 Store Expired";
        await(() -> home.getAdapter() != null && home.getAdapter().getItemCount() == 14
                && texts(activity.getWindow().getDecorView()).contains("10% off your first order")
                && texts(activity.getWindow().getDecorView()).contains(expired));

        View screen = activity.getWindow().getDecorView();
        List<String> shown = texts(screen);
        System.out.println("The first screen shows: " + String.join(" | ", shown));
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.jumpDrawablesToCurrentState();
        screen.draw(new Canvas(picture));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The seed store has expired: the store's availability check shows its notice over the home page.
        assertTrue(shown.toString(), shown.contains(expired));
        // The store's coupons come first, then its top navigation categories.
        assertTrue(shown.toString(), shown.contains("10% off your first order"));
        assertTrue(shown.toString(), shown.contains("Shop by department"));
        assertTrue(shown.toString(), shown.contains("Clothing"));
        Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        assertEquals(5, tabs.size());
        assertEquals("Home", tabs.getItem(0).getTitle().toString());
        assertEquals("Notifications", tabs.getItem(2).getTitle().toString());
    }

    /** The texts of the views on screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
