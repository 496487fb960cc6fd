package com.almebex.shopaccinostorelib.activity.checkout.payment;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PaymentGatewayResponseActivityUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.almebex.shopaccinostorelib.utils.Utility;
import com.orhanobut.dialogplus.DialogPlus;

/**
 * A screen that hands the order to a payment gateway: the payment starts once, when the network
 * is there; a payment made goes on to the order confirmation with the gateway's transaction id;
 * a failed or cancelled one, and leaving the screen, shows the payment-failed dialog.
 */
public abstract class GatewayPaymentActivity extends AppCompatActivity {
    protected String orderId = "", amount = "";
    private DialogPlus noNetworkDialog;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private boolean isPaymentStarted = false;

    /** The gateway's name in the confirmation and failure texts. */
    protected abstract String gatewayName();

    /** Hands the order to the gateway. */
    protected abstract void startPayment();

    /** Sets up the offline dialog and leaving the screen, which ends the payment unpaid. */
    protected void setUpGatewayScreen() {
        noNetworkDialog = Utility.noInternetDialog(this);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showPaymentFailed("Please select another payment method to proceed");
            }
        });
    }

    protected String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }

    /** The payment was made: on to the order confirmation, which records it with the order. */
    protected void showPaymentMade(String transactionId) {
        Intent intent = new Intent(this, PaymentGatewayResponseActivityUpdated.class);
        intent.putExtra("transactionId", transactionId);
        intent.putExtra("mode", gatewayName());
        intent.putExtra("desc", "Payment received through " + gatewayName());
        intent.putExtra("amount", amount);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    protected void showPaymentFailed(String description) {
        Utility.paymentFailedDialog1(this, "Payment Failed", description, dialog -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            finish();
        }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
                    noNetworkDialog.dismiss();
                }
                // The payment is started once; coming back or reconnecting does not start it again.
                if (!isPaymentStarted) {
                    isPaymentStarted = true;
                    startPayment();
                }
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
        if (item.getItemId() == android.R.id.home) {
            showPaymentFailed("Please select another payment method to proceed");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
