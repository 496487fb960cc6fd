/*
 * Hands an order to the N-Genius card payment SDK and routes what the SDK reports back. onCreate
 * reads the order extras and gateway extras from the launching intent. If no gateway URL was
 * supplied it finishes at once; otherwise it starts the SDK card screen with request code 501. The
 * SDK answers through onActivityResult, which forwards success codes to
 * PaymentGatewayResponseActivityUpdated with the order id and amount read in onCreate, and shows
 * the shared failure dialog otherwise. A connectivity receiver registered in onResume shows or
 * hides a no-network dialog and is unregistered in onDestroy.
 */
package com.almebex.shopaccinostorelib.activity.checkout.ngenius;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowInsets;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.activities.PaymentGatewayResponseActivityUpdated;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.PaymentDialogBinding;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payment.sdk.android.PaymentClient;
import payment.sdk.android.cardpayment.CardPaymentData;
import payment.sdk.android.cardpayment.CardPaymentRequest;

public class NGeniusPaymentActivity extends AppCompatActivity {

    /**
     * Every show of paymentFailedDialog is preceded by calls to Utility.setTitle and
     * Utility.setDescription, and its callback dismisses it and finishes this activity.
     */
    private DialogPlus paymentDialog,paymentFailedDialog;
    private PaymentDialogBinding paymentDialogBinding;
    private Context mContext;

    /**
     * orderId and amount stay null when the intent has no "orderId" extra, and are then forwarded
     * as null.
     */
    private String orderId = null;
    private String customerId = "";
    private String gatewayUrl = "";
    private String code = "";
    private String amount = null;
    private final int CARD_ACTIVITY_REQUEST_CODE = 501;
    private DialogPlus noNetworkDialog;
    /**
     * Created in onResume, so it is still null if the activity finishes inside onCreate.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private String accessToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentDialogBinding = PaymentDialogBinding.inflate(getLayoutInflater());
        mContext = this;
        Utility.setTitle("Payment Failed");
        Utility.setDescription("Please select another payment method to proceed");

        // Keep the dialog above the navigation bar
        int bottomInset = 0;
        // Window insets by type need API 30; on older devices bottomInset stays 0 and the dialog
        // gets no bottom margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            // getRootWindowInsets returns null while the decor view is not attached, which is
            // usual this early in onCreate, so the margin then falls back to 0.
            if (windowInsets != null) {
                Insets navBarInsets = windowInsets.getInsets(WindowInsets.Type.navigationBars());
                bottomInset = navBarInsets.bottom;
            }
        }

        // The dialog cannot be cancelled by the user while the session's getIsMajor flag is true.
        paymentDialog = DialogPlus.newDialog(this)
                .setGravity(Gravity.CENTER)
                .setMargin(0, 0, 0, bottomInset)
                .setCancelable(!AppController.session.getIsMajor())
                .setBackgroundColorResId(0)
                .setContentHolder(new ViewHolder(paymentDialogBinding.getRoot()))
                .setExpanded(false)
                .create();

        // An enabled callback replaces the default back action: no back press closes the screen
        // directly, and the activity finishes only from the cancellation dialog's callback.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showPaymentMessageDialog("Payment Cancelled", "Payment has been cancelled");
            }
        });

        noNetworkDialog = Utility.noInternetDialog(this);
        paymentFailedDialog = Utility.paymentFailedDialog(this,dialog ->{
            if(dialog.isShowing())dialog.dismiss();
            finish();
        });

        // The customer fields are read only when orderId is present; without that extra,
        // customerId and accessToken keep their empty-string defaults.
        if(getIntent().hasExtra("orderId")){
            orderId = getIntent().getStringExtra("orderId");
            customerId = getIntent().getStringExtra("customerId");
            amount = getIntent().getStringExtra("amount");
            accessToken = getIntent().getStringExtra("accessToken");
        }

        // code is read only together with gatewayUrl, so both come from the same intent or both
        // stay empty.
        if(getIntent().hasExtra("gatewayUrl")){
            gatewayUrl = getIntent().getStringExtra("gatewayUrl");
            code = getIntent().getStringExtra("code");
        }


        // With no gateway URL there is nothing to launch, so the activity closes before any SDK
        // call. Finishing inside onCreate skips onResume, so onDestroy runs with no receiver
        // registered.
        if(gatewayUrl.isEmpty()){
            finish();
            return;
        }


        // Initialize the PaymentClient
        PaymentClient paymentClient = new PaymentClient(this, "");

        // Build the card payment request
        CardPaymentRequest cardPaymentRequest = new CardPaymentRequest.Builder()
                .gatewayUrl(gatewayUrl)
                .code(code)
                .build();

        // The SDK opens its own card screen over this activity, which has no content view, and the
        // result comes back in onActivityResult.
        paymentClient.launchCardPayment(cardPaymentRequest,CARD_ACTIVITY_REQUEST_CODE);


    }

    /**
     * Used by the back handler; the screen closes only when the dialog's callback calls finish.
     */
    private void showPaymentMessageDialog(String title,String description){
        Utility.paymentFailedDialog1(this, title, description, dialog ->{
            if(dialog.isShowing())dialog.dismiss();
            finish();
        }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK carries a CardPaymentData payload to read. RESULT_CANCELED shows the
        // error dialog, and any other result code is ignored, which leaves the activity open.
        if (resultCode == RESULT_OK) {
            // Retrieve the payment result from the data intent using CardPaymentData
            CardPaymentData cardPaymentData = CardPaymentData.getFromIntent(data);

            int paymentStatus = cardPaymentData.getCode();

            // Codes 1, 2 and 3 all take the same path: the saved order id and amount are forwarded
            // with a fixed transaction id "0". This activity then finishes, so back from the
            // response screen does not return here.
            if(paymentStatus == 2 || paymentStatus == 1 || paymentStatus == 3){
                Intent intent = new Intent(mContext, PaymentGatewayResponseActivityUpdated.class);
                intent.putExtra("transactionId","0");
                intent.putExtra("amount",amount);
                intent.putExtra("orderId",orderId);
                intent.putExtra("mode","N-Genius");
                intent.putExtra("desc","Payment received through N-Genius");

                startActivity(intent);
                finish();
                // Called after startActivity and finish so the slide animation applies to this
                // transition.
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }else if(paymentStatus == 0){
                Utility.setTitle("Payment Failed");
                Utility.setDescription("Payment failed by the N-Genius payment gateway");
                paymentFailedDialog.show();
            }else if(paymentStatus == -1){
                Utility.setTitle("Payment Error");
                Utility.setDescription("Payment failed by the N-Genius payment gateway");
                paymentFailedDialog.show();
            }else {
                // Any code outside -1 to 3 closes the activity without a message.
                finish();
            }

        } else if (resultCode == RESULT_CANCELED) {
            // Payment was cancelled or failed
            Utility.setTitle("Payment Error");
            Utility.setDescription("Payment failed by the N-Genius payment gateway");
            paymentFailedDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate finished early and onResume never created
        // the receiver.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
    }

    private void dismissNoInternetDialog() {
        if (this.noNetworkDialog != null && this.noNetworkDialog.isShowing()) {
            this.noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only once per instance; later resumes only set the listener
        // again.
        if (this.networkChangeReceiver == null) {
            this.networkChangeReceiver = new NetworkChangeReceiverUpdated();
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(this.networkChangeReceiver, intentFilter);
        }

        // Register a listener for network changes
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
            } else if (noNetworkDialog != null) {
                noNetworkDialog.show();
            }
        });
    }


    /**
     * Fetches the gateway order by reference with a bearer token. When the embedded payment list
     * is non-empty, it forwards the first payment's amount to the response screen. Parsing errors
     * are only printed and network errors only logged, so neither changes the screen.
     */
    private void getPaymentDetails(String accessToken, String orderReference) {
        String url = "https://api-gateway.ngenius-payments.com/transactions/outlets/your-outlet-id/orders/" + orderReference;

        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONObject json = new JSONObject(response);
                        JSONArray paymentList = json.getJSONObject("_embedded").getJSONArray("payment");

                        // An empty payment array leaves the activity as it is, with no navigation.
                        if (paymentList.length() > 0) {
                            JSONObject payment = paymentList.getJSONObject(0); // first payment object
                            JSONObject amountObj = payment.getJSONObject("amount");

                            // The minor-unit value is divided by 100, so 12550 becomes 125.5. It
                            // goes into the intent as a double, while onActivityResult forwards
                            // the amount as the original string.
                            double amount = amountObj.getDouble("value") / 100.0;

                            Intent intent = new Intent(mContext, PaymentGatewayResponseActivityUpdated.class);
                            intent.putExtra("transactionId","0");
                            intent.putExtra("amount",amount);
                            intent.putExtra("orderId",orderId);
                            intent.putExtra("mode","N-Genius");
                            intent.putExtra("desc","Payment received through N-Genius");

                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    Log.e("N-Genius", "Payment Fetch Error: " + error.toString());
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + accessToken);
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };

        // Volley delivers the listeners on the main thread, so they can start activities and
        // finish directly.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(request);
    }


}
