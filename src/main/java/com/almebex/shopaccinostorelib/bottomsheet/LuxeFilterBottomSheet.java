/*
 * Keeps one FilterData parsed from the arguments and edits its value selections and group counts
 * in place; both inner adapters read from that object and from shownGroup, the group whose values
 * are listed. Tapping a group switches shownGroup and refreshes both lists. Tapping a value goes
 * through toggle, which applies the single-choice rule, recounts the group and refreshes both
 * lists so the group label shows the new count. Clear all resets every group, and Apply passes the
 * same edited object to the listener before closing.
 */
package com.almebex.shopaccinostorelib.bottomsheet;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.ListFilterGroupBinding;
import com.almebex.shopaccinostorelib.databinding.ListFilterValueBinding;
import com.almebex.shopaccinostorelib.model.FilterData;
import com.almebex.shopaccinostorelib.model.FilterGroup;
import com.almebex.shopaccinostorelib.model.FilterValue;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

/**
 * The Luxe category page's filter sheet. It takes the filter groups as Gson JSON under the
 * "filterData" argument, lists the groups beside the values of the chosen one, and lets the shopper
 * tick values: one at most in a group of input type "1", any number otherwise, each group keeping
 * its selected count. A hex-code group shows each value as a swatch of that colour. Apply hands the
 * edited groups to the listener.
 */
public class LuxeFilterBottomSheet extends BottomSheetDialogFragment {
    private final FilterListener filterListener;
    private FilterData filterData;
    /**
     * The group whose values the value list shows; it starts as the first group and changes when
     * another group row is tapped.
     */
    private FilterGroup shownGroup;
    private RecyclerView.Adapter<?> groupAdapter;
    private RecyclerView.Adapter<?> valueAdapter;

    public LuxeFilterBottomSheet(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_luxe_filter, container, false);
        // Needs arguments that hold "filterData" with at least one group, because the first group
        // is read straight away.
        filterData = new Gson().fromJson(requireArguments().getString("filterData"), FilterData.class);
        shownGroup = filterData.getFilterGroupList().get(0);

        RecyclerView groups = view.findViewById(R.id.filterGroupRecyclerView);
        groups.setLayoutManager(new LinearLayoutManager(requireContext()));
        groupAdapter = new GroupAdapter();
        groups.setAdapter(groupAdapter);

        RecyclerView values = view.findViewById(R.id.filterValueRecyclerView);
        values.setLayoutManager(new LinearLayoutManager(requireContext()));
        valueAdapter = new ValueAdapter();
        values.setAdapter(valueAdapter);

        view.findViewById(R.id.btnClearAll).setOnClickListener(v -> {
            for (FilterGroup group : filterData.getFilterGroupList()) {
                for (FilterValue value : group.getFilterValues()) {
                    value.setSelected(false);
                }
                // Counts are kept as strings, and "0" is the value the group row treats as having
                // no selection.
                group.setSelcetedCount("0");
            }
            // Both lists are refreshed in full, since every group label and every shown checkbox
            // may have changed.
            groupAdapter.notifyDataSetChanged();
            valueAdapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.btnApply).setOnClickListener(v -> {
            // The listener receives the edited object itself, so it sees every change, including
            // those made by Clear all.
            filterListener.onFilterApplied(filterData);
            dismiss();
        });
        return view;
    }

    /** Ticks or unticks a value of the group on show and keeps the group's count in step. */
    private void toggle(FilterValue value) {
        // The new state is read before the single-choice reset; read afterwards, a ticked value
        // would look unticked and be ticked again, so it could never be cleared.
        boolean select = !value.isSelected();
        // In a group of input type "1" every value is cleared first, so ticking B while A is
        // ticked leaves only B, and tapping a ticked value leaves none.
        if (shownGroup.getInputType().equals("1")) {
            for (FilterValue other : shownGroup.getFilterValues()) {
                other.setSelected(false);
            }
        }
        value.setSelected(select);
        // The count is rebuilt from scratch so that it stays right after the reset above; for
        // example, three ticked in a multi-choice group with one then unticked gives "2".
        int count = 0;
        for (FilterValue each : shownGroup.getFilterValues()) {
            if (each.isSelected()) {
                count++;
            }
        }
        shownGroup.setSelcetedCount(String.valueOf(count));
        groupAdapter.notifyDataSetChanged();
        valueAdapter.notifyDataSetChanged();
    }

    private class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupVH> {
        @NonNull
        @Override
        public GroupVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GroupVH(ListFilterGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GroupVH holder, int position) {
            FilterGroup group = filterData.getFilterGroupList().get(position);
            String count = group.getSelcetedCount();
            // A null, blank or "0" count shows the bare name; any other count follows the name, as
            // in "Size (2)".
            boolean hasSelection = count != null && !count.isBlank() && !count.equals("0");
            holder.binding.txtOption.setText(hasSelection ? group.getName() + " (" + count + ")" : group.getName());
            // The comparison is by identity, so only the exact group object held in shownGroup is
            // highlighted.
            holder.binding.main.setBackgroundColor(group == shownGroup
                    ? ContextCompat.getColor(requireContext(), R.color.colorSelectedFill) : Color.TRANSPARENT);
            holder.binding.main.setOnClickListener(v -> {
                shownGroup = group;
                // Both lists are refreshed because this one moves its highlight and the value list
                // switches to the new group's values.
                notifyDataSetChanged();
                valueAdapter.notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return filterData.getFilterGroupList().size();
        }

        class GroupVH extends RecyclerView.ViewHolder {
            final ListFilterGroupBinding binding;

            GroupVH(ListFilterGroupBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    private class ValueAdapter extends RecyclerView.Adapter<ValueAdapter.ValueVH> {
        @NonNull
        @Override
        public ValueVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ValueVH(ListFilterValueBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ValueVH holder, int position) {
            FilterValue value = shownGroup.getFilterValues().get(position);
            holder.binding.txtName.setText(value.getName());
            // Hidden first because rows are recycled; otherwise a row last used for a colour could
            // keep showing the old swatch.
            holder.binding.colorLayout.setVisibility(View.GONE);
            // In a hex-code group the value's name is parsed as a colour string in the form
            // Color.parseColor accepts, such as #RRGGBB.
            if (shownGroup.isHexCode()) {
                try {
                    GradientDrawable swatch = new GradientDrawable();
                    swatch.setColor(Color.parseColor(value.getName()));
                    holder.binding.colorLayout.setBackground(swatch);
                    holder.binding.colorLayout.setVisibility(View.VISIBLE);
                } catch (IllegalArgumentException e) {
                    // A name that is no colour is shown as text only.
                }
            }
            // The listener is detached before setChecked, so setting a recycled checkbox to the
            // value's state does not fire toggle; it is attached again just after.
            holder.binding.checkbox.setOnCheckedChangeListener(null);
            holder.binding.checkbox.setChecked(value.isSelected());
            // toggle flips the stored state itself and ignores the checked argument, and the
            // refresh it triggers rebinds the box from the value.
            holder.binding.checkbox.setOnCheckedChangeListener((button, checked) -> toggle(value));
            holder.itemView.setOnClickListener(v -> toggle(value));
        }

        @Override
        public int getItemCount() {
            // Follows shownGroup, so the number of rows changes whenever another group is picked.
            return shownGroup.getFilterValues().size();
        }

        class ValueVH extends RecyclerView.ViewHolder {
            final ListFilterValueBinding binding;

            ValueVH(ListFilterValueBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /** Told the groups with the shopper's selections when Apply is tapped. */
    public interface FilterListener {
        void onFilterApplied(FilterData filterData);
    }
}
