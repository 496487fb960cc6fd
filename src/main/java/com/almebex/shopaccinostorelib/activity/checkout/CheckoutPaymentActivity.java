/*
 * Runs the payment step of a checkout flow. Each time the screen resumes it POSTs to the
 * payment-options endpoint, rebuilds the list of selectable payment modes, shows the payable total
 * and fills a Bundle of order figures. Flags in that reply decide whether the reward-point,
 * gift-voucher and coupon sections are shown. Separate POST helpers apply or remove reward points,
 * gift vouchers and coupons; on success each helper updates the total and the order summary, then
 * calls getPageData again so the screen follows the server's view of the order. A coupon is picked
 * in another activity, whose result feeds updateCoupon; on success that method plays a confetti
 * burst and opens a dialog. Continue sends the selected store payment mode and opens the review
 * screen only when the last load allowed checkout.
 */
package com.almebex.shopaccinostorelib.activity.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.adapter.CartAdapter;
import com.almebex.shopaccinostorelib.adapter.OrderSummaryAdapter;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.PaymentAdapterUpdated;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityCheckoutPaymentBinding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.helper.SQLiteHandler;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.Payment;
import com.almebex.shopaccinostorelib.updatedCodes.activities.CouponsActivityUpdated;
import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.Position;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.xml.KonfettiView;
import com.almebex.shopaccinostorelib.utils.OrderSummary;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener only for the order-summary toggle, the price-details button
 * and Continue. Every other widget gets its own anonymous listener or lambda in bindActivity.
 */
public class CheckoutPaymentActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag for every request URL, request body and raw response logged below.
     */
    private final static String TAG = CheckoutPaymentActivity.class.getSimpleName();
    /**
     * Holds this activity once onCreate runs. Dialogs, intents, adapters and
     * AppConfig.getDefaultJSONObject all receive it as their Context.
     */
    private Context mContext;
    private SQLiteHandler db;
    private SessionManager session;
    private Toolbar mToolbar;
    private ProgressDialog pDialog;

    private LinearLayout layoutOrderSummary;
    private TextView txtTotalAmount;
    private TextView btnPriceDetails;
    private Button btnContinue;
    private RelativeLayout viewRewardDiscount;
    private TextView txtRewardDiscount;
    private TextView txtRewardPoint;
    private RelativeLayout viewGiftDiscount;
    private TextView txtGiftDiscount;
    private RelativeLayout btnOrderSummary;
    private PaymentAdapterUpdated mPaymentAdapter;
    private RecyclerView mPaymentrecyclerView;
    /**
     * A new Bundle is created on each successful getPageData. The apply and remove handlers later
     * overwrite only its total_payable_amount entry. It stays null until the first successful
     * load, and that null is what onClick hands to orderSummary if it is tapped earlier.
     */
    private Bundle orderSummaryBundle;
    /**
     * Holds the server's store payment mode "id", which differs from "payment_mode_id". An empty
     * value means nothing is selected, and Continue refuses to go on. It is set to the first
     * allowed mode on every load and to the row's id when a row is tapped.
     */
    private String paymentId = "";
    /**
     * The same list object is handed to PaymentAdapterUpdated. It is cleared and refilled in place
     * rather than replaced, so the adapter keeps seeing it, and each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Payment> paymentList = new ArrayList<>();
    /**
     * Holds the payment_mode_id values this screen accepts. A server mode whose id is absent from
     * this list is never shown or selectable.
     */
    private ArrayList<String> availablePayments = new ArrayList<>();

    private TextView txtPoints;
    private RelativeLayout btnPoints;
    private LinearLayout pointsLayout;
    private LinearLayout redeemPointsLayout;
    private Button btnRedeem;
    private Button btnDelete;
    private EditText inputPoints;

    private LinearLayout inputGiftLayout;
    private RelativeLayout btnGiftVoucher;
    private EditText inputGiftVoucher;
    private Button btnApplyGift;
    private Button btnRemoveGift;

    private TextView txtAppliedCouponCode;
    private RelativeLayout btnCoupon;
    private CardView applyCouponsLayout;
    private CardView removeCouponsLayout;
    private Button btnRemoveCoupon;
    /**
     * Holds the code of the coupon last sent for applying. An empty value means no coupon, and the
     * remove button then sends nothing.
     */
    private String appliedCoupon = "";
    /**
     * Holds the server's allow_checkout string. Only the exact value "1" lets Continue call
     * applyPayment. Because it starts as "0", Continue is blocked until a load succeeds.
     */
    private String allowCheckout = "0";
    /**
     * Holds the description from order_limit_message in the last successful load. It is shown as a
     * toast when Continue is pressed while checkout is not allowed.
     */
    private String errorMessage = "";
    private LinearLayout giftvoucherLayout;

    /**
     * Helper that draws the price breakdown. It receives this activity in onCreate, and later
     * productList plus orderSummaryBundle, each time the summary is shown or a total changes.
     */
    private OrderSummary orderSummary;
    private ActivityCheckoutPaymentBinding activityCheckoutPaymentBinding;

    public CartAdapter cartAdapter;
    public OrderSummaryAdapter orderSummaryAdapter;
    public RecyclerView orderRecyclerView;
    /**
     * Products handed over by the previous checkout step, used for the order list and the summary.
     * If the intent has no product_list extra, this empty list stays in place.
     */
    public ArrayList<NewProduct> productList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking the screen to portrait means that turning the device does not change the
        // orientation this screen is drawn in.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // View binding inflates the layout. The binding is then used for the stepper header and
        // the order summary block, while most other widgets are looked up with findViewById on the
        // same content view.
        activityCheckoutPaymentBinding = ActivityCheckoutPaymentBinding.inflate(getLayoutInflater());
        setContentView(activityCheckoutPaymentBinding.getRoot());
        mContext = this;
        orderSummary = new OrderSummary();
        orderSummary.setActivity(CheckoutPaymentActivity.this);

        // Steps one to three get the filled green circle and step four gets the filled blue one.
        // The dividers that follow are all set to the same green.
        activityCheckoutPaymentBinding.stepperLayout.step1Circle.setImageResource(R.drawable.circle_filled_green);
        activityCheckoutPaymentBinding.stepperLayout.step2Circle.setImageResource(R.drawable.circle_filled_green);
        activityCheckoutPaymentBinding.stepperLayout.step3Circle.setImageResource(R.drawable.circle_filled_green);
        activityCheckoutPaymentBinding.stepperLayout.step4Circle.setImageResource(R.drawable.circle_filled_blue);

        // All dividers: solid green
        activityCheckoutPaymentBinding.stepperLayout.dividerOne.setBackgroundColor(
                getResources().getColor(R.color.holo_green_dark)
        );

        activityCheckoutPaymentBinding.stepperLayout.dividerTwo.setBackgroundColor(
                getResources().getColor(R.color.holo_green_dark)
        );
        activityCheckoutPaymentBinding.stepperLayout.dividerThree.setBackgroundColor(
                getResources().getColor(R.color.holo_green_dark)
        );

        // Gson needs a TypeToken because the generic element type of ArrayList is erased at
        // runtime; without it the list would not hold NewProduct objects. The JSON string is
        // whatever the previous step put under "product_list".
        if (getIntent().hasExtra("product_list")) {
            String productListJson = getIntent().getStringExtra("product_list");
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<NewProduct>>() {
            }.getType();
            productList = gson.fromJson(productListJson, type);
        }

        // currently allowed payment mode ids
        availablePayments.add("1");
        // Order in this list does not matter, because getPageData only calls contains(). The
        // server's ordering decides which allowed mode is preselected.
        availablePayments.add("3");
        availablePayments.add("4");
        availablePayments.add("13");
        availablePayments.add("37");
        availablePayments.add("51");
        availablePayments.add("46");


        // Looked up here so that updateCoupon can call start on it. The Party it plays is built in
        // a field initialiser further down.
        konfettiView = findViewById(R.id.konfettiView);

        mToolbar = findViewById(R.id.toolbar);
        // A zero start inset next to the navigation icon keeps the "Payment" title close to the up
        // arrow.
        mToolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Payment");
        // The up arrow reaches onOptionsItemSelected as android.R.id.home and is routed to
        // onBackPressed, so both ways back use the same slide animation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // One progress dialog is shared by every request in this class through showDialog and
        // hideDialog.
        pDialog = new ProgressDialog(mContext);
        // The session and the database names both come from StoreConfig. The session's
        // gift-voucher flag is read a few lines below.
        session = new SessionManager(mContext, StoreConfig.getSessionName());

        db = new SQLiteHandler(mContext, StoreConfig.getDbName());

        bindActivity();
        // This is only the starting visibility. A later getPageData reply that marks the order as
        // a gift card hides the section again.
        if (session.isGiftVoucherEnable()) {
            giftvoucherLayout.setVisibility(View.VISIBLE);
        } else {
            giftvoucherLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the widgets, builds both RecyclerViews and attaches every listener. It runs once from
     * onCreate, which comes before onResume, so the adapters already exist when the first
     * getPageData reply arrives.
     */
    private void bindActivity() {
        btnOrderSummary = findViewById(R.id.btnOrderSummary);
        btnOrderSummary.setOnClickListener(this);
        layoutOrderSummary = findViewById(R.id.layoutOrderSummary);
        txtTotalAmount = findViewById(R.id.txtTotalAmount);
        btnPriceDetails = findViewById(R.id.btnPriceDetails);
        btnPriceDetails.setOnClickListener(this);

        viewRewardDiscount = findViewById(R.id.viewRewardDiscount);
        txtRewardDiscount = findViewById(R.id.txtRewardDiscount);
        txtRewardPoint = findViewById(R.id.txtRewardPoint);

        viewGiftDiscount = findViewById(R.id.viewGiftDiscount);
        txtGiftDiscount = findViewById(R.id.txtGiftDiscount);

        btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(this);

        orderRecyclerView = findViewById(R.id.orderRecyclerView);
        orderRecyclerView.setHasFixedSize(false);
        // A one-column grid, which lays rows out like a vertical list.
        GridLayoutManager orderLayoutManager = new GridLayoutManager(mContext, 1);
        orderRecyclerView.setLayoutManager(orderLayoutManager);

        orderSummaryAdapter = new OrderSummaryAdapter();
        // The adapter receives productList as it stood at this point in onCreate, after the intent
        // extra was parsed.
        orderSummaryAdapter.setData(productList);
        orderRecyclerView.setAdapter(orderSummaryAdapter);


        mPaymentrecyclerView = findViewById(R.id.recycler_view_payment);
        // The adapter is given the paymentList reference itself, which is still empty here. Rows
        // appear only after getPageData fills the list and notifies the adapter.
        mPaymentAdapter = new PaymentAdapterUpdated(mContext, paymentList);
        mPaymentrecyclerView.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mPaymentrecyclerView.setLayoutManager(mLayoutManager);
        // Ten dp of spacing is turned into pixels for the single-column decoration. For example,
        // at a density of 2.0 this gives 20 px.
        mPaymentrecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(10), false));
        mPaymentrecyclerView.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the payment list scrolls together with the surrounding page
        // instead of on its own.
        mPaymentrecyclerView.setNestedScrollingEnabled(false);

        mPaymentrecyclerView.setAdapter(mPaymentAdapter);

        mPaymentrecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), mPaymentrecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Stores the tapped row's server id for applyPayment. It then clears every
                // selected flag and sets only this row's flag, so exactly one row is marked.
                // Finally it redraws the whole list.
                paymentId = paymentList.get(position).getId();
                for (int i = 0; i < paymentList.size(); i++) {
                    paymentList.get(i).setSelected(false);
                }
                paymentList.get(position).setSelected(true);
                mPaymentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        txtPoints = findViewById(R.id.txtPoints);
        btnPoints = findViewById(R.id.btnPoints);
        btnRedeem = findViewById(R.id.btnRedeem);
        btnDelete = findViewById(R.id.btnDelete);
        inputPoints = findViewById(R.id.inputPoints);
        // Each tap shows or hides the reward-points input area.
        btnPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pointsLayout.getVisibility() == View.VISIBLE){
                    pointsLayout.setVisibility(View.GONE);
                }else{
                    pointsLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // The field must be non-empty and must parse as a whole number above zero before any
        // request is sent. For example, "15" is sent, while "0", "-3" and "abc" only show a toast.
        // Integer.parseInt does not trim, so " 15" fails to parse, becomes 0 and is rejected, even
        // though addRewardPoints would send the trimmed text.
        btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputPoints.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter reward points to apply", Toast.LENGTH_SHORT).show();
                } else {
                    int points;
                    try {
                        points = Integer.parseInt(inputPoints.getText().toString());
                    } catch (NumberFormatException e) {
                        // Text that cannot be parsed falls back to 0, which sends it into the
                        // rejection branch below.
                        points = 0;
                    }
                    // Zero, negative and unreadable entries are rejected locally; positive values
                    // are checked by the server.
                    if (points > 0) {
                        CheckoutPaymentActivity.this.addRewardPoints();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter valid reward points", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the removal request without a points value; the body carries only the
                // default fields.
                CheckoutPaymentActivity.this.removeRewardPoints();
            }
        });


        btnGiftVoucher = findViewById(R.id.btnGiftVoucher);
        inputGiftVoucher = findViewById(R.id.inputGiftVoucher);
        btnApplyGift = findViewById(R.id.btnApplyGift);
        btnRemoveGift = findViewById(R.id.btnRemoveGift);
        // Each tap shows or hides the gift-voucher input area.
        btnGiftVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(inputGiftLayout.getVisibility() == View.VISIBLE){
                    inputGiftLayout.setVisibility(View.GONE);
                }else{
                    inputGiftLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        btnApplyGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check uses the untrimmed text, while the code sent is trimmed. An
                // input of only spaces therefore passes this check and reaches the server as an
                // empty code.
                if (inputGiftVoucher.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter gift voucher code", Toast.LENGTH_SHORT).show();
                } else {
                    applyGiftVoucher(inputGiftVoucher.getText().toString().trim());
                }
            }
        });
        btnRemoveGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever code is in the input. After a successful apply the input is
                // disabled but keeps its text, so the same code is sent for removal.
                removeGift(inputGiftVoucher.getText().toString().trim());
            }
        });

        btnCoupon = findViewById(R.id.btnCoupon);
        btnRemoveCoupon = findViewById(R.id.btnRemoveCoupon);
        txtAppliedCouponCode = findViewById(R.id.txtAppliedCouponCode);

        // Opens the coupon picker through activityResultLauncher. The chosen code comes back in
        // that launcher's callback, which then calls updateCoupon.
        applyCouponsLayout.setOnClickListener(view -> {
            Intent couponActivity = new Intent(mContext, CouponsActivityUpdated.class);
            activityResultLauncher.launch(couponActivity);
        });
        btnRemoveCoupon.setOnClickListener(view -> {
            // Only sends a removal request when a coupon code has been recorded.
            if (!appliedCoupon.isEmpty()) {
                removeCoupon(appliedCoupon);
            }
        });

    }

    /**
     * TypedValue.applyDimension multiplies dp by the display density, and the result is rounded to
     * the nearest pixel. For example, 10 dp at a density of 2.625 is 26.25 and rounds to 26.
     */
    public int dpToPx(int dp) {
        Resources r = mContext.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Reloads the page on every return to the foreground, including coming back from the coupon
     * picker or the review screen, so totals and sections follow the server's current order state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPageData();
    }


    /**
     * POSTs the default body to the payment-options endpoint. From the reply it fills the total,
     * the order figures, the checkout permission, the filtered payment list and the visibility of
     * the discount sections. The apply and remove helpers call it again after each success.
     */
    private void getPageData() {
        String tag_string_req = "req_change_password";
        String endPoint = AppConfig.GET_PAYMENT_OPTIONS;
        String requestUrl = StoreConfig.getDomainUrl() + endPoint;

        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST, requestUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "API Response: " + response.toString());

                        // The list is cleared and the adapter notified before parsing. An
                        // unsuccessful or unparsable reply therefore leaves an empty list rather
                        // than the previous modes. paymentId is not reset here and keeps its last
                        // value.
                        hideDialog();
                        paymentList.clear();
                        mPaymentAdapter.notifyDataSetChanged();

                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject jResp = jObj.getJSONObject("response");
                            boolean success = jResp.getBoolean("success");

                            if (success) {
                                JSONObject respData = jResp.getJSONObject("data");

                                JSONObject orderInfo = respData.getJSONObject("order");
                                String currencyCode = orderInfo.getString("currency_code");
                                // The shown total is the currency code, a space and the amount
                                // string, for example "USD" and "42.50" give "USD 42.50".
                                txtTotalAmount.setText(currencyCode + " " + orderInfo.getString("total_payable_amount"));

                                // The two amount entries carry the currency prefix. The spent
                                // reward points and the shipping option name are stored raw. The
                                // four money figures are stored as floats parsed from their string
                                // form, so "12.50" becomes 12.5f.
                                orderSummaryBundle = new Bundle();
                                orderSummaryBundle.putString("total_payable_amount", (currencyCode + " " + orderInfo.getString("total_payable_amount")));
                                orderSummaryBundle.putString("total_order_amount", (currencyCode + " " + orderInfo.getString("total_order_amount")));
                                orderSummaryBundle.putString("total_spended_reward_points", orderInfo.getString("total_spended_reward_points"));
                                orderSummaryBundle.putString("currency_code", currencyCode);
                                orderSummaryBundle.putString("shipping_option_name", orderInfo.getString("shipping_option_name"));
                                orderSummaryBundle.putFloat("total_discount", Float.parseFloat(orderInfo.getString("total_discount")));
                                orderSummaryBundle.putFloat("total_shipping", Float.parseFloat(orderInfo.getString("total_shipping")));
                                orderSummaryBundle.putFloat("total_tax", Float.parseFloat(orderInfo.getString("total_tax")));
                                orderSummaryBundle.putFloat("total_gift_discount", Float.parseFloat(orderInfo.getString("total_gift_discount")));

                                // Kept as a string and compared with "1" in onClick. The limit
                                // description is kept so Continue can show it when checkout is not
                                // allowed.
                                allowCheckout = respData.getString("allow_checkout");
                                JSONObject orderMessage = respData.getJSONObject("order_limit_message");
                                errorMessage = orderMessage.getString("description");

                                // Read now but used only after the reward section is set, so that
                                // a gift-card order can override it.
                                boolean giftEnabled = orderInfo.getBoolean("is_gift_card");

                                JSONArray payments = respData.getJSONArray("store_payment_modes");
                                if (payments.length() > 0) {
                                    // Becomes true after the first allowed mode is seen. That
                                    // first allowed mode is preselected and its id stored in
                                    // paymentId. Example: for modes whose payment_mode_id values
                                    // are 2, 3 and 13, the first is skipped, the mode with 3 is
                                    // selected, and the mode with 13 is listed unselected.
                                    boolean uniqueCheck = false;
                                    for (int i = 0; i < payments.length(); i++) {
                                        JSONObject paymentObj = payments.getJSONObject(i);
                                        Payment payment = new Payment();
                                        payment.setSelected(false);
                                        // Modes whose payment_mode_id is not in availablePayments
                                        // are dropped; the Payment created for them is simply
                                        // discarded. If no mode qualifies, or the array is empty,
                                        // paymentId keeps its previous value.
                                        if (availablePayments.contains(paymentObj.getString("payment_mode_id"))) {

                                            if (!uniqueCheck) {
                                                paymentId = paymentObj.getString("id");
                                                payment.setSelected(true);
                                                uniqueCheck = true;
                                            }
                                            payment.setId(paymentObj.getString("id"));
                                            payment.setModeId(paymentObj.getString("payment_mode_id"));
                                            payment.setName(paymentObj.getString("payment_mode_name"));
                                            payment.setTitle2(paymentObj.getString("description"));
                                            ArrayList<String> imageList = new ArrayList<>();
                                            // Each icon object contributes its icon_image string
                                            // to the row's image list. A mode without an "icons"
                                            // array raises a JSONException, which ends parsing in
                                            // the catch below.
                                            JSONArray iconsArray = paymentObj.getJSONArray("icons");
                                            for (int j = 0; j < iconsArray.length(); j++) {
                                                JSONObject icon = iconsArray.getJSONObject(j);
                                                imageList.add(icon.getString("icon_image"));
                                                Log.d(TAG, icon.getString("icon_image"));
                                            }
                                            payment.setImageList(imageList);
                                            paymentList.add(payment);
                                        }
                                    }
                                }
                                mPaymentAdapter.notifyDataSetChanged();

                                // There are three outcomes. If nothing is spent and the balance is
                                // "0", the section is hidden. If nothing is spent and the balance
                                // is non-zero, for example "120", the balance is shown. If points
                                // are already spent, for example "50", the balance is shown with
                                // the delete button and the input locked. The checks are exact
                                // string comparisons, so "0.00" does not count as "0".
                                boolean rewardEnabled = respData.getBoolean("show_reward_point_status");

                                if(rewardEnabled){
                                    JSONObject rewardPointsObj = respData.getJSONObject("reward_balance_info");
                                    if(orderInfo.getString("total_spended_reward_points").equals("0")){
                                        if(rewardPointsObj.getString("balance_points").equals("0")){
                                            redeemPointsLayout.setVisibility(View.GONE);
                                        }else{
                                            redeemPointsLayout.setVisibility(View.VISIBLE);
                                            // Html.fromHtml is used so that the balance inside the
                                            // b tags is shown in bold.
                                            txtPoints.setText(Html.fromHtml("You can redeem your reward points. Your reward points balance is <b>" + rewardPointsObj.getString("balance_points") + "</b>"));
                                        }
                                    }else{
                                        redeemPointsLayout.setVisibility(View.VISIBLE);
                                        txtPoints.setText(Html.fromHtml("You can redeem your reward points. Your reward points balance is <b>" + rewardPointsObj.getString("balance_points") + "</b>"));
                                        btnDelete.setVisibility(View.VISIBLE);
                                        btnRedeem.setVisibility(View.GONE);
                                        inputPoints.setEnabled(false);
                                    }
                                }else{
                                    redeemPointsLayout.setVisibility(View.GONE);
                                }

                                // A gift-card order hides the coupon, reward and gift-voucher
                                // sections. This check comes last, so it overrides the reward
                                // visibility set just above.
                                if(giftEnabled){
                                    applyCouponsLayout.setVisibility(View.GONE);
                                    removeCouponsLayout.setVisibility(View.GONE);
                                    redeemPointsLayout.setVisibility(View.GONE);
                                    giftvoucherLayout.setVisibility(View.GONE);
                                }

                            } else {
                                // On an unsuccessful reply the server's message is shown. The
                                // payment list is already empty at this point.
                                String msg = jResp.getString("message");
                                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // A malformed or incomplete reply is reported as a toast. Any fields
                            // set before the failing key keep their new values.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure the error message is shown and the dialog is
                // closed, so the screen is not left blocked.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                // These headers are shared by every request here: JSON accept, UTF-8, and a bearer
                // token taken from StoreConfig at send time.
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
                try {
                    // The body is AppConfig's default JSON for this context, with nothing added,
                    // encoded as UTF-8 bytes.
                    JSONObject bodyJSON = AppConfig.getDefaultJSONObject(mContext);
                    String requestBody = bodyJSON.toString();
                    Log.d(TAG, requestUrl);
                    Log.d(TAG, requestBody);
                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                }
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        // Caching was switched off on the line above so that each load asks the server again.
        // Every request in this class is queued through the AppController singleton under the same
        // tag string.
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }


    /**
     * The isShowing guards stop a second show or dismiss. Because the dialog is shared, whichever
     * request finishes first closes it, even while another is still running.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    //back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow acts like the system back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation runs in the opposite direction to the one used when moving forward
        // to the review screen.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


    /**
     * Sends the typed points to the redeem endpoint. On success it writes the new payable total
     * into the bundle, the summary and the total text, switches the section to its applied state,
     * then reloads the page. This relies on orderSummaryBundle having been created by an earlier
     * successful getPageData.
     */
    private void addRewardPoints() {
        String tag_string_req = "req_change_password";
        String endPoint = AppConfig.REDEEM_POINTS;
        String requestUrl = StoreConfig.getDomainUrl() + endPoint;

        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST, requestUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Coupon Response: " + response.toString());

                        hideDialog();

                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject jResp = jObj.getJSONObject("response");
                            boolean success = jResp.getBoolean("success");

                            if (success) {
                                String msg = jResp.getString("message");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();

                                JSONObject respData = jResp.getJSONObject("data");
                                JSONObject orderData = respData.getJSONObject("order");
                                // The price is built the same way as in getPageData, as currency
                                // code, space, amount.
                                String appliedPayablePrice = orderData.getString("currency_code") + " " + orderData.getString("total_payable_amount");

                                // Only the payable amount in the existing bundle is replaced here.
                                // The other figures stay as they were until the getPageData call
                                // below rebuilds the whole bundle.
                                orderSummaryBundle.putString("total_payable_amount", appliedPayablePrice);
                                orderSummary.setData(productList, orderSummaryBundle);
                                orderSummary.updateUIWithBinding(activityCheckoutPaymentBinding.layoutOrderSummary);


                                txtTotalAmount.setText(appliedPayablePrice);
                                btnDelete.setVisibility(View.VISIBLE);
                                btnRedeem.setVisibility(View.GONE);
                                // The input is locked while points are applied. removeRewardPoints
                                // unlocks and clears it.
                                inputPoints.setEnabled(false);
                                // update page
                                getPageData();
                            } else {
                                // On rejection the section goes back to its redeem state and the
                                // typed value is cleared before the server's message is shown.
                                btnDelete.setVisibility(View.GONE);
                                btnRedeem.setVisibility(View.VISIBLE);
                                inputPoints.setText("");
                                String msg = jResp.getString("message");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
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
                try {
                    JSONObject bodyJSON = AppConfig.getDefaultJSONObject(mContext);
                    // The points are sent as the trimmed input string, not as the number parsed in
                    // the click handler.
                    bodyJSON.put("total_spended_reward_points", inputPoints.getText().toString().trim());
                    String requestBody = bodyJSON.toString();
                    Log.d(TAG, requestUrl);
                    Log.d(TAG, requestBody);
                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                } catch (JSONException e) {
                    // A JSONException here is rethrown unchecked, so it leaves getBody instead of
                    // being handled like the encoding error.
                    throw new RuntimeException(e);
                }
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Asks the server to take back applied reward points, sending only the default body. On
     * success it updates the total and summary, returns the section to its redeem state, and
     * reloads the page.
     */
    private void removeRewardPoints() {
        String tag_string_req = "req_change_password";
        String endPoint = AppConfig.DELETE_POINTS;
        String requestUrl = StoreConfig.getDomainUrl() + endPoint;

        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST, requestUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Reward Response: " + response.toString());

                        hideDialog();

                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject jResp = jObj.getJSONObject("response");
                            boolean success = jResp.getBoolean("success");

                            if (success) {
                                String msg = jResp.getString("message");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();

                                JSONObject respData = jResp.getJSONObject("data");
                                JSONObject orderData = respData.getJSONObject("order");
                                String appliedPayablePrice = orderData.getString("currency_code") + " " + orderData.getString("total_payable_amount");

                                orderSummaryBundle.putString("total_payable_amount", appliedPayablePrice);
                                orderSummary.setData(productList, orderSummaryBundle);
                                orderSummary.updateUIWithBinding(activityCheckoutPaymentBinding.layoutOrderSummary);

                                txtTotalAmount.setText(appliedPayablePrice);
                                btnDelete.setVisibility(View.GONE);
                                btnRedeem.setVisibility(View.VISIBLE);
                                // The input is cleared and enabled again so that a new amount can
                                // be entered.
                                inputPoints.setText("");
                                inputPoints.setEnabled(true);
                                // update page
                                getPageData();
                            } else {
                                // If removal is refused, the section stays in its applied state
                                // with the delete button showing.
                                btnDelete.setVisibility(View.VISIBLE);
                                btnRedeem.setVisibility(View.GONE);
                                String msg = jResp.getString("message");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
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
                try {
                    JSONObject bodyJSON = AppConfig.getDefaultJSONObject(mContext);
                    String requestBody = bodyJSON.toString();
                    Log.d(TAG, requestUrl);
                    Log.d(TAG, requestBody);
                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                }
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Sends giftCode to the apply-gift endpoint; the anonymous request's getBody captures the
     * parameter. On success it updates the payable total and summary, locks the input with the
     * code kept in it, and reloads the page.
     */
    private void applyGiftVoucher(String giftCode) {
        String tag_string_req = "req_change_password";
        String endPoint = AppConfig.APPLY_GIFT;
        String requestUrl = StoreConfig.getDomainUrl() + endPoint;

        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST, requestUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Coupon Response: " + response.toString());

                        hideDialog();

                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject jResp = jObj.getJSONObject("response");
                            boolean success = jResp.getBoolean("success");

                            if (success) {
                                String msg = jResp.getString("message");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();

                                JSONObject respData = jResp.getJSONObject("data");
                                JSONObject orderData = respData.getJSONObject("order");
                                String appliedPayablePrice = orderData.getString("currency_code") + " " + orderData.getString("total_payable_amount");

                                orderSummaryBundle.putString("total_payable_amount", appliedPayablePrice);
                                orderSummary.setData(productList, orderSummaryBundle);
                                orderSummary.updateUIWithBinding(activityCheckoutPaymentBinding.layoutOrderSummary);

                                txtTotalAmount.setText(appliedPayablePrice);
                                // The remove button replaces the apply button. The disabled input
                                // keeps the applied code, and removeGift later sends that same
                                // code.
                                btnRemoveGift.setVisibility(View.VISIBLE);
                                btnApplyGift.setVisibility(View.GONE);
                                inputGiftVoucher.setEnabled(false);
                                // update page
                                getPageData();
                            } else {
                                // On rejection the input is cleared and the apply button shown
                                // again, so a different code can be tried.
                                btnRemoveGift.setVisibility(View.GONE);
                                btnApplyGift.setVisibility(View.VISIBLE);
                                inputGiftVoucher.setText("");
                                String msg = jResp.getString("message");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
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
                try {
                    JSONObject bodyJSON = AppConfig.getDefaultJSONObject(mContext);
                    // The voucher code goes in the gift_voucher_code field next to the default
                    // fields.
                    bodyJSON.put("gift_voucher_code", giftCode);
                    String requestBody = bodyJSON.toString();
                    Log.d(TAG, requestUrl);
                    Log.d(TAG, requestBody);
                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Sends giftCode to the remove-gift endpoint. On success it updates the total and summary,
     * unlocks and clears the input, and reloads the page.
     */
    private void removeGift(String giftCode) {
        String tag_string_req = "req_change_password";
        String endPoint = AppConfig.REMOVE_GIFT;
        String requestUrl = StoreConfig.getDomainUrl() + endPoint;

        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST, requestUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Coupon Response: " + response.toString());

                        hideDialog();

                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject jResp = jObj.getJSONObject("response");
                            boolean success = jResp.getBoolean("success");

                            if (success) {
                                String msg = jResp.getString("message");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();

                                JSONObject respData = jResp.getJSONObject("data");
                                JSONObject orderData = respData.getJSONObject("order");
                                String appliedPayablePrice = orderData.getString("currency_code") + " " + orderData.getString("total_payable_amount");

                                orderSummaryBundle.putString("total_payable_amount", appliedPayablePrice);
                                orderSummary.setData(productList, orderSummaryBundle);
                                orderSummary.updateUIWithBinding(activityCheckoutPaymentBinding.layoutOrderSummary);

                                txtTotalAmount.setText(appliedPayablePrice);
                                btnRemoveGift.setVisibility(View.GONE);
                                btnApplyGift.setVisibility(View.VISIBLE);
                                // Clearing and enabling the input returns the voucher section to
                                // its empty starting state.
                                inputGiftVoucher.setText("");
                                inputGiftVoucher.setEnabled(true);
                                // update page
                                getPageData();
                            } else {
                                // If removal is refused, the remove button stays and the apply
                                // button stays hidden.
                                btnRemoveGift.setVisibility(View.VISIBLE);
                                btnApplyGift.setVisibility(View.GONE);
                                String msg = jResp.getString("message");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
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
                try {
                    JSONObject bodyJSON = AppConfig.getDefaultJSONObject(mContext);
                    bodyJSON.put("gift_voucher_code", giftCode);
                    String requestBody = bodyJSON.toString();
                    Log.d(TAG, requestUrl);
                    Log.d(TAG, requestBody);
                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Called from the coupon picker's result with the chosen code. On success, and only when the
     * reply has a "data" object, it records the coupon, switches to the remove layout, plays the
     * confetti, shows the dialog and reloads. A success reply without "data" only closes the
     * progress dialog.
     */
    public void updateCoupon(String couponCode) {
        String tag_string_req = "req_change_password";
        String endPoint = AppConfig.COUPON_CHECK;
        String requestUrl = StoreConfig.getDomainUrl() + endPoint;

        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST, requestUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Coupon Response: " + response.toString());

                        hideDialog();
                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject jResp = jObj.getJSONObject("response");
                            boolean success = jResp.getBoolean("success");


                            if (success) {
                                if (jResp.has("data")) {
                                    JSONObject json_data = jResp.getJSONObject("data");
                                    // The dialog text is read from the key spelled exactly
                                    // "discount_mesaage" in the reply's data object.
                                    String discount_mesaage = json_data.getString("discount_mesaage");

                                    String msg = jResp.getString("message");
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                                    // Records the code that was sent. This value later drives the
                                    // remove button and its request.
                                    appliedCoupon = couponCode;
                                    // For example, the code "SAVE10" produces "Promo code SAVE10
                                    // applied".
                                    txtAppliedCouponCode.setText("Promo code " + appliedCoupon + " applied");
                                    applyCouponsLayout.setVisibility(View.GONE);
                                    removeCouponsLayout.setVisibility(View.VISIBLE);
                                    // Plays the Party built in the field initialiser on the view
                                    // found in onCreate.
                                    konfettiView.start(party);

                                    // The dialog takes the coupon code from the JsonObject the
                                    // launcher stored, and the message from this reply.
                                    showCouponAppliedDialog(couponJsonObject, discount_mesaage);

                                    // update page
                                    getPageData();
                                }
                            } else {
                                // On rejection the apply layout is shown again. appliedCoupon
                                // still holds the code the launcher stored.
                                String msg = jResp.getString("message");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                                applyCouponsLayout.setVisibility(View.VISIBLE);
                                removeCouponsLayout.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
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
                try {
                    JSONObject bodyJSON = AppConfig.getDefaultJSONObject(mContext);
                    // The coupon code goes in the coupon_code field next to the default fields.
                    bodyJSON.put("coupon_code", couponCode);
                    String requestBody = bodyJSON.toString();
                    Log.d(TAG, requestUrl);
                    Log.d(TAG, requestBody);
                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Sends couponCode to the remove-coupon endpoint. On success it shows the apply layout again
     * and reloads the page; appliedCoupon itself is left unchanged.
     */
    private void removeCoupon(String couponCode) {
        String tag_string_req = "req_change_password";
        String endPoint = AppConfig.REMOVE_COUPON;
        String requestUrl = StoreConfig.getDomainUrl() + endPoint;

        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST, requestUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Coupon Response: " + response.toString());

                        hideDialog();
                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject jResp = jObj.getJSONObject("response");
                            boolean success = jResp.getBoolean("success");


                            if (success) {
                                String msg = jResp.getString("message");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                                applyCouponsLayout.setVisibility(View.VISIBLE);
                                removeCouponsLayout.setVisibility(View.GONE);
                                // update page
                                getPageData();
                            } else {
                                String msg = jResp.getString("message");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                                // If removal is refused, the remove layout stays visible so the
                                // user can try again.
                                applyCouponsLayout.setVisibility(View.GONE);
                                removeCouponsLayout.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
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
                try {
                    JSONObject bodyJSON = AppConfig.getDefaultJSONObject(mContext);
                    bodyJSON.put("coupon_code", couponCode);
                    String requestBody = bodyJSON.toString();
                    Log.d(TAG, requestUrl);
                    Log.d(TAG, requestBody);
                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }


    /**
     * Sends the selected paymentId to the apply-payment endpoint. On success it opens
     * CheckoutReviewActivity. This activity is not finished, so going back returns here and
     * onResume reloads the page.
     */
    private void applyPayment() {
        String tag_string_req = "req_change_password";
        String endPoint = AppConfig.APPLY_PAYMENT;
        String requestUrl = StoreConfig.getDomainUrl() + endPoint;

        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST, requestUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Coupon Response: " + response.toString());

                        hideDialog();

                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject jResp = jObj.getJSONObject("response");
                            boolean success = jResp.getBoolean("success");

                            if (success) {
                                // The review screen is opened with no extras; it gets only the
                                // intent class.
                                Intent intent = new Intent(mContext, CheckoutReviewActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            } else {
                                String msg = jResp.getString("message");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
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
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                try {
                    JSONObject bodyJSON = AppConfig.getDefaultJSONObject(mContext);
                    // paymentId is read when Volley builds the body, so it is whatever row was
                    // selected at that moment. is_pos is always sent as the string "0".
                    bodyJSON.put("store_payment_mode_id", paymentId);
                    bodyJSON.put("is_pos", "0");
                    String requestBody = bodyJSON.toString();

                    Log.d(TAG, requestUrl);
                    Log.d(TAG, requestBody);
                    return requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        };

        // Adding request to request queue
        strReq.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }


    @Override
    public void onClick(View v) {
        int click = v.getId();
        // Price details always opens the summary, while the order-summary button toggles it. Both
        // refresh the summary with the latest productList and bundle before it is shown.
        if (click == R.id.btnPriceDetails) {
            layoutOrderSummary.setVisibility(View.VISIBLE);
            orderSummary.setData(productList, orderSummaryBundle);
            orderSummary.updateUIWithBinding(activityCheckoutPaymentBinding.layoutOrderSummary);
        } else if (click == R.id.btnOrderSummary) {
            if (layoutOrderSummary.getVisibility() == View.GONE) {
                layoutOrderSummary.setVisibility(View.VISIBLE);
                orderSummary.setData(productList, orderSummaryBundle);
                orderSummary.updateUIWithBinding(activityCheckoutPaymentBinding.layoutOrderSummary);
            } else {
                layoutOrderSummary.setVisibility(View.GONE);
            }
        } else if (click == R.id.btnContinue) {
            // The payment selection is checked first, then the server's permission. Example: with
            // a mode selected but allow_checkout "0", the order limit description is shown and no
            // request is sent.
            if (paymentId.isEmpty()) {
                Toast.makeText(mContext, "Please select a payment option to continue", Toast.LENGTH_SHORT).show();
            } else {
                if(allowCheckout.equals("1")){
                    applyPayment();
                }else{
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Registered as a field initialiser, so it exists before the activity is started, which
     * AndroidX requires of registerForActivityResult. Only RESULT_OK is handled: the code and the
     * coupon JSON are read from the extras, and a non-empty code is sent to updateCoupon. Any
     * other result leaves everything as it was.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String couponCode = data.getStringExtra("applied_coupon");
                    String couponJson = data.getStringExtra("coupon_json_object");
                    // The coupon JSON is parsed before the code is checked, so couponJsonObject is
                    // replaced even when the returned code is empty.
                    couponJsonObject = JsonParser.parseString(couponJson).getAsJsonObject();
                    if (!couponCode.isEmpty()) {
                        appliedCoupon = couponCode;
                        updateCoupon(couponCode);
                    } else {
                        appliedCoupon = "";
                    }
                }
            });


    /**
     * Emitter settings for the coupon confetti: emission runs for 100 milliseconds, and max caps
     * the particle count at 100.
     */
    EmitterConfig emitterConfig = new Emitter(100, TimeUnit.MILLISECONDS).max(100);
    /**
     * Assigned in onCreate, and used only by updateCoupon after a coupon is accepted.
     */
    KonfettiView konfettiView = null;
    /**
     * Particles start at 30 percent of the view height and half its width, with speeds between 0
     * and 30. They spread over a full 360 degrees, are damped by 0.9, and use the four listed
     * colours.
     */
    Party party = new PartyFactory(emitterConfig)
            .setSpeed(0f)
            .setSpeedBetween(0f, 30f)
            .spread(360)
            .setDamping(0.9f)
            .colors(Arrays.asList(0xfce18a, 0xff726d, 0xf4306d, 0xb48def))
            .position(new Position.Relative(0.5, 0.3f))
            .build();

    /**
     * Starts empty. The coupon picker's result replaces it, and showCouponAppliedDialog reads its
     * coupon_code from it.
     */
    JsonObject couponJsonObject = new JsonObject();

    /**
     * Shows the applied coupon's code and the server's discount message.
     */
    private void showCouponAppliedDialog(JsonObject coupon, String discount_message) {
        // A fresh Dialog is built on every successful coupon apply, using the coupon dialog
        // layout.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.coupon_dialog_layout);

        MaterialTextView tv_coupon_code = dialog.findViewById(R.id.tv_coupon_code);
        MaterialTextView tv_coupon_description = dialog.findViewById(R.id.tv_coupon_description);
        MaterialTextView tv_yay = dialog.findViewById(R.id.tv_yay);
        View view_close = dialog.findViewById(R.id.view_close);
        // The close view is the only way to dismiss this dialog, because it is made non-cancelable
        // further down.
        view_close.setOnClickListener(v -> dialog.dismiss());


        // The code is upper-cased for display, so "save10" in the JSON shows as "SAVE10 applied".
        String couponCode = coupon.get("coupon_code").getAsString().toUpperCase();
        tv_coupon_code.setText(couponCode + " applied");
        tv_coupon_description.setText(discount_message);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window's current attributes are copied first so that only width and height change
        // when they are applied back.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // Match dialog width to parent
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // Adjust height based on content

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        if (dialog.getWindow() != null) {
            int drawableId = com.almebex.shopaccinostorelib.R.drawable.dialog_background;
            // The background drawable comes from this library's own R class, given by its full
            // name.
            dialog.getWindow().setBackgroundDrawableResource(drawableId);
        }
        // Back presses and touches outside do not close the dialog; only the close view does.
        dialog.setCancelable(false);

        dialog.show();
    }

}
