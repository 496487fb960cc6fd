package com.almebex.shopaccinostorelib.updatedCodes.helper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.almebex.shopaccinostorelib.databinding.ZoomImageDialogBinding;
import com.almebex.shopaccinostorelib.databinding.ZoomMediaDialogBinding;
import com.almebex.shopaccinostorelib.model.Masters;
import com.squareup.picasso.Picasso;

/**
 * The full-screen view that a long press on an image opens: the image across the screen's width
 * at its width-to-height ratio, enlarged by pinching (up to four times), closed by a tap or Back.
 * A slide's video opens the same way in a web player.
 */
public class ZoomImageDialog {
    private static final float MAX_ZOOM = 4f;

    /** imageRatio is the image's width over its height; 0 or less keeps the image's own height. */
    public void showZoomDialog(Context context, String imageUrl, float imageRatio) {
        ZoomImageDialogBinding binding = ZoomImageDialogBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = showFullScreen(context, binding.getRoot());
        binding.webZoomView.setVisibility(View.GONE);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = imageRatio > 0 ? (int) (width / imageRatio) : LinearLayout.LayoutParams.WRAP_CONTENT;
        binding.imageZoomView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        if (imageUrl != null && !imageUrl.isBlank() && !imageUrl.equals("null")) {
            Picasso.get().load(imageUrl).into(binding.imageZoomView);
        }
        enablePinchZoom(binding.imageZoomView, dialog);
    }

    /** Plays the slide's video (type "0" YouTube, otherwise Vimeo) across the screen at 16:9. */
    public void showWebZoomDialog(Context context, Masters masters) {
        ZoomMediaDialogBinding binding = ZoomMediaDialogBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = showFullScreen(context, binding.getRoot());
        binding.imageZoomView.setVisibility(View.GONE);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = width * 9 / 16;
        binding.videoWebView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        int autoPlay = masters.isAutoplay() ? 1 : 0;
        if (masters.getType().equals("0")) {
            YouTubeWebViewUtil.loadYouTubeVideo(binding.videoWebView, masters.getVideoCode(), autoPlay);
        } else {
            VimeoWebViewUtil.loadVimeoVideo(binding.videoWebView, masters.getVideoCode(), width, height, autoPlay, "Vimeo Video");
        }
        dialog.setOnDismissListener(d -> binding.videoWebView.destroy());
    }

    private Dialog showFullScreen(Context context, View content) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        content.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    /** Pinching scales the image between its own size and MAX_ZOOM; a tap closes the dialog. */
    @SuppressLint("ClickableViewAccessibility")
    private void enablePinchZoom(ImageView imageView, Dialog dialog) {
        ScaleGestureDetector detector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector scaleDetector) {
                float scale = Math.max(1f, Math.min(imageView.getScaleX() * scaleDetector.getScaleFactor(), MAX_ZOOM));
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
                return true;
            }
        });
        imageView.setOnClickListener(v -> dialog.dismiss());
        imageView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return detector.isInProgress() || event.getPointerCount() > 1 || v.onTouchEvent(event);
        });
    }
}
