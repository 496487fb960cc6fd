/*
 * Sizes and fills one logo cell. It sets the cell's width and margins from the layout type,
 * derives the image height from the logo's aspect ratio, loads the image, and opens a zoom dialog
 * on long press.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.LogosLayoutBinding;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.updatedCodes.helper.ZoomImageDialog;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

public class LogosViewHolder extends RecyclerView.ViewHolder {

    private final LogosLayoutBinding logosLayoutBinding;

    public LogosViewHolder(LogosLayoutBinding logos_layout) {
        super(logos_layout.getRoot());
        this.logosLayoutBinding = logos_layout;
    }

    public void updateUI(Masters logos, Context mContext, String layoutType, int rowElement, ArrayList<Masters> logosList) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) logosLayoutBinding.clLogos.getLayoutParams();

        if (layoutType.equals("grid")) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Margins are raw pixels. With rowElement 3, positions 0 and 3 get a 5 px end margin,
            // and positions 1, 2, 4 and 5 get a 5 px start margin. With one item per row, every
            // cell gets the end margin.
            if (rowElement > 1 && getAdapterPosition() % rowElement != 0) {
                layoutParams.setMarginStart(5);
                layoutParams.setMarginEnd(0);
            } else {
                layoutParams.setMarginEnd(5);
                layoutParams.setMarginStart(0);
            }
        } else {
            layoutParams.width = Utility.getWidth(rowElement, logosList.size(), mContext);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        logosLayoutBinding.clLogos.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams imageParams = logosLayoutBinding.ivLogos.getLayoutParams();
        imageParams.width = layoutParams.width;
        // Height is width divided by the ratio: a width of 300 with ratio 1.5 gives 200.
        // MATCH_PARENT is -1, so grid cells get height 0 here. The posted step below sets the real
        // height once the image has a measured width.
        imageParams.height = layoutParams.width > 0 ? (int) (layoutParams.width / logos.getItemRatio()) : 0;

        logosLayoutBinding.ivLogos.setLayoutParams(imageParams);
        if (layoutParams.width <= 0) {
            logosLayoutBinding.ivLogos.post(() -> {
                ViewGroup.LayoutParams laidOut = logosLayoutBinding.ivLogos.getLayoutParams();
                laidOut.height = (int) (logosLayoutBinding.ivLogos.getWidth() / logos.getItemRatio());
                logosLayoutBinding.ivLogos.setLayoutParams(laidOut);
            });
        }

        // The zoom dialog uses the first logo's ratio for every cell, so logosList must not be
        // empty.
        float imageRatio = logosList.get(0).getItemRatio();
        Utility.loadImage(logosLayoutBinding.ivLogos, logos.getImgUrl());

        logosLayoutBinding.ivLogos.setOnLongClickListener(v -> {
            new ZoomImageDialog().showZoomDialog(mContext, logos.getImgUrl(), imageRatio);
            return true;
        });
    }
}
