/*
 * Binds the video slide layout, whose ConstraintLayout root contains one ConstraintLayout under
 * R.id.video_player_view. The root is stored twice: the private field root backs getRoot(), and
 * the public field rootView hands the same object to callers.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class LayoutSlideshowItemVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * bind's parameter already uses this name, so the cast copy inside bind is called rootView_.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout videoPlayerView;

    private LayoutSlideshowItemVideoBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout videoPlayerView) {
        this.root = root;
        this.rootView = rootView;
        this.videoPlayerView = videoPlayerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutSlideshowItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSlideshowItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_slideshow_item_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSlideshowItemVideoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // This cast runs before id is set. A root of another type throws a ClassCastException
            // and never reaches the resource-name lookup.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            id = R.id.video_player_view;
            ConstraintLayout videoPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerView == null) {
                break missingId;
            }

            // The first two arguments are the same root object, cast once here and once above.
            return new LayoutSlideshowItemVideoBinding((ConstraintLayout) rootView, rootView_,
                    videoPlayerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
