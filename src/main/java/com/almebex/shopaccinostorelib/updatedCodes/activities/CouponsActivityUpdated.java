/*
 * Shows the store's coupons fetched from the server and returns the chosen coupon code to the
 * calling activity. onCreate inflates the layout, builds the list adapter, sends the coupon
 * request and wires the manual-entry button. The response callback parses each JSON coupon into a
 * Coupons model, then converts it back into a Gson JsonObject that the adapter displays. Tapping a
 * coupon row or submitting a typed code finishes the activity with RESULT_OK and an
 * "applied_coupon" extra. Each onResume registers a fresh connectivity receiver that shows or
 * hides a no-internet dialog.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.adapter.CouponsAdapterUpdated;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityCouponsBinding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.ToastManager;
import com.almebex.shopaccinostorelib.model.Coupons;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponsActivityUpdated extends AppCompatActivity {
    private ActivityCouponsBinding activityCouponsBinding;
    private CouponsAdapterUpdated couponsAdapterUpdated;
    /**
     * Gson rows handed to the adapter; replaced by a new empty array at the start of every coupon
     * response and refilled from couponsArrayList.
     */
    private JsonArray couponsJsonArray = new JsonArray();
    private Context mContext;
    private ToastManager toastManager;
    private DialogPlus noNetworkDialog;
    /**
     * Null until the first onResume registers a receiver; each later resume swaps in a new
     * instance.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Parsed models from the latest response; cleared before parsing so a repeated request does
     * not duplicate entries.
     */
    private ArrayList<Coupons> couponsArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityCouponsBinding = ActivityCouponsBinding.inflate(getLayoutInflater());
        setContentView(activityCouponsBinding.getRoot());
        // Kept so the terms dialog builder, created inside a lambda, has an activity context.
        mContext = CouponsActivityUpdated.this;
        noNetworkDialog = Utility.noInternetDialog(this);
        EdgeScreenUtil.adjustForEdgeScreens(this, activityCouponsBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        // setPadding takes pixels, so this sets a 50 px bottom inset and resets left, top and
        // right padding to zero.
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityCouponsBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        setSupportActionBar(activityCouponsBinding.toolbar);
        // getSupportActionBar is non-null here because the toolbar was installed on the previous
        // line.
        getSupportActionBar().setTitle("Apply Coupon");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);

        toastManager = new ToastManager(this);
        new OnBackPressedHandler(
                getOnBackPressedDispatcher(), CouponsActivityUpdated.this, this);
        // setAdapter runs before the request so that couponsAdapterUpdated already exists when the
        // response callback fills it.
        setAdapter();
        callCouponsApi();
        clickListeners();
        Utility.setSelection(activityCouponsBinding.inputPincode);
    }

    private void clickListeners(){
        activityCouponsBinding.btnApplyCode.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // requireNonNull throws if the field returns null text; trimming first means
                // whitespace-only input is treated as empty and shows the info toast.
                if (Objects.requireNonNull(activityCouponsBinding.inputPincode.getText()).toString().trim().isBlank()){
                    toastManager.showInfoMessage("Please! enter a coupon code to apply");
                }else {
                    Intent returnIntent = new Intent();
                    // The trimmed text is returned, so "  SAVE10 " reaches the caller as "SAVE10".
                    returnIntent.putExtra("applied_coupon", activityCouponsBinding.inputPincode.getText().toString().trim());
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                    // Called after finish so the slide animation applies to this screen's exit.
                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                }
            }
        });

    }

    private void setAdapter() {
        activityCouponsBinding.recyclerViewCoupons.setHasFixedSize(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        activityCouponsBinding.recyclerViewCoupons.setLayoutManager(mLayoutManager);
        // One column, with 10 dp converted to pixels as the gap between coupon cards.
        activityCouponsBinding.recyclerViewCoupons.addItemDecoration(new GridSpacingItemDecoration(1, Utility.dpToPx(this, 10), false));
        activityCouponsBinding.recyclerViewCoupons.setItemAnimator(new DefaultItemAnimator());

        // The adapter passes back the row's JsonObject built by getCouponJsonObject, so
        // "coupon_code" and "terms_and_conditions" are present as keys.
        couponsAdapterUpdated = new CouponsAdapterUpdated((object, isTermsCliked) -> {
            if (isTermsCliked) {
                showTermsAndConditionsDialog(object);
            } else {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("applied_coupon", object.get("coupon_code").getAsString());
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        });
        activityCouponsBinding.recyclerViewCoupons.setAdapter(couponsAdapterUpdated);
    }

    private void showTermsAndConditionsDialog(JsonObject object) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // Any exception, such as a missing terms key, is caught and only printed, so no dialog
            // appears in that case.
            builder.setMessage(Utility.updatedString(Utility.updatedString(object.get("terms_and_conditions").getAsString())))
                    .setPositiveButton("Dismiss", (dialog, which) -> dialog.dismiss());
            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callCouponsApi() {
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(this);
        // AppConfig.GET_COUPONS is requested with the default JSON body; the lambda receives the
        // raw response string and a server message.
        NetworkClass.createRequest(new ProgressDialog(this),this, AppConfig.GET_COUPONS, jsonObject, (responseJson, message) -> {
            try {
                couponsJsonArray = new JsonArray();
                // A blank or "{}" response shows the empty layout and skips both parsing and the
                // message toast.
                if (responseJson.isBlank() || responseJson.equalsIgnoreCase("{}")) {
                    activityCouponsBinding.contentView.setVisibility(View.GONE);
                    activityCouponsBinding.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    couponsArrayList.clear();
                    activityCouponsBinding.contentView.setVisibility(View.VISIBLE);
                    activityCouponsBinding.emptyLayout.setVisibility(View.GONE);

                    JSONObject jsonObject1 = new JSONObject(responseJson);
                    // Coupons are read from the "store_coupons" array of the response object.
                    JSONArray couponsJSONArray = Utility.getJSONArray(jsonObject1, "store_coupons");
                    if (couponsJSONArray.length() > 0) {
                        for (int i = 0; i < couponsJSONArray.length(); i++) {
                            JSONObject object = couponsJSONArray.getJSONObject(i);
                            Coupons coupons = new Coupons();
                            coupons.setCouponCode(Utility.getStringValue(object, "coupon_code"));
                            coupons.setCouponTitle(Utility.getStringValue(object, "coupon_title"));
                            coupons.setShortDesc(Utility.getStringValue(object, "short_description"));
                            coupons.setTermsCondition(Utility.getStringValue(object, "terms_and_conditions"));
                            coupons.setExpiryDate(Utility.getStringValue(object, "expiry_date"));
                            // id and store_id use the id-specific reader; they are stored on the
                            // model but not copied into the adapter's JsonObject.
                            coupons.setId(Utility.getIdStringValue(object, "id"));
                            coupons.setStoreId(Utility.getIdStringValue(object, "store_id"));
                            coupons.setCouponDisc(Utility.getStringValue(object, "coupon_discount"));
                            coupons.setCouponType(Utility.getStringValue(object, "coupon_type"));
                            couponsArrayList.add(coupons);
                        }
                    }

                    // A non-empty response with zero coupons still ends on the empty layout.
                    if (couponsArrayList.isEmpty()) {
                        activityCouponsBinding.contentView.setVisibility(View.GONE);
                        activityCouponsBinding.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        activityCouponsBinding.contentView.setVisibility(View.VISIBLE);
                        activityCouponsBinding.emptyLayout.setVisibility(View.GONE);
                        for (int i=0; i < couponsArrayList.size(); i++) {
                            JsonObject object = getCouponJsonObject(i);
                            couponsJsonArray.add(object);
                        }
                        // The whole array is replaced and every row redrawn, since the list is
                        // rebuilt from scratch on each response.
                        couponsAdapterUpdated.setData(couponsJsonArray);
                        couponsAdapterUpdated.notifyDataSetChanged();
                    }
                    // The server message is toasted as a success whenever it is non-blank, whether
                    // or not coupons were found.
                    if (!message.isBlank()) {
                        toastManager.showSuccessMessage(message);
                    }
                }
            }catch (Exception e){
                // Any parsing failure, such as invalid JSON, surfaces its localized message as an
                // error toast.
                toastManager.showErrorMessage(e.getLocalizedMessage());
            }
        });

    }

    /**
     * Copies seven fields of the model at index i into a Gson object under the same keys the
     * server uses; id and store_id are left out.
     */
    private JsonObject getCouponJsonObject( int i) {
        Coupons coupons = couponsArrayList.get(i);
        JsonObject object = new JsonObject();
        object.addProperty("coupon_code", coupons.getCouponCode());
        object.addProperty("expiry_date", coupons.getExpiryDate());
        object.addProperty("coupon_title", coupons.getCouponTitle());
        object.addProperty("short_description", coupons.getShortDesc());
        object.addProperty("coupon_discount", coupons.getCouponDisc());
        object.addProperty("coupon_type", coupons.getCouponType());
        object.addProperty("terms_and_conditions", coupons.getTermsCondition());
        return object;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each menu branch opens its screen with a fade and returns true so the event is not
        // passed further.
        if (id == R.id.action_search) {
            Intent intent = new Intent(this, SearchActivityUpdated.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == R.id.action_cart) {
            Intent cartIntent = new Intent(this, CartActivityUpdated.class);
            cartIntent.putExtra("isBottomSheetOpened", false);
            startActivity(cartIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == R.id.action_wishlist) {
            // The wishlist needs a logged-in session; otherwise the login screen opens instead.
            Intent wishlistIntent = AppController.session.isLoggedIn() ? new Intent(CouponsActivityUpdated.this, WishlistActivityUpdated.class) : new Intent(CouponsActivityUpdated.this, NewLoginActivityUpdated.class);
            startActivity(wishlistIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        // The home button, shown as a close icon, finishes without calling setResult, so the
        // caller receives RESULT_CANCELED and no coupon.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        }

        if (id == R.id.action_scan_qr_code) {
            Intent scanQRIntent = new Intent(this, QRScannerActivity.class);
            startActivity(scanQRIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        MenuItem wishlistItem = menu.findItem(R.id.action_wishlist);
        MenuItem scanQRItem = menu.findItem(R.id.action_scan_qr_code);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The store info is dereferenced without a null check, so this expects it to be saved in
        // the session.
        StoreInfo storeInfo = AppController.session.getObject("store_info", StoreInfo.class);
        cartItem.setVisible(storeInfo.getIsEcommerce().equalsIgnoreCase("1"));
        searchItem.setVisible(true);
        // The cart entry is always hidden on this screen
        cartItem.setVisible(false);
        if (AppController.session.isQRCodeEnabled()) {
            scanQRItem.setVisible(true);
        } else {
            scanQRItem.setVisible(false);
        }
        // The cart icon is still badged though hidden; menu_home icons must be LayerDrawables or
        // these casts throw ClassCastException.
        LayerDrawable icon = (LayerDrawable) cartItem.getIcon();
        AppConfig.setBadgeCount(this, icon, AppController.session.getCartCount());

        LayerDrawable wishlistIcon = (LayerDrawable) wishlistItem.getIcon();
        AppConfig.setWishlistBadgeCount(this, wishlistIcon, AppController.session.getWishlistCount());
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
    }

    private void dismissNoInternetDialog() {
        // Dismisses only when the dialog exists and is visible.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Drop the receiver registered by an earlier resume before registering a new one
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        // CONNECTIVITY_ACTION is received only through a runtime-registered receiver, which is why
        // registration happens here.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);

        // The listener is set through a static method on the receiver class rather than on the
        // instance just registered.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                // On reconnection the no-internet dialog is closed and the update pop-up check
                // runs.
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(CouponsActivityUpdated.this);
            } else {
                if (noNetworkDialog != null) {
                    // On disconnection the dialog built in onCreate is shown.
                    noNetworkDialog.show();
                }
            }
        });
    }

}
