/*
 * Binds the QR scanner layout and gives typed access to the barcode scanner view, app bar, toolbar
 * and root coordinator. inflate inflates the layout and hands the root to bind. bind resolves each
 * required child by id and throws a NullPointerException naming the first one that is missing. The
 * coordinatorLayout field and getRoot() return the same root object.
 */
package com.almebex.shopaccinostorelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.almebex.shopaccinostorelib.R;

public final class ActivityQrScannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CompoundBarcodeView barcodeScanner;

  /**
   * Same object as rootView; bind gets it by casting the root, not by searching for an id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityQrScannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CompoundBarcodeView barcodeScanner, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.coordinatorLayout = coordinatorLayout;
    this.mainAppBarLayout = mainAppBarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens by hand below, and it throws if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_qr_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrScannerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so a break leaves it naming the missing view for the error
    // message.
    missingId: {
      id = R.id.barcode_scanner;
      CompoundBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      // Cast between lookups: a non-CoordinatorLayout root throws ClassCastException after
      // barcode_scanner is found and before the app bar is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityQrScannerBinding((CoordinatorLayout) rootView, barcodeScanner,
          coordinatorLayout, mainAppBarLayout, toolbar);
    }
    // Example: with barcode_scanner present but mainAppBarLayout absent, id holds
    // R.id.mainAppBarLayout and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
