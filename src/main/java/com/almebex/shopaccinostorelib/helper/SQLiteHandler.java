/*
 * Holds two tables in a database whose file name the caller supplies. The first is a single
 * customer row, written by addUser and read back as a map by getUserDetails. The second is a log
 * of viewed product ids, which addProduct appends to and getProductIds reads newest first. A rise
 * in the schema version drops both tables, losing the customer and the history.
 */
package com.almebex.shopaccinostorelib.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's local database: the logged-in customer and the recently viewed product ids.
 */
public class SQLiteHandler extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_USER = "user";
    private static final String TABLE_RECENT_PRODUCTS = "recent_products";
    /** How many recently viewed products are kept and handed back. */
    private static final int RECENT_PRODUCTS_LIMIT = 10;

    public SQLiteHandler(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The user id column has no AUTOINCREMENT, and addUser never sets it, so SQLite assigns
        // one.
        db.execSQL("CREATE TABLE " + TABLE_USER + " (id INTEGER PRIMARY KEY, customer_id TEXT, name TEXT, email TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_RECENT_PRODUCTS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, product_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECENT_PRODUCTS);
        onCreate(db);
    }

    /** Stores the logged-in customer, replacing any earlier one. */
    public void addUser(String customerId, String name, String email) {
        SQLiteDatabase db = getWritableDatabase();
        // Clearing first keeps the table to the one customer just stored, which matters because
        // getUserDetails reads only the first row.
        db.delete(TABLE_USER, null, null);
        ContentValues values = new ContentValues();
        values.put("customer_id", customerId);
        values.put("name", name);
        values.put("email", email);
        db.insert(TABLE_USER, null, values);
    }

    /** The logged-in customer as customerId, customerName and customerEmail; empty when none. */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_USER, new String[]{"customer_id", "name", "email"}, null, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                // Indexes 0 to 2 follow the order of the projection above, not the table's column
                // order.
                user.put("customerId", cursor.getString(0));
                user.put("customerName", cursor.getString(1));
                user.put("customerEmail", cursor.getString(2));
            }
        }
        return user;
    }

    public void deleteUsers() {
        getWritableDatabase().delete(TABLE_USER, null, null);
    }

    /** Records a product as the latest viewed. */
    public void addProduct(String productId) {
        ContentValues values = new ContentValues();
        values.put("product_id", productId);
        // Each call appends a new row even when the id is already logged; deleteProduct removes
        // every row that carries that id.
        getWritableDatabase().insert(TABLE_RECENT_PRODUCTS, null, values);
    }

    public void deleteProduct(String productId) {
        getWritableDatabase().delete(TABLE_RECENT_PRODUCTS, "product_id = ?", new String[]{productId});
    }

    /** The recently viewed product ids other than the given one, latest first. */
    public ArrayList<String> getProductIds(String productId) {
        ArrayList<String> ids = new ArrayList<>();
        // The exclusion applies before the limit, so up to ten other products come back, and
        // ordering by the AUTOINCREMENT id puts the newest first. Example: with rows 1 to 12 and
        // the current product at row 12, the result is rows 11 down to 2.
        try (Cursor cursor = getReadableDatabase().query(TABLE_RECENT_PRODUCTS, new String[]{"product_id"}, "product_id != ?",
                new String[]{productId}, null, null, "id DESC", String.valueOf(RECENT_PRODUCTS_LIMIT))) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }
}
