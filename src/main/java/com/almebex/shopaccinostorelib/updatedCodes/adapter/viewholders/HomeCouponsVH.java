/*
 * The constructor wires one horizontal layout manager, one HomeCouponsAdapter and one scroll
 * listener to the coupon list for the holder's whole life. updateUI only hands over the element's
 * coupons and rebuilds the dots. markDot is called from both, and it repaints every child of the
 * dot container, so the dots it sees are whatever updateUI last added.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.HomeCouponsViewHolderLayoutBinding;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.HomeCouponsAdapter;

/**
 * The store's coupons at the top of the home page: a horizontal strip of coupon cards with one dot
 * per coupon, the dot of the first card in view marked.
 */
public class HomeCouponsVH extends RecyclerView.ViewHolder {

    private final HomeCouponsViewHolderLayoutBinding binding;
    /**
     * There is one adapter per holder; a rebind gives it a new list rather than replacing it.
     */
    private final HomeCouponsAdapter homeCouponsAdapter = new HomeCouponsAdapter();
    /**
     * Kept as a field so the scroll listener can ask which card is first in view.
     */
    private final LinearLayoutManager layoutManager;

    public HomeCouponsVH(HomeCouponsViewHolderLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        layoutManager = new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvCoupons.setLayoutManager(layoutManager);
        binding.rvCoupons.setAdapter(homeCouponsAdapter);
        binding.rvCoupons.setNestedScrollingEnabled(false);
        binding.dotsIndicator.setOrientation(LinearLayout.HORIZONTAL);
        // Added once here, so rebinding does not stack listeners.
        binding.rvCoupons.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // When no card is visible this position is -1, which matches no dot, so every dot
                // shows inactive.
                markDot(layoutManager.findFirstVisibleItemPosition());
            }
        });
    }

    public void updateUI(HomeElement homeElement) {
        homeCouponsAdapter.setHomeCouponsArrayList(homeElement.getHomeCouponsArrayList());
        homeCouponsAdapter.notifyDataSetChanged();

        // Cleared first because a recycled holder keeps the previous element's dots: five old dots
        // followed by three coupons leaves three dots, not eight.
        binding.dotsIndicator.removeAllViews();
        int count = homeElement.getHomeCouponsArrayList().size();
        // A single coupon needs no dots.
        binding.horizontalScrollViewDots.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        // Dots are built even for a single coupon and only hidden with their container; zero
        // coupons builds none.
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(itemView.getContext());
            // Sizes in pixels, as the product page's dots.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(28, 28);
            params.setMargins(2, 5, 2, 5);
            binding.dotsIndicator.addView(dot, params);
        }
        // Marks the first dot whatever the strip's scroll offset; the next scroll event moves the
        // mark to the right dot.
        markDot(0);
    }

    private void markDot(int index) {
        // The cast assumes the container holds only the ImageViews added in updateUI.
        for (int i = 0; i < binding.dotsIndicator.getChildCount(); i++) {
            ((ImageView) binding.dotsIndicator.getChildAt(i)).setImageResource(i == index ? R.drawable.dot_active : R.drawable.dot_inactive);
        }
    }
}
