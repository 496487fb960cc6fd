/*
 * Crops a bitmap to its largest centred square. It then paints that square through a shader into a
 * new ARGB_8888 bitmap as a filled circle, so pixels outside the circle stay transparent. Both the
 * cropped square and the input are recycled, and only the circle bitmap is returned.
 */
package com.almebex.shopaccinostorelib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops an image to a circle: the largest centred square, with the
 * corners outside the inscribed circle left transparent.
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // These offsets centre the square. For example, a 400x300 image gives size 300, x = 50 and
        // y = 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Picasso expects the input to be recycled when a new bitmap is returned. createBitmap can
        // return the source itself when no crop is needed, and that bitmap must not be recycled.
        if (squared != source) {
            source.recycle();
        }

        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float radius = size / 2f;
        new Canvas(circle).drawCircle(radius, radius, radius, paint);
        squared.recycle();
        return circle;
    }

    @Override
    public String key() {
        // Picasso uses this key in its cache keys, so any change to the output needs a new key.
        return "circle";
    }
}
