/*
 * Runs a two-step login by one-time password sent to the user's mobile number. requestOTP posts
 * the typed number to the store's send-OTP endpoint, and on success swaps the generate panel for
 * the verify panel. verifyOTP posts the same number with the entered PIN; on success it writes
 * tokens and ids into the session, saves the customer in the local database, sets the login flag
 * and closes the screen. Both requests build the same headers and JSON body, keep a progress
 * dialog up while pending, and report server and parse failures as toasts. verifyOTP reads the
 * phone field again, so the number typed in step one must still be there.
 */
package com.almebex.shopaccinostorelib.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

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
import com.almebex.shopaccinostorelib.updatedCodes.library.goodiebagpinview.Pinview;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginWithOTPActivity extends AppCompatActivity {

    public static final String TAG = "LoginWithOTPActivity";

    public Toolbar mToolbar;
    public Context mContext;
    public ProgressDialog pDialog;
    public SQLiteHandler db;
    public SessionManager session;
    public ToastManager toastManager;
    public TextView txtOTP;
    public EditText inputMobileNumber;
    public Button btnGenerateOTP;
    public Button btnVerifyOTP;
    public Pinview inputOTP;
    public Button btnResendOTP;
    /**
     * Holds the otp_code returned by a successful send request; it stays empty until one succeeds
     * and is overwritten on each resend.
     */
    public String otpCode = "";
    /**
     * Only one of these two panels is meant to be visible: the generate panel at start, the verify
     * panel after a successful send.
     */
    public LinearLayout layoutGenerateOTP;
    public LinearLayout layoutVerifyOTP;
    private NestedScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_login_with_otp);

        mContext = this;

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called; the
        // home button shows a close icon and is routed through onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.outline_close_black_24);

        toastManager = new ToastManager(mContext);
        pDialog = new ProgressDialog(mContext);
        // Session preferences and the database are opened under names supplied by StoreConfig
        // rather than fixed names.
        session = new SessionManager(mContext, StoreConfig.getSessionName());
        db = new SQLiteHandler(mContext, StoreConfig.getDbName());
        //Scrollview
        scrollView = findViewById(R.id.scrollView);

        // The HTML markup makes the phrase render bold and black once passed through
        // Html.fromHtml.
        String html = "We will send you an <strong><font color='black'>One Time Password" +
                "</font></strong><br/> on this mobile number";
        txtOTP = findViewById(R.id.txtOTP);
        txtOTP.setText(Html.fromHtml(html));

        inputMobileNumber = findViewById(R.id.inputMobileNumber);
        layoutGenerateOTP =  findViewById(R.id.layoutGenerateOTP);
        layoutVerifyOTP =  findViewById(R.id.layoutVerifyOTP);
        btnGenerateOTP = findViewById(R.id.btnGenerateOTP);
        btnVerifyOTP = findViewById(R.id.btnVerifyOTP);
        inputOTP = findViewById(R.id.inputOTP);
        btnResendOTP = findViewById(R.id.btnResendOTP);

        btnGenerateOTP.setOnClickListener(v -> {
            // Trimming makes a whitespace-only entry count as empty; no other check on the
            // number's format is made before sending.
            if (inputMobileNumber.getText().toString().trim().isEmpty()) {
                Toast.makeText(mContext, "Enter your registered mobile number", Toast.LENGTH_SHORT).show();
            } else {
                requestOTP();
            }
        });

        btnVerifyOTP.setOnClickListener(v -> {
            // Only an empty value is rejected here; this method does not check how many digits
            // were entered.
            if (inputOTP.getValue().isEmpty()) {
                Toast.makeText(mContext, "Enter OTP", Toast.LENGTH_SHORT).show();
            } else {
                verifyOTP();
            }
        });

        // Resend skips the emptiness check and relies on the number still held in the phone field
        // from the first step.
        btnResendOTP.setOnClickListener(v -> {
            requestOTP();
        });

    }

    public void requestOTP() {
        String requestUrl = StoreConfig.getDomainUrl() + AppConfig.LOGIN_SEND_OTP;

        // The dialog is shown before the request is queued; both the success and error callbacks
        // hide it again.
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                requestUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Hiding first means the dialog closes even when parsing below throws.
                hideDialog();

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Expected reply shape is {"response": {"success": bool, "message": ...,
                    // "data": {...}}}; any missing key throws JSONException and ends as a warning
                    // toast.
                    JSONObject jObj = jsonObject.getJSONObject("response");
                    boolean success = jObj.getBoolean("success");
                    if (success) {
                        txtOTP.setText(Html.fromHtml("Enter OTP sent to <strong><font color='black'>"
                                + inputMobileNumber.getText().toString() + "</font></strong>"));
                        // Switching panels here is what moves the user from entering the number to
                        // entering the code.
                        layoutGenerateOTP.setVisibility(View.GONE);
                        layoutVerifyOTP.setVisibility(View.VISIBLE);
                        JSONObject data = jObj.getJSONObject("data");
                        otpCode = data.getString("otp_code");
                    } else {
                        String errorMsg = jObj.getString("message");
                        toastManager.showErrorMessage(errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toastManager.showWarningMessage("Json error: " + e.getMessage());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for network failures and error HTTP statuses; no panel change
                // happens, so the user can retry.
                toastManager.showErrorMessage(error.getMessage());
                hideDialog();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                // Each request carries a JSON Accept header and the store's app token as a bearer
                // credential.
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                params.put("Accept-Charset", "utf-8");

                return params;
            }

            @Override
            public String getBodyContentType() {
                // Declares the body as JSON so it matches the bytes produced by getBody.
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject postDataParams = new JSONObject();

                try {
                    // The shared default object from AppConfig replaces the empty one created
                    // above, and the phone and token are added to it.
                    postDataParams = AppConfig.getDefaultJSONObject(mContext);
                    postDataParams.put("phone", inputMobileNumber.getText().toString().trim());
                    postDataParams.put("app_token", StoreConfig.getAppToken());

                    String requestBody = postDataParams.toString();

                    Log.d(TAG, requestUrl);

                    return requestBody.getBytes("utf-8");
                } catch (JSONException | UnsupportedEncodingException je) {
                    je.printStackTrace();
                }

                // Reached only when building the JSON or encoding it as UTF-8 fails.
                return null;
            }

        };

        // Turns off Volley's response cache so every send goes to the server rather than reusing a
        // stored reply.
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");

    }

    public void verifyOTP() {
        String requestUrl = StoreConfig.getDomainUrl() + AppConfig.LOGIN_VERIFY_OTP;

        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                requestUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                hideDialog();

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    JSONObject jObj = jsonObject.getJSONObject("response");
                    boolean success = jObj.getBoolean("success");
                    // Fields are read in order, so a JSONException partway through leaves earlier
                    // session writes in place while the login flag is never set.
                    if (success) {
                        JSONObject data = jObj.getJSONObject("data");

                        JSONObject customer = data.getJSONObject("customer");

                        String customerId = customer.getString("customer_id");
                        // The display name joins the two parts with a space, for example "Ana" and
                        // "Lopez" give "Ana Lopez".
                        String customerName = customer.getString("first_name") + " " + customer.getString("last_name");
                        String email = customer.getString("email");
                        session.setAppMobileToken(customer.getString("mobile_token"));

                        JSONObject order = data.getJSONObject("order");
                        // The server's order id is kept as the cart order id for this session.
                        session.setCartOrderId(order.getString("id"));

                        session.setStoreAddressId(customer.getString("store_address_id"));

                        // Save the customer locally
                        db.addUser(customerId, customerName, email);

                        // user successfully logged in
                        // Create login session
                        session.setLogin(true);

                        // The login flag is set before the message is read, so a missing message
                        // still leaves the user logged in but skips the toast and finish.
                        String successMsg = jObj.getString("message");

                        toastManager.showSuccessMessage(successMsg);

                        // The transition is overridden right after finish so the screen slides
                        // down, the same way the back path closes it.
                        finish();
                        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                    } else {
                        String errorMsg = jObj.getString("message");
                        toastManager.showErrorMessage(errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toastManager.showWarningMessage("Json error: " + e.getMessage());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                toastManager.showErrorMessage(error.getMessage());
                hideDialog();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                params.put("Accept-Charset", "utf-8");

                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject postDataParams = new JSONObject();

                try {
                    postDataParams = AppConfig.getDefaultJSONObject(mContext);
                    postDataParams.put("phone", inputMobileNumber.getText().toString().trim());
                    // The PIN is sent with the phone number so both are checked together against
                    // the code that was sent.
                    postDataParams.put("otp_code", inputOTP.getValue());
                    postDataParams.put("app_token", StoreConfig.getAppToken());

                    String requestBody = postDataParams.toString();

                    Log.d(TAG, requestUrl);

                    return requestBody.getBytes("utf-8");
                } catch (JSONException | UnsupportedEncodingException je) {
                    je.printStackTrace();
                }

                return null;
            }

        };

        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");

    }

    /**
     * The isShowing guard keeps repeated calls from showing the dialog twice.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Both callbacks call this, so the guard makes a second dismiss harmless.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar close icon goes through onBackPressed so it gets the same slide-down
        // animation as the system back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Applied after the superclass call so the closing screen slides toward the bottom instead
        // of using the default animation.
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
    }

}
