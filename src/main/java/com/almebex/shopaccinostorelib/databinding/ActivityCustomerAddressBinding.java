/*
 * Wraps the customer address layout in an object with one final field for each of its thirteen
 * required views, plus the root. The inflate overloads create the hierarchy and then call bind.
 * bind finds each view by id under the root and passes them to the private constructor. It throws
 * with the first missing view's resource name, so a returned instance always has every field set.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

/**
 * Instances come only from inflate or bind; the constructor is private.
 */
public final class ActivityCustomerAddressBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView addressRecyclerView;

    @NonNull
    public final MaterialTextView btnAddNewAddress;

    @NonNull
    public final AppCompatButton btnContinueShopping;

    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final Guideline guidelineBegin;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final ShapeableImageView ivEmptyImage;

    @NonNull
    public final AppBarLayout mainAppBarLayout;

    /**
     * The view with id scrollView must be a ConstraintLayout or a subclass, or the assignment in
     * bind throws ClassCastException; the field's name does not make it a scrolling container.
     */
    @NonNull
    public final ConstraintLayout scrollView;

    @NonNull
    public final Space space;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MaterialTextView tvEmptyTitle;

    @NonNull
    public final MaterialTextView tvNothingHereYet;

    /**
     * Reached only from bind once all thirteen lookups have returned non-null views.
     */
    private ActivityCustomerAddressBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView addressRecyclerView, @NonNull MaterialTextView btnAddNewAddress,
            @NonNull AppCompatButton btnContinueShopping, @NonNull ConstraintLayout emptyLayout,
            @NonNull Guideline guidelineBegin, @NonNull Guideline guidelineEnd,
            @NonNull ShapeableImageView ivEmptyImage, @NonNull AppBarLayout mainAppBarLayout,
            @NonNull ConstraintLayout scrollView, @NonNull Space space, @NonNull Toolbar toolbar,
            @NonNull MaterialTextView tvEmptyTitle, @NonNull MaterialTextView tvNothingHereYet) {
        this.rootView = rootView;
        this.addressRecyclerView = addressRecyclerView;
        this.btnAddNewAddress = btnAddNewAddress;
        this.btnContinueShopping = btnContinueShopping;
        this.emptyLayout = emptyLayout;
        this.guidelineBegin = guidelineBegin;
        this.guidelineEnd = guidelineEnd;
        this.ivEmptyImage = ivEmptyImage;
        this.mainAppBarLayout = mainAppBarLayout;
        this.scrollView = scrollView;
        this.space = space;
        this.toolbar = toolbar;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvNothingHereYet = tvNothingHereYet;
    }

    /**
     * Same object as the rootView given to bind, typed as CoordinatorLayout.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given a container's
     * layout params.
     */
    @NonNull
    public static ActivityCustomerAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater call always uses false, so it returns the layout's own root even when a parent
     * is supplied; the parent only supplies layout params. Attaching is then done by hand with
     * addView. That needs a non-null parent when attachToParent is true, or the call throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityCustomerAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_customer_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Does no inflation and accepts any hierarchy built from this layout. It checks the views in
     * declaration order and stops at the first that is absent.
     */
    @NonNull
    public static ActivityCustomerAddressBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is set before each lookup, so when a check breaks out, id still names the view just
        // searched for. If addressRecyclerView is present but btnAddNewAddress is not, id is
        // R.id.btnAddNewAddress at the break.
        missingId: {
            id = R.id.addressRecyclerView;
            // The lookup covers the root's descendants. The assignment casts the result, so a view
            // with this id but the wrong class fails with ClassCastException rather than as
            // missing.
            RecyclerView addressRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (addressRecyclerView == null) {
                break missingId;
            }

            id = R.id.btnAddNewAddress;
            MaterialTextView btnAddNewAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnAddNewAddress == null) {
                break missingId;
            }

            id = R.id.btnContinueShopping;
            AppCompatButton btnContinueShopping = ViewBindings.findChildViewById(rootView, id);
            if (btnContinueShopping == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.guideline_begin;
            Guideline guidelineBegin = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBegin == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.iv_empty_image;
            ShapeableImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyImage == null) {
                break missingId;
            }

            id = R.id.mainAppBarLayout;
            AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainAppBarLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ConstraintLayout scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_empty_title;
            MaterialTextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTitle == null) {
                break missingId;
            }

            id = R.id.tv_nothing_here_yet;
            MaterialTextView tvNothingHereYet = ViewBindings.findChildViewById(rootView, id);
            if (tvNothingHereYet == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout only here, after every lookup, so a root of
            // another type throws ClassCastException at this point.
            return new ActivityCustomerAddressBinding((CoordinatorLayout) rootView,
                    addressRecyclerView, btnAddNewAddress, btnContinueShopping, emptyLayout,
                    guidelineBegin, guidelineEnd, ivEmptyImage, mainAppBarLayout, scrollView,
                    space, toolbar, tvEmptyTitle, tvNothingHereYet);
        }
        // getResourceName gives the package:type/entry form of the id, so the message names the
        // view that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
