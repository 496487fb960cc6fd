/*
 * Binds a home-page logo strip: a heading, an optional view-all button, and a child RecyclerView
 * of logos laid out as a grid or as a horizontal row. updateUIForLogos paints the background,
 * stores the element's logo list in a field, sets up the heading and button, then attaches a
 * LogosAdapter. For horizontal rows it starts a repeating Runnable that advances the shared
 * currentPosition and smooth-scrolls the row. A lifecycle observer, added at most once per holder,
 * removes that Runnable at ON_DESTROY. Each rebind first cancels the previous Runnable, so one
 * holder runs no more than one scroll loop.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.databinding.HomeLogosBinding;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.HomeElement;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PagesPoliciesWebViewActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.WebViewActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.LogosAdapter;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

public class HomeLogosVH extends RecyclerView.ViewHolder {
    /**
     * Replaced with a new Handler on each horizontal bind. The lifecycle observer reads this field
     * only when it fires, so it cancels on whichever Handler is current then.
     */
    private Handler autoScrollHandler;
    private final HomeLogosBinding homeLogosBinding;
    private Runnable autoScrollRunnable;
    private LifecycleEventObserver autoScrollObserver;
    /**
     * Index the auto-scroll last moved to. It is not reset on rebind, so a recycled holder
     * continues from where the previous row stopped rather than from 0.
     */
    private int currentPosition = 0;
    private ArrayList<Masters> logosList = new ArrayList<>();
    /**
     * One pool per holder, set on the child list on every bind, so logo views are reused across
     * rebinds of this holder.
     */
    private final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public HomeLogosVH(HomeLogosBinding itemView) {
        super(itemView.getRoot());
        this.homeLogosBinding = itemView;
        autoScrollHandler = new Handler();
    }

    /**
     * The Context must be an Activity, since it is cast both for the background and when the
     * button starts a screen. With a null lifecycle no observer is added, and only the next rebind
     * cancels the auto-scroll.
     */
    public void updateUIForLogos(HomeElement homeElement, Context mContext, Lifecycle lifecycle) {
        setBackgroundOnRootView(homeElement, (Activity) mContext);
        this.logosList = homeElement.getLogosList();
        if (homeElement.isViewAllButtonAvailable()) {
            homeLogosBinding.btnReadMore.setVisibility(View.VISIBLE);
            homeLogosBinding.btnReadMore.setText(homeElement.getViewAllButtonText());
        } else {
            homeLogosBinding.btnReadMore.setVisibility(View.GONE);
        }

        // This first pass sets alignment and vertical gravity. The second pass below overrides the
        // alignment, so a null or blank value ends up centred, not at the start.
        if (homeElement.getTextAlignment() == null || homeElement.getTextAlignment().isBlank()) {
            homeLogosBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            homeLogosBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
        } else if (homeElement.getTextAlignment().equalsIgnoreCase("left")) {
            homeLogosBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            homeLogosBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
        } else if (homeElement.getTextAlignment().equalsIgnoreCase("right")) {
            homeLogosBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            homeLogosBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            homeLogosBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            homeLogosBinding.txtHeading.setGravity(Gravity.CENTER_VERTICAL);
        }

        // Targets are tried in a fixed order. A category id other than "0" opens the product list.
        // Next, a product id other than "0" opens product details, and a non-blank page slug opens
        // the web view. A Play Store link opens the store, and any other non-blank link opens the
        // in-app page titled with the app name. With none set, the click does nothing.
        homeLogosBinding.btnReadMore.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Intent intent = null;

                if (homeElement.getCategoryId() != null && !homeElement.getCategoryId().equals("0")) {
                    intent = new Intent(mContext, ProductListActivityUpdated.class);
                    intent.putExtra("catId", homeElement.getCategoryId());
                    intent.putExtra("catName", "");
                    intent.putExtra("clearProductList", true);
                } else if (homeElement.getProductId() != null && !homeElement.getProductId().equals("0")) {
                    intent = new Intent(mContext, ProductDetailsActivityUpdated.class);
                    intent.putExtra("productId", homeElement.getProductId());
                } else if (homeElement.getPageSlug() != null && !homeElement.getPageSlug().isBlank()) {
                    intent = new Intent(mContext, WebViewActivityUpdated.class);
                    intent.putExtra("pageSlug", homeElement.getPageSlug());
                } else if (homeElement.getButtonLinkURL() != null && homeElement.getButtonLinkURL().contains("https://play.google.com/store/apps")) {
                    try {
                        Uri uri = Uri.parse(homeElement.getButtonLinkURL());
                        String packageName = uri.getQueryParameter("id");

                        if (packageName == null) {
                            packageName = homeElement.getButtonLinkURL().substring(homeElement.getButtonLinkURL().lastIndexOf("=") + 1);
                        }

                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                        intent.setPackage("com.android.vending"); // Ensures it opens in Play Store app
                        // The store screen is started here, and intent is cleared so the shared
                        // start-and-animate step below does not launch it a second time.
                        mContext.startActivity(intent);
                        intent = null;
                    } catch (Exception e) {
                        // Fallback: Open in browser if app is not installed
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(homeElement.getButtonLinkURL()));
                        // Reached when building or starting the store intent throws, for instance
                        // ActivityNotFoundException when no app handles it. The link is then
                        // opened as a plain view intent, and cleared for the same reason as above.
                        mContext.startActivity(intent);
                        intent = null;
                    }
                } else if (homeElement.getButtonLinkURL() != null && !homeElement.getButtonLinkURL().isBlank()) {
                    intent = new Intent(mContext, PagesPoliciesWebViewActivity.class);
                    intent.putExtra("title", StoreConfig.getAppName());
                    intent.putExtra("url", homeElement.getButtonLinkURL());
                }

                // Only the in-app screens reach this point; they slide in from the right.
                if (intent != null) {
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        });

        if (homeElement.getHeading().isBlank()) {
            homeLogosBinding.txtHeading.setVisibility(View.GONE);
        } else {
            homeLogosBinding.txtHeading.setVisibility(View.VISIBLE);
            homeLogosBinding.txtHeading.setText(homeElement.getHeading());
        }

        // Overrides the alignment from the first pass, while the CENTER_VERTICAL gravity set there
        // stays.
        if (homeElement.getTextAlignment() == null || homeElement.getTextAlignment().isBlank()) {
            homeLogosBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else if (homeElement.getTextAlignment().equalsIgnoreCase("left")) {
            homeLogosBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        } else if (homeElement.getTextAlignment().equalsIgnoreCase("right")) {
            homeLogosBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        } else {
            homeLogosBinding.txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        String layoutType = "";

        // In grid mode the span count is the element's elementsInRow. The layoutType string tells
        // LogosAdapter which sizing to use for each logo.
        if (homeElement.isVertical()) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, homeElement.getElementsInRow());
            homeLogosBinding.childRecyclerView.setLayoutManager(gridLayoutManager);
            layoutType = "grid";
        } else {
            homeLogosBinding.childRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            homeLogosBinding.childRecyclerView.setNestedScrollingEnabled(false);
            layoutType = "horizontal";
        }

        // A new adapter is built per bind, with its own Handler created on the calling thread.
        LogosAdapter logosAdapter = new LogosAdapter(new Handler());
        logosAdapter.setLogosList(logosList, layoutType, homeElement.getElementsInRow());
        homeLogosBinding.childRecyclerView.setItemAnimator(new DefaultItemAnimator());
        homeLogosBinding.childRecyclerView.setAdapter(logosAdapter);
        homeLogosBinding.childRecyclerView.setRecycledViewPool(viewPool);
        // This cancel has to come before the Handler is replaced below. Done afterwards,
        // removeCallbacks would target the new Handler and the old loop would keep posting. In
        // grid mode nothing is reposted, so this step alone stops scrolling left over from an
        // earlier horizontal bind.
        if (autoScrollRunnable != null) {
            autoScrollHandler.removeCallbacks(autoScrollRunnable);
        }
        // The null check keeps the observer from being added again on each rebind of the same
        // holder.
        if (autoScrollObserver == null && lifecycle != null) {
            autoScrollObserver = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && autoScrollRunnable != null) {
                    autoScrollHandler.removeCallbacks(autoScrollRunnable);
                }
            };
            lifecycle.addObserver(autoScrollObserver);
        }
        if (!homeElement.isVertical()) {
            autoScrollHandler = new Handler();
            autoScrollRunnable = new Runnable() {
                // Worked example with 5 logos: the first run moves 0 to 2, the next moves 2 to 4,
                // and the next sees 4 is not below 4 and resets to 0. The row therefore cycles
                // every three ticks.
                int itemsToMove = 2;

                @Override
                public void run() {
                    if (currentPosition < logosList.size() - 1) {
                        currentPosition += itemsToMove;
                    } else {
                        currentPosition = 0; // Reset to the start when reaching the end
                    }
                    homeLogosBinding.childRecyclerView.smoothScrollToPosition(currentPosition);
                    // Reposts itself, so the step repeats every SLIDE_TIME_DELAY milliseconds
                    // until removeCallbacks is called.
                    autoScrollHandler.postDelayed(this, AppConfig.SLIDE_TIME_DELAY);
                }
            };

            // The first step runs as soon as the message queue reaches it, without waiting out the
            // delay.
            autoScrollHandler.post(autoScrollRunnable);
            // Clearing first keeps repeated binds from stacking one logging listener per bind.
            homeLogosBinding.childRecyclerView.clearOnScrollListeners();
            homeLogosBinding.childRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Log the scroll dx and dy values
                    Log.d("LogoScroll", "Scrolled: dx=" + dx + ", dy=" + dy);
                }
            });
        }

    }

    /**
     * Same order as the other binders: an image URL unless it is null, blank or the no-image.png
     * placeholder, then the colour with the overlay alpha, then white.
     */
    private void setBackgroundOnRootView(HomeElement homeElement, Activity context) {
        if (homeElement.getBackgroundImageUrl() != null && !homeElement.getBackgroundImageUrl().isBlank() && !homeElement.getBackgroundImageUrl().contains("no-image.png")) {
            Utility.setBackgroundFromUrl(context, homeLogosBinding.rootView, homeElement.getBackgroundImageUrl());
        } else if (homeElement.getBackgroundColor() != null && !homeElement.getBackgroundColor().isBlank()) {
            // A colour Color.parseColor can't read falls back to white, as no colour does.
            try {
                homeLogosBinding.rootView.setBackgroundColor(Color.parseColor(homeElement.getBackgroundColor()));
                homeLogosBinding.rootView.getBackground().setAlpha(homeElement.getOverlayOpacity());
            } catch (Exception e) {
                homeLogosBinding.rootView.setBackgroundColor(Color.WHITE);
            }
        } else {
            homeLogosBinding.rootView.setBackgroundColor(Color.WHITE);
        }
    }
}
