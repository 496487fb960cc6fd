package com.almebex.shopaccinostorelib.updatedCodes.helper;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Margins for a product card so that a list or grid of cards is evenly spaced.
 */
public class LayoutMarginUtil {
    /** The space between two cards, in dp. */
    private static final int SPACING_DP = 4;

    /**
     * Sets the margins of the card at position among itemCount cards. A horizontal row (or a shop
     * the look strip) puts the space between cards side by side; a grid of spanCount columns splits
     * it between the columns and puts it under each row. With includeEdge the outer edges get the
     * full space too. The layout manager is not consulted: spanCount is taken as given.
     */
    public static void applyDynamicMargins(Context context, ViewGroup.MarginLayoutParams params, RecyclerView.LayoutManager layoutManager,
                                           int position, int itemCount, int spanCount, boolean isShopTheLook, boolean isHorizontal,
                                           boolean includeEdge) {
        int space = Math.round(SPACING_DP * context.getResources().getDisplayMetrics().density);
        if (isHorizontal || isShopTheLook) {
            int left = position == 0 && includeEdge ? space : space / 2;
            int right = position == itemCount - 1 && includeEdge ? space : space / 2;
            params.setMargins(left, 0, right, 0);
            return;
        }
        int column = position % spanCount;
        int left = includeEdge ? space - column * space / spanCount : column * space / spanCount;
        int right = includeEdge ? (column + 1) * space / spanCount : space - (column + 1) * space / spanCount;
        int top = includeEdge && position < spanCount ? space : 0;
        params.setMargins(left, top, right, space);
    }
}
