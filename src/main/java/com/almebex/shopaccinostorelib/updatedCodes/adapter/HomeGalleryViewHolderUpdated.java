/*
 * Renders one home-screen gallery section inside a RecyclerView row. It styles the section's
 * background and heading, chooses a grid or a horizontal list for the nested child list, and wires
 * the "view all" button to one of several destinations. It then hands the section's slider items
 * to a GalleryAdapterUpdated. updateUIForGallery is the only entry point and is called on each
 * bind; every branch it runs sets the background, button visibility and heading visibility, so
 * values left by a previously bound element are overwritten.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.HomeGalleryLayoutUpdatedBinding;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PagesPoliciesWebViewActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.WebViewActivityUpdated;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

public class HomeGalleryViewHolderUpdated extends RecyclerView.ViewHolder {

    /**
     * Binding of the inflated row layout that this holder owns; every view the holder touches is
     * reached through it.
     */
    private final HomeGalleryLayoutUpdatedBinding homeGalleryLayoutUpdatedBinding;

    /**
     * Set on each bind to match the layout manager chosen there: true for the horizontal list,
     * false for the grid.
     */
    boolean isHorizontalLayout = false;
    RecyclerView recyclerView;
    /**
     * One pool per holder, attached to the child list on every bind, so child views recycled
     * during one bind of this holder can be reused by the next.
     */
    private final RecyclerView.RecycledViewPool viewPool
            = new RecyclerView.RecycledViewPool();
    public HomeGalleryViewHolderUpdated(HomeGalleryLayoutUpdatedBinding itemView) {
        super(itemView.getRoot());
        this.homeGalleryLayoutUpdatedBinding = itemView;

    }

    /**
     * mContext must be an Activity, because it is cast to one for the background and again after a
     * button click; any other Context throws ClassCastException.
     */
    public void updateUIForGallery(HomeElement homeElement, Context mContext, Lifecycle lifecycle) {
        // Keeps the child list out of nested scrolling, so scroll gestures are handled by the
        // outer home list.
        homeGalleryLayoutUpdatedBinding.childRecyclerView.setNestedScrollingEnabled(false);

        recyclerView = homeGalleryLayoutUpdatedBinding.childRecyclerView;
        Utility.getScreenWidth(mContext);

        homeElement.getImageRatio();

        setBackgroundOnRootView(homeElement,(Activity)mContext);

        if(homeElement.isViewAllButtonAvailable()){
            homeGalleryLayoutUpdatedBinding.btnReadMore.setVisibility(View.VISIBLE);
            homeGalleryLayoutUpdatedBinding.btnReadMore.setText(homeElement.getViewAllButtonText());
        }else{
            homeGalleryLayoutUpdatedBinding.btnReadMore.setVisibility(View.GONE);
        }
        String layoutType;
        // A vertical section becomes a grid with getElementsInRow columns: for example, 3 gives
        // rows of three items. GridLayoutManager rejects a span count below 1 with an
        // IllegalArgumentException.
        if (homeElement.isVertical()) {
            isHorizontalLayout = false;
            int noOfCoumns = homeElement.getElementsInRow();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, noOfCoumns);
            homeGalleryLayoutUpdatedBinding.childRecyclerView.setLayoutManager(gridLayoutManager);
            // This string and the horizontal flag are both passed to the adapter, so they must
            // stay in step with the layout manager set here.
            layoutType = "grid";

        } else {


            // Horizontal sections scroll in a single row, left to right, because reverseLayout is
            // false.
            layoutType = "horizontal";

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            homeGalleryLayoutUpdatedBinding.childRecyclerView.setLayoutManager(linearLayoutManager);

            isHorizontalLayout = true;

        }



        // Gravity is centred in every branch; the text alignment chosen here is replaced by the
        // block that follows the heading text.
        if (homeElement.getTextAlignment() != null && !homeElement.getTextAlignment().isBlank()) {
            if (homeElement.getTextAlignment().equalsIgnoreCase("left")) {
                homeGalleryLayoutUpdatedBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                homeGalleryLayoutUpdatedBinding.txtHeading.setGravity(Gravity.CENTER);
            } else if (homeElement.getTextAlignment().equalsIgnoreCase("right")) {
                homeGalleryLayoutUpdatedBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                homeGalleryLayoutUpdatedBinding.txtHeading.setGravity(Gravity.CENTER);
            } else {
                homeGalleryLayoutUpdatedBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                homeGalleryLayoutUpdatedBinding.txtHeading.setGravity(Gravity.CENTER);
            }
        } else {

            homeGalleryLayoutUpdatedBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            homeGalleryLayoutUpdatedBinding.txtHeading.setGravity(Gravity.CENTER);
        }




        // Destinations are tried in order, and the first match wins: category id, product id, page
        // slug, a Play Store URL, then any other URL. An id of "0" counts as absent, so a category
        // of "0" with a product of "15" opens product details. If nothing matches, the click does
        // nothing.
        homeGalleryLayoutUpdatedBinding.btnReadMore.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Intent intent = null;
                if (homeElement.getCategoryId() != null && !homeElement.getCategoryId().equals("0")) {
                    intent = new Intent(mContext, ProductListActivityUpdated.class);
                    intent.putExtra("catId", homeElement.getCategoryId());
                    intent.putExtra("catName", "");
                    intent.putExtra("clearProductList", true);
                }
                else if(homeElement.getProductId()!=null && !homeElement.getProductId().equals("0")){
                    intent = new Intent(mContext, ProductDetailsActivityUpdated.class);
                    intent.putExtra("productId", homeElement.getProductId());

                }else if(homeElement.getPageSlug() != null && !homeElement.getPageSlug().isBlank()){
                    intent = new Intent(mContext, WebViewActivityUpdated.class);
                    intent.putExtra("pageSlug", homeElement.getPageSlug());
                }else if(homeElement.getButtonLinkURL() != null && homeElement.getButtonLinkURL().contains("https://play.google.com/store/apps")){


                    try {
                        Uri appStoreUri = Uri.parse(homeElement.getButtonLinkURL());

                        // Extract the package name from the URL
                        String packageName = appStoreUri.getQueryParameter("id");
                        if (packageName == null) {
                            // No "id" parameter: take the text after the last '='
                            String path = homeElement.getButtonLinkURL();
                             packageName  = path.substring(path.lastIndexOf("=") + 1);
                        }

                        // Opens the market link inside the Play Store app only. If that throws,
                        // for example ActivityNotFoundException when the app is not installed, the
                        // raw URL is opened with ACTION_VIEW instead. This branch leaves intent
                        // null, so no slide transition runs.
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                        intent1.setPackage("com.android.vending");
                        mContext.startActivity(intent1);
                    } catch (Exception e) {
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(homeElement.getButtonLinkURL()));
                        mContext.startActivity(intent2);
                    }

                } else if(homeElement.getButtonLinkURL() != null && !homeElement.getButtonLinkURL().isBlank()){


                    // Any other non-blank URL opens in an in-app web view, with the store's app
                    // name as its title.
                    intent = new Intent(mContext, PagesPoliciesWebViewActivity.class);
                    intent.putExtra("title", StoreConfig.getAppName());
                    intent.putExtra("url", homeElement.getButtonLinkURL());
                }

                // Reached with a non-null intent only in the category, product, page and generic
                // URL branches; the slide animation must follow startActivity to apply to that
                // launch.
                if (intent != null) {
                    mContext.startActivity(intent);
                    (((Activity)mContext)).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        });


        // The heading must be non-null, because isBlank is called on it directly. A blank heading
        // hides the text view rather than showing empty space.
        if (homeElement.getHeading().isBlank()) {
            homeGalleryLayoutUpdatedBinding.txtHeading.setVisibility(View.GONE);
        } else {
            homeGalleryLayoutUpdatedBinding.txtHeading.setVisibility(View.VISIBLE);
            homeGalleryLayoutUpdatedBinding.txtHeading.setText(homeElement.getHeading());
        }

        // Runs after the earlier alignment block and overwrites its text alignment. For a null or
        // blank alignment the heading therefore ends up centred, not start-aligned, while the
        // centred gravity set earlier stays.
        if (homeElement.getTextAlignment() != null && !homeElement.getTextAlignment().isBlank()) {
            if (homeElement.getTextAlignment().equalsIgnoreCase("left")) {
                homeGalleryLayoutUpdatedBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            } else if (homeElement.getTextAlignment().equalsIgnoreCase("right")) {
                homeGalleryLayoutUpdatedBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            } else {
                homeGalleryLayoutUpdatedBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
        } else {

            homeGalleryLayoutUpdatedBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }


        // Forced visible on each bind, so a holder reused from elsewhere shows its list.
        homeGalleryLayoutUpdatedBinding.childRecyclerView.setVisibility(View.VISIBLE);
        homeGalleryLayoutUpdatedBinding.childRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // A new adapter is built on every bind and tied to the given lifecycle; only the view pool
        // carries over between binds.
        GalleryAdapterUpdated galleryAdapter = new GalleryAdapterUpdated(lifecycle);

        // These values are all derived from the same slider list before it is handed to the
        // adapter.
        int videoType = Utility.determineContentType(homeElement.getSliderList());
        boolean isFirstVideo = Utility.isMyFirstContentVideo(homeElement.getSliderList());
        float imageRatio = (float)homeElement.getImageRatio();
        boolean areAllShort = Utility.determineAreAllShorts(homeElement.getSliderList());
        Log.e("IsItemVertical", String.valueOf(homeElement.isItemVertical()));

        // The horizontal argument is the inverse of isVertical, which matches the layout manager
        // chosen earlier.
        galleryAdapter.setData(homeElement.getSliderList(),
                imageRatio, false, !homeElement.isVertical(),homeElement.getMaxHeight(),homeElement.isItemVertical(),homeElement.getElementsInRow(), layoutType, videoType, isFirstVideo, isImageWithVideos(homeElement.getSliderList()), areAllShort);

        homeGalleryLayoutUpdatedBinding.childRecyclerView.setAdapter(galleryAdapter);
        // Attached after the adapter, so the child list recycles into this holder's own pool.
        homeGalleryLayoutUpdatedBinding.childRecyclerView.setRecycledViewPool(viewPool);


    }

    // The result reflects only the last item: true when it has an image and no video
    private boolean isImageWithVideos(ArrayList<Masters> sliderList) {
        // An empty list skips the loop and returns true. For example, [video, image] ends true,
        // and [image, video] ends false.
        boolean isImageWithVideo = true;
        for (int i = 0; i < sliderList.size(); i++) {
            Masters model = sliderList.get(i);
            if ((model.getVideoCode() != null && !model.getVideoCode().isBlank())) {
                isImageWithVideo = false;
            }else{
                isImageWithVideo = model.getImgUrl() != null && !model.getImgUrl().isBlank();
            }
        }
        return isImageWithVideo;
    }

    /**
     * Precedence: a background image URL, unless it is blank or contains "no-image.png"; then the
     * background colour; otherwise white.
     */
    private void setBackgroundOnRootView(HomeElement homeElement, Activity activity) {
        if (homeElement.getBackgroundImageUrl() != null && !homeElement.getBackgroundImageUrl().isBlank() && !homeElement.getBackgroundImageUrl().contains("no-image.png")) {
            Utility.setBackgroundFromUrl(activity, homeGalleryLayoutUpdatedBinding.myrootview, homeElement.getBackgroundImageUrl());
        } else if (homeElement.getBackgroundColor() != null && !homeElement.getBackgroundColor().isBlank()) {
            // A string Color.parseColor can't read, such as one without '#', falls back to white,
            // as no colour does. getBackground() is the ColorDrawable set just above, so the
            // opacity (0 transparent to 255 opaque) applies to the color alone.
            try {
                homeGalleryLayoutUpdatedBinding.myrootview.setBackgroundColor(Color.parseColor(homeElement.getBackgroundColor()));
                homeGalleryLayoutUpdatedBinding.myrootview.getBackground().setAlpha(homeElement.getOverlayOpacity());
            } catch (Exception e) {
                homeGalleryLayoutUpdatedBinding.myrootview.setBackgroundColor(Color.WHITE);
            }
        }else{
            homeGalleryLayoutUpdatedBinding.myrootview.setBackgroundColor(Color.WHITE);
        }
    }




}
