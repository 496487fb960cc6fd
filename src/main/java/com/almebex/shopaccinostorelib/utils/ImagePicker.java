package com.almebex.shopaccinostorelib.utils;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ImagePickerDialogBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lets the shopper pick an image from the gallery or, when the camera is offered, take a photo,
 * and hands the image's uri and file path to the callback. It registers with the Activity Result
 * API, so it is made while the activity is created. Nothing is reported when the shopper backs
 * out.
 */
public class ImagePicker {
    private final boolean withCamera;
    private final ComponentActivity activity;
    private final ImagePickerCallback imagePickerCallback;
    private final ActivityResultLauncher<String> galleryLauncher;
    private final ActivityResultLauncher<Void> cameraLauncher;
    private final ActivityResultLauncher<String> cameraPermissionLauncher;

    /** withCamera: the chooser offers taking a photo besides the gallery; else the gallery opens at once. */
    public ImagePicker(boolean withCamera, ComponentActivity activity, ImagePickerCallback imagePickerCallback) {
        this.withCamera = withCamera;
        this.activity = activity;
        this.imagePickerCallback = imagePickerCallback;
        galleryLauncher = activity.registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri != null) {
                imagePickerCallback.onImagePicked(uri, StoreFrontImageUtils.getRealPathFromURI(uri, activity));
            }
        });
        cameraLauncher = activity.registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), this::onPhotoTaken);
        cameraPermissionLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (granted) {
                cameraLauncher.launch(null);
            } else {
                AppController.toastManager.showErrorMessage("Camera permission is needed to take a photo");
            }
        });
    }

    public void displayImageChooser() {
        if (!withCamera) {
            galleryLauncher.launch("image/*");
            return;
        }
        ImagePickerDialogBinding binding = ImagePickerDialogBinding.inflate(activity.getLayoutInflater());
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(binding.getRoot());
        binding.titleText.setText("Add a photo");
        binding.uploadFromGallery1.setVisibility(View.GONE);
        binding.ivClose.setOnClickListener(v -> dialog.dismiss());
        binding.takePhoto.setOnClickListener(v -> {
            dialog.dismiss();
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
        });
        binding.uploadFromGallery.setOnClickListener(v -> {
            dialog.dismiss();
            galleryLauncher.launch("image/*");
        });
        dialog.show();
    }

    /** The photo is kept as a JPEG in the app's cache, from where it is uploaded. */
    private void onPhotoTaken(Bitmap photo) {
        if (photo == null) {
            return;
        }
        File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            AppController.toastManager.showErrorMessage("The photo could not be saved");
            return;
        }
        imagePickerCallback.onImagePicked(Uri.fromFile(file), file.getAbsolutePath());
    }

    /** Told of the picked image: its uri and its file path. */
    public interface ImagePickerCallback {
        void onImagePicked(Uri imageUri, String filePath);
    }
}
