/*
 * Inflates or binds the swatch attribute item layout and gives typed access to one image view and
 * two text views inside it. Both inflate overloads end in bind, and bind can also be called on a
 * view tree inflated elsewhere. Each child is looked up once in bind, so reading a field later
 * does no view search. All fields are final and set only by the private constructor.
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
 * The root view for this binding is a {@link ConstraintLayout}, and its children are attribute
 * images, descriptions, and names for swatch attributes.
 */
public final class LayoutSwatchAttributeItemBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns the ConstraintLayout type rather
     * than a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAttributeImage;

    @NonNull
    public final TextView txtAttributeDescription;

    @NonNull
    public final TextView txtAttributeName;

    private LayoutSwatchAttributeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAttributeImage, @NonNull TextView txtAttributeDescription,
            @NonNull TextView txtAttributeName) {
        this.rootView = rootView;
        this.ivAttributeImage = ivAttributeImage;
        this.txtAttributeDescription = txtAttributeDescription;
        this.txtAttributeName = txtAttributeName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSwatchAttributeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSwatchAttributeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the inflated root rather than
        // the parent. Passing parent still lets the root get layout parameters that suit that
        // container.
        View root = inflater.inflate(R.layout.layout_swatch_attribute_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSwatchAttributeItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching. A break therefore leaves id holding the
        // first ID not found, in the order listed. The return inside the block is reached only
        // when all three views exist.
        missingId: {
            id = R.id.iv_attribute_image;
            ImageView ivAttributeImage = ViewBindings.findChildViewById(rootView, id);
            if (ivAttributeImage == null) {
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

            // The cast throws ClassCastException if the view given to bind is not a
            // ConstraintLayout.
            return new LayoutSwatchAttributeItemBinding((ConstraintLayout) rootView, ivAttributeImage,
                txtAttributeDescription, txtAttributeName);
        }
        // getResourceName turns the numeric ID into its resource name, so the message names the
        // missing view instead of giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
