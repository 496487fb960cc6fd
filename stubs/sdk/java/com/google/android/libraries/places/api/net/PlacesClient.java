/*
 * Stand-in for the Google Places SDK's PlacesClient (com.google.android.libraries.places.api.net):
 * Google's Places service cannot be reached from here, so predictions and places come from a small
 * list of places of its own. A prediction is every listed place whose name holds the typed text
 * (ignoring case); a fetch gives the place's coordinates when Field.LAT_LNG is asked for.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlacesClient {
    private static final String[] NAMES = {
            "Connaught Place, New Delhi, Delhi, India",
            "Marine Drive, Mumbai, Maharashtra, India",
            "MG Road, Bengaluru, Karnataka, India",
            "Park Street, Kolkata, West Bengal, India",
            "T. Nagar, Chennai, Tamil Nadu, India",
            "Banjara Hills, Hyderabad, Telangana, India",
    };
    private static final double[][] LAT_LNGS = {
            {28.6315, 77.2167},
            {18.9432, 72.8230},
            {12.9758, 77.6045},
            {22.5535, 88.3520},
            {13.0418, 80.2341},
            {17.4156, 78.4347},
    };

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            if (!query.isEmpty() && NAMES[i].toLowerCase(Locale.ROOT).contains(query)) {
                // The name up to the first comma is the primary text, the rest the secondary.
                int comma = NAMES[i].indexOf(", ");
                predictions.add(new AutocompletePrediction(placeId(i), NAMES[i].substring(0, comma), NAMES[i].substring(comma + 2)));
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (int i = 0; i < NAMES.length; i++) {
            if (placeId(i).equals(request.getPlaceId())) {
                LatLng latLng = request.getPlaceFields().contains(Place.Field.LAT_LNG)
                        ? new LatLng(LAT_LNGS[i][0], LAT_LNGS[i][1]) : null;
                return Tasks.forResult(new FetchPlaceResponse(new Place(latLng)));
            }
        }
        return Tasks.forException(new IllegalArgumentException("No place has the id " + request.getPlaceId()));
    }

    private static String placeId(int index) {
        return "stand-in-place-" + (index + 1);
    }
}
