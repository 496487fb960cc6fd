package com.almebex.shopaccinostorelib.updatedCodes.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The star bar a shopper rates a product with: the stars chosen, and a listener told of each
 * change the shopper makes.
 */
public class CustomRatingBar extends AppCompatRatingBar {

    public CustomRatingBar(Context context) {
        super(context);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getStars() {
        return getRating();
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (fromUser) {
                listener.onStarChange(this, rating);
            }
        });
    }

    /** Told the stars the shopper chose. */
    public interface OnStarChangeListener {
        void onStarChange(CustomRatingBar view, float value);
    }
}
