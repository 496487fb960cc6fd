package com.almebex.shopaccinostorelib.updatedCodes.library.spinkit;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.almebex.shopaccinostorelib.updatedCodes.library.spinkit.sprite.Sprite;

/**
 * Makes the loading animation of a style.
 */
public class SpriteFactory {

    public static Sprite create(Style style) {
        switch (style) {
            case THREE_BOUNCE:
            default:
                return new ThreeBounce();
        }
    }

    /**
     * Three dots in a row that grow and shrink one after the other.
     */
    private static class ThreeBounce extends Sprite {
        private static final float DELAY = 0.12f;

        ThreeBounce() {
            super(1400);
        }

        @Override
        protected void drawFrame(Canvas canvas) {
            Rect bounds = getBounds();
            float gap = bounds.width() / 3f;
            float maxRadius = Math.min(gap, bounds.height()) / 2f * 0.8f;
            for (int i = 0; i < 3; i++) {
                // Each dot runs the same grow-and-shrink curve, a little later than the one before.
                float t = (progress - i * DELAY + 1f) % 1f;
                float scale = t < 0.8f ? (float) Math.sin(Math.PI * t / 0.8f) : 0f;
                canvas.drawCircle(bounds.left + gap * (i + 0.5f), bounds.exactCenterY(), maxRadius * scale, paint);
            }
        }
    }
}
