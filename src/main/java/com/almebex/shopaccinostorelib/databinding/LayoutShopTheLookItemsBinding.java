/*
 * Binds one item row of the shop-the-look layout. After inflating
 * R.layout.layout_shop_the_look_items, or receiving an existing view, bind locates a LinearLayout,
 * an ImageView, a ShapeableImageView, a MaterialTextView and a TextView by ID and stores them with
 * the root. The root is exposed twice: as the private rootView behind getRoot() and as mainLayout.
 * All five child lookups must succeed, and the first one that fails aborts binding with a
 * NullPointerException naming that ID.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class LayoutShopTheLookItemsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnView;

    @NonNull
    public final ImageView ivSelected;

    /**
     * This is the same object as the root. bind takes it by cast rather than by search, because
     * the search covers only descendants of the root.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ShapeableImageView productImage;

    @NonNull
    public final MaterialTextView productName;

    @NonNull
    public final TextView tvView;

    private LayoutShopTheLookItemsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout btnView, @NonNull ImageView ivSelected,
            @NonNull ConstraintLayout mainLayout, @NonNull ShapeableImageView productImage,
            @NonNull MaterialTextView productName, @NonNull TextView tvView) {
        this.rootView = rootView;
        this.btnView = btnView;
        this.ivSelected = ivSelected;
        this.mainLayout = mainLayout;
        this.productImage = productImage;
        this.productName = productName;
        this.tvView = tvView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShopTheLookItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShopTheLookItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's XML layout attributes become LayoutParams of the parent's
        // type. The false argument keeps the inflater from attaching, so attaching happens only
        // through addView below.
        View root = inflater.inflate(R.layout.layout_shop_the_look_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShopTheLookItemsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in this order: btnView, iv_selected, product_image, product_name, tv_view.
        // If only product_name and tv_view are absent, id holds product_name when the break fires,
        // and that is the name reported.
        missingId: {
            id = R.id.btnView;
            LinearLayout btnView = ViewBindings.findChildViewById(rootView, id);
            if (btnView == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            // This cast sits between lookups but does not change id. A ClassCastException here is
            // thrown directly, and no resource name is resolved.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            id = R.id.product_image;
            ShapeableImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.product_name;
            MaterialTextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.tv_view;
            TextView tvView = ViewBindings.findChildViewById(rootView, id);
            if (tvView == null) {
                break missingId;
            }

            return new LayoutShopTheLookItemsBinding((ConstraintLayout) rootView, btnView,
                    ivSelected, mainLayout, productImage, productName, tvView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
