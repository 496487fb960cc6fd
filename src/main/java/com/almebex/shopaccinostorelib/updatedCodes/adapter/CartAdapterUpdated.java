/*
 * Turns a cart list of NewProduct entries into rows. Each row's buttons report quantity changes,
 * deletions, wishlist moves, assembly-charge removal and product-image taps to the
 * CartProductClickListener given at construction. The caller hands over the list and activity with
 * setData, which does not notify, so a notify call must follow it. Each quantity tap reads the
 * number shown in the row, writes the new value back and sends it as a string to cartAddProduct.
 * Removals also log a Firebase remove_from_cart event priced in the session's currency.
 * displayQuantityDialog offers a bottom sheet for typing a quantity, checked against the product's
 * quantity.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ListCartBinding;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.interfaces.CartProductClickListener;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.updatedCodes.activities.ProductDetailsActivityUpdated;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;

public class CartAdapterUpdated extends RecyclerView.Adapter<CartAdapterUpdated.CartAdapterUpdatedVH> {
    /**
     * Held by reference from setData, so later edits to the caller's list appear only after a
     * notify call.
     */
    private ArrayList<NewProduct> cartList = new ArrayList<>();
    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView runs for a holder before
     * binding it, so it is set whenever onBindViewHolder reads it.
     */
    private Context mContext;
    private final CartProductClickListener cartProductClickListener;
    private Activity activityContext;
    /**
     * Starts empty and is replaced by setWishlistArray; each bind passes the current array to the
     * row.
     */
    private JSONArray wishlistArray = new JSONArray();

    public CartAdapterUpdated(CartProductClickListener cartProductClickListener) {
        this.cartProductClickListener = cartProductClickListener;
    }

    @NonNull
    @Override
    public CartAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        ListCartBinding listCartBinding = ListCartBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new CartAdapterUpdatedVH(listCartBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull CartAdapterUpdatedVH holder, int position) {
        NewProduct newProduct = cartList.get(position);
        // The adapter's shared state is passed in on every bind, because the holder class is
        // static and keeps only its binding.
        holder.updateUI(newProduct, mContext, cartProductClickListener, wishlistArray, activityContext);
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    /**
     * Replaces the list reference and activity without notifying RecyclerView.
     */
    public void setData(ArrayList<NewProduct> newProducts, Activity activityContext) {
        this.cartList = newProducts;
        this.activityContext = activityContext;
    }

    /**
     * Logs the whole line as removed, e.g. quantity "3" gives a removed quantity of 3; a quantity
     * that is not a whole number makes Long.parseLong throw.
     */
    private static void logRemoveFromCartEvent(NewProduct newProduct, Context context) {
        logRemoveFromCartEvent(newProduct, context, Long.parseLong(newProduct.getQuantity()));
    }

    /**
     * Builds one item bundle and one event bundle and logs them as remove_from_cart; a net price
     * that does not parse as a number makes Double.parseDouble throw before anything is logged.
     */
    private static void logRemoveFromCartEvent(NewProduct newProduct, Context context, long removedQuantity) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // A new SessionManager is made per event to read the currency code.
        final SessionManager sessionManager = new SessionManager(context, StoreConfig.getSessionName());

        Bundle selectedItem = new Bundle();
        selectedItem.putString(FirebaseAnalytics.Param.ITEM_ID, newProduct.getProductId());
        selectedItem.putString(FirebaseAnalytics.Param.ITEM_NAME, newProduct.getProductName());
        selectedItem.putString(FirebaseAnalytics.Param.ITEM_VARIANT, newProduct.getVariantId());
        selectedItem.putDouble(FirebaseAnalytics.Param.PRICE, Double.parseDouble(newProduct.getNetPrice()));
        selectedItem.putLong(FirebaseAnalytics.Param.QUANTITY, removedQuantity);

        Bundle eventBundle = new Bundle();
        eventBundle.putString(FirebaseAnalytics.Param.CURRENCY, sessionManager.getCurrencyCode());
        // Event value is the removed quantity times net price, e.g. 3 and "199.50" give 598.5.
        eventBundle.putDouble(FirebaseAnalytics.Param.VALUE, removedQuantity * Double.parseDouble(newProduct.getNetPrice()));
        eventBundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{selectedItem});
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, eventBundle);
    }

    public void setWishlistArray(JSONArray wishlistArray) {
        this.wishlistArray = wishlistArray;
    }

    public static class CartAdapterUpdatedVH extends RecyclerView.ViewHolder {
        private final ListCartBinding listCartBinding;

        public CartAdapterUpdatedVH(ListCartBinding listCartBinding) {
            super(listCartBinding.getRoot());
            this.listCartBinding = listCartBinding;
        }

        /**
         * Runs on every bind of a recycled row, so each visibility is set in both branches and
         * every listener is set again, keeping nothing from the product the row showed before.
         */
        public void updateUI(NewProduct product, Context mContext,
                             CartProductClickListener cartProductClickListener, JSONArray wishlistArray,
                             Activity activity) {
            Utility.loadImage(listCartBinding.imgProduct, product.getProductImageUrl());

            final SessionManager sessionManager = new SessionManager(mContext, StoreConfig.getSessionName());
            String imageTitle = product.getProductName();
            // E.g. name "Chair" and summary "Oak" give "Chair - " followed by
            // Utility.updatedString("Oak"); a blank summary leaves the name alone.
            if (!product.getShortSummery().isBlank()) {
                imageTitle = imageTitle + " - " + Utility.updatedString(product.getShortSummery());
            }
            listCartBinding.txtProductName.setText(imageTitle);
            if (!product.isAssemblingApplicable()) {
                listCartBinding.txtRemoveAssemblyCharge.setVisibility(View.GONE);
            } else {
                listCartBinding.txtRemoveAssemblyCharge.setVisibility(View.VISIBLE);
            }

            // The symbol is prepended to the net price string as it is, e.g. "$" and "199.50" show
            // "$199.50".
            listCartBinding.txtNetAmount.setText(sessionManager.getCurrencySymbol() + product.getNetPrice());
            listCartBinding.txtQty.setText(product.getQuantity());
            listCartBinding.imgAdd.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    Log.e("Quantity", product.getQuantity());
                    // The count comes from the row's text, not the product, so taps build on each
                    // other: "2" shows 3 and sends "3", and the next tap sends "4". Text that is
                    // not an integer makes Integer.parseInt throw.
                    int qty = Integer.parseInt(listCartBinding.txtQty.getText().toString().trim());
                    qty++;
                    listCartBinding.txtQty.setText(String.valueOf(qty));
                    cartProductClickListener.cartAddProduct(String.valueOf(qty), product.getProductId(), product.getVariantId());
                }
            });
            listCartBinding.imgRemove.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    int qty = Integer.parseInt(listCartBinding.txtQty.getText().toString().trim());
                    // At a shown count of 1 or less the line is deleted rather than lowered to
                    // zero; at 3 the row shows 2, one unit is logged as removed and "2" is sent.
                    if (qty < 2) {
                        cartProductClickListener.cartDeleteProduct(product.getProductId(), product.getVariantId(), getAdapterPosition());
                    } else {
                        qty--;
                        listCartBinding.txtQty.setText(String.valueOf(qty));

                        // Only the single unit taken away is logged, not the remaining quantity.
                        logRemoveFromCartEvent(product, mContext, 1);

                        cartProductClickListener.cartAddProduct(String.valueOf(qty), product.getProductId(), product.getVariantId());
                    }
                }
            });

            listCartBinding.btnDelete.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {

                    // Logs the quantity held in the product, not the count shown in the row.
                    logRemoveFromCartEvent(product, mContext);

                    // getAdapterPosition gives the row's position at tap time and can be
                    // RecyclerView.NO_POSITION.
                    cartProductClickListener.cartDeleteProduct(product.getProductId(), product.getVariantId(), getAdapterPosition());
                }
            });
            listCartBinding.btnMoveToWishlist.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    cartProductClickListener.cartAddRemoveWishlistProduct(product.getProductId(), product.getVariantId(), getAdapterPosition());
                }
            });
            listCartBinding.txtRemoveAssemblyCharge.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    cartProductClickListener.cartRemoveAssemblyChargeFromProduct(product.getProductId(), product.getVariantId(), getAdapterPosition());
                }
            });

            // The net amount is always shown and the discount text always hidden, whatever the
            // product holds.
            listCartBinding.txtNetAmount.setVisibility(View.VISIBLE);
            listCartBinding.txtDiscount.setVisibility(View.GONE);

            // Gift cards get no add and remove controls, so their quantity cannot be changed from
            // the row.
            if (product.isGiftCard()) {
                listCartBinding.clAddRemove.setVisibility(View.GONE);
            } else {
                listCartBinding.clAddRemove.setVisibility(View.VISIBLE);
            }

            if (product.getBuyGetOfferTitle().isBlank() ) {
                listCartBinding.txtBOGO.setVisibility(View.GONE);
            } else {
                listCartBinding.txtBOGO.setVisibility(View.VISIBLE);
                listCartBinding.txtBOGO.setText(product.getBuyGetOfferTitle());
            }
            listCartBinding.imgProduct.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Opens the product details screen with only the product id, as the
                    // "productId" extra.
                    Intent intent = new Intent(mContext, ProductDetailsActivityUpdated.class);
                    intent.putExtra("productId", product.getProductId());
                    mContext.startActivity(intent);
                }
            });
        }

        /**
         * Checks the typed value in order: blank, exactly "0", product quantity 0, more than the
         * product quantity. Only a value passing all four is applied. E.g. with product quantity
         * "5", 7 shows "less than 5", while 5 fills the row, disables the add button and sends
         * "5".
         */
        public void displayQuantityDialog(ListCartBinding listItemCartNewBinding, NewProduct product,
                                          Activity activity, final CartProductClickListener cartProductClickListener) {
            // Inflated with no parent; the bottom sheet becomes its container through
            // setContentView.
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_enter_quantity, null);
            EditText inputQuantity = dialogView.findViewById(R.id.inputQuantity);
            Button btnSave = dialogView.findViewById(R.id.btnSave);
            Button btnCancel = dialogView.findViewById(R.id.btnCancel);

            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
            bottomSheetDialog.setContentView(dialogView);

            bottomSheetDialog.show();

            btnCancel.setOnClickListener(view -> bottomSheetDialog.dismiss());

            btnSave.setOnClickListener(view -> {
                if (inputQuantity.getText().toString().trim().isBlank()) {
                    AppController.toastManager.showErrorMessage("Please enter a value");
                } else {

                    if (inputQuantity.getText().toString().trim().equals("0")) {
                        AppController.toastManager.showErrorMessage("Please enter a value greater than zero");
                    } else {

                        // The product's quantity string is the upper limit here; non-integer text
                        // makes Integer.parseInt throw.
                        int maxAvailableQty = Integer.parseInt(product.getQuantity());

                        if (maxAvailableQty == 0) {
                            AppController.toastManager.showErrorMessage("Product is out of stock");
                        } else {
                            // Non-numeric input makes Long.parseLong throw, as nothing before this
                            // checks for digits.
                            if (Long.parseLong(inputQuantity.getText().toString().trim()) > maxAvailableQty) {
                                AppController.toastManager.showErrorMessage("Please enter a value less than " + maxAvailableQty);
                            } else {
                                bottomSheetDialog.dismiss();

                                // The row shows the text as typed, while the value sent below is
                                // the trimmed, parsed number.
                                listItemCartNewBinding.txtQty.setText(inputQuantity.getText());

                                long updatedQuantity = Long.parseLong(inputQuantity.getText().toString().trim());

                                // Reaching the limit turns the add button off and any smaller
                                // value turns it back on, so an earlier block does not persist.
                                if (updatedQuantity == maxAvailableQty) {
                                    listItemCartNewBinding.imgAdd.setActivated(false);
                                    listItemCartNewBinding.imgAdd.setEnabled(false);
                                    listItemCartNewBinding.imgAdd.setClickable(false);
                                } else {
                                    listItemCartNewBinding.imgAdd.setActivated(true);
                                    listItemCartNewBinding.imgAdd.setEnabled(true);
                                    listItemCartNewBinding.imgAdd.setClickable(true);
                                }

                                cartProductClickListener.cartAddProduct(String.valueOf(updatedQuantity), product.getProductId(), product.getVariantId());
                            }
                        }
                    }
                }
            });
        }
    }
}
