package com.almebex.shopaccinostorelib.updatedCodes.models;

import com.almebex.shopaccinostorelib.model.Masters;

import java.util.ArrayList;

/**
 * The items of a gallery element and whether they are all videos or all shorts.
 */
public class GalleryModel {
    private ArrayList<Masters> galleryList;
    private boolean onlyShorts;
    private boolean onlyVideos;

    public ArrayList<Masters> getGalleryList() {
        return galleryList;
    }

    public void setGalleryList(ArrayList<Masters> galleryList) {
        this.galleryList = galleryList;
    }

    public void setOnlyShorts(boolean onlyShorts) {
        this.onlyShorts = onlyShorts;
    }

    public void setOnlyVideos(boolean onlyVideos) {
        this.onlyVideos = onlyVideos;
    }
}
