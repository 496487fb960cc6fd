/*
 * Runs the shipping step of checkout. It loads the order totals and the store's shipping options,
 * then lets the user pick an option, a delivery date and time slot, notes, and a prescription
 * document. The choice is posted as a multipart request, and on success the payment screen opens
 * with the product list. onCreate builds the adapters before the first load. getPageData fills
 * shared fields (shippingList, the totals, orderSummaryBundle, delivery slot and upload option
 * state), row taps and the date picker update shippingId, deliverySlotID and
 * mPrescriptionUploadOptionId, and applyShipping reads all of them when the request is built.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.adapter.DeliveryTimeSlotAdapter;
import com.almebex.shopaccinostorelib.adapter.PrescriptionUploadOptionAdapter;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityCheckoutShippingBinding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.DeliverySlot;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.PrescriptionUploadOptionDetails;
import com.almebex.shopaccinostorelib.model.Shipping;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ShippingAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.FilePicker;
import com.almebex.shopaccinostorelib.utils.OrderSummary;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.StoreFrontFileUtils;
import com.almebex.shopaccinostorelib.utils.StoreFrontImageUtils;
import com.almebex.shopaccinostorelib.utils.Utility;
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
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the date-set callback for the delivery date picker and the browse-document
 * callback for the prescription upload adapter, so both dialogs report back here.
 */
public class CheckoutShippingActivityUpdated extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, PrescriptionUploadOptionAdapter.BrowseDocumentListener {
    private ActivityCheckoutShippingBinding activityCheckoutShippingBinding;
    private DialogPlus noNetworkDialog;
    private Context mContext;
    /**
     * An empty string means no shipping option is chosen, and the continue button refuses to
     * proceed. It is set by getPageData to the option whose shipping_option_id is "1", and by a
     * tap on a shipping row.
     */
    private String shippingId = "";
    /**
     * This list is cleared and refilled on each successful page load, then handed to the shipping
     * adapter; shipping row taps index into it by position.
     */
    private final ArrayList<Shipping> shippingList = new ArrayList<>();
    private OrderSummary orderSummary;
    private Bundle orderSummaryBundle;
    /**
     * These values are filled from the "order" object of the page response and kept so that a
     * later change of shipping option can recompute the payable amount without another request.
     */
    private float totalOrderAmount, totalBundleDiscount, totalShipping, totalTax, totalDiscount, totalGiftDiscount, totalRewardDiscount, totalOrderAmountt;
    private ShippingAdapterUpdated shippingAdapterUpdated;
    /**
     * Passed to the order summary as a string under "total_spended_reward_points".
     */
    private int totalSpendedRewardPoints;
    /**
     * 1 means delivery slots are enabled, and -1 is stored when the response has no such key; only
     * 1 makes applyShipping send the slot id and tentative date.
     */
    private int isDeliverySlotsEnabled;
    /**
     * Both flags are true only when the response carries the matching key with value 1. They
     * decide which sections are shown and which extra fields applyShipping sends.
     */
    private boolean mIsShowAdditionalNotes = false;
    private boolean mIsPrescriptionUploadEnabled = false;
    /**
     * 1 means a file upload is required. Until the user taps an option it is the id of the first
     * option listed, the one the adapter shows selected.
     */
    private int mPrescriptionUploadOptionId = 1;
    private PrescriptionUploadOptionAdapter mPrescriptionUploadOptionAdapter;
    /**
     * When true, callAPI skips one page reload and clears the flag.
     */
    private boolean mIsDocumentChooserRunning = false;
    /**
     * -1 means the user has not tapped an upload option; any other value is restored as the
     * adapter's selection when the options are rebuilt.
     */
    private int mSelectedUploadDocumentPosition = -1;
    /**
     * Shown in the warning text when a picked document is rejected for size.
     */
    private final float PRESCRIPTION_DOCUMENT_MAX_SIZE = 10.0f;
    /**
     * Holds one Calendar for each entry of delivery_slot_dates; the date picker allows only these
     * days. A date string that fails to parse is stored as null.
     */
    private final ArrayList<Calendar> selectableDatesList = new ArrayList<>();
    /**
     * Holds the slots of every date together. The rows for one date are picked out by comparing
     * delivery_date strings in getTimeSlotsArrayForSelectedDate.
     */
    private final ArrayList<DeliverySlot> overallDeliverySlotList = new ArrayList<>();
    private DeliveryTimeSlotAdapter deliverySlotAdapter;
    /**
     * -1 means no slot is chosen, and then no store_delivery_slot_id is sent.
     */
    private int deliverySlotID = -1;
    /**
     * Kept in yyyy-MM-dd form; it stays null until a response with delivery slots arrives or the
     * user picks a date.
     */
    private String selectedDeliveryDate = null;
    /**
     * This is an index into the current date's slot list, not into the overall list. It is reused
     * to restore the highlighted slot when the data reloads.
     */
    private int deliverySlotClickPosition = -1;
    private FilePicker filePicker;
    /**
     * Starts empty and is replaced only when the launching intent carries a "product_list" JSON
     * extra. It is forwarded to the order summary and to the payment screen.
     */
    private ArrayList<NewProduct> productList = new ArrayList<>();
    private String currencyCode = "";
    /**
     * A new receiver is created on each resume, and the previous one is unregistered first.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Stays at 0.00 until a response with a selected shipping option has been priced; the bottom
     * total shows this value.
     */
    private float calculatedTotalPayableAmount = 0.00f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCheckoutShippingBinding = ActivityCheckoutShippingBinding.inflate(getLayoutInflater());
        setContentView(activityCheckoutShippingBinding.getRoot());
        // Adjusts the root view for devices with curved or cut-out screen edges before the
        // immersive and padding tweaks below.
        EdgeScreenUtil.adjustForEdgeScreens(CheckoutShippingActivityUpdated.this, activityCheckoutShippingBinding.getRoot());

        EdgeScreenUtil.enableImmersiveMode(this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            // Under gesture navigation the root gets 50 pixels of bottom padding so the bottom
            // controls stay clear of the gesture area.
            activityCheckoutShippingBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        EdgeScreenUtil.enableImmersiveMode(this);
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityCheckoutShippingBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        // The no-internet dialog is built once here and later shown or dismissed by the
        // connectivity listener set in onResume.
        noNetworkDialog = Utility.noInternetDialog(this);
        mContext = this;
        orderSummary = new OrderSummary();
        // Only the callback with a file name handles a result; the plain onFilePicked callback
        // does nothing.
        filePicker = new FilePicker(this, new FilePicker.FilePickerCallback() {
            @Override
            public void onFilePickedWithName(Uri uri, String path, String fileName, String mimeType) {
                try {
                    // A file whose size, as reported by getFileSize, exceeds 10000.0 is rejected
                    // with a toast and is not attached.
                    if (StoreFrontFileUtils.getFileSize(mContext, uri) > 10000.0) {
                        Toast.makeText(mContext, "Please selected document upto" + PRESCRIPTION_DOCUMENT_MAX_SIZE + " MB", Toast.LENGTH_SHORT).show();
                    } else {
                        // The picked file is always stored on the adapter item at position 0,
                        // whichever option is highlighted, and applyShipping and getByteData read
                        // it from that same item.
                        PrescriptionUploadOptionDetails option = mPrescriptionUploadOptionAdapter.getItem(0);
                        option.setSelectedFileURI(uri);
                        String type = StoreFrontFileUtils.getMIMETypeFromURI(mContext, uri);
                        // The image flag set here later decides how the file bytes are read for
                        // upload: images go through the image utility with their preview path, and
                        // other files are read as raw bytes.
                        if (StoreFrontFileUtils.isImage(type)) {
                            option.setPreviewPath(StoreFrontFileUtils.getRealPathFromURIGallery(uri, getApplicationContext()));
                            option.setImage(true);
                        } else {
                            option.setPreviewPath(StoreFrontFileUtils.getRealPathFromURIDocument(uri, getApplicationContext()));
                            option.setImage(false);
                        }
                        // Writing the changed item back at position 0 lets the adapter redraw that
                        // row with the new preview.
                        mPrescriptionUploadOptionAdapter.updatePrescriptionUploadOptionItem(option, 0);
                    }
                } catch (Exception e) {
                    // Any failure while reading the picked file is logged and reported with a toast.
                    e.printStackTrace();
                    Toast.makeText(mContext, "Unable to read the selected document", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFilePicked(Uri uri, String path, String mimeType) {

            }
        });
        // OrderSummary gets the activity before updateUIWithBinding is called from the price
        // buttons or the shipping callback.
        orderSummary.setActivity(this);

        activityCheckoutShippingBinding.stepperLayout.step1Circle.setImageResource(com.almebex.shopaccinostorelib.R.drawable.circle_filled_green); // Step 1 completed
        activityCheckoutShippingBinding.stepperLayout.step2Circle.setImageResource(com.almebex.shopaccinostorelib.R.drawable.circle_filled_green); // Step 2 completed
        activityCheckoutShippingBinding.stepperLayout.step3Circle.setImageResource(com.almebex.shopaccinostorelib.R.drawable.circle_filled_blue); // Current step
        // The two dividers between the completed steps are colored green to match the filled
        // circles.
        activityCheckoutShippingBinding.stepperLayout.dividerOne.setBackgroundColor(getResources().getColor(com.almebex.shopaccinostorelib.R.color.holo_green_dark));
        activityCheckoutShippingBinding.stepperLayout.dividerTwo.setBackgroundColor(getResources().getColor(com.almebex.shopaccinostorelib.R.color.holo_green_dark));

        // Without this extra, productList stays the empty list made at construction, so the
        // summary and the payment screen get no products.
        if (getIntent().hasExtra("product_list")) {
            String myJsonList = getIntent().getStringExtra("product_list");
            productList = new Gson().fromJson(myJsonList, new TypeToken<ArrayList<NewProduct>>() {
            }.getType());
        }

        activityCheckoutShippingBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityCheckoutShippingBinding.toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line before.
        getSupportActionBar().setTitle("Select Shipping");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // setAdapter must come before callAPI because the response handler uses the shipping,
        // upload option and delivery slot adapters it creates.
        setAdapter();
        callAPI();
        bindActivity();
        clickListeners();

        Utility.setSelection(activityCheckoutShippingBinding.inputAdditionalNotes);


    }

    /**
     * Normally loads the page. If a document chooser was marked as running, this call skips the
     * reload and clears the flag, so the picked file and the current selections are not replaced
     * by fresh data.
     */
    private void callAPI() {
        if (!mIsDocumentChooserRunning) {
            getPageData();
        } else {
            mIsDocumentChooserRunning = false;
        }
    }

    /**
     * Sends the default request body to the shipping options endpoint and parses the reply on
     * success. The handler fills the totals and shippingList, prices the preselected option, and
     * builds orderSummaryBundle. It then sets up delivery slots, additional notes and prescription
     * upload from the flags in the response.
     */
    private void getPageData() {
        try {
            JSONObject jData = AppConfig.getDefaultJSONObject(mContext);
            NetworkClass.createRequest(new ProgressDialog(this), this, AppConfig.GET_SHIPPING_OPTIONS, jData, new NetworkClass.VolleyCallback() {
                @Override
                public void onSuccess(String jsonResponse, String message) {
                    try {
                        // A blank body or the literal "{}" counts as a failure, and the server
                        // message is shown as an error toast instead.
                        if (!jsonResponse.isBlank() && !jsonResponse.equalsIgnoreCase("{}")) {
                            // The list is cleared before parsing so that a repeated load does not
                            // add the same options twice.
                            shippingList.clear();
                            JSONObject response = new JSONObject(jsonResponse);
                            // The "order" object and currency_code are read with getJSONObject and
                            // getString, which throw when the key is missing. The amounts go
                            // through the Utility getters instead.
                            JSONObject order_info = response.getJSONObject("order");
                            currencyCode = order_info.getString("currency_code");

                            String shppingOptioName = Utility.getStringValue(order_info, "shipping_option_name");
                            totalOrderAmount = Utility.getFloatValue(order_info, "total_order_amount");
                            totalBundleDiscount = Utility.getFloatValue(order_info, "total_bundle_discount");
                            totalShipping = Utility.getFloatValue(order_info, "total_shipping");
                            totalTax = Utility.getFloatValue(order_info, "total_tax");
                            totalDiscount = Utility.getFloatValue(order_info, "total_discount");
                            totalGiftDiscount = Utility.getFloatValue(order_info, "total_gift_discount");
                            totalRewardDiscount = Utility.getFloatValue(order_info, "total_reward_discount");
                            totalSpendedRewardPoints = Utility.getIntValue(order_info, "total_spended_reward_points");

                            // store_shipping_options must be present, since getJSONArray throws
                            // otherwise. An empty array leaves shippingList empty and nothing
                            // selected.
                            JSONArray jsonArray = response.getJSONArray("store_shipping_options");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Shipping shipping = new Shipping();
                                    // Each of these keys is read with getString, so an option
                                    // missing any of them throws JSONException. That exception
                                    // ends up in the RuntimeException thrown below.
                                    shipping.setId(jsonObject.getString("id"));
                                    shipping.setShippingStoreId(jsonObject.getString("store_id"));
                                    shipping.setOptionId(jsonObject.getString("shipping_option_id"));
                                    shipping.setValue1(jsonObject.getString("value1"));
                                    shipping.setValue2(jsonObject.getString("value2"));
                                    shipping.setValue3(jsonObject.getString("value3"));
                                    shipping.setValue4(jsonObject.getString("value4"));
                                    shipping.setValue5(jsonObject.getString("value5"));
                                    shipping.setValue6(jsonObject.getString("value6"));
                                    shipping.setValue7(jsonObject.getString("value7"));
                                    shipping.setValue8(jsonObject.getString("value8"));
                                    shipping.setValue9(jsonObject.getString("value9"));
                                    shipping.setValue10(jsonObject.getString("value10"));
                                    shipping.setValue11(jsonObject.getString("value11"));
                                    shipping.setValue12(jsonObject.getString("value12"));
                                    shipping.setValue13(jsonObject.getString("value13"));
                                    shipping.setValue14(jsonObject.getString("value14"));
                                    shipping.setValue15(jsonObject.getString("value15"));

                                    // free_shipping_above_amount is optional. 0 means the option
                                    // has no free-shipping threshold, and the pricing code below
                                    // treats 0 that way.
                                    if (jsonObject.has("free_shipping_above_amount")) {
                                        shipping.setFreeShippingAboveAmount(jsonObject.getInt("free_shipping_above_amount"));
                                    } else {
                                        shipping.setFreeShippingAboveAmount(0);
                                    }
                                    shipping.setShippingCharges(jsonObject.getString("charges"));

                                    // The option with shipping_option_id "1" is preselected, and
                                    // its id becomes shippingId. Its title leaves out the charges,
                                    // while other titles append them: a name "Express" with
                                    // charges "50" shows as "Express 50", and blank charges show
                                    // the name alone.
                                    if (jsonObject.getString("shipping_option_id").equals("1")) {
                                        shippingId = jsonObject.getString("id");
                                        shipping.setSelected(true);
                                        shipping.setTitle1(jsonObject.getString("shipping_option_name"));
                                        shipping.setTitle2(jsonObject.getString("value5"));
                                    } else {
                                        shipping.setSelected(false);

                                        if (jsonObject.getString("charges").isEmpty())
                                            shipping.setTitle1(jsonObject.getString("shipping_option_name"));
                                        else
                                            shipping.setTitle1(jsonObject.getString("shipping_option_name") + " " + jsonObject.getString("charges"));

                                        shipping.setTitle2(jsonObject.getString("value5"));
                                    }
                                    shippingList.add(shipping);
                                }
                            }

                            // The first option marked selected is the one priced; when none is,
                            // the bundle and total from an earlier load (or 0.00) stay in place.
                            Shipping selectedShipping = null;
                            if (!shippingList.isEmpty()) {
                                for (int i = 0; i < shippingList.size(); i++) {
                                    if (shippingList.get(i).isSelected()) {
                                        selectedShipping = shippingList.get(i);
                                        break;
                                    }
                                }
                            }

                            if (selectedShipping != null) {

                                // With no threshold, price = charges + totalShipping, or
                                // totalShipping alone when charges are blank. With a threshold,
                                // the same sum applies only while totalOrderAmount is below it;
                                // otherwise shipping is 0. Example: charges "50", totalShipping
                                // 10, threshold 500: an order of 400 gives 60 and an order of 600
                                // gives 0. Non-numeric charges make parseFloat throw.
                                float shippingPrice = 0.0f;
                                if (selectedShipping.getFreeShippingAboveAmount() == 0) {
                                    if (selectedShipping.getShippingCharges().isBlank()) {
                                        shippingPrice = totalShipping;
                                    } else {
                                        shippingPrice = Float.parseFloat(selectedShipping.getShippingCharges()) + totalShipping;
                                    }
                                } else {
                                    if (totalOrderAmount < selectedShipping.getFreeShippingAboveAmount()) {
                                        if (selectedShipping.getShippingCharges().isBlank()) {
                                            shippingPrice = totalShipping;
                                        } else {
                                            shippingPrice = Float.parseFloat(selectedShipping.getShippingCharges()) + totalShipping;
                                        }
                                    } else {
                                        shippingPrice = 0.0f;
                                    }
                                }

                                // The payable amount is combined from the order amount, the
                                // discounts, the tax and the shipping price worked out above, and
                                // is then shown at the bottom and stored in the bundle.
                                calculatedTotalPayableAmount = Utility.calculateTotalPayableAmount(
                                        totalOrderAmount,
                                        totalBundleDiscount,
                                        shippingPrice,
                                        totalTax,
                                        totalDiscount,
                                        totalGiftDiscount,
                                        totalRewardDiscount
                                );

                                // A new bundle replaces the old one; OrderSummary reads these
                                // keys. Amounts are joined as "<currency> <float>" using Float's
                                // default text, so 123.5f shows as "123.5" and not "123.50".
                                orderSummaryBundle = new Bundle();
                                orderSummaryBundle.putString("total_payable_amount", currencyCode + " " + calculatedTotalPayableAmount);
                                orderSummaryBundle.putString("currency_code", currencyCode);
                                orderSummaryBundle.putString("total_order_amount",currencyCode+" "+ totalOrderAmount);
                                orderSummaryBundle.putFloat("total_discount", totalDiscount);
                                orderSummaryBundle.putFloat("total_shipping", shippingPrice);
                                orderSummaryBundle.putFloat("total_tax", totalTax);
                                orderSummaryBundle.putString("shipping_option_name", selectedShipping.getTitle1());
                                orderSummaryBundle.putString("total_spended_reward_points", String.valueOf(totalSpendedRewardPoints));
                                orderSummaryBundle.putFloat("total_gift_discount", totalGiftDiscount);
                            }

                            activityCheckoutShippingBinding.txtTotalAmount.setText(currencyCode + " " + calculatedTotalPayableAmount);
                            // The adapter receives shippingList itself, which is also the list the
                            // row-tap listener indexes by position.
                            shippingAdapterUpdated.setShippingList(shippingList);
                            shippingAdapterUpdated.notifyDataSetChanged();

                            // Delivery slot handling runs after the shipping list is set and can
                            // throw JSONException into the catch below.
                            handleDeliverySlotsResponse(response);

                            mIsShowAdditionalNotes = response.has("show_additional_comment") && (response.getInt("show_additional_comment") == 1);
                            mIsPrescriptionUploadEnabled = response.has("is_document_upload_enabled") && (response.getInt("is_document_upload_enabled") == 1);
                            activityCheckoutShippingBinding.layoutAdditionalNotes.setVisibility(mIsShowAdditionalNotes ? View.VISIBLE : View.GONE);
                            activityCheckoutShippingBinding.layoutPrescription.setVisibility(mIsPrescriptionUploadEnabled ? View.VISIBLE : View.GONE);
                            if (response.has("additional_comment_title")) {
                                activityCheckoutShippingBinding.txtAdditionalTitle.setText(response.getString("additional_comment_title"));
                            }
                            if (response.has("document_upload_title")) {
                                activityCheckoutShippingBinding.txtPrescriptionTitle.setText(response.getString("document_upload_title"));
                            }
                            // Upload options are built only when document upload is enabled;
                            // otherwise the adapter keeps whatever it had.
                            if (mIsPrescriptionUploadEnabled) {
                                populateUploadPrescriptionUI(response);
                            }
                        } else {
                            AppController.toastManager.showErrorMessage(message);
                        }

                    } catch (Exception ex) {
                        // Any parse or number error inside the success handler is rethrown as an
                        // unchecked exception from the callback, so it is not reported as a toast.
                        throw new RuntimeException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            // This outer catch covers only building the request body and queueing the request, not
            // the asynchronous response.
            ex.printStackTrace();
        }
    }

    private void clickListeners() {
        // The change-date link opens the delivery date picker, which is limited to the dates from
        // the last response.
        activityCheckoutShippingBinding.changeDateTv.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                displayDeliverySlotDatePicker();
            }
        });

        activityCheckoutShippingBinding.btnPriceDetails.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Scrolls to the top, where the summary sits, and fills it with the current
                // products and the latest orderSummaryBundle.
                activityCheckoutShippingBinding.scrollView.smoothScrollTo(0, 0);
                activityCheckoutShippingBinding.layoutOrderSummary.getRoot().setVisibility(View.VISIBLE);
                orderSummary.setData(productList, orderSummaryBundle);
                orderSummary.updateUIWithBinding(activityCheckoutShippingBinding.layoutOrderSummary);

            }
        });

        activityCheckoutShippingBinding.tvMoreDetails.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Toggles the summary. Its data is refreshed only when it is being opened, so
                // hiding it does not touch the bundle.
                if (activityCheckoutShippingBinding.layoutOrderSummary.getRoot().getVisibility() == View.GONE) {
                    activityCheckoutShippingBinding.layoutOrderSummary.getRoot().setVisibility(View.VISIBLE);
                    orderSummary.setData(productList, orderSummaryBundle);
                    orderSummary.updateUIWithBinding(activityCheckoutShippingBinding.layoutOrderSummary);
                } else {
                    activityCheckoutShippingBinding.layoutOrderSummary.getRoot().setVisibility(View.GONE);
                }
            }
        });

        activityCheckoutShippingBinding.btnContinue.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The shipping update is sent only once an option id is known; applyShipping runs
                // its own prescription check next.
                if (shippingId.isEmpty()) {
                    AppController.toastManager.showWarningMessage("Please select a shipping option to continue");
                } else {
                    applyShipping();
                }
            }
        });
    }

    private void bindActivity() {
        // Adds the underline flag to the existing paint flags of the delivery date text, leaving
        // the other flags as they are.
        activityCheckoutShippingBinding.deliveryDateTv.setPaintFlags(activityCheckoutShippingBinding.deliveryDateTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    private void setAdapter() {
        // The adapter calls back with its list whenever the selection changes. The shipping price
        // is recomputed by the same rules as in getPageData, and the total, bundle and summary are
        // refreshed at once without a network call.
        shippingAdapterUpdated = new ShippingAdapterUpdated(shippings -> {

            // Takes the first item flagged as selected in the list the adapter passed in.
            Shipping selectedShipping = null;
            if (!shippings.isEmpty()) {
                for (int i = 0; i < shippings.size(); i++) {
                    if (shippings.get(i).isSelected()) {
                        selectedShipping = shippings.get(i);
                        break;
                    }
                }
            }


            if (shippingList != null) {

                // Uses the same threshold and charges rules as the load path, for example charges
                // "50" plus totalShipping 10 below the threshold gives 60.
                float shippingPrice = 0.0f;
                if (selectedShipping.getFreeShippingAboveAmount() == 0) {
                    if (selectedShipping.getShippingCharges().isBlank()) {
                        shippingPrice = totalShipping;
                    } else {
                        shippingPrice = Float.parseFloat(selectedShipping.getShippingCharges()) + totalShipping;
                    }
                } else {
                    if (totalOrderAmount < selectedShipping.getFreeShippingAboveAmount()) {
                        if (selectedShipping.getShippingCharges().isBlank()) {
                            shippingPrice = totalShipping;
                        } else {
                            shippingPrice = Float.parseFloat(selectedShipping.getShippingCharges()) + totalShipping;
                        }
                    } else {
                        shippingPrice = 0.0f;
                    }
                }

                calculatedTotalPayableAmount = Utility.calculateTotalPayableAmount(
                        totalOrderAmount,
                        totalBundleDiscount,
                        shippingPrice,
                        totalTax,
                        totalDiscount,
                        totalGiftDiscount,
                        totalRewardDiscount
                );

                // The bundle is rebuilt from scratch with the same keys as in getPageData, so the
                // summary always reflects the last option priced.
                orderSummaryBundle = new Bundle();
                orderSummaryBundle.putString("currency_code", currencyCode);
                orderSummaryBundle.putString("total_payable_amount", currencyCode + " " + calculatedTotalPayableAmount);
                orderSummaryBundle.putString("total_order_amount", currencyCode + " " + totalOrderAmount);
                orderSummaryBundle.putFloat("total_discount", totalDiscount);
                orderSummaryBundle.putFloat("total_shipping", shippingPrice);
                orderSummaryBundle.putFloat("total_tax", totalTax);
                orderSummaryBundle.putString("shipping_option_name", selectedShipping.getTitle1());
                orderSummaryBundle.putString("total_spended_reward_points", String.valueOf(totalSpendedRewardPoints));
                orderSummaryBundle.putFloat("total_gift_discount", totalGiftDiscount);

                activityCheckoutShippingBinding.txtTotalAmount.setText(currencyCode + " " + calculatedTotalPayableAmount);
                // The summary view is refilled even while hidden, so it is current the next time
                // it is shown.
                orderSummary.setData(productList, orderSummaryBundle);
                orderSummary.updateUIWithBinding(activityCheckoutShippingBinding.layoutOrderSummary);
            }
        });

        activityCheckoutShippingBinding.recyclerViewShipping.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        activityCheckoutShippingBinding.recyclerViewShipping.setLayoutManager(layoutManager);
        // One column with 10 dp of spacing between shipping rows and none at the outer edges.
        activityCheckoutShippingBinding.recyclerViewShipping.addItemDecoration(new GridSpacingItemDecoration(1, Utility.dpToPx(mContext, 10), false));
        activityCheckoutShippingBinding.recyclerViewShipping.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off so this list moves with the enclosing scroll view instead of
        // scrolling on its own.
        activityCheckoutShippingBinding.recyclerViewShipping.setNestedScrollingEnabled(false);
        activityCheckoutShippingBinding.recyclerViewShipping.setAdapter(shippingAdapterUpdated);

        // A tap records the id of the option at that position in shippingList. The adapter's own
        // callback handles the price update, and this listener only keeps shippingId in step for
        // the continue button.
        activityCheckoutShippingBinding.recyclerViewShipping.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), activityCheckoutShippingBinding.recyclerViewShipping, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                shippingId = shippingList.get(position).getId();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // The activity is passed as the browse listener, so a browse action in an option row
        // reaches browseDocument.
        mPrescriptionUploadOptionAdapter = new PrescriptionUploadOptionAdapter(mContext, this);
        activityCheckoutShippingBinding.uploadDocumentOptionsList.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        activityCheckoutShippingBinding.uploadDocumentOptionsList.setLayoutManager(layoutManager1);
        activityCheckoutShippingBinding.uploadDocumentOptionsList.setItemAnimator(new DefaultItemAnimator());
        activityCheckoutShippingBinding.uploadDocumentOptionsList.setAdapter(mPrescriptionUploadOptionAdapter);
        activityCheckoutShippingBinding.uploadDocumentOptionsList.setNestedScrollingEnabled(false);

        // A tap stores the position for later restore and parses the option id ("1" or "2") from
        // that row into mPrescriptionUploadOptionId.
        activityCheckoutShippingBinding.uploadDocumentOptionsList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), activityCheckoutShippingBinding.uploadDocumentOptionsList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                mSelectedUploadDocumentPosition = position;
                mPrescriptionUploadOptionId = Integer.parseInt(mPrescriptionUploadOptionAdapter.getItem(position).getOptionID());
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // The slot list starts empty; its data arrives from the response handler or from
        // onDateSet.
        deliverySlotAdapter = new DeliveryTimeSlotAdapter(mContext);
        activityCheckoutShippingBinding.deliveryTimeSlotsList.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        activityCheckoutShippingBinding.deliveryTimeSlotsList.setLayoutManager(layoutManager2);
        activityCheckoutShippingBinding.deliveryTimeSlotsList.setItemAnimator(new DefaultItemAnimator());
        activityCheckoutShippingBinding.deliveryTimeSlotsList.setAdapter(deliverySlotAdapter);
        activityCheckoutShippingBinding.deliveryTimeSlotsList.setNestedScrollingEnabled(false);

        // A tap records the slot id sent by applyShipping, and the position used to restore the
        // highlight after a reload.
        activityCheckoutShippingBinding.deliveryTimeSlotsList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), activityCheckoutShippingBinding.deliveryTimeSlotsList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                deliverySlotID = deliverySlotAdapter.getItem(position).getId();
                deliverySlotClickPosition = position;
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public void browseDocument() {
        filePicker.displayFileChooser1();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String dm = String.valueOf(monthOfYear + 1);
        String dd = String.valueOf(dayOfMonth);
        String formattedDeliveryDate = year + "-" + (((monthOfYear + 1) < 10) && (!(dm.startsWith("0"))) ? ("0" + dm) : (dm)) + "-" + ((dayOfMonth < 10) && (!(dd.startsWith("0"))) ? ("0" + dd) : (dd));
        activityCheckoutShippingBinding.deliveryDateTv.setText(getDisplayDeliveryDate(formattedDeliveryDate));
        selectedDeliveryDate = formattedDeliveryDate;
        ArrayList<DeliverySlot> currentDateTimeSlots = getTimeSlotsArrayForSelectedDate(formattedDeliveryDate);
        deliverySlotAdapter.updateDeliverySlotData(currentDateTimeSlots);
        deliverySlotID = currentDateTimeSlots.isEmpty() ? -1 : deliverySlotAdapter.getItem(0).getId();
        deliverySlotClickPosition = 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true after starting its screen with a fade. Unhandled ids go
        // to the superclass.
        int id = item.getItemId();
        if (id == R.id.action_search) {
            startActivity(new Intent(CheckoutShippingActivityUpdated.this, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_cart) {
            Intent cartIntent = new Intent(CheckoutShippingActivityUpdated.this, CartActivityUpdated.class);
            cartIntent.putExtra("isBottomSheetOpened", false);
            startActivity(cartIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_wishlist) {
            // Wishlist opens the login screen unless the session is logged in, in which case it
            // opens the wishlist.
            Intent wishlistIntent = new Intent(CheckoutShippingActivityUpdated.this, NewLoginActivityUpdated.class);
            if (AppController.session.isLoggedIn()) {
                wishlistIntent = new Intent(CheckoutShippingActivityUpdated.this, WishlistActivityUpdated.class);
            }
            startActivity(wishlistIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == android.R.id.home) {
            // Up navigation closes this screen with a slide-down animation instead of starting a
            // new one.
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        } else if (id == R.id.action_scan_qr_code) {
            Intent qrCodeScannerIntent = new Intent(CheckoutShippingActivityUpdated.this, QRScannerActivity.class);
            startActivity(qrCodeScannerIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        final MenuItem menuCartItem = menu.findItem(R.id.action_cart);
        final MenuItem menuWishlistItem = menu.findItem(R.id.action_wishlist);
        final MenuItem menuQRCodeItem = menu.findItem(R.id.action_scan_qr_code);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Read from the "store_info" object stored in the session; the flag is "1" for e-commerce
        // stores.
        boolean isEcommerceEnabled = AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equalsIgnoreCase("1");
        menuCartItem.setVisible(isEcommerceEnabled);
        searchItem.setVisible(true);
        menuCartItem.setVisible(false);
        if (AppController.session.isQRCodeEnabled()) {
            menuQRCodeItem.setVisible(true);
        } else {
            menuQRCodeItem.setVisible(false);
        }

        // Both icons are cast to LayerDrawable so the badge counts can be drawn into them, and the
        // cast throws if the menu gives another drawable type.
        LayerDrawable icon = (LayerDrawable) menuCartItem.getIcon();
        AppConfig.setBadgeCount(this, icon, AppController.session.getCartCount());

        LayerDrawable iconWishlist = (LayerDrawable) menuWishlistItem.getIcon();
        AppConfig.setWishlistBadgeCount(this, iconWishlist, AppController.session.getWishlistCount());
        return true;
    }

    /**
     * Builds at most two upload options from the response titles, and an option with a blank title
     * is left out. Ids are fixed by slot, not position: if only option 2 has a title, the list
     * holds one item at position 0 with id 2.
     */
    private void populateUploadPrescriptionUI(JSONObject jResponse) throws JSONException {
        ArrayList<PrescriptionUploadOptionDetails> optionList;
        String optionOneTitle = Utility.getStringValue(jResponse, "document_upload_option_1_title");
        String optionOneDesc = Utility.getStringValue(jResponse, "document_upload_option_1_description");
        String optionTwoTitle = Utility.getStringValue(jResponse, "document_upload_option_2_title");
        String optionTwoDesc = Utility.getStringValue(jResponse, "document_upload_option_2_description");

        if (optionOneTitle.isBlank() && optionTwoTitle.isBlank()) {
            optionList = new ArrayList<>();
        } else if (!optionOneTitle.isBlank() && optionTwoTitle.isBlank()) {
            optionList = new ArrayList<>();
            PrescriptionUploadOptionDetails optionOne = new PrescriptionUploadOptionDetails();
            optionOne.setOptionHeadingText(optionOneTitle);
            optionOne.setOptionID(String.valueOf(1));
            optionOne.setOptionDescText(optionOneDesc);
            optionList.add(optionOne);
        } else if (optionOneTitle.isBlank() && !optionTwoTitle.isBlank()) {
            optionList = new ArrayList<>();
            PrescriptionUploadOptionDetails optionTwo = new PrescriptionUploadOptionDetails();
            optionTwo.setOptionHeadingText(optionTwoTitle);
            optionTwo.setOptionID(String.valueOf(2));
            optionTwo.setOptionDescText(optionTwoDesc);
            optionList.add(optionTwo);
        } else {
            optionList = new ArrayList<>();
            PrescriptionUploadOptionDetails optionOne = new PrescriptionUploadOptionDetails();
            optionOne.setOptionHeadingText(optionOneTitle);
            optionOne.setOptionID(String.valueOf(1));
            optionOne.setOptionDescText(optionOneDesc);
            optionList.add(optionOne);
            PrescriptionUploadOptionDetails optionTwo = new PrescriptionUploadOptionDetails();
            optionTwo.setOptionHeadingText(optionTwoTitle);
            optionTwo.setOptionID(String.valueOf(2));
            optionTwo.setOptionDescText(optionTwoDesc);
            optionList.add(optionTwo);
        }

        // After the new data is set, a tapped position from an earlier load is restored. Otherwise
        // the id defaults to the first listed option, for example 2 when only option 2 exists.
        mPrescriptionUploadOptionAdapter.updatePrescriptionUploadOptionData(optionList);
        if (mSelectedUploadDocumentPosition != -1) {
            mPrescriptionUploadOptionAdapter.updateOptionSelectedPosition(mSelectedUploadDocumentPosition);
        } else if (!optionList.isEmpty()) {
            mPrescriptionUploadOptionId = Integer.parseInt(optionList.get(0).getOptionID());
        }
    }

    /**
     * Shows a dialog asking the user to grant permissions in settings. The positive button opens
     * the app's details screen, and both buttons close the dialog.
     */
    private void showSettingsDialog() {
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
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
        // Opens this app's details page in system settings, addressed by a "package" URI built
        // from the package name, with request code 101.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Reads the delivery slot switch; a missing key becomes -1. The slot section is shown only
     * when the switch is 1 and both delivery_slot_dates and delivery_slots are present and
     * non-empty. If the switch is 1 but either key is absent, the section's visibility is left
     * unchanged.
     */
    private void handleDeliverySlotsResponse(JSONObject response) throws JSONException {
        if (response.has("is_delivery_slots_enabled")) {
            isDeliverySlotsEnabled = response.getInt("is_delivery_slots_enabled");
        } else {
            isDeliverySlotsEnabled = -1;
        }
        if (isDeliverySlotsEnabled == 1) {
            if (response.has("delivery_slot_dates")) {
                JSONArray deliverySLotDatesArray = response.getJSONArray("delivery_slot_dates");
                if (response.has("delivery_slots")) {
                    JSONArray deliverySlotsArray = response.getJSONArray("delivery_slots");
                    if ((deliverySLotDatesArray.length() > 0) && (deliverySlotsArray.length() > 0)) {
                        prepareSelectableDatesFromDeliverySlotDates(deliverySLotDatesArray);
                        prepareOverallDeliverySlotsArray(deliverySlotsArray);
                        displayDeliveryDateAndSlotsInitially(deliverySLotDatesArray);
                        activityCheckoutShippingBinding.layoutDeliveryTimeSlot.setVisibility(View.VISIBLE);
                    } else {
                        activityCheckoutShippingBinding.layoutDeliveryTimeSlot.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            activityCheckoutShippingBinding.layoutDeliveryTimeSlot.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the picker's allowed dates from the response, one Calendar for each date string, in
     * array order.
     */
    private void prepareSelectableDatesFromDeliverySlotDates(JSONArray deliverySLotDatesArray) throws JSONException {
        if (!selectableDatesList.isEmpty()) {
            selectableDatesList.clear();
        }
        for (int i = 0; i < deliverySLotDatesArray.length(); i++) {
            String deliverySlotDateString = deliverySLotDatesArray.getString(i);
            Calendar calDate = getCalendarFromStringDate(deliverySlotDateString);
            selectableDatesList.add(calDate);
        }
    }

    /**
     * Parses a yyyy-MM-dd string in the default locale into a Calendar; on a parse failure it logs
     * the error and returns null.
     */
    private Calendar getCalendarFromStringDate(String stringDate) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            date = df.parse(stringDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return cal;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rebuilds the full slot list. Every field is required, so a slot missing any key throws
     * JSONException and stops the load.
     */
    private void prepareOverallDeliverySlotsArray(JSONArray deliverySlotsArray) throws JSONException {
        if (!overallDeliverySlotList.isEmpty()) {
            overallDeliverySlotList.clear();
        }
        for (int i = 0; i < deliverySlotsArray.length(); i++) {
            DeliverySlot deliverySlot = new DeliverySlot();
            JSONObject deliverySlotObj = deliverySlotsArray.getJSONObject(i);
            deliverySlot.setId(deliverySlotObj.getInt("id"));
            deliverySlot.deliveryDay(deliverySlotObj.getString("delivery_day"));
            deliverySlot.setDeliveryDate(deliverySlotObj.getString("delivery_date"));
            deliverySlot.setOrderTime(deliverySlotObj.getString("order_time"));
            deliverySlot.setStateId(deliverySlotObj.getString("state_id"));
            deliverySlot.setStartTime(deliverySlotObj.getString("start_time"));
            deliverySlot.setEndTime(deliverySlotObj.getString("end_time"));
            overallDeliverySlotList.add(deliverySlot);
        }
    }

    /**
     * Keeps the date the user had, if it still appears in the response's dates; otherwise the
     * first date is used and the slot position resets to 0. The date check is a substring search
     * over the array's JSON text.
     */
    private void displayDeliveryDateAndSlotsInitially(JSONArray deliverySLotDatesArray) throws JSONException {
        int initialSelectedIndex;
        String currentDeliveryDateString;
        if (!TextUtils.isEmpty(selectedDeliveryDate)) {
            String tempDateString = deliverySLotDatesArray.toString();
            boolean ifDateExists = tempDateString.contains(selectedDeliveryDate);
            if (ifDateExists) {
                initialSelectedIndex = deliverySlotClickPosition;
                currentDeliveryDateString = selectedDeliveryDate;
            } else {
                currentDeliveryDateString = deliverySLotDatesArray.getString(0);
                initialSelectedIndex = 0;
                selectedDeliveryDate = currentDeliveryDateString;
                deliverySlotClickPosition = 0;
            }
        } else {
            initialSelectedIndex = 0;
            currentDeliveryDateString = deliverySLotDatesArray.getString(0);
            selectedDeliveryDate = currentDeliveryDateString;
            deliverySlotClickPosition = 0;
        }

        activityCheckoutShippingBinding.deliveryDateTv.setText(getDisplayDeliveryDate(currentDeliveryDateString));
        ArrayList<DeliverySlot> currentDateTimeSlots = getTimeSlotsArrayForSelectedDate(currentDeliveryDateString);
        // A saved position that does not fit the new date's slots is clamped to 0, for example
        // position 3 when the date now has only 2 slots.
        if (initialSelectedIndex < 0 || initialSelectedIndex >= currentDateTimeSlots.size()) {
            initialSelectedIndex = 0;
            deliverySlotClickPosition = 0;
        }

        deliverySlotAdapter.updateDeliverySlotData(currentDateTimeSlots);
        deliverySlotAdapter.updateDeliverySlotSelectedPosition(initialSelectedIndex);
        // The chosen slot id comes from the adapter item at the restored index, or is -1 when the
        // date has no slots.
        deliverySlotID = currentDateTimeSlots.isEmpty() ? -1 : deliverySlotAdapter.getItem(initialSelectedIndex).getId();
    }

    /**
     * Returns a new list of the slots whose delivery_date string equals the given date exactly; it
     * is empty when none match.
     */
    private ArrayList<DeliverySlot> getTimeSlotsArrayForSelectedDate(String selectedDeliveryDate) {
        ArrayList<DeliverySlot> perDateTimeSlots = new ArrayList<>();
        if (overallDeliverySlotList != null && !overallDeliverySlotList.isEmpty()) {
            for (DeliverySlot deliverySlot : overallDeliverySlotList) {
                if (selectedDeliveryDate.equals(deliverySlot.getDeliveryDate())) {
                    perDateTimeSlots.add(deliverySlot);
                }
            }
        }
        return perDateTimeSlots;
    }

    /**
     * Turns "yyyy-MM-dd" into the "E, dd MMM yyyy" form of the default locale, giving the short
     * weekday, the two-digit day, the short month and the year. It returns null for an empty or
     * unparsable input.
     */
    private String getDisplayDeliveryDate(String selectedDeliveryDate) {
        if (!TextUtils.isEmpty(selectedDeliveryDate)) {
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            DateFormat outFormat = new SimpleDateFormat("E, dd MMM yyyy", Locale.getDefault());
            try {
                return outFormat.format(inFormat.parse(selectedDeliveryDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Opens the date picker with today as the earliest date, allowing only the dates from the last
     * response. With auto-dismiss off, a tap on a date does not close the dialog by itself.
     */
    private void displayDeliverySlotDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(this);
        dpd.setMinDate(calendar);
        Calendar[] selectableDates = new Calendar[selectableDatesList.size()];
        selectableDates = selectableDatesList.toArray(selectableDates);
        dpd.setSelectableDays(selectableDates);
        dpd.autoDismiss(false);
        dpd.show(getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Checks that a file is attached when upload option 1 is active, then posts the shipping
     * choice as a multipart request. On a true "success" flag the payment screen opens with the
     * product list as JSON; otherwise the server message or the error text is shown as a toast.
     */
    private void applyShipping() {
        if (mIsPrescriptionUploadEnabled && mPrescriptionUploadOptionId == 1) {
            PrescriptionUploadOptionDetails option = mPrescriptionUploadOptionAdapter.getItem(0);
            Uri mSelectedFileURI = option.getSelectedFileURI();
            if (mSelectedFileURI == null) {
                AppController.toastManager.showWarningMessage("Please select prescription document.");
                return;
            }
        }
        // The endpoint path is appended to the store's configured domain.
        String requestUrl = StoreConfig.getDomainUrl() + AppConfig.APPLY_SHIPPING;

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, requestUrl, response -> {
            try {
                // The body is decoded with the charset named in the response headers before it is
                // parsed as JSON.
                String resultResponse = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                JSONObject result = new JSONObject(resultResponse);
                JSONObject jResponse = result.getJSONObject("response");
                boolean isSuccess = jResponse.getBoolean("success");
                if (isSuccess) {
                    String myJson = new Gson().toJson(productList);
                    startActivity(new Intent(mContext, CheckoutPaymentActivityUpdated.class).putExtra("product_list", myJson));
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    String message = jResponse.getString("message");
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException | UnsupportedEncodingException e) {
                Toast.makeText(getApplicationContext(),
                        "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

        }, error -> Toast.makeText(getApplicationContext(),
                error.getMessage(), Toast.LENGTH_SHORT).show()) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                String customerId = "0";
                if (AppController.session.isLoggedIn()) {
                    HashMap<String, String> user = AppController.db.getUserDetails();
                    customerId = user.get("customerId");
                }
                if (AppController.session.getCartSessionId().isEmpty()) {
                    AppController.session.setCartSessionId(AppConfig.nextSessionId());
                }

                params.put("session_id", AppController.session.getCartSessionId());
                params.put("customer_id", customerId);
                params.put("store_address_id", AppController.session.getStoreAddressId());
                params.put("currency_id", AppController.session.getCurrencyId());

                params.put("order_id", AppController.session.getCartOrderId());
                params.put("language_id", AppController.session.getLanguageId());
                params.put("google_device_id", "");
                params.put("store_shipping_option_id", shippingId);
                // The log is written before the optional slot, notes and upload fields are added,
                // so it shows only the base parameters.
                Log.e("Parameters", "Params: " + params.toString());
                // Slot fields are sent only when slots are enabled, and each is left out while
                // unset: -1 for the slot id, empty for the date.
                if (isDeliverySlotsEnabled == 1) {
                    if (-1 != deliverySlotID) {
                        params.put("store_delivery_slot_id", String.valueOf(deliverySlotID));
                    }
                    if (!TextUtils.isEmpty(selectedDeliveryDate)) {
                        params.put("tentative_delivery_date", selectedDeliveryDate);
                    }
                }

                // Notes are sent only when the notes section is enabled and the field is not
                // empty.
                if (mIsShowAdditionalNotes) {
                    if (!TextUtils.isEmpty(activityCheckoutShippingBinding.inputAdditionalNotes.getText().toString())) {
                        params.put("additional_comment", activityCheckoutShippingBinding.inputAdditionalNotes.getText().toString());
                    }
                }
                // The chosen upload option is sent whenever upload is enabled, even for option 2,
                // where no file part is attached.
                if (mIsPrescriptionUploadEnabled) {
                    params.put("document_upload_option", String.valueOf(mPrescriptionUploadOptionId));
                }
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                if (mIsPrescriptionUploadEnabled && mPrescriptionUploadOptionId == 1) {
                    PrescriptionUploadOptionDetails option = mPrescriptionUploadOptionAdapter.getItem(0);
                    Uri mSelectedFileURI = option.getSelectedFileURI();
                    byte[] byteArrayImage;
                    if (option.isImage()) {
                        String mAttachedImagePreviewPath = option.getPreviewPath();
                        byteArrayImage = StoreFrontImageUtils.getImageDataFromURI(mContext, mSelectedFileURI, mAttachedImagePreviewPath);
                    } else {
                        byteArrayImage = StoreFrontFileUtils.getBytes(mContext, mSelectedFileURI);
                    }
                    String fileName = StoreFrontFileUtils.getFileNameFromURI(mContext, mSelectedFileURI);
                    params.put("additional_document", new DataPart(fileName, byteArrayImage));
                }
                return params;
            }

        };

        // Caching is turned off for this POST, and the request is queued under the tag passed on
        // the next line.
        volleyMultipartRequest.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(volleyMultipartRequest, "req_change_password");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Dismisses the no-internet dialog only if it exists and is currently showing.
     */
    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null) {
            if (noNetworkDialog.isShowing()) {
                noNetworkDialog.dismiss();
            }
        }
    }

    /**
     * The receiver of an earlier resume is dropped and a new one registered. Losing connectivity shows the no-internet
     * dialog, and regaining it dismisses the dialog and refreshes the cart and wishlist counts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        // Listens for the system connectivity-change broadcast.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkChangeReceiver, intentFilter);
        // The listener is set through a static method on the receiver class, so each resume
        // replaces the one set before.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isInternetConnected -> {
            if (isInternetConnected) {
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(this);
                Utility.getCartWishlistCount(this);
            } else {
                if (noNetworkDialog != null) {
                    noNetworkDialog.show();
                }
            }
        });
    }
}
