/*
 * Binds the swatch attribute sub-item layout, whose root holds a nested RecyclerView plus name and
 * description text views, and exposes them as final fields. Callers use either inflate overload,
 * which inflates and then delegates to bind, or call bind on an existing view tree. bind finds
 * each child once and throws if any required child is absent, so a constructed instance never
 * holds a null view.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

/**
 * The root view for this layout is a {@link ConstraintLayout}, and its children are a
 * {@link RecyclerView} and two {@link TextView} objects.
 */
public final class LayoutSwatchAttributeSubItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the view reference is held here; its adapter and layout manager are set up outside this
     * class.
     */
    @NonNull
    public final RecyclerView rvSwatchAttributeSubSub;

    @NonNull
    public final TextView txtAttributeDescription;

    @NonNull
    public final TextView txtAttributeName;

    private LayoutSwatchAttributeSubItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvSwatchAttributeSubSub,
            @NonNull TextView txtAttributeDescription, @NonNull TextView txtAttributeName) {
        this.rootView = rootView;
        this.rvSwatchAttributeSubSub = rvSwatchAttributeSubSub;
        this.txtAttributeDescription = txtAttributeDescription;
        this.txtAttributeName = txtAttributeName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSwatchAttributeSubItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSwatchAttributeSubItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is always false so that the inflated root, not
        // the parent, comes back for bind. Attaching happens in the next step only when requested.
        View root = inflater.inflate(R.layout.layout_swatch_attribute_sub_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSwatchAttributeSubItemBinding bind(@NonNull View rootView) {
        int id;
        // The three lookups run in a fixed order. If the RecyclerView is present but the
        // description view is missing, the break leaves id equal to R.id.txtAttributeDescription,
        // and that name appears in the exception below.
        missingId: {
            id = R.id.rv_swatch_attribute_sub_sub;
            RecyclerView rvSwatchAttributeSubSub = ViewBindings.findChildViewById(rootView, id);
            if (rvSwatchAttributeSubSub == null) {
                break missingId;
            }

            id = R.id.txtAttributeDescription;
            TextView txtAttributeDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtAttributeDescription == null) {
                break missingId;
            }

            id = R.id.txtAttributeName;
            TextView txtAttributeName = ViewBindings.findChildViewById(rootView, id);
            if (txtAttributeName == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a view tree with a different root
            // type fails with ClassCastException.
            return new LayoutSwatchAttributeSubItemBinding((ConstraintLayout) rootView,
                rvSwatchAttributeSubSub, txtAttributeDescription, txtAttributeName);
        }
        // This point is reached only through a break, and id still holds the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
