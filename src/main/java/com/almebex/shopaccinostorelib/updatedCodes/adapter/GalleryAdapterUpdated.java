/*
 * Lays out each gallery row of a RecyclerView by hand, building inside the inflated root either a
 * rounded image or a YouTube or Vimeo WebView, plus an optional caption below it. setData stores
 * the list and every layout setting in fields. onBindViewHolder reads those fields and the screen
 * width to size the row, tears down the views and WebViews left from the row's previous use, then
 * builds fresh ones. A tap opens a category list, a product page or a slug-based web page, in that
 * order of preference, and a long press opens a zoom dialog on the row's image.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.ListGalleryUpdatedBinding;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.WebViewActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.VimeoWebViewUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.YouTubeWebViewUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.ZoomImageDialog;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

/**
 * Holders carry only the binding, and every per-row view is created in onBindViewHolder, so
 * nothing built for one item survives recycling.
 */
public class GalleryAdapterUpdated extends RecyclerView.Adapter<GalleryAdapterUpdated.GalleryAdapterUpdatedVH> {
    private ArrayList<Masters> galleryList = new ArrayList<>();
    private Context mContext;
    /**
     * Width-to-height ratio for image rows: the height is the width divided by this, so 2.0 on a
     * 360 px row gives 180 px. It also goes to the zoom dialog, for video rows too.
     */
    private float imageRatio;
    private boolean isLogo = false;
    private boolean isHorizontal = false;
    private boolean isItemVertical = false;
    private boolean areAllShorts = false;
    private boolean isMyFirstContentVideo = false;
    private boolean isImageWithVideos = false;
    /**
     * In grid mode this divides the screen width and must be positive, because integer division by
     * zero throws ArithmeticException. Otherwise it is only an input to Utility.getWidth.
     */
    private int elementsInARow;
    private int maxHeight;
    private int contentType;
    /**
     * Only the exact, case-sensitive value "grid" selects even-split sizing and vertical margins;
     * any other value takes the list path.
     */
    private String viewType;
    /**
     * Handed to every holder at creation.
     */
    private final Lifecycle lifecycle;

    public GalleryAdapterUpdated(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @NonNull
    @Override
    public GalleryAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is used later for sizing, creating views, starting activities and
        // the transition cast to Activity, so a tap throws unless that context is an Activity.
        mContext = parent.getContext();
        ListGalleryUpdatedBinding listGalleryBinding = ListGalleryUpdatedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GalleryAdapterUpdatedVH(listGalleryBinding, lifecycle, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryAdapterUpdatedVH holder, int position) {
        // Binding reads viewType, elementsInARow and imageRatio, so setData must run before the
        // first bind. viewType is null until then, and the equals call below would throw.
        Masters masters = galleryList.get(position);
        int screenWidth = Utility.getScreenWidth(mContext);
        int titleHeight = (int) mContext.getResources().getDimension(R.dimen.padding40);
        int layoutWidth;
        int layoutHeight;
        int mediaViewHeight;
        // Grid rows split the screen evenly, so a 1080 px screen with 3 per row gives 360 px. When
        // the first content is a video in a non-horizontal list, each row takes half the screen
        // instead.
        if (viewType.equals("grid")) {
            layoutWidth = screenWidth / elementsInARow;
        } else {
            if (isMyFirstContentVideo) {
                layoutWidth = isHorizontal ? Utility.getWidth(elementsInARow, galleryList.size(), mContext) : screenWidth / 2;
            } else {
                layoutWidth = Utility.getWidth(elementsInARow, galleryList.size(), mContext);
            }
        }

        ViewGroup.LayoutParams layoutParams = holder.listGalleryBinding.rootView.getLayoutParams();
        // When the first content is a video, every row, image or not, ignores imageRatio and uses
        // a fixed shape. Portrait is 9:16, so 540 px wide gives 960 px; landscape is 16:9, so 540
        // px gives 303 px after truncation.
        if (isMyFirstContentVideo) {
            mediaViewHeight = (int) (isItemVertical ? layoutWidth / 0.5625 : layoutWidth / 1.7777778);
        } else {
            mediaViewHeight = (int) (layoutWidth / imageRatio);
        }
        // The root keeps the full media height and the caption takes titleHeight out of it. With a
        // 360 px row and a 40 px title, the media gets 320 px and the two together fill the root
        // exactly.
        if (!masters.getTitle().isBlank()) {
            layoutHeight = mediaViewHeight - titleHeight;
        } else {
            layoutHeight = mediaViewHeight;
        }

        RecyclerView.LayoutParams rootParams = (RecyclerView.LayoutParams) layoutParams;
        rootParams.height = mediaViewHeight;
        rootParams.width = layoutWidth;
        // Non-grid rows get 3 px gaps left and right; grid rows get 3 px above and below.
        if (!viewType.equals("grid")) {
            rootParams.setMargins(3, 0, 3, 0);
        } else {
            rootParams.setMargins(0, 3, 0, 3);
        }

        holder.listGalleryBinding.rootView.setLayoutParams(rootParams);
        // Holders are recycled, so the previous item's views are cleared first. WebViews are
        // gathered one level below the root before removeAllViews, because they sit inside the
        // inner ConstraintLayout rather than in the root itself.
        if (holder.listGalleryBinding.rootView.getChildCount() > 0) {
            ArrayList<WebView> oldWebViews = new ArrayList<>();
            for (int i = 0; i < holder.listGalleryBinding.rootView.getChildCount(); i++) {
                View child = holder.listGalleryBinding.rootView.getChildAt(i);
                if (child instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) child;
                    for (int j = 0; j < group.getChildCount(); j++) {
                        if (group.getChildAt(j) instanceof WebView) oldWebViews.add((WebView) group.getChildAt(j));
                    }
                }
            }
            holder.listGalleryBinding.rootView.removeAllViews();
            // Each old WebView is detached from the inner layout, which is still its parent, and
            // destroyed, so its loaded page is released rather than kept alive after the row is
            // rebuilt.
            for (WebView oldWebView : oldWebViews) {
                ((ViewGroup) oldWebView.getParent()).removeView(oldWebView);
                oldWebView.destroy();
            }
        }
        ConstraintLayout constraintLayout;
        ConstraintLayout.LayoutParams clParams0;

        // A blank video code means an image row; otherwise the row hosts a player WebView.
        // getVideoCode and getTitle must not return null, because isBlank is called on them
        // directly.
        if (masters.getVideoCode().isBlank()) {
            ShapeableImageView imageView = new ShapeableImageView(mContext);
            // The image's corners are rounded by 50 px, and the image is sized to the reduced
            // layoutHeight so that room is left for a caption.
            imageView.setShapeAppearanceModel(imageView.getShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, 50).build());
            Utility.loadRoundedImage(imageView, masters.getImgUrl());
            constraintLayout = new ConstraintLayout(mContext);
            if (constraintLayout.getChildCount() > 0) constraintLayout.removeAllViews();
            constraintLayout.setId(View.generateViewId());
            constraintLayout.setLayoutParams(new ConstraintLayout.LayoutParams(layoutWidth, layoutHeight));
            imageView.setLayoutParams(new ConstraintLayout.LayoutParams(layoutWidth, layoutHeight));
            imageView.setId(View.generateViewId());
            constraintLayout.addView(imageView);

            // The set pins the image to all four sides of the inner layout, so it sits centred in
            // it.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(imageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(imageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.connect(imageView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(imageView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.applyTo(constraintLayout);

            // These params put the inner layout at the top of the root, centred across it.
            // bottomToTop is added later, and only when a caption exists.
            clParams0 = new ConstraintLayout.LayoutParams(layoutWidth, layoutHeight);
            // Align to the top of rootView
            clParams0.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            clParams0.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            clParams0.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            WebView webView = new WebView(mContext);
            if (webView.getChildCount() > 0) webView.removeAllViews();
            webView.setForegroundGravity(Gravity.CENTER);

            constraintLayout = new ConstraintLayout(mContext);
            if (constraintLayout.getChildCount() > 0) constraintLayout.removeAllViews();
            constraintLayout.setId(View.generateViewId());
            constraintLayout.setLayoutParams(new ConstraintLayout.LayoutParams(layoutWidth, layoutHeight));
            // The WebView fills the inner layout. A wide viewport with overview mode off lets the
            // embed page's own viewport settings apply, without zooming the content out to fit.
            webView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            webView.setId(View.generateViewId());
            webView.getSettings().setLoadWithOverviewMode(false);
            webView.getSettings().setUseWideViewPort(true);
            constraintLayout.addView(webView);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(webView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(webView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.connect(webView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(webView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.applyTo(constraintLayout);

            // Type "0" loads a YouTube embed and type "1" a Vimeo embed, with autoplay passed as 1
            // or 0. Any other type leaves the WebView blank.
            if (masters.getType().equals("0")) {
                int autoplay = masters.isAutoplay()?1:0;
                YouTubeWebViewUtil.loadYouTubeVideo(webView, masters.getVideoCode(), autoplay);
            } else if (masters.getType().equals("1")) {
                int autoplay = masters.isAutoplay()?1:0;
                VimeoWebViewUtil.loadVimeoVideo(webView, masters.getVideoCode(), layoutWidth, layoutHeight, autoplay, "Vimeo Video");
            }
            // Same placement as in the image branch.
            clParams0 = new ConstraintLayout.LayoutParams(layoutWidth, layoutHeight);
            // Align to the top of rootView
            clParams0.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            clParams0.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            clParams0.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        }

        // The caption below anchors to the id the inner layout holds at this point, so this id
        // must be set before the caption's params read it.
        constraintLayout.setId(View.generateViewId());
        holder.listGalleryBinding.rootView.addView(constraintLayout, clParams0);

        if (!masters.getTitle().isBlank()) {
            TextView textView = new TextView(mContext);
            textView.setText(masters.getTitle());
            textView.setTextSize(12);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            int textViewId = View.generateViewId();
            textView.setId(textViewId);
            ConstraintLayout.LayoutParams clParams = new ConstraintLayout.LayoutParams(
                    layoutWidth,
                    titleHeight
            );
            // The caption hangs under the inner layout, is held to the root's bottom and is
            // titleHeight tall.
            clParams.topToBottom = constraintLayout.getId();
            clParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            clParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            clParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            holder.listGalleryBinding.rootView.addView(textView, clParams);

            // Linking the media's bottom to the caption's top completes the vertical chain between
            // them. These params were already handed to addView, so they are set again and a
            // layout is requested for the new constraint to take effect.
            clParams0.bottomToTop = textViewId;
            constraintLayout.setLayoutParams(clParams0);
            constraintLayout.requestLayout();
        }

        // The target is picked by precedence: a category id other than "0" wins, then a product id
        // other than "0", then a non-blank page slug. With none of these the tap does nothing. For
        // example, category "0" with product "42" opens product details.
        holder.listGalleryBinding.rootView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = null;
                if (masters.getCategoryId() != null && !masters.getCategoryId().equals("0")) {
                    intent = new Intent(mContext, ProductListActivityUpdated.class);
                    intent.putExtra("catId", masters.getCategoryId());
                    intent.putExtra("catName", "");
                    intent.putExtra("clearProductList", true);
                } else if (masters.getProductId() != null && !masters.getProductId().equals("0")) {
                    intent = new Intent(mContext, ProductDetailsActivityUpdated.class);
                    intent.putExtra("productId", masters.getProductId());
                } else if (masters.getPageSlug() != null && !masters.getPageSlug().isBlank()) {
                    intent = new Intent(mContext, WebViewActivityUpdated.class);
                    intent.putExtra("pageSlug", masters.getPageSlug());
                }
                if (intent != null) {
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        });

        // A long press always consumes the event and zooms the row's image URL, for video rows as
        // well.
        holder.listGalleryBinding.rootView.setOnLongClickListener(v -> {
                new ZoomImageDialog().showZoomDialog(mContext, masters.getImgUrl(), imageRatio);
                return true;
        });
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    /**
     * Holds the inflated binding, whose root the adapter rebuilds on every bind.
     */
    public static class GalleryAdapterUpdatedVH extends RecyclerView.ViewHolder {
        private final ListGalleryUpdatedBinding listGalleryBinding;
        public GalleryAdapterUpdatedVH(@NonNull ListGalleryUpdatedBinding listGalleryBinding, Lifecycle lifecycle, Context mContext) {
            super(listGalleryBinding.getRoot());
            this.listGalleryBinding = listGalleryBinding;
        }
    }

    /**
     * This only stores the values and does not redraw anything, so rows already on screen keep
     * their old sizing until they rebind. ratio is unboxed, so passing null throws a
     * NullPointerException.
     */
    public void setData(ArrayList<Masters> galleryList, Float ratio, boolean isLogo, boolean isHorizontal,
                         int maxHeight, boolean isItemVertical, int elementsInARow, String viewType, int contentType,
                         boolean isMyFirstContentVideo, boolean isImageWithVideos, boolean areAllShorts) {
        this.galleryList = galleryList;
        this.imageRatio = ratio;
        this.isLogo = isLogo;
        this.isHorizontal = isHorizontal;
        this.isItemVertical = isItemVertical;
        this.elementsInARow = elementsInARow;
        this.viewType = viewType;
        this.maxHeight = maxHeight;
        this.contentType = contentType;
        this.isMyFirstContentVideo = isMyFirstContentVideo;
        this.isImageWithVideos = isImageWithVideos;
        this.areAllShorts = areAllShorts;
    }
}
