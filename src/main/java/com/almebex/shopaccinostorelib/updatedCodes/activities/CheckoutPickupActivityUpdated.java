/*
 * Runs the store pickup step of checkout: it loads the pickup stores and order totals for the
 * chosen delivery mode, lets the customer filter and view them, and submits the order details
 * before opening the payment screen. onCreate reads the product list and delivery mode from the
 * intent, then builds the list, the search filter and the button listeners, and finally calls
 * getPageData. The response callback of getPageData fills the order summary bundle, the checkout
 * flags, the store list and the shipping and billing fields. The continue button then calls
 * updateCheckoutDetails, which reads those same fields, so a load must finish before a submit has
 * anything to send. onResume registers a connectivity receiver that shows or hides the no-network
 * dialog.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityCheckoutPickupBinding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.StoreAddress;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.StoreRadioAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.OrderSummary;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the checkout state as fields. They are written by the response callback of getPageData and
 * read by the continue button and updateCheckoutDetails, so all of them reflect the most recent
 * successful load.
 */
public class CheckoutPickupActivityUpdated extends AppCompatActivity {

    private ActivityCheckoutPickupBinding activityCheckoutPickupBinding;
    private StoreRadioAdapterUpdated addressAdapter;
    private Context mContext;
    /**
     * Each of these uses "0" as its unset value, and the continue button tests for it.
     * allowCheckout "0" or deliveryModeId "0" makes the button do nothing, and customerAddressId
     * "0" sends the customer to the add-address screen instead of submitting.
     */
    private String deliveryModeId = "0", allowCheckout = "0", customerAddressId = "0";
    private OrderSummary orderSummary;
    /**
     * Stays null until getPageData gets a response that is not empty, and both summary buttons
     * pass it to OrderSummary.setData as it is.
     */
    private Bundle orderSummaryBundle;
    /**
     * Final, so the same list object is cleared and refilled on each load and is the one handed to
     * the adapter through setAddressList.
     */
    private final ArrayList<StoreAddress> addressList = new ArrayList<>();
    /**
     * Index into addressList of the pickup store that updateCheckoutDetails sends. Each load sets
     * it to the last entry whose is_default is not "0". If no entry is marked default, it points at
     * the first entry.
     */
    public static int addressPosition;

    private String payment_country = "";

    /**
     * Replaced by the list decoded from the product_list extra when that extra is present,
     * otherwise it stays an empty list. It is encoded again and passed on to the payment screen.
     */
    private ArrayList<NewProduct> productList = new ArrayList<>();
    /**
     * Read once in onCreate from the locally stored user details. It supplies both shipping_email
     * and payment_email, so the response's own email values are not used for these.
     */
    private String customerEmail = "";

    //shipping variable
    private String shipping_first_name , shipping_last_name , shipping_phone , shipping_email , shipping_address , shipping_address_type_id ,
            shipping_company_name , shipping_gstin , shipping_country_id , shipping_country , shipping_state_id , shipping_state_name , shipping_city_id ,
            shipping_city_name , shipping_zip;

    //payment variable
    private String payment_first_name , payment_last_name , payment_phone , payment_email , payment_country_id ,payment_address ,
            payment_state_id , payment_state_name , payment_city_id , payment_city_name ,payment_zip;

    /**
     * Null until the first onResume, which registers a new receiver here on each resume.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver=null;
    private DialogPlus noNetworkDialog;
    private OnBackPressedHandler onBackPressedHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCheckoutPickupBinding = ActivityCheckoutPickupBinding.inflate(getLayoutInflater());
        setContentView(activityCheckoutPickupBinding.getRoot());
        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), CheckoutPickupActivityUpdated.this, this);
        // Dialog shown while there is no internet connection
        noNetworkDialog = Utility.noInternetDialog(this);
        EdgeScreenUtil.adjustForEdgeScreens(CheckoutPickupActivityUpdated.this, activityCheckoutPickupBinding.getRoot());
        // Enable immersive mode
        EdgeScreenUtil.enableImmersiveMode(CheckoutPickupActivityUpdated.this);
        // View.setPadding sets all four sides, so on gesture navigation the root gets 50 pixels of
        // bottom padding and 0 on the left, top and right, replacing any padding set on those
        // sides earlier.
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityCheckoutPickupBinding.getRoot().setPadding(0, 0, 0, 50);
        }
        // Must be set before setAdapter and getPageData, which both read mContext.
        mContext = CheckoutPickupActivityUpdated.this;
        orderSummary = new OrderSummary();
        orderSummary.setActivity(this);

        // The extra holds a JSON array of NewProduct. The TypeToken keeps the generic element
        // type, so Gson builds NewProduct objects rather than plain maps.
        if(getIntent().hasExtra("product_list")){
            String json = getIntent().getStringExtra("product_list");
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<NewProduct>>() {}.getType();
            productList = gson.fromJson(json, type);

        }
        // Without this extra deliveryModeId stays "0". The server is then asked for mode "0", and
        // the continue button ignores taps.
        if(getIntent().hasExtra("deliveryModeId")){
            deliveryModeId = getIntent().getStringExtra("deliveryModeId");
        }

        activityCheckoutPickupBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityCheckoutPickupBinding.toolbar);
        // The action bar is set from the toolbar on the line above, so it is present here.
        getSupportActionBar().setTitle("Select Pickup Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        customerEmail = AppController.db.getUserDetails().get("customerEmail");
        // setAdapter has to run before bindActivity and getPageData, because the search watcher
        // and the response callback both use addressAdapter.
        setAdapter();
        bindActivity();
        clickListeners();
        getPageData();
        Utility.setSelection(activityCheckoutPickupBinding.inputSearch);
    }

    /**
     * Posts the shared default request fields plus store_delivery_mode_id to the delivery address
     * endpoint. The lambda then parses the reply and fills the totals, the summary bundle, the
     * checkout flags, the store list and the shipping and billing fields.
     */
    private void getPageData() {
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject = AppConfig.getDefaultJSONObject(mContext);
            // The mode id is added after the default fields are loaded, so it is sent alongside
            // them in the same top-level object.
            jsonObject.put("store_delivery_mode_id",deliveryModeId);
            NetworkClass.createRequest(new ProgressDialog(CheckoutPickupActivityUpdated.this),
                    CheckoutPickupActivityUpdated.this,
                    AppConfig.DELIVERY_ADDRESS,
                    jsonObject,
                    (response, message) -> {
                        try {
                            // A blank body or a bare "{}" counts as a failure. The message from
                            // the network layer is shown, and the previous state is left
                            // unchanged.
                            if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                                // Clearing first stops a repeated load from adding the same stores
                                // twice.
                                addressList.clear();
                                JSONObject responseObject = new JSONObject(response);
                                JSONObject orderObject = responseObject.getJSONObject("order");
                                String currency_code = orderObject.getString("currency_code");
                                // The currency code and the amount string are joined with one
                                // space. For example, currency "USD" and amount "250.00" show as
                                // "USD 250.00". The bundle below stores the same format.
                                activityCheckoutPickupBinding.txtTotalAmount.setText(currency_code + " " + orderObject.getString("total_payable_amount"));
                                orderSummaryBundle = new Bundle();
                                orderSummaryBundle.putString("total_payable_amount", currency_code + " " + orderObject.getString("total_payable_amount"));
                                orderSummaryBundle.putString("total_order_amount",currency_code + " " + orderObject.getString("total_order_amount"));
                                orderSummaryBundle.putString("currency_code", currency_code);
                                orderSummaryBundle.putString("shipping_option_name", orderObject.getString("shipping_option_name"));
                                // These three amounts arrive as strings and are parsed to float. A
                                // value that is not numeric throws NumberFormatException, which
                                // the catch below rethrows unchecked.
                                orderSummaryBundle.putFloat("total_discount", Float.parseFloat(orderObject.getString("total_discount")));
                                orderSummaryBundle.putFloat("total_shipping", Float.parseFloat(orderObject.getString("total_shipping")));
                                orderSummaryBundle.putFloat("total_tax", Float.parseFloat(orderObject.getString("total_tax")));

                                // Any value other than "0" lets the continue button proceed.
                                allowCheckout = responseObject.getString("allow_checkout");

                                allowCheckout = responseObject.getString("allow_checkout");
                                // "0" here means the customer has no saved address yet, and
                                // continue then opens the add-address screen.
                                customerAddressId = responseObject.getString("customer_address_id");

                                JSONArray addressResp = responseObject.getJSONArray("store_addresses");
                                // An empty array leaves the adapter untouched and addressList
                                // empty after the clear above, so continue shows the
                                // not-serviceable warning.
                                if (addressResp.length() > 0) {
                                    // Reset before the scan. For example, is_default values "0",
                                    // "1", "1" move it to 1 and then to 2, while "0", "0" leave it
                                    // at 0.
                                    addressPosition = 0;
                                    for (int i = 0; i < addressResp.length(); i++) {
                                        JSONObject address = addressResp.getJSONObject(i);
                                        StoreAddress storeAddress = new StoreAddress();
                                        storeAddress.setId(address.getString("id"));
                                        storeAddress.setStoreName(address.getString("store_name"));
                                        storeAddress.setPhone(address.getString("contact_no"));
                                        storeAddress.setAddress(address.getString("address"));
                                        storeAddress.setCountry(address.getString("country_name"));
                                        storeAddress.setState(address.getString("state_name"));
                                        storeAddress.setCity(address.getString("city_name"));
                                        storeAddress.setZip(address.getString("pincode"));
                                        storeAddress.setLatitude(address.getString("latitude"));
                                        storeAddress.setLongitude(address.getString("longitude"));
                                        if (address.getString("is_default").equals("0")) {
                                            storeAddress.setDefault(false);
                                        } else {
                                            addressPosition = i;
                                            storeAddress.setDefault(true);
                                        }
                                        addressList.add(storeAddress);
                                    }
                                    // The adapter gets the same list object, and
                                    // notifyDataSetChanged redraws every row because no finer
                                    // change range is known.
                                    addressAdapter.setAddressList(addressList);
                                    addressAdapter.notifyDataSetChanged();
                                }

                                //Shipping and billing address

                                JSONObject shipping = responseObject.getJSONObject("Shipping");
                                // Copies the "Shipping" object of the response into fields for
                                // updateCheckoutDetails. A missing key throws JSONException, which
                                // the catch rethrows, so the server must send every key read here.
                                shipping_first_name = shipping.getString("shipping_first_name");
                                shipping_last_name = shipping.getString("shipping_last_name");
                                shipping_phone = shipping.getString("shipping_phone");
                                shipping_email = customerEmail;
                                shipping_address = shipping.getString("shipping_address");
                                shipping_company_name = shipping.getString("shipping_company_name");
                                shipping_gstin = shipping.getString("shipping_gstin");
                                shipping_country_id = shipping.getString("shipping_country_id");
                                shipping_country = shipping.getString("shipping_country_name");
                                shipping_state_id = shipping.getString("shipping_state_id");
                                shipping_state_name = shipping.getString("shipping_state_name");
                                shipping_city_id = shipping.getString("shipping_city_id");
                                shipping_city_name = shipping.getString("shipping_city_name");
                                shipping_zip = shipping.getString("shipping_zip");
                                shipping_address_type_id = shipping.getString("shipping_address_type_id");


                                // Billing values are kept in payment_ fields, and the email again
                                // comes from the local user details.
                                JSONObject payment = responseObject.getJSONObject("Billing");
                                payment_first_name = payment.getString("payment_first_name");
                                payment_last_name = payment.getString("payment_last_name");
                                payment_phone = payment.getString("payment_phone");
                                payment_email = customerEmail;
                                payment_address = payment.getString("payment_address");
                                payment_country_id = payment.getString("payment_country_id");
                                payment_country = payment.getString("payment_country_name");
                                payment_state_id = payment.getString("payment_state_id");
                                payment_state_name = payment.getString("payment_state_name");
                                payment_city_id = payment.getString("payment_city_id");
                                payment_city_name = payment.getString("payment_city_name");
                                payment_zip = payment.getString("payment_zip");

                            } else {
                                AppController.toastManager.showErrorMessage(message);
                            }
                        } catch (Exception e) {
                            // Any parse failure inside the callback is rethrown unchecked and is
                            // not handled on this screen.
                            throw new RuntimeException(e);
                        }
                    });
        }catch (JSONException e){
            // Only the put calls that build the request can throw here. Failures while parsing the
            // response surface in the callback instead.
            throw new RuntimeException(e);
        }
    }

    /**
     * All three buttons use SafeClickListener, and each handler reads the state that the last load
     * left behind.
     */
    private void clickListeners() {
        activityCheckoutPickupBinding.btnPriceDetails.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Scrolls to the top first, so the summary opened at the top of the page is in
                // view. Unlike the button below, this one only opens it.
                activityCheckoutPickupBinding.scrollView.smoothScrollTo(0, 0);
                activityCheckoutPickupBinding.layoutOrderSummary.getRoot().setVisibility(View.VISIBLE);
                orderSummary.setData(productList, orderSummaryBundle);
                orderSummary.updateUIWithBinding(activityCheckoutPickupBinding.layoutOrderSummary);
            }
        });
        activityCheckoutPickupBinding.btnOrderSummary.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Toggles the summary. The data is pushed to OrderSummary only when opening, so a
                // closed summary is refreshed from the latest bundle each time it is shown again.
                if (activityCheckoutPickupBinding.layoutOrderSummary.getRoot().getVisibility() == View.GONE) {
                    orderSummary.setData(productList, orderSummaryBundle);
                    orderSummary.updateUIWithBinding(activityCheckoutPickupBinding.layoutOrderSummary);
                    activityCheckoutPickupBinding.layoutOrderSummary.getRoot().setVisibility(View.VISIBLE);
                } else {
                    activityCheckoutPickupBinding.layoutOrderSummary.getRoot().setVisibility(View.GONE);
                }
            }
        });
        activityCheckoutPickupBinding.btnContinue.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // All the checks must pass in order. When allowCheckout or deliveryModeId is "0"
                // the tap does nothing and shows no message.
                if (!allowCheckout.equals("0")) {
                    if (!deliveryModeId.equals("0")) {
                        if (!addressList.isEmpty()) {
                            // With no saved customer address the add-address screen opens, sliding
                            // in from the bottom. Otherwise the order details are submitted.
                            if (customerAddressId.equals("0")) {
                                Intent intent = new Intent(mContext, AddAddressActivityUpdated.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                            } else {
                                updateCheckoutDetails();
                            }
                        } else {
                            AppController.toastManager.showWarningMessage("Sorry, Currently we are not serviceable in your selected city");
                        }
                    }
                }
            }

        });
    }

    /**
     * Sets up a one-column vertical list of store rows with the adapter that the search filter and
     * the load callback use.
     */
    private void setAdapter() {
        addressAdapter = new StoreRadioAdapterUpdated();
        activityCheckoutPickupBinding.addressRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        activityCheckoutPickupBinding.addressRecyclerView.setLayoutManager(mLayoutManager);
        // Spacing of 8 dp is converted to pixels, and the span count of 1 matches the
        // single-column LinearLayoutManager.
        activityCheckoutPickupBinding.addressRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, Utility.dpToPx(mContext, 8), true));
        activityCheckoutPickupBinding.addressRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityCheckoutPickupBinding.addressRecyclerView.setAdapter(addressAdapter);
    }

    /**
     * Connects the search box to the adapter's filter, so only onTextChanged does any work.
     */
    private void bindActivity() {
        activityCheckoutPickupBinding.inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is passed on each change, so clearing the box passes an
                // empty sequence to the filter. The matching rule lives in the adapter.
                addressAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Each item handled here returns true to consume the event. Ids it does not handle fall
     * through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.action_search) {
            Intent searchIntent = new Intent(CheckoutPickupActivityUpdated.this, SearchActivityUpdated.class);
            startActivity(searchIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (id == R.id.action_cart) {
            Intent intent=new Intent(CheckoutPickupActivityUpdated.this, CartActivityUpdated.class);
            // Opens the cart screen with its bottom sheet flag set to false.
            intent.putExtra("isBottomSheetOpened",false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (id == R.id.action_wishlist) {
            // Starts from the login screen and switches to the wishlist only for a logged-in
            // session, so guests are sent to log in.
            Intent intent=new Intent(CheckoutPickupActivityUpdated.this, NewLoginActivityUpdated.class);
            if(AppController.session.isLoggedIn()){
                intent = new Intent(CheckoutPickupActivityUpdated.this, WishlistActivityUpdated.class);
            }
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            // Handle the Up button action, e.g., navigate back to the parent activity
            finish(); // This finishes the activity, equivalent to navigating back
            // Finishing with the bottom slide animation mirrors the transition this screen uses
            // for the add-address screen.
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true; // Indicate that the event was handled
        }
        if (id == R.id.action_scan_qr_code) {
            // Open the QR scanner
            Intent qrActivity = new Intent(CheckoutPickupActivityUpdated.this, QRScannerActivity.class);
            startActivity(qrActivity);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Inflates the shared home menu, then sets which items are visible from the stored store info
     * and session flags, and draws the cart and wishlist badges.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem cart = menu.findItem(R.id.action_cart);
        MenuItem wishlist = menu.findItem(R.id.action_wishlist);
        MenuItem scanCode = menu.findItem(R.id.action_scan_qr_code);
        MenuItem searchMenu = menu.findItem(R.id.action_search);

        StoreInfo store = AppController.session.getObject("store_info", StoreInfo.class);
        String isEcommerce = store.getIsEcommerce();

        cart.setVisible(isEcommerce.equalsIgnoreCase("1"));
        searchMenu.setVisible(true);
        cart.setVisible(false);

        // The QR scanner item is visible only when the session reports QR codes as enabled.
        if(AppController.session.isQRCodeEnabled()){
            scanCode.setVisible(true);
        }else{
            scanCode.setVisible(false);
        }

        // The icons are cast to LayerDrawable for the badge helpers, so both menu icons must be
        // layer drawables or the cast throws.
        AppConfig.setBadgeCount(this, (LayerDrawable) cart.getIcon(), AppController.session.getCartCount());
        AppConfig.setWishlistBadgeCount(this, (LayerDrawable) wishlist.getIcon(), AppController.session.getWishlistCount());

        return true;
    }

    /**
     * Sends the loaded shipping and billing fields and the chosen pickup store, nested under
     * "StoreOrder" beside the default request fields. On a non-empty reply it opens the payment
     * screen with the payable amount and the product list.
     */
    private void updateCheckoutDetails(){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject = AppConfig.getDefaultJSONObject(mContext);
            JSONObject storeOrderJson = new JSONObject();
            // These three flags are fixed values and do not come from any input on this screen.
            storeOrderJson.put("checkout_via", "1");
            storeOrderJson.put("is_agree_terms", "1");
            storeOrderJson.put("subscribe", "0");
            storeOrderJson.put("store_delivery_mode_id", deliveryModeId);
            storeOrderJson.put("customer_address_id", customerAddressId);
            // addressPosition is static and is set only by the load callback here. The continue
            // button checks that addressList is not empty before calling this, but the index must
            // also be below the list size.
            storeOrderJson.put("store_pickup_address_id", addressList.get(addressPosition).getId());
            storeOrderJson.put("shipping_first_name", shipping_first_name);
            storeOrderJson.put("shipping_last_name", shipping_last_name);
            // The email fields hold customerEmail and not a value from the response, because the
            // load callback assigned them that way.
            storeOrderJson.put("shipping_email", shipping_email);
            storeOrderJson.put("shipping_company_name", shipping_company_name);
            storeOrderJson.put("shipping_gstin", shipping_gstin);
            storeOrderJson.put("shipping_phone", shipping_phone);
            storeOrderJson.put("shipping_address", shipping_address);
            storeOrderJson.put("shipping_country_id", shipping_country_id);
            storeOrderJson.put("shipping_state_id", shipping_state_id);
            storeOrderJson.put("shipping_state_name", shipping_state_name);
            storeOrderJson.put("shipping_city_id", shipping_city_id);
            storeOrderJson.put("shipping_city_name", shipping_city_name);
            storeOrderJson.put("shipping_zip", shipping_zip);
            storeOrderJson.put("shipping_address_type_id", shipping_address_type_id);
            storeOrderJson.put("payment_first_name", payment_first_name);
            storeOrderJson.put("payment_last_name", payment_last_name);
            storeOrderJson.put("payment_email", payment_email);
            storeOrderJson.put("payment_phone", payment_phone);
            storeOrderJson.put("payment_address", payment_address);
            storeOrderJson.put("payment_country_id", payment_country_id);
            storeOrderJson.put("payment_state_id", payment_state_id);
            storeOrderJson.put("payment_state_name", payment_state_name);
            storeOrderJson.put("payment_city_id", payment_city_id);
            storeOrderJson.put("payment_city_name", payment_city_name);
            storeOrderJson.put("payment_zip", payment_zip);
            storeOrderJson.put("default_address_id", "1");
            // The order fields go inside their own object, while the default fields from AppConfig
            // stay at the top level.
            jsonObject.put("StoreOrder", storeOrderJson);

            NetworkClass.createRequest(new ProgressDialog(CheckoutPickupActivityUpdated.this),
                    CheckoutPickupActivityUpdated.this,
                    AppConfig.CHECKOUT_UPDATE_DATA,
                    jsonObject,
                    (response, message) -> {
                        try {
                            if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                                JSONObject responseObject = new JSONObject(response);
                                JSONObject orderObject = responseObject.getJSONObject("order");
                                String currency_code = orderObject.getString("currency_code");
                                // Uses the same "code amount" format as the total on this screen,
                                // built from the amounts returned by the update call rather than
                                // the earlier load.
                                String payAmount = currency_code + " " + orderObject.getString("total_payable_amount");

                                // Encodes the product list as the same JSON the product_list extra
                                // carried into onCreate, so the payment screen can decode it the
                                // same way.
                                String json = new Gson().toJson(productList);
                                Intent paymentIntent = new Intent(mContext, CheckoutPaymentActivityUpdated.class).putExtra("product_list", json);
                                paymentIntent.putExtra("payAmount", payAmount);
                                startActivity(paymentIntent);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                            } else {
                                AppController.toastManager.showErrorMessage(message);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    });
        }catch (JSONException e){
            throw new RuntimeException(e);
        }
    }
    /**
     * Unregisters the receiver held from the most recent onResume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
    }
    /**
     * Dismisses only a dialog that exists and is showing, so repeated connect events do nothing
     * extra.
     */
    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The receiver of an earlier resume is dropped and a new one registered. The connection callback is set
        // through a static setter on NetworkChangeReceiverUpdated.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        // This action string is the system broadcast for connectivity changes.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkChangeReceiver, intentFilter);
        // The listener is set through a static setter, so only the most recently resumed screen's
        // lambda receives events. On connect the dialog is hidden and the update popup and cart
        // and wishlist counts are refreshed. On loss the dialog is shown.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(this);
                Utility.getCartWishlistCount(this);

            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }
}
