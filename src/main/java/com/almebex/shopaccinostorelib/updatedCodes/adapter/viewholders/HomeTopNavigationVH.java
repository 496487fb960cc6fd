package com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.HomeCategoryLayoutBinding;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.GridCategoryAdapterUpdated;
import com.almebex.shopaccinostorelib.utils.Utility;

/**
 * The home page's top navigation: a horizontal strip of category tiles in the top-navigation
 * style; a tap opens the category's products. The home page itself shows the heading above the
 * list, so the row shows none.
 */
public class HomeTopNavigationVH extends RecyclerView.ViewHolder {

    private final HomeCategoryLayoutBinding binding;
    private final GridCategoryAdapterUpdated gridCategoryAdapterUpdated = new GridCategoryAdapterUpdated();

    public HomeTopNavigationVH(HomeCategoryLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.txtHeading.setVisibility(View.GONE);
        binding.btnReadMore.setVisibility(View.GONE);
        binding.dotsLayout.setVisibility(View.GONE);
        binding.childRecyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.childRecyclerView.setNestedScrollingEnabled(false);
        binding.childRecyclerView.setAdapter(gridCategoryAdapterUpdated);
    }

    /**
     * elementsInRow, imageStyle and imageRatio are the top navigation's own settings.
     */
    public void updateUI(HomeElement homeElement, Activity activity, int elementsInRow, int imageStyle, float imageRatio) {
        int itemWidth = Utility.getScreenWidth(activity) / elementsInRow;
        // 1 selects the card-style top-navigation tile.
        gridCategoryAdapterUpdated.setTopNavigationData(homeElement.getTopNavigationCategories(), itemWidth, imageStyle,
                elementsInRow, imageRatio, activity, 1);
    }
}
