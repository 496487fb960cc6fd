/*
 * Drives a two-pane filter. This list shows the groups and owns a second RecyclerView, passed in
 * by the caller, whose adapter it replaces with a new FilterValueAdapter each time a group opens.
 * openPosition is the state both panes depend on: it picks the highlighted row here and the group
 * whose values are shown there. The constructor sets the values list's layout manager and opens
 * the first group, so values show before any tap.
 */
package com.almebex.shopaccinostorelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.ListFilterGroupBinding;
import com.almebex.shopaccinostorelib.model.FilterGroup;

import java.util.List;

/**
 * The filter groups of a product list, each named with its count of selected values, e.g.
 * "Colour (2)". One group is open at a time, the first to begin with: its row is highlighted and
 * its values are shown in the values list through a FilterValueAdapter, which refreshes this list
 * when the selection changes. A tap on a group opens it.
 */
public class FilterGroupAdapter extends RecyclerView.Adapter<FilterGroupAdapter.FilterGroupAdapterVH> {

    private final Context mContext;
    private final List<FilterGroup> filterGroupList;
    private final RecyclerView valuesRecyclerView;
    /**
     * Index into filterGroupList of the open group; it is read on every bind to colour the rows.
     */
    private int openPosition = 0;

    public FilterGroupAdapter(Context mContext, List<FilterGroup> filterGroupList, RecyclerView valuesRecyclerView) {
        this.mContext = mContext;
        this.filterGroupList = filterGroupList;
        this.valuesRecyclerView = valuesRecyclerView;
        valuesRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // An empty group list leaves the values list with no adapter, so the values pane stays
        // blank.
        if (!filterGroupList.isEmpty()) {
            openGroup(0);
        }
    }

    @NonNull
    @Override
    public FilterGroupAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterGroupAdapterVH(ListFilterGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterGroupAdapterVH holder, int position) {
        FilterGroup filterGroup = filterGroupList.get(position);
        String count = filterGroup.getSelcetedCount();
        // A null, empty or "0" count shows the bare name. For example, "Size" with a count of "3"
        // reads "Size (3)".
        holder.listFilterGroupBinding.txtOption.setText(count == null || count.isEmpty() || count.equals("0")
                ? filterGroup.getName() : filterGroup.getName() + " (" + count + ")");
        // The open group is drawn white and every other group darker gray, which marks the group
        // whose values are on show.
        holder.listFilterGroupBinding.main.setBackgroundColor(ContextCompat.getColor(mContext,
                position == openPosition ? R.color.white : R.color.darker_gray));
        holder.itemView.setOnClickListener(view -> {
            // NO_POSITION means the row is no longer in the adapter, so there is no group to open.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                openGroup(holder.getAdapterPosition());
                // All rows are rebound so the highlight moves from the previously open group to
                // the tapped one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterGroupList.size();
    }

    private void openGroup(int position) {
        openPosition = position;
        FilterGroup filterGroup = filterGroupList.get(position);
        // A fresh value adapter is built on each open and is given the group's input type and
        // hex-code flag along with the group.
        valuesRecyclerView.setAdapter(new FilterValueAdapter(mContext, filterGroup, this, filterGroup.getInputType(), filterGroup.isHexCode()));
    }

    public static class FilterGroupAdapterVH extends RecyclerView.ViewHolder {
        private final ListFilterGroupBinding listFilterGroupBinding;

        public FilterGroupAdapterVH(ListFilterGroupBinding listFilterGroupBinding) {
            super(listFilterGroupBinding.getRoot());
            this.listFilterGroupBinding = listFilterGroupBinding;
        }
    }
}
