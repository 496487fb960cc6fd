/*
 * Stand-in for the Google Places SDK's Places (com.google.android.libraries.places.api): the
 * registry serves only versions that lack Places.initialize, Place.getLatLng() and
 * Place.Field.LAT_LNG, and Google's Places service cannot be reached from here. The client it
 * makes answers from a small list of places of its own (see PlacesClient).
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public class Places {
    private static String apiKey;

    public static void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("Places must be initialized with an API key");
        }
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first");
        }
        return new PlacesClient();
    }
}
