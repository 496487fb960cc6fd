package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.ListRewardPointsBinding;
import com.almebex.shopaccinostorelib.model.RewardPoint;

import java.util.ArrayList;

/**
 * Rows of the reward points ledger under the screen's date, particulars, debit and credit header.
 * The running balance is not shown per row; the screen shows the last one as the total.
 */
public class RewardPointsLedgerAdapter extends RecyclerView.Adapter<RewardPointsLedgerAdapter.RewardPointsLedgerAdapterVH> {

    private ArrayList<RewardPoint> rewardPointArrayList = new ArrayList<>();

    @NonNull
    @Override
    public RewardPointsLedgerAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListRewardPointsBinding listRewardPointsBinding = ListRewardPointsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RewardPointsLedgerAdapterVH(listRewardPointsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RewardPointsLedgerAdapterVH holder, int position) {
        holder.updateUI(rewardPointArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return rewardPointArrayList.size();
    }

    /**
     * Keeps the caller's list and redraws every row, since the screen does not notify.
     */
    public void setRewardPointArrayList(ArrayList<RewardPoint> rewardPointArrayList) {
        this.rewardPointArrayList = rewardPointArrayList;
        notifyDataSetChanged();
    }

    public static class RewardPointsLedgerAdapterVH extends RecyclerView.ViewHolder {
        private final ListRewardPointsBinding listRewardPointsBinding;

        public RewardPointsLedgerAdapterVH(ListRewardPointsBinding listRewardPointsBinding) {
            super(listRewardPointsBinding.getRoot());
            this.listRewardPointsBinding = listRewardPointsBinding;
        }

        public void updateUI(RewardPoint rewardPoint) {
            listRewardPointsBinding.txtDate.setText(rewardPoint.getDate());
            listRewardPointsBinding.txtParticulars.setText(rewardPoint.getParticulars());
            listRewardPointsBinding.txtDebit.setText(rewardPoint.getDebit());
            listRewardPointsBinding.txtCredit.setText(rewardPoint.getCredit());
        }
    }
}
