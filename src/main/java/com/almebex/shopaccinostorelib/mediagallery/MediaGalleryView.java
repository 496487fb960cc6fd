package com.almebex.shopaccinostorelib.mediagallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.almebex.shopaccinostorelib.databinding.ImageFragmentBinding;
import com.almebex.shopaccinostorelib.databinding.ScrollGalleryViewBinding;

import java.util.ArrayList;

/**
 * A swipeable gallery of images with a strip of thumbnails below it; tapping a thumbnail shows its
 * image. Each image is a page fragment, so the view needs the screen's FragmentManager before media
 * is added. With zoom on, a page's image is enlarged by pinching.
 */
public class MediaGalleryView extends FrameLayout {
    private static final float MAX_ZOOM = 4f;

    private final ScrollGalleryViewBinding binding;
    private final ArrayList<MediaInfo> mediaList = new ArrayList<>();
    private int thumbnailSize;
    private boolean zoom;
    private FragmentStatePagerAdapter pagerAdapter;
    /** A page asked for before it was added; shown once it is. */
    private int pendingItem = -1;

    public MediaGalleryView(Context context) {
        this(context, null);
    }

    public MediaGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ScrollGalleryViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** sizeDp is the thumbnails' side in dp. */
    public MediaGalleryView setThumbnailSize(int sizeDp) {
        thumbnailSize = (int) (sizeDp * getResources().getDisplayMetrics().density);
        return this;
    }

    public MediaGalleryView setZoom(boolean zoom) {
        this.zoom = zoom;
        return this;
    }

    public MediaGalleryView setFragmentManager(FragmentManager fragmentManager) {
        pagerAdapter = new FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return ImageFragment.newInstance(mediaList.get(position).getBitmap(), zoom);
            }

            @Override
            public int getCount() {
                return mediaList.size();
            }
        };
        binding.viewPager.setAdapter(pagerAdapter);
        return this;
    }

    /** Adds a page and its thumbnail after the ones already there. */
    public MediaGalleryView addMedia(MediaInfo mediaInfo) {
        int index = mediaList.size();
        mediaList.add(mediaInfo);
        pagerAdapter.notifyDataSetChanged();

        ImageView thumbnail = new ImageView(getContext());
        thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setImageBitmap(mediaInfo.getBitmap());
        thumbnail.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
        binding.thumbnailsContainer.addView(thumbnail);

        if (pendingItem == index) {
            binding.viewPager.setCurrentItem(index, false);
            pendingItem = -1;
        }
        return this;
    }

    /** Shows the page at position, or, while it has not been added yet, as soon as it is. */
    public void setCurrentItem(int position) {
        if (position < mediaList.size()) {
            binding.viewPager.setCurrentItem(position, false);
        } else {
            pendingItem = position;
        }
    }

    /** One page of the gallery. */
    public static class ImageFragment extends Fragment {
        private static final String ARG_ZOOM = "zoom";
        /** Handed over by the gallery; null when the page is restored without its gallery. */
        private Bitmap bitmap;

        static ImageFragment newInstance(Bitmap bitmap, boolean zoom) {
            ImageFragment fragment = new ImageFragment();
            fragment.bitmap = bitmap;
            Bundle args = new Bundle();
            args.putBoolean(ARG_ZOOM, zoom);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ImageFragmentBinding imageBinding = ImageFragmentBinding.inflate(inflater, container, false);
            imageBinding.backgroundImage.setImageBitmap(bitmap);
            if (requireArguments().getBoolean(ARG_ZOOM)) {
                enablePinchZoom(imageBinding.backgroundImage);
            }
            return imageBinding.getRoot();
        }

        @SuppressLint("ClickableViewAccessibility")
        private static void enablePinchZoom(ImageView imageView) {
            ScaleGestureDetector detector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector scaleDetector) {
                    float scale = Math.max(1f, Math.min(imageView.getScaleX() * scaleDetector.getScaleFactor(), MAX_ZOOM));
                    imageView.setScaleX(scale);
                    imageView.setScaleY(scale);
                    return true;
                }
            });
            imageView.setOnTouchListener((v, event) -> {
                detector.onTouchEvent(event);
                // While pinching, keep the pager from taking the gesture as a swipe.
                v.getParent().requestDisallowInterceptTouchEvent(event.getPointerCount() > 1);
                return event.getPointerCount() > 1 || imageView.getScaleX() > 1f;
            });
        }
    }
}
