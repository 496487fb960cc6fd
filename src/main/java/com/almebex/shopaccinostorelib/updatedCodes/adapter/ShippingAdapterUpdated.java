package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.ListShippingOptionsBinding;
import com.almebex.shopaccinostorelib.model.Shipping;

import java.util.ArrayList;

/**
 * Shipping options, one selectable at a time: each row shows the option's two titles, with the
 * radio showing its selected flag. A tap makes that option the only selected one and hands the
 * list to the interface.
 */
public class ShippingAdapterUpdated extends RecyclerView.Adapter<ShippingAdapterUpdated.ShippingAdapterUpdatedVH> {

    private ArrayList<Shipping> shippingList = new ArrayList<>();
    private final ShippingAdapterInterface shippingAdapterInterface;

    public ShippingAdapterUpdated(ShippingAdapterInterface shippingAdapterInterface) {
        this.shippingAdapterInterface = shippingAdapterInterface;
    }

    /**
     * For screens that keep the list themselves and take the chosen option from their own touch
     * listener: the list is held by reference, and nothing is told of a tap.
     */
    public ShippingAdapterUpdated(Context mContext, ArrayList<Shipping> shippingList) {
        this(null);
        this.shippingList = shippingList;
    }

    @NonNull
    @Override
    public ShippingAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShippingAdapterUpdatedVH(ListShippingOptionsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShippingAdapterUpdatedVH holder, int position) {
        holder.updateUI(shippingList.get(position));
    }

    @Override
    public int getItemCount() {
        return shippingList.size();
    }

    /** Keeps the passed list itself and does not notify. */
    public void setShippingList(ArrayList<Shipping> shippingList) {
        this.shippingList = shippingList;
    }

    private void selectShipping(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        for (int i = 0; i < shippingList.size(); i++) {
            shippingList.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
        if (shippingAdapterInterface != null) {
            shippingAdapterInterface.onShippingListUpdated(shippingList);
        }
    }

    public class ShippingAdapterUpdatedVH extends RecyclerView.ViewHolder {

        private final ListShippingOptionsBinding listShippingOptionsBinding;

        public ShippingAdapterUpdatedVH(ListShippingOptionsBinding listShippingOptionsBinding) {
            super(listShippingOptionsBinding.getRoot());
            this.listShippingOptionsBinding = listShippingOptionsBinding;
        }

        public void updateUI(Shipping shipping) {
            listShippingOptionsBinding.txtTitle.setText(shipping.getTitle1());
            String title2 = shipping.getTitle2();
            listShippingOptionsBinding.txtTitle2.setText(title2);
            listShippingOptionsBinding.txtTitle2.setVisibility(title2 == null || title2.isBlank() ? View.GONE : View.VISIBLE);
            listShippingOptionsBinding.radio.setChecked(shipping.isSelected());

            View.OnClickListener onClickListener = view -> selectShipping(getAdapterPosition());
            itemView.setOnClickListener(onClickListener);
            listShippingOptionsBinding.radio.setOnClickListener(onClickListener);
        }
    }

    /** Told the whole list after a tap changed the selected option. */
    public interface ShippingAdapterInterface {
        void onShippingListUpdated(ArrayList<Shipping> shippings);
    }
}
