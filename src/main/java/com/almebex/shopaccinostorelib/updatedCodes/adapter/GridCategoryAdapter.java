/*
 * Shows categories as fixed-width tiles, each a rounded card holding the category image, with an
 * optional name of up to two lines below it. setCategoryList stores the list and the display
 * settings, and each bind passes all of them to the holder. The holder's updateUI sizes the root,
 * discards the views from the holder's previous use and rebuilds the card and caption. Tapping a
 * tile opens the product list for that category, and a long press opens a zoom dialog on its
 * image.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.ListGridCategoryBinding;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.Category;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.ZoomImageDialog;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

/**
 * mContext is captured in onCreateViewHolder and passed in on each bind, because the static holder
 * cannot read the adapter's fields.
 */
public class GridCategoryAdapter extends RecyclerView.Adapter<GridCategoryAdapter.GridCategoryAdapterVH> {
    private ArrayList<Category> categoryList = new ArrayList<>();
    private Context mContext;
    private int imageStyle;
    /**
     * Starts empty so that equalsIgnoreCase cannot fail, although no bind happens before
     * setCategoryList because the list starts empty.
     */
    private String viewType = "";
    private int spanCount;
    /**
     * Width-to-height ratio of the image card; the card height is the width divided by this.
     */
    private double imageRatio;


    @NonNull
    @Override
    public GridCategoryAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        ListGridCategoryBinding listGridCategoryBinding = ListGridCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GridCategoryAdapterVH(listGridCategoryBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull GridCategoryAdapterVH holder, int position) {
        // Every setting is passed again on each bind, so values from a later setCategoryList call
        // apply as rows rebind.
        holder.updateUI(categoryList, categoryList.get(position), imageStyle, mContext, viewType, spanCount, imageRatio);
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public static class GridCategoryAdapterVH extends RecyclerView.ViewHolder {
        private final ListGridCategoryBinding listGridCategoryBinding;

        public GridCategoryAdapterVH(@NonNull ListGridCategoryBinding listGridCategoryBinding) {
            super(listGridCategoryBinding.getRoot());
            this.listGridCategoryBinding = listGridCategoryBinding;
        }
        
    public void updateUI(ArrayList<Category> categoryList, Category category, int imageStyle, Context context,
                             String viewType, int spanCount, double imageRatio) {
        // Grid mode, matched ignoring case, adds the featured-categories background; other modes
        // do not touch the background.
        if (viewType.equalsIgnoreCase("grid")) {
            listGridCategoryBinding.mainView.setBackgroundResource(R.drawable.featured_categories_background);
        }

        // The card height follows the width: 300 px at ratio 1.5 gives 200 px. The root's height
        // wraps its content, so the caption adds to the tile's height instead of shrinking the
        // card.
        int mediaViewWidth = Utility.getWidth(spanCount, categoryList.size(), context);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listGridCategoryBinding.rootView.getLayoutParams();
        int mediaViewHeight = (int) (mediaViewWidth / imageRatio);
        layoutParams.width = mediaViewWidth;

        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        listGridCategoryBinding.rootView.setLayoutParams(layoutParams);
        // A recycled holder still holds the previous category's card and caption, so these are
        // removed before the new ones are added.
        if (listGridCategoryBinding.rootView.getChildCount() > 0) listGridCategoryBinding.rootView.removeAllViews();
        // The card must be added first, because the caption anchors to the card's generated id.
        View mediaView = addMediaView(listGridCategoryBinding, mediaViewWidth, mediaViewHeight, category, imageStyle, context);
        addTitleTextView(listGridCategoryBinding, mediaViewWidth, category.getName(), mediaView, context);
        listGridCategoryBinding.rootView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The tap passes the category's id and name and asks the list screen to clear its
                // previous products. The context must be an Activity for the transition cast.
                Intent intent = new Intent(context, ProductListActivityUpdated.class);
                intent.putExtra("catId", category.getId());
                intent.putExtra("catName", category.getName());
                intent.putExtra("clearProductList", true);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        // A long press always consumes the event, and the double ratio is narrowed to float for
        // the dialog.
        listGridCategoryBinding.rootView.setOnLongClickListener(v -> {
                new ZoomImageDialog().showZoomDialog(context, category.getImgUrl(), (float) imageRatio);
                return true;
        });

    }

    /**
     * A blank name adds no caption, leaving the tile as the card alone. Otherwise the text is
     * capped at two lines with a trailing ellipsis and placed directly under the card.
     */
    private void addTitleTextView(ListGridCategoryBinding listGridCategoryBinding, int width, String title, View mediaView, Context context) {
        if (title.isBlank()) return;
        TextView valueView = new TextView(context);

        valueView.setText(Utility.updatedString(title));
        valueView.setTextSize(16);
        valueView.setTextColor(Color.BLACK);
        valueView.setGravity(Gravity.CENTER);
        valueView.setMaxLines(2);
        valueView.setEllipsize(TextUtils.TruncateAt.END); // Truncate with ... at the end

        int valueViewId = View.generateViewId();
        valueView.setId(valueViewId);
        ConstraintLayout.LayoutParams valueParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        valueParams.topToBottom = mediaView.getId();
        listGridCategoryBinding.rootView.addView(valueView, valueParams);
    }

    /**
     * Builds a CardView exactly width by height, pinned to the top and centred across the root
     * with a 2 px top margin, and fills it with the image.
     */
    private View addMediaView(ListGridCategoryBinding listGridCategoryBinding, int width, int height, Category category, int imageStyle, Context context) {
        CardView mediaViewCard = new CardView(context);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, height);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topMargin = 2;
        mediaViewCard.setRadius(20);
        mediaViewCard.setCardElevation(0);
        // Card and image share this StoreConfig colour, which shows while the image loads or where
        // it leaves gaps. parseColor throws on a string it cannot parse.
        mediaViewCard.setCardBackgroundColor(Color.parseColor(StoreConfig.getUnreadBgColor()));

        ShapeableImageView imageView = new ShapeableImageView(context);
        // FIT_XY stretches the image to the card's exact size, so the image's own aspect ratio is
        // not kept.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setBackgroundColor(Color.parseColor(StoreConfig.getUnreadBgColor()));
        // Style 1 loads a circle-cropped image; every other value loads it plainly.
        if (imageStyle == 1)
            Utility.loadCircleImage(imageView, category.getImgUrl());
        else
            Utility.loadImage(imageView, category.getImgUrl());

        imageView.setClipToOutline(true);
        imageView.setCropToPadding(true);
        imageView.setAdjustViewBounds(true);
        // The image gets the same 20 px corner rounding as the card, so their corners match.
        imageView.setShapeAppearanceModel(imageView.getShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, 20).build());

        mediaViewCard.addView(imageView);
        mediaViewCard.setId(View.generateViewId());
        // Clipping on the card is turned off, and the rounded corners come from the image's own
        // shape.
        mediaViewCard.setClipChildren(false);
        mediaViewCard.setClipToOutline(false);
        mediaViewCard.setPreventCornerOverlap(false);
        mediaViewCard.setUseCompatPadding(false);
        listGridCategoryBinding.rootView.addView(mediaViewCard, params);
        return mediaViewCard;
    }
}

    /**
     * This only stores the values; rows pick them up on their next bind, which this method does
     * not trigger.
     */
    public void setCategoryList(ArrayList<Category> categoryList, int imageStyle, String viewType, int spanCount, double imageRatio) {
        this.categoryList = categoryList;
        this.imageStyle = imageStyle;
        this.viewType = viewType;
        this.spanCount = spanCount;
        this.imageRatio = imageRatio;
    }
}
