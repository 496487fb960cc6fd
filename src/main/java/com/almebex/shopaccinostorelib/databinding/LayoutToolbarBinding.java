/*
 * Binds the toolbar layout, whose root AppBarLayout contains a single Toolbar looked up by ID.
 * Instances come from the inflate overloads or from bind on an already inflated tree. bind fails
 * fast if the toolbar child is absent.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

/**
 * The root view for this binding is an {@link AppBarLayout} containing a {@link Toolbar}.
 *
 * <p>The mainAppBarLayout field refers to the root AppBarLayout itself.
 */
public final class LayoutToolbarBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    /**
     * Holds the same object as rootView, since bind assigns the cast root to both.
     */
    @NonNull
    public final AppBarLayout mainAppBarLayout;

    @NonNull
    public final Toolbar toolbar;

    private LayoutToolbarBinding(@NonNull AppBarLayout rootView,
            @NonNull AppBarLayout mainAppBarLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.mainAppBarLayout = mainAppBarLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the returned view is the AppBarLayout root itself.
        // The parent is used only to produce layout parameters.
        View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View rootView) {
        // The cast runs before the toolbar lookup, so a root of another type fails with
        // ClassCastException before any ID check.
        AppBarLayout mainAppBarLayout = (AppBarLayout) rootView;

        // Only one child needs looking up, so a direct null check takes the place of the labelled
        // block used in the other bindings.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LayoutToolbarBinding((AppBarLayout) rootView, mainAppBarLayout, toolbar);
    }
}
