/*
 * Shows a store's vendor ledgers fetched from the server: a two-column grid of vendors, a date
 * range, a PDF download button and a list of voucher rows with computed totals. Loading starts
 * when the network listener registered in onResume reports a connection. That calls
 * setDefaultData, which fills the date inputs with the past year and runs getVendorData, whose
 * response picks a vendor and then requests the download URL and the vouchers. Tapping a vendor or
 * submitting dates goes through the same requests. The fields branchName, ledgerName, fromDate and
 * toDate carry the current selection between these callbacks, and the date inputs hold dd-MM-yyyy
 * text that each request converts to its own format.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityTallyLedgersBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.VendorAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.VoucherAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.updatedCodes.models.Vendor;
import com.almebex.shopaccinostorelib.updatedCodes.models.Voucher;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TallyLedgersActivity extends AppCompatActivity {

    private ActivityTallyLedgersBinding activityTallyLedgersBinding;
    private Context mContext;
    private DialogPlus noNetworkDialog;
    /**
     * Rebuilt from each vendor response and holding only vendors with a ledger name; the touch
     * listener indexes it by the tapped grid position, so it must keep the same order as the list
     * handed to the adapter.
     */
    private ArrayList<Vendor> vendorList = new ArrayList<>();
    /**
     * Set by a vendor tap or by the vendor response; together with ledgerName it must be non-empty
     * before the PDF link and vouchers are requested.
     */
    private String branchName = "";
    private String ledgerName = "";
    /**
     * Written only by the submit button from the inputs; setDefaultData uses locals of the same
     * names and leaves these fields as they were.
     */
    private String fromDate = "";
    private String toDate = "";
    private VendorAdapter vendorAdapter;
    private VoucherAdapter voucherAdapter;
    private ArrayList<Voucher> voucherList = new ArrayList<>();
    /**
     * Formats the computed total rows with exactly two decimals, so 150 becomes "150.00".
     */
    DecimalFormat decim = new DecimalFormat("0.00");
    /**
     * Matches the text in the date inputs as written by setDefaultData and the date picker; the
     * other formats are dd-MMM-yyyy for dates shown in voucher rows, yyyy-MM-dd for dates in the
     * voucher response, dd/MM/yyyy for the PDF request and yyyyMMdd for the voucher request.
     */
    private SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    private SimpleDateFormat voucherDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
    private SimpleDateFormat responseFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private SimpleDateFormat downloadFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    private SimpleDateFormat pushFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /**
     * Empty until a ledger response supplies pdf_url; the download button opens whatever value it
     * holds.
     */
    private String downloadURL = "";

    /**
     * Null until the first onResume creates and registers one.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding is inflated before setContentView, and every later view access goes through
        // this binding.
        activityTallyLedgersBinding = ActivityTallyLedgersBinding.inflate(getLayoutInflater());
        View view = activityTallyLedgersBinding.getRoot();
        setContentView(view);
        mContext = this;

        new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        // Created once here; the network listener shows and dismisses this same instance.
        noNetworkDialog = Utility.noInternetDialog(this);
        // Adjust for edge-to-edge screens
        EdgeScreenUtil.adjustForEdgeScreens(this, activityTallyLedgersBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);

        // Adjust for gesture navigation
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // setPadding takes pixels and replaces all four padding values of the root, leaving
            // only 50 px at the bottom.
            activityTallyLedgersBinding.getRoot().setPadding(0, 0, 0, 50);
        }
        activityTallyLedgersBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityTallyLedgersBinding.toolbar);
        // Non-null here because the toolbar was installed on the line before; the up arrow is
        // handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Tally Ledgers");
        activityTallyLedgersBinding.toolbarTitle.setText("Tally Ledgers");
        activityTallyLedgersBinding.toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        // No data is fetched in onCreate; the first load waits for the network listener set in
        // onResume.
        setAdapter();
        setClickListeners();
    }

    /**
     * Wires the submit, download and date-field clicks; every one of them except download uses
     * SafeClickListener.
     */
    private void setClickListeners() {
        activityTallyLedgersBinding.btnDateSubmit.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Copies the inputs into the fromDate and toDate fields, which
                // reloadDataAndUpdateInformation then passes to getVoucherList.
                fromDate = activityTallyLedgersBinding.inputFromDate.getText().toString();
                toDate = activityTallyLedgersBinding.inputToDate.getText().toString();

                // isBlank treats whitespace-only text as empty, so an empty or blank field stops
                // the reload with a toast.
                if (fromDate.isBlank() || toDate.isBlank()) {
                    AppController.toastManager.showErrorMessage("Please select the dates");
                } else {
                    reloadDataAndUpdateInformation();
                }
            }
        });
        activityTallyLedgersBinding.btnDownload.setOnClickListener(v -> {
            // ACTION_VIEW hands the pdf_url to whichever app handles it; getDownloadURL makes the
            // button visible when a non-empty URL arrives and hides it otherwise.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadURL));
            startActivity(intent);
        });
        activityTallyLedgersBinding.inputToDate.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Both date fields open the same picker, which writes dd-MM-yyyy text back into
                // the tapped field.
                showDatePickerDialog(activityTallyLedgersBinding.inputToDate);
            }
        });
        activityTallyLedgersBinding.inputFromDate.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showDatePickerDialog(activityTallyLedgersBinding.inputFromDate);
            }
        });
    }

    /**
     * Sets up both RecyclerViews and the vendor tap handling; the adapters start empty and are
     * filled by the response callbacks.
     */
    private void setAdapter() {
        //region For vendor list
        vendorAdapter = new VendorAdapter();
        activityTallyLedgersBinding.recyclerViewVendors.setHasFixedSize(false);
        // Two columns; the spacing decoration below is given the same span count of 2, so changing
        // one means changing the other.
        GridLayoutManager vendorLayoutMgr = new GridLayoutManager(mContext, 2);
        activityTallyLedgersBinding.recyclerViewVendors.setLayoutManager(vendorLayoutMgr);


        // Add spacing between grid items
        activityTallyLedgersBinding.recyclerViewVendors.addItemDecoration(new GridSpacingItemDecoration(
                2, Utility.dpToPx(mContext, 10), false));
        activityTallyLedgersBinding.recyclerViewVendors.setItemAnimator(new DefaultItemAnimator());

        activityTallyLedgersBinding.recyclerViewVendors.setAdapter(vendorAdapter);
        activityTallyLedgersBinding.recyclerViewVendors.setNestedScrollingEnabled(false);

        //endregion

        //region For voucher list
        voucherAdapter = new VoucherAdapter();
        // setHasFixedSize(true) tells RecyclerView that adapter changes do not change the view's
        // own size, whereas the vendor grid passes false.
        activityTallyLedgersBinding.voucherRecyclerView.setHasFixedSize(true);
        LinearLayoutManager voucherLayoutMgr = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        activityTallyLedgersBinding.voucherRecyclerView.setLayoutManager(voucherLayoutMgr);

        activityTallyLedgersBinding.voucherRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        activityTallyLedgersBinding.voucherRecyclerView.setItemAnimator(new DefaultItemAnimator());

        activityTallyLedgersBinding.voucherRecyclerView.setAdapter(voucherAdapter);
        activityTallyLedgersBinding.voucherRecyclerView.setNestedScrollingEnabled(false);

        activityTallyLedgersBinding.recyclerViewVendors.addOnItemTouchListener(new RecyclerTouchListener(mContext, activityTallyLedgersBinding.recyclerViewVendors, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position comes from the touched grid item and is used directly as an index
                // into vendorList.
                Vendor vendorSelected = vendorList.get(position);

                // Every flag is cleared first, so only the tapped vendor ends up selected.
                for (int i = 0; i < vendorList.size(); i++) {
                    vendorList.get(i).setSelected(false);
                }
                vendorSelected.setSelected(true);

                // The tapped vendor becomes the current selection. setDefaultData then resets the
                // dates to the past year and refetches the vendor list, and that response keeps
                // this branch selected, refreshes the grid and loads its vouchers.
                branchName = vendorSelected.getBranchNameCode();
                ledgerName = vendorSelected.getLedgerName();
                setDefaultData(activityTallyLedgersBinding.inputFromDate, activityTallyLedgersBinding.inputToDate);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        //endregion
    }

    /**
     * Fills both inputs with a one-year range ending today as dd-MM-yyyy: today goes into "to",
     * and the same day and month one year earlier goes into "from".
     */
    private void setDefaultData(EditText from, EditText to) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

        Calendar calendar = Calendar.getInstance();
        String toDate = dateFormat.format(calendar.getTime());
        to.setText(toDate);
        // Calendar.add clamps an invalid day, so stepping back a year from 29 February lands on 28
        // February.
        calendar.add(Calendar.YEAR, -1);

        String fromDate = dateFormat.format(calendar.getTime());

        from.setText(fromDate);
        // Each call reloads the vendor list, which keeps the vendor picked last (at first, the
        // first one) and refetches its vouchers.
        getVendorData(true, fromDate, toDate);
    }

    /**
     * Runs after the submit button. It refreshes the heading and date label from the current
     * selection and inputs, then requests the PDF link and vouchers using the fromDate and toDate
     * fields.
     */
    private void reloadDataAndUpdateInformation() {
        if (ledgerName.isBlank()) {
            activityTallyLedgersBinding.txtHeading.setVisibility(View.GONE);
        } else {
            activityTallyLedgersBinding.txtHeading.setVisibility(View.VISIBLE);
            activityTallyLedgersBinding.txtHeading.setText(ledgerName);
        }

        String fromDateVal = activityTallyLedgersBinding.inputFromDate.getText().toString();
        String toDateVal = activityTallyLedgersBinding.inputToDate.getText().toString();

        // The label reads "<from> to <to>", with both parts in the dd-MM-yyyy form of the inputs.
        activityTallyLedgersBinding.txtDate.setText(fromDateVal + " to " + toDateVal);

        if (activityTallyLedgersBinding.txtDate.getText().toString().isBlank()) {
            activityTallyLedgersBinding.txtDate.setVisibility(View.GONE);
        } else {
            activityTallyLedgersBinding.txtDate.setVisibility(View.VISIBLE);
        }
        activityTallyLedgersBinding.inputFromDate.setText(fromDateVal);
        activityTallyLedgersBinding.inputToDate.setText(toDateVal);

        // Redraws the grid so the selection flags set by the last tap are shown.
        vendorAdapter.notifyDataSetChanged();

        // With no vendor picked yet, nothing is requested, although the heading and label are
        // still updated.
        if (!branchName.isEmpty() && !ledgerName.isEmpty()) {
            getDownloadURL();
            getVoucherList(branchName, ledgerName, fromDate, toDate);
        }

    }

    //get Customer particular Ledgers For tally
    private void getDownloadURL() {
        // Requests the ledger PDF link for the current branch. The input dates are converted from
        // dd-MM-yyyy to dd/MM/yyyy, so only the separators change.
        try {
            JSONObject jsonObject = AppConfig.getDefaultJSONObject(mContext);
            jsonObject.put("from_date", Utility.convertTimestamp(activityTallyLedgersBinding.inputFromDate.getText().toString(), displayFormat, downloadFormat));
            jsonObject.put("to_date", Utility.convertTimestamp(activityTallyLedgersBinding.inputToDate.getText().toString(), displayFormat, downloadFormat));
            jsonObject.put("branch_name", branchName);
            NetworkClass.createRequest(new ProgressDialog(mContext), mContext, AppConfig.GET_CUSTOMER_LEDGER, jsonObject, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String result, String msg) {
                    try {
                        // A blank body or the empty object "{}" is treated as failure and shows
                        // the server message; the button and downloadURL keep their previous
                        // state.
                        if (result.isBlank() || result.equalsIgnoreCase("{}")) {
                            AppController.toastManager.showErrorMessage(msg);
                        } else {
                            JSONObject jsonObject = new JSONObject(result);
                            downloadURL = Utility.getStringValue(jsonObject, "pdf_url");

                            // A missing or empty pdf_url hides the button, so no link is offered
                            // when none came back.
                            if (downloadURL.isEmpty()) {
                                activityTallyLedgersBinding.btnDownload.setVisibility(View.GONE);
                            } else {
                                activityTallyLedgersBinding.btnDownload.setVisibility(View.VISIBLE);
                            }

                        }
                    } catch (Exception e) {
                        // Any parse error inside the callback is rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    //get Customer to list
    private void getVendorData(boolean firstTime, String from, String to) {
        // Fetches the vendor list, and with firstTime also sets the heading, dates, PDF link and
        // vouchers. Its only caller, setDefaultData, passes true along with the dd-MM-yyyy range
        // it just wrote.
        try {
            JSONObject jsonObject = AppConfig.getDefaultJSONObject(mContext);
            NetworkClass.createRequest(new ProgressDialog(mContext), mContext, AppConfig.GET_VENDORS, jsonObject, (result, msg) -> {
                try {
                    if (result.isBlank() || result.equalsIgnoreCase("{}")) {
                        AppController.toastManager.showErrorMessage(msg);
                    } else {
                        JSONObject resultObj = new JSONObject(result);
                        JSONArray vendorArray = Utility.getJSONArray(resultObj, "store_vendors");
                        // Cleared only once a non-blank reply arrives; a blank or "{}" reply
                        // leaves the old list in place.
                        vendorList.clear();
                        boolean isInitialSelected = false;
                        // A snapshot of the branch picked before this load, taken because the loop
                        // overwrites branchName and must match against the earlier value.
                        String pickedBranch = branchName;
                        if (vendorArray.length() > 0) {

                            for (int i = 0; i < vendorArray.length(); i++) {
                                JSONObject vendorObj = vendorArray.getJSONObject(i);
                                Vendor vendor = new Vendor();

                                vendor.setId(Utility.getIdStringValue(vendorObj, "id"));
                                vendor.setBranchNameCode(Utility.getStringValue(vendorObj, "branch_name_code"));
                                vendor.setCompanyName(Utility.getStringValue(vendorObj, "company_name"));
                                vendor.setLedgerName(Utility.getStringValue(vendorObj, "ledger_name"));
                                vendor.setSelected(false);

                                // Vendors without a ledger name are dropped from the list. The
                                // vendor picked last, else the first vendor that has one, becomes
                                // the selected one and sets branchName and ledgerName, which the
                                // voucher request needs.
                                if (!Utility.getStringValue(vendorObj, "ledger_name").isEmpty()) {
                                    // Example: vendors A (branch X), B (branch Y) and C (branch
                                    // Z), all with ledger names, and pickedBranch Y. A is selected
                                    // as the first, B then matches and takes over, and C does
                                    // neither, so B ends selected with branchName Y. With no
                                    // match, A would stay selected.
                                    if (!isInitialSelected || vendor.getBranchNameCode().equals(pickedBranch)) {
                                        for (Vendor earlier : vendorList) {
                                            earlier.setSelected(false);
                                        }
                                        isInitialSelected = true;
                                        vendor.setSelected(true);
                                        branchName = vendor.getBranchNameCode();
                                        ledgerName = vendor.getLedgerName();
                                    }
                                    vendorList.add(vendor);
                                }

                            }
                        }

                        // When no vendor has a ledger name, the whole content area is swapped for
                        // the empty layout.
                        if (vendorList.isEmpty()) {
                            activityTallyLedgersBinding.contentLayout.setVisibility(View.GONE);
                            activityTallyLedgersBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);

                        } else {
                            activityTallyLedgersBinding.contentLayout.setVisibility(View.VISIBLE);
                            activityTallyLedgersBinding.emptyLayout.getRoot().setVisibility(View.GONE);

                            // The adapter gets the rebuilt list, which carries the selection flags
                            // set in the loop.
                            vendorAdapter.setVendorArrayList(vendorList);
                            // Repeats the work of reloadDataAndUpdateInformation, using the dates
                            // passed in. The inputs are written before getDownloadURL runs because
                            // that method reads its dates from the inputs, not from its arguments.
                            if (firstTime && !branchName.isEmpty() && !ledgerName.isEmpty()) {

                                if (ledgerName.isBlank()) {
                                    activityTallyLedgersBinding.txtHeading.setVisibility(View.GONE);
                                } else {
                                    activityTallyLedgersBinding.txtHeading.setVisibility(View.VISIBLE);
                                    activityTallyLedgersBinding.txtHeading.setText(ledgerName);
                                }

                                activityTallyLedgersBinding.txtDate.setText(from + " to " + to);

                                if (activityTallyLedgersBinding.txtDate.getText().toString().isBlank()) {
                                    activityTallyLedgersBinding.txtDate.setVisibility(View.GONE);
                                } else {
                                    activityTallyLedgersBinding.txtDate.setVisibility(View.VISIBLE);
                                }
                                activityTallyLedgersBinding.inputFromDate.setText(from);
                                activityTallyLedgersBinding.inputToDate.setText(to);

                                getDownloadURL();
                                getVoucherList(branchName, ledgerName, from, to);
                            }
                        }

                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    //region Ledger vouchers for tally
    private void getVoucherList(String branchName, String partyLedgerName, String fromDateVal, String toDateVal) {
        // Sends branch, party ledger name and the range as yyyyMMdd. The response's ledgerdata
        // rows become vouchers, followed by computed total rows.
        try {
            JSONObject jsonObject = AppConfig.getDefaultJSONObject(mContext);
            jsonObject.put("branchName", branchName);
            jsonObject.put("partyLedgerName", partyLedgerName);

            // dd-MM-yyyy text is reordered into yyyyMMdd digits; these converted strings are also
            // reused below to date rows that come without a voucherDate.
            String from = Utility.convertTimestamp(fromDateVal, displayFormat, pushFormat);
            String to = Utility.convertTimestamp(toDateVal, displayFormat, pushFormat);

            jsonObject.put("fromDate", from);
            jsonObject.put("toDate", to);

            NetworkClass.createCustomURLRequest(new ProgressDialog(mContext), mContext, AppConfig.GET_LEDGER_VOUCHERS, jsonObject, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String result, String msg) {
                    try {
                        // The list is cleared and pushed to the adapter first, so old vouchers
                        // disappear even when the reply is blank or has no rows.
                        voucherList.clear();
                        voucherAdapter.setVoucherList(voucherList);
                        if (result.isBlank() || result.equalsIgnoreCase("{}")) {
                            AppController.toastManager.showErrorMessage(msg);
                        } else {
                            JSONObject resultObj = new JSONObject(result);
                            // Without a ledgerdata key nothing is parsed and the adapter keeps the
                            // cleared list.
                            if (resultObj.has("ledgerdata")) {
                                JSONArray ledgerRows = Utility.getJSONArray(resultObj, "ledgerdata");
                                double totalDebit = 0;
                                double totalCredit = 0;
                                if (ledgerRows.length() > 0) {
                                    for (int i = 0; i < ledgerRows.length(); i++) {
                                        JSONObject ledgerRow = ledgerRows.getJSONObject(i);
                                        Voucher voucher = new Voucher();
                                        // getString throws when voucherDate is missing, which
                                        // aborts the whole parse. For an empty value, row 0 takes
                                        // the range start and every later row takes the range end,
                                        // both reparsed from yyyyMMdd.
                                        if (ledgerRow.getString("voucherDate").isEmpty()) {
                                            if (i == 0) {
                                                voucher.setDate(voucherDateFormat.format(pushFormat.parse(from)));
                                            } else {
                                                voucher.setDate(voucherDateFormat.format(pushFormat.parse(to)));
                                            }
                                        } else {
                                            // Server dates arrive as yyyy-MM-dd and are shown as
                                            // dd-MMM-yyyy, using the default locale's month
                                            // abbreviation.
                                            voucher.setDate(voucherDateFormat.format(responseFormat.parse(ledgerRow.getString("voucherDate"))));
                                        }
                                        // When particular is empty, the row's ledgerName is used
                                        // instead; a missing key throws.
                                        if (!ledgerRow.getString("particular").isEmpty()) {
                                            voucher.setParticular(ledgerRow.getString("particular"));
                                        } else {
                                            voucher.setParticular(ledgerRow.getString("ledgerName"));
                                        }
                                        voucher.setUrl(ledgerRow.optString("url", ""));
                                        voucher.setNarration(ledgerRow.optString("narration1", ""));
                                        voucher.setVchType(ledgerRow.optString("voucherType", ""));
                                        voucher.setVchNo(ledgerRow.optString("voucherNo", ""));

                                        // A missing amount defaults to "0.00"; a non-numeric
                                        // string makes parseDouble throw and aborts the list.
                                        String debitAmount = ledgerRow.optString("DebitAmount", "0.00");
                                        String creditAmount = ledgerRow.optString("CreditAmount", "0.00");
                                        voucher.setDebit(debitAmount);
                                        voucher.setCredit(creditAmount);


                                        // These sums include every row, the last one too; the last
                                        // row is taken back out below.
                                        totalDebit = totalDebit + Double.parseDouble(debitAmount);
                                        totalCredit = totalCredit + Double.parseDouble(creditAmount);

                                        voucherList.add(voucher);

                                    }

                                    if (!voucherList.isEmpty()) {

                                        double totalClosingDebit = Double.parseDouble(voucherList.get(voucherList.size() - 1).getDebit());
                                        double totalClosingCredit = Double.parseDouble(voucherList.get(voucherList.size() - 1).getCredit());

                                        // Example: debits 100, 50, 30 and credits 0, 20, 0 sum to
                                        // 180 and 20; subtracting the last row leaves 150 and 20.
                                        totalDebit = totalDebit - totalClosingDebit;
                                        totalCredit = totalCredit - totalClosingCredit;

                                        // A subtotal row is inserted just before the last row only
                                        // when more than two rows were parsed. In the example,
                                        // three rows gain a 150.00 / 20.00 row and become four.
                                        if (voucherList.size() > 2) {

                                            Voucher closingTotalVoucher = new Voucher();
                                            closingTotalVoucher.setDate("");
                                            closingTotalVoucher.setParticular("");
                                            closingTotalVoucher.setNarration("");
                                            closingTotalVoucher.setVchNo("");
                                            closingTotalVoucher.setVchType("");
                                            closingTotalVoucher.setUrl("");

                                            closingTotalVoucher.setDebit(decim.format(totalDebit));
                                            closingTotalVoucher.setCredit(decim.format(totalCredit));

                                            voucherList.add(voucherList.size() - 1, closingTotalVoucher);
                                        }

                                        // The last parsed row is still last after the insert. Its
                                        // debit moves into credit and its debit becomes 0.00, so
                                        // 30 debit turns into 0.00 debit and 30 credit, and its
                                        // old credit value is overwritten.
                                        Voucher closingBalance = voucherList.get(voucherList.size() - 1);
                                        closingBalance.setCredit(closingBalance.getDebit());
                                        closingBalance.setDebit("0.00");

                                        //region For total closing amount
                                        Voucher totalClosingBalance = new Voucher();
                                        // The appended row has blank text fields and totalDebit
                                        // formatted in both amount columns, so the example list
                                        // ends with a 150.00 / 150.00 row, five rows in all.
                                        totalClosingBalance.setDate("");
                                        totalClosingBalance.setParticular("");
                                        totalClosingBalance.setNarration("");
                                        totalClosingBalance.setVchNo("");
                                        totalClosingBalance.setVchType("");
                                        totalClosingBalance.setUrl("");
                                        totalClosingBalance.setDebit(decim.format(totalDebit));
                                        totalClosingBalance.setCredit(decim.format(totalDebit));
                                        voucherList.add(totalClosingBalance);
                                        //endregion

                                        voucherAdapter.setVoucherList(voucherList);
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }
    //endregion

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow is handled, finishing with a slide-down exit animation. There
        // is no break, and super still runs for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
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

    // Function to dismiss the no internet dialog
    private void dismissNoInternetDialog() {
        // Checks both for a null dialog and for one that is not currently showing before
        // dismissing.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is created and registered on each resume, replacing the previous one, and
        // onDestroy unregisters the last one held in this field.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        // The listener is installed through a static method of NetworkChangeReceiverUpdated rather
        // than on this receiver instance.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);

        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(this);
                // Each connected report resets the dates to the past year and reloads vendors, the
                // PDF link and vouchers, replacing any range the user submitted.
                setDefaultData(activityTallyLedgersBinding.inputFromDate, activityTallyLedgersBinding.inputToDate);
            } else {
                if (noNetworkDialog != null) {
                    // A disconnected report shows the dialog built in onCreate, which stays until
                    // a connected report dismisses it.
                    noNetworkDialog.show();
                }
            }

        });
    }

    /**
     * Opens a picker preset to today and writes the choice as dd-MM-yyyy, the form displayFormat
     * parses.
     */
    private void showDatePickerDialog(EditText dateField) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                (view, year1, monthOfYear, dayOfMonth) -> {

                    // DatePicker months are zero-based (0 is January), so 1 is added before
                    // formatting.
                    monthOfYear = monthOfYear + 1;

                    String monthValue = String.valueOf(monthOfYear);
                    String dayValue = String.valueOf(dayOfMonth);

                    // Pads month and day to two digits, so month 3 and day 5 become "03" and "05",
                    // giving "05-03-" followed by the year.
                    if (monthOfYear < 10) {
                        if (!monthValue.startsWith("0")) {
                            monthValue = "0" + monthValue;
                        }
                    }
                    if (dayOfMonth < 10) {
                        if (!dayValue.startsWith("0")) {
                            dayValue = "0" + dayValue;
                        }
                    }
                    // The year is not padded; a four-digit year already fits the yyyy part of
                    // displayFormat.
                    String pickedDate = dayValue + "-" + monthValue + "-" + year1;

                    dateField.setText(pickedDate);
                },
                year, month, day);

        datePickerDialog.show();
    }
}
