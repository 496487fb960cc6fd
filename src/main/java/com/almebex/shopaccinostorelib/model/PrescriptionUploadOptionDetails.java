/*
 * Pairs the text of one prescription option with the shopper's chosen file, held both as an
 * android.net.Uri and as a separate preview path; the two are set independently, so nothing here
 * keeps them pointing at the same file.
 */
package com.almebex.shopaccinostorelib.model;

import android.net.Uri;

/**
 * An option at checkout for handing in a prescription, with the file the shopper picked for it.
 */
public class PrescriptionUploadOptionDetails {
    private String optionDescText;
    private String optionHeadingText;
    private String optionID;
    /**
     * A primitive boolean, false until setImage(true), so an option reads as not an image by
     * default.
     */
    private boolean image;
    /**
     * Null until a file is picked and set, so callers must expect null for options with no
     * selection yet.
     */
    private Uri selectedFileURI;
    private String previewPath;

    public void setOptionDescText(String optionDescText) {
        this.optionDescText = optionDescText;
    }

    public void setOptionHeadingText(String optionHeadingText) {
        this.optionHeadingText = optionHeadingText;
    }

    public void setOptionID(String optionID) {
        this.optionID = optionID;
    }

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public Uri getSelectedFileURI() {
        return selectedFileURI;
    }

    public void setSelectedFileURI(Uri selectedFileURI) {
        this.selectedFileURI = selectedFileURI;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public String getOptionDescText() {
        return optionDescText;
    }

    public String getOptionHeadingText() {
        return optionHeadingText;
    }

    public String getOptionID() {
        return optionID;
    }
}
