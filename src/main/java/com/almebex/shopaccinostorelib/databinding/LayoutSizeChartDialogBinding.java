/*
 * Binds the size chart dialog layout: a ConstraintLayout root plus a ShapeableImageView under
 * R.id.iv_close, a TextView under R.id.size_chart_title and an AdvancedWebView under R.id.webView.
 * Callers reach the views through the public fields and the whole tree through getRoot(). bind
 * either returns a complete binding or throws.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;

public final class LayoutSizeChartDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivClose;

    @NonNull
    public final TextView sizeChartTitle;

    @NonNull
    public final AdvancedWebView webView;

    private LayoutSizeChartDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivClose, @NonNull TextView sizeChartTitle,
            @NonNull AdvancedWebView webView) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.sizeChartTitle = sizeChartTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSizeChartDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSizeChartDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created detached and is added to parent only when attachToParent asks for
        // it. The single-argument overload reaches this same path with a null parent.
        View root = inflater.inflate(R.layout.layout_size_chart_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSizeChartDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The break jumps past the return, so the code after this block runs only when a required
        // view was not found. id then holds that view's ID; for example, size_chart_title if
        // iv_close was found but the title was not.
        missingId: {
            id = R.id.iv_close;
            ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.size_chart_title;
            TextView sizeChartTitle = ViewBindings.findChildViewById(rootView, id);
            if (sizeChartTitle == null) {
                break missingId;
            }

            id = R.id.webView;
            // findChildViewById returns a generic view type that is cast at this assignment. A
            // view of another type under R.id.webView therefore fails here with a
            // ClassCastException, not with the NullPointerException below.
            AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new LayoutSizeChartDialogBinding((ConstraintLayout) rootView, ivClose,
                    sizeChartTitle, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
