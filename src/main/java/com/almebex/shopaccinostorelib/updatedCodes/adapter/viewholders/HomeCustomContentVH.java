package com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.HomeCustomContentLayoutBinding;
import com.almebex.shopaccinostorelib.model.CustomContent;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.HomePageAdapterUpdated2;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

/**
 * The home page's custom content: the block's title and text, and a button, when it has button
 * text, to the block's category, product, page or link.
 */
public class HomeCustomContentVH extends RecyclerView.ViewHolder {

    private final HomeCustomContentLayoutBinding binding;

    public HomeCustomContentVH(HomeCustomContentLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * The element must carry its CustomContent; the home adapter shows one without as nothing.
     */
    public void updateUI(HomeElement homeElement, Activity activity) {
        CustomContent customContent = homeElement.getCustomContent();
        HomePageAdapterUpdated2.setBackground(binding.rootView, homeElement, activity);
        showText(binding.txtHeading, customContent.getTitle());
        showText(binding.txtDescription, Utility.updatedString(customContent.getDescription()));
        showText(binding.btnReadMore, customContent.getButtonText());
        binding.btnReadMore.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                HomePageAdapterUpdated2.openLink(activity, customContent.getCategoryId(), customContent.getProductId(),
                        customContent.getPageSlug(), customContent.getLinkURL());
            }
        });
    }

    /**
     * A blank text hides its view.
     */
    private void showText(TextView textView, String text) {
        textView.setVisibility(text.isBlank() ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }
}
