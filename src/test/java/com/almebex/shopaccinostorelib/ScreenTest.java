package com.almebex.shopaccinostorelib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.almebex.shopaccinostorelib.app.AppController;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;

/**
 * Base of the tests that drive the screens as a shopper does: a screen is opened with the intent
 * its starter sent, on a device that is online, and what it shows is read back or saved as a
 * picture under target/screens/.
 */
public abstract class ScreenTest extends StoreTest {

    /** Opens the screen the intent names, as the system does for startActivity. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            online();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The device tells the receiver the screen in front registered last that it is online, as
     * Android does after registration with the sticky connectivity broadcast.
     */
    protected static void online() {
        Intent online = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(online);
        if (!receivers.isEmpty()) {
            receivers.get(receivers.size() - 1).onReceive(RuntimeEnvironment.getApplication(), online);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next of the app's screens that was asked to open (system requests, such as a
     * permission's, are passed over).
     */
    protected static Intent next(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(activity.getPackageName())));
        return intent;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * A tap, a second after the last one (the app drops a double tap); then the shopper waits for
     * what it asked the store.
     */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
        settled(activity);
    }

    /** Waits until the screen's requests are answered: its spinning logo is gone. */
    protected static void settled(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        await(() -> {
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof ImageView) return false;
            }
            return true;
        });
    }

    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the entry named in the searchable list the screen opened last. */
    protected static void pick(FragmentActivity activity, String name) {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("SearchableListBottomSheet") != null);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("SearchableListBottomSheet");
        ListView list = sheet.requireView().findViewById(R.id.listItems);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(name)) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                settled(activity);
                return;
            }
        }
        throw new AssertionError(name + " is not in the list");
    }

    /**
     * The seed store has expired, so each screen that checks the store shows its "Store Expired"
     * notice: the app's licence gate, which stays in force. A test goes on behind it, as here,
     * where the notice is taken off the screen for another of the app's dialogs, which show one
     * at a time.
     */
    protected static void behindTheStoreNotice(Activity activity) {
        View notice = activity.findViewById(R.id.dialogplus_outmost_container);
        if (notice != null && texts(notice).toString().contains("Store Expired")) {
            ((ViewGroup) notice.getParent()).removeView(notice);
        }
    }

    /** Taps the control (a button, or a text with a tap listener) that shows this text. */
    protected static void tap(Activity activity, String label) {
        View control = find(activity.getWindow().getDecorView(), label);
        if (control == null) throw new AssertionError("Nothing to tap reads " + label + ": " + texts(activity));
        click(control);
    }

    /** The last view showing the text that has a tap listener (or whose parent has one). */
    static View find(View view, String label) {
        View found = null;
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) {
            if (view.hasOnClickListeners()) found = view;
            else if (view.getParent() instanceof View && ((View) view.getParent()).hasOnClickListeners()) found = (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inChild = find(((ViewGroup) view).getChildAt(i), label);
                if (inChild != null) found = inChild;
            }
        }
        return found;
    }

    /** The view of the sheet (a dialog fragment) the screen shows under this tag. */
    protected static View sheet(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    /** Sets the date the date picker the screen opened last shows, and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month - 1, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The text of the last message the app showed (its custom toast). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? "" : error.toString();
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static List<String> texts(View view) {
        return AppStartTest.texts(view);
    }

    protected static String loggedInEmail() {
        return AppController.session.isLoggedIn() ? AppController.db.getUserDetails().get("customerEmail") : "";
    }

    /**
     * The device's map, as a screen's onMapReady gets it (Google Play services are not had here):
     * its camera goes where the screen moves it and, once at rest there, tells the screen's idle
     * listener.
     */
    protected static GoogleMap deviceMap() {
        LatLng[] target = {new LatLng(0, 0)};
        CameraUpdateFactory.zza(stub(ICameraUpdateFactoryDelegate.class,
                (name, args) -> name.equals("newLatLngZoom") ? ObjectWrapper.wrap(args[0]) : null));
        return new GoogleMap(stub(IGoogleMapDelegate.class, (name, args) -> {
            if (name.equals("moveCamera")) {
                target[0] = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
            } else if (name.equals("setOnCameraIdleListener") && args[0] != null) {
                // The SDK wraps the screen's listener in its own; zzb() is that wrapper's onCameraIdle.
                Class.forName("com.google.android.gms.maps.internal.zzp").getMethod("zzb").invoke(args[0]);
            } else if (name.equals("getCameraPosition")) {
                return new CameraPosition(target[0], 14, 0, 0);
            }
            return null;
        }));
    }

    /**
     * The device's geocoder (Robolectric's answers nothing to a screen's own Geocoder): every
     * place name and every point gives the address a test set, at the point asked for.
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        public static Address address;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address found = new Address(address.getLocale());
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) found.setAddressLine(i, address.getAddressLine(i));
            found.setAdminArea(address.getAdminArea());
            found.setSubAdminArea(address.getSubAdminArea());
            found.setLocality(address.getLocality());
            found.setCountryName(address.getCountryName());
            found.setPostalCode(address.getPostalCode());
            found.setLatitude(latitude);
            found.setLongitude(longitude);
            return List.of(found);
        }

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            return List.of(address);
        }
    }

    private interface Answer {
        Object answer(String method, Object[] args) throws Exception;
    }

    private static <T> T stub(Class<T> type, Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object result = answer.answer(method.getName(), args);
            Class<?> returned = method.getReturnType();
            return result != null || !returned.isPrimitive() || returned == void.class ? result : Array.get(Array.newInstance(returned, 1), 0);
        }));
    }

    /** Saves what the screen shows as target/screens/name.png. */
    protected static void picture(Activity activity, String name) {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
