/*
 * Runs the shipping step of checkout. Each resume posts to the shipping-options endpoint and fills
 * the shipping list, the order totals, the optional delivery date and time slots, the notes box
 * and the two document-upload options from the reply. Taps and picker results are kept in fields
 * such as shippingId, deliverySlotID, selectedDeliveryDate and mPrescriptionUploadOptionId. On
 * Continue, applyShipping reads those fields in its getParams and getByteData, posts them as a
 * multipart request, and opens CheckoutPaymentActivity on success. The product list arrives as
 * JSON in the intent and is passed on to the order summary and to the next screen.
 */
package com.almebex.shopaccinostorelib.activity.checkout;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.adapter.DeliveryTimeSlotAdapter;
import com.almebex.shopaccinostorelib.adapter.PrescriptionUploadOptionAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ShippingAdapterUpdated;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityCheckoutShippingBinding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.helper.SQLiteHandler;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.DeliverySlot;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.PrescriptionUploadOptionDetails;
import com.almebex.shopaccinostorelib.model.Shipping;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.almebex.shopaccinostorelib.utils.OrderSummary;
import com.almebex.shopaccinostorelib.utils.StoreFrontFileUtils;
import com.almebex.shopaccinostorelib.utils.StoreFrontImageUtils;
import com.almebex.shopaccinostorelib.utils.VolleyMultipartRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for three sources: the toolbar buttons and Continue via onClick, the
 * date picker via onDateSet, and the upload-option adapter via browseDocument.
 */
public class CheckoutShippingActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, PrescriptionUploadOptionAdapter.BrowseDocumentListener {

    private static final String TAG = CheckoutShippingActivity.class.getSimpleName();
    private Toolbar mToolbar;
    /**
     * Built over shippingList itself, so it reflects whatever getPageData puts in that list after
     * notifyDataSetChanged.
     */
    private ShippingAdapterUpdated mShippingAdapter;
    private RecyclerView mShippingrecyclerView;
    private SQLiteHandler db;
    private SessionManager session;
    /**
     * Public so the order-summary include inside it can be handed to
     * OrderSummary.updateUIWithBinding when the summary is opened.
     */
    public ActivityCheckoutShippingBinding activityCheckoutShippingBinding;
    private Context mContext;
    private ProgressDialog pDialog;
    private LinearLayout layoutOrderSummary;
    private Button btnContinue;
    private TextView txtTotalAmount, btnPriceDetails;
    /**
     * Tied to this activity in onCreate and given productList and orderSummaryBundle each time the
     * summary panel is shown.
     */
    private OrderSummary orderSummary;
    private EditText input_additional_notes;
    /**
     * Empty means no option has been chosen, and btnContinue refuses to proceed. It is set either
     * by getPageData, to the row whose shipping_option_id is "1", or by a tap on a row.
     */
    private String shippingId = "";
    private RelativeLayout btnOrderSummary;
    /**
     * Built fresh on each successful load from the reply's "order" object. It stays null until the
     * first successful load.
     */
    private Bundle orderSummaryBundle;
    private ArrayList<Shipping> shippingList = new ArrayList<Shipping>();
    private CardView layoutAdditionalNotes, layoutPrescription;

    /**
     * Both come from the reply's show_additional_comment and show_document_upload values, where
     * only 1 means true. They decide visibility here and which fields applyShipping sends.
     */
    private boolean mIsShowAdditionalNotes = false, mIsPrescriptionUploadEnabled = false;
    private PrescriptionUploadOptionAdapter mPrescriptionUploadOptionAdapter;
    private TextView txtAdditionalTitle, txtPrescriptionTitle;
    /**
     * Option ID of the chosen upload option. It starts at 1, which is the option that requires a
     * file, and is replaced by the ID parsed from a tapped option row.
     */
    private int mPrescriptionUploadOptionId = 1;
    private boolean mIsDocumentChooserRunning = false; // prevents an unwanted API call when returning from the native file picker
    /**
     * Megabytes. The picker callback multiplies it by 1000 to compare against the size helper's
     * kilobyte result.
     */
    private static final float PRESCRIPTION_DOCUMENT_MAX_SIZE = 10;
    /**
     * -1 until an upload option is tapped. After that, populateUploadPrescriptionUI re-applies it
     * as the adapter's selected row on every reload.
     */
    private int mSelectedUploadDocumentPosition = -1;

    /**
     * 1 means slots are on, any other value means off, and -1 means the reply lacked the key.
     * applyShipping sends slot fields only when this is 1.
     */
    private int isDeliverySlotsEnabled;
    private CardView layoutDeliveryTimeSlot;
    private RecyclerView deliveryTimeSlotRecyclerView;
    private TextView deliveryDateTv, changeDeliveryDateBtn;
    private DeliveryTimeSlotAdapter deliverySlotAdapter;

    /**
     * One Calendar per entry of delivery_slot_dates, refilled on each load. These are the only
     * days the date picker lets the user choose.
     */
    private final ArrayList<Calendar> selectableDatesList = new ArrayList<>();
    /**
     * Every slot for every date. getTimeSlotsArrayForSelectedDate filters it by date for the slot
     * list.
     */
    private final ArrayList<DeliverySlot> overallDeliverySlotList = new ArrayList<>();
    /**
     * ID of the slot that will be sent, or -1 when none applies, in which case
     * store_delivery_slot_id is left out of the request.
     */
    private int deliverySlotID = -1;
    /**
     * A yyyy-MM-dd string, or null before slots are first shown. It survives reloads, so the
     * user's date is restored if the server still offers it.
     */
    private String selectedDeliveryDate = null;
    /**
     * Row index of the chosen slot within the current date's filtered list.
     * displayDeliveryDateAndSlotsInitially uses it to restore the selection after a reload.
     */
    private int deliverySlotClickPosition = -1;
    /**
     * Replaced by the intent's "product_list" JSON when present, otherwise left empty.
     */
    public ArrayList<NewProduct> productList = new ArrayList<NewProduct>();

    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires. OpenDocument receives the MIME-type array that
     * browseDocument passes.
     */
    private final ActivityResultLauncher<String[]> mGetFromStorageLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new ActivityResultCallback<Uri>() {
        @Override
        public void onActivityResult(Uri result) {
            // A null Uri means the picker was closed without a choice, so the current upload
            // option is left as it was.
            if (result == null) {
                return;
            }
            float mSelectedFileSize = StoreFrontFileUtils.getFileSize(mContext, result); // File size in Kilobytes

            Log.d(TAG, "fileSize: " + mSelectedFileSize);

            // The limit is 10 × 1000 = 10000. A file reported as 10500 is refused with a toast,
            // and nothing is stored on the option.
            if (mSelectedFileSize > (PRESCRIPTION_DOCUMENT_MAX_SIZE * 1000)) {
                Toast.makeText(mContext, "Please selected document upto" + PRESCRIPTION_DOCUMENT_MAX_SIZE + " MB", Toast.LENGTH_SHORT).show();
                return;
            }

            // The picked file always goes onto the first row, the one whose option ID
            // populateUploadPrescriptionUI sets to 1.
            PrescriptionUploadOptionDetails prescriptionUploadOptionDetails = mPrescriptionUploadOptionAdapter.getItem(0);
            prescriptionUploadOptionDetails.setSelectedFileURI(result);

            // Only images get a preview path and the image flag. getByteData later uses that flag
            // to decide how to read the bytes.
            if (StoreFrontFileUtils.isImage(StoreFrontFileUtils.getMIMETypeFromURI(mContext, result))) {
                prescriptionUploadOptionDetails.setPreviewPath(StoreFrontImageUtils.getRealPathFromURI(result, getApplicationContext()));
                prescriptionUploadOptionDetails.setImage(true);
            } else {
                prescriptionUploadOptionDetails.setImage(false);
            }

            // Pushes the changed item back into row 0 so the list redraws with the chosen file.
            mPrescriptionUploadOptionAdapter.updatePrescriptionUploadOptionItem(prescriptionUploadOptionDetails, 0);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is fixed here, so the activity is not recreated on rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activityCheckoutShippingBinding = ActivityCheckoutShippingBinding.inflate(getLayoutInflater());
        setContentView(activityCheckoutShippingBinding.getRoot());
        mContext = this;
        orderSummary = new OrderSummary();
        orderSummary.setActivity(this);
        // Marks the first two stepper steps as done (green) and the third as current (blue), with
        // both dividers green.
        activityCheckoutShippingBinding.stepperLayout.step1Circle.setImageResource(R.drawable.circle_filled_green);
        activityCheckoutShippingBinding.stepperLayout.step2Circle.setImageResource(R.drawable.circle_filled_green);
        activityCheckoutShippingBinding.stepperLayout.step3Circle.setImageResource(R.drawable.circle_filled_blue);
        activityCheckoutShippingBinding.stepperLayout.dividerOne.setBackgroundColor(getResources().getColor(R.color.holo_green_dark));
        activityCheckoutShippingBinding.stepperLayout.dividerTwo.setBackgroundColor(getResources().getColor(R.color.holo_green_dark));
        // The product list travels as a Gson string. This line parses it, and applyShipping
        // serialises it again for the payment screen.
        if (getIntent().hasExtra("product_list")) {
            String productListString = getIntent().getStringExtra("product_list");
            Gson gson = new Gson();
            productList = gson.fromJson(productListString, new TypeToken<ArrayList<NewProduct>>() {
            }.getType());
        }
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Select Shipping");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pDialog = new ProgressDialog(mContext);
        // Session and database names come from StoreConfig, so they match the stores used by the
        // other checkout screens.
        session = new SessionManager(mContext, StoreConfig.getSessionName());
        db = new SQLiteHandler(mContext, StoreConfig.getDbName());
        // Data is not fetched here. The first load happens in onResume, which runs right after
        // onCreate.
        bindActivity();
    }

    /**
     * Looks up the views and wires the three lists (shipping options, upload options, delivery
     * slots). Each tap listener only records the choice in a field for applyShipping to read.
     */
    private void bindActivity() {
        btnOrderSummary = findViewById(R.id.btnOrderSummary);
        btnOrderSummary.setOnClickListener(this);
        layoutOrderSummary = findViewById(R.id.layoutOrderSummary);
        input_additional_notes = findViewById(R.id.input_additional_notes);

        layoutDeliveryTimeSlot = findViewById(R.id.layoutDeliveryTimeSlot); // this is used to show Delivery Date and Time slot

        layoutAdditionalNotes = findViewById(R.id.layoutAdditionalNotes);
        layoutPrescription = findViewById(R.id.layoutPrescription);
        txtAdditionalTitle = findViewById(R.id.txtAdditionalTitle);
        txtPrescriptionTitle = findViewById(R.id.txtPrescriptionTitle);
        txtTotalAmount = findViewById(R.id.txtTotalAmount);
        btnPriceDetails = findViewById(R.id.btnPriceDetails);
        btnPriceDetails.setOnClickListener(this);
        btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(this);
        mShippingrecyclerView = findViewById(R.id.recycler_view_shipping);
        // The adapter shares shippingList, so clearing and refilling the list in getPageData is
        // enough before notifying.
        mShippingAdapter = new ShippingAdapterUpdated(mContext, shippingList);
        mShippingrecyclerView.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mShippingrecyclerView.setLayoutManager(mLayoutManager);
        mShippingrecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(10), false));
        mShippingrecyclerView.setItemAnimator(new DefaultItemAnimator());
        mShippingrecyclerView.setNestedScrollingEnabled(false);
        mShippingrecyclerView.setAdapter(mShippingAdapter);
        // A tap only records the row's ID. Any redrawing of the selection is left to the adapter.
        mShippingrecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), mShippingrecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Shipping shipping = shippingList.get(position);
                shippingId = shipping.getId();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Passing this activity lets the adapter call browseDocument when the user asks to pick a
        // file.
        mPrescriptionUploadOptionAdapter = new PrescriptionUploadOptionAdapter(mContext, this);

        RecyclerView uploadDocumentOptionsList = findViewById(R.id.upload_document_options_list);
        uploadDocumentOptionsList.setHasFixedSize(true);
        uploadDocumentOptionsList.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        uploadDocumentOptionsList.setItemAnimator(new DefaultItemAnimator());
        uploadDocumentOptionsList.setAdapter(mPrescriptionUploadOptionAdapter);
        uploadDocumentOptionsList.setNestedScrollingEnabled(false);
        uploadDocumentOptionsList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), uploadDocumentOptionsList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Stores both the row and its option ID. The row restores the highlight after a
                // reload, and the ID decides in applyShipping whether a file is required and sent.
                mSelectedUploadDocumentPosition = position;
                mPrescriptionUploadOptionId = Integer.parseInt(mPrescriptionUploadOptionAdapter.getItem(position).getOptionID());
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        deliveryDateTv = findViewById(R.id.delivery_date_tv);
        // Adds the underline flag while keeping the paint flags the view already has.
        deliveryDateTv.setPaintFlags(deliveryDateTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        changeDeliveryDateBtn = findViewById(R.id.change_date_tv);
        // The picker's result arrives in onDateSet, which refreshes the slot list for the new
        // date.
        changeDeliveryDateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayDeliverySlotDatePicker();
            }
        });

        deliveryTimeSlotRecyclerView = findViewById(R.id.delivery_time_slots_list);
        deliverySlotAdapter = new DeliveryTimeSlotAdapter(mContext);
        deliveryTimeSlotRecyclerView.setHasFixedSize(true);
        LinearLayoutManager lManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        deliveryTimeSlotRecyclerView.setLayoutManager(lManager);
        deliveryTimeSlotRecyclerView.setItemAnimator(new DefaultItemAnimator());
        deliveryTimeSlotRecyclerView.setAdapter(deliverySlotAdapter);
        deliveryTimeSlotRecyclerView.setNestedScrollingEnabled(false);
        deliveryTimeSlotRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), deliveryTimeSlotRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Reads the ID from the adapter's current filtered list, so the position always
                // refers to slots of the date being shown.
                deliverySlotID = deliverySlotAdapter.getItem(position).getId();
                deliverySlotClickPosition = position; // Note : Selected position only used to preserve the selected slot in current activity
                Log.d(TAG, "Selected delivery slot ID : " + deliverySlotID);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Scales by the display density. For example, 10 dp at density 2.0 gives 20 px, and Math.round
     * rounds to whole pixels.
     */
    public int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics()));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume reloads the page, including the return from the payment screen or from app
        // settings. The single resume after the document picker is skipped, and the flag is
        // cleared so the next resume reloads again.
        if (!mIsDocumentChooserRunning) {
            getPageData();
        } else {
            mIsDocumentChooserRunning = false;
        }
    }

    /**
     * Posts the default JSON body to the shipping-options URL and rebuilds the page from the
     * reply. A reply without success true shows its message. A JSON error at any point, including
     * inside the slot or upload helpers, ends in the catch below and leaves the steps after it
     * undone.
     */
    private void getPageData() {
        // Used only as the queue tag for this request. applyShipping passes the same string.
        String tag_string_req = "req_change_password";
        final String url = StoreConfig.getDomainUrl() + AppConfig.GET_SHIPPING_OPTIONS;
        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "API Response: " + response.toString());
                // The progress dialog is dismissed before parsing, so it also closes when parsing
                // fails.
                hideDialog();
                // The list is emptied as soon as any reply arrives, before the success flag is
                // checked.
                shippingList.clear();
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject jsonObj = json.getJSONObject("response");
                    boolean success = jsonObj.getBoolean("success");
                    if (success) {
                        JSONObject jsonObjResp = jsonObj.getJSONObject("data");
                        JSONObject jObject = jsonObjResp.getJSONObject("order");
                        String currencyCode = jObject.getString("currency_code");
                        // The total is shown as the currency code, a space, then the amount string
                        // exactly as the server sent it.
                        txtTotalAmount.setText(currencyCode + " " + jObject.getString("total_payable_amount"));
                        // Amounts shown as text keep the currency prefix, while discount, shipping
                        // and tax are stored as floats for OrderSummary to format.
                        orderSummaryBundle = new Bundle();
                        orderSummaryBundle.putString("total_payable_amount", currencyCode + " " + jObject.getString("total_payable_amount"));
                        orderSummaryBundle.putString("total_order_amount", currencyCode + " " + jObject.getString("total_order_amount"));
                        orderSummaryBundle.putString("currency_code", currencyCode);
                        orderSummaryBundle.putString("shipping_option_name", jObject.getString("shipping_option_name"));
                        orderSummaryBundle.putFloat("total_discount", Float.parseFloat(jObject.getString("total_discount")));
                        orderSummaryBundle.putFloat("total_shipping", Float.parseFloat(jObject.getString("total_shipping")));
                        orderSummaryBundle.putFloat("total_tax", Float.parseFloat(jObject.getString("total_tax")));
                        JSONArray jsonStoreArray = jsonObjResp.getJSONArray("store_shipping_options");
                        if (jsonStoreArray.length() > 0) {
                            for (int i = 0; i < jsonStoreArray.length(); i++) {
                                JSONObject shippingObj = jsonStoreArray.getJSONObject(i);
                                Shipping shipping = new Shipping();
                                shipping.setId(shippingObj.getString("id"));
                                shipping.setOptionId(shippingObj.getString("shipping_option_id"));
                                // The row with option ID "1" is preselected and becomes
                                // shippingId. This replaces any earlier tap on each reload, and if
                                // several rows have ID "1", the last one wins.
                                if (shippingObj.getString("shipping_option_id").equals("1")) {
                                    shippingId = shippingObj.getString("id");
                                    shipping.setSelected(true);
                                    shipping.setTitle1(shippingObj.getString("shipping_option_name"));
                                    shipping.setTitle2(shippingObj.getString("value5"));
                                } else {
                                    shipping.setSelected(false);
                                    // Other options append value1 to the name unless it is empty.
                                    // Option "1" never shows value1.
                                    if (shippingObj.getString("value1").isEmpty()) {
                                        shipping.setTitle1(shippingObj.getString("shipping_option_name"));
                                    } else {
                                        shipping.setTitle1(shippingObj.getString("shipping_option_name") + " " + shippingObj.getString("value1"));
                                    }
                                    shipping.setTitle2(shippingObj.getString("value5"));
                                }
                                shippingList.add(shipping);
                            }
                        }
                        // The list is redrawn before the slot and upload sections are parsed, so
                        // it still shows if those later steps throw.
                        mShippingAdapter.notifyDataSetChanged();

                        // prepare Delivery date and Time slots
                        handleDeliverySlotsResponse(jsonObjResp);

                        // A missing key and any value other than 1 both give false, which hides
                        // the matching card below.
                        mIsShowAdditionalNotes = jsonObjResp.has("show_additional_comment") && jsonObjResp.getInt("show_additional_comment") == 1;
                        mIsPrescriptionUploadEnabled = jsonObjResp.has("show_document_upload") && jsonObjResp.getInt("show_document_upload") == 1;
                        // Both cards are shown or hidden on every successful load, so a later
                        // reply can switch them off again.
                        layoutAdditionalNotes.setVisibility(mIsShowAdditionalNotes ? View.VISIBLE : View.GONE);
                        layoutPrescription.setVisibility(mIsPrescriptionUploadEnabled ? View.VISIBLE : View.GONE);
                        if (jsonObjResp.has("additional_comment_title")) {
                            txtAdditionalTitle.setText(jsonObjResp.getString("additional_comment_title"));
                        }
                        if (jsonObjResp.has("document_upload_title")) {
                            txtPrescriptionTitle.setText(jsonObjResp.getString("document_upload_title"));
                        }
                        // Upload options are built only when uploads are enabled. Otherwise the
                        // adapter keeps whatever it held before.
                        if (mIsPrescriptionUploadEnabled) {
                            populateUploadPrescriptionUI(jsonObjResp);
                        }
                    } else {
                        // A failed reply leaves the totals, slots and cards as they were from the
                        // previous load, with only the shipping list emptied.
                        String errorMsg = jsonObj.getString("message");
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Shows the parser's message to the user. The shipping list stays empty from
                    // the earlier clear.
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure nothing is parsed, and the list keeps its previous
                // contents.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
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
                JSONObject jsonObject = new JSONObject();
                byte[] json = null;
                try {
                    String body = AppConfig.getDefaultJSONObject(mContext).toString();
                    Log.d(TAG, url);
                    Log.d(TAG, body);
                    json = body.getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return json;
            }
        };
        // Caching is off, so each resume goes to the server.
        strReq.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * The checks stop a second show or dismiss when two requests overlap.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * The toolbar's up arrow goes through onBackPressed, so it gets the same exit animation as the
     * back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides the screen out to the right, the reverse of the animation used when the payment
        // screen is opened.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Routes clicks by view ID for the three buttons that registered this activity as their
     * listener.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Price details always opens the summary and refreshes it with the latest bundle and
        // products.
        if (id == R.id.btnPriceDetails) {
            layoutOrderSummary.setVisibility(View.VISIBLE);
            orderSummary.setData(productList, orderSummaryBundle);
            orderSummary.updateUIWithBinding(activityCheckoutShippingBinding.layoutOrderSummary);
        } else if (id == R.id.btnOrderSummary) {
            // The summary bar toggles the panel, and the data is refilled only when opening it.
            if (layoutOrderSummary.getVisibility() == View.GONE) {
                layoutOrderSummary.setVisibility(View.VISIBLE);
                orderSummary.setData(productList, orderSummaryBundle);
                orderSummary.updateUIWithBinding(activityCheckoutShippingBinding.layoutOrderSummary);
            } else {
                layoutOrderSummary.setVisibility(View.GONE);
            }
        } else if (id == R.id.btnContinue) {
            // Continue is blocked only while no shipping ID is known. Prescription and slot checks
            // happen inside applyShipping.
            if (shippingId.isEmpty()) {
                Toast.makeText(mContext, "Please select a shipping option to continue", Toast.LENGTH_SHORT).show();
            } else {
                applyShipping();
            }
        }
    }

    /**
     * Rebuilds the two fixed upload options, with IDs 1 and 2, from the reply's title and
     * description keys. Each key must be present, or a JSONException goes to getPageData's catch.
     */
    private void populateUploadPrescriptionUI(JSONObject data) throws JSONException {
        ArrayList<PrescriptionUploadOptionDetails> prescriptionUploadOptionDetailsList = new ArrayList<>();
        PrescriptionUploadOptionDetails option1;
        PrescriptionUploadOptionDetails option2;
        // On reloads the adapter's first two items are reused instead of new ones, so fields not
        // reset here, such as the chosen file, its preview path and the image flag, carry over.
        if (mPrescriptionUploadOptionAdapter.getItemCount() > 0) {
            option1 = mPrescriptionUploadOptionAdapter.getItem(0);
            option2 = mPrescriptionUploadOptionAdapter.getItem(1);
        } else {
            option1 = new PrescriptionUploadOptionDetails();
            option2 = new PrescriptionUploadOptionDetails();
        }
        // Heading, description and ID are overwritten on every load from the latest reply.
        option1.setOptionHeadingText(data.getString("document_upload_option_1_title"));

        option1.setOptionID(String.valueOf(1));
        option1.setOptionDescText(data.getString("document_upload_option_1_description"));
        prescriptionUploadOptionDetailsList.add(option1);

        option2.setOptionHeadingText(data.getString("document_upload_option_2_title"));
        option2.setOptionDescText(data.getString("document_upload_option_2_description"));
        option2.setOptionID(String.valueOf(2));
        prescriptionUploadOptionDetailsList.add(option2);

        mPrescriptionUploadOptionAdapter.updatePrescriptionUploadOptionData(prescriptionUploadOptionDetailsList);

        // Restores the user's earlier tap as the selected row, since the data update above would
        // otherwise leave the default selection.
        if (mSelectedUploadDocumentPosition != -1) {
            mPrescriptionUploadOptionAdapter.updateOptionSelectedPosition(mSelectedUploadDocumentPosition);
        }
    }

    /**
     * Called by the upload adapter. It asks for read access through Dexter and opens the system
     * document picker limited to images and PDFs once access is granted.
     */
    @Override
    public void browseDocument() {

        // API 33 and newer use READ_MEDIA_IMAGES. Older versions use READ_EXTERNAL_STORAGE.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.READ_MEDIA_IMAGES} : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        try {
            Dexter.withActivity(this)
                    .withPermissions(permissions).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                String[] mimeTypes = {"image/*", "application/pdf"};
                                Objects.requireNonNull(mGetFromStorageLauncher).launch(mimeTypes);
                                // Set after launching so that the onResume which follows the
                                // picker skips the reload.
                                mIsDocumentChooserRunning = true;
                            }
                            // Checked separately from the grant. A permanent denial sends the user
                            // to the settings dialog instead of the picker.
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                showSettingsDialog();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // No rationale is shown. The request simply continues to the system
                            // prompt.
                            token.continuePermissionRequest();
                        }
                    })
                    .withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {

                        }
                    })
                    .onSameThread()
                    .check();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Explains why permission is needed and offers to open the app's system settings page. Cancel
     * just closes the dialog.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Returning from settings resumes this activity. The chooser flag is false at that point,
        // so the page data reloads.
        startActivityForResult(intent, 101);
    }

    /**
     * Shows the delivery date and slot card only when the reply has is_delivery_slots_enabled
     * equal to 1 and both date and slot arrays are present and non-empty. Each early return leaves
     * the card's visibility unchanged.
     */
    private void handleDeliverySlotsResponse(JSONObject dataObject) throws JSONException {

        // check if the delivery and time slot will be visible
        if (dataObject.has("is_delivery_slots_enabled")) {
            // This stored value also controls whether applyShipping sends slot ID and date.
            isDeliverySlotsEnabled = dataObject.getInt("is_delivery_slots_enabled");
        } else {
            isDeliverySlotsEnabled = -1;
        }

        // return, if the delivery slots are not enabled
        if (isDeliverySlotsEnabled != 1) { // == 1 means delivery slots are enabled
            Log.i(TAG, "Delivery slots are not enabled.");
            return;
        }

        // Missing date or slot arrays end the method quietly, keeping the slot lists from the
        // previous load.
        JSONArray deliverySlotDatesPossible = null;
        if (dataObject.has("delivery_slot_dates")) {
            deliverySlotDatesPossible = dataObject.getJSONArray("delivery_slot_dates");
        } else {
            Log.i(TAG, "Delivery dates are not found.");
            return;
        }

        JSONArray overallDeliverySlotArray = null;
        if (dataObject.has("delivery_slots")) {
            overallDeliverySlotArray = dataObject.getJSONArray("delivery_slots");
        } else {
            Log.i(TAG, "Overall delivery slots not found.");
            return;
        }

        // The dates are converted first so the picker can use them. The slots are converted before
        // the initial display, because the display filters them by date.
        if (deliverySlotDatesPossible.length() > 0 && overallDeliverySlotArray.length() > 0) {
            prepareSelectableDatesFromDeliverySlotDates(deliverySlotDatesPossible);
            prepareOverallDeliverySlotsArray(overallDeliverySlotArray);
            displayDeliveryDateAndSlotsInitially(deliverySlotDatesPossible);
            layoutDeliveryTimeSlot.setVisibility(View.VISIBLE);
        }
    }

    // selectableDates possible for the delivery
    private void prepareSelectableDatesFromDeliverySlotDates(JSONArray datesArray) throws JSONException {
        // Cleared first so a reload replaces the dates rather than appending to them.
        if (selectableDatesList.size() > 0) selectableDatesList.clear();

        for (int i = 0; i < datesArray.length(); i++) {
            selectableDatesList.add(getCalendarFromStringDate(datesArray.getString(i)));
        }
    }

    /**
     * Parses a yyyy-MM-dd string in the default locale and returns null if it does not parse. The
     * Calendar holds the parsed day at midnight local time.
     */
    private Calendar getCalendarFromStringDate(String dateStr) {
        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date;
        Calendar calendar = null;
        try {
            date = dateFormatter.parse(dateStr);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    // convert json array of overall delivery slots to ArrayList of DeliverySlot POJO
    private void prepareOverallDeliverySlotsArray(JSONArray overallSlotsArray) throws JSONException {
        DeliverySlot deliverySlot;

        // Cleared first so a reload does not duplicate slots. A missing or mistyped key throws,
        // which goes to getPageData's catch.
        if (overallDeliverySlotList.size() > 0) overallDeliverySlotList.clear();

        for (int i = 0; i < overallSlotsArray.length(); i++) {

            deliverySlot = new DeliverySlot();

            JSONObject jobj = overallSlotsArray.getJSONObject(i);
            // Slot IDs are read as ints, because deliverySlotID and the adapter work with int IDs.
            deliverySlot.setId(jobj.getInt("id"));
            deliverySlot.deliveryDay(jobj.getString("delivery_day"));
            deliverySlot.setDeliveryDate(jobj.getString("delivery_date"));
            deliverySlot.setOrderTime(jobj.getString("order_time"));
            deliverySlot.setStateId(jobj.getString("state_id"));
            deliverySlot.setStartTime(jobj.getString("start_time"));
            deliverySlot.setEndTime(jobj.getString("end_time"));

            overallDeliverySlotList.add(deliverySlot);
        }
    }

    private void displayDeliveryDateAndSlotsInitially(JSONArray deliverySlotDatesPossible) throws JSONException {
        String deliveryPossibleDateStr;
        ArrayList<DeliverySlot> filteredDeliverySlotsArray;
        // Starts at the first row. It changes only when an earlier date is restored, in which case
        // the earlier click position is used.
        int selectedTimeSlotPosition = 0;

        // this is done here to check if selectedDelivery date exists in its slot dates
        deliveryPossibleDateStr = deliverySlotDatesPossible.getString(0);

        // case: if the delivery date is already selected previously
        if (!TextUtils.isEmpty(selectedDeliveryDate)) {

            // check if the previously selected delivery slot date exists in the slot dates array
            if (deliverySlotDatesPossible.toString().contains(selectedDeliveryDate)) {

                // selected previously selected date exists
                deliveryPossibleDateStr = selectedDeliveryDate;

                // display the selected delivery slot from previous selections
                selectedTimeSlotPosition = deliverySlotClickPosition;

            } else {

                // previousSlot date does not exist. hence storing the latest slots date as selectedDeliveryDate
                selectedDeliveryDate = deliveryPossibleDateStr;

                // initialise with 0 to mark the first delivery slot selected
                deliverySlotClickPosition = 0;
            }

        } else {

            // On the first display, the first offered date becomes the selected date and the first
            // slot the selected row.
            selectedDeliveryDate = deliveryPossibleDateStr;

            // initialise with 0 to mark the first delivery slot selected
            deliverySlotClickPosition = 0;
        }

        // display delivery date
        deliveryDateTv.setText(getDisplayDeliveryDate(deliveryPossibleDateStr));

        // select the delivery time slots for this date
        filteredDeliverySlotsArray = getTimeSlotsArrayForSelectedDate(deliveryPossibleDateStr);
        // Keeps the restored row inside the new list. For example, a saved position 3 with only 2
        // slots for that date falls back to row 0, for both the display and the saved position.
        if (selectedTimeSlotPosition < 0 || selectedTimeSlotPosition >= filteredDeliverySlotsArray.size()) {
            selectedTimeSlotPosition = 0;
            deliverySlotClickPosition = 0;
        }
        // The data is replaced before the highlight is set, so the selected position refers to the
        // new list.
        deliverySlotAdapter.updateDeliverySlotData(filteredDeliverySlotsArray);
        deliverySlotAdapter.updateDeliverySlotSelectedPosition(selectedTimeSlotPosition); // display initially accordingly
        // Takes the ID from the shown row, or -1 when the date has no slots, in which case
        // applyShipping omits store_delivery_slot_id.
        deliverySlotID = filteredDeliverySlotsArray.isEmpty() ? -1 : deliverySlotAdapter.getItem(selectedTimeSlotPosition).getId(); // selected slot ID
    }

    // filtering time slots corresponding to the delivery date selected by the user
    private ArrayList<DeliverySlot> getTimeSlotsArrayForSelectedDate(String dateStr) {
        // Returns a new list each call, empty but never null when nothing matches.
        ArrayList<DeliverySlot> timeSlotsForDate = new ArrayList<>();

        // preparing time slots for selected date
        if (overallDeliverySlotList != null && !overallDeliverySlotList.isEmpty()) {
            for (DeliverySlot deliverySlot : overallDeliverySlotList) {

                // An exact text match, so slot dates must use the same yyyy-MM-dd text that
                // delivery_slot_dates and onDateSet produce.
                if (dateStr.equals(deliverySlot.getDeliveryDate())) {
                    timeSlotsForDate.add(deliverySlot);
                }
            }
        }

        return timeSlotsForDate;
    }

    /**
     * Turns a yyyy-MM-dd string into a display form in the device locale. It returns null for
     * empty or unparseable input, and the TextView then shows nothing.
     */
    private String getDisplayDeliveryDate(String dateStr) {
        String dateStrForDisplay = null;

        if (!TextUtils.isEmpty(dateStr)) {
            // formatting is used to convert the date-str from "yyyy-MM-dd" to this type  : "E, dd MMM yyyy"
            // dateFormat is used to set the corresponding date format and output format
            // dateFormat.parse() will give a date object for the corresponding date str provided
            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            DateFormat targetFormat = new SimpleDateFormat("E, dd MMM yyyy", Locale.getDefault());
            Date date;
            try {
                date = originalFormat.parse(dateStr);
                dateStrForDisplay = targetFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return dateStrForDisplay;
    }

    private void displayDeliverySlotDatePicker() {
        // current calendar to get today's date and compare with the selection to design the datepicker accordingly.
        Calendar calendar = Calendar.getInstance();

        // requires a listener implementing DatePickerDialog.OnDateSetListener
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this);
        // Today is the earliest day offered, and the selectable-days array further limits the
        // choice to server-supplied dates.
        datePickerDialog.setMinDate(calendar);

        // Copies the list into the array type the picker accepts.
        Calendar[] selectableDates = new Calendar[selectableDatesList.size()];
        selectableDates = selectableDatesList.toArray(selectableDates);

        datePickerDialog.setSelectableDays(selectableDates); // selectable dates are the dates selectable by user

        datePickerDialog.autoDismiss(false); // keep the dialog open after a date is selected
        datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Rebuilds the picked day as a yyyy-MM-dd string, shows it, and swaps the slot list to that
     * date's slots, with the first slot chosen by default.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // format for One day - eg(2019-11-15)

        monthOfYear += 1;
        String monthStr = String.valueOf(monthOfYear);
        String dayStr = String.valueOf(dayOfMonth);
        // The picker's month is zero-based, so 2 becomes 3 and is padded to "03". A day of 7 is
        // padded to "07", while 12 stays "12".
        String deliveryDate = year + "-" + ((monthOfYear < 10 && !monthStr.startsWith("0")) ? ("0" + monthStr) : monthStr) + "-" + ((dayOfMonth < 10 && !dayStr.startsWith("0")) ? ("0" + dayStr) : dayStr);

        // display the selected date in the TextView
        deliveryDateTv.setText(getDisplayDeliveryDate(deliveryDate));
        // Stored so applyShipping can send it as tentative_delivery_date and a reload can restore
        // it.
        selectedDeliveryDate = deliveryDate;

        // update delivery date in DeliverySlot object and recyclerView.
        ArrayList<DeliverySlot> filteredDeliverySlotsArray = getTimeSlotsArrayForSelectedDate(deliveryDate);
        deliverySlotAdapter.updateDeliverySlotData(filteredDeliverySlotsArray);

        deliverySlotID = filteredDeliverySlotsArray.isEmpty() ? -1 : deliverySlotAdapter.getItem(0).getId(); // assign the first slot as the default value for slot ID id no slot is selected.
        deliverySlotClickPosition = 0; // to mark the first slot as the selected slot for selected date.
    }

    /**
     * Checks that a file was picked when upload option 1 is active, then posts the checkout
     * choices as a multipart request. On success it opens the payment screen, and this screen
     * stays on the back stack.
     */
    private void applyShipping() {
        // Only option 1 needs a file. With option 2, or with uploads off, the request goes ahead
        // without one.
        if (mIsPrescriptionUploadEnabled && mPrescriptionUploadOptionId == 1 &&
                mPrescriptionUploadOptionAdapter.getItem(0).getSelectedFileURI() == null) {
            Toast.makeText(mContext, "Please select prescription document.", Toast.LENGTH_SHORT).show();
            return;
        }

        final String url = StoreConfig.getDomainUrl() + AppConfig.APPLY_SHIPPING;
        showDialog();
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, url,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        try {
                            // Decodes the body with the charset from the response headers. An
                            // unsupported charset is caught together with JSON errors below.
                            String resultResponse = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                            Log.d(TAG, "Submit Payment Response: " + resultResponse);
                            // The dialog closes before parsing, so it also closes when the reply
                            // is not valid JSON.
                            hideDialog();
                            JSONObject json = new JSONObject(resultResponse);
                            JSONObject jsonObj = json.getJSONObject("response");
                            boolean success = jsonObj.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                String productListString = gson.toJson(productList);
                                // Passes the product list on as JSON under the same "product_list"
                                // key this screen reads in onCreate.
                                Intent mainIntent = new Intent(mContext, CheckoutPaymentActivity.class).putExtra("product_list", productListString);
                                startActivity(mainIntent);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            } else {
                                // A server refusal shows its message and stays on this screen with
                                // all choices kept.
                                String errorMsg = jsonObj.getString("message");
                                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException | UnsupportedEncodingException e) {
                            Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport failures show Volley's message and keep the user on this
                        // screen.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        hideDialog();
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                params.put("Accept-Charset", "utf-8");
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                // Built when the request is sent, so it reads the latest field values, including
                // any slot or date chosen since the page loaded.
                Map<String, String> params = new HashMap<>();
                String customerId = "0";
                // Guests are sent as customer "0". Logged-in users send the ID from the local user
                // record.
                if (session.isLoggedIn()) {
                    HashMap<String, String> user = db.getUserDetails();
                    customerId = user.get("customerId");
                }

                // Creates and saves a cart session ID if none exists, so later requests reuse the
                // same ID.
                if (session.getCartSessionId().isEmpty()) {
                    String token = AppConfig.nextSessionId();
                    session.setCartSessionId(token);
                }
                params.put("session_id", session.getCartSessionId());
                params.put("customer_id", customerId);
                params.put("store_address_id", session.getStoreAddressId());
                params.put("currency_id", session.getCurrencyId());
                params.put("order_id", session.getCartOrderId());
                params.put("language_id", session.getLanguageId());
                params.put("google_device_id", "");
                // shippingId is non-empty here, because onClick checks it before calling
                // applyShipping.
                params.put("store_shipping_option_id", shippingId);

                // Slot fields are sent only when the last load enabled slots, and each one only
                // when it has a value.
                if (isDeliverySlotsEnabled == 1) {
                    if (-1 != deliverySlotID) {
                        params.put("store_delivery_slot_id", String.valueOf(deliverySlotID));
                    }

                    if (!TextUtils.isEmpty(selectedDeliveryDate)) {
                        params.put("tentative_delivery_date", selectedDeliveryDate);
                    }
                }

                // Notes are sent only when the notes card is enabled and the box is not empty.
                if (mIsShowAdditionalNotes && !TextUtils.isEmpty(input_additional_notes.getText().toString())) {
                    params.put("additional_comment", input_additional_notes.getText().toString());
                }

                // The chosen option ID is sent whenever uploads are enabled, including option 2,
                // which has no file.
                if (mIsPrescriptionUploadEnabled) {
                    params.put("document_upload_option", String.valueOf(mPrescriptionUploadOptionId));
                }

                Log.d(TAG, url);
                Log.d(TAG, params.toString());
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                // Adds the file part only for upload option 1. In every other case an empty map is
                // sent.
                Map<String, DataPart> params = new HashMap<>();

                if (mIsPrescriptionUploadEnabled && mPrescriptionUploadOptionId == 1) {
                    PrescriptionUploadOptionDetails prescriptionUploadOptionDetails = mPrescriptionUploadOptionAdapter.getItem(0);

                    Uri uri = prescriptionUploadOptionDetails.getSelectedFileURI();

                    byte[] fileBytes;
                    // Images are read using the URI together with the stored preview path. Other
                    // files, such as PDFs, are read as raw bytes from the URI.
                    if (prescriptionUploadOptionDetails.isImage()) {
                        String prescriptionPreviewPath = prescriptionUploadOptionDetails.getPreviewPath();
                        fileBytes = StoreFrontImageUtils.getImageDataFromURI(mContext, uri, prescriptionPreviewPath);
                    } else {
                        fileBytes = StoreFrontFileUtils.getBytes(mContext, uri);
                    }

                    // The part is sent as "additional_document" under the file's own display name.
                    String filename = StoreFrontFileUtils.getFileNameFromURI(mContext, uri);
                    params.put("additional_document", (new DataPart(filename, fileBytes)));
                }

                Log.d(TAG, params.toString());
                return params;
            }
        };
        // Caching is off so every Continue reaches the server.
        volleyMultipartRequest.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(volleyMultipartRequest, "req_change_password");
    }
}
