/*
 * Binds the activity_refer_and_earn layout to typed fields for its buttons, images, text fields,
 * layouts, app bar and toolbar. inflate builds the tree from the layout and passes its root to
 * bind. bind resolves sixteen child views by id in a fixed order and calls the private constructor
 * only if every one was found; otherwise it throws, naming the first id that failed. The root view
 * is kept twice, as rootView and as the public field main, and both refer to the same
 * CoordinatorLayout.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

public final class ActivityReferAndEarnBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button applyForReferralBtn;

  @NonNull
  public final ImageView copyCodeBtn;

  @NonNull
  public final TextView copyTextTitle;

  @NonNull
  public final TextView ledgerUrlLink;

  /**
   * Not a looked-up child: bind fills this with the root view itself, so main and getRoot() return
   * the same object.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final ImageView refBannerImage;

  @NonNull
  public final RelativeLayout referShareBtnLayout;

  @NonNull
  public final TextView referralCodeField;

  @NonNull
  public final RelativeLayout referralCodeLayout;

  @NonNull
  public final LinearLayout referralContainerLayout;

  @NonNull
  public final TextView referralErrorTextField;

  @NonNull
  public final Button shareAllBtn;

  @NonNull
  public final TextView shareNowTextField;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout whatsappShareBtn;

  @NonNull
  public final TextView whatsappTextField;

  /**
   * Private, so instances come only from bind after each argument has passed its null check. The
   * argument order here must match the call at the end of bind, since several parameters share a
   * type and a swap would still compile.
   */
  private ActivityReferAndEarnBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button applyForReferralBtn, @NonNull ImageView copyCodeBtn,
      @NonNull TextView copyTextTitle, @NonNull TextView ledgerUrlLink,
      @NonNull CoordinatorLayout main, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull ImageView refBannerImage, @NonNull RelativeLayout referShareBtnLayout,
      @NonNull TextView referralCodeField, @NonNull RelativeLayout referralCodeLayout,
      @NonNull LinearLayout referralContainerLayout, @NonNull TextView referralErrorTextField,
      @NonNull Button shareAllBtn, @NonNull TextView shareNowTextField, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout whatsappShareBtn, @NonNull TextView whatsappTextField) {
    this.rootView = rootView;
    this.applyForReferralBtn = applyForReferralBtn;
    this.copyCodeBtn = copyCodeBtn;
    this.copyTextTitle = copyTextTitle;
    this.ledgerUrlLink = ledgerUrlLink;
    this.main = main;
    this.mainAppBarLayout = mainAppBarLayout;
    this.refBannerImage = refBannerImage;
    this.referShareBtnLayout = referShareBtnLayout;
    this.referralCodeField = referralCodeField;
    this.referralCodeLayout = referralCodeLayout;
    this.referralContainerLayout = referralContainerLayout;
    this.referralErrorTextField = referralErrorTextField;
    this.shareAllBtn = shareAllBtn;
    this.shareNowTextField = shareNowTextField;
    this.toolbar = toolbar;
    this.whatsappShareBtn = whatsappShareBtn;
    this.whatsappTextField = whatsappTextField;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferAndEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferAndEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only provides layout params; the manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_refer_and_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferAndEarnBinding bind(@NonNull View rootView) {
    int id;
    // The label block lets any failed lookup jump straight to the throw. For example, if
    // copy_code_btn is absent, the first lookup succeeds, id is then set to R.id.copy_code_btn,
    // findChildViewById returns null, the break leaves the block, and the message names that id.
    missingId: {
      id = R.id.apply_for_referral_btn;
      Button applyForReferralBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyForReferralBtn == null) {
        break missingId;
      }

      id = R.id.copy_code_btn;
      ImageView copyCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyCodeBtn == null) {
        break missingId;
      }

      id = R.id.copy_text_title;
      TextView copyTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (copyTextTitle == null) {
        break missingId;
      }

      id = R.id.ledger_url_link;
      TextView ledgerUrlLink = ViewBindings.findChildViewById(rootView, id);
      if (ledgerUrlLink == null) {
        break missingId;
      }

      // main needs no lookup or null check because it is the root. The cast runs before the
      // remaining lookups, so a root that is not a CoordinatorLayout throws ClassCastException
      // here, ahead of any later missing-view check.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.ref_banner_image;
      ImageView refBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (refBannerImage == null) {
        break missingId;
      }

      id = R.id.refer_share_btn_layout;
      RelativeLayout referShareBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (referShareBtnLayout == null) {
        break missingId;
      }

      id = R.id.referral_code_field;
      TextView referralCodeField = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeField == null) {
        break missingId;
      }

      id = R.id.referral_code_layout;
      RelativeLayout referralCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeLayout == null) {
        break missingId;
      }

      id = R.id.referral_container_layout;
      LinearLayout referralContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralContainerLayout == null) {
        break missingId;
      }

      id = R.id.referral_error_text_field;
      TextView referralErrorTextField = ViewBindings.findChildViewById(rootView, id);
      if (referralErrorTextField == null) {
        break missingId;
      }

      id = R.id.share_all_btn;
      Button shareAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareAllBtn == null) {
        break missingId;
      }

      id = R.id.share_now_text_field;
      TextView shareNowTextField = ViewBindings.findChildViewById(rootView, id);
      if (shareNowTextField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.whatsapp_share_btn;
      RelativeLayout whatsappShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (whatsappShareBtn == null) {
        break missingId;
      }

      id = R.id.whatsapp_text_field;
      TextView whatsappTextField = ViewBindings.findChildViewById(rootView, id);
      if (whatsappTextField == null) {
        break missingId;
      }

      // rootView and main receive the same cast root object.
      return new ActivityReferAndEarnBinding((CoordinatorLayout) rootView, applyForReferralBtn,
          copyCodeBtn, copyTextTitle, ledgerUrlLink, main, mainAppBarLayout, refBannerImage,
          referShareBtnLayout, referralCodeField, referralCodeLayout, referralContainerLayout,
          referralErrorTextField, shareAllBtn, shareNowTextField, toolbar, whatsappShareBtn,
          whatsappTextField);
    }
    // Reached only by a break; id still holds the last id tried, which is the one whose view was
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
