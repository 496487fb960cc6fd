/*
 * Wraps the shop-the-look layout, whose only bound view is its ConstraintLayout root. bind looks
 * nothing up, so it cannot fail because a child is absent. mainRoot and the private rootView hold
 * the same object.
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

public final class LayoutShopTheLookBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same instance that getRoot() returns, so changes made through either reference
     * affect one view.
     */
    @NonNull
    public final ConstraintLayout mainRoot;

    private LayoutShopTheLookBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout mainRoot) {
        this.rootView = rootView;
        this.mainRoot = mainRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShopTheLookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShopTheLookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_shop_the_look, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShopTheLookBinding bind(@NonNull View rootView) {
        // The null check is done explicitly. A non-null root that is not a ConstraintLayout still
        // fails at the cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ConstraintLayout mainRoot = (ConstraintLayout) rootView;

        return new LayoutShopTheLookBinding((ConstraintLayout) rootView, mainRoot);
    }
}
