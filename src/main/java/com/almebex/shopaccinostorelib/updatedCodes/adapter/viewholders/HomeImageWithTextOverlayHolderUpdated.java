/*
 * Binds one home-screen element into a ConstraintLayout root whose size follows the screen width
 * and the element's image ratio. The background is an image from a URL, or a colour with an
 * overlay alpha, or white. Each bind first removes the overlay views the previous bind added. It
 * then builds an optional heading TextView, an optional HTML description WebView and an optional
 * button, each placed below the one before it. After all three exist, a ConstraintSet stacks them
 * vertically. Taps on the root and on the button open a category, product, page, Play Store
 * listing or URL, and a long press opens a zoom dialog of the image.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.HomeImageTextOverlayLayoutBinding;
import com.almebex.shopaccinostorelib.helper.HtmlUtils;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.model.ImageWithText;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PagesPoliciesWebViewActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.WebViewActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.ZoomImageDialog;
import com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView.AdvancedWebView;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView holder that the adapter may bind to many different elements, so every bind must
 * undo the dynamic views added by the bind before it.
 */
public class HomeImageWithTextOverlayHolderUpdated extends RecyclerView.ViewHolder {

    /**
     * Generated view binding whose rootView is the ConstraintLayout that receives every
     * dynamically created child view.
     */
    private final HomeImageTextOverlayLayoutBinding homeImageTextOverlayLayoutBinding;

    // Overlay views added by the last updateUI call, removed again on the next bind.
    private final List<View> overlayViews = new ArrayList<>();

    /**
     * The binding's root becomes the holder's itemView, so the layout params set in updateUI
     * resize the whole list row.
     */
    public HomeImageWithTextOverlayHolderUpdated(HomeImageTextOverlayLayoutBinding homeImageTextOverlayLayoutBinding) {
        super(homeImageTextOverlayLayoutBinding.getRoot());
        this.homeImageTextOverlayLayoutBinding = homeImageTextOverlayLayoutBinding;
    }

    /**
     * Removes every view recorded by the previous updateUI from the root. WebViews are also
     * destroyed so they release their renderer; only removing them would keep it alive after the
     * view leaves the layout.
     */
    private void clearOverlayViews() {
        for (View view : overlayViews) {
            homeImageTextOverlayLayoutBinding.rootView.removeView(view);
            if (view instanceof WebView) {
                ((WebView) view).destroy();
            }
        }
        // The list is emptied so the next bind records only its own views and never removes views
        // twice.
        overlayViews.clear();
    }

    /**
     * Sizes the row, sets its background, rebuilds the overlay views and installs the click
     * handlers. Heading, description and button text must be non-null, because isBlank is called
     * on each of them directly.
     */
    public void updateUI(HomeElement homeElement, Activity activityContext) {
        // The row is always as wide as the screen, and its height is derived from that width.
        int screenWidth = Utility.getScreenWidth(activityContext);
        int adjustedHeight;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) homeImageTextOverlayLayoutBinding.rootView.getLayoutParams();

        // Height is width divided by the image ratio; for example, a 1080 px screen with ratio 2
        // gives a 540 px tall row.
        adjustedHeight = (int) (screenWidth / homeElement.getImageRatio());

        layoutParams.width = screenWidth;
        layoutParams.height = adjustedHeight;
        // Reassigning the params makes the root request a new layout, because a recycled row may
        // still carry the size of a different element.
        homeImageTextOverlayLayoutBinding.rootView.setLayoutParams(layoutParams);

        // Apply background image/color
        setBackgroundOnRootView(homeElement, activityContext);

        // Old overlays go only after the background is set and before any new view is added, so
        // the new views are never removed by mistake.
        clearOverlayViews();

        // Add heading TextView if heading is provided
        View headingTextView = null;
        // A blank heading adds no view, which leaves headingTextView null for the views below to
        // fall back on.
        if (!homeElement.getHeading().isBlank()) {
            headingTextView = addTitleTextView(homeImageTextOverlayLayoutBinding, screenWidth, homeElement.getHeading(),
                    activityContext, homeElement.getTextAlignment(), homeElement.getTextColor(), homeElement.getTextSize());
        }

        // Add description WebView if description is provided
        AdvancedWebView descriptionWebView = null;
        // The description is rendered as HTML in a WebView and is anchored below the heading when
        // one exists.
        if (!homeElement.getDescription().isBlank()) {
            descriptionWebView = addDescriptionWebView(homeImageTextOverlayLayoutBinding, homeElement.getDescription(),
                    headingTextView, activityContext, homeElement.getTextColor());
        }

        // Add Button if viewAllButtonText is provided
        View buttonTextView = null;
        // The button is anchored below the description, else below the heading, else to the top of
        // the parent.
        if (!homeElement.getViewAllButtonText().isBlank()) {
            buttonTextView = addReadMoreButton(homeImageTextOverlayLayoutBinding, homeElement.getViewAllButtonText(),
                    headingTextView, descriptionWebView, activityContext, homeElement);
        }

        // This runs after all views are added, because the ConstraintSet clones the constraints of
        // the root's current children.
        applyVerticalChain(homeImageTextOverlayLayoutBinding, headingTextView, descriptionWebView, buttonTextView);

        // Only views that were actually created are recorded, so clearOverlayViews on the next
        // bind removes exactly these.
        if (headingTextView != null) overlayViews.add(headingTextView);
        if (descriptionWebView != null) overlayViews.add(descriptionWebView);
        if (buttonTextView != null) overlayViews.add(buttonTextView);




        // Handle root view click
        homeImageTextOverlayLayoutBinding.rootView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = null;

                // A category id such as "12" opens the product list for that category, with an
                // empty name and a flag asking it to clear its previous list.
                if (homeElement.getCategoryId() != null && !homeElement.getCategoryId().equals("0")) {
                    intent = new Intent(activityContext, ProductListActivityUpdated.class);
                    intent.putExtra("catId", homeElement.getCategoryId());
                    intent.putExtra("catName", "");
                    intent.putExtra("clearProductList", true);
                } else if (homeElement.getProductId() != null && !homeElement.getProductId().equals("0")) {
                    intent = new Intent(activityContext, ProductDetailsActivityUpdated.class);
                    intent.putExtra("productId", homeElement.getProductId());

                } else if (homeElement.getPageSlug() != null && !homeElement.getPageSlug().isEmpty()) {
                    intent = new Intent(activityContext, WebViewActivityUpdated.class);
                    intent.putExtra("pageSlug", homeElement.getPageSlug());

                } else if (homeElement.getButtonLinkURL() != null && homeElement.getButtonLinkURL().contains("https://play.google.com/store/apps")) {
                    try {
                        Uri uri = Uri.parse(homeElement.getButtonLinkURL());
                        String packageName = uri.getQueryParameter("id");

                        // Without an id parameter the text after the last "=" is used; if the URL
                        // has no "=", lastIndexOf is -1 and substring(0) returns the whole URL.
                        if (packageName == null) { // fallback
                            packageName = homeElement.getButtonLinkURL().substring(homeElement.getButtonLinkURL().lastIndexOf("=") + 1);
                        }

                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                        // Restricting the intent to the Play Store package means it fails when
                        // that app is missing, and the catch then opens the original URL with any
                        // handler.
                        intent.setPackage("com.android.vending");
                        activityContext.startActivity(intent);
                    } catch (Exception e) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(homeElement.getButtonLinkURL()));
                        activityContext.startActivity(intent);
                    }
                    // Already launched above
                    intent = null;
                } else if (homeElement.getButtonLinkURL() != null && !homeElement.getButtonLinkURL().isBlank()) {
                    intent = new Intent(activityContext, PagesPoliciesWebViewActivity.class);
                    intent.putExtra("title", StoreConfig.getAppName());
                    intent.putExtra("url", homeElement.getButtonLinkURL());
                }

                // The shared launch runs only for the branches that built an intent and did not
                // start it themselves, and it adds the slide-in transition.
                if (intent != null) {
                    activityContext.startActivity(intent);
                    activityContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }

            }
        });


        // The ratio is captured once so the long-press dialog shows the image with the same
        // proportions as the row.
        float imageRatio = (float) homeElement.getImageRatio();
        homeImageTextOverlayLayoutBinding.rootView.setOnLongClickListener(v -> {
            ZoomImageDialog zoomImageDialog = new ZoomImageDialog();
            zoomImageDialog.showZoomDialog(activityContext, homeElement.getImageUrl(), imageRatio);
            return true;
        });
    }

    /**
     * Does nothing unless the URL contains the Play Store apps prefix. The package is resolved and
     * the Play Store app is launched exactly as in the tap handler, with the same fall back to a
     * plain view of the URL on any exception.
     */
    private void openPlayStoreIfContains(String url, Context context) {
        if (url != null && url.contains("https://play.google.com/store/apps")) {
            try {
                Uri uri = Uri.parse(url);
                String packageName = uri.getQueryParameter("id");

                if (packageName == null) {
                    // fallback: take after '='
                    packageName = url.substring(url.lastIndexOf("=") + 1);
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                intent.setPackage("com.android.vending");
                context.startActivity(intent);
            } catch (Exception e) {
                // fallback to browser if something fails
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            }
        }
    }


    /**
     * Calculate the height for the ImageView based on the item ratio.
     */
    private int calculateMediaViewHeight(int screenWidth, boolean isImageWithTextFull, ImageWithText imageWithText) {
        return (int) (screenWidth / imageWithText.getItemRatio());
    }

    /**
     * Add an ImageView to the Constraint Layout.
     */
    private void addMediaView(HomeImageTextOverlayLayoutBinding binding,
                              int screenWidth,
                              int viewHeight,
                              boolean isImageWithTextFull,
                              HomeElement homeElement,
                              View constraintAbove,
                              View constraintBelow,
                              Activity currentPage) {
        // Width and height are in pixels, as is the 5 px top margin.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(screenWidth, viewHeight);
        layoutParams.topMargin = 5;

        // The image is pinned to the parent top when there are no neighbours. Otherwise it is
        // placed below constraintBelow, which takes priority over constraintAbove when both are
        // given.
        if (constraintAbove == null && constraintBelow == null) {
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        } else if (constraintBelow != null) {
            layoutParams.topToBottom = constraintBelow.getId();
        } else {
            layoutParams.topToBottom = constraintAbove.getId();
        }

        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

        ImageView imageView = new ImageView(currentPage);
        imageView.setCropToPadding(true);
        imageView.setClipToOutline(true);
        imageView.setAdjustViewBounds(true);

        // The view id is generated after the image load starts but before the view is added, so
        // other views can refer to it in their constraints.
        Utility.loadImage(imageView, homeElement.getImageUrl());
        imageView.setId(View.generateViewId());

        binding.rootView.addView(imageView, layoutParams);
    }

    /**
     * Add a TextView to the Constraint Layout.
     */
    private View addTitleTextView(HomeImageTextOverlayLayoutBinding binding,
                                  int screenWidth,
                                  String text,
                                  Context context,
                                  String textAlignment,
                                  String textColor,
                                  String textSize) {
        // Return early if there is no heading
        if (text.isBlank()) return null;

        // Returns null for a blank heading, so callers must treat a null result as no heading.
        TextView textView = new TextView(context);
        textView.setText(Utility.updatedString(text));

        // Set text size and appearance
        if (textSize.equalsIgnoreCase("large")) {
            // Only "large", "medium" and "small" (any case) map to 24, 20 and 16 sp with a
            // matching style. Any other value keeps the TextView's default size and appearance.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            textView.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Headline);
        } else if (textSize.equalsIgnoreCase("medium")) {
            textView.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Subhead);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (textSize.equalsIgnoreCase("small")) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Subhead);
        }

        // The colour is parsed with Color.parseColor, so values such as "#FF0000" or "red" work.
        // An empty, null or unreadable value falls back to black instead of throwing.
        if (textColor != null && !textColor.isEmpty()) {
            try {
                textView.setTextColor(Color.parseColor(textColor));
            } catch (Exception e) {
                textView.setTextColor(Color.BLACK);
            }
        } else {
            textView.setTextColor(Color.BLACK);
        }

        // A blank alignment keeps the text start-aligned inside a centred gravity. "left" and
        // "right" align to the start and end, and any other value centres the text.
        if (textAlignment.isBlank()) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        } else if (textAlignment.equalsIgnoreCase("left")) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } else if (textAlignment.equalsIgnoreCase("right")) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        }
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setId(View.generateViewId());
        // Long headings are cut with a trailing ellipsis rather than wrapping past their bounds.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins are raw pixels, and the top-to-parent constraint is only a starting point
        // that applyVerticalChain later rewrites.
        layoutParams.setMarginStart(15);
        layoutParams.setMarginEnd(15);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;

        binding.rootView.addView(textView, layoutParams);
        return textView;
    }


    /**
     * Builds a plain TextView alternative to the description WebView, rendering the HTML through
     * HtmlCompat legacy mode and placing it below the heading or at the parent top.
     */
    private View addDescriptionTextView(HomeImageTextOverlayLayoutBinding binding,
                                        int screenWidth,
                                        String description,
                                        View headingTextView,
                                        Context context,
                                        String textAlignment,
                                        String textColor,
                                        String textSize) {
        // Return early if there is no description
        if (description.isBlank()) return null;

        TextView textView = new TextView(context);
        // Legacy mode turns simple tags such as <b> or <p> into styled spans; a TextView cannot
        // show scripts, CSS or layout.
        textView.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Set text size and appearance
        if (textSize.equalsIgnoreCase("large")) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            textView.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Body1);
        } else if (textSize.equalsIgnoreCase("medium")) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Body2);
        } else if (textSize.equalsIgnoreCase("small")) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Body2);
        }

        if (textColor != null && !textColor.isEmpty()) {
            try {
                textView.setTextColor(Color.parseColor(textColor));
            } catch (Exception e) {
                textView.setTextColor(Color.BLACK);
            }
        } else {
            textView.setTextColor(Color.BLACK);
        }

        // A blank or unknown alignment centres the text both ways, while "left" and "right" set
        // both text alignment and gravity to the start or end.
        if (textAlignment.isBlank()) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setGravity(Gravity.CENTER);
        } else if (textAlignment.equalsIgnoreCase("left")) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            textView.setGravity(Gravity.START);
        } else if (textAlignment.equalsIgnoreCase("right")) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            textView.setGravity(Gravity.END);
        }else {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setGravity(Gravity.CENTER);
        }

        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Body1);
        textView.setTypeface(Typeface.DEFAULT);
        textView.setId(View.generateViewId());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(15);
        layoutParams.setMarginEnd(15);
        // The view follows the heading when there is one, so the description never overlaps it
        // before the chain is applied.
        if (headingTextView != null) {
            layoutParams.topToBottom = headingTextView.getId();
        } else {
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        }

        binding.rootView.addView(textView, layoutParams);
        return textView;
    }

    /**
     * Builds the call-to-action as a TextView with a rounded accent background, white text and a
     * click handler, and returns null for blank text.
     */
    private View addReadMoreButton(HomeImageTextOverlayLayoutBinding binding,
                                   String internalText,
                                   View headingTextView,
                                   View descriptionTextView,
                                   Context context,
                                   HomeElement homeElement) {
        if (internalText.isBlank()) return null;

        TextView readMoreButton = new TextView(context);
        readMoreButton.setText(internalText);
        // Padding, minimum width and minimum height are raw pixels, and 14 is read in sp by
        // setTextSize.
        readMoreButton.setPadding(10, 10, 10, 10);
        readMoreButton.setTextSize(14);
        readMoreButton.setMinWidth(250);
        readMoreButton.setMinHeight(54);
        readMoreButton.setTextColor(Color.WHITE);
        // Adjust text alignment

        if (homeElement.getTextAlignment().isBlank()) {
            readMoreButton.setGravity(Gravity.CENTER);
        } else if (homeElement.getTextAlignment().equalsIgnoreCase("left")) {
            readMoreButton.setGravity(Gravity.LEFT);
        } else if (homeElement.getTextAlignment().equalsIgnoreCase("right")) {
            readMoreButton.setGravity(Gravity.RIGHT);
        } else {
            readMoreButton.setGravity(Gravity.CENTER); // default center
        }
        readMoreButton.setBackground(context.getDrawable(com.almebex.shopaccinostorelib.R.drawable.bg_rounded_accent));
        readMoreButton.setId(View.generateViewId());

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(15);
        layoutParams.setMarginEnd(15);

        // The anchor prefers the description, then the heading, then the parent top. For example,
        // heading only with no description places the button directly under the heading.
        if (descriptionTextView != null) {
            layoutParams.topToBottom = descriptionTextView.getId();
        } else if (headingTextView != null) {
            layoutParams.topToBottom = headingTextView.getId();
        } else {
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        }

        // Set click listener to handle redirection
        readMoreButton.setOnClickListener(v -> handleReadMoreClick(homeElement, context, readMoreButton.getText().toString()));

        binding.rootView.addView(readMoreButton, layoutParams);
        return readMoreButton;
    }

    /**
     * Stacks the present overlay views in order heading, description, button, skipping any that
     * are null.
     */
    private void applyVerticalChain(HomeImageTextOverlayLayoutBinding binding, View headingTextView, View descriptionTextView, View buttonTextView) {
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the constraints of the root's current children, so the views must already
        // be added or their ids would be unknown here.
        constraintSet.clone(binding.rootView);

        // Create a list of all available view IDs
        List<Integer> chainIds = new ArrayList<>();

        if (headingTextView != null) {
            chainIds.add(headingTextView.getId());
        }
        if (descriptionTextView != null) {
            chainIds.add(descriptionTextView.getId());
        }
        if (buttonTextView != null) {
            chainIds.add(buttonTextView.getId());
        }

        // Chain two or more views; a single view is pinned to the top
        if (!chainIds.isEmpty()) {
            // Convert List<Integer> to int[] manually
            int[] idsArray = new int[chainIds.size()];
            for (int i = 0; i < chainIds.size(); i++) {
                idsArray[i] = chainIds.get(i);
            }

            Log.e("SSSSSS","" + chainIds.size());
            // Create a vertical chain with proper top-to-bottom flow
            if(chainIds.size() >= 2) {
                constraintSet.createVerticalChain(
                        ConstraintSet.PARENT_ID, ConstraintSet.TOP,  // Top of the first view
                        ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, // Bottom of the last view
                        idsArray,null,
                        ConstraintSet.CHAIN_PACKED // Pack the chain together
                );
            }
            else{
                // A single view is only tied to the parent top, so it stays at the top of the row
                // and is not centred.
                constraintSet.connect(idsArray[0],ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.TOP);
            }


            // Bottom margin on the last view
            int lastIndex = idsArray.length - 1;
            // The last view in the stack gets a 20 px bottom margin, which keeps the group off the
            // row's bottom edge.
            constraintSet.setMargin(idsArray[lastIndex], ConstraintSet.BOTTOM, 20);
        }

        // This also runs when no overlay exists, applying the cloned constraints unchanged.
        constraintSet.applyTo(binding.rootView);
    }





    /**
     * Uses the same destination order as the row tap. A plain URL here, though, opens through
     * ACTION_VIEW with whatever app handles it, not in the in-app web view. The internalText
     * argument is not read.
     */
    private void handleReadMoreClick(HomeElement homeElement, Context context, String internalText) {
        Intent intent = null;

        // Determine what action to take based on the element's links
        if (homeElement.getCategoryId() != null && !homeElement.getCategoryId().equals("0")) {
            intent = new Intent(context, ProductListActivityUpdated.class);
            intent.putExtra("catId", homeElement.getCategoryId());
            intent.putExtra("catName", "");
            intent.putExtra("clearProductList", true);
        } else if (homeElement.getProductId() != null && !homeElement.getProductId().equals("0")) {
            intent = new Intent(context, ProductDetailsActivityUpdated.class);
            intent.putExtra("productId", homeElement.getProductId());

        } else if (homeElement.getPageSlug() != null && !homeElement.getPageSlug().isEmpty()) {
            intent = new Intent(context, WebViewActivityUpdated.class);
            intent.putExtra("pageSlug", homeElement.getPageSlug());

        } else if (homeElement.getButtonLinkURL() != null && homeElement.getButtonLinkURL().contains("https://play.google.com/store/apps")) {
            try {
                Uri uri = Uri.parse(homeElement.getButtonLinkURL());
                String packageName = uri.getQueryParameter("id");

                if (packageName == null) { // fallback
                    packageName = homeElement.getButtonLinkURL().substring(homeElement.getButtonLinkURL().lastIndexOf("=") + 1);
                }

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                intent.setPackage("com.android.vending");
                context.startActivity(intent);
            } catch (Exception e) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(homeElement.getButtonLinkURL()));
                context.startActivity(intent);
            }
            // Already launched above
            intent = null;
        } else if (homeElement.getButtonLinkURL() != null && !homeElement.getButtonLinkURL().isBlank()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(homeElement.getButtonLinkURL()));
        }

        // The cast needs the context to be an Activity; updateUI passes its Activity through
        // addReadMoreButton, which satisfies this.
        if (intent != null) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }


    /**
     * Setup the description WebView and add it to the ConstraintLayout.
     */
    private AdvancedWebView addDescriptionWebView(HomeImageTextOverlayLayoutBinding binding,
                                                  String descriptionHtml,
                                                  View headingTextView,
                                                  Context context,
                                                  String textColor) {
        // Returns null for blank HTML, like the other builders, so the button falls back to the
        // heading as its anchor.
        if (descriptionHtml.isBlank()) return null;

        AdvancedWebView descriptionWebView = new AdvancedWebView(context);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true for every request stops link taps from navigating away inside the
                // small description view.
                return true;
            }
        };
        // A transparent background lets the row's image or colour show behind the rendered
        // description.
        descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
        descriptionWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        descriptionWebView.setWebViewClient(webViewClient);
        descriptionWebView.addPermittedHostname(StoreConfig.getDomainUrl());
        descriptionWebView.setDesktopMode(false);

        // Enable JavaScript for Bootstrap support
        descriptionWebView.getSettings().setJavaScriptEnabled(true);
        descriptionWebView.getSettings().setDomStorageEnabled(true);
        descriptionWebView.getSettings().setAllowFileAccess(false);
        descriptionWebView.getSettings().setAllowContentAccess(false);

        // Step 1: Unescape
        String cleanText = descriptionHtml.replace("\\\"", "\"");

        // Step 2: Extract style + body
        HtmlUtils.HtmlParts htmlParts = HtmlUtils.extractStyleAndBody(cleanText);

// Step 3: Build full HTML for WebView
        StringBuilder html = new StringBuilder();

        // The page loads Bootstrap CSS in the head and its JS bundle at the end of the body, so
        // the script runs after the description markup exists.
        html.append("<!DOCTYPE html>");
        html.append("<html><head>");
        html.append("<meta charset='UTF-8'>");
        html.append("<meta name='viewport' content='width=device-width, initial-scale=1'>");
        html.append("<link href='https://cdn.jsdelivr.net/npm/bootstrap@5.3.0/dist/css/bootstrap.min.css' rel='stylesheet'>");

// Custom body style
        html.append("<style>");
        // The element's text colour is written into the CSS with !important, so it overrides
        // Bootstrap's body colour; the description's own rules that follow can still restyle inner
        // elements.
        html.append("html, body { background-color: transparent !important; color: ")
                .append(textColor)
                .append(" !important; }");

// Extracted CSS
        if (!htmlParts.style.isBlank()) {
            html.append(htmlParts.style);
        }
        html.append("</style>");

        html.append("</head><body>");
        // The body is wrapped in a Bootstrap container with top spacing, which adds side padding
        // inside the WebView.
        html.append("<div class='container mt-3'>").append(htmlParts.body).append("</div>");

// JavaScript for modals, carousel, etc.
        html.append("<script src='https://cdn.jsdelivr.net/npm/bootstrap@5.3.0/dist/js/bootstrap.bundle.min.js'></script>");

        html.append("</body></html>");

// Load into the WebView
        descriptionWebView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);

        // Setup WebView LayoutParams
        descriptionWebView.setId(View.generateViewId());

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.topMargin = 15;
        // The WebView sits below the heading when one exists; the chain later replaces this
        // vertical placement.
        layoutParams.topToBottom = headingTextView != null ? headingTextView.getId() : ConstraintLayout.LayoutParams.PARENT_ID;

        // Add WebView to the layout
        binding.rootView.addView(descriptionWebView, layoutParams);
        return descriptionWebView;
    }

    /**
     * The image URL has priority. The colour is used only when the URL is missing, blank or points
     * at "no-image.png", and white is used when neither applies.
     */
    private void setBackgroundOnRootView(HomeElement homeElement, Activity activityContext) {
        // For example, a URL ending in "/no-image.png" is skipped, so a set background colour is
        // shown instead.
        if (homeElement.getImageUrl() != null && !homeElement.getImageUrl().isBlank() && !homeElement.getImageUrl().contains("no-image.png")) {
            Utility.setBackgroundFromUrl(activityContext, homeImageTextOverlayLayoutBinding.rootView, homeElement.getImageUrl());
        } else if (homeElement.getBackgroundColor() != null && !homeElement.getBackgroundColor().isBlank()) {
            // The overlay opacity is applied as Drawable alpha, from 0 (clear) to 255 (opaque). A
            // colour that Color.parseColor can't read falls back to white, as no colour does.
            try {
                homeImageTextOverlayLayoutBinding.rootView.setBackgroundColor(Color.parseColor(homeElement.getBackgroundColor()));
                homeImageTextOverlayLayoutBinding.rootView.getBackground().setAlpha(homeElement.getOverlayOpacity());
            } catch (Exception e) {
                homeImageTextOverlayLayoutBinding.rootView.setBackgroundColor(Color.WHITE);
            }
        } else {
            homeImageTextOverlayLayoutBinding.rootView.setBackgroundColor(Color.WHITE);
        }
    }
}
