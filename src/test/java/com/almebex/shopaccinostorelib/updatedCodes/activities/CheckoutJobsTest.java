/*
 * Robolectric tests take a logged-in shopper through each checkout step, from the delivery type
 * through address, pickup, shipping, payment and review to the confirmation screens. Each test
 * uses the parent class's helpers to reach its starting step for a product id and a number. It
 * then checks both the rendered text and what the server recorded in the cart's checkout object,
 * its customers or its placed orders. next with a class returns the started screen of that type.
 * Several tests change server seeds or session flags partway through, and the later steps read
 * those changes.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.activity.MainActivity;
import com.almebex.shopaccinostorelib.activity.checkout.payment.BankTransferActivity;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.List;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/** The checkout jobs, each run from the cart by a logged-in shopper against the stand-in store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class CheckoutJobsTest extends CheckoutTest {

    @Test
    public void theShopperChoosesHomeDeliveryOrStorePickup() throws Exception {
        CheckoutTypeActivityUpdated type = checkout("102", 1);
        click(type, R.id.btnOrderSummary);
        picture(type, "1-delivery-type");
        assertTrue(texts(type).containsAll(List.of("Home delivery", "Delivered to your address", "Store pickup", "Collect from one of our stores", "INR 1599.00")));

        click(type, R.id.btnCardStorePickUp);
        // Each card starts its step carrying a deliveryModeId extra: 2 for pickup and 1 for home
        // delivery.
        assertEquals("2", next(type, CheckoutPickupActivityUpdated.class).getIntent().getStringExtra("deliveryModeId"));
        click(type, R.id.btnHomeDelivery);
        assertEquals("1", next(type, CheckoutAddressActivityUpdated.class).getIntent().getStringExtra("deliveryModeId"));

        // A store without pickup: the cart's checkout opens the address step straight away.
        AppController.session.setStorePickUp(false);
        // Once pickup is off, a freshly started cart goes past the type step straight to the
        // address screen.
        CartActivityUpdated cart = start(CartActivityUpdated.class);
        click(cart, R.id.btnContinue);
        CheckoutAddressActivityUpdated address = next(cart, CheckoutAddressActivityUpdated.class);
        click(address, R.id.btnContinue);
        next(address, CheckoutShippingActivityUpdated.class);
        // Even without the type step, the checkout record is given the home delivery mode id 1.
        assertEquals("1", cart().checkout.get("store_delivery_mode_id").getAsString());
    }

    @Test
    public void theShopperAddsChecksDeletesAndChoosesADeliveryAddress() throws Exception {
        CheckoutTypeActivityUpdated type = checkout("102", 1);
        click(type, R.id.btnHomeDelivery);
        CheckoutAddressActivityUpdated address = next(type, CheckoutAddressActivityUpdated.class);
        assertTrue(texts(address).contains("12 MG Road, Bengaluru, Karnataka, India - 560001\n9876543210"));

        click(address, R.id.btnAddNewAddress);
        AddAddressActivityUpdated add = next(address, AddAddressActivityUpdated.class);
        // The add form opened from checkout is tagged with isFrom set to checkout.
        assertEquals("checkout", add.getIntent().getStringExtra("isFrom"));
        type(add, R.id.input_fname, "Asha");
        type(add, R.id.input_lname, "Rao");
        type(add, R.id.input_mobile, "9876543210");
        type(add, R.id.input_address, "5 Park Street");
        type(add, R.id.input_postcode, "700016");
        click(add, R.id.input_country);
        pick(add, "India");
        click(add, R.id.input_state);
        pick(add, "Maharashtra");
        click(add, R.id.input_city);
        pick(add, "Pune");
        click(add, R.id.input_type);
        pick(add, "Office");
        click(add, R.id.checkBilling);
        click(add, R.id.btnSaveAddress);
        // After saving, the add form finishes, and back returns to the address screen, which then
        // lists the new address.
        assertTrue(add.isFinishing());
        back(address);
        assertTrue(texts(address).contains("5 Park Street, Pune, Maharashtra, India - 700016\n9876543210"));

        // The new address's pincode is not delivered to: the store's pincode check says so.
        RecyclerView rows = address.findViewById(R.id.addressRecyclerView);
        // Taps the second row, which is the new address.
        tap(rows, 1);
        click(address, R.id.btnContinue);
        picture(address, "2-address-pincode");
        assertTrue(shown("Sorry, we do not deliver to pincode 700016 yet"));
        // The pincode check shows its message, and continuing starts no next screen.
        assertNull(shadowOf(address).peekNextStartedActivity());

        click(rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_delete_address));
        assertTrue(texts(address).contains("Do you want to delete this address?"));
        // The delete confirmation is a dialog on the screen's window, so its save button is found
        // through the decor view.
        click(address.getWindow().getDecorView().findViewById(R.id.btnSave));
        later();
        // After the delete, the address screen starts a fresh copy of itself, and the test carries
        // on with that copy.
        address = next(address, CheckoutAddressActivityUpdated.class);
        assertTrue(shown("Address deleted successfully"));
        assertFalse(texts(address).toString().contains("5 Park Street"));
        assertEquals(1, server.store().customers.get("1").getAsJsonArray("addresses").size());

        // A store that delivers by serviceable area: the shopper picks the area of the city.
        AppController.session.setServiceableArea(true);
        click(address, R.id.btnContinue);
        // When the store delivers by serviceable area, continuing opens a list of areas, and the
        // chosen one is stored on the checkout record.
        pick(address, "Koramangala");
        next(address, CheckoutShippingActivityUpdated.class);
        JsonObject order = cart().checkout;
        assertEquals("Koramangala", order.get("shipping_serviceable_area").getAsString());
        assertEquals("12 MG Road", order.get("shipping_address").getAsString());
        // The billing postcode is taken from the chosen delivery address.
        assertEquals("560001", order.get("payment_zip").getAsString());
    }

    @Test
    public void theShopperFindsAndChoosesAPickupStore() throws Exception {
        CheckoutTypeActivityUpdated type = checkout("111", 2);
        click(type, R.id.btnStorePickUp);
        CheckoutPickupActivityUpdated pickup = next(type, CheckoutPickupActivityUpdated.class);
        assertTrue(texts(pickup).containsAll(List.of("Demo Store Indiranagar", "Demo Store Koregaon Park", "INR 698.00")));

        type(pickup, R.id.inputSearch, "pune");
        // settle lets the search filter run before the picture and the check that the other city's
        // store is gone.
        settle();
        picture(pickup, "3-pickup-filtered");
        assertFalse(texts(pickup).contains("Demo Store Indiranagar"));
        RecyclerView stores = pickup.findViewById(R.id.addressRecyclerView);
        click(stores.getLayoutManager().findViewByPosition(0));
        // The row is selected first; its map button then starts a VIEW intent for directions to
        // the store's coordinates.
        click(stores.getLayoutManager().findViewByPosition(0).findViewById(R.id.btnViewMap));
        Intent directions = shadowOf(pickup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("http://maps.google.com/maps?daddr=18.5362,73.8940", directions.getDataString());

        click(pickup, R.id.btnContinue);
        CheckoutPaymentActivityUpdated payment = next(pickup, CheckoutPaymentActivityUpdated.class);
        assertTrue(texts(payment).contains("INR 698.0"));
        assertEquals("12", cart().checkout.get("store_pickup_address_id").getAsString());
        // Choosing pickup still fills the shipping name from the customer.
        assertEquals("Asha", cart().checkout.get("shipping_first_name").getAsString());

        // A store with no pickup stores: the shopper is warned.
        server.store().seed().getAsJsonObject("checkout").add("pickup_stores", new JsonArray());
        click(type, R.id.btnStorePickUp);
        CheckoutPickupActivityUpdated none = next(type, CheckoutPickupActivityUpdated.class);
        click(none, R.id.btnContinue);
        assertTrue(shown("Sorry, Currently we are not serviceable in your selected city"));
    }

    @Test
    public void theShopperChoosesShippingSlotNotesAndUploadsAPrescription() throws Exception {
        // Marking the product as needing a document makes the shipping step show the upload
        // options.
        server.store().product("102").addProperty("needs_document", true);
        CheckoutShippingActivityUpdated shipping = shipping("102", 1);
        assertTrue(texts(shipping).containsAll(List.of("Standard delivery", "Express delivery 149.00", "09:00 - 13:00", "Upload prescription", "INR 1599.0")));

        tap(shipping.findViewById(R.id.recycler_view_shipping), 1);
        // The second shipping option adds 149.00, so the total goes from 1599.0 to 1748.0.
        assertTrue(texts(shipping).contains("INR 1748.0"));
        tap(shipping.findViewById(R.id.delivery_time_slots_list), 1);
        type(shipping, R.id.input_additional_notes, "Please ring the bell");
        click(shipping, R.id.btnContinue);
        // Continuing without a document is blocked with the prescription message.
        assertTrue(shown("Please select prescription document."));

        RecyclerView options = shipping.findViewById(R.id.upload_document_options_list);
        tap(options, 0);
        File big = new File(Files.createTempDirectory("docs").toFile(), "scan.pdf");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // setLength gives an 11 MiB file without writing its contents; that is above the 10 MB
            // limit the message names.
            file.setLength(11 * 1024 * 1024);
        }
        pickDocument(shipping, options, big);
        assertTrue(shown("Please selected document upto10.0 MB"));
        File prescription = new File(big.getParentFile(), "prescription.pdf");
        // A small file with PDF-like text inside is under the limit and is accepted.
        Files.writeString(prescription.toPath(), "%PDF-1.4 prescription");
        pickDocument(shipping, options, prescription);
        picture(shipping, "4-shipping");
        picture(((ViewGroup) shipping.findViewById(R.id.scrollView)).getChildAt(0), "4-shipping-all");

        click(shipping, R.id.btnContinue);
        next(shipping, CheckoutPaymentActivityUpdated.class);
        JsonObject order = cart().checkout;
        assertEquals("2", order.get("store_shipping_option_id").getAsString());
        assertEquals("2", order.get("store_delivery_slot_id").getAsString());
        assertEquals("Please ring the bell", order.get("additional_comment").getAsString());
        assertEquals("1", order.get("document_upload_option").getAsString());
        // The uploaded document is stored under an uploads path that keeps the file's name.
        assertEquals("uploads/prescription.pdf", order.get("additional_document").getAsString());
    }

    private static void pickDocument(Activity shipping, RecyclerView options, File file) {
        // The browse button of the first option starts a chooser for a result. Its answer, a file
        // Uri, is fed back by hand, and settle lets the screen finish handling it.
        click(options.getLayoutManager().findViewByPosition(0).findViewById(R.id.browse_document_btn));
        Intent chooser = shadowOf(shipping).getNextStartedActivityForResult().intent;
        shadowOf(shipping).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    @Test
    public void theShopperAppliesAndRemovesACouponAGiftVoucherAndRewardPoints() throws Exception {
        CheckoutPaymentActivityUpdated payment = payment("102", 1);
        assertTrue(texts(payment).containsAll(List.of("Bank transfer", "Cash on delivery", "INR 1599.0")));

        applyCoupon(payment, "");
        assertTrue(shown("Please! enter a coupon code to apply"));
        applyCoupon(payment, "FLAT200");
        assertTrue(shown("Add items worth 2000.00 to use this coupon"));
        // A null code is passed here, while the empty string and the code below the minimum were
        // turned down.
        applyCoupon(payment, null);
        Dialog applied = ShadowDialog.getLatestDialog();
        assertEquals("WELCOME10 applied", ((TextView) applied.findViewById(R.id.tv_coupon_code)).getText().toString());
        // 10% of 1599.00 is 159.90, the saving shown in the dialog.
        assertEquals("You saved INR 159.90 with WELCOME10", ((TextView) applied.findViewById(R.id.tv_coupon_description)).getText().toString());
        // The confetti view has running particle systems while the dialog is up.
        assertFalse(((KonfettiView) payment.findViewById(R.id.konfettiView)).getActiveSystems().isEmpty());
        picture(applied.getWindow().getDecorView(), "5-coupon-applied");
        click(applied.findViewById(R.id.tv_yay));

        click(payment, R.id.btnPoints);
        click(payment, R.id.btnRedeem);
        type(payment, R.id.inputPoints, "0");
        click(payment, R.id.btnRedeem);
        type(payment, R.id.inputPoints, "300");
        // Redeeming is tried with nothing typed, then 0, then 300, which is more than the 250
        // points held; only 100 is accepted.
        click(payment, R.id.btnRedeem);
        type(payment, R.id.inputPoints, "100");
        click(payment, R.id.btnRedeem);
        assertEquals("100 points applied", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_coupon_description)).getText().toString());

        click(payment, R.id.btnGiftVoucher);
        click(payment, R.id.btnApplyGift);
        type(payment, R.id.inputGiftVoucher, "GIFT5OO");
        // The first voucher code has a letter O where the valid code has a zero, so it is
        // rejected.
        click(payment, R.id.btnApplyGift);
        type(payment, R.id.inputGiftVoucher, "GIFT500");
        click(payment, R.id.btnApplyGift);
        picture(payment, "5-payment-discounts");
        assertTrue(shown("Please enter reward points to apply", "Please enter valid reward points", "You have only 250 reward points",
                "Please enter gift voucher code", "Invalid gift voucher code"));
        assertTrue(texts(payment).containsAll(List.of("Promo code WELCOME10 applied", "INR 839.1")));
        // 1599.00 minus the 159.90 coupon, the 100 points and the 500 voucher gives 839.10, the
        // amount the server reports.
        assertEquals("839.10", payable());

        click(payment, R.id.btnRemoveCoupon);
        click(payment, R.id.btnDelete);
        click(payment, R.id.btnRemoveGift);
        assertTrue(texts(payment).contains("INR 1599.0"));
        assertFalse(texts(payment).contains("Promo code WELCOME10 applied"));
        // Removing all three discounts brings the amount back to 1599.00 both on screen and on the
        // server.
        assertEquals("1599.00", payable());

        // Below the store's minimum order the order-limit dialog sends the shopper back to the cart.
        server.store().seed().getAsJsonObject("checkout").addProperty("minimum_order_amount", 2000);
        back(payment);
        closeNotices(payment);
        click(payment, R.id.btnContinue);
        assertTrue(texts(payment).containsAll(List.of("Minimum order not reached", "Orders start from INR 2000.00. Please add more products.")));
        click(payment.getWindow().getDecorView().findViewById(R.id.addMOreProducts));
        // The add-more-products button starts the cart.
        assertEquals(CartActivityUpdated.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
    }

    /** What the store makes the order's payable amount now. */
    private static String payable() throws Exception {
        // Posts to the payment options endpoint and returns the order's payable amount as the
        // server formats it, so it can be compared with what the screen shows.
        return post(AppConfig.GET_PAYMENT_OPTIONS).getJSONObject("order").getString("total_payable_amount");
    }

    @Test
    public void theShopperVerifiesTheOtpAndPlacesACashOnDeliveryOrder() throws Exception {
        CheckoutReviewActivityUpdated review = review(payment("102", 1), 1);
        picture(review, "6-review-cod");
        assertTrue(texts(review).containsAll(List.of("Asha Rao", "12 MG Road, Bengaluru, Karnataka, India - 560001", "Linen Shirt",
                "1 x 1599.00", "Cash on delivery", "INR 1599.00", "Enter OTP", "Confirm Order")));
        // The OTP is sent as soon as the review screen opens with this option.
        assertTrue(shown("OTP sent to 9876543210"));

        // The OTP is read from the server's record for the phone number.
        type(review, R.id.inputOtp, server.store().otps.get("9876543210"));
        click(review, R.id.btnVerifyOTP);
        click(review, R.id.btnPlaceOrder);
        Activity cod = next(review, CashonDeliveryActivityUpdated.class);
        picture(cod, "7-cod-confirmation");
        JsonObject placed = server.store().orders.get(0);
        assertTrue(texts(cod).containsAll(List.of(placed.get("order_no").getAsString(), "1599.00", "Cash on delivery")));
        assertEquals("1", placed.get("customer_id").getAsString());
        // After the order is placed, the cart order id in the session goes back to 0.
        assertEquals("0", AppController.session.getCartOrderId());

        click(cod, R.id.btnContinue);
        Intent home = shadowOf(cod).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Continuing goes home with the first navigation item selected.
        assertEquals(0, home.getIntExtra("navItemIndex", -1));
    }

    @Test
    public void aBankTransferOrderIsConfirmedWithTheBankDetails() throws Exception {
        CheckoutReviewActivityUpdated review = review(payment("111", 2), 0);
        // This payment option asks for no OTP on review.
        assertFalse(texts(review).contains("Enter OTP"));
        // The cart session id is kept so it can be shown to change once the order is placed.
        String session = AppController.session.getCartSessionId();
        click(review, R.id.btnPlaceOrder);
        BankTransferActivity bank = next(review, BankTransferActivity.class);
        picture(bank, "7-bank-transfer-confirmation");
        JsonObject placed = server.store().orders.get(0);
        String orderNo = placed.get("order_no").getAsString();
        assertTrue(texts(bank).containsAll(List.of(orderNo, "747.00", "Bank transfer",
                "Bank: Demo Bank\nAccount: Demo Store\nA/c no: 001234567890\nIFSC: DEMO0001234")));
        assertTrue(shown("Thank you! Your order " + orderNo + " has been placed"));
        assertEquals("0", AppController.session.getCartCount());
        // Placing the order clears the cart count and starts a new cart session.
        assertFalse(session.equals(AppController.session.getCartSessionId()));

        bank.getOnBackPressedDispatcher().onBackPressed();
        settle();
        // Pressing back on the bank screen shows the payment-failed state.
        assertTrue(texts(bank).containsAll(List.of("Payment Failed", "Please select another payment method to proceed")));
        click(bank, R.id.btnContinue);
        assertEquals(MainActivity.class.getName(), shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
    }
}
