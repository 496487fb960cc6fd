package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.AppStartTest;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.StoreTest;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.updatedCodes.bottomsheets.SearchableListBottomSheet;
import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import storeserver.Store;

/**
 * Base of the checkout tests. A shopper puts products in the cart (ADD_TO_CART, as the product
 * screens send it), opens the cart, logs in as asha through the login screen its checkout button
 * opens, and walks the checkout screens as each starts the next; every screen hears that the
 * device is online when it opens, as its connectivity receiver does on a device.
 */
public abstract class CheckoutTest extends StoreTest {
    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /** The delivery type screen, reached from the cart with these products in it. */
    protected static CheckoutTypeActivityUpdated checkout(String productId, int quantity) throws Exception {
        addToCart(productId, quantity);
        CartActivityUpdated cart = start(CartActivityUpdated.class);
        click(cart, R.id.btnContinue);
        Activity login = next(cart, NewLoginActivityUpdated.class);
        type(login, R.id.inputEmail1, "asha@example.com");
        type(login, R.id.inputPassword1, "asha1234");
        click(login, R.id.btnLogin);
        await(login::isFinishing);
        back(cart);
        click(cart, R.id.btnContinue);
        return next(cart, CheckoutTypeActivityUpdated.class);
    }

    /** The shipping screen, after home delivery to asha's saved address. */
    protected static CheckoutShippingActivityUpdated shipping(String productId, int quantity) throws Exception {
        CheckoutTypeActivityUpdated type = checkout(productId, quantity);
        click(type, R.id.btnHomeDelivery);
        CheckoutAddressActivityUpdated address = next(type, CheckoutAddressActivityUpdated.class);
        click(address, R.id.btnContinue);
        return next(address, CheckoutShippingActivityUpdated.class);
    }

    /** The payment screen, after the standard shipping option. */
    protected static CheckoutPaymentActivityUpdated payment(String productId, int quantity) throws Exception {
        CheckoutShippingActivityUpdated shipping = shipping(productId, quantity);
        click(shipping, R.id.btnContinue);
        return next(shipping, CheckoutPaymentActivityUpdated.class);
    }

    /** The review screen, with the payment mode at this row of the payment screen. */
    protected static CheckoutReviewActivityUpdated review(CheckoutPaymentActivityUpdated payment, int row) {
        tap(payment.findViewById(R.id.recycler_view_payment), row);
        click(payment, R.id.btnContinue);
        return next(payment, CheckoutReviewActivityUpdated.class);
    }

    /** Opens the coupon list and types this code in it, or (null) applies the first coupon listed. */
    protected static void applyCoupon(CheckoutPaymentActivityUpdated payment, String typed) {
        click(payment, R.id.btnCoupon);
        Intent request = shadowOf(payment).peekNextStartedActivity();
        CouponsActivityUpdated coupons = next(payment, CouponsActivityUpdated.class);
        if (typed == null) {
            RecyclerView list = coupons.findViewById(R.id.recycler_view_coupons);
            click(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.btnApplyCode));
        } else {
            type(coupons, R.id.inputPincode, typed);
            click(coupons, R.id.btnApplyCode);
        }
        shadowOf(payment).receiveResult(request, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        settle();
    }

    /** Sets a cart line's quantity on the store as the product screens do, keeping its order id. */
    protected static void addToCart(String productId, int quantity) throws Exception {
        JSONObject cart = post(AppConfig.ADD_TO_CART, "product_id", productId, "product_variant_id", "0", "quantity", String.valueOf(quantity)).getJSONObject("cart");
        AppController.session.setCartOrderId(cart.getString("order_id"));
    }

    /** The data of the store's answer to this call, with the app's default fields and these. */
    protected static JSONObject post(String path, String... fields) throws Exception {
        JSONObject body = AppConfig.getDefaultJSONObject(RuntimeEnvironment.getApplication());
        for (int i = 0; i < fields.length; i += 2) body.put(fields[i], fields[i + 1]);
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.url() + path))
                .header("Authorization", "Bearer " + StoreConfig.getAppToken())
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
        String answer = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        return new JSONObject(answer).getJSONObject("response").getJSONObject("data");
    }

    /** The cart the checkout is building on the store. */
    protected static Store.Cart cart() {
        return server.store().carts.get(AppController.session.getCartSessionId());
    }

    /** Opens a screen as its starter does, online. */
    protected static <T extends Activity> T start(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.put(controller.get(), controller);
        online();
        return controller.get();
    }

    /** Opens the screen the given one started, with the intent it sent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The shopper is back on this screen once the one on top of it has closed. */
    protected static void back(Activity activity) {
        screens.get(activity).pause().resume();
        online();
    }

    /** Tells the screen in front that the device is online, as the system does when its receiver registers. */
    protected static void online() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
    }

    /** Runs the main looper until it and Volley's threads have been idle a moment: the store has answered and the screen has taken it. */
    protected static void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10_000;
        int quietLooks = 0;
        while ((System.currentTimeMillis() - quietSince < 30 || quietLooks < 10) && System.currentTimeMillis() < end) {
            quietLooks++;
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
                quietLooks = 0;
            } else if (volleyBusy()) {
                quietSince = System.currentTimeMillis();
                quietLooks = 0;
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Whether a Volley dispatcher has a request waiting for it or is working on one. */
    private static boolean volleyBusy() {
        Thread[] threads = new Thread[Thread.activeCount() + 64];
        int count = Thread.enumerate(threads);
        try {
            for (int i = 0; i < count; i++) {
                Field queue = threads[i] instanceof NetworkDispatcher ? NetworkDispatcher.class.getDeclaredField("mQueue")
                        : threads[i] instanceof CacheDispatcher ? CacheDispatcher.class.getDeclaredField("mCacheQueue") : null;
                if (queue == null) continue;
                queue.setAccessible(true);
                if (threads[i].getState() != Thread.State.WAITING || !((Collection<?>) queue.get(threads[i])).isEmpty()) return true;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return false;
    }

    /** A tap a second after the one before (the app ignores double taps), and what follows it. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        settle();
    }

    /** A second later (animations end, delayed steps run), and what follows. */
    protected static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap on a list row: the touch reaches the list's touch listeners, then the row's click. */
    protected static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** Picks the entry with this name in the searchable picker the screen shows. */
    protected static void pick(AppCompatActivity activity, String name) {
        SearchableListBottomSheet sheet = (SearchableListBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("SearchableListBottomSheet");
        ListView list = sheet.getView().findViewById(R.id.listItems);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().equals(name)) list.performItemClick(list.getChildAt(i), i, i);
        }
        settle();
    }

    /** Whether the app has shown these messages in toasts, its own toast views included. */
    protected static boolean shown(String... messages) {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null) texts.add(((TextView) toast.getView().findViewById(R.id.text)).getText().toString());
        }
        for (String message : messages) {
            if (!texts.contains(message) && !ShadowToast.showedToast(message)) return false;
        }
        return true;
    }

    protected static List<String> texts(Activity activity) {
        return AppStartTest.texts(activity.getWindow().getDecorView());
    }

    /** Saves what the screen shows as target/checkout/name.png, once the shopper has closed the store's notices. */
    protected static void picture(Activity activity, String name) throws Exception {
        closeNotices(activity);
        picture(activity.getWindow().getDecorView(), name);
    }

    /**
     * The shopper taps beside the store's expiry notice, which the screens show over themselves
     * (the screen's own dialogs open only once it is gone).
     */
    protected static void closeNotices(Activity activity) {
        ArrayList<View> notices = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(notices, "Store Expired", View.FIND_VIEWS_WITH_TEXT);
        for (View notice : notices) {
            View outside = null;
            for (View v = notice; v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v.getId() == com.orhanobut.dialogplus.R.id.dialogplus_outmost_container) outside = v;
            }
            outside.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            // The notice slides out over the next frames; its removal follows the slide's end.
            Animation slide = ((ViewGroup) outside).getChildAt(0).getAnimation();
            if (slide != null) {
                slide.getTransformation(0, new Transformation());
                slide.getTransformation(slide.getDuration() + 1, new Transformation());
            }
        }
        settle();
    }

    protected static void picture(View screen, String name) throws Exception {
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        new File("target/checkout").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/checkout/" + name + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
