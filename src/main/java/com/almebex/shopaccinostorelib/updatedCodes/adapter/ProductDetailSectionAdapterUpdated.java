package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.DialogVideoBinding;
import com.almebex.shopaccinostorelib.databinding.ListProductDetailSectionBinding;
import com.almebex.shopaccinostorelib.model.Section;
import com.almebex.shopaccinostorelib.updatedCodes.helper.VimeoWebViewUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.YouTubeWebViewUtil;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

/**
 * Sections of a course product. A tap on a section's header opens or closes its lesson summary;
 * a section with a demo video shows a preview button that plays it in a dialog, from Vimeo for
 * video type 1 and from YouTube otherwise.
 */
public class ProductDetailSectionAdapterUpdated extends RecyclerView.Adapter<ProductDetailSectionAdapterUpdated.ProductDetailSectionAdapterUpdatedVH> {

    private ArrayList<Section> sectionList = new ArrayList<>();
    private Context mContext;

    public ProductDetailSectionAdapterUpdated() {
    }

    /**
     * For screens that keep the list themselves: it is held by reference, so refilling it and
     * notifying shows the new sections. The previews play in WebViews, which need no lifecycle.
     */
    public ProductDetailSectionAdapterUpdated(Context mContext, ArrayList<Section> sectionList, Lifecycle lifecycle) {
        this.mContext = mContext;
        this.sectionList = sectionList;
    }

    @NonNull
    @Override
    public ProductDetailSectionAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductDetailSectionAdapterUpdatedVH(ListProductDetailSectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductDetailSectionAdapterUpdatedVH holder, int position) {
        holder.updateUI(sectionList.get(position));
    }

    @Override
    public int getItemCount() {
        return sectionList.size();
    }

    /** Keeps the passed list itself and does not notify. activity hosts the preview dialog. */
    public void setSectionList(ArrayList<Section> sectionList, Activity activity) {
        this.sectionList = sectionList;
        this.mContext = activity;
    }

    /** Plays the section's demo video in a 16:9 player as wide as the screen. */
    private void showPreview(Section section) {
        DialogVideoBinding dialogVideoBinding = DialogVideoBinding.inflate(LayoutInflater.from(mContext));
        int width = Utility.getScreenWidth(mContext);
        int height = (int) (width / 1.7777778);
        WebView webView = new WebView(mContext);
        webView.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
        dialogVideoBinding.videoPlayerView.addView(webView);
        if (section.getVideoType() == 1) {
            VimeoWebViewUtil.loadVimeoVideo(webView, section.getVideoCode(), width, height, 1, section.getHeading());
        } else {
            YouTubeWebViewUtil.loadYouTubeVideo(webView, section.getVideoCode(), 1);
        }
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(dialogVideoBinding.getRoot())
                .create();
        // The player stops with the dialog.
        dialog.setOnDismissListener(d -> webView.destroy());
        dialog.show();
    }

    public class ProductDetailSectionAdapterUpdatedVH extends RecyclerView.ViewHolder {

        private final ListProductDetailSectionBinding listProductDetailSectionBinding;

        public ProductDetailSectionAdapterUpdatedVH(ListProductDetailSectionBinding listProductDetailSectionBinding) {
            super(listProductDetailSectionBinding.getRoot());
            this.listProductDetailSectionBinding = listProductDetailSectionBinding;
        }

        public void updateUI(Section section) {
            listProductDetailSectionBinding.txtHeading.setText(section.getHeading());
            listProductDetailSectionBinding.txtContent.setText(Utility.updatedString11(section.getContent()));
            listProductDetailSectionBinding.contentLayout.setVisibility(section.isExpanded() ? View.VISIBLE : View.GONE);
            // The arrow points up while the section is open.
            listProductDetailSectionBinding.imgExpand.setRotation(section.isExpanded() ? 180 : 0);
            listProductDetailSectionBinding.layoutHeader.setOnClickListener(view -> {
                section.setExpanded(!section.isExpanded());
                notifyItemChanged(getAdapterPosition());
            });

            boolean hasVideo = section.getVideoCode() != null && !section.getVideoCode().isBlank();
            listProductDetailSectionBinding.btnPreview.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
            listProductDetailSectionBinding.playVideo.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
            SafeClickListener previewListener = new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    showPreview(section);
                }
            };
            listProductDetailSectionBinding.btnPreview.setOnClickListener(previewListener);
            listProductDetailSectionBinding.playVideo.setOnClickListener(previewListener);
        }
    }
}
