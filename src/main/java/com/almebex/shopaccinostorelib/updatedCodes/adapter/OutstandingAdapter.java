/*
 * Puts each Outstanding entry of the screen's list into one row by copying six of its strings into
 * text views, with no formatting or arithmetic here. The screen supplies the list through
 * setOutstandingArrayList, which replaces the adapter's list and redraws all rows.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.ListOutstandingBinding;
import com.almebex.shopaccinostorelib.model.Outstanding;

import java.util.ArrayList;

/**
 * The selected vendor's outstanding bills, one ledger row each: date, bill number, due date,
 * overdue days, bill amount and pending amount, as the screen formatted them.
 */
public class OutstandingAdapter extends RecyclerView.Adapter<OutstandingAdapter.OutstandingAdapterVH> {

    /**
     * Empty until the screen sets a list, so the adapter shows zero rows before then.
     */
    private ArrayList<Outstanding> outstandingArrayList = new ArrayList<>();

    @NonNull
    @Override
    public OutstandingAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListOutstandingBinding listOutstandingBinding = ListOutstandingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OutstandingAdapterVH(listOutstandingBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull OutstandingAdapterVH holder, int position) {
        holder.updateUI(outstandingArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return outstandingArrayList.size();
    }

    /**
     * Keeps the caller's list and redraws every row; the screen hands the list over again after
     * each bill it adds.
     */
    public void setOutstandingArrayList(ArrayList<Outstanding> outstandingArrayList) {
        // The list is kept by reference, so later changes to it show on the next redraw.
        this.outstandingArrayList = outstandingArrayList;
        // Every row is redrawn, not only the added bill, because no position is passed.
        notifyDataSetChanged();
    }

    /**
     * Static because it needs nothing from the adapter, only its own binding.
     */
    public static class OutstandingAdapterVH extends RecyclerView.ViewHolder {
        private final ListOutstandingBinding listOutstandingBinding;

        public OutstandingAdapterVH(ListOutstandingBinding listOutstandingBinding) {
            super(listOutstandingBinding.getRoot());
            this.listOutstandingBinding = listOutstandingBinding;
        }

        /**
         * Each getter's string is shown exactly as stored.
         */
        public void updateUI(Outstanding outstanding) {
            listOutstandingBinding.txtDate.setText(outstanding.getDate());
            listOutstandingBinding.txtVchNo.setText(outstanding.getVchNo());
            listOutstandingBinding.txtDueDate.setText(outstanding.getDueDate());
            listOutstandingBinding.txtOverDueDay.setText(outstanding.getOverDueDay());
            listOutstandingBinding.txtBillAmount.setText(outstanding.getBillAmount());
            listOutstandingBinding.txtPendingAmount.setText(outstanding.getPendingAmount());
        }
    }
}
