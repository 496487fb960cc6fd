/*
 * Shows a list of DeliverySlot rows with one selected index shared by all of them, so the rows act
 * as a radio group. updateDeliverySlotData swaps in a list and resets the selection to the first
 * slot. A tap on a row or on its radio goes through updateDeliverySlotSelectedPosition, which
 * stores the index and rebinds every row so the old radio clears and the new one checks. getItem
 * lets the screen read a slot by its index.
 */
package com.almebex.shopaccinostorelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.DeliverySlotsOptionsBinding;
import com.almebex.shopaccinostorelib.model.DeliverySlot;

import java.util.ArrayList;

/**
 * The delivery time slots of the chosen date, one selectable at a time: each row shows the slot's
 * start and end time with a radio on the selected slot. New slots start with the first one
 * selected; a tap selects the tapped slot.
 */
public class DeliveryTimeSlotAdapter extends RecyclerView.Adapter<DeliveryTimeSlotAdapter.DeliveryTimeSlotAdapterVH> {

    private ArrayList<DeliverySlot> deliverySlotList = new ArrayList<>();
    /**
     * Index into deliverySlotList of the checked slot. With an empty list no row matches 0, so
     * nothing shows checked.
     */
    private int selectedPosition = 0;

    public DeliveryTimeSlotAdapter(Context mContext) {
    }

    @NonNull
    @Override
    public DeliveryTimeSlotAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeliveryTimeSlotAdapterVH(DeliverySlotsOptionsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeliveryTimeSlotAdapterVH holder, int position) {
        DeliverySlot deliverySlot = deliverySlotList.get(position);
        // For example "10:00 - 13:00".
        holder.deliverySlotsOptionsBinding.deliverySlotTv.setText(deliverySlot.getStartTime() + " - " + deliverySlot.getEndTime());
        holder.deliverySlotsOptionsBinding.deliveryOptionRadio.setChecked(position == selectedPosition);
        // The position is read when the tap happens, not at bind time, so a row that moved since
        // it was bound still selects itself.
        holder.itemView.setOnClickListener(view -> updateDeliverySlotSelectedPosition(holder.getAdapterPosition()));
        holder.deliverySlotsOptionsBinding.deliveryOptionRadio.setOnClickListener(view -> updateDeliverySlotSelectedPosition(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return deliverySlotList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, as ArrayList.get does.
     */
    public DeliverySlot getItem(int position) {
        return deliverySlotList.get(position);
    }

    /** Shows these slots with the first one selected. */
    public void updateDeliverySlotData(ArrayList<DeliverySlot> deliverySlotList) {
        // The passed list itself is kept, not a copy.
        this.deliverySlotList = deliverySlotList;
        this.selectedPosition = 0;
        notifyDataSetChanged();
    }

    public void updateDeliverySlotSelectedPosition(int selectedPosition) {
        // A tap can report NO_POSITION for a row that is leaving the list. Storing -1 would leave
        // no row checked, so it is ignored.
        if (selectedPosition == RecyclerView.NO_POSITION) {
            return;
        }
        this.selectedPosition = selectedPosition;
        // Every row is rebound, since both the old and the new selected row need their radio
        // redrawn.
        notifyDataSetChanged();
    }

    public static class DeliveryTimeSlotAdapterVH extends RecyclerView.ViewHolder {
        private final DeliverySlotsOptionsBinding deliverySlotsOptionsBinding;

        public DeliveryTimeSlotAdapterVH(DeliverySlotsOptionsBinding deliverySlotsOptionsBinding) {
            super(deliverySlotsOptionsBinding.getRoot());
            this.deliverySlotsOptionsBinding = deliverySlotsOptionsBinding;
        }
    }
}
