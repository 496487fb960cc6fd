/*
 * Binds one slide of an image slideshow. The ConstraintLayout root holds a button, an inner
 * ConstraintLayout, an ImageView, two MaterialTextViews and a LinearLayout under
 * R.id.video_player_view. bind searches six child IDs in a fixed order and stops at the first
 * absent one, throwing a NullPointerException with its resource name. Otherwise it returns a
 * binding whose mainView field is the root itself. The inflate overloads only create the view tree
 * and pass it to bind.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class LayoutSlideshowItemImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton buttonText;

    @NonNull
    public final ConstraintLayout groupValueOne;

    @NonNull
    public final ImageView ivSlideshowItemImage;

    /**
     * This is the same view that getRoot() returns; the two names refer to one object.
     */
    @NonNull
    public final ConstraintLayout mainView;

    @NonNull
    public final MaterialTextView slideshowDescription;

    @NonNull
    public final MaterialTextView slideshowTitle;

    @NonNull
    public final LinearLayout videoPlayerView;

    private LayoutSlideshowItemImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton buttonText, @NonNull ConstraintLayout groupValueOne,
            @NonNull ImageView ivSlideshowItemImage, @NonNull ConstraintLayout mainView,
            @NonNull MaterialTextView slideshowDescription,
            @NonNull MaterialTextView slideshowTitle, @NonNull LinearLayout videoPlayerView) {
        this.rootView = rootView;
        this.buttonText = buttonText;
        this.groupValueOne = groupValueOne;
        this.ivSlideshowItemImage = ivSlideshowItemImage;
        this.mainView = mainView;
        this.slideshowDescription = slideshowDescription;
        this.slideshowTitle = slideshowTitle;
        this.videoPlayerView = videoPlayerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSlideshowItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSlideshowItemImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the root's XML layout attributes become LayoutParams of the parent's
        // type. The false argument keeps the view detached until the check below.
        View root = inflater.inflate(R.layout.layout_slideshow_item_image, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent would fail here, so callers that attach
            // must supply a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSlideshowItemImageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The reported ID is the first one not found in this order: button_text, group_value_one,
        // iv_slideshow_item_image, slideshow_description, slideshow_title, video_player_view. If
        // all six are absent, button_text is named.
        missingId: {
            id = R.id.button_text;
            AppCompatButton buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            id = R.id.group_value_one;
            ConstraintLayout groupValueOne = ViewBindings.findChildViewById(rootView, id);
            if (groupValueOne == null) {
                break missingId;
            }

            id = R.id.iv_slideshow_item_image;
            ImageView ivSlideshowItemImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSlideshowItemImage == null) {
                break missingId;
            }

            // Taken by cast rather than by search, since findChildViewById looks only among
            // descendants of the root. id is left unchanged.
            ConstraintLayout mainView = (ConstraintLayout) rootView;

            id = R.id.slideshow_description;
            MaterialTextView slideshowDescription = ViewBindings.findChildViewById(rootView, id);
            if (slideshowDescription == null) {
                break missingId;
            }

            id = R.id.slideshow_title;
            MaterialTextView slideshowTitle = ViewBindings.findChildViewById(rootView, id);
            if (slideshowTitle == null) {
                break missingId;
            }

            id = R.id.video_player_view;
            // Declared as a LinearLayout here, so the view under this ID must be a LinearLayout or
            // a subclass. Otherwise the assignment fails with a ClassCastException.
            LinearLayout videoPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerView == null) {
                break missingId;
            }

            return new LayoutSlideshowItemImageBinding((ConstraintLayout) rootView, buttonText,
                    groupValueOne, ivSlideshowItemImage, mainView, slideshowDescription,
                    slideshowTitle, videoPlayerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
