/*
 * Shows the signed-in customer's saved addresses in a list and lets them add or delete one. The
 * list is fetched from the server in getPageData, which runs when the connectivity listener set in
 * onResume reports a connection and again after each successful delete. Each fetch replaces
 * addressList, which feeds the adapter and also decides whether a new address is flagged as
 * default. Deleting asks for confirmation in a bottom sheet, animates the row away, removes it
 * locally and only then sends the delete request. Adding an address either opens a two-choice
 * dialog or goes straight to the address form, depending on a stored template setting.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityCustomerAddressBinding;
import com.almebex.shopaccinostorelib.databinding.AddressSelectorDialogBinding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.Address;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.AddressRadioAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.bottomsheets.DeleteAccountBottomSheet;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order matters here: onCreate builds the adapter before onResume registers the listener
 * that triggers the first fetch.
 */
public class CustomerAddressActivityUpdated extends AppCompatActivity {

    private ActivityCustomerAddressBinding activityCustomerAddressBinding;
    private Context mContext;
    private AddressRadioAdapterUpdated addressRadioAdapterUpdated;
    /**
     * Stays "0" when the launching intent carries no deliveryModeId extra.
     */
    private String deliveryModeId = "0";
    private String customerId, customerEmail;
    /**
     * Starts empty and is replaced by a new list on every fetch. The adapter gets this reference
     * through setData, and delete removes rows from it by adapter position, so both must refer to
     * the same list.
     */
    private ArrayList<Address> addressList = new ArrayList<>();
    /**
     * Null until the first onResume; from then on it stays registered until the next onResume
     * swaps it or onDestroy unregisters it.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private DialogPlus noNetworkDialog;
    /**
     * Bound to the main looper so the delayed delete request is posted from the UI thread.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCustomerAddressBinding = ActivityCustomerAddressBinding.inflate(getLayoutInflater());
        setContentView(activityCustomerAddressBinding.getRoot());

        // Built once here and only shown or dismissed later by the connectivity listener.
        noNetworkDialog = Utility.noInternetDialog(this);
        if (getIntent().hasExtra("deliveryModeId")) {
            deliveryModeId = getIntent().getStringExtra("deliveryModeId");
        }

        EdgeScreenUtil.adjustForEdgeScreens(CustomerAddressActivityUpdated.this, activityCustomerAddressBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(CustomerAddressActivityUpdated.this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // With gesture navigation the root gets 50 pixels of bottom padding; with button
            // navigation it keeps its default padding.
            activityCustomerAddressBinding.getRoot().setPadding(0, 0, 0, 50);
        }
        new OnBackPressedHandler(getOnBackPressedDispatcher(), this, CustomerAddressActivityUpdated.this);

        handler = new Handler(Looper.getMainLooper());
        activityCustomerAddressBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityCustomerAddressBinding.toolbar);
        getSupportActionBar().setTitle("Addresses");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mContext = this;
        // customerId and customerEmail are read once from the local user record when the screen is
        // created.
        HashMap<String, String> user = AppController.db.getUserDetails();
        customerId = user.get("customerId");
        customerEmail = user.get("customerEmail");

        // Must run before any fetch completes, because the fetch callback calls setData on this
        // adapter.
        setAdapter();

        clickListeners();
    }

    /**
     * Loads the address list with a progress dialog and rebinds the list or shows the empty
     * layout. It is called only from the connectivity listener and after a successful delete.
     */
    private void getPageData() {
        JSONObject data = AppConfig.getDefaultJSONObject(CustomerAddressActivityUpdated.this);
        try {
            NetworkClass.createRequest(new ProgressDialog(this), CustomerAddressActivityUpdated.this, AppConfig.CUSTOMER_ADDRESSES, data, (response, message) -> {
                try {
                    // A blank body or a literal "{}" is treated as a failure: the server message
                    // is shown and the current list and views are left unchanged.
                    if (response.isBlank() || response.equalsIgnoreCase("{}")) {
                        AppController.toastManager.showErrorMessage(message);
                        return;
                    }

                    JSONObject responseObject = new JSONObject(response);
                    // getJSONArray and every getString below throw JSONException when a key is
                    // missing. One incomplete address therefore stops the parse, the catch at the
                    // end shows the error, and the adapter is not updated.
                    JSONArray addressArray = responseObject.getJSONArray("customer_addresses");
                    addressList = new ArrayList<>();
                    for (int i = 0; i < addressArray.length(); i++) {
                        JSONObject object = addressArray.getJSONObject(i);
                        Address address = new Address();
                        address.setId(object.getString("id"));
                        address.setAddressType(object.getString("shipping_address_type_name"));
                        address.setAddressTypeId(object.getString("shipping_address_type_id"));
                        // Any value other than the exact string "0" marks the address as selected,
                        // so "1", "" and "true" all count as default.
                        address.setSelected(!object.getString("is_default").equals("0"));

                        address.setShipping_first_name(object.getString("shipping_first_name"));
                        address.setShipping_last_name(object.getString("shipping_last_name"));
                        address.setShipping_email(object.getString("shipping_email"));
                        address.setShipping_company_name(object.getString("shipping_company_name"));
                        address.setShipping_gstin(object.getString("shipping_gstin"));
                        address.setShipping_phone(object.getString("shipping_phone"));
                        address.setShipping_address(object.getString("shipping_address"));
                        address.setShipping_zip(object.getString("shipping_postal_code"));
                        address.setShipping_country(object.getString("shipping_country"));
                        address.setShipping_state_name(object.getString("shipping_state"));
                        address.setShipping_city_name(object.getString("shipping_city"));
                        address.setLatitude(object.getString("latitude"));
                        address.setLongitude(object.getString("longitude"));
                        address.setShipping_country_id(object.getString("shipping_country_id"));
                        address.setShipping_state_id(object.getString("shipping_state_id"));
                        address.setShipping_city_id(object.getString("shipping_city_id"));

                        address.setPayment_first_name(object.getString("payment_first_name"));
                        address.setPayment_last_name(object.getString("payment_last_name"));
                        address.setPayment_email(object.getString("payment_email"));
                        address.setPayment_phone(object.getString("payment_phone"));
                        address.setPayment_address(object.getString("payment_address"));
                        address.setPayment_zip(object.getString("payment_postal_code"));
                        address.setPayment_country(object.getString("payment_country"));
                        address.setPayment_state_name(object.getString("payment_state"));
                        address.setPayment_city_name(object.getString("payment_city"));
                        address.setPayment_country_id(object.getString("payment_country_id"));
                        address.setPayment_state_id(object.getString("payment_state_id"));
                        address.setPayment_city_id(object.getString("payment_city_id"));

                        // True only for the exact string "1". A missing key, a blank value, or
                        // anything else such as "0" or "yes" gives false.
                        if (object.has("is_billing_shipping_same")) {
                            if (object.getString("is_billing_shipping_same").isBlank()) {
                                address.setBillingShippingSame(false);
                            } else {
                                if (object.getString("is_billing_shipping_same").equals("1")) {
                                    address.setBillingShippingSame(true);
                                } else {
                                    address.setBillingShippingSame(false);
                                }
                            }
                        } else {
                            address.setBillingShippingSame(false);
                        }

                        addressList.add(address);
                    }
                    // In the empty case the adapter is not given the empty list, so it keeps its
                    // old rows but the RecyclerView is hidden.
                    if (addressList.isEmpty()) {
                        activityCustomerAddressBinding.emptyLayout.setVisibility(View.VISIBLE);
                        activityCustomerAddressBinding.addressRecyclerView.setVisibility(View.GONE);
                    } else {
                        activityCustomerAddressBinding.emptyLayout.setVisibility(View.GONE);
                        activityCustomerAddressBinding.addressRecyclerView.setVisibility(View.VISIBLE);
                        // The whole list is replaced, so the change is redrawn with
                        // notifyDataSetChanged rather than per-item notifications.
                        addressRadioAdapterUpdated.setData(addressList, false, "customeraddress", "");
                        addressRadioAdapterUpdated.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // Only failures from building or sending the request land here; they are printed and
            // nothing is shown to the user.
            e.printStackTrace();
        }
    }

    /**
     * Wires the add-address button. Every form path passes the same extras: isFrom
     * "customeraddress" and an empty product_list.
     */
    private void clickListeners() {
        activityCustomerAddressBinding.btnAddNewAddress.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // A missing template setting takes the same path as a flag other than 1: straight
                // to the address form.
                TemplateSettingInfo templateSettingInfo = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
                if (templateSettingInfo != null) {
                    if (templateSettingInfo.getShowGoogleMapInAddress() == 1) {
                        displayAddressSelector(CustomerAddressActivityUpdated.this);
                    } else {
                        // On the form path this screen finishes before the form starts, so it
                        // leaves the back stack. The dialog path keeps it open.
                        finish();
                        Intent intent = new Intent(mContext, AddAddressActivityUpdated.class);
                        // isDefault is sent only when the list is empty. A tap before the first
                        // fetch finishes also sees the initial empty list, so it sends isDefault
                        // as well.
                        if (addressList.isEmpty()) {
                            intent.putExtra("isDefault", true);
                        }
                        intent.putExtra("isFrom", "customeraddress");
                        intent.putExtra("product_list", "");
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                    }
                } else {
                    finish();
                    Intent intent = new Intent(mContext, AddAddressActivityUpdated.class);
                    if (addressList.isEmpty()) {
                        intent.putExtra("isDefault", true);
                    }
                    intent.putExtra("isFrom", "customeraddress");
                    intent.putExtra("product_list", "");
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                }
            }
        });
    }

    /**
     * Shows a centred, non-cancelable choice dialog whose two buttons open different address-entry
     * screens. Neither button finishes this activity, so coming back runs onResume and fetches the
     * list again.
     */
    private void displayAddressSelector(Activity activity) {
        AddressSelectorDialogBinding addressSelectorDialogBinding = AddressSelectorDialogBinding.inflate(activity.getLayoutInflater());

        // Because it is not cancelable, back presses and outside taps do not close it; it closes
        // only when a button handler calls dismiss.
        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHolder(new ViewHolder(addressSelectorDialogBinding.getRoot()))
                .setExpanded(false)
                .create();

        // Opens PlacesAPIActivity with the same isDefault rule and extras as the form path.
        addressSelectorDialogBinding.btnFar.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, PlacesAPIActivity.class);
                if (addressList.isEmpty()) {
                    intent.putExtra("isDefault", true);
                }
                intent.putExtra("isFrom", "customeraddress");
                intent.putExtra("product_list", "");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        });

        // Opens AddAddressLocationActivity with the same isDefault rule and extras.
        addressSelectorDialogBinding.btnNear.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, AddAddressLocationActivity.class);
                if (addressList.isEmpty()) {
                    intent.putExtra("isDefault", true);
                }
                intent.putExtra("isFrom", "customeraddress");
                intent.putExtra("product_list", "");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        });

        dialog.show();
    }

    private void setAdapter() {
        // The adapter reports the address id and row position of a delete request, and those go to
        // the confirmation sheet.
        addressRadioAdapterUpdated = new AddressRadioAdapterUpdated((addressId, position) -> {
            displayDeleteCustomerAddress(addressId, mContext, position);
        });
        activityCustomerAddressBinding.addressRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        activityCustomerAddressBinding.addressRecyclerView.setLayoutManager(mLayoutManager);
        // One span with 8 dp spacing, converted to pixels for this device.
        activityCustomerAddressBinding.addressRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, Utility.dpToPx(this, 8), true));
        activityCustomerAddressBinding.addressRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityCustomerAddressBinding.addressRecyclerView.setAdapter(addressRadioAdapterUpdated);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.action_search) {
            Intent intent = new Intent(this, SearchActivityUpdated.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == R.id.action_cart) {
            Intent intent = new Intent(this, CartActivityUpdated.class);
            intent.putExtra("isBottomSheetOpened", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        // Opens the login screen unless the session is logged in, in which case it opens the
        // wishlist.
        if (id == R.id.action_wishlist) {
            Intent intent = new Intent(this, NewLoginActivityUpdated.class);
            if (AppController.session.isLoggedIn()) {
                intent = new Intent(this, WishlistActivityUpdated.class);
            }
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        // The toolbar up arrow closes this screen with the same slide animation used when the form
        // opens.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        }

        if (id == R.id.action_scan_qr_code) {
            Intent intent = new Intent(this, QRScannerActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets menu visibility and badges. Cart and wishlist icons must be layer-list drawables,
     * because they are cast to LayerDrawable for the badge counts.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem item = menu.findItem(R.id.action_cart);
        MenuItem item_wishlist = menu.findItem(R.id.action_wishlist);
        MenuItem qr_code = menu.findItem(R.id.action_scan_qr_code);
        MenuItem search = menu.findItem(R.id.action_search);
        // The stored store_info object is dereferenced without a null check. The cart item shows
        // only when getIsEcommerce equals "1", ignoring case.
        StoreInfo storeInfo = AppController.session.getObject("store_info", StoreInfo.class);
        item.setVisible(storeInfo.getIsEcommerce().equalsIgnoreCase("1"));

        search.setVisible(true);
        if (AppController.session.isQRCodeEnabled()) {
            qr_code.setVisible(true);
        } else {
            qr_code.setVisible(false);
        }

        // Update BadgeDrawable with cart count
        LayerDrawable icon = (LayerDrawable) item.getIcon();
        // Badge counts are read from the session each time the menu is built.
        AppConfig.setBadgeCount(this, icon, AppController.session.getCartCount());

        LayerDrawable icon_wishlist = (LayerDrawable) item_wishlist.getIcon();
        AppConfig.setWishlistBadgeCount(this, icon_wishlist, AppController.session.getWishlistCount());

        return true;
    }

    /**
     * Pairs with the registration in onResume. A receiver registered there stays active while the
     * activity is paused and is released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister the BroadcastReceiver
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Checking isShowing first avoids dismissing a dialog that is not on screen.
     */
    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    /**
     * Re-registers the connectivity receiver on every resume and points the shared listener at
     * this activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Initialize and register the BroadcastReceiver
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
        // Set the network change listener
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            // Each report of a connection closes the offline dialog, runs the update pop-up check
            // and fetches the list again. Losing the connection only shows the offline dialog.
            if (isConnected) {
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(this);
                getPageData();
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    /**
     * Asks for confirmation, then animates the row out, removes it locally and schedules the
     * server delete. position is the adapter position supplied by the adapter's callback.
     */
    private void displayDeleteCustomerAddress(String customer_address_id, Context mContext, int position) {
        // The sheet is given an empty reasons list. The callback's reasonId and message arguments
        // are not used.
        DeleteAccountBottomSheet reasonsBottomSheet = new DeleteAccountBottomSheet(new ArrayList<>(), (reasonId, message) -> {
            // An id of "0" or an empty id never starts a delete; the user sees an error toast
            // instead.
            if (!customer_address_id.equals("0") && !customer_address_id.isEmpty()) {
                // Returns null when the row is not currently laid out. In that case nothing is
                // removed and no request is sent.
                RecyclerView.ViewHolder viewHolder = activityCustomerAddressBinding.addressRecyclerView.findViewHolderForAdapterPosition(position);

                if (viewHolder != null) {
                    // Slides the row left by its own width while fading it out over 500 ms.
                    // Removal happens only in the end action, after the animation finishes.
                    viewHolder.itemView.animate()
                            .translationX(-viewHolder.itemView.getWidth()) // Slide to the left
                            .alpha(0f) // Fade out effect
                            .setDuration(500) // Animation duration
                            .withEndAction(() -> {
                                // Remove the item
                                addressList.remove(position);
                                // Removes from addressList first so the adapter's item count
                                // already matches when it is told about the removal.
                                addressRadioAdapterUpdated.notifyItemRemoved(position);

                                // Delay backend update to allow smooth UI transition
                                handler.postDelayed(() -> {
                                    // Runs 300 ms after the removal, so the request goes out
                                    // roughly 800 ms after confirmation.
                                    deleteAddress(customer_address_id);
                                }, 300);
                            })
                            .start();
                }

            } else {
                AppController.toastManager.showErrorMessage("Please select an address to delete");
            }
        });

        // Fills the shared bottom sheet with delete-address text. Non-cancelable, so the user must
        // press one of its two buttons.
        reasonsBottomSheet.setDeleteBottomSheetData(true, "Delete Address",
                "Are you sure, you want to delete this address?", "Yes, Delete", "No, Cancel");
        reasonsBottomSheet.setCancelable(false);
        reasonsBottomSheet.show(getSupportFragmentManager(), "DeleteAddressBottomSheet");
    }

    /**
     * Sends the delete without a progress dialog and reloads the list when the response is not
     * blank.
     */
    private void deleteAddress(String address_id) {
        try {
            // data.put can throw JSONException; that case and any request failure are rethrown
            // wrapped in a RuntimeException.
            JSONObject data = AppConfig.getDefaultJSONObject(mContext);
            data.put("customer_address_id", address_id);
            NetworkClass.createRequestWithoutProgress(mContext, AppConfig.DELETE_CUSTOMER_ADDRESS, data, (response, message) -> {
                try {
                    // A non-blank body counts as success, and getPageData then replaces the list
                    // with the server's copy.
                    if (!response.isBlank()) {
                        AppController.toastManager.showSuccessMessage(message);
                        // Reload the list
                        getPageData();
                    } else {
                        // On a blank response the row has already been removed locally, so it
                        // stays hidden until the next fetch brings it back.
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
