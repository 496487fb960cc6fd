/*
 * Takes a map screen from a first point to a filled-in address. onCreate reads the extras,
 * onMapReady chooses the first point, and placeMarker moves the camera and hooks the idle
 * listener. Each time the camera comes to rest, getAddressFromLocation reverse-geocodes the centre
 * into finalAddress and the final coordinates. Search results arrive through onActivityResult and
 * the location button goes through getCurrentLocation; both end in placeMarker. The map view's
 * lifecycle calls and the network receiver follow the activity's own resume, pause and destroy.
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
import com.almebex.shopaccinostorelib.databinding.ActivityAddAddressLocationBinding;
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

/**
 * Picks the point of a new address on a map: the point a place search handed over
 * ("finalLatitude"/"finalLongitude"), else the device's location, moved by dragging the map or by
 * another search. The address under the map's centre is reverse-geocoded; "Add more details"
 * opens the address form with it filled in (finalCountry, finalState, finalCity,
 * finalPostalCode, finalAddressString, finalLatitude, finalLongitude), passing on isFrom,
 * isDefault and product_list. UpdateAddressLocationActivity is its twin for an existing address.
 */
public class AddAddressLocationActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * These request codes route permission results and search results back to their handlers
     * below. They only need to differ from each other within this activity.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1001;
    private static final int REQUEST_CODE_PLACES_API = 1002;

    private Context mContext;
    private ActivityAddAddressLocationBinding activityAddAddressLocationBinding;
    private FusedLocationProviderClient fusedLocationClient;
    private GoogleMap gMap;
    private DialogPlus noNetworkDialog;
    /**
     * Created in onResume and cleared in onPause, so it is registered only while the screen is in
     * front and is never unregistered twice.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private String isFrom = "";
    private String productList = "";
    private boolean isDefault = false;
    /**
     * True when the caller handed over a point, which the map then starts on.
     */
    private boolean hasStartPoint = false;
    /**
     * Both start at 0.0 and change only when an intent point arrives or a lookup succeeds.
     * openAddressForm sends them only after finalAddress is set, and by then the lookup has
     * overwritten the 0.0 defaults.
     */
    private double finalLatitude = 0.0, finalLongitude = 0.0;
    /**
     * Stays null until a reverse geocode returns a result. It keeps that result when a later
     * lookup finds nothing or fails.
     */
    private Address finalAddress = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAddAddressLocationBinding = ActivityAddAddressLocationBinding.inflate(getLayoutInflater());
        setContentView(activityAddAddressLocationBinding.getRoot());
        mContext = this;
        setSupportActionBar(activityAddAddressLocationBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Add Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);

        EdgeScreenUtil.adjustForEdgeScreens(this, activityAddAddressLocationBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        // setPadding sets all four sides, so left, top and right become 0 and any padding
        // adjustForEdgeScreens put on the root is replaced. The 50 is in raw pixels, not dp.
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityAddAddressLocationBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        if (getIntent().hasExtra("isFrom")) {
            isFrom = getIntent().getStringExtra("isFrom");
        }
        if (getIntent().hasExtra("product_list")) {
            productList = getIntent().getStringExtra("product_list");
        }
        isDefault = getIntent().getBooleanExtra("isDefault", false);
        // Both coordinates must be present. With only one of them, the map starts from the
        // device's location instead.
        if (getIntent().hasExtra("finalLatitude") && getIntent().hasExtra("finalLongitude")) {
            hasStartPoint = true;
            finalLatitude = getIntent().getDoubleExtra("finalLatitude", 0.0);
            finalLongitude = getIntent().getDoubleExtra("finalLongitude", 0.0);
        }

        noNetworkDialog = Utility.noInternetDialog(this);
        activityAddAddressLocationBinding.tvFooterTitle.setText("Select delivery location");
        // MapView needs each activity lifecycle call forwarded to it, starting with onCreate here.
        // getMapAsync later calls onMapReady, and the paths that touch the map wait for gMap to be
        // set.
        activityAddAddressLocationBinding.mapView.onCreate(savedInstanceState);
        activityAddAddressLocationBinding.mapView.getMapAsync(this);
        // The handler registers itself on the dispatcher, so no field has to keep it. System Back
        // then finishes the activity without the slide animation that the toolbar close uses.
        new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        activityAddAddressLocationBinding.clSearchLocation.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openPlacePicker();
            }
        });
        activityAddAddressLocationBinding.tvChangeAddress.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openPlacePicker();
            }
        });
        activityAddAddressLocationBinding.tvUseCurrentLocation.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                getCurrentLocation();
            }
        });
        activityAddAddressLocationBinding.btnAddMoreDetails.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openAddressForm();
            }
        });
    }

    /**
     * The search hands its point back here (isFrom "update_address"), as it does for the twin.
     */
    private void openPlacePicker() {
        // The search is started for a result, so the chosen point comes back through
        // onActivityResult. product_list goes out empty here, while the form gets the list this
        // screen received.
        Intent intent = new Intent(mContext, PlacesAPIActivity.class);
        intent.putExtra("isDefault", isDefault);
        intent.putExtra("isFrom", "update_address");
        intent.putExtra("product_list", "");
        startActivityForResult(intent, REQUEST_CODE_PLACES_API);
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
    }

    private void openAddressForm() {
        // Until a lookup has succeeded there are no address parts to send, so only a message is
        // shown.
        if (finalAddress == null) {
            AppController.toastManager.showInfoMessage("Please pick a location on the map");
            return;
        }
        Intent intent = new Intent(mContext, AddAddressActivityUpdated.class);
        intent.putExtra("isFrom", isFrom);
        intent.putExtra("isDefault", isDefault);
        intent.putExtra("product_list", productList);
        // finalAddress, the whole android.location.Address as JSON, is not sent: the form takes each
        // part from the extras below (it keeps finalAddress unused), and Gson cannot turn that
        // class to or from JSON on every runtime.
        intent.putExtra("finalAddressString", finalAddress.getAddressLine(0));
        intent.putExtra("finalCountry", finalAddress.getCountryName());
        intent.putExtra("finalState", finalAddress.getAdminArea());
        // Falls back to the sub-admin area when the geocoder gives no locality. Either value may
        // be null, and a null extra is passed on as null.
        intent.putExtra("finalCity", finalAddress.getLocality() != null ? finalAddress.getLocality() : finalAddress.getSubAdminArea());
        intent.putExtra("finalPostalCode", finalAddress.getPostalCode());
        // These coordinates were taken from finalAddress in getAddressFromLocation, not read from
        // the camera.
        intent.putExtra("finalLatitude", finalLatitude);
        intent.putExtra("finalLongitude", finalLongitude);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        gMap = googleMap;
        gMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // A handed-over point wins over the device's location. Without one, the location is
        // fetched if fine-location permission is held. Otherwise the permission is requested, and
        // onRequestPermissionsResult fetches the location once it is granted.
        if (hasStartPoint) {
            placeMarker(new LatLng(finalLatitude, finalLongitude));
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getCurrentLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    private void getCurrentLocation() {
        // Returns without a message when neither fine nor coarse location is granted, so the
        // current-location button then does nothing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The last known location may be null, and then the map stays where it is. Because the
        // listener is bound to this activity, it is removed once the activity stops.
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
            if (location != null && gMap != null) {
                placeMarker(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        });
    }

    /**
     * Centres the map on position; whenever the map comes to rest, the point under its centre
     * becomes the address.
     */
    private void placeMarker(LatLng position) {
        // Zoom 14 is applied on every call, so any zoom the user chose is reset each time a new
        // point is placed.
        gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14));
        // Setting this listener replaces the previous one, so repeated calls leave only one. The
        // moveCamera above also ends in an idle event, and that event triggers the first lookup.
        gMap.setOnCameraIdleListener(() -> {
            LatLng target = gMap.getCameraPosition().target;
            getAddressFromLocation(target.latitude, target.longitude);
        });
    }

    private void getAddressFromLocation(double lat, double lng) {
        // getFromLocation blocks the calling thread, which here is the main thread, and asks for
        // at most one result. Locale.getDefault sets the language of the returned address text.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && !addresses.isEmpty()) {
                finalAddress = addresses.get(0);
                finalLatitude = finalAddress.getLatitude();
                finalLongitude = finalAddress.getLongitude();
                activityAddAddressLocationBinding.tvAddressDescription.setText(finalAddress.getAddressLine(0));
            } else {
                activityAddAddressLocationBinding.tvAddressDescription.setText("Unable to fetch address.");
            }
        } catch (IOException e) {
            activityAddAddressLocationBinding.tvAddressDescription.setText("Error fetching address.");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since this screen requests just one permission. A
        // denial leaves the map where it is and shows no message.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getCurrentLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, missing data or a map that is not ready yet is ignored. A missing
        // coordinate extra reads as 0.0.
        if (requestCode == REQUEST_CODE_PLACES_API && resultCode == RESULT_OK && data != null && gMap != null) {
            placeMarker(new LatLng(data.getDoubleExtra("latitude", 0.0), data.getDoubleExtra("longitude", 0.0)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityAddAddressLocationBinding.mapView.onResume();
        // A fresh receiver on each resume pairs with the unregister in onPause. The listener is
        // set through a static method of the receiver class, not on this instance.
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
                    noNetworkDialog.dismiss();
                }
                Utility.showUpdatePopUp(AddAddressLocationActivity.this);
            } else if (noNetworkDialog != null) {
                noNetworkDialog.show();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityAddAddressLocationBinding.mapView.onPause();
        // The null check keeps a pause without a matching registration from calling
        // unregisterReceiver, which would throw IllegalArgumentException for a receiver that is
        // not registered.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityAddAddressLocationBinding.mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        activityAddAddressLocationBinding.mapView.onLowMemory();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
