/*
 * Shows a list of Masters option values as chips and forwards each chip tap as its list index.
 * Each chip's background and text colour come from two flags on its Masters item, isClickable and
 * isSelected. The adapter never changes those flags itself, so a tap changes nothing on screen
 * until the caller updates the items and the list is rebound, through setOptionValueList or a
 * notify call.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.ListSingleVariantBinding;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.model.Masters;

import java.util.ArrayList;

public class SingleVariantAdapterUpdated extends RecyclerView.Adapter<SingleVariantAdapterUpdated.SingleVariantAdapterUpdatedVH> {

    /**
     * Held by reference, not copied; both the list constructor and setOptionValueList store the
     * caller's list.
     */
    private ArrayList<Masters> optionValueList = new ArrayList<>();
    private Context mContext;

    private OnSingleVariantClick onSingleVariantClick;

    public SingleVariantAdapterUpdated(OnSingleVariantClick onSingleVariantClick) {

        this.onSingleVariantClick = onSingleVariantClick;
    }

    /**
     * For screens that take chip taps through their own touch listener, so the chips report to no
     * one. The list is held by reference: the screen refills it and notifies.
     */
    public SingleVariantAdapterUpdated(Context mContext, ArrayList<Masters> optionValueList, SessionManager session) {
        // Chaining keeps onSingleVariantClick non-null, so the chip listener can call it without a
        // check.
        this(pos -> { });
        this.mContext = mContext;
        this.optionValueList = optionValueList;
    }

    @NonNull
    @Override
    public SingleVariantAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Replaces any context given to the constructor with the parent's, which the holder uses
        // to load drawables and colours.
        mContext = parent.getContext();

        ListSingleVariantBinding listSingleVariantBinding = ListSingleVariantBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new SingleVariantAdapterUpdatedVH(listSingleVariantBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleVariantAdapterUpdatedVH holder, int position) {
        // The bind position is passed down and captured by the chip listener, so the index
        // reported is the one from the last bind of that row.
        holder.updateUI(optionValueList.get(position), mContext, position, onSingleVariantClick);
    }

    @Override
    public int getItemCount() {
        return optionValueList.size();
    }

    public void setOptionValueList(ArrayList<Masters> optionValueList) {
        this.optionValueList = optionValueList;
        notifyDataSetChanged();
    }

    public static class SingleVariantAdapterUpdatedVH extends RecyclerView.ViewHolder {

        private final ListSingleVariantBinding listSingleVariantBinding;

        public SingleVariantAdapterUpdatedVH(@NonNull ListSingleVariantBinding listSingleVariantBinding) {
            super(listSingleVariantBinding.getRoot());
            this.listSingleVariantBinding = listSingleVariantBinding;
        }

        public void updateUI(Masters masters, Context context, int pos, OnSingleVariantClick onSingleVariantClick) {

            listSingleVariantBinding.txtOptionName.setText(masters.getName());

            // Three looks: clickable and selected gets the selected background with white text,
            // clickable and unselected gets the non-selected one with black text, and an
            // unclickable item gets rectangle_diagnol with black text whatever its selected flag.
            if (masters.isClickable()) {
                if (masters.isSelected()) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.bg_rounded_variant_selected);
                    listSingleVariantBinding.singleLayout.setBackground(drawable);
                    listSingleVariantBinding.txtOptionName.setTextColor(context.getResources().getColor(android.R.color.white));
                } else {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.bg_rounded_variant_non_selected);
                    listSingleVariantBinding.singleLayout.setBackground(drawable);
                    listSingleVariantBinding.txtOptionName.setTextColor(context.getResources().getColor(android.R.color.black));
                }
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.rectangle_diagnol);
                listSingleVariantBinding.singleLayout.setBackground(drawable);
                listSingleVariantBinding.txtOptionName.setTextColor(context.getResources().getColor(android.R.color.black));
            }

            // Set for every item, clickable or not, so the callback also receives taps on
            // unclickable chips.
            listSingleVariantBinding.singleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSingleVariantClick.onClick(pos);
                }
            });

        }

    }

    /**
     * pos indexes the list the adapter currently holds.
     */
    public interface OnSingleVariantClick {
        void onClick(int pos);
    }

}
