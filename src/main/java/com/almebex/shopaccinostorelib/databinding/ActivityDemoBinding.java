/*
 * Binds a layout whose root is a CardView containing a radio button. layoutDeliveryTimeSlot is the
 * root itself, so it and getRoot() return the same object. bind casts the root, then finds the
 * radio button by id. If the radio button is absent, bind throws with its resource name; otherwise
 * both fields are set.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.almebex.shopaccinostorelib.R;

public final class ActivityDemoBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as rootView, because bind passes the one cast root for both.
     */
    @NonNull
    public final CardView layoutDeliveryTimeSlot;

    @NonNull
    public final MaterialRadioButton radio;

    private ActivityDemoBinding(@NonNull CardView rootView,
            @NonNull CardView layoutDeliveryTimeSlot, @NonNull MaterialRadioButton radio) {
        this.rootView = rootView;
        this.layoutDeliveryTimeSlot = layoutDeliveryTimeSlot;
        this.radio = radio;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attachToParent false, so it returns the CardView root.
     * Attaching is done afterwards with addView and needs a non-null parent when attachToParent is
     * true.
     */
    @NonNull
    public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDemoBinding bind(@NonNull View rootView) {
        // The root is cast before the lookup, so a non-CardView root throws ClassCastException
        // before the radio button is checked.
        CardView layoutDeliveryTimeSlot = (CardView) rootView;

        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Only the root's descendants are searched. A view with this id that is not a
            // MaterialRadioButton throws ClassCastException on assignment.
            id = R.id.radio;
            MaterialRadioButton radio = ViewBindings.findChildViewById(rootView, id);
            if (radio == null) {
                break missingId;
            }

            return new ActivityDemoBinding((CardView) rootView, layoutDeliveryTimeSlot, radio);
        }
        // The only way to reach here is the break above, so id is always R.id.radio.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
