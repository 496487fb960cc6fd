/*
 * Shows a list of image-or-video blocks in a RecyclerView, each with an optional title, an HTML
 * description and an action button, and builds every row's views in code on each bind. setData
 * stores the list and the settings that all rows share. onCreateViewHolder captures the Context
 * that every later step uses, so it must run before any bind. onBindViewHolder passes each item to
 * setupLayout, which empties the row's root view, destroys its old WebViews and chains new views
 * vertically through generated IDs, with the media placed first or last depending on isLeft. The
 * media is an ImageView or a video WebView, and handleReadMoreClick routes a button tap to a
 * category list, a product page, a content page or an external link, in that order of preference.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.LayoutImageWithTextItemBinding;
import com.almebex.shopaccinostorelib.helper.HtmlUtils;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.ImageWithText;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.WebViewActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.VimeoWebViewUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.YouTubeWebViewUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.ZoomImageDialog;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

public class HomeImageWithTextAdapterUpdated extends RecyclerView.Adapter<HomeImageWithTextAdapterUpdated.HomeImageWithTextAdapterUpdatedVH> {

    /**
     * Item source for getItemCount and onBindViewHolder. setData stores the caller's list itself,
     * not a copy, so later changes to that list show up on the next bind.
     */
    private ArrayList<ImageWithText> imageWithTextArrayList;
    private String viewType;
    /**
     * Passed to ZoomImageDialog when a row is long-pressed; set by setData.
     */
    private float imageRatio;
    private int spanCount;
    /**
     * When true, setupLayout puts the media at the top with the text under it. When false, the
     * title and description come first and the media follows them.
     */
    private boolean isLeft;
    private int contentType;
    /**
     * Read by calculateMediaViewHeight: true gives every row the fixed video proportions, false
     * uses each item's own ratio.
     */
    private boolean isMyFirstContentVideo;
    /**
     * Chooses between the two fixed video proportions in calculateMediaViewHeight; it matters only
     * when isMyFirstContentVideo is true.
     */
    private boolean isVideoVertical;
    /**
     * Raw alignment string. "left" and "right" in any case are recognised, and blank or any other
     * value means centered. It must not be null, since the add methods call isBlank on it.
     */
    private String textAlignment;
    /**
     * Taken from the parent in onCreateViewHolder and used for every view, intent and dialog this
     * adapter creates. handleReadMoreClick casts it to Activity, so the RecyclerView must live in
     * an Activity context.
     */
    private Context mContext;

    /**
     * Starts with an empty list so getItemCount returns 0 until setData is called.
     */
    public HomeImageWithTextAdapterUpdated() {
        imageWithTextArrayList = new ArrayList<>();
    }

    @NonNull
    @Override
    public HomeImageWithTextAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored here, before any bind can happen, because setupLayout and every view-building
        // helper read mContext.
        mContext = parent.getContext();
        // The binding root becomes the holder's item view. Whatever the inflated layout holds is
        // cleared by setupLayout on the first bind.
        LayoutImageWithTextItemBinding layoutImageWithTextItemBinding = LayoutImageWithTextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HomeImageWithTextAdapterUpdatedVH(layoutImageWithTextItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeImageWithTextAdapterUpdatedVH holder, int position) {
        // Every bind rebuilds the whole row, so a recycled holder never keeps views from its
        // previous item.
        ImageWithText imageWithText = imageWithTextArrayList.get(position);
        setupLayout(holder.layoutImageWithTextItemBinding, isLeft, isVideoVertical, imageWithText, textAlignment);
    }

    @Override
    public int getItemCount() {
        return imageWithTextArrayList.size();
    }

    /**
     * Replaces the list and all per-row settings in one call. imageRatio is unboxed into a float,
     * so passing a null Float throws NullPointerException.
     */
    public void setData(ArrayList<ImageWithText> list, Float imageRatio, String viewType, boolean isLeft, int spanCount, int contentType, boolean isMyFirstContentVideo, boolean isVideoVertical, String textAlignment) {
        imageWithTextArrayList = list;
        this.viewType = viewType;
        this.imageRatio = imageRatio;
        this.spanCount = spanCount;
        this.isLeft = isLeft;
        this.contentType = contentType;
        this.isMyFirstContentVideo = isMyFirstContentVideo;
        this.isVideoVertical = isVideoVertical;
        this.textAlignment = textAlignment;
    }

    /**
     * Loads the item's video into the WebView and sizes it to width by height, centered on both
     * axes in the parent. Type "0" goes to YouTubeWebViewUtil and type "1" to VimeoWebViewUtil,
     * each with autoplay passed as 1 or 0; any other type loads nothing but is still sized.
     * getType must not be null.
     */
    private void configureWebView(WebView webView, ImageWithText imageWithText, int width, int height, boolean isVideoVertical) {
        // Together these lay the page out on a wide viewport and then scale it down to fit the
        // view's width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        if (imageWithText.getType().equals("0")) {
            int auto = imageWithText.isAutoplay() ? 1 : 0;
            YouTubeWebViewUtil.loadYouTubeVideo(webView, imageWithText.getVideoCode(), auto);
        } else if (imageWithText.getType().equals("1")) {
            int auto = imageWithText.isAutoplay() ? 1 : 0;
            // Unlike the other loader, this one also receives the pixel size, so the embedded
            // player can match the view.
            VimeoWebViewUtil.loadVimeoVideo(webView, imageWithText.getVideoCode(), width, height, auto, "Vimeo Video");
        }
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, height);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

        webView.setLayoutParams(layoutParams);
    }

    /**
     * Picks one destination by checking, in this order, a category id, a product id, a page slug,
     * an app-store link and then any non-blank link. The first that applies wins, and an id equal
     * to "0" counts as absent. If none applies, the tap does nothing.
     */
    private void handleReadMoreClick(ImageWithText imageWithText, String readMoreText) {
        Intent intent = null;

        // Example: categoryId "12" with productId "34" opens the product list for category 12 and
        // ignores the product id.
        if (imageWithText.getCategoryId() != null && !imageWithText.getCategoryId().equals("0")) {
            intent = new Intent(mContext, ProductListActivityUpdated.class);
            intent.putExtra("catId", imageWithText.getCategoryId());
            intent.putExtra("catName", "");
            intent.putExtra("clearProductList", true);
        } else if (imageWithText.getProductId() != null && !imageWithText.getProductId().equals("0")) {
            intent = new Intent(mContext, ProductDetailsActivityUpdated.class);
            intent.putExtra("productId", imageWithText.getProductId());
        } else if (imageWithText.getPageSlug() != null && !imageWithText.getPageSlug().isEmpty()) {
            intent = new Intent(mContext, WebViewActivityUpdated.class);
            intent.putExtra("pageSlug", imageWithText.getPageSlug());
        } else if (imageWithText.getLinkUrl() != null && imageWithText.getLinkUrl().contains("https://play.google.com/store/apps")) {
            try {
                // For ".../details?id=com.example.app" the query parameter gives
                // "com.example.app". Without an id parameter, everything after the last '=' is
                // used; for a link with no '=' at all, lastIndexOf returns -1, so the whole URL is
                // taken.
                String packageName = Uri.parse(imageWithText.getLinkUrl()).getQueryParameter("id");
                if (packageName == null) {
                    packageName = imageWithText.getLinkUrl().substring(imageWithText.getLinkUrl().lastIndexOf("=") + 1);
                }
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                // Pinning the package lets only that store app handle the intent. If it cannot,
                // startActivity throws and the catch opens the original web link instead.
                intent.setPackage("com.android.vending");
                mContext.startActivity(intent);
            } catch (Exception e) {
                // Runs for any exception from the block above, including a failed parse.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(imageWithText.getLinkUrl()));
                mContext.startActivity(intent);
            }
            // Already started above
            intent = null;
        } else if (imageWithText.getLinkUrl() != null && !imageWithText.getLinkUrl().isBlank()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(imageWithText.getLinkUrl()));
        }

        // Only intents that were built but not yet started reach here. The store branch started
        // its own and left intent null, so it gets no slide transition; the cast is needed because
        // overridePendingTransition is an Activity method.
        if (intent != null) {
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

    /**
     * Sizes the row to the screen width, then rebuilds its children. With isLeft: media at the
     * top, title under it, description text under the title (or under the media), description web
     * view under the text, and the button last. Otherwise: title at the top, description text, web
     * view, then the media under the web view (or the title), and the button under the media.
     */
    private void setupLayout(LayoutImageWithTextItemBinding layoutImageWithTextItemBinding, boolean isLeft, boolean isVideoVertical, ImageWithText imageWithText, String alignment) {
        int screenWidth = Utility.getScreenWidth(mContext);
        int mediaViewHeight = calculateMediaViewHeight(screenWidth, isVideoVertical, imageWithText);

        // The cast holds because the root is the holder's item view, whose params are supplied by
        // RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutImageWithTextItemBinding.rootView.getLayoutParams();
        // Every row is exactly as wide as the screen, whatever width the list itself has.
        layoutParams.width = screenWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; // Keep height as WRAP_CONTENT
        layoutImageWithTextItemBinding.rootView.setLayoutParams(layoutParams);

        // WebViews are collected before removeAllViews and destroyed after it, so the previous
        // item's player and description page are released rather than kept alive off-screen.
        ArrayList<WebView> oldWebViews = new ArrayList<>();
        for (int i = 0; i < layoutImageWithTextItemBinding.rootView.getChildCount(); i++) {
            View child = layoutImageWithTextItemBinding.rootView.getChildAt(i);
            if (child instanceof WebView) oldWebViews.add((WebView) child);
        }
        layoutImageWithTextItemBinding.rootView.removeAllViews();
        for (WebView oldWebView : oldWebViews) oldWebView.destroy();

        if (isLeft) {
            View mediaView = addMediaView(layoutImageWithTextItemBinding, screenWidth, mediaViewHeight, isVideoVertical, imageWithText, null, null);
            TextView titleTextView = addTitleTextView(layoutImageWithTextItemBinding, imageWithText.getTitle(), mediaView, alignment);
            // If the title is blank, it returns null, so the description chains directly to the
            // media.
            TextView descriptionTextView = addDescriptionTextView(layoutImageWithTextItemBinding, imageWithText.getDescription(), titleTextView != null ? titleTextView : mediaView, alignment);
            AdvancedWebView advancedWebView = addDescriptionWebView(layoutImageWithTextItemBinding, imageWithText.getDescription(), descriptionTextView);
            addReadMoreButton(layoutImageWithTextItemBinding, imageWithText, advancedWebView, titleTextView, mediaView, alignment);
        } else {
            TextView titleTextView = addTitleTextView(layoutImageWithTextItemBinding, imageWithText.getTitle(), null, alignment);
            TextView descriptionTextView = addDescriptionTextView(layoutImageWithTextItemBinding, imageWithText.getDescription(), titleTextView, alignment);
            AdvancedWebView advancedWebView = addDescriptionWebView(layoutImageWithTextItemBinding, imageWithText.getDescription(), descriptionTextView);
            // The media goes under the description web view if there is one, otherwise under the
            // title, otherwise at the parent's top.
            View mediaView = addMediaView(layoutImageWithTextItemBinding, screenWidth, mediaViewHeight, isVideoVertical, imageWithText, titleTextView, advancedWebView);
            addReadMoreButton(layoutImageWithTextItemBinding, imageWithText, mediaView, advancedWebView, titleTextView, alignment);
        }
        layoutImageWithTextItemBinding.rootView.setOnLongClickListener(view -> {
            // A long press on the row root shows the medium image at the adapter-wide ratio, even
            // when the row's media is a video.
            new ZoomImageDialog().showZoomDialog(mContext, imageWithText.getMediumImageUrl(), imageRatio);
            return true;
        });
    }

    /**
     * Derives the media height from the screen width and a width-to-height ratio, truncated by the
     * int cast. With a 1080 px screen, video rows get 1080 / 0.5625 = 1920 when vertical and 1080
     * / 1.7777778 = 607 otherwise. An image row with item ratio 1.5 gets 720.
     */
    private int calculateMediaViewHeight(int screenWidth, boolean isVideoVertical, ImageWithText imageWithText) {
        if (isMyFirstContentVideo) {
            return isVideoVertical ? (int) (screenWidth / 0.5625) : (int) (screenWidth / 1.7777778);
        } else {
            return (int) (screenWidth / imageWithText.getItemRatio());
        }
    }

    /**
     * Adds the bold title under anchorView, or at the parent's top when anchorView is null, and
     * returns it so later views can chain to it. A blank title returns null, which callers treat
     * as "anchor to the previous view instead". A null title throws.
     */
    private TextView addTitleTextView(LayoutImageWithTextItemBinding layoutImageWithTextItemBinding, String title, View anchorView, String alignment) {
        if (title.isBlank()) return null;

        TextView titleTextView = new TextView(mContext);
        titleTextView.setText(Utility.updatedString(title));
        titleTextView.setTextSize(14f);
        titleTextView.setTextColor(Color.BLACK);

        // Blank alignment and unrecognised values both center the text. "left" and "right" map to
        // the text start and end, so they follow the text direction.
        if (alignment.isBlank()) {
            titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            if (alignment.equalsIgnoreCase("left")) {
                titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            } else if (alignment.equalsIgnoreCase("right")) {
                titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            } else {
                titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
        }
        titleTextView.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Subhead);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);

        // ConstraintLayout refers to siblings by id, so each added view needs a generated id
        // before others can use it through getId().
        titleTextView.setId(View.generateViewId());

        ConstraintLayout.LayoutParams titleParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels; no density scaling is applied.
        titleParams.topMargin = 15;
        titleParams.setMarginStart(10);
        titleParams.setMarginEnd(10);

        if (anchorView == null) {
            titleParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            titleParams.topToBottom = anchorView.getId();
        }

        layoutImageWithTextItemBinding.rootView.addView(titleTextView, titleParams);

        return titleTextView;
    }

    /**
     * Renders the description as styled text through HtmlCompat, under anchorView or at the
     * parent's top. Like the title, it returns null for blank input and throws for null.
     */
    private TextView addDescriptionTextView(LayoutImageWithTextItemBinding layoutImageWithTextItemBinding, String description, View anchorView, String alignment) {
        if (description.isBlank()) return null;

        TextView descriptionTextView = new TextView(mContext);
        // Windows line breaks become single newlines and surrounding whitespace is removed before
        // the text is parsed as HTML.
        String cleaned = description
                .replaceAll("\\r\\n", "\n")
                .trim();
        Log.e("UpdatedString", cleaned);
        descriptionTextView.setText(HtmlCompat.fromHtml(cleaned, HtmlCompat.FROM_HTML_MODE_LEGACY));

        descriptionTextView.setTextSize(20f);
        descriptionTextView.setTextColor(Color.BLACK);

        if (alignment.isBlank()) {
            descriptionTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            if (alignment.equalsIgnoreCase("left")) {
                descriptionTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            } else if (alignment.equalsIgnoreCase("right")) {
                descriptionTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            } else {
                descriptionTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
        }
        descriptionTextView.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Body1);
        descriptionTextView.setTypeface(Typeface.DEFAULT);
        descriptionTextView.setEllipsize(TextUtils.TruncateAt.END);

        descriptionTextView.setId(View.generateViewId());

        ConstraintLayout.LayoutParams descriptionParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        descriptionParams.topMargin = 15;
        descriptionParams.setMarginStart(10);
        descriptionParams.setMarginEnd(10);
        if (anchorView != null) {
            descriptionParams.topToBottom = anchorView.getId();
        } else {
            descriptionParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        }

        layoutImageWithTextItemBinding.rootView.addView(descriptionTextView, descriptionParams);

        return descriptionTextView;
    }

    /**
     * Renders the same description string as a complete HTML page in a web view placed under the
     * description text view, so any CSS in it takes effect. A blank description adds nothing and
     * returns null.
     */
    private AdvancedWebView addDescriptionWebView(LayoutImageWithTextItemBinding layoutImageWithTextItemBinding, String description, View anchorView) {
        if (description.isBlank()) return null;
        AdvancedWebView advancedWebView = new AdvancedWebView(mContext);
        // Returning true tells the WebView not to load any link followed inside the description,
        // so the page stays as rendered.
        advancedWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }
        });
        advancedWebView.addPermittedHostname(StoreConfig.getDomainUrl());
        advancedWebView.setDesktopMode(false);
        advancedWebView.getSettings().setJavaScriptEnabled(true);
        advancedWebView.getSettings().setDomStorageEnabled(true);
        advancedWebView.getSettings().setAllowFileAccess(true);
        advancedWebView.getSettings().setAllowContentAccess(true);

        // HtmlUtils splits the description into its style and body parts. A non-blank style goes
        // back into a style element in the head; otherwise the head holds only the charset meta
        // tag.
        HtmlUtils.HtmlParts parts = HtmlUtils.extractStyleAndBody(description);
        String finalHtml = !parts.style.isBlank()
                ? "<html><head><meta charset=\"UTF-8\" >  <style>" + parts.style + " </style></head><body>" + parts.body + "</body></html>"
                : "<html><head><meta charset=\"UTF-8\" ></head><body>" + parts.body + "</body></html>";
        // The built page is loaded as UTF-8 text with no base URL and no history URL.
        advancedWebView.loadDataWithBaseURL(null, finalHtml, "text/html", "UTF-8", null);

        advancedWebView.setId(View.generateViewId());

        ConstraintLayout.LayoutParams webViewParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        webViewParams.topMargin = 15;
        webViewParams.topToBottom = (anchorView != null) ? anchorView.getId() : ConstraintLayout.LayoutParams.PARENT_ID;

        layoutImageWithTextItemBinding.rootView.addView(advancedWebView, webViewParams);

        return advancedWebView;
    }

    /**
     * Builds a width-by-height media view and places it at the parent's top when there are no
     * anchors, otherwise under anchorViewBottom if present, else under anchorViewTop. Start and
     * end constraints to the parent center it horizontally. A blank video code gives an image
     * loaded from the medium image URL; any other code gives a video WebView.
     */
    private View addMediaView(LayoutImageWithTextItemBinding layoutImageWithTextItemBinding, int width, int height, boolean isVideoVertical, ImageWithText imageWithText, View anchorViewTop, View anchorViewBottom) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, height);
        layoutParams.topMargin = 5;

        if (anchorViewTop == null && anchorViewBottom == null) {
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        } else if (anchorViewBottom != null) {
            layoutParams.topToBottom = anchorViewBottom.getId();
        } else {
            layoutParams.topToBottom = anchorViewTop.getId();
        }

        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

        View mediaView;
        // getVideoCode must not be null, since isBlank is called on it.
        if (imageWithText.getVideoCode().isBlank()) {
            ImageView imageView = new ImageView(mContext);
            imageView.setCropToPadding(true);
            imageView.setClipToOutline(true);
            imageView.setAdjustViewBounds(true);
            Utility.loadImage(imageView, imageWithText.getMediumImageUrl());
            mediaView = imageView;
        } else {
            WebView webView = new WebView(mContext);
            configureWebView(webView, imageWithText, width, height, isVideoVertical);
            mediaView = webView;
        }

        mediaView.setId(View.generateViewId());
        layoutImageWithTextItemBinding.rootView.addView(mediaView, layoutParams);
        return mediaView;
    }

    /**
     * Adds a TextView that acts as a button and shows the item's button text, or adds nothing when
     * that text is blank. In the isLeft order the three anchors passed in are the description web
     * view, the title and the media; in the other order they are the media, the web view and the
     * title.
     */
    private void addReadMoreButton(LayoutImageWithTextItemBinding layoutImageWithTextItemBinding, ImageWithText imageWithText, View anchorViewTop, View anchorViewBottom, View anchorIfBottomMissing, String alignment) {
        if (imageWithText.getButtonText().isBlank()) return;

        TextView readMoreButton = new TextView(mContext);
        readMoreButton.setText(imageWithText.getButtonText());
        readMoreButton.setPadding(10, 10, 10, 10);
        readMoreButton.setTextSize(14f);
        // The minimum size is in raw pixels and keeps short labels easy to tap.
        readMoreButton.setMinWidth(250);
        readMoreButton.setMinHeight(54);
        readMoreButton.setTextColor(Color.WHITE);

        // Set initial alignment
        if (alignment.isBlank()) {
            // Gravity only places the text inside the button. Where the button sits in the row
            // comes from the constraints set below.
            readMoreButton.setGravity(Gravity.CENTER);
        } else {
            if (alignment.equalsIgnoreCase("left"))
                readMoreButton.setGravity(Gravity.LEFT);
            else if (alignment.equalsIgnoreCase("right"))
                readMoreButton.setGravity(Gravity.RIGHT);
            else
                readMoreButton.setGravity(Gravity.CENTER);
        }
        readMoreButton.setBackground(mContext.getDrawable(R.drawable.bg_rounded_accent));
        readMoreButton.setId(View.generateViewId());

        // Construct ConstraintLayout LayoutParams
        ConstraintLayout.LayoutParams readMoreParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        );

        readMoreParams.topMargin = 8;
        readMoreParams.setMarginStart(10);
        readMoreParams.setMarginEnd(10);

        // Set vertical constraints
        if (anchorViewTop == null) {
            // In the left order anchorViewTop is the description web view, so without a
            // description the button drops below anchorViewBottom, the title, or failing that
            // below anchorIfBottomMissing, the media. In the other order anchorViewTop is the
            // media, which is never null.
            readMoreParams.topToBottom = (anchorViewBottom != null) ? anchorViewBottom.getId() : anchorIfBottomMissing.getId();
        } else {
            readMoreParams.topToBottom = anchorViewTop.getId();
        }

        // Set horizontal constraints based on alignment
        if (alignment.isBlank()) {
            // Center alignment
            readMoreParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            // With both start and end tied to the parent, the wrap-content button sits centered.
            // The left and right cases tie only one side, which pins the button to that edge.
            readMoreParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        } else if (alignment.equalsIgnoreCase("left")) {
            readMoreParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID; // Align to left
        } else if (alignment.equalsIgnoreCase("right")) {
            readMoreParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID; // Align to right
        } else {
            // Default to center if other values are provided
            readMoreParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            readMoreParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        }

        // Set click listener
        readMoreButton.setOnClickListener(v -> {
            // The lambda captures this bind's item, so each button routes to its own item's
            // destination.
            handleReadMoreClick(imageWithText, readMoreButton.getText().toString());
        });

        // Add button to layout
        layoutImageWithTextItemBinding.rootView.addView(readMoreButton, readMoreParams);
    }

    /**
     * Re-aligns a button already in a layout: first its text gravity, then its position through
     * whichever params type its parent uses, and finally a requestLayout so the change is applied.
     * A null button is ignored. The gravity step accepts a null alignment, but the params branches
     * call methods on it, so there it must be non-null.
     */
    private void setButtonAlignment(TextView button, String alignment) {
        if (button == null) return;

        // Set text gravity from the alignment
        if (alignment != null && !alignment.isBlank()) {
            switch (alignment.toLowerCase()) {
                case "left":
                    button.setGravity(Gravity.LEFT);
                    break;
                case "right":
                    button.setGravity(Gravity.RIGHT);
                    break;
                default:
                    button.setGravity(Gravity.CENTER);
                    break;
            }
        } else {
            button.setGravity(Gravity.CENTER);
        }

        // Update the button's parent layout params based on the parent layout type
        ViewGroup.LayoutParams params = button.getLayoutParams();

        if (params instanceof LinearLayout.LayoutParams) {
            Toast.makeText(mContext, "I am here 1", Toast.LENGTH_SHORT).show();

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) params;
            // A LinearLayout parent positions the child through layout gravity, which
            // getGravityForAlignment maps so that left and right become START and END.
            linearParams.gravity = getGravityForAlignment(alignment);
            button.setLayoutParams(linearParams);
        } else if (params instanceof RelativeLayout.LayoutParams) {
            Toast.makeText(mContext, "I am here 2", Toast.LENGTH_SHORT).show();
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) params;
            // Each rule is set to TRUE or to 0, and 0 removes it, so only the rule for the current
            // alignment stays active. A non-blank value other than left or right clears all three.
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, alignment.equalsIgnoreCase("left") ? RelativeLayout.TRUE : 0);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, alignment.equalsIgnoreCase("right") ? RelativeLayout.TRUE : 0);
            relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, alignment.isBlank() ? RelativeLayout.TRUE : 0);
            button.setLayoutParams(relativeParams);
        } else if (params instanceof ConstraintLayout.LayoutParams) {
            Toast.makeText(mContext, "I am here 3", Toast.LENGTH_SHORT).show();
            ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) params;
            // Each constraint is either tied to the parent or cleared with UNSET, depending on
            // alignment. A value other than left, right or blank clears all three.
            constraintParams.startToStart = alignment.equalsIgnoreCase("left") ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
            constraintParams.endToEnd = alignment.equalsIgnoreCase("right") ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
            constraintParams.startToEnd = alignment.isBlank() ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
            button.setLayoutParams(constraintParams);
        }

        button.requestLayout(); // Refresh layout to apply changes
    }

    /**
     * Maps null, blank and unrecognised values to CENTER, "left" to START and "right" to END,
     * ignoring case.
     */
    private int getGravityForAlignment(String alignment) {
        if (alignment == null || alignment.isBlank()) {
            return Gravity.CENTER;
        }

        switch (alignment.toLowerCase()) {
            case "left":
                return Gravity.START;
            case "right":
                return Gravity.END;
            default:
                return Gravity.CENTER;
        }
    }

    /**
     * Holds only the row's binding, so setupLayout can reach its root view on every bind. That
     * root is also the item view that RecyclerView recycles.
     */
    public static class HomeImageWithTextAdapterUpdatedVH extends RecyclerView.ViewHolder {

        private final LayoutImageWithTextItemBinding layoutImageWithTextItemBinding;

        public HomeImageWithTextAdapterUpdatedVH(@NonNull LayoutImageWithTextItemBinding itemView) {
            super(itemView.getRoot());
            layoutImageWithTextItemBinding = itemView;
        }
    }
}
