/*
 * Binds a dialog layout that holds a GridView between header and footer FrameLayouts, all inside a
 * LinearLayout root. The inflate overloads create the view tree and route it through bind. bind
 * resolves the three children by id and reuses the root as the outmost container. It builds the
 * immutable binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class DialogGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dialogplusFooterContainer;

  @NonNull
  public final FrameLayout dialogplusHeaderContainer;

  @NonNull
  public final GridView dialogplusList;

  /**
   * Not looked up by id: bind fills it with the root view, so it is identical to rootView.
   */
  @NonNull
  public final LinearLayout dialogplusOutmostContainer;

  private DialogGridBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dialogplusFooterContainer,
      @NonNull FrameLayout dialogplusHeaderContainer, @NonNull GridView dialogplusList,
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
  public static DialogGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root; parent is used only for layout params.
    View root = inflater.inflate(R.layout.dialog_grid, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGridBinding bind(@NonNull View rootView) {
    // Remembers which id is being searched, so a failed lookup can be reported by name.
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
      GridView dialogplusList = ViewBindings.findChildViewById(rootView, id);
      if (dialogplusList == null) {
        break missingId;
      }

      // The outmost container is the root layout itself
      LinearLayout dialogplusOutmostContainer = (LinearLayout) rootView;

      // By this point the root has already been cast for the outmost container, so a
      // non-LinearLayout root never reaches here.
      return new DialogGridBinding((LinearLayout) rootView, dialogplusFooterContainer,
          dialogplusHeaderContainer, dialogplusList, dialogplusOutmostContainer);
    }
    // Builds the message from the resource name of the id that was not found, then throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
