/*
 * Renders the values of one FilterGroup as rows, each with a checkbox and either a text label or a
 * color swatch built from the value's name. Selection is stored on the FilterValue objects from
 * filterGroup.getFilterValues(), so changes made here land in the group's own data. With inputType
 * "1" exactly one value stays selected; with "2" values toggle independently and the group's
 * string selected count moves with them. After each change both this adapter and the parent
 * FilterGroupAdapter are told to rebind.
 */
package com.almebex.shopaccinostorelib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.model.FilterGroup;
import com.almebex.shopaccinostorelib.model.FilterValue;

import java.util.List;

public class FilterValueAdapter extends RecyclerView.Adapter<FilterValueAdapter.MyViewHolder> {

    /**
     * This is the list the group returns, so setSelected calls below write into the group's data.
     */
    private List<FilterValue> filterList;
    private Context mContext;
    private FilterGroup filterGroup;
    private String inputType;
    /**
     * When true, each value's name is read as a color string instead of being shown as text.
     */
    private boolean isHaxCode;
    private FilterGroupAdapter filterGroupAdapter;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtName;
        public CheckBox checkbox;
        public RelativeLayout colorLayout;

        public MyViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txtName);
            checkbox = view.findViewById(R.id.checkbox);
            colorLayout = view.findViewById(R.id.colorLayout);
        }
    }

    public FilterValueAdapter(Context mContext, FilterGroup filterGroup, FilterGroupAdapter filterGroupAdapter, String inputType, boolean isHaxCode) {
        this.filterGroup = filterGroup;
        this.filterList = filterGroup.getFilterValues();
        this.mContext = mContext;
        this.filterGroupAdapter = filterGroupAdapter;
        this.inputType = inputType;
        this.isHaxCode = isHaxCode;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_filter_value, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final FilterValue filter = filterList.get(position);
        // Color.parseColor accepts forms like "#FF0000", which tints the rounded drawable red
        // through SRC_IN. A name it cannot parse throws, is caught below, and leaves the swatch
        // with no background.
        if (isHaxCode) {
            holder.colorLayout.setVisibility(View.VISIBLE);
            holder.txtName.setVisibility(View.GONE);
            try {
                Drawable colorBg = mContext.getResources().getDrawable(R.drawable.bg_rounded_green);
                colorBg.setColorFilter(Color.parseColor(filter.getName()), PorterDuff.Mode.SRC_IN);
                holder.colorLayout.setBackground(colorBg);

            } catch (Exception e) {
                e.printStackTrace();
                holder.colorLayout.setBackground(null);
            }
        } else {
            holder.colorLayout.setVisibility(View.GONE);
            holder.txtName.setVisibility(View.VISIBLE);
        }

        holder.txtName.setText(filter.getName());
        // The listener is removed first so that setChecked on a recycled holder does not fire the
        // previous row's listener and change selections or counts while binding.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(filter.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Single-choice mode: the tapped row becomes the only selected value and every
                // other value is cleared.
                if (inputType.equals("1")) {
                    for (int i = 0; i < filterList.size(); i++) {
                        if (i == position) {
                            filterList.get(i).setSelected(true);
                        } else {
                            filterList.get(i).setSelected(false);
                        }
                    }
                } else if (inputType.equals("2")) {
                    // The checkbox still shows the state from before this tap, so a checked box
                    // means deselect. The count is a numeric string: "3" becomes "2" here or "4"
                    // below. A non-numeric count makes parseInt throw.
                    if (holder.checkbox.isChecked()) {
                        filter.setSelected(false);
                        filterGroup.setSelcetedCount(String.valueOf(Integer.parseInt(filterGroup.getSelcetedCount()) - 1));
                    } else {
                        filter.setSelected(true);
                        filterGroup.setSelcetedCount(String.valueOf(Integer.parseInt(filterGroup.getSelcetedCount()) + 1));
                    }
                }
                // Full rebinds redraw the other rows whose selection was cleared and let the group
                // list show the new count. Rebinding also refreshes the position captured in every
                // listener.
                notifyDataSetChanged();
                filterGroupAdapter.notifyDataSetChanged();
            }
        });

        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (inputType.equals("1")) {
                    for (int i = 0; i < filterList.size(); i++) {
                        if (i == position) {
                            filterList.get(i).setSelected(true);
                        } else {
                            filterList.get(i).setSelected(false);
                        }
                    }
                } else if (inputType.equals("2")) {
                    // Here isChecked is already the new state, so it is stored directly and the
                    // count moves by one in the same direction.
                    filter.setSelected(isChecked);
                    if (isChecked) {
                        filterGroup.setSelcetedCount(String.valueOf(Integer.parseInt(filterGroup.getSelcetedCount()) + 1));
                    } else {
                        filterGroup.setSelcetedCount(String.valueOf(Integer.parseInt(filterGroup.getSelcetedCount()) - 1));
                    }
                }
                notifyDataSetChanged();
                filterGroupAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }
}
