/*
 * Shows the shopping cart: each time connectivity is reported while the screen is resumed, it
 * fetches cart details from the server, fills a vertical list of cart lines and a horizontal
 * upsell strip, shows free-shipping state and the payable total, and logs analytics events. Row
 * actions coming from the cart adapter (changing quantity, deleting, moving to the wishlist,
 * dropping an assembly charge) each post a request. On success they finish and restart this same
 * activity, so the screen reloads from the server. Cart count, order id, cart session id and
 * wishlist count are shared with other screens through AppController.session and are rewritten
 * from server responses. itemList is filled by getCartList and read later by logBeginCheckOut, so
 * checkout analytics reflect the most recent load.
 */
package com.almebex.shopaccinostorelib.updatedCodes.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.app.AppController;
import com.almebex.shopaccinostorelib.databinding.ActivityCartBinding;
import com.almebex.shopaccinostorelib.helper.GridSpacingItemDecoration;
import com.almebex.shopaccinostorelib.helper.ProgressDialog;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.helper.StoreConfig;
import com.almebex.shopaccinostorelib.interfaces.CartProductClickListener;
import com.almebex.shopaccinostorelib.model.NewProduct;
import com.almebex.shopaccinostorelib.model.StoreInfo;
import com.almebex.shopaccinostorelib.network.NetworkClass;
import com.almebex.shopaccinostorelib.updatedCodes.OnBackPressedHandler;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.CartAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.ProductAdapterUpdated;
import com.almebex.shopaccinostorelib.updatedCodes.helper.EdgeScreenUtil;
import com.almebex.shopaccinostorelib.updatedCodes.helper.NetworkChangeReceiverUpdated;
import com.orhanobut.dialogplus.DialogPlus;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.almebex.shopaccinostorelib.activity.MainActivity;

public class CartActivityUpdated extends AppCompatActivity {
    /**
     * Cart lines in server order. Adapter positions index straight into this list, so every local
     * removal is paired with a notifyItemRemoved on the same position. An empty cart response
     * replaces the list with a new instance rather than clearing it.
     */
    private ArrayList<NewProduct> productList = new ArrayList<>();
    /**
     * Upsell products shown in the horizontal strip; cleared and refilled on each cart load
     * through the callback of Utility.updatedProductListWithCart3.
     */
    private ArrayList<NewProduct> upsellProductList = new ArrayList<>();
    /**
     * One analytics item bundle per cart line (id, name, variant, quantity), rebuilt on every cart
     * load and reused as the items array of the view_cart and begin_checkout events.
     */
    private final ArrayList<Bundle> itemList = new ArrayList<>();
    public CartAdapterUpdated cartAdapterUpdated;
    public ProductAdapterUpdated upsellProductAdapterUpdated;
    private ActivityCartBinding activityCartBinding;
    private Context mContext;
    private DialogPlus noNetworkDialog;
    private Handler handler;
    /**
     * Image ratio handed to the upsell adapter; 0.68 applies until a load replaces it with the
     * first upsell product's ratio.
     */
    private float imageRatio = 0.68f;
    /**
     * Null until the first onResume; each later resume unregisters the previous instance before
     * registering a new one, so at most one instance from this activity is registered at a time.
     */
    private NetworkChangeReceiverUpdated networkChangeReceiver = null;
    /**
     * Read from the launching intent and put back on every finish-and-restart reload, so the flag
     * survives the repeated restarts this screen uses to refresh itself.
     */
    private boolean isBottomSheetOpened = false;
    /**
     * Wishlist product ids as strings. It is replaced by the wishlist fetch in
     * cartAddRemoveWishlistProduct and handed to the cart adapter on each cart load; until a fetch
     * fills it, it stays empty.
     */
    private JSONArray wishlistArray = new JSONArray();

    /**
     * Sets up the view binding, edge-to-edge handling, toolbar, back handling, adapters and button
     * listeners. No cart request is made here: data loading waits for the connectivity callback
     * registered in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCartBinding = ActivityCartBinding.inflate(getLayoutInflater()); // Inflate using binding
        setContentView(activityCartBinding.getRoot());
        mContext = this;
        // A missing extra defaults to false, for example when the screen is opened from a plain
        // intent.
        isBottomSheetOpened = getIntent().getBooleanExtra("isBottomSheetOpened",false);
        EdgeScreenUtil.adjustForEdgeScreens(this, activityCartBinding.getRoot());
        EdgeScreenUtil.enableImmersiveMode(this);
        // With gesture navigation the root gets 50 px of bottom padding (setPadding takes pixels)
        // so the bottom buttons clear the gesture area.
        if (EdgeScreenUtil.isGestureNavigation(this)) {
            activityCartBinding.getRoot().setPadding(0, 0, 0, 50);
        }
        // The no-internet dialog is built once and reused; the connectivity callback shows it and
        // dismissNoInternetDialog hides it.
        noNetworkDialog = Utility.noInternetDialog(this);
        // Main-looper handler used to delay the delete and wishlist requests by 300 ms after row
        // animations.
        handler = new Handler(Looper.getMainLooper());
        // Assigns the shared analytics instance that getCartList, logBeginCheckOut and
        // googleRemoveCartEvent log through.
        AppController.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activityCartBinding.toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(activityCartBinding.toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar exists when it is
        // read here.
        getSupportActionBar().setTitle("My Cart");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        new OnBackPressedHandler(getOnBackPressedDispatcher(),CartActivityUpdated.this,this);
        // Both adapters have to exist before any cart load, because getCartList calls setData on
        // them directly.
        setCartAdapter();
        clickListeners();
    }

    /**
     * Wires the two bottom buttons: one leaves the cart for the home screen, the other routes to
     * login or to one of the two checkout flows.
     */
    private void clickListeners() {
        activityCartBinding.btnContinueShopping.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // CLEAR_TOP plus finishAffinity closes this activity and the ones below it in the
                // task with the same affinity, so the user lands on a fresh MainActivity instead
                // of returning to the cart with Back.
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finishAffinity();
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        activityCartBinding.btnContinue.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Guests are sent to login. Logged-in users go to the checkout-type screen when
                // store pickup is enabled, and to the address screen otherwise.
                if(AppController.session.isLoggedIn()) {
                    if(AppController.session.isStorePickUp()) {
                        // The current cart lines are serialized with Gson into a JSON string under
                        // "product_list"; the next screen receives this snapshot and not a live
                        // list.
                        Gson gson = new Gson();
                        String product_list = gson.toJson(productList);
                        Intent intent = new Intent(mContext, CheckoutTypeActivityUpdated.class)
                                .putExtra("product_list", product_list);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                    else {
                        // The begin_checkout analytics event is logged only on the address path;
                        // the store-pickup path skips it.
                        logBeginCheckOut();
                        Gson gson = new Gson();
                        String product_list = gson.toJson(productList);
                        Intent intent = new Intent(mContext, CheckoutAddressActivityUpdated.class)
                                .putExtra("product_list", product_list);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                }
                else {
                    Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
                }

            }
        });
    }

    private boolean getCheckoutUpdate(){
        boolean hasProduct;
        AtomicBoolean hasProduct1 = new AtomicBoolean(false);
        JSONObject parameters = AppConfig.getDefaultJSONObject(mContext);
        try {
            NetworkClass.createRequest(new ProgressDialog(mContext),mContext, AppConfig.GET_CART_DETAILS,parameters, (response, message) -> {
                try {
                    if(!response.isBlank()
                            && !response.equalsIgnoreCase("{}")) {
                        productList.clear();
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray productsArray = Utility.getJSONArray(jsonObject,"order_products");
                        if(productsArray.length() == 0) {
                            hasProduct1.set(false);
                        }
                        else {
                            hasProduct1.set(true);
                        }
                    }
                    else {
                        hasProduct1.set(false);
                    }
                } catch (JSONException e) {
                    hasProduct1.set(false);
                    e.printStackTrace();
                    Toast.makeText(mContext, "Json error: " + e.getMessage(),Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            hasProduct1.set(false);
            e.printStackTrace();
        }
        hasProduct = hasProduct1.get();
        return hasProduct;
    }

    /**
     * Configures the cart list as a one-column grid with 8 dp spacing and the upsell list as a
     * one-row horizontal grid. The upsell adapter also receives its layout manager and a span
     * count of 1.
     */
    private void setCartAdapter() {
        activityCartBinding.cartRecyclerView.setHasFixedSize(false);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,1);
        activityCartBinding.cartRecyclerView.setLayoutManager(layoutManager);
        activityCartBinding.cartRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1,Utility.dpToPx(this,8),true));
        activityCartBinding.cartRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // getCartAdapterUpdated assigns the field itself as well; the assignment here stores the
        // same instance again.
        cartAdapterUpdated = getCartAdapterUpdated();
        activityCartBinding.cartRecyclerView.setAdapter(cartAdapterUpdated);

        upsellProductAdapterUpdated = new ProductAdapterUpdated();
        activityCartBinding.upsellProductsRecyclerView.setHasFixedSize(false);
        // The variable is reused for a new horizontal manager. The cart list keeps the vertical
        // manager it was given above.
        layoutManager = new GridLayoutManager(mContext,1, RecyclerView.HORIZONTAL,false);
        activityCartBinding.upsellProductsRecyclerView.setLayoutManager(layoutManager);
        activityCartBinding.upsellProductsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1,Utility.dpToPx(this,8),true));
        activityCartBinding.upsellProductsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        upsellProductAdapterUpdated.setLayoutManager(layoutManager);
        upsellProductAdapterUpdated.setSpanCount(1);
        activityCartBinding.upsellProductsRecyclerView.setAdapter(upsellProductAdapterUpdated);
    }

    @NonNull
    private CartAdapterUpdated getCartAdapterUpdated() {
        return cartAdapterUpdated = new CartAdapterUpdated(new CartProductClickListener() {
            @Override
            public void cartAddProduct(String quantity, String productId, String variantId) {
                JSONObject parameters = AppConfig.getDefaultJSONObject(mContext);
                try {
                    parameters.put("product_id",productId);
                    parameters.put("product_variant_id",variantId);
                    parameters.put("quantity",quantity);
                    NetworkClass.createRequest(new ProgressDialog(mContext),mContext, AppConfig.ADD_TO_CART,parameters, new NetworkClass.VolleyCallback() {
                        @Override
                        public void onSuccess(String response, String message) {
                            try {
                                if(!response.isBlank()
                                        && !response.equalsIgnoreCase("{}")) {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONObject cartObject = Utility.getJSONObject(jsonObject,"cart");
                                    if(cartObject != null) {
                                        // A blank order_id is stored as "0". For example ""
                                        // becomes "0", while "512" is kept as "512".
                                        String orderId = Utility.getStringValue(cartObject, "order_id").isBlank() ? "0" : Utility.getStringValue(cartObject, "order_id");
                                        AppController.session.setCartOrderId(orderId);
                                    }
                                    ((Activity) mContext).finish();
                                    mContext.startActivity(new Intent(mContext, CartActivityUpdated.class).putExtra("isBottomSheetOpened",isBottomSheetOpened));
                                    ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                }
                                else {
                                    // A blank or "{}" response is treated as failure and the
                                    // server's message is shown.
                                    AppController.toastManager.showErrorMessage(message);
                                }
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, "Json error: " + e.getMessage(),Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void cartDeleteProduct(String productId, String variantId,int position) {
                // The product is captured before the animation because the position no longer
                // points at it after removal, and deleteCart still needs its name and price for
                // analytics.
                NewProduct newProduct = productList.get(position);
                RecyclerView.ViewHolder viewHolder = activityCartBinding.cartRecyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null) {
                    viewHolder.itemView.animate()
                            .translationX(-viewHolder.itemView.getWidth()) // Slide out to the left
                            .alpha(0f)
                            .setDuration(500)
                            .withEndAction(() -> {
                                productList.remove(position);
                                cartAdapterUpdated.notifyItemRemoved(position);
                                handler.postDelayed(() -> {
                                    deleteCart(productId,variantId,newProduct);

                                }, 300);
                            })
                            .start();
                }
            }

            @Override
            public void cartAddRemoveWishlistProduct(String productId, String variantId, int position) {
                if(AppController.session.isLoggedIn()) {
                    // Captured before the asynchronous request, so the callback works with this
                    // product even if the list changes in the meantime.
                    NewProduct product = productList.get(position);
                    JSONObject parameters = AppConfig.getDefaultJSONObject(mContext);
                    try {
                        NetworkClass.createRequestWithoutProgress(mContext, AppConfig.GET_WISHLIST_ITEMS, parameters, (response1, message1) -> {
                            if(response1 != null
                                    && !response1.isBlank()
                                    && !response1.equals("{}")) {
                                try {
                                    JSONObject jsonObject1 = new JSONObject(response1);
                                    JSONObject wishlistObject = Utility.getJSONObject(jsonObject1, "products");
                                    JSONArray wishlistArray;
                                    if(wishlistObject != null) {
                                        wishlistArray = Utility.getJSONArray(wishlistObject, "items");
                                    }
                                    else {
                                        wishlistArray = new JSONArray();
                                    }
                                    // The field is replaced rather than appended to, so ids from
                                    // an earlier fetch cannot linger. The local variable of the
                                    // same name shadows the field, which is why the field is
                                    // qualified with the class name.
                                    CartActivityUpdated.this.wishlistArray = new JSONArray();
                                    for (int i = 0; i < wishlistArray.length(); i++) {
                                        CartActivityUpdated.this.wishlistArray.put(Utility.getIdStringValue(wishlistArray.getJSONObject(i), "id"));
                                    }
                                    boolean isFavouriteProduct = false;
                                    for (int i = 0; i < CartActivityUpdated.this.wishlistArray.length(); i++) {
                                        // Ids are compared case-insensitively against the cart
                                        // product's id. The first match stops the scan.
                                        if (CartActivityUpdated.this.wishlistArray.getString(i).equalsIgnoreCase(product.getProductId())) {
                                            isFavouriteProduct = true;
                                            break;
                                        }
                                    }
                                    if(isFavouriteProduct) {
                                        AppController.toastManager.showInfoMessage("Product already available in wishlist");
                                    }
                                    else {
                                        removeProductFromCart(product,position);
                                    }
                                }
                                catch (JSONException e) {
                                    // On a parse error neither the info message nor the move
                                    // happens; the row stays as it is.
                                    e.printStackTrace();
                                }
                            }
                            else {
                                // A null, blank or "{}" wishlist response is treated as an empty
                                // wishlist, so the product is moved.
                                removeProductFromCart(product,position);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    // Guests are sent to login instead of changing the wishlist.
                    Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_bottom,R.anim.slide_to_bottom);
                }
            }

            @Override
            public void cartRemoveAssemblyChargeFromProduct(String productId, String variantId, int position) {
                if(AppController.session.isLoggedIn()) {
                    NewProduct product = productList.get(position);
                    JSONObject parameters = AppConfig.getDefaultJSONObject(mContext);
                    try {
                        parameters.put("product_id",productId);
                        parameters.put("product_variant_id",variantId);
                        parameters.put("add_assembly_charge","0");
                        NetworkClass.createRequestWithoutProgress(mContext, AppConfig.ADD_ASSEMBLY_CHARGE, parameters, (response1, message1) -> {
                            try {
                                if(!response1.isBlank()) {
                                    AppController.toastManager.showSuccessMessage(message1);
                                    ((Activity) mContext).finish();
                                    mContext.startActivity(new Intent(mContext, CartActivityUpdated.class).putExtra("isBottomSheetOpened",isBottomSheetOpened));
                                    ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                }
                                else {
                                    AppController.toastManager.showErrorMessage(message1);
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    Intent intent = new Intent(mContext, NewLoginActivityUpdated.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_bottom,R.anim.slide_to_bottom);
                }
            }
        });
    }

    /**
     * Logs remove_from_cart, slides the row out to the right, and separately schedules the
     * wishlist move 300 ms later.
     */
    private void removeProductFromCart(NewProduct product, int position) {
        logRemoveFromCartEvent(product,mContext);
        RecyclerView.ViewHolder viewHolder = activityCartBinding.cartRecyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            viewHolder.itemView.animate()
                    .translationX(viewHolder.itemView.getWidth()) // Slide out to the right
                    .alpha(0f)
                    .setDuration(500)
                    .withEndAction(() -> {
                        // Bounds check so a position that no longer exists after an earlier
                        // removal does not throw.
                        if (position < productList.size()) {
                            productList.remove(position);
                            cartAdapterUpdated.notifyItemRemoved(position);
                            // Rebinds the rows from the removed position onward so their stored
                            // positions shift down by one.
                            cartAdapterUpdated.notifyItemRangeChanged(position, productList.size());
                        }
                    })
                    .start();
        }
        // Posted outside the animation, so the server-side move still runs when the row has no
        // view holder, for example when it is scrolled off screen.
        handler.postDelayed(() -> {
            moveToWishlist(product.getProductId(),product.getVariantId(),product);
        }, 300);
    }

    /**
     * Builds its own analytics and session instances from the given context. The event value is
     * quantity times net price: for example quantity "2" and price "149.50" give 299.0. The
     * quantity must be a whole-number string for Long.parseLong and the price a numeric string,
     * otherwise NumberFormatException propagates.
     */
    private static void logRemoveFromCartEvent(NewProduct newProduct, Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        SessionManager sessionManager = new SessionManager(context, StoreConfig.getSessionName());
        Bundle productBundle = new Bundle();
        productBundle.putString("item_id",newProduct.getProductId());
        productBundle.putString("item_name",newProduct.getProductName());
        productBundle.putString("item_variant",newProduct.getVariantId());
        productBundle.putDouble("price",Double.parseDouble(newProduct.getNetPrice()));
        productBundle.putLong("quantity",Long.parseLong(newProduct.getQuantity()));
        Bundle bundle = new Bundle();
        bundle.putString("currency",sessionManager.getCurrencyCode());
        bundle.putDouble("value", Double.parseDouble(newProduct.getQuantity()) * Double.parseDouble(newProduct.getNetPrice()));
        // The single product goes into a one-element Parcelable array under "items".
        bundle.putParcelableArray("items",new Parcelable[]{productBundle});
        firebaseAnalytics.logEvent("remove_from_cart",bundle);
    }

    /**
     * Posts only the product id to ADD_WISHLIST. The cart line is deleted through deleteCart only
     * after the wishlist add succeeds, so a failed add leaves the cart unchanged.
     */
    private void moveToWishlist(String productId, String variantId, NewProduct newProduct) {
        JSONObject parameters = AppConfig.getDefaultJSONObject(mContext);
        try {
            parameters.put("product_id",productId);
            NetworkClass.createRequest(new ProgressDialog(mContext),mContext, AppConfig.ADD_WISHLIST,parameters, (response, message) -> {
                try {
                    if(!response.isBlank()
                            && !response.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws when total_wishlist_products is missing. The catch
                        // below then logs the error, and deleteCart is not reached.
                        AppController.session.setWishlistCount(jsonObject.getString("total_wishlist_products"));
                        deleteCart(productId,variantId,newProduct);
                    }
                    else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getWishlist() {
        JSONObject parameters = AppConfig.getDefaultJSONObject(mContext);
        try {
            NetworkClass.createRequestWithoutProgress(mContext,  AppConfig.GET_WISHLIST_ITEMS, parameters, (response, message) -> {
                if(!response.isBlank()
                        && !response.equalsIgnoreCase("{}")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        wishlistArray = new JSONArray();
                        JSONObject wishlistObject = Utility.getJSONObject(jsonObject, "products");
                        if(wishlistObject != null) {
                            JSONArray wishlistArray = Utility.getJSONArray(wishlistObject, "items");
                            if(wishlistArray.length() > 0){
                                JSONObject object;
                                for(int i = 0; i<wishlistArray.length(); i++){
                                    object = wishlistArray.getJSONObject(i);
                                    this.wishlistArray.put(Utility.getIdStringValue(object, "id"));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts product and variant to DELETE_FROM_CART and then syncs the session from the response.
     * When delete is "1", or when the order is not confirmed, the session is updated from the
     * "cart" object. When is_confirmed is "1", the session cart is reset instead. Every successful
     * branch then logs the removal, shows the message and restarts the screen.
     */
    private void deleteCart(String productId, String variantId,NewProduct newProduct) {
        JSONObject parameters = AppConfig.getDefaultJSONObject(mContext);
        try {
            parameters.put("product_id",productId);
            parameters.put("product_variant_id",variantId);
            NetworkClass.createRequest(new ProgressDialog(mContext),mContext, AppConfig.DELETE_FROM_CART,parameters, (response, message) -> {
                try {
                    if (!response.isBlank()
                            && !response.equalsIgnoreCase("{}")) {
                        JSONObject jsonObject = new JSONObject(response);
                        String delete = Utility.getStringValue(jsonObject, "delete");
                        if (delete.equals("1")) {
                            JSONObject orderObject = Utility.getJSONObject(jsonObject, "cart");
                            Log.e("Response ", String.valueOf(orderObject));
                            if (orderObject != null) {
                                // An order_id of "0" or blank means there is no server order yet.
                                // For example, order_id "0" with total_products "3" stores order
                                // id "0" and count "3".
                                if (Utility.getIdStringValue(orderObject, "order_id").equals("0")
                                        || Utility.getIdStringValue(orderObject, "order_id").isBlank()) {
                                    String sessionId = Utility.getStringValue(orderObject, "session_id");
                                    // A blank session_id is replaced by a fresh
                                    // AppConfig.nextSessionId(), so the session never keeps a
                                    // blank cart session id after a delete.
                                    if (sessionId.isBlank()) {
                                        AppController.session.setCartSessionId(AppConfig.nextSessionId());
                                    } else {
                                        AppController.session.setCartSessionId(sessionId);
                                    }
                                    AppController.session.setCartOrderId("0");
                                    AppController.session.setCartCount(Utility.getStringValue(orderObject, "total_products"));
                                } else {
                                    // A real order id is stored as returned, for example "512",
                                    // along with the server's product count.
                                    AppController.session.setCartOrderId(Utility.getIdStringValue(orderObject, "order_id"));
                                    AppController.session.setCartCount(Utility.getStringValue(orderObject, "total_products"));
                                    String sessionId = Utility.getStringValue(orderObject, "session_id");
                                    if (sessionId.isBlank()) {
                                        AppController.session.setCartSessionId(AppConfig.nextSessionId());
                                    } else {
                                        AppController.session.setCartSessionId(sessionId);
                                    }
                                }
                            }
                        } else {
                            String is_confirmed = Utility.getStringValue(jsonObject, "is_confirmed");
                            if (is_confirmed.equals("1")) {
                                // A confirmed order ends the cart: the session id is emptied, and
                                // the count and order id are reset to "0".
                                AppController.session.setCartSessionId("");
                                AppController.session.setCartCount("0");
                                AppController.session.setCartOrderId("0");
                            } else {
                                JSONObject orderObject = Utility.getJSONObject(jsonObject, "cart");
                                if (Utility.getIdStringValue(orderObject, "order_id").equals("0")
                                        || Utility.getIdStringValue(orderObject, "order_id").isBlank()) {
                                    String sessionId = Utility.getStringValue(orderObject, "session_id");
                                    if (sessionId.isBlank()) {
                                        AppController.session.setCartSessionId(AppConfig.nextSessionId());
                                    } else {
                                        AppController.session.setCartSessionId(sessionId);
                                    }
                                    AppController.session.setCartOrderId("0");
                                    AppController.session.setCartCount(Utility.getStringValue(orderObject, "total_products"));
                                } else {
                                    AppController.session.setCartOrderId(Utility.getIdStringValue(orderObject, "order_id"));
                                    AppController.session.setCartCount(Utility.getStringValue(orderObject, "total_products"));
                                    String sessionId = Utility.getStringValue(orderObject, "session_id");
                                    if (sessionId.isBlank()) {
                                        AppController.session.setCartSessionId(AppConfig.nextSessionId());
                                    } else {
                                        AppController.session.setCartSessionId(sessionId);
                                    }
                                }
                            }
                        }
                        // The net price string must parse as a double. The event reports a
                        // quantity of 1 no matter how many units were in the line.
                        googleRemoveCartEvent(newProduct.getProductName(), productId, Double.parseDouble(newProduct.getNetPrice()));
                        AppController.toastManager.showSuccessMessage(message);
                        ((Activity) mContext).finish();
                        mContext.startActivity(new Intent(mContext, CartActivityUpdated.class).putExtra("isBottomSheetOpened",isBottomSheetOpened));
                        ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else {
                        AppController.toastManager.showErrorMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiverUpdated();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver,filter);
        // setNetworkChangeListener is called on the class rather than on the receiver instance, so
        // the listener is set class-wide, and the lambda from the latest resume is the one
        // installed.
        NetworkChangeReceiverUpdated.setNetworkChangeListener(isConnected -> {
            if (isConnected) {
                dismissNoInternetDialog();
                Utility.showUpdatePopUp(this);
                if(AppController.session.isLoggedIn()) {
                    // The checkout button label follows the login state and is refreshed each time
                    // connectivity is reported.
                    activityCartBinding.btnContinue.setText("Checkout");
                }
                else {
                    activityCartBinding.btnContinue.setText("Login to Checkout");
                }
                getCartList();
            }
            else {
                if(noNetworkDialog != null){
                    // The dialog is shown while offline and dismissed through
                    // dismissNoInternetDialog once connectivity returns.
                    noNetworkDialog.show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver registered in onResume.
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Dismisses only when the dialog is showing, so repeated connected callbacks are harmless.
     */
    private void dismissNoInternetDialog() {
        if(noNetworkDialog != null
                && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }

    /**
     * Loads the cart. A blank or "{}" response switches to the empty layout and shows the server
     * message. Otherwise it parses the lines, counts, free-shipping info, total and upsell
     * products, logs view_cart and feeds both adapters. A JSON error shows the empty layout with a
     * retry message.
     */
    private void getCartList() {
        JSONObject parameters = AppConfig.getDefaultJSONObject(mContext);
        try {
            NetworkClass.createRequest(new ProgressDialog(mContext),mContext, AppConfig.GET_CART_DETAILS,parameters, (response, message) -> {
                try {
                    if(response.isBlank()
                            || response.equalsIgnoreCase("{}")) {
                        activityCartBinding.contentLayout.setVisibility(View.GONE);
                        activityCartBinding.emptyLayout.setVisibility(View.VISIBLE);
                        AppController.toastManager.showErrorMessage(message);
                    }
                    else {
                        // Both lists are cleared before parsing, so a reload replaces the previous
                        // lines instead of appending to them.
                        productList.clear();
                        itemList.clear();
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray productsArray = Utility.getJSONArray(jsonObject, "order_products");
                        // Counts are saved before the products are checked, so menu badges follow
                        // the server even when the cart is empty.
                        AppController.session.setCartCount(Utility.getStringValue(jsonObject, "cart_count"));
                        AppController.session.setWishlistCount(Utility.getStringValue(jsonObject, "wishlist_count"));
                        // The completed banner shows when both flags are 1, the progress banner
                        // when applicability is 1 and the amount flag is not 1, and both banners
                        // hide when either the applicability flag or the amount flag is missing or
                        // not applicable. When the info object or its applicability key is
                        // missing, neither banner is changed.
                        if (jsonObject.has("free_shipping_applicability_info")) {
                            JSONObject infoObject = jsonObject.getJSONObject("free_shipping_applicability_info");
                            if (infoObject.has("is_free_shipping_applicable")) {
                                if (Utility.getIntValue(infoObject, "is_free_shipping_applicable") == 1) {
                                    if (infoObject.has("is_cart_amount_above_free_shipping")) {
                                        if (Utility.getIntValue(infoObject, "is_cart_amount_above_free_shipping") == 1) {
                                            activityCartBinding.freeShippingCompletedLayout.setVisibility(View.VISIBLE);
                                            activityCartBinding.freeShippingLeftLayout.setVisibility(View.GONE);
                                            activityCartBinding.tvFreeGiftMessageCompleted.setText(Utility.getStringValue(infoObject, "message"));

                                        } else {
                                            activityCartBinding.freeShippingCompletedLayout.setVisibility(View.GONE);
                                            activityCartBinding.freeShippingLeftLayout.setVisibility(View.VISIBLE);

                                            Utility.getIntValue(infoObject, "cart_amount_percent_for_free_shipping");
                                            activityCartBinding.tvFreeGiftMessageLeft.setText(infoObject.getString("message"));
                                            activityCartBinding.tvFreeGiftMessageLeft.setText(Utility.getStringValue(infoObject, "message"));
                                        }
                                    } else {
                                        activityCartBinding.freeShippingCompletedLayout.setVisibility(View.GONE);
                                        activityCartBinding.freeShippingLeftLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    activityCartBinding.freeShippingCompletedLayout.setVisibility(View.GONE);
                                    activityCartBinding.freeShippingLeftLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                        // An empty order_products array falls through to the empty layout.
                        if (productsArray.length() > 0) {
                            JSONArray productArray = new JSONArray();
                            for (int i = 0; i < productsArray.length(); i++) {
                                JSONObject productObject = productsArray.getJSONObject(i);
                                // Each server line becomes a NewProduct. Fields the adapter and
                                // the analytics code read later (id, variant, net price, quantity,
                                // name) come from product_id, product_variant_id, product_price,
                                // quantity and product_name.
                                NewProduct newProduct = new NewProduct();
                                newProduct.setProductId(Utility.getStringValue(productObject, "product_id"));
                                newProduct.setProductImageUrl(Utility.getImageStringValue(productObject, "medium_image_url"));
                                newProduct.setProductName(Utility.getStringValue(productObject, "product_name"));
                                newProduct.setNetPrice(Utility.getStringValue(productObject, "product_price"));
                                newProduct.setQuantity(Utility.getStringValue(productObject, "quantity"));
                                newProduct.setVariantId(Utility.getStringValue(productObject, "product_variant_id"));
                                newProduct.setShortSummery(Utility.getStringValue(productObject, "variant_description"));
                                newProduct.setGiftCard(Utility.getBooleanValue(productObject, "is_gift_card"));
                                newProduct.setBuyGetOfferTitle(Utility.getStringValue(productObject, "buy_get_offer_title"));
                                newProduct.setAssemblingApplicable(Utility.getBooleanValue(productObject, "is_assembling_applicable"));
                                productList.add(newProduct);

                                Bundle bundle = new Bundle();
                                bundle.putString("item_id", newProduct.getProductId());
                                bundle.putString("item_name", newProduct.getProductName());
                                bundle.putString("item_variant", newProduct.getVariantId());
                                // A copy of the id/name/variant bundle gets the quantity added and
                                // becomes this line's analytics item.
                                Bundle item = new Bundle(bundle);
                                // The quantity has to be a whole-number string here, otherwise
                                // NumberFormatException escapes, because only JSONException is
                                // caught below.
                                item.putLong("quantity", Long.parseLong(newProduct.getQuantity()));
                                itemList.add(item);
                                // Each line is also recorded as a small JSON entry (store address
                                // id, product, variant, added quantity) in the array that the
                                // session keeps as the cart snapshot.
                                JSONObject cartEntry = new JSONObject();
                                cartEntry.put("store_adress_id", AppController.session.getStoreAddressId());
                                cartEntry.put("product_id", Utility.getStringValue(productObject, "product_id"));
                                cartEntry.put("product_variant_id", Utility.getStringValue(productObject, "product_variant_id"));
                                cartEntry.put("added_quantity", Utility.getStringValue(productObject, "quantity"));
                                productArray.put(cartEntry);

                                // Saved inside the loop, so the stored array grows with each line;
                                // after the last line it holds all of them.
                                AppController.session.setCartJsonArray(productArray.toString());
                            }
                            // putParcelableArray needs an array, so the list is copied into one of
                            // matching size.
                            Bundle[] bundles = new Bundle[itemList.size()];
                            itemList.toArray(bundles);
                            JSONObject orderObject = Utility.getJSONObject(jsonObject, "order_info");
                            if (orderObject != null) {
                                // The total is shown as the currency code, a space and the amount,
                                // for example "USD 1,250.00". logBeginCheckOut later reads this
                                // text back to get the event value.
                                activityCartBinding.txtTotalAmount.setText(AppController.session.getCurrencyCode() + " " + Utility.getStringValue(orderObject, "total_payable_amount"));
                                Bundle bundle = new Bundle();
                                bundle.putString("currency", AppController.session.getCurrencyCode());
                                bundle.putDouble("value", Double.parseDouble(Utility.getStringValue(orderObject, "total_payable_amount")));
                                bundle.putParcelableArray("items", bundles);
                                AppController.mFirebaseAnalytics.logEvent("view_cart", bundle);
                            }
                            activityCartBinding.contentLayout.setVisibility(View.VISIBLE);
                            activityCartBinding.emptyLayout.setVisibility(View.GONE);
                            // The adapter receives the list itself rather than a copy, so local
                            // removals in the row callbacks act on the same data the adapter
                            // draws.
                            cartAdapterUpdated.setData(productList, this);
                            cartAdapterUpdated.setWishlistArray(wishlistArray);
                            cartAdapterUpdated.notifyDataSetChanged();
                            // The upsell strip is refilled through a callback. An empty result
                            // hides the strip; otherwise the first product's image ratio is used
                            // for the whole strip. When the upsell object is missing or its array
                            // is empty, the strip's visibility is left as it was.
                            JSONObject upsellProductObject = Utility.getJSONObject(jsonObject,"upsell_products");
                            upsellProductList.clear();
                            if(upsellProductObject != null) {
                                JSONArray upsellProductsArray = Utility.getJSONArray(upsellProductObject,"products");
                                if(upsellProductsArray.length() > 0) {
                                    upsellProductList.clear();
                                    Utility.updatedProductListWithCart3(upsellProductsArray, upsellProducts -> {
                                        upsellProductList.addAll(upsellProducts);
                                        if(upsellProductList.isEmpty()) {
                                            activityCartBinding.upsellProductsLayout.setVisibility(View.GONE);
                                        }
                                        else {
                                            imageRatio = upsellProductList.get(0).getProductImageRatio();
                                            upsellProductAdapterUpdated.setData1(upsellProductList, true, false, 2, this, imageRatio);
                                            upsellProductAdapterUpdated.setIsFromUpsellBottomSheet(true);
                                            activityCartBinding.upsellProductsLayout.setVisibility(View.VISIBLE);
                                            upsellProductAdapterUpdated.notifyDataSetChanged();
                                        }
                                    });
                                }
                                else {
                                    upsellProductList.clear();
                                }
                            }
                        } else {
                            // No lines: content hidden and the empty layout shown.
                            productList = new ArrayList<>();
                            activityCartBinding.contentLayout.setVisibility(View.GONE);
                            activityCartBinding.emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    // On a parse error the empty layout is reused with retry text; the button
                    // relabelled "Go Back" still opens MainActivity.
                    e.printStackTrace();
                    activityCartBinding.contentLayout.setVisibility(View.GONE);
                    activityCartBinding.emptyLayout.setVisibility(View.VISIBLE);
                    activityCartBinding.tvEmptyTitle.setText("Something went wrong");
                    activityCartBinding.tvEmptyDescription.setText("Please try again after some time");
                    activityCartBinding.btnContinueShopping.setText("Go Back");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivityUpdated.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == R.id.action_cart) {
            // Opening the cart from its own toolbar starts a new cart screen with the bottom-sheet
            // flag cleared.
            Intent intent = new Intent(this, CartActivityUpdated.class).putExtra("isBottomSheetOpened",false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == R.id.action_wishlist) {
            // Defaults to login and switches to the wishlist only for logged-in users.
            Intent intent = new Intent(this, NewLoginActivityUpdated.class);
            if(AppController.session.isLoggedIn()) {
                intent = new Intent(this, WishlistActivityUpdated.class);
            }
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_bottom);
            return true;
        }

        if (id == R.id.action_scan_qr_code) {
            startActivity(new Intent(this, QRScannerActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Utility.getCartWishlistCount1(this);
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem cartMenuItem = menu.findItem(R.id.action_cart);
        MenuItem wishlistMenuItem = menu.findItem(R.id.action_wishlist);
        MenuItem scannerMenuItem = menu.findItem(R.id.action_scan_qr_code);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        StoreInfo storeInfo = AppController.session.getObject("store_info", StoreInfo.class);
        cartMenuItem.setVisible(storeInfo.getIsEcommerce().equalsIgnoreCase("1"));
        searchMenuItem.setVisible(true);
        cartMenuItem.setVisible(false);
        // The QR scanner item is shown only when the session reports QR codes as enabled.
        if(AppController.session.isQRCodeEnabled()) {
            scannerMenuItem.setVisible(true);
        }
        else {
            scannerMenuItem.setVisible(false);
        }
        // Badges use the counts stored in the session, which getCartList and the delete flow keep
        // up to date.
        AppConfig.setBadgeCount(this, (LayerDrawable) cartMenuItem.getIcon(), AppController.session.getCartCount());
        AppConfig.setWishlistBadgeCount(this, (LayerDrawable) wishlistMenuItem.getIcon(), AppController.session.getWishlistCount());
        return true;
    }

    /**
     * Logs begin_checkout with the items from the last cart load. The value comes from the total
     * text with everything except digits and dots removed: "USD 1,250.00" becomes "1250.00", which
     * parses to 1250.0. When the text is blank, the value is left out.
     */
    private void logBeginCheckOut() {
        try {
            Bundle[] bundles = new Bundle[itemList.size()];
            itemList.toArray(bundles);
            Bundle params = new Bundle();
            params.putString("currency",AppController.session.getCurrencyCode());
            if(!activityCartBinding.txtTotalAmount.getText().toString().isBlank()) {
                params.putDouble("value", Double.parseDouble(activityCartBinding.txtTotalAmount.getText().toString().replaceAll("[^\\d.]", "")));
            }
            params.putParcelableArray("items",bundles);
            AppController.mFirebaseAnalytics.logEvent("begin_checkout",params);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Logs remove_from_cart with a fixed quantity of 1 and the given price and currency. The item
     * goes in as a single nested Bundle under "items", not as a Parcelable array.
     */
    private void googleRemoveCartEvent(String productName, String productId, double price) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", productId);
        bundle.putString("item_name", productName);
        bundle.putDouble("price", price);
        bundle.putString("currency", AppController.session.getCurrencyCode());
        bundle.putLong("quantity", 1L);
        Bundle bundle1 = new Bundle();
        bundle1.putBundle("items", bundle);
        AppController.mFirebaseAnalytics.logEvent("remove_from_cart", bundle1);
    }
}
