/*
 * Binds Masters entries as gallery cells that show either a Picasso-loaded image or an embedded
 * VimeoPlayerView. An entry with a blank video code is an image; tapping it opens a product list,
 * product details or a web page, depending on which link field is set. Otherwise the entry's type
 * decides whether the player is shown and started. Holders are recycled, so each bind first resets
 * visibility and click handling.
 */
package com.almebex.shopaccinostorelib.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.activity.ProductDetailsActivity;
import com.almebex.shopaccinostorelib.activity.ProductListActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.WebViewActivityUpdated;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.player.view.VimeoPlayerView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

    private List<Masters> galleryList;
    private Context mContext;
    private int itemWidth;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgCategory;
        VimeoPlayerView vimeoPlayer;

        public MyViewHolder(View view) {
            super(view);
            imgCategory = view.findViewById(R.id.imgCategory);
            vimeoPlayer = itemView.findViewById(R.id.vimeoPlayer);
        }
    }

    public GalleryAdapter(Context mContext, List<Masters> galleryList, int itemWidth) {
        this.galleryList = galleryList;
        this.mContext = mContext;
        this.itemWidth = itemWidth;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_gallery, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A positive itemWidth overrides each cell's width. Zero or a negative value keeps the
        // width from list_gallery.
        if (itemWidth > 0)
            holder.itemView.getLayoutParams().width = itemWidth;
        final Masters masters = galleryList.get(position);
        // Reset to the image state, because a recycled holder may still show the player from a
        // video entry.
        holder.imgCategory.setVisibility(View.VISIBLE);
        holder.vimeoPlayer.setVisibility(View.GONE);

        if (masters.getVideoCode().isBlank()) {
            String imgUrl = masters.getImgUrl();
            // The literal string "null" is treated like a missing URL, so such entries load the
            // placeholder image.
            if (imgUrl == null || imgUrl.equals("null") || imgUrl.isBlank()) {
                imgUrl = "https://www.storefront.example/storesv4/uploads/no-image/no-image.png";
            }

            Picasso.get().load(imgUrl).into(holder.imgCategory, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                }
            });
            holder.itemView.setOnClickListener(v -> {
                Intent intent = null;
                // Links are tried in order: a category id other than "0" wins over a product id
                // other than "0", which wins over a non-empty page slug. With none of them set,
                // the tap does nothing.
                if (masters.getCategoryId() != null && !masters.getCategoryId().equals("0")) {
                    intent = new Intent(mContext, ProductListActivity.class);
                    intent.putExtra("catId", masters.getCategoryId());
                    intent.putExtra("catName", "");
                } else if (masters.getProductId() != null && !masters.getProductId().equals("0")) {
                    intent = new Intent(mContext, ProductDetailsActivity.class);
                    intent.putExtra("productId", masters.getProductId());
                } else if (masters.getPageSlug() != null && !masters.getPageSlug().isEmpty()) {
                    intent = new Intent(mContext, WebViewActivityUpdated.class);
                    intent.putExtra("pageSlug", masters.getPageSlug());
                }
                if (intent != null) {
                    // The cast that follows requires mContext to be an Activity. The slide
                    // animation applies to the activity just started.
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            });
        } else {
            // Cleared so that a recycled holder does not keep an image entry's navigation
            // listener.
            holder.itemView.setOnClickListener(null);
            // Type "0" hides both views. A type other than "0" or "1" keeps the image view visible
            // from the reset above, without loading anything into it.
            if (masters.getType().equals("0")) {
                holder.imgCategory.setVisibility(View.GONE);
                holder.vimeoPlayer.setVisibility(View.GONE);
            } else if (masters.getType().equals("1")) {
                holder.imgCategory.setVisibility(View.GONE);
                holder.vimeoPlayer.setVisibility(View.VISIBLE);
                Log.d("videothis", masters.getVideoCode());
                // The video code must be a decimal integer here, or parseInt throws
                // NumberFormatException.
                holder.vimeoPlayer.initialize(Integer.parseInt(masters.getVideoCode()));
                if (masters.isAutoplay()) {
                    // Volume is set to 0 before play, so autoplaying videos start muted.
                    holder.vimeoPlayer.setVolume(0);
                    holder.vimeoPlayer.play();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }
}
