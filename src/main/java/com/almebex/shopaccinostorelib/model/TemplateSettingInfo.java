/*
 * Holds a store's template switches and popup details as plain fields: numbers for some flags,
 * true or false for others, and text for ids, links, titles and counts. Callers fill it through
 * setters. They read the first group back through getters, while the group from codPincodeCheck on
 * has setters only. Gson builds and reads the JSON from the fields themselves, not the accessors,
 * so every field is part of the stored object whatever methods it has.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * The store's template settings the app keeps in the session (SessionManager.saveObject/getObject,
 * as Gson JSON).
 */
public class TemplateSettingInfo {
    /**
     * Gson names each JSON key after the field exactly as written, since no field carries another
     * serialised name. Renaming a field changes its key, and JSON saved under the old key then
     * reads back as the default 0, false or null.
     */
    private int showGoogleMapInAddress;
    /**
     * When Gson reads JSON that lacks a key, it leaves that field at its Java default. A setting
     * missing from saved JSON therefore reads as false here and as 0 for the int flags.
     */
    private boolean customerLoginAfterApproval;
    /**
     * The popup's target is spread over four text fields: category, link, page slug and product.
     * Nothing in this class picks between them or requires that only one is set.
     */
    private String popupCategoryId;
    private String popupLink;
    private String popupPageSlug;
    private String popupProductId;
    private boolean showMobilePopup;
    /**
     * This flag is an int rather than a boolean, like hideProductPrice and the other numeric show
     * settings. Gson writes it as a JSON number, so anything parsing the stored JSON has to expect
     * a number here.
     */
    private int showProductPriceAfterLogin;
    private boolean deviceIsCategoryWithProduct;
    private boolean locationAccessible;
    private int hideProductPrice;
    private String popupImage;
    private int showAddress;
    private int showAge;
    private int showDateOfBirth;
    private int showGender;
    /**
     * An int whose unit this class does not state; it is stored and returned unchanged.
     */
    private int showHomepagePopupAfter;
    private boolean showCategoryAddCart;
    private boolean codPincodeCheck;
    /**
     * Counts such as this one and noOfProductsPerPage are kept as String. Gson writes them as JSON
     * strings, and a reader has to parse them before using them as numbers.
     */
    private String deviceCategoryItemPerRow;
    private boolean deviceIsCategoryLinear;
    private String featuredProductTitle;
    private int hideMultiCurrencyDropdown;
    private String id;
    /**
     * The field name itself carries the is prefix, so its JSON key is isSSOEnabled, and its setter
     * is setIsSSOEnabled to match.
     */
    private boolean isSSOEnabled;
    private String noOfProductsPerPage;
    private boolean productColorVariantSettings;
    private String productImageType;
    private int relatedProductManual;
    private boolean shippingPincodeCheck;
    private int showCompanyNameGstin;
    private boolean showMobileCheckout;
    private boolean showMultiCurrency;
    private boolean showMultiLanguage;
    private boolean showOnlyAvailableProducts;
    private boolean showProductColorVariants;
    private boolean showProductFilter;
    private boolean showProductPriceRangeFilter;
    private boolean showRetailPriceWholesaler;
    private boolean showStorePickup;
    private boolean showVariantCount;
    private boolean showVariantsCircular;
    private int showWarehouseSelection;
    private boolean showWhatsappImageSharing;
    /**
     * storeId and id are plain text with no format check. Gson leaves a null field out of the JSON
     * entirely, because it skips nulls unless told otherwise.
     */
    private String storeId;

    /**
     * Getters and setters pass values through with no range check, so an int flag may hold any
     * number, not only 0 or 1.
     */
    public int getShowGoogleMapInAddress() {
        return showGoogleMapInAddress;
    }

    public void setShowGoogleMapInAddress(int showGoogleMapInAddress) {
        this.showGoogleMapInAddress = showGoogleMapInAddress;
    }

    public boolean isCustomerLoginAfterApproval() {
        return customerLoginAfterApproval;
    }

    public void setCustomerLoginAfterApproval(boolean customerLoginAfterApproval) {
        this.customerLoginAfterApproval = customerLoginAfterApproval;
    }

    public String getPopupCategoryId() {
        return popupCategoryId;
    }

    public void setPopupCategoryId(String popupCategoryId) {
        this.popupCategoryId = popupCategoryId;
    }

    public String getPopupLink() {
        return popupLink;
    }

    public void setPopupLink(String popupLink) {
        this.popupLink = popupLink;
    }

    public String getPopupPageSlug() {
        return popupPageSlug;
    }

    public void setPopupPageSlug(String popupPageSlug) {
        this.popupPageSlug = popupPageSlug;
    }

    public String getPopupProductId() {
        return popupProductId;
    }

    public void setPopupProductId(String popupProductId) {
        this.popupProductId = popupProductId;
    }

    /**
     * This boolean getter is named get, not is, unlike the other boolean getters. Gson ignores
     * accessor names, so the difference matters only to callers.
     */
    public boolean getShowMobilePopup() {
        return showMobilePopup;
    }

    public void setShowMobilePopup(boolean showMobilePopup) {
        this.showMobilePopup = showMobilePopup;
    }

    public int getShowProductPriceAfterLogin() {
        return showProductPriceAfterLogin;
    }

    public void setShowProductPriceAfterLogin(int showProductPriceAfterLogin) {
        this.showProductPriceAfterLogin = showProductPriceAfterLogin;
    }

    public boolean isDeviceIsCategoryWithProduct() {
        return deviceIsCategoryWithProduct;
    }

    public void setDeviceIsCategoryWithProduct(boolean deviceIsCategoryWithProduct) {
        this.deviceIsCategoryWithProduct = deviceIsCategoryWithProduct;
    }

    public boolean isLocationAccessible() {
        return locationAccessible;
    }

    public void setLocationAccessible(boolean locationAccessible) {
        this.locationAccessible = locationAccessible;
    }

    public int getHideProductPrice() {
        return hideProductPrice;
    }

    public void setHideProductPrice(int hideProductPrice) {
        this.hideProductPrice = hideProductPrice;
    }

    public String getPopupImage() {
        return popupImage;
    }

    public void setPopupImage(String popupImage) {
        this.popupImage = popupImage;
    }

    public int getShowAddress() {
        return showAddress;
    }

    public void setShowAddress(int showAddress) {
        this.showAddress = showAddress;
    }

    public int getShowAge() {
        return showAge;
    }

    public void setShowAge(int showAge) {
        this.showAge = showAge;
    }

    public int getShowDateOfBirth() {
        return showDateOfBirth;
    }

    public void setShowDateOfBirth(int showDateOfBirth) {
        this.showDateOfBirth = showDateOfBirth;
    }

    public int getShowGender() {
        return showGender;
    }

    public void setShowGender(int showGender) {
        this.showGender = showGender;
    }

    public int getShowHomepagePopupAfter() {
        return showHomepagePopupAfter;
    }

    public void setShowHomepagePopupAfter(int showHomepagePopupAfter) {
        this.showHomepagePopupAfter = showHomepagePopupAfter;
    }

    public boolean isShowCategoryAddCart() {
        return showCategoryAddCart;
    }

    public void setShowCategoryAddCart(boolean showCategoryAddCart) {
        this.showCategoryAddCart = showCategoryAddCart;
    }

    /**
     * From this setter on, each field has a setter but no getter in this class. Its value still
     * reaches the stored JSON because Gson reads the field directly.
     */
    public void setCodPincodeCheck(boolean codPincodeCheck) {
        this.codPincodeCheck = codPincodeCheck;
    }

    public void setDeviceCategoryItemPerRow(String deviceCategoryItemPerRow) {
        this.deviceCategoryItemPerRow = deviceCategoryItemPerRow;
    }

    public void setDeviceIsCategoryLinear(boolean deviceIsCategoryLinear) {
        this.deviceIsCategoryLinear = deviceIsCategoryLinear;
    }

    public void setFeaturedProductTitle(String featuredProductTitle) {
        this.featuredProductTitle = featuredProductTitle;
    }

    public void setHideMultiCurrencyDropdown(int hideMultiCurrencyDropdown) {
        this.hideMultiCurrencyDropdown = hideMultiCurrencyDropdown;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSSOEnabled(boolean isSSOEnabled) {
        this.isSSOEnabled = isSSOEnabled;
    }

    public void setNoOfProductsPerPage(String noOfProductsPerPage) {
        this.noOfProductsPerPage = noOfProductsPerPage;
    }

    public void setProductColorVariantSettings(boolean productColorVariantSettings) {
        this.productColorVariantSettings = productColorVariantSettings;
    }

    public void setProductImageType(String productImageType) {
        this.productImageType = productImageType;
    }

    public void setRelatedProductManual(int relatedProductManual) {
        this.relatedProductManual = relatedProductManual;
    }

    public void setShippingPincodeCheck(boolean shippingPincodeCheck) {
        this.shippingPincodeCheck = shippingPincodeCheck;
    }

    public void setShowCompanyNameGstin(int showCompanyNameGstin) {
        this.showCompanyNameGstin = showCompanyNameGstin;
    }

    public void setShowMobileCheckout(boolean showMobileCheckout) {
        this.showMobileCheckout = showMobileCheckout;
    }

    public void setShowMultiCurrency(boolean showMultiCurrency) {
        this.showMultiCurrency = showMultiCurrency;
    }

    public void setShowMultiLanguage(boolean showMultiLanguage) {
        this.showMultiLanguage = showMultiLanguage;
    }

    public void setShowOnlyAvailableProducts(boolean showOnlyAvailableProducts) {
        this.showOnlyAvailableProducts = showOnlyAvailableProducts;
    }

    public void setShowProductColorVariants(boolean showProductColorVariants) {
        this.showProductColorVariants = showProductColorVariants;
    }

    public void setShowProductFilter(boolean showProductFilter) {
        this.showProductFilter = showProductFilter;
    }

    public void setShowProductPriceRangeFilter(boolean showProductPriceRangeFilter) {
        this.showProductPriceRangeFilter = showProductPriceRangeFilter;
    }

    public void setShowRetailPriceWholesaler(boolean showRetailPriceWholesaler) {
        this.showRetailPriceWholesaler = showRetailPriceWholesaler;
    }

    public void setShowStorePickup(boolean showStorePickup) {
        this.showStorePickup = showStorePickup;
    }

    public void setShowVariantCount(boolean showVariantCount) {
        this.showVariantCount = showVariantCount;
    }

    public void setShowVariantsCircular(boolean showVariantsCircular) {
        this.showVariantsCircular = showVariantsCircular;
    }

    public void setShowWarehouseSelection(int showWarehouseSelection) {
        this.showWarehouseSelection = showWarehouseSelection;
    }

    public void setShowWhatsappImageSharing(boolean showWhatsappImageSharing) {
        this.showWhatsappImageSharing = showWhatsappImageSharing;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
