/*
 * Gathers the store API's relative endpoint paths, grouped by area, and a few outside-service URLs
 * that are built once from StoreConfig's services URL when the class loads. getDefaultMap
 * assembles the fields every request shares from AppController's session and database, creating
 * and saving a cart session id the first time it finds none. getDefaultJSONObject and
 * socialLoginHashMap both build on that map. The badge helpers place a BadgeDrawable in the icon's
 * ic_badge layer, reusing one already there, so a count is drawn over the menu icon.
 */
package com.almebex.shopaccinostorelib.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.helper.StoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;

/**
 * The store API's paths (relative to StoreConfig.getDomainUrl()), the outside services' URLs, and
 * the helpers that build the default request body and draw the menu badges.
 */
public class AppConfig {
    // Catalogue and home
    public static final String HOME_URL = "stores/rest_home_page.json";
    /**
     * Each path here is joined to the store's domain URL by its caller, so none of them starts
     * with a slash.
     */
    public static final String GET_ALL_CATEGORIES = "categories/rest_get_all_categories.json";
    public static final String GET_SUB_CATEGORIES_CATEGORY_WISE = "categories/rest_get_sub_categories.json";
    public static final String GET_PRODUCTS_CATEGORY_WISE = "store_products/rest_get_products_category_wise.json";
    public static final String GET_PRODUCT_BY_ID = "store_products/rest_get_product_by_id.json";
    public static final String GET_PRODUCT_BY_SKU = "store_products/rest_get_product_by_sku.json";
    public static final String GET_PRODUCT_DESCRIPTION = "store_products/rest_get_product_description.json";
    public static final String GET_PRODUCT_OPTION_VALUES = "store_products/rest_get_product_option_values.json";
    public static final String GET_PRODUCT_SECTION = "store_products/rest_get_product_sections.json";
    public static final String GET_RELATED_PRODUCT = "store_products/rest_get_related_products.json";
    public static final String GET_RECENT_PRODUCT = "store_products/rest_get_recent_products.json";
    public static final String GET_PRODUCT_REVIEWS = "store_products/rest_get_product_reviews.json";
    public static final String ADD_REVIEW = "store_products/rest_add_review.json";
    public static final String ADDONURL = "store_products/rest_add_product_addons.json";
    public static final String ADD_FORM_ANSWERS = "store_products/rest_add_form_answers.json";
    public static final String CHECK_DELIVERY = "store_products/rest_check_delivery.json";
    public static final String SEARCH_TAG = "store_products/rest_search_tags.json";
    public static final String SEARCH_RESULT = "store_products/rest_search_result.json";
    public static final String GET_COUPONS = "stores/rest_get_coupons.json";
    // Cart and wishlist
    public static final String GET_CART_DETAILS = "carts/rest_get_cart_details.json";
    public static final String GET_CART_WISHLIST_COUNT = "carts/rest_get_cart_wishlist_count.json";
    public static final String ADD_TO_CART = "carts/rest_add_to_cart.json";
    public static final String DELETE_FROM_CART = "carts/rest_delete_from_cart.json";
    public static final String ADD_ASSEMBLY_CHARGE = "carts/rest_add_assembly_charge.json";
    public static final String GET_WISHLIST_ITEMS = "wishlists/rest_get_wishlist_items.json";
    public static final String ADD_WISHLIST = "wishlists/rest_add_wishlist.json";
    public static final String REMOVE_WISHLIST = "wishlists/rest_remove_wishlist.json";
    // Checkout
    public static final String DELIVERY_TYPE = "checkouts/rest_delivery_type.json";
    public static final String DELIVERY_ADDRESS = "checkouts/rest_delivery_address.json";
    public static final String PINCODE_CHECK = "checkouts/rest_pincode_check.json";
    public static final String GET_SERVICEABLE_AREAS = "checkouts/rest_get_serviceable_areas.json";
    public static final String CHECKOUT_UPDATE_DATA = "checkouts/rest_update_data.json";
    public static final String GET_SHIPPING_OPTIONS = "checkouts/rest_get_shipping_options.json";
    public static final String APPLY_SHIPPING = "checkouts/rest_apply_shipping.json";
    public static final String GET_PAYMENT_OPTIONS = "checkouts/rest_get_payment_options.json";
    public static final String APPLY_PAYMENT = "checkouts/rest_apply_payment.json";
    public static final String COUPON_CHECK = "checkouts/rest_coupon_check.json";
    public static final String REMOVE_COUPON = "checkouts/rest_remove_coupon.json";
    public static final String APPLY_GIFT = "checkouts/rest_apply_gift.json";
    public static final String REMOVE_GIFT = "checkouts/rest_remove_gift.json";
    public static final String REDEEM_POINTS = "checkouts/rest_redeem_points.json";
    public static final String DELETE_POINTS = "checkouts/rest_delete_points.json";
    public static final String CHECKOUT_REVIEW = "checkouts/rest_checkout_review.json";
    public static final String SEND_OTP = "checkouts/rest_send_otp.json";
    public static final String VERIFY_OTP = "checkouts/rest_verify_otp.json";
    public static final String PAYMENT_GATEWAY = "checkouts/rest_payment_gateway.json";
    public static final String PAYMENT_RESPONSE = "checkouts/rest_payment_response.json";
    public static final String BANK_TRANSFER = "checkouts/rest_bank_transfer.json";
    public static final String CASHEW_PAYMENT_REQUEST = "checkouts/rest_cashew_payment_request.json";
    /**
     * Unlike the other paths this one has no .json suffix.
     */
    public static final String PROCESSING_URL = "checkouts/paypal_processing";
    // Orders and returns
    public static final String ORDER_LIST = "orders/rest_order_list.json";
    public static final String ORDER_DETAIL_URL = "orders/rest_order_detail.json";
    public static final String CANCEL_ORDER = "orders/rest_cancel_order.json";
    public static final String TRACK_ORDER = "orders/rest_track_order.json";
    public static final String GET_PRODUCT_RETURN_DATA = "orders/rest_get_product_return_data.json";
    public static final String SUBMIT_RETURN = "orders/rest_submit_return.json";
    public static final String GET_REORDER_PRODUCTS_LIST = "orders/rest_get_reorder_products.json";
    // Sign-in and account
    public static final String LOGIN_URL = "customers/rest_login.json";
    public static final String MANAGER_LOGIN_URL = "store_users/rest_login.json";
    public static final String SOCIAL_LOGIN = "customers/rest_social_login.json";
    public static final String LOGIN_SEND_OTP = "customers/rest_login_send_otp.json";
    public static final String LOGIN_VERIFY_OTP = "customers/rest_login_verify_otp.json";
    public static final String MANAGER_LOGIN_SEND_OTP = "store_users/rest_login_send_otp.json";
    public static final String MANAGER_LOGIN_VERIFY_OTP = "store_users/rest_login_verify_otp.json";
    public static final String GET_MANAGER_CUSTOMERS = "store_users/rest_get_customers.json";
    public static final String MANAGER_CUSTOMER_LOGIN = "store_users/rest_customer_login.json";
    public static final String FORGOT_PASSWORD = "customers/rest_forgot_password.json";
    public static final String REGISTER_URL = "customers/rest_register.json";
    public static final String LOG_OUT = "customers/rest_logout.json";
    public static final String GET_CUSTOMER_PROFILE = "customers/rest_get_profile.json";
    public static final String UPDATE_CUSTOMER_PROFILE = "customers/rest_update_profile.json";
    public static final String UPDATE_CUSTOMER_PASSWORD = "customers/rest_update_password.json";
    public static final String TERMINATE_ACCOUNT_REASONS = "customers/rest_terminate_account_reasons.json";
    public static final String TERMINATE_ACCOUNT = "customers/rest_terminate_account.json";
    public static final String CUSTOMER_ADDRESSES = "customers/rest_get_addresses.json";
    public static final String GET_CUSTOMER_ADDRESS_INFO = "customers/rest_get_address_info.json";
    public static final String ADD_ADDRESS = "customers/rest_add_address.json";
    public static final String UPDATE_ADDRESS = "customers/rest_update_address.json";
    public static final String DELETE_CUSTOMER_ADDRESS = "customers/rest_delete_address.json";
    public static final String GET_BILLING_INFO = "customers/rest_get_billing_info.json";
    public static final String GET_COUNTRY_STATES = "locations/rest_get_country_states.json";
    public static final String GET_BILLING_COUNTRY_STATE = "locations/rest_get_billing_country_states.json";
    public static final String GET_SHIPPING_CITIES = "locations/rest_get_shipping_cities.json";
    public static final String GET_BILLING_CITIES = "locations/rest_get_billing_cities.json";
    public static final String GET_REWARD_POINTS_LEDGER = "customers/rest_get_reward_points_ledger.json";
    // Store context, content and B2B
    public static final String GET_APP_VERSION_INFO = "stores/rest_get_app_version_info.json";
    public static final String GET_CURRENCY_LIST = "stores/rest_get_currency_list.json";
    public static final String UPDATE_CURRENCY = "stores/rest_update_currency.json";
    public static final String GET_STORE_WAREHOUSES = "stores/rest_get_store_warehouses.json";
    public static final String GET_STORE_WAREHOUSE_INFO = "stores/rest_get_store_warehouse_info.json";
    public static final String GET_PAGES_POLICIES = "stores/rest_get_pages_policies.json";
    public static final String PAGE = "stores/rest_get_page.json";
    public static final String ADD_ENQUIRY = "stores/rest_add_enquiry.json";
    public static final String GET_VENDORS = "store_users/rest_get_vendors.json";
    public static final String GET_CUSTOMER_OUTSTANDING = "store_users/rest_get_customer_outstanding.json";
    public static final String GET_CUSTOMER_LEDGER = "store_users/rest_get_customer_ledger.json";

    // Outside services, reached at full URLs under the services setting.
    public static final String PAYPAL_LIVE_TOKEN = StoreConfig.getServicesUrl() + "paypal/v1/oauth2/token";
    public static final String PAYPAL_LIVE_PAYMENT = StoreConfig.getServicesUrl() + "paypal/v1/payments/payment";
    public static final String GET_LEDGER_OS = StoreConfig.getServicesUrl() + "ledger/outstanding";
    public static final String GET_LEDGER_VOUCHERS = StoreConfig.getServicesUrl() + "ledger/vouchers";

    /**
     * A video id is appended to one of these prefixes, one for regular videos and one for shorts.
     */
    public static final String NORMAL_YOU_TUBE_VIDEO_START_URL = "https://www.youtube.com/watch?v=";
    public static final String SHORTS_YOU_TUBE_VIDEO_START_URL = "https://www.youtube.com/shorts/";
    /** Milliseconds between automatic slides. */
    public static final long SLIDE_TIME_DELAY = 3000;

    /**
     * The body every store call starts from: the cart session (made here when there is none),
     * the customer ("0" for a guest), the delivery location, currency, cart order and language.
     */
    public static JSONObject getDefaultJSONObject(Context context) {
        // Starts empty and receives the default fields one by one, so a failure part way leaves
        // the fields added so far.
        JSONObject object = new JSONObject();
        try {
            // The map holds only strings, so every field goes into the JSON as a string value,
            // including the numeric ids.
            for (HashMap.Entry<String, String> entry : getDefaultMap().entrySet()) {
                object.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /** The default body as form fields. */
    public static HashMap<String, String> getDefaultMap() {
        // The cart session id is created lazily: the first call that finds it empty saves a new
        // random id, so every later request sends that same id. AppController.onCreate must have
        // run first, as the session is read here.
        if (AppController.session.getCartSessionId().isEmpty()) {
            AppController.session.setCartSessionId(nextSessionId());
        }
        // Guests send "0"; a logged-in customer's id is taken from the user details stored in the
        // local database.
        String customerId = "0";
        if (AppController.session.isLoggedIn()) {
            customerId = AppController.db.getUserDetails().get("customerId");
        }
        // A new map is built on every call, so callers may add their own fields without affecting
        // other requests.
        HashMap<String, String> map = new HashMap<>();
        // All values are read from the session at call time, so a change to the store address,
        // currency, cart order or language shows up in the next request body.
        map.put("session_id", AppController.session.getCartSessionId());
        map.put("customer_id", customerId);
        map.put("store_address_id", AppController.session.getStoreAddressId());
        map.put("currency_id", AppController.session.getCurrencyId());
        map.put("order_id", AppController.session.getCartOrderId());
        map.put("language_id", AppController.session.getLanguageId());
        return map;
    }

    /**
     * The social login form: Google hands the account's email, name, phone and photo; Facebook
     * its user id and access token.
     */
    public static HashMap<String, String> socialLoginHashMap(String first, String second, String phone, String picture, String provider) {
        // Builds on a fresh default map, so the login fields are added beside the session,
        // customer and locale fields.
        HashMap<String, String> map = getDefaultMap();
        map.put("app_token", StoreConfig.getAppToken());
        map.put("login_type", provider);
        // Any provider other than "google" takes the else branch, where first and second are sent
        // as the social id and access token; provider must not be null, since equals is called on
        // it.
        if (provider.equals("google")) {
            map.put("email", first);
            map.put("name", second);
            map.put("phone", phone);
            map.put("profile_picture", picture);
        } else {
            map.put("social_id", first);
            map.put("access_token", second);
        }
        return map;
    }

    /** A new random cart session id. */
    public static String nextSessionId() {
        // 130 random bits written in base 32 give at most 26 characters, since each character
        // holds 5 bits; leading zero bits make the id shorter.
        return new BigInteger(130, new SecureRandom()).toString(32);
    }

    /**
     * Uses the device's display density and rounds to the nearest pixel; for example, 8 dp at
     * density 2.0 gives 16 px, and 3 dp at density 1.5 gives 4.5, which rounds to 5.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** Draws the cart count on the badge layer of the cart icon. */
    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {
        // The cart and wishlist counters share one drawing routine and the same layer id; they
        // differ only in the icon they are passed.
        setBadge(context, icon, count);
    }

    /** Draws the wishlist count on the badge layer of the wishlist icon. */
    public static void setWishlistBadgeCount(Context context, LayerDrawable icon, String count) {
        setBadge(context, icon, count);
    }

    private static void setBadge(Context context, LayerDrawable icon, String count) {
        // Reuses the badge already in the layer when it is a BadgeDrawable, so repeated updates
        // only change its text instead of building a new drawable each time.
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        BadgeDrawable badge = reuse instanceof BadgeDrawable ? (BadgeDrawable) reuse : new BadgeDrawable(context);
        badge.setCount(count);
        // mutate() gives this icon its own drawable state, so swapping its badge layer does not
        // carry over to other icons loaded from the same resource.
        icon.mutate();
        // The layer is matched by the id R.id.ic_badge; an icon that has no such layer is left
        // unchanged.
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    /** A red circle with the count in white, drawn in the icon's top right corner; none for "0". */
    static class BadgeDrawable extends Drawable {
        private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect textRect = new Rect();
        /**
         * Never null, because setCount maps null to the empty string, which draw relies on when it
         * checks isEmpty.
         */
        private String count = "";

        BadgeDrawable(Context context) {
            badgePaint.setColor(Color.RED);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // A 10 sp text size, converted through the display metrics so it follows the user's
            // font scale.
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics()));
        }

        void setCount(String count) {
            this.count = count == null ? "" : count;
            // Asks the host to redraw so that the new count appears without any further call.
            invalidateSelf();
        }


        @Override
        public void draw(@NonNull Canvas canvas) {
            // Only an empty count or exactly "0" hides the badge; any other string, such as "00",
            // is still drawn.
            if (count.isEmpty() || count.equals("0")) {
                return;
            }
            Rect bounds = getBounds();
            // The radius is a quarter of the larger side, so the circle spans half the icon and
            // touches its top and right edges; for 48 by 48 bounds the radius is 12 and the centre
            // sits 12 in from the right and the top.
            float radius = Math.max(bounds.width(), bounds.height()) / 4f;
            float centerX = bounds.right - radius;
            float centerY = bounds.top + radius;
            canvas.drawCircle(centerX, centerY, radius, badgePaint);
            textPaint.getTextBounds(count, 0, count.length(), textRect);
            // CENTER alignment centres the text horizontally on centerX; moving the baseline down
            // by half the measured text height centres the glyphs roughly in the vertical middle
            // of the circle.
            canvas.drawText(count, centerX, centerY + textRect.height() / 2f, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }
    }
}
