/*
 * Stand-in for the Google Places SDK's FetchPlaceResponse
 * (com.google.android.libraries.places.api.net), a class of the Places stand-in.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public class FetchPlaceResponse {
    private final Place place;

    public FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
