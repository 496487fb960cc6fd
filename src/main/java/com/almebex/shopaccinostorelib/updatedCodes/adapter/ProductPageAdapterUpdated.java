/*
 * Renders the elements of a product page as rows of two layouts. getItemViewType maps each element
 * name to one of three types. onCreateViewHolder splits only text from list rows: key attributes
 * and upsell both use ProductAttributeUpsellBinding and ListElementVH. The bind then picks the
 * inner list by recomputing the view type. mContext is overwritten with the parent's context on
 * every holder creation. The list holders use it for their layout managers, their inner adapters
 * and for starting the product screen on an upsell tap.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.adapter.MasterAdapter;
import com.almebex.shopaccinostorelib.adapter.ProductAdapter;
import com.almebex.shopaccinostorelib.databinding.ProductAttributeUpsellBinding;
import com.almebex.shopaccinostorelib.databinding.ProductSummeryDescriptionBinding;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * The elements of a product page, each shown by its element name: text elements (summaries,
 * descriptions, manufacturer and packer) as a heading with their HTML, key attributes as a
 * two-column list, and upsell products as a horizontal strip of upsell cards. A tap on an upsell
 * card opens that product in a new copy of the product screen showing this list.
 */
public class ProductPageAdapterUpdated extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only text differs in layout; the other two types share one layout and differ only in the
     * inner list built at bind.
     */
    private static final int TYPE_TEXT = 0, TYPE_KEY_ATTRIBUTES = 1, TYPE_UPSELL = 2;

    /**
     * Empty by default; the list-taking constructor replaces it with the caller's list, held by
     * reference.
     */
    private List<HomeElement> elementList = new ArrayList<>();
    /**
     * May be null from the no-arg constructor, but onCreateViewHolder sets it before any holder
     * binds.
     */
    private Context mContext;

    public ProductPageAdapterUpdated() {
    }

    /**
     * For screens that keep the list themselves: it is held by reference, so refilling it and
     * notifying shows the new elements.
     */
    public ProductPageAdapterUpdated(Context mContext, List<HomeElement> elementList) {
        this.mContext = mContext;
        this.elementList = elementList;
    }

    @Override
    public int getItemViewType(int position) {
        // A switch on a String needs a non-null element name; any unmatched name, such as a
        // summary or description element, falls to TYPE_TEXT.
        switch (elementList.get(position).getElementName()) {
            case "product_key_attributes":
                return TYPE_KEY_ATTRIBUTES;
            case "product_upsell":
                return TYPE_UPSELL;
            default:
                return TYPE_TEXT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Refreshed from the RecyclerView's parent, so the inner lists and the upsell tap use the
        // context the list is shown in.
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TEXT) {
            return new TextElementVH(ProductSummeryDescriptionBinding.inflate(inflater, parent, false));
        }
        // Reached for both TYPE_KEY_ATTRIBUTES and TYPE_UPSELL.
        return new ListElementVH(ProductAttributeUpsellBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeElement element = elementList.get(position);
        // The holder class picks the bind; for list rows the element name is checked again through
        // getItemViewType to choose upsell or attributes.
        if (holder instanceof TextElementVH) {
            ((TextElementVH) holder).updateUI(element);
        } else {
            ((ListElementVH) holder).updateUI(element, getItemViewType(position) == TYPE_UPSELL);
        }
    }

    @Override
    public int getItemCount() {
        return elementList.size();
    }

    /** Shows the text, or hides the view when there is none. */
    private static void setOptionalText(TextView textView, String text) {
        // The text is set even when the view is then hidden, so a blank value also clears what a
        // recycled row showed.
        textView.setText(text);
        // Null, empty and whitespace-only text all hide the view; for example "  " leaves it GONE.
        textView.setVisibility(text == null || text.isBlank() ? View.GONE : View.VISIBLE);
    }

    public class TextElementVH extends RecyclerView.ViewHolder {
        private final ProductSummeryDescriptionBinding productSummeryDescriptionBinding;

        public TextElementVH(ProductSummeryDescriptionBinding productSummeryDescriptionBinding) {
            super(productSummeryDescriptionBinding.getRoot());
            this.productSummeryDescriptionBinding = productSummeryDescriptionBinding;
        }

        public void updateUI(HomeElement element) {
            setOptionalText(productSummeryDescriptionBinding.txtHeading, element.getHeading());
            setOptionalText(productSummeryDescriptionBinding.txtDescription, element.getDescription());
            // The content goes to txtSummery through Utility.loadWebView, unlike heading and
            // description, which are plain TextViews.
            Utility.loadWebView(productSummeryDescriptionBinding.txtSummery, element.getContent(), "");
        }
    }

    public class ListElementVH extends RecyclerView.ViewHolder {
        private final ProductAttributeUpsellBinding productAttributeUpsellBinding;

        public ListElementVH(ProductAttributeUpsellBinding productAttributeUpsellBinding) {
            super(productAttributeUpsellBinding.getRoot());
            this.productAttributeUpsellBinding = productAttributeUpsellBinding;
        }

        public void updateUI(HomeElement element, boolean isUpsell) {
            setOptionalText(productAttributeUpsellBinding.txtHeading, element.getHeading());
            setOptionalText(productAttributeUpsellBinding.txtDescription, element.getDescription());
            RecyclerView recyclerView = productAttributeUpsellBinding.recyclerView;
            // Nested scrolling is off, so the inner list does not take part in scrolling the
            // page's list.
            recyclerView.setNestedScrollingEnabled(false);
            if (isUpsell) {
                // The layout manager and adapter are rebuilt on every bind, so a recycled holder
                // shows only this element's items.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                recyclerView.setAdapter(new ProductAdapter(mContext, element.getProductList(),
                        new SessionManager(mContext, StoreConfig.getSessionName()), (v, position) -> {
                    // The product screen showing this list is started again for the tapped
                    // product.
                    Intent intent = new Intent(mContext, mContext.getClass());
                    // The callback's position indexes the same product list passed to
                    // ProductAdapter, so this reads the tapped product's id.
                    intent.putExtra("productId", element.getProductList().get(position).getProductId());
                    mContext.startActivity(intent);
                }, true, true));
            } else {
                // Two columns, so for example five attributes take three rows with one cell in the
                // last.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                // The key attributes come from the element's testimonial list and are drawn by
                // MasterAdapter.
                recyclerView.setAdapter(new MasterAdapter(mContext, element.getTestimonialList()));
            }
        }
    }
}
