package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.ListOrdersProductsBinding;
import com.almebex.shopaccinostorelib.model.OrderProducts;
import com.almebex.shopaccinostorelib.updatedCodes.activities.AddProductReviewActivityUpdated2;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ReturnItemStage1ActivityUpdated;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Product lines of an order or of the order under review. A delivered order's lines can be
 * reviewed, and a line the store allows to return can be returned.
 */
public class OrderProductsAdapterUpdated extends RecyclerView.Adapter<OrderProductsAdapterUpdated.OrderProductsAdapterUpdatedVH> {

    private List<OrderProducts> productsList = new ArrayList<>();
    private String deliveryStatus = "";
    private Context mContext;

    public OrderProductsAdapterUpdated() {
    }

    /**
     * For screens that keep the list themselves: it is held by reference, so refilling it and
     * notifying shows the new lines. The order's delivery status is not known there, so only
     * returns are offered. The rows need no store address id.
     */
    public OrderProductsAdapterUpdated(Context mContext, List<OrderProducts> productsList, String storeAddressId) {
        this.mContext = mContext;
        this.productsList = productsList;
    }

    @NonNull
    @Override
    public OrderProductsAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new OrderProductsAdapterUpdatedVH(ListOrdersProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderProductsAdapterUpdatedVH holder, int position) {
        holder.updateUI(productsList.get(position));
    }

    @Override
    public int getItemCount() {
        return productsList.size();
    }

    /**
     * Keeps the passed list itself and does not notify. deliveryStatus is the order's delivery
     * status name, "" where there is no order yet.
     */
    public void setProductsList(List<OrderProducts> productsList, String deliveryStatus) {
        this.productsList = productsList;
        this.deliveryStatus = deliveryStatus;
    }

    public class OrderProductsAdapterUpdatedVH extends RecyclerView.ViewHolder {

        private final ListOrdersProductsBinding listOrdersProductsBinding;

        public OrderProductsAdapterUpdatedVH(ListOrdersProductsBinding listOrdersProductsBinding) {
            super(listOrdersProductsBinding.getRoot());
            this.listOrdersProductsBinding = listOrdersProductsBinding;
        }

        public void updateUI(OrderProducts product) {
            Utility.loadImage(listOrdersProductsBinding.thumbnail, listOrdersProductsBinding.progressBar, product.getImgUrl());
            listOrdersProductsBinding.txtProductName.setText(product.getProductName());
            listOrdersProductsBinding.txtSKU.setText(product.getSku());
            listOrdersProductsBinding.txtVariant.setText(product.getVariant());
            listOrdersProductsBinding.txtVariant.setVisibility(product.getVariant() == null || product.getVariant().isBlank() ? View.GONE : View.VISIBLE);
            // Quantity and unit price, e.g. "2 x 499.00".
            listOrdersProductsBinding.txtQtyRate.setText(product.getQty() + " x " + product.getRate());

            // The return flag comes from the store; it is only set on a placed order's lines.
            listOrdersProductsBinding.btnReturn.setVisibility(product.isReturnAvailable() ? View.VISIBLE : View.GONE);
            listOrdersProductsBinding.btnReturn.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    Intent intent = new Intent(mContext, ReturnItemStage1ActivityUpdated.class);
                    intent.putExtra("orderId", product.getOrderId());
                    intent.putExtra("orderProductId", product.getStoreProductId());
                    mContext.startActivity(intent);
                }
            });

            listOrdersProductsBinding.btnReview.setVisibility(deliveryStatus.equalsIgnoreCase("Delivered") ? View.VISIBLE : View.GONE);
            listOrdersProductsBinding.btnReview.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    Intent intent = new Intent(mContext, AddProductReviewActivityUpdated2.class);
                    intent.putExtra("productId", product.getId());
                    intent.putExtra("productThumbImageURL", product.getImgUrl());
                    intent.putExtra("productName", product.getProductName());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
