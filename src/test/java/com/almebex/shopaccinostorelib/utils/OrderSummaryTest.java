/*
 * Feeds OrderSummary a Bundle of order totals and an empty item list, applies it to a separately
 * inflated OrderSummaryLayoutBinding, and checks the texts and visibilities. String amounts are
 * shown as given, and the float discount is shown after the currency code. Gift discount and tax
 * at zero hide their rows, while zero shipping reads Free. The count of reward points spent
 * appears in its label, and a payment-mode charge absent from the bundle keeps its row hidden.
 */
package com.almebex.shopaccinostorelib.utils;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.almebex.shopaccinostorelib.databinding.OrderSummaryLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The checkout's order summary shows the order's totals, each row only where it applies. */
@RunWith(RobolectricTestRunner.class)
public class OrderSummaryTest {

    @Test
    public void showsTheTotalsWithRowsOnlyForAmountsThatApply() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // The binding is inflated on its own and handed to updateUIWithBinding, so no view needs
        // to be attached to the activity.
        OrderSummaryLayoutBinding binding = OrderSummaryLayoutBinding.inflate(activity.getLayoutInflater());
        Bundle totals = new Bundle();
        totals.putString("currency_code", "INR");
        totals.putString("total_order_amount", "INR 2338.20");
        totals.putFloat("total_discount", 233.82f);
        totals.putFloat("total_gift_discount", 0f);
        totals.putFloat("total_tax", 0f);
        totals.putFloat("total_shipping", 0f);
        totals.putString("shipping_option_name", "Standard delivery");
        totals.putString("total_spended_reward_points", "50");
        totals.putString("total_payable_amount", "INR 2054.38");
        OrderSummary summary = new OrderSummary();
        // The calls go activity, then data, then binding, and the test keeps that order.
        summary.setActivity(activity);
        summary.setData(new ArrayList<>(), totals);
        summary.updateUIWithBinding(binding);

        assertEquals("INR 2338.20", binding.txtSubTotal.getText().toString());
        assertEquals(View.VISIBLE, binding.viewDiscount.getVisibility());
        // The float 233.82 comes out as the currency code, a space and 233.82.
        assertEquals("INR 233.82", binding.txtBundleDiscount.getText().toString());
        assertEquals(View.GONE, binding.viewGiftDiscount.getVisibility());
        assertEquals(View.GONE, binding.viewTax.getVisibility());
        assertEquals("Free", binding.txtShipping.getText().toString());
        // Reward points arrive as a string and show up as the count inside the label.
        assertEquals("Reward Point Discount (50): ", binding.txtRewardPoint.getText().toString());
        assertEquals(View.GONE, binding.rlPaymentModeCharges.getVisibility());
        assertEquals("INR 2054.38", binding.txtAmount.getText().toString());
    }
}
