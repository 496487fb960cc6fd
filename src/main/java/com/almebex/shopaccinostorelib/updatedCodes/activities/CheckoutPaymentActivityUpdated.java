/*
 * Runs the payment step of checkout. It loads the order totals and the store's payment modes from
 * the server and lets the user pick a mode, apply or remove a coupon, gift voucher or reward
 * points, and then submit the mode before opening the review screen. getPageData is the central
 * refresh: it fills the total fields, paymentList, paymentId and orderSummaryBundle, and every
 * successful apply or remove request calls it again so the screen follows the server's state. The
 * first load is not made in onCreate; it starts when the network listener set in onResume reports
 * a connection. Both the total label and the order summary panel read calculatedTotalPayableAmount
 * and orderSummaryBundle. A tap on a payment mode recomputes these locally by adding that mode's
 * charges.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.adapter.OrderSummaryAdapter;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityCheckoutPaymentBinding;
import com.almebex.shopaccinostorelib.databinding.OrderLimitLayoutBinding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.RecyclerTouchListener;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.Payment;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.PaymentAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.Position;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import com.almebex.shopaccinostorelib.utils.OrderSummary;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the screen's state in fields that the NetworkClass callbacks and the click listeners both
 * read and write. Each field therefore holds whatever the most recently completed request or tap
 * left in it.
 */
public class CheckoutPaymentActivityUpdated extends AppCompatActivity {

    /**
     * Generated view binding, inflated in onCreate. Every view access goes through it, so no
     * method may touch views before onCreate has set it.
     */
    private ActivityCheckoutPaymentBinding activityCheckoutPaymentBinding;
    /**
     * Set to this activity in onCreate and passed as the context for requests and intents.
     * setAdapter and the request methods need it to be set first.
     */
    private Context mContext;

    /**
     * Server "id" of the chosen store payment mode, which applyPayment sends as
     * store_payment_mode_id. It stays empty until getPageData preselects a mode or the user taps
     * one, and btnContinue refuses to proceed while it is empty.
     */
    private String paymentId = "";
    /**
     * Payment mode ids the app supports, taken from Utility.availablePaymentOptions. Server modes
     * whose payment_mode_id is not in this list are left out of paymentList altogether.
     */
    private ArrayList<String> availablePayments = new ArrayList<>();

    /**
     * Modes shown in the payment list, rebuilt by getPageData. The touch listener indexes this
     * list by adapter position and flips the selected flags so that exactly one entry is marked
     * after a tap.
     */
    private ArrayList<Payment> paymentList = new ArrayList<>();
    private PaymentAdapterUpdated paymentAdapterUpdated;

    /**
     * Order figures copied from the "order" object on each getPageData. The payment tap handler
     * recomputes the payable amount from them, so they must have been loaded before a tap can
     * produce a meaningful total.
     */
    private float totalOrderAmount, totalShipping, totalTax, totalDiscount, totalBundleDiscount, totalRewardDiscount, totalGiftDiscount;
    private int totalSpendedRewardPoints;
    private String appliedCoupon = "";
    /**
     * Checkout gate taken from the server's allow_checkout. Only the exact string "1" lets
     * btnContinue submit, so the default "0" also leads to the order limit dialog until data has
     * arrived.
     */
    private String allowCheckout = "0";
    private String errorMessage = "";
    private String orderLimitMessage = "";
    /**
     * Title and description shown by orderLimitDialog, both read from order_limit_message and
     * passed through Utility.updatedString before display.
     */
    private String orderLimitTitle = "";
    private String orderLimitDescription = "";
    private JsonObject couponJsonObject = new JsonObject();

    private DialogPlus noNetworkDialog;
    /**
     * Konfetti emitter that releases up to 100 particles over 100 milliseconds each time it is
     * started.
     */
    private EmitterConfig emitterConfig = new Emitter(100, TimeUnit.MILLISECONDS).max(100);
    /**
     * Built once and reused by every konfettiView.start call. Particles leave in all directions
     * (spread 360) from the point halfway across and 30 percent down the view, at speeds between 0
     * and 30, and damping 0.9 slows them as they fly.
     */
    private Party party = new PartyFactory(emitterConfig)
            .setSpeed(0F)
            .setSpeedBetween(0F, 30F)
            .spread(360)
            .setDamping(0.9F)
            .colors(Arrays.asList(0xfce18a, 0xff726d, 0xf4306d, 0xb48def))
            .position(new Position.Relative(0.5, 0.3F))
            .build();
    public OrderSummaryAdapter orderSummaryAdapter;

    private ArrayList<NewProduct> productList = new ArrayList<>();

    private Float totalPayableAmount = 0F;
    private Float myTotalAmount = 0F;
    private Float myOrderAmount = 0F;
    private Float myTotalShipping = 0F;
    private Float myTotalDiscount = 0F;
    private Float myTotalTax = 0F;
    private Float myTotalGiftDiscount = 0F;
    private String currencyCode = "";
    private String shippingOptionName = "";

    /**
     * Values that the order summary panel renders. getPageData and the payment tap handler create
     * it afresh, and the gift and reward callbacks patch it in place with putString. Those
     * callbacks therefore need getPageData to have built it first.
     */
    private Bundle orderSummaryBundle;

    /**
     * Summary panel helper, given this activity in onCreate and fed new data through setData
     * before each updateUIWithBinding call.
     */
    private OrderSummary orderSummary;

    /**
     * Non-null only between onResume and onPause, which register and unregister it as a pair.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;

    /**
     * Payable total shown in txtTotalAmount: Utility.calculateTotalPayableAmount over the stored
     * totals, plus the selected mode's charges.
     */
    private float calculatedTotalPayableAmount = 0;
    private boolean isGiftCardAvailable = false;
    /**
     * Mirrors whether the manual coupon entry card (cardAaplyCoupon) is open. btnCoupon uses it to
     * toggle the card when no coupon list is available.
     */
    private boolean isCouponLayoutVisible = false;

    /**
     * Receives the coupon picked in CouponsActivityUpdated. It has to be registered before the
     * activity starts, which is why the constructor creates it rather than a click handler.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;

    private OnBackPressedHandler onBackPressedHandler;

    public CheckoutPaymentActivityUpdated() {
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only an OK result is read, and the code then reads the applied_coupon extra,
                    // so the coupon screen must return an Intent that carries it. A non-blank code
                    // goes to updateCoupon for checking. A blank one just clears appliedCoupon and
                    // asks the server to remove nothing.
                    if (result.getResultCode() == RESULT_OK) {
                        String selectedCoupon = result.getData().getStringExtra("applied_coupon");
                        if (!selectedCoupon.isBlank()) {
                            appliedCoupon = selectedCoupon;
                            updateCoupon(appliedCoupon);
                        } else {
                            appliedCoupon = "";
                        }
                    }
                });
    }


    /**
     * Sets up the layout, stepper, product list, toolbar and listeners. The page data itself is
     * fetched later, when the connectivity listener registered in onResume reports a connection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCheckoutPaymentBinding = ActivityCheckoutPaymentBinding.inflate(getLayoutInflater());
        setContentView(activityCheckoutPaymentBinding.getRoot());

        onBackPressedHandler = new OnBackPressedHandler(getOnBackPressedDispatcher(), this, this);

        EdgeScreenUtil.adjustForEdgeScreens(CheckoutPaymentActivityUpdated.this, activityCheckoutPaymentBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(CheckoutPaymentActivityUpdated.this);
        // With gesture navigation the root gets 50 pixels of bottom padding (setPadding takes
        // pixels, not dp), which keeps the content above the gesture area.
        if (EdgeScreenUtil.isGestureNavigation(CheckoutPaymentActivityUpdated.this)) {
            activityCheckoutPaymentBinding.getRoot().setPadding(0, 0, 0, 50);
        }

        // Created once here and only shown or dismissed by the connectivity listener afterwards.
        noNetworkDialog = Utility.noInternetDialog(CheckoutPaymentActivityUpdated.this);
        mContext = CheckoutPaymentActivityUpdated.this;

        orderSummary = new OrderSummary();
        orderSummary.setActivity(CheckoutPaymentActivityUpdated.this);

        // The stepper marks steps one to three as done with green circles and dividers, and shows
        // step four as the current step in blue.
        activityCheckoutPaymentBinding.stepperLayout.step1Circle.setImageResource(R.drawable.circle_filled_green);
        activityCheckoutPaymentBinding.stepperLayout.step2Circle.setImageResource(R.drawable.circle_filled_green);
        activityCheckoutPaymentBinding.stepperLayout.step3Circle.setImageResource(R.drawable.circle_filled_green);
        activityCheckoutPaymentBinding.stepperLayout.step4Circle.setImageResource(R.drawable.circle_filled_blue);
        activityCheckoutPaymentBinding.stepperLayout.dividerOne.setBackgroundColor(getResources().getColor(R.color.holo_green_dark));
        activityCheckoutPaymentBinding.stepperLayout.dividerTwo.setBackgroundColor(getResources().getColor(R.color.holo_green_dark));
        activityCheckoutPaymentBinding.stepperLayout.dividerThree.setBackgroundColor(getResources().getColor(R.color.holo_green_dark));

        // The cart arrives as a JSON string under product_list and Gson parses it into NewProduct
        // objects. Without that extra, productList stays the empty list from its initializer.
        if (getIntent().hasExtra("product_list")) {
            String productListString = getIntent().getStringExtra("product_list");
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<NewProduct>>() {
            }.getType();
            // This has to run before setAdapter, because setAdapter hands the current productList
            // to the order summary adapter. A later reassignment of the field would not reach that
            // adapter.
            productList = gson.fromJson(productListString, listType);
        }

        // Loaded before any getPageData call, because getPageData filters the server's modes
        // against this list.
        availablePayments = Utility.availablePaymentOptions();

        activityCheckoutPaymentBinding.toolbar.setContentInsetStartWithNavigation(0);
        // The toolbar becomes the action bar, which is what makes onCreateOptionsMenu and
        // onOptionsItemSelected apply, including the up arrow handled as android.R.id.home.
        setSupportActionBar(activityCheckoutPaymentBinding.toolbar);
        getSupportActionBar().setTitle("Payment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Here the gift voucher card follows the session setting. getPageData may still hide it
        // later if the order is a gift card.
        if (AppController.session.isGiftVoucherEnable()) {
            activityCheckoutPaymentBinding.cardApplyRemoveGifts.setVisibility(View.VISIBLE);
        } else {
            activityCheckoutPaymentBinding.cardApplyRemoveGifts.setVisibility(View.GONE);
        }

        // setAdapter needs mContext, set above, for its layout manager and its 10 dp spacing. It
        // also needs the parsed productList.
        setAdapter();

        clickListeners();

        Utility.setSelection(activityCheckoutPaymentBinding.inputPoints);
        Utility.setSelection(activityCheckoutPaymentBinding.inputGiftVoucher);

    }


    /**
     * Fetches GET_PAYMENT_OPTIONS with a progress dialog and rebuilds the screen from the reply:
     * the order totals, the payment list with a preselected mode, the reward, coupon and gift
     * voucher cards, and orderSummaryBundle. Every successful apply or remove request ends by
     * calling this method again, so this is where the screen catches up with the server.
     */
    private void getPageData() {
        JSONObject paramObject = new JSONObject();

        try {
            paramObject = AppConfig.getDefaultJSONObject(mContext);
            ProgressDialog progressDialog = new ProgressDialog(CheckoutPaymentActivityUpdated.this);
            // Only exceptions raised while building the parameters reach the outer catch, where
            // they are printed. Failures while parsing the reply are handled by the callback's own
            // catch.
            NetworkClass.createRequest(progressDialog, CheckoutPaymentActivityUpdated.this, AppConfig.GET_PAYMENT_OPTIONS, paramObject, (response, message) -> {
                try {
                    // A blank response or an empty object "{}" counts as failure and only shows
                    // the message passed to the callback.
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject mainObject = new JSONObject(response);
                        // getJSONObject, getString and getBoolean throw JSONException when a key
                        // is missing. A reply without order, currency_code, allow_checkout,
                        // order_limit_message, is_gift_card or store_payment_modes therefore ends
                        // in the RuntimeException below, before any view is changed.
                        JSONObject orderObject = mainObject.getJSONObject("order");

                        currencyCode = orderObject.getString("currency_code");
                        shippingOptionName = Utility.getStringValue(orderObject, "shipping_option_name");
                        totalOrderAmount = Utility.getFloatValue(orderObject, "total_order_amount");
                        totalBundleDiscount = Utility.getFloatValue(orderObject, "total_bundle_discount");
                        totalShipping = Utility.getFloatValue(orderObject, "total_shipping");
                        totalTax = Utility.getFloatValue(orderObject, "total_tax");
                        totalDiscount = Utility.getFloatValue(orderObject, "total_discount");
                        totalGiftDiscount = Utility.getFloatValue(orderObject, "total_gift_discount");
                        totalRewardDiscount = Utility.getFloatValue(orderObject, "total_reward_discount");

                        totalSpendedRewardPoints = Utility.getIntValue(orderObject, "total_spended_reward_points");
                        // This base total leaves out payment charges. They are added further down,
                        // once the selected mode is known.
                        calculatedTotalPayableAmount = Utility.calculateTotalPayableAmount(totalOrderAmount, totalBundleDiscount, totalShipping, totalTax, totalDiscount, totalGiftDiscount, totalRewardDiscount);
                        allowCheckout = mainObject.getString("allow_checkout");
                        // Title and description are each stored in two fields; orderLimitDialog
                        // later uses orderLimitTitle and orderLimitDescription.
                        JSONObject orderLimitMessageObject = mainObject.getJSONObject("order_limit_message");
                        orderLimitMessage = orderLimitMessageObject.getString("title");
                        orderLimitTitle = orderLimitMessageObject.getString("title");
                        errorMessage = orderLimitMessageObject.getString("description");
                        orderLimitDescription = orderLimitMessageObject.getString("description");
                        boolean isGiftCard = orderObject.getBoolean("is_gift_card");

                        JSONArray storePaymentModesArray = mainObject.getJSONArray("store_payment_modes");

                        // With at least one mode, the continue button is enabled and the list
                        // shown. With none, the list is hidden and the button is disabled, so the
                        // user cannot move on from this screen.
                        if (storePaymentModesArray.length() > 0) {
                            activityCheckoutPaymentBinding.btnContinue.setEnabled(true);
                            activityCheckoutPaymentBinding.btnContinue.setClickable(true);
                            activityCheckoutPaymentBinding.recyclerViewPayment.setVisibility(View.VISIBLE);
                            paymentList.clear();
                            int i = 0;

                            // The counter i tracks whether a mode has been preselected yet, so
                            // only the first supported mode in server order becomes selected.
                            // Example: with modes A (payment_mode_id "cod") and B ("card") both
                            // supported, A is selected and paymentId becomes A's "id". If only
                            // "card" were supported, A would be skipped and B selected.
                            for (int j = 0; j < storePaymentModesArray.length(); j++) {
                                JSONObject paymentObject = storePaymentModesArray.getJSONObject(j);
                                Payment payment = new Payment();
                                payment.setSelected(false);
                                if (availablePayments.contains(paymentObject.getString("payment_mode_id"))) {
                                    if (i == 0) {
                                        paymentId = paymentObject.getString("id");
                                        payment.setSelected(true);
                                        i = i + 1;
                                    }
                                    payment.setId(paymentObject.getString("id"));
                                    payment.setModeId(paymentObject.getString("payment_mode_id"));
                                    payment.setName(paymentObject.getString("payment_mode_name"));
                                    payment.setTitle2(paymentObject.getString("description"));

                                    // The charges key is optional. When it is absent an empty
                                    // string is stored, which the totals code below treats as no
                                    // charge.
                                    if (paymentObject.has("charges")) {
                                        payment.setPaymentCharges(paymentObject.getString("charges"));
                                    } else {
                                        payment.setPaymentCharges("");
                                    }

                                    // A mode may show several icons, and the icon_image of each
                                    // entry in icons is collected in order. A mode without an
                                    // icons array throws and aborts the whole load.
                                    ArrayList<String> tempList = new ArrayList<>();
                                    JSONArray iconArray = paymentObject.getJSONArray("icons");

                                    for (int k = 0; k < iconArray.length(); k++) {
                                        JSONObject iconObject = iconArray.getJSONObject(k);
                                        tempList.add(iconObject.getString("icon_image"));
                                    }
                                    payment.setImageList(tempList);

                                    paymentList.add(payment);
                                }
                            }
                        } else {
                            activityCheckoutPaymentBinding.recyclerViewPayment.setVisibility(View.GONE);
                            activityCheckoutPaymentBinding.btnContinue.setEnabled(false);
                            activityCheckoutPaymentBinding.btnContinue.setClickable(false);
                        }

                        // Finds the preselected mode. When no supported mode exists it stays null,
                        // and the else branch builds the bundle with an empty charges entry.
                        Payment selectedPayment = null;
                        if (!paymentList.isEmpty()) {
                            for (int i = 0; i < paymentList.size(); i++) {
                                if (paymentList.get(i).isSelected()) {
                                    selectedPayment = paymentList.get(i);
                                    break;
                                }
                            }
                        }

                        Float paymentCharges = 0F;
                        String paymentName = "";
                        if (selectedPayment != null) {
                            // The mode name is only shown when the mode carries charges
                            if (!selectedPayment.getPaymentCharges().isBlank()) {
                                // Float.parseFloat throws on a charges string that is not a
                                // number, and that aborts the load through the catch below.
                                paymentCharges = Float.parseFloat(selectedPayment.getPaymentCharges());
                                paymentName = selectedPayment.getName();
                            }

                            // Example: a base total of 500 with charges "20" gives 520.0. It is
                            // shown as "USD 520.0" because the float is concatenated straight into
                            // the string.
                            calculatedTotalPayableAmount = calculatedTotalPayableAmount + paymentCharges;

                            // These are the keys OrderSummary reads. Amounts that carry the
                            // currency are stored as "code amount" strings, and the rest as raw
                            // floats.
                            orderSummaryBundle = new Bundle();
                            orderSummaryBundle.putString("total_payable_amount", currencyCode + " " + calculatedTotalPayableAmount);
                            orderSummaryBundle.putString("currency_code", currencyCode);
                            orderSummaryBundle.putString("total_order_amount", currencyCode + " " + totalOrderAmount);
                            orderSummaryBundle.putFloat("total_discount", totalDiscount);
                            orderSummaryBundle.putFloat("total_shipping", totalShipping);
                            orderSummaryBundle.putFloat("total_tax", totalTax);
                            orderSummaryBundle.putString("shipping_option_name", shippingOptionName);
                            orderSummaryBundle.putString("total_spended_reward_points", String.valueOf(totalSpendedRewardPoints));
                            orderSummaryBundle.putFloat("total_gift_discount", totalGiftDiscount);
                            // A selected mode without charges stores "0" here. When no mode is
                            // selected at all, the else branch stores an empty string instead.
                            if (paymentCharges == 0) {
                                orderSummaryBundle.putString("payment_mode_id_charges", "0");
                                orderSummaryBundle.putString("payment_mode_name", paymentName);
                            } else {
                                orderSummaryBundle.putString("payment_mode_id_charges", String.valueOf(paymentCharges));
                                orderSummaryBundle.putString("payment_mode_name", paymentName);
                            }

                        } else {

                            orderSummaryBundle = new Bundle();
                            orderSummaryBundle.putString("total_payable_amount", currencyCode + " " + calculatedTotalPayableAmount);
                            orderSummaryBundle.putString("currency_code", currencyCode);
                            orderSummaryBundle.putString("total_order_amount", currencyCode + " " + totalOrderAmount);
                            orderSummaryBundle.putFloat("total_discount", totalDiscount);
                            orderSummaryBundle.putFloat("total_shipping", totalShipping);
                            orderSummaryBundle.putFloat("total_tax", totalTax);
                            orderSummaryBundle.putString("shipping_option_name", shippingOptionName);
                            orderSummaryBundle.putString("total_spended_reward_points", String.valueOf(totalSpendedRewardPoints));
                            orderSummaryBundle.putFloat("total_gift_discount", totalGiftDiscount);
                            orderSummaryBundle.putString("payment_mode_id_charges", "");
                        }

                        // The label shows the same locally computed figure that went into the
                        // bundle, not a total sent by the server.
                        activityCheckoutPaymentBinding.txtTotalAmount.setText(currencyCode + " " + calculatedTotalPayableAmount);

                        // The adapter receives paymentList and redraws every row, since the list
                        // was rebuilt in place.
                        paymentAdapterUpdated.setPayments(paymentList);
                        paymentAdapterUpdated.notifyDataSetChanged();


                        // The reward card has four states. It is hidden when
                        // show_reward_point_status is false. It is also hidden when no points are
                        // spent and the balance is "0". It shows with the redeem button when no
                        // points are spent but a balance exists. It shows with the delete button
                        // and a locked input when points are already spent. Both tests compare
                        // strings, so only the exact text "0" counts as zero.
                        if (mainObject.getBoolean("show_reward_point_status")) {
                            JSONObject rewardBalanceModel = mainObject.getJSONObject("reward_balance_info");

                            // This local String shadows the int field of the same name and is read
                            // straight from the order object, so the test below compares the
                            // server's text.
                            String totalSpendedRewardPoints = orderObject.getString("total_spended_reward_points");

                            if (totalSpendedRewardPoints.equals("0")) {
                                if (rewardBalanceModel.getString("balance_points").equals("0")) {
                                    activityCheckoutPaymentBinding.cardApplyRemovePoints.setVisibility(View.GONE);
                                } else {
                                    activityCheckoutPaymentBinding.cardApplyRemovePoints.setVisibility(View.VISIBLE);
                                    activityCheckoutPaymentBinding.txtPoints.setText(Html.fromHtml(
                                            "You can redeem your reward points. Your reward points balance is <b>" + rewardBalanceModel.getString("balance_points") + "</b>"
                                    ));
                                }
                            } else {
                                // Once points are spent, Redeem is hidden and Delete shown, so the
                                // only action left is removing them. The input is disabled so the
                                // applied amount cannot be edited.
                                activityCheckoutPaymentBinding.cardApplyRemovePoints.setVisibility(View.VISIBLE);
                                activityCheckoutPaymentBinding.txtPoints.setText(Html.fromHtml(
                                        "You can redeem your reward points. Your reward points balance is <b>" + rewardBalanceModel.getString("balance_points") + "</b>"
                                ));
                                activityCheckoutPaymentBinding.btnDelete.setVisibility(View.VISIBLE);
                                activityCheckoutPaymentBinding.btnRedeem.setVisibility(View.GONE);
                                activityCheckoutPaymentBinding.inputPoints.setEnabled(false);
                            }
                        } else {
                            activityCheckoutPaymentBinding.cardApplyRemovePoints.setVisibility(View.GONE);
                        }

                        // A gift-card order hides the coupon, reward and gift voucher cards. This
                        // runs after the reward block, so it overrides whatever that block made
                        // visible.
                        if (isGiftCard) {
                            activityCheckoutPaymentBinding.cardApplyRemoveCoupon.setVisibility(View.GONE);
                            activityCheckoutPaymentBinding.cardApplyRemovePoints.setVisibility(View.GONE);
                            activityCheckoutPaymentBinding.cardApplyRemoveGifts.setVisibility(View.GONE);
                        }


                        JSONObject couponObject = mainObject.getJSONObject("store_coupon_redeemed");
                        // An empty JSONObject prints as "{}", so this string test means no coupon
                        // is redeemed. Otherwise appliedCoupon is taken from the server's
                        // coupon_code, which is the value btnRemoveCoupon later sends.
                        if (couponObject.toString().equals("{}")) {

                            activityCheckoutPaymentBinding.cardCouponApplied.setVisibility(View.GONE);

                        } else {
                            activityCheckoutPaymentBinding.cardCouponApplied.setVisibility(View.VISIBLE);

                            appliedCoupon = couponObject.getString("coupon_code");
                            activityCheckoutPaymentBinding.txtAppliedCouponCode.setText("Promo code "+ appliedCoupon + " applied");
                        }

                        // Same test for the gift voucher. With none redeemed, the apply button and
                        // the input are active. With one redeemed, only removal is offered and the
                        // input is locked.
                        JSONObject giftObject = mainObject.getJSONObject("store_gift_voucher_redeemed");
                        if (giftObject.toString().equals("{}")) {
                            activityCheckoutPaymentBinding.btnRemoveGift.setVisibility(View.GONE);
                            activityCheckoutPaymentBinding.btnApplyGift.setVisibility(View.VISIBLE);
                            activityCheckoutPaymentBinding.inputGiftVoucher.setEnabled(true);

                        } else {
                            activityCheckoutPaymentBinding.btnRemoveGift.setVisibility(View.VISIBLE);
                            activityCheckoutPaymentBinding.btnApplyGift.setVisibility(View.GONE);
                            activityCheckoutPaymentBinding.inputGiftVoucher.setEnabled(false);
                        }

                        // Pushes the products and the new bundle into the summary panel.
                        orderSummary.setData(productList, orderSummaryBundle);
                        orderSummary.updateUIWithBinding(activityCheckoutPaymentBinding.layoutOrderSummary);

                        // Ensure the UI reflects the correct total after any changes
                        activityCheckoutPaymentBinding.txtTotalAmount.setText(currencyCode + " " +calculatedTotalPayableAmount);

                    } else {
                        // The message comes from NetworkClass along with the empty response.
                        AppController.toastManager.showErrorMessage(message);
                    }

                } catch (Exception e) {
                    // Any parse failure, including a missing key, is rethrown unchecked from the
                    // callback instead of being shown to the user.
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wires every button on the screen. Most handlers only validate input and hand off to a
     * request method, whose callback updates the views and then reloads through getPageData.
     */
    private void clickListeners() {
        // Opens or closes the redeem points card on each tap, based on its current visibility.
        activityCheckoutPaymentBinding.btnPoints.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (activityCheckoutPaymentBinding.cardRedeemPoints.getVisibility() == View.VISIBLE) {
                    activityCheckoutPaymentBinding.cardRedeemPoints.setVisibility(View.GONE);
                } else {
                    activityCheckoutPaymentBinding.cardRedeemPoints.setVisibility(View.VISIBLE);
                }
            }
        });

        activityCheckoutPaymentBinding.btnRedeem.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Worked cases: "" or "  " gets this warning. "abc" and "99999999999" fail
                // parsing, and "0" and "-5" fail the sign test. "50" calls addRewardPoints. " 50"
                // also fails parsing, because parseInt does not trim.
                if (activityCheckoutPaymentBinding.inputPoints.getText().toString().isBlank()) {
                    AppController.toastManager.showWarningMessage("Please enter reward points to apply");
                    return;
                }

                // Text that is not a plain integer, or that is beyond the int range, gets the same
                // warning as zero and negative values.
                int points;
                try {
                    points = Integer.parseInt(activityCheckoutPaymentBinding.inputPoints.getText().toString());
                } catch (NumberFormatException e) {
                    AppController.toastManager.showWarningMessage("Please enter valid reward points");
                    return;
                }
                if (points > 0) {
                    // addRewardPoints reads the input again and sends it trimmed.
                    addRewardPoints();
                } else {
                    AppController.toastManager.showWarningMessage("Please enter valid reward points");
                }
            }
        });

        activityCheckoutPaymentBinding.btnDelete.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                removeRewardPoints();
            }
        });

        // Opens or closes the gift voucher entry card on each tap.
        activityCheckoutPaymentBinding.btnGiftVoucher.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (activityCheckoutPaymentBinding.cardApplyGiftVoucher.getVisibility() == View.VISIBLE) {
                    activityCheckoutPaymentBinding.cardApplyGiftVoucher.setVisibility(View.GONE);
                } else {
                    activityCheckoutPaymentBinding.cardApplyGiftVoucher.setVisibility(View.VISIBLE);
                }
            }
        });

        activityCheckoutPaymentBinding.btnApplyGift.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (activityCheckoutPaymentBinding.inputGiftVoucher.getText().toString().isBlank()) {
                    AppController.toastManager.showWarningMessage("Please enter gift voucher code");
                    return;
                }
                // The code is trimmed before sending. The blank test above has already rejected
                // input made only of whitespace.
                applyGiftVoucher(activityCheckoutPaymentBinding.inputGiftVoucher.getText().toString().trim());
            }
        });

        activityCheckoutPaymentBinding.btnRemoveGift.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Sends the current input text, trimmed, as the voucher code to remove. There is
                // no blank test here.
                removeGift(activityCheckoutPaymentBinding.inputGiftVoucher.getText().toString().trim());
            }
        });

        // Asks GET_COUPONS for the store's coupons, without a progress dialog. If any exist, the
        // coupon list screen opens and its result returns to the launcher registered in the
        // constructor. Otherwise the manual entry card is toggled.
        activityCheckoutPaymentBinding.btnCoupon.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                JSONObject paramObject = null;

                try {
                    paramObject = AppConfig.getDefaultJSONObject(mContext);

                    NetworkClass.createRequestWithoutProgress(mContext, AppConfig.GET_COUPONS, paramObject, (response, message) -> {
                        try {
                            if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                                JSONObject mainObject = new JSONObject(response);
                                JSONArray couponArray = Utility.getJSONArray(mainObject, "store_coupons");
                                // Before the list screen is launched, the manual card is closed so
                                // both are not open together.
                                if (couponArray.length() > 0) {
                                    activityCheckoutPaymentBinding.cardAaplyCoupon.setVisibility(View.GONE);
                                    Intent intent = new Intent(mContext, CouponsActivityUpdated.class);
                                    activityResultLauncher.launch(intent);
                                } else {
                                    // The same toggle serves an empty coupon list and a failed
                                    // reply. It follows isCouponLayoutVisible rather than the
                                    // card's actual visibility.
                                    if (isCouponLayoutVisible) {
                                        activityCheckoutPaymentBinding.cardAaplyCoupon.setVisibility(View.GONE);
                                        isCouponLayoutVisible = false;
                                    } else {
                                        activityCheckoutPaymentBinding.cardAaplyCoupon.setVisibility(View.VISIBLE);
                                        isCouponLayoutVisible = true;
                                    }
                                }
                            } else {
                                if (isCouponLayoutVisible) {
                                    activityCheckoutPaymentBinding.cardAaplyCoupon.setVisibility(View.GONE);
                                    isCouponLayoutVisible = false;
                                } else {
                                    activityCheckoutPaymentBinding.cardAaplyCoupon.setVisibility(View.VISIBLE);
                                    isCouponLayoutVisible = true;
                                }
                            }
                        } catch (Exception e) {
                            // When the reply cannot be parsed, the session records a coupon list
                            // size of zero.
                            AppController.session.setCouponListSize(0);
                            e.printStackTrace();
                        }
                    });
                } catch (Exception ex) {
                    // Only an exception while building the request parameters reaches this catch,
                    // and it is rethrown unchecked.
                    throw new RuntimeException(ex);
                }
            }
        });

        activityCheckoutPaymentBinding.btnApplyCoupon.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (activityCheckoutPaymentBinding.inputCoupons.getText().toString().isBlank()) {
                    AppController.toastManager.showWarningMessage("Please enter coupon code to apply");
                    return;
                }
                // Closing the card and clearing the flag here means the next btnCoupon tap reopens
                // it.
                isCouponLayoutVisible = false;
                activityCheckoutPaymentBinding.cardAaplyCoupon.setVisibility(View.GONE);
                // appliedCoupon is set before the server confirms the code. On success
                // updateCoupon sets it again; on failure only the toast appears.
                appliedCoupon = activityCheckoutPaymentBinding.inputCoupons.getText().toString().trim();
                updateCoupon(appliedCoupon);
            }
        });

        activityCheckoutPaymentBinding.btnRemoveCoupon.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Nothing is sent when no coupon is recorded. appliedCoupon is filled by a
                // successful apply or by getPageData reading store_coupon_redeemed.
                if (!appliedCoupon.isEmpty()) {
                    removeCoupon(appliedCoupon);
                }
            }
        });

        // Scrolls to the top, forces the summary panel open and refreshes it from the latest
        // bundle.
        activityCheckoutPaymentBinding.btnPriceDetails.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                activityCheckoutPaymentBinding.scrollView.smoothScrollTo(0, 0);
                activityCheckoutPaymentBinding.layoutOrderSummary.getRoot().setVisibility(View.VISIBLE);
                orderSummary.setData(productList, orderSummaryBundle);
                orderSummary.updateUIWithBinding(activityCheckoutPaymentBinding.layoutOrderSummary);
            }
        });

        activityCheckoutPaymentBinding.tvMoreDetails.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Opening the panel refreshes it first; closing it only hides it.
                if (activityCheckoutPaymentBinding.layoutOrderSummary.getRoot().getVisibility() == View.GONE) {
                    activityCheckoutPaymentBinding.layoutOrderSummary.getRoot().setVisibility(View.VISIBLE);


                    orderSummary.setData(productList, orderSummaryBundle);
                    orderSummary.updateUIWithBinding(activityCheckoutPaymentBinding.layoutOrderSummary);
                } else {
                    activityCheckoutPaymentBinding.layoutOrderSummary.getRoot().setVisibility(View.GONE);
                }
            }
        });

        activityCheckoutPaymentBinding.btnContinue.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A mode must be selected first. Then allow_checkout decides: "1" submits the
                // mode, and any other value shows the order limit dialog with its title and
                // description.
                if (paymentId.isEmpty()) {
                    AppController.toastManager.showWarningMessage("Please select a payment option to continue");
                    return;
                }
                if(allowCheckout.equals("1")){
                    applyPayment();
                }else{
                    orderLimitDialog(CheckoutPaymentActivityUpdated.this, Utility.updatedString(orderLimitTitle), Utility.updatedString(orderLimitDescription), dialogPlus -> {
                    });
                }

            }
        });
    }

    /**
     * Builds and shows a centred, cancelable DialogPlus with the order limit text and the store's
     * dialog image. Its button closes the dialog and goes back to the cart, where the order can be
     * changed.
     */
    private DialogPlus orderLimitDialog(Activity activity, String title, String description, Utility.DialogClickListener listener) {
        OrderLimitLayoutBinding binding = OrderLimitLayoutBinding.inflate(activity.getLayoutInflater());

        // On API 30 and above, the bottom padding equals the navigation bar inset so the dialog
        // sits above the bar. On older versions, or when the decor view has no insets yet, it
        // stays 0.
        int bottomPadding = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                bottomPadding = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
            }
        }

        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setBackgroundColorResId(0)
                .setContentHolder(new ViewHolder(binding.getRoot()))
                .setExpanded(false)
                .setPadding(0, 0, 0, bottomPadding)  // Use the calculated inset
                .create();

        binding.titleText.setText(title);
        binding.subtitleText.setText(description);

        binding.ivAppIcon.setImageDrawable(StoreConfig.getDialogDrawable());

        binding.addMOreProducts.setOnClickListener(v -> {
            // The isShowing check makes a tap that arrives after dismissal do nothing.
            if (dialog.isShowing()) {
                dialog.dismiss();
                // If a cart activity is already in the task, CLEAR_TOP finishes every screen above
                // it, this one included. SINGLE_TOP then hands the intent to that existing
                // instance instead of creating a new one.
                Intent intent = new Intent(CheckoutPaymentActivityUpdated.this, CartActivityUpdated.class)
                        .putExtra("isBottomSheetOpened", false)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Sets up two lists. The first shows the order summary products in a one-column grid. The
     * second shows the payment modes vertically, and a tap on a mode changes the selected mode and
     * recomputes the totals.
     */
    private void setAdapter() {
        activityCheckoutPaymentBinding.layoutOrderSummary.orderRecyclerView.setHasFixedSize(false);
        GridLayoutManager mLayoutManager2 = new GridLayoutManager(CheckoutPaymentActivityUpdated.this, 1);
        activityCheckoutPaymentBinding.layoutOrderSummary.orderRecyclerView.setLayoutManager(mLayoutManager2);
        orderSummaryAdapter = new OrderSummaryAdapter();
        orderSummaryAdapter.setData(productList);
        activityCheckoutPaymentBinding.layoutOrderSummary.orderRecyclerView.setAdapter(orderSummaryAdapter);

        // The adapter's update callback has an empty body; selection is handled by the touch
        // listener below.
        paymentAdapterUpdated = new PaymentAdapterUpdated(new PaymentAdapterUpdated.PaymentAdapterInterface() {
            @Override
            public void onPaymentListUpdated(ArrayList<Payment> paymentList) {
            }
        });

        activityCheckoutPaymentBinding.recyclerViewPayment.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        activityCheckoutPaymentBinding.recyclerViewPayment.setLayoutManager(mLayoutManager);
        // One column, with 10 dp between items converted to pixels by AppConfig.dpToPx.
        activityCheckoutPaymentBinding.recyclerViewPayment.addItemDecoration(new GridSpacingItemDecoration(1, AppConfig.dpToPx(mContext, 10), false));
        activityCheckoutPaymentBinding.recyclerViewPayment.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off, so the list moves with the outer scroll view instead of
        // scrolling on its own.
        activityCheckoutPaymentBinding.recyclerViewPayment.setNestedScrollingEnabled(false);
        activityCheckoutPaymentBinding.recyclerViewPayment.setAdapter(paymentAdapterUpdated);
        activityCheckoutPaymentBinding.recyclerViewPayment.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), activityCheckoutPaymentBinding.recyclerViewPayment, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // position is used as an index into paymentList, which relies on the adapter
                // showing the same items in the same order.
                paymentId = paymentList.get(position).getId();

                // Clears every flag, then marks the tapped row, leaving exactly one selected mode.
                for (int i = 0; i < paymentList.size(); i++) {
                    paymentList.get(i).setSelected(false);
                }
                paymentList.get(position).setSelected(true);

                paymentAdapterUpdated.notifyDataSetChanged();

                Payment selectedPayment = null;
                if (!paymentList.isEmpty()) {
                    for (int i = 0; i < paymentList.size(); i++) {
                        if (paymentList.get(i).isSelected()) {
                            selectedPayment = paymentList.get(i);
                            break;
                        }
                    }
                }

                Float paymentCharges = 0F;
                String paymentName = "";
                if (selectedPayment != null) {
                    if (!selectedPayment.getPaymentCharges().isBlank()) {
                        paymentCharges = Float.parseFloat(selectedPayment.getPaymentCharges());
                    }
                    // Here the mode name is recorded even when the mode has no charges, while
                    // getPageData records it only for modes with charges.
                    paymentName = selectedPayment.getName();

                    // The base total is recomputed from the stored totals instead of being
                    // adjusted from the previous figure, so switching modes never stacks charges.
                    // Example: from a base of 500, a mode with charges "20" gives 520.0. Switching
                    // then to a mode without charges gives 500.0, not 520.0.
                    calculatedTotalPayableAmount = Utility.calculateTotalPayableAmount(totalOrderAmount, totalBundleDiscount, totalShipping, totalTax, totalDiscount, totalGiftDiscount, totalRewardDiscount);

                    calculatedTotalPayableAmount +=paymentCharges;

                    orderSummaryBundle = new Bundle();
                    orderSummaryBundle.putString("total_payable_amount", currencyCode + " " +calculatedTotalPayableAmount);
                    orderSummaryBundle.putString("currency_code", currencyCode);
                    orderSummaryBundle.putString("total_order_amount", currencyCode + " " +totalOrderAmount);
                    orderSummaryBundle.putFloat("total_discount", totalDiscount);
                    orderSummaryBundle.putFloat("total_shipping", totalShipping);
                    orderSummaryBundle.putFloat("total_tax", totalTax);
                    orderSummaryBundle.putString("shipping_option_name", shippingOptionName);
                    orderSummaryBundle.putString("total_spended_reward_points", String.valueOf(totalSpendedRewardPoints));
                    orderSummaryBundle.putFloat("total_gift_discount", totalGiftDiscount);
                    // Same bundle layout as in getPageData, so the summary panel reads the same
                    // keys whichever path built it.
                    if (paymentCharges == 0) {
                        orderSummaryBundle.putString("payment_mode_id_charges", "0");
                        orderSummaryBundle.putString("payment_mode_name", paymentName);
                    } else {
                        orderSummaryBundle.putString("payment_mode_id_charges", String.valueOf(paymentCharges));
                        orderSummaryBundle.putString("payment_mode_name", paymentName);
                    }

                } else {
                    orderSummaryBundle = new Bundle();
                    orderSummaryBundle.putString("total_payable_amount", currencyCode + " " +calculatedTotalPayableAmount);
                    orderSummaryBundle.putString("currency_code", currencyCode);
                    orderSummaryBundle.putString("total_order_amount", currencyCode + " " +totalOrderAmount);
                    orderSummaryBundle.putFloat("total_discount", totalDiscount);
                    orderSummaryBundle.putFloat("total_shipping", totalShipping);
                    orderSummaryBundle.putFloat("total_tax", totalTax);
                    orderSummaryBundle.putString("shipping_option_name", shippingOptionName);
                    orderSummaryBundle.putString("total_spended_reward_points", String.valueOf(totalSpendedRewardPoints));
                    orderSummaryBundle.putFloat("total_gift_discount", totalGiftDiscount);
                    orderSummaryBundle.putString("payment_mode_id_charges", "");
                }

                activityCheckoutPaymentBinding.txtTotalAmount.setText(currencyCode + " " +calculatedTotalPayableAmount);

                // The label and panel update at once, without a server request. The server learns
                // about the chosen mode only when applyPayment runs.
                orderSummary.setData(productList, orderSummaryBundle);
                orderSummary.updateUIWithBinding(activityCheckoutPaymentBinding.layoutOrderSummary);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Shows the coupon success dialog. The heading is the code in upper case followed by "
     * applied", so "save10" becomes "SAVE10 applied", and the server's discount message appears
     * below it.
     */
    private void showDialog(String couponCode, String couponDescription) {
        Dialog dialog = new Dialog(CheckoutPaymentActivityUpdated.this);
        dialog.setContentView(R.layout.coupon_dialog_layout);
        MaterialTextView txtHeading = dialog.findViewById(R.id.tv_coupon_code);
        MaterialTextView txtDescription = dialog.findViewById(R.id.tv_coupon_description);
        MaterialTextView btnYay = dialog.findViewById(R.id.tv_yay);
        View view_close = dialog.findViewById(R.id.view_close);
        txtHeading.setText(couponCode.toUpperCase() + " applied");
        txtDescription.setText(couponDescription);
        // setCancelable(false) below blocks back presses and outside taps, so only this close view
        // or the button dismiss the dialog.
        view_close.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
            }
        });
        btnYay.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
            }
        });
        // Copies the current window attributes, then makes the dialog full width with content
        // height and centres it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background); // Set the drawable as the window background
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same layout and behaviour as showDialog, except that the heading is shown as passed, such as
     * "Gift Voucher" or "Reward Points", with no upper-casing and no suffix.
     */
    private void showRewardsGiftVoucherDialog(String couponCode, String couponDescription) {
        Dialog dialog = new Dialog(CheckoutPaymentActivityUpdated.this);
        dialog.setContentView(R.layout.coupon_dialog_layout);
        MaterialTextView txtHeading = dialog.findViewById(R.id.tv_coupon_code);
        MaterialTextView txtDescription = dialog.findViewById(R.id.tv_coupon_description);
        MaterialTextView btnYay = dialog.findViewById(R.id.tv_yay);
        View view_close = dialog.findViewById(R.id.view_close);
        txtHeading.setText(couponCode);
        txtDescription.setText(couponDescription);
        view_close.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
            }
        });

        btnYay.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background); // Set the drawable as the window background
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Sends the selected store payment mode to APPLY_PAYMENT and opens the review screen when the
     * request succeeds.
     */
    private void applyPayment() {
        JSONObject paramObject = new JSONObject();

        try {
            paramObject = AppConfig.getDefaultJSONObject(mContext);
            paramObject.put("store_payment_mode_id", paymentId);
            paramObject.put("is_pos", "0");

            ProgressDialog progressDialog = new ProgressDialog(CheckoutPaymentActivityUpdated.this);
            NetworkClass.createRequest(progressDialog, CheckoutPaymentActivityUpdated.this, AppConfig.APPLY_PAYMENT, paramObject, (response, message) -> {
                try {
                    // Any non-blank reply counts as success here, "{}" included, whereas the other
                    // requests in this class also reject "{}".
                    if (!response.isBlank()) {
                        startActivity(new Intent(mContext, CheckoutReviewActivityUpdated.class));
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Asks REMOVE_COUPON to drop the given code. On success it shows the coupon entry card, hides
     * the applied banner and reloads with getPageData, which also recomputes the totals.
     */
    private void removeCoupon(String code) {
        JSONObject paramObject = new JSONObject();

        try {
            paramObject = AppConfig.getDefaultJSONObject(mContext);
            paramObject.put("coupon_code", code);

            ProgressDialog progressDialog = new ProgressDialog(CheckoutPaymentActivityUpdated.this);
            NetworkClass.createRequest(progressDialog, CheckoutPaymentActivityUpdated.this, AppConfig.REMOVE_COUPON, paramObject, (response, message) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        activityCheckoutPaymentBinding.cardApplyRemoveCoupon.setVisibility(View.VISIBLE);
                        activityCheckoutPaymentBinding.cardCouponApplied.setVisibility(View.GONE);

                        getPageData();
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Checks the code with COUPON_CHECK. Both manual entry and the coupon list result lead here.
     */
    private void updateCoupon(String code) {
        JSONObject paramObject = new JSONObject();

        try {
            paramObject = AppConfig.getDefaultJSONObject(mContext);
            paramObject.put("coupon_code", code);

            ProgressDialog progressDialog = new ProgressDialog(CheckoutPaymentActivityUpdated.this);
            NetworkClass.createRequest(progressDialog, CheckoutPaymentActivityUpdated.this, AppConfig.COUPON_CHECK, paramObject, (response, message) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject mainObject = new JSONObject(response);
                        String couponDescription = "";
                        // The discount text is read from discount_mesaage. A reply without that
                        // key throws before any view changes.
                        couponDescription = mainObject.getString("discount_mesaage");

                        // On success the banner shows "Promo code X applied", confetti plays and
                        // the dialog opens. After that, getPageData reloads the totals.
                        appliedCoupon = code;
                        activityCheckoutPaymentBinding.txtAppliedCouponCode.setText("Promo code "+ appliedCoupon + " applied");

                        activityCheckoutPaymentBinding.cardApplyRemoveCoupon.setVisibility(View.VISIBLE);
                        activityCheckoutPaymentBinding.cardCouponApplied.setVisibility(View.VISIBLE);
                        activityCheckoutPaymentBinding.konfettiView.start(party);

                        showDialog(appliedCoupon, couponDescription);
                        getPageData();
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Asks REMOVE_GIFT to drop the voucher code. The reply's order object carries the new payable
     * amount.
     */
    private void removeGift(String code) {
        JSONObject paramObject = new JSONObject();

        try {
            paramObject = AppConfig.getDefaultJSONObject(mContext);
            paramObject.put("gift_voucher_code", code);

            ProgressDialog progressDialog = new ProgressDialog(CheckoutPaymentActivityUpdated.this);
            NetworkClass.createRequest(progressDialog, CheckoutPaymentActivityUpdated.this, AppConfig.REMOVE_GIFT, paramObject, (response, message) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject mainObject = new JSONObject(response);
                        JSONObject orderObject = mainObject.getJSONObject("order");


                        // The server's total_payable_amount is shown at once as "currency amount".
                        // When getPageData completes, it replaces the label with its own computed
                        // figure. The putString call requires orderSummaryBundle to have been
                        // built already by getPageData.
                        String totalPayableAmount = orderObject.getString("currency_code") + " " + orderObject.getString("total_payable_amount");
                        orderSummaryBundle.putString("total_payable_amount", totalPayableAmount);
                        orderSummary.setData(productList, orderSummaryBundle);
                        orderSummary.updateUIWithBinding(activityCheckoutPaymentBinding.layoutOrderSummary);

                        activityCheckoutPaymentBinding.txtTotalAmount.setText(totalPayableAmount);

                        // Restores the apply state and clears the input so that a new code can be
                        // entered.
                        activityCheckoutPaymentBinding.btnRemoveGift.setVisibility(View.GONE);
                        activityCheckoutPaymentBinding.btnApplyGift.setVisibility(View.VISIBLE);
                        activityCheckoutPaymentBinding.inputGiftVoucher.setText("");
                        activityCheckoutPaymentBinding.inputGiftVoucher.setEnabled(true);
                        getPageData();
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Sends the trimmed voucher code to APPLY_GIFT. On success it updates the totals from the
     * reply, locks the input, plays confetti, shows a dialog and reloads.
     */
    private void applyGiftVoucher(String code) {
        JSONObject paramObject = new JSONObject();

        try {
            paramObject = AppConfig.getDefaultJSONObject(mContext);
            paramObject.put("gift_voucher_code", code);

            ProgressDialog progressDialog = new ProgressDialog(CheckoutPaymentActivityUpdated.this);
            NetworkClass.createRequest(progressDialog, CheckoutPaymentActivityUpdated.this, AppConfig.APPLY_GIFT, paramObject, (response, message) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject mainObject = new JSONObject(response);
                        JSONObject orderObject = mainObject.getJSONObject("order");

                        // As in removeGift, the server's amount is shown until getPageData
                        // recomputes it, and orderSummaryBundle must already exist.
                        String totalPayableAmount = orderObject.getString("currency_code") + " " + orderObject.getString("total_payable_amount");
                        orderSummaryBundle.putString("total_payable_amount", totalPayableAmount);
                        orderSummary.setData(productList, orderSummaryBundle);
                        orderSummary.updateUIWithBinding(activityCheckoutPaymentBinding.layoutOrderSummary);

                        activityCheckoutPaymentBinding.txtTotalAmount.setText(totalPayableAmount);

                        activityCheckoutPaymentBinding.btnRemoveGift.setVisibility(View.VISIBLE);
                        activityCheckoutPaymentBinding.btnApplyGift.setVisibility(View.GONE);
                        // The input stays filled but disabled, and only the remove button is
                        // offered.
                        activityCheckoutPaymentBinding.inputGiftVoucher.setEnabled(false);
                        activityCheckoutPaymentBinding.konfettiView.start(party);
                        showRewardsGiftVoucherDialog("Gift Voucher", code + " code applied");

                        getPageData();
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Asks DELETE_POINTS to drop the redeemed points, sending only the default parameters. On
     * success the total label and summary are updated from the reply, the redeem controls come
     * back with an empty input, and the page reloads.
     */
    private void removeRewardPoints() {
        JSONObject paramObject = new JSONObject();

        try {
            paramObject = AppConfig.getDefaultJSONObject(mContext);

            ProgressDialog progressDialog = new ProgressDialog(CheckoutPaymentActivityUpdated.this);
            NetworkClass.createRequest(progressDialog, CheckoutPaymentActivityUpdated.this, AppConfig.DELETE_POINTS, paramObject, (response, message) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject mainObject = new JSONObject(response);
                        JSONObject orderObject = mainObject.getJSONObject("order");

                        String totalPayableAmount = orderObject.getString("currency_code") + " " + orderObject.getString("total_payable_amount");
                        orderSummaryBundle.putString("total_payable_amount", totalPayableAmount);
                        orderSummary.setData(productList, orderSummaryBundle);
                        orderSummary.updateUIWithBinding(activityCheckoutPaymentBinding.layoutOrderSummary);

                        activityCheckoutPaymentBinding.txtTotalAmount.setText(totalPayableAmount);

                        activityCheckoutPaymentBinding.btnDelete.setVisibility(View.GONE);
                        activityCheckoutPaymentBinding.btnRedeem.setVisibility(View.VISIBLE);
                        activityCheckoutPaymentBinding.inputPoints.setText("");
                        activityCheckoutPaymentBinding.inputPoints.setEnabled(true);
                        getPageData();
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            // Unlike the other request methods, a failure while building this request is only
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * Sends the trimmed input as total_spended_reward_points to REDEEM_POINTS. On success the
     * points input is locked, Delete replaces Redeem, and the page reloads.
     */
    private void addRewardPoints() {
        JSONObject paramObject = new JSONObject();

        try {
            paramObject = AppConfig.getDefaultJSONObject(mContext);
            paramObject.put("total_spended_reward_points", activityCheckoutPaymentBinding.inputPoints.getText().toString().trim());

            ProgressDialog progressDialog = new ProgressDialog(CheckoutPaymentActivityUpdated.this);
            NetworkClass.createRequest(progressDialog, CheckoutPaymentActivityUpdated.this, AppConfig.REDEEM_POINTS, paramObject, (response, message) -> {
                try {
                    if (!response.isBlank() && !response.equalsIgnoreCase("{}")) {
                        JSONObject mainObject = new JSONObject(response);
                        JSONObject orderObject = mainObject.getJSONObject("order");


                        // Shown at once in the label and the summary, then replaced when
                        // getPageData recomputes the total. orderSummaryBundle must already exist.
                        String totalPayableAmount = orderObject.getString("currency_code") + " " + orderObject.getString("total_payable_amount");

                        // Add the updated total payable amount to orderSummaryBundle
                        orderSummaryBundle.putString("total_payable_amount", totalPayableAmount);

                        // Now, update the orderSummary with the new bundle data
                        orderSummary.setData(productList, orderSummaryBundle);  // Pass the updated bundle

                        // Update the UI with the new data
                        orderSummary.updateUIWithBinding(activityCheckoutPaymentBinding.layoutOrderSummary);
                        activityCheckoutPaymentBinding.txtTotalAmount.setText(totalPayableAmount);

                        activityCheckoutPaymentBinding.btnDelete.setVisibility(View.VISIBLE);
                        activityCheckoutPaymentBinding.btnRedeem.setVisibility(View.GONE);
                        activityCheckoutPaymentBinding.inputPoints.setEnabled(false);
                        activityCheckoutPaymentBinding.konfettiView.start(party);
                        // The input is not cleared on success, so the dialog text is read from it
                        // again, for example "50 points applied".
                        showRewardsGiftVoucherDialog("Reward Points", activityCheckoutPaymentBinding.inputPoints.getText().toString().trim() + " points applied");

                        getPageData();
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
    }
    /**
     * Routes the toolbar actions. Each launched screen fades in, while home finishes this screen
     * and slides it toward the bottom.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            startActivity(new Intent(CheckoutPaymentActivityUpdated.this, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_cart) {
            startActivity(new Intent(CheckoutPaymentActivityUpdated.this, CartActivityUpdated.class).putExtra("isBottomSheetOpened", false));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == R.id.action_wishlist) {
            // The wishlist needs a logged-in session; without one, the login screen opens instead.
            startActivity(AppController.session.isLoggedIn() ? new Intent(CheckoutPaymentActivityUpdated.this, WishlistActivityUpdated.class) : new Intent(CheckoutPaymentActivityUpdated.this, NewLoginActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        } else if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        } else if (id == R.id.action_scan_qr_code) {
            startActivity(new Intent(CheckoutPaymentActivityUpdated.this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates the shared home menu, decides which actions are visible, and paints the cart and
     * wishlist counts from the session.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem itemCart = menu.findItem(R.id.action_cart);
        MenuItem itemFavourite = menu.findItem(R.id.action_wishlist);
        MenuItem itemQrCode = menu.findItem(R.id.action_scan_qr_code);
        MenuItem itemSearch = menu.findItem(R.id.action_search);
        itemCart.setVisible(AppController.session.getObject("store_info", StoreInfo.class).getIsEcommerce().equalsIgnoreCase("1"));
        itemSearch.setVisible(true);
        itemCart.setVisible(false);
        if (AppController.session.isQRCodeEnabled()) {
            itemQrCode.setVisible(true);
        } else {
            itemQrCode.setVisible(false);
        }
        // Update the cart item count
        AppConfig.setBadgeCount(CheckoutPaymentActivityUpdated.this, (LayerDrawable) itemCart.getIcon(), AppController.session.getCartCount());
        // Both badge helpers cast the menu icons to LayerDrawable, so those icons must be
        // layer-list drawables.
        AppConfig.setWishlistBadgeCount(CheckoutPaymentActivityUpdated.this, (LayerDrawable) itemFavourite.getIcon(), AppController.session.getWishlistCount());
        return true;
    }

    /**
     * Nulling the receiver after unregistering it keeps a second onPause from unregistering it
     * twice, which Android rejects with an exception.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Unregister the BroadcastReceiver to avoid memory leaks
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver = null;
        }
    }

    /**
     * Dismisses the no-internet dialog only when it exists and is showing.
     */
    private void dismissNoInternetDialog() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    /**
     * Registers a fresh connectivity receiver each time the screen resumes, paired with the
     * unregister in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Initialize the BroadcastReceiver for network state changes
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        // Register the BroadcastReceiver to listen for network state changes
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Listens for ConnectivityManager.CONNECTIVITY_ACTION broadcasts.
        registerReceiver(networkChangeReceiver, intentFilter);
        // The listener is set through a static method on the receiver class. Apart from the apply
        // and remove callbacks, its connected branch is the only caller of getPageData. Each
        // connected report dismisses the offline dialog, checks for an app update, reloads the
        // page data and refreshes the cart and wishlist counts.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                // Network is connected
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(CheckoutPaymentActivityUpdated.this);
                getPageData();
                Utility.getCartWishlistCount(CheckoutPaymentActivityUpdated.this);
            } else {
                // Network is disconnected
                if (noNetworkDialog != null) {
                    // While offline, the no-internet dialog created in onCreate is shown.
                    noNetworkDialog.show();
                }
            }
        });
    }
}
