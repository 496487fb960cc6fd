/*
 * Connects the checkout shipping screen's inflated layout to typed Java references so that screen
 * code can reach its views without looking them up one at a time. A caller either passes a
 * LayoutInflater to inflate, which builds the layout and hands the new tree to bind, or passes an
 * existing tree straight to bind. bind resolves each required child by ID, one after another, and
 * builds the two included sub-layouts through their own bindings. If any child is absent, no
 * object is built and the ID of the first absent view is reported. Once the object is built, its
 * fields stay fixed.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

/**
 * Holds one reference per required view of the layout, plus nested bindings for the two included
 * sub-layouts. The only way to create it is through the static inflate and bind methods, so every
 * field is non-null once an object exists.
 */
public final class ActivityCheckoutShippingBinding implements ViewBinding {
    /**
     * Top of the bound tree, returned by getRoot. It is stored as a CoordinatorLayout because bind
     * casts the view it receives to that type.
     */
    private final CoordinatorLayout rootView;

    public final ConstraintLayout bottomLayout;

    public final MaterialTextView btnContinue;

    public final MaterialTextView btnPriceDetails;

    public final MaterialTextView changeDateTv;

    public final MaterialCardView clPrice;

    public final ConstraintLayout constraintLayout;

    public final MaterialTextView deliveryDateHeadingTv;

    public final MaterialTextView deliveryDateTv;

    public final RecyclerView deliveryTimeSlotsList;

    public final Guideline guidelineBegin;

    public final Guideline guidelineEnd;

    public final TextInputEditText inputAdditionalNotes;

    public final MaterialCardView layoutAdditionalNotes;

    public final MaterialCardView layoutDeliveryTimeSlot;

    /**
     * Binding for the included order summary sub-layout, not a View. Its own views are reached
     * through this object's fields.
     */
    public final OrderSummaryLayoutBinding layoutOrderSummary;

    public final MaterialCardView layoutPrescription;

    public final AppBarLayout mainAppBarLayout;

    public final MaterialCardView orderSummaryCard;

    public final MaterialTextView preferredTimeSlotSelectionTv;

    public final RecyclerView recyclerViewShipping;

    public final NestedScrollView scrollView;

    public final Space space;

    /**
     * Binding for the included stepper sub-layout, built inside bind the same way as
     * layoutOrderSummary.
     */
    public final StepperLayoutBinding stepperLayout;

    public final Toolbar toolbar;

    public final MaterialTextView tvDeliveryDateTimeSelectionTitle;

    public final MaterialTextView tvMoreDetails;

    public final MaterialTextView tvOrderSummary;

    public final MaterialTextView txtAdditionalTitle;

    public final MaterialTextView txtPrescriptionTitle;

    public final MaterialTextView txtTotalAmount;

    public final RecyclerView uploadDocumentOptionsList;

    /**
     * Private so that only bind creates instances. bind passes every argument here only after all
     * lookups have succeeded. Arguments are positional, so adding a view means changing this
     * signature, the field list and the call in bind together.
     */
    private ActivityCheckoutShippingBinding(CoordinatorLayout rootView,
            ConstraintLayout bottomLayout, MaterialTextView btnContinue,
            MaterialTextView btnPriceDetails, MaterialTextView changeDateTv,
            MaterialCardView clPrice, ConstraintLayout constraintLayout,
            MaterialTextView deliveryDateHeadingTv, MaterialTextView deliveryDateTv,
            RecyclerView deliveryTimeSlotsList, Guideline guidelineBegin, Guideline guidelineEnd,
            TextInputEditText inputAdditionalNotes, MaterialCardView layoutAdditionalNotes,
            MaterialCardView layoutDeliveryTimeSlot, OrderSummaryLayoutBinding layoutOrderSummary,
            MaterialCardView layoutPrescription, AppBarLayout mainAppBarLayout,
            MaterialCardView orderSummaryCard, MaterialTextView preferredTimeSlotSelectionTv,
            RecyclerView recyclerViewShipping, NestedScrollView scrollView, Space space,
            StepperLayoutBinding stepperLayout, Toolbar toolbar,
            MaterialTextView tvDeliveryDateTimeSelectionTitle, MaterialTextView tvMoreDetails,
            MaterialTextView tvOrderSummary, MaterialTextView txtAdditionalTitle,
            MaterialTextView txtPrescriptionTitle, MaterialTextView txtTotalAmount,
            RecyclerView uploadDocumentOptionsList) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.btnContinue = btnContinue;
        this.btnPriceDetails = btnPriceDetails;
        this.changeDateTv = changeDateTv;
        this.clPrice = clPrice;
        this.constraintLayout = constraintLayout;
        this.deliveryDateHeadingTv = deliveryDateHeadingTv;
        this.deliveryDateTv = deliveryDateTv;
        this.deliveryTimeSlotsList = deliveryTimeSlotsList;
        this.guidelineBegin = guidelineBegin;
        this.guidelineEnd = guidelineEnd;
        this.inputAdditionalNotes = inputAdditionalNotes;
        this.layoutAdditionalNotes = layoutAdditionalNotes;
        this.layoutDeliveryTimeSlot = layoutDeliveryTimeSlot;
        this.layoutOrderSummary = layoutOrderSummary;
        this.layoutPrescription = layoutPrescription;
        this.mainAppBarLayout = mainAppBarLayout;
        this.orderSummaryCard = orderSummaryCard;
        this.preferredTimeSlotSelectionTv = preferredTimeSlotSelectionTv;
        this.recyclerViewShipping = recyclerViewShipping;
        this.scrollView = scrollView;
        this.space = space;
        this.stepperLayout = stepperLayout;
        this.toolbar = toolbar;
        this.tvDeliveryDateTimeSelectionTitle = tvDeliveryDateTimeSelectionTitle;
        this.tvMoreDetails = tvMoreDetails;
        this.tvOrderSummary = tvOrderSummary;
        this.txtAdditionalTitle = txtAdditionalTitle;
        this.txtPrescriptionTitle = txtPrescriptionTitle;
        this.txtTotalAmount = txtTotalAmount;
        this.uploadDocumentOptionsList = uploadDocumentOptionsList;
    }

    /**
     * Gives the view that an activity would pass to setContentView, the same object that was given
     * to bind.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the layout's root layout parameters are not
     * resolved against any container.
     */
    @NonNull
    public static ActivityCheckoutShippingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
     * non-null, because addView is called on it directly.
     */
    @NonNull
    public static ActivityCheckoutShippingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand afterwards. Inflating with a
        // parent but no attachment still lets the parent produce the root's layout parameters, and
        // it also keeps root pointing at the layout's own root rather than at parent, which bind
        // needs.
        View root = inflater.inflate(R.layout.activity_checkout_shipping, parent, false);
        if (attachToParent) {
            // Attaches after inflation so that the view passed to bind is still the layout root
            // and not the parent container.
            parent.addView(root);
        }
        // Any missing child found here surfaces as the exception thrown by bind, after the view
        // may already have been added to parent.
        return bind(root);
    }

    /**
     * Does not inflate anything. rootView must already be the root of this layout, or of one with
     * the same IDs and view types. A root that is not a CoordinatorLayout fails with a
     * ClassCastException at the constructor call, after all lookups have passed.
     */
    @NonNull
    public static ActivityCheckoutShippingBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing ends the block and is reported.
        int id;
        // A labelled block rather than a loop: each failed lookup uses break to jump past the
        // return, to the code after the block. The only way to leave normally is the return at its
        // end.
        missingId: {
            // The ID is stored in the shared variable before each lookup, so after a break it
            // still names the view that was not found. The lookups run in this fixed order, which
            // decides which ID is reported when several views are missing at once.
            id = R.id.bottomLayout;
            // The result is assigned to the declared view type without a check. An ID that matches
            // a view of another type therefore fails with a ClassCastException rather than being
            // reported as missing.
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            MaterialTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btnPriceDetails;
            MaterialTextView btnPriceDetails = ViewBindings.findChildViewById(rootView, id);
            if (btnPriceDetails == null) {
                break missingId;
            }

            id = R.id.change_date_tv;
            MaterialTextView changeDateTv = ViewBindings.findChildViewById(rootView, id);
            if (changeDateTv == null) {
                break missingId;
            }

            id = R.id.cl_price;
            MaterialCardView clPrice = ViewBindings.findChildViewById(rootView, id);
            if (clPrice == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.delivery_date_heading_tv;
            MaterialTextView deliveryDateHeadingTv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryDateHeadingTv == null) {
                break missingId;
            }

            id = R.id.delivery_date_tv;
            MaterialTextView deliveryDateTv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryDateTv == null) {
                break missingId;
            }

            id = R.id.delivery_time_slots_list;
            RecyclerView deliveryTimeSlotsList = ViewBindings.findChildViewById(rootView, id);
            if (deliveryTimeSlotsList == null) {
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

            id = R.id.input_additional_notes;
            TextInputEditText inputAdditionalNotes = ViewBindings.findChildViewById(rootView, id);
            if (inputAdditionalNotes == null) {
                break missingId;
            }

            id = R.id.layoutAdditionalNotes;
            MaterialCardView layoutAdditionalNotes = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdditionalNotes == null) {
                break missingId;
            }

            id = R.id.layoutDeliveryTimeSlot;
            MaterialCardView layoutDeliveryTimeSlot = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeliveryTimeSlot == null) {
                break missingId;
            }

            id = R.id.layoutOrderSummary;
            // The include is fetched as a plain View, because only its presence is checked here.
            // Its contents are resolved by the nested binding below.
            View layoutOrderSummary = ViewBindings.findChildViewById(rootView, id);
            if (layoutOrderSummary == null) {
                break missingId;
            }
            // Runs before the remaining lookups. A missing view inside the included layout is
            // therefore reported by OrderSummaryLayoutBinding.bind with its own exception, even if
            // views later in this list are also absent.
            OrderSummaryLayoutBinding layoutOrderSummaryBinding = OrderSummaryLayoutBinding.bind(layoutOrderSummary);

            id = R.id.layoutPrescription;
            MaterialCardView layoutPrescription = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrescription == null) {
                break missingId;
            }

            id = R.id.mainAppBarLayout;
            AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainAppBarLayout == null) {
                break missingId;
            }

            id = R.id.order_summary_card;
            MaterialCardView orderSummaryCard = ViewBindings.findChildViewById(rootView, id);
            if (orderSummaryCard == null) {
                break missingId;
            }

            id = R.id.preferred_time_slot_selection_tv;
            MaterialTextView preferredTimeSlotSelectionTv = ViewBindings.findChildViewById(rootView, id);
            if (preferredTimeSlotSelectionTv == null) {
                break missingId;
            }

            id = R.id.recycler_view_shipping;
            RecyclerView recyclerViewShipping = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewShipping == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.stepper_layout;
            // Handled like layoutOrderSummary: presence is checked here, and the contents are
            // checked by the nested binding.
            View stepperLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepperLayout == null) {
                break missingId;
            }
            // Any exception from StepperLayoutBinding.bind stops the process before toolbar and
            // the later views are looked up.
            StepperLayoutBinding stepperLayoutBinding = StepperLayoutBinding.bind(stepperLayout);

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_delivery_date_time_selection_title;
            MaterialTextView tvDeliveryDateTimeSelectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryDateTimeSelectionTitle == null) {
                break missingId;
            }

            id = R.id.tv_more_details;
            MaterialTextView tvMoreDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreDetails == null) {
                break missingId;
            }

            id = R.id.tv_order_summary;
            MaterialTextView tvOrderSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderSummary == null) {
                break missingId;
            }

            id = R.id.txtAdditionalTitle;
            MaterialTextView txtAdditionalTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtAdditionalTitle == null) {
                break missingId;
            }

            id = R.id.txtPrescriptionTitle;
            MaterialTextView txtPrescriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtPrescriptionTitle == null) {
                break missingId;
            }

            id = R.id.txtTotalAmount;
            MaterialTextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalAmount == null) {
                break missingId;
            }

            id = R.id.upload_document_options_list;
            RecyclerView uploadDocumentOptionsList = ViewBindings.findChildViewById(rootView, id);
            if (uploadDocumentOptionsList == null) {
                break missingId;
            }

            // Reached only if all thirty-one lookups succeeded. The two include entries pass their
            // nested binding objects, not the raw views found above.
            return new ActivityCheckoutShippingBinding((CoordinatorLayout) rootView, bottomLayout,
                    btnContinue, btnPriceDetails, changeDateTv, clPrice, constraintLayout,
                    deliveryDateHeadingTv, deliveryDateTv, deliveryTimeSlotsList, guidelineBegin,
                    guidelineEnd, inputAdditionalNotes, layoutAdditionalNotes,
                    layoutDeliveryTimeSlot, layoutOrderSummaryBinding, layoutPrescription,
                    mainAppBarLayout, orderSummaryCard, preferredTimeSlotSelectionTv,
                    recyclerViewShipping, scrollView, space, stepperLayoutBinding, toolbar,
                    tvDeliveryDateTimeSelectionTitle, tvMoreDetails, tvOrderSummary,
                    txtAdditionalTitle, txtPrescriptionTitle, txtTotalAmount,
                    uploadDocumentOptionsList);
        }
        // Turns the numeric ID kept from the failing step into its resource name, in the form
        // package:id/entry. For example, if only the toolbar is absent, the lookups before it
        // succeed, id still holds R.id.toolbar, and the message ends with :id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        // The layout has no optional views, so binding fails as a whole with an unchecked
        // exception instead of returning an object with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
