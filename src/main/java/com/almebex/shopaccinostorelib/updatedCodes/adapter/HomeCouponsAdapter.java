/*
 * Shows home-screen coupons in a RecyclerView, one card per coupon with its code, title, short
 * description, a styled discount badge, a copy button, an optional terms link and an optional
 * countdown. setHomeCouponsArrayList stores the caller's list itself and does not notify the
 * adapter, so the caller must refresh after swapping lists. Each holder owns one TimerUtil and
 * reuses it across bindings. The Context captured in onCreateViewHolder is passed to every bind
 * for the colour, the clipboard, toasts and the terms dialog. Failures inside a bind or a click
 * are rethrown as RuntimeException rather than swallowed.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.LayoutHomeCouponsBinding;
import com.almebex.shopaccinostorelib.model.HomeCoupons;
import com.almebex.shopaccinostorelib.updatedCodes.helper.TimerUtil;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

public class HomeCouponsAdapter extends RecyclerView.Adapter<HomeCouponsAdapter.HomeCouponsAdapterVH> {

    /**
     * Once set, this is the caller's own list object. Items the caller adds to it appear on the
     * next refresh.
     */
    private ArrayList<HomeCoupons> homeCouponsArrayList = new ArrayList<>();
    private Context mContext;


    @NonNull
    @Override
    public HomeCouponsAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every bind uses this parent Context, so all rows of one RecyclerView share it.
        mContext = parent.getContext();
        LayoutHomeCouponsBinding layoutHomeCouponsBinding =
                LayoutHomeCouponsBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new HomeCouponsAdapterVH(layoutHomeCouponsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCouponsAdapterVH holder, int position) {
        holder.updateUI(homeCouponsArrayList.get(position),mContext);
    }

    @Override
    public int getItemCount() {
        return homeCouponsArrayList.size();
    }

    /**
     * Swaps the reference without calling notifyDataSetChanged. The caller has to notify, or must
     * set the list before the adapter is attached.
     */
    public void setHomeCouponsArrayList(ArrayList<HomeCoupons> homeCouponsArrayList) {
        this.homeCouponsArrayList = homeCouponsArrayList;
    }

    public static class HomeCouponsAdapterVH extends RecyclerView.ViewHolder {
        private final LayoutHomeCouponsBinding layoutHomeCouponsBinding;
        /**
         * Each holder has one timer that it keeps across rebinds. A recycled card therefore runs
         * the next coupon's dates through the same TimerUtil.
         */
        private final TimerUtil timerUtil = new TimerUtil();

        public HomeCouponsAdapterVH(@NonNull LayoutHomeCouponsBinding layoutHomeCouponsBinding) {
            super(layoutHomeCouponsBinding.getRoot());
            this.layoutHomeCouponsBinding = layoutHomeCouponsBinding;
        }

        /**
         * Fills one coupon card. Any exception is wrapped and rethrown, such as a null coupon type
         * or date reaching equalsIgnoreCase or isBlank, so a bad item ends the bind with an error.
         */
        public void updateUI(HomeCoupons homeCoupons, Context context) {
            try {
                layoutHomeCouponsBinding.tvCouponCode.setText(homeCoupons.getCouponCode());
                layoutHomeCouponsBinding.tvCouponTitle.setText(Utility.updatedString(homeCoupons.getCouponTitle()));
                layoutHomeCouponsBinding.tvCouponDescription.setText(Utility.updatedString(homeCoupons.getShortDescription()));
                String couponType = homeCoupons.getCouponType();
                String disFirstLine = "";
                String disSecondLine = "";
                // For fixed_amount, a discount longer than three characters goes on its own line
                // below the currency code. For example, "1500" gives the code, a newline, then
                // "1500", while "500" gives the code and "500" together. A percentage gives, for
                // example, "20%". Any other type leaves the first part empty.
                if(couponType.equalsIgnoreCase("fixed_amount")) {
                    if (homeCoupons.getCouponDiscount().length() > 3) {
                        disFirstLine = AppController.session.getCurrencyCode();
                        disSecondLine = homeCoupons.getCouponDiscount();
                        disFirstLine += "\n"+disSecondLine;
                    } else {
                        disFirstLine = AppController.session.getCurrencyCode() + homeCoupons.getCouponDiscount();
                    }
                } else if (couponType.equalsIgnoreCase("percentage")) {
                    disFirstLine = homeCoupons.getCouponDiscount()+"%";
                }
                // The last line is always OFF, so the badge reads, for example, "20%\nOFF".
                disSecondLine = "OFF";
                String stringValue = disFirstLine+"\n"+disSecondLine;

                SpannableString spannable = new SpannableString(stringValue);
                // The bold style covers only the first part, which is characters 0 to 3 of
                // "20%\nOFF". An unknown type gives an empty range, so only the colour span has an
                // effect.
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, disFirstLine.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Fixed amounts are enlarged less (1.15x) than percentages and other types
                // (1.25x). The size span covers the same first-part range as the bold style.
                if (couponType.equalsIgnoreCase("fixed_amount")) {
                    spannable.setSpan(
                            new RelativeSizeSpan(1.15f), // use < 1 for smaller, > 1 for larger
                            0,
                            disFirstLine.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                } else {
                    spannable.setSpan(
                            new RelativeSizeSpan(1.25f), // use < 1 for smaller, > 1 for larger
                            0,
                            disFirstLine.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }

                // The colour runs from the end of the first part to the end of the text, which
                // covers the newline and OFF. In the percentage example that is characters 3 to 7.
                spannable.setSpan(
                        new ForegroundColorSpan(context.getColor(R.color.homeCouponColor)),
                        disFirstLine.length(),
                        stringValue.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                layoutHomeCouponsBinding.tvCouponDiscount.setText(spannable);

                // Copies the coupon code as plain text to the system clipboard and confirms with a
                // short toast. Any failure here is rethrown.
                layoutHomeCouponsBinding.btnApply.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View view) {
                        try {
                            ClipboardManager clipboard = (ClipboardManager)
                                    context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Copied Text", homeCoupons.getCouponCode());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(context,homeCoupons.getCouponCode()+" copied", Toast.LENGTH_SHORT).show();

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
                // Blank terms make the link INVISIBLE rather than GONE, so the card keeps its
                // layout. An invisible view takes no taps, so a listener left over from an earlier
                // binding cannot fire.
                if(homeCoupons.getTermsAndConditions().isBlank()){
                    layoutHomeCouponsBinding.tvTermsNConditions.setVisibility(View.INVISIBLE);
                } else {
                    layoutHomeCouponsBinding.tvTermsNConditions.setVisibility(View.VISIBLE);
                    layoutHomeCouponsBinding.tvTermsNConditions.setOnClickListener(new SafeClickListener() {
                        @Override
                        public void onSafeClick(View view) {
                            try {
                                showTerms(homeCoupons.getTermsAndConditions(),context);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                }
                // The countdown is hidden only when both dates are blank. One non-blank date is
                // enough to show it and start the holder's timer.
                if(homeCoupons.getStartDate().isBlank() && homeCoupons.getExpiryDate().isBlank()) {
                    layoutHomeCouponsBinding.timerLayout.setVisibility(View.GONE);
                } else {
                    layoutHomeCouponsBinding.timerLayout.setVisibility(View.VISIBLE);
                    timerUtil.startCountdownTimer(homeCoupons.getStartDate(), homeCoupons.getExpiryDate(), new TimerUtil.TimerCallback() {
                        // Each field is shown as a bare number with no zero padding, so five
                        // minutes reads 5.
                        @Override
                        public void onTick(long days, long hours, long minutes, long seconds) {
                            // Update your UI with the time values
                            String daysStr = String.valueOf(days);
                            String hoursStr = String.valueOf(hours);
                            String minutesStr = String.valueOf(minutes);
                            String secondsStr = String.valueOf(seconds);
                            layoutHomeCouponsBinding.tvDays.setText(daysStr);
                            layoutHomeCouponsBinding.tvHours.setText(hoursStr);
                            layoutHomeCouponsBinding.tvMins.setText(minutesStr);
                            layoutHomeCouponsBinding.tvSecs.setText(secondsStr);

                        }

                        // When the countdown ends, every field reads 0 and the timer row stays
                        // visible.
                        @Override
                        public void onFinish() {
                            // Timer finished
                            layoutHomeCouponsBinding.tvDays.setText("0");
                            layoutHomeCouponsBinding.tvHours.setText("0");
                            layoutHomeCouponsBinding.tvMins.setText("0");
                            layoutHomeCouponsBinding.tvSecs.setText("0");
                        }
                    });
                }

            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }


    }


    /**
     * Declared static so the static holder can call it. It shows the terms, passed through
     * Utility.updatedString, in a dialog whose single Dismiss button closes it.
     */
    private static void showTerms(String terms, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(Utility.updatedString(terms)).
                setPositiveButton("Dismiss", (dialog, which) -> dialog.dismiss());

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }



}
