/*
 * Binds a home-page section of text columns with images: an optional heading and description above
 * a child RecyclerView shown as a grid or as a horizontal row. updateUI sets the visibility and
 * alignment of the two texts and picks the layout manager from the element's vertical flag. It
 * then builds a new HomeTextColumnsWithImagesAdapter, passes it the element's column list and
 * display settings, and attaches it. The background helper paints the root view from an image URL,
 * a colour or white.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.HomeTextColumnsWithImagesBinding;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.HomeTextColumnsWithImagesAdapter;
import com.almebex.shopaccinostorelib.utils.Utility;

public class HomeTextColumnsWithImagesVH extends RecyclerView.ViewHolder {
    private final HomeTextColumnsWithImagesBinding homeTextColumnsWithImagesBinding;
    private final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public HomeTextColumnsWithImagesVH(HomeTextColumnsWithImagesBinding itemView) {
        super(itemView.getRoot());
        this.homeTextColumnsWithImagesBinding = itemView;
    }

    /**
     * Takes no lifecycle and leaves the background as it is. A null heading or description throws
     * at isBlank.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateUI(HomeElement item, Context mContext) {
        // With nested scrolling off, the child list does not pass its scroll events on to a
        // scrolling parent.
        homeTextColumnsWithImagesBinding.rvImageWitText.setNestedScrollingEnabled(false);
        // The heading shows only when an alignment string exists and the heading is non-blank, so
        // a null alignment hides it even when heading text is present. Inside, blank and "left"
        // give start alignment, "right" gives end, and anything else centres the text.
        if (item.getTextAlignment() != null && !item.getHeading().isBlank()) {
            homeTextColumnsWithImagesBinding.txtHeading.setVisibility(View.VISIBLE);
            homeTextColumnsWithImagesBinding.txtHeading.setText(item.getHeading());
            if (item.getTextAlignment().isBlank()) {
                homeTextColumnsWithImagesBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                homeTextColumnsWithImagesBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
            } else if (item.getTextAlignment().equalsIgnoreCase("left")) {
                homeTextColumnsWithImagesBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                homeTextColumnsWithImagesBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
            } else if (item.getTextAlignment().equalsIgnoreCase("right")) {
                homeTextColumnsWithImagesBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                homeTextColumnsWithImagesBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                homeTextColumnsWithImagesBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                homeTextColumnsWithImagesBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
            }
        } else {
            homeTextColumnsWithImagesBinding.txtHeading.setVisibility(View.GONE);
        }

        if (item.getHeadingDescription().isBlank()) {
            homeTextColumnsWithImagesBinding.textDescription.setVisibility(View.GONE);
        } else {
            homeTextColumnsWithImagesBinding.textDescription.setVisibility(View.VISIBLE);
            homeTextColumnsWithImagesBinding.textDescription.setText(Utility.updatedString(item.getHeadingDescription()));
            // The description reuses the heading's condition. With a null alignment or a blank
            // heading it is centred whatever alignment is set. For example, alignment "left" with
            // an empty heading still centres it.
            if (item.getTextAlignment() != null && !item.getHeading().isBlank()) {
                if (item.getTextAlignment().equalsIgnoreCase("left")) {
                    homeTextColumnsWithImagesBinding.textDescription.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                } else if (item.getTextAlignment().equalsIgnoreCase("right")) {
                    homeTextColumnsWithImagesBinding.textDescription.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                } else {
                    homeTextColumnsWithImagesBinding.textDescription.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
            } else {
                homeTextColumnsWithImagesBinding.textDescription.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
        }
        String layoutType = "";
        // Grid mode uses elementsInRow as the span count. The same layoutType string goes to the
        // adapter so it can size items to match.
        if (item.isVertical()) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, item.getElementsInRow());
            homeTextColumnsWithImagesBinding.rvImageWitText.setLayoutManager(gridLayoutManager);
            layoutType = "grid";
        } else {
            homeTextColumnsWithImagesBinding.rvImageWitText.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            layoutType = "horizontal";
        }
        // Set the custom RecycledViewPool
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // A new pool on every bind means these item views are shared with no other list.
        homeTextColumnsWithImagesBinding.rvImageWitText.setRecycledViewPool(viewPool);
        homeTextColumnsWithImagesBinding.rvImageWitText.setItemAnimator(new DefaultItemAnimator());
        HomeTextColumnsWithImagesAdapter homeTextColumnsWithImagesAdapter = new HomeTextColumnsWithImagesAdapter();

        Utility.determineContentType(item.getTextColumnsWithImages());
        boolean hasVideo = Utility.isMyFirstContentVideo(item.getTextColumnsWithImages());
        // Here the aspect ratio comes from the element itself, not from its first item as in the
        // image-with-text binder.
        float ratio = (float) item.getImageRatio();
        homeTextColumnsWithImagesAdapter.setData(item.getTextColumnsWithImages(), item.getTextColor(), item.getMaxHeight(), item.getElementsInRow(), item.isVertical(), ratio, layoutType, hasVideo, item.isItemVertical(), item.getTextAlignment());
        homeTextColumnsWithImagesBinding.rvImageWitText.setAdapter(homeTextColumnsWithImagesAdapter);
        homeTextColumnsWithImagesAdapter.notifyDataSetChanged();
    }

    /**
     * Tries an image URL unless it is null, blank or the no-image.png placeholder, then the colour
     * string, then white. No overlay alpha is applied here.
     */
    private void setBackgroundOnRootView(HomeElement homeElement, Activity context) {
        if (homeElement.getBackgroundImageUrl() != null && !homeElement.getBackgroundImageUrl().isBlank() && !homeElement.getBackgroundImageUrl().contains("no-image.png")) {
            Utility.setBackgroundFromUrl(context, homeTextColumnsWithImagesBinding.rootView, homeElement.getBackgroundImageUrl());
        } else if (homeElement.getBackgroundColor() != null && !homeElement.getBackgroundColor().isBlank()) {
            // A colour Color.parseColor can't read falls back to white, as no colour does.
            try {
                homeTextColumnsWithImagesBinding.rootView.setBackgroundColor(Color.parseColor(homeElement.getBackgroundColor()));
            } catch (Exception e) {
                homeTextColumnsWithImagesBinding.rootView.setBackgroundColor(Color.WHITE);
            }
        } else {
            homeTextColumnsWithImagesBinding.rootView.setBackgroundColor(Color.WHITE);
        }
    }
}
