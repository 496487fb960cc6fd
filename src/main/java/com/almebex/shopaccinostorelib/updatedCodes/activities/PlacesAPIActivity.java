/*
 * Lets the user search for a place by typing, shows autocomplete predictions from the Places
 * client, and turns the chosen prediction into coordinates. Each text change sends the field's
 * text to getPlacePredictions, which refills predictionList and the adapter. A tap in the adapter
 * runs fetchPlaceDetails, which finds the prediction by its primary text and asks fetchPlaceLatLng
 * for that place's latitude and longitude. Depending on isFrom, the coordinates are either
 * returned directly or reverse-geocoded and forwarded to AddAddressLocationActivity, and
 * sendResultToPreviousActivity then finishes the screen with RESULT_OK. The Places client exists
 * only after the connectivity listener set in onResume reports a connection.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.databinding.ActivityPlacesApiactivityBinding;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.PlacesAPIAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class PlacesAPIActivity extends AppCompatActivity {

    private ActivityPlacesApiactivityBinding activityPlacesApiactivityBinding;
    private Context mContext;
    private DialogPlus noNetworkDialog;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Null until the connectivity listener in onResume sees a connection; getPlacePredictions and
     * fetchPlaceLatLng both dereference it, so they rely on that listener having run first.
     */
    private PlacesClient placesClient;
    private PlacesAPIAdapter placesAPIAdapter;
    /**
     * Shared by the prediction callback, which clears and refills it on each response, and by
     * fetchPlaceDetails, which looks up the tapped prediction in it; the same list object is
     * handed to the adapter.
     */
    private List<AutocompletePrediction> predictionList = new ArrayList<>();
    /**
     * Read from the launching intent: isFrom picks the branch in fetchPlaceLatLng, and
     * product_list is forwarded unchanged to AddAddressLocationActivity. Both stay empty strings
     * when the extra is absent.
     */
    private String isFrom = "", product_list = "";
    /**
     * Forwarded as the isDefault extra when the geocoded address is handed on; false unless the
     * launcher sets it.
     */
    private boolean isDefault;
    /**
     * Filled only by getAddressFromLocation from the first geocoder result; of these fields only
     * finalLatitude and finalLongitude leave this screen, as intent extras.
     */
    private Address finalAddress = null;
    private String finalAddressString = "";
    private String finalCountry = "";
    private String finalState = "";
    private double finalLatitude = 0.0;
    private double finalLongitude = 0.0;

    private OnBackPressedHandler onBackPressedHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityPlacesApiactivityBinding = ActivityPlacesApiactivityBinding.inflate(getLayoutInflater());
        setContentView(activityPlacesApiactivityBinding.getRoot());

        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        mContext = this;

        EdgeScreenUtil.adjustForEdgeScreens(this, activityPlacesApiactivityBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);

        // Apply padding dynamically for gesture navigation
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityPlacesApiactivityBinding.getRoot().setPadding(0, 0, 0, 50); // Adjust for gesture navigation
        }

        // With no extras the field defaults remain, so isFrom stays empty and fetchPlaceLatLng
        // takes the geocoding branch.
        if (getIntent().hasExtra("isFrom"))
            isFrom = getIntent().getStringExtra("isFrom");

        if (getIntent().hasExtra("isDefault"))
            isDefault = getIntent().getBooleanExtra("isDefault", false);

        if (getIntent().hasExtra("product_list")) {
            product_list = getIntent().getStringExtra("product_list");
        } else {
            product_list = "";
        }

        setContentView(activityPlacesApiactivityBinding.getRoot());
        setSupportActionBar(activityPlacesApiactivityBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Search Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);

        mContext = this;
        noNetworkDialog = Utility.noInternetDialog(this);

        // The adapter must exist before the watcher is attached, because the first text change
        // calls notifyDataSetChanged on it.
        setAdapter();
        activityPlacesApiactivityBinding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Fires on every change, including the programmatic setText in the adapter
                // callback, so each change starts a new prediction request.
                getPlacePredictions(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    private void getPlacePredictions(String query) {
        // An empty field, for example after the last character is deleted, clears the list locally
        // without any network call.
        if (query.isEmpty()) {
            predictionList.clear();
            placesAPIAdapter.notifyDataSetChanged();
            return;
        }

        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder().setQuery(query).build();

        // Responses arrive asynchronously and replace the whole list; a failure only prints the
        // stack trace and leaves the previous predictions on screen.
        placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener(new OnSuccessListener<FindAutocompletePredictionsResponse>() {
                    @Override
                    public void onSuccess(FindAutocompletePredictionsResponse response) {
                        predictionList.clear();
                        predictionList.addAll(response.getAutocompletePredictions());
                        placesAPIAdapter.setPlaceList(predictionList);
                        placesAPIAdapter.notifyDataSetChanged();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    private void setAdapter() {
        // Order matters here: fetchPlaceDetails reads predictionList first, because setText then
        // fires the watcher, which starts a new query that later clears and refills the same list.
        placesAPIAdapter = new PlacesAPIAdapter(place -> {
            fetchPlaceDetails(place);
            activityPlacesApiactivityBinding.edtSearch.setText(place);
            activityPlacesApiactivityBinding.recyclerView.setVisibility(View.GONE);
        });
        activityPlacesApiactivityBinding.recyclerView.setAdapter(placesAPIAdapter);
    }

    private void fetchPlaceDetails(String place) {
        // The first prediction whose primary text equals the tapped string wins; if none matches,
        // no request is made and the screen stays open.
        for (AutocompletePrediction prediction : predictionList) {
            if (prediction.getPrimaryText(null).toString().equals(place)) {
                String placeId = prediction.getPlaceId();

                // Fetch Latitude & Longitude
                fetchPlaceLatLng(placeId);
                break;
            }
        }
    }
    private void fetchPlaceLatLng(String placeId) {
        // Only the LAT_LNG field is requested, so getLatLng is the only thing read from the
        // returned Place.
        List<Place.Field> fields = Arrays.asList(Place.Field.LAT_LNG);
        FetchPlaceRequest placeRequest = FetchPlaceRequest.builder(placeId, fields).build();

        placesClient.fetchPlace(placeRequest)
                .addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                        Place place = fetchPlaceResponse.getPlace();
                        LatLng latLng = place.getLatLng();
                        // Without coordinates the callback does nothing and the screen stays open.
                        if (latLng != null) {
                            double latitude = latLng.latitude;
                            double longitude = latLng.longitude;

                            // Worked case: isFrom "update_address" returns the coordinates
                            // directly, while isFrom "" or any other value geocodes them and opens
                            // AddAddressLocationActivity.
                            if(isFrom.equals("btn_near_checkout") || isFrom.equals("update_address")) {

                                sendResultToPreviousActivity(latitude, longitude);
                            } else {
                                sendResultToAnotherActivity(latitude, longitude);
                            }


                            // Runs after either branch, so whenever coordinates arrive this screen
                            // ends with RESULT_OK holding them, even after
                            // AddAddressLocationActivity has been started.
                            sendResultToPreviousActivity(latitude, longitude);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * The extras are doubles under "latitude" and "longitude"; finish closes this screen so that
     * the caller's result handling receives them.
     */
    private void sendResultToPreviousActivity(double latitude, double longitude) {
        // Pass the latitude and longitude back to the previous activity
        Intent resultIntent = new Intent();
        resultIntent.putExtra("latitude", latitude);
        resultIntent.putExtra("longitude", longitude);
        setResult(RESULT_OK, resultIntent);
        finish(); // Close current activity
    }

    private void sendResultToAnotherActivity(double latitude, double longitude) {
        getAddressFromLocation(latitude, longitude);

    }

    /**
     * The geocoder lookup is a blocking call and asks for at most one result. With no result or an
     * IOException, nothing is started (fetchPlaceLatLng closes this screen all the same).
     */
    private void getAddressFromLocation(double latitude, double longitude) {

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                finalAddress = address;
                finalAddressString = address.getAddressLine(0);

                // The forwarded coordinates come from the geocoded address, not from the latitude
                // and longitude arguments.
                finalLatitude = address.getLatitude();
                finalLongitude = address.getLongitude();
                finalCountry = address.getCountryName();
                finalState = address.getAdminArea(); // Gets the state/province

                Intent intent = new Intent(mContext, AddAddressLocationActivity.class);
                intent.putExtra("isDefault", isDefault);
                // The target is told it came from "btn_far_checkout" whatever this screen's own
                // isFrom value was.
                intent.putExtra("isFrom", "btn_far_checkout");
                intent.putExtra("product_list", product_list);
                intent.putExtra("finalLatitude", finalLatitude);
                intent.putExtra("finalLongitude", finalLongitude);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        } catch (IOException e) {
            // Geocoding failure is ignored
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The receiver is registered once per instance and reused on later resumes, while the
        // listener below is set again on each resume.
        if (networkChangeReceiver == null) {
            networkChangeReceiver = new NetworkChangeReceiverUpdated();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkChangeReceiver, filter);
        }

        // The Places client is created here rather than in onCreate, so it appears only once a
        // connection is reported.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(PlacesAPIActivity.this);

                // Places.initialize has to run before createClient; the guard stops a later resume
                // from initializing again with the key from StoreConfig.
                if (!Places.isInitialized()) {
                    Places.initialize(getApplicationContext(), StoreConfig.getPlacesAPIKey());
                }
                placesClient = Places.createClient(this);

            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the close icon set as the home indicator; there is no early return, so the item
        // still reaches the superclass handler after finish.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
        }
        return super.onOptionsItemSelected(item);
    }
}
