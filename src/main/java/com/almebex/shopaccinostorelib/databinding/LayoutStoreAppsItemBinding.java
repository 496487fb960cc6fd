/*
 * Binds one store apps item: a ConstraintLayout root holding an ImageView under R.id.iv_store_apps
 * and a MaterialTextView under R.id.title_tv. Both inflate overloads create the tree and pass it
 * to bind. bind returns a binding only when both children are found; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class LayoutStoreAppsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivStoreApps;

    @NonNull
    public final MaterialTextView titleTv;

    private LayoutStoreAppsItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivStoreApps, @NonNull MaterialTextView titleTv) {
        this.rootView = rootView;
        this.ivStoreApps = ivStoreApps;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStoreAppsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Suits a caller that adds the root itself later. Without a parent, the root's XML layout
        // attributes are not turned into LayoutParams at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStoreAppsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_store_apps_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStoreAppsItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // iv_store_apps is searched first, so if both children are absent, the message names
        // iv_store_apps, not title_tv.
        missingId: {
            id = R.id.iv_store_apps;
            ImageView ivStoreApps = ViewBindings.findChildViewById(rootView, id);
            if (ivStoreApps == null) {
                break missingId;
            }

            id = R.id.title_tv;
            MaterialTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new LayoutStoreAppsItemBinding((ConstraintLayout) rootView, ivStoreApps, titleTv);
        }
        // getResourceName expands the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
