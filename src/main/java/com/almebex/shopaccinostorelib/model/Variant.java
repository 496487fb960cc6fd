/*
 * Carries one product option's figures as they arrive: prices, discounts, stock and minimum order
 * quantities are kept as text. The cart state is kept separately, as the int addedQuantity and the
 * boolean addedToCart. Accessors pass values through unchanged, and the wholesale figures,
 * discountPrice, perUnitText and sku have setters only. SearchableListDialogHandler.setVariantList
 * lists variants by getName.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * A variant (option value) of a product: price, stock, minimum order and cart state.
 */
public class Variant {
    private String id;
    /**
     * Stock is text, not a number, so it has to be parsed before it can be compared with
     * addedQuantity. This class does nothing about null or non-numeric text.
     */
    private String quantity;
    private String minimumOrderQuantity;
    /**
     * Each Variant holds its own flag, and nothing here stops several variants of one product from
     * all being marked main.
     */
    private boolean main;
    /**
     * Starts at 0 on a new object, and also after reading JSON that lacks this key. Nothing here
     * keeps it at or below quantity, or at or above minimumOrderQuantity.
     */
    private int addedQuantity;
    private String discount;
    private String name;
    private String netprice;
    private String price;
    /**
     * This flag is kept apart from addedQuantity and neither setter updates the other. The two can
     * therefore disagree, for example addedToCart true while addedQuantity is 0.
     */
    private boolean addedToCart;
    private boolean available;
    private String discountPrice;
    private String perUnitText;
    private String sku;
    private String wholesaleDiscountPrice;
    private String wholesaleMinimumOrderQuantity;
    private String wholesaleNetPrice;
    private String wholesaleProductPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getMinimumOrderQuantity() {
        return minimumOrderQuantity;
    }

    public void setMinimumOrderQuantity(String minimumOrderQuantity) {
        this.minimumOrderQuantity = minimumOrderQuantity;
    }

    public boolean isMain() {
        return main;
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    public int getAddedQuantity() {
        return addedQuantity;
    }

    public void setAddedQuantity(int addedQuantity) {
        this.addedQuantity = addedQuantity;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNetprice() {
        return netprice;
    }

    public void setNetprice(String netprice) {
        this.netprice = netprice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isAddedToCart() {
        return addedToCart;
    }

    public void setAddedToCart(boolean addedToCart) {
        this.addedToCart = addedToCart;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setPerUnitText(String perUnitText) {
        this.perUnitText = perUnitText;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setWholesaleDiscountPrice(String wholesaleDiscountPrice) {
        this.wholesaleDiscountPrice = wholesaleDiscountPrice;
    }

    public void setWholesaleMinimumOrderQuantity(String wholesaleMinimumOrderQuantity) {
        this.wholesaleMinimumOrderQuantity = wholesaleMinimumOrderQuantity;
    }

    public void setWholesaleNetPrice(String wholesaleNetPrice) {
        this.wholesaleNetPrice = wholesaleNetPrice;
    }

    public void setWholesaleProductPrice(String wholesaleProductPrice) {
        this.wholesaleProductPrice = wholesaleProductPrice;
    }
}
