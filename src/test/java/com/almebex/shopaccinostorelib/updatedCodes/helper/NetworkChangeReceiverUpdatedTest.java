/*
 * Verifies that NetworkChangeReceiverUpdated, on each connectivity broadcast, tells the listener
 * set through its static setter whether the device is connected. The answer is true while
 * Robolectric's default active network exists, and false once the shadow connectivity manager has
 * none.
 */
package com.almebex.shopaccinostorelib.updatedCodes.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverUpdatedTest {

    @Test
    public void screenInFrontIsToldWhetherTheDeviceIsConnected() {
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> told = new ArrayList<>();
        NetworkChangeReceiverUpdated receiver = new NetworkChangeReceiverUpdated();
        NetworkChangeReceiverUpdated.setNetworkChangeListener(told::add);

        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the receiver is made to see no connection.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // Each broadcast must produce exactly one report, in order.
        assertEquals(List.of(true, false), told);
    }
}
