/*
 * Checks the typed email on the device, then posts it with the app token to the forgot-password
 * endpoint behind a progress dialog. The reset button runs the check first, so the request is sent
 * only with a trimmed, well-formed address. A connectivity receiver is registered on resume and
 * removed on pause. It shows the no-network dialog while offline and dismisses it when the
 * connection returns.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityForgotPasswordBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import org.json.JSONObject;

import java.util.Objects;

/**
 * Asks the store to send a password reset to a registered email (FORGOT_PASSWORD). The store's
 * message is shown either way; on success the screen closes back to the login.
 */
public class ForgotPasswordActivityUpdated extends AppCompatActivity {
    private ActivityForgotPasswordBinding activityForgotPasswordBinding;
    private DialogPlus noNetworkDialog;
    /**
     * Non-null only while the screen is resumed, which keeps each registerReceiver matched by one
     * unregisterReceiver.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityForgotPasswordBinding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(activityForgotPasswordBinding.getRoot());

        noNetworkDialog = Utility.noInternetDialog(this);

        EdgeScreenUtil.adjustForEdgeScreens(this, activityForgotPasswordBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityForgotPasswordBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        activityForgotPasswordBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityForgotPasswordBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Forgot Password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        Utility.setSelection(activityForgotPasswordBinding.inputEmail1);

        activityForgotPasswordBinding.btnReset.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (validateEmail()) {
                    resetPassword(activityForgotPasswordBinding.inputEmail1.getText().toString().trim());
                }
            }
        });
    }

    private boolean validateEmail() {
        String email = activityForgotPasswordBinding.inputEmail1.getText().toString().trim();
        // Empty input, or text that fails Android's email pattern such as "ann.acme.com" with no
        // @, is rejected with the field error.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            activityForgotPasswordBinding.inputEmail1.setError(getString(R.string.err_msg_email));
            // The keyboard is forced visible only when the field actually took focus.
            if (activityForgotPasswordBinding.inputEmail1.requestFocus()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return false;
        }
        // Clears any error left from an earlier failed attempt.
        activityForgotPasswordBinding.inputEmail1.setError(null);
        return true;
    }

    private void resetPassword(String email) {
        try {
            JSONObject params = AppConfig.getDefaultJSONObject(this);
            params.put("email", email);
            params.put("app_token", StoreConfig.getAppToken());
            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.FORGOT_PASSWORD, params, (response, message) -> {
                // Any non-blank response counts as success: the message is shown and the screen
                // closes with the slide-down animation. A blank response keeps the screen open for
                // another try.
                if (!response.isBlank()) {
                    AppController.toastManager.showSuccessMessage(message);
                    finish();
                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                } else {
                    AppController.toastManager.showErrorMessage(message);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
        // The listener is set through a static setter, again on every resume, so it acts on this
        // screen's dialog.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
                    noNetworkDialog.dismiss();
                }
                Utility.showUpdatePopUp(ForgotPasswordActivityUpdated.this);
            } else if (noNetworkDialog != null) {
                noNetworkDialog.show();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen with the same slide-down animation as a
        // successful reset.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
