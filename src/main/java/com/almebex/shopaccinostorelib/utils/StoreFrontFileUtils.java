package com.almebex.shopaccinostorelib.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads picked documents (images, PDFs...) for upload: their size, type, name, path and bytes.
 */
public class StoreFrontFileUtils {

    /** The size of the file behind uri in kilobytes (1024 bytes), 0 when it can't be read. */
    public static float getFileSize(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0) / 1024f;
            }
        } catch (IllegalArgumentException | SecurityException e) {
            e.printStackTrace();
        }
        return getBytes(context, uri).length / 1024f;
    }

    /** The MIME type of uri: the provider's, else the one its file extension names, else null. */
    public static String getMIMETypeFromURI(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return type;
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    /** The file path of a picked image. */
    public static String getRealPathFromURIGallery(Uri uri, Context context) {
        return StoreFrontImageUtils.getRealPathFromURI(uri, context);
    }

    /** The file path of a picked document. */
    public static String getRealPathFromURIDocument(Uri uri, Context context) {
        return StoreFrontImageUtils.getRealPathFromURI(uri, context);
    }

    /** The bytes of the file behind uri, empty when it can't be read. */
    public static byte[] getBytes(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in != null) {
                return in.readAllBytes();
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    /** The name the provider gives the file behind uri, else the last segment of its path. */
    public static String getFileNameFromURI(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (IllegalArgumentException | SecurityException e) {
            e.printStackTrace();
        }
        return uri.getLastPathSegment();
    }
}
