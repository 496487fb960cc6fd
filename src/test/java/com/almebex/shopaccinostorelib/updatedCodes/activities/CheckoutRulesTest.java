/*
 * Walks the checkout screens from CheckoutTest to check three rules end to end: the totals the
 * review shows and the order the store records, the OTP a cash-on-delivery order needs, and the
 * address fields that must be filled before shipping. Each test reads or edits the fake store's
 * data through server.store() to see what the app sent or to set up its case.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.activity.checkout.payment.BankTransferActivity;
import com.almebex.shopaccinostorelib.app.AppController;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The rules the checkout jobs rest on: the order's totals, the OTP check and the address check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class CheckoutRulesTest extends CheckoutTest {

    @Test
    public void shippingBelowTheFreeLimitAndEveryDiscountReachTheReviewAndTheOrder() throws Exception {
        // Two of product 111 show 747.0 here, the 698.00 subtotal plus 49.00 standard delivery
        // that the review lists separately.
        CheckoutShippingActivityUpdated shipping = shipping("111", 2);
        assertTrue(texts(shipping).contains("INR 747.0"));
        click(shipping, R.id.btnContinue);
        CheckoutPaymentActivityUpdated payment = next(shipping, CheckoutPaymentActivityUpdated.class);
        // welcome10 takes 10% of 698.00, the 69.80 the review shows; the voucher and 100 points
        // then take 500.00 and 100.00.
        applyCoupon(payment, "welcome10");
        click(payment, R.id.btnGiftVoucher);
        type(payment, R.id.inputGiftVoucher, "GIFT500");
        click(payment, R.id.btnApplyGift);
        click(payment, R.id.btnPoints);
        type(payment, R.id.inputPoints, "100");
        click(payment, R.id.btnRedeem);

        CheckoutReviewActivityUpdated review = review(payment, 0);
        picture(review, "r-review-totals");
        // Worked total: 698.00 - 69.80 - 500.00 - 100.00 + 49.00 = 77.20, the amount the placed
        // order must also carry.
        assertTrue(texts(review).containsAll(List.of("INR 698.00", "INR 69.80", "INR 500.00", "Reward Point Discount (100): ", "INR 100.00",
                "Standard delivery: ", "INR 49.00", "INR 77.20")));
        click(review, R.id.btnPlaceOrder);
        next(review, BankTransferActivity.class);
        JsonObject placed = server.store().orders.get(0);
        assertEquals("77.20", placed.get("total_payable_amount").getAsString());
        // The customer's stored point balance must reflect the 100 points redeemed.
        assertEquals(150, server.store().customers.get("1").get("reward_points").getAsInt());
    }

    @Test
    public void rewardPointsBeyondTheIntRangeAreWarnedOfNotRedeemed() throws Exception {
        CheckoutPaymentActivityUpdated payment = payment("102", 1);
        click(payment, R.id.btnPoints);
        // 99999999999 exceeds the int maximum 2147483647, so the screen must warn instead of
        // redeeming.
        type(payment, R.id.inputPoints, "99999999999");
        click(payment, R.id.btnRedeem);
        assertTrue(shown("Please enter valid reward points"));
    }

    @Test
    public void aCashOnDeliveryOrderWaitsForTheRightOtp() throws Exception {
        // Row 1 is cash on delivery; the test reads the OTP the store holds for the phone number
        // directly.
        CheckoutReviewActivityUpdated review = review(payment("102", 1), 1);
        String code = server.store().otps.get("9876543210");
        click(review, R.id.btnPlaceOrder);
        assertTrue(shown("Please verify OTP code first."));

        // Adding one modulo 10000 and padding to four digits always gives a different code, e.g.
        // 0419 becomes 0420 and 9999 wraps to 0000.
        type(review, R.id.inputOtp, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        click(review, R.id.btnVerifyOTP);
        assertTrue(shown("Invalid OTP"));
        // After a failed check, placing is still blocked: no screen starts and the store records
        // no order.
        click(review, R.id.btnPlaceOrder);
        assertNull(shadowOf(review).peekNextStartedActivity());
        assertTrue(server.store().orders.isEmpty());

        type(review, R.id.inputOtp, code);
        click(review, R.id.btnVerifyOTP);
        click(review, R.id.btnPlaceOrder);
        next(review, CashonDeliveryActivityUpdated.class);
        assertEquals(1, server.store().orders.size());
    }

    @Test
    public void anIncompleteAddressIsSentToBeCompleted() throws Exception {
        CheckoutTypeActivityUpdated type = checkout("102", 1);
        click(type, R.id.btnHomeDelivery);
        CheckoutAddressActivityUpdated address = next(type, CheckoutAddressActivityUpdated.class);
        JsonObject saved = server.store().customers.get("1").getAsJsonArray("addresses").get(0).getAsJsonObject();
        String[] needed = {"shipping_first_name", "shipping_last_name", "shipping_phone", "shipping_address", "shipping_address_type_id",
                "shipping_country", "shipping_state", "shipping_city", "shipping_postal_code", "payment_first_name", "payment_last_name",
                "payment_address", "payment_country", "payment_state", "payment_city", "payment_postal_code"};
        // Blanks one required field of the stored address at a time and restores it afterwards, so
        // each pass tests that field alone; back() stands for the shopper returning before tapping
        // continue.
        for (String field : needed) {
            String value = saved.get(field).getAsString();
            saved.addProperty(field, "");
            back(address);
            click(address, R.id.btnContinue);
            Intent complete = shadowOf(address).getNextStartedActivity();
            // The field name is the failure message, so a failing pass names the field that did
            // not lead to the update screen.
            assertEquals(field, UpdateAddressActivityUpdated.class.getName(), complete.getComponent().getClassName());
            assertEquals("1", complete.getStringExtra("addressId"));
            assertEquals("checkout", complete.getStringExtra("isFrom"));
            saved.addProperty(field, value);
        }
        assertTrue(shown("Please fill complete details to continue"));

        // A store delivering by area needs a city it knows; email, company and GSTIN may stay empty.
        AppController.session.setServiceableArea(true);
        // City id 0 with area delivery on must be refused; switching it off lets the same address
        // through.
        saved.addProperty("shipping_city_id", "0");
        back(address);
        click(address, R.id.btnContinue);
        assertTrue(shown("Sorry, Currently we are not serviceable in your selected city"));
        AppController.session.setServiceableArea(false);
        // Blank email, company and GSTIN fields must not stop the shopper from reaching shipping.
        for (String field : new String[]{"shipping_email", "shipping_company_name", "shipping_gstin", "payment_email"}) saved.addProperty(field, "");
        back(address);
        click(address, R.id.btnContinue);
        next(address, CheckoutShippingActivityUpdated.class);
    }
}
