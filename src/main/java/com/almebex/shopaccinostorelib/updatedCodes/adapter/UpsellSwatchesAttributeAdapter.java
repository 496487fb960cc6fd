/*
 * Renders each SwatchesUpsell as a heading, a description and a nested vertical list of its
 * attributes. On every bind, the outer holder builds a fresh inner AttributeAdapter over that
 * element's attribute list. Being an inner class, AttributeAdapter reaches the outer
 * SwatchesClickListener, so a tap on any attribute row reports that attribute's raw title and its
 * swatch products. setData swaps in the outer list by reference and redraws.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.LayoutSwatchAttributeItemBinding;
import com.almebex.shopaccinostorelib.databinding.ProductAttributeUpsellBinding;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.updatedCodes.models.SwatchesAttribute;
import com.almebex.shopaccinostorelib.updatedCodes.models.SwatchesUpsell;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

/**
 * The product page's swatch elements: each element's heading and description over its attributes.
 * A tap on an attribute hands its name and its swatch products to the page, which opens them.
 */
public class UpsellSwatchesAttributeAdapter extends RecyclerView.Adapter<UpsellSwatchesAttributeAdapter.UpsellSwatchesAttributeAdapterVH> {

    /**
     * Starts empty so nothing shows until setData.
     */
    private ArrayList<SwatchesUpsell> swatchesUpsellList = new ArrayList<>();
    /**
     * Shared by every inner AttributeAdapter and called there without a null check, so the page
     * must pass a listener.
     */
    private final SwatchesClickListener swatchesClickListener;

    public UpsellSwatchesAttributeAdapter(SwatchesClickListener swatchesClickListener) {
        this.swatchesClickListener = swatchesClickListener;
    }

    @NonNull
    @Override
    public UpsellSwatchesAttributeAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProductAttributeUpsellBinding binding = ProductAttributeUpsellBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new UpsellSwatchesAttributeAdapterVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull UpsellSwatchesAttributeAdapterVH holder, int position) {
        holder.updateUI(swatchesUpsellList.get(position));
    }

    @Override
    public int getItemCount() {
        return swatchesUpsellList.size();
    }

    /**
     * Keeps the page's list and redraws every element, since the page does not notify.
     */
    public void setData(ArrayList<SwatchesUpsell> swatchesUpsellList) {
        this.swatchesUpsellList = swatchesUpsellList;
        notifyDataSetChanged();
    }

    public class UpsellSwatchesAttributeAdapterVH extends RecyclerView.ViewHolder {
        private final ProductAttributeUpsellBinding binding;

        public UpsellSwatchesAttributeAdapterVH(ProductAttributeUpsellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void updateUI(SwatchesUpsell swatchesUpsell) {
            // A blank heading or description hides its view, so an element without one leaves no
            // gap. Visibility is set on every bind because a recycled holder may have been hidden
            // earlier.
            String heading = Utility.updatedString(swatchesUpsell.getSwatchesUpsellHeading());
            binding.txtHeading.setVisibility(heading.isBlank() ? View.GONE : View.VISIBLE);
            binding.txtHeading.setText(heading);
            String description = Utility.updatedString(swatchesUpsell.getSwatchesUpsellDescription());
            binding.txtDescription.setVisibility(description.isBlank() ? View.GONE : View.VISIBLE);
            binding.txtDescription.setText(description);

            // A new layout manager and a new inner adapter are set on every bind, so a recycled
            // holder never shows the previous element's attributes. Nested scrolling is off, so
            // the inner list moves with the page instead of scrolling on its own.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.setAdapter(new AttributeAdapter(swatchesUpsell.getSwatchesAttributeArrayList()));
        }
    }

    /**
     * One element's attributes: name, description and the first swatch's image.
     */
    private class AttributeAdapter extends RecyclerView.Adapter<AttributeAdapter.AttributeVH> {
        /**
         * Held by reference, with no setter; building a new AttributeAdapter is the only way these
         * rows are replaced.
         */
        private final ArrayList<SwatchesAttribute> attributes;

        AttributeAdapter(ArrayList<SwatchesAttribute> attributes) {
            this.attributes = attributes;
        }

        @NonNull
        @Override
        public AttributeVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AttributeVH(LayoutSwatchAttributeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AttributeVH holder, int position) {
            SwatchesAttribute attribute = attributes.get(position);
            holder.binding.txtAttributeName.setText(Utility.updatedString(attribute.getTitle()));
            holder.binding.txtAttributeDescription.setText(Utility.updatedString(attribute.getDescription()));
            // Only the first swatch's image stands for the attribute. With no swatches the image
            // is hidden, and it is made visible again otherwise because a recycled holder may have
            // been hidden. isEmpty is called directly, so getSwatchesList must not return null.
            ArrayList<NewProduct> swatches = attribute.getSwatchesList();
            if (swatches.isEmpty()) {
                holder.binding.ivAttributeImage.setVisibility(View.GONE);
            } else {
                holder.binding.ivAttributeImage.setVisibility(View.VISIBLE);
                Utility.loadImage(holder.binding.ivAttributeImage, swatches.get(0).getProductImageUrl());
            }
            // Rebuilt on each bind, so the listener captures this bind's attribute and swatches,
            // and a recycled row reports its current attribute. The title is sent raw, not the
            // updatedString form shown on screen.
            holder.itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    swatchesClickListener.onSwatchesClick(attribute.getTitle(), swatches);
                }
            });
        }

        @Override
        public int getItemCount() {
            return attributes.size();
        }

        class AttributeVH extends RecyclerView.ViewHolder {
            private final LayoutSwatchAttributeItemBinding binding;

            AttributeVH(LayoutSwatchAttributeItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Receives the tapped attribute's raw title and the same swatch list object the row was built
     * from.
     */
    public interface SwatchesClickListener {
        void onSwatchesClick(String attributeName, ArrayList<NewProduct> swatchesList);
    }
}
