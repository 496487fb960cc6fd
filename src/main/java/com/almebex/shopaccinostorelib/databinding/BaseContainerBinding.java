package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

/**
 * dialogplusOutmostContainer is the same object as the root, so getRoot() and that field always
 * refer to one view.
 */
public final class BaseContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogplusContentContainer;

  @NonNull
  public final FrameLayout dialogplusOutmostContainer;

  private BaseContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogplusContentContainer,
      @NonNull FrameLayout dialogplusOutmostContainer) {
    this.rootView = rootView;
    this.dialogplusContentContainer = dialogplusContentContainer;
    this.dialogplusOutmostContainer = dialogplusOutmostContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view when asked. The parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.base_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the content container is looked up by id. The outer container needs no lookup because it
   * is the root.
   */
  @NonNull
  public static BaseContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialogplus_content_container;
      FrameLayout dialogplusContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogplusContentContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a FrameLayout. In that case
      // no missing-id message is produced.
      FrameLayout dialogplusOutmostContainer = (FrameLayout) rootView;

      return new BaseContainerBinding((FrameLayout) rootView, dialogplusContentContainer,
          dialogplusOutmostContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
