/*
 * Shows each Customer's company name and name in a list row. setCustomersList copies the given
 * entries into the adapter's own list and redraws all rows, so later edits to the caller's list
 * are not seen until it is passed in again.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.ListCustomerBinding;
import com.almebex.shopaccinostorelib.model.Customer;

import java.util.ArrayList;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerAdapterVH> {
    /**
     * Created once and never replaced; only its contents change.
     */
    private ArrayList<Customer> customersList = new ArrayList<>();
    private Context mContext;

    @NonNull
    @Override
    public CustomerAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        ListCustomerBinding listCustomerBinding = ListCustomerBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new CustomerAdapterVH(listCustomerBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerAdapterVH holder, int position) {
        Customer customer = customersList.get(position);
        holder.updateUI(customer);
    }

    @Override
    public int getItemCount() {
        return customersList.size();
    }

    /**
     * Clearing first makes each call replace rather than append; a null argument makes addAll
     * throw after the old rows are already cleared.
     */
    public void setCustomersList(ArrayList<Customer> customersList) {
        this.customersList.clear();
        this.customersList.addAll(customersList);
        notifyDataSetChanged();
    }

    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    public class CustomerAdapterVH extends RecyclerView.ViewHolder {
        private ListCustomerBinding listCustomerBinding;

        public CustomerAdapterVH(ListCustomerBinding listCustomerBinding) {
            super(listCustomerBinding.getRoot());
            this.listCustomerBinding = listCustomerBinding;
        }

        public void updateUI(Customer customer) {
            listCustomerBinding.txtCompanyName.setText(customer.getCompanyName());
            listCustomerBinding.txtName.setText(customer.getName());
        }
    }
}
