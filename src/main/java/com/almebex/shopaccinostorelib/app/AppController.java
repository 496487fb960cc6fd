/*
 * Runs once at process start and sets up the app-wide static helpers in a fixed order: StoreConfig
 * first, then the session it names, then the store settings loaded into that session, then the
 * local database, the notification store and the toast helper. Other code reaches these through
 * the static fields, so they can only be used after onCreate has run. It also hands out one Volley
 * request queue, built on first use, and gives every queued request a tag.
 */
package com.almebex.shopaccinostorelib.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.almebex.shopaccinostorelib.helper.NotificationDatabaseHelper;
import com.almebex.shopaccinostorelib.helper.SQLiteHandler;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.helper.ToastManager;

/**
 * The Application: reads the store's settings, then opens the session, the local database and
 * the toast helper that every screen reaches through these static fields.
 */
public class AppController extends Application {
    public static final String TAG = AppController.class.getSimpleName();

    public static SessionManager session;
    public static ToastManager toastManager;
    public static SQLiteHandler db;
    /** The received push notifications that the notifications screen lists. */
    public static NotificationDatabaseHelper notificationDatabaseHelper;
    public static Context applicationContext;
    public static boolean isUpdateAppDialogShown = false;
    public static FirebaseAnalytics mFirebaseAnalytics;
    /** Null unless the Facebook SDK was started (it needs the app id that the manifest gives it). */
    public static AppEventsLogger appEventsLogger;

    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    public boolean hasShownPopupThisSession = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other steps, so any code those steps run can already reach this app
        // through getInstance.
        mInstance = this;
        applicationContext = getApplicationContext();
        StoreConfig.init(this);
        // The session is opened under the name that StoreConfig supplies, so StoreConfig.init must
        // come first, and the store settings can only be loaded once the session exists.
        session = new SessionManager(this, StoreConfig.getSessionName());
        StoreConfig.loadStoreSettings(session);
        db = new SQLiteHandler(this, StoreConfig.getDbName());
        notificationDatabaseHelper = new NotificationDatabaseHelper(this);
        toastManager = new ToastManager(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        if (FacebookSdk.isInitialized()) {
            appEventsLogger = AppEventsLogger.newLogger(this);
        }
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Built lazily on the first request and then reused, so all requests share one queue bound
        // to the application context.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, so every queued request carries a tag that
        // callers can match later.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }
}
