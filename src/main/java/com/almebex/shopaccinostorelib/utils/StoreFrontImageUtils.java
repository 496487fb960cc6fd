package com.almebex.shopaccinostorelib.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads picked images for upload.
 */
public class StoreFrontImageUtils {

    /** The bytes of the image behind uri, or of the file at path when the uri cannot be read. */
    public static byte[] getImageDataFromURI(Context context, Uri uri, String path) {
        if (uri != null) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in != null) {
                    return in.readAllBytes();
                }
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
            }
        }
        try (InputStream in = new FileInputStream(path)) {
            return in.readAllBytes();
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    /** The file path that the media store gives for uri, or the uri's own path. */
    public static String getRealPathFromURI(Uri uri, Context context) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null) {
                    return path;
                }
            }
        } catch (IllegalArgumentException | SecurityException e) {
            e.printStackTrace();
        }
        return uri.getPath();
    }
}
