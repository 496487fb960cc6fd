/*
 * Holds one product's data as plain fields with getters and setters and no calculations, so every
 * derived-looking value is whatever its setter was given. Prices, discounts, ratings and the stock
 * quantity are strings, while the cart count, minimum order quantities and total reviews are ints,
 * so comparing them needs parsing first. Related fields are kept separately and never synced:
 * changing the price, the added quantity or a stock flag leaves every other field as it was. Unset
 * strings and lists read as null, numbers as 0 and flags as false.
 */
package com.almebex.shopaccinostorelib.model;

import java.util.ArrayList;

/**
 * A product as the lists, product page and cart show it: identity, texts, images, prices, stock,
 * deal, wholesale values, its variants and its cart state.
 */
public class NewProduct {
    /**
     * The product's variants; null until set, and the stored list is the caller's own object.
     */
    private ArrayList<Variant> variantList;
    private String productId;
    /**
     * A separate string from variantList; nothing here checks that it matches an entry in that
     * list.
     */
    private String variantId;
    private String label;
    /**
     * A String while addedQuantity is an int: with quantity "5" and addedQuantity 3, a comparison
     * needs Integer.parseInt("5") first, and null or non-numeric text makes that throw.
     */
    private String quantity;
    /**
     * Reads 0 when never set, so a 0 here cannot tell an unset minimum from one of 0.
     */
    private int minimumOrderQuantity;
    /**
     * netPrice, productPrice and discount are independent strings: setting productPrice "500" and
     * discount "10" does not change netPrice.
     */
    private String netPrice;
    private String productName;
    /**
     * addedQuantity and addedToCart are separate: setting addedQuantity to 2 leaves addedToCart
     * false until setAddedToCart(true) is called.
     */
    private int addedQuantity;
    private boolean addedToCart;
    private String discount;
    private String productPrice;
    private String review;
    private String rating;
    /**
     * Kept as a string apart from variantId and optionName; nothing here links them.
     */
    private String selectedVariantValue;
    private String productImageUrl;
    private boolean giftCard;
    /**
     * Stored and returned under the name shortSummery as given.
     */
    private String shortSummery;
    private boolean wishlisted;
    private boolean displayAddToCart;
    private boolean hidePrice;
    private String optionName;
    /**
     * outOfStock and completeProductOutOfStock are separate flags, and setting one does not change
     * the other.
     */
    private boolean outOfStock;
    /**
     * Kept as an int rather than a boolean and read back as that int.
     */
    private int isSingleVariant;
    /**
     * Stored as given, separate from quantity and addedQuantity.
     */
    private int quantityOfSelectedVariant;
    /**
     * Despite its name, this class calculates nothing; it returns the int last set, or 0.
     */
    private int calculatedTopModelHeight;
    private String buyGetOfferTitle;
    /**
     * The deal dates are kept as text and never compared with each other or with the current time
     * here; isOnDeal is set on its own and does not follow from them.
     */
    private String expiryDate;
    private int isOnDeal;
    private String startDate;
    private boolean completeProductOutOfStock;
    private boolean assemblingApplicable;
    private String dealId;
    /**
     * A float that reads 0.0 when never set; no check stops a 0 ratio.
     */
    private float productImageRatio;
    /**
     * Separate from outOfStock and completeProductOutOfStock; all three can hold any mix of
     * values.
     */
    private boolean available;
    /**
     * The attribute fields are kept as given strings, each set on its own.
     */
    private String attributeBigImage;
    private String attributeThumbImage;
    private String attributeValueDescription;
    private String attributeValueId;
    private String attributeValueName;
    /**
     * averageRating and rating are separate strings and totalReviews is an int; none is computed
     * from another or from review.
     */
    private String averageRating;
    private boolean checkbox;
    /**
     * Stored apart from discount and netPrice, with no link between them.
     */
    private String discountPrice;
    private int isCustomFieldEnabled;
    private String mediumImage;
    /**
     * Image names and image URLs are kept in pairs (medium, mini and thumb); no URL is built from
     * a name here, so each needs its own setter call.
     */
    private String mediumImageURL;
    private String miniImage;
    private String miniImageURL;
    private String perUnitText;
    private String productWeight;
    private String seoURL;
    private String sku;
    private String thumbImage;
    private String thumbImageURL;
    private int totalReviews;
    /**
     * The wholesale values sit beside the retail ones without affecting them: setting
     * wholesaleNetPrice leaves netPrice as it was, and wholesaleMinimumOrderQuantity is separate
     * from minimumOrderQuantity.
     */
    private String wholesaleDiscountPrice;
    private int wholesaleMinimumOrderQuantity;
    private String wholesaleNetPrice;
    private String wholesaleProductPrice;

    public ArrayList<Variant> getVariantList() {
        return variantList;
    }

    public void setVariantList(ArrayList<Variant> variantList) {
        this.variantList = variantList;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the stored text, or null if never set.
     */
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public int getMinimumOrderQuantity() {
        return minimumOrderQuantity;
    }

    public void setMinimumOrderQuantity(int minimumOrderQuantity) {
        this.minimumOrderQuantity = minimumOrderQuantity;
    }

    public String getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(String netPrice) {
        this.netPrice = netPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getAddedQuantity() {
        return addedQuantity;
    }

    public void setAddedQuantity(int addedQuantity) {
        this.addedQuantity = addedQuantity;
    }

    public boolean isAddedToCart() {
        return addedToCart;
    }

    public void setAddedToCart(boolean addedToCart) {
        this.addedToCart = addedToCart;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getSelectedVariantValue() {
        return selectedVariantValue;
    }

    public void setSelectedVariantValue(String selectedVariantValue) {
        this.selectedVariantValue = selectedVariantValue;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public boolean isGiftCard() {
        return giftCard;
    }

    public void setGiftCard(boolean giftCard) {
        this.giftCard = giftCard;
    }

    public String getShortSummery() {
        return shortSummery;
    }

    public void setShortSummery(String shortSummery) {
        this.shortSummery = shortSummery;
    }

    public boolean isWishlisted() {
        return wishlisted;
    }

    public void setWishlisted(boolean wishlisted) {
        this.wishlisted = wishlisted;
    }

    public boolean isDisplayAddToCart() {
        return displayAddToCart;
    }

    public void setDisplayAddToCart(boolean displayAddToCart) {
        this.displayAddToCart = displayAddToCart;
    }

    public boolean isHidePrice() {
        return hidePrice;
    }

    public void setHidePrice(boolean hidePrice) {
        this.hidePrice = hidePrice;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public boolean isOutOfStock() {
        return outOfStock;
    }

    public void setOutOfStock(boolean outOfStock) {
        this.outOfStock = outOfStock;
    }

    public int getIsSingleVariant() {
        return isSingleVariant;
    }

    public void setIsSingleVariant(int isSingleVariant) {
        this.isSingleVariant = isSingleVariant;
    }

    public void setQuantityOfSelectedVariant(int quantityOfSelectedVariant) {
        this.quantityOfSelectedVariant = quantityOfSelectedVariant;
    }

    public int getCalculatedTopModelHeight() {
        return calculatedTopModelHeight;
    }

    public void setCalculatedTopModelHeight(int calculatedTopModelHeight) {
        this.calculatedTopModelHeight = calculatedTopModelHeight;
    }

    public String getBuyGetOfferTitle() {
        return buyGetOfferTitle;
    }

    public void setBuyGetOfferTitle(String buyGetOfferTitle) {
        this.buyGetOfferTitle = buyGetOfferTitle;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Returns the stored int, with 0 when never set.
     */
    public int getIsOnDeal() {
        return isOnDeal;
    }

    public void setIsOnDeal(int isOnDeal) {
        this.isOnDeal = isOnDeal;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public boolean isCompleteProductOutOfStock() {
        return completeProductOutOfStock;
    }

    public void setCompleteProductOutOfStock(boolean completeProductOutOfStock) {
        this.completeProductOutOfStock = completeProductOutOfStock;
    }

    public boolean isAssemblingApplicable() {
        return assemblingApplicable;
    }

    public void setAssemblingApplicable(boolean assemblingApplicable) {
        this.assemblingApplicable = assemblingApplicable;
    }

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public float getProductImageRatio() {
        return productImageRatio;
    }

    public void setProductImageRatio(float productImageRatio) {
        this.productImageRatio = productImageRatio;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setAttributeBigImage(String attributeBigImage) {
        this.attributeBigImage = attributeBigImage;
    }

    public void setAttributeThumbImage(String attributeThumbImage) {
        this.attributeThumbImage = attributeThumbImage;
    }

    public void setAttributeValueDescription(String attributeValueDescription) {
        this.attributeValueDescription = attributeValueDescription;
    }

    public void setAttributeValueId(String attributeValueId) {
        this.attributeValueId = attributeValueId;
    }

    public void setAttributeValueName(String attributeValueName) {
        this.attributeValueName = attributeValueName;
    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    public void setCheckbox(boolean checkbox) {
        this.checkbox = checkbox;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setIsCustomFieldEnabled(int isCustomFieldEnabled) {
        this.isCustomFieldEnabled = isCustomFieldEnabled;
    }

    public void setMediumImage(String mediumImage) {
        this.mediumImage = mediumImage;
    }

    public void setMediumImageURL(String mediumImageURL) {
        this.mediumImageURL = mediumImageURL;
    }

    public void setMiniImage(String miniImage) {
        this.miniImage = miniImage;
    }

    public void setMiniImageURL(String miniImageURL) {
        this.miniImageURL = miniImageURL;
    }

    public void setPerUnitText(String perUnitText) {
        this.perUnitText = perUnitText;
    }

    public void setProductWeight(String productWeight) {
        this.productWeight = productWeight;
    }

    public void setSeoURL(String seoURL) {
        this.seoURL = seoURL;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setThumbImageURL(String thumbImageURL) {
        this.thumbImageURL = thumbImageURL;
    }

    public void setTotalReviews(int totalReviews) {
        this.totalReviews = totalReviews;
    }

    public void setWholesaleDiscountPrice(String wholesaleDiscountPrice) {
        this.wholesaleDiscountPrice = wholesaleDiscountPrice;
    }

    public void setWholesaleMinimumOrderQuantity(int wholesaleMinimumOrderQuantity) {
        this.wholesaleMinimumOrderQuantity = wholesaleMinimumOrderQuantity;
    }

    public void setWholesaleNetPrice(String wholesaleNetPrice) {
        this.wholesaleNetPrice = wholesaleNetPrice;
    }

    public void setWholesaleProductPrice(String wholesaleProductPrice) {
        this.wholesaleProductPrice = wholesaleProductPrice;
    }
}
