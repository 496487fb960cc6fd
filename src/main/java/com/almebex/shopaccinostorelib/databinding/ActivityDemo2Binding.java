/*
 * Binds a layout whose root is a ConstraintLayout holding two RecyclerViews, and exposes them as
 * final fields. main and getRoot() both return the root object. bind first casts the root, then
 * looks up the two lists by id. It throws with the name of the first one absent, so a returned
 * instance always has both lists set.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ActivityDemo2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; both are set from the one view passed to bind.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final RecyclerView rvShopTheLook;

    @NonNull
    public final RecyclerView rvShopTheLookChild;

    private ActivityDemo2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout main, @NonNull RecyclerView rvShopTheLook,
            @NonNull RecyclerView rvShopTheLookChild) {
        this.rootView = rootView;
        this.main = main;
        this.rvShopTheLook = rvShopTheLook;
        this.rvShopTheLookChild = rvShopTheLookChild;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDemo2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater call never attaches, so it returns the layout root. addView attaches it
     * afterwards, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static ActivityDemo2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_demo2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDemo2Binding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException before a missing list could be reported.
        ConstraintLayout main = (ConstraintLayout) rootView;

        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is set before each lookup, so if rvShopTheLook is found but rvShopTheLookChild is
        // not, the break leaves id as R.id.rv_shop_the_look_child.
        missingId: {
            id = R.id.rv_shop_the_look;
            RecyclerView rvShopTheLook = ViewBindings.findChildViewById(rootView, id);
            if (rvShopTheLook == null) {
                break missingId;
            }

            id = R.id.rv_shop_the_look_child;
            RecyclerView rvShopTheLookChild = ViewBindings.findChildViewById(rootView, id);
            if (rvShopTheLookChild == null) {
                break missingId;
            }

            return new ActivityDemo2Binding((ConstraintLayout) rootView, main, rvShopTheLook,
                    rvShopTheLookChild);
        }
        // getResourceName turns the id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
