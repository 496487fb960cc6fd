/*
 * Binds customer reviews into rows, each with a collapsible comment and a nested photo strip. Each
 * bind resets the comment to three lines and hides "More". A posted check after layout shows
 * "More" when the text runs longer, and tapping it lifts the limit for that row. Photos go to the
 * private ReviewPhotosAdapter. Its position callback opens PhotoGalleryActivityUpdated with the
 * review's URL list, a Gson JSON of the review's image list and the tapped index.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.databinding.ListImagesBinding;
import com.almebex.shopaccinostorelib.databinding.ListProductReviewBinding;
import com.almebex.shopaccinostorelib.model.CustomerReview;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PhotoGalleryActivityUpdated;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

/**
 * Customer reviews: name, stars, subject, comment and the review's photos. A comment longer than
 * three lines is cut there until "More" is tapped. A tap on a photo opens the review's photos in
 * PhotoGalleryActivityUpdated at that photo.
 */
public class ProductReviewAdapterUpdated extends RecyclerView.Adapter<ProductReviewAdapterUpdated.ProductReviewAdapterUpdatedVH> {

    /**
     * With three, a comment laid out in five lines shows three and "More"; one of exactly three
     * lines shows no button.
     */
    private static final int COLLAPSED_LINES = 3;

    /**
     * Replaced, not copied, by the list-taking constructor or by setData.
     */
    private ArrayList<CustomerReview> reviewList = new ArrayList<>();

    public ProductReviewAdapterUpdated() {
    }

    /**
     * For screens that keep the list themselves: it is held by reference, so refilling it and
     * notifying shows the new reviews.
     */
    public ProductReviewAdapterUpdated(Context mContext, ArrayList<CustomerReview> reviewList) {
        // The context argument is not kept; each row takes its context from its own item view.
        this.reviewList = reviewList;
    }

    @NonNull
    @Override
    public ProductReviewAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductReviewAdapterUpdatedVH(ListProductReviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductReviewAdapterUpdatedVH holder, int position) {
        holder.updateUI(reviewList.get(position));
    }

    @Override
    public int getItemCount() {
        return reviewList.size();
    }

    /** Keeps the passed list itself and shows it (the product page hands it over without a notify of its own). */
    public void setData(ArrayList<CustomerReview> reviewList) {
        this.reviewList = reviewList;
        notifyDataSetChanged();
    }

    public class ProductReviewAdapterUpdatedVH extends RecyclerView.ViewHolder {

        private final ListProductReviewBinding listProductReviewBinding;

        public ProductReviewAdapterUpdatedVH(ListProductReviewBinding listProductReviewBinding) {
            super(listProductReviewBinding.getRoot());
            this.listProductReviewBinding = listProductReviewBinding;
        }

        public void updateUI(CustomerReview review) {
            // Used for the photo strip's layout manager and to start the gallery.
            Context context = itemView.getContext();
            listProductReviewBinding.txtCustomerName.setText(review.getCustomerName());
            listProductReviewBinding.customerRating.setRating(review.getRating());
            listProductReviewBinding.txtSubject.setText(review.getSubject());
            listProductReviewBinding.txtComment.setText(review.getComment());

            // Reset on every bind, because a recycled holder may still be expanded or show "More"
            // from an earlier review.
            listProductReviewBinding.txtComment.setMaxLines(COLLAPSED_LINES);
            listProductReviewBinding.btnMore.setVisibility(View.GONE);
            // The line count is known only after layout; it counts the lines cut off too.
            listProductReviewBinding.txtComment.post(() -> {
                // For example, a comment of five lines gives 5 > 3, so the button appears.
                if (listProductReviewBinding.txtComment.getLineCount() > COLLAPSED_LINES) {
                    listProductReviewBinding.btnMore.setVisibility(View.VISIBLE);
                }
            });
            // Expanding is kept only in the views, not in the review, so the next bind of this
            // review collapses it again.
            listProductReviewBinding.btnMore.setOnClickListener(view -> {
                // Integer.MAX_VALUE lifts the line limit entirely.
                listProductReviewBinding.txtComment.setMaxLines(Integer.MAX_VALUE);
                listProductReviewBinding.btnMore.setVisibility(View.GONE);
            });

            // A null photo list counts as empty, so the strip hides and the inner adapter always
            // gets a non-null list.
            ArrayList<String> images = review.getReviewImageList() == null ? new ArrayList<>() : review.getReviewImageList();
            listProductReviewBinding.imageRecyclerView.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
            // A new layout manager and adapter on every bind, so a recycled row shows only this
            // review's photos.
            listProductReviewBinding.imageRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            listProductReviewBinding.imageRecyclerView.setAdapter(new ReviewPhotosAdapter(images, position -> {
                Intent intent = new Intent(context, PhotoGalleryActivityUpdated.class);
                // The gallery gets the URL strings shown in the strip under "imageList".
                intent.putStringArrayListExtra("imageList", images);
                // Separately, the gallery gets review.getImageList(), a different getter from the
                // strip's source, serialised to JSON with Gson.
                intent.putExtra("slideshowList", new Gson().toJson(review.getImageList()));
                // The index of the tapped photo, where the gallery starts.
                intent.putExtra("position", position);
                context.startActivity(intent);
            }));
        }
    }

    /** The photos of one review, in a row; a tap reports the photo's position. */
    private static class ReviewPhotosAdapter extends RecyclerView.Adapter<ReviewPhotosAdapter.PhotoVH> {
        /**
         * The same list the review row checked for emptiness.
         */
        private final ArrayList<String> images;
        private final OnPhotoClick onPhotoClick;

        ReviewPhotosAdapter(ArrayList<String> images, OnPhotoClick onPhotoClick) {
            this.images = images;
            this.onPhotoClick = onPhotoClick;
        }

        @NonNull
        @Override
        public PhotoVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PhotoVH(ListImagesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoVH holder, int position) {
            Utility.loadImage(holder.listImagesBinding.image, images.get(position));
            // The position is read when the tap happens, not when the row binds, so it matches
            // where the photo sits at that moment.
            holder.itemView.setOnClickListener(view -> onPhotoClick.onClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        static class PhotoVH extends RecyclerView.ViewHolder {
            private final ListImagesBinding listImagesBinding;

            PhotoVH(ListImagesBinding listImagesBinding) {
                super(listImagesBinding.getRoot());
                this.listImagesBinding = listImagesBinding;
            }
        }

        /**
         * The review row supplies a lambda here that opens the gallery at the reported position.
         */
        interface OnPhotoClick {
            void onClick(int position);
        }
    }
}
