package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.ListVendorsBinding;
import com.almebex.shopaccinostorelib.updatedCodes.models.Vendor;

import java.util.ArrayList;

/**
 * The account manager's vendors (ledgers) as buttons, the selected one marked. The screens pick a
 * vendor through their own touch listener, set the flags and notify this adapter.
 */
public class VendorAdapter extends RecyclerView.Adapter<VendorAdapter.VendorAdapterVH> {

    private ArrayList<Vendor> vendorArrayList = new ArrayList<>();

    @NonNull
    @Override
    public VendorAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListVendorsBinding listVendorsBinding = ListVendorsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VendorAdapterVH(listVendorsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull VendorAdapterVH holder, int position) {
        holder.updateUI(vendorArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return vendorArrayList.size();
    }

    /**
     * Keeps the caller's list itself, so taps at a position reach the same vendor. The caller
     * notifies.
     */
    public void setVendorArrayList(ArrayList<Vendor> vendorArrayList) {
        this.vendorArrayList = vendorArrayList;
    }

    public static class VendorAdapterVH extends RecyclerView.ViewHolder {
        private final ListVendorsBinding listVendorsBinding;

        public VendorAdapterVH(ListVendorsBinding listVendorsBinding) {
            super(listVendorsBinding.getRoot());
            this.listVendorsBinding = listVendorsBinding;
        }

        public void updateUI(Vendor vendor) {
            listVendorsBinding.btnVendor.setText(vendor.getLedgerName());
            // The button does not take the tap itself, so the screen's touch listener gets it.
            listVendorsBinding.btnVendor.setClickable(false);
            listVendorsBinding.btnVendor.setBackgroundResource(vendor.isSelected()
                    ? R.drawable.bg_rounded_variant_selected : R.drawable.bg_rounded_variant_non_selected);
        }
    }
}
