/*
 * Binds R.layout.layout_product_customizer_checkbox, a ConstraintLayout with a RecyclerView and
 * two MaterialTextViews, to typed fields. inflate creates the tree unattached and passes its root
 * to bind. bind looks up the three children in a fixed order and returns a binding only if all are
 * found; otherwise it throws naming the first missing id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class LayoutProductCustomizerCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind supplies only the reference; nothing in this class sets an adapter on the list.
   */
  @NonNull
  public final RecyclerView checkboxRecyclerView;

  @NonNull
  public final MaterialTextView checkboxTitle;

  @NonNull
  public final MaterialTextView radioTitleError;

  private LayoutProductCustomizerCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView checkboxRecyclerView, @NonNull MaterialTextView checkboxTitle,
      @NonNull MaterialTextView radioTitleError) {
    this.rootView = rootView;
    this.checkboxRecyclerView = checkboxRecyclerView;
    this.checkboxTitle = checkboxTitle;
    this.radioTitleError = radioTitleError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductCustomizerCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductCustomizerCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the layout's own root comes back. With attachToParent true
    // it is added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_product_customizer_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductCustomizerCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is checked first, then checkbox_title, then radio_title_error. With the last two
      // both absent, the message names checkbox_title.
      id = R.id.checkbox_recycler_view;
      RecyclerView checkboxRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRecyclerView == null) {
        break missingId;
      }

      id = R.id.checkbox_title;
      MaterialTextView checkboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTitle == null) {
        break missingId;
      }

      id = R.id.radio_title_error;
      MaterialTextView radioTitleError = ViewBindings.findChildViewById(rootView, id);
      if (radioTitleError == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new LayoutProductCustomizerCheckboxBinding((ConstraintLayout) rootView,
          checkboxRecyclerView, checkboxTitle, radioTitleError);
    }
    // Converts the id of the failed lookup into its resource name so the exception says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
