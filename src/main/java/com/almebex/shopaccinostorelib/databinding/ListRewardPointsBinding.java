/*
 * Wraps the list_reward_points layout, whose ConstraintLayout root holds four text views:
 * txtCredit, txtDate, txtDebit and txtParticulars. inflate creates the tree, and bind resolves
 * each child by id in a fixed order, then hands all four plus the root to the private constructor.
 * The fields are final and set only in the constructor, so a binding keeps the views of the tree
 * it was built from, and another tree needs a new inflate or bind.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almebex.shopaccinostorelib.R;

public final class ListRewardPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCredit;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDebit;

  @NonNull
  public final TextView txtParticulars;

  private ListRewardPointsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtCredit,
      @NonNull TextView txtDate, @NonNull TextView txtDebit, @NonNull TextView txtParticulars) {
    this.rootView = rootView;
    this.txtCredit = txtCredit;
    this.txtDate = txtDate;
    this.txtDebit = txtDebit;
    this.txtParticulars = txtParticulars;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRewardPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRewardPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached so the returned view is the layout root, not parent.
    // attachToParent true then adds it to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.list_reward_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRewardPointsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // Reached only when all four lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ListRewardPointsBinding((ConstraintLayout) rootView, txtCredit, txtDate, txtDebit,
          txtParticulars);
    }
    // id still holds the last lookup tried. For example, it is R.id.txtDate when txtCredit was
    // found but txtDate was not, so the message names the entry that stopped the chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
