package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.ListVoucherBinding;
import com.almebex.shopaccinostorelib.updatedCodes.models.Voucher;

import java.util.ArrayList;

/**
 * Rows of a Tally ledger: date, particular, voucher type and number, narration, debit and credit.
 * A row with a voucher URL gets a download button that opens it in whatever app views it.
 */
public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherAdapterVH> {

    private ArrayList<Voucher> voucherList = new ArrayList<>();

    @NonNull
    @Override
    public VoucherAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListVoucherBinding listVoucherBinding = ListVoucherBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VoucherAdapterVH(listVoucherBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherAdapterVH holder, int position) {
        holder.updateUI(voucherList.get(position));
    }

    @Override
    public int getItemCount() {
        return voucherList.size();
    }

    /**
     * Keeps the caller's list and redraws every row, since the screen does not notify.
     */
    public void setVoucherList(ArrayList<Voucher> voucherList) {
        this.voucherList = voucherList;
        notifyDataSetChanged();
    }

    public static class VoucherAdapterVH extends RecyclerView.ViewHolder {
        private final ListVoucherBinding listVoucherBinding;

        public VoucherAdapterVH(ListVoucherBinding listVoucherBinding) {
            super(listVoucherBinding.getRoot());
            this.listVoucherBinding = listVoucherBinding;
        }

        public void updateUI(Voucher voucher) {
            listVoucherBinding.txtDate.setText(voucher.getDate());
            // Ledger convention: a debit entry reads "To" its particular, a credit entry "By". The
            // total rows the screen adds have no date and get no prefix.
            String prefix = "";
            if (!voucher.getDate().isBlank()) {
                prefix = Double.parseDouble(voucher.getDebit()) != 0 ? "To" : "By";
            }
            listVoucherBinding.txtPrefix.setText(prefix);
            listVoucherBinding.txtParticular.setText(voucher.getParticular());
            listVoucherBinding.txtVchType.setText(voucher.getVchType());
            listVoucherBinding.txtVchNo.setText(voucher.getVchNo());
            listVoucherBinding.txtNarration.setText(voucher.getNarration());
            listVoucherBinding.txtDebit.setText(voucher.getDebit());
            listVoucherBinding.txtCredit.setText(voucher.getCredit());

            if (voucher.getUrl().isBlank()) {
                listVoucherBinding.btnDownload.setVisibility(View.GONE);
            } else {
                listVoucherBinding.btnDownload.setVisibility(View.VISIBLE);
                listVoucherBinding.btnDownload.setOnClickListener(v -> v.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(voucher.getUrl()))));
            }
        }
    }
}
