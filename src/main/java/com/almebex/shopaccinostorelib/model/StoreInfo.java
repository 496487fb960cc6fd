/*
 * Gathers the store's settings and details into one flat object whose setters each assign a single
 * field. Only isEcommerce and rewardPointsEnabled have getters here, so the other fields can be
 * read back only through reflection, which is how Gson, named in the class comment, reads private
 * fields.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * The store's details the app keeps in the session (SessionManager.saveObject/getObject, as
 * Gson JSON).
 */
public class StoreInfo {
    /**
     * A String, not a boolean, so a check must compare text; rewardPointsEnabled right after it is
     * a real boolean.
     */
    private String isEcommerce;
    private boolean rewardPointsEnabled;
    private String address;
    /**
     * The Android version fields and the iOS ones below are all Strings, so comparing versions
     * means parsing, because text order differs from numeric order: "10" sorts before "9".
     */
    private String appVersionCode;
    private String appVersionName;
    private String city;
    private String contactEmail;
    /**
     * Conversion rate and currency value are held as text, so any price conversion must parse
     * them, and an unset one is null, not 1.
     */
    private String conversionRate;
    private String countryId;
    private String currencyCode;
    private String currencyId;
    private String currencySymbol;
    private String currencyValue;
    /**
     * dailyDeals and deliveryPincodeCheckId are ints defaulting to 0, so if the object comes from
     * Gson JSON that lacks these keys they stay 0, while missing String fields stay null.
     */
    private int dailyDeals;
    private int deliveryPincodeCheckId;
    private String expiryDate;
    private String frontPassword;
    private String giftCardVoucher;
    private String googleMapApiKey;
    private String id;
    private String iosIsMajor;
    private String iosVersionCode;
    private String iosVersionName;
    private String isImagesAtCdn;
    private String isMajor;
    /**
     * isQrCheckEnabled and isSocialLoginEnabled are ints reading 0 until set, unlike the String
     * isEcommerce and the boolean fields, so each must be tested according to its own type.
     */
    private int isQrCheckEnabled;
    private int isSocialLoginEnabled;
    private String languageId;
    /**
     * openLinkInApp, servicableArea and servicableCity are primitive booleans, so JSON lacking
     * them yields false, never null.
     */
    private boolean openLinkInApp;
    private String passwordProtected;
    private String phone;
    private String popupImage;
    private String popupLink;
    private String province;
    /**
     * With Gson's default naming, each field name is also its JSON key, so renaming a field such
     * as this one leaves values saved under the old name unread.
     */
    private String referalEnabled;
    private String referralMobileBannerImage;
    private String referralTitle;
    private boolean servicableArea;
    private boolean servicableCity;
    /**
     * Two separate texts for a zero shipping charge are kept, one per field, and nothing here
     * picks between them.
     */
    private String shippingChargeZeroB2bText;
    private String shippingChargeZeroB2cText;
    private String storeDomainName;
    private String storeName;
    private String storeWebsiteUrl;
    private String taxIncluded;
    private String zip;

    public String getIsEcommerce() {
        return isEcommerce;
    }

    public void setIsEcommerce(String isEcommerce) {
        this.isEcommerce = isEcommerce;
    }

    public boolean isRewardPointsEnabled() {
        return rewardPointsEnabled;
    }

    public void setRewardPointsEnabled(boolean rewardPointsEnabled) {
        this.rewardPointsEnabled = rewardPointsEnabled;
    }

    /**
     * The setters below only assign; none validates, trims or converts its argument.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setConversionRate(String conversionRate) {
        this.conversionRate = conversionRate;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setCurrencyValue(String currencyValue) {
        this.currencyValue = currencyValue;
    }

    /**
     * Setting dailyDeals to 0 cannot be told apart afterward from never setting it, since both
     * leave the int at 0.
     */
    public void setDailyDeals(int dailyDeals) {
        this.dailyDeals = dailyDeals;
    }

    public void setDeliveryPincodeCheckId(int deliveryPincodeCheckId) {
        this.deliveryPincodeCheckId = deliveryPincodeCheckId;
    }

    /**
     * expiryDate is text, and this class enforces no date format on it.
     */
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFrontPassword(String frontPassword) {
        this.frontPassword = frontPassword;
    }

    public void setGiftCardVoucher(String giftCardVoucher) {
        this.giftCardVoucher = giftCardVoucher;
    }

    public void setGoogleMapApiKey(String googleMapApiKey) {
        this.googleMapApiKey = googleMapApiKey;
    }

    /**
     * id is text kept separate from countryId, currencyId and languageId, each of which has its
     * own setter.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIosIsMajor(String iosIsMajor) {
        this.iosIsMajor = iosIsMajor;
    }

    public void setIosVersionCode(String iosVersionCode) {
        this.iosVersionCode = iosVersionCode;
    }

    public void setIosVersionName(String iosVersionName) {
        this.iosVersionName = iosVersionName;
    }

    public void setIsImagesAtCdn(String isImagesAtCdn) {
        this.isImagesAtCdn = isImagesAtCdn;
    }

    public void setIsMajor(String isMajor) {
        this.isMajor = isMajor;
    }

    public void setIsQrCheckEnabled(int isQrCheckEnabled) {
        this.isQrCheckEnabled = isQrCheckEnabled;
    }

    public void setIsSocialLoginEnabled(int isSocialLoginEnabled) {
        this.isSocialLoginEnabled = isSocialLoginEnabled;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    /**
     * Passing false here leaves the same state as never calling it.
     */
    public void setOpenLinkInApp(boolean openLinkInApp) {
        this.openLinkInApp = openLinkInApp;
    }

    public void setPasswordProtected(String passwordProtected) {
        this.passwordProtected = passwordProtected;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPopupImage(String popupImage) {
        this.popupImage = popupImage;
    }

    public void setPopupLink(String popupLink) {
        this.popupLink = popupLink;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReferalEnabled(String referalEnabled) {
        this.referalEnabled = referalEnabled;
    }

    public void setReferralMobileBannerImage(String referralMobileBannerImage) {
        this.referralMobileBannerImage = referralMobileBannerImage;
    }

    public void setReferralTitle(String referralTitle) {
        this.referralTitle = referralTitle;
    }

    public void setServicableArea(boolean servicableArea) {
        this.servicableArea = servicableArea;
    }

    public void setServicableCity(boolean servicableCity) {
        this.servicableCity = servicableCity;
    }

    public void setShippingChargeZeroB2bText(String shippingChargeZeroB2bText) {
        this.shippingChargeZeroB2bText = shippingChargeZeroB2bText;
    }

    public void setShippingChargeZeroB2cText(String shippingChargeZeroB2cText) {
        this.shippingChargeZeroB2cText = shippingChargeZeroB2cText;
    }

    public void setStoreDomainName(String storeDomainName) {
        this.storeDomainName = storeDomainName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreWebsiteUrl(String storeWebsiteUrl) {
        this.storeWebsiteUrl = storeWebsiteUrl;
    }

    public void setTaxIncluded(String taxIncluded) {
        this.taxIncluded = taxIncluded;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
