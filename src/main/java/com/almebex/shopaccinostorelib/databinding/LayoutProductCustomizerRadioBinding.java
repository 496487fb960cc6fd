/*
 * Binds a titled group of radio options: a title, an error text view and a RecyclerView that holds
 * the options. The static inflate methods create the view tree and hand it to bind. bind resolves
 * the three children by id in the order list, title, error, and throws a NullPointerException
 * naming the first one that is absent.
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

public final class LayoutProductCustomizerRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the list container is referenced; bind resolves none of the rows inside it.
   */
  @NonNull
  public final RecyclerView radioRecyclerView;

  @NonNull
  public final MaterialTextView radioTitle;

  @NonNull
  public final MaterialTextView radioTitleError;

  private LayoutProductCustomizerRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView radioRecyclerView, @NonNull MaterialTextView radioTitle,
      @NonNull MaterialTextView radioTitleError) {
    this.rootView = rootView;
    this.radioRecyclerView = radioRecyclerView;
    this.radioTitle = radioTitle;
    this.radioTitleError = radioTitleError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductCustomizerRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving placement in a container
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductCustomizerRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_customizer_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductCustomizerRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio_recycler_view;
      RecyclerView radioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (radioRecyclerView == null) {
        break missingId;
      }

      id = R.id.radio_title;
      MaterialTextView radioTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioTitle == null) {
        break missingId;
      }

      // The radio_title_error id also appears in the dropdown, range slider and upload bindings.
      // Each lookup searches only inside its own root, so these uses do not clash.
      id = R.id.radio_title_error;
      MaterialTextView radioTitleError = ViewBindings.findChildViewById(rootView, id);
      if (radioTitleError == null) {
        break missingId;
      }

      return new LayoutProductCustomizerRadioBinding((ConstraintLayout) rootView, radioRecyclerView,
          radioTitle, radioTitleError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
