/*
 * Shows a message as a long toast with a custom inflated view, whose background is tinted by one
 * of four colour resources, one for each public method.
 */
package com.almebex.shopaccinostorelib.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.CustomToastContainerBinding;

/**
 * Shows the app's messages as toasts in the custom_toast_container layout, coloured by kind.
 */
public class ToastManager {
    private final Context context;

    public ToastManager(Context context) {
        this.context = context;
    }

    public void showErrorMessage(String message) {
        show(message, R.color.toast_error);
    }

    public void showWarningMessage(String message) {
        show(message, R.color.toast_warning);
    }

    public void showInfoMessage(String message) {
        show(message, R.color.toast_info);
    }

    public void showSuccessMessage(String message) {
        show(message, R.color.toast_success);
    }

    private void show(String message, int colorRes) {
        // A fresh layout per call means that two toasts shown in a row never share one view.
        CustomToastContainerBinding binding = CustomToastContainerBinding.inflate(LayoutInflater.from(context));
        binding.text.setText(message);
        // The tint changes the background's colour while keeping the shape given by the layout.
        binding.getRoot().setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(binding.getRoot());
        toast.show();
    }
}
