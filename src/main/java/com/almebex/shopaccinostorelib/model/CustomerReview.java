/*
 * Holds one product review with two image collections: a list of Masters objects and a list of
 * strings. Setters keep the list given, not a copy, so later changes to the caller's list show
 * through the getters.
 */
package com.almebex.shopaccinostorelib.model;

import java.util.ArrayList;

/**
 * A product review: reviewer, subject, comment, rating and the review's images.
 */
public class CustomerReview {
    private String comment;
    private String customerName;
    /**
     * Null until set; getImageList returns the same list object, so a caller that adds to it
     * changes this review's list.
     */
    private ArrayList<Masters> imageList;
    /**
     * Primitive float, so an unset rating reads 0.0f, the same as a real zero rating; no range is
     * enforced.
     */
    private float rating;
    private ArrayList<String> reviewImageList;
    private String subject;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setImageList(ArrayList<Masters> imageList) {
        this.imageList = imageList;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setReviewImageList(ArrayList<String> reviewImageList) {
        this.reviewImageList = reviewImageList;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getComment() {
        return comment;
    }

    public String getCustomerName() {
        return customerName;
    }

    public ArrayList<Masters> getImageList() {
        return imageList;
    }

    public float getRating() {
        return rating;
    }

    public ArrayList<String> getReviewImageList() {
        return reviewImageList;
    }

    public String getSubject() {
        return subject;
    }
}
