/*
 * An Android screen where the user picks a point on a Google map, either to send coordinates back
 * to the screen that opened it or to carry on a registration flow. The starting point comes from
 * coordinate extras or, in the registration flow, from geocoding a place name. Each time the map
 * camera settles, the map centre is reverse-geocoded, and the address's coordinates, text, state
 * and city are stored in shared fields. The place picker and the "use current location" action
 * only move the camera; the reverse-geocoding step then overwrites the stored point. The confirm
 * button reads that stored point.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityUpdateAddressLocationBinding;
import com.almebex.shopaccinostorelib.model.CustomerAddress;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class UpdateAddressLocationActivity extends AppCompatActivity implements OnMapReadyCallback {

    private Context mContext;
    private ActivityUpdateAddressLocationBinding activityUpdateAddressLocationBinding;
    private FusedLocationProviderClient fusedLocationClient;
    private GoogleMap gMap;
    private DialogPlus noNetworkDialog;
    /**
     * Request codes that tell the permission callback apart from the place picker result.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1001;
    private static final int REQUEST_CODE_PLACES_API = 1002;
    private OnBackPressedHandler onBackPressedHandler;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private String currentLatitude = "", currentLongitude = "", placeName = "", customerPassword = "",
            dateOfBirth = "", age = "";
    /**
     * The point that gets reported. It starts at 0.0, 0.0 and is overwritten by the incoming
     * extras, by forward geocoding and by every reverse geocode.
     */
    private double finalLatitude = 0.0, finalLongitude = 0.0;
    private CustomerAddress customerAddress = null;
    private String emailToRegister = "";
    private String firstNameToRegister = "";
    private String lastNameToRegister = "";
    private String passwordToRegister = "";
    private String companyNameToRegister = "";
    private String gstinToRegister = "";
    private String mobileToRegister = "";
    private String genderToRegister = "";
    private String addressToRegister = "";
    private String countryToRegister = "";
    /**
     * This default of "0" only holds outside the registration flow; there, getStringExtra replaces
     * it, and the value is null if the extra is absent.
     */
    private String countryIdToRegister = "0";
    private String stateToRegister = "";
    private String stateIdToRegister = "0";
    private String cityToRegister = "";
    private String cityIdToRegister = "0";
    private String postalCodeToRegister = "";
    private String agreeToRegister = "";
    private String isWholesellerToRegister = "";
    private String isFrom = "";
    private String referralCode = "";
    /**
     * Read from the intent and passed on to the next registration step without being used here.
     */
    private boolean hasPostalCode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityUpdateAddressLocationBinding = ActivityUpdateAddressLocationBinding.inflate(getLayoutInflater());
        setContentView(activityUpdateAddressLocationBinding.getRoot());
        setSupportActionBar(activityUpdateAddressLocationBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Update Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);

        EdgeScreenUtil.adjustForEdgeScreens(this,activityUpdateAddressLocationBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        if(EdgeScreenUtil.isGestureNavigation(this))
            activityUpdateAddressLocationBinding.getRoot().setPadding(0, 0, 0, 50);

        currentLatitude = getIntent().getStringExtra("current_latitude");
        currentLongitude = getIntent().getStringExtra("current_longitude");
        // The map starts on the point passed in, when there is one.
        if (currentLatitude != null && !currentLatitude.isEmpty() && currentLongitude != null && !currentLongitude.isEmpty()) {
            // Double.parseDouble throws NumberFormatException if the extra is not numeric, so
            // callers must pass a plain decimal string such as "12.97".
            finalLatitude = Double.parseDouble(currentLatitude);
            finalLongitude = Double.parseDouble(currentLongitude);
        }
        // hasExtra guards against a missing extra before equalsIgnoreCase is called on its value.
        if(getIntent().hasExtra("isFrom") &&
                getIntent().getStringExtra("isFrom").equalsIgnoreCase("update_register_address")) {
            firstNameToRegister = getIntent().getStringExtra("first_name");
            lastNameToRegister = getIntent().getStringExtra("last_name");
            companyNameToRegister = getIntent().getStringExtra("company_name");
            gstinToRegister = getIntent().getStringExtra("gstin");
            emailToRegister = getIntent().getStringExtra("email");
            passwordToRegister = getIntent().getStringExtra("password");
            mobileToRegister = getIntent().getStringExtra("phone");
            genderToRegister = getIntent().getStringExtra("gender");
            countryIdToRegister = getIntent().getStringExtra("country_id");
            stateIdToRegister = getIntent().getStringExtra("state_id");
            stateToRegister = getIntent().getStringExtra("state_name");
            countryToRegister = getIntent().getStringExtra("country_name");
            cityToRegister = getIntent().getStringExtra("city_name");
            cityIdToRegister = getIntent().getStringExtra("city_id");
            postalCodeToRegister = getIntent().getStringExtra("zip");
            agreeToRegister = getIntent().getStringExtra("agree");
            isWholesellerToRegister = getIntent().getStringExtra("is_wholesaler");
            isFrom = getIntent().getStringExtra("isFrom");
            placeName = getIntent().getStringExtra("placeName");
            dateOfBirth = getIntent().getStringExtra("date_of_birth");
            age = getIntent().getStringExtra("age");
            // The referral code is optional, so the field keeps its empty default when the extra
            // is missing.
            if(getIntent().hasExtra("referral_code"))
                referralCode = getIntent().getStringExtra("referral_code");
            hasPostalCode = getIntent().getBooleanExtra("has_zip_code", false);

            // Forward geocoding the place name can replace any coordinates parsed above. If no
            // match is found, the earlier values stay.
            getCenteralizedLocation(placeName);
        }

        mContext = UpdateAddressLocationActivity.this;

        noNetworkDialog = Utility.noInternetDialog(UpdateAddressLocationActivity.this);
        // MapView needs the activity's lifecycle calls passed on to it, starting with onCreate and
        // the saved state, before getMapAsync is called.
        activityUpdateAddressLocationBinding.mapView.onCreate(savedInstanceState);
        activityUpdateAddressLocationBinding.mapView.getMapAsync(this);
        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), this, UpdateAddressLocationActivity.this);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The constant-first comparison returns false when the extra is null, instead of throwing.
        if("update_register_address".equalsIgnoreCase(getIntent().getStringExtra("isFrom")))
            activityUpdateAddressLocationBinding.btnAddMoreDetails.setText("Add More Details");

        activityUpdateAddressLocationBinding.clSearchLocation.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openPlacePicker();
            }
        });

        activityUpdateAddressLocationBinding.tvChangeAddress.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openPlacePicker();
            }
        });

        activityUpdateAddressLocationBinding.btnAddMoreDetails.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The mode is checked again from the intent at click time. The registration flow
                // moves on to the next screen without setting a result or finishing.
                if("update_register_address".equalsIgnoreCase(getIntent().getStringExtra("isFrom"))) {
                    openAddMoreDetails();
                    return;
                }

                Intent resultIntent = new Intent();
                // The point is returned as doubles under "latitude" and "longitude", which is what
                // the caller reads back.
                resultIntent.putExtra("latitude", finalLatitude);
                resultIntent.putExtra("longitude", finalLongitude);

                setResult(RESULT_OK, resultIntent);

                UpdateAddressLocationActivity.this.finish();
            }
        });

        activityUpdateAddressLocationBinding.tvUseCurrentLocation.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                getCurrentLocation();
            }
        });
    }

    /**
     * Sends the registration fields on to AddMoreDetailsActivity, together with the address, state
     * and city from the last reverse geocode. Coordinates go as strings: 12.5 becomes "12.5".
     * "agree" is sent as "1" whatever value was received.
     */
    private void openAddMoreDetails() {
        Bundle bundle = new Bundle();
        bundle.putString("first_name", firstNameToRegister);
        bundle.putString("last_name", lastNameToRegister);
        bundle.putString("company_name", companyNameToRegister);
        bundle.putString("gstin", gstinToRegister);
        bundle.putString("email", emailToRegister);
        bundle.putString("password", passwordToRegister);
        bundle.putString("phone", mobileToRegister);
        bundle.putString("gender", genderToRegister);
        bundle.putString("country_name", countryToRegister);
        bundle.putString("state_name", stateToRegister);
        bundle.putString("city_name", cityToRegister);
        bundle.putString("zip", postalCodeToRegister);
        bundle.putString("country_id", countryIdToRegister);
        bundle.putString("state_id", stateIdToRegister);
        bundle.putString("city_id", cityIdToRegister);
        bundle.putString("address", addressToRegister);
        bundle.putString("latitude", String.valueOf(finalLatitude));
        bundle.putString("longitude", String.valueOf(finalLongitude));
        bundle.putString("agree", "1");
        bundle.putString("is_wholesaler", isWholesellerToRegister);
        bundle.putString("date_of_birth", dateOfBirth);
        bundle.putString("age", age);
        bundle.putString("isFrom", "update_register_address");
        bundle.putBoolean("has_zip_code", hasPostalCode);
        bundle.putString("referral_code", referralCode);
        Intent intent = new Intent(mContext,
                AddMoreDetailsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
    }

    /**
     * Looks up at most one match for the text and takes the first. If the result is null or empty,
     * the current point is left unchanged. An IOException shows a toast and also leaves the point
     * unchanged.
     */
    private void getCenteralizedLocation(String strAddress) {
        Geocoder coder = new Geocoder(UpdateAddressLocationActivity.this, Locale.getDefault());
        try {
            List<Address> addressList = coder.getFromLocationName(strAddress, 1);

            if (addressList == null || addressList.isEmpty()) {
                return;
            }

            Address location = addressList.get(0);
            finalLatitude = location.getLatitude();
            finalLongitude = location.getLongitude();
        } catch (IOException e) {
            String msg = e.getMessage();
            AppController.toastManager.showErrorMessage("Unable to locate this place.");
        }
    }

    /**
     * Opens the place search screen. Its chosen coordinates come back through onActivityResult
     * under REQUEST_CODE_PLACES_API.
     */
    private void openPlacePicker() {
        Intent intent = new Intent(mContext,
                PlacesAPIActivity.class);
        intent.putExtra("isDefault", false);
        intent.putExtra("isFrom", "update_address");
        intent.putExtra("product_list", "");
        startActivityForResult(intent, REQUEST_CODE_PLACES_API);
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // This reference is stored before any other step, because placeMarker does nothing while
        // gMap is null.
        gMap = googleMap;

        // Only fine location is checked here. Without it, the map is not centred at all, and the
        // grant callback goes to the device's last location rather than the passed-in point.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            gMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            gMap.setMyLocationEnabled(false);

            // With no point passed in and no place found for the name, this is still 0.0, 0.0.
            LatLng position = new LatLng(finalLatitude, finalLongitude);
            placeMarker(position);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    private void getCurrentLocation() {
        // Returns quietly unless fine or coarse location has been granted. The user gets no prompt
        // from this path.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, location -> {
                    // getLastLocation can yield null, for example when no fix has been cached yet.
                    // In that case the camera stays where it is.
                    if (location != null) {
                        LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        placeMarker(currentLatLng);
                    }
                });
    }

    /**
     * Moves the camera to zoom level 14 and installs the idle listener. Once the move settles, the
     * listener fires and reverse-geocodes the centre. After that, every pan by the user fires it
     * again. Setting the listener on each call replaces the one before, so listeners never pile
     * up.
     */
    private void placeMarker(LatLng position) {
        if (gMap == null)
            return;
        gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14));

        // The reported point comes from the map centre the user settles on, not from the position
        // passed into this method.
        gMap.setOnCameraIdleListener(() -> {
            LatLng newPosition = gMap.getCameraPosition().target;
            getAddressFromLocation(newPosition.latitude, newPosition.longitude);
        });
    }

    /**
     * Reverse-geocodes one address. The stored coordinates are the address's own, not lat and lng.
     * So a centre of 12.9701, 77.5903 may be saved as the coordinates of the nearest address. On
     * no match or an IOException, only the label changes and the previous point is kept.
     */
    private void getAddressFromLocation(double lat, double lng) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                String addressText = address.getAddressLine(0);
                finalLatitude = address.getLatitude();
                finalLongitude = address.getLongitude();
                addressToRegister = addressText;
                // The admin area fills the state field and the sub-admin area fills the city
                // field. Either can be null for some addresses.
                stateToRegister = address.getAdminArea();
                cityToRegister = address.getSubAdminArea();
                activityUpdateAddressLocationBinding.tvAddressDescription.setText(addressText);
            } else {
                activityUpdateAddressLocationBinding.tvAddressDescription.setText("Unable to fetch address.");
            }
        } catch (IOException e) {
            activityUpdateAddressLocationBinding.tvAddressDescription.setText("Error fetching address.");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the location request started in onMapReady leads on, and then it centres
        // on the last known location. A denial leaves the map where it is.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getCurrentLocation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityUpdateAddressLocationBinding.mapView.onResume();

        // Unregisters the receiver from an earlier resume before registering a new one. This keeps
        // only one registration active across resume cycles.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);

        // The listener is set through a static method on the receiver class, and each resume sets
        // it again with a lambda bound to this activity.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            // Handle Internet connection state
            if (isConnected) {
                dismissNoInternetDialog();
                // After a reconnect, the no-internet dialog is closed and then the update pop-up
                // check runs.
                Utility.showUpdatePopUp(UpdateAddressLocationActivity.this);
            } else {
                // Show a "No Internet Connection" message
                if(noNetworkDialog != null)
                    noNetworkDialog.show();
            }
        });
    }

    private void dismissNoInternetDialog() {
        // Checking isShowing avoids dismissing a dialog that is already hidden.
        if(noNetworkDialog != null && noNetworkDialog.isShowing())
            noNetworkDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityUpdateAddressLocationBinding.mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityUpdateAddressLocationBinding.mapView.onDestroy();
        // Releases the receiver registered in onResume.
        unregisterReceiver(networkChangeReceiver);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        activityUpdateAddressLocationBinding.mapView.onLowMemory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful place-picker result moves the map. If the extras are missing, the
        // point falls back to 0.0, 0.0, and nothing moves if the map is not ready yet.
        if (requestCode == REQUEST_CODE_PLACES_API && resultCode == RESULT_OK) {
            double lat = data.getDoubleExtra("latitude", 0.0);
            double lng = data.getDoubleExtra("longitude", 0.0);
            LatLng newPosition = new LatLng(lat, lng);
            placeMarker(newPosition);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The close icon finishes the screen with the same slide animation used to open the other
        // screens. super still runs for any other item.
        if (item.getItemId() == android.R.id.home) {
            UpdateAddressLocationActivity.this.finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
        }
        return super.onOptionsItemSelected(item);
    }
}
