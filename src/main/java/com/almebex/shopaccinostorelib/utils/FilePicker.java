package com.almebex.shopaccinostorelib.utils;

import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Lets the shopper pick a document through the system's file chooser and hands it to the callback
 * with its path, name and type. It registers with the Activity Result API, so it is made while
 * the activity is created. Nothing is reported when the chooser is left without a pick.
 */
public class FilePicker {
    private static final String[] ANY_FILE = {"*/*"};
    private static final String[] IMAGE_OR_PDF = {"image/*", "application/pdf"};

    private final ComponentActivity activity;
    private final FilePickerCallback filePickerCallback;
    private final ActivityResultLauncher<String[]> openDocumentLauncher;

    public FilePicker(ComponentActivity activity, FilePickerCallback filePickerCallback) {
        this.activity = activity;
        this.filePickerCallback = filePickerCallback;
        openDocumentLauncher = activity.registerForActivityResult(new ActivityResultContracts.OpenDocument(), this::onDocumentPicked);
    }

    /** Offers files of any type. */
    public void displayFileChooser() {
        openDocumentLauncher.launch(ANY_FILE);
    }

    /** Offers images and PDFs, the documents a prescription may be. */
    public void displayFileChooser1() {
        openDocumentLauncher.launch(IMAGE_OR_PDF);
    }

    private void onDocumentPicked(Uri uri) {
        if (uri == null) {
            return;
        }
        String path = StoreFrontImageUtils.getRealPathFromURI(uri, activity);
        String fileName = StoreFrontFileUtils.getFileNameFromURI(activity, uri);
        String mimeType = StoreFrontFileUtils.getMIMETypeFromURI(activity, uri);
        filePickerCallback.onFilePickedWithName(uri, path, fileName, mimeType);
    }

    /**
     * Told of the picked file. The picker reports through onFilePickedWithName: the file's uri,
     * its path, its name and its MIME type. The screens implement onFilePicked too (the same
     * without the name); this picker does not call it.
     */
    public interface FilePickerCallback {
        void onFilePicked(Uri uri, String path, String mimeType);

        void onFilePickedWithName(Uri uri, String path, String fileName, String mimeType);
    }
}
