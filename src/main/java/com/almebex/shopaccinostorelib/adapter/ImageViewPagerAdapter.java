/*
 * Builds each pager page on demand. instantiateItem inflates either a video page, which holds a
 * WebView sized from the screen width, or an image page. It adds the page to the container and
 * returns the page view itself as the pager's key. destroyItem takes that key, removes the page
 * and tears down any WebView inside it, so a player is released once its page leaves the pager.
 * The flags and listener passed to the constructor are fixed for the adapter's life.
 */
package com.almebex.shopaccinostorelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import com.almebex.shopaccinostorelib.databinding.ImageSliderItemBinding;
import com.almebex.shopaccinostorelib.databinding.ImageSliderProductBinding;
import com.almebex.shopaccinostorelib.helper.CustomItemClickListener;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.updatedCodes.helper.VimeoWebViewUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.YouTubeWebViewUtil;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

/**
 * Pages of a product's media slider. An entry of type "1" is an image; type "2" is a YouTube
 * video and type "3" a Vimeo video, each played in a 16:9 player as wide as the screen when
 * videos are shown, else shown by its image. A tap on an image page is reported with the page's
 * position when the pages are clickable.
 */
public class ImageViewPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final ArrayList<Masters> imagesList;
    private final boolean isAutoPlay;
    private final boolean isShowVideo;
    private final boolean isClickable;
    private final CustomItemClickListener listener;

    /** The players are WebViews, so the caller's lifecycle is not needed. */
    public ImageViewPagerAdapter(Context mContext, ArrayList<Masters> imagesList, Lifecycle lifecycle, boolean isAutoPlay,
                                 boolean isShowVideo, boolean isClickable, CustomItemClickListener listener) {
        this.mContext = mContext;
        this.imagesList = imagesList;
        this.isAutoPlay = isAutoPlay;
        this.isShowVideo = isShowVideo;
        this.isClickable = isClickable;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return imagesList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view as its key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Masters masters = imagesList.get(position);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View page;
        // When videos are shown, any type other than "1" takes the video branch, a null type
        // included. With videos off, every entry is drawn as an image.
        if (isShowVideo && !"1".equals(masters.getType())) {
            ImageSliderProductBinding imageSliderProductBinding = ImageSliderProductBinding.inflate(inflater, container, false);
            imageSliderProductBinding.imgPagerItem.setVisibility(View.GONE);
            int width = Utility.getScreenWidth(mContext);
            // 1.7777778 is 16/9. For example, a 1080 px wide screen gives 1080 / 1.7777778 =
            // 607.49..., so the player is 607 px tall.
            int height = (int) (width / 1.7777778);
            WebView webView = new WebView(mContext);
            webView.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
            imageSliderProductBinding.flVideoPlayer.addView(webView);
            // The players take autoplay as 1 or 0 rather than as a boolean.
            int autoPlay = isAutoPlay ? 1 : 0;
            if ("3".equals(masters.getType())) {
                VimeoWebViewUtil.loadVimeoVideo(webView, masters.getVideoCode(), width, height, autoPlay, "Vimeo Video");
            } else {
                // Every video type other than "3" reaches the YouTube player, not only "2".
                YouTubeWebViewUtil.loadYouTubeVideo(webView, masters.getVideoCode(), autoPlay);
            }
            page = imageSliderProductBinding.getRoot();
        } else {
            ImageSliderItemBinding imageSliderItemBinding = ImageSliderItemBinding.inflate(inflater, container, false);
            Utility.loadImage(imageSliderItemBinding.imgPagerItem, imageSliderItemBinding.progressBar, masters.getImgUrl());
            if (isClickable) {
                // position is the one captured when this page was built. The listener is only
                // touched when isClickable is true.
                imageSliderItemBinding.imgPagerItem.setOnClickListener(view -> listener.onItemClick(view, position));
            }
            page = imageSliderItemBinding.getRoot();
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // The WebView sits inside flVideoPlayer rather than at the page root, so the page is
        // searched for it. Image pages have none and skip the teardown.
        WebView webView = findWebView((View) object);
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            // destroy runs only after the WebView has been detached from flVideoPlayer, since a
            // WebView should be out of the view hierarchy when it is destroyed.
            webView.destroy();
        }
    }

    /**
     * Returns the view itself if it is a WebView. Otherwise it returns the first WebView found in
     * a depth-first walk of the view's children, or null if there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
