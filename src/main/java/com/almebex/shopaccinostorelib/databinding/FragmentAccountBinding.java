/*
 * Holds typed references to the views of the fragment_account layout, so a screen can reach its
 * menu rows, cards, dividers, icons and text views without looking up IDs itself. Instances come
 * only from the static factories: both inflate overloads build the view tree from the layout
 * resource and hand its root to bind, and bind finds each child by ID and passes them all to the
 * private constructor. Every field is final and set once in that constructor, so nothing changes
 * after bind returns. If the layout lacks any of the listed IDs, or its root is not a
 * CoordinatorLayout, bind throws instead of returning a partly filled object.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

/**
 * Implements ViewBinding so that code written against that interface can get the root of any
 * binding through getRoot. The class is final and its only constructor is private, so the
 * factories below are the single way to create one.
 */
public final class FragmentAccountBinding implements ViewBinding {
    /**
     * Root of the inflated tree, typed as CoordinatorLayout because bind casts the root to that
     * type before storing it. It is private and is read only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Clickable rows of the account menu, each a RelativeLayout matched in bind by its own ID. The
     * IDs for the rows up to btnTallyLedger are camel case and equal the field names, while
     * btnUpdateNow is matched by btn_update_now.
     */
    @NonNull
    public final RelativeLayout btnAddresses;

    @NonNull
    public final RelativeLayout btnLogout;

    @NonNull
    public final RelativeLayout btnMyAccount;

    @NonNull
    public final RelativeLayout btnMyBankDetails;

    @NonNull
    public final RelativeLayout btnMyFavourites;

    @NonNull
    public final RelativeLayout btnOrders;

    @NonNull
    public final RelativeLayout btnOutstanding;

    @NonNull
    public final RelativeLayout btnReferAndEarn;

    @NonNull
    public final RelativeLayout btnReorder;

    @NonNull
    public final RelativeLayout btnReturnRequest;

    @NonNull
    public final RelativeLayout btnRewardPoints;

    @NonNull
    public final RelativeLayout btnTallyLedger;

    @NonNull
    public final RelativeLayout btnUpdateNow;

    /**
     * CardView containers, found in bind by snake-case IDs whose camel-case form is the field
     * name, for example card_re_order gives cardReOrder and card_my_favorites gives
     * cardMyFavorites. Because of this, cardMyFavorites and btnMyFavourites spell the word
     * differently, and a rename must keep each field in step with its ID.
     */
    @NonNull
    public final CardView cardAddresses;

    @NonNull
    public final CardView cardLogout;

    @NonNull
    public final CardView cardMyAccount;

    @NonNull
    public final CardView cardMyBankDetails;

    @NonNull
    public final CardView cardMyFavorites;

    @NonNull
    public final CardView cardOrders;

    @NonNull
    public final CardView cardOutstanding;

    @NonNull
    public final CardView cardReOrder;

    @NonNull
    public final CardView cardReferAndEarn;

    @NonNull
    public final CardView cardReturnRequest;

    @NonNull
    public final CardView cardRewardPoints;

    @NonNull
    public final CardView cardTallyLedger;

    @NonNull
    public final CardView cardUpdateAvailable;

    /**
     * Separator views typed only as View, so callers can use View methods such as setVisibility or
     * setBackgroundColor on them without a cast. Each is found by a snake-case ID such as
     * divider_bank_details.
     */
    @NonNull
    public final View dividerBankDetails;

    @NonNull
    public final View dividerEight;

    @NonNull
    public final View dividerFive;

    @NonNull
    public final View dividerFour;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerSeven;

    @NonNull
    public final View dividerSix;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final View dividerTodo;

    @NonNull
    public final View dividerTwo;

    /**
     * Icons matched by the numbered IDs image1 to image5, which say nothing about which row each
     * belongs to. The named image fields that follow use IDs equal to their field names.
     */
    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView image4;

    @NonNull
    public final ImageView image5;

    @NonNull
    public final ImageView imageBankAccountDetails;

    @NonNull
    public final ImageView imageOutstanding;

    @NonNull
    public final ImageView imageReferAndEarn;

    @NonNull
    public final ImageView imageRewardPoints;

    @NonNull
    public final ImageView imageTallyLedger;

    /**
     * Found by R.id.imagereturn, whose spelling the field keeps exactly.
     */
    @NonNull
    public final ImageView imagereturn;

    @NonNull
    public final ImageView imgLog;

    /**
     * Typed as AppCompatEditText, so callers use the EditText and TextView API on it. bind finds
     * it by spinner_currency and would fail with a ClassCastException if that ID marked a view of
     * an unrelated type.
     */
    @NonNull
    public final AppCompatEditText spinnerCurrency;

    /**
     * Text views shown by the account screen. tvVersionAvailable is found by tv_version_available,
     * and the others by IDs equal to their field names.
     */
    @NonNull
    public final TextView tvVersionAvailable;

    @NonNull
    public final TextView txtCustomerEmail;

    @NonNull
    public final TextView txtCustomerName;

    @NonNull
    public final TextView txtName;

    /**
     * A TextView despite the name, so it offers text and click handling but no Button-specific
     * API.
     */
    @NonNull
    public final TextView updateButton;

    /**
     * Takes every view in one fixed order and only stores it. bind is the sole caller, and the
     * call at its end passes its arguments by position. Many neighbouring parameters share a type,
     * for example thirteen RelativeLayout rows in a row, so swapping two of them in either list
     * still compiles but wires the wrong view to a field. Any field that is added or removed must
     * be changed here, in the assignments below and in the call inside bind, always in the same
     * position.
     */
    private FragmentAccountBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RelativeLayout btnAddresses, @NonNull RelativeLayout btnLogout,
            @NonNull RelativeLayout btnMyAccount, @NonNull RelativeLayout btnMyBankDetails,
            @NonNull RelativeLayout btnMyFavourites, @NonNull RelativeLayout btnOrders,
            @NonNull RelativeLayout btnOutstanding, @NonNull RelativeLayout btnReferAndEarn,
            @NonNull RelativeLayout btnReorder, @NonNull RelativeLayout btnReturnRequest,
            @NonNull RelativeLayout btnRewardPoints, @NonNull RelativeLayout btnTallyLedger,
            @NonNull RelativeLayout btnUpdateNow, @NonNull CardView cardAddresses,
            @NonNull CardView cardLogout, @NonNull CardView cardMyAccount,
            @NonNull CardView cardMyBankDetails, @NonNull CardView cardMyFavorites,
            @NonNull CardView cardOrders, @NonNull CardView cardOutstanding,
            @NonNull CardView cardReOrder, @NonNull CardView cardReferAndEarn,
            @NonNull CardView cardReturnRequest, @NonNull CardView cardRewardPoints,
            @NonNull CardView cardTallyLedger, @NonNull CardView cardUpdateAvailable,
            @NonNull View dividerBankDetails, @NonNull View dividerEight, @NonNull View dividerFive,
            @NonNull View dividerFour, @NonNull View dividerOne, @NonNull View dividerSeven,
            @NonNull View dividerSix, @NonNull View dividerThree, @NonNull View dividerTodo,
            @NonNull View dividerTwo, @NonNull ImageView image1, @NonNull ImageView image2,
            @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView image5,
            @NonNull ImageView imageBankAccountDetails, @NonNull ImageView imageOutstanding,
            @NonNull ImageView imageReferAndEarn, @NonNull ImageView imageRewardPoints,
            @NonNull ImageView imageTallyLedger, @NonNull ImageView imagereturn,
            @NonNull ImageView imgLog, @NonNull AppCompatEditText spinnerCurrency,
            @NonNull TextView tvVersionAvailable, @NonNull TextView txtCustomerEmail,
            @NonNull TextView txtCustomerName, @NonNull TextView txtName,
            @NonNull TextView updateButton) {
        // Each assignment copies one parameter into the final field of the same name. No check is
        // made here, because bind has already rejected null views.
        this.rootView = rootView;
        this.btnAddresses = btnAddresses;
        this.btnLogout = btnLogout;
        this.btnMyAccount = btnMyAccount;
        this.btnMyBankDetails = btnMyBankDetails;
        this.btnMyFavourites = btnMyFavourites;
        this.btnOrders = btnOrders;
        this.btnOutstanding = btnOutstanding;
        this.btnReferAndEarn = btnReferAndEarn;
        this.btnReorder = btnReorder;
        this.btnReturnRequest = btnReturnRequest;
        this.btnRewardPoints = btnRewardPoints;
        this.btnTallyLedger = btnTallyLedger;
        this.btnUpdateNow = btnUpdateNow;
        this.cardAddresses = cardAddresses;
        this.cardLogout = cardLogout;
        this.cardMyAccount = cardMyAccount;
        this.cardMyBankDetails = cardMyBankDetails;
        this.cardMyFavorites = cardMyFavorites;
        this.cardOrders = cardOrders;
        this.cardOutstanding = cardOutstanding;
        this.cardReOrder = cardReOrder;
        this.cardReferAndEarn = cardReferAndEarn;
        this.cardReturnRequest = cardReturnRequest;
        this.cardRewardPoints = cardRewardPoints;
        this.cardTallyLedger = cardTallyLedger;
        this.cardUpdateAvailable = cardUpdateAvailable;
        this.dividerBankDetails = dividerBankDetails;
        this.dividerEight = dividerEight;
        this.dividerFive = dividerFive;
        this.dividerFour = dividerFour;
        this.dividerOne = dividerOne;
        this.dividerSeven = dividerSeven;
        this.dividerSix = dividerSix;
        this.dividerThree = dividerThree;
        this.dividerTodo = dividerTodo;
        this.dividerTwo = dividerTwo;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.imageBankAccountDetails = imageBankAccountDetails;
        this.imageOutstanding = imageOutstanding;
        this.imageReferAndEarn = imageReferAndEarn;
        this.imageRewardPoints = imageRewardPoints;
        this.imageTallyLedger = imageTallyLedger;
        this.imagereturn = imagereturn;
        this.imgLog = imgLog;
        this.spinnerCurrency = spinnerCurrency;
        this.tvVersionAvailable = tvVersionAvailable;
        this.txtCustomerEmail = txtCustomerEmail;
        this.txtCustomerName = txtCustomerName;
        this.txtName = txtName;
        this.updateButton = updateButton;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower return type CoordinatorLayout, which Java
     * allows as a covariant return. Callers holding this class directly therefore get the concrete
     * type without a cast, and every call returns the same root instance.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching. With a null parent, LayoutInflater ignores
     * the layout_* attributes of the root element, so this form suits callers that attach the
     * returned root themselves, for example through setContentView.
     */
    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Builds the view tree for the layout and binds it in one step. If attachToParent is true,
     * parent must not be null, because addView is then called on it.
     */
    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed to the inflater, even when attaching is wanted. With attachToRoot
        // true, LayoutInflater returns the parent rather than the new root, and bind would then
        // search the wrong tree. A non-null parent is still passed here so that the root's
        // layout_* attributes are turned into layout params for that parent.
        View root = inflater.inflate(R.layout.fragment_account, parent, false);
        // Attaching happens by hand, after inflation, so that root stays the inflated layout root
        // whatever the flag is.
        if (attachToParent) {
            parent.addView(root);
        }
        // From here the inflated root follows the same path as a view the caller binds directly.
        return bind(root);
    }

    /**
     * Binds an existing view tree, for example one a fragment has already inflated. rootView must
     * be a CoordinatorLayout that contains a descendant for every required ID. The ID lookups run
     * in the same order as the fields, and the first one that fails stops the rest.
     */
    @NonNull
    public static FragmentAccountBinding bind(@NonNull View rootView) {
        // Every child view is required; the first missing one ends in the exception below.
        int id;
        // A labelled block rather than a loop. break missingId leaves it and skips the successful
        // return, so control reaches the code after the block only when a lookup has failed.
        missingId: {
            // id is set just before each lookup. After a break it therefore still holds the ID
            // that was not found, which the error message then uses.
            id = R.id.btnAddresses;
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants, not rootView itself, and returns null when no view has the ID. The
            // generic result is cast to the declared local type on assignment, so a view of an
            // unrelated class under this ID throws ClassCastException instead of breaking out of
            // the block.
            RelativeLayout btnAddresses = ViewBindings.findChildViewById(rootView, id);
            if (btnAddresses == null) {
                break missingId;
            }

            id = R.id.btnLogout;
            RelativeLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.btnMyAccount;
            RelativeLayout btnMyAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnMyAccount == null) {
                break missingId;
            }

            id = R.id.btnMyBankDetails;
            RelativeLayout btnMyBankDetails = ViewBindings.findChildViewById(rootView, id);
            if (btnMyBankDetails == null) {
                break missingId;
            }

            id = R.id.btnMyFavourites;
            RelativeLayout btnMyFavourites = ViewBindings.findChildViewById(rootView, id);
            if (btnMyFavourites == null) {
                break missingId;
            }

            id = R.id.btnOrders;
            RelativeLayout btnOrders = ViewBindings.findChildViewById(rootView, id);
            if (btnOrders == null) {
                break missingId;
            }

            id = R.id.btnOutstanding;
            RelativeLayout btnOutstanding = ViewBindings.findChildViewById(rootView, id);
            if (btnOutstanding == null) {
                break missingId;
            }

            id = R.id.btnReferAndEarn;
            RelativeLayout btnReferAndEarn = ViewBindings.findChildViewById(rootView, id);
            if (btnReferAndEarn == null) {
                break missingId;
            }

            id = R.id.btnReorder;
            RelativeLayout btnReorder = ViewBindings.findChildViewById(rootView, id);
            if (btnReorder == null) {
                break missingId;
            }

            id = R.id.btnReturnRequest;
            RelativeLayout btnReturnRequest = ViewBindings.findChildViewById(rootView, id);
            if (btnReturnRequest == null) {
                break missingId;
            }

            id = R.id.btnRewardPoints;
            RelativeLayout btnRewardPoints = ViewBindings.findChildViewById(rootView, id);
            if (btnRewardPoints == null) {
                break missingId;
            }

            id = R.id.btnTallyLedger;
            RelativeLayout btnTallyLedger = ViewBindings.findChildViewById(rootView, id);
            if (btnTallyLedger == null) {
                break missingId;
            }

            // Unlike the earlier rows, this lookup uses the snake-case ID btn_update_now.
            id = R.id.btn_update_now;
            RelativeLayout btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateNow == null) {
                break missingId;
            }

            id = R.id.card_addresses;
            CardView cardAddresses = ViewBindings.findChildViewById(rootView, id);
            if (cardAddresses == null) {
                break missingId;
            }

            id = R.id.card_logout;
            CardView cardLogout = ViewBindings.findChildViewById(rootView, id);
            if (cardLogout == null) {
                break missingId;
            }

            id = R.id.card_my_account;
            CardView cardMyAccount = ViewBindings.findChildViewById(rootView, id);
            if (cardMyAccount == null) {
                break missingId;
            }

            id = R.id.card_my_bank_details;
            CardView cardMyBankDetails = ViewBindings.findChildViewById(rootView, id);
            if (cardMyBankDetails == null) {
                break missingId;
            }

            id = R.id.card_my_favorites;
            CardView cardMyFavorites = ViewBindings.findChildViewById(rootView, id);
            if (cardMyFavorites == null) {
                break missingId;
            }

            id = R.id.card_orders;
            CardView cardOrders = ViewBindings.findChildViewById(rootView, id);
            if (cardOrders == null) {
                break missingId;
            }

            id = R.id.card_outstanding;
            CardView cardOutstanding = ViewBindings.findChildViewById(rootView, id);
            if (cardOutstanding == null) {
                break missingId;
            }

            id = R.id.card_re_order;
            CardView cardReOrder = ViewBindings.findChildViewById(rootView, id);
            if (cardReOrder == null) {
                break missingId;
            }

            id = R.id.card_refer_and_earn;
            CardView cardReferAndEarn = ViewBindings.findChildViewById(rootView, id);
            if (cardReferAndEarn == null) {
                break missingId;
            }

            id = R.id.card_return_request;
            CardView cardReturnRequest = ViewBindings.findChildViewById(rootView, id);
            if (cardReturnRequest == null) {
                break missingId;
            }

            id = R.id.card_reward_points;
            CardView cardRewardPoints = ViewBindings.findChildViewById(rootView, id);
            if (cardRewardPoints == null) {
                break missingId;
            }

            id = R.id.card_tally_ledger;
            CardView cardTallyLedger = ViewBindings.findChildViewById(rootView, id);
            if (cardTallyLedger == null) {
                break missingId;
            }

            id = R.id.card_update_available;
            CardView cardUpdateAvailable = ViewBindings.findChildViewById(rootView, id);
            if (cardUpdateAvailable == null) {
                break missingId;
            }

            id = R.id.divider_bank_details;
            View dividerBankDetails = ViewBindings.findChildViewById(rootView, id);
            if (dividerBankDetails == null) {
                break missingId;
            }

            id = R.id.divider_eight;
            View dividerEight = ViewBindings.findChildViewById(rootView, id);
            if (dividerEight == null) {
                break missingId;
            }

            id = R.id.divider_five;
            View dividerFive = ViewBindings.findChildViewById(rootView, id);
            if (dividerFive == null) {
                break missingId;
            }

            id = R.id.divider_four;
            View dividerFour = ViewBindings.findChildViewById(rootView, id);
            if (dividerFour == null) {
                break missingId;
            }

            id = R.id.divider_one;
            View dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }

            id = R.id.divider_seven;
            View dividerSeven = ViewBindings.findChildViewById(rootView, id);
            if (dividerSeven == null) {
                break missingId;
            }

            id = R.id.divider_six;
            View dividerSix = ViewBindings.findChildViewById(rootView, id);
            if (dividerSix == null) {
                break missingId;
            }

            id = R.id.divider_three;
            View dividerThree = ViewBindings.findChildViewById(rootView, id);
            if (dividerThree == null) {
                break missingId;
            }

            id = R.id.divider_todo;
            View dividerTodo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTodo == null) {
                break missingId;
            }

            id = R.id.divider_two;
            View dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }

            id = R.id.image1;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.image3;
            ImageView image3 = ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.image4;
            ImageView image4 = ViewBindings.findChildViewById(rootView, id);
            if (image4 == null) {
                break missingId;
            }

            id = R.id.image5;
            ImageView image5 = ViewBindings.findChildViewById(rootView, id);
            if (image5 == null) {
                break missingId;
            }

            id = R.id.imageBankAccountDetails;
            ImageView imageBankAccountDetails = ViewBindings.findChildViewById(rootView, id);
            if (imageBankAccountDetails == null) {
                break missingId;
            }

            id = R.id.imageOutstanding;
            ImageView imageOutstanding = ViewBindings.findChildViewById(rootView, id);
            if (imageOutstanding == null) {
                break missingId;
            }

            id = R.id.imageReferAndEarn;
            ImageView imageReferAndEarn = ViewBindings.findChildViewById(rootView, id);
            if (imageReferAndEarn == null) {
                break missingId;
            }

            id = R.id.imageRewardPoints;
            ImageView imageRewardPoints = ViewBindings.findChildViewById(rootView, id);
            if (imageRewardPoints == null) {
                break missingId;
            }

            id = R.id.imageTallyLedger;
            ImageView imageTallyLedger = ViewBindings.findChildViewById(rootView, id);
            if (imageTallyLedger == null) {
                break missingId;
            }

            id = R.id.imagereturn;
            ImageView imagereturn = ViewBindings.findChildViewById(rootView, id);
            if (imagereturn == null) {
                break missingId;
            }

            id = R.id.imgLog;
            ImageView imgLog = ViewBindings.findChildViewById(rootView, id);
            if (imgLog == null) {
                break missingId;
            }

            // The declared local type is AppCompatEditText, so the view under spinner_currency
            // must be that class or a subclass.
            id = R.id.spinner_currency;
            AppCompatEditText spinnerCurrency = ViewBindings.findChildViewById(rootView, id);
            if (spinnerCurrency == null) {
                break missingId;
            }

            id = R.id.tv_version_available;
            TextView tvVersionAvailable = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionAvailable == null) {
                break missingId;
            }

            id = R.id.txtCustomerEmail;
            TextView txtCustomerEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtCustomerEmail == null) {
                break missingId;
            }

            id = R.id.txtCustomerName;
            TextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
            if (txtCustomerName == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.updateButton;
            TextView updateButton = ViewBindings.findChildViewById(rootView, id);
            if (updateButton == null) {
                break missingId;
            }

            // Reached only when all lookups found a view. The cast throws ClassCastException if
            // the root is not a CoordinatorLayout, and the arguments must match the constructor
            // parameters one for one in position.
            return new FragmentAccountBinding((CoordinatorLayout) rootView, btnAddresses, btnLogout,
                    btnMyAccount, btnMyBankDetails, btnMyFavourites, btnOrders, btnOutstanding,
                    btnReferAndEarn, btnReorder, btnReturnRequest, btnRewardPoints, btnTallyLedger,
                    btnUpdateNow, cardAddresses, cardLogout, cardMyAccount, cardMyBankDetails,
                    cardMyFavorites, cardOrders, cardOutstanding, cardReOrder, cardReferAndEarn,
                    cardReturnRequest, cardRewardPoints, cardTallyLedger, cardUpdateAvailable,
                    dividerBankDetails, dividerEight, dividerFive, dividerFour, dividerOne,
                    dividerSeven, dividerSix, dividerThree, dividerTodo, dividerTwo, image1, image2,
                    image3, image4, image5, imageBankAccountDetails, imageOutstanding,
                    imageReferAndEarn, imageRewardPoints, imageTallyLedger, imagereturn, imgLog,
                    spinnerCurrency, tvVersionAvailable, txtCustomerEmail, txtCustomerName, txtName,
                    updateButton);
        }
        // Turns the failing integer ID into its package:type/entry name. If btnLogout were absent,
        // for example, id would still be R.id.btnLogout, and the name would end in id/btnLogout.
        // getResourceName throws Resources.NotFoundException if the ID does not belong to the
        // rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException with the resource name attached.
        // Callers that need to tell it apart from other null errors can only go by the message
        // text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
