/*
 * Shows and edits the signed-in customer's profile, and lets the customer change the password or
 * close the account, all through JSON POST calls made with Volley. onCreate reads the customer's
 * email from the local SQLite store and wires the views. It then starts two requests together: one
 * fills the form from the server profile and one loads the account-closing reasons into
 * reasonList. Profile edits go through submitForm, which checks fields in order and only then
 * calls updateProfile; the password and delete flows each open a bottom sheet whose Save button
 * checks input before calling changePassword or deleteAccount. Every request sends the same
 * headers, a JSON body built on AppConfig's default object and no caching, and all of them share
 * one progress dialog that their callbacks hide.
 */
package com.almebex.shopaccinostorelib.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.SQLiteHandler;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.Masters;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.almebex.shopaccinostorelib.utils.SearchableListDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Portrait-only account screen. Each server reply is parsed as an object with a "response" member
 * holding a boolean "success", plus a "message" or a "data" member depending on the call.
 */
public class CustomerAccountActivity extends AppCompatActivity {

    /**
     * Used both as the log tag and as the fragment tag when the searchable list dialogs are shown.
     */
    private static final String TAG = CustomerAccountActivity.class.getSimpleName();
    /**
     * customerEmail is sent in the password-change body. reasonId holds the server id of the
     * chosen closing reason, with "0" meaning nothing is chosen yet. Because reasonId is a field,
     * a choice survives closing and reopening the delete dialog.
     */
    private String customerId, customerEmail, reasonId = "0";
    private Context mContext;
    /**
     * One progress dialog is shared by every request; showDialog and hideDialog check isShowing,
     * so overlapping calls do not stack or fail.
     */
    private ProgressDialog pDialog;
    private SQLiteHandler db;
    private SessionManager session;
    private View btnChangePassword;
    private TextView btnDeleteAccount;

    private Toolbar mToolbar;
    public TextInputLayout inputLayoutFName, inputLayoutLName, inputLayoutMobile, inputLayoutDateOfBirth, inputLayoutGender, inputLayoutBankName, inputLayoutBankAccount, inputLayoutAccountHolder, inputLayoutBankIFSC;
    public EditText inputFName, inputLName, inputMobile, inputGender, inputDateOfBirth, inputBankName, inputBankAccount, inputAccountHolder, inputBankIFSC;
    /**
     * Wraps the four bank inputs so the profile response can show or hide them as a group.
     */
    private LinearLayout mBankDetailsContainer;
    /**
     * Stays 0 until the profile response sets it, so bank fields are neither shown nor validated
     * before the data arrives; submitForm checks them only when the value is exactly 1.
     */
    private int mIsBankDetailsUpdateAllowed;

    /**
     * Filled by getDeleteAccountReason and read by showDeleteAccountReason; entries keep the
     * server's order.
     */
    public ArrayList<Masters> reasonList = new ArrayList<>();
    /**
     * The date of birth that updateProfile sends. It is seeded by the profile response, reset from
     * the field each time the picker opens, and replaced when a date is picked.
     */
    private String mDateOfBirth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the activity is not recreated by rotation while a
        // request is in flight.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_customer_account);
        mContext = CustomerAccountActivity.this;
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was just called
        // with the toolbar.
        getSupportActionBar().setTitle("My Account");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pDialog = new ProgressDialog(mContext);
        session = new SessionManager(mContext, StoreConfig.getSessionName());
        db = new SQLiteHandler(mContext, StoreConfig.getDbName());

        // The customer's identity comes from the local user row; HashMap.get returns null for a
        // missing key, leaving that field null.
        HashMap<String, String> user = db.getUserDetails();
        customerId = user.get("customerId");
        customerEmail = user.get("customerEmail");
        // Must run before the two requests below, because their callbacks write straight into the
        // views that bindActivity looks up.
        bindActivity();
        // Both requests call showDialog. The second call finds the dialog already showing and does
        // nothing, so the first callback to finish dismisses it.
        getCustomerData();
        getDeleteAccountReason();
    }

    /**
     * Looks up every input and its TextInputLayout and attaches click handlers. The gender and
     * date fields open pickers when tapped, the update button runs validation, and the password
     * and delete buttons each open a bottom-sheet dialog.
     */
    private void bindActivity() {
        inputFName = findViewById(R.id.input_fname);
        inputLName = findViewById(R.id.input_lname);
        inputMobile = findViewById(R.id.input_mobile);
        inputGender = findViewById(R.id.input_gender);

        inputGender.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showGenderSpinner();
            }
        });

        inputDateOfBirth = findViewById(R.id.input_date_of_birth);

        inputDateOfBirth.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });

        inputBankName = findViewById(R.id.bank_name_field);
        inputBankAccount = findViewById(R.id.bank_account_field);
        inputAccountHolder = findViewById(R.id.account_holder_field);
        inputBankIFSC = findViewById(R.id.bank_ifsc_field);
        mBankDetailsContainer = findViewById(R.id.bank_details_container);


        inputLayoutFName = findViewById(R.id.input_layout_fname);
        inputLayoutLName = findViewById(R.id.input_layout_lname);
        inputLayoutMobile = findViewById(R.id.input_layout_mobile);
        inputLayoutGender = findViewById(R.id.input_layout_gender);
        inputLayoutDateOfBirth = findViewById(R.id.input_layout_date_of_birth);
        inputLayoutBankName = findViewById(R.id.input_layout_bank_name);
        inputLayoutBankAccount = findViewById(R.id.input_layout_bank_account);
        inputLayoutAccountHolder = findViewById(R.id.input_layout_account_holder);
        inputLayoutBankIFSC = findViewById(R.id.input_layout_bank_ifsc);

        TextView btnUpdateProfile = findViewById(R.id.btnUpdateProfile);
        btnDeleteAccount = findViewById(R.id.btnDeleteAccount);
        btnChangePassword = findViewById(R.id.btnChangePassword);
        // Saving never sends directly: submitForm must pass every field check first.
        btnUpdateProfile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submitForm();
            }
        });
        btnChangePassword.setOnClickListener(v -> displayChangePasswordDialog());

        btnDeleteAccount.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                displayDeleteAccountDialog();
            }
        });

    }

    /**
     * Routes the toolbar's home arrow through onBackPressed, so leaving by the arrow plays the
     * same slide animation as the back key.
     */
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition override comes right after super finishes the activity, so the slide
        // applies to this exit.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Offers three fixed labels. The chosen label text is written into inputGender exactly as
     * shown, and updateProfile later sends that text as the gender.
     */
    public void showGenderSpinner() {
        final ArrayList<String> lables = new ArrayList<>();
        lables.add("Male");
        lables.add("Female");
        lables.add("Other");

        final SearchableListDialog searchableListDialog = SearchableListDialog.newInstance(lables);
        searchableListDialog.setTitle("Select Gender");
        searchableListDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                // Hiding the keyboard and forcing ALWAYS_HIDDEN undoes the ALWAYS_VISIBLE mode
                // that requestFocus may have set after a failed check.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputGender.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                inputGender.setText(lables.get(position));
            }
        });

        searchableListDialog.show(getFragmentManager(), TAG);

    }

    /**
     * Builds the labels from reasonList in the same order, so a label's index in lables matches
     * its entry in reasonList. If the reasons have not loaded or the load failed, the list is
     * empty and reasonId keeps its value.
     */
    public void showDeleteAccountReason(EditText inputValue) {
        final ArrayList<String> lables = new ArrayList<>();

        for (int i = 0; i < reasonList.size(); i++) {
            lables.add(reasonList.get(i).getName());
        }
        final SearchableListDialog searchableListDialog = SearchableListDialog.newInstance(lables);
        searchableListDialog.setTitle("Select an option");
        searchableListDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputGender.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // The index is found by matching the clicked item's text in lables, not taken from
                // position. Two reasons with the same text resolve to the first one, and its id
                // becomes reasonId.
                int index = lables.indexOf(item);
                inputValue.setText(reasonList.get(index).getName());
                // Setting reasonId here is what lets the delete dialog's Save pass its "0" check.
                reasonId = reasonList.get(index).getId();
            }
        });

        searchableListDialog.show(getFragmentManager(), TAG);
    }

    /**
     * Opens on today's date whatever the field holds, with the latest selectable day set 90 days
     * ahead and no earliest day. A picked date is written as year-month-day with two-digit month
     * and day.
     */
    private void showDatePickerDialog() {
        DatePickerDialog mDatePickerDialog;
        Calendar calendar = Calendar.getInstance();
        // The stored date is taken from the field each time the picker opens and is replaced only
        // when a date is set.
        mDateOfBirth = inputDateOfBirth.getText().toString();

        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        int mMonth = calendar.get(Calendar.MONTH);
        int mYear = calendar.get(Calendar.YEAR);

        mDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                // monthOfYear is zero-based, so +1 is needed before padding. For example, month
                // index 2 and day 7 become "-03-07".
                mDateOfBirth = year + "-" + addAdditionalZero(monthOfYear + 1) + "-" + addAdditionalZero((dayOfMonth));
                inputDateOfBirth.setText(mDateOfBirth);
            }
        }, mYear, mMonth, mDay);

        // The calendar already supplied the opening date above. Moving it forward only now means
        // the shift affects the maximum date and not the date shown first.
        calendar.add(Calendar.DAY_OF_MONTH, 90);
        mDatePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        mDatePickerDialog.show();
    }

    /**
     * Left-pads single-digit values to two characters: 3 gives "03" and 12 gives "12". Callers
     * pass months 1 to 12 and days 1 to 31.
     */
    public String addAdditionalZero(int number) {
        if (number < 10) {
            return "0" + number;
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * Shows the keyboard only when the view actually accepted focus. The soft-input mode stays
     * ALWAYS_VISIBLE until a picker selection sets it back to hidden.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Checks fields top to bottom and stops at the first empty one, so only one new error shows at
     * a time and focus lands on that field. Fields that pass on this run have any earlier error
     * cleared.
     */
    public void submitForm() {

        if (!validateField(inputLayoutFName, inputFName, 1)) {
            return;
        }
        if (!validateField(inputLayoutLName, inputLName, 2)) {
            return;
        }
        if (!validateField(inputLayoutMobile, inputMobile, 3)) {
            return;
        }
        if (!validateField(inputLayoutGender, inputGender, 4)) {
            return;
        }
        if (!validateField(inputLayoutDateOfBirth, inputDateOfBirth, 5)) {
            return;
        }

        // Bank fields are required only when the server allowed bank updates with the value 1.
        // Otherwise they are skipped even if they hold text.
        if (mIsBankDetailsUpdateAllowed == 1) {
            if (!validateField(inputLayoutBankName, inputBankName, 6)) {
                return;
            }
            if (!validateField(inputLayoutBankAccount, inputBankAccount, 7)) {
                return;
            }
            if (!validateField(inputLayoutAccountHolder, inputAccountHolder, 8)) {
                return;
            }
            if (!validateField(inputLayoutBankIFSC, inputBankIFSC, 9)) {
                return;
            }
        }

        // Reached only when every required field has non-blank text.
        updateProfile();
    }

    /**
     * Returns false when the field's trimmed text is empty, so "   " fails just like "". The type
     * number picks the error string: 1 to 5 are the personal fields and 6 to 9 the bank fields.
     */
    private boolean validateField(TextInputLayout inputLayout, EditText inputText, int type) {

        if (inputText.getText().toString().trim().isEmpty()) {
            // A null layout maps to case 0, which sets no error. The field still gets focus and
            // the check still fails.
            switch (inputLayout == null ? 0 : type) {
                case 1:
                    inputLayout.setError(getString(R.string.err_msg_fname));
                    break;
                case 2:
                    inputLayout.setError(getString(R.string.err_msg_lname));
                    break;
                case 3:
                    inputLayout.setError(getString(R.string.err_msg_mobile));
                    break;
                case 4:
                    inputLayout.setError(getString(R.string.err_msg_gender));
                    break;
                case 5:
                    inputLayout.setError(getString(R.string.err_msg_dob));
                    break;
                case 6:
                    inputLayout.setError(getString(R.string.err_bank_name));
                    break;
                case 7:
                    inputLayout.setError(getString(R.string.err_bank_account));
                    break;
                case 8:
                    inputLayout.setError(getString(R.string.err_bank_account_holder));
                    break;
                case 9:
                    inputLayout.setError(getString(R.string.err_bank_ifsc));
                    break;
                default:
                    break;
            }
            // Focus moves to the failing field whether or not an error message was set.
            requestFocus(inputText);
            return false;
        } else {
            if (inputLayout != null) {
                // Clears an error left from an earlier failed submit once the field has text.
                inputLayout.setErrorEnabled(false);
            }
        }

        return true;
    }

    private void showDialog() {
        // Guarded so that a second request starting while one is running does not call show again.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        // Guarded so that a late callback arriving after another one already dismissed the dialog
        // does nothing.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Loads the profile and fills the form. The body is only AppConfig's default object, with no
     * extra keys added here. first_name, last_name, phone and gender are required in
     * customer_info; the date and bank keys are optional.
     */
    public void getCustomerData() {

        String tag_string_req = "req_change_password";

        String url = StoreConfig.getDomainUrl() + AppConfig.GET_CUSTOMER_PROFILE;

        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "API Response: " + response.toString());
                // The dialog is hidden before parsing, so it closes even when parsing fails below.
                hideDialog();

                try {
                    JSONObject responseMain = new JSONObject(response);
                    JSONObject jObj = responseMain.getJSONObject("response");
                    boolean success = jObj.getBoolean("success");

                    if (success) {
                        JSONObject dataObj = jObj.getJSONObject("data");
                        JSONObject customerObj = dataObj.getJSONObject("customer_info");

                        // getString throws if a required key is missing, and fields set before
                        // that key keep their new text.
                        inputFName.setText(customerObj.getString("first_name"));
                        inputLName.setText(customerObj.getString("last_name"));
                        inputMobile.setText(customerObj.getString("phone"));
                        inputGender.setText(customerObj.getString("gender"));

                        // org.json's getString returns the text "null" for a JSON null. The check
                        // therefore turns an absent key, a JSON null or a literal "null" into an
                        // empty date. Seeding mDateOfBirth means an untouched date is sent back
                        // unchanged on update.
                        mDateOfBirth = (customerObj.has("date_of_birth") && !customerObj.getString("date_of_birth").equalsIgnoreCase("null")) ? customerObj.getString("date_of_birth") : "";
                        inputDateOfBirth.setText(mDateOfBirth);

                        // The flag arrives as a string and is parsed to an int. Any nonzero value
                        // shows the bank section, while submitForm validates those fields only for
                        // exactly 1.
                        mIsBankDetailsUpdateAllowed = (customerObj.has("is_bank_detail_update_allowed")) ? Integer.parseInt(customerObj.getString("is_bank_detail_update_allowed")) : 0;
                        if (mIsBankDetailsUpdateAllowed == 0) {
                            mBankDetailsContainer.setVisibility(View.GONE);
                        } else {
                            mBankDetailsContainer.setVisibility(View.VISIBLE);
                        }

                        // Bank keys are optional and default to empty text. updateProfile sends
                        // these four fields whether or not the section is shown.
                        inputBankAccount.setText((customerObj.has("bank_account")) ? customerObj.getString("bank_account") : "");
                        inputBankName.setText((customerObj.has("bank_name")) ? customerObj.getString("bank_name") : "");
                        inputAccountHolder.setText((customerObj.has("account_holder")) ? customerObj.getString("account_holder") : "");
                        inputBankIFSC.setText((customerObj.has("bank_ifsc")) ? customerObj.getString("bank_ifsc") : "");

                    } else {
                        // A reply with success false carries a message, which is shown as a toast
                        // and leaves the form as it was.
                        String message = jObj.getString("message");
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    // Reached when the reply is not JSON or lacks a required key such as response,
                    // success, data or customer_info.
                    Toast.makeText(getApplicationContext(), "Json error: "
                            + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports network and HTTP failures here. The dialog must be hidden in this
                // path too, because onResponse never runs.
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                // Every call authenticates with the app-wide token from StoreConfig as a Bearer
                // header, not with a per-customer credential.
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // Declares the body as JSON so the server parses getBody's bytes as a JSON
                // document.
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject jsonBody = new JSONObject();
                try {
                    // Encoding as UTF-8 cannot fail, because every Java platform must support that
                    // charset, so the null return after the catch is not reached in practice.
                    String requestBody = AppConfig.getDefaultJSONObject(mContext).toString();
                    Log.d(TAG, url);
                    Log.d(TAG, requestBody);
                    return requestBody.getBytes("utf-8");
                } catch (final UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                }
                return null;
            }
        };

        // Turns off Volley's response cache, so each call goes to the server instead of reusing a
        // stored reply.
        strReq.setShouldCache(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Sends the edited profile. On success the screen closes; on failure it stays open with the
     * server's message.
     */
    public void updateProfile() {

        String tag_string_req = "req_change_password";

        String url = StoreConfig.getDomainUrl() + AppConfig.UPDATE_CUSTOMER_PROFILE;

        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "API Response: " + response.toString());
                hideDialog();

                try {
                    JSONObject responseMain = new JSONObject(response);
                    JSONObject jObj = responseMain.getJSONObject("response");
                    boolean success = jObj.getBoolean("success");

                    if (success) {

                        // Success closes the screen through onBackPressed, with the slide
                        // animation and no message shown.
                        onBackPressed();
                    } else {
                        String message = jObj.getString("message");
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: "
                            + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject jsonBody = new JSONObject();
                try {
                    JSONObject defaultJSONObject = AppConfig.getDefaultJSONObject(mContext);
                    // Values are trimmed as they are sent, matching the trimmed check in
                    // validateField.
                    defaultJSONObject.put("first_name", inputFName.getText().toString().trim());
                    defaultJSONObject.put("last_name", inputLName.getText().toString().trim());
                    defaultJSONObject.put("phone", inputMobile.getText().toString().trim());
                    defaultJSONObject.put("gender", inputGender.getText().toString().trim());
                    // The date comes from mDateOfBirth, not from the field's text. It holds the
                    // loaded value, the last picked date, or the field's text from the last time
                    // the picker opened.
                    defaultJSONObject.put("date_of_birth", mDateOfBirth);
                    // Bank values are sent even when the section is hidden; they then hold
                    // whatever the profile response filled in, or empty text.
                    defaultJSONObject.put("bank_name", inputBankName.getText().toString().trim());
                    defaultJSONObject.put("bank_account", inputBankAccount.getText().toString().trim());
                    defaultJSONObject.put("account_holder", inputAccountHolder.getText().toString().trim());
                    defaultJSONObject.put("bank_ifsc", inputBankIFSC.getText().toString().trim());
                    String requestBody = defaultJSONObject.toString();
                    Log.d(TAG, url);
                    Log.d(TAG, requestBody);
                    return requestBody.getBytes("utf-8");
                } catch (final UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                } catch (JSONException e) {
                    // A failure while building the JSON is rethrown as an unchecked exception
                    // instead of being turned into a null body.
                    throw new RuntimeException(e);
                }
                return null;
            }
        };

        strReq.setShouldCache(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Opens a bottom sheet with old, new and confirm password fields. Save checks them locally and
     * only then closes the sheet and calls changePassword.
     */
    private void displayChangePasswordDialog() {

        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.dialog_change_password, null);
        Button btnSave = view.findViewById(R.id.btnSave);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        EditText inputOldPassword = view.findViewById(R.id.inputOldPassword);
        EditText inputNewPassword = view.findViewById(R.id.inputNewPassword);
        EditText inputConfirmPassword = view.findViewById(R.id.inputConfirmPassword);

        // Stays 0 below Android 11, and also when the window has no insets yet, so the sheet then
        // gets no extra bottom padding.
        int bottom = 0;
        // Check if Android 11 (API level 30) or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Get the whole root view
            View rootView = getWindow().getDecorView();

            // Get the WindowInsets object
            WindowInsets rootWindowInsets = rootView.getRootWindowInsets();

            // Check if the insets are available
            if (rootWindowInsets != null) {
                // Get the Insets object for navigation bars
                Insets insets = rootWindowInsets.getInsets(WindowInsets.Type.navigationBars());

                // Get the bottom inset of the navigation bars
                bottom = insets.bottom;
            }
        }

        // The navigation-bar height becomes bottom padding, so the buttons are not drawn under the
        // navigation bar. With setCancelable(false) the sheet is closed through its buttons rather
        // than by tapping outside.
        final DialogPlus dialog = DialogPlus.newDialog(mContext).setGravity(Gravity.BOTTOM).setPadding(0, 0, 0, bottom).setCancelable(false).setContentHolder(new ViewHolder(view)).setExpanded(false)
                .create();
        dialog.show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure with a short toast: each
                // field non-empty, new and confirm equal, then a minimum length of six.
                if (inputOldPassword.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, "Enter your old password.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (inputNewPassword.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, "Enter your new password.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (inputConfirmPassword.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, "Enter your confirm password.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!inputNewPassword.getText().toString().equals(inputConfirmPassword.getText().toString())) {
                    Toast.makeText(mContext, "New Password and Confirm Password should be same.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (inputNewPassword.getText().toString().trim().length() < 6) {
                    Toast.makeText(mContext, "Password should be minimum six digit", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The sheet closes before the request is sent. If the server rejects the
                    // change, the customer must reopen the dialog and type everything again.
                    dialog.dismiss();
                    // The raw, untrimmed text of all three fields is sent.
                    changePassword(inputOldPassword.getText().toString(), inputNewPassword.getText().toString(), inputConfirmPassword.getText().toString());
                }
            }
        });
    }

    /**
     * Opens a bottom sheet with a reason picker and a free-text message. Save requires both, then
     * starts the account deletion and closes the sheet.
     */
    private void displayDeleteAccountDialog() {

        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.dialog_delete_account, null);
        Button btnSave = view.findViewById(R.id.btnSave);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        final EditText inputReason = view.findViewById(R.id.inputReason);
        final EditText inputMessage = view.findViewById(R.id.inputMessage);

        // Same inset handling as the password sheet: navigation-bar height on Android 11 and up,
        // otherwise 0.
        int bottom = 0;
        // Check if Android 11 (API level 30) or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Get the whole root view
            View rootView = getWindow().getDecorView();

            // Get the WindowInsets object
            WindowInsets rootWindowInsets = rootView.getRootWindowInsets();

            // Check if the insets are available
            if (rootWindowInsets != null) {
                // Get the Insets object for navigation bars
                Insets insets = rootWindowInsets.getInsets(WindowInsets.Type.navigationBars());

                // Get the bottom inset of the navigation bars
                bottom = insets.bottom;
            }
        }

        final DialogPlus dialog = DialogPlus.newDialog(mContext).setGravity(Gravity.BOTTOM).setPadding(0, 0, 0, bottom).setCancelable(false).setContentHolder(new ViewHolder(view)).setExpanded(false)
                .create();
        dialog.show();

        // The reason field opens the searchable list; a choice writes the reason's text into this
        // field and its id into reasonId.
        inputReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDeleteAccountReason(inputReason);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "0" is the starting value of reasonId, so this blocks Save until a reason has
                // been picked from the list.
                if (reasonId.equals("0") || reasonId.isEmpty()) {
                    Toast.makeText(mContext, "Select a reason", Toast.LENGTH_SHORT).show();
                } else if (inputMessage.getText().toString().isEmpty()) {
                    Toast.makeText(mContext, "Specify reason", Toast.LENGTH_SHORT).show();
                } else {
                    // deleteAccount reads reasonId when its body is built, so the reason sent is
                    // the one most recently picked.
                    deleteAccount(inputMessage.getText().toString());
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends the password change for customerEmail. Success and failure both end with a toast of
     * the server's message, since the dialog has already closed.
     */
    public void changePassword(String oldPassword, String newPassword, String confirmPassword) {

        String tag_string_req = "req_change_password";

        String url = StoreConfig.getDomainUrl() + AppConfig.UPDATE_CUSTOMER_PASSWORD;

        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "API Response: " + response.toString());
                hideDialog();

                try {
                    JSONObject responseMain = new JSONObject(response);
                    JSONObject jObj = responseMain.getJSONObject("response");
                    boolean success = jObj.getBoolean("success");

                    // Both branches show the server's message. A reply without a message key falls
                    // into the JSON error toast instead.
                    if (success) {
                        String message = jObj.getString("message");
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    } else {
                        String message = jObj.getString("message");
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: "
                            + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject jsonBody = new JSONObject();
                try {
                    JSONObject defaultJSONObject = AppConfig.getDefaultJSONObject(mContext);
                    // The email comes from the local user row read in onCreate, not from any field
                    // on this screen.
                    defaultJSONObject.put("email", customerEmail);
                    defaultJSONObject.put("old_password", oldPassword);
                    defaultJSONObject.put("new_password", newPassword);
                    defaultJSONObject.put("confirm_password", confirmPassword);
                    String requestBody = defaultJSONObject.toString();
                    // The body carries passwords, so only the URL is logged
                    Log.d(TAG, url);
                    return requestBody.getBytes("utf-8");
                } catch (final UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                return null;
            }
        };

        strReq.setShouldCache(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Loads the list of account-closing reasons that the delete dialog offers. It runs once, at
     * start-up.
     */
    public void getDeleteAccountReason() {

        String tag_string_req = "req_change_password";

        String url = StoreConfig.getDomainUrl() + AppConfig.TERMINATE_ACCOUNT_REASONS;

        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "API Response: " + response.toString());
                hideDialog();
                // The list is cleared before parsing, so a reply replaces any earlier entries. A
                // failed or malformed reply leaves the list empty, or holding only the reasons
                // parsed before the failure.
                reasonList.clear();

                try {
                    JSONObject responseMain = new JSONObject(response);
                    JSONObject jObj = responseMain.getJSONObject("response");
                    boolean success = jObj.getBoolean("success");

                    if (success) {
                        JSONObject dataObj = jObj.getJSONObject("data");
                        JSONArray listObj = dataObj.getJSONArray("customer_termination_reasons");
                        for (int i = 0; i < listObj.length(); i++) {
                            JSONObject reason = listObj.getJSONObject(i);
                            Masters masters = new Masters();
                            // Both id and reason_text must be present in each entry, or parsing
                            // stops at that entry with a JSON error.
                            masters.setId(reason.getString("id"));
                            masters.setName(reason.getString("reason_text"));
                            reasonList.add(masters);
                        }
                    } else {
                        String message = jObj.getString("message");
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: "
                            + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject jsonBody = new JSONObject();
                try {
                    String requestBody = AppConfig.getDefaultJSONObject(mContext).toString();
                    Log.d(TAG, url);
                    Log.d(TAG, requestBody);
                    return requestBody.getBytes("utf-8");
                } catch (final UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                }
                return null;
            }
        };

        strReq.setShouldCache(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Asks the server to close the account, sending reasonId and the typed message. On success it
     * signs the customer out locally and restarts at the main screen.
     */
    public void deleteAccount(String message) {

        String tag_string_req = "req_change_password";

        String url = StoreConfig.getDomainUrl() + AppConfig.TERMINATE_ACCOUNT;

        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "API Response: " + response.toString());
                hideDialog();

                try {
                    JSONObject responseMain = new JSONObject(response);
                    JSONObject jObj = responseMain.getJSONObject("response");
                    boolean success = jObj.getBoolean("success");

                    if (success) {
                        // Local sign-out clears the login flag and cart values in the session,
                        // then removes the stored user rows. This happens before navigation, so
                        // the next screen already sees a signed-out state.
                        session.setLogin(false);
                        session.setCartSessionId("");
                        session.setCartCount("0");
                        session.setCartOrderId("0");
                        db.deleteUsers();
                        Intent intent = new Intent(mContext, MainActivity.class);
                        // finishAffinity closes this activity and the ones below it in the task
                        // before MainActivity starts, so back cannot return to account screens.
                        // The navItemIndex extra of 0 is passed to MainActivity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("navItemIndex", 0);
                        finishAffinity();
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                    } else {
                        String msg = jObj.getString("message");
                        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: "
                            + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject jsonBody = new JSONObject();
                try {
                    JSONObject defaultJSONObject = AppConfig.getDefaultJSONObject(mContext);
                    // reasonId is the id of the last reason picked, and message is the dialog's
                    // untrimmed text.
                    defaultJSONObject.put("termination_reason_id", reasonId);
                    defaultJSONObject.put("message", message);
                    String requestBody = defaultJSONObject.toString();
                    Log.d(TAG, url);
                    Log.d(TAG, requestBody);
                    return requestBody.getBytes("utf-8");
                } catch (final UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                return null;
            }
        };

        strReq.setShouldCache(false);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

}
