/*
 * Binds a dialog layout that holds a ListView between header and footer FrameLayouts inside a
 * LinearLayout root. Both inflate overloads inflate the layout and delegate to bind. bind finds
 * the footer, header and list by id, in that order, and uses the root as the outmost container. A
 * child missing from the layout ends in a NullPointerException that names its id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dialogplusFooterContainer;

  @NonNull
  public final FrameLayout dialogplusHeaderContainer;

  @NonNull
  public final ListView dialogplusList;

  /**
   * Holds the root view itself, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout dialogplusOutmostContainer;

  private DialogListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dialogplusFooterContainer,
      @NonNull FrameLayout dialogplusHeaderContainer, @NonNull ListView dialogplusList,
      @NonNull LinearLayout dialogplusOutmostContainer) {
    this.rootView = rootView;
    this.dialogplusFooterContainer = dialogplusFooterContainer;
    this.dialogplusHeaderContainer = dialogplusHeaderContainer;
    this.dialogplusList = dialogplusList;
    this.dialogplusOutmostContainer = dialogplusOutmostContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root instead of the parent; any
    // attach happens just below.
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    // When true, parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    // The current lookup's id; after a break it identifies the child that was missing.
    int id;
    missingId: {
      id = R.id.dialogplus_footer_container;
      FrameLayout dialogplusFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogplusFooterContainer == null) {
        break missingId;
      }

      id = R.id.dialogplus_header_container;
      FrameLayout dialogplusHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogplusHeaderContainer == null) {
        break missingId;
      }

      id = R.id.dialogplus_list;
      ListView dialogplusList = ViewBindings.findChildViewById(rootView, id);
      if (dialogplusList == null) {
        break missingId;
      }

      // The outmost container is the root layout itself
      LinearLayout dialogplusOutmostContainer = (LinearLayout) rootView;

      // The root has already been cast to LinearLayout for dialogplusOutmostContainer; it fills
      // both the root field and that field.
      return new DialogListBinding((LinearLayout) rootView, dialogplusFooterContainer,
          dialogplusHeaderContainer, dialogplusList, dialogplusOutmostContainer);
    }
    // Only reachable after a break; the resource name gives a readable id for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
