/*
 * Binds the fragment_notifications layout to typed fields. The included empty state is wrapped in
 * its own binding instead of kept as a bare view. inflate builds the tree and passes its root to
 * bind. bind resolves the include first and then five more required views, throwing on the first
 * one missing. The Group, both progress views and the list are all held here, so a screen switches
 * between loading, content and empty states through this one object.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.updatedCodes.library.spinkit.SpinKitView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

/**
 * Holds the views of R.layout.fragment_notifications: the clear-all action and the list, shown
 * and hidden together through notification_group, the progress indicators and the included
 * empty state.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the include's binding rather than its root view, so the empty-state views are reached
   * through emptyLayout's own fields.
   */
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  /**
   * A ConstraintLayout Group draws nothing. It only applies its visibility to the views it
   * references.
   */
  @NonNull
  public final Group notificationGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SpinKitView progressSpinKit;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final MaterialTextView tvNotificationsClearAll;

  /**
   * Private, so every instance comes from bind with each view already checked as non-null.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyLayoutBinding emptyLayout, @NonNull Group notificationGroup,
      @NonNull ProgressBar progressBar, @NonNull SpinKitView progressSpinKit,
      @NonNull RecyclerView rvNotifications, @NonNull MaterialTextView tvNotificationsClearAll) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.notificationGroup = notificationGroup;
    this.progressBar = progressBar;
    this.progressSpinKit = progressSpinKit;
    this.rvNotifications = rvNotifications;
    this.tvNotificationsClearAll = tvNotificationsClearAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView call below, so the value returned here is always the
    // inflated root, whatever attachToParent is.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // On break, id names the first view that is missing, in the order of the lookups.
    missingId: {
      id = R.id.empty_layout;
      // The include is found by its id as a plain View. It is handed to EmptyLayoutBinding.bind
      // straight away, and any exception from that call propagates before the later lookups run.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      id = R.id.notification_group;
      // findChildViewById looks only below rootView and returns null when the id is absent.
      Group notificationGroup = ViewBindings.findChildViewById(rootView, id);
      if (notificationGroup == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_spin_kit;
      SpinKitView progressSpinKit = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinKit == null) {
        break missingId;
      }

      id = R.id.rv_notifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.tv_notifications_clear_all;
      MaterialTextView tvNotificationsClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsClearAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, binding_emptyLayout,
          notificationGroup, progressBar, progressSpinKit, rvNotifications,
          tvNotificationsClearAll);
    }
    // The resource name, in package:id/entry form, makes the message name the exact view. For
    // example, a missing list ends in id/rv_notifications.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
