/*
 * Shows categories in a RecyclerView, each row with a name and an image. Data and display settings
 * come either from the second constructor or from setCategoriesData, which replaces the list and
 * the settings and then redraws. Positive item sizes are forced onto each row's root layout
 * params, and the text-only mode hides the image and shows relativeLayout instead.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.ListNewCategoryBinding;
import com.almebex.shopaccinostorelib.model.Category;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

public class NewCategoryAdapterUpdated extends RecyclerView.Adapter<NewCategoryAdapterUpdated.NewCategoryAdapterUpdatedVH>{

    private ArrayList<Category> categories;
    private Context mContext;
    /**
     * A value of 0 or less keeps the size from the row layout's XML.
     */
    private int itemHeight = 0,itemWidth = 0;
    private boolean isTextOnly;
    private int spanCount = 2;
    private float imageRatio = 0.67f;

    /**
     * Starts with an empty list, so nothing shows until setCategoriesData is called.
     */
    public NewCategoryAdapterUpdated(){
        this.categories = new ArrayList<>();
    }

    /**
     * For screens that keep the list themselves: it is held by reference, with the default span
     * count and image ratio.
     */
    public NewCategoryAdapterUpdated(Context mContext, ArrayList<Category> categories, boolean isTextOnly, int itemHeight, int itemWidth){
        this.mContext = mContext;
        this.categories = categories;
        this.isTextOnly = isTextOnly;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
    }

    @NonNull
    @Override
    public NewCategoryAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context comes from the parent here because the no-argument constructor never sets
        // mContext.
        this.mContext = parent.getContext();
        ListNewCategoryBinding listNewCategoryBinding = ListNewCategoryBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new NewCategoryAdapterUpdatedVH(listNewCategoryBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull NewCategoryAdapterUpdatedVH holder, int position) {
        holder.updateUI(this.categories.get(position),mContext);
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    /**
     * The list is kept by reference. Every setting applies to all rows, so the whole list is
     * rebound.
     */
    public void setCategoriesData(ArrayList<Category> categories,boolean isTextOnly,int itemHeight,int itemWidth
                                    ,int spanCount,float imageRatio){
        this.categories = categories;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
        this.isTextOnly = isTextOnly;
        this.spanCount =spanCount;
        this.imageRatio = imageRatio;
        notifyDataSetChanged();
    }

    public class NewCategoryAdapterUpdatedVH extends RecyclerView.ViewHolder{
        private final ListNewCategoryBinding listNewCategoryBinding;

        public NewCategoryAdapterUpdatedVH(ListNewCategoryBinding listNewCategoryBinding) {
            super(listNewCategoryBinding.getRoot());
            this.listNewCategoryBinding = listNewCategoryBinding;
        }

        public void updateUI(Category category,Context context){
            // Changes the root's layout params in place, and RecyclerView applies them at the next
            // layout pass. For example, an itemHeight of 300 sets the height to 300.
            if(itemHeight > 0){
                 this.listNewCategoryBinding.getRoot().getLayoutParams().height = itemHeight;
            }

            if(itemWidth > 0){
                this.listNewCategoryBinding.getRoot().getLayoutParams().width = itemWidth;
            }

            // Both views are set in each branch because a recycled row may have been shown in the
            // other mode.
            if(isTextOnly){
                this.listNewCategoryBinding.imgCategory.setVisibility(View.GONE);
                this.listNewCategoryBinding.relativeLayout.setVisibility(View.VISIBLE);
            }else{
                this.listNewCategoryBinding.imgCategory.setVisibility(View.VISIBLE);
                this.listNewCategoryBinding.relativeLayout.setVisibility(View.GONE);
            }

            listNewCategoryBinding.txtCategoryName.setText(category.getName());
            // The image is loaded even in text-only mode, while the image view is hidden.
            Utility.loadImage(listNewCategoryBinding.imgCategory,category.getImgUrl());
        }
    }
}
