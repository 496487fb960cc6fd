/*
 * Keeps received notifications in one SQLite table and hands them back as JSON for display.
 * addNotification inserts a row, getAllNotifications reads every row in insertion order into a
 * JSONArray, and the two delete methods remove one row by id or all rows. onCreate builds the
 * table on first open, and onUpgrade rebuilds it empty whenever the schema version rises.
 */
package com.almebex.shopaccinostorelib.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's local store of the push notifications it has received, which the notifications screen
 * lists. Each notification is handed back as a JSON object with its numeric id, title,
 * description, image, productId and categoryId ("0" when it links to none).
 */
public class NotificationDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "notifications.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NOTIFICATIONS = "notifications";
    /**
     * The text columns that getAllNotifications copies into each JSON object; each name here must
     * match a column made in onCreate, or getColumnIndexOrThrow throws.
     */
    private static final String[] FIELDS = {"title", "description", "image", "productId", "categoryId"};

    public NotificationDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NOTIFICATIONS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, description TEXT,"
                + " image TEXT, productId TEXT, categoryId TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops every stored notification instead of migrating the rows.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATIONS);
        onCreate(db);
    }

    /** Stores a received notification and returns its id. */
    public long addNotification(String title, String description, String image, String productId, String categoryId) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("description", description);
        values.put("image", image);
        values.put("productId", productId);
        values.put("categoryId", categoryId);
        // SQLiteDatabase.insert returns the new row's id, or -1 when the insert fails.
        return getWritableDatabase().insert(TABLE_NOTIFICATIONS, null, values);
    }

    /** Every stored notification, oldest first. */
    public JSONArray getAllNotifications() throws JSONException {
        JSONArray notifications = new JSONArray();
        try (Cursor cursor = getReadableDatabase().query(TABLE_NOTIFICATIONS, null, null, null, null, null, "id ASC")) {
            while (cursor.moveToNext()) {
                JSONObject notification = new JSONObject();
                notification.put("id", cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (String field : FIELDS) {
                    String value = cursor.getString(cursor.getColumnIndexOrThrow(field));
                    // A null column becomes an empty string, so readers never meet a JSON null
                    // under these keys.
                    notification.put(field, value == null ? "" : value);
                }
                notifications.put(notification);
            }
        }
        return notifications;
    }

    public void deleteNotification(String id) {
        // The id arrives as text; SQLite's integer affinity on the id column still lets "7" match
        // row 7.
        getWritableDatabase().delete(TABLE_NOTIFICATIONS, "id = ?", new String[]{id});
    }

    public void deleteAllNotifications() {
        // Removes every row; because of AUTOINCREMENT, later notifications keep counting up from
        // the highest id ever used instead of starting over.
        getWritableDatabase().delete(TABLE_NOTIFICATIONS, null, null);
    }
}
