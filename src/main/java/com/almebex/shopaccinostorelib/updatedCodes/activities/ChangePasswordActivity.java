/*
 * Lets a customer change their password by entering the old value, a new value and a confirmation.
 * Each field is checked on every edit through a shared text watcher class. All three are checked
 * again, in order, when the update button is pressed. Only if all pass is a JSON request sent with
 * the stored customer email, and the screen closes when the reply's result string is non-blank.
 * Three visibility flags drive eye-icon toggles that switch each field between masked and plain
 * text. While resumed, a connectivity receiver shows or hides a no-internet dialog, and the action
 * bar offers search, cart, wishlist, QR scanning and back.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityChangePasswordBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity {

    /**
     * Set in onCreate before any listener is attached; every validator, toggle and request reads
     * the fields through it.
     */
    private ActivityChangePasswordBinding changePasswordBinding;

    /**
     * Null until the first onResume, which creates and registers a new receiver each time;
     * onDestroy unregisters it.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Built once in onCreate; the network listener set in onResume shows it on loss of connection
     * and dismisses it on reconnect.
     */
    private DialogPlus noNetworkDialog;
    /**
     * Per-field visibility flags, all false at start, meaning masked; each toggle button flips
     * only its own flag.
     */
    private boolean isOldPasswordVisible = false;
    private boolean isNewPasswordVisible = false;
    private boolean isConfirmPasswordVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changePasswordBinding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(changePasswordBinding.getRoot());

        // Built here, before onResume runs, so the network listener finds it; while it is null the
        // listener skips showing it.
        noNetworkDialog = Utility.noInternetDialog(this);

        EdgeScreenUtil.adjustForEdgeScreens(this, changePasswordBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);

        // setPadding replaces all four values, so this leaves 50 px at the bottom and sets left,
        // top and right padding on the root to 0.
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            changePasswordBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        // A zero inset puts the title directly after the up arrow instead of leaving the default
        // gap.
        changePasswordBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(changePasswordBinding.toolbar);
        // getSupportActionBar is non-null here only because the toolbar was installed as the
        // action bar on the line above.
        getSupportActionBar().setTitle("Change Password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), this, ChangePasswordActivity.this);

        Utility.setSelection(changePasswordBinding.inputOldPassword);
        Utility.setSelection(changePasswordBinding.inputNewPassword);
        Utility.setSelection(changePasswordBinding.inputConfirmPassword);

        // Every flag is still false at this point, so each field starts masked and shows the
        // hidden-password icon.
        setPasswordVisible(changePasswordBinding.inputOldPassword, changePasswordBinding.ivPasswordToggle, isOldPasswordVisible);
        setPasswordVisible(changePasswordBinding.inputNewPassword, changePasswordBinding.ivNewPasswordToggle, isOldPasswordVisible);
        setPasswordVisible(changePasswordBinding.inputConfirmPassword, changePasswordBinding.ivConfirmPasswordToggle, isOldPasswordVisible);

        // Each watcher holds its own field and revalidates it after every edit, so error messages
        // appear and clear while typing.
        changePasswordBinding.inputOldPassword.addTextChangedListener(new MyTextWatcher(changePasswordBinding.inputOldPassword));
        changePasswordBinding.inputNewPassword.addTextChangedListener(new MyTextWatcher(changePasswordBinding.inputNewPassword));
        changePasswordBinding.inputConfirmPassword.addTextChangedListener(new MyTextWatcher(changePasswordBinding.inputConfirmPassword));

        changePasswordBinding.ivPasswordToggle.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The flag is flipped before the call so the field gets the new state; for example
                // false becomes true, the text turns readable and the visible icon is shown.
                isOldPasswordVisible = !isOldPasswordVisible;
                setPasswordVisible(changePasswordBinding.inputOldPassword, changePasswordBinding.ivPasswordToggle, isOldPasswordVisible);
                Utility.setSelection(changePasswordBinding.inputOldPassword);
            }
        });

        changePasswordBinding.ivNewPasswordToggle.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                isNewPasswordVisible = !isNewPasswordVisible;
                setPasswordVisible(changePasswordBinding.inputNewPassword, changePasswordBinding.ivNewPasswordToggle, isNewPasswordVisible);
                Utility.setSelection(changePasswordBinding.inputNewPassword);
            }
        });

        changePasswordBinding.ivConfirmPasswordToggle.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                isConfirmPasswordVisible = !isConfirmPasswordVisible;
                setPasswordVisible(changePasswordBinding.inputConfirmPassword, changePasswordBinding.ivConfirmPasswordToggle, isConfirmPasswordVisible);
                Utility.setSelection(changePasswordBinding.inputConfirmPassword);
            }
        });

        // Nothing is sent unless all three validators pass.
        changePasswordBinding.btnUpdatePassword.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                submitForm();
            }
        });
    }

    private void setPasswordVisible(TextInputEditText editText, ShapeableImageView toggleView,
                                    boolean isVisible) {
        if (isVisible) {
            // TYPE_TEXT_VARIATION_PASSWORD is 0x80 and TYPE_TEXT_VARIATION_VISIBLE_PASSWORD is
            // 0x90, so OR-ing them gives 0x90, the visible variation; both branches keep
            // TYPE_CLASS_TEXT.
            editText.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD |
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            toggleView.setImageDrawable(getDrawable(R.drawable.visible_password));
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            toggleView.setImageDrawable(getDrawable(R.drawable.hidden_password));
        }
    }

    /**
     * Validating form
     */
    private void submitForm() {
        // The checks stop at the first failure, so only that field receives focus and the
        // keyboard; later fields are not checked on this press.
        if (!validateOldPassword()) {
            return;
        }

        if (!validateNewPassword()) {
            return;
        }

        if (!validateConfirmPassword()) {
            return;
        }

        changePassword();
    }

    /**
     * Sending change password request
     */
    private void changePassword() {
        // All values are trimmed as the validators trimmed them, so " abc " is sent as "abc".
        String oldPassword = changePasswordBinding.inputOldPassword.getText().toString().trim();
        String newPassword = changePasswordBinding.inputNewPassword.getText().toString().trim();
        String confirmPassword = changePasswordBinding.inputConfirmPassword.getText().toString().trim();
        // The email comes from locally stored user details.
        String customerEmail = AppController.db.getUserDetails().get("customerEmail");

        try {
            // The base object from AppConfig gets the email and the three password fields added
            // under the key names read by the update-password endpoint.
            JSONObject jPost = AppConfig.getDefaultJSONObject(this);
            jPost.put("email", customerEmail);
            jPost.put("old_password", oldPassword);
            jPost.put("new_password", newPassword);
            jPost.put("confirm_password", confirmPassword);

            // The callback counts any non-blank result as success: it shows msg as a success toast
            // and finishes. A blank result shows msg as an error and keeps the form open for
            // another try.
            NetworkClass.createRequest(new ProgressDialog(this),
                    this, AppConfig.UPDATE_CUSTOMER_PASSWORD, jPost, (result, msg) -> {
                        if (!result.isBlank()) {
                            AppController.toastManager.showSuccessMessage(msg);
                            finish();
                        } else {
                            AppController.toastManager.showErrorMessage(msg);
                        }
                    });
        } catch (final Exception e) {
            // Any exception while building the JSON or starting the request is rethrown unchecked
            // and is not handled on this screen.
            throw new RuntimeException(e);
        }
    }

    /**
     * Validating old password
     */
    private boolean validateOldPassword() {
        // A value of only spaces trims to empty and counts as missing.
        if (changePasswordBinding.inputOldPassword.getText().toString().trim().isEmpty()) {
            changePasswordBinding.inputOldPassword.setError(getString(R.string.err_old_password));
            requestFocus(changePasswordBinding.inputOldPassword);
            return false;
        } else {
            // Clearing the error removes an earlier message as soon as the field holds non-space
            // text.
            changePasswordBinding.inputOldPassword.setError(null);
        }

        return true;
    }

    /**
     * Validating new password
     */
    private boolean validateNewPassword() {
        if (changePasswordBinding.inputNewPassword.getText().toString().trim().isEmpty()) {
            changePasswordBinding.inputNewPassword.setError(getString(R.string.err_new_password));
            requestFocus(changePasswordBinding.inputNewPassword);
            return false;
        } else {
            changePasswordBinding.inputNewPassword.setError(null);
        }

        return true;
    }

    /**
     * Validating confirm new password
     */
    private boolean validateConfirmPassword() {
        // Both values are trimmed before the comparison, so "abc" and "abc " match; the comparison
        // is case-sensitive.
        String newPassword = changePasswordBinding.inputNewPassword.getText().toString().trim();
        String confirmPassword = changePasswordBinding.inputConfirmPassword.getText().toString().trim();

        // Emptiness is checked before equality, so an empty confirmation gets the missing-value
        // message rather than the mismatch one.
        if (changePasswordBinding.inputConfirmPassword.getText().toString().trim().isEmpty()) {
            changePasswordBinding.inputConfirmPassword.setError(getString(R.string.err_confirm_password));
            requestFocus(changePasswordBinding.inputConfirmPassword);
            return false;
        } else if (!confirmPassword.equals(newPassword)) {
            changePasswordBinding.inputConfirmPassword.setError(getString(R.string.err_password_not_match));
            requestFocus(changePasswordBinding.inputConfirmPassword);
            return false;
        } else {
            changePasswordBinding.inputConfirmPassword.setError(null);
        }

        return true;
    }

    private void requestFocus(View view) {
        // The keyboard mode is changed only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Text watcher class
     */
    private class MyTextWatcher implements TextWatcher {

        /**
         * The field this watcher was built for; its id selects which validator runs.
         */
        private final TextInputEditText view;

        public MyTextWatcher(TextInputEditText view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable editable) {
            // Any id other than the old or new field goes to the confirmation check. Editing the
            // new password does not rerun that check, so a mismatch error stays on the
            // confirmation field until it changes or submit runs.
            int viewId = view.getId();
            if (viewId == R.id.inputOldPassword) {
                validateOldPassword();
            } else if (viewId == R.id.inputNewPassword) {
                validateNewPassword();
            } else {
                validateConfirmPassword();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onResume.
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Dismiss no network dialog
     */
    private void dismissNoInternetDialog() {
        // Does nothing when the dialog was never built or is already hidden.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    /** OnResume method is override by this activity to manage network
     * state monitoring detect network change and modify ui accordingly
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The receiver of an earlier resume is dropped and a new one registered. The listener
        // below is set on the receiver class itself and replaced each time.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);

        // On reconnect the dialog is dismissed and the update popup runs; on loss the dialog is
        // shown if it exists.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(ChangePasswordActivity.this);
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    /**
     * Created in onCreate with this activity's back-press dispatcher and kept for the activity's
     * life.
     */
    private OnBackPressedHandler onBackPressedHandler;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        final MenuItem itemCart = menu.findItem(R.id.action_cart);
        final MenuItem itemWishlist = menu.findItem(R.id.action_wishlist);
        final MenuItem itemQRCode = menu.findItem(R.id.action_scan_qr_code);
        final MenuItem itemSearch = menu.findItem(R.id.action_search);

        // The cart item shows only when the stored store info has an e-commerce flag equal to "1"
        // (case-insensitive); any other value hides it.
        if (AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equalsIgnoreCase("1")) {
            itemCart.setVisible(true);
        } else {
            itemCart.setVisible(false);
        }
        itemSearch.setVisible(true);

        // The QR scan item follows the session's QR setting, while search is always shown.
        if (AppController.session.isQRCodeEnabled()) {
            itemQRCode.setVisible(true);
        } else {
            itemQRCode.setVisible(false);
        }

        // update the cart and wishlist items count in native ui shopping icon
        AppConfig.setBadgeCount(this, (LayerDrawable)
                itemCart.getIcon(), AppController.session.getCartCount());

        AppConfig.setWishlistBadgeCount(this, (LayerDrawable)
                itemWishlist.getIcon(), AppController.session.getWishlistCount());

        return true;
    }

    /**
     * On selecting action bar icons
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //handle presses on the action bar items
        final int itemId = item.getItemId();
        // Each handled item returns true to consume the click; any other id falls through to the
        // superclass.
        if (itemId == R.id.action_search) {
            startActivity(new Intent(ChangePasswordActivity.this,
                    SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (itemId == R.id.action_cart) {
            // The cart screen is opened with isBottomSheetOpened set to false.
            final Intent cartIntent = new Intent(ChangePasswordActivity.this,
                    CartActivityUpdated.class);
            cartIntent.putExtra("isBottomSheetOpened", false);
            startActivity(cartIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (itemId == R.id.action_wishlist) {
            // Logged-in users go to the wishlist; all others are sent to the login screen.
            final Intent loginIntent = new Intent(ChangePasswordActivity.this,
                    NewLoginActivityUpdated.class);
            startActivity(AppController.session.isLoggedIn() ?
                    new Intent(ChangePasswordActivity.this,
                            WishlistActivityUpdated.class) : loginIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (itemId == android.R.id.home) {
            // The up arrow closes this screen with a slide-down animation, while forward
            // navigation uses a fade.
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        } else if (itemId == R.id.action_scan_qr_code) {
            startActivity(new Intent(ChangePasswordActivity.this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
