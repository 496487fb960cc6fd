/*
 * Inflates the activity_search layout, or wraps one already inflated, and keeps typed references
 * to thirteen of its views. Among them are an AutoCompleteTextView, a Lottie animation view and
 * three separate RecyclerViews. inflate hands the new root to bind, which looks up twelve children
 * by id in field-name order and throws on the first one absent. Only after every lookup succeeds
 * does bind call the private constructor, so each field is non-null. The root must be a
 * CoordinatorLayout, exposed both through getRoot and through rootLayout.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final ImageView ivVoiceSearch;

  @NonNull
  public final ConstraintLayout listeningLayout;

  @NonNull
  public final LottieAnimationView lottieVoice;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final RecyclerView recentSearchTagsRecyclerView;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRecentSearch;

  @NonNull
  public final TextView voicePrompt;

  /**
   * Private, so callers obtain instances only through bind or inflate.
   */
  private ActivitySearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull RelativeLayout emptyLayout,
      @NonNull ImageView ivVoiceSearch, @NonNull ConstraintLayout listeningLayout,
      @NonNull LottieAnimationView lottieVoice, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull RecyclerView productRecyclerView, @NonNull RecyclerView recentSearchTagsRecyclerView,
      @NonNull CoordinatorLayout rootLayout, @NonNull RecyclerView rvApps,
      @NonNull Toolbar toolbar, @NonNull TextView tvRecentSearch, @NonNull TextView voicePrompt) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.emptyLayout = emptyLayout;
    this.ivVoiceSearch = ivVoiceSearch;
    this.listeningLayout = listeningLayout;
    this.lottieVoice = lottieVoice;
    this.mainAppBarLayout = mainAppBarLayout;
    this.productRecyclerView = productRecyclerView;
    this.recentSearchTagsRecyclerView = recentSearchTagsRecyclerView;
    this.rootLayout = rootLayout;
    this.rvApps = rvApps;
    this.toolbar = toolbar;
    this.tvRecentSearch = tvRecentSearch;
    this.voicePrompt = voicePrompt;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching and returning the parent instead of the
    // layout root, which bind needs. When attachToParent is true the root is added below, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Checked first, so if autoCompleteTextView and toolbar were both missing, the exception
      // would name autoCompleteTextView only.
      id = R.id.autoCompleteTextView;
      AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_voice_search;
      ImageView ivVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceSearch == null) {
        break missingId;
      }

      id = R.id.listening_layout;
      ConstraintLayout listeningLayout = ViewBindings.findChildViewById(rootView, id);
      if (listeningLayout == null) {
        break missingId;
      }

      // LottieAnimationView comes from the Lottie library; it is bound like any other view, by id
      // and type.
      id = R.id.lottieVoice;
      LottieAnimationView lottieVoice = ViewBindings.findChildViewById(rootView, id);
      if (lottieVoice == null) {
        break missingId;
      }

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      // Each of the three RecyclerViews has its own id and its own check; a layout that lacks any
      // one of them fails bind.
      id = R.id.productRecyclerView;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }

      id = R.id.recentSearchTagsRecyclerView;
      RecyclerView recentSearchTagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchTagsRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and its place here follows field-name order. A
      // root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_recent_search;
      TextView tvRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentSearch == null) {
        break missingId;
      }

      id = R.id.voicePrompt;
      TextView voicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (voicePrompt == null) {
        break missingId;
      }

      // The root is passed twice, filling both rootView and rootLayout.
      return new ActivitySearchBinding((CoordinatorLayout) rootView, autoCompleteTextView,
          emptyLayout, ivVoiceSearch, listeningLayout, lottieVoice, mainAppBarLayout,
          productRecyclerView, recentSearchTagsRecyclerView, rootLayout, rvApps, toolbar,
          tvRecentSearch, voicePrompt);
    }
    // id still holds the constant of the view that was not found, turned here into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
