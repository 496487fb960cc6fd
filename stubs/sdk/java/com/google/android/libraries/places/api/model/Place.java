/*
 * Stand-in for the Google Places SDK's Place (com.google.android.libraries.places.api.model),
 * which the served versions give without getLatLng() and Field.LAT_LNG: a place with the fields
 * a fetch asked for.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public class Place {
    public enum Field {
        LAT_LNG
    }

    private final LatLng latLng;

    public Place(LatLng latLng) {
        this.latLng = latLng;
    }

    /** The place's coordinates, or null when the fetch did not ask for Field.LAT_LNG. */
    public LatLng getLatLng() {
        return latLng;
    }
}
