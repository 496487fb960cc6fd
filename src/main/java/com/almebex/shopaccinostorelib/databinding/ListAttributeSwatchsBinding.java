/*
 * Binds the attribute swatch list layout with a LinearLayout root. It exposes an add-to-cart
 * button, title and hint text views, a RelativeLayout, a RecyclerView and a web view held in
 * txtDescription. The inflate overloads create the view tree and pass it to bind, which can also
 * wrap a tree inflated elsewhere. bind looks up all six children once, in a fixed order, and
 * throws naming the first one it cannot find. A constructed instance therefore never contains a
 * null field.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;

/**
 * Binding whose root view is a {@link LinearLayout}.
 * <p>
 * The {@code txtDescription} view is an {@link AdvancedWebView}.
 */
public final class ListAttributeSwatchsBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot as a LinearLayout, so callers do not have to cast the
     * root themselves.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAddToCart;

    @NonNull
    public final TextView clickBelow;

    @NonNull
    public final RelativeLayout mainLayout;

    /**
     * Only the reference is stored here. Adapter and layout manager setup happen outside this
     * class.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as AdvancedWebView, so the view with this ID in the layout must be that class or a
     * subclass, and text-view methods do not apply to it.
     */
    @NonNull
    public final AdvancedWebView txtDescription;

    @NonNull
    public final TextView txtTitleName;

    private ListAttributeSwatchsBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnAddToCart, @NonNull TextView clickBelow,
            @NonNull RelativeLayout mainLayout, @NonNull RecyclerView recyclerView,
            @NonNull AdvancedWebView txtDescription, @NonNull TextView txtTitleName) {
        this.rootView = rootView;
        this.btnAddToCart = btnAddToCart;
        this.clickBelow = clickBelow;
        this.mainLayout = mainLayout;
        this.recyclerView = recyclerView;
        this.txtDescription = txtDescription;
        this.txtTitleName = txtTitleName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListAttributeSwatchsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListAttributeSwatchsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag given to the inflater is always false, so the returned view is this
        // layout's root rather than the parent.
        View root = inflater.inflate(R.layout.list_attribute_swatchs, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListAttributeSwatchsBinding bind(@NonNull View rootView) {
        int id;
        // The order is btnAddToCart, clickBelow, mainLayout, recycler_view, txtDescription,
        // txtTitleName. id is set before each search, so a break leaves the first missing ID in
        // id. If the layout lacks only txtTitleName, five lookups succeed and the sixth triggers
        // the exception.
        missingId: {
            id = R.id.btnAddToCart;
            Button btnAddToCart = ViewBindings.findChildViewById(rootView, id);
            if (btnAddToCart == null) {
                break missingId;
            }

            id = R.id.clickBelow;
            TextView clickBelow = ViewBindings.findChildViewById(rootView, id);
            if (clickBelow == null) {
                break missingId;
            }

            id = R.id.mainLayout;
            RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            // findChildViewById returns the view with the inferred AdvancedWebView type. A
            // different class under this ID would cause a ClassCastException at this assignment
            // rather than at the null check.
            AdvancedWebView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txtTitleName;
            TextView txtTitleName = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a LinearLayout.
            return new ListAttributeSwatchsBinding((LinearLayout) rootView, btnAddToCart, clickBelow,
                mainLayout, recyclerView, txtDescription, txtTitleName);
        }
        // Reached only through a break from the block above. The missing ID is reported by its
        // resource name instead of its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
