/*
 * Shows a list of store products as cards in a RecyclerView and sends each card's wishlist and
 * cart actions to the store server. Each bind picks one of three card shapes (horizontal
 * half-width, full-width, or a reduced upsell card) and wires its clicks. Variant picks and
 * wishlist results change the NewProduct objects in the shared productList and then redraw every
 * row. Cart and wishlist changes go out as Volley POST requests with a JSON body and a bearer
 * token. Their replies update cart and wishlist counters in SessionManager and redraw the
 * activity's options menu.
 */
package com.almebex.shopaccinostorelib.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.updatedCodes.activities.NewLoginActivityUpdated;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.helper.CustomItemClickListener;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.helper.ToastManager;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.Variant;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.almebex.shopaccinostorelib.utils.SearchableListDialog;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Many methods cast mContext to Activity for the window manager, fragment manager, layout inflater
 * and options menu, so the adapter must be built with an Activity context.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {
    public static final String TAG = "ProductAdapter";
    public Context mContext;
    /**
     * The caller's list is kept by reference, not copied. showVariantSpinner and the wishlist
     * callback change its elements in place, so the caller sees those changes.
     */
    public List<NewProduct> productList;
    private SessionManager session;
    private CustomItemClickListener listener;
    /**
     * When true, every card gets a fixed width of about half the screen and fills the parent's
     * height, so it fits a horizontally scrolling list.
     */
    private boolean isHorizontal;
    private ToastManager toastManager;
    /**
     * Upsell cards hide rating, wishlist, discount, list price, label, summary and variant picker,
     * and always show the cart controls. In a vertical list they also get a 10 dp right margin.
     */
    private boolean isUpsell;

    /**
     * ToastManager is built once here with the same context and is shared by all request
     * callbacks.
     */
    public ProductAdapter(Context mContext, List<NewProduct> productList, SessionManager session, CustomItemClickListener listener, boolean isHorizontal, boolean isUpsell) {
        this.productList = productList;
        this.mContext = mContext;
        this.session = session;
        this.listener = listener;
        this.isHorizontal = isHorizontal;
        this.toastManager = new ToastManager(mContext);
        this.isUpsell = isUpsell;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the card itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_products, parent, false);

        return new MyViewHolder(view);
    }

    /**
     * Converts density-independent pixels to whole screen pixels for the current display. For
     * example, at a density of 2.0, 10 dp becomes 20 px, and 7 dp at 1.5 gives 10.5, which rounds
     * to 11.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics()));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (isHorizontal) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The 100 is taken off in raw pixels, while the 20 is converted from dp. For a 1080 px
            // wide screen at density 2.0: (1080 - 100 - 40) / 2 = 470 px per card.
            int itemWidth = (metrics.widthPixels - 100 - dpToPx(20)) / 2;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.cardView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = itemWidth;
            // Only a left margin is set, so horizontal cards are spaced 10 dp apart starting from
            // the list's left edge.
            params.setMargins(dpToPx(10), 0, 0, 0);
            holder.cardView.setLayoutParams(params);

        } else {

            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Vertical cards span the full width and size to their content.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.cardView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (isUpsell)
                params.setMargins(0, 0, dpToPx(10), 0);
            else
                params.setMargins(0, 0, 0, 0);

            holder.cardView.setLayoutParams(params);
        }
        // position is the index at bind time. Every listener below captures it, together with this
        // product and holder.
        final NewProduct product = productList.get(position);
        // A card that now shows a different product line starts again from the plain add button.
        String cartKey = product.getProductId() + "|" + product.getVariantId();
        // When the same product and variant are bound again, the key matches, so the card keeps
        // its quantity and shown layout. For example, product 12 with variant 5 gives "12|5".
        // After the user picks variant 6, the key becomes "12|6" and the card resets to the add
        // button with quantity 1.
        if (!cartKey.equals(holder.txtQty.getTag())) {
            holder.txtQty.setTag(cartKey);
            holder.txtQty.setText("1");
            holder.layoutAddToCart.setVisibility(View.GONE);
            holder.btnAddToCart.setVisibility(View.VISIBLE);
        }
        Picasso.get()
                .load(product.getProductImageUrl())
                .into(holder.imgProduct);

        holder.txtProductName.setText(product.getProductName());

        // Upsell cards show only image, name, net price and the cart controls. None of the
        // optional fields below are read for them.
        if (isUpsell) {
            holder.ratingReviewLayout.setVisibility(View.GONE);
            holder.btnWishlist.setVisibility(View.GONE);
            holder.txtDiscount.setVisibility(View.GONE);
            holder.txtProductPrice.setVisibility(View.GONE);
            holder.txtLabel.setVisibility(View.GONE);
            holder.txtSummery.setVisibility(View.GONE);
            holder.layoutVariantOne.setVisibility(View.GONE);
            holder.layoutCart.setVisibility(View.VISIBLE);
            holder.txtNetPrice.setText(session.getCurrencySymbol() + product.getNetPrice());
        } else {

            // The rating row shows only when both rating and review text are present. Both getters
            // must return non-null, because isEmpty is called on them directly.
            if (product.getReview().isEmpty() || product.getRating().isEmpty()) {
                holder.ratingReviewLayout.setVisibility(View.GONE);
            } else {
                holder.txtRatingCount.setText(product.getRating());
                holder.txtReviewCount.setText(product.getReview());
                holder.ratingReviewLayout.setVisibility(View.VISIBLE);
            }


            // check to  see if product is wishlisted or not

            if (product.isWishlisted()) {
                // A filled heart tinted red marks a wishlisted product. Otherwise an outlined
                // heart in the secondary text colour is shown. The tint is reset on each bind
                // because holders are reused.
                holder.btnWishlist.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_black_24));
                int color = ContextCompat.getColor(mContext, R.color.colorRed);
                holder.btnWishlist.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.btnWishlist.setImageDrawable(mContext.getResources().getDrawable(R.drawable.outline_favorite_border_black_24));
                int color = ContextCompat.getColor(mContext, R.color.textColorSecondary);
                holder.btnWishlist.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

            }

            // An empty label hides the badge. getLabel must not return null here, unlike the
            // summary, which is null-checked below.
            String label = product.getLabel();
            if (label.isEmpty()) {
                holder.txtLabel.setVisibility(View.GONE);
            } else {
                holder.txtLabel.setText(label);
                holder.txtLabel.setVisibility(View.VISIBLE);
            }

            String summery = product.getShortSummery();
            if (summery == null || summery.isEmpty()) {
                holder.txtSummery.setVisibility(View.GONE);
            } else {
                holder.txtSummery.setText(summery);
                holder.txtSummery.setVisibility(View.VISIBLE);
            }


            // check whether price needs to be hidden
            if (product.isHidePrice()) {
                // With the price hidden, neither the price row nor any cart or variant control is
                // shown, whatever isDisplayAddToCart says.
                holder.horizontalPriceLayout.setVisibility(View.GONE);
                holder.layoutCart.setVisibility(View.GONE);
                holder.layoutVariantOne.setVisibility(View.GONE);
            } else {

                if (product.isDisplayAddToCart()) {
                    holder.layoutCart.setVisibility(View.VISIBLE);
                    // The variant row appears only when the product has variants. It shows the
                    // option name and the currently selected value, and a tap opens a searchable
                    // picker for this row's position.
                    if (product.getVariantList().isEmpty()) {
                        holder.layoutVariantOne.setVisibility(View.GONE);
                    } else {
                        holder.layoutVariantOne.setVisibility(View.VISIBLE);
                        holder.txtVariantOneName.setText(product.getOptionName());
                        holder.spinnerVariantOne.setText(product.getSelectedVariantValue());
                        holder.spinnerVariantOne.setOnClickListener(view -> {
                            showVariantSpinner(product.getVariantList(), holder.spinnerVariantOne, position);
                        });
                    }
                } else {
                    holder.layoutCart.setVisibility(View.GONE);
                    holder.layoutVariantOne.setVisibility(View.GONE);
                }

                holder.horizontalPriceLayout.setVisibility(View.VISIBLE);
                holder.txtNetPrice.setText(session.getCurrencySymbol() + product.getNetPrice());
                // An empty discount shows only the net price. Otherwise the list price is also
                // shown with a strike-through, next to the discount text.
                String discount = product.getDiscount();
                if (discount.isEmpty()) {
                    holder.txtDiscount.setVisibility(View.GONE);
                    holder.txtProductPrice.setVisibility(View.GONE);
                } else {
                    holder.txtDiscount.setVisibility(View.VISIBLE);
                    holder.txtProductPrice.setVisibility(View.VISIBLE);
                    holder.txtProductPrice.setText(session.getCurrencySymbol() + product.getProductPrice());
                    // OR-ing the flag keeps the TextView's other paint flags as they are.
                    holder.txtProductPrice.setPaintFlags(holder.txtProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txtDiscount.setText(discount);
                }
            }
        }


        //Animation
        final Animation animUp = AnimationUtils.loadAnimation(mContext, R.anim.slide_up);
        // Both animations are loaded on every bind. Add and remove taps use them to swap the add
        // button and the quantity stepper.
        final Animation animDown = AnimationUtils.loadAnimation(mContext, R.anim.slide_down);


        //add the qty
        holder.imgAdd.setOnClickListener(view -> {
            // The server gets the new total, not a step. For example, "3" shown sends "4". txtQty
            // changes only once the server reports success.
            addProductToCart(holder, String.valueOf(Integer.parseInt(holder.txtQty.getText().toString().trim()) + 1),
                    product.getProductId(), product.getVariantId());
        });

        holder.imgRemove.setOnClickListener(view -> {
            int currentQuantity = Integer.parseInt(holder.txtQty.getText().toString().trim());
            // At or below the product's minimum order quantity, a decrement deletes the cart line
            // and returns to the add button. For example, with a minimum of 2, a card showing 2 is
            // deleted, while one showing 5 sends 4.
            if (currentQuantity <= product.getMinimumOrderQuantity()) {
                holder.layoutAddToCart.setVisibility(View.GONE);
                holder.layoutAddToCart.startAnimation(animDown);
                holder.btnAddToCart.setVisibility(View.VISIBLE);
                holder.btnAddToCart.startAnimation(animUp);
                deleteProductFromCart(product.getProductId(), product.getVariantId());
            } else {
                currentQuantity -= 1;
                addProductToCart(holder, String.valueOf(currentQuantity), product.getProductId(), product.getVariantId());
            }
        });


        // The layout swaps to the stepper before the reply arrives. The first request sends the
        // minimum order quantity as the total. If the server reports failure, addProductToCart
        // swaps the card back.
        holder.btnAddToCart.setOnClickListener(view -> {
            holder.btnAddToCart.setVisibility(View.GONE);
            holder.btnAddToCart.startAnimation(animDown);
            holder.layoutAddToCart.setVisibility(View.VISIBLE);
            holder.layoutAddToCart.startAnimation(animUp);
            addProductToCart(holder, String.valueOf(product.getMinimumOrderQuantity()), product.getProductId(), product.getVariantId());

        });


        // Taps on image, name and each price text all forward to the caller's listener with the
        // bound position. The caller decides what opening a product means.
        holder.imgProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
        holder.txtProductName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });

        holder.txtNetPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });

        holder.txtDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });

        holder.txtProductPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });

        // The current wishlist flag picks add or remove. A signed-out user is sent to the login
        // screen instead, which slides up from the bottom.
        holder.btnWishlist.setOnClickListener(view -> {
            if (session.isLoggedIn()) {

                addRemoveWishlist(product.getProductId(), product.isWishlisted(), product);

            } else {
                Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            }
        });

        // Tapping the quantity lets the user type an exact total instead of stepping by one.
        holder.txtQty.setOnClickListener(view -> {
            displayQuantityDialog(holder, product);
        });


    }

    /**
     * Each variant's name becomes a label in the picker, so label i belongs to variants[i].
     */
    private void showVariantSpinner(ArrayList<Variant> variants, EditText inputValue, int index) {
        ArrayList<String> lables = new ArrayList<>();
        for (int x = 0; x < variants.size(); x++) {
            lables.add(variants.get(x).getName());
        }

        SearchableListDialog searchableListDialog = SearchableListDialog.newInstance(lables);
        searchableListDialog.setTitle("Select Option Value");
        searchableListDialog.setOnSearchableItemClickListener(new SearchableListDialog.SearchableItem() {
            @Override
            public void onSearchableItemClicked(Object item, int position) {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(inputValue.getWindowToken(), 0);
                // The picked label is mapped back with indexOf, so if two variants share a name,
                // the first one always wins.
                int selectedIndex = lables.indexOf(item);
                inputValue.setText(variants.get(selectedIndex).getName());
                // The chosen variant's id, prices, discount and name are copied onto the product
                // at index, so the next bind shows the new variant's price. The changed variant id
                // also resets that card's cart controls.
                productList.get(index).setVariantId(variants.get(selectedIndex).getId());
                productList.get(index).setNetPrice(variants.get(selectedIndex).getNetprice());
                productList.get(index).setDiscount(variants.get(selectedIndex).getDiscount());
                productList.get(index).setProductPrice(variants.get(selectedIndex).getPrice());
                productList.get(index).setSelectedVariantValue(variants.get(selectedIndex).getName());

                // Every row is rebound, not only the changed one.
                ProductAdapter.this.notifyDataSetChanged();
            }
        });
        searchableListDialog.show(((Activity) mContext).getFragmentManager(), TAG);

    }


    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Adds the product to the wishlist when isWishlist is false and removes it when true. Only on
     * a success flag does it flip the product's flag, store the new total wishlist count and
     * redraw the menu and all rows. A false flag leaves everything unchanged and shows nothing.
     */
    public void addRemoveWishlist(final String productId, final boolean isWishlist, final NewProduct product) {
        String REQUEST_URL;
        if (isWishlist) {
            REQUEST_URL = StoreConfig.getDomainUrl() + AppConfig.REMOVE_WISHLIST;
        } else {
            REQUEST_URL = StoreConfig.getDomainUrl() + AppConfig.ADD_WISHLIST;
        }
        final String finalRequestUrl = REQUEST_URL;

        StringRequest strReq = new StringRequest(Request.Method.POST,
                REQUEST_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Login Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    // The reply must be an object with a "response" object holding a boolean
                    // "success". On success that object also needs "data" with
                    // "total_wishlist_products". A missing key raises JSONException, which shows
                    // as a warning toast.
                    JSONObject responseObj = jObj.getJSONObject("response");
                    boolean success = responseObj.getBoolean("success");

                    // Check for success flag in response
                    if (success) {
                        product.setWishlisted(!isWishlist);
                        JSONObject dataObj = responseObj.getJSONObject("data");
                        session.setWishlistCount(dataObj.getString("total_wishlist_products"));
                        ((Activity) mContext).invalidateOptionsMenu();
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    toastManager.showWarningMessage("Json error: " + e.getMessage());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport and HTTP errors only show the error message. The wishlist flag and
                // icon stay as they were.
                toastManager.showErrorMessage(error.getMessage());
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The same three headers go with every request in this adapter. The bearer value
                // is the app token from StoreConfig, not a per-user token.
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                // The body starts from AppConfig's default JSON object for this context and adds
                // product_id. If building or encoding it fails, the stack trace is printed and
                // null is returned.
                JSONObject postparams = new JSONObject();
                try {

                    postparams = AppConfig.getDefaultJSONObject(mContext);
                    postparams.put("product_id", productId);

                    final String requestBody = postparams.toString();
                    Log.d(TAG, finalRequestUrl);
                    Log.d(TAG, requestBody);
                    return requestBody.getBytes("utf-8");
                } catch (JSONException | UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                }
                return null;
            }

        };
        // Disables caching of the latest response
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");

    }

    /**
     * Sets the cart line for the product and variant to quantityToBeAdded, which is a total, not an
     * amount to add. On success txtQty takes that value. On a server failure the card goes back to
     * the add button with quantity 1. On a network error only a message shows and the card is left
     * as it is.
     */
    public void addProductToCart(MyViewHolder holder, String quantityToBeAdded, String productId, String variantId) {
        // A success reply must contain data.cart with order_id and total_products. Both are stored
        // in the session before txtQty takes the new total.
        String requestUrl = StoreConfig.getDomainUrl() + AppConfig.ADD_TO_CART;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                requestUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Cart Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject responseObj = jObj.getJSONObject("response");
                    boolean success = responseObj.getBoolean("success");

                    // Check for success flag in response
                    if (success) {
                        JSONObject dataObj = responseObj.getJSONObject("data");
                        JSONObject cartObj = dataObj.getJSONObject("cart");
                        session.setCartOrderId(cartObj.getString("order_id"));
                        session.setCartCount(cartObj.getString("total_products"));
                        holder.txtQty.setText(quantityToBeAdded);
                    } else {
                        // A reply with success false resets the card to the add button with
                        // quantity 1 and shows the server's message. It does not change the cart
                        // tag, so the next add sends the minimum again.
                        holder.layoutAddToCart.setVisibility(View.GONE);
                        holder.btnAddToCart.setVisibility(View.VISIBLE);
                        holder.txtQty.setText("1");
                        toastManager.showErrorMessage(responseObj.getString("message"));
                    }
                    ((Activity) mContext).invalidateOptionsMenu();
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(mContext, "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors only show a toast. The stepper keeps its layout and the quantity
                // shown before the tap.
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject postparams = new JSONObject();
                try {

                    // Besides the default fields, the body carries the product, its current
                    // variant and the new total quantity as a string.
                    postparams = AppConfig.getDefaultJSONObject(mContext);
                    postparams.put("product_id", productId);
                    postparams.put("product_variant_id", variantId);
                    postparams.put("quantity", quantityToBeAdded);

                    final String requestBody = postparams.toString();
                    Log.d(TAG, requestUrl);
                    Log.d(TAG, requestBody);
                    return requestBody.getBytes("utf-8");
                } catch (JSONException | UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                }
                return null;
            }

        };
        // Disables caching of the latest response
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_reset_password");

    }

    /**
     * Removes the product and variant line from the server cart. It never touches the card,
     * because the remove tap has already switched it back to the add button.
     */
    public void deleteProductFromCart(String productId, String variantId) {
        String URL = StoreConfig.getDomainUrl() + AppConfig.DELETE_FROM_CART;


        StringRequest strReq = new StringRequest(Request.Method.POST,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Cart Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject responseObj = jObj.getJSONObject("response");
                    boolean success = responseObj.getBoolean("success");

                    // Check for success flag in response
                    if (success) {
                        JSONObject dataObj = responseObj.getJSONObject("data");
                        // A "delete" of "1" takes the new product count from the returned cart.
                        // Otherwise, an "is_confirmed" of "1" resets the session cart: empty
                        // session id, count "0" and order id "0". A success reply must carry
                        // "delete"; "is_confirmed" is read only when "delete" is not "1".
                        if (dataObj.getString("delete").equals("1")) {
                            JSONObject cartObj = dataObj.getJSONObject("cart");
                            session.setCartCount(cartObj.getString("total_products"));
                        } else if (dataObj.getString("is_confirmed").equals("1")) {
                            session.setCartSessionId("");
                            session.setCartCount("0");
                            session.setCartOrderId("0");
                        }
                    }


                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(mContext, "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                ((Activity) mContext).invalidateOptionsMenu();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed delete shows only a toast, so the card may show the add button while
                // the server still holds the line.
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + StoreConfig.getAppToken());
                headers.put("Accept-Charset", "utf-8");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                JSONObject postparams = new JSONObject();
                try {

                    // Delete sends product and variant ids with no quantity.
                    postparams = AppConfig.getDefaultJSONObject(mContext);
                    postparams.put("product_id", productId);
                    postparams.put("product_variant_id", variantId);

                    final String requestBody = postparams.toString();
                    Log.d(TAG, URL);
                    Log.d(TAG, requestBody);
                    return requestBody.getBytes("utf-8");
                } catch (JSONException | UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                }
                return null;
            }

        };
        // Disables caching of the latest response
        strReq.setShouldCache(false);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_reset_password");

    }

    /**
     * Looks up every view of one card once, when it is inflated, so binds can reuse the
     * references. txtQty's tag holds the product and variant key, which decides whether a rebind
     * resets the cart controls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtProductName;
        private TextView txtNetPrice;
        private TextView txtProductPrice;
        private TextView txtDiscount;
        private TextView txtLabel;
        private ImageView imgProduct;
        private TextView txtSummery;
        private LinearLayout horizontalPriceLayout;
        private LinearLayout layoutVariantOne;
        private TextView txtVariantOneName;
        /**
         * An EditText used as a tap target that opens the variant picker. It shows the selected
         * variant's name.
         */
        private EditText spinnerVariantOne;
        private LinearLayout layoutCart;
        private LinearLayout btnAddToCart;
        private LinearLayout layoutAddToCart;
        private final ImageView imgRemove;
        private final ImageView imgAdd;
        private TextView txtQty;
        private CardView cardView;
        private ImageButton btnWishlist;
        private LinearLayout ratingReviewLayout;
        private TextView txtRatingCount;
        private TextView txtReviewCount;

        public MyViewHolder(View view) {
            super(view);
            txtProductName = view.findViewById(R.id.txtProductName);
            txtNetPrice = view.findViewById(R.id.txtNetPrice);
            txtProductPrice = view.findViewById(R.id.txtProductPrice);
            txtDiscount = view.findViewById(R.id.txtDiscount);
            txtLabel = view.findViewById(R.id.txtLabel);
            imgProduct = view.findViewById(R.id.imgProduct);
            txtSummery = view.findViewById(R.id.txtSummery);
            horizontalPriceLayout = view.findViewById(R.id.horizontalPriceLayout);
            layoutVariantOne = view.findViewById(R.id.layoutVariantOne);
            txtVariantOneName = view.findViewById(R.id.txtVariantOneName);
            spinnerVariantOne = view.findViewById(R.id.spinnerVariantOne);
            layoutCart = view.findViewById(R.id.layoutCart);
            btnAddToCart = view.findViewById(R.id.btnAddToCart);
            layoutAddToCart = view.findViewById(R.id.layoutAddToCart);
            imgRemove = view.findViewById(R.id.imgRemove);
            imgAdd = view.findViewById(R.id.imgAdd);
            txtQty = view.findViewById(R.id.txtQty);
            cardView = view.findViewById(R.id.cardView);
            btnWishlist = view.findViewById(R.id.btnWishlist);
            ratingReviewLayout = view.findViewById(R.id.ratingReviewLayout);
            txtRatingCount = view.findViewById(R.id.txtRatingCount);
            txtReviewCount = view.findViewById(R.id.txtReviewCount);
        }
    }

    /**
     * Opens a bottom dialog for typing a quantity. Setting it not cancelable means only Save or
     * Cancel closes it.
     */
    private void displayQuantityDialog(MyViewHolder holder, NewProduct product) {
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        // The root is null because DialogPlus hosts the view through its own ViewHolder.
        View view = inflater.inflate(R.layout.dialog_enter_quantity, null);
        EditText inputQuantity = view.findViewById(R.id.inputQuantity);
        Button btnSave = view.findViewById(R.id.btnSave);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        DialogPlus dialog = DialogPlus.newDialog(mContext)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setContentHolder(new ViewHolder(view))
                .setExpanded(false)
                .create();
        dialog.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                int enteredQuantity;
                try {
                    // Empty or non-numeric text makes parseInt throw. The catch just returns,
                    // after the dialog has already been dismissed.
                    enteredQuantity = Integer.parseInt(inputQuantity.getText().toString());
                } catch (NumberFormatException e) {
                    // empty or invalid input is ignored
                    return;
                }
                // Zero and negative totals are dropped. For a positive value such as 7, txtQty
                // shows "7" before the request is sent, unlike the stepper, which waits for the
                // server. If the server then reports failure, the card resets to 1.
                if (enteredQuantity > 0) {
                    holder.txtQty.setText(inputQuantity.getText());
                    addProductToCart(holder, holder.txtQty.getText().toString(), product.getProductId(), product.getVariantId());
                }
            }
        });

    }

}
