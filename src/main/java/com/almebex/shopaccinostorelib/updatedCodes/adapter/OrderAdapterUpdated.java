/*
 * Lists a user's orders. Each row shows status, amount, date and order number, plus a nested list
 * of item texts built with TextAdapter. The cancel button, shown only when
 * getIsCancellationAllowed() is 1, passes the order to OrderClickInterface. The details and track
 * buttons start their activities with orderId and orderNo extras. setOrdersList replaces the list
 * by reference and redraws.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.adapter.TextAdapter;
import com.almebex.shopaccinostorelib.databinding.ListOrdersBinding;
import com.almebex.shopaccinostorelib.model.Order;
import com.almebex.shopaccinostorelib.updatedCodes.activities.OrderDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.TrackOrderActivity;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;

import java.util.ArrayList;

public class OrderAdapterUpdated extends RecyclerView.Adapter<OrderAdapterUpdated.OrderAdapterUpdatedVH>{

    private ArrayList<Order> ordersList;
    private Context mContext;
    /**
     * The host decides what cancelling does; the adapter changes neither the list nor the order
     * itself.
     */
    private final OrderClickInterface orderClickInterface;

    public OrderAdapterUpdated(OrderClickInterface orderClickInterface) {
       this.ordersList = new ArrayList<>();
       this.orderClickInterface = orderClickInterface;
    }

    @NonNull
    @Override
    public OrderAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Taken from the parent; later used for the nested layout manager, for the intents and,
        // cast to Activity, for the transitions.
        mContext = parent.getContext();
        ListOrdersBinding listOrdersBinding = ListOrdersBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new OrderAdapterUpdatedVH(listOrdersBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderAdapterUpdatedVH holder, int position) {
        holder.updateUI(ordersList.get(position),mContext);
    }

    @Override
    public int getItemCount() {
        return ordersList.size();
    }

    public class OrderAdapterUpdatedVH extends RecyclerView.ViewHolder{

        private final ListOrdersBinding listOrdersBinding;

        public OrderAdapterUpdatedVH(ListOrdersBinding listOrdersBinding) {
            super(listOrdersBinding.getRoot());
            this.listOrdersBinding = listOrdersBinding;
        }

        public void updateUI(Order order,Context mContext){
            listOrdersBinding.txtStatus.setText(order.getStatus());
            listOrdersBinding.txtAmount.setText(order.getAmount());
            listOrdersBinding.txtDate.setText(order.getOrderDate());
            listOrdersBinding.txtOrderNo.setText(order.getOrderNo());

            // A new layout manager and TextAdapter are made on each bind because a recycled row
            // may now show a different order, and a layout manager can belong to only one
            // RecyclerView.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
            listOrdersBinding.itemsRecyclerView.setLayoutManager(linearLayoutManager);
            listOrdersBinding.itemsRecyclerView.setHasFixedSize(true);
            // With nested scrolling off, the inner item list moves with the outer list instead of
            // scrolling on its own.
            listOrdersBinding.itemsRecyclerView.setNestedScrollingEnabled(false);

            TextAdapter textAdapter  =  new TextAdapter(mContext,order.getItemList());
            listOrdersBinding.itemsRecyclerView.setAdapter(textAdapter);

            // Only the value 1 shows the button; any other value, such as 0 or 2, hides it.
            if(order.getIsCancellationAllowed() == 1){
                listOrdersBinding.btnCancelOrder.setVisibility(View.VISIBLE);
            }else{
                listOrdersBinding.btnCancelOrder.setVisibility(View.GONE);
            }

            // The listeners are reset on each bind so each one captures the order now shown, not
            // the one the recycled row held before.
            listOrdersBinding.btnCancelOrder.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    orderClickInterface.onCancelOrderClick(order);
                }
            });

            listOrdersBinding.btnViewDetails.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    String orderId = order.getId();
                    String orderNo = order.getOrderNo();

                    Intent intent = new Intent(mContext, OrderDetailsActivityUpdated.class);
                    intent.putExtra("orderId",orderId);
                    intent.putExtra("orderNo",orderNo);
                    // Passes the same int flag on to the details screen.
                    intent.putExtra("isCancellationAllowed",order.getIsCancellationAllowed());
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }
            });

            listOrdersBinding.btnTrack.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    String orderNo = order.getOrderNo();
                    String orderId = order.getId();
                    Intent intent = new Intent(mContext, TrackOrderActivity.class);
                    intent.putExtra("orderNo",orderNo);
                    intent.putExtra("orderId",orderId);
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                }
            });
        }
    }

    /**
     * Kept by reference, so later changes the caller makes to the list appear at the next bind.
     */
    public void setOrdersList(ArrayList<Order> ordersList) {
        this.ordersList = ordersList;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the host; it receives the order whose cancel button was tapped.
     */
    public interface OrderClickInterface{
        void onCancelOrderClick(Order order);
    }

}
