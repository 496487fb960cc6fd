/*
 * Exercises the notification store held in AppController.notificationDatabaseHelper. It adds two
 * rows, reads them back as a JSONArray of objects, deletes one row by id and then deletes the
 * rest. Rows come back in insertion order. Each object carries its id plus the five string fields
 * under title, description, image, productId and categoryId.
 */
package com.almebex.shopaccinostorelib.helper;

import static org.junit.Assert.assertEquals;

import com.almebex.shopaccinostorelib.app.AppController;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationDatabaseHelperTest {

    @Test
    public void storeKeepsListsAndDeletesNotifications() throws Exception {
        // The length checks below expect the store to start empty in this test.
        NotificationDatabaseHelper store = AppController.notificationDatabaseHelper;
        // addNotification returns the new row's id, which must match the "id" field read back
        // later.
        long sale = store.addNotification("Sale", "20% off kurtas", "https://img.example/sale.png", "0", "12");
        long back = store.addNotification("Back in stock", "Cotton Kurta", "", "101", "0");

        JSONArray all = store.getAllNotifications();
        assertEquals(2, all.length());
        JSONObject first = all.getJSONObject(0);
        assertEquals(sale, first.getInt("id"));
        assertEquals("Sale", first.getString("title"));
        assertEquals("20% off kurtas", first.getString("description"));
        assertEquals("https://img.example/sale.png", first.getString("image"));
        assertEquals("0", first.getString("productId"));
        assertEquals("12", first.getString("categoryId"));
        assertEquals("101", all.getJSONObject(1).getString("productId"));

        // Deletion takes the id as a String, while getAllNotifications reports it as a number.
        store.deleteNotification(String.valueOf(sale));
        all = store.getAllNotifications();
        assertEquals(1, all.length());
        assertEquals(back, all.getJSONObject(0).getInt("id"));

        store.deleteAllNotifications();
        assertEquals(0, store.getAllNotifications().length());
    }
}
