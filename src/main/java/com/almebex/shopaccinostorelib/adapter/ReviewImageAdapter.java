package com.almebex.shopaccinostorelib.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almebex.shopaccinostorelib.databinding.ReviewImageItemBinding;
import com.almebex.shopaccinostorelib.model.ReviewImageGridModel;

import java.util.LinkedList;

/**
 * The photos picked for a review, in the order they were picked. Each shows its image and a
 * remove button that drops it from the list.
 */
public class ReviewImageAdapter extends RecyclerView.Adapter<ReviewImageAdapter.ReviewImageAdapterVH> {

    private final LinkedList<ReviewImageGridModel> imagesList = new LinkedList<>();

    @NonNull
    @Override
    public ReviewImageAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReviewImageAdapterVH(ReviewImageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewImageAdapterVH holder, int position) {
        ReviewImageGridModel image = imagesList.get(position);
        Glide.with(holder.itemView).load(image.getImageURi()).into(holder.reviewImageItemBinding.reviewImage);
        holder.reviewImageItemBinding.reviewImageRemoveBtn.setOnClickListener(view -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                imagesList.remove(adapterPosition);
                notifyItemRemoved(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    /** Adds a picked photo at the end. */
    public void updateItem(ReviewImageGridModel reviewImageGridModel) {
        imagesList.add(reviewImageGridModel);
        notifyItemInserted(imagesList.size() - 1);
    }

    /** The photos now held, which are the ones sent with the review. */
    public LinkedList<ReviewImageGridModel> getImagesList() {
        return imagesList;
    }

    public static class ReviewImageAdapterVH extends RecyclerView.ViewHolder {
        private final ReviewImageItemBinding reviewImageItemBinding;

        public ReviewImageAdapterVH(ReviewImageItemBinding reviewImageItemBinding) {
            super(reviewImageItemBinding.getRoot());
            this.reviewImageItemBinding = reviewImageItemBinding;
        }
    }
}
