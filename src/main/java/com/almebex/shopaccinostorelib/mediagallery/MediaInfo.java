package com.almebex.shopaccinostorelib.mediagallery;

import android.graphics.Bitmap;

/**
 * One item of the media gallery: for now an image, given as a loaded bitmap.
 */
public class MediaInfo {
    private final Bitmap bitmap;

    private MediaInfo(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static MediaInfo imageLoader(Bitmap bitmap) {
        return new MediaInfo(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
