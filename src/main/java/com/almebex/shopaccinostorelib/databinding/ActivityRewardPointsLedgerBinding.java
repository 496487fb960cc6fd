/*
 * Inflates the activity_reward_points_ledger layout, or wraps one already inflated, and holds
 * typed references to thirteen of its views, five of them TextViews. inflate passes the new root
 * to bind. bind looks up each child by id in field-name order, from contentLayout to
 * txtTotalbalance, and throws on the first one absent. Only when all twelve lookups succeed does
 * bind call the private constructor, so no field of an instance is ever null. The root must be a
 * CoordinatorLayout; it is stored both as rootView and as main.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import com.google.android.material.appbar.AppBarLayout;
import com.almebex.shopaccinostorelib.R;

public final class ActivityRewardPointsLedgerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCredit;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDebit;

  @NonNull
  public final TextView txtParticulars;

  @NonNull
  public final TextView txtTotalbalance;

  /**
   * Private: only bind calls it, after confirming that each view exists.
   */
  private ActivityRewardPointsLedgerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout emptyLayout,
      @NonNull LinearLayout footerLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull CoordinatorLayout main, @NonNull AppBarLayout mainAppBarLayout,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView txtCredit,
      @NonNull TextView txtDate, @NonNull TextView txtDebit, @NonNull TextView txtParticulars,
      @NonNull TextView txtTotalbalance) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.main = main;
    this.mainAppBarLayout = mainAppBarLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.txtCredit = txtCredit;
    this.txtDate = txtDate;
    this.txtDebit = txtDebit;
    this.txtParticulars = txtParticulars;
    this.txtTotalbalance = txtTotalbalance;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardPointsLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so the root gets no layout parameters from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardPointsLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind always receives the layout root
    // itself rather than the parent. Attaching is done afterwards when asked, which needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_reward_points_ledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardPointsLedgerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // First of twelve lookups. If both content_layout and txtDate were missing, the exception
      // would name content_layout, since it is checked first.
      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Cast, not looked up, because main is the root itself; a root of another type throws
      // ClassCastException here.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The five TextViews are checked last, so a missing layout, list or toolbar is reported
      // before any of them.
      id = R.id.txtCredit;
      TextView txtCredit = ViewBindings.findChildViewById(rootView, id);
      if (txtCredit == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDebit;
      TextView txtDebit = ViewBindings.findChildViewById(rootView, id);
      if (txtDebit == null) {
        break missingId;
      }

      id = R.id.txtParticulars;
      TextView txtParticulars = ViewBindings.findChildViewById(rootView, id);
      if (txtParticulars == null) {
        break missingId;
      }

      id = R.id.txtTotalbalance;
      TextView txtTotalbalance = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalbalance == null) {
        break missingId;
      }

      // rootView and main are the same object, passed twice to fill both fields.
      return new ActivityRewardPointsLedgerBinding((CoordinatorLayout) rootView, contentLayout,
          emptyLayout, footerLayout, headerLayout, main, mainAppBarLayout, recyclerView, toolbar,
          txtCredit, txtDate, txtDebit, txtParticulars, txtTotalbalance);
    }
    // Reached only by a break, so id still holds the constant of the view that was not found.
    // getResourceName turns it into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
