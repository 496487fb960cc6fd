package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.ListTestimonialBinding;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.updatedCodes.helper.VimeoWebViewUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.YouTubeWebViewUtil;
import com.google.android.material.imageview.ShapeableImageView;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

/**
 * Testimonial cards of the home page, built in code: the customer's photo or video, the comment,
 * the name and the designation. Every card has the width the home row worked out.
 */
public class TestimonialAdapterUpdated extends RecyclerView.Adapter<TestimonialAdapterUpdated.TestimonialAdapterUpdatedVH> {

    private ArrayList<Masters> testimonialList = new ArrayList<>();
    private int itemWidth;
    private boolean isItemVertical;
    private float imageRatio;
    /**
     * 1 draws the photo in a circle, as the category tiles do; any other style draws it as is.
     */
    private int imageStyle;

    @NonNull
    @Override
    public TestimonialAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListTestimonialBinding listTestimonialBinding = ListTestimonialBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TestimonialAdapterUpdatedVH(listTestimonialBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull TestimonialAdapterUpdatedVH holder, int position) {
        holder.updateUI(testimonialList.get(position));
    }

    @Override
    public int getItemCount() {
        return testimonialList.size();
    }

    /**
     * Set before the adapter is attached. Each card lays out its own photo or video, so the row's
     * span, content type and first-item flag are not needed here. A ratio of 0 gives square
     * photos.
     */
    public void setData(ArrayList<Masters> testimonialList, int itemWidth, int spanCount, int contentType,
                        boolean isMyFirstContentVideo, boolean isItemVertical, float imageRatio, int imageStyle) {
        this.testimonialList = testimonialList;
        this.itemWidth = itemWidth;
        this.isItemVertical = isItemVertical;
        this.imageRatio = imageRatio;
        this.imageStyle = imageStyle;
        notifyDataSetChanged();
    }

    public class TestimonialAdapterUpdatedVH extends RecyclerView.ViewHolder {
        private final ListTestimonialBinding listTestimonialBinding;
        private WebView webView;

        public TestimonialAdapterUpdatedVH(ListTestimonialBinding listTestimonialBinding) {
            super(listTestimonialBinding.getRoot());
            this.listTestimonialBinding = listTestimonialBinding;
        }

        public void updateUI(Masters testimonial) {
            // Views from an earlier bind of this recycled card are removed first.
            listTestimonialBinding.rootView.removeAllViews();
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            RecyclerView.LayoutParams rootParams = (RecyclerView.LayoutParams) listTestimonialBinding.rootView.getLayoutParams();
            rootParams.width = itemWidth;
            rootParams.setMargins(4, 0, 4, 0);
            listTestimonialBinding.rootView.setLayoutParams(rootParams);

            LinearLayout column = new LinearLayout(itemView.getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            listTestimonialBinding.rootView.addView(column, new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            addMedia(column, testimonial);
            addText(column, Utility.updatedString(testimonial.getDescription()), 14, Typeface.NORMAL);
            addText(column, testimonial.getName(), 15, Typeface.BOLD);
            addText(column, testimonial.getDesignation(), 12, Typeface.ITALIC);
        }

        private void addMedia(LinearLayout column, Masters testimonial) {
            // Videos fill the card at 9:16 when the element is vertical, else at 16:9, so all the
            // videos of a row line up.
            if (!testimonial.getVideoCode().isBlank()) {
                int height = (int) (isItemVertical ? itemWidth / 0.5625 : itemWidth / 1.7777778);
                webView = new WebView(itemView.getContext());
                webView.getSettings().setUseWideViewPort(true);
                int autoplay = testimonial.isAutoplay() ? 1 : 0;
                // Type "0" is YouTube, any other a Vimeo code.
                if (testimonial.getType().equals("0")) {
                    YouTubeWebViewUtil.loadYouTubeVideo(webView, testimonial.getVideoCode(), autoplay);
                } else {
                    VimeoWebViewUtil.loadVimeoVideo(webView, testimonial.getVideoCode(), itemWidth, height, autoplay, testimonial.getTitle());
                }
                column.addView(webView, new LinearLayout.LayoutParams(itemWidth, height));
                return;
            }
            if (testimonial.getImgUrl().isBlank()) {
                return;
            }
            // Photos take half the card's width, so the comment stays the card's main part.
            int width = itemWidth / 2;
            int height = imageRatio > 0 ? (int) (width / imageRatio) : width;
            ShapeableImageView imageView = new ShapeableImageView(itemView.getContext());
            if (imageStyle == 1) {
                Utility.loadCircleImage(imageView, testimonial.getImgUrl());
            } else {
                Utility.loadImage(imageView, testimonial.getImgUrl());
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.topMargin = 10;
            column.addView(imageView, params);
        }

        /**
         * A blank text adds nothing.
         */
        private void addText(LinearLayout column, String text, int size, int style) {
            if (text == null || text.isBlank()) {
                return;
            }
            TextView textView = new TextView(itemView.getContext());
            textView.setText(text);
            textView.setTextSize(size);
            textView.setTypeface(Typeface.DEFAULT, style);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(10, 8, 10, 0);
            column.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
