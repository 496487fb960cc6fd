/*
 * Shows review photos in a RecyclerView, loading each photo's URI with Glide. Delete taps go to
 * the OnReviewImageDeleteListener passed to the constructor. The list set by setReviewImagesList
 * is read by reference for the count and for each bind. The adapter never removes an entry itself,
 * so a deleted photo stays on screen until the list changes and the adapter is notified again
 * through the setter.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almebex.shopaccinostorelib.databinding.LayoutItemReviewImagesBinding;
import com.almebex.shopaccinostorelib.model.ReviewImageGridModel;

import java.util.LinkedList;

/**
 * The photos added to a review. The screen owns the list: a tap on a photo's delete button only
 * reports the photo's position, and the screen removes it and hands the list back.
 */
public class ReviewImagesAdapter extends RecyclerView.Adapter<ReviewImagesAdapter.ReviewImagesAdapterVH> {

    /**
     * Starts empty so the count is 0 before the setter runs; get on a LinkedList walks from the
     * nearer end, so each bind costs time in proportion to the list's length.
     */
    private LinkedList<ReviewImageGridModel> reviewImagesList = new LinkedList<>();
    /**
     * Called on a delete tap without a null check, so the constructor must be given a listener.
     */
    private final OnReviewImageDeleteListener onReviewImageDeleteListener;

    public ReviewImagesAdapter(OnReviewImageDeleteListener onReviewImageDeleteListener) {
        this.onReviewImageDeleteListener = onReviewImageDeleteListener;
    }

    @NonNull
    @Override
    public ReviewImagesAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReviewImagesAdapterVH(LayoutItemReviewImagesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewImagesAdapterVH holder, int position) {
        // Glide.with(itemView) ties the load to the view; a later load into the same ImageView
        // from a recycled holder replaces the earlier request.
        Glide.with(holder.itemView).load(reviewImagesList.get(position).getImageURi()).into(holder.layoutItemReviewImagesBinding.ivReviewImage);
        // A new listener is set on every bind, replacing the one left from the holder's earlier
        // position.
        holder.layoutItemReviewImagesBinding.ivDeleteReviewImage.setOnClickListener(view -> {
            // The position is read when the tap happens rather than captured at bind time, because
            // rows may have moved since. NO_POSITION, as for a row being removed, is ignored.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onReviewImageDeleteListener.onDeleteReviewImage(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return reviewImagesList.size();
    }

    /** Shows the given list itself, redrawing every row. */
    public void setReviewImagesList(LinkedList<ReviewImageGridModel> reviewImagesList) {
        this.reviewImagesList = reviewImagesList;
        notifyDataSetChanged();
    }

    public static class ReviewImagesAdapterVH extends RecyclerView.ViewHolder {
        private final LayoutItemReviewImagesBinding layoutItemReviewImagesBinding;

        public ReviewImagesAdapterVH(LayoutItemReviewImagesBinding layoutItemReviewImagesBinding) {
            super(layoutItemReviewImagesBinding.getRoot());
            this.layoutItemReviewImagesBinding = layoutItemReviewImagesBinding;
        }
    }

    /** Asked to delete the photo at this position. */
    public interface OnReviewImageDeleteListener {
        /**
         * Receives the adapter position at the moment of the tap.
         */
        void onDeleteReviewImage(int position);
    }
}
