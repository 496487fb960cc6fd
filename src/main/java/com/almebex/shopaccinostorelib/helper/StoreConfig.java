package com.almebex.shopaccinostorelib.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.almebex.shopaccinostorelib.R;

/**
 * The store's settings, read from the app's own settings resources (res/values/store_config.xml).
 * AppController calls init before any screen starts.
 */
public class StoreConfig {
    private static Context context;
    private static String domainUrl;
    private static String servicesUrl;
    private static String deepLinkURL = "";

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        domainUrl = context.getString(R.string.store_domain_url);
        servicesUrl = context.getString(R.string.store_services_url);
    }

    /** The store API's base URL, ending in "/", that every AppConfig path is appended to. */
    public static String getDomainUrl() {
        return domainUrl;
    }

    /** Points the app at another store server (the tests' in-process one). */
    public static void setDomainUrl(String url) {
        domainUrl = url;
    }

    /** The base URL of the outside services (payment and ledger APIs) the app calls directly. */
    public static String getServicesUrl() {
        return servicesUrl;
    }

    /** Points the outside services at another server (the tests' in-process one). */
    public static void setServicesUrl(String url) {
        servicesUrl = url;
    }

    public static String getStoreId() {
        return context.getString(R.string.store_id);
    }

    public static String getAppName() {
        return context.getString(R.string.app_name);
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    public static String getAppVersionCode() {
        return context.getString(R.string.store_app_version_code);
    }

    public static String getAppToken() {
        return context.getString(R.string.store_app_token);
    }

    public static String getEncryptedAppToken() {
        return context.getString(R.string.store_encrypted_app_token);
    }

    public static String getVoucherLedgerToken() {
        return context.getString(R.string.store_voucher_ledger_token);
    }

    public static String getSessionName() {
        return context.getString(R.string.store_session_name);
    }

    public static String getDbName() {
        return context.getString(R.string.store_db_name);
    }

    public static String getWebClientId() {
        return context.getString(R.string.store_web_client_id);
    }

    public static String getPlacesAPIKey() {
        return context.getString(R.string.store_places_api_key);
    }

    /** The deep link the app was opened with, kept until registration or login consumes it. */
    public static String getDeepLinkURL() {
        return deepLinkURL;
    }

    public static void setDeepLinkURL(String url) {
        deepLinkURL = url;
    }

    public static String getUnreadBgColor() {
        return context.getString(R.string.store_unread_bg_color);
    }

    public static int getLoginImageHeight() {
        return context.getResources().getInteger(R.integer.store_login_image_height);
    }

    public static Drawable getLogoTransparentDrawable() {
        return ContextCompat.getDrawable(context, R.drawable.store_logo_transparent);
    }

    public static Drawable getToolbarDrawable() {
        return ContextCompat.getDrawable(context, R.drawable.store_toolbar_logo);
    }

    public static Drawable getDialogDrawable() {
        return ContextCompat.getDrawable(context, R.drawable.store_dialog_logo);
    }

    public static Drawable getLoginDrawable() {
        return ContextCompat.getDrawable(context, R.drawable.store_login_logo);
    }
}
