/*
 * Shows the customer's referral screen. Each time the network listener set in onResume reports a
 * connection, the activity requests the referral info endpoint and stores the returned code, links
 * and messages in fields. It then shows one of three sections, chosen by the returned state code.
 * The buttons share a message built from the stored share link, copy the displayed code, open the
 * policy or ledger page in ReferralWebViewActivity, or post a registration request that refetches
 * the details on success. The fields start as empty strings and are filled only by
 * getReferralDetails, so a click before the first successful response uses empty values.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityReferAndEarnBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.Objects;

import org.json.JSONObject;

public class ReferAndEarnActivity extends AppCompatActivity {

    private ActivityReferAndEarnBinding activityReferAndEarnBinding;
    private Context mContext;
    /**
     * A new instance is made in every onResume, which first unregisters the previous one so that
     * only one is registered at a time.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Filled from "referal_mobile_app_url" in getReferralDetails and placed in the middle of both
     * share messages.
     */
    private String mReferralShareLink = "";
    /**
     * Ledger page address from the latest response, handed to the web view screen by the ledger
     * link.
     */
    private String mReferralLedgerUrl = "";
    /**
     * Server text shown in place of the code while the referral is applied but not yet approved.
     */
    private String mReferralMessage = "";
    /**
     * Used both as the ledger link label (with an arrow appended) and as the web view screen
     * title.
     */
    private String mReferralEarningTitle = "";
    /**
     * Set from the response and written into the code field. The copy button reads the field's
     * text, not this variable.
     */
    private String referralCode = "";
    private DialogPlus noNetworkDialog;

    /**
     * The state codes the server sends in "is_referal_enabled". handleReferralLayouts turns each
     * one into a single visible section, and any other number leaves all three hidden.
     */
    private interface ReferralStates {
        int NOT_APPLIED = 0;
        int APPROVED = 1;
        int APPLIED_BUT_NOT_APPROVED = 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityReferAndEarnBinding = ActivityReferAndEarnBinding.inflate(getLayoutInflater());
        setContentView(activityReferAndEarnBinding.getRoot());
        EdgeScreenUtil.adjustForEdgeScreens(this, activityReferAndEarnBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        // On gesture navigation the root gets a fixed bottom padding of 50 pixels. setPadding
        // replaces all four sides, so the left, top and right padding become 0.
        if(EdgeScreenUtil.isGestureNavigation(this)){
            activityReferAndEarnBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        // The activity itself, used as the context for intents, progress dialogs and requests.
        mContext = ReferAndEarnActivity.this;
        new OnBackPressedHandler(this.getOnBackPressedDispatcher(),this,this);

        // Built once here, then shown or dismissed by the network listener registered in onResume.
        noNetworkDialog = Utility.noInternetDialog(this);

        activityReferAndEarnBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityReferAndEarnBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Referral");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Listeners are attached before any data arrives. They read the fields when clicked, so
        // they always use the most recently fetched values.
        clickListeners();

        Log.e("Refer Image", AppController.session.getKeyReferralBannerImage());
        // The banner comes from the session, not from the referral response, so it loads before
        // any fetch.
        Utility.loadImage(activityReferAndEarnBinding.refBannerImage, AppController.session.getKeyReferralBannerImage());
    }

    private void clickListeners(){

        activityReferAndEarnBinding.refBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys "referralLink" and "screenTitle" are the ones
                // ReferralWebViewActivity reads in onCreate.
                Intent refferalWebIntent = new Intent(getApplicationContext(), ReferralWebViewActivity.class);
                refferalWebIntent.putExtra("referralLink", AppController.session.getKeyReferralPolicyUrl());
                refferalWebIntent.putExtra("screenTitle", AppController.session.getKeyReferralTitle());
                startActivity(refferalWebIntent);
                overridePendingTransition(com.almebex.shopaccinostorelib.R.anim.slide_from_right, com.almebex.shopaccinostorelib.R.anim.slide_to_left);
            }
        });

        // Targets one messaging app package directly. If that package is not installed,
        // startActivity throws ActivityNotFoundException, the second package is tried, and an
        // error toast appears if both fail.
        activityReferAndEarnBinding.whatsappShareBtn.setOnClickListener(v -> {

            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            waIntent.setPackage("com.whatsapp");

            String referredId = AppController.db.getUserDetails().get("customerId");
            String domainName = StoreConfig.getDomainUrl();
            // Before the details load, mReferralShareLink is "", so the two blank-line separators
            // end up next to each other with no link between them.
            String msg = "Invite your friends to " + StoreConfig.getAppName() + "! Use my referral link to sign up:\n\n" +
                    mReferralShareLink +
                    "\n\nEnjoy exclusive benefits when you join.";
            waIntent.putExtra(Intent.EXTRA_TEXT, msg);

            try {
                startActivity(waIntent);
            }catch (ActivityNotFoundException e) {
                try {
                    // Reuses the same intent and message, changing only the target package.
                    waIntent.setPackage("com.whatsapp.w4b");
                    startActivity(waIntent);
                } catch (ActivityNotFoundException ex) {
                    AppController.toastManager.showErrorMessage("Whatsapp has not installed.");
                }
            }
        });

        activityReferAndEarnBinding.shareAllBtn.setBackgroundColor(ContextCompat.getColor(this.mContext, com.almebex.shopaccinostorelib.R.color.colorAccent));
        activityReferAndEarnBinding.shareAllBtn.setOnClickListener(v -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            String referredId = AppController.db.getUserDetails().get("customerId");
            String domainName = StoreConfig.getDomainUrl();
            String msg = "Invite your friends to " + StoreConfig.getAppName() + "! Use my referral link to sign up:\n\n" +
                    mReferralShareLink +
                    "\n\nEnjoy exclusive benefits when you join.";
            sendIntent.putExtra(Intent.EXTRA_TEXT, msg);

            // The chooser lists every app that handles a plain-text ACTION_SEND, and the user
            // picks one each time.
            Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
            startActivity(shareIntent);
        });

        activityReferAndEarnBinding.copyCodeBtn.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies whatever the code field currently shows, trimmed. The field is empty until
            // getReferralDetails succeeds.
            ClipData clip = ClipData.newPlainText("Referral Text", activityReferAndEarnBinding.referralCodeField.getText().toString().trim());
            clipboard.setPrimaryClip(clip);
            AppController.toastManager.showInfoMessage(getString(com.almebex.shopaccinostorelib.R.string.copied_to_clipboard_text));
        });

        // If mReferralLedgerUrl is still blank, ReferralWebViewActivity closes itself once it sees
        // a connection.
        activityReferAndEarnBinding.ledgerUrlLink.setOnClickListener(v -> {
            Intent refferalWebIntent = new Intent(getApplicationContext(), ReferralWebViewActivity.class);
            refferalWebIntent.putExtra("referralLink", mReferralLedgerUrl);
            refferalWebIntent.putExtra("screenTitle", mReferralEarningTitle);
            startActivity(refferalWebIntent);
            overridePendingTransition(com.almebex.shopaccinostorelib.R.anim.slide_from_right, com.almebex.shopaccinostorelib.R.anim.slide_to_left);
        });

        activityReferAndEarnBinding.applyForReferralBtn.setBackgroundColor(ContextCompat.getColor(this.mContext, com.almebex.shopaccinostorelib.R.color.colorAccent));
        activityReferAndEarnBinding.applyForReferralBtn.setOnClickListener(view -> {
           applyForReferral();
        });
    }

    /**
     * Hides all three sections first, then reveals the one for the given state, so a later call
     * with another state replaces the earlier section.
     */
    private void handleReferralLayouts(int referralStateCode) {
        activityReferAndEarnBinding.referralContainerLayout.setVisibility(View.GONE);
        activityReferAndEarnBinding.referralErrorTextField.setVisibility(View.GONE);
        activityReferAndEarnBinding.applyForReferralBtn.setVisibility(View.GONE);
        switch (referralStateCode) {

            case ReferralStates.APPROVED:
                activityReferAndEarnBinding.referralContainerLayout.setVisibility(View.VISIBLE);
                break;

            case ReferralStates.APPLIED_BUT_NOT_APPROVED:
                activityReferAndEarnBinding.referralErrorTextField.setText(mReferralMessage);
                activityReferAndEarnBinding.referralErrorTextField.setVisibility(View.VISIBLE);
                break;

            case ReferralStates.NOT_APPLIED:
                activityReferAndEarnBinding.applyForReferralBtn.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Posts the default request JSON to the registration endpoint behind a progress dialog. A
     * non-blank response shows the server message as success and refetches the details, so the
     * layout switches to whatever state the server now reports. A blank response shows the same
     * message as an error. Exceptions are wrapped in RuntimeException and rethrown.
     */
    private void applyForReferral(){
        try {
            JSONObject postJsonObject = AppConfig.getDefaultJSONObject(this.mContext);
            NetworkClass.createRequest(new ProgressDialog(mContext), mContext, "customers/rest_affiliate_register.json", postJsonObject, (response, message) -> {
                if (! response.isBlank()) {
                    try {

                        AppController.toastManager.showSuccessMessage(message);
                        getReferralDetails();

                    }catch (Exception e){
                        // Rethrows unchecked, so a failure in the success branch escapes the
                        // callback instead of showing a toast.
                        throw new RuntimeException(e);
                    }

                }else {
                    AppController.toastManager.showErrorMessage(message);
                }
            });
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads the referral state and texts. It is called from the network listener on each reconnect
     * and after a successful registration. A blank or "{}" response counts as failure and only
     * shows the message. Otherwise the "customer" object is required, because getJSONObject throws
     * when it is absent, and that exception is rethrown as a RuntimeException.
     */
    private void getReferralDetails(){
        try {
            JSONObject postJsonObject = AppConfig.getDefaultJSONObject(this.mContext);
            NetworkClass.createRequest(new ProgressDialog(mContext), mContext, "customers/rest_affiliate_info.json", postJsonObject, (response, message) -> {
                if (! response.isBlank() && ! response.equalsIgnoreCase("{}")) {
                    try {

                        JSONObject referralJson = new JSONObject(response);
                        JSONObject referralCustomerJson = referralJson.getJSONObject("customer");

                        String referralStateCodeString  = Utility.getStringValue(referralCustomerJson, "is_referal_enabled");
                        referralCode                    = Utility.getStringValue(referralCustomerJson, "referal_code");
                        mReferralLedgerUrl              = Utility.getStringValue(referralCustomerJson, "referal_ledger_url");
                        mReferralEarningTitle           = Utility.getStringValue(referralCustomerJson, "referal_earning_title");
                        mReferralMessage                = Utility.getStringValue(referralCustomerJson, "referal_message");
                        // The default title is used only when the key is absent from the response.
                        String applyButtonTitle         = (referralCustomerJson.has("referal_button_text")) ? referralCustomerJson.getString("referal_button_text") : "Apply For Referral";
                        activityReferAndEarnBinding.referralCodeField.setText(referralCode);

                        mReferralShareLink              = Utility.getStringValue(referralCustomerJson, "referal_mobile_app_url");

                        String customerIdString         = AppController.db.getUserDetails().get("customerId");

                        activityReferAndEarnBinding.applyForReferralBtn.setText(applyButtonTitle);
                        // With an empty earning title the label is just " →".
                        activityReferAndEarnBinding.ledgerUrlLink.setText(mReferralEarningTitle + " →");

                        // An empty state string counts as NOT_APPLIED. For example, "1" shows the
                        // code container, "2" shows mReferralMessage, and "0" or "" shows the
                        // apply button. Non-numeric text makes parseInt throw
                        // NumberFormatException, which is wrapped below.
                        int referralStateCode = TextUtils.isEmpty(referralStateCodeString) ? ReferralStates.NOT_APPLIED : Integer.parseInt(referralStateCodeString);
                        // Called last, after every field and label is set, so the section that
                        // becomes visible already holds the new values.
                        handleReferralLayouts(referralStateCode);

                    }catch (Exception e){
                        throw new RuntimeException(e);
                    }

                }else {
                    AppController.toastManager.showErrorMessage(message);
                }
            });
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    private static String modifyReferralUrl(String appUrl, String referralCode){
        String refUrlString = appUrl;

        if(appUrl.contains("?rfc=")){
            // Insert a "/" between host and query, then append the referrer code if missing
            String url = appUrl.replaceFirst("(https://[^/]+)\\?", "$1/?");
            refUrlString = !url.contains("ref_by=")
                    ? url + "&ref_by=" + referralCode
                    : url;
        }

        return refUrlString;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Uses the store's home menu, so the items and badges match the main screens.
        getMenuInflater().inflate(com.almebex.shopaccinostorelib.R.menu.menu_home, menu);

        MenuItem cartItem = menu.findItem(com.almebex.shopaccinostorelib.R.id.action_cart);
        MenuItem wishListItem = menu.findItem(com.almebex.shopaccinostorelib.R.id.action_wishlist);
        MenuItem searchItem = menu.findItem(com.almebex.shopaccinostorelib.R.id.action_search);
        // The cart item is shown only when store_info's is-ecommerce value equals "1", ignoring
        // case.
        boolean isEcommerce = AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equalsIgnoreCase("1");
        cartItem.setVisible(isEcommerce);
        // The cast requires the cart icon, and the wishlist icon below, to be LayerDrawables; any
        // other drawable type throws ClassCastException.
        LayerDrawable icon = (LayerDrawable) cartItem.getIcon();
        // Update LayerDrawable's BadgeDrawable
        AppConfig.setBadgeCount(this, icon, AppController.session.getCartCount());

        MenuItem qrCodeItem = menu.findItem(com.almebex.shopaccinostorelib.R.id.action_scan_qr_code);
        // The QR scanner item follows the session flag.
        if (AppController.session.isQRCodeEnabled()){
            qrCodeItem.setVisible(true);
        } else {
            qrCodeItem.setVisible(false);
        }

        LayerDrawable wishListIcon = (LayerDrawable) wishListItem.getIcon();
        AppConfig.setWishlistBadgeCount(this, wishListIcon, AppController.session.getWishlistCount());

        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == com.almebex.shopaccinostorelib.R.id.action_search) {
            startActivity(new Intent(mContext, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (id == com.almebex.shopaccinostorelib.R.id.action_cart) {
            startActivity(new Intent(mContext, CartActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (id == com.almebex.shopaccinostorelib.R.id.action_wishlist) {
            // Opens the login screen by default and switches to the wishlist only when the session
            // is logged in.
            Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
            if (AppController.session.isLoggedIn())
                intent = new Intent(mContext, WishlistActivityUpdated.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (id == com.almebex.shopaccinostorelib.R.id.action_scan_qr_code) {
            Intent intent = new Intent(ReferAndEarnActivity.this, QRScannerActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        // The Up arrow closes this screen with a downward slide instead of opening a parent
        // activity.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(com.almebex.shopaccinostorelib.R.anim.slide_from_bottom, com.almebex.shopaccinostorelib.R.anim.slide_to_bottom);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver instance that onResume registered most recently.
        unregisterReceiver(networkChangeReceiver);
    }

    private void dismissNoInternetDialog() {
        // Dismisses only when showing, so calling this on every reconnect is harmless.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Unregistering the previous receiver before registering a new one keeps repeated resumes
        // from stacking registrations.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);

        // Set the network change listener
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                // On each connection the screen checks for an app update, refreshes the cart and
                // wishlist counts, and reloads the referral data.
                Utility.showUpdatePopUp(ReferAndEarnActivity.this);
                Utility.getCartWishlistCount(ReferAndEarnActivity.this);
                getReferralDetails();
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }
}
