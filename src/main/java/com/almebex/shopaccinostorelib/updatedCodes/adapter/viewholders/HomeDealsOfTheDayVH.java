package com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.DealsOfTheDayVhLayoutBinding;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.HomePageAdapterUpdated2;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductAdapterUpdated;

/**
 * The limited time deal: the heading over the deal's product cards, each with its countdown to the
 * deal's end. Laid out as the other product rows: a grid for grid_rows, else one horizontal row.
 */
public class HomeDealsOfTheDayVH extends RecyclerView.ViewHolder {

    private final DealsOfTheDayVhLayoutBinding binding;

    public HomeDealsOfTheDayVH(DealsOfTheDayVhLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * The element's product list must not be empty; the home adapter shows an empty one as
     * nothing.
     */
    public void updateUI(HomeElement homeElement, Activity activity) {
        HomePageAdapterUpdated2.setBackground(binding.rootView, homeElement, activity);
        if (homeElement.getHeading() == null || homeElement.getHeading().isBlank()) {
            binding.txtHeading.setVisibility(View.GONE);
        } else {
            binding.txtHeading.setVisibility(View.VISIBLE);
            binding.txtHeading.setText(homeElement.getHeading());
        }

        RecyclerView.LayoutManager layoutManager = homeElement.isVertical()
                ? new GridLayoutManager(activity, homeElement.getElementsInRow())
                : new GridLayoutManager(activity, 1, LinearLayoutManager.HORIZONTAL, false);
        binding.rvDealsOfTheDay.setLayoutManager(layoutManager);
        binding.rvDealsOfTheDay.setNestedScrollingEnabled(false);

        ProductAdapterUpdated adapter = new ProductAdapterUpdated();
        adapter.setLayoutManager(layoutManager);
        adapter.showDailyDealsLayout(true);
        adapter.setData1(homeElement.getProductList(), !homeElement.isVertical(), false, homeElement.getElementsInRow(),
                activity, homeElement.getProductList().get(0).getProductImageRatio());
        binding.rvDealsOfTheDay.setAdapter(adapter);
    }
}
