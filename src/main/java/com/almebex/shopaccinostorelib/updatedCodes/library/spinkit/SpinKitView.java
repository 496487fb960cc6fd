package com.almebex.shopaccinostorelib.updatedCodes.library.spinkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.library.spinkit.sprite.Sprite;

/**
 * A progress indicator that shows a SpinKit loading animation: three bouncing dots unless the
 * screen hands it another sprite. Sprites are drawn in the accent colour.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
        setIndeterminateDrawable(SpriteFactory.create(Style.THREE_BOUNCE));
    }

    @Override
    public void setIndeterminateDrawable(Drawable drawable) {
        if (drawable instanceof Sprite) {
            ((Sprite) drawable).setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        }
        super.setIndeterminateDrawable(drawable);
    }
}
