package com.almebex.shopaccinostorelib.updatedCodes;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

/**
 * Gives a screen its Back behaviour: registered on the dispatcher for as long as the owner lives,
 * Back closes the activity. Screens also call handleOnBackPressed to leave the same way.
 */
public class OnBackPressedHandler {

    public OnBackPressedHandler(OnBackPressedDispatcher dispatcher, Activity activity, LifecycleOwner owner) {
        dispatcher.addCallback(owner, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                OnBackPressedHandler.this.handleOnBackPressed(activity);
            }
        });
    }

    /** Closes the activity. */
    public void handleOnBackPressed(Activity activity) {
        activity.finish();
    }
}
