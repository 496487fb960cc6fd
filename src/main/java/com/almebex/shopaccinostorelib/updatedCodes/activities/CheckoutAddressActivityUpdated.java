/*
 * Lets the customer pick the delivery address for an order during checkout, saves that address
 * with the order, and moves on to the shipping step. Each resume registers a connectivity
 * receiver. When it reports a connection, getPageData rebuilds addressList, the order totals and
 * the checkout flags from the server. Continue uses the tapped row, or else the first address
 * flagged as default, and checks its fields. It then goes either through the serviceable-area
 * picker or through a postal-code check before updateCheckoutDetails posts the address and opens
 * CheckoutShippingActivityUpdated. addressPosition, addressList and isAddressClicked are shared by
 * the row taps, the delete flow and every request. The product list received as JSON is serialized
 * again into each screen this one opens.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Insets;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityCheckoutAddressBinding;
import com.almebex.shopaccinostorelib.databinding.AddressSelectorDialogBinding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.model.Address;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.model.TemplateSettingInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.SearchableListDialogHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.AddressRadioAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.bottomsheets.SearchableListBottomSheet;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.almebex.shopaccinostorelib.utils.OrderSummary;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutAddressActivityUpdated extends AppCompatActivity {

    private Context mContext;
    private ActivityCheckoutAddressBinding activityCheckoutAddressBinding;
    private SearchableListDialogHandler searchableListDialogHandler;
    private DialogPlus noNetworkDialog;
    private OnBackPressedHandler onBackPressedHandler;
    /**
     * Stays "0" until the intent extra or a page response sets it. While it is "0", Continue
     * returns before doing anything.
     */
    private String deliveryModeId = "0";
    private String customerId;
    private String customerEmail;
    /**
     * Server flag taken from the page response. While it equals "0", Continue returns with no
     * request and no message.
     */
    private String allowCheckout = "0";
    private AddressRadioAdapterUpdated addressRadioAdapterUpdated;
    private OrderSummary orderSummary;
    private Handler handler;
    /**
     * Index into addressList of the address that Continue and every later request read. The
     * connectivity listener resets it to 0 on each reconnect, and the delete flow shifts it when
     * rows are removed.
     */
    private int addressPosition = 0;
    private final ArrayList<Address> addressList = new ArrayList<>();
    private final ArrayList<Masters> shippingAreaList = new ArrayList<>();
    /**
     * Set only by the area picker. Together with serviceableAreaName, it goes into the order only
     * when the session is in serviceable-area mode.
     */
    private String serviceableAreaId = "0";
    private String serviceableAreaName = "";
    /**
     * Parsed from the "product_list" extra and serialized again with Gson for every screen this
     * one starts. Stays an empty list when the extra is absent.
     */
    private ArrayList<NewProduct> productList = new ArrayList<>();
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Null until a page response contains an "order" object. Both price detail controls hand it to
     * OrderSummary as it is.
     */
    private Bundle orderSummaryBundle;
    /**
     * Result of Utility.calculateTotalPayableAmount for the last loaded order. Used for the total
     * text and the "total_payable_amount" bundle entry.
     */
    private float calculatedTotalPayableAmount = 0;
    /**
     * True once a row has been tapped. Continue then keeps the tapped position instead of
     * searching for the default-flagged address. Cleared on each resume and when the tapped row
     * itself is deleted.
     */
    private boolean isAddressClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCheckoutAddressBinding = ActivityCheckoutAddressBinding.inflate(getLayoutInflater());
        setContentView(activityCheckoutAddressBinding.getRoot());
        EdgeScreenUtil.adjustForEdgeScreens(this, activityCheckoutAddressBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        // setPadding works in pixels, so the 50 is raw pixels and does not scale with screen
        // density.
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // Add small bottom padding only for gesture navigation devices
            activityCheckoutAddressBinding.getRoot().setPadding(0, 0, 0, 50);
        }
        // Created once up front, so the connectivity listener shows and dismisses this same dialog
        // instance.
        noNetworkDialog = Utility.noInternetDialog(this);
        // Registers this screen's back handling with the activity's back dispatcher.
        onBackPressedHandler = new OnBackPressedHandler(this.getOnBackPressedDispatcher(), this, this);
        mContext = this;
        // OrderSummary needs the activity before updateUIWithBinding draws into the summary
        // layout.
        orderSummary = new OrderSummary();
        orderSummary.setActivity(this);
        // Main-thread handler, used only to delay the delete request until after the row removal
        // animation.
        handler = new Handler(Looper.getMainLooper());
        searchableListDialogHandler = new SearchableListDialogHandler(this, getSupportFragmentManager());

        // The TypeToken keeps the element type for Gson. With a plain ArrayList class, Gson would
        // build generic map entries instead of NewProduct objects.
        if (getIntent().hasExtra("product_list")) {
            String productListJSON = getIntent().getStringExtra("product_list");
            Gson gson = new Gson();
            productList = gson.fromJson(productListJSON, new TypeToken<ArrayList<NewProduct>>() {
            }.getType());
        }

        // Stepper state: step one is drawn done in green, step two current in blue, and the
        // divider between them green.
        activityCheckoutAddressBinding.stepperLayout.step1Circle.setImageResource(R.drawable.circle_filled_green);
        activityCheckoutAddressBinding.stepperLayout.step2Circle.setImageResource(R.drawable.circle_filled_blue);
        activityCheckoutAddressBinding.stepperLayout.dividerOne.setBackgroundColor(getResources().getColor(R.color.holo_green_dark));

        // Without the extra, deliveryModeId keeps "0". The page response later overwrites it with
        // the server's value.
        if (getIntent().hasExtra("deliveryModeId")) {
            deliveryModeId = getIntent().getStringExtra("deliveryModeId");
        }

        activityCheckoutAddressBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityCheckoutAddressBinding.toolbar);
        // getSupportActionBar is non-null here because the toolbar was set as the action bar on
        // the line above.
        getSupportActionBar().setTitle("Select Delivery Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Customer id and email come from the local database user details, read once per creation.
        HashMap<String, String> user = AppController.db.getUserDetails();
        customerId = user.get("customerId");
        customerEmail = user.get("customerEmail");

        // The adapter must exist before any page response arrives, because getPageData calls
        // notifyDataSetChanged on it.
        setAdapter();
        clickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered by the latest onResume.
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Dismisses only a dialog that is showing, so repeated connect events have no extra effect.
     */
    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forgets any tap from before the screen was left, so Continue falls back to the
        // default-flagged address unless the user taps again.
        isAddressClicked = false;
        // Release the receiver registered by an earlier resume before registering a new one
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
        // The listener is set through a static method on the receiver class. getPageData is called
        // only from here, so the address list loads only after a connection is reported.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            // On connect, the offline dialog is closed, Utility.showUpdatePopUp runs, the
            // selection goes back to the first row and the page reloads. On disconnect, the
            // offline dialog is shown.
            if (isConnected) {
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(this);
                addressPosition = 0;
                getPageData();
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    /**
     * Posts the default request fields plus the current delivery mode to DELIVERY_ADDRESS, with a
     * progress dialog. The screen is rebuilt from the reply. A blank reply or a literal "{}" shows
     * the server message and closes this screen instead.
     */
    private void getPageData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = AppConfig.getDefaultJSONObject(mContext);
            jsonObject.put("store_delivery_mode_id", deliveryModeId);
            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.DELIVERY_ADDRESS, jsonObject, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String response, String message) {
                    try {
                        if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                            // The list is cleared and the adapter notified before parsing, so the
                            // RecyclerView never keeps positions beyond the emptied list while new
                            // rows are built.
                            addressList.clear();
                            addressRadioAdapterUpdated.notifyDataSetChanged();
                            JSONObject jsonObject = new JSONObject(response);

                            // The order block is optional. Without it, the total text and
                            // orderSummaryBundle keep their earlier values, null on a first load.
                            JSONObject summary = Utility.getJSONObject(jsonObject, "order");
                            if (summary != null) {
                                String currencyCode = Utility.getStringValue(summary, "currency_code");
                                float totalOrderAmount = Utility.getFloatValue(summary, "total_order_amount");
                                float totalDiscount = Utility.getFloatValue(summary, "total_discount");
                                float totalShipping = Utility.getFloatValue(summary, "total_shipping");
                                float totalTax = Utility.getFloatValue(summary, "total_tax");
                                String shippingOptionName = Utility.getStringValue(summary, "shipping_option_name");

                                // Only order amount, shipping, tax and discount come from the
                                // reply. The second argument and the last two are passed as 0.
                                calculatedTotalPayableAmount = Utility.calculateTotalPayableAmount(totalOrderAmount, 0, totalShipping, totalTax, totalDiscount, 0, 0);
                                // Shown as currency code, a space and the float. For example,
                                // "USD" and 1250.5f give "USD 1250.5".
                                activityCheckoutAddressBinding.txtTotalAmount.setText(currencyCode + " " + calculatedTotalPayableAmount);

                                // A fresh bundle on each load. Reward points, gift discount and
                                // payment charges are fixed to "0", 0 and "" for the summary at
                                // this step.
                                orderSummaryBundle = new Bundle();
                                orderSummaryBundle.putString("total_payable_amount", currencyCode + " " + calculatedTotalPayableAmount);
                                orderSummaryBundle.putString("total_order_amount", currencyCode + " " + totalOrderAmount);
                                orderSummaryBundle.putFloat("total_discount", totalDiscount);
                                orderSummaryBundle.putFloat("total_shipping", totalShipping);
                                orderSummaryBundle.putFloat("total_tax", totalTax);
                                orderSummaryBundle.putString("shipping_option_name", shippingOptionName);
                                orderSummaryBundle.putString("total_spended_reward_points", "0");
                                orderSummaryBundle.putFloat("total_gift_discount", 0);
                                orderSummaryBundle.putString("payment_mode_id_charges", "");
                            }

                            // Both values replace whatever the screen held. The delivery mode from
                            // the intent is therefore overwritten by the server's value on every
                            // load.
                            allowCheckout = Utility.getStringValue(jsonObject, "allow_checkout");
                            deliveryModeId = Utility.getStringValue(jsonObject, "store_delivery_mode_id");

                            JSONArray addressArray = Utility.getJSONArray(jsonObject, "customer_addresses");
                            // An empty array shows the empty layout and hides the list.
                            // addressList stays empty, so Continue leads to the add-address form.
                            if (addressArray.length() > 0) {

                                for (int i = 0; i < addressArray.length(); i++) {
                                    JSONObject addressObject = addressArray.getJSONObject(i);

                                    Address address = new Address();
                                    address.setId(Utility.getStringValue(addressObject, "id"));
                                    address.setAddressType(Utility.getStringValue(addressObject, "shipping_address_type_name"));
                                    address.setAddressTypeId(Utility.getStringValue(addressObject, "shipping_address_type_id"));
                                    // Any is_default value other than "0" marks the address as
                                    // selected, so several addresses can be flagged. Continue
                                    // takes the first flagged one: flags false, true, true give
                                    // position 1.
                                    address.setSelected(!addressObject.getString("is_default").equals("0"));

                                    // getString throws JSONException for a missing key. The catch
                                    // below rethrows it as RuntimeException, so each key read here
                                    // must be present in every address object.
                                    address.setShipping_first_name(addressObject.getString("shipping_first_name"));
                                    address.setShipping_last_name(addressObject.getString("shipping_last_name"));
                                    address.setShipping_email(addressObject.getString("shipping_email"));
                                    address.setShipping_company_name(addressObject.getString("shipping_company_name"));
                                    address.setShipping_gstin(addressObject.getString("shipping_gstin"));
                                    address.setShipping_phone(addressObject.getString("shipping_phone"));
                                    address.setShipping_address(addressObject.getString("shipping_address"));
                                    address.setShipping_zip(addressObject.getString("shipping_postal_code"));
                                    address.setShipping_country(addressObject.getString("shipping_country"));
                                    address.setShipping_state_name(addressObject.getString("shipping_state"));
                                    address.setShipping_city_name(addressObject.getString("shipping_city"));
                                    address.setLatitude(addressObject.getString("latitude"));
                                    address.setLongitude(addressObject.getString("longitude"));
                                    address.setShipping_country_id(addressObject.getString("shipping_country_id"));
                                    address.setShipping_state_id(addressObject.getString("shipping_state_id"));
                                    address.setShipping_city_id(addressObject.getString("shipping_city_id"));

                                    address.setPayment_first_name(addressObject.getString("payment_first_name"));
                                    address.setPayment_last_name(addressObject.getString("payment_last_name"));
                                    address.setPayment_email(addressObject.getString("payment_email"));
                                    address.setPayment_phone(addressObject.getString("payment_phone"));
                                    address.setPayment_address(addressObject.getString("payment_address"));
                                    address.setPayment_zip(addressObject.getString("payment_postal_code"));
                                    address.setPayment_country(addressObject.getString("payment_country"));
                                    address.setPayment_state_name(addressObject.getString("payment_state"));
                                    address.setPayment_city_name(addressObject.getString("payment_city"));
                                    address.setPayment_country_id(addressObject.getString("payment_country_id"));
                                    address.setPayment_state_id(addressObject.getString("payment_state_id"));
                                    address.setPayment_city_id(addressObject.getString("payment_city_id"));

                                    addressList.add(address);
                                }

                                activityCheckoutAddressBinding.emptyLayout.setVisibility(View.GONE);
                                activityCheckoutAddressBinding.addressRecyclerView.setVisibility(View.VISIBLE);
                                Gson gson = new Gson();
                                String productListJSON = gson.toJson(productList);
                                // The adapter receives the shared addressList, the "checkout"
                                // origin and the serialized product list. It is notified again
                                // after the rows are filled.
                                addressRadioAdapterUpdated.setData(addressList, true, "checkout", productListJSON);
                                addressRadioAdapterUpdated.notifyDataSetChanged();

                            } else {
                                activityCheckoutAddressBinding.emptyLayout.setVisibility(View.VISIBLE);
                                activityCheckoutAddressBinding.addressRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            // The server message is shown, and the screen closes because it has no
                            // addresses to offer without page data.
                            AppController.toastManager.showErrorMessage(message);
                            finish();
                        }
                    } catch (Exception e) {
                        // Any parsing or view error inside the callback is rethrown unchecked
                        // rather than reported to the user.
                        throw new RuntimeException(e);
                    }
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * All five handlers use SafeClickListener. The add-address buttons share
     * addNewAddressButtonClick, so the empty-state button and the list button behave the same.
     */
    private void clickListeners() {
        activityCheckoutAddressBinding.btnPriceDetails.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Unlike tvMoreDetails, this always opens the summary panel and refreshes its
                // data. orderSummaryBundle is still null if no order block has loaded yet.
                activityCheckoutAddressBinding.scrollView.smoothScrollTo(0, 0);

                activityCheckoutAddressBinding.layoutOrderSummary.getRoot().setVisibility(View.VISIBLE);
                orderSummary.setData(productList, orderSummaryBundle);
                orderSummary.updateUIWithBinding(activityCheckoutAddressBinding.layoutOrderSummary);
            }
        });

        activityCheckoutAddressBinding.tvMoreDetails.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Toggles the panel. Data is refreshed only when the panel is opened, so a hidden
                // panel is never redrawn.
                if (activityCheckoutAddressBinding.layoutOrderSummary.getRoot().getVisibility() == View.GONE) {
                    orderSummary.setData(productList, orderSummaryBundle);
                    orderSummary.updateUIWithBinding(activityCheckoutAddressBinding.layoutOrderSummary);
                    activityCheckoutAddressBinding.layoutOrderSummary.getRoot().setVisibility(View.VISIBLE);
                } else {
                    activityCheckoutAddressBinding.layoutOrderSummary.getRoot().setVisibility(View.GONE);
                }
            }
        });

        activityCheckoutAddressBinding.btnContinue.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Without a tap, the first address flagged as default is chosen. If none is
                // flagged, addressPosition keeps its current value, which is 0 after a reconnect.
                if (!isAddressClicked) {
                    for (int i = 0; i < addressList.size(); i++) {
                        if (addressList.get(i).isSelected()) {
                            addressPosition = i;
                            break;
                        }
                    }
                }

                // A blocked checkout or a missing delivery mode ends the click silently, after the
                // position has already been chosen.
                if (allowCheckout.equals("0") || deliveryModeId.equals("0")) {
                    return;
                }

                // With no addresses, the else branch opens the add-address form flagged as
                // default, instead of validating anything.
                if (!addressList.isEmpty()) {
                    Address address = addressList.get(addressPosition);

                    String shipping_first_name = address.getShipping_first_name();
                    String shipping_last_name = address.getShipping_last_name();
                    String shipping_phone = address.getShipping_phone();
                    String shipping_address = address.getShipping_address();
                    String addressType = address.getAddressType();
                    String shipping_country = address.getShipping_country();
                    String shipping_state_name = address.getShipping_state_name();
                    String shipping_city_name = address.getShipping_city_name();
                    String shipping_zip = address.getShipping_zip();

                    String payment_first_name = address.getPayment_first_name();
                    String payment_last_name = address.getPayment_last_name();
                    String payment_address = address.getPayment_address();
                    String payment_country = address.getPayment_country();
                    String payment_state_name = address.getPayment_state_name();
                    String payment_city_name = address.getPayment_city_name();
                    String payment_zip = address.getPayment_zip();

                    // The check requires 16 fields: nine shipping fields including address type,
                    // and seven payment fields. Shipping email, company name, GSTIN, payment email
                    // and payment phone are not required here.
                    if (shipping_first_name.isEmpty() || shipping_last_name.isEmpty() || shipping_phone.isEmpty() ||
                            shipping_address.isEmpty() || addressType.isEmpty() || shipping_country.isEmpty() ||
                            shipping_state_name.isEmpty() || shipping_city_name.isEmpty() || shipping_zip.isEmpty() ||
                            payment_first_name.isEmpty() || payment_last_name.isEmpty() || payment_address.isEmpty() ||
                            payment_country.isEmpty() || payment_state_name.isEmpty() || payment_city_name.isEmpty() ||
                            payment_zip.isEmpty()) {

                        AppController.toastManager.showErrorMessage("Please fill complete details to continue");
                        // An incomplete address opens UpdateAddressActivityUpdated for that
                        // address id, marked as coming from checkout, with the product list
                        // forwarded.
                        Intent intent = new Intent(mContext, UpdateAddressActivityUpdated.class);
                        intent.putExtra("addressId", address.getId());
                        intent.putExtra("isFrom", "checkout");

                        Gson gson = new Gson();
                        String productListJSON = gson.toJson(productList);
                        intent.putExtra("product_list", productListJSON);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                        return;
                    }

                    // In serviceable-area mode, a city id of "0" stops checkout with a message.
                    // Otherwise the user must pick an area before the order is updated. Outside
                    // this mode, the postal code check runs instead.
                    if (AppController.session.isServiceableArea()) {
                        if (addressList.get(addressPosition).getShipping_city_id().equals("0")) {
                            AppController.toastManager.showErrorMessage("Sorry, Currently we are not serviceable in your selected city");
                            return;
                        }
                        getShippingAreaList();

                    } else {
                        checkPincode();
                    }

                } else {
                    // Reached only with an empty list, so isDefault is always added here.
                    Intent intent = new Intent(mContext, AddAddressActivityUpdated.class);
                    if (addressList.isEmpty()) {
                        intent.putExtra("isDefault", true);
                    }
                    intent.putExtra("isFrom", "checkout");

                    Gson gson = new Gson();
                    String productListJSON = gson.toJson(productList);
                    intent.putExtra("product_list", productListJSON);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                }
            }
        });

        activityCheckoutAddressBinding.btnAddNewAddress.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                addNewAddressButtonClick();
            }
        });

        activityCheckoutAddressBinding.btnAddNewAddress1.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                addNewAddressButtonClick();
            }
        });
    }

    /**
     * When the stored template settings allow location access, the far/near chooser opens. When
     * they do not, or when no settings are stored, the add-address form opens directly. isDefault
     * is sent only while no addresses are loaded.
     */
    private void addNewAddressButtonClick() {
        TemplateSettingInfo templateSettingInfo = AppController.session.getObject("template_setting_info", TemplateSettingInfo.class);
        if (templateSettingInfo != null) {
            if (templateSettingInfo.isLocationAccessible()) {
                // mContext is this activity, so the cast to Activity holds.
                displayAddressSelector((Activity) mContext);
            } else {
                Intent intent = new Intent(mContext, AddAddressActivityUpdated.class);
                if (addressList.isEmpty()) {
                    intent.putExtra("isDefault", true);
                }
                intent.putExtra("isFrom", "checkout");
                Gson gson = new Gson();
                String productListJSON = gson.toJson(productList);
                intent.putExtra("product_list", productListJSON);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        } else {
            Intent intent = new Intent(mContext, AddAddressActivityUpdated.class);
            if (addressList.isEmpty()) {
                intent.putExtra("isDefault", true);
            }
            intent.putExtra("isFrom", "checkout");
            Gson gson = new Gson();
            String productListJSON = gson.toJson(productList);
            intent.putExtra("product_list", productListJSON);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
        }
    }

    /**
     * Shows a centred chooser with setCancelable(false), so it cannot be cancelled. Each button
     * dismisses it before starting its screen, and neither path returns here with a result.
     */
    private void displayAddressSelector(Activity mActivity) {
        AddressSelectorDialogBinding binding = AddressSelectorDialogBinding.inflate(mActivity.getLayoutInflater());
        DialogPlus dialog = DialogPlus.newDialog(mActivity)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHolder(new ViewHolder(binding.getRoot()))
                .setExpanded(false)
                .create();

        binding.btnFar.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Far opens PlacesAPIActivity with isFrom "btn_far_checkout", carrying the same
                // isDefault and product list extras as the other add paths.
                dialog.dismiss();
                Intent intent = new Intent(mContext, PlacesAPIActivity.class);

                if (addressList.isEmpty()) {
                    intent.putExtra("isDefault", true);
                }
                intent.putExtra("isFrom", "btn_far_checkout");
                Gson gson = new Gson();
                String productListJSON = gson.toJson(productList);
                intent.putExtra("product_list", productListJSON);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        });

        binding.btnNear.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Near opens AddAddressLocationActivity with isFrom "btn_near_checkout".
                dialog.dismiss();
                Intent intent = new Intent(mContext, AddAddressLocationActivity.class);

                if (addressList.isEmpty()) {
                    intent.putExtra("isDefault", true);
                }
                intent.putExtra("isFrom", "btn_near_checkout");
                Gson gson = new Gson();
                String productListJSON = gson.toJson(productList);
                intent.putExtra("product_list", productListJSON);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        });

        dialog.show();
    }

    /**
     * Posts the chosen address's postal code to PINCODE_CHECK. Any non-blank reply, including
     * "{}", counts as a pass and calls updateCheckoutDetails. A blank reply shows the server
     * message and stops.
     */
    private void checkPincode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = AppConfig.getDefaultJSONObject(mContext);
            jsonObject.put("shipping_postal_code", addressList.get(addressPosition).getShipping_zip());

            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.PINCODE_CHECK, jsonObject, (response, message) -> {
                try {
                    if (!response.isBlank()) {
                        updateCheckoutDetails();
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a StoreOrder object from the address at addressPosition plus fixed flags, and posts
     * it to CHECKOUT_UPDATE_DATA with a progress dialog. Reached from the postal code check or
     * from the area picker, so addressPosition must still point at the address Continue validated.
     */
    private void updateCheckoutDetails() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = AppConfig.getDefaultJSONObject(mContext);

            JSONObject checkoutObject = new JSONObject();
            // Fixed values sent as strings: checkout_via "1", is_agree_terms "1" and subscribe
            // "0".
            checkoutObject.put("checkout_via", "1");
            checkoutObject.put("is_agree_terms", "1");
            checkoutObject.put("subscribe", "0");
            checkoutObject.put("store_delivery_mode_id", deliveryModeId);
            checkoutObject.put("customer_address_id", addressList.get(addressPosition).getId());
            // The area id and name hold the picker's latest choice. Outside serviceable-area mode,
            // both keys are left out of the order.
            if (AppController.session.isServiceableArea()) {
                checkoutObject.put("shipping_serviceable_area_id", serviceableAreaId);
                checkoutObject.put("shipping_serviceable_area", serviceableAreaName);
            }
            // Latitude and longitude are sent as the strings parsed from the page response.
            checkoutObject.put("latitude", addressList.get(addressPosition).getLatitude());
            checkoutObject.put("longitude", addressList.get(addressPosition).getLongitude());

            checkoutObject.put("shipping_first_name", addressList.get(addressPosition).getShipping_first_name());
            checkoutObject.put("shipping_last_name", addressList.get(addressPosition).getShipping_last_name());
            checkoutObject.put("shipping_email", addressList.get(addressPosition).getShipping_email());
            checkoutObject.put("shipping_company_name", addressList.get(addressPosition).getShipping_company_name());
            checkoutObject.put("shipping_gstin", addressList.get(addressPosition).getShipping_gstin());
            checkoutObject.put("shipping_phone", addressList.get(addressPosition).getShipping_phone());

            checkoutObject.put("shipping_address", addressList.get(addressPosition).getShipping_address());

            checkoutObject.put("shipping_country_id", addressList.get(addressPosition).getShipping_country_id());
            checkoutObject.put("shipping_country_name", addressList.get(addressPosition).getShipping_country());

            checkoutObject.put("shipping_state_id", addressList.get(addressPosition).getShipping_state_id());
            checkoutObject.put("shipping_state_name", addressList.get(addressPosition).getShipping_state_name());

            checkoutObject.put("shipping_city_id", addressList.get(addressPosition).getShipping_city_id());
            checkoutObject.put("shipping_city_name", addressList.get(addressPosition).getShipping_city_name());

            checkoutObject.put("shipping_zip", addressList.get(addressPosition).getShipping_zip());

            checkoutObject.put("shipping_address_type_id", addressList.get(addressPosition).getAddressTypeId());

            checkoutObject.put("payment_first_name", addressList.get(addressPosition).getPayment_first_name());
            checkoutObject.put("payment_last_name", addressList.get(addressPosition).getPayment_last_name());
            checkoutObject.put("payment_email", addressList.get(addressPosition).getPayment_email());
            checkoutObject.put("payment_phone", addressList.get(addressPosition).getPayment_phone());
            checkoutObject.put("payment_address", addressList.get(addressPosition).getPayment_address());

            checkoutObject.put("payment_country_id", addressList.get(addressPosition).getPayment_country_id());
            checkoutObject.put("payment_country_name", addressList.get(addressPosition).getPayment_country());

            checkoutObject.put("payment_state_id", addressList.get(addressPosition).getPayment_state_id());
            checkoutObject.put("payment_state_name", addressList.get(addressPosition).getPayment_state_name());

            checkoutObject.put("payment_city_id", addressList.get(addressPosition).getPayment_city_id());
            checkoutObject.put("payment_city_name", addressList.get(addressPosition).getPayment_city_name());
            checkoutObject.put("payment_zip", addressList.get(addressPosition).getPayment_zip());

            // default_address_id comes from the address's selected flag, which page load sets from
            // is_default.
            if (addressList.get(addressPosition).isSelected()) {
                checkoutObject.put("default_address_id", "1");
            } else {
                checkoutObject.put("default_address_id", "0");
            }

            jsonObject.put("StoreOrder", checkoutObject);

            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.CHECKOUT_UPDATE_DATA, jsonObject, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String response, String message) {
                    try {
                        // A blank or "{}" reply shows the server message and keeps the user on
                        // this screen.
                        if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                            AppController.toastManager.showSuccessMessage(message);
                            Gson gson = new Gson();
                            String productListJSON = gson.toJson(productList);
                            // Only the product list extra is passed to the shipping step.
                            Intent intent = new Intent(mContext, CheckoutShippingActivityUpdated.class)
                                    .putExtra("product_list", productListJSON);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        } else {
                            AppController.toastManager.showErrorMessage(message);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the list: one item per row in a vertical LinearLayoutManager, with
     * GridSpacingItemDecoration given one column and 8 dp converted to pixels. Runs once from
     * onCreate, so the decoration and the touch listener are added only once.
     */
    private void setAdapter() {
        // The adapter reports a delete request with the address id and the row's adapter position,
        // which opens the confirmation sheet.
        addressRadioAdapterUpdated = new AddressRadioAdapterUpdated((customerAddressId, position) -> displayDeleteCustomerAddress(customerAddressId, mContext, position));
        activityCheckoutAddressBinding.addressRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        activityCheckoutAddressBinding.addressRecyclerView.setLayoutManager(layoutManager);
        activityCheckoutAddressBinding.addressRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, AppConfig.dpToPx(mContext, 8), true));
        activityCheckoutAddressBinding.addressRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityCheckoutAddressBinding.addressRecyclerView.setAdapter(addressRadioAdapterUpdated);

        // Row taps are recorded through this touch listener rather than the adapter. A long press
        // does nothing.
        activityCheckoutAddressBinding.addressRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), activityCheckoutAddressBinding.addressRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                isAddressClicked = true;
                // The tapped position is kept as given. Continue reads addressList at this index.
                addressPosition = position;
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Shows a bottom confirmation sheet that cannot be cancelled. Confirming animates the row out,
     * removes it locally, fixes addressPosition, then sends the server delete after a short delay.
     */
    private void displayDeleteCustomerAddress(String customerAddressId, Context context, int position) {
        View view = getLayoutInflater().inflate(R.layout.dialog_delete_address, null);
        Button btnSave = view.findViewById(R.id.btnSave);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        int bottomNavHeight = 0;
        // WindowInsets.Type needs API 30 or later. On older devices, and while the decor view has
        // no root insets, the bottom padding stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets rootInsets = getWindow().getDecorView().getRootWindowInsets();
            if (rootInsets != null) {
                Insets navigationBarInsets = rootInsets.getInsets(WindowInsets.Type.navigationBars());
                bottomNavHeight = navigationBarInsets.bottom;
            }
        }
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setGravity(Gravity.BOTTOM)
                .setPadding(0, 0, 0, bottomNavHeight)
                .setCancelable(false)
                .setContentHolder(new ViewHolder(view))
                .setExpanded(false)
                .create();
        dialog.show();

        btnCancel.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
            }
        });

        btnSave.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                // An id of "0" or an empty id stops the delete with a message. The sheet stays
                // open in that case.
                if (customerAddressId.equals("0") || customerAddressId.isEmpty()) {
                    AppController.toastManager.showErrorMessage("Please select an address to delete");
                    return;
                }

                // Removal waits for the row's 500 ms slide left and fade out. When the row has no
                // bound view holder, neither the removal nor the request happens, and the sheet
                // still closes.
                RecyclerView.ViewHolder viewHolder = activityCheckoutAddressBinding.addressRecyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null) {
                    viewHolder.itemView.animate()
                            .translationX(-viewHolder.itemView.getWidth())
                            .alpha(0)
                            .setDuration(500)
                            .withEndAction(() -> {
                                addressList.remove(position);
                                addressRadioAdapterUpdated.notifyItemRemoved(position);
                                // Keeps the selection on the same address. With the selection at
                                // 3, deleting 1 moves it to 2. Deleting 3 itself resets it to 0
                                // and forgets the tap.
                                if (addressPosition > position) {
                                    addressPosition--;
                                } else if (addressPosition == position) {
                                    addressPosition = 0;
                                    isAddressClicked = false;
                                }

                                // The server delete runs 300 ms after the animation ends, on the
                                // main handler. The local list has already dropped the row by
                                // then.
                                handler.postDelayed(() -> deleteAddress(customerAddressId), 300);
                            }).start();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the address id to DELETE_CUSTOMER_ADDRESS without a progress dialog. On success, the
     * screen replaces itself with a fresh instance, which reloads the addresses once connected.
     */
    private void deleteAddress(String customerAddressId) {
        try {
            JSONObject jsonObject = AppConfig.getDefaultJSONObject(mContext);
            jsonObject.put("customer_address_id", customerAddressId);

            NetworkClass.createRequestWithoutProgress(mContext, AppConfig.DELETE_CUSTOMER_ADDRESS, jsonObject, (response, message) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {

                        // Parsed only to validate the response
                        new JSONObject(response);
                        AppController.toastManager.showSuccessMessage(message);

                        // The fresh instance receives only the product_list extra.
                        finish();
                        Gson gson = new Gson();
                        String productListJSON = gson.toJson(productList);
                        Intent intent = new Intent(mContext, CheckoutAddressActivityUpdated.class);
                        intent.putExtra("product_list", productListJSON);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (Exception e) {
                    // Errors inside the callback, including an unparsable reply, are rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Asks GET_SERVICEABLE_AREAS for the areas of the chosen address. It sends the country by id
     * and the state and city by name, then opens the picker when at least one area comes back.
     */
    private void getShippingAreaList() {

        JSONObject jsonObject = new JSONObject();
        // Cleared before the request, so areas from a previous address never mix with the new
        // reply.
        shippingAreaList.clear();

        try {
            jsonObject = AppConfig.getDefaultJSONObject(mContext);
            jsonObject.put("shipping_country_id", addressList.get(addressPosition).getShipping_country_id());
            jsonObject.put("shipping_state_name", addressList.get(addressPosition).getShipping_state_name());
            jsonObject.put("shipping_city_name", addressList.get(addressPosition).getShipping_city_name());

            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.GET_SERVICEABLE_AREAS, jsonObject, (response, message) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {

                        JSONObject jsonObj = new JSONObject(response);
                        // getJSONArray throws when "shipping_areas" is missing, and the catch
                        // rethrows that unchecked.
                        JSONArray jsonArray = jsonObj.getJSONArray("shipping_areas");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jObject = jsonArray.getJSONObject(i);
                            Masters shippingArea = new Masters();
                            shippingArea.setId(jObject.getString("id"));
                            shippingArea.setName(jObject.getString("area_name"));
                            shippingAreaList.add(shippingArea);
                        }

                        // An empty area list shows the server message. No picker opens and no
                        // order update is sent.
                        if (!shippingAreaList.isEmpty()) {
                            showShippingAreaSpinner();
                        } else {
                            AppController.toastManager.showErrorMessage(message);
                        }
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private void showShippingAreaSpinner() {
        // The handler receives the shared shippingAreaList, and the selected position is read back
        // against that same list.
        searchableListDialogHandler.setList(shippingAreaList);
        searchableListDialogHandler.showSearchableListDialog("Select Area", new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int position, String itemAtPosition, SearchableListBottomSheet instance) {
                // Picking an area stores its id and name, then posts the order update at once with
                // the address still at addressPosition.
                serviceableAreaId = shippingAreaList.get(position).getId();
                serviceableAreaName = shippingAreaList.get(position).getName();
                updateCheckoutDetails();
            }

            // The overload that also carries a product list does nothing on this screen.
            @Override
            public void onItemSelected(int position, String itemAtPosition, SearchableListBottomSheet instance, ArrayList<NewProduct> productList) {
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Each menu action starts its screen with a fade. The up button closes this screen with
        // the slide animation used elsewhere.
        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_cart) {
            Intent intent = new Intent(this, CartActivityUpdated.class);
            intent.putExtra("isBottomSheetOpened", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_wishlist) {
            // The wishlist needs a login. Without one, the login screen opens instead.
            Intent intent = new Intent(this, NewLoginActivityUpdated.class);
            if (AppController.session.isLoggedIn()) {
                intent = new Intent(this, WishlistActivityUpdated.class);
            }
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        } else if (id == R.id.action_scan_qr_code) {
            startActivity(new Intent(this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // Reads the store_info object from the session. The final state shows search, hides the
        // cart item and shows QR scanning per the session flag.
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        MenuItem wishListItem = menu.findItem(R.id.action_wishlist);
        MenuItem qrCodeItem = menu.findItem(R.id.action_scan_qr_code);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        StoreInfo storeInfo = AppController.session.getObject("store_info", StoreInfo.class);
        String isEcommerce = storeInfo.getIsEcommerce();
        cartItem.setVisible(isEcommerce.equalsIgnoreCase("1"));

        // Search is always shown and the cart item is hidden last, whatever the e-commerce flag
        // set just before.
        searchItem.setVisible(true);
        cartItem.setVisible(false);

        if (AppController.session.isQRCodeEnabled()) {
            qrCodeItem.setVisible(true);
        } else {
            qrCodeItem.setVisible(false);
        }

        // Update cart and wishlist badge counts
        AppConfig.setBadgeCount(this, (LayerDrawable) cartItem.getIcon(), AppController.session.getCartCount());
        AppConfig.setWishlistBadgeCount(this, (LayerDrawable) wishListItem.getIcon(), AppController.session.getWishlistCount());

        return true;
    }
}
