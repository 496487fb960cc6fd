package com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.almebex.shopaccinostorelib.databinding.HomeSliderLayoutBinding;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.SlideShowAdapter;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

/**
 * The home page's slideshow: SlideShowAdapter's slides in the slider's pager, with worm dots, moved
 * on to the next slide every slide_time_delay seconds and back to the first after the last.
 */
public class HomeSliderVH extends RecyclerView.ViewHolder {

    private final HomeSliderLayoutBinding homeSliderLayoutBinding;
    private final SlideShowAdapter slideShowAdapter = new SlideShowAdapter();
    private long slideTimeDelayMillis;
    private final Runnable autoSlide = new Runnable() {
        @Override
        public void run() {
            ViewPager2 pager = homeSliderLayoutBinding.sliderViewPager.getViewPager();
            int count = slideShowAdapter.getItemCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
                pager.postDelayed(this, slideTimeDelayMillis);
            }
        }
    };

    public HomeSliderVH(HomeSliderLayoutBinding homeSliderLayoutBinding) {
        super(homeSliderLayoutBinding.getRoot());
        this.homeSliderLayoutBinding = homeSliderLayoutBinding;
        // The adapter and the dots are attached once; each bind only hands over new slides.
        ViewPager2 pager = homeSliderLayoutBinding.sliderViewPager.getViewPager();
        pager.setAdapter(slideShowAdapter);
        homeSliderLayoutBinding.wormDotsIndicator.attachTo(pager);
    }

    public void updateUI(HomeElement homeElement) {
        ArrayList<Masters> slides = homeElement.getSliderList();
        float imageRatio = (float) homeElement.getImageRatio();
        slideShowAdapter.setHomeElement(homeElement);
        slideShowAdapter.setSlideshowList(slides, imageRatio, homeElement.getMaxHeight(), homeElement.isHasVideo(),
                Utility.isMyFirstContentVideo(slides), homeElement.isItemVertical());

        // The pager is as tall as its tallest slide: an image is the screen width over the
        // element's ratio, a video 16:9, as SlideShowAdapter lays them out. Without a ratio the
        // layout's height stays.
        int screenWidth = Utility.getScreenWidth(itemView.getContext());
        int height = 0;
        for (Masters slide : slides) {
            int slideHeight;
            if (slide.getVideoCode().isBlank()) {
                slideHeight = imageRatio > 0 ? (int) (screenWidth / imageRatio) : 0;
            } else {
                slideHeight = (int) (screenWidth / 1.7777778);
            }
            height = Math.max(height, slideHeight);
        }
        if (height > 0) {
            homeSliderLayoutBinding.sliderViewPager.getLayoutParams().height = height;
            homeSliderLayoutBinding.sliderViewPager.requestLayout();
        }
        homeSliderLayoutBinding.wormDotsIndicator.setVisibility(slides.size() > 1 ? View.VISIBLE : View.GONE);

        ViewPager2 pager = homeSliderLayoutBinding.sliderViewPager.getViewPager();
        pager.removeCallbacks(autoSlide);
        // A delay of 0 or less seconds is taken as the default five.
        slideTimeDelayMillis = (homeElement.getSlideTimeDelay() > 0 ? homeElement.getSlideTimeDelay() : 5) * 1000L;
        pager.postDelayed(autoSlide, slideTimeDelayMillis);
    }
}
