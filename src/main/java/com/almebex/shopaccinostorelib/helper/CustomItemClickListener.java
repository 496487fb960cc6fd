package com.almebex.shopaccinostorelib.helper;

import android.view.View;

/**
 * Told which item of a list or pager was tapped: the view and the item's position.
 */
public interface CustomItemClickListener {
    void onItemClick(View v, int position);
}
