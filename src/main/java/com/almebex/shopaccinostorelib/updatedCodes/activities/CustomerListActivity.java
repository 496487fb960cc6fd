/*
 * Loads the logged-in manager's customers once, when the screen is created, into customerList.
 * Every change to the search text then filters that list into shownCustomerList, so searching
 * never goes back to the server. A tap maps the row position to shownCustomerList and calls the
 * customer login endpoint. On success it rewrites the session and the local user record, then
 * opens the home screen in a cleared task. While the screen is resumed, a connectivity receiver is
 * registered; it is unregistered on pause, and the no-network dialog shows while the device is
 * offline.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityCustomerListBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.Customer;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.CustomerAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * The account manager's customers (GET_MANAGER_CUSTOMERS for the logged-in manager), searchable
 * by name, company or email. Picking one logs the app in as that customer (MANAGER_CUSTOMER_LOGIN)
 * and opens the home screen, so the manager shops for them; the account screen's logout brings the
 * manager back here. The logout button here ends the manager's session.
 */
public class CustomerListActivity extends AppCompatActivity {
    private ActivityCustomerListBinding activityCustomerListBinding;
    private Context mContext;
    private DialogPlus noNetworkDialog;
    /**
     * Non-null only between onResume and onPause, which keeps each registerReceiver matched by one
     * unregisterReceiver.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    private CustomerAdapter customerAdapter;
    /**
     * Every customer from the last response, in server order; getCustomers fills it and
     * showCustomers filters it.
     */
    private final ArrayList<Customer> customerList = new ArrayList<>();
    /**
     * The customers the search text matches, in the order the adapter shows them.
     */
    private final ArrayList<Customer> shownCustomerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCustomerListBinding = ActivityCustomerListBinding.inflate(getLayoutInflater());
        setContentView(activityCustomerListBinding.getRoot());
        mContext = this;
        // Built once and reused by the connectivity listener, which shows it when offline and
        // dismisses it when back online.
        noNetworkDialog = Utility.noInternetDialog(this);

        EdgeScreenUtil.adjustForEdgeScreens(this, activityCustomerListBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // Adds 50 pixels of bottom padding under gesture navigation; the same setPadding call
            // also sets the left, top and right padding to zero.
            activityCustomerListBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        activityCustomerListBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityCustomerListBinding.toolbar);
        // getSupportActionBar returns the toolbar set on the line above; requireNonNull makes a
        // missing action bar fail here instead of at a later call.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Select Customer");
        getSupportActionBar().setSubtitle(AppController.session.getManagerName());
        new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        customerAdapter = new CustomerAdapter();
        activityCustomerListBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        activityCustomerListBinding.recyclerView.setAdapter(customerAdapter);
        activityCustomerListBinding.recyclerView.addOnItemTouchListener(new RecyclerTouchListener(mContext,
                activityCustomerListBinding.recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Ignores a position outside the filtered list, such as -1 or an index left over
                // from before the list shrank.
                if (position >= 0 && position < shownCustomerList.size()) {
                    actForCustomer(shownCustomerList.get(position));
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        activityCustomerListBinding.inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including clearing the field, which shows every customer
                // again because any string contains the empty query.
                showCustomers(s.toString());
            }
        });

        // The shared empty layout has a continue-shopping button that has no use on this screen,
        // so it is hidden.
        activityCustomerListBinding.emptyLayout.tvEmptyTitle.setText("No customers found");
        activityCustomerListBinding.emptyLayout.btnContinueShopping.setVisibility(View.GONE);
        activityCustomerListBinding.btnLogout.setOnClickListener(v -> logoutManager());

        // Runs only from onCreate, so coming back to a resumed screen does not reload the list.
        getCustomers();
    }

    private void getCustomers() {
        try {
            JSONObject params = AppConfig.getDefaultJSONObject(this);
            // Customers are requested by the manager id stored in the session, so a manager must
            // already be logged in when this screen opens.
            params.put("store_user_id", AppController.session.getManagerId());
            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.GET_MANAGER_CUSTOMERS, params, (response, message) -> {
                try {
                    // Cleared first so that a failed or empty response leaves no old rows behind.
                    customerList.clear();
                    // A blank body or "{}" means no data; the server message is shown and the list
                    // stays empty.
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONArray customers = Utility.getJSONArray(new JSONObject(response), "customers");
                        for (int i = 0; i < customers.length(); i++) {
                            JSONObject object = customers.getJSONObject(i);
                            Customer customer = new Customer();
                            customer.setId(Utility.getIdStringValue(object, "customer_id"));
                            // First and last name are joined by one space, so "Ann" and "Lee" give
                            // "Ann Lee".
                            customer.setName(Utility.getStringValue(object, "first_name") + " " + Utility.getStringValue(object, "last_name"));
                            customer.setCompanyName(Utility.getStringValue(object, "company_name"));
                            customer.setEmail(Utility.getStringValue(object, "email"));
                            customerList.add(customer);
                        }
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                    // Applies whatever was typed while the request ran, so the list matches the
                    // field; with no customers this shows the empty layout.
                    showCustomers(activityCustomerListBinding.inputSearch.getText().toString());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Shows the customers whose name, company or email contains the text, ignoring case.
     */
    private void showCustomers(String text) {
        // Trimmed and lower-cased with the root locale, the same way the fields are lowered below,
        // so " ACME" becomes "acme" and matches the company "Acme Ltd".
        String query = text.trim().toLowerCase(Locale.ROOT);
        shownCustomerList.clear();
        for (Customer customer : customerList) {
            String fields = (customer.getName() + " " + customer.getCompanyName() + " " + customer.getEmail()).toLowerCase(Locale.ROOT);
            if (fields.contains(query)) {
                shownCustomerList.add(customer);
            }
        }
        customerAdapter.setCustomersList(shownCustomerList);
        // Exactly one of the empty layout and the list is visible at a time.
        activityCustomerListBinding.emptyLayout.getRoot().setVisibility(shownCustomerList.isEmpty() ? View.VISIBLE : View.GONE);
        activityCustomerListBinding.recyclerView.setVisibility(shownCustomerList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Logs the app in as the customer, as a customer's own log-in does, keeping the manager's
     * session marks, and opens the home screen.
     */
    private void actForCustomer(Customer customer) {
        try {
            JSONObject params = AppConfig.getDefaultJSONObject(this);
            // Both the manager id and the chosen customer id are sent; the response supplies the
            // customer's session values.
            params.put("store_user_id", AppController.session.getManagerId());
            params.put("customer_id", customer.getId());
            params.put("app_token", StoreConfig.getAppToken());
            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.MANAGER_CUSTOMER_LOGIN, params, (response, message) -> {
                try {
                    // With no data, the server message is shown and the screen stays on the list
                    // without touching the session.
                    if (response.isBlank() || response.equalsIgnoreCase("{}")) {
                        AppController.toastManager.showErrorMessage(message);
                        return;
                    }
                    JSONObject object = new JSONObject(response);
                    JSONObject data = Utility.getJSONObject(object, "customer");
                    // Both account-manager flags are set for the customer session; logoutManager
                    // clears the same pair.
                    AppController.session.setAccountManager(true);
                    AppController.session.setLoggedInAsAccountManager(true);
                    AppController.session.setAppMobileToken(Utility.getStringValue(data, "mobile_token"));
                    AppController.session.setStoreAddressId(Utility.getIdStringValue(data, "store_address_id"));
                    AppController.session.setIsPaymentDetailUpdateAllowed(Utility.getStringValue(data, "is_payment_detail_update_allowed"));
                    // An order id is stored as the cart order id only when the response carries an
                    // order; otherwise the stored cart order id is left as it was.
                    JSONObject order = Utility.getJSONObject(object, "order");
                    if (order != null) {
                        AppController.session.setCartOrderId(Utility.getIdStringValue(order, "id"));
                    }
                    // Earlier user records are deleted, and the customer's id, full name and email
                    // are added in their place.
                    AppController.db.deleteUsers();
                    AppController.db.addUser(Utility.getStringValue(data, "customer_id"), Utility.getStringValue(data, "first_name") + " "
                            + Utility.getStringValue(data, "last_name"), Utility.getStringValue(data, "email"));
                    // The login flag is set after every other session value, just before the home
                    // screen opens.
                    AppController.session.setLogin(true);
                    AppController.toastManager.showSuccessMessage(message);
                    openHome();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ends the manager's session on this device: no customer, no manager, a fresh cart.
     */
    private void logoutManager() {
        // Nothing is cleared until the user confirms in the dialog.
        Utility.logoutDialog(this, "Log Out", "Are you sure you want to Log Out?", dialog -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            AppController.session.setLogin(false);
            AppController.db.deleteUsers();
            AppController.session.setAccountManager(false);
            AppController.session.setLoggedInAsAccountManager(false);
            AppController.session.setManagerId("");
            AppController.session.setManagerName("");
            AppController.session.setManagerEmail("");
            // The cart count and order id are reset to "0", and a new cart session id is taken so
            // that later cart requests do not reuse the previous session's.
            AppController.session.setCartCount("0");
            AppController.session.setCartOrderId("0");
            AppController.session.setCartSessionId(AppConfig.nextSessionId());
            openHome();
        });
    }

    private void openHome() {
        Intent intent = new Intent(mContext, MainActivity.class);
        // CLEAR_TASK with NEW_TASK starts the home screen in a cleared task, and finishAffinity
        // closes this screen, so Back from the home screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("navItemIndex", 0);
        finishAffinity();
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is created on each resume for the system connectivity broadcast and
        // removed again in onPause.
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
        // The listener is set through a static method rather than on the receiver instance, and it
        // is set again on every resume so that it acts on this screen's dialog.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
                    noNetworkDialog.dismiss();
                }
                Utility.showUpdatePopUp(CustomerListActivity.this);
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
}
