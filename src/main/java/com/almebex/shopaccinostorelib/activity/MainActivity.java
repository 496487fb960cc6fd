/*
 * Runs the store's main screen: a toolbar with cart, wishlist and QR items, a currency picker, a
 * warehouse "Delivering to" bar, and a bottom navigation that swaps five tab fragments. onCreate
 * reads the session settings, adds the first tab fragment, wires pickers, navigation and back
 * handling, and opens any deep link from the launching intent. Tab fragments are built on first
 * visit and cached in fragmentArray, so later switches only hide and show them. Currency and
 * warehouse choices go to the server through NetworkClass; replies are saved in the session, which
 * drives the headings, badges and a restart after a currency change.
 */
package com.almebex.shopaccinostorelib.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.updatedCodes.fragments.AccountFragmentUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.fragments.MenuFragmentUpdated;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.almebex.shopaccinostorelib.updatedCodes.activities.EnquiryFormActivity;
import com.almebex.shopaccinostorelib.updatedCodes.fragments.LuxeCategoryFragment;
import com.almebex.shopaccinostorelib.updatedCodes.fragments.NewCategoryFragmentUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.fragments.NotificationsFragment;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.NewHomeFragmentUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.CartActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.QRScannerActivity;
import com.almebex.shopaccinostorelib.updatedCodes.activities.SearchActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.almebex.shopaccinostorelib.utils.SearchableListDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.lang.ref.WeakReference;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import com.almebex.shopaccinostorelib.updatedCodes.activities.NewLoginActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.WishlistActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.NewCategoryListActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.activities.RegisterActivityUpdated;
import com.almebex.shopaccinostorelib.utils.Utility;

public class MainActivity extends AppCompatActivity {

    /**
     * Simple class name, used as the log tag and as the tag under which the currency and city
     * dialogs are shown.
     */
    private static final String TAG = MainActivity.class.getSimpleName();
    public Toolbar mToolbar;

    private ImageView toolbar_image;
    /**
     * Fragment tags for the five tabs; a fragment takes its tag from CURRENT_TAG when
     * loadHomeFragment first adds it.
     */
    public static final String TAG_HOME = "home";
    public static final String TAG_NOTIFICATIONS = "notifications";
    public static final String TAG_ACCOUNT = "account";
    public static final String TAG_CATEGORIES = "categories";
    public static final String TAG_MORE = "menu";
    /**
     * Tag of the tab chosen last; setWarehouseSelectionLayout shows the warehouse bar only while
     * it equals TAG_HOME. Static, so it is shared by all instances of this activity and keeps its
     * value after one is finished.
     */
    public static String CURRENT_TAG = TAG_HOME;
    /**
     * Selected tab position: 0 home, 1 categories, 2 notifications, 3 account, 4 menu. It keys
     * fragmentArray and picks the bottom item checked in onCreate. Like CURRENT_TAG it is static,
     * so a new instance started without a navItemIndex extra builds the tab the last one had.
     */
    public static int navItemIndex = 0;
    public Handler mHandler;
    private Context mContext;
    public BottomNavigationView navigation;
    /**
     * Fragment now shown in container_body. Each tab switch hides it and then points it at the
     * newly shown one, so it must be non-null before the first switch, which onCreate ensures.
     */
    private Fragment activeFragment;
    private SessionManager session;
    /**
     * One dialog instance, shown by the connectivity listener when the network drops and dismissed
     * when it returns.
     */
    private DialogPlus noNetworkDialog;
    /**
     * Receiver registered in onResume; kept so that the next onResume can unregister it before
     * registering a new one, leaving only one registered.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private static final int REQ_CODE_VERSION_UPDATE = 530;
    /**
     * Opens the currency dialog on click; hidden until getCurrencyList finds at least one
     * currency.
     */
    public AppCompatEditText spinnerCurrency;
    /**
     * Currencies parsed from the server, in response order. The dialog lists their names in the
     * same order, so a picked name maps back to its entry here.
     */
    public ArrayList<Masters> currencyList = new ArrayList<>();
    /**
     * Warehouse cities from getWareHouses, filled the same way and read by the city dialog; empty
     * until that request answers.
     */
    public ArrayList<Masters> cityList = new ArrayList<>();
    private TextView warehouse_heading_text;
    private RelativeLayout warehouseLayout;
    /**
     * Created only in warehouse mode 1 (pincode), the sole mode in which getLastKnownLocation is
     * reached.
     */
    private FusedLocationProviderClient fusedLocationClient;

    // Use a SparseArray to associate the Fragment object with the navigation index.
    private SparseArray<Fragment> fragmentArray = new SparseArray<>();
    /**
     * The enquiry button of the screen on display, which the tabs hide and the enquiry form shows
     * again when it closes.
     */
    private static WeakReference<View> enquiryButton = new WeakReference<>(null);

    /**
     * Works through the weak reference, so it does nothing once the button's view has been
     * collected or before any onCreate has stored one. True makes the button visible; false
     * removes it from layout with GONE.
     */
    public static void showEnquiryButton(boolean show) {
        View button = enquiryButton.get();
        if (button != null) {
            button.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Order matters here. Views and the session come first because the currency, warehouse and
     * navigation setup read them. The first fragment must be in fragmentArray and activeFragment
     * before any tab switch. The deep link is handled last, once the home screen is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mContext = this;
        mHandler = new Handler();
        // Session store named by StoreConfig; every setting this activity reads, from currency to
        // warehouse mode and login state, comes from it.
        session = new SessionManager(
                mContext,
                StoreConfig.getSessionName());
        // Built once so the connectivity listener in onResume shows and dismisses the same dialog.
        noNetworkDialog = Utility.noInternetDialog(this);

        mToolbar = findViewById(R.id.toolbar);
        toolbar_image = findViewById(R.id.toolbar_image);
        spinnerCurrency = findViewById(R.id.spinner_currency);
        warehouseLayout = findViewById(R.id.warehouseLayout);
        warehouse_heading_text = findViewById(R.id.warehouse_heading_text);

        setSupportActionBar(mToolbar);

        // Removes the gap the toolbar keeps after a navigation icon, so its content starts at the
        // edge.
        mToolbar.setContentInsetStartWithNavigation(0);

        // setSupportActionBar has just installed the toolbar, so the action bar exists. Its title
        // is cleared and hidden because toolbar_image fills that place.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        navigation = findViewById(R.id.navigation);
        View btnEnquiry = findViewById(R.id.btn_enquiry);
        // Stored weakly so the static showEnquiryButton can reach this button without keeping the
        // activity alive.
        enquiryButton = new WeakReference<>(btnEnquiry);
        btnEnquiry.setOnClickListener(view -> startActivity(new Intent(mContext, EnquiryFormActivity.class)));

        // The StoreConfig drawable, when set, replaces the layout's toolbar image; requestLayout
        // makes the view measure again for the new image size.
        if (StoreConfig.getToolbarDrawable() != null){
            toolbar_image.setImageDrawable(StoreConfig.getToolbarDrawable());
            toolbar_image.requestLayout();
        }

        // The picker starts hidden in every branch. Only a multi-currency store that does not hide
        // currency asks the server, and getCurrencyList makes the picker visible when at least one
        // currency comes back.
        if (session.isMultiCurrency()) {
            if (session.isHideCurrency()) {
                spinnerCurrency.setVisibility(View.GONE);
            } else {
                spinnerCurrency.setVisibility(View.GONE);
                getCurrencyList();
            }

        } else {
            spinnerCurrency.setVisibility(View.GONE);
        }

        // Lists currencyList as it stands, so before the request answers the dialog has no rows.
        spinnerCurrency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCurrencySpinner();
            }
        });

        // The session's warehouse mode picks the dialog: 1 asks for a pincode, 2 lists the store's
        // cities, and any other value makes a tap do nothing.
        warehouseLayout.setOnClickListener(view -> {
            switch (session.getWarehouseSelection()) {
                case 1:
                    displayPincodeDialog();
                    break;
                case 2:
                    showWarehouseCitySpinner();
                    break;
                default:
                    break;
            }
        });

        // In pincode mode the last known location is looked up at start. The null field means any
        // postal code found is sent straight to getWareHouseInfo.
        if (session.getWarehouseSelection() == 1) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            getLastKnownLocation(null);

        }

        // Check if it is necessary to update the BottomNavigationView.
        if (getIntent().hasExtra("navItemIndex")) {
            // An extra in the intent overrides the static index; without one, the value left by
            // the last instance stays.
            navItemIndex = getIntent().getIntExtra("navItemIndex", 0);
        }

        // Initialize the fragment object which is represented by the menu item.
        activeFragment = getHomeFragment();

        // Added rather than replaced, so later switches can hide and show it. It gets TAG_HOME
        // whichever index built it.
        getSupportFragmentManager().beginTransaction().add(R.id.container_body, activeFragment, TAG_HOME).commit();

        // Put the fragment to the array to keep the state of fragment.
        fragmentArray.put(navItemIndex, activeFragment);

        setUpNavigationView();
        // The bounds check skips an index outside the menu, such as one from a bad extra, so
        // getItem does not throw.
        if (navItemIndex >= 0 && navItemIndex < navigation.getMenu().size()) {
            navigation.getMenu().getItem(navItemIndex).setChecked(true);
        }
        // Shows the warehouse bar only for a non-zero mode while the home tag is current.
        setWarehouseSelectionLayout();

        // Enabled from the start, so every back press while the activity is active goes to
        // handleBackNavigation instead of finishing the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackNavigation();
            }
        });

        // Link data on the launching intent opens its target screen once the home screen is in
        // place.
        if (getIntent().getData() != null) {
            openDeepLink(getIntent().getData());
        }
    }

    /**
     * Opens, above the home screen, the screen a store link names, and keeps the link as
     * StoreConfig's deep link URL until registration uses it: a product link opens the product, a
     * category link its subcategories (or its products when it has none), and a referral link, for
     * a shopper not logged in, the registration form with the referral code.
     */
    private void openDeepLink(Uri link) {
        StoreConfig.setDeepLinkURL(link.toString());
        Map<String, String> data = Utility.extractDataFromUrl(link.toString());
        // Uri.getPath can be null, as for a link with no path; the empty string keeps the category
        // check from throwing.
        String path = link.getPath() == null ? "" : link.getPath();
        Intent intent = null;
        // Checked in order, so a link with both product_id and referral_code opens the product
        // page only.
        if (data.containsKey("product_id")) {
            intent = new Intent(mContext, ProductDetailsActivityUpdated.class);
            intent.putExtra("productId", data.get("product_id"));
        } else if (path.contains("/categories") && link.getQueryParameter("category_id") != null) {
            intent = new Intent(mContext, NewCategoryListActivityUpdated.class);
            intent.putExtra("catId", link.getQueryParameter("category_id"));
            // Only the id comes from the link, so the name is passed empty.
            intent.putExtra("catName", "");
            intent.putExtra("isFromDeepLink", true);
        } else if (data.containsKey("referral_code") && !session.isLoggedIn()) {
            intent = new Intent(mContext, RegisterActivityUpdated.class);
            intent.putExtra("referral_code", data.get("referral_code"));
            if (data.containsKey("ref_by")) {
                intent.putExtra("ref_by", data.get("ref_by"));
            }
        }
        // When no case matches, nothing starts and the home screen stays on top.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED; askNotificationPermission launches it.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            });

    /**
     * Without fine or coarse permission it asks for fine location under request code 1 and
     * returns. onRequestPermissionsResult then retries with a null field, so a code found after a
     * grant goes to the server, not into the dialog. With permission it reads the last cached fix;
     * a null fix, when none is known, ends silently.
     */
    private void getLastKnownLocation(EditText pincodeInput) {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Request permissions if not granted
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }

        // The activity-scoped listener is removed when the activity stops, so a result arriving
        // after that is not delivered.
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    getAddressFromLocation(latitude, longitude, pincodeInput);
                }
            }

        });
    }

    /**
     * Asks the Geocoder for at most one address and uses its postal code. A non-null field gets
     * the code typed in for the shopper to save, while a null field sends it at once; e.g. postal
     * code "12345" becomes getWareHouseInfo("", "", "12345"). No address, no code or an
     * IOException from the lookup changes nothing.
     */
    private void getAddressFromLocation(double latitude, double longitude, EditText pincodeInput) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                String postalCode = address.getPostalCode();
                if (postalCode != null && !postalCode.isEmpty()) {
                    if (pincodeInput != null) {
                        pincodeInput.setText(postalCode);
                    } else {
                        getWareHouseInfo("", "", postalCode);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 1 matches the request in getLastKnownLocation. An empty result array, as after an
     * interrupted request, is treated as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLastKnownLocation(null);
            } else {
                Toast.makeText(this, "Location permission denied, kindly enable location in settings.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Bottom dialog set not cancelable, so here it closes through Cancel or through Save with
     * text. The location button fills the field without closing it.
     */
    private void displayPincodeDialog() {
        View rootView = getLayoutInflater().inflate(R.layout.dialog_enter_pincode, null);

        EditText pinCode = rootView.findViewById(R.id.inputPincode);
        Button btnSave = rootView.findViewById(R.id.btnSave);
        Button btnCancel = rootView.findViewById(R.id.btnCancel);
        AppCompatButton btnLocation = rootView.findViewById(R.id.btnLocation);

        final DialogPlus dialog = DialogPlus.newDialog(mContext)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setContentHolder(new ViewHolder(rootView))
                .setExpanded(false)
                .create();

        dialog.show();

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        btnSave.setOnClickListener(v -> {
            // Empty text leaves the dialog open; whitespace counts as text because only isEmpty is
            // checked.
            if (!pinCode.getText().toString().isEmpty()) {
                dialog.dismiss();
                getWareHouseInfo("", "", pinCode.getText().toString());
            }
        });

        btnLocation.setOnClickListener(v -> {
            // Passes the field, so a found postal code fills it and the shopper still has to press
            // Save.
            getLastKnownLocation(pinCode);
        });
    }

    /**
     * Builds the names from currencyList and maps the chosen item back with indexOf, so among
     * duplicate names the first entry wins. E.g. names [INR, USD] and a pick of USD give position
     * 1 and that entry's id.
     */
    private void showCurrencySpinner() {
        // custom dialog
        final ArrayList<String> currencies = new ArrayList<>();

        for (int i = 0; i < currencyList.size(); i++) {
            currencies.add(currencyList.get(i).getName());
        }

        SearchableListDialog searchableListDialog = SearchableListDialog.newInstance(currencies);

        searchableListDialog.setTitle("Select Currency");

        searchableListDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {

                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard before setNewCurrency starts its request and restart.
                imm.hideSoftInputFromWindow(spinnerCurrency.getWindowToken(), 0);

                int pos = currencies.indexOf(item);

                // The dialog's own position argument is not used here; the index comes from
                // indexOf.
                setNewCurrency(currencyList.get(pos).getId());
            }
        });

        searchableListDialog.show(getFragmentManager(), TAG);
    }

    /**
     * Clears currencyList first so a repeat call does not add entries twice. A blank or "{}" reply
     * leaves the picker hidden. Otherwise each entry of the "currency" array becomes a Masters
     * with the id, the code as name and the symbol as description. A reply without that array ends
     * in the catch with a toast.
     */
    private void getCurrencyList() {

        ProgressDialog progressDialog = new ProgressDialog(mContext);

        NetworkClass.createRequest(progressDialog, this,
                AppConfig.GET_CURRENCY_LIST,
                AppConfig.getDefaultJSONObject(mContext),
                new NetworkClass.VolleyCallback() {
                    @Override
                    public void onSuccess(String response, String from) {
                        currencyList.clear();

                        if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {

                            //converting response to json object
                            try {

                                JsonObject jsonObject = JsonParser.parseString(response).getAsJsonObject();

                                JsonArray jsonArray = jsonObject.getAsJsonArray("currency");
                                if (!jsonArray.isEmpty()) {

                                    for (int i = 0; i < jsonArray.size(); i++) {

                                        JsonObject data = jsonArray.get(i).getAsJsonObject();

                                        Masters currencyObj = new Masters();

                                        currencyObj.setId(data.get("currency_id").getAsString());
                                        currencyObj.setName(data.get("currency_code").getAsString());
                                        currencyObj.setDescription(data.get("currency_symbol").getAsString());

                                        // E.g. currency_id "2" with code "USD" and a session
                                        // currency id of "2" puts "USD" on the picker.
                                        if (data.get("currency_id").getAsString().equals(session.getCurrencyId())) {
                                            spinnerCurrency.setText(data.get("currency_code").getAsString());
                                        }

                                        currencyList.add(currencyObj);
                                    }

                                    // Shown only after the loop, and only for a non-empty array.
                                    spinnerCurrency.setVisibility(View.VISIBLE);

                                } else {
                                    spinnerCurrency.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
    }

    /**
     * Lists cityList names in order and maps the pick back with indexOf, the first match winning
     * for duplicate names. The pick is sent with an empty pincode.
     */
    private void showWarehouseCitySpinner() {
        // custom dialog
        final ArrayList<String> cities = new ArrayList<>();

        for (int i = 0; i < cityList.size(); i++) {
            cities.add(cityList.get(i).getName());
        }

        SearchableListDialog searchableListDialog = SearchableListDialog.newInstance(cities);

        searchableListDialog.setTitle("Select City");

        searchableListDialog.setOnSearchableItemClickListener((item, position) -> {
            int pos = cities.indexOf(item);
            getWareHouseInfo(cityList.get(pos).getId(), cityList.get(pos).getName(), "");
        });

        searchableListDialog.show(getFragmentManager(), TAG);
    }

    /**
     * Called by updateWarehouseSelectionHeading in city mode. Rebuilds cityList from
     * "store_address_cities" (id and name). A non-empty array reapplies the bar's visibility rule,
     * while an empty one hides the bar even on the home tab. A blank or "{}" reply keeps the
     * cleared list and leaves the bar as it was.
     */
    private void getWareHouses() {

        ProgressDialog progressDialog = new ProgressDialog(mContext);

        NetworkClass.createRequest(progressDialog, this,
                AppConfig.GET_STORE_WAREHOUSES,
                AppConfig.getDefaultJSONObject(mContext),
                new NetworkClass.VolleyCallback() {
                    @Override
                    public void onSuccess(String response, String from) {
                        cityList.clear();

                        if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {

                            //converting response to json object
                            try {

                                JsonObject jsonObject = JsonParser.parseString(response).getAsJsonObject();

                                JsonArray jsonArray = jsonObject.getAsJsonArray("store_address_cities");
                                if (!jsonArray.isEmpty()) {

                                    for (int i = 0; i < jsonArray.size(); i++) {

                                        JsonObject data = jsonArray.get(i).getAsJsonObject();

                                        Masters cityObj = new Masters();

                                        cityObj.setId(data.get("city_id").getAsString());
                                        cityObj.setName(data.get("city_name").getAsString());

                                        cityList.add(cityObj);
                                    }

                                    setWarehouseSelectionLayout();

                                } else {
                                    warehouseLayout.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
    }

    /**
     * Sends the pincode and the city pair together, with the unused ones as empty strings. Each
     * field present in "store_address_info" is saved to the session on its own, so a reply with
     * only a pincode keeps the stored city. The heading is then refreshed, which in city mode also
     * fetches the city list again.
     */
    private void getWareHouseInfo(String cityId, String cityName, String pincode) {

        JSONObject jsonObject = AppConfig.getDefaultJSONObject(mContext);
        try {
            jsonObject.put("store_address_pincode", pincode);
            jsonObject.put("store_address_city_id", cityId);
            jsonObject.put("store_address_city_name", cityName);
        } catch (JSONException e) {
            // put with these literal keys and string values cannot throw; the checked exception is
            // only rethrown unchecked.
            throw new RuntimeException(e);
        }

        ProgressDialog progressDialog = new ProgressDialog(mContext);

        NetworkClass.createRequest(progressDialog, this,
                AppConfig.GET_STORE_WAREHOUSE_INFO,
                jsonObject,
                new NetworkClass.VolleyCallback() {
                    @Override
                    public void onSuccess(String response, String from) {

                        try {
                            JsonObject jsonObject = JsonParser.parseString(response).getAsJsonObject();
                            if (jsonObject.has("store_address_info")) {

                                JsonObject address = jsonObject.getAsJsonObject("store_address_info");

                                if (address.has("id"))
                                    session.setStoreAddressId(address.get("id").getAsString());

                                if (address.has("pincode"))
                                    session.setStoreAddressPincode(address.get("pincode").getAsString());

                                if (address.has("city_name"))
                                    session.setStoreAddressCityName(address.get("city_name").getAsString());

                                if (address.has("city_id"))
                                    session.setStoreAddressCityId(address.get("city_id").getAsString());
                            }

                            // Runs even when the reply lacks "store_address_info", redrawing the
                            // heading from the stored values.
                            updateWarehouseSelectionHeading();

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        try {
                            //converting response to json object
                            JSONObject jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Returning true marks the tapped item as selected. Returning false, done when a logged-out
     * shopper taps notifications or account, keeps the previous item selected and opens login
     * sliding up from the bottom. An unknown item id falls back to index 0 without changing
     * CURRENT_TAG.
     */
    private void setUpNavigationView() {

        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                //Check to see which item was being clicked and perform appropriate action
                if (R.id.action_home == item.getItemId()) {
                    navItemIndex = 0;
                    CURRENT_TAG = TAG_HOME;
                } else if (R.id.action_categories == item.getItemId()) {
                    navItemIndex = 1;
                    CURRENT_TAG = TAG_CATEGORIES;
                } else if (R.id.action_notification == item.getItemId()) {
                    if (!session.isLoggedIn()) {
                        Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                        return false;
                    } else {
                        navItemIndex = 2;
                        CURRENT_TAG = TAG_NOTIFICATIONS;
                    }
                } else if (R.id.action_account == item.getItemId()) {
                    if (!session.isLoggedIn()) {
                        Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                        return false;
                    } else {
                        navItemIndex = 3;
                        CURRENT_TAG = TAG_ACCOUNT;
                    }
                } else if (R.id.action_menu == item.getItemId()) {
                    navItemIndex = 4;
                    CURRENT_TAG = TAG_MORE;
                } else {
                    navItemIndex = 0;
                }

                loadHomeFragment();
                return true;
            }
        });
    }

    /**
     * Shows the tab for navItemIndex, whichever tab that is. The first visit builds the fragment,
     * caches it and adds it under CURRENT_TAG while hiding the active one. Later visits only hide
     * and show, so each tab keeps its state. E.g. going from home to categories adds the category
     * fragment, and going back to home shows the cached one. The warehouse bar and menu are then
     * refreshed for the new tab.
     */
    private void loadHomeFragment() {
        Log.d(TAG, "loadHomeFragment");

        Fragment fragment = fragmentArray.get(navItemIndex);
        if (fragment == null) {
            // The object of the fragment at target index is null which means
            // we never selected the menu item at this index before.
            // So create new one.
            fragment = getHomeFragment();
            fragmentArray.put(navItemIndex, fragment);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_body, fragment, CURRENT_TAG)
                    .hide(activeFragment)
                    .show(fragment)
                    .commit();
        } else {
            // The object of the fragment at target index is not null which means
            // we have selected the menu item at this index before.
            // So show the already added fragment directly.
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(activeFragment)
                    .show(fragment)
                    .commit();
        }
        activeFragment = fragment;

        setWarehouseSelectionLayout();
        invalidateOptionsMenu();
    }

    /**
     * Returns a new fragment on each call, so callers cache it. An index outside 0 to 4 gives the
     * home fragment.
     */
    public Fragment getHomeFragment() {
        Fragment fragment;
        switch (navItemIndex) {
            case 0:
                // home
                fragment = new NewHomeFragmentUpdated();
                break;
            case 1:
                // categories: with products where the store's template shows categories with
                // products, else the category tree
                TemplateSettingInfo templateSettingInfo = session.getObject("template_setting_info", TemplateSettingInfo.class);
                // A setting missing from the session counts as showing the category tree.
                if (templateSettingInfo != null && templateSettingInfo.isDeviceIsCategoryWithProduct()) {
                    fragment = new LuxeCategoryFragment();
                } else {
                    fragment = new NewCategoryFragmentUpdated();
                }
                break;
            case 2:
                // notifications
                fragment = new NotificationsFragment();
                break;
            case 3:
                //account
                fragment = new AccountFragmentUpdated();
                break;
            case 4:
                //more
                fragment = new MenuFragmentUpdated();
                break;
            default:
                fragment = new NewHomeFragmentUpdated();
                break;
        }

        return fragment;
    }

    /**
     * Rebuilt on each invalidateOptionsMenu, as in onResume and after a tab switch, so the badges
     * reread the counts from the session. Search stays hidden, the cart shows only when
     * store_info's e-commerce flag is "1", and the QR item follows the session flag. The cart and
     * wishlist icons must be LayerDrawables or the casts throw.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_home, menu);

        final MenuItem cartItem = menu.findItem(R.id.action_cart);
        final MenuItem whishlistItem = menu.findItem(R.id.action_wishlist);

        MenuItem menuitem = menu.findItem(R.id.action_search);
        menuitem.setVisible(false);

        cartItem.setVisible(session.getObject("store_info", StoreInfo.class).getIsEcommerce().equalsIgnoreCase("1"));

        AppConfig.setBadgeCount(this,
                (LayerDrawable) cartItem.getIcon(),
                session.getCartCount());

        MenuItem menuitem_qrcode = menu.findItem(R.id.action_scan_qr_code);
        if (session.isQRCodeEnabled()) {
            menuitem_qrcode.setVisible(true);
        } else {
            menuitem_qrcode.setVisible(false);
        }

        AppConfig.setWishlistBadgeCount(this,
                (LayerDrawable) whishlistItem.getIcon(),
                session.getWishlistCount());

        return true;
    }

    /**
     * Each handled item starts its screen with a fade and returns true to consume the tap; other
     * ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            startActivity(new Intent(mContext, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_cart) {
            startActivity(new Intent(mContext, CartActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_wishlist) {
            // Starts as the login screen and switches to the wishlist only for a logged-in
            // shopper.
            Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
            if (session.isLoggedIn()) {
                intent = new Intent(mContext, WishlistActivityUpdated.class);
            }
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_scan_qr_code) {
            startActivity(new Intent(this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Armed by the first back press on the home tab and cleared 2000 ms later; a second press
     * while it is set finishes the activity.
     */
    private boolean doubleBackToExitPressedOnce = false;

    /**
     * Runs on each resume. It launches the request only on API 33 and up, where posting
     * notifications needs a runtime permission, and only while that permission is not granted.
     */
    private void askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    private void getCurrentToken() {

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("AppConfig", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        session.setFCMToken(token);
                    }
                });
    }

    /**
     * Refreshes what may have changed in other screens: the menu badges, the warehouse heading
     * (city mode also refetches the cities) and the notification permission. It then swaps in a
     * new connectivity receiver and sets the listener. On connect the listener dismisses the
     * offline dialog and checks for an app update; on loss it shows the dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Update the Cart/Wishlist count everytime when the MainActivity is shown to user.
        invalidateOptionsMenu();

        updateWarehouseSelectionHeading();
        askNotificationPermission();

        // This class does not unregister the receiver on pause, so the previous one is removed
        // here before a new one is added.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                if (noNetworkDialog.isShowing()) {
                    noNetworkDialog.dismiss();
                }
                Utility.showUpdatePopUp(this);
            } else {
                noNetworkDialog.show();
            }
        });
    }

    /**
     * Unregisters the receiver from the latest onResume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Sends the new and the current currency id, then saves the code, id and symbol from the
     * reply's "currency" object. It then finishes and starts a fresh MainActivity so every screen
     * rebuilds with the new currency. The new intent has no navItemIndex extra, so it opens on the
     * static tab index. A reply without "currency" ends in the catch with no restart.
     */
    public void setNewCurrency(String currencyId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = AppConfig.getDefaultJSONObject(mContext);
            jsonObject.put("currency_id", currencyId);
            jsonObject.put("old_currency_id", session.getCurrencyId());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        ProgressDialog progressDialog = new ProgressDialog(mContext);

        NetworkClass.createRequest(progressDialog, this,
                AppConfig.UPDATE_CURRENCY,
                jsonObject,
                (response, from) -> {
                    try {

                        //converting response to json object
                        JsonObject object = JsonParser.parseString(response).getAsJsonObject();

                        session.setCurrencyCode(object.getAsJsonObject("currency").get("currency_code").getAsString());

                        session.setCurrencyId(object.getAsJsonObject("currency").get("currency_id").getAsString());
                        session.setCurrencySymbol(object.getAsJsonObject("currency").get("currency_symbol").getAsString());

                        spinnerCurrency.setText(object.getAsJsonObject("currency").get("currency_code").getAsString());

                        Intent intent = new Intent(mContext, MainActivity.class);
                        // Finishing this instance as the new one starts means back does not return
                        // to the screen with the old currency.
                        finish();
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

    }

    /**
     * The bar shows only for a non-zero warehouse mode on the home tab; e.g. mode 2 with
     * CURRENT_TAG "categories" hides it.
     */
    private void setWarehouseSelectionLayout() {
        if (session.getWarehouseSelection() != 0 && Objects.equals(CURRENT_TAG, TAG_HOME)) {
            warehouseLayout.setVisibility(View.VISIBLE);
        } else {
            warehouseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 1 shows the stored pincode, and mode 2 the stored city name while also refetching the
     * cities. Other modes leave the heading text untouched.
     */
    private void updateWarehouseSelectionHeading() {
        switch (session.getWarehouseSelection()) {
            case 1:
                warehouse_heading_text.setText("Delivering to " + session.getStoreAddressPincode());

                break;
            case 2:
                warehouse_heading_text.setText("Delivering to " + session.getStoreAddressCityName());
                getWareHouses();
                break;
            default:
                break;
        }
    }

    /**
     * From any other tab, back returns to home and checks its bottom item. On home, the first
     * press shows a toast and arms the flag for 2000 ms, and a second press within that time
     * finishes the activity. E.g. presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms
     * show the toast twice.
     */
    private void handleBackNavigation() {
        if (navItemIndex != 0) {
            navItemIndex = 0;
            CURRENT_TAG = TAG_HOME;
            loadHomeFragment();

            // Mark the Home item as selected in the BottomNavigationView
            navigation.getMenu().getItem(0).setChecked(true);

            return;
        }

        if (doubleBackToExitPressedOnce) {
            finish();
        } else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
            new Handler(Looper.getMainLooper()).postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
        }
    }
}
