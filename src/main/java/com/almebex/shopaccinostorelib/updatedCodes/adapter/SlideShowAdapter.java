/*
 * Shows a horizontal slideshow of Masters entries in a RecyclerView, where each entry is either an
 * image with an optional title, description and button, or a YouTube or Vimeo video embedded in a
 * WebView. Callers fill it through setSlideshowList for home-screen use or
 * setSlideshowListForProductDetails for a product page, and either call swaps the list and redraws
 * every row. setHomeElement supplies the text size and alignment used when titles and descriptions
 * are styled. onCreateViewHolder captures the Context that every later step uses to start
 * activities, and that Context is cast to Activity for transitions and dialogs. Tapping an image
 * routes by category id, then product id, then page slug, then link URL, while product-details
 * mode opens a photo gallery instead; a register button link can end the current session through
 * logoutApi before registration opens.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.LayoutSlideshowItemImageBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PhotoGalleryActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.RegisterActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.WebViewActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.VimeoWebViewUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.YouTubeWebViewUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.ZoomImageDialog;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a single holder type, SlideShowImage, for every row, and binds each row from the Masters
 * entry at the same position in slideshowList.
 */
public class SlideShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set in onCreateViewHolder and used by the holder, the click listeners and logoutApi; those
     * code paths cast it to Activity, so the parent RecyclerView must sit in an Activity context.
     */
    private Context mContext;
    /**
     * Holds the caller's own list object, because the setters assign the reference they are given;
     * row count and binding both read from it.
     */
    private ArrayList<Masters> slideshowList = new ArrayList<>();
    /**
     * Passed to the gallery screen as "imageList", and only when the adapter runs in
     * product-details mode.
     */
    private ArrayList<String> galleryList = new ArrayList<>();

    /**
     * Width-to-height ratio for image slides; updateUI divides the screen width by it to get the
     * image height, and the zoom dialogs receive it too.
     */
    private float imageRatio;
    private boolean hasVideo;
    private int maxHeight;
    private boolean isMyFirstContentVideo;
    private boolean isVideoVertical;
    /**
     * Only "product_details" (any case) changes image-tap behaviour; the empty default sends taps
     * through the category, product, page and link routing instead.
     */
    private String from = "";
    /**
     * Stays null until setHomeElement is called, and while null the title and description keep
     * their layout styling because the size, color and alignment blocks are skipped.
     */
    private HomeElement homeElement = null;

    /**
     * Inflates without attaching to the parent because RecyclerView attaches the row itself; the
     * parent's Context is kept for all later binds and clicks.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();

        LayoutSlideshowItemImageBinding binding = LayoutSlideshowItemImageBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new SlideShowImage(binding);
    }

    /**
     * Binds the row, then sets a long press on the row root that opens the zoom dialog for entries
     * that are not videos, using the shared imageRatio.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Masters masters = slideshowList.get(position);
        bindDataToHolder(masters, holder, hasVideo, isVideoVertical);

        holder.itemView.setOnLongClickListener(view -> {
            if (!masters.isVideo()) {
                ZoomImageDialog zoomImageDialog = new ZoomImageDialog();
                zoomImageDialog.showZoomDialog(mContext, masters.getImgUrl(), imageRatio);
            }
            return true;
        });

    }

    /**
     * The cast holds because onCreateViewHolder only ever creates SlideShowImage holders.
     */
    private void bindDataToHolder(final Masters masters, final RecyclerView.ViewHolder holder, final boolean hasVideo, final boolean isVideoVertical) {
        ((SlideShowImage) holder).updateUI(masters, hasVideo, isVideoVertical, slideshowList);
    }

    @Override
    public int getItemCount() {
        return slideshowList.size();
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView never hands a
     * holder built for one position to a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Replaces the list and the layout flags together, then notifyDataSetChanged rebinds every
     * row. It leaves from and galleryList untouched, so after an earlier product-details call
     * image taps still open the gallery.
     */
    public void setSlideshowList(ArrayList<Masters> slideshowList, float imageRatio, int maxHeight, boolean hasVideo, boolean isMyFirstContentVideo, boolean isVideoVertical) {
        this.slideshowList = slideshowList;
        this.imageRatio = imageRatio;
        this.hasVideo = hasVideo;
        this.maxHeight = maxHeight;
        this.isMyFirstContentVideo = isMyFirstContentVideo;
        this.isVideoVertical = isVideoVertical;
        notifyDataSetChanged();
    }

    /**
     * Calls notifyDataSetChanged nowhere, so the styling applies only to rows bound after this
     * call; setting it before setSlideshowList lets the first bind use it.
     */
    public void setHomeElement(HomeElement homeElement) {
        this.homeElement = homeElement;
    }

    /**
     * Turns on product-details mode through from and supplies the gallery image list; hasVideo,
     * maxHeight and isVideoVertical keep whatever values they held before.
     */
    public void setSlideshowListForProductDetails(ArrayList<Masters> slideshowList, float imageRatio, ArrayList<String> galleryList, String from, boolean isMyFirstContentVideo) {
        this.slideshowList = slideshowList;
        this.galleryList = galleryList;
        this.imageRatio = imageRatio;
        this.from = from;
        this.isMyFirstContentVideo = isMyFirstContentVideo;
        notifyDataSetChanged();
    }

    /**
     * Sends the default request JSON to the logout endpoint. Once a non-blank reply that parses as
     * JSON arrives, the local session is cleared and then the given intent is started, so the next
     * screen opens only after the server has answered.
     */
    private void logoutApi(Context mContext, Intent intent) {
        ProgressDialog progressDialog1 = new ProgressDialog(mContext);
        JSONObject data = AppConfig.getDefaultJSONObject(mContext);

        NetworkClass.createRequest(progressDialog1, mContext,
                AppConfig.LOG_OUT, data, new NetworkClass.VolleyCallback() {
                    @Override
                    public void onSuccess(String result, String source) {
                        // A blank reply skips every step below: the session stays logged in and no
                        // screen opens.
                        if (!result.isBlank()) {
                            try {
                                // only checks that the response is valid JSON
                                new JSONObject(result);

                                // Logs out and starts a fresh cart session id, so items added
                                // after this are kept apart from the old user's cart.
                                AppController.session.setLogin(false);
                                AppController.session.setCartSessionId(AppConfig.nextSessionId());
                                AppController.session.setCartCount("0");
                                AppController.session.setWishlistCount("0");
                                AppController.session.setCartOrderId("0");
                                AppController.session.setAccountManager(false);
                                AppController.session.setLoggedInAsAccountManager(false);
                                AppController.session.setManagerId("");
                                AppController.session.setManagerName("");
                                AppController.session.setManagerEmail("");
                                // Stored user rows are removed along with the session flags,
                                // leaving no local account data for the next user.
                                AppController.db.deleteUsers();

                                // A null intent still clears the session; it only skips opening
                                // the next screen.
                                if (intent != null) {
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }

                            } catch (JSONException e) {
                                // A reply that is not valid JSON is rethrown as an unchecked
                                // exception on the callback's thread, after none of the session
                                // fields have changed.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                });
    }

    /**
     * Holds the generated binding for one slideshow row and fills it from a Masters entry each
     * time it is bound.
     */
    public class SlideShowImage extends RecyclerView.ViewHolder {
        final private LayoutSlideshowItemImageBinding layoutSlideshowItemImageBinding;


        public SlideShowImage(LayoutSlideshowItemImageBinding layoutSlideshowItemImageBinding) {
            super(layoutSlideshowItemImageBinding.getRoot());
            this.layoutSlideshowItemImageBinding = layoutSlideshowItemImageBinding;

        }


        /**
         * Picks the image or the video branch from the entry's file name and sizes both against
         * the current screen width. The hasVideo and isVideoVertical arguments are read nowhere in
         * this method.
         */
        public void updateUI(final Masters masters, boolean hasVideo, boolean isVideoVertical, ArrayList<Masters> slideshowList) {
            int screenWidth = Utility.getScreenWidth(mContext);


            // The row root fills the RecyclerView in both directions, so each slide takes up the
            // whole slideshow area.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutSlideshowItemImageBinding.mainView.getLayoutParams();
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            layoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT;
            layoutSlideshowItemImageBinding.mainView.setLayoutParams(layoutParams);
            // Only the exact string "image" selects the image branch; any other file name is bound
            // as a video.
            if (masters.getFileName().equals("image")) {
                layoutSlideshowItemImageBinding.videoPlayerView.setVisibility(View.GONE);
                layoutSlideshowItemImageBinding.ivSlideshowItemImage.setVisibility(View.VISIBLE);


                ViewGroup.LayoutParams layoutPara = layoutSlideshowItemImageBinding.ivSlideshowItemImage.getLayoutParams();
                layoutPara.width = screenWidth;
                // Example: a 1080 px wide screen with imageRatio 2.0 gives a height of 540 px. A
                // ratio of 0 makes the float division infinite, and the int cast turns that into
                // Integer.MAX_VALUE.
                layoutPara.height = (int) (screenWidth / imageRatio);

                layoutSlideshowItemImageBinding.ivSlideshowItemImage.setLayoutParams(layoutPara);

                Utility.loadImage(layoutSlideshowItemImageBinding.ivSlideshowItemImage, masters.getImgUrl());
                layoutSlideshowItemImageBinding.ivSlideshowItemImage.setCropToPadding(true);
                layoutSlideshowItemImageBinding.ivSlideshowItemImage.setAdjustViewBounds(true);
                layoutSlideshowItemImageBinding.ivSlideshowItemImage.setClipToOutline(true);

                // Read once here and reused in the button section further down.
                String buttonText = (masters.getButtonText());
                String linkUr = (masters.getLinkUrl());

                if ((buttonText != null) && (linkUr != null)) {
                    layoutSlideshowItemImageBinding.groupValueOne.setVisibility(View.GONE);
                } else {
                    layoutSlideshowItemImageBinding.groupValueOne.setVisibility(View.GONE);
                }


                // Image taps in product-details mode open the gallery; otherwise the first usable
                // target wins, checked in the order category id, product id, page slug, then link
                // URL, where an id of "0" counts as absent.
                layoutSlideshowItemImageBinding.ivSlideshowItemImage.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {

                        // The gallery receives the gallery images, the whole slideshow as JSON,
                        // and this row's adapter position, so it can start on the image that was
                        // tapped.
                        if ((!from.isBlank()) && (from.equalsIgnoreCase("product_details"))) {

                            Intent intent1 = new Intent(mContext, PhotoGalleryActivityUpdated.class);
                            Bundle extras = new Bundle();

                            // Gson serializes the whole list captured at bind time, so the gallery
                            // sees the same entries and order that the adapter shows.
                            String slideshowJson = new Gson().toJson(slideshowList);
                            extras.putStringArrayList("imageList", galleryList);
                            extras.putString("slideshowList", slideshowJson);
                            intent1.putExtras(extras);
                            intent1.putExtra("position", getAdapterPosition());
                            mContext.startActivity(intent1);
                            ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                        } else {
                            // The category list opens with the slide's name as its title and with
                            // clearProductList set to true.
                            if ((masters.getCategoryId() != null) && (!masters.getCategoryId().equals("0"))) {
                                Intent intent1 = new Intent(mContext, ProductListActivityUpdated.class);
                                intent1.putExtra("catId", masters.getCategoryId());
                                intent1.putExtra("catName", masters.getName());
                                intent1.putExtra("clearProductList", true);

                                mContext.startActivity(intent1);
                                ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            } else {
                                if ((masters.getProductId() != null) && (!masters.getProductId().equals("0"))) {
                                    Intent intent1 = new Intent(mContext, ProductDetailsActivityUpdated.class);
                                    intent1.putExtra("productId", masters.getProductId());

                                    mContext.startActivity(intent1);
                                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                                } else {
                                    // An empty slug falls through to the link checks below, just
                                    // like a null slug.
                                    if ((masters.getPageSlug() != null) && (!masters.getPageSlug().isEmpty())) {
                                        Intent intent1 = new Intent(mContext, WebViewActivityUpdated.class);
                                        intent1.putExtra("pageSlug", masters.getPageSlug());
                                        mContext.startActivity(intent1);
                                        ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    } else {

                                        // register links do nothing when the image itself is tapped
                                        if (!masters.getLinkUrl().contains("register")) {
                                            if ((masters.getLinkUrl() != null) && (masters.getLinkUrl().contains("https://play.google.com/store/apps"))) {
                                                String appPackageName = "";
                                                try {
                                                    Uri uri = Uri.parse(masters.getLinkUrl());
                                                    appPackageName = uri.getQueryParameter("id");

                                                    if (appPackageName == null) {
                                                        // When there is no id query parameter, everything
                                                        // after the last "=" is used; with no "=" at all,
                                                        // lastIndexOf returns -1, so the whole link is used.
                                                        appPackageName = masters.getLinkUrl().substring(masters.getLinkUrl().lastIndexOf("=") + 1);
                                                    }
                                                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                                                    // Pinning the Play Store package makes startActivity
                                                    // throw when that app is missing, and the catch
                                                    // below then opens the original web link instead.
                                                    intent1.setPackage("com.android.vending");
                                                    mContext.startActivity(intent1);

                                                } catch (Exception e) {
                                                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(masters.getLinkUrl()));
                                                    mContext.startActivity(intent1);
                                                }
                                            } else {
                                                if ((masters.getLinkUrl() != null) && (!masters.getLinkUrl().isBlank())) {
                                                    String url = "";

                                                    // A link pointing at the placeholder upload folder
                                                    // opens the slide's own image URL in a browser
                                                    // rather than the link.
                                                    if (masters.getLinkUrl().contains("uploads/no-image/")) {
                                                        url = masters.getImgUrl();
                                                    } else {
                                                        url = masters.getLinkUrl();
                                                    }
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                    mContext.startActivity(intent);
                                                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
                // Same zoom behaviour as the row-level long press, attached to the image view as
                // well because the image view has its own click listener.
                layoutSlideshowItemImageBinding.ivSlideshowItemImage.setOnLongClickListener(view -> {
                    if (!masters.isVideo()) {
                        Log.e("ImageRatiuo", imageRatio + "");
                        ZoomImageDialog zoomImageDialog = new ZoomImageDialog();
                        zoomImageDialog.showZoomDialog(mContext, masters.getImgUrl(), imageRatio);
                    }
                    return true;
                });

                String title = masters.getTitle();

                // A title counts as present only when it is non-null, not blank, and not the
                // literal text "null" in any case.
                if (title != null && !title.trim().isEmpty() && !title.equalsIgnoreCase("null")) {
                    layoutSlideshowItemImageBinding.slideshowTitle.setVisibility(View.GONE);

                    String mColor = (masters.getTextColor());

                    // Text size follows the home element: "large" gives 24sp with Headline,
                    // "medium" gives 20sp with Subhead, "small" gives 16sp with Subhead, and any
                    // other value gives 20sp with Subhead. The slide's text color, when set, goes
                    // through Color.parseColor, which throws for strings it cannot parse.
                    if (homeElement != null) {
                        if (homeElement.getTextSize().equalsIgnoreCase("large")) {

                            layoutSlideshowItemImageBinding.slideshowTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                            layoutSlideshowItemImageBinding.slideshowTitle.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Headline);

                            if (mColor != null) {
                                Log.e("TextColore", mColor);
                                layoutSlideshowItemImageBinding.slideshowTitle.setTextColor(Color.parseColor(mColor));
                            }
                        } else {
                            if (homeElement.getTextSize().equalsIgnoreCase("medium")) {

                                layoutSlideshowItemImageBinding.slideshowTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                layoutSlideshowItemImageBinding.slideshowTitle.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Subhead);

                                if (mColor != null) {
                                    Log.e("TextColore", mColor);
                                    layoutSlideshowItemImageBinding.slideshowTitle.setTextColor(Color.parseColor(mColor));
                                }
                            } else {
                                if (homeElement.getTextSize().equalsIgnoreCase("small")) {
                                    layoutSlideshowItemImageBinding.slideshowTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                    layoutSlideshowItemImageBinding.slideshowTitle.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Subhead);

                                    if (mColor != null) {
                                        Log.e("TextColore", mColor);
                                        layoutSlideshowItemImageBinding.slideshowTitle.setTextColor(Color.parseColor(mColor));
                                    }
                                } else {
                                    layoutSlideshowItemImageBinding.slideshowTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                    layoutSlideshowItemImageBinding.slideshowTitle.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Subhead);

                                    if (mColor != null) {
                                        Log.e("TextColore", mColor);
                                        layoutSlideshowItemImageBinding.slideshowTitle.setTextColor(Color.parseColor(mColor));
                                    }
                                }

                            }
                        }

                        // A blank alignment centers the text, "left" and "right" (any case) align
                        // to start and end, and any other value centers it as well.
                        if (homeElement.getTextAlignment().isBlank()) {
                            layoutSlideshowItemImageBinding.slideshowTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            layoutSlideshowItemImageBinding.slideshowTitle.setGravity(Gravity.CENTER);
                        } else {
                            if (homeElement.getTextAlignment().equalsIgnoreCase("left")) {
                                layoutSlideshowItemImageBinding.slideshowTitle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                                layoutSlideshowItemImageBinding.slideshowTitle.setGravity(Gravity.START);
                            } else {
                                if (homeElement.getTextAlignment().equalsIgnoreCase("right")) {
                                    layoutSlideshowItemImageBinding.slideshowTitle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                                    layoutSlideshowItemImageBinding.slideshowTitle.setGravity(Gravity.END);
                                } else {
                                    layoutSlideshowItemImageBinding.slideshowTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                    layoutSlideshowItemImageBinding.slideshowTitle.setGravity(Gravity.CENTER);
                                }
                            }
                        }
                    }

                    // After the size and style change, the view is invalidated and a layout is
                    // requested so the text is remeasured and redrawn with the new settings.
                    layoutSlideshowItemImageBinding.slideshowTitle.setText(Utility.updatedString((title)));
                    layoutSlideshowItemImageBinding.slideshowTitle.invalidate();
                    layoutSlideshowItemImageBinding.slideshowTitle.requestLayout();
                } else {
                    layoutSlideshowItemImageBinding.slideshowTitle.setVisibility(View.GONE);
                }

                String description = masters.getDescription();


                // Description uses the same presence test and the same size and alignment rules as
                // the title, but with Body1 for "large" and Body2 for every other size.
                if (description != null && !description.trim().isEmpty() && !description.equalsIgnoreCase("null")) {
                    layoutSlideshowItemImageBinding.slideshowDescription.setVisibility(View.GONE);

                    String mColor = (masters.getTextColor());

                    if (homeElement != null) {
                        if (homeElement.getTextSize().equalsIgnoreCase("large")) {

                            layoutSlideshowItemImageBinding.slideshowDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                            layoutSlideshowItemImageBinding.slideshowDescription.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Body1);

                            if (mColor != null) {
                                layoutSlideshowItemImageBinding.slideshowDescription.setTextColor(Color.parseColor(mColor));
                            }
                        } else {
                            if (homeElement.getTextSize().equalsIgnoreCase("medium")) {

                                layoutSlideshowItemImageBinding.slideshowDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                layoutSlideshowItemImageBinding.slideshowDescription.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Body2);

                                if (mColor != null) {
                                    layoutSlideshowItemImageBinding.slideshowDescription.setTextColor(Color.parseColor(mColor));
                                }
                            } else {
                                if (homeElement.getTextSize().equalsIgnoreCase("small")) {
                                    layoutSlideshowItemImageBinding.slideshowDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                    layoutSlideshowItemImageBinding.slideshowDescription.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Body2);

                                    if (mColor != null) {
                                        layoutSlideshowItemImageBinding.slideshowDescription.setTextColor(Color.parseColor(mColor));
                                    }
                                } else {
                                    layoutSlideshowItemImageBinding.slideshowDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                    layoutSlideshowItemImageBinding.slideshowDescription.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Body2);

                                    if (mColor != null) {
                                        layoutSlideshowItemImageBinding.slideshowDescription.setTextColor(Color.parseColor(mColor));
                                    }
                                }
                            }
                        }

                        if (homeElement.getTextAlignment().isBlank()) {
                            layoutSlideshowItemImageBinding.slideshowDescription.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            layoutSlideshowItemImageBinding.slideshowDescription.setGravity(Gravity.CENTER);
                        } else {
                            if (homeElement.getTextAlignment().equalsIgnoreCase("left")) {
                                layoutSlideshowItemImageBinding.slideshowDescription.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                                layoutSlideshowItemImageBinding.slideshowDescription.setGravity(Gravity.START);
                            } else {
                                if (homeElement.getTextAlignment().equalsIgnoreCase("right")) {
                                    layoutSlideshowItemImageBinding.slideshowDescription.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                                    layoutSlideshowItemImageBinding.slideshowDescription.setGravity(Gravity.END);
                                } else {
                                    layoutSlideshowItemImageBinding.slideshowDescription.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                    layoutSlideshowItemImageBinding.slideshowDescription.setGravity(Gravity.CENTER);
                                }
                            }
                        }
                    }

                    layoutSlideshowItemImageBinding.slideshowDescription.setText(Utility.updatedString((masters.getDescription())));
                    layoutSlideshowItemImageBinding.slideshowDescription.invalidate();
                    layoutSlideshowItemImageBinding.slideshowDescription.requestLayout();
                } else {
                    layoutSlideshowItemImageBinding.slideshowDescription.setVisibility(View.GONE);

                }

                // Button text uses the same presence test as the title; an absent value hides the
                // button and attaches no listener.
                if (buttonText != null && !buttonText.trim().isEmpty() && !buttonText.equalsIgnoreCase("null")) {
                    layoutSlideshowItemImageBinding.buttonText.setVisibility(View.GONE);

                    layoutSlideshowItemImageBinding.buttonText.setText(Utility.updatedString((masters.getButtonText())));

                    // Reads the link without a null check, so an entry with button text must carry
                    // a non-null link URL.
                    if (masters.getLinkUrl().contains("register")) {
                        if (AppController.session.isLoggedIn()) {
                            layoutSlideshowItemImageBinding.buttonText.setVisibility(View.GONE);
                        } else {
                            layoutSlideshowItemImageBinding.buttonText.setVisibility(View.GONE);
                        }
                    } else {
                        layoutSlideshowItemImageBinding.buttonText.setVisibility(View.GONE);
                    }


                    // Button taps check, in order, category id, product id, page slug and then
                    // link URL, with "0" ids and empty slugs counting as absent.
                    layoutSlideshowItemImageBinding.buttonText.setOnClickListener(new SafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            if ((masters.getCategoryId() != null) && (!masters.getCategoryId().equals("0"))) {
                                Intent intent = new Intent(mContext, ProductListActivityUpdated.class);
                                intent.putExtra("catId", masters.getCategoryId());
                                intent.putExtra("catName", "");
                                intent.putExtra("clearProductList", true);
                            } else {
                                if ((masters.getProductId() != null) && (!masters.getProductId().equals("0"))) {
                                    Intent intent = new Intent(mContext, ProductDetailsActivityUpdated.class);
                                    intent.putExtra("productId", masters.getProductId());
                                } else {
                                    if ((masters.getPageSlug() != null) && (!masters.getPageSlug().isEmpty())) {
                                        Intent intent = new Intent(mContext, WebViewActivityUpdated.class);
                                        intent.putExtra("pageSlug", masters.getPageSlug());
                                    } else {
                                        Log.e("lllll", masters.getLinkUrl());
                                        // Register links open the registration screen directly for
                                        // a guest. A logged-in user first sees a confirmation
                                        // dialog, and registration opens only after the current
                                        // session has been ended.
                                        if (masters.getLinkUrl().contains("register")) {
                                            Intent intent = new Intent(mContext, RegisterActivityUpdated.class);

                                            if (AppController.session.isLoggedIn()) {
                                                Utility.logoutDialog((Activity) mContext, "Log Out", "To register with a new user, You need to LogOut first. Are you sure you want to logout from your current active session?", dialog -> {
                                                    if (dialog.isShowing()) {
                                                        dialog.dismiss();
                                                    }

                                                    if (AppController.session.isSocialLogin()) {
                                                        // Google sign-out runs only for social logins, uses
                                                        // the same web client id and email scope, and leaves
                                                        // its completion result unused.
                                                        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                                                .requestIdToken(StoreConfig.getWebClientId())
                                                                .requestEmail()
                                                                .build();
                                                        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient((Activity) mContext, gso);
                                                        mGoogleSignInClient.signOut()
                                                                .addOnCompleteListener((Activity) mContext, task -> {
                                                                });
                                                    }

                                                    // Account-manager sessions are cleared locally, with
                                                    // no server call, and registration opens at once
                                                    // with a new cart session id.
                                                    if (AppController.session.isAccountManager()) {
                                                        AppController.session.setLogin(false);
                                                        AppController.db.deleteUsers();
                                                        AppController.session.setCartSessionId("");
                                                        AppController.session.setCartCount("0");
                                                        AppController.session.setCartOrderId("0");
                                                        AppController.session.setCartSessionId(AppConfig.nextSessionId());
                                                        AppController.session.setAccountManager(false);
                                                        AppController.session.setLoggedInAsAccountManager(false);
                                                        if (intent != null) {
                                                            mContext.startActivity(intent);
                                                            ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                                        }
                                                    } else {
                                                        // Other users are logged out through the server, and
                                                        // logoutApi opens registration only after a
                                                        // non-blank JSON reply.
                                                        logoutApi(mContext, intent);
                                                    }
                                                });

                                            } else {
                                                mContext.startActivity(intent);
                                                ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                            }
                                        } else {
                                            // The same Play Store handling as for image taps, with
                                            // the slide transition added to both the Play Store
                                            // route and the web fallback.
                                            if ((masters.getLinkUrl() != null) && (masters.getLinkUrl().contains("https://play.google.com/store/apps"))) {
                                                String appPackageName = "";
                                                try {
                                                    Uri uri = Uri.parse(masters.getLinkUrl());
                                                    appPackageName = uri.getQueryParameter("id");

                                                    if (appPackageName == null) {
                                                        appPackageName = masters.getLinkUrl().substring(masters.getLinkUrl().lastIndexOf("=") + 1);
                                                    }
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                                                    intent.setPackage("com.android.vending");
                                                    mContext.startActivity(intent);
                                                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                                                } catch (Exception e) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(masters.getLinkUrl()));
                                                    mContext.startActivity(intent);
                                                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                                }
                                            } else {
                                                // Any other non-blank link opens with ACTION_VIEW,
                                                // so the system picks the app that handles its
                                                // scheme.
                                                if ((masters.getLinkUrl() != null) && (!masters.getLinkUrl().isBlank())) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(masters.getLinkUrl()));
                                                    mContext.startActivity(intent);
                                                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                } else {
                    layoutSlideshowItemImageBinding.buttonText.setVisibility(View.GONE);
                }

            } else {
                // Video slides hide the image and its text group and use a 16:9 frame. Example: a
                // 1080 px screen gives 1080 / 1.7777778 = 607.5, which is cast to 607 px.
                layoutSlideshowItemImageBinding.videoPlayerView.setVisibility(View.VISIBLE);
                layoutSlideshowItemImageBinding.ivSlideshowItemImage.setVisibility(View.GONE);

                layoutSlideshowItemImageBinding.groupValueOne.setVisibility(View.GONE);

                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) layoutSlideshowItemImageBinding.videoPlayerView.getLayoutParams();
                layoutParams1.width = screenWidth;
                // 16:9 video frame
                int h = (int) (screenWidth / 1.7777778);
                layoutParams1.height = h;
                layoutSlideshowItemImageBinding.videoPlayerView.setLayoutParams(layoutParams1);


                // A new WebView is created on every bind and given the same size as the frame that
                // holds it.
                WebView webView = new WebView(mContext);
                webView.setLayoutParams(new ConstraintLayout.LayoutParams(screenWidth, h));


                // Type "0" loads a YouTube player and "1" loads a Vimeo player; any other type
                // adds no WebView and leaves whatever the container already held.
                if (masters.getType().equals("0")) {
                    // Removing the previous player keeps a rebound row from stacking one WebView
                    // on top of another.
                    if (layoutSlideshowItemImageBinding.videoPlayerView.getChildCount() > 0) {
                        layoutSlideshowItemImageBinding.videoPlayerView.removeAllViews();
                    }
                    layoutSlideshowItemImageBinding.videoPlayerView.addView(webView);


                    // The autoplay flag is passed to the player helpers as 1 or 0.
                    int autoPlay = 0;

                    if (masters.isAutoplay()) {
                        autoPlay = 1;
                    }


                    YouTubeWebViewUtil.loadYouTubeVideo(webView, masters.getVideoCode(), autoPlay);


                } else {
                    if (masters.getType().equals("1")) {
                        if (layoutSlideshowItemImageBinding.videoPlayerView.getChildCount() > 0) {
                            layoutSlideshowItemImageBinding.videoPlayerView.removeAllViews();
                        }
                        layoutSlideshowItemImageBinding.videoPlayerView.addView(webView);

                        int autoPlay = 0;

                        if (masters.isAutoplay()) {
                            autoPlay = 1;
                        }

                        // Unlike the YouTube call, the Vimeo helper also receives the frame width,
                        // the frame height and a title string.
                        VimeoWebViewUtil.loadVimeoVideo(webView, masters.getVideoCode(), screenWidth, h, autoPlay, "Vimeo Video");

                    }
                }

                // The long press opens the web zoom dialog with the whole entry, guarded by the
                // same non-video check used for image slides.
                layoutSlideshowItemImageBinding.videoPlayerView.setOnLongClickListener(view -> {
                    if (!masters.isVideo()) {
                        ZoomImageDialog zoomImageDialog = new ZoomImageDialog();
                        zoomImageDialog.showWebZoomDialog(mContext, masters);
                    }
                    return true;
                });

            }
        }
    }
}
