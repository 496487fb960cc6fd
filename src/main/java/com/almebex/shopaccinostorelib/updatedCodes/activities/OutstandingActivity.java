/*
 * Shows a logged-in customer's outstanding bills, grouped by vendor. A vendor list from the server
 * fills a two-column grid. The selected vendor's branch code and ledger name drive two more
 * requests: one for a downloadable PDF link and one for the bill rows shown in a vertical list.
 * Vendor loading starts only from the connectivity listener set up in onResume. branchName and
 * ledgerName are shared selection state: getVendorData sets them from the first vendor that has a
 * ledger name, a tap on the grid replaces them, and both reload paths skip the detail requests
 * while either one is empty.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityOutstandingBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.model.Outstanding;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.OutstandingAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.VendorAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.updatedCodes.models.Vendor;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class OutstandingActivity extends AppCompatActivity {
    private ActivityOutstandingBinding activityOutstandingBinding;
    private Context mContext;
    private DialogPlus noNetworkDialog;
    private VendorAdapter vendorAdapter;
    private OutstandingAdapter outstandingAdapter;
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Stays "0" unless a logged-in session supplies the stored customer id in onCreate.
     */
    private String customerId = "0";
    /**
     * Holds only vendors whose ledger_name is non-empty, in server order. The grid click handler
     * indexes this list by adapter position, so its order must match what the vendor adapter
     * shows.
     */
    private ArrayList<Vendor> vendorList = new ArrayList<>();
    /**
     * Together with ledgerName this is the current selection; an empty value means no vendor is
     * selected and no detail request is made.
     */
    private String branchName = "";
    private String ledgerName = "";
    /**
     * Bill and due dates arrive in yyyy-MM-dd form (responseFormat) and are re-shown as day,
     * abbreviated month and year. Both formats use the device locale, so the month abbreviation
     * follows the device language.
     */
    private SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
    private SimpleDateFormat responseFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private DecimalFormat decim = new DecimalFormat("0.00");
    /**
     * Empty until getDownloadURL gets a non-empty pdf_url; the download button is hidden whenever
     * this is empty, so a tap never parses an empty value from a fresh response.
     */
    private String downloadURL = "";
    /**
     * Backing list for the voucher adapter; it is cleared at the start of every successful voucher
     * response so rows from the previous vendor do not carry over.
     */
    private ArrayList<Outstanding> outstandingArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityOutstandingBinding = ActivityOutstandingBinding.inflate(getLayoutInflater());
        setContentView(activityOutstandingBinding.getRoot());
        mContext = OutstandingActivity.this;
        new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        // Built once here; the connectivity listener shows it on a disconnected report and
        // dismisses it on a connected one.
        noNetworkDialog = Utility.noInternetDialog(this);

        EdgeScreenUtil.adjustForEdgeScreens(this, activityOutstandingBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);

        // setPadding takes pixels, so this adds a fixed 50 px bottom gap when gesture navigation
        // is active, not a density-scaled one.
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityOutstandingBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        activityOutstandingBinding.toolbar.setContentInsetStartWithNavigation(0);

        setSupportActionBar(activityOutstandingBinding.toolbar);
        // The title goes both to the action bar and to the separate toolbarTitle text view in the
        // layout.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Outstandings");
        getSupportActionBar().setTitle("Outstandings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activityOutstandingBinding.toolbarTitle.setText("Outstandings");

        // customerId is read from the locally stored user details only when the session reports a
        // logged-in user.
        if (AppController.session.isLoggedIn()) {
            customerId = AppController.db.getUserDetails().get("customerId");
        }

        // Both adapters must exist before any network response arrives, because the response
        // callbacks write straight into them.
        setAdapter();

        // Opens downloadURL with ACTION_VIEW, so the device picks an app to show the PDF link; the
        // button's visibility is managed by getDownloadURL.
        activityOutstandingBinding.btnDownload.setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadURL))));
    }

    /**
     * Sets up the vendor grid (two columns with 10 dp spacing) and the voucher list (vertical,
     * with dividers), then attaches the tap handler that changes the selected vendor.
     */
    private void setAdapter() {
        vendorAdapter = new VendorAdapter();
        activityOutstandingBinding.recyclerViewVendors.setHasFixedSize(false);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 2);
        activityOutstandingBinding.recyclerViewVendors.setLayoutManager(mGridLayoutManager);

        // Used to draw space between two items in RecyclerView
        activityOutstandingBinding.recyclerViewVendors.addItemDecoration(new GridSpacingItemDecoration(2, Utility.dpToPx(mContext, 10), false));

        activityOutstandingBinding.recyclerViewVendors.setItemAnimator(new DefaultItemAnimator());
        activityOutstandingBinding.recyclerViewVendors.setAdapter(vendorAdapter);
        activityOutstandingBinding.recyclerViewVendors.setNestedScrollingEnabled(false);

        outstandingAdapter = new OutstandingAdapter();
        activityOutstandingBinding.voucherRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        activityOutstandingBinding.voucherRecyclerView.setLayoutManager(mLayoutManager);

        // Used to draw a divider between two items in RecyclerView
        activityOutstandingBinding.voucherRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        activityOutstandingBinding.voucherRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activityOutstandingBinding.voucherRecyclerView.setAdapter(outstandingAdapter);
        activityOutstandingBinding.voucherRecyclerView.setNestedScrollingEnabled(false);

        activityOutstandingBinding.recyclerViewVendors.addOnItemTouchListener(new RecyclerTouchListener(mContext, activityOutstandingBinding.recyclerViewVendors, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Clears every vendor's selected flag before marking the tapped one, so exactly
                // one is selected. For example, with four vendors, a tap at position 2 resets all
                // four flags and then sets index 2.
                Vendor vendor = vendorList.get(position);
                for (int x = 0; x < vendorList.size(); x++) {
                    Vendor singleVendor = vendorList.get(x);
                    singleVendor.setSelected(false);
                }
                vendor.setSelected(true);
                branchName = vendor.getBranchNameCode();
                ledgerName = vendor.getLedgerName();
                // Refreshes the heading and the grid highlight, then reloads the details for the
                // new selection.
                reloadDataAndUpdateInformation();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Up navigation closes the screen with a slide-down animation; the call still falls
        // through to the superclass result.
        if (i == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Dismisses only when the dialog exists and is showing, so repeated connected reports are
     * harmless.
     */
    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Any receiver from an earlier resume is unregistered before a new one is registered, so
        // at most one is active for this activity at a time.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
        // The listener is set through a static setter on the receiver class. Every connected
        // report refetches the vendors, which also resets the selection to the first vendor that
        // has a ledger name.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(OutstandingActivity.this);
                getVendorData();
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }

    /**
     * Called after a grid tap. Vendors in the grid always have a ledger name, but a vendor with an
     * empty branch code only updates the heading and highlight; the previous voucher rows and
     * download link then stay in place.
     */
    private void reloadDataAndUpdateInformation() {
        activityOutstandingBinding.txtHeading.setText(ledgerName);
        vendorAdapter.notifyDataSetChanged();
        if (!branchName.isEmpty() && !ledgerName.isEmpty()) {
            getDownloadURL();
            getVoucherList(branchName, ledgerName);
        }
    }

    /**
     * Fetches the store's vendors, rebuilds vendorList, picks the default selection and, when one
     * exists, loads its download link and voucher rows.
     */
    private void getVendorData() {
        try {
            JSONObject defaultJSONObject = AppConfig.getDefaultJSONObject(mContext);
            NetworkClass.createRequest(new ProgressDialog(mContext), mContext, AppConfig.GET_VENDORS, defaultJSONObject, (response, errorMessage) -> {
                try {
                    // A blank body or a literal {} (any case) counts as failure; in that case the
                    // server's error message is shown as a toast and the current list is left as
                    // it is.
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray storeVendorsList = Utility.getJSONArray(jsonObject, "store_vendors");

                        // Cleared before parsing, so a refetch replaces the vendors instead of
                        // appending duplicates.
                        vendorList.clear();
                        boolean isVendorSet = false;

                        if (storeVendorsList.length() > 0) {
                            for (int index = 0; index < storeVendorsList.length(); index++) {
                                JSONObject object = storeVendorsList.getJSONObject(index);
                                Vendor vendor = new Vendor();
                                vendor.setId(Utility.getIdStringValue(object, "id"));
                                vendor.setBranchNameCode(Utility.getStringValue(object, "branch_name_code"));
                                vendor.setCompanyName(Utility.getStringValue(object, "company_name"));
                                vendor.setLedgerName(Utility.getStringValue(object, "ledger_name"));
                                vendor.setSelected(false);

                                // Vendors without a ledger name are dropped, and the first one
                                // kept becomes the selection. For example, for A (empty ledger), B
                                // and C, the list becomes [B, C], B is selected, and branchName
                                // and ledgerName take B's values.
                                if (!Utility.getStringValue(object, "ledger_name").isEmpty()) {
                                    if (!isVendorSet) {
                                        isVendorSet = true;
                                        vendor.setSelected(true);
                                        branchName = vendor.getBranchNameCode();
                                        ledgerName = vendor.getLedgerName();
                                    }
                                    vendorList.add(vendor);
                                }
                            }
                        }

                        // With no usable vendors, the whole content area is swapped for the
                        // empty-state layout.
                        if (vendorList.isEmpty()) {
                            activityOutstandingBinding.contentLayout.setVisibility(View.GONE);
                            activityOutstandingBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                        } else {
                            activityOutstandingBinding.contentLayout.setVisibility(View.VISIBLE);
                            activityOutstandingBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                            vendorAdapter.setVendorArrayList(vendorList);

                            // Lets the first load show details for the default vendor without
                            // waiting for a tap.
                            if (!branchName.isEmpty() && !ledgerName.isEmpty()) {
                                activityOutstandingBinding.txtHeading.setText(ledgerName);
                                getDownloadURL();
                                getVoucherList(branchName, ledgerName);
                            }
                        }
                    } else {
                        AppController.toastManager.showErrorMessage(errorMessage);
                    }
                } catch (Exception ex) {
                    // Any JSON or date-parsing error inside the callback is rethrown unchecked
                    // rather than reported on screen.
                    throw new RuntimeException(ex);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Requests the PDF link for the current branchName only. On a failed response downloadURL
     * is cleared and the button is hidden.
     */
    private void getDownloadURL() {
        try {
            JSONObject defaultJSONObject = AppConfig.getDefaultJSONObject(mContext);
            defaultJSONObject.put("branch_name", branchName);
            NetworkClass.createRequest(new ProgressDialog(mContext), mContext, AppConfig.GET_CUSTOMER_OUTSTANDING, defaultJSONObject, (response, errorMessage) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = new JSONObject(response);
                        downloadURL = Utility.getStringValue(jsonObject, "pdf_url");
                        if (downloadURL.isEmpty()) {
                            activityOutstandingBinding.btnDownload.setVisibility(View.GONE);
                        } else {
                            activityOutstandingBinding.btnDownload.setVisibility(View.VISIBLE);
                        }
                    } else {
                        downloadURL = "";
                        activityOutstandingBinding.btnDownload.setVisibility(View.GONE);
                        AppController.toastManager.showErrorMessage(errorMessage);
                    }
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads the pending bills for one branch and ledger pair and feeds them to the voucher adapter
     * row by row.
     */
    private void getVoucherList(String branchCode, String partyLedgerName) {
        try {
            JSONObject defaultJSONObject = AppConfig.getDefaultJSONObject(mContext);
            // This endpoint uses camelCase keys, branchCode and partyLedgerName, unlike the
            // branch_name key used for the PDF request.
            defaultJSONObject.put("branchCode", branchCode);
            defaultJSONObject.put("partyLedgerName", partyLedgerName);
            NetworkClass.createCustomURLRequest(new ProgressDialog(mContext), mContext, AppConfig.GET_LEDGER_OS, defaultJSONObject, (response, errorMessage) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        // The empty list is pushed to the adapter before parsing, so a response
                        // without ledgersOs leaves an empty list on screen instead of stale rows.
                        outstandingArrayList.clear();
                        outstandingAdapter.setOutstandingArrayList(outstandingArrayList);
                        JSONObject resultObject = new JSONObject(response);
                        if (resultObject.has("ledgersOs")) {
                            JSONArray statementArray = Utility.getJSONArray(resultObject, "ledgersOs");
                            if (statementArray.length() > 0) {
                                for (int i = 0; i < statementArray.length(); i++) {
                                    JSONObject jsonObject = statementArray.getJSONObject(i);
                                    Outstanding outstanding = new Outstanding();
                                    // If billDate or dueDate is not in yyyy-MM-dd form, parse
                                    // throws and the catch below rethrows it.
                                    String date = displayFormat.format(responseFormat.parse(Utility.getStringValue(jsonObject, "billDate")));
                                    outstanding.setDate(date);
                                    String dueDate = displayFormat.format(responseFormat.parse(Utility.getStringValue(jsonObject, "dueDate")));
                                    outstanding.setDueDate(dueDate);
                                    String vchNo = Utility.getStringValue(jsonObject, "billNo");
                                    outstanding.setVchNo(vchNo);
                                    outstanding.setOverDueDay(Utility.getStringValue(jsonObject, "overDueDays"));
                                    // Amounts are kept as strings in the model;
                                    // getFloatStringValue supplies the text that is parsed back to
                                    // double just below.
                                    String billAmount = Utility.getFloatStringValue(jsonObject, "billAmount");
                                    outstanding.setBillAmount(billAmount);
                                    String pendingAmount = Utility.getFloatStringValue(jsonObject, "pendingAmount");
                                    outstanding.setPendingAmount(pendingAmount);

                                    double bAmount = Double.parseDouble(outstanding.getBillAmount());
                                    double pAmount = Double.parseDouble(outstanding.getPendingAmount());

                                    outstandingArrayList.add(outstanding);
                                    // The adapter receives the growing list after each row is
                                    // added.
                                    outstandingAdapter.setOutstandingArrayList(outstandingArrayList);
                                }
                            }
                        }
                    } else {
                        AppController.toastManager.showErrorMessage(errorMessage);
                    }
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
