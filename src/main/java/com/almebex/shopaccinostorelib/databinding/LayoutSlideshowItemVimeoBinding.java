/*
 * Binds a slide that hosts a VimeoPlayerView. It inflates R.layout.layout_slideshow_item_vimeo or
 * takes a ready view, looks up the player under R.id.vimeoPlayer and keeps it beside the
 * ConstraintLayout root. This class calls nothing on the player; playback control is up to the
 * holder of the binding.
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
import com.almebex.shopaccinostorelib.player.view.VimeoPlayerView;

public final class LayoutSlideshowItemVimeoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Must be a descendant of the root, with ID R.id.vimeoPlayer and type VimeoPlayerView. The
     * search does not examine the root itself.
     */
    @NonNull
    public final VimeoPlayerView vimeoPlayer;

    private LayoutSlideshowItemVimeoBinding(@NonNull ConstraintLayout rootView,
            @NonNull VimeoPlayerView vimeoPlayer) {
        this.rootView = rootView;
        this.vimeoPlayer = vimeoPlayer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSlideshowItemVimeoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSlideshowItemVimeoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_slideshow_item_vimeo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSlideshowItemVimeoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // There is only one lookup, so when the break leaves this block, id is R.id.vimeoPlayer
        // and the exception names it.
        missingId: {
            id = R.id.vimeoPlayer;
            VimeoPlayerView vimeoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (vimeoPlayer == null) {
                break missingId;
            }

            return new LayoutSlideshowItemVimeoBinding((ConstraintLayout) rootView, vimeoPlayer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
