package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.ListPoliciesBinding;
import com.almebex.shopaccinostorelib.model.Masters;

import java.util.ArrayList;

/**
 * The store's policies in the menu, one name a row. Taps are handled by the menu screen, which
 * opens the policy at the tapped position of its own list.
 */
public class PoliciesAdapterUpdated extends RecyclerView.Adapter<PoliciesAdapterUpdated.PoliciesAdapterUpdatedVH> {

    private ArrayList<Masters> policies = new ArrayList<>();

    @NonNull
    @Override
    public PoliciesAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListPoliciesBinding listPoliciesBinding = ListPoliciesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PoliciesAdapterUpdatedVH(listPoliciesBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull PoliciesAdapterUpdatedVH holder, int position) {
        holder.listPoliciesBinding.txtName.setText(policies.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return policies.size();
    }

    /**
     * Keeps the caller's list itself, so rows stay in the order the screen reads taps from. The
     * caller notifies.
     */
    public void setPolicies(ArrayList<Masters> policies) {
        this.policies = policies;
    }

    public static class PoliciesAdapterUpdatedVH extends RecyclerView.ViewHolder {
        private final ListPoliciesBinding listPoliciesBinding;

        public PoliciesAdapterUpdatedVH(ListPoliciesBinding listPoliciesBinding) {
            super(listPoliciesBinding.getRoot());
            this.listPoliciesBinding = listPoliciesBinding;
        }
    }
}
