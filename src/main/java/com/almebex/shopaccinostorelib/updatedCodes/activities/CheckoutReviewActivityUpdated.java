/*
 * Shows the last review step of checkout and passes the order to the chosen payment screen. On
 * creation it requests the review order from the server, fills the address card, totals and
 * product list from that response, and stores the payment mode ids and OTP flag it carries. When
 * OTP is required it requests a code, listens for the SMS through the user-consent flow and lets
 * the user verify the code before ordering. Placing the order sends a second request for gateway
 * data, then starts one payment activity chosen by the stored payment mode id and closes this
 * screen.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.app.Activity;
import android.app.ComponentCaller;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UpdateAppearance;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.activity.checkout.ngenius.NGeniusPaymentActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.BankTransferActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.cashew.CashewPaymentActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.cashfree.CashFreePaymentActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.ccavenue.CCAvenueActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.easebuzz.EasebuzzPaymentActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.googlePay.GooglePayActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.momoPaymentGateway.MoMoPaymentGatewayActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.paynimo.PaynimoPaymentActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.paypal.PaypalAPIPaymentActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.paytm.PaytmPaymentActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.payu.PayUBizPaymentActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.phonepe.PhonePePaymentAndroidActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.razorpay.RazorpayPaymentActivity;
import com.almebex.shopaccinostorelib.activity.checkout.telr_payment.TelrPaymentGateway;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityCheckoutReviewBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.OrderProducts;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.OrderProductsAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.library.SmsBroadcastReceiver;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two broadcast receivers live in this activity. The SMS receiver is registered once in onCreate,
 * and the connectivity receiver is registered afresh on every onResume. Both are unregistered in
 * onDestroy, so each registration is paired with one release while the activity lives.
 */
public class CheckoutReviewActivityUpdated extends AppCompatActivity {

    /**
     * Created in onCreate before any other step, and every view reference below goes through it,
     * so no view can be touched before setContentView runs.
     */
    private ActivityCheckoutReviewBinding activityCheckoutReviewBinding;
    /**
     * Set to this activity in onCreate before the first request is made; the request payload
     * builders and the intents for the payment screens use it as their Context.
     */
    private Context mContext;
    /**
     * Built once in onCreate and only shown or dismissed by the connectivity listener set in
     * onResume.
     */
    private DialogPlus noNetworkDialog;
    /**
     * Holds the "order" object of the review response and is assigned only in the getOrdersDetails
     * callback. Both address-title handlers read it, so until that response arrives they have no
     * order data to show.
     */
    private JSONObject orderObj;
    /**
     * Final and reused: each review response clears it and refills it, and the adapter receives
     * this same list instance rather than a copy made here.
     */
    private final ArrayList<OrderProducts> productsList = new ArrayList<>();
    private OrderProductsAdapterUpdated orderProductsAdapterUpdated;
    /**
     * Copied from "is_otp_enabled" in the review response; the place-order handler reads it to
     * decide whether a verified OTP is required first.
     */
    private boolean isOtpEnabled = false;
    /**
     * Both stay "0" until the review response assigns them. They are sent with every OTP request,
     * and paymentModeId picks the gateway case when the order is placed. With "0" the switch
     * matches no case, so no payment screen opens.
     */
    private String paymentModeId = "0", storePaymentModeId = "0";
    private OnBackPressedHandler onBackPressedHandler;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * onActivityResult accepts this code alongside 100, which is the code the SMS listener passes
     * when it launches the consent prompt.
     */
    private static final int REQ_USER_CONSENT = 200;
    private SmsBroadcastReceiver smsBroadcastReceiver = null;
    /**
     * Set to true only by a non-blank response to the verify request, and checked by the
     * place-order handler whenever OTP is enabled.
     */
    private boolean isOTPVerified = false;


    /**
     * The order of steps matters. The binding must exist before any view call. The adapter is
     * attached before getOrdersDetails because that request's callback fills the adapter. Click
     * listeners are wired last, once the views and adapter are ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCheckoutReviewBinding = ActivityCheckoutReviewBinding.inflate(getLayoutInflater());
        setContentView(activityCheckoutReviewBinding.getRoot());
        EdgeScreenUtil.adjustForEdgeScreens(this,activityCheckoutReviewBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        // setPadding sets all four sides, so on gesture navigation the root gets 50 pixels at the
        // bottom and zero on the left, top and right.
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityCheckoutReviewBinding.getRoot().setPadding(0, 0, 0, 50);
        }
        // When the receiver reports success, the Intent it hands over is launched for a result
        // with request code 100, and the extracted code comes back through onActivityResult. The
        // failure callback does nothing, so the user can still type the code by hand.
        smsBroadcastReceiver = new SmsBroadcastReceiver(new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, 100);
            }

            @Override
            public void onFailure() {
            }
        });

        // The filter matches only the SMS-retrieved broadcast that Play services sends for the
        // consent flow started in startSmsReceiver.
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

        // The five-argument registerReceiver is called only on API 26 and above, so on older
        // devices no SMS receiver is registered and the code is never filled in automatically.
        // SEND_PERMISSION limits delivery to broadcasters that hold that permission, and onDestroy
        // repeats the same version check when it unregisters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        }
        // Built here, before onResume installs the connectivity listener that may show it.
        noNetworkDialog = Utility.noInternetDialog(this);
        mContext = this;
        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(),this, this);
        // Marks the five-step progress bar: steps one to four are filled green as done, step five
        // is blue as the current step, and the four dividers between completed steps turn green.
        activityCheckoutReviewBinding.stepperLayout.step1Circle.setImageResource(R.drawable.circle_filled_green);
        activityCheckoutReviewBinding.stepperLayout.step2Circle.setImageResource(R.drawable.circle_filled_green);
        activityCheckoutReviewBinding.stepperLayout.step3Circle.setImageResource(R.drawable.circle_filled_green);
        activityCheckoutReviewBinding.stepperLayout.step4Circle.setImageResource(R.drawable.circle_filled_green);
        activityCheckoutReviewBinding.stepperLayout.step5Circle.setImageResource(R.drawable.circle_filled_blue);
        activityCheckoutReviewBinding.stepperLayout.dividerOne.setBackgroundColor(getResources().getColor(R.color.holo_green_dark));
        activityCheckoutReviewBinding.stepperLayout.dividerTwo.setBackgroundColor(getResources().getColor(R.color.holo_green_dark));
        activityCheckoutReviewBinding.stepperLayout.dividerThree.setBackgroundColor(getResources().getColor(R.color.holo_green_dark));
        activityCheckoutReviewBinding.stepperLayout.dividerFour.setBackgroundColor(getResources().getColor(R.color.holo_green_dark));

        activityCheckoutReviewBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityCheckoutReviewBinding.toolbar);
        getSupportActionBar().setTitle("Order Review");
        // Enabling the up arrow makes the toolbar send android.R.id.home, which
        // onOptionsItemSelected handles by closing this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setAdapter();
        getOrdersDetails();
        clickListeners();
        Utility.setSelection(activityCheckoutReviewBinding.inputOtp);
    }

    private void clickListeners() {
        // Closing the review screen returns the user to the screen below it on the back stack,
        // where a different payment mode can be picked. The review data is fetched again when this
        // screen is reopened.
        activityCheckoutReviewBinding.btnPaymentChange.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                finish();
            }
        });

        // Both branches end in getPaymentMethodInfo. With OTP enabled, the request goes out only
        // after a successful verify; otherwise the user sees a warning and the focus moves to the
        // OTP field.
        activityCheckoutReviewBinding.btnPlaceOrder.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (isOtpEnabled) {
                    if (isOTPVerified) {
                        getPaymentMethodInfo();
                    } else {
                        AppController.toastManager.showWarningMessage("Please verify OTP code first.");
                        activityCheckoutReviewBinding.inputOtp.requestFocus();
                    }
                } else {
                    getPaymentMethodInfo();
                }
            }
        });
        activityCheckoutReviewBinding.btnVerifyOTP.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Sends whatever is in the OTP field at the moment of the tap; the button has no
                // local check of length or format.
                verifyOTPCode();
            }
        });
        activityCheckoutReviewBinding.btnResendOTP.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Resends with the ids from the review response. Each successful send calls
                // startSmsReceiver again, so a new consent listener starts for the new message.
                sendOTPCode(paymentModeId, storePaymentModeId);
            }
        });

        // Switches the address card to billing data. The selected title gets the underline span
        // and the primary text colour, and the other title is reset to plain text in the link
        // colour. The billing view shows the email and hides the company/GSTIN line.
        activityCheckoutReviewBinding.tvBillingDetailsTitle.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                try {
                    SpannableString billingText = new SpannableString("Billing Details*");
                    int superscriptStart = billingText.length();
                    int superscriptEnd = billingText.length();
                    billingText.setSpan(new SuperscriptSpan(), superscriptStart, superscriptEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int underlineColor = getResources().getColor(R.color.textColorPrimary);
                    ColoredUnderlineSpan coloredUnderlineSpan = new ColoredUnderlineSpan(underlineColor);
                    billingText.setSpan(coloredUnderlineSpan, 0, billingText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    float scaleFactor = 0.6f;
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(scaleFactor);
                    // The span starts at index 15. "Billing Details*" has 16 characters, so index
                    // 15 is the asterisk, and only the asterisk is drawn at 0.6 of the normal
                    // size.
                    billingText.setSpan(relativeSizeSpan, 15, billingText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activityCheckoutReviewBinding.tvBillingDetailsTitle.setText(billingText);
                    activityCheckoutReviewBinding.tvBillingDetailsTitle.setTextColor(getResources().getColor(R.color.textColorPrimary));
                    activityCheckoutReviewBinding.tvShippingDetailsTitle.setText("Shipping Details");
                    activityCheckoutReviewBinding.tvShippingDetailsTitle.setTextColor(getResources().getColor(R.color.linkColor));
                    String customerName = Utility.updatedString(Utility.getStringValue(orderObj, "payment_first_name"));
                    String customerLastNameString = Utility.updatedString(Utility.getStringValue(orderObj, "payment_last_name"));
                    String customerEmailString = Utility.updatedString(Utility.getStringValue(orderObj, "payment_email"));
                    String customerPhoneString = Utility.updatedString(Utility.getStringValue(orderObj, "payment_phone"));
                    activityCheckoutReviewBinding.txtCustomerEmail.setVisibility(View.VISIBLE);
                    activityCheckoutReviewBinding.txtShippingAddressCompany.setVisibility(View.GONE);
                    // The name is the first name, a space and the last name, so with both fields
                    // empty the view shows a single space.
                    activityCheckoutReviewBinding.txtCustomerName1.setText(customerName+" "+customerLastNameString);
                    activityCheckoutReviewBinding.txtCustomerEmail.setText(customerEmailString);
                    activityCheckoutReviewBinding.txtCustomerPhone1.setText(customerPhoneString);
                    String billingAddress = Utility.updatedString(Utility.getStringValue(orderObj, "payment_address"));
                    String billingCity = Utility.updatedString(Utility.getStringValue(orderObj, "payment_city"));
                    String billingState = Utility.updatedString(Utility.getStringValue(orderObj, "payment_state"));
                    String billingCountry = Utility.updatedString(Utility.getStringValue(orderObj, "payment_country"));
                    String billingPincode = Utility.updatedString(Utility.getStringValue(orderObj, "payment_postal_code"));
                    // The line reads address, city, state and country joined by ", ", then " - "
                    // and the postal code. Empty parts still leave their separators in place.
                    activityCheckoutReviewBinding.txtShippingAddress.setText(billingAddress+", "+billingCity +", "+billingState+", "+billingCountry+" - "+billingPincode);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }
        });

        // Switches the card to shipping data. The steps match the first render done in
        // getOrdersDetails, so a change here needs the same change there to keep the two views
        // alike.
        activityCheckoutReviewBinding.tvShippingDetailsTitle.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                try {
                    SpannableString shippingText = new SpannableString("Shipping Details*");
                    int superscriptStart = shippingText.length();
                    int superscriptEnd = shippingText.length();
                    shippingText.setSpan(new SuperscriptSpan(), superscriptStart, superscriptEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    float scaleFactor = 0.6f;
                    RelativeSizeSpan relativeSizeSpan1 = new RelativeSizeSpan(scaleFactor);
                    // "Shipping Details*" has 17 characters, so index 16 is the asterisk and only
                    // it is shrunk to 0.6 of the normal size.
                    shippingText.setSpan(relativeSizeSpan1, 16, shippingText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int underlineColor = getResources().getColor(R.color.textColorPrimary);
                    ColoredUnderlineSpan coloredUnderlineSpan = new ColoredUnderlineSpan(underlineColor);
                    shippingText.setSpan(coloredUnderlineSpan, 0, shippingText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activityCheckoutReviewBinding.tvShippingDetailsTitle.setText(shippingText);
                    activityCheckoutReviewBinding.tvShippingDetailsTitle.setTextColor(getResources().getColor(R.color.textColorPrimary));
                    activityCheckoutReviewBinding.tvBillingDetailsTitle.setText("Billing Details");
                    activityCheckoutReviewBinding.tvBillingDetailsTitle.setTextColor(getResources().getColor(R.color.linkColor));
                    String shippingAddress = Utility.updatedString(Utility.getStringValue(orderObj, "shipping_address"));
                    String shippingCity = Utility.updatedString(Utility.getStringValue(orderObj, "shipping_city"));
                    String shippingState = Utility.updatedString(Utility.getStringValue(orderObj, "shipping_state"));
                    String shippingCountry = Utility.updatedString(Utility.getStringValue(orderObj, "shipping_country"));
                    String shippingPincode = Utility.updatedString(Utility.getStringValue(orderObj, "shipping_postal_code"));
                    String shippingCompanyString = Utility.updatedString(Utility.getStringValue(orderObj, "shipping_company_name"));
                    String shippingGstinString = Utility.updatedString(Utility.getStringValue(orderObj, "shipping_gstin"));

                    String customerName = (Utility.updatedString(Utility.getStringValue(orderObj, "shipping_first_name")) +" "+Utility.updatedString(Utility.getStringValue(orderObj, "shipping_last_name")));
                    activityCheckoutReviewBinding.txtCustomerName1.setText(customerName);
                    String customerPhoneString = Utility.updatedString(Utility.getStringValue(orderObj, "shipping_phone"));
                    activityCheckoutReviewBinding.txtCustomerPhone1.setText(customerPhoneString);
                    activityCheckoutReviewBinding.txtShippingAddress.setText(shippingAddress+", "+shippingCity +", "+shippingState+", "+shippingCountry+" - "+shippingPincode);
                    // The shipping view hides the email, because only the billing fields supply
                    // one.
                    activityCheckoutReviewBinding.txtCustomerEmail.setVisibility(View.GONE);

                    // The company/GSTIN line appears only when the session flag allows GSTIN and
                    // at least one of the two values is non-blank; in every other case it is
                    // hidden.
                    if(AppController.session.isShowGstin()){
                        if(shippingCompanyString.isBlank() && shippingGstinString.isBlank()){
                            activityCheckoutReviewBinding.txtShippingAddressCompany.setVisibility(View.GONE);
                        }else{
                            activityCheckoutReviewBinding.txtShippingAddressCompany.setVisibility(View.VISIBLE);
                            // A newline is added only after a non-blank company name, so the GSTIN
                            // starts on its own line. The bold span covers the company name and
                            // that newline. For example, company "Alpha Traders" and GSTIN "G1"
                            // give "Alpha Traders\nG1", with the first 14 characters in bold.
                            if (!shippingCompanyString.isBlank()) {
                                shippingCompanyString = shippingCompanyString + "\n";
                            }
                            SpannableString gstinSpannableString = new SpannableString(shippingCompanyString + shippingGstinString);
                            gstinSpannableString.setSpan(
                                    new StyleSpan(android.graphics.Typeface.BOLD),
                                    0,
                                    shippingCompanyString.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                            activityCheckoutReviewBinding.txtShippingAddressCompany.setText(gstinSpannableString);
                        }
                    }else{
                        activityCheckoutReviewBinding.txtShippingAddressCompany.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Builds the adapter with no data; the product list reaches it later, when the review response
     * arrives in getOrdersDetails.
     */
    private void setAdapter() {
        orderProductsAdapterUpdated = new OrderProductsAdapterUpdated();
        // Fixed size tells the RecyclerView that changes to the adapter's content do not change
        // its own size, so it can skip some layout passes.
        activityCheckoutReviewBinding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        activityCheckoutReviewBinding.recyclerView.setLayoutManager(layoutManager);
        activityCheckoutReviewBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        activityCheckoutReviewBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        activityCheckoutReviewBinding.recyclerView.setAdapter(orderProductsAdapterUpdated);
        // With nested scrolling turned off, the list does not start nested scroll events of its
        // own inside the scrolling layout that holds it.
        activityCheckoutReviewBinding.recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // Each menu action starts its screen on top of this one with a fade; only the up arrow
            // closes this screen.
            Intent intent = new Intent(this, SearchActivityUpdated.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_cart) {
            Intent cartActivity = new Intent(this, CartActivityUpdated.class);
            // The cart screen is opened with "isBottomSheetOpened" set to false.
            cartActivity.putExtra("isBottomSheetOpened",false);
            startActivity(cartActivity);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        else if (id == R.id.action_wishlist) {
            Intent loginActivity = new Intent(this, NewLoginActivityUpdated.class);
            Intent wishlistIntent = new Intent(this, WishlistActivityUpdated.class);
            // A wishlist tap opens the wishlist only for a logged-in session; otherwise it opens
            // the login screen instead.
            Intent intent = AppController.session.isLoggedIn() ? wishlistIntent : loginActivity;
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }else if (id == android.R.id.home) {
            finish();
            // Closing uses the slide-to-bottom pair of animations rather than the fade used when
            // opening the other screens.
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        } else if (id == R.id.action_scan_qr_code) {
            Intent qrCodeActivity = new Intent(this, QRScannerActivity.class);
            startActivity(qrCodeActivity);
            overridePendingTransition (android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the home menu resource, so every item it declares exists here, and the visibility
        // of each item is then set below.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        MenuItem wishlist = menu.findItem(R.id.action_wishlist);
        MenuItem qrCodeBtn = menu.findItem(R.id.action_scan_qr_code);
        MenuItem search_item = menu.findItem(R.id.action_search);

        // Expects a "store_info" object stored in the session; the next line calls a method on it
        // without a null check.
        StoreInfo storeInfo = AppController.session.getObject("store_info", StoreInfo.class);
        cartItem.setVisible(storeInfo.getIsEcommerce().equalsIgnoreCase("1"));
        search_item.setVisible(true);
        cartItem.setVisible(false);
        // The QR-scan item follows the session's QR flag, and the search item is always shown.
        if (AppController.session.isQRCodeEnabled()) {
            qrCodeBtn.setVisible(true);
        } else {
            qrCodeBtn.setVisible(false);
        }
        // Both icons are cast to LayerDrawable for the badge counts, so the menu resource must
        // give these items layer-list icons or the cast throws.
        AppConfig.setBadgeCount(this, (LayerDrawable) cartItem.getIcon(), AppController.session.getCartCount());
        AppConfig.setWishlistBadgeCount(this,(LayerDrawable) wishlist.getIcon(),AppController.session.getWishlistCount());
        return true;
    }

    /**
     * Sends the default payload plus device fields to the payment-gateway endpoint. On a usable
     * response it reads the order and the first payment_mode_info entry, builds the Intent for the
     * payment mode stored from the review response, closes this screen and starts the payment
     * screen.
     */
    private void getPaymentMethodInfo() {

        JSONObject params = new JSONObject();
        try {
            params = AppConfig.getDefaultJSONObject(mContext);
            params.put("device_id", "ANDROIDSH2");
            params.put("device_os", "ANDROID");
            ProgressDialog progressDialog = new ProgressDialog(this);
            NetworkClass.createRequest(progressDialog, this, AppConfig.PAYMENT_GATEWAY, params, (response, message) -> {
                try {
                    // A blank body or a literal "{}" counts as failure, and the server's message
                    // is shown as an error instead.
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = new JSONObject(response);
                        // This local orderObj comes from the gateway response and hides the field
                        // of the same name; the field still holds the review response.
                        JSONObject orderObj = jsonObject.getJSONObject("order");
                        // getString throws JSONException when a key is missing, and the catch
                        // below rethrows it. Every key read here must therefore be present, even
                        // the ones the chosen payment mode never passes on.
                        String orderId = orderObj.getString("order_no");
                        String currencyCode = orderObj.getString("currency_code");
                        String totalAmount = orderObj.getString("total_payable_amount");
                        String customerEmail = orderObj.getString("payment_email");
                        String customerId = orderObj.getString("customer_id");
                        String customerName = orderObj.getString("payment_first_name");
                        String customerLastName = orderObj.getString("payment_last_name");
                        String customerPhone = orderObj.getString("payment_phone");
                        String customerAddress = orderObj.getString("payment_address");
                        String customerCity = orderObj.getString("payment_city");
                        String customerState = orderObj.getString("payment_state");
                        String customerCountry = orderObj.getString("payment_country");
                        String customerZipCode = orderObj.getString("payment_postal_code");
                        String countryCode = orderObj.getString("payment_country_code");
                        String paymentModeName = orderObj.getString("payment_mode_name");
                        JSONArray paymentModeInfo = jsonObject.getJSONArray("payment_mode_info");
                        // An empty payment_mode_info array leaves the user on this screen with no
                        // message; when entries exist, only the first is used.
                        if (paymentModeInfo.length() > 0) {
                            JSONObject proObj = paymentModeInfo.getJSONObject(0);
                            Intent intent = null;
                            // paymentModeId holds the value from the review response, not
                            // anything in this response. The switch dispatches on the mode shown
                            // to the user.
                            // Any id not listed leaves intent null, so nothing is launched and the
                            // user stays here.
                            switch (paymentModeId) {
                                case "13":
                                    // Passes the server-created Razorpay order id, the key from
                                    // value1, the company name from value2 and the offer ids from
                                    // value16, together with the customer contact details.
                                    intent = new Intent(mContext, RazorpayPaymentActivity.class);
                                    intent.putExtra("companyName", proObj.getString("value2"));
                                    intent.putExtra("email", customerEmail);
                                    intent.putExtra("phone", customerPhone);
                                    intent.putExtra("currencyCode", currencyCode);
                                    intent.putExtra("amount", totalAmount);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("offerids", proObj.getString("value16"));
                                    intent.putExtra("apiKey", proObj.getString("value1"));
                                    intent.putExtra("customerId", customerId);
                                    intent.putExtra("razorpayOrderId", proObj.getString("razorpay_order_id"));
                                    intent.putExtra("address", customerAddress);
                                    break;
                                case "37":
                                    // The request body, checksum and endpoint arrive already
                                    // prepared by the server; this case only forwards them with
                                    // the order id and amount.
                                    intent = new Intent(mContext, PhonePePaymentAndroidActivity.class);
                                    Log.e("AppId", proObj.getString("app_id"));
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("amount", totalAmount);
                                    intent.putExtra("base64Body", proObj.getString("base64Body"));
                                    intent.putExtra("checksum", proObj.getString("checksum"));
                                    intent.putExtra("apiEndPoint", proObj.getString("apiEndPoint"));
                                    intent.putExtra("merchantId", proObj.getString("merchant_id"));
                                    intent.putExtra("appId", proObj.getString("app_id"));
                                    break;
                                case "29":
                                    // "homeActivity" is copied from the Intent that opened this
                                    // screen, so it is null when the screen that launched it did
                                    // not set it.
                                    intent = new Intent(mContext, GooglePayActivity.class);
                                    intent.putExtra("merchantId", proObj.getString("value1"));
                                    intent.putExtra("merchantName", proObj.getString("value6"));
                                    intent.putExtra("gatewayName", proObj.getString("value3"));
                                    intent.putExtra("gatewayMerchantId", proObj.getString("value2"));
                                    intent.putExtra("currencyCode", currencyCode);
                                    intent.putExtra("amount", totalAmount);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("homeActivity",getIntent().getStringExtra("homeActivity"));
                                    intent.putExtra("customerId", customerId);
                                    break;
                                case "30":
                                    // Here "request_params" must be a JSON object, because
                                    // getJSONObject throws if it is missing or is a plain string.
                                    // Its "payment_session_id" is the only field specific to this
                                    // gateway.
                                    JSONObject object = proObj.getJSONObject("request_params");
                                    intent = new Intent(mContext, CashFreePaymentActivity.class);
                                    intent.putExtra("homeActivity", getIntent().getStringExtra("homeActivity"));
                                    intent.putExtra("customerId", customerId);
                                    intent.putExtra("storeID", StoreConfig.getStoreId());
                                    intent.putExtra("customerId", customerId);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("amount", totalAmount);
                                    intent.putExtra("paymentSessionID", object.getString("payment_session_id"));
                                    break;
                                case "46":
                                    // The gateway URL and code come from payment_link and
                                    // payment_code, which are sent along with the order id and
                                    // amount.
                                    intent = new Intent(mContext, NGeniusPaymentActivity.class);
                                    intent.putExtra("customerId", customerId);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("amount", totalAmount);
                                    intent.putExtra("gatewayUrl", proObj.getString("payment_link"));
                                    intent.putExtra("code", proObj.getString("payment_code"));
                                    break;
                                case "50":
                                    // No fields specific to the gateway are sent; the payment
                                    // screen gets only the customer, store and order ids and the
                                    // amount.
                                    intent = new Intent(mContext, CashewPaymentActivity.class);
                                    intent.putExtra("homeActivity", getIntent().getStringExtra("homeActivity"));
                                    intent.putExtra("customerId", customerId);
                                    intent.putExtra("storeID", StoreConfig.getStoreId());
                                    intent.putExtra("customerId", customerId);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("amount", totalAmount);
                                    break;
                                case "49":
                                    // value1 to value5 supply the store id, auth key, mode, mobile
                                    // auth key and description. They are sent with the full
                                    // billing details and the four URLs and code from the entry.
                                    String storeId = proObj.getString("value1");
                                    String authKey = proObj.getString("value2");
                                    String mode = proObj.getString("value3");
                                    String mobileAuthKey = proObj.getString("value4");
                                    String description = proObj.getString("value5");
                                    intent = new Intent(mContext, TelrPaymentGateway.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("currencyCode", currencyCode);
                                    intent.putExtra("description", description);
                                    intent.putExtra("amount", totalAmount);
                                    intent.putExtra("customerFirstName", customerName);
                                    intent.putExtra("customerLastName", customerLastName);
                                    intent.putExtra("customerAddress", customerAddress);
                                    intent.putExtra("customerCity", customerCity);
                                    intent.putExtra("customerPhone", customerPhone);
                                    intent.putExtra("customerState", customerState);
                                    intent.putExtra("customerEmail", customerEmail);
                                    intent.putExtra("customerId", customerId);
                                    intent.putExtra("countryCode", countryCode);
                                    intent.putExtra("country", customerCountry);
                                    intent.putExtra("postalCode", customerZipCode);
                                    intent.putExtra("storeId", storeId);
                                    intent.putExtra("authKey", authKey);
                                    intent.putExtra("mode", mode);
                                    intent.putExtra("mobileAuthKey", mobileAuthKey);
                                    intent.putExtra("gatewayUrl", proObj.getString("payment_link"));
                                    intent.putExtra("paymentAuthorizeURL", proObj.getString("payment_authorize_url"));
                                    intent.putExtra("paymentDeclineURL", proObj.getString("payment_decline_url"));
                                    intent.putExtra("paymentCancelURL", proObj.getString("payment_cancel_url"));
                                    intent.putExtra("paymentCode", proObj.getString("payment_code"));
                                    intent.putExtra("paymentModeName", paymentModeName);
                                    break;

                                case "33":
                                    // Here getString reads "request_params" as text, so an object
                                    // value is passed as its JSON string. The order id also serves
                                    // as the transaction id.
                                    intent = new Intent(mContext, PaynimoPaymentActivity.class);
                                    intent.putExtra("homeActivity", getIntent().getStringExtra("homeActivity"));
                                    intent.putExtra("customerId", customerId);
                                    intent.putExtra("storeID", StoreConfig.getStoreId());
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("amount", totalAmount);
                                    intent.putExtra("customerId", customerId);
                                    intent.putExtra("customerName", customerName);
                                    intent.putExtra("customerEmail", customerEmail);
                                    intent.putExtra("customerPhone", customerPhone);
                                    intent.putExtra("transactionId", orderId);
                                    intent.putExtra("currencyCode", currencyCode);
                                    intent.putExtra("transactionAmount", totalAmount);
                                    intent.putExtra("reqJson", proObj.getString("request_params"));
                                    break;
                                case "51":
                                    // Modes "51" and "1" both open the PayPal screen and read
                                    // value11 to value14 as the client id, secret, and the two
                                    // URLs, with the same billing extras.
                                    final String merchantId = proObj.getString("value11");
                                    final String secretKey = proObj.getString("value12");
                                    final String privUrl = proObj.getString("value13");
                                    final String termUrl = proObj.getString("value14");
                                    intent = new Intent(mContext, PaypalAPIPaymentActivity.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("currencyCode", currencyCode);
                                    intent.putExtra("amount", totalAmount);
                                    intent.putExtra("clientId", merchantId);
                                    intent.putExtra("secretKey", secretKey);
                                    intent.putExtra("privUrl", privUrl);
                                    intent.putExtra("termUrl", termUrl);
                                    intent.putExtra("customerFirstName", customerName);
                                    intent.putExtra("customerLastName", customerLastName);
                                    intent.putExtra("customerAddress", customerAddress);
                                    intent.putExtra("customerCity", customerCity);
                                    intent.putExtra("customerPhone", customerPhone);
                                    intent.putExtra("customerState", customerState);
                                    intent.putExtra("customerEmail", customerEmail);
                                    intent.putExtra("countryCode", countryCode);
                                    intent.putExtra("postalCode", customerZipCode);
                                    break;
                                case "1":
                                    final String clientId = proObj.getString("value11");
                                    final String mSecretKey = proObj.getString("value12");
                                    final String mPrivUrl = proObj.getString("value13");
                                    final String mTermUrl = proObj.getString("value14");
                                    intent = new Intent(mContext, PaypalAPIPaymentActivity.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("currencyCode", currencyCode);
                                    intent.putExtra("amount", totalAmount);
                                    intent.putExtra("clientId", clientId);
                                    intent.putExtra("secretKey", mSecretKey);
                                    intent.putExtra("privUrl", mPrivUrl);
                                    intent.putExtra("termUrl", mTermUrl);
                                    intent.putExtra("customerFirstName", customerName);
                                    intent.putExtra("customerLastName", customerLastName);
                                    intent.putExtra("customerAddress", customerAddress);
                                    intent.putExtra("customerCity", customerCity);
                                    intent.putExtra("customerPhone", customerPhone);
                                    intent.putExtra("customerState", customerState);
                                    intent.putExtra("customerEmail", customerEmail);
                                    intent.putExtra("countryCode", countryCode);
                                    intent.putExtra("postalCode", customerZipCode);
                                    break;
                                case "3":
                                    // Modes "3" and "4" open their screens with no extras. These
                                    // are the same two ids for which getOrdersDetails labels the
                                    // button "Confirm Order" instead of showing an amount.
                                    intent = new Intent(mContext, BankTransferActivity.class);
                                    break;
                                case "4":
                                    intent = new Intent(mContext, CashonDeliveryActivityUpdated.class);
                                    break;
                                case "7":
                                    // Only "homeActivity" and the customer id are passed in this
                                    // case, and the same holds for mode "9" below.
                                    intent = new Intent(mContext, PaytmPaymentActivity.class);
                                    intent.putExtra("homeActivity", getIntent().getStringExtra("homeActivity"));
                                    intent.putExtra("customerId", customerId);
                                    break;
                                case "8":
                                    String merchantIdTwo = proObj.getString("value1");
                                    String accessCode = proObj.getString("value2");
                                    // value1 is the merchant id and value2 the access code, and
                                    // they are sent with the order id, currency and amount.
                                    intent = new Intent(mContext, CCAvenueActivity.class);
                                    intent.putExtra("homeActivity", getIntent().getStringExtra("homeActivity"));
                                    intent.putExtra("customerId", customerId);
                                    intent.putExtra("accessCode", accessCode);
                                    intent.putExtra("merchantId", merchantIdTwo);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("currencyCode", currencyCode);
                                    intent.putExtra("amount", totalAmount);
                                    break;
                                case "9":
                                    intent = new Intent(mContext, PayUBizPaymentActivity.class);
                                    intent.putExtra("homeActivity", getIntent().getStringExtra("homeActivity"));
                                    intent.putExtra("customerId", customerId);
                                    break;
                                case "26":
                                    intent = new Intent(mContext, EasebuzzPaymentActivity.class);
                                    intent.putExtra("homeActivity", getIntent().getStringExtra("homeActivity"));
                                    intent.putExtra("customerId", customerId);
                                    intent.putExtra("customerName", customerName);
                                    intent.putExtra("customerEmail", customerEmail);
                                    intent.putExtra("customerPhone", customerPhone);
                                    intent.putExtra("customerAddress", customerAddress);
                                    intent.putExtra("customerCity", customerCity);
                                    intent.putExtra("customerState", customerState);
                                    intent.putExtra("customerCountry", customerCountry);
                                    intent.putExtra("customerZip", customerZipCode);
                                    intent.putExtra("transactionId", orderId);
                                    intent.putExtra("transactionAmount", totalAmount);
                                    intent.putExtra("merchantKey", proObj.getString("value1"));
                                    intent.putExtra("transactionSalt", proObj.getString("value2"));
                                    // Only a value3 of "live", in any letter case, selects
                                    // "production"; every other value, including an empty one,
                                    // selects "test".
                                    if (proObj.getString("value3").equalsIgnoreCase("live")) {
                                        intent.putExtra("payMode", "production");
                                    } else {
                                        intent.putExtra("payMode", "test");
                                    }
                                    intent.putExtra("subMerchantId", proObj.getString("value5"));
                                    // The access key comes from a "request_params" object, which
                                    // must be present here, unlike in the cases that do not read
                                    // it.
                                    JSONObject accessObj = proObj.getJSONObject("request_params");
                                    String accessKey = accessObj.getString("access_key");
                                    intent.putExtra("accessKey", accessKey);
                                    break;
                                case "67":
                                    // value17 and value18 are read through Utility.getStringValue
                                    // instead of getString. value17 is sent under "merchantId" and
                                    // value18 under "merchantCode".
                                    String pUrl = Utility.getStringValue(proObj,"value17");
                                    String merchantCode = Utility.getStringValue(proObj,"value18");
                                    proObj.getString("value2");
                                    String merchantCallbackUrl = proObj.getString("value5");
                                    intent = new Intent(mContext, MoMoPaymentGatewayActivity.class);
                                    intent.putExtra("homeActivity", getIntent().getStringExtra("homeActivity"));
                                    intent.putExtra("customerId", customerId);
                                    intent.putExtra("currencyCode", currencyCode);
                                    intent.putExtra("amount", totalAmount);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("storeID", StoreConfig.getStoreId());
                                    intent.putExtra("merchantId", pUrl);
                                    intent.putExtra("merchantName", StoreConfig.getAppName());
                                    intent.putExtra("gatewayName", proObj.getString("value3"));
                                    intent.putExtra("orderLabel", proObj.getString("value4"));
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("customerFirstName", customerName);
                                    intent.putExtra("customerLastName", customerLastName);
                                    intent.putExtra("customerAddress", customerAddress);
                                    intent.putExtra("customerCity", customerCity);
                                    intent.putExtra("customerPhone", customerPhone);
                                    intent.putExtra("customerState", customerState);
                                    intent.putExtra("customerEmail", customerEmail);
                                    intent.putExtra("countryCode", countryCode);
                                    intent.putExtra("postalCode", customerZipCode);
                                    intent.putExtra("gatewayName", merchantCallbackUrl);
                                    intent.putExtra("merchantCode", merchantCode);
                                    break;
                            }
                            // finish() comes before startActivity, so this review screen is taken
                            // off the back stack and Back from the payment screen does not return
                            // here.
                            if (intent != null) {
                                finish();
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        }
                    } else {
                        // With no usable response, the server's message is shown and the user
                        // stays on this screen, free to tap the button again.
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
     * Loads the review order and renders the whole screen from it. This also sets the fields that
     * the OTP and place-order flows rely on: orderObj, paymentModeId, storePaymentModeId and
     * isOtpEnabled.
     */
    private void getOrdersDetails() {
        JSONObject params = new JSONObject();
        try {
            params = AppConfig.getDefaultJSONObject(mContext);
            ProgressDialog progressDialog = new ProgressDialog(this);
            NetworkClass.createRequest(progressDialog, this, AppConfig.CHECKOUT_REVIEW, params, (response, message) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        // The list is cleared before the new response is parsed, so a repeated
                        // request never adds the same products twice.
                        productsList.clear();
                        JSONObject jsonObject = new JSONObject(response);
                        orderObj = jsonObject.getJSONObject("order");
                        paymentModeId = Utility.getStringValue(orderObj, "payment_mode_id");
                        String paymentMode = Utility.updatedString(Utility.getStringValue(orderObj, "payment_mode_name"));
                        activityCheckoutReviewBinding.txtPaymentMode.setText(paymentMode);
                        isOtpEnabled = Utility.getBooleanValue(orderObj, "is_otp_enabled");
                        storePaymentModeId = Utility.getStringValue(orderObj, "store_payment_mode_id");
                        // When OTP is required, the layout is shown and a code is requested right
                        // away, so the user does not need to tap resend for the first message.
                        if (isOtpEnabled) {
                            activityCheckoutReviewBinding.otpLayout.setVisibility(View.VISIBLE);
                            sendOTPCode(paymentModeId, storePaymentModeId);
                        } else {
                            activityCheckoutReviewBinding.otpLayout.setVisibility(View.GONE);
                        }
                        // The first render selects the shipping view, matching the shipping title
                        // handler step for step.
                        SpannableString shippingText = new SpannableString("Shipping Details*");
                        int superscriptStart = shippingText.length();
                        int superscriptEnd = shippingText.length();
                        shippingText.setSpan(new SuperscriptSpan(), superscriptStart, superscriptEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        float scaleFactor = 0.6f;
                        RelativeSizeSpan relativeSizeSpan1 = new RelativeSizeSpan(scaleFactor);
                        shippingText.setSpan(relativeSizeSpan1, 16, shippingText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int underlineColor = getResources().getColor(R.color.textColorPrimary);
                        ColoredUnderlineSpan coloredUnderlineSpan = new ColoredUnderlineSpan(underlineColor);
                        shippingText.setSpan(coloredUnderlineSpan, 0, shippingText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        activityCheckoutReviewBinding.tvShippingDetailsTitle.setText(shippingText);
                        activityCheckoutReviewBinding.tvShippingDetailsTitle.setTextColor(getResources().getColor(R.color.textColorPrimary));
                        activityCheckoutReviewBinding.tvBillingDetailsTitle.setText("Billing Details");
                        activityCheckoutReviewBinding.tvBillingDetailsTitle.setTextColor(getResources().getColor(R.color.linkColor));
                        String shippingAddress = Utility.updatedString(Utility.getStringValue(orderObj, "shipping_address"));
                        String shippingCity = Utility.updatedString(Utility.getStringValue(orderObj, "shipping_city"));
                        String shippingState = Utility.updatedString(Utility.getStringValue(orderObj, "shipping_state"));
                        String shippingCountry = Utility.updatedString(Utility.getStringValue(orderObj, "shipping_country"));
                        String shippingPincode = Utility.updatedString(Utility.getStringValue(orderObj, "shipping_postal_code"));
                        String shippingCompanyString = Utility.updatedString(Utility.getStringValue(orderObj, "shipping_company_name"));
                        String shippingGstinString = Utility.updatedString(Utility.getStringValue(orderObj, "shipping_gstin"));

                        String customerName = Utility.updatedString(Utility.getStringValue(orderObj, "shipping_first_name")) +" "+Utility.updatedString(Utility.getStringValue(orderObj, "shipping_last_name"));
                        activityCheckoutReviewBinding.txtCustomerName1.setText(customerName);
                        String customerPhoneString = Utility.updatedString(Utility.getStringValue(orderObj, "shipping_phone"));
                        activityCheckoutReviewBinding.txtCustomerPhone1.setText(customerPhoneString);
                        activityCheckoutReviewBinding.txtShippingAddress.setText(shippingAddress + ", " + shippingCity + ", " + shippingState + ", " + shippingCountry + " - " + shippingPincode);
                        activityCheckoutReviewBinding.txtCustomerEmail.setVisibility(View.GONE);

                        if(AppController.session.isShowGstin()){
                            if(shippingCompanyString.isBlank() && shippingGstinString.isBlank()){
                                activityCheckoutReviewBinding.txtShippingAddressCompany.setVisibility(View.GONE);
                            }else{
                                activityCheckoutReviewBinding.txtShippingAddressCompany.setVisibility(View.VISIBLE);
                                if (!shippingCompanyString.isBlank()) {
                                    shippingCompanyString = shippingCompanyString + "\n";
                                }
                                SpannableString gstinSpannableString = new SpannableString(shippingCompanyString + shippingGstinString);
                                gstinSpannableString.setSpan(
                                        new StyleSpan(android.graphics.Typeface.BOLD),
                                        0,
                                        shippingCompanyString.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                );
                                activityCheckoutReviewBinding.txtShippingAddressCompany.setText(gstinSpannableString);
                            }
                        }else{
                            activityCheckoutReviewBinding.txtShippingAddressCompany.setVisibility(View.GONE);
                        }
                        // Each amount is shown as the currency code, a space and the server's
                        // string unchanged; for example "INR" and "250.00" give "INR 250.00".
                        String currencyCodeStr = orderObj.getString("currency_code");
                        activityCheckoutReviewBinding.txtSubTotal.setText(currencyCodeStr + " " + orderObj.getString("total_order_amount"));
                        // The totals are parsed as floats only to compare with zero. A value that
                        // is not numeric throws, and the catch below rethrows it.
                        if (Float.parseFloat(orderObj.getString("total_discount")) > 0) {
                            activityCheckoutReviewBinding.viewDiscount.setVisibility(View.VISIBLE);
                            activityCheckoutReviewBinding.txtBundleDiscount.setText(currencyCodeStr + " " + orderObj.getString("total_discount"));
                        } else {
                            activityCheckoutReviewBinding.viewDiscount.setVisibility(View.GONE);
                        }
                        if (Float.parseFloat(orderObj.getString("total_gift_discount")) > 0) {
                            activityCheckoutReviewBinding.viewGiftDiscount.setVisibility(View.VISIBLE);
                            activityCheckoutReviewBinding.txtGiftDiscount.setText(currencyCodeStr + " " + orderObj.getString("total_gift_discount"));
                        } else {
                            activityCheckoutReviewBinding.viewGiftDiscount.setVisibility(View.GONE);
                        }

                        String rewardPoint = orderObj.getString("total_spended_reward_points");
                        // The reward points are compared as text, so only the exact string "0"
                        // hides the row; "0.00" would still show it.
                        if (!rewardPoint.equals("0")) {
                            activityCheckoutReviewBinding.viewRewardDiscount.setVisibility(View.VISIBLE);
                            activityCheckoutReviewBinding.tvRewardPointDiscountTitle.setText("Reward Point Discount (" + rewardPoint + "): ");
                            activityCheckoutReviewBinding.txtRewardDiscount.setText(currencyCodeStr + " " + orderObj.getString("total_reward_discount"));
                        } else {
                            activityCheckoutReviewBinding.viewRewardDiscount.setVisibility(View.GONE);
                        }

                        float shippingCharge = Float.parseFloat(orderObj.getString("total_shipping"));
                        activityCheckoutReviewBinding.tvShippingChargesTitle.setText(orderObj.getString("shipping_option_name") + ": ");

                        // The shipping row is visible in both branches. A zero or negative charge
                        // shows the session's text for free shipping instead of an amount.
                        if (shippingCharge > 0.0f) {
                            activityCheckoutReviewBinding.viewShipping.setVisibility(View.VISIBLE);
                            activityCheckoutReviewBinding.txtShipping.setText(currencyCodeStr + " " + orderObj.getString("total_shipping"));
                        } else {
                            activityCheckoutReviewBinding.viewShipping.setVisibility(View.VISIBLE);
                            activityCheckoutReviewBinding.txtShipping.setText(AppController.session.getIsShippingChargeZeroText());
                        }

                        boolean isTaxIncluded = AppController.session.getKeyIsTaxIncluded();
                        // The tax row appears only when prices do not already include tax and the
                        // tax is above zero.
                        if (!isTaxIncluded) {
                            if (Float.parseFloat(orderObj.getString("total_tax")) > 0.0f) {
                                activityCheckoutReviewBinding.viewTax.setVisibility(View.VISIBLE);
                                activityCheckoutReviewBinding.txtTax.setText(currencyCodeStr + " " + orderObj.getString("total_tax"));
                            } else {
                                activityCheckoutReviewBinding.viewTax.setVisibility(View.GONE);
                            }
                        } else {
                            activityCheckoutReviewBinding.viewTax.setVisibility(View.GONE);
                        }
                        activityCheckoutReviewBinding.txtNetAmount.setText(currencyCodeStr + " " + orderObj.getString("total_payable_amount"));
                        // Modes "3" and "4" get "Confirm Order"; every other mode shows the
                        // payable amount, for example "Pay INR 250.00".
                        if (orderObj.getString("payment_mode_id").equals("3") || orderObj.getString("payment_mode_id").equals("4")) {
                            activityCheckoutReviewBinding.btnPlaceOrder.setText("Confirm Order");
                        } else {
                            activityCheckoutReviewBinding.btnPlaceOrder.setText("Pay " + currencyCodeStr + " " + orderObj.getString("total_payable_amount"));
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("order_products");
                        // Every product entry must carry all seven keys read here, or getString
                        // throws and the whole render is rethrown.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            OrderProducts products = new OrderProducts();
                            products.setId(object.getString("product_id"));
                            products.setProductName(object.getString("product_name"));
                            products.setQty(object.getString("quantity"));
                            products.setRate(object.getString("product_price"));
                            products.setSku(object.getString("sku"));
                            products.setVariant(object.getString("variant_description"));
                            products.setImgUrl(object.getString("medium_image"));
                            productsList.add(products);
                        }
                        // The adapter is given the same list instance and then told to redraw
                        // every row.
                        orderProductsAdapterUpdated.setProductsList(productsList, "");
                        orderProductsAdapterUpdated.notifyDataSetChanged();
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a code for the given payment mode. Any non-blank response counts as sent, and only
     * then does the SMS consent listener start.
     */
    private void sendOTPCode(String paymentModeId, String storePaymentModeId) {
        JSONObject params = new JSONObject();
        try {
            params = AppConfig.getDefaultJSONObject(mContext);
            params.put("payment_mode_id", paymentModeId);
            params.put("store_payment_mode_id", storePaymentModeId);
            ProgressDialog progressDialog = new ProgressDialog(this);
            NetworkClass.createRequest(progressDialog, this, AppConfig.SEND_OTP, params, (response, message) -> {
                if (!response.isBlank()) {
                    AppController.toastManager.showSuccessMessage(message);
                    startSmsReceiver();
                } else {
                    AppController.toastManager.showErrorMessage(message);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    private void startSmsReceiver() {
        // A null sender lets the consent flow accept a message from any phone number. The message
        // is delivered through the SMS_RETRIEVED broadcast handled by smsBroadcastReceiver.
        Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                Log.d("OTP", "📡 SMS Retriever started!");
            }
        });
        // A failure to start the listener is only printed, and the OTP can still be typed by hand.
        task.addOnFailureListener(e -> e.printStackTrace());
    }

    /**
     * Passes straight to super; the three-argument overload below holds the OTP handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data, @NonNull ComponentCaller caller) {
        super.onActivityResult(requestCode, resultCode, data, caller);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts either request code, but only when the user granted consent and the result
        // carries data.
        if ((requestCode == REQ_USER_CONSENT || requestCode == 100) && resultCode == Activity.RESULT_OK && data != null) {
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            String otp = extractOTP(message);
            if (otp != null) {
                activityCheckoutReviewBinding.inputOtp.setText("");
                activityCheckoutReviewBinding.inputOtp.setText(otp);
                // The click goes through the same gate as a tap. Filling the field does not call
                // verifyOTPCode, so the order proceeds only if isOTPVerified is already true;
                // otherwise the warning is shown.
                activityCheckoutReviewBinding.btnPlaceOrder.callOnClick(); // optional auto submit
            }
        }
    }

    // Returns the first space-separated 4-digit word of the SMS, or null
    private String extractOTP(String message) {
        // The split is on single spaces only. "Code 4821 expires" yields "4821", while
        // "code:4821", "4821." and a six-digit code yield null.
        for (String word : message.split(" ")) {
            if (word.length() == 4 && word.matches("\\d{4}")) {
                return word;
            }
        }
        return null;
    }

    /**
     * Both branches set the paint colour, so the text itself takes underlineColor. The underline
     * is drawn only on API 29 and above; older versions get the colour without an underline.
     */
    private class ColoredUnderlineSpan extends CharacterStyle implements UpdateAppearance {
        private final int underlineColor;

        public ColoredUnderlineSpan(int color) {
            this.underlineColor = color;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                paint.setUnderlineText(true);
                paint.setColor(underlineColor);
            } else {
                paint.setColor(underlineColor);
            }
        }
    }

    /**
     * Sends the trimmed OTP field text. A non-blank response sets isOTPVerified to true, and any
     * other outcome sets it to false.
     */
    private void verifyOTPCode() {
        JSONObject params = new JSONObject();
        try {
            params = AppConfig.getDefaultJSONObject(mContext);
            params.put("otp_code", activityCheckoutReviewBinding.inputOtp.getText().toString().trim());
            ProgressDialog progressDialog = new ProgressDialog(this);
            NetworkClass.createRequest(progressDialog, this, AppConfig.VERIFY_OTP, params, (response, message) -> {
                try {
                    if (!response.isBlank()) {
                        isOTPVerified = true;
                        AppController.toastManager.showSuccessMessage(message);
                    } else {
                        isOTPVerified = false;
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (Exception e) {
                    isOTPVerified = false;
                    throw new RuntimeException(e);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
        // This API check matches the one used for registration in onCreate, so the call releases
        // only the receiver that was registered.
        if (smsBroadcastReceiver != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            unregisterReceiver(smsBroadcastReceiver);
        }
    }

    private void dismissNoInternetDialog() {
        // Dismisses only a dialog that is showing, so it can be called on every reconnect.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any receiver from an earlier resume is released before a new one is created, so only one
        // connectivity receiver is registered at a time.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        // The filter uses the connectivity-change action string, so the receiver hears network
        // state changes.
        IntentFilter intentFilterOne = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkChangeReceiver, intentFilterOne);
        // The listener is installed through a static method on the receiver class, so it is set
        // again on every resume. On reconnect it hides the offline dialog, shows the update popup
        // and refreshes the cart and wishlist counts; on loss it shows the offline dialog.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected == true) {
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
