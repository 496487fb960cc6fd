package com.almebex.shopaccinostorelib;

import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.StoreConfig;

/**
 * The app as every test runs it (robolectric.properties): the app's own start, then the app
 * pointed at the in-process stand-in store server, whose settings it reads again as the start
 * does, before any test code runs.
 */
public class TestStoreApplication extends AppController {
    @Override
    public void onCreate() {
        super.onCreate();
        StoreTest.pointAppAtStoreServer();
        StoreConfig.loadStoreSettings(session);
    }
}
