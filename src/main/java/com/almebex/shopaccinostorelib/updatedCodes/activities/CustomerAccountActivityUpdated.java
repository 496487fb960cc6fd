/*
 * Android screen where a signed-in customer edits their profile, opens the change-password screen
 * and asks to terminate their account. Each resume registers a connectivity receiver, and whenever
 * it reports a connection the screen loads the profile and the termination reasons from the server
 * into the form and the held fields. Submitting checks five inputs in order, then posts them
 * together with the held date of birth and bank strings. Deleting opens a bottom sheet fed with
 * the loaded reasons; on success it clears the login, cart and local user before restarting the
 * main screen.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.app.DatePickerDialog;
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
import com.almebex.shopaccinostorelib.databinding.ActivityCustomerAccountBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.SearchableListDialogHandler;
import com.almebex.shopaccinostorelib.updatedCodes.bottomsheets.DeleteAccountBottomSheet;
import com.almebex.shopaccinostorelib.updatedCodes.bottomsheets.SearchableListBottomSheet;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.almebex.shopaccinostorelib.activity.MainActivity;

public class CustomerAccountActivityUpdated extends AppCompatActivity {
    /**
     * Inflated in onCreate; every view on this screen is reached through this binding.
     */
    private ActivityCustomerAccountBinding activityCustomerAccountBinding;
    /**
     * Filled, together with customerEmail, from the locally stored user row in onCreate.
     */
    private String customerId;
    private String customerEmail;
    private Context mContext;
    /**
     * Either the picker's yyyy-MM-dd text or the server's raw date string, kept unformatted, and
     * sent as date_of_birth on update.
     */
    private String mDateOfBirth;
    /**
     * Default request body built once in onCreate and shared by the profile and reason fetches;
     * updateProfile and deleteAccount build their own local bodies, so their extra keys never land
     * in this one.
     */
    private JSONObject jsonObject;
    /**
     * Cleared and refilled on each successful reason fetch; the delete sheet and reason picker
     * both read it, so it is empty until a fetch succeeds.
     */
    private final ArrayList<Masters> reasonList = new ArrayList<>();
    private String reasonId = "0";
    /**
     * Stays null until the first onResume; onResume and onDestroy both unregister whatever
     * instance it holds.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private DialogPlus noNetworkDialog;
    /**
     * Not editable on this screen: loaded from the profile response and sent back as they are on
     * update, so they are still empty strings if the profile never loaded.
     */
    private String bankAccount = "",bankName = "",accountHolder = "",ifsc = "";
    /**
     * Parsed from is_bank_detail_update_allowed, or 0 when the profile lacks that key.
     */
    private int mIsBankDetailsUpdateAllowed;
    private SearchableListDialogHandler searchableListDialogHandler;
    private OnBackPressedHandler onBackPressedHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCustomerAccountBinding = ActivityCustomerAccountBinding.inflate(getLayoutInflater());
        setContentView(activityCustomerAccountBinding.getRoot());
        mContext = this;

        // Create the no internet dialog.
        noNetworkDialog = Utility.noInternetDialog(this);

        // Adjust the layout for edge screens.
        EdgeScreenUtil.adjustForEdgeScreens(this, activityCustomerAccountBinding.getRoot());
        // Runs after adjustForEdgeScreens so immersive mode is applied to the already adjusted
        // layout.
        EdgeScreenUtil.enableImmersiveMode(this);


        // setPadding replaces all four paddings, so this drops any left, top or right padding the
        // edge adjustment put on the root and sets a raw 50 pixel bottom, not scaled by density.
        if(EdgeScreenUtil.isGestureNavigation(this)){
            activityCustomerAccountBinding.getRoot().setPadding(0,0,0,50);
        }



        /*  Setup Toolbar with Navigation */
        activityCustomerAccountBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityCustomerAccountBinding.toolbar);
        // getSupportActionBar is non-null here only because the toolbar was installed on the line
        // before.
        getSupportActionBar().setTitle("My Account");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Used after a successful profile update, so that leaving the screen takes the same path
        // as a back press.
        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(),this,this);

        searchableListDialogHandler = new SearchableListDialogHandler(this,getSupportFragmentManager());

        //Get Customer Data from Db to proceed..
        HashMap<String, String> user = AppController.db.getUserDetails();
        customerId = user.get("customerId");
        customerEmail = user.get("customerEmail");

        // Built before onResume registers the receiver, so the fetches it starts always find a
        // body ready.
        jsonObject = AppConfig.getDefaultJSONObject(this);

        clickListeners();

        // The fields are still empty at this point; the profile text arrives later from
        // getCustomerData.
        Utility.setSelection(activityCustomerAccountBinding.inputDateOfBirth); // Set Cursor Position at last
        Utility.setSelection(activityCustomerAccountBinding.inputFname); // Set Cursor Position at last
        Utility.setSelection(activityCustomerAccountBinding.inputLname); // Set Cursor Position at last
        Utility.setSelection(activityCustomerAccountBinding.inputMobile); // Set Cursor Position at last
        Utility.setSelection(activityCustomerAccountBinding.inputGender); // Set Cursor Position at last
    }

    private void clickListeners(){
        // Gender is picked from a list rather than typed; each handler below runs through
        // SafeClickListener.onSafeClick.
        activityCustomerAccountBinding.inputGender.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
              showGenderSpinner();
            }
        });

        activityCustomerAccountBinding.inputDateOfBirth.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                showDatePickerDialog();
            }
        });

        activityCustomerAccountBinding.btnUpdateProfile.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                submitForm();
            }
        });

        activityCustomerAccountBinding.btnChangePassword.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Create Intent instance to launch change password activity
                Intent intentChangePassword = new Intent(CustomerAccountActivityUpdated.this, ChangePasswordActivity.class);

                // Start Activity
                startActivity(intentChangePassword);
                // Slide transition for the forward move to the password screen.
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        activityCustomerAccountBinding.btnDeleteAccount.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                displayDeleteAccountDialog();
            }
        });
    }

    /**
     * Validate the fields and update the profile
     */
    private void submitForm() {
        // Nothing is sent unless every field passes; the failing field already carries its error
        // and focus.
        if (!validateFields()) {
            return;
        }
        updateProfile();
    }

    private void updateProfile() {
        // A fresh local body shadows the shared field, so profile keys are not added to the body
        // used by the fetches.
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(this);
        try{
            jsonObject.put("first_name", activityCustomerAccountBinding.inputFname.getText().toString().trim());
            jsonObject.put("last_name", activityCustomerAccountBinding.inputLname.getText().toString().trim());
            jsonObject.put("phone", activityCustomerAccountBinding.inputMobile.getText().toString().trim());
            jsonObject.put("gender", activityCustomerAccountBinding.inputGender.getText().toString().trim());
            jsonObject.put("date_of_birth", mDateOfBirth);
            jsonObject.put("bank_name", bankName);
            jsonObject.put("bank_account", bankAccount);
            jsonObject.put("account_holder", accountHolder);
            jsonObject.put("bank_ifsc", ifsc);
            // Saved so the callback can pass this screen to the back handler.
            CustomerAccountActivityUpdated activity = CustomerAccountActivityUpdated.this;

            NetworkClass.createRequest(new ProgressDialog(this),this, AppConfig.UPDATE_CUSTOMER_PROFILE, jsonObject, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String result, String message) {
                    // A non-blank result counts as success; a blank one shows the server message
                    // as an error and leaves the form open for another try.
                    if (!result.isBlank()) {
                        AppController.toastManager.showSuccessMessage(message);
                        onBackPressedHandler.handleOnBackPressed(activity);
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                }
            });
        }catch(JSONException e){
            // put with a literal key and String values is not expected to throw here, so any
            // JSONException is rethrown unchecked instead of being handled.
            throw new RuntimeException(e);
        }

    }

    /**
     * Validating form
     */
    private boolean validateFields() {
        // && short-circuits, so checking stops at the first blank field and only that one is
        // flagged and focused; with last name and gender both blank, only last name shows an
        // error.
        return validateField(activityCustomerAccountBinding.inputFname, R.string.err_msg_fname) &&
                validateField(activityCustomerAccountBinding.inputLname, R.string.err_msg_lname) &&
                validateField(activityCustomerAccountBinding.inputMobile, R.string.err_msg_mobile) &&
                validateField(activityCustomerAccountBinding.inputGender, R.string.err_msg_gender) &&
                validateField(activityCustomerAccountBinding.inputDateOfBirth, R.string.err_msg_dob);
    }

    private boolean validateField(EditText inputField, int errorMsgRes) {
        // Trimming first makes a field holding only spaces count as empty.
        if (inputField.getText().toString().trim().isBlank()) {
            inputField.setError(getString(errorMsgRes));
            requestFocus(inputField);
            return false;
        } else {
            // Clears an error left from an earlier failed attempt once the field is filled.
            inputField.setError(null);
            return true;
        }
    }

    private void requestFocus(View view) {
        if (view.requestFocus()) {
            // The keyboard is forced open only when the view actually took focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void showDatePickerDialog() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // The picker opens on today's date, not on any date of birth already loaded.
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, year, monthOfYear, dayOfMonth) -> {
                    // monthOfYear is zero-based, hence the +1; monthOfYear 2 with dayOfMonth 5
                    // becomes -03-05 after the year.
                    mDateOfBirth = year + "-" + addAdditionalZero(monthOfYear + 1) + "-" + addAdditionalZero(dayOfMonth);
                    activityCustomerAccountBinding.inputDateOfBirth.setText(mDateOfBirth);

                }, mYear, mMonth, mDay);

        // Allow dates up to 90 days after the current date
        final Calendar maxDate = Calendar.getInstance();
        // The upper limit is 90 days after today, so the picker accepts future dates; there is no
        // lower limit.
        maxDate.add(Calendar.DATE, 90); // Add 90 to your current date

        datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis()); // 90 Days after the current date.

        datePickerDialog.show();
    }

    /**
     * Pads to two digits: 7 gives "07", 12 gives "12".
     */
    private String addAdditionalZero(int value) {
        if (value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    private void showGenderSpinner() {
        // The handler is shared with the reason picker, so the gender list must be loaded before
        // every show.
        searchableListDialogHandler.setGenderList();
        searchableListDialogHandler.showSearchableListDialog("Select Gender", new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int itemPosition, String itemName, SearchableListBottomSheet bottomSheet) {
                activityCustomerAccountBinding.inputGender.setText(itemName);
            }

            // This overload is not used by the gender picker and does nothing.
            @Override
            public void onItemSelected(int position, String name, SearchableListBottomSheet bottomSheet, ArrayList<NewProduct> list) {

            }
        });
    }

    private void getDeleteAccountReason() {
        try {
            // Sends the shared default body; the callback runs later, after the server answers.
            NetworkClass.createRequest(new ProgressDialog(this),this, AppConfig.TERMINATE_ACCOUNT_REASONS, jsonObject, (result, error) -> {

                // A blank or "{}" result leaves the current list untouched.
                if (!result.isBlank() && !result.equalsIgnoreCase("{}")) {
                    // Cleared before parsing so repeated reconnects do not stack copies of the
                    // same reasons.
                    reasonList.clear(); // Clear the data to avoid duplicates

                    try {

                        JSONObject object = new JSONObject(result);
                        // A missing array key throws into the catch below and leaves the list
                        // empty, because it was already cleared; a bad entry partway through keeps
                        // only the entries read before it.
                        JSONArray jsonArray = object.getJSONArray("customer_termination_reasons");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject reasonObject = jsonArray.getJSONObject(i);
                            Masters reason = new Masters();
                            reason.setId(reasonObject.getString("id"));
                            reason.setName(reasonObject.getString("reason_text"));
                            reasonList.add(reason);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCustomerData() {
        try {
            // Each call reloads the server values into the form, overwriting any unsaved edits.
            NetworkClass.createRequest(new ProgressDialog(this),this, AppConfig.GET_CUSTOMER_PROFILE, jsonObject, (response, error) -> {
                if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                    try {
                        JSONObject mainResponse = new JSONObject(response);
                        JSONObject customerInfo = mainResponse.getJSONObject("customer_info");

                        // getString throws on a missing key, so every field after the first
                        // missing one keeps its old value.
                        activityCustomerAccountBinding.inputFname.setText(customerInfo.getString("first_name"));
                        activityCustomerAccountBinding.inputLname.setText(customerInfo.getString("last_name"));
                        activityCustomerAccountBinding.inputMobile.setText(customerInfo.getString("phone"));
                        activityCustomerAccountBinding.inputGender.setText(customerInfo.getString("gender"));
                        // Absent keys and JSON null, which getString returns as the text null,
                        // both become an empty date.
                        mDateOfBirth = customerInfo.has("date_of_birth") && !customerInfo.getString("date_of_birth").equalsIgnoreCase("null") ? customerInfo.getString("date_of_birth") : "";
                        if (!mDateOfBirth.isBlank())
                            activityCustomerAccountBinding.inputDateOfBirth.setText(Utility.formatDateTime(mDateOfBirth, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));

                        // Integer.parseInt needs a numeric string here.
                        mIsBankDetailsUpdateAllowed = customerInfo.has("is_bank_detail_update_allowed") ? Integer.parseInt(customerInfo.getString("is_bank_detail_update_allowed")) : 0;
                        bankAccount = Utility.getStringValue(customerInfo,"bank_account");
                        bankName = Utility.getStringValue(customerInfo,"bank_name");
                        accountHolder = Utility.getStringValue(customerInfo,"account_holder");
                        ifsc = Utility.getStringValue(customerInfo,"bank_ifsc");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Shows the second callback argument when the response is blank or "{}".
                    AppController.toastManager.showErrorMessage(error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the toolbar menu actions.
     *
     * @param item the selected menu item
     * @return true if the item was handled
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_cart) {
            Intent cartIntent = new Intent(this, CartActivityUpdated.class);
            // Tells the cart screen not to open its bottom sheet on launch.
            cartIntent.putExtra("isBottomSheetOpened",false);
            startActivity(cartIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_wishlist) {
            // Guests go to the login screen; only a logged-in session opens the wishlist.
            Intent intent = new Intent(this, NewLoginActivityUpdated.class);
            if (AppController.session.isLoggedIn())
                startActivity(new Intent(this, WishlistActivityUpdated.class));
            else
                startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == android.R.id.home) {
            // The toolbar up arrow just closes this screen with a downward slide, skipping the
            // back handler.
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        } else if (id == R.id.action_scan_qr_code) {
            startActivity(new Intent(this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * @param menu to show menu on custom toolbar
     * @return true to display the menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        final MenuItem cartItem = menu.findItem(R.id.action_cart);
        final MenuItem wishlistItem = menu.findItem(R.id.action_wishlist);
        final MenuItem scanQRItem = menu.findItem(R.id.action_scan_qr_code);
        final MenuItem searchItem = menu.findItem(R.id.action_search);

        // Store details read from the saved session; visibility of the cart icon depends on them.
        final StoreInfo storeInfo = AppController.session.getObject("store_info", StoreInfo.class);

        // Cart is visible only when is_ecommerce equals "1", compared ignoring case.
        if (storeInfo.getIsEcommerce().equalsIgnoreCase("1"))
            cartItem.setVisible(true);
        else
            cartItem.setVisible(false);

        // Search is always visible; QR scan follows the session flag below.
        searchItem.setVisible(true);

        if (AppController.session.isQRCodeEnabled())
            scanQRItem.setVisible(true);
        else
            scanQRItem.setVisible(false);

        // Both menu icons must be LayerDrawable resources, or these casts fail.
        AppConfig.setBadgeCount(this, (LayerDrawable) cartItem.getIcon(), AppController.session.getCartCount());
        AppConfig.setWishlistBadgeCount(this,(LayerDrawable) wishlistItem.getIcon(),AppController.session.getWishlistCount());

        return true;
    }

    private void displayDeleteAccountDialog(){
        // The sheet reports the reason id first and the message second; the lambda swaps them to
        // match the order deleteAccount expects.
        DeleteAccountBottomSheet bottomSheet = new DeleteAccountBottomSheet(reasonList, (selectedReasonId, message) -> deleteAccount(message,selectedReasonId));
        bottomSheet.setDeleteBottomSheetData(false, "", "", "", "");
        // Not cancelable, so the sheet can only be closed by its own controls.
        bottomSheet.setCancelable(false);
        bottomSheet.show(getSupportFragmentManager(), "DeleteAccountBottomSheet");
    }

    private void deleteAccount(String msg, String reasonId){
        JSONObject jsonObject = AppConfig.getDefaultJSONObject(this);
        try {
            // A blank reason id is sent as "0", the same default as the reasonId field.
            if(reasonId.isBlank()) {
                jsonObject.put("termination_reason_id", "0");
            } else {
                jsonObject.put("termination_reason_id", reasonId);
            }
            jsonObject.put("message", msg);
            CustomerAccountActivityUpdated activity = CustomerAccountActivityUpdated.this;

            NetworkClass.createRequest(new ProgressDialog(this),this, AppConfig.TERMINATE_ACCOUNT, jsonObject, (result, message) -> {

                if (!result.isBlank()) {

                    // Logout, cart reset and local user removal happen only after the server
                    // confirms the termination.
                    AppController.session.setLogin(false);
                    // Reset the cart session.
                    AppController.session.setCartSessionId("");
                    AppController.session.setCartCount("0");
                    AppController.session.setCartOrderId("0");


                    // Delete the user from Local Db.
                    AppController.db.deleteUsers();

                    AppController.toastManager.showSuccessMessage(message);

                    Intent intentLaunchActivity = new Intent(activity, MainActivity.class);
                    // CLEAR_TOP with navItemIndex 0 opens the main screen on its first section.
                    intentLaunchActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // Redirect to Home Page
                    intentLaunchActivity.putExtra("navItemIndex", 0);

                    // Finishes this task's activities first, so the new main screen has no earlier
                    // screens behind it.
                    finishAffinity(); // Finish all activities

                    startActivity(intentLaunchActivity);
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                } else {
                    AppController.toastManager.showErrorMessage(message);
                }
            });
        }catch(JSONException e){
            throw new RuntimeException(e);
        }
    }

    private void showDeleteAccountReason(EditText inputReason){
        // Replaces the shared handler's list with the reasons, so a later gender pick must reload
        // its own list.
        searchableListDialogHandler.setList(reasonList);
        searchableListDialogHandler.showSearchableListDialog("Select an option", new SearchableListDialogHandler.OnSearchableItemSelected() {
            @Override
            public void onItemSelected(int itemPosition, String itemName, SearchableListBottomSheet bottomSheet) {
                // The chosen position is an index into reasonList, so the name shown and the id
                // stored both come from that same entry.
                inputReason.setText(reasonList.get(itemPosition).getName());
                reasonId = reasonList.get(itemPosition).getId();
            }

            @Override
            public void onItemSelected(int position, String name, SearchableListBottomSheet bottomSheet, ArrayList<NewProduct> list) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Matches the registration made in onResume.
        super.onDestroy();
        // Unregister network change receiver
        unregisterReceiver(networkChangeReceiver);
    }

    private void dismissNoInternetDialog() {
        // Dismisses only when the dialog exists and is showing.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The previous receiver is unregistered before a new one is made, so at most one is
        // registered across repeated resumes.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        // Register network change receiver
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Listens for the system CONNECTIVITY_ACTION broadcast.
        registerReceiver(networkChangeReceiver, filter);

        // Set network change listener
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            // Handle network change
            if (isConnected) {
                // On each connected report, the update popup is checked and both the profile and
                // the reasons are fetched again.
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(CustomerAccountActivityUpdated.this);
                getCustomerData();
                getDeleteAccountReason();
            } else {
                // When offline, only the no-internet dialog is shown; the form keeps its current
                // contents.
                if(noNetworkDialog != null){
                    noNetworkDialog.show();
                }
            }
        });
    }
}
