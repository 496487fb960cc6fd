/*
 * Verifies, under Robolectric and with a real activity supplying context and lifecycle, how
 * HomePageAdapterUpdated2 turns home elements into view types and holders. A slideshow element
 * carrying one slide gets TYPE_SLIDESHOW and a HomeSliderVH. Two other elements both get
 * TYPE_EMPTY: a featured-products element whose product list is empty, and an element with a name
 * the adapter does not handle. Their holder's item view has a height of zero.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders.HomeSliderVH;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home page's adapter picks the holder of each element type; anything else shows as nothing. */
@RunWith(RobolectricTestRunner.class)
public class HomePageAdapterUpdated2Test {

    /**
     * Sets only the element name; each case attaches its own slide or product list where it needs
     * one.
     */
    private static HomeElement element(String name) {
        HomeElement element = new HomeElement();
        element.setElementName(name);
        return element;
    }

    @Test
    public void picksTheHolderForEachElementTypeAndShowsAnUnknownOrEmptyOneAsNothing() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        HomeElement slideshow = element("slideshows");
        ArrayList<Masters> slides = new ArrayList<>(List.of(new Masters()));
        slideshow.setSliderList(slides);
        HomeElement noProducts = element("featured_products");
        noProducts.setProductList(new ArrayList<>());
        ArrayList<HomeElement> page = new ArrayList<>(List.of(slideshow, noProducts, element("announcement_bar")));
        HomePageAdapterUpdated2 adapter = new HomePageAdapterUpdated2(activity.getLifecycle());
        adapter.setData(page, activity, 4, 1, 0.5f);

        // Positions follow the order of the list: 0 is the slideshow, 1 the product element with
        // no products, 2 the announcement bar.
        assertEquals(HomePageAdapterUpdated2.TYPE_SLIDESHOW, adapter.getItemViewType(0));
        assertEquals(HomePageAdapterUpdated2.TYPE_EMPTY, adapter.getItemViewType(1));
        assertEquals(HomePageAdapterUpdated2.TYPE_EMPTY, adapter.getItemViewType(2));
        FrameLayout parent = new FrameLayout(activity);
        assertEquals(HomeSliderVH.class, adapter.onCreateViewHolder(parent, HomePageAdapterUpdated2.TYPE_SLIDESHOW).getClass());
        RecyclerView.ViewHolder nothing = adapter.onCreateViewHolder(parent, HomePageAdapterUpdated2.TYPE_EMPTY);
        // A layout height of 0 is how the empty holder keeps an element that cannot be shown from
        // taking space in the list.
        assertEquals(0, nothing.itemView.getLayoutParams().height);
    }
}
