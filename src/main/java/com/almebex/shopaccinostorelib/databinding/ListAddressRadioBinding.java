/*
 * Binds the address card layout used for a selectable address entry. It exposes its two
 * ConstraintLayout sections, edit and delete icons, a radio button, two Space views and several
 * text views for name, type, default marker and billing and shipping details. The inflate
 * overloads inflate the layout and delegate to bind, which can also wrap an existing tree. bind
 * resolves fifteen children by ID and reuses the root as mainCard, throwing if any child is
 * absent. An instance therefore always carries all sixteen non-null public views. Every field is
 * final, so one instance stays tied to one inflated tree.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

/**
 * The root view for this binding is a {@link MaterialCardView}, and its children are a mix of different
 * layouts and views.
 *
 * <p>The mainCard field refers to the root MaterialCardView itself.
 */
public final class ListAddressRadioBinding implements ViewBinding {
    /**
     * Private and returned by getRoot with its MaterialCardView type, so callers can use
     * card-specific methods without casting.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ConstraintLayout clEnd;

    @NonNull
    public final ConstraintLayout clStart;

    @NonNull
    public final ShapeableImageView ivDeleteAddress;

    @NonNull
    public final ShapeableImageView ivEditAddress;

    /**
     * The same object as rootView. bind casts the root and passes it to the constructor twice.
     */
    @NonNull
    public final MaterialCardView mainCard;

    @NonNull
    public final MaterialRadioButton radio;

    /**
     * Both Space views are required by bind even though they display nothing. Removing either one
     * from the layout makes bind throw.
     */
    @NonNull
    public final Space spaceLeft;

    @NonNull
    public final Space spaceRight;

    @NonNull
    public final MaterialTextView tvBillingAddressTitle;

    @NonNull
    public final MaterialTextView tvShippingAddressTitle;

    @NonNull
    public final MaterialTextView txtAddressType;

    @NonNull
    public final MaterialTextView txtBillingAddress;

    @NonNull
    public final MaterialTextView txtDefault;

    @NonNull
    public final MaterialTextView txtName;

    @NonNull
    public final MaterialTextView txtShippingAddress;

    @NonNull
    public final MaterialTextView txtShippingAddressCompany;

    /**
     * Private, so every instance comes through bind, which guarantees that none of the sixteen
     * views passed in is null.
     */
    private ListAddressRadioBinding(@NonNull MaterialCardView rootView,
            @NonNull ConstraintLayout clEnd, @NonNull ConstraintLayout clStart,
            @NonNull ShapeableImageView ivDeleteAddress, @NonNull ShapeableImageView ivEditAddress,
            @NonNull MaterialCardView mainCard, @NonNull MaterialRadioButton radio,
            @NonNull Space spaceLeft, @NonNull Space spaceRight,
            @NonNull MaterialTextView tvBillingAddressTitle,
            @NonNull MaterialTextView tvShippingAddressTitle,
            @NonNull MaterialTextView txtAddressType, @NonNull MaterialTextView txtBillingAddress,
            @NonNull MaterialTextView txtDefault, @NonNull MaterialTextView txtName,
            @NonNull MaterialTextView txtShippingAddress,
            @NonNull MaterialTextView txtShippingAddressCompany) {
        this.rootView = rootView;
        this.clEnd = clEnd;
        this.clStart = clStart;
        this.ivDeleteAddress = ivDeleteAddress;
        this.ivEditAddress = ivEditAddress;
        this.mainCard = mainCard;
        this.radio = radio;
        this.spaceLeft = spaceLeft;
        this.spaceRight = spaceRight;
        this.tvBillingAddressTitle = tvBillingAddressTitle;
        this.tvShippingAddressTitle = tvShippingAddressTitle;
        this.txtAddressType = txtAddressType;
        this.txtBillingAddress = txtBillingAddress;
        this.txtDefault = txtDefault;
        this.txtName = txtName;
        this.txtShippingAddress = txtShippingAddress;
        this.txtShippingAddressCompany = txtShippingAddressCompany;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListAddressRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListAddressRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so root is the card itself and can be handed to
        // bind. The parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.list_address_radio, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListAddressRadioBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declared order, and id is updated before each one. The first absent view
        // ends the block through a break, and its ID is reported. For example, if cl_end through
        // iv_edit_address are found but radio is missing, the mainCard cast has already run and
        // the exception names the radio ID.
        missingId: {
            id = R.id.cl_end;
            ConstraintLayout clEnd = ViewBindings.findChildViewById(rootView, id);
            if (clEnd == null) {
                break missingId;
            }

            id = R.id.cl_start;
            ConstraintLayout clStart = ViewBindings.findChildViewById(rootView, id);
            if (clStart == null) {
                break missingId;
            }

            id = R.id.iv_delete_address;
            ShapeableImageView ivDeleteAddress = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteAddress == null) {
                break missingId;
            }

            id = R.id.iv_edit_address;
            ShapeableImageView ivEditAddress = ViewBindings.findChildViewById(rootView, id);
            if (ivEditAddress == null) {
                break missingId;
            }

            // The root needs no search because it is the card. The cast sits between the lookups,
            // so a root of another type throws ClassCastException only after the first four
            // lookups have succeeded.
            MaterialCardView mainCard = (MaterialCardView) rootView;

            // From here on, a missing view is detected only after the root has already passed the
            // MaterialCardView cast.
            id = R.id.radio;
            MaterialRadioButton radio = ViewBindings.findChildViewById(rootView, id);
            if (radio == null) {
                break missingId;
            }

            id = R.id.space_left;
            Space spaceLeft = ViewBindings.findChildViewById(rootView, id);
            if (spaceLeft == null) {
                break missingId;
            }

            id = R.id.space_right;
            Space spaceRight = ViewBindings.findChildViewById(rootView, id);
            if (spaceRight == null) {
                break missingId;
            }

            id = R.id.tv_billing_address_title;
            MaterialTextView tvBillingAddressTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBillingAddressTitle == null) {
                break missingId;
            }

            id = R.id.tv_shipping_address_title;
            MaterialTextView tvShippingAddressTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShippingAddressTitle == null) {
                break missingId;
            }

            id = R.id.txtAddressType;
            MaterialTextView txtAddressType = ViewBindings.findChildViewById(rootView, id);
            if (txtAddressType == null) {
                break missingId;
            }

            id = R.id.txtBillingAddress;
            MaterialTextView txtBillingAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtBillingAddress == null) {
                break missingId;
            }

            id = R.id.txtDefault;
            MaterialTextView txtDefault = ViewBindings.findChildViewById(rootView, id);
            if (txtDefault == null) {
                break missingId;
            }

            id = R.id.txtName;
            MaterialTextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txtShippingAddress;
            MaterialTextView txtShippingAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtShippingAddress == null) {
                break missingId;
            }

            // This is the last required child. Once it is found, every ID check has passed and the
            // constructor call below cannot receive a null view.
            id = R.id.txtShippingAddressCompany;
            MaterialTextView txtShippingAddressCompany = ViewBindings.findChildViewById(rootView, id);
            if (txtShippingAddressCompany == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument. It refers to the same object
            // already held in mainCard.
            return new ListAddressRadioBinding((MaterialCardView) rootView, clEnd, clStart,
                ivDeleteAddress, ivEditAddress, mainCard, radio, spaceLeft, spaceRight,
                tvBillingAddressTitle, tvShippingAddressTitle, txtAddressType, txtBillingAddress,
                txtDefault, txtName, txtShippingAddress, txtShippingAddressCompany);
        }
        // Reached only through a break. id holds the first absent ID, which is converted to its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
