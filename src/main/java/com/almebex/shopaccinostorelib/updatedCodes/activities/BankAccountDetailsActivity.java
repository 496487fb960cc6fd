/*
 * Shows the customer's bank details (bank name, account number, account holder and IFSC) and saves
 * them through the update-profile endpoint. onCreate parses the customer JSON passed as a string
 * extra, fills the four fields through setValues, and wires the button to submitForm. submitForm
 * validates the fields in a fixed order and then calls updateProfile. updateProfile resends the
 * personal fields from the same JSON unchanged alongside the edited bank fields. On success the
 * screen leaves through the stored back handler. A connectivity receiver registered in onResume
 * drives the no-internet dialog.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityBankAccountDetailsBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class BankAccountDetailsActivity extends AppCompatActivity {
    /**
     * Kept as a field so the success callback in updateProfile can trigger back navigation.
     */
    private OnBackPressedHandler onBackPressedHandler;
    /**
     * Stays null when the extra is missing or fails to parse; setValues and updateProfile still
     * read from it through Utility.getStringValue.
     */
    private JSONObject custJson;
    private ActivityBankAccountDetailsBinding binding;
    private JSONObject jsonObject;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private DialogPlus noNetworkDialog;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBankAccountDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        noNetworkDialog = Utility.noInternetDialog(this);


        EdgeScreenUtil.adjustForEdgeScreens(this, binding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);

        // Check if gesture navigation is enabled
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // Add padding for swipe area
            binding.getRoot().setPadding(0, 0, 0, 50); // Increase padding at the bottom
        }

        // A malformed custJson string is only logged, which leaves custJson null.
        if (getIntent() != null && getIntent().hasExtra("custJson")) {
            try {
                custJson = new JSONObject(getIntent().getStringExtra("custJson"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Removes the gap between the up arrow and the title.
        binding.toolbar.setContentInsetStartWithNavigation(0);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle("My Bank Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        jsonObject = AppConfig.getDefaultJSONObject(this);

        setValues();

        binding.btnUpdateProfile.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                submitForm();
            }
        });
    }

    /**
     * If all four stored values are blank, the fields are cleared and the button reads "Add Bank
     * Details". If any one is present, all four are copied as they are and the button reads
     * "Update Bank Details"; for example, only bank_name set still gives "Update". Any exception
     * while reading is logged and leaves the fields untouched.
     */
    private void setValues() {
        try {
            String bankNameValue = Utility.getStringValue(custJson, "bank_name");
            String bankAccountValue = Utility.getStringValue(custJson, "bank_account");
            String accountHolderValue = Utility.getStringValue(custJson, "account_holder");
            String bankIfscValue = Utility.getStringValue(custJson, "bank_ifsc");

            if (bankNameValue.isBlank() && bankAccountValue.isBlank() && accountHolderValue.isBlank() && bankIfscValue.isBlank()) {
                binding.bankNameField.setText("");
                binding.bankAccountField.setText("");
                binding.accountHolderField.setText("");
                binding.bankIfscField.setText("");
                binding.btnUpdateProfile.setText("Add Bank Details");
            } else {
                binding.bankNameField.setText(bankNameValue);
                binding.bankAccountField.setText(bankAccountValue);
                binding.accountHolderField.setText(accountHolderValue);
                binding.bankIfscField.setText(bankIfscValue);
                binding.btnUpdateProfile.setText("Update Bank Details");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is sent unless every bank field is non-blank.
     */
    private void submitForm() {
        if (!validateBankFields()) {
            return;
        }
        updateProfile();
    }

    /**
     * The && chain stops at the first empty field, in this order: holder, account, bank name,
     * IFSC. For example, with the holder filled and the account empty, only the account field gets
     * an error and focus, and the later fields are neither checked nor cleared.
     */
    private boolean validateBankFields() {
        return validateField(binding.accountHolderField, R.string.err_bank_account_holder) &&
                validateField(binding.bankAccountField, R.string.err_bank_account) &&
                validateField(binding.bankNameField, R.string.err_bank_name) &&
                validateField(binding.bankIfscField, R.string.err_bank_ifsc);
    }

    /**
     * Text that trims to empty gets the given string resource as its error and takes focus.
     * Otherwise any earlier error on the field is cleared.
     */
    private boolean validateField(EditText editText, int errorMessageResId) {
        if (editText.getText().toString().trim().isBlank()) {
            editText.setError(getString(errorMessageResId));
            requestFocus(editText);
            return false;
        } else {
            editText.setError(null);
        }
        return true;
    }

    private void requestFocus(View view) {
        // The keyboard is forced open only when the field actually accepts focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * The endpoint receives the whole profile. First name, last name, phone, gender and date of
     * birth are copied from custJson so they are resent as they were, and the four bank values
     * come trimmed from the inputs. A JSONException while building the body is rethrown unchecked.
     */
    private void updateProfile() {
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(this);
        try {
            jsonObject.put("first_name", Utility.getStringValue(custJson, "first_name"));
            jsonObject.put("last_name", Utility.getStringValue(custJson, "last_name"));
            jsonObject.put("phone", Utility.getStringValue(custJson, "phone"));
            jsonObject.put("gender", Utility.getStringValue(custJson, "gender"));
            jsonObject.put("date_of_birth", Utility.getStringValue(custJson, "date_of_birth"));
            jsonObject.put("bank_name", binding.bankNameField.getText().toString().trim());
            jsonObject.put("bank_account", binding.bankAccountField.getText().toString().trim());
            jsonObject.put("account_holder", binding.accountHolderField.getText().toString().trim());
            jsonObject.put("bank_ifsc", binding.bankIfscField.getText().toString().trim());

            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.UPDATE_CUSTOMER_PROFILE, jsonObject, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String response, String data) {
                    // A non-blank response counts as success: the message is shown and the screen
                    // navigates back. A blank response shows the data string as an error and keeps
                    // the form open.
                    if (!response.isBlank()) {
                        AppController.toastManager.showSuccessMessage(data);
                        onBackPressedHandler.handleOnBackPressed(BankAccountDetailsActivity.this);
                    } else {
                        AppController.toastManager.showErrorMessage(data);
                    }
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is only unregistered if onResume ever registered one.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
    }

    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Toolbar actions open search, cart, wishlist or the QR scanner with a fade, while the up
        // arrow closes the screen with a slide-down.
        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivityUpdated.class));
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
        if (id == R.id.action_wishlist) {
            // A logged-out user tapping wishlist is sent to the login screen instead.
            boolean isLoggedIn = AppController.session.isLoggedIn();
            Intent loginIntent = new Intent(this, NewLoginActivityUpdated.class);
            startActivity((!isLoggedIn) ? loginIntent : new Intent(this, WishlistActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (id == android.R.id.home) { // Handle back navigation
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        }
        if (id == R.id.action_scan_qr_code) {
            startActivity(new Intent(this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);

        // Find the MenuItem
        MenuItem cartItem = menu.findItem(R.id.action_cart);

        MenuItem wishlistItem = menu.findItem(R.id.action_wishlist);

        MenuItem qrCodeItem = menu.findItem(R.id.action_scan_qr_code);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The cart action is shown only when the stored store info marks the shop as e-commerce
        // with "1", compared without regard to case; search is always shown.
        if (AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equalsIgnoreCase("1")) {
            cartItem.setVisible(true);
        } else {
            cartItem.setVisible(false);
        }

        searchItem.setVisible(true);

        if (AppController.session.isQRCodeEnabled()) {
            qrCodeItem.setVisible(true);
        } else {
            qrCodeItem.setVisible(false);
        }

        // Get the LayerDrawable
        LayerDrawable cartLayerDrawable = (LayerDrawable) cartItem.getIcon();

        // Set the cart badge count
        AppConfig.setBadgeCount(this, cartLayerDrawable, AppController.session.getCartCount());

        LayerDrawable wishlistLayerDrawable = (LayerDrawable) wishlistItem.getIcon();

        AppConfig.setWishlistBadgeCount(this, wishlistLayerDrawable, AppController.session.getWishlistCount());
        return true;
    }

    @Override
    protected void onResume() {
        // Each resume drops the previous receiver and registers a new one for connectivity
        // broadcasts. On reconnect the dialog is dismissed and the update popup is checked; on
        // loss the dialog is shown.
        super.onResume();
        // Drop the receiver from an earlier resume before registering a new one
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);

        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(this);
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }
}
