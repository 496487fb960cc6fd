/*
 * Stores app session and store settings as key/value pairs in one private SharedPreferences file,
 * chosen by the name passed to the constructor. The constructor opens that file and creates a
 * single Editor that every writer reuses. Each typed setter stages one value under a fixed key and
 * calls commit, which writes before returning. saveObject turns any object into a Gson JSON string
 * and calls apply, which updates memory at once and writes to disk in the background. Getters read
 * straight from the preferences and fall back to a per-key default when nothing is stored: false,
 * an empty string or 0 for most keys, "0" for several id strings, true for two flags and -1 for
 * two counters.
 */
package com.almebex.shopaccinostorelib.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class SessionManager {
    public static final int MAX_ATTEMPTS = 3;
    
    //Shared Pref Keys
    public static final String STORE_INFO = "store_info";
    /**
     * CUSTOMER_INFO and TEMPLATE_SETTING_INFO, like STORE_INFO above, are public keys with no
     * typed accessor in this class. Here the only methods that accept them are the generic
     * saveObject and getObject.
     */
    public static final String CUSTOMER_INFO = "customer_info";
    public static final String TEMPLATE_SETTING_INFO = "template_setting_info";
    /**
     * These public keys also back typed accessors below, so code that writes them some other way
     * must use the same value type. That means boolean for NOTIFICATION_DENIED and
     * KEY_IS_OPEN_LINK_IN_APP_REQUESTED, int for COUPON_LIST_SIZE, and String for the
     * payment-detail and manager-id keys. Otherwise SharedPreferences throws ClassCastException
     * when the matching getter reads the value.
     */
    public static final String NOTIFICATION_DENIED = "notification_denied";
    public static final String COUPON_LIST_SIZE = "coupon_list_size";
    public static final String KEY_IS_PAYMENT_DETAIL_UPDATE_ALLOWED = "isPaymentDetailUpdateAllowed";
    public static final String KEY_MANAGER_ID = "managerId";
    public static final String KEY_IS_OPEN_LINK_IN_APP_REQUESTED = "isOpenLinkInAppRequested";


    /**
     * The backing store, set once in the constructor. Every getter reads it directly, so a value
     * can be read back as soon as a setter's commit or saveObject's apply has updated the
     * in-memory map.
     */
    private SharedPreferences preferences;
    /**
     * A single Editor created in the constructor and shared by all writers. Each writer flushes
     * its change in the same call, so no staged change waits between calls; anything staged but
     * not flushed would go out with whichever commit or apply runs next.
     */
    private SharedPreferences.Editor editor;
    private static final String TAG = SessionManager.class.getSimpleName();

    /**
     * The string values, not the constant names, are what the device saves. Editing a string
     * strands every value already stored under the old one, so keep these strings stable even
     * where their spelling or wording differs from the accessor names.
     */
    private static final String KEY_CART_COUNT = "cartCount";
    private static final String KEY_WISHLIST_COUNT = "wishlistCount";
    private static final String KEY_MULTI_CURRENCY = "isMultiCurruncy";
    private static final String KEY_HIDE_CURRENCY = "hideCurrency";
    private static final String KEY_ProductColorVariantSettings = "productColorVariantSettings";
    private static final String KEY_CURRENCY_ID = "currencyId";
    private static final String KEY_CURRENCY_CODE = "currencyCode";
    private static final String KEY_CURRENCY_SYMBOL = "currencySymbol";

    private static final String DUMMY_DATA = "dummy_data";
    private static final String KEY_IS_TAX_INCLUDED = "tax_included";
    private static final String KEY_WRONG_ATTEMPTS = "wrong_attempts";
    /**
     * The request counter and the two timestamps are stored as int and long, and are read back
     * with -1 and 0 defaults respectively by their getters.
     */
    private static final String KEY_REQUEST_COUNT = "request_count";
    private static final String KEY_REQUEST_TIMESTAMP = "request_timestamp";
    private static final String KEY_BLOCK_TIMESTAMP = "block_timestamp";

    private static final String KEY_REFERRAL_ENABLED = "referralFeatureEnabled";
    private static final String KEY_REFERRAL_POLICY_URL = "referralPolicyURL";
    private static final String KEY_REFERRAL_BANNER_IMAGE = "referralBannerImage";
    private static final String KEY_REFERRAL_TITLE = "referralTitle";
    private static final String IS_SOCIAL_LOGIN = "is_social_login";
    private static final String KEY_FREE_SHIPPING_TEXT = "freeShippingText";
    private static final String KEY_IS_LOGGED_IN_AS_ACCOUNT_MANAGER = "isLoggedInAsAccountManager";
    private static final String KEY_MANAGER_NAME = "managerName";
    private static final String KEY_MANAGER_EMAIL = "managerEmail";
    private static final String KEY_IS_ACCOUNT_MANAGER = "isAccountManager";
    private static final String KEY_FCM_TOKEN = "fcmToken";
    private static final String FIRST_TIME_NOTIFICATION_VISIT = "first_time_notification_visit";
    private static final String CART_JSON_ARRAY = "cart_json_array";
    private static final String RECENT_SEARCHED_TAGS = "recent_search_tags";
    private static final String NOTIFICATIONS_JSON_ARRAY = "notification_json_array";
    private static final String PERMISSION_ATTEMPT_COUNT = "permission_attempt_count";
    private static final String LAST_NOTIFICATION_API_HIT_TIME = "last_notification_api_hit_time";
    private static final String DELETED_NOTIFICATIONS_ID_JSON_ARRAY = "deleted_notifications_json_array";
    private static final String IS_READ_NOTIFICATIONS_JSON_ARRAY = "is_read_notification_json_array";
    private static final String KEY_IS_LOGGEDIN = "isLoggedIn";
    private static final String KEY_IS_SERVICEABLE_AREA = "isServiceableArea";
    private static final String KEY_IS_STORE_PICKUP = "isStorePickUp";
    private static final String KEY_IS_GIFT_VOUCHER_ENABLE = "isGiftVoucherEnable";
    private static final String KEY_LANGUAGE_ID = "languageId";
    private static final String KEY_STORE_ADDRESS_ID = "storeAddressId";
    private static final String IS_INTERNET_AVAILABLE = "is_internet_available";
    private static final String APP_VERSION_CODE = "app_version_code";
    private static final String APP_VERSION_NAME = "app_version_name";
    private static final String IS_WHOLESELLER = "is_wholesaler";
    private static final String IS_MAJOR = "is_major";
    private static final String STORE_APPS = "store_apps";
    private static final String IS_SOCIAL_LOGIN_ENABLED = "is_social_login_enabled";
    private static final String IS_OTP_LOGIN_ENABLED = "is_otp_login_enabled";
    private static final String IS_QR_CODE_ENABLED = "is_qr_code_enabled";

    private static final String IS_HOME_PAGE_POP_UP_SHOWN = "isHomePagePopUpShown";
    private static final String IS_WAREHOUSE_API_CALL_MADE_FOR_FIRST_TIME = "isWarehouseApiCallMadeForFirstTime";
    private static final String KEY_MOBILE_TOKEN = "app_mobile_token";
    private static final String KEY_IS_LOGIN_WITH_MOBILE_OTP = "isLoginWithMobileOTP";
    private static final String KEY_SHOW_GSTIN = "hideGstin";
    private static final String KEY_CART_SESSION_ID = "cartSessionId";
    private static final String KEY_CART_ORDER_ID = "cartOrderId";
    private static final String keyShowWarehouseSelection = "show_warehouse_selection";
    private static final String keyStoreAddressCityId = "store_address_city_id";
    private static final String keyStoreAddressCityName = "store_address_city_name";
    private static final String keyStoreAddressPincode = "store_address_pincode";
    private static final String PRODUCT_CUSTOMIZER_JSON_ARRAY_INPUT = "product_customizer_json_array_input";
    private static final String isShippingChargeZeroText = "is_shipping_charge_zero_text";
    private static final String ORDER_TO_BE_REVIEWED_ID = "orderToBeReviewedId";

    /**
     * Stored as an int, and getOrderToBeReviewedId returns 0 when nothing is stored, so an order
     * id of 0 cannot be told apart from "never set".
     */
    public void setOrderToBeReviewedId(int orderId) {
        editor.putInt(ORDER_TO_BE_REVIEWED_ID, orderId);
        // commit writes to disk on the calling thread and returns a success flag that is ignored
        // here. Every typed setter below repeats this put-then-commit pattern.
        editor.commit();
    }

    public int getOrderToBeReviewedId() {
        return preferences.getInt(ORDER_TO_BE_REVIEWED_ID, 0);
    }

    public void setKeyReferralTitle(String referralTitle) {
        editor.putString(KEY_REFERRAL_TITLE, referralTitle);
        editor.commit();
    }

    public void setKeyIsOpenLinkInAppRequested(boolean isOpenLinkInApp) {
        editor.putBoolean(KEY_IS_OPEN_LINK_IN_APP_REQUESTED, isOpenLinkInApp);
        editor.commit();
    }

    /**
     * Defaults to false, so a fresh install or cleared store reads as "not requested".
     */
    public boolean getKeyIsOpenLinkInAppRequested() {
        return preferences.getBoolean(KEY_IS_OPEN_LINK_IN_APP_REQUESTED, false);
    }

    /**
     * Overwrites any earlier value; getKeyIsTaxIncluded reports false until this has been called
     * with true.
     */
    public void setKeyIsTaxIncluded(boolean isTaxIncluded) {
        editor.putBoolean(KEY_IS_TAX_INCLUDED, isTaxIncluded);
        editor.commit();
    }

    public boolean getKeyIsTaxIncluded() {
        return preferences.getBoolean(KEY_IS_TAX_INCLUDED, false);
    }

    public String getKeyReferralTitle() {
        // An empty string is returned both for a title that was never stored and for one stored as
        // "", so callers cannot tell these apart.
        return preferences.getString(KEY_REFERRAL_TITLE, "");
    }
    
    public void setKeyFreeShippingText(String freeShippingText) {
        editor.putString(KEY_FREE_SHIPPING_TEXT, freeShippingText);
        editor.commit();
    }
    
    public String getKeyFreeShippingText() {
        return preferences.getString(KEY_FREE_SHIPPING_TEXT, "");
    }
    
    /**
     * Stores the number as given and does no counting itself. To bump it, a caller reads
     * getPermissionAttemptCount, adds one and writes it back: 0 becomes 1 on the first attempt,
     * then 2.
     */
    public void setPermissionAttemptCount(int permissionAttempt) {
        editor.putInt(PERMISSION_ATTEMPT_COUNT, permissionAttempt);
        editor.commit();
    }
    
    public int getPermissionAttemptCount() {
        return preferences.getInt(PERMISSION_ATTEMPT_COUNT, 0);
    }

    public void setKeyReferralBannerImage(String referralBannerImage) {
        editor.putString(KEY_REFERRAL_BANNER_IMAGE, referralBannerImage);
        editor.commit();
    }

    public String getKeyReferralBannerImage() {
        return preferences.getString(KEY_REFERRAL_BANNER_IMAGE, "");
    }

    public void setKeyReferralPolicyUrl(String keyReferralPolicyUrl) {
        editor.putString(KEY_REFERRAL_POLICY_URL, keyReferralPolicyUrl);
        editor.commit();
    }

    public String getKeyReferralPolicyUrl() {
        return preferences.getString(KEY_REFERRAL_POLICY_URL, "");
    }

    /**
     * Paired with isReferralEnabled, which reads false until this stores true; the referral URL,
     * image and title keys are kept separately and are not cleared when this is set to false.
     */
    public void setKeyReferralEnabled(boolean isReferEnabled) {
        editor.putBoolean(KEY_REFERRAL_ENABLED, isReferEnabled);
        editor.commit();
    }

    public boolean isReferralEnabled() {
        return preferences.getBoolean(KEY_REFERRAL_ENABLED, false);
    }

    public void setNotificationDenied(boolean isNotificationDenied) {
        editor.putBoolean(NOTIFICATION_DENIED, isNotificationDenied);
        editor.commit();
    }

    public boolean isNotificationDenied() {
        return preferences.getBoolean(NOTIFICATION_DENIED, false);
    }
    
    /**
     * Persisted across app restarts, so once true it stays true until a caller explicitly stores
     * false.
     */
    public void setIsHomePagePopUpShown(boolean isHomePagePopUpShown) {
        editor.putBoolean(IS_HOME_PAGE_POP_UP_SHOWN, isHomePagePopUpShown);
        editor.commit();
    }
    
    public boolean isHomePagePopUpShown() {
        return preferences.getBoolean(IS_HOME_PAGE_POP_UP_SHOWN, false);
    }
    
    public void setIsWarehouseApiCallMadeForFirstTime(boolean isWarehouseApiCallMadeForFirstTime) {
        editor.putBoolean(IS_WAREHOUSE_API_CALL_MADE_FOR_FIRST_TIME, isWarehouseApiCallMadeForFirstTime);
        editor.commit();
    }
    
    public boolean isWarehouseApiCallMadeForFirstTime() {
        return preferences.getBoolean(IS_WAREHOUSE_API_CALL_MADE_FOR_FIRST_TIME, false);
    }

    public void setAccountManager(boolean isAccountManager) {
        editor.putBoolean(KEY_IS_ACCOUNT_MANAGER, isAccountManager);
        editor.commit();
    }

    /**
     * The account-manager role flag and the logged-in-as-manager flag are separate keys that this
     * class sets independently; neither setter changes the other.
     */
    public boolean isAccountManager() {
        return preferences.getBoolean(KEY_IS_ACCOUNT_MANAGER, false);
    }

    public void setLoggedInAsAccountManager(boolean isLoggedInAsAccountManager) {
        editor.putBoolean(KEY_IS_LOGGED_IN_AS_ACCOUNT_MANAGER, isLoggedInAsAccountManager);
        editor.commit();
    }

    public boolean isLoggedInAsAccountManager() {
        return preferences.getBoolean(KEY_IS_LOGGED_IN_AS_ACCOUNT_MANAGER, false);
    }

    /**
     * Defaults to the string "0", not an empty string, so an unset manager id reads the same as
     * one explicitly stored as "0".
     */
    public String getManagerId() {
        return preferences.getString(KEY_MANAGER_ID, "0");
    }

    public void setManagerId(String managerId) {
        editor.putString(KEY_MANAGER_ID, managerId);
        editor.commit();
    }

    public String getManagerName() {
        return preferences.getString(KEY_MANAGER_NAME, "");
    }

    public void setManagerName(String managerName) {
        editor.putString(KEY_MANAGER_NAME, managerName);
        editor.commit();
    }

    public String getManagerEmail() {
        return preferences.getString(KEY_MANAGER_EMAIL, "");
    }

    public void setManagerEmail(String managerEmail) {
        editor.putString(KEY_MANAGER_EMAIL, managerEmail);
        editor.commit();
    }

    /**
     * The count and its timestamp are written by separate commits, so a reader between the two
     * calls can see a new count with the old timestamp.
     */
    public void setKeyRequestCount(int count) {
        editor.putInt(KEY_REQUEST_COUNT, count);
        editor.commit();
    }

    /**
     * Stores the value as given and does no counting or comparison; reaching a limit is decided by
     * the caller.
     */
    public void setKeyWrongAttempts(int count) {
        editor.putInt(KEY_WRONG_ATTEMPTS, count);
        editor.commit();
    }

    public void setKeyRequestTimestamp(long timestamp) {
        editor.putLong(KEY_REQUEST_TIMESTAMP, timestamp);
        editor.commit();
    }

    public void setKeyBlockTimestamp(long timestamp) {
        editor.putLong(KEY_BLOCK_TIMESTAMP, timestamp);
        editor.commit();
    }

    /**
     * Defaults to -1 rather than 0 so a never-stored counter can be told apart from one stored as
     * 0: a fresh store returns -1, and after setKeyRequestCount(0) it returns 0.
     */
    public int getKeyRequestCount() {
        return preferences.getInt(KEY_REQUEST_COUNT, -1);
    }

    /**
     * Same -1 default as the request count, so -1 means no wrong attempt has ever been recorded.
     */
    public int getKeyWrongAttempts() {
        return preferences.getInt(KEY_WRONG_ATTEMPTS, -1);
    }

    /**
     * Returns 0 when nothing is stored. The value is whatever long the caller passed in, so its
     * unit is set entirely by the code that calls setKeyRequestTimestamp.
     */
    public long getKeyRequestTimestamp() {
        return preferences.getLong(KEY_REQUEST_TIMESTAMP, 0);
    }

    /**
     * Also defaults to 0, so a block timestamp of 0 reads the same as "never blocked".
     */
    public long getKeyBlockTimestamp() {
        return preferences.getLong(KEY_BLOCK_TIMESTAMP, 0);
    }

    /**
     * Kept as a string in whatever format the caller supplies, with no parsing or validation here;
     * the getter returns "" until it is first set.
     */
    public void setLastNotificationApiHitTime(String time) {
        editor.putString(LAST_NOTIFICATION_API_HIT_TIME, time);
        editor.commit();
    }

    public String getLastNotificationApiHitTime() {
        return preferences.getString(LAST_NOTIFICATION_API_HIT_TIME, "");
    }
    
    public void setIsInternetAvailable(boolean isInternetAvailable) {
        editor.putBoolean(IS_INTERNET_AVAILABLE, isInternetAvailable);
        editor.commit();
    }

    /**
     * Returns the last stored flag, not live connectivity, and false when nothing has been stored.
     */
    public boolean getIsInternetAvailable() {
        return preferences.getBoolean(IS_INTERNET_AVAILABLE, false);
    }

    /**
     * Stored as an opaque string with no JSON check. getCartJSONArray returns "" when unset, which
     * is not a valid JSON array, so code parsing it must handle the empty case.
     */
    public void setCartJsonArray(String cartJsonArray) {
        editor.putString(CART_JSON_ARRAY, cartJsonArray);
        editor.commit();
    }

    public String getCartJSONArray() {
        return preferences.getString(CART_JSON_ARRAY, "");
    }

    public void setNotificationsJsonArray(String notificationsJsonArray) {
        editor.putString(NOTIFICATIONS_JSON_ARRAY, notificationsJsonArray);
        editor.commit();
    }

    public String getNotificationsJsonArray() {
        return preferences.getString(NOTIFICATIONS_JSON_ARRAY, "");
    }
    
    /**
     * Read ids and deleted ids are separate strings, both "" by default; this class does not keep
     * them consistent with the notifications array.
     */
    public void setIsReadNotificationsJsonArray(String readNotificationsIdJsonArray) {
        editor.putString(IS_READ_NOTIFICATIONS_JSON_ARRAY, readNotificationsIdJsonArray);
        editor.commit();
    }
    
    public String getIsReadNotificationsJsonArray() {
        return preferences.getString(IS_READ_NOTIFICATIONS_JSON_ARRAY, "");
    }
    
    public void setDeletedNotificationsIdJsonArray(String deletedNotificationsIdJsonArray) {
        editor.putString(DELETED_NOTIFICATIONS_ID_JSON_ARRAY, deletedNotificationsIdJsonArray);
        editor.commit();
    }
    
    public String getDeletedNotificationsIdJsonArray() {
        return preferences.getString(DELETED_NOTIFICATIONS_ID_JSON_ARRAY, "");
    }

    public void setDummyData(String dummyData) {
        editor.putString(DUMMY_DATA, dummyData);
        editor.commit();
    }

    public String getDummyData() {
        return preferences.getString(DUMMY_DATA, "");
    }
    
    /**
     * Stores text under this key even though the constant's name starts with "is"; the getter
     * returns "" when unset.
     */
    public void setIsShippingChargeZeroText(String shippingChargeZeroText) {
        editor.putString(isShippingChargeZeroText, shippingChargeZeroText);
        editor.commit();
    }
    
    public String getIsShippingChargeZeroText() {
        return preferences.getString(isShippingChargeZeroText, "");
    }

    /**
     * The version code is held as a String, not an int, so comparisons by callers are textual
     * unless they convert it first.
     */
    public void setAppVersionCode(String versionCode) {
        editor.putString(APP_VERSION_CODE, versionCode);
        editor.commit();
    }

    public String getAppVersionCode() {
        return preferences.getString(APP_VERSION_CODE, "");
    }

    public void setAppVersionName(String versionName) {
        editor.putString(APP_VERSION_NAME, versionName);
        editor.commit();
    }

    public String getAppVersionName() {
        return preferences.getString(APP_VERSION_NAME, "");
    }

    public void setIsWholeseller(boolean isWholeseller) {
        editor.putBoolean(IS_WHOLESELLER, isWholeseller);
        editor.commit();
    }

    public boolean getIsWholeseller() {
        return preferences.getBoolean(IS_WHOLESELLER, false);
    }

    /**
     * Stored under IS_MAJOR exactly as passed; getIsMajor defaults to false.
     */
    public void setIsMajor(boolean isMight) {
        editor.putBoolean(IS_MAJOR, isMight);
        editor.commit();
    }

    public boolean getIsMajor() {
        return preferences.getBoolean(IS_MAJOR, false);
    }

    public void setStoreApps(String apps) {
        editor.putString(STORE_APPS, apps);
        editor.commit();
    }

    public String getStoreApps() {
        return preferences.getString(STORE_APPS, "");
    }

    /**
     * The "enabled" flag for the social login option is a different key from the flag that
     * setSocialLogin stores, so the two are never read interchangeably.
     */
    public void setIsSocialLoginEnabled(boolean isSocialLoginEnabled) {
        editor.putBoolean(IS_SOCIAL_LOGIN_ENABLED, isSocialLoginEnabled);
        editor.commit();
    }

    public boolean isSocialLoginEnabled() {
        return preferences.getBoolean(IS_SOCIAL_LOGIN_ENABLED, false);
    }

    public void setIsOtpLoginEnabled(boolean isOtpLoginEnabled) {
        editor.putBoolean(IS_OTP_LOGIN_ENABLED, isOtpLoginEnabled);
        editor.commit();
    }

    public boolean isOTPLoginEnabled() {
        return preferences.getBoolean(IS_OTP_LOGIN_ENABLED, false);
    }

    public void setIsQrCodeEnabled(boolean isQrCodeEnabled) {
        editor.putBoolean(IS_QR_CODE_ENABLED, isQrCodeEnabled);
        editor.commit();
    }

    public boolean isQRCodeEnabled() {
        return preferences.getBoolean(IS_QR_CODE_ENABLED, false);
    }

    /**
     * Only flips the logged-in flag; tokens, customer data, cart ids and manager fields stay
     * stored until their own setters overwrite them.
     */
    public void setLogin(boolean isLoggedIn) {
        editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);
        editor.commit();
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean(KEY_IS_LOGGEDIN, false);
    }

    /**
     * Stores under IS_SOCIAL_LOGIN, separate from IS_SOCIAL_LOGIN_ENABLED, despite the parameter
     * name.
     */
    public void setSocialLogin(boolean isSocialLoginEnabled) {
        editor.putBoolean(IS_SOCIAL_LOGIN, isSocialLoginEnabled);
        editor.commit();
    }

    public boolean isSocialLogin() {
        return preferences.getBoolean(IS_SOCIAL_LOGIN, false);
    }

    public void setCurrencyId(String currencyId) {
        editor.putString(KEY_CURRENCY_ID, currencyId);
        editor.commit();
    }

    /**
     * Defaults to "0" while the symbol and code below default to "", so an unset currency gives id
     * "0" with empty symbol and code.
     */
    public String getCurrencyId() {
        return preferences.getString(KEY_CURRENCY_ID, "0");
    }

    public void setCurrencySymbol(String currencySymbol) {
        editor.putString(KEY_CURRENCY_SYMBOL, currencySymbol);
        editor.commit();
    }

    public String getCurrencySymbol() {
        return preferences.getString(KEY_CURRENCY_SYMBOL, "");
    }

    public void setCurrencyCode(String currencyCode) {
        editor.putString(KEY_CURRENCY_CODE, currencyCode);
        editor.commit();
    }

    public String getCurrencyCode() {
        return preferences.getString(KEY_CURRENCY_CODE, "");
    }
    
    public void setLanguageId(String languageId) {
        editor.putString(KEY_LANGUAGE_ID, languageId);
        editor.commit();
    }
    
    public String getLanguageId() {
        // Defaults to the string "0" when no language has been stored.
        return preferences.getString(KEY_LANGUAGE_ID, "0");
    }
    
    public void setCartSessionId(String cartSessionId) {
        editor.putString(KEY_CART_SESSION_ID, cartSessionId);
        editor.commit();
    }
    
    /**
     * The cart session id defaults to "" while the cart order id defaults to "0"; callers testing
     * for "unset" must use the right empty value for each.
     */
    public String getCartSessionId() {
        return preferences.getString(KEY_CART_SESSION_ID, "");
    }
    
    public void setCartOrderId(String cartOrderId) {
        editor.putString(KEY_CART_ORDER_ID, cartOrderId);
        editor.commit();
    }
    
    public String getCartOrderId() {
        return preferences.getString(KEY_CART_ORDER_ID, "0");
    }
    
    /**
     * An int setting with default 0; this class attaches no meaning to particular values.
     */
    public void setWarehouseSelection(int warehouseSelection) {
        editor.putInt(keyShowWarehouseSelection, warehouseSelection);
        editor.commit();
    }
    
    public int getWarehouseSelection() {
        return preferences.getInt(keyShowWarehouseSelection, 0);
    }
    
    public void setStoreAddressId(String addressId) {
        editor.putString(KEY_STORE_ADDRESS_ID, addressId);
        editor.commit();
    }
    
    public String getStoreAddressId() {
        // The store address and city ids default to "0", while the city name and pincode default
        // to "".
        return preferences.getString(KEY_STORE_ADDRESS_ID, "0");
    }
    
    public void setStoreAddressCityId(String currentLocationCityId) {
        editor.putString(keyStoreAddressCityId, currentLocationCityId);
        editor.commit();
    }
    
    public String getStoreAddressCityId() {
        return preferences.getString(keyStoreAddressCityId, "0");
    }
    
    public void setStoreAddressCityName(String currentLocationCityName) {
        editor.putString(keyStoreAddressCityName, currentLocationCityName);
        editor.commit();
    }
    
    public String getStoreAddressCityName() {
        return preferences.getString(keyStoreAddressCityName, "");
    }
    
    public void setStoreAddressPincode(String currentLocationPincode) {
        editor.putString(keyStoreAddressPincode, currentLocationPincode);
        editor.commit();
    }
    
    public String getStoreAddressPincode() {
        return preferences.getString(keyStoreAddressPincode, "");
    }
    
    public void setProductColorVariantSettings(boolean productColorVariantSettings) {
        editor.putBoolean(KEY_ProductColorVariantSettings, productColorVariantSettings);
        editor.commit();
    }
    
    /**
     * Returns false when nothing is stored.
     */
    public boolean getProductColorVariantSettings() {
        return preferences.getBoolean(KEY_ProductColorVariantSettings, false);
    }
    
    /**
     * Stored as plain text with no expiry; getAppMobileToken returns "" until set.
     */
    public void setAppMobileToken(String appMobileToken) {
        editor.putString(KEY_MOBILE_TOKEN, appMobileToken);
        editor.commit();
    }
    
    public String getAppMobileToken() {
        return preferences.getString(KEY_MOBILE_TOKEN, "");
    }
    
    public void setLoginWithMobileOtp(boolean loginWithMobileOtp) {
        editor.putBoolean(KEY_IS_LOGIN_WITH_MOBILE_OTP, loginWithMobileOtp);
        editor.commit();
    }
    
    public boolean isLoginWithMobileOTP() {
        return preferences.getBoolean(KEY_IS_LOGIN_WITH_MOBILE_OTP, false);
    }
    
    /**
     * Writes under the key string shown above; isShowGstin returns false until a value is stored.
     */
    public void setShowGstin(boolean showGstin) {
        editor.putBoolean(KEY_SHOW_GSTIN, showGstin);
        editor.commit();
    }
    
    public boolean isShowGstin() {
        return preferences.getBoolean(KEY_SHOW_GSTIN, false);
    }
    
    /**
     * Counts are kept as strings, with default "0", so callers must convert before doing
     * arithmetic and handle non-numeric text.
     */
    public void setCartCount(String cartCount) {
        editor.putString(KEY_CART_COUNT, cartCount);
        editor.commit();
    }
    
    public String getCartCount() {
        return preferences.getString(KEY_CART_COUNT, "0");
    }
    
    public void setWishlistCount(String wishlistCount) {
        editor.putString(KEY_WISHLIST_COUNT, wishlistCount);
        editor.commit();
    }
    
    public String getWishlistCount() {
        return preferences.getString(KEY_WISHLIST_COUNT, "0");
    }
    
    public void setStorePickUp(boolean isStorePickUp) {
        editor.putBoolean(KEY_IS_STORE_PICKUP, isStorePickUp);
        editor.commit();
    }
    
    /**
     * Like the other boolean flags here, false when never set.
     */
    public boolean isStorePickUp() {
        return preferences.getBoolean(KEY_IS_STORE_PICKUP, false);
    }
    
    public void setServiceableArea(boolean isServiceableArea) {
        editor.putBoolean(KEY_IS_SERVICEABLE_AREA, isServiceableArea);
        editor.commit();
    }
    
    public boolean isServiceableArea() {
        return preferences.getBoolean(KEY_IS_SERVICEABLE_AREA, false);
    }
    
    public void setGiftVoucherEnable(boolean isGiftVoucherEnable) {
        editor.putBoolean(KEY_IS_GIFT_VOUCHER_ENABLE, isGiftVoucherEnable);
        editor.commit();
    }
    
    public boolean isGiftVoucherEnable() {
        return preferences.getBoolean(KEY_IS_GIFT_VOUCHER_ENABLE, false);
    }
    
    public void setMultiCurrency(boolean isMutiCurrency) {
        editor.putBoolean(KEY_MULTI_CURRENCY, isMutiCurrency);
        editor.commit();
    }
    
    public boolean isMultiCurrency() {
        return preferences.getBoolean(KEY_MULTI_CURRENCY, false);
    }
    
    public void setHideCurrency(boolean hideCurrency) {
        editor.putBoolean(KEY_HIDE_CURRENCY, hideCurrency);
        editor.commit();
    }
    
    public boolean isHideCurrency() {
        // Defaults to true, one of only two flags here that do so, so currency is reported hidden
        // until setHideCurrency(false) is stored.
        return preferences.getBoolean(KEY_HIDE_CURRENCY, true);
    }
    
    public void setFirstTimeNotificationVisit(boolean isFirstTimeVisit) {
        editor.putBoolean(FIRST_TIME_NOTIFICATION_VISIT, isFirstTimeVisit);
        editor.commit();
    }
    
    public boolean getFirstTimeNotificationVisit() {
        // Defaults to true, so the first read on a fresh store reports a first visit until
        // setFirstTimeNotificationVisit(false) is stored.
        return preferences.getBoolean(FIRST_TIME_NOTIFICATION_VISIT, true);
    }
    
    public void setFCMToken(String fcmToken) {
        editor.putString(KEY_FCM_TOKEN, fcmToken);
        editor.commit();
    }
    
    /**
     * Returns "" until a token has been stored.
     */
    public String getFCMToken() {
        return preferences.getString(KEY_FCM_TOKEN, "");
    }

    /**
     * All tags are kept as one string; any splitting or size limit is up to the caller.
     */
    public void setRecentSearchedTags(String recentSearchedTags) {
        editor.putString(RECENT_SEARCHED_TAGS, recentSearchedTags);
        editor.commit();
    }

    public String getRecentSearchedTags() {
        return preferences.getString(RECENT_SEARCHED_TAGS, "");
    }
    
    public void setProductCustomizerJsonArrayInput(String productCustomizerJsonArrayInput) {
        editor.putString(PRODUCT_CUSTOMIZER_JSON_ARRAY_INPUT, productCustomizerJsonArrayInput);
        editor.commit();
    }
    
    /**
     * Stores a count only, not the coupons themselves, with default 0.
     */
    public void setCouponListSize(int couponListSize) {
        editor.putInt(COUPON_LIST_SIZE, couponListSize);
        editor.commit();
    }
    
    public int getCouponListSize() {
        return preferences.getInt(COUPON_LIST_SIZE, 0);
    }
    
    /**
     * Returns "" when no customizer input has been stored.
     */
    public String getProductCustomizerJsonArrayInput() {
        return preferences.getString(PRODUCT_CUSTOMIZER_JSON_ARRAY_INPUT, "");
    }
    
    /**
     * Each instance opens the file named by preference_name; instances given the same name in one
     * process share the same SharedPreferences data.
     */
    public SessionManager(Context context, String preference_name) {
        preferences = context.getSharedPreferences(preference_name, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
    
    /**
     * Generic counterpart to the typed setters. Any object is saved as JSON text, so getObject can
     * later rebuild it for a given class.
     */
    public <T> void saveObject(String key, T value) {
        if (value == null) {
            // Storing null deletes the key instead of writing "null", so a later getObject call
            // finds no entry and returns null.
            editor.remove(key);
        } else {
            // Gson serializes the object's fields. For example, an object with fields id=5 and
            // name="A" becomes {"id":5,"name":"A"}, stored as a String.
            String json = new Gson().toJson(value);
            editor.putString(key, json);
        }
        // apply returns before the disk write finishes but updates memory at once, so an immediate
        // getObject already sees the new value.
        editor.apply(); // Apply the saved changes
    }

    /**
     * Returns null in three cases: the key is absent, the JSON does not parse, or the stored text
     * is the JSON literal null.
     */
    public <T> T getObject(String key, Class<T> classType) {
        // A null default separates "absent" from any stored text. If the key holds a non-String
        // value, SharedPreferences throws ClassCastException here, which is not caught.
        String json = preferences.getString(key, null);
        if (json != null) {
            try {
                // Gson maps the JSON onto classType. Fields missing from the JSON keep Java
                // defaults, and unknown JSON fields are ignored.
                return new Gson().fromJson(json, classType);
            } catch (JsonSyntaxException e) {
                // Parse errors are only printed, and the method then falls through to return null.
                e.printStackTrace();
            }
        }
        return null;
    }
    
    /**
     * The flag is a String rather than a boolean; isPaymentDetailUpdateAllowed returns "0" until a
     * value is stored.
     */
    public void setIsPaymentDetailUpdateAllowed(String isUpdateAllowed) {
        editor.putString(KEY_IS_PAYMENT_DETAIL_UPDATE_ALLOWED, isUpdateAllowed);
        editor.commit();
    }
    
    public String isPaymentDetailUpdateAllowed() {
        return preferences.getString(KEY_IS_PAYMENT_DETAIL_UPDATE_ALLOWED, "0");
    }
}
