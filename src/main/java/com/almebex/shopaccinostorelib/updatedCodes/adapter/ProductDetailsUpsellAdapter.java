/*
 * Shows product upsell attributes, each with its own nested product strip. setData stores the
 * attribute list and the activity and redraws everything. Each bind passes the element and that
 * activity into the static holder's updateUI. updateUI fills heading and description, then either
 * hides the strip or builds a new horizontal layout manager and ProductAdapterUpdated for the
 * attribute's products. The list stays empty until setData, so no row binds before an activity is
 * set.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.LayoutProductDetailsUpsellBinding;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.updatedCodes.models.ProductUpsellElement;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

/**
 * The product page's upsell attributes: each attribute's name and description over a horizontal
 * strip of the products offered for it, shown as product cards.
 */
public class ProductDetailsUpsellAdapter extends RecyclerView.Adapter<ProductDetailsUpsellAdapter.ProductDetailsUpsellAdapterVH> {

    /**
     * Empty until setData, so getItemCount is 0 and nothing binds with a null activity.
     */
    private ArrayList<ProductUpsellElement> upsellList = new ArrayList<>();
    /**
     * Shared by every row's nested strip, as the layout manager's context and as the product
     * adapter's host.
     */
    private Activity activity;

    @NonNull
    @Override
    public ProductDetailsUpsellAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutProductDetailsUpsellBinding binding = LayoutProductDetailsUpsellBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductDetailsUpsellAdapterVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductDetailsUpsellAdapterVH holder, int position) {
        // The activity is passed in because the static holder cannot read the adapter's fields.
        holder.updateUI(upsellList.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return upsellList.size();
    }

    /**
     * activity hosts the product cards' cart and wishlist actions.
     */
    public void setData(ArrayList<ProductUpsellElement> upsellList, Activity activity) {
        this.upsellList = upsellList;
        this.activity = activity;
        // A full redraw, since the whole list is replaced at once.
        notifyDataSetChanged();
    }

    public static class ProductDetailsUpsellAdapterVH extends RecyclerView.ViewHolder {
        private final LayoutProductDetailsUpsellBinding binding;

        public ProductDetailsUpsellAdapterVH(LayoutProductDetailsUpsellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void updateUI(ProductUpsellElement upsell, Activity activity) {
            binding.tvProductUpsellHeading.setText(Utility.updatedString(upsell.getAttributeName()));
            String description = Utility.updatedString(upsell.getAttributeDescription());
            // Hidden when blank, so an attribute without a description leaves no empty gap under
            // its heading.
            binding.tvProductUpsellDescription.setVisibility(description.isBlank() ? View.GONE : View.VISIBLE);
            binding.tvProductUpsellDescription.setText(description);

            // An attribute without values has no product list at all.
            ArrayList<NewProduct> products = upsell.getUpsellProducts();
            if (products == null || products.isEmpty()) {
                binding.rvProductUpsell.setVisibility(View.GONE);
                return;
            }
            // Shown again here because a recycled holder may have hidden it for an attribute
            // without products.
            binding.rvProductUpsell.setVisibility(View.VISIBLE);
            // The same layout manager instance is handed to the product adapter below, so both
            // work with the strip's own manager.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            binding.rvProductUpsell.setLayoutManager(layoutManager);
            // A new adapter on every bind, so a recycled row never keeps the previous attribute's
            // products; products.get(0) below is reached only with at least one product.
            ProductAdapterUpdated productAdapter = new ProductAdapterUpdated();
            productAdapter.setLayoutManager(layoutManager);
            // Two cards to a screen width, with the first product's image ratio, as on the home page.
            productAdapter.setData1(products, true, false, 2, activity, products.get(0).getProductImageRatio());
            binding.rvProductUpsell.setAdapter(productAdapter);
        }
    }
}
