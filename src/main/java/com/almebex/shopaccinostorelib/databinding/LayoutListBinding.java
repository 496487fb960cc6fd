/*
 * Binds the list-row layout R.layout.layout_list, a ConstraintLayout holding a divider view, a
 * Group, a bottom Space and a text view, to typed fields. inflate creates the tree without
 * attaching it and hands the root to bind. bind resolves the four ids in a fixed order and builds
 * the binding only if all are present; otherwise it throws with the first missing id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class LayoutListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group: setting its visibility also applies that visibility to every view it
   * references in the layout.
   */
  @NonNull
  public final Group groupDivider;

  /**
   * A Space takes up layout room but draws nothing.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final MaterialTextView tvContent;

  private LayoutListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Group groupDivider, @NonNull Space spaceBottom, @NonNull MaterialTextView tvContent) {
    this.rootView = rootView;
    this.divider = divider;
    this.groupDivider = groupDivider;
    this.spaceBottom = spaceBottom;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true; the root is then added with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of checks decides which id is reported: with both divider and tv_content absent, the
      // message names divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_divider;
      Group groupDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupDivider == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new LayoutListBinding((ConstraintLayout) rootView, divider, groupDivider, spaceBottom,
          tvContent);
    }
    // Resolves the id left from the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
