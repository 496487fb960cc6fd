package com.almebex.shopaccinostorelib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.almebex.shopaccinostorelib.databinding.ListCouponsBinding;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;

/**
 * The store's coupons, each a JSON object with coupon_code, coupon_title, short_description and
 * terms_and_conditions. "Apply code" hands the coupon to the listener; "Details", shown only for a
 * coupon with terms, hands it on marked as a terms tap.
 */
public class CouponsAdapterUpdated extends RecyclerView.Adapter<CouponsAdapterUpdated.CouponsAdapterUpdatedVH> {

    private JsonArray couponsArray = new JsonArray();
    private final CouponClickListener couponClickListener;

    public CouponsAdapterUpdated(CouponClickListener couponClickListener) {
        this.couponClickListener = couponClickListener;
    }

    @NonNull
    @Override
    public CouponsAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CouponsAdapterUpdatedVH(ListCouponsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CouponsAdapterUpdatedVH holder, int position) {
        holder.updateUI(couponsArray.get(position).getAsJsonObject());
    }

    @Override
    public int getItemCount() {
        return couponsArray.size();
    }

    /** Keeps the passed array itself and does not notify. */
    public void setData(JsonArray couponsArray) {
        this.couponsArray = couponsArray;
    }

    /** The member's text, or "" when it is missing or JSON null. */
    private static String text(JsonObject coupon, String key) {
        JsonElement element = coupon.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    public class CouponsAdapterUpdatedVH extends RecyclerView.ViewHolder {

        private final ListCouponsBinding listCouponsBinding;

        public CouponsAdapterUpdatedVH(ListCouponsBinding listCouponsBinding) {
            super(listCouponsBinding.getRoot());
            this.listCouponsBinding = listCouponsBinding;
        }

        public void updateUI(JsonObject coupon) {
            listCouponsBinding.txtCouponCode.setText(text(coupon, "coupon_code"));
            listCouponsBinding.txtTitle.setText(text(coupon, "coupon_title"));
            listCouponsBinding.txtDescription.setText(text(coupon, "short_description"));
            listCouponsBinding.btnDetails.setVisibility(text(coupon, "terms_and_conditions").isBlank() ? View.GONE : View.VISIBLE);

            listCouponsBinding.btnApplyCode.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    couponClickListener.onCouponClick(coupon, false);
                }
            });
            listCouponsBinding.btnDetails.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    couponClickListener.onCouponClick(coupon, true);
                }
            });
        }
    }

    /** Told the tapped coupon, and whether the tap asked for its terms. */
    public interface CouponClickListener {
        void onCouponClick(JsonObject coupon, boolean isTermsClicked);
    }
}
