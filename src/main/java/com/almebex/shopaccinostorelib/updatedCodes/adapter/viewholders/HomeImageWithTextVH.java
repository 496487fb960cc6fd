/*
 * Binds one home-page element that shows a heading above a horizontally scrolling row of
 * image-with-text items. updateUI sets the heading text and alignment and paints the root view's
 * background through setBackgroundOnRootView. It then builds a fresh layout manager, view pool,
 * animator and HomeImageWithTextAdapterUpdated on every bind. The adapter receives the element's
 * item list, with settings taken from the element and from its first item. Nothing is kept between
 * binds except the binding itself.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.HomeImageWithTextBinding;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.HomeImageWithTextAdapterUpdated;
import com.almebex.shopaccinostorelib.utils.Utility;

public class HomeImageWithTextVH extends RecyclerView.ViewHolder {
    private final HomeImageWithTextBinding homeImageWithTextBinding;

    public HomeImageWithTextVH(HomeImageWithTextBinding itemView) {
        super(itemView.getRoot());
        this.homeImageWithTextBinding = itemView;
    }

    /**
     * The Context must be an Activity, because it is cast for the background step, and any other
     * Context throws ClassCastException. The lifecycle argument is not used here. A null heading
     * would throw at isEmpty.
     */
    public void updateUI(HomeElement homeElement, Context mContext, Lifecycle lifecycle) {
        homeElement.getImageRatio();
        if (homeElement.getHeading().isEmpty()) {
            homeImageWithTextBinding.txtHeading.setVisibility(View.GONE);
        } else {
            homeImageWithTextBinding.txtHeading.setVisibility(View.VISIBLE);
            homeImageWithTextBinding.txtHeading.setText(homeElement.getHeading());
        }
        setBackgroundOnRootView(homeElement, (Activity) mContext);
        // Null, blank and "left" all give start alignment, and "right" gives end. Any other value,
        // such as "center" or a misspelt word, falls through to centred. Every branch keeps the
        // text vertically centred.
        if (homeElement.getTextAlignment() == null || homeElement.getTextAlignment().isBlank()) {
            homeImageWithTextBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            homeImageWithTextBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
        } else if (homeElement.getTextAlignment().equalsIgnoreCase("left")) {
            homeImageWithTextBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            homeImageWithTextBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
        } else if (homeElement.getTextAlignment().equalsIgnoreCase("right")) {
            homeImageWithTextBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            homeImageWithTextBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            homeImageWithTextBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            homeImageWithTextBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
        }
        // Any value other than "left" (case ignored), including "right" or an empty string, gives
        // false. A null position throws here.
        boolean imageLeft = homeElement.getViewPosition().equalsIgnoreCase("left");

        // The layout manager, pool, animator and adapter are rebuilt on each bind, so a recycled
        // holder keeps none of the list setup from the element it showed before.
        homeImageWithTextBinding.rvImageWitText.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        homeImageWithTextBinding.rvImageWitText.setNestedScrollingEnabled(true);
        // Set the custom RecycledViewPool
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        homeImageWithTextBinding.rvImageWitText.setRecycledViewPool(viewPool);
        homeImageWithTextBinding.rvImageWitText.setItemAnimator(new DefaultItemAnimator());
        HomeImageWithTextAdapterUpdated homeImageWithTextAdapter = new HomeImageWithTextAdapterUpdated();

        int contentType = Utility.determineContentType1(homeElement.getImageWithTextArrayList());
        boolean hasVideo = Utility.isMyFirstContentVideo1(homeElement.getImageWithTextArrayList());
        // The ratio for the whole row comes from the first item only. The list must therefore hold
        // at least one item, or get(0) throws IndexOutOfBoundsException.
        float ratio = homeElement.getImageWithTextArrayList().get(0).getItemRatio();
        boolean isVertical = homeElement.isItemVertical();

        // The orientation is always passed as "horizontal" to match the layout manager above.
        // isItemVertical and the raw alignment string go through for the adapter to lay out each
        // item.
        homeImageWithTextAdapter.setData(homeElement.getImageWithTextArrayList(), ratio, "horizontal", imageLeft, homeElement.getElementsInRow(), contentType, hasVideo, isVertical, homeElement.getTextAlignment());
        homeImageWithTextBinding.rvImageWitText.setAdapter(homeImageWithTextAdapter);
    }

    private void setBackgroundOnRootView(HomeElement homeElement, Activity context) {
        // An image URL wins over a colour unless it is null, blank or points at the no-image.png
        // placeholder. Only then is the colour string tried, and with neither the view is white.
        if (homeElement.getBackgroundImageUrl() != null && !homeElement.getBackgroundImageUrl().isBlank() && !homeElement.getBackgroundImageUrl().contains("no-image.png")) {
            Utility.setBackgroundFromUrl(context, homeImageWithTextBinding.rootView, homeElement.getBackgroundImageUrl());
        } else if (homeElement.getBackgroundColor() != null && !homeElement.getBackgroundColor().isBlank()) {
            // A string parseColor can't read falls back to white, as no colour does. Alpha is
            // applied to the drawable created by setBackgroundColor. Drawable.setAlpha expects
            // 0–255.
            try {
                homeImageWithTextBinding.rootView.setBackgroundColor(Color.parseColor(homeElement.getBackgroundColor()));
                homeImageWithTextBinding.rootView.getBackground().setAlpha(homeElement.getOverlayOpacity());
            } catch (Exception e) {
                homeImageWithTextBinding.rootView.setBackgroundColor(Color.WHITE);
            }
        } else {
            homeImageWithTextBinding.rootView.setBackgroundColor(Color.WHITE);
        }
    }
}
