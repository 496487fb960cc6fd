/*
 * Binds return-request models to RecyclerView rows. onCreateViewHolder inflates one row binding
 * per holder, and onBindViewHolder hands the model at each position to the holder's updateUI,
 * which copies five text fields into the row. The adapter reads whatever list setData last stored,
 * so the count and every bind follow that list. Until setData runs, the list is empty and no rows
 * appear.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.ReturnRequestItemsLayoutBinding;
import com.almebex.shopaccinostorelib.updatedCodes.models.ReturnRequestModel;

import java.util.ArrayList;

/**
 * The shopper's return requests: number, product, delivery and request dates, and status. Rows
 * are not tappable.
 */
public class ReturnRequestAdapter extends RecyclerView.Adapter<ReturnRequestAdapter.ReturnRequestAdapterVH> {

    /**
     * Starts empty rather than null, so getItemCount returns 0 and nothing is bound before setData
     * replaces it.
     */
    private ArrayList<ReturnRequestModel> returnRequestList = new ArrayList<>();

    @NonNull
    @Override
    public ReturnRequestAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself, while the parent still
        // supplies layout params for the row's root.
        ReturnRequestItemsLayoutBinding binding = ReturnRequestItemsLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ReturnRequestAdapterVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ReturnRequestAdapterVH holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so get stays in range unless
        // the list shrinks without a notify.
        holder.updateUI(returnRequestList.get(position));
    }

    @Override
    public int getItemCount() {
        return returnRequestList.size();
    }

    /**
     * The screen passes the same list on every load and does not notify, so every row is redrawn
     * here.
     */
    public void setData(ArrayList<ReturnRequestModel> returnRequestList) {
        // The list is stored, not copied.
        this.returnRequestList = returnRequestList;
        notifyDataSetChanged();
    }

    public static class ReturnRequestAdapterVH extends RecyclerView.ViewHolder {
        private final ReturnRequestItemsLayoutBinding binding;

        public ReturnRequestAdapterVH(ReturnRequestItemsLayoutBinding binding) {
            // The root becomes itemView, the view RecyclerView recycles; the binding is kept so
            // updateUI reaches the text views directly.
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * All five texts are overwritten on every bind, so a recycled row keeps nothing from its
         * earlier model.
         */
        public void updateUI(ReturnRequestModel model) {
            binding.txtReturnNo.setText(model.getReturnNo());
            binding.txtProductName.setText(model.getProductName());
            binding.txtOrderDeliveredDate.setText(model.getOrderDeliveredDate());
            binding.txtReturnRequestedDate.setText(model.getReturnRequestedOn());
            binding.txtStatus.setText(model.getReturnStatus());
        }
    }
}
