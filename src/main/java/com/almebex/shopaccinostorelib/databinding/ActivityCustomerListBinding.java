/*
 * Binds the customer list layout to an object with seven public fields. One, main, is the root
 * view itself, and another, emptyLayout, is a nested binding for an included layout rather than a
 * view. bind resolves them in declaration order. It throws with the resource name of the first
 * child that is absent, so a returned instance has every field set.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

public final class ActivityCustomerListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppCompatButton btnLogout;

    /**
     * Holds a nested binding object, not a view; views inside the included layout are reached
     * through it.
     */
    @NonNull
    public final EmptyLayoutBinding emptyLayout;

    @NonNull
    public final EditText inputSearch;

    /**
     * Refers to the same CoordinatorLayout object as rootView, so main and getRoot() are
     * interchangeable.
     */
    @NonNull
    public final CoordinatorLayout main;

    @NonNull
    public final AppBarLayout mainAppBarLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only bind calls this, after every lookup has succeeded.
     */
    private ActivityCustomerListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatButton btnLogout, @NonNull EmptyLayoutBinding emptyLayout,
            @NonNull EditText inputSearch, @NonNull CoordinatorLayout main,
            @NonNull AppBarLayout mainAppBarLayout, @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.btnLogout = btnLogout;
        this.emptyLayout = emptyLayout;
        this.inputSearch = inputSearch;
        this.main = main;
        this.mainAppBarLayout = mainAppBarLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns this layout's root. Attaching is
     * done afterwards with addView, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_customer_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomerListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Assigning id before each lookup means a break leaves id naming the view that was not
        // found.
        missingId: {
            id = R.id.btnLogout;
            AppCompatButton btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            // The include is found by its own id and kept as a plain View. EmptyLayoutBinding.bind
            // then binds its contents. No exception from that call is caught here, so any failure
            // there propagates out of this method unchanged.
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

            id = R.id.inputSearch;
            EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
            if (inputSearch == null) {
                break missingId;
            }

            // main needs no lookup because it is the root itself. The cast throws
            // ClassCastException if the root is not a CoordinatorLayout, and it happens before the
            // three lookups that follow.
            CoordinatorLayout main = (CoordinatorLayout) rootView;

            id = R.id.mainAppBarLayout;
            AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainAppBarLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityCustomerListBinding((CoordinatorLayout) rootView, btnLogout,
                    binding_emptyLayout, inputSearch, main, mainAppBarLayout, recyclerView,
                    toolbar);
        }
        // Converts the failing id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
