package com.almebex.shopaccinostorelib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.LayoutListBinding;
import com.almebex.shopaccinostorelib.model.NewProduct;

import java.util.ArrayList;

/**
 * The products of the order summary at checkout, one line each with the product's name and its
 * quantity, e.g. "Shirt x 2", divided from the line above.
 */
public class OrderSummaryAdapter extends RecyclerView.Adapter<OrderSummaryAdapter.OrderSummaryAdapterVH> {

    private ArrayList<NewProduct> productList = new ArrayList<>();

    @NonNull
    @Override
    public OrderSummaryAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderSummaryAdapterVH(LayoutListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderSummaryAdapterVH holder, int position) {
        NewProduct product = productList.get(position);
        holder.layoutListBinding.tvContent.setText(product.getProductName() + " x " + product.getQuantity());
        holder.layoutListBinding.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Keeps the passed list itself and does not notify. A screen that was handed no products
     * passes null, which shows none.
     */
    public void setData(ArrayList<NewProduct> productList) {
        this.productList = productList == null ? new ArrayList<>() : productList;
    }

    public static class OrderSummaryAdapterVH extends RecyclerView.ViewHolder {
        private final LayoutListBinding layoutListBinding;

        public OrderSummaryAdapterVH(LayoutListBinding layoutListBinding) {
            super(layoutListBinding.getRoot());
            this.layoutListBinding = layoutListBinding;
        }
    }
}
