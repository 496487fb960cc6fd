/*
 * Shows a list of strings in a RecyclerView, one per row, each bound into the txtName view of an
 * inflated ListItemsBinding.
 */
package com.almebex.shopaccinostorelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.ListItemsBinding;

import java.util.List;

/**
 * A plain list of texts, one per row, such as the item names of an order.
 */
public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextAdapterVH> {

    /**
     * Held as given rather than copied, and rows read it on every bind, so a later change to this
     * list only shows once the adapter is notified.
     */
    private final List<String> textList;

    public TextAdapter(Context mContext, List<String> textList) {
        this.textList = textList;
    }

    @NonNull
    @Override
    public TextAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextAdapterVH(ListItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextAdapterVH holder, int position) {
        // The position indexes straight into the list, so it must stay below the size that
        // getItemCount reports.
        holder.listItemsBinding.txtName.setText(textList.get(position));
    }

    @Override
    public int getItemCount() {
        return textList.size();
    }

    /**
     * Keeps the row's binding so that each bind sets the text without looking up views again.
     */
    public static class TextAdapterVH extends RecyclerView.ViewHolder {
        private final ListItemsBinding listItemsBinding;

        public TextAdapterVH(ListItemsBinding listItemsBinding) {
            super(listItemsBinding.getRoot());
            this.listItemsBinding = listItemsBinding;
        }
    }
}
