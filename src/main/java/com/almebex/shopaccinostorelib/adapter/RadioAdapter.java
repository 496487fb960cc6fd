package com.almebex.shopaccinostorelib.adapter;

import android.content.Context;

import com.almebex.shopaccinostorelib.activity.ProductListActivity;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.RadioAdapterUpdated;

import java.util.ArrayList;

/**
 * The sort dialog's options on ProductListActivity. Picking one leaves it the only selected sort,
 * closes the dialog and reloads the product list, which sends the selected sort. mContext must be
 * that ProductListActivity.
 */
public class RadioAdapter extends RadioAdapterUpdated {

    public RadioAdapter(Context mContext, ArrayList<Masters> sortList) {
        super(position -> {
            ProductListActivity.dialogPlus.dismiss();
            ((ProductListActivity) mContext).getProductListData();
        });
        setOptionsList(sortList, mContext);
    }
}
