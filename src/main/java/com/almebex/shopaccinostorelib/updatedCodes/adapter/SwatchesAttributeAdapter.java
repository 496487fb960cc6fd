/*
 * Binds swatch attributes to rows built from LayoutSwatchAttributeSubItemBinding, copying each
 * attribute's title and description. getItemCount reports the size of the final field list. The
 * class has no method that adds to that list, so RecyclerView creates and binds no holders.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.LayoutSwatchAttributeSubItemBinding;
import com.almebex.shopaccinostorelib.updatedCodes.models.SwatchesAttribute;

import java.util.ArrayList;

/**
 * The product page's attribute swatches as name and description rows. The page only attaches it
 * and hands it no attributes, so its list stays empty; the swatches it loads go through
 * UpsellSwatchesAttributeAdapter.
 */
public class SwatchesAttributeAdapter extends RecyclerView.Adapter<SwatchesAttributeAdapter.SwatchesAttributeAdapterVH> {

    /**
     * Final and private with no setter or add, so its size, and with it the row count, stays 0.
     */
    private final ArrayList<SwatchesAttribute> swatchesAttributeList = new ArrayList<>();

    @NonNull
    @Override
    public SwatchesAttributeAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutSwatchAttributeSubItemBinding binding = LayoutSwatchAttributeSubItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SwatchesAttributeAdapterVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SwatchesAttributeAdapterVH holder, int position) {
        // Both texts are set on every bind so a recycled row keeps nothing from its last
        // attribute. Title and description go in raw, whereas UpsellSwatchesAttributeAdapter
        // passes them through Utility.updatedString.
        SwatchesAttribute attribute = swatchesAttributeList.get(position);
        holder.binding.txtAttributeName.setText(attribute.getTitle());
        holder.binding.txtAttributeDescription.setText(attribute.getDescription());
    }

    @Override
    public int getItemCount() {
        return swatchesAttributeList.size();
    }

    public static class SwatchesAttributeAdapterVH extends RecyclerView.ViewHolder {
        private final LayoutSwatchAttributeSubItemBinding binding;

        public SwatchesAttributeAdapterVH(LayoutSwatchAttributeSubItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
