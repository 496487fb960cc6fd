package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.ListReasonBinding;
import com.almebex.shopaccinostorelib.model.Reason;

import java.util.ArrayList;

/**
 * The return reasons to choose from, the selected one marked. The return screen picks a reason
 * through its own touch listener, sets the flags on its list and notifies this adapter.
 */
public class ProductReturnAdapterUpdated extends RecyclerView.Adapter<ProductReturnAdapterUpdated.ProductReturnAdapterUpdatedVH> {

    private ArrayList<Reason> reasonList = new ArrayList<>();

    @NonNull
    @Override
    public ProductReturnAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListReasonBinding listReasonBinding = ListReasonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductReturnAdapterUpdatedVH(listReasonBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductReturnAdapterUpdatedVH holder, int position) {
        holder.updateUI(reasonList.get(position));
    }

    @Override
    public int getItemCount() {
        return reasonList.size();
    }

    /**
     * Keeps the caller's list itself, so the flags the screen sets show on the next notify.
     */
    public void setData(ArrayList<Reason> reasonList) {
        this.reasonList = reasonList;
    }

    public static class ProductReturnAdapterUpdatedVH extends RecyclerView.ViewHolder {
        private final ListReasonBinding listReasonBinding;

        public ProductReturnAdapterUpdatedVH(ListReasonBinding listReasonBinding) {
            super(listReasonBinding.getRoot());
            this.listReasonBinding = listReasonBinding;
        }

        public void updateUI(Reason reason) {
            listReasonBinding.txtName.setText(reason.getName());
            listReasonBinding.layout_2.setBackgroundResource(reason.isSelected()
                    ? R.drawable.bg_rounded_variant_selected : R.drawable.bg_rounded_variant_non_selected);
        }
    }
}
