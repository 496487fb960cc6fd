/*
 * Holds app-wide settings in static fields once init has stored the application context. The API
 * and services base URLs are read into fields that tests can overwrite. Every other getter reads
 * its string, integer or drawable resource on each call. loadStoreSettings parses a bundled JSON
 * resource and copies its store, app and template values into the given SessionManager. The
 * deep-link URL is plain static state with no resource behind it.
 */
package com.almebex.shopaccinostorelib.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.utils.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The store's settings, read from the app's own settings resources (res/values/store_config.xml,
 * res/raw/store_settings.json). AppController calls init before any screen starts.
 */
public class StoreConfig {
    /**
     * Application context taken by init; until init runs it is null, and each resource getter
     * throws a NullPointerException.
     */
    private static Context context;
    private static String domainUrl;
    private static String servicesUrl;
    /**
     * Starts empty rather than null, and only setDeepLinkURL changes it.
     */
    private static String deepLinkURL = "";

    public static void init(Context appContext) {
        // Calling getApplicationContext lets init accept any context, such as an activity, while
        // storing one that lives as long as the app.
        context = appContext.getApplicationContext();
        // Copied once so that setDomainUrl and setServicesUrl can override them; calling init
        // again resets both to the resource values.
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
        // Read from resources on each call, like the getters below; only the two base URLs and the
        // deep link are held in fields.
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
        // getInteger needs an integer resource; if this name points to a resource of another type,
        // it throws Resources.NotFoundException.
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

    /**
     * Puts the store's own settings (res/raw/store_settings.json: its store record, its apps and
     * its template settings) into the session, where the screens read them from the start. Its URLs
     * on the store's own domain follow the domain the app is pointed at.
     */
    public static void loadStoreSettings(SessionManager session) {
        try (InputStream in = context.getResources().openRawResource(R.raw.store_settings)) {
            // The raw text is rewritten before parsing: every occurrence of the resource's own
            // domain URL becomes the current domainUrl. After setDomainUrl, the URLs in the
            // settings point at the new server; with no override, the replace changes nothing.
            JSONObject settings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace(context.getString(R.string.store_domain_url), domainUrl));
            JSONObject store = settings.getJSONObject("store_info");
            JSONArray apps = settings.getJSONArray("store_apps_info");
            JSONObject template = settings.getJSONObject("template_setting_info");
            // Utility builds the stored store and template objects from the parsed JSON, and the
            // app list is also kept as raw JSON text.
            session.saveObject(SessionManager.STORE_INFO, Utility.setStoreInfo(store, apps));
            session.saveObject(SessionManager.TEMPLATE_SETTING_INFO, Utility.setTemplateSettingInfo(template));
            session.setStoreApps(apps.toString());
            // Flags come in three shapes: boolean fields, integer fields compared with 1, and
            // string fields compared with "1". org.json converts between types, so getInt also
            // accepts "1", and getString turns a number 1 into "1".
            session.setMultiCurrency(template.getBoolean("show_multi_currency"));
            session.setHideCurrency(template.getInt("hide_multi_currency_dropdown") == 1);
            session.setStorePickUp(template.getBoolean("show_store_pickup"));
            // Kept as the raw integer rather than turned into a flag.
            session.setWarehouseSelection(template.getInt("show_warehouse_selection"));
            session.setShowGstin(template.getInt("show_company_name_gstin") == 1);
            session.setIsSocialLoginEnabled(store.getInt("is_social_login_enabled") == 1);
            session.setIsOtpLoginEnabled(store.getInt("is_otp_login_enabled") == 1);
            session.setLoginWithMobileOtp(store.getInt("is_login_with_mobile_otp") == 1);
            session.setIsQrCodeEnabled(store.getInt("is_qr_check_enabled") == 1);
            session.setGiftVoucherEnable(store.getString("gift_card_voucher").equals("1"));
            session.setKeyIsTaxIncluded(store.getString("tax_included").equals("1"));
            session.setKeyReferralEnabled(store.getString("referal_enabled").equals("1"));
            session.setKeyReferralTitle(store.getString("referral_title"));
            session.setKeyReferralBannerImage(store.getString("referral_mobile_banner_image"));
            session.setKeyReferralPolicyUrl(store.getString("referral_policy_url"));
            session.setIsShippingChargeZeroText(store.getString("shipping_charge_zero_b2c_text"));
            session.setServiceableArea(store.getBoolean("is_servicable_area"));
            // The bundled currency is only a default: a currency already in the session is left as
            // it is.
            if (session.getCurrencyCode().isEmpty()) {
                session.setCurrencyId(store.getString("currency_id"));
                session.setCurrencyCode(store.getString("currency_code"));
                session.setCurrencySymbol(store.getString("currency_symbol"));
            }
        } catch (IOException | JSONException e) {
            // A missing resource, a missing key or a wrong type all surface here as one unchecked
            // exception that stops the caller. Session values set before the failure stay set.
            throw new IllegalStateException("The store's settings cannot be read", e);
        }
    }
}
