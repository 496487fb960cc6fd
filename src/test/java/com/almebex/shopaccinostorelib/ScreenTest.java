package com.almebex.shopaccinostorelib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.almebex.shopaccinostorelib.app.AppController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
        List<android.content.BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(online);
        if (!receivers.isEmpty()) {
            receivers.get(receivers.size() - 1).onReceive(RuntimeEnvironment.getApplication(), online);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The next of the app's screens that was asked to open (system requests, such as a permission's, are passed over). */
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

    /** A tap, a second after the last one (the app drops a double tap). */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks the entry named in the searchable list the screen opened last. */
    protected static void pick(androidx.fragment.app.FragmentActivity activity, String name) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("SearchableListBottomSheet");
        android.widget.ListView list = sheet.requireView().findViewById(R.id.listItems);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(name)) {
                list.performItemClick(null, i, i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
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
            ((android.view.ViewGroup) notice.getParent()).removeView(notice);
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
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View inChild = find(((android.view.ViewGroup) view).getChildAt(i), label);
                if (inChild != null) found = inChild;
            }
        }
        return found;
    }

    /** The view of the sheet (a dialog fragment) the screen shows under this tag. */
    protected static View sheet(androidx.fragment.app.FragmentActivity activity, String tag) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    /** Sets the date the date picker the screen opened last shows, and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        date.updateDate(year, month - 1, day);
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The text of the last message the app showed (its custom toast). */
    protected static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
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
    protected static com.google.android.gms.maps.GoogleMap deviceMap() {
        com.google.android.gms.maps.model.LatLng[] target = {new com.google.android.gms.maps.model.LatLng(0, 0)};
        com.google.android.gms.maps.CameraUpdateFactory.zza(stub(com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate.class,
                (name, args) -> name.equals("newLatLngZoom") ? com.google.android.gms.dynamic.ObjectWrapper.wrap(args[0]) : null));
        return new com.google.android.gms.maps.GoogleMap(stub(com.google.android.gms.maps.internal.IGoogleMapDelegate.class, (name, args) -> {
            if (name.equals("moveCamera")) {
                target[0] = com.google.android.gms.dynamic.ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) args[0]);
            } else if (name.equals("setOnCameraIdleListener") && args[0] != null) {
                Class.forName("com.google.android.gms.maps.internal.zzp").getMethod("zzb").invoke(args[0]);
            } else if (name.equals("getCameraPosition")) {
                return new com.google.android.gms.maps.model.CameraPosition(target[0], 14, 0, 0);
            }
            return null;
        }));
    }

    /**
     * The device's geocoder (Robolectric's answers nothing to a screen's own Geocoder): every
     * place name and every point gives the address a test set, at the point asked for.
     */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class DeviceGeocoder {
        public static android.location.Address address;

        @org.robolectric.annotation.Implementation
        protected static boolean isPresent() {
            return true;
        }

        @org.robolectric.annotation.Implementation
        protected List<android.location.Address> getFromLocation(double latitude, double longitude, int maxResults) {
            android.location.Address found = new android.location.Address(address.getLocale());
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

        @org.robolectric.annotation.Implementation
        protected List<android.location.Address> getFromLocationName(String locationName, int maxResults) {
            return List.of(address);
        }
    }

    private interface Answer {
        Object answer(String method, Object[] args) throws Exception;
    }

    private static <T> T stub(Class<T> type, Answer answer) {
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object result = answer.answer(method.getName(), args);
            if (result == null && method.getReturnType() == boolean.class) return false;
            if (result == null && method.getReturnType().isPrimitive() && method.getReturnType() != void.class) return 0;
            return result;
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
