/*
 * Builds a dialog that cannot be cancelled and holds only a centred spinner above a line of text,
 * which stays hidden until setMessage is called.
 */
package com.almebex.shopaccinostorelib.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal wait indicator: a spinner with an optional message under it.
 */
public class ProgressDialog extends Dialog {
    private final TextView messageView;

    public ProgressDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setVisibility(View.GONE);
        layout.addView(messageView);
        setContentView(layout);
        // Back presses cannot dismiss it, so the caller has to dismiss it when the work ends.
        setCancelable(false);
        if (getWindow() != null) {
            // A clear window background leaves only the spinner and the message over the screen.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // Once shown, the message stays visible; later calls only change its text.
        messageView.setVisibility(View.VISIBLE);
    }
}
