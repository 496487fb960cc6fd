package com.almebex.shopaccinostorelib.model;

import android.net.Uri;

/**
 * A file picked for upload: the form key it is sent under, its content Uri and its path.
 */
public class FilesUploader {
    private String keyName;
    private Uri mFileURi;
    private String absoluteFilePath;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public Uri getmFileURi() {
        return mFileURi;
    }

    public void setmFileURi(Uri mFileURi) {
        this.mFileURi = mFileURi;
    }

    public String getAbsoluteFilePath() {
        return absoluteFilePath;
    }

    public void setAbsoluteFilePath(String absoluteFilePath) {
        this.absoluteFilePath = absoluteFilePath;
    }
}
