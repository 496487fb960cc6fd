package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.ListPagesBinding;
import com.almebex.shopaccinostorelib.model.Masters;

import java.util.ArrayList;

/**
 * The store's pages in the menu, one name a row. Taps are handled by the menu screen, which opens
 * the page at the tapped position of its own list.
 */
public class PagesAdapterUpdated extends RecyclerView.Adapter<PagesAdapterUpdated.PagesAdapterUpdatedVH> {

    private ArrayList<Masters> pagesList = new ArrayList<>();

    @NonNull
    @Override
    public PagesAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListPagesBinding listPagesBinding = ListPagesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PagesAdapterUpdatedVH(listPagesBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull PagesAdapterUpdatedVH holder, int position) {
        holder.listPagesBinding.txtName.setText(pagesList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return pagesList.size();
    }

    /**
     * Keeps the caller's list itself, so rows stay in the order the screen reads taps from. The
     * caller notifies.
     */
    public void setPagesList(ArrayList<Masters> pagesList) {
        this.pagesList = pagesList;
    }

    public static class PagesAdapterUpdatedVH extends RecyclerView.ViewHolder {
        private final ListPagesBinding listPagesBinding;

        public PagesAdapterUpdatedVH(ListPagesBinding listPagesBinding) {
            super(listPagesBinding.getRoot());
            this.listPagesBinding = listPagesBinding;
        }
    }
}
