package com.almebex.shopaccinostorelib.app;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the store's push messages: each one is kept in the local notifications table, which the
 * notifications tab lists, and the tab is told to reload it. The message's data carries title,
 * description, image, product_id and category_id ("0" or none when it links to none); a message
 * with a notification part gives its title, body and image where the data has none.
 */
public class StoreMessagingService extends FirebaseMessagingService {
    /** The local broadcast the notifications tab reloads its list on. */
    private static final String ACTION_UPDATE_NOTIFICATION_LIST = "com.almebex.UPDATE_NOTIFICATION_LIST";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        Map<String, String> data = message.getData();
        RemoteMessage.Notification notification = message.getNotification();
        String title = valueOf(data, "title", notification == null ? null : notification.getTitle());
        String description = valueOf(data, "description", notification == null ? null : notification.getBody());
        String image = valueOf(data, "image", notification == null || notification.getImageUrl() == null ? null : notification.getImageUrl().toString());
        AppController.notificationDatabaseHelper.addNotification(title, description, image,
                valueOf(data, "product_id", "0"), valueOf(data, "category_id", "0"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_UPDATE_NOTIFICATION_LIST));
    }

    private static String valueOf(Map<String, String> data, String key, String otherwise) {
        String value = data.get(key);
        if (value != null && !value.isBlank()) {
            return value;
        }
        return otherwise == null ? "" : otherwise;
    }
}
