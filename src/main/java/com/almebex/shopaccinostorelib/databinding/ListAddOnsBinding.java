/*
 * Binds the add-ons list row layout and exposes two image views and two text views from it as
 * final fields. The inflate overloads create the view tree and pass it to bind, and bind can also
 * wrap a tree inflated elsewhere, for example by a list adapter. bind resolves every child once
 * and throws before construction if any is absent, so every field of an instance refers to a real
 * view.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

/**
 * Binding with a {@link ConstraintLayout} root. This binding class provides access to four
 * {@link View} instances:
 * <p>
 * + {@code ivAddOns}: an {@link ImageView} representing the add-ons.
 * <p>
 * + {@code ivAddOnsIndicator}: an {@link ImageView} representing the indicator for the add-ons.
 * <p>
 * + {@code tvAddOns}: a {@link TextView} for the label of the add-ons.
 * <p>
 * + {@code tvAddOnsKnowMore}: a {@link TextView} for the "Know more" label.
 */
public final class ListAddOnsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAddOns;

    @NonNull
    public final ImageView ivAddOnsIndicator;

    @NonNull
    public final TextView tvAddOns;

    @NonNull
    public final TextView tvAddOnsKnowMore;

    private ListAddOnsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAddOns,
            @NonNull ImageView ivAddOnsIndicator, @NonNull TextView tvAddOns,
            @NonNull TextView tvAddOnsKnowMore) {
        this.rootView = rootView;
        this.ivAddOns = ivAddOns;
        this.ivAddOnsIndicator = ivAddOnsIndicator;
        this.tvAddOns = tvAddOns;
        this.tvAddOnsKnowMore = tvAddOnsKnowMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListAddOnsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListAddOnsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater, so root is the inflated ConstraintLayout.
        // Passing parent still lets its layout parameters match that container.
        View root = inflater.inflate(R.layout.list_add_ons, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListAddOnsBinding bind(@NonNull View rootView) {
        int id;
        // The four lookups follow the order iv_add_ons, iv_add_ons_indicator, tv_add_ons,
        // tv_add_ons_know_more. id is updated before each search, so a break leaves it naming the
        // first absent view. If only tv_add_ons_know_more is missing, the first three succeed and
        // the error reports that fourth ID.
        missingId: {
            id = R.id.iv_add_ons;
            ImageView ivAddOns = ViewBindings.findChildViewById(rootView, id);
            if (ivAddOns == null) {
                break missingId;
            }

            id = R.id.iv_add_ons_indicator;
            ImageView ivAddOnsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivAddOnsIndicator == null) {
                break missingId;
            }

            id = R.id.tv_add_ons;
            TextView tvAddOns = ViewBindings.findChildViewById(rootView, id);
            if (tvAddOns == null) {
                break missingId;
            }

            id = R.id.tv_add_ons_know_more;
            TextView tvAddOnsKnowMore = ViewBindings.findChildViewById(rootView, id);
            if (tvAddOnsKnowMore == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
            return new ListAddOnsBinding((ConstraintLayout) rootView, ivAddOns, ivAddOnsIndicator,
                tvAddOns, tvAddOnsKnowMore);
        }
        // Reached only through a break. The numeric ID is converted to its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
