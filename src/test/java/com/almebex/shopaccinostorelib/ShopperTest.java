package com.almebex.shopaccinostorelib;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.almebex.shopaccinostorelib.updatedCodes.activities.NewLoginActivityUpdated;

import com.almebex.shopaccinostorelib.utils.SafeClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import android.widget.ListView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.almebex.shopaccinostorelib.app.AppController;
import com.google.gson.JsonObject;
import storeserver.Store;
import java.util.ArrayList;

/**
 * Base of the tests that drive the shopper's screens: a screen is opened with the intent its
 * starter sends and told, as the device tells it, that the network is there; the texts, toasts
 * and dialogs it shows are read back, and a picture of it can be saved under target/screens.
 */
public abstract class ShopperTest extends StoreTest {

    /** Opens a screen with its starter's intent and delivers the connectivity broadcast it waits for. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        online();
        closeExpiryNotice(activity);
        return activity;
    }

    /** Opens the screen that the given one started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen is started", intent);
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return open(expected, intent);
    }

    /**
     * The device tells the screen opened last that it is online, as the sticky CONNECTIVITY_ACTION
     * reaches a receiver just registered; the screens load their data on it.
     */
    protected static void online() {
        List<ShadowApplication.Wrapper> receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers();
        for (int i = receivers.size() - 1; i >= 0; i--) {
            ShadowApplication.Wrapper receiver = receivers.get(i);
            if (receiver.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) {
                receiver.getBroadcastReceiver().onReceive(receiver.getContext(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a seed customer in through the login screen. */
    protected static void logIn(String email, String password) {
        NewLoginActivityUpdated login = open(NewLoginActivityUpdated.class, new Intent());
        ((EditText) login.findViewById(R.id.inputEmail1)).setText(email);
        ((EditText) login.findViewById(R.id.inputPassword1)).setText(password);
        tap(login.findViewById(R.id.btnLogin));
        await(login::isFinishing);
    }

    /** Taps a view as a finger does: only one that is shown, enabled and clickable, a moment after the last tap. */
    protected static void tap(View view) {
        assertNotNull(view);
        assertTrue("tappable: " + view, view.isShown() && view.isEnabled() && view.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SafeClickListener.MIN_CLICK_INTERVAL));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that shows this text, or the nearest clickable view around it (a card, a row). */
    protected static void tapText(View root, String text) {
        await(() -> withText(root, text) != null);
        View view = withText(root, text);
        assertNotNull("shown: " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Touches an item of a list that reports taps through its touch listener. */
    protected static void touch(ViewGroup list, View item) {
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server cart's line for a product, or null. */
    protected static JsonObject cartLine(String productId) {
        Store.Cart cart = server.store().carts.get(AppController.session.getCartSessionId());
        for (JsonObject line : cart == null ? List.<JsonObject>of() : cart.lines) {
            if (line.get("product_id").getAsString().equals(productId)) {
                return line;
            }
        }
        return null;
    }

    /** The decor of a screen: its content with the DialogPlus dialogs shown over it. */
    protected static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The text of the last toast the app's ToastManager showed ("" for none). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    /** The texts a screen shows, DialogPlus dialogs included, in layout order. */
    protected static List<String> texts(Activity activity) {
        return AppStartTest.texts(activity.getWindow().getDecorView());
    }

    protected static List<String> texts(View view) {
        return AppStartTest.texts(view);
    }

    /** The texts of the dialog or bottom sheet shown last. */
    protected static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        return AppStartTest.texts(dialog.getWindow().getDecorView());
    }

    /** The first view on screen that shows exactly this text. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Saves a picture of a view as target/screens/name.png; a view taller than two screens in parts, name-1.png... */
    protected static void snap(View view, String name) {
        Bitmap picture = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        view.draw(new Canvas(picture));
        new File("target/screens").mkdirs();
        int part = 1600;
        for (int top = 0, n = 1; top < picture.getHeight(); top += part, n++) {
            Bitmap piece = picture.getHeight() <= 2 * part ? picture : Bitmap.createBitmap(picture, 0, top, picture.getWidth(), Math.min(part, picture.getHeight() - top));
            String file = "target/screens/" + name + (piece == picture ? "" : "-" + n) + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                piece.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            if (piece == picture) {
                return;
            }
        }
    }


    /** Logs a customer in on this device as the login screen does after LOGIN_URL. */
    protected static void logIn(String customerId, String name, String email) {
        AppController.session.setLogin(true);
        AppController.db.addUser(customerId, name, email);
    }

    /**
     * Builds the screen of the given class that from started last, then tells it the device is
     * online, as the sticky connectivity broadcast does on a device when a screen registers for it.
     */
    protected static <T extends Activity> T opened(Activity from, Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, started(from, screen)).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The intent from started for a screen of the given class, passing over others (permission requests). */
    protected static Intent started(Activity from, Class<?> screen) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull(screen.getSimpleName() + " was not started", intent);
        } while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(screen.getName()));
        return intent;
    }

    /** Lets a second passes, as between two taps (the screens ignore a tap within a second of the last). */
    protected static void aSecondLater() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Picks an entry of the searchable picker on screen. */
    protected static void pick(Activity activity, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("SearchableListBottomSheet");
        assertNotNull("no picker is open", sheet);
        ListView list = sheet.requireView().findViewById(R.id.listItems);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(name)) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    /** Taps the row at a position of a list, as a finger does. */
    protected static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getX() + 5, row.getY() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, row.getX() + 5, row.getY() + 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of each row of a list, each bound in turn, those off screen too. */
    @SuppressWarnings("unchecked")
    protected static List<List<String>> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(AppStartTest.texts(holder.itemView));
        }
        return rows;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }


    /** The texts a screen shows, in layout order. */
    protected static List<String> shown(Activity activity) {
        return AppStartTest.texts(activity.getWindow().getDecorView());
    }
}
