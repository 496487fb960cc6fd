/*
 * updateUI styles the element through HomePageAdapterUpdated2 and sets the heading and the
 * optional link button. It then flattens the looks and their tagged products into one list of
 * plain Objects and gives that list to a new LookAdapter on every bind. LookAdapter tells the two
 * kinds apart by type: a ShopTheLookMain becomes a picture-only card, and anything else is read as
 * a ShopTheLookChildModel product card whose button opens ProductDetailsActivityUpdated. Only the
 * horizontal layout manager, set in the constructor, outlives a bind.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.ShopTheLookChildLayoutBinding;
import com.almebex.shopaccinostorelib.databinding.ShopTheLookViewHolderLayoutBinding;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.model.ShopTheLookChildModel;
import com.almebex.shopaccinostorelib.model.ShopTheLookMain;
import com.almebex.shopaccinostorelib.model.ShopTheLookSubDataMain;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.HomePageAdapterUpdated2;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

/**
 * Shop the look: a horizontal strip with each look's picture followed by the products tagged on
 * it; "View product" opens a product. The heading and the element's button sit around the strip.
 */
public class HomeShopTheLookVH extends RecyclerView.ViewHolder {

    private final ShopTheLookViewHolderLayoutBinding binding;

    public HomeShopTheLookVH(ShopTheLookViewHolderLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.rvShopTheLookChild.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvShopTheLookChild.setNestedScrollingEnabled(false);
    }

    public void updateUI(HomeElement homeElement, Activity activity) {
        HomePageAdapterUpdated2.setBackground(binding.mainLayout, homeElement, activity);
        // A blank heading hides the view, but the text is still set, so a recycled holder never
        // keeps an older heading.
        binding.txtHeading.setVisibility(homeElement.getHeading().isBlank() ? View.GONE : View.VISIBLE);
        binding.txtHeading.setText(homeElement.getHeading());
        if (homeElement.isViewAllButtonAvailable()) {
            binding.btnReadMore.setVisibility(View.VISIBLE);
            binding.btnReadMore.setText(homeElement.getViewAllButtonText());
        } else {
            binding.btnReadMore.setVisibility(View.GONE);
        }
        // The listener is set whether or not the button shows; it only gets taps while the button
        // is visible.
        binding.btnReadMore.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The element's category id, product id, page slug and link URL are passed as they
                // are, even when blank, and openLink chooses among them.
                HomePageAdapterUpdated2.openLink(activity, homeElement.getCategoryId(), homeElement.getProductId(),
                        homeElement.getPageSlug(), homeElement.getButtonLinkURL());
            }
        });

        // Each look, then its tagged products, in the order the page gave them.
        ArrayList<Object> items = new ArrayList<>();
        // Example: look A tagged with products p1 and p2, followed by look B with a null tag list,
        // gives [A, p1, p2, B].
        for (ShopTheLookMain look : homeElement.getShopTheLookMainArrayList()) {
            items.add(look);
            if (look.getShopTheLookSubDataArrayList() != null) {
                for (ShopTheLookSubDataMain marker : look.getShopTheLookSubDataArrayList()) {
                    // Only the tag's product info is kept; nothing else on the tag is used here.
                    items.add(marker.getProductInfo());
                }
            }
        }
        // A new adapter is built on every bind, so nothing from the previous element's items
        // carries over.
        binding.rvShopTheLookChild.setAdapter(new LookAdapter(items, activity));
    }

    /**
     * A look's picture alone, or a tagged product with its picture, name and "View product". The
     * looks carry no prices, so the price line stays empty.
     */
    private static class LookAdapter extends RecyclerView.Adapter<LookAdapter.LookVH> {
        /**
         * Held as given, with no copy. Every entry that is not a ShopTheLookMain must be a
         * ShopTheLookChildModel, or the cast in onBindViewHolder throws.
         */
        private final ArrayList<Object> items;
        private final Activity activity;

        LookAdapter(ArrayList<Object> items, Activity activity) {
            this.items = items;
            this.activity = activity;
        }

        @NonNull
        @Override
        public LookVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Example for the width set below: a 1080-pixel screen gives cards 1080 / 2.5 = 432
            // pixels wide.
            ShopTheLookChildLayoutBinding childBinding = ShopTheLookChildLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Two and a half cards to a screen, so the strip shows it scrolls.
            childBinding.rootLayout.getLayoutParams().width = (int) (Utility.getScreenWidth(activity) / 2.5);
            return new LookVH(childBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull LookVH holder, int position) {
            Object item = items.get(position);
            // Holders are reused between look cards and product cards, so each branch sets the
            // visibility of every view it uses. The price is hidden for both kinds.
            holder.childBinding.tvProductPrice.setVisibility(View.GONE);
            if (item instanceof ShopTheLookMain) {
                Utility.loadImage(holder.childBinding.ivProductImage, ((ShopTheLookMain) item).getProductMainImage());
                holder.childBinding.tvProductName.setVisibility(View.GONE);
                // INVISIBLE rather than GONE, so the button still takes up its space in the card.
                holder.childBinding.btnViewProduct.setVisibility(View.INVISIBLE);
                return;
            }
            ShopTheLookChildModel product = (ShopTheLookChildModel) item;
            Utility.loadImage(holder.childBinding.ivProductImage, product.getProductImage());
            holder.childBinding.tvProductName.setVisibility(View.VISIBLE);
            holder.childBinding.tvProductName.setText(Utility.updatedString(product.getProductName()));
            holder.childBinding.btnViewProduct.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind, so it always opens the product the holder
            // currently shows.
            holder.childBinding.btnViewProduct.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Opens the product's details with its id under the key productId.
                    // overridePendingTransition, called right after startActivity, makes the new
                    // screen slide in from the right.
                    Intent intent = new Intent(activity, ProductDetailsActivityUpdated.class);
                    intent.putExtra("productId", product.getId());
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Keeps the inflated child binding so onBindViewHolder can reach the card's views without
         * looking them up.
         */
        static class LookVH extends RecyclerView.ViewHolder {
            private final ShopTheLookChildLayoutBinding childBinding;

            LookVH(ShopTheLookChildLayoutBinding childBinding) {
                super(childBinding.getRoot());
                this.childBinding = childBinding;
            }
        }
    }
}
