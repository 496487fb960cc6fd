package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.almebex.shopaccinostorelib.databinding.ListRadioBinding;
import com.almebex.shopaccinostorelib.model.Masters;

import java.util.ArrayList;

/**
 * Options of a dialog list, such as the sort orders, one selectable at a time: each row shows an
 * option's name with a radio showing its selected flag. A tap makes that option the only selected
 * one and reports its position.
 */
public class RadioAdapterUpdated extends BaseAdapter {

    private ArrayList<Masters> optionsList = new ArrayList<>();
    private final OnOptionSelectedListener onOptionSelectedListener;

    public RadioAdapterUpdated(OnOptionSelectedListener onOptionSelectedListener) {
        this.onOptionSelectedListener = onOptionSelectedListener;
    }

    /**
     * Keeps the passed list itself; the selected flags are read from and written to it. The rows
     * take their context from the dialog's list.
     */
    public void setOptionsList(ArrayList<Masters> optionsList, Context mContext) {
        this.optionsList = optionsList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return optionsList.size();
    }

    @Override
    public Masters getItem(int position) {
        return optionsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListRadioBinding listRadioBinding = convertView == null
                ? ListRadioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                : ListRadioBinding.bind(convertView);
        Masters option = optionsList.get(position);
        listRadioBinding.txtOption.setText(option.getName());
        listRadioBinding.radio.setChecked(option.isSelected());

        View.OnClickListener onClickListener = view -> {
            for (int i = 0; i < optionsList.size(); i++) {
                optionsList.get(i).setSelected(i == position);
            }
            notifyDataSetChanged();
            onOptionSelectedListener.onOptionSelected(position);
        };
        listRadioBinding.getRoot().setOnClickListener(onClickListener);
        listRadioBinding.radio.setOnClickListener(onClickListener);
        return listRadioBinding.getRoot();
    }

    /** Told the position of the option just picked. */
    public interface OnOptionSelectedListener {
        void onOptionSelected(int position);
    }
}
