/*
 * Shows the confirmation for an order paid by bank transfer. onCreate builds the views, loads the
 * stored customer and immediately posts to the bank transfer endpoint. The response fills in the
 * order number, total, payment method and first bank details entry, shows the continue button and
 * resets the cart session. The continue button, and the failure dialog raised by back or the
 * toolbar up arrow, both reset the cart session and restart MainActivity as a fresh task at
 * navigation index 0. On every resume the connectivity receiver is registered anew to toggle a
 * no-network dialog.
 */
package com.almebex.shopaccinostorelib.activity.checkout.payment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.SQLiteHandler;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.helper.ToastManager;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankTransferActivity extends AppCompatActivity {

    private Context mContext;
    private TextView txtOrderNo;
    private TextView txtTotalAmount;
    private TextView txtPaymentMethod;
    private TextView txtBankDetails;
    private Button btnContinue;
    private final String TAG = "BankTransferActivity";
    private Toolbar mToolbar;
    private ProgressDialog pDialog;
    private SessionManager session;
    private SQLiteHandler db;
    private ToastManager toastManager;
    private String customerId;
    private String customerEmail;
    private DialogPlus paymentFailedDialog,noNetworkDialog;

    /**
     * The random source nextSessionId uses for each new cart session id.
     */
    private final SecureRandom random = new SecureRandom();
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked, so rotation does not recreate the activity and send the request
        // again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_bank_transfer);

        mContext = this;
        noNetworkDialog = Utility.noInternetDialog(this);
        Utility.setTitle("Payment Failed");
        Utility.setDescription("Please select another payment method to proceed");

        // session is assigned further down in onCreate; this lambda reads it only when the dialog
        // is acted on, by which time it is set. Its steps match btnContinue: new cart session id,
        // count and order id reset to "0", then MainActivity at index 0.
        paymentFailedDialog = Utility.paymentFailedDialog(this,dialog ->{
            if(dialog.isShowing())dialog.dismiss();
            session.setCartSessionId(nextSessionId());
            session.setCartCount("0");
            session.setCartOrderId("0");
            Intent i = new Intent(mContext, MainActivity.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, and finishAffinity also closes this
            // task's activities, so back from MainActivity cannot return to checkout.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra("navItemIndex",0);
            finishAffinity();
            startActivity(i);
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        });

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar set just above, so it is non-null here.
        getSupportActionBar().setTitle("Order Confirmation");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pDialog = new ProgressDialog(mContext);
        session = new SessionManager(mContext,StoreConfig.getSessionName());
        db = new SQLiteHandler(mContext,StoreConfig.getDbName());
        toastManager = new ToastManager(mContext);

        txtOrderNo = findViewById(R.id.txtOrderNo);
        txtTotalAmount = findViewById(R.id.txtTotalAmount);
        txtPaymentMethod = findViewById(R.id.txtPaymentMethod);
        txtBankDetails = findViewById(R.id.txtBankDetails);
        btnContinue = findViewById(R.id.btnContinue);

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cart is reset again on continue, the same steps the success response already
                // ran.
                session.setCartSessionId(nextSessionId());
                session.setCartCount("0");
                session.setCartOrderId("0");

                Intent i = new Intent(mContext, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("navItemIndex",0);

                finishAffinity();
                startActivity(i);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

            }
        });

        // A key missing from the stored user details map leaves the matching field null.
        HashMap<String, String> user = db.getUserDetails();
        customerId = user.get("customerId");
        customerEmail = user.get("customerEmail");

        // The request starts only after the views are bound, because its response writes into
        // them.
        setBankTransfer();

        // Back does not leave checkout silently; it shows the failure dialog, whose callback
        // resets the cart and returns to MainActivity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Utility.setTitle("Payment Failed");
                Utility.setDescription("Payment failed by the Bank transfer payment gateway");
                paymentFailedDialog.show();
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow behaves like back and returns true so the default handling does not
        // also run.
        if (id == android.R.id.home) {

            Utility.setTitle("Payment Failed");
            Utility.setDescription("Payment failed by the Bank transfer payment gateway");
            paymentFailedDialog.show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * POSTs the default JSON body to the bank transfer endpoint with the app bearer token and
     * fills the screen from response.data. The progress dialog is shown before the request is
     * queued and hidden in both the success listener and the error listener.
     */
    private void setBankTransfer() {

        // Tag used to cancel the request
        String tag_string_placeorder = "req_change_password";

        String url = StoreConfig.getDomainUrl()+ AppConfig.BANK_TRANSFER ;

        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Order Response: " + response.toString());
                hideDialog();

                try {
                    // The expected shape is response with success, message and data, where data
                    // holds order and payment_mode_info. Any missing key throws JSONException and
                    // ends in the "Json error" toast.
                    JSONObject rootObject = new JSONObject(response);

                    JSONObject jObj = rootObject.getJSONObject("response");

                    // On success the cart session is reset here already, so it is cleared even if
                    // the user never taps continue.
                    if(jObj.getBoolean("success")){

                        JSONObject data = jObj.getJSONObject("data");

                        JSONObject order = data.getJSONObject("order");
                        txtOrderNo.setText(order.getString("order_no"));
                        txtTotalAmount.setText(order.getString("total_payable_amount"));
                        txtPaymentMethod.setText(order.getString("payment_mode_name"));

                        JSONArray payment_mode_info = data.getJSONArray("payment_mode_info");

                        // Only the first entry's value1 is shown; an empty array leaves the
                        // layout's default text in place.
                        if(payment_mode_info.length() > 0){
                            JSONObject bankDetails = payment_mode_info.getJSONObject(0);
                            txtBankDetails.setText(bankDetails.getString("value1"));
                        }

                        String subtotal = order.getString("total_payable_amount");
                        BigDecimal TotalAmount = new BigDecimal(subtotal);
                        Bundle params = new Bundle();

                        btnContinue.setVisibility(View.VISIBLE);

                        session.setCartSessionId(nextSessionId());
                        session.setCartCount("0");
                        session.setCartOrderId("0");

                        String message = jObj.getString("message");

                        Toast.makeText(getApplicationContext(), message,
                                Toast.LENGTH_LONG).show();

                    }else{

                        // The message toast uses the application context, which stays valid after
                        // this activity finishes.
                        finish();

                        btnContinue.setVisibility(View.GONE);

                        String message = jObj.getString("message");

                        Toast.makeText(getApplicationContext(), message,
                                Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The error toast shows Volley's message, and the progress dialog is hidden on
                // this path too.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Accept", "application/json");
                map.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                map.put("Accept-Charset", "utf-8");

                return map;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {

                JSONObject jsonObject = new JSONObject();

                try {

                    // AppConfig.getDefaultJSONObject supplies the whole request body; no fields
                    // are added for this endpoint.
                    jsonObject = AppConfig.getDefaultJSONObject(mContext);

                    String requestBody = jsonObject.toString();

                    Log.d(TAG,url);
                    Log.d(TAG,requestBody);

                    // Java platforms must support UTF-8, so the catch branch below is not reached
                    // in practice.
                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                }
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        // 30 * 1000 gives a 30000 ms timeout per attempt, with Volley's default retry count and
        // backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq,
                tag_string_placeorder);
    }

    private void showDialog() {
        // The guard keeps a second show from running while the dialog is already up.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        // The guard makes hideDialog safe to call from both listeners even if the dialog is
        // already gone.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    // gets a random session id for the cart
    public String nextSessionId() {
        // This constructor yields 0 to 2^160 - 1, so the id is never negative. In base 32 each
        // digit holds 5 bits, giving at most 32 characters; leading zero digits are dropped, so
        // shorter ids can occur.
        return new BigInteger(160, random).toString(32);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
    }

    private void dismissNoInternetDialog() {
        if (this.noNetworkDialog != null && this.noNetworkDialog.isShowing()) {
            this.noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any earlier receiver is unregistered before a new one is registered, so this activity
        // holds at most one registration at a time.
        if (this.networkChangeReceiver != null) {
            unregisterReceiver(this.networkChangeReceiver);
        }
        this.networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.networkChangeReceiver, intentFilter);

        // Register a listener for network changes
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
            } else if (noNetworkDialog != null) {
                noNetworkDialog.show();
            }
        });
    }
}
