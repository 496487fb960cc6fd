/*
 * Binds a list of Masters, one row each, reading only the name and the description. The adapter
 * keeps the caller's list and never notifies on its own, so any change to that list shows only
 * once the caller notifies.
 */
package com.almebex.shopaccinostorelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.ListMastersBinding;
import com.almebex.shopaccinostorelib.model.Masters;

import java.util.List;

/**
 * Name and value pairs, such as a product's key attributes: each row shows an entry's name and its
 * description.
 */
public class MasterAdapter extends RecyclerView.Adapter<MasterAdapter.MasterAdapterVH> {
    /**
     * The caller's list itself, not a copy; getItemCount reads its size on each call.
     */
    private final List<Masters> mastersList;

    public MasterAdapter(Context mContext, List<Masters> mastersList) {
        this.mastersList = mastersList;
    }

    @NonNull
    @Override
    public MasterAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MasterAdapterVH(ListMastersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MasterAdapterVH holder, int position) {
        // Holders are reused, so both texts are set on every bind to overwrite what a previous row
        // left.
        Masters masters = mastersList.get(position);
        holder.listMastersBinding.txtName.setText(masters.getName());
        holder.listMastersBinding.txtDescription.setText(masters.getDescription());
    }

    @Override
    public int getItemCount() {
        return mastersList.size();
    }

    public static class MasterAdapterVH extends RecyclerView.ViewHolder {
        private final ListMastersBinding listMastersBinding;

        public MasterAdapterVH(ListMastersBinding listMastersBinding) {
            super(listMastersBinding.getRoot());
            this.listMastersBinding = listMastersBinding;
        }
    }
}
