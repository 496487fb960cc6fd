/*
 * Wraps the root ConstraintLayout of this activity's layout, which is the only view it exposes. No
 * children are looked up, so binding cannot fail for a missing child. It fails only for a null
 * root or a root of another type.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.almebex.shopaccinostorelib.R;

public final class ActivityCcavenueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityCcavenueBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCcavenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCcavenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ccavenue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCcavenueBinding bind(@NonNull View rootView) {
    // With no child lookups to reject a null root, this explicit check is what stops a null here.
    // Its message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws a ClassCastException at this cast.
    return new ActivityCcavenueBinding((ConstraintLayout) rootView);
  }
}
