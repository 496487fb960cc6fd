/*
 * Wraps the customer account layout in an object that holds typed references to its root and
 * nineteen child views, so callers read fields instead of searching the view tree. Both inflate
 * overloads build the hierarchy from the layout resource and then call bind. bind can also be
 * called directly on a hierarchy built elsewhere. bind looks up each view by id and hands them all
 * to the private constructor. It either returns a fully populated instance or throws, so every
 * public field is non-null once an instance exists. The fields are final, so an instance stays
 * tied to the one hierarchy it was bound to.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class ActivityCustomerAccountBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the view passed to bind, after the cast to
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialCardView btnChangePassword;

    @NonNull
    public final MaterialTextView btnDeleteAccount;

    @NonNull
    public final MaterialTextView btnUpdateProfile;

    @NonNull
    public final ConstraintLayout clFirstNameLastName;

    @NonNull
    public final ConstraintLayout clMobileNumberGender;

    @NonNull
    public final Guideline guidelineBegin;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final TextInputEditText inputDateOfBirth;

    @NonNull
    public final TextInputEditText inputFname;

    @NonNull
    public final TextInputEditText inputGender;

    @NonNull
    public final TextInputEditText inputLname;

    @NonNull
    public final TextInputEditText inputMobile;

    @NonNull
    public final AppBarLayout mainAppBarLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MaterialTextView tvHeading;

    @NonNull
    public final MaterialTextView tvTextFirstName;

    @NonNull
    public final MaterialTextView tvTextGender;

    @NonNull
    public final MaterialTextView tvTextLastName;

    @NonNull
    public final MaterialTextView tvTextMobile;

    private ActivityCustomerAccountBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialCardView btnChangePassword, @NonNull MaterialTextView btnDeleteAccount,
            @NonNull MaterialTextView btnUpdateProfile, @NonNull ConstraintLayout clFirstNameLastName,
            @NonNull ConstraintLayout clMobileNumberGender, @NonNull Guideline guidelineBegin,
            @NonNull Guideline guidelineEnd, @NonNull TextInputEditText inputDateOfBirth,
            @NonNull TextInputEditText inputFname, @NonNull TextInputEditText inputGender,
            @NonNull TextInputEditText inputLname, @NonNull TextInputEditText inputMobile,
            @NonNull AppBarLayout mainAppBarLayout, @NonNull Toolbar toolbar, @NonNull MaterialTextView tvHeading,
            @NonNull MaterialTextView tvTextFirstName, @NonNull MaterialTextView tvTextGender,
            @NonNull MaterialTextView tvTextLastName, @NonNull MaterialTextView tvTextMobile) {
        this.rootView = rootView;
        this.btnChangePassword = btnChangePassword;
        this.btnDeleteAccount = btnDeleteAccount;
        this.btnUpdateProfile = btnUpdateProfile;
        this.clFirstNameLastName = clFirstNameLastName;
        this.clMobileNumberGender = clMobileNumberGender;
        this.guidelineBegin = guidelineBegin;
        this.guidelineEnd = guidelineEnd;
        this.inputDateOfBirth = inputDateOfBirth;
        this.inputFname = inputFname;
        this.inputGender = inputGender;
        this.inputLname = inputLname;
        this.inputMobile = inputMobile;
        this.mainAppBarLayout = mainAppBarLayout;
        this.toolbar = toolbar;
        this.tvHeading = tvHeading;
        this.tvTextFirstName = tvTextFirstName;
        this.tvTextGender = tvTextGender;
        this.tvTextLastName = tvTextLastName;
        this.tvTextMobile = tvTextMobile;
    }

    /**
     * Returns the bound root typed as CoordinatorLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
     * container; the caller has to place it in a window or parent itself.
     */
    @NonNull
    public static ActivityCustomerAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is forced to false in the inflater call so that LayoutInflater returns the
     * layout's own root rather than the parent. The parent is still passed so the root's layout
     * attributes are resolved against it. When attachToParent is true the root is added with
     * addView afterwards, so parent must be non-null in that case or the call throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityCustomerAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_customer_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds views that already exist and inflates nothing, so it works on any hierarchy built from
     * this layout. It checks them in the fixed order below.
     */
    @NonNull
    public static ActivityCustomerAccountBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each step assigns id before its lookup, so a break out of this labeled block leaves id
        // holding the id that was not found. For example, if btnChangePassword and
        // btnDeleteAccount are found but btnUpdateProfile is not, the third check breaks with id
        // equal to R.id.btnUpdateProfile, and the exception names that view. Views after it are
        // never looked up, so only the first missing one is reported.
        missingId: {
            id = R.id.btnChangePassword;
            // findChildViewById searches the descendants of rootView; the result is cast on
            // assignment, so a view with this id but a different class throws ClassCastException
            // here rather than being treated as missing.
            MaterialCardView btnChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (btnChangePassword == null) {
                break missingId;
            }

            id = R.id.btnDeleteAccount;
            MaterialTextView btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteAccount == null) {
                break missingId;
            }

            id = R.id.btnUpdateProfile;
            MaterialTextView btnUpdateProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateProfile == null) {
                break missingId;
            }

            // From here several ids are snake_case while the fields are camelCase, so a field name
            // cannot always be searched for verbatim in the layout.
            id = R.id.cl_first_name_last_name;
            ConstraintLayout clFirstNameLastName = ViewBindings.findChildViewById(rootView, id);
            if (clFirstNameLastName == null) {
                break missingId;
            }

            id = R.id.cl_mobile_number_gender;
            ConstraintLayout clMobileNumberGender = ViewBindings.findChildViewById(rootView, id);
            if (clMobileNumberGender == null) {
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

            id = R.id.input_date_of_birth;
            TextInputEditText inputDateOfBirth = ViewBindings.findChildViewById(rootView, id);
            if (inputDateOfBirth == null) {
                break missingId;
            }

            id = R.id.input_fname;
            TextInputEditText inputFname = ViewBindings.findChildViewById(rootView, id);
            if (inputFname == null) {
                break missingId;
            }

            id = R.id.input_gender;
            TextInputEditText inputGender = ViewBindings.findChildViewById(rootView, id);
            if (inputGender == null) {
                break missingId;
            }

            id = R.id.input_lname;
            TextInputEditText inputLname = ViewBindings.findChildViewById(rootView, id);
            if (inputLname == null) {
                break missingId;
            }

            id = R.id.input_mobile;
            TextInputEditText inputMobile = ViewBindings.findChildViewById(rootView, id);
            if (inputMobile == null) {
                break missingId;
            }

            id = R.id.mainAppBarLayout;
            AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainAppBarLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_heading;
            MaterialTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
            if (tvHeading == null) {
                break missingId;
            }

            id = R.id.tv_text_first_name;
            MaterialTextView tvTextFirstName = ViewBindings.findChildViewById(rootView, id);
            if (tvTextFirstName == null) {
                break missingId;
            }

            id = R.id.tv_text_gender;
            MaterialTextView tvTextGender = ViewBindings.findChildViewById(rootView, id);
            if (tvTextGender == null) {
                break missingId;
            }

            id = R.id.tv_text_last_name;
            MaterialTextView tvTextLastName = ViewBindings.findChildViewById(rootView, id);
            if (tvTextLastName == null) {
                break missingId;
            }

            id = R.id.tv_text_mobile;
            MaterialTextView tvTextMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvTextMobile == null) {
                break missingId;
            }

            // The cast to CoordinatorLayout runs only after every lookup has succeeded, so a root
            // of another type fails here with ClassCastException instead of the missing-view
            // error.
            return new ActivityCustomerAccountBinding((CoordinatorLayout) rootView, btnChangePassword, btnDeleteAccount, btnUpdateProfile, clFirstNameLastName, clMobileNumberGender, guidelineBegin, guidelineEnd, inputDateOfBirth, inputFname, inputGender, inputLname, inputMobile, mainAppBarLayout, toolbar, tvHeading, tvTextFirstName, tvTextGender, tvTextLastName, tvTextMobile);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null is what lets inflate and bind promise a non-null
        // result with every field set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
