/*
 * Shows coupons as cards whose button has two modes. In horizontal mode it copies the code to the
 * clipboard; otherwise it sends the code back to the calling activity as the "applied_coupon"
 * result and finishes that activity. Card width starts from the display width measured in each
 * bind, less 40 dp when there are several coupons or 20 dp for one. Several coupons also get a
 * posted 90% narrowing and 5 dp side margins. The context is cast to Activity for the display, the
 * result and finish, so the list has to live in an Activity.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.databinding.LayoutCouponsItemBinding;
import com.almebex.shopaccinostorelib.model.Coupon;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

public class CouponAdapterUpdated extends RecyclerView.Adapter<CouponAdapterUpdated.CouponAdapterUpdatedVH> {
    private ArrayList<Coupon> couponsList = new ArrayList<>();
    /**
     * Overwritten with the parent's context in onCreateViewHolder, which is what the later
     * Activity casts read.
     */
    private Context mContext;
    /**
     * Picks both the button action and which side gets the 5 px margin.
     */
    private boolean isHorizontal;

    /**
     * Leaves the list empty until setData is called.
     */
    public CouponAdapterUpdated() {
    }

    /** Holds the caller's list by reference, as setData does. */
    public CouponAdapterUpdated(Context mContext, ArrayList<Coupon> couponsList, boolean isHorizontal) {
        this.mContext = mContext;
        setData(couponsList, isHorizontal);
    }

    @NonNull
    @Override
    public CouponAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutCouponsItemBinding listCouponsBinding = LayoutCouponsItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new CouponAdapterUpdatedVH(listCouponsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponAdapterUpdatedVH holder, int position) {

        // Width is measured on every bind; e.g. a 1080 px display at density 3 gives 1080 − 120 =
        // 960 px with several coupons and 1080 − 60 = 1020 px with one.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().
                getMetrics(displayMetrics);
        int width;

        // Uses the size of the whole list, so adding a second coupon changes every card's width
        // once rows are rebound.
        if (couponsList.size() > 1)
            width = displayMetrics.widthPixels - AppConfig.dpToPx(mContext, 40);
        else width = displayMetrics.widthPixels - AppConfig.dpToPx(mContext, 20);

        Coupon coupon = couponsList.get(position);
        holder.updateUI(coupon, isHorizontal, mContext, width, couponsList);
    }

    @Override
    public int getItemCount() {
        return couponsList.size();
    }

    /**
     * Swaps the list reference and mode without notifying, so the caller has to call a notify
     * method after it.
     */
    public void setData(ArrayList<Coupon> newCouponsList, boolean isHorizontal) {
        this.couponsList = newCouponsList;
        this.isHorizontal = isHorizontal;
    }

    public static class CouponAdapterUpdatedVH extends RecyclerView.ViewHolder {

        private final LayoutCouponsItemBinding listCouponsBinding;

        public CouponAdapterUpdatedVH(LayoutCouponsItemBinding listCouponsBinding) {
            super(listCouponsBinding.getRoot());
            this.listCouponsBinding = listCouponsBinding;
        }

        public void updateUI(Coupon coupon, boolean isHorizontal, Context mContext,
                             int width, ArrayList<Coupon> couponsList) {
            // Taken before the posted width change; getLayoutParams returns the object the view
            // holds, so this reference and the params fetched below are one object.
            RecyclerView.LayoutParams layoutParams =
                    (RecyclerView.LayoutParams) listCouponsBinding.clCoupon.getLayoutParams();

            // With several coupons, the card is narrowed to 90% of the width passed in, so a
            // rebind gives the same result, e.g. 1000 px becomes 900 px.
            if (couponsList.size() > 1) {
                // The post defers the change until after the current layout pass; with 960 px
                // passed in, the card becomes 864 px wide.
                listCouponsBinding.clCoupon.post(() -> {
                    int viewWidth = (int) (width * 0.9);
                    ViewGroup.LayoutParams params = listCouponsBinding.clCoupon.getLayoutParams();
                    params.width = viewWidth;
                    listCouponsBinding.clCoupon.setLayoutParams(params);
                });
            }

            listCouponsBinding.clCoupon.setLayoutParams(layoutParams);

            listCouponsBinding.tvCouponCode.setText(coupon.getCouponCode());
            listCouponsBinding.tvCouponTitle.setText(coupon.getCouponTitle());
            // The label is "COPY" in both modes, even when the tap returns the coupon to the
            // caller.
            listCouponsBinding.btnApply.setText("COPY");

            // setMargins replaces all four sides; the 5 dp side margins for several coupons are
            // applied after it.
            if (isHorizontal) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                        listCouponsBinding.clCoupon.getLayoutParams();
                // setMargins takes pixels, so this is 5 px to the right of each card, unlike the
                // dp margins below.
                params.setMargins(0, 0, 5, 0);
                listCouponsBinding.clCoupon.setLayoutParams(params);

            } else {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                        listCouponsBinding.clCoupon.getLayoutParams();
                // In vertical mode the 5 px gap goes below each card instead.
                params.setMargins(0, 0, 0, 5);
                listCouponsBinding.clCoupon.setLayoutParams(params);
            }

            if (couponsList.size() > 1) {
                layoutParams.leftMargin = AppConfig.dpToPx(mContext, 5);
                layoutParams.rightMargin = AppConfig.dpToPx(mContext, 5);
                listCouponsBinding.clCoupon.setLayoutParams(layoutParams);
            }

            listCouponsBinding.btnApply.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {

                    if (isHorizontal) {
                        // The code is copied as plain text and confirmed with a short toast,
                        // leaving the screen open.
                        ClipboardManager clipboard = (ClipboardManager) mContext.
                                getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.
                                newPlainText("Copied Text", coupon.getCouponCode());
                        clipboard.setPrimaryClip(clip);

                        Toast.makeText(mContext,
                                coupon.getCouponCode() + " copied",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // The caller reads the code from the "applied_coupon" extra with
                        // RESULT_OK; finish closes this screen and the transition slides it down.
                        Intent couponsResultIntent = new Intent();
                        couponsResultIntent.putExtra("applied_coupon",
                                coupon.getCouponCode());
                        // Activity finished, return to the calling activity
                        ((Activity) mContext).
                                setResult(Activity.RESULT_OK,
                                        couponsResultIntent);
                        ((Activity) mContext).finish();
                        ((Activity) mContext).
                                overridePendingTransition(R.anim.slide_from_bottom,
                                        R.anim.slide_to_bottom);
                    }
                }
            });

            // Check coupon terms and conditions
            if (coupon.getTermsCondition().isBlank()) {
                // INVISIBLE keeps the space of the terms link, unlike GONE.
                listCouponsBinding.tvTermsNConditions.setVisibility(View.INVISIBLE);
            } else {
                listCouponsBinding.tvTermsNConditions.setVisibility(View.VISIBLE);

                // Tapping the link opens the terms in a dialog through showTerms.
                listCouponsBinding.tvTermsNConditions.setOnClickListener(view
                        -> showTerms(coupon.getTermsCondition(), mContext));
            }
        }
    }

    /**
     * Shows the coupon's terms text, after Utility.updatedString, in a
     * dialog with a single Dismiss button.
     */
    private static void showTerms(String terms, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(Utility.updatedString(terms))
                .setPositiveButton("Dismiss", (dialog, id) -> dialog.dismiss());

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
