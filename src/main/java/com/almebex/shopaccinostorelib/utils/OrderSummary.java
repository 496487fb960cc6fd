package com.almebex.shopaccinostorelib.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.almebex.shopaccinostorelib.adapter.OrderSummaryAdapter;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.OrderSummaryLayoutBinding;
import com.almebex.shopaccinostorelib.model.NewProduct;

import java.util.ArrayList;

/**
 * Fills the order summary panel of the checkout screens: the products, and the totals the screen
 * put in its bundle. Amounts given as text ("total_order_amount", "total_payable_amount") come
 * with their currency code; discount, gift discount, shipping and tax come as floats and are shown
 * after the "currency_code". A discount, gift discount or tax row shows only for an amount above
 * zero; shipping always shows, with the store's zero-charge text when it is free; the reward row
 * shows unless "total_spended_reward_points" is "0"; the payment charges row only for charges
 * other than "" and "0".
 */
public class OrderSummary {
    private Activity activity;
    private ArrayList<NewProduct> productList;
    private Bundle bundle;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** What the next updateUIWithBinding shows. The bundle is null until the page has loaded. */
    public void setData(ArrayList<NewProduct> productList, Bundle bundle) {
        this.productList = productList;
        this.bundle = bundle;
    }

    /** Shows the data last set in the panel; with no bundle yet, only the products. */
    public void updateUIWithBinding(OrderSummaryLayoutBinding binding) {
        OrderSummaryAdapter orderSummaryAdapter = new OrderSummaryAdapter();
        orderSummaryAdapter.setData(productList);
        binding.orderRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.orderRecyclerView.setAdapter(orderSummaryAdapter);
        if (bundle == null) {
            return;
        }
        String currencyCode = bundle.getString("currency_code", "");
        binding.txtSubTotal.setText(bundle.getString("total_order_amount", ""));
        showAmount(binding.viewDiscount, binding.txtBundleDiscount, currencyCode, bundle.getFloat("total_discount"));
        showAmount(binding.viewGiftDiscount, binding.txtGiftDiscount, currencyCode, bundle.getFloat("total_gift_discount"));
        showAmount(binding.viewTax, binding.txtTax, currencyCode, bundle.getFloat("total_tax"));

        float shipping = bundle.getFloat("total_shipping");
        binding.viewShipping.setVisibility(View.VISIBLE);
        binding.txtShippingName.setText(bundle.getString("shipping_option_name", "") + ": ");
        binding.txtShipping.setText(shipping > 0 ? currencyCode + " " + shipping : AppController.session.getIsShippingChargeZeroText());

        String rewardPoints = bundle.getString("total_spended_reward_points", "0");
        if (rewardPoints.equals("0")) {
            binding.viewRewardDiscount.setVisibility(View.GONE);
        } else {
            binding.viewRewardDiscount.setVisibility(View.VISIBLE);
            binding.txtRewardPoint.setText("Reward Point Discount (" + rewardPoints + "): ");
        }

        String paymentCharges = bundle.getString("payment_mode_id_charges", "");
        if (paymentCharges.isBlank() || paymentCharges.equals("0")) {
            binding.rlPaymentModeCharges.setVisibility(View.GONE);
        } else {
            binding.rlPaymentModeCharges.setVisibility(View.VISIBLE);
            binding.tvPaymentModeName.setText(bundle.getString("payment_mode_name", ""));
            binding.tvPaymentModeCharges.setText(currencyCode + " " + paymentCharges);
        }
        binding.txtAmount.setText(bundle.getString("total_payable_amount", ""));
    }

    private static void showAmount(View row, TextView text, String currencyCode, float amount) {
        if (amount > 0) {
            row.setVisibility(View.VISIBLE);
            text.setText(currencyCode + " " + amount);
        } else {
            row.setVisibility(View.GONE);
        }
    }
}
