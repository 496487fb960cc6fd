/*
 * Binds the activity_referral_web_view layout to typed fields for its app bar, WebView and
 * toolbar. inflate builds the tree and passes its root to bind. bind resolves the three views by
 * id and constructs the binding only when all of them are present; otherwise it throws, naming the
 * first missing id. Here the root is a RelativeLayout, and getRoot returns it with that type.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

public final class ActivityReferralWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final WebView referralWebview;

  @NonNull
  public final Toolbar toolbar;

  private ActivityReferralWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull WebView referralWebview,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mainAppBarLayout = mainAppBarLayout;
    this.referralWebview = referralWebview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only provides layout params; attaching is done manually
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_referral_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralWebViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing; the
    // lookups run app bar, WebView, then toolbar, and the first failure is the one reported.
    missingId: {
      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.referral_webview;
      WebView referralWebview = ViewBindings.findChildViewById(rootView, id);
      if (referralWebview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root; any other root type throws ClassCastException
      // instead of the missing-view exception.
      return new ActivityReferralWebViewBinding((RelativeLayout) rootView, mainAppBarLayout,
          referralWebview, toolbar);
    }
    // Reached only through a break; the resource name of the failed id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
