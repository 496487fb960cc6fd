/*
 * Inflates the upsell products layout under a new title and hands the list given at construction
 * to one product adapter. That adapter shares a single grid layout manager with the recycler view
 * and holds a reference to this sheet.
 */
package com.almebex.shopaccinostorelib.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.almebex.shopaccinostorelib.databinding.FragmentUpsellProductsBottomSheetBinding;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductAdapterUpdated;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * The product page's similar products in a two-column grid of product cards. Adding a product to
 * the cart from a card closes the sheet before the cart confirmation shows; Continue closes it.
 */
public class SimilarProductsBottomSheet extends BottomSheetDialogFragment {
    /**
     * Given both to the grid layout manager and to the adapter's setData, so the adapter works
     * with the same column count as the grid.
     */
    private static final int SPAN_COUNT = 2;
    private final ArrayList<NewProduct> productList;

    public SimilarProductsBottomSheet(ArrayList<NewProduct> productList) {
        this.productList = productList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentUpsellProductsBottomSheetBinding binding = FragmentUpsellProductsBottomSheetBinding.inflate(inflater, container, false);
        binding.tvTitle.setText("Similar Products");

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), SPAN_COUNT);
        ProductAdapterUpdated adapter = new ProductAdapterUpdated();
        adapter.setLayoutManager(layoutManager);
        adapter.setData(productList, false, false, requireActivity(), SPAN_COUNT);
        // get(0) on an empty list would throw IndexOutOfBoundsException, so setImageRatio is
        // skipped then; otherwise the first product's ratio is set once on the whole adapter.
        if (!productList.isEmpty()) {
            adapter.setImageRatio(productList.get(0).getProductImageRatio());
        }
        adapter.setIsFromSimilarProductsBottomSheet(true, this);
        binding.upsellProductsRecyclerView.setLayoutManager(layoutManager);
        binding.upsellProductsRecyclerView.setAdapter(adapter);

        // Continue only dismisses; nothing is reported back to the caller.
        binding.btnContinue.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
