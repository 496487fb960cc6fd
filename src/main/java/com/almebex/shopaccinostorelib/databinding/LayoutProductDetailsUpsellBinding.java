/*
 * Binds the product details upsell section. It inflates R.layout.layout_product_details_upsell, or
 * accepts a view that is already inflated, then finds a RecyclerView and two TextViews inside it
 * and exposes them as final fields next to the LinearLayout root. Both inflate overloads end in
 * bind, so the lookup and its failure rule are shared. Callers fill the list and the texts through
 * the fields once bind returns.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class LayoutProductDetailsUpsellBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvProductUpsell;

    @NonNull
    public final TextView tvProductUpsellDescription;

    @NonNull
    public final TextView tvProductUpsellHeading;

    private LayoutProductDetailsUpsellBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvProductUpsell, @NonNull TextView tvProductUpsellDescription,
            @NonNull TextView tvProductUpsellHeading) {
        this.rootView = rootView;
        this.rvProductUpsell = rvProductUpsell;
        this.tvProductUpsellDescription = tvProductUpsellDescription;
        this.tvProductUpsellHeading = tvProductUpsellHeading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProductDetailsUpsellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProductDetailsUpsellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, even when attachToParent is true. parent is still
        // passed so the root gets LayoutParams built from its XML layout attributes. Attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.layout_product_details_upsell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProductDetailsUpsellBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup writes its ID into id before searching. When a break leaves this block, id
        // therefore holds the first view that was not found. For example, if both TextViews are
        // absent, the message names tv_product_upsell_description, the earlier of the two.
        missingId: {
            id = R.id.rv_product_upsell;
            RecyclerView rvProductUpsell = ViewBindings.findChildViewById(rootView, id);
            if (rvProductUpsell == null) {
                break missingId;
            }

            id = R.id.tv_product_upsell_description;
            TextView tvProductUpsellDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvProductUpsellDescription == null) {
                break missingId;
            }

            id = R.id.tv_product_upsell_heading;
            TextView tvProductUpsellHeading = ViewBindings.findChildViewById(rootView, id);
            if (tvProductUpsellHeading == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout. Any other root type ends
            // in a ClassCastException rather than the NullPointerException below.
            return new LayoutProductDetailsUpsellBinding((LinearLayout) rootView, rvProductUpsell,
                    tvProductUpsellDescription, tvProductUpsellHeading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
