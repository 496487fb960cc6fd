/*
 * Binds the YouTube slide layout, whose root ConstraintLayout is also the only bound view. bind
 * performs no search, so it fails only on a null root or one that is not a ConstraintLayout.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.almebex.shopaccinostorelib.R;

public final class LayoutSlideshowItemYouTubeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object that getRoot() returns, obtained by cast rather than by ID lookup.
     */
    @NonNull
    public final ConstraintLayout clYouTubePlayer;

    private LayoutSlideshowItemYouTubeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clYouTubePlayer) {
        this.rootView = rootView;
        this.clYouTubePlayer = clYouTubePlayer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSlideshowItemYouTubeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSlideshowItemYouTubeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached. With attachToParent true, parent must be non-null,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.layout_slideshow_item_you_tube, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSlideshowItemYouTubeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There are two casts of one view; the first one that fails throws a ClassCastException.
        ConstraintLayout clYouTubePlayer = (ConstraintLayout) rootView;

        return new LayoutSlideshowItemYouTubeBinding((ConstraintLayout) rootView, clYouTubePlayer);
    }
}
