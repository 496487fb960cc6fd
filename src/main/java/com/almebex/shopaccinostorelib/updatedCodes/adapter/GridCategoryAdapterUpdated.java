/*
 * Shows categories as tiles in a RecyclerView, with every tile built in code at bind time from an
 * image view and an optional title below it. The owner calls setData or setTopNavigationData to
 * copy in the categories together with the span count, image style, ratio and the Activity, and
 * both setters redraw the whole list. On each bind the holder sizes the root, removes its old
 * children, adds either a plain image or a carded top-navigation image, and then constrains the
 * title under that view. A tap opens the product list for the category, and a long press opens a
 * zoomed view of its image.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.ListGridCategoryBinding;
import com.almebex.shopaccinostorelib.model.Category;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.ZoomImageDialog;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

public class GridCategoryAdapterUpdated extends RecyclerView.Adapter<GridCategoryAdapterUpdated.GridCategoryAdapterUpdatedVH> {

    /**
     * Holds a private copy of the categories. The setters clear and refill it instead of keeping
     * the caller's list, so later changes to that list do not reach the adapter until a setter
     * runs again.
     */
    private ArrayList<Category> categoryList = new ArrayList<>();
    private Context mContext;
    private Activity activityContext;
    private int imageStyle;
    private int itemWidth;
    private int spanCount;
    private float imageRatio;
    /**
     * A value of 1 selects the carded top-navigation tile in updateUI. Any other value, including
     * the default 0, gives the plain image tile.
     */
    private int isTopNavigation = 0;
    /**
     * Decides which Utility width helper sizes each tile. It is read again on every bind.
     */
    private boolean isCategoryFromProductListPage = false;


    @NonNull
    @Override
    public GridCategoryAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        ListGridCategoryBinding binding = ListGridCategoryBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new GridCategoryAdapterUpdatedVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GridCategoryAdapterUpdatedVH gridCategoryAdapterUpdatedVH, int position) {

        // The empty catch swallows any exception thrown while building a tile, for example from a
        // null category name. A failing row then keeps whatever views were added before the throw,
        // and the rest of the list still draws.
        try {
            gridCategoryAdapterUpdatedVH.updateUI(categoryList, categoryList.get(position), imageStyle, activityContext, "", spanCount, imageRatio, isCategoryFromProductListPage, isTopNavigation);
        } catch (Exception e) {
        }

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Replaces the list and the layout inputs, then redraws every row. It leaves isTopNavigation
     * unchanged, so a value set earlier by setTopNavigationData stays in force.
     */
    public void setData(ArrayList<Category> categoryList, int itemWidth, int imageStyle, int spanCount, float imageRatio, Activity activityContext) {
        this.categoryList.clear();
        this.categoryList.addAll(categoryList);
        this.itemWidth = itemWidth;
        this.imageStyle = imageStyle;
        this.spanCount = spanCount;
        this.imageRatio = imageRatio;
        this.activityContext = activityContext;
        notifyDataSetChanged();
    }

    /**
     * Does the same as setData and also sets the top-navigation switch, where 1 gives carded
     * tiles.
     */
    public void setTopNavigationData(ArrayList<Category> categoryList, int itemWidth, int imageStyle, int spanCount, float imageRatio, Activity activityContext, int isTopNavigation) {
        this.categoryList.clear();
        this.categoryList.addAll(categoryList);
        this.itemWidth = itemWidth;
        this.imageStyle = imageStyle;
        this.spanCount = spanCount;
        this.imageRatio = imageRatio;
        this.activityContext = activityContext;
        this.isTopNavigation = isTopNavigation;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so only rows bound afterwards use the new width rule. Calling
     * it before setData makes the change apply to the whole list.
     */
    public void setIsCategoryFromProductListPage(boolean isCategoryFromProductListPage) {
        this.isCategoryFromProductListPage = isCategoryFromProductListPage;
    }

    /**
     * Keeps only the binding. Every child of the root is created during a bind, so nothing from an
     * earlier category survives a rebind.
     */
    public static class GridCategoryAdapterUpdatedVH extends RecyclerView.ViewHolder {

        private final ListGridCategoryBinding listGridCategoryBinding;

        public GridCategoryAdapterUpdatedVH(@NonNull ListGridCategoryBinding listGridCategoryBinding) {
            super(listGridCategoryBinding.getRoot());
            this.listGridCategoryBinding = listGridCategoryBinding;
        }

        public void updateUI(ArrayList<Category> categoryList, Category category, int imageStyle,
                             Activity activityContext, String viewType, int spanCount, float imageRatio, boolean isCategoryFromProductListPage, int isTopNavigation) {
            // Height is always 0 here. 0f / imageRatio gives 0, or NaN when imageRatio is 0, and NaN
            // cast to int is also 0.
            float decodeImageRatio = 0;
            int height = (int) (decodeImageRatio / imageRatio);
            int width = 0;
            // Product-list tiles take their width from the span count alone. The other path also
            // hands Utility the number of categories in the list.
            if (isCategoryFromProductListPage) {
                width = Utility.getCategoryWidth(spanCount, activityContext);
            } else {
                width = Utility.getWidth(spanCount, categoryList.size(), activityContext);
            }

            // The tile gets a fixed width, and its height wraps the image and title. The start and
            // end margins are 5 raw pixels, not dp.
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) listGridCategoryBinding.rootView.getLayoutParams();

            layoutParams.width = width;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.setMarginStart(5);
            layoutParams.setMarginEnd(5);
            listGridCategoryBinding.rootView.setLayoutParams(layoutParams);
            listGridCategoryBinding.rootView.setPadding(0, 0, 0, 0);
            // Recycled holders still carry the views added by their last bind. Clearing them first
            // keeps a second image and title from stacking onto the tile.
            if (listGridCategoryBinding.rootView.getChildCount() > 0) {
                listGridCategoryBinding.rootView.removeAllViews();
            }

            View view;

            // Only the media view differs between the two branches. Each branch returns a view
            // that already has an id, so the title can be constrained beneath it.
            if (isTopNavigation == 1) {
                view = addTopNavigationMediaView(listGridCategoryBinding, width, height, category, imageStyle, activityContext);
                addTitleTextView(listGridCategoryBinding, category.getName(), view,activityContext);
            } else {
                view = addMediaView(listGridCategoryBinding, width, height, category, imageStyle, activityContext);
                addTitleTextView(listGridCategoryBinding, category.getName(), view,activityContext);
            }

            // The Intent carries the category id and name and sets clearProductList to true. After
            // the activity starts, the slide-in and slide-out animation runs.
            listGridCategoryBinding.rootView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    Intent intent;
                    intent = new Intent(activityContext, ProductListActivityUpdated.class);
                    intent.putExtra("catId", category.getId());
                    intent.putExtra("catName", category.getName());
                    intent.putExtra("clearProductList", true);
                    activityContext.startActivity(intent);
                    activityContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            });

            // Returning true consumes the long press, so the tap listener does not also open the
            // product list.
            listGridCategoryBinding.rootView.setOnLongClickListener(view1 -> {
                new ZoomImageDialog().showZoomDialog(activityContext, category.getImgUrl(), imageRatio);
                return true;
            });
        }

        /**
         * Adds the category name below anchorView, and a blank name adds nothing, leaving only the
         * image. The anchor must already have an id, because topToBottom refers to it.
         */
        private void addTitleTextView(ListGridCategoryBinding binding, String title,
                                      View anchorView,Context context) {

            if (title.isBlank()) {
                return;
            }

            TextView tv = new TextView(context);
            tv.setText(com.almebex.shopaccinostorelib.utils.Utility.updatedString(title));
            tv.setTextSize(13f);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setMaxLines(2);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setId(View.generateViewId());


            // The text spans the full width with a wrapping height, 8 px below the anchor. Only a
            // top constraint is set, so the centring of the text comes from its gravity across
            // that width.
            ConstraintLayout.LayoutParams params =
                    new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                    );
            params.topMargin = 8;

            params.topToBottom = anchorView.getId();
            binding.rootView.addView(tv, params);
        }


        /**
         * Builds the top-navigation tile, a raised card that holds a rounded image. updateUI
         * passes a height of 0, so the card is 0 * 50 + 25 * 10 = 250 px tall at the given width.
         */
        private View addTopNavigationMediaView(ListGridCategoryBinding binding,
                                               int width, int height, Category category, int imageStyle, Context context) {

            MaterialCardView cardView = new MaterialCardView(context);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    width,
                    height * 50 + 25 * 10
            );

            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

            cardView.setLayoutParams(params);
            cardView.setRadius(4f);
            cardView.setCardElevation(8f);
            cardView.setUseCompatPadding(true);
            cardView.setClipToOutline(false);
            ShapeableImageView imgV = new ShapeableImageView(context);
            // The image starts at 0 x 0 and stays invisible until the posted task below gives it a
            // real size.
            imgV.setLayoutParams(new ConstraintLayout.LayoutParams(0,0));

              imgV.setScaleType(ImageView.ScaleType.CENTER_CROP);


            imgV.setShapeAppearanceModel(
                    ShapeAppearanceModel.builder()
                            .setTopLeftCornerSize(100f)
                            .setTopRightCornerSize(100f)
                            .setBottomLeftCornerSize(100f)
                            .setBottomRightCornerSize(100f)
                            .build()
            );

            // An imageStyle of 1 loads through the circle loader. Any other value uses the plain
            // loader.
            if (imageStyle == 1) {
                Utility.loadCircleImage(imgV, category.getImgUrl());
            } else {
                Utility.loadImage(imgV, category.getImgUrl());
            }
            cardView.addView(imgV);
            // This runs after the card has been laid out, when its size is known. The image then
            // fills the card's frame, inset by 10 px on each side. If the card measured 0 in
            // either dimension, the image keeps its 0 x 0 params and shows nothing.
            cardView.post(() -> {
                // Get the actual width and height of the MaterialCardView
                int cardWidth = cardView.getWidth();
                int cardHeight = cardView.getHeight();

                if (cardWidth > 0 && cardHeight > 0) {
                    // Create a new FrameLayout.LayoutParams for the ShapeableImageView to match the MaterialCardView size
                    FrameLayout.LayoutParams imgVParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                    );

                    imgVParams.setMargins(10, 10, 10, 10);

                    imgV.setLayoutParams(imgVParams);
                }
            });

            // addTitleTextView hangs the title below the card through this id.
            cardView.setId(View.generateViewId());

            // The ConstraintLayout fields set above pin the card to the top of the root and centre
            // it between start and end.
            binding.rootView.addView(cardView, params);

            return cardView;
        }


        /**
         * Builds the plain tile, an ImageView pinned to the top of the root and centred between
         * start and end. Its width is the tile width, and its height arrives as 0 from updateUI.
         * Clipping to the outline limits drawing to the view's outline.
         */
        private View addMediaView(ListGridCategoryBinding binding,
                                  int width, int height, Category category, int imageStyle, Context context) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    width,
                    height
            );
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;


            ImageView imgV = new ImageView(context);
            imgV.setCropToPadding(true);
            imgV.setClipToOutline(true);
            imgV.setAdjustViewBounds(true);
            if (imageStyle == 1) {
                Utility.loadCircleImage(imgV, category.getImgUrl());
            } else {
                Utility.loadImage(imgV, category.getImgUrl());
            }
            // The title's topToBottom constraint points at this id.
            imgV.setId(View.generateViewId());
            binding.rootView.addView(imgV, layoutParams);
            return imgV;
        }
    }
}
