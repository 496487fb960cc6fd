package com.almebex.shopaccinostorelib.updatedCodes.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The marker of one step of the order tracking timeline: a dot on a vertical line that runs
 * through the view, so that the steps of a list join into one line.
 */
public class TimelineView extends View {
    private static final int LINE_COLOR = Color.GRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimelineView(Context context) {
        super(context);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        paint.setColor(LINE_COLOR);
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(centerX, 0, centerX, getHeight(), paint);
        canvas.drawCircle(centerX, centerY, Math.min(10 * density, Math.min(centerX, centerY)), paint);
    }
}
