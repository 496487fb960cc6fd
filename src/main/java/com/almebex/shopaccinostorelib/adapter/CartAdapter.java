package com.almebex.shopaccinostorelib.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.activity.CartActivity;
import com.almebex.shopaccinostorelib.activity.ProductDetailsActivity;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ListCartBinding;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.activities.NewLoginActivityUpdated;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Cart rows of CartActivity. The screen keeps the list and only reloads it, so the rows change
 * the cart themselves: a new quantity goes to the store as the line total, a line is deleted at a
 * quantity below 1, and a line moved to the wishlist is added there and then deleted. Each change
 * that the store accepts reloads the screen's cart; a refused one shows the store's message.
 * mContext must be the CartActivity.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartAdapterVH> {
    private final Context mContext;
    private final List<NewProduct> cartList;
    private final SessionManager session;

    public CartAdapter(Context mContext, List<NewProduct> cartList, SessionManager session) {
        this.mContext = mContext;
        this.cartList = cartList;
        this.session = session;
    }

    @NonNull
    @Override
    public CartAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CartAdapterVH(ListCartBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CartAdapterVH holder, int position) {
        holder.updateUI(cartList.get(position));
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    /**
     * Posts the request and reloads the cart once the store accepted it. The cart line's product
     * and variant ids are sent with every request.
     */
    private void changeCart(String path, NewProduct product, JSONObject extra, Runnable onAccepted) {
        try {
            JSONObject parameters = AppConfig.getDefaultJSONObject(mContext);
            parameters.put("product_id", product.getProductId());
            parameters.put("product_variant_id", product.getVariantId());
            for (java.util.Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                String key = keys.next();
                parameters.put(key, extra.get(key));
            }
            NetworkClass.createRequest(new ProgressDialog(mContext), mContext, path, parameters, (response, message) -> {
                if (response.isBlank()) {
                    AppController.toastManager.showErrorMessage(message);
                } else {
                    onAccepted.run();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void reloadCart() {
        ((CartActivity) mContext).getCartList();
    }

    /** Sets the line's quantity; below 1 the line is deleted instead. */
    private void setQuantity(NewProduct product, int quantity) {
        if (quantity < 1) {
            changeCart(AppConfig.DELETE_FROM_CART, product, new JSONObject(), this::reloadCart);
            return;
        }
        try {
            changeCart(AppConfig.ADD_TO_CART, product, new JSONObject().put("quantity", String.valueOf(quantity)), this::reloadCart);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class CartAdapterVH extends RecyclerView.ViewHolder {
        private final ListCartBinding listCartBinding;

        public CartAdapterVH(ListCartBinding listCartBinding) {
            super(listCartBinding.getRoot());
            this.listCartBinding = listCartBinding;
        }

        public void updateUI(NewProduct product) {
            Utility.loadImage(listCartBinding.imgProduct, product.getProductImageUrl());
            // The variant text follows the name when there is one, e.g. "Shirt - Blue, M".
            String shortSummery = product.getShortSummery();
            listCartBinding.txtProductName.setText(shortSummery == null || shortSummery.isBlank()
                    ? product.getProductName() : product.getProductName() + " - " + shortSummery);
            listCartBinding.txtNetAmount.setText(session.getCurrencySymbol() + product.getNetPrice());
            listCartBinding.txtQty.setText(product.getQuantity());
            listCartBinding.txtDiscount.setVisibility(View.GONE);
            listCartBinding.txtBOGO.setVisibility(View.GONE);
            listCartBinding.txtRemoveAssemblyCharge.setVisibility(View.GONE);
            // Gift cards are bought one at a time, so they have no quantity stepper.
            listCartBinding.clAddRemove.setVisibility(product.isGiftCard() ? View.GONE : View.VISIBLE);

            listCartBinding.imgAdd.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    setQuantity(product, Integer.parseInt(product.getQuantity()) + 1);
                }
            });
            listCartBinding.imgRemove.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    setQuantity(product, Integer.parseInt(product.getQuantity()) - 1);
                }
            });
            listCartBinding.btnDelete.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    setQuantity(product, 0);
                }
            });
            listCartBinding.btnMoveToWishlist.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (!session.isLoggedIn()) {
                        mContext.startActivity(new Intent(mContext, NewLoginActivityUpdated.class));
                        return;
                    }
                    changeCart(AppConfig.ADD_WISHLIST, product, new JSONObject(), () -> setQuantity(product, 0));
                }
            });
            listCartBinding.imgProduct.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    mContext.startActivity(new Intent(mContext, ProductDetailsActivity.class).putExtra("productId", product.getProductId()));
                }
            });
        }
    }
}
