/*
 * Binds the list_pages layout: a MaterialCardView root holding a ConstraintLayout and a text view.
 * inflate creates the view and passes it to bind, which finds both children or throws a
 * NullPointerException naming the first missing id.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.almebex.shopaccinostorelib.R;

public final class ListPagesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The field name follows the id relativeLayout, not the widget type; the lookup expects a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final MaterialTextView txtName;

  private ListPagesBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout relativeLayout, @NonNull MaterialTextView txtName) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the card root; it is added to parent afterwards only
    // when requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both children are missing the message names relativeLayout.
      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.txtName;
      MaterialTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast requires the root itself to be a MaterialCardView.
      return new ListPagesBinding((MaterialCardView) rootView, relativeLayout, txtName);
    }
    // Turns the id left by the failed lookup into its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
