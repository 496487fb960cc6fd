/*
 * Launches Cashfree's drop-in checkout for an existing order. onCreate reads the customer, order,
 * amount and payment session ID from the intent. Once the network listener reports a connection,
 * the activity registers itself as the checkout callback and starts payment with a session built
 * from those values. A verified payment passes the gateway's order ID as the transaction ID to
 * PaymentGatewayResponseActivityUpdated and then finishes. Back and the toolbar close button open
 * the shared failure dialog, whose confirm action finishes the activity.
 */
package com.almebex.shopaccinostorelib.activity.checkout.payment.cashfree;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.cashfree.pg.api.CFPaymentGatewayService;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.api.CFPaymentComponent;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PaymentGatewayResponseActivityUpdated;
import com.almebex.shopaccinostorelib.databinding.ActivityCashFreePaymentBinding;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.Objects;

public class CashFreePaymentActivity extends AppCompatActivity implements CFCheckoutResponseCallback {
    private String orderId;
    private String storeId;
    private String amount;
    Context mContext;
    private String customerId = "";
    private ActivityCashFreePaymentBinding activityCashFreePaymentBinding;
    private DialogPlus noNetworkDialog;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;

    private DialogPlus paymentFailedDialog;

    /**
     * This is replaced only when the intent carries paymentSessionID. Otherwise this default
     * string goes into the session unchanged. The environment is fixed at PRODUCTION.
     */
    String paymentSessionID = "TOKEN";
    private CFSession.Environment cfEnvironment = CFSession.Environment.PRODUCTION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        activityCashFreePaymentBinding = ActivityCashFreePaymentBinding.inflate(getLayoutInflater());
        View view = activityCashFreePaymentBinding.getRoot();
        setContentView(view);
        // With edge-to-edge on, the view with id main is padded by the system bar insets so its
        // content clears the status and navigation bars. Returning the same insets passes them on
        // unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        noNetworkDialog = Utility.noInternetDialog(this);
        mContext = this;
        activityCashFreePaymentBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityCashFreePaymentBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_white_24);

        Utility.setTitle("Payment Failed");
        Utility.setDescription("Please select another payment method to proceed");
        // Utility's title and description are set before the dialog is built. Confirming dismisses
        // it and finishes the activity.
        paymentFailedDialog = Utility.paymentFailedDialog(this, dialogPlus -> {
            if (dialogPlus.isShowing()) {
                dialogPlus.dismiss();
            }
            finish();
        });

        // Back opens the failure dialog instead of leaving, and only its confirm action calls
        // finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Utility.setTitle("Payment Failed");
                Utility.setDescription("Please select another payment method to proceed");
                paymentFailedDialog.show();
            }
        });

        // customerId is read only in this block. If the key is absent, getStringExtra returns
        // null, which replaces the empty default.
        if (getIntent().hasExtra("homeActivity")) {
            customerId = getIntent().getStringExtra("customerId");
            storeId = getIntent().getStringExtra("storeID");
        }

        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            amount = getIntent().getStringExtra("amount");
        }

        if (getIntent().hasExtra("paymentSessionID")) {
            paymentSessionID = getIntent().getStringExtra("paymentSessionID");
        }
    }

    /**
     * Called by the gateway through the callback registered in onResume. The gateway's orderID
     * becomes transactionId, while orderId is the one from the intent. homeActivity is forwarded
     * as received.
     */
    @Override
    public void onPaymentVerify(String orderID) {
        Intent intent = new Intent(mContext, PaymentGatewayResponseActivityUpdated.class);
        intent.putExtra("homeActivity", getIntent().getStringExtra("homeActivity"));
        intent.putExtra("customerId", customerId);
        intent.putExtra("transactionId", orderID);
        intent.putExtra("orderId", orderId);
        intent.putExtra("amount", amount);
        intent.putExtra("mode", "Cashfree");
        intent.putExtra("desc", "Payment received through Cashfree");
        startActivity(intent);
        finish();
    }

    @Override
    public void onPaymentFailure(CFErrorResponse errorResponse, String orderID) {

    }

    /**
     * Builds the session, the seven payment modes offered and the colour theme, then hands them to
     * the gateway service. A CFException from any builder or from doPayment is only printed, so no
     * dialog appears and the screen stays as it is.
     */
    private void doDropCheckoutPayment() {
        try {
            CFSession cfSession = new CFSession.CFSessionBuilder()
                    .setEnvironment(cfEnvironment)
                    .setPaymentSessionID(paymentSessionID)
                    .setOrderId(orderId)
                    .build();

            CFPaymentComponent cfPaymentComponent = new CFPaymentComponent.CFPaymentComponentBuilder()
                    .add(CFPaymentComponent.CFPaymentModes.CARD)
                    .add(CFPaymentComponent.CFPaymentModes.UPI)
                    .add(CFPaymentComponent.CFPaymentModes.EMI)
                    .add(CFPaymentComponent.CFPaymentModes.PAY_LATER)
                    .add(CFPaymentComponent.CFPaymentModes.NB)
                    .add(CFPaymentComponent.CFPaymentModes.WALLET)
                    .add(CFPaymentComponent.CFPaymentModes.PAYPAL)
                    .build();

            // Colours are hex strings. The same pink is used for the navigation bar and the
            // buttons, with white text on both.
            CFTheme cfTheme = new CFTheme.CFThemeBuilder()
                    .setNavigationBarBackgroundColor("#fc2678")
                    .setNavigationBarTextColor("#ffffff")
                    .setButtonBackgroundColor("#fc2678")
                    .setButtonTextColor("#ffffff")
                    .setPrimaryTextColor("#000000")
                    .setSecondaryTextColor("#000000")
                    .build();

            CFDropCheckoutPayment cfDropCheckoutPayment = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                    .setSession(cfSession)
                    .setCFUIPaymentModes(cfPaymentComponent)
                    .setCFNativeCheckoutUITheme(cfTheme)
                    .build();

            // mContext is this activity. It is set in onCreate, before any connected notification
            // can reach this method.
            CFPaymentGatewayService.getInstance().doPayment(mContext, cfDropCheckoutPayment);

        } catch (CFException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered once per instance and unregistered in onDestroy. The listener
        // is replaced on every resume.
        if (networkChangeReceiver == null) {
            networkChangeReceiver = new NetworkChangeReceiverUpdated();
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkChangeReceiver, intentFilter);
        }
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                try {
                    // The callback is set before doPayment so that results reach onPaymentVerify
                    // and onPaymentFailure. This runs on every connected notification, so each
                    // reconnect starts a new checkout.
                    CFPaymentGatewayService.getInstance().setCheckoutCallback(this);
                    doDropCheckoutPayment();
                } catch (CFException e) {
                    e.printStackTrace();
                }
            } else {
                //show no internet dialog
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the one-time registration in onResume.
        unregisterReceiver(networkChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close icon shows the failure dialog with a cancel prompt, and confirming finishes
        // the activity. super is called afterwards whatever the item.
        if (item.getItemId() == android.R.id.home) {
            Utility.setTitle("Payment In Progress");
            Utility.setDescription("Are you sure you want to cancel the payment?");
            paymentFailedDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }
}
