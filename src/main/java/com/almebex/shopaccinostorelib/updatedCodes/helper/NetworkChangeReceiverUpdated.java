package com.almebex.shopaccinostorelib.updatedCodes.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The connectivity receiver the screens register for CONNECTIVITY_ACTION while they are shown. On
 * each broadcast it tells the listener last set, the one of the screen in front, whether the
 * device is now connected to the internet.
 */
public class NetworkChangeReceiverUpdated extends BroadcastReceiver {
    private static NetworkChangeListener networkChangeListener;

    public static void setNetworkChangeListener(NetworkChangeListener listener) {
        networkChangeListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (networkChangeListener != null) {
            networkChangeListener.onNetworkChanged(isConnected(context));
        }
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /** Told, on each connectivity change, whether the device is connected. */
    public interface NetworkChangeListener {
        void onNetworkChanged(boolean isConnected);
    }
}
