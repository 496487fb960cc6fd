/*
 * Shows a list of Payment objects held by reference. Each bind fills the name, the radio state
 * from the selected flag, the description through Utility.loadWebView, and a nested horizontal
 * list of icon images. Taps on the row or its radio go to selectPayment with the holder's current
 * position. selectPayment rewrites every mode's selected flag, redraws and passes the same list to
 * the interface when there is one. Selection state lives in the Payment objects themselves, so a
 * screen sharing the list reads it there.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.ListImagesBinding;
import com.almebex.shopaccinostorelib.databinding.ListPaymentOptionsBinding;
import com.almebex.shopaccinostorelib.model.Payment;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

/**
 * Payment modes, one selectable at a time: each row shows the mode's name, its HTML description
 * and its icons, with the radio showing the mode's selected flag. A tap makes that mode the only
 * selected one and hands the list to the interface.
 */
public class PaymentAdapterUpdated extends RecyclerView.Adapter<PaymentAdapterUpdated.PaymentAdapterUpdatedVH> {

    /**
     * Empty until set, so no rows show before setPayments or the list constructor.
     */
    private ArrayList<Payment> payments = new ArrayList<>();
    /**
     * Null when the list constructor was used. selectPayment checks for that before calling it.
     */
    private final PaymentAdapterInterface paymentAdapterInterface;

    public PaymentAdapterUpdated(PaymentAdapterInterface paymentAdapterInterface) {
        this.paymentAdapterInterface = paymentAdapterInterface;
    }

    /**
     * For screens that keep the list themselves and read the selection from it: the list is held
     * by reference, and nothing is told of a tap.
     */
    public PaymentAdapterUpdated(Context mContext, ArrayList<Payment> payments) {
        // Delegates with no interface, and the context is not kept.
        this(null);
        this.payments = payments;
    }

    @NonNull
    @Override
    public PaymentAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaymentAdapterUpdatedVH(ListPaymentOptionsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentAdapterUpdatedVH holder, int position) {
        holder.updateUI(payments.get(position));
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    /** Keeps the passed list itself and does not notify. */
    public void setPayments(ArrayList<Payment> payments) {
        this.payments = payments;
    }

    /**
     * For example, with three modes and a tap on position 1, the flags become false, true, false,
     * even if several were selected before.
     */
    private void selectPayment(int position) {
        // getAdapterPosition gives NO_POSITION when the row has been removed or is waiting for a
        // layout, and such a tap changes nothing.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        for (int i = 0; i < payments.size(); i++) {
            payments.get(i).setSelected(i == position);
        }
        // Every row is redrawn because the previously selected row can be at any position.
        notifyDataSetChanged();
        // The listener receives the adapter's own list, already updated, and not a copy.
        if (paymentAdapterInterface != null) {
            paymentAdapterInterface.onPaymentListUpdated(payments);
        }
    }

    public class PaymentAdapterUpdatedVH extends RecyclerView.ViewHolder {

        private final ListPaymentOptionsBinding listPaymentOptionsBinding;

        public PaymentAdapterUpdatedVH(ListPaymentOptionsBinding listPaymentOptionsBinding) {
            super(listPaymentOptionsBinding.getRoot());
            this.listPaymentOptionsBinding = listPaymentOptionsBinding;
        }

        public void updateUI(Payment payment) {
            listPaymentOptionsBinding.txtTitle.setText(payment.getName());
            // The radio only reflects the flag. Changing the flag happens in selectPayment.
            listPaymentOptionsBinding.radio.setChecked(payment.isSelected());

            // A null or blank description hides that view instead of loading it.
            String description = payment.getTitle2();
            if (description == null || description.isBlank()) {
                listPaymentOptionsBinding.txtTitle2.setVisibility(View.GONE);
            } else {
                listPaymentOptionsBinding.txtTitle2.setVisibility(View.VISIBLE);
                Utility.loadWebView(listPaymentOptionsBinding.txtTitle2, description, "");
            }

            // A null image list is treated as empty, which hides the icon row.
            ArrayList<String> icons = payment.getImageList() == null ? new ArrayList<>() : payment.getImageList();
            listPaymentOptionsBinding.recyclerView.setVisibility(icons.isEmpty() ? View.GONE : View.VISIBLE);
            // A new layout manager and a new IconsAdapter are set on each bind, so a recycled row
            // never keeps the icons of the mode it showed before.
            listPaymentOptionsBinding.recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            listPaymentOptionsBinding.recyclerView.setAdapter(new IconsAdapter(icons));

            // The position is read when the tap happens, not at bind time, so a row that has moved
            // selects the mode it shows now.
            View.OnClickListener onClickListener = view -> selectPayment(getAdapterPosition());
            itemView.setOnClickListener(onClickListener);
            listPaymentOptionsBinding.radio.setOnClickListener(onClickListener);
        }
    }

    /** The icons of one payment mode, in a row. */
    private static class IconsAdapter extends RecyclerView.Adapter<IconsAdapter.IconVH> {
        /**
         * Held by reference from the Payment's image list.
         */
        private final ArrayList<String> icons;

        IconsAdapter(ArrayList<String> icons) {
            this.icons = icons;
        }

        @NonNull
        @Override
        public IconVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new IconVH(ListImagesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull IconVH holder, int position) {
            // Each entry is an image URL passed to Utility.loadImage.
            Utility.loadImage(holder.listImagesBinding.image, icons.get(position));
        }

        @Override
        public int getItemCount() {
            return icons.size();
        }

        static class IconVH extends RecyclerView.ViewHolder {
            private final ListImagesBinding listImagesBinding;

            IconVH(ListImagesBinding listImagesBinding) {
                super(listImagesBinding.getRoot());
                this.listImagesBinding = listImagesBinding;
            }
        }
    }

    /** Told the whole list after a tap changed the selected mode. */
    public interface PaymentAdapterInterface {
        /**
         * Receives the list that selectPayment has just updated, in which exactly one mode is
         * selected.
         */
        void onPaymentListUpdated(ArrayList<Payment> paymentList);
    }
}
