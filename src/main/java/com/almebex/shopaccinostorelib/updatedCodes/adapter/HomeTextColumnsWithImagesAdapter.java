/*
 * Builds each column's views in code at bind time instead of from a fixed layout. setData stores
 * element-wide settings in adapter fields that every holder reads. onBindViewHolder hands the
 * column to updateUI, which sizes the root, clears what an earlier bind left behind and stacks
 * media, title, description and an optional button in a new vertical LinearLayout. Each holder
 * keeps the WebView it last added so that the next bind can destroy it.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.app.Activity;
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

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.HomeTextColumnsWithImagesItemsBinding;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.updatedCodes.helper.VimeoWebViewUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.YouTubeWebViewUtil;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

/**
 * Columns of the home page's text-columns-with-images element, built in code: an image or a video,
 * the title, the description and, when the item has button text, a button to the item's link.
 */
public class HomeTextColumnsWithImagesAdapter extends RecyclerView.Adapter<HomeTextColumnsWithImagesAdapter.HomeTextColumnsWithImagesAdapterVH> {

    /**
     * Held by reference and empty until setData, so the list shows no columns before then.
     */
    private ArrayList<Masters> columnList = new ArrayList<>();
    private String textColor;
    /**
     * Kept at 1 or more, because updateUI divides the screen width by it for a grid.
     */
    private int elementsInRow = 1;
    /**
     * Width-to-height ratio for images whose item gives none. A value of 0 or less makes the image
     * square.
     */
    private float imageRatio;
    /**
     * Must not be null once set, because updateUI calls equals on it.
     */
    private String layoutType = "";
    /**
     * Chooses the 9:16 video height over 16:9 in addMedia.
     */
    private boolean isItemVertical;
    /**
     * Read by gravity(). A null value centres, because equalsIgnoreCase(null) is false.
     */
    private String textAlignment;

    @NonNull
    @Override
    public HomeTextColumnsWithImagesAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the view itself. Passing the
        // parent still gives the root RecyclerView.LayoutParams, which updateUI casts.
        HomeTextColumnsWithImagesItemsBinding binding = HomeTextColumnsWithImagesItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HomeTextColumnsWithImagesAdapterVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTextColumnsWithImagesAdapterVH holder, int position) {
        // Each bind rebuilds the whole column from scratch, so no view state carries over between
        // positions.
        holder.updateUI(columnList.get(position));
    }

    @Override
    public int getItemCount() {
        return columnList.size();
    }

    /**
     * The element's settings for every column. layoutType is "grid" or "horizontal"; the columns
     * size themselves from it and elementsInRow, so maxHeight, isVertical and hasVideo are not
     * needed here. The caller notifies.
     */
    public void setData(ArrayList<Masters> columnList, String textColor, int maxHeight, int elementsInRow, boolean isVertical,
                        float imageRatio, String layoutType, boolean hasVideo, boolean isItemVertical, String textAlignment) {
        this.columnList = columnList;
        this.textColor = textColor;
        // A zero or negative count becomes 1. For example, 0 gives 1 and -3 gives 1, so the grid
        // width is never divided by zero.
        this.elementsInRow = Math.max(elementsInRow, 1);
        this.imageRatio = imageRatio;
        this.layoutType = layoutType;
        this.isItemVertical = isItemVertical;
        this.textAlignment = textAlignment;
    }

    public class HomeTextColumnsWithImagesAdapterVH extends RecyclerView.ViewHolder {
        private final HomeTextColumnsWithImagesItemsBinding binding;
        private WebView webView;

        public HomeTextColumnsWithImagesAdapterVH(HomeTextColumnsWithImagesItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * For example, a grid on a 1080-pixel-wide screen with elementsInRow 3 gives each column
         * 360 pixels. Every later view is sized from this width.
         */
        public void updateUI(Masters column) {
            // A grid shares the screen evenly; a strip uses the same widths as the logo cells.
            int width = layoutType.equals("grid")
                    ? Utility.getScreenWidth(itemView.getContext()) / elementsInRow
                    : Utility.getWidth(elementsInRow, columnList.size(), itemView.getContext());
            // The cast holds because the root was inflated against the RecyclerView parent.
            RecyclerView.LayoutParams rootParams = (RecyclerView.LayoutParams) binding.rootView.getLayoutParams();
            rootParams.width = width;
            binding.rootView.setLayoutParams(rootParams);
            // Views from an earlier bind of this recycled column are removed first, and its video destroyed.
            binding.rootView.removeAllViews();
            // After removeAllViews the WebView is still a child of the old content layout. It is
            // detached from that layout so it no longer hangs on the discarded layout.
            if (webView != null) {
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                // A destroyed WebView must not be used again, so the field is cleared. That keeps
                // the next bind from destroying it twice.
                webView.destroy();
                webView = null;
            }

            // Gets the same width as the root and wraps its height, so the column grows with its
            // text.
            LinearLayout content = new LinearLayout(itemView.getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            binding.rootView.addView(content, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The order of these calls is the top-to-bottom order of the column.
            addMedia(content, column, width);
            // Worked out once and shared by the title and the description.
            int color = textColor(column);
            // setTextSize takes scaled pixels, so 16 and 14 follow the user's font size.
            addText(content, column.getTitle(), 16, Typeface.BOLD, color);
            addText(content, Utility.updatedString(column.getDescription()), 14, Typeface.NORMAL, color);

            // getButtonText must not be null here. A blank text adds no button.
            if (!column.getButtonText().isBlank()) {
                TextView button = new TextView(itemView.getContext());
                button.setText(column.getButtonText());
                button.setTextColor(Color.WHITE);
                button.setBackgroundResource(R.drawable.bg_rounded_accent);
                button.setGravity(Gravity.CENTER);
                // Padding and margins are raw pixels, not dp.
                button.setPadding(20, 12, 20, 12);
                button.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        // The item view's context must be an Activity for this cast. The listener
                        // captures the column bound now, and a later bind makes a new button with
                        // its own listener.
                        HomePageAdapterUpdated2.openLink((Activity) itemView.getContext(), column.getCategoryId(), column.getProductId(),
                                column.getPageSlug(), column.getLinkUrl());
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Aligned like the text above it.
                params.gravity = gravity();
                params.setMargins(10, 10, 10, 10);
                content.addView(button, params);
            }
        }

        /**
         * A video code wins over an image URL. When both are blank, no media is added and the
         * column starts with its title.
         */
        private void addMedia(LinearLayout content, Masters column, int width) {
            // A video fills the column at 9:16 when the element is vertical, else at 16:9; an
            // image uses its own ratio, or the element's when the item gives none.
            if (!column.getVideoCode().isBlank()) {
                // For example, with width 360, a vertical item gets 360 / 0.5625 = 640. Otherwise
                // 360 / 1.7777778 ≈ 202.5, which truncates to 202.
                int height = (int) (isItemVertical ? width / 0.5625 : width / 1.7777778);
                WebView webView = new WebView(itemView.getContext());
                webView.getSettings().setUseWideViewPort(true);
                // The players take autoplay as 1 or 0.
                int autoplay = column.isAutoplay() ? 1 : 0;
                // Type "0" loads YouTube; any other type loads Vimeo.
                if (column.getType().equals("0")) {
                    YouTubeWebViewUtil.loadYouTubeVideo(webView, column.getVideoCode(), autoplay);
                } else {
                    VimeoWebViewUtil.loadVimeoVideo(webView, column.getVideoCode(), width, height, autoplay, column.getTitle());
                }
                content.addView(webView, new LinearLayout.LayoutParams(width, height));
                // Kept so that the next updateUI on this holder can detach and destroy it.
                this.webView = webView;
            } else if (!column.getImgUrl().isBlank()) {
                // For example, with item ratio 0, element ratio 1.5 and width 360, the height is
                // 240. When both ratios are 0, the height is 360.
                float ratio = column.getItemRatio() > 0 ? column.getItemRatio() : imageRatio;
                int height = ratio > 0 ? (int) (width / ratio) : width;
                ShapeableImageView imageView = new ShapeableImageView(itemView.getContext());
                Utility.loadImage(imageView, column.getImgUrl());
                content.addView(imageView, new LinearLayout.LayoutParams(width, height));
            }
        }

        /**
         * A blank text adds nothing.
         */
        private void addText(LinearLayout content, String text, int size, int style, int color) {
            // A null text is treated like a blank one.
            if (text == null || text.isBlank()) {
                return;
            }
            TextView textView = new TextView(itemView.getContext());
            textView.setText(text);
            textView.setTextSize(size);
            textView.setTypeface(Typeface.DEFAULT, style);
            textView.setTextColor(color);
            textView.setGravity(gravity());
            // There is top padding but none at the bottom, so consecutive texts are spaced only
            // from above.
            textView.setPadding(10, 8, 10, 0);
            // Filling the content width lets the text gravity align it inside the column.
            content.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /**
         * The item's own colour first, then the element's; an unset colour comes as fully
         * transparent, which would hide the text, so it is drawn black instead.
         */
        private int textColor(Masters column) {
            // For example, an item colour of "" with an element colour of "#FF0000" gives red.
            // "#00FFFFFF" has alpha 0, so it comes out black. Color.parseColor throws
            // IllegalArgumentException on a string it cannot read.
            String color = column.getTextColor() != null && !column.getTextColor().isBlank() ? column.getTextColor() : textColor;
            int parsed = color == null || color.isBlank() ? Color.TRANSPARENT : Color.parseColor(color);
            return Color.alpha(parsed) == 0 ? Color.BLACK : parsed;
        }

        /**
         * "left" and "right" as given; anything else centres, as the element's heading does.
         */
        private int gravity() {
            // The match ignores case, so "LEFT" also aligns to the start.
            if ("left".equalsIgnoreCase(textAlignment)) {
                return Gravity.START;
            } else if ("right".equalsIgnoreCase(textAlignment)) {
                return Gravity.END;
            }
            return Gravity.CENTER_HORIZONTAL;
        }
    }
}
