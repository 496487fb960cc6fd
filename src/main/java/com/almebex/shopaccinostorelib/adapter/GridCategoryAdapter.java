/*
 * Binds Category items as grid cells with a name and a Picasso-loaded image, and hides each cell's
 * progress bar once its load succeeds or fails. imageStyle chooses how the URL is prepared: styles
 * 1 and 2 substitute a placeholder for a missing URL, and any other value loads the category URL
 * as given. A positive itemWidth forces each cell's width.
 */
package com.almebex.shopaccinostorelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.model.Category;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GridCategoryAdapter extends RecyclerView.Adapter<GridCategoryAdapter.MyViewHolder> {

    private List<Category> categoryList;
    private Context mContext;
    private int itemWidth;
    /**
     * Only the values 1 and 2 get the placeholder fallback; every other value reaches the default
     * branch.
     */
    private int imageStyle;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtCategoryName;
        public ImageView imgCategory;
        public ProgressBar progressBar;

        public MyViewHolder(View view) {
            super(view);
            txtCategoryName = view.findViewById(R.id.txtCategoryName);
            imgCategory = view.findViewById(R.id.imgCategory);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    public GridCategoryAdapter(Context mContext, List<Category> categoryList, int itemWidth, int imageStyle) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.itemWidth = itemWidth;
        this.imageStyle = imageStyle;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_grid_category, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Zero or a negative value leaves the width defined by list_grid_category.
        if (itemWidth > 0)
            holder.itemView.getLayoutParams().width = itemWidth;
        Category category = categoryList.get(position);
        holder.txtCategoryName.setText(category.getName());
        String imgUrl;
        switch (imageStyle) {
            case 1:
                imgUrl = category.getImgUrl();
                // A null URL, the literal string "null" and a blank string all fall back to the
                // placeholder image.
                if (imgUrl == null || imgUrl.equals("null") || imgUrl.isBlank()) {
                    imgUrl = "https://www.storefront.example/storesv4/uploads/no-image/no-image.png";
                }
                // Both callbacks hide the spinner, so it does not stay visible after the request
                // ends, whether or not the image arrived.
                Picasso.get().load(imgUrl).into(holder.imgCategory, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        holder.progressBar.setVisibility(View.GONE);
                    }

                });
                break;
            case 2:
                // Same handling as style 1: fall back on null, "null" or blank, then hide the
                // spinner on either outcome.
                imgUrl = category.getImgUrl();
                if (imgUrl == null || imgUrl.equals("null") || imgUrl.isBlank()) {
                    imgUrl = "https://www.storefront.example/storesv4/uploads/no-image/no-image.png";
                }
                Picasso.get().load(imgUrl).into(holder.imgCategory, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        holder.progressBar.setVisibility(View.GONE);
                    }
                });
                break;
            default:
                // No substitution is made here, so a null, "null" or blank URL is passed to
                // Picasso unchanged.
                Picasso.get().load(category.getImgUrl()).into(holder.imgCategory, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        holder.progressBar.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }
}
