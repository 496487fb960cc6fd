package com.almebex.shopaccinostorelib.model;

import android.net.Uri;

/**
 * A photo attached to a product review: its content Uri and its path.
 */
public class ReviewImageGridModel {
    private Uri imageURi;
    private String absoluteFilePath;

    public Uri getImageURi() {
        return imageURi;
    }

    public void setImageURi(Uri imageURi) {
        this.imageURi = imageURi;
    }

    public String getAbsoluteFilePath() {
        return absoluteFilePath;
    }

    public void setAbsoluteFilePath(String absoluteFilePath) {
        this.absoluteFilePath = absoluteFilePath;
    }
}
