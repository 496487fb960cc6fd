/*
 * Binds the dialog_view layout, whose root LinearLayout holds a header, a view and a footer
 * FrameLayout. inflate builds the layout and hands its root to bind, which resolves each container
 * by ID in a fixed order. It either returns a binding with every field set or throws, naming the
 * first ID it could not find.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class DialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dialogplusFooterContainer;

  @NonNull
  public final FrameLayout dialogplusHeaderContainer;

  /**
   * This is not a child: bind assigns the root LinearLayout itself, so this field and getRoot()
   * return the same view.
   */
  @NonNull
  public final LinearLayout dialogplusOutmostContainer;

  @NonNull
  public final FrameLayout dialogplusViewContainer;

  private DialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dialogplusFooterContainer,
      @NonNull FrameLayout dialogplusHeaderContainer,
      @NonNull LinearLayout dialogplusOutmostContainer,
      @NonNull FrameLayout dialogplusViewContainer) {
    this.rootView = rootView;
    this.dialogplusFooterContainer = dialogplusFooterContainer;
    this.dialogplusHeaderContainer = dialogplusHeaderContainer;
    this.dialogplusOutmostContainer = dialogplusOutmostContainer;
    this.dialogplusViewContainer = dialogplusViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent to build layout params, and addView
    // below attaches the view when asked. The one-argument inflate passes null and false, so that
    // root stays detached.
    View root = inflater.inflate(R.layout.dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewBinding bind(@NonNull View rootView) {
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

      // The outmost container is the root itself, so it needs no lookup, and the cast throws
      // ClassCastException if the root is some other type.
      LinearLayout dialogplusOutmostContainer = (LinearLayout) rootView;

      id = R.id.dialogplus_view_container;
      FrameLayout dialogplusViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogplusViewContainer == null) {
        break missingId;
      }

      return new DialogViewBinding((LinearLayout) rootView, dialogplusFooterContainer,
          dialogplusHeaderContainer, dialogplusOutmostContainer, dialogplusViewContainer);
    }
    // This is reached only through a break, with id set to the container that was not found. For
    // example, it holds dialogplus_header_container when the footer was found but the header was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
