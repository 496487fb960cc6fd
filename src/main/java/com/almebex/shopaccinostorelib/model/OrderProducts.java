/*
 * Carries one product line of an order as independent properties; each setter only assigns its own
 * field, and nothing here checks or links the values, so orderId is plain text and not tied to any
 * Order object.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * A product line of an order.
 */
public class OrderProducts {
    private String id;
    private String imgUrl;
    private String productName;
    /**
     * Quantity and rate are kept as text, so any arithmetic such as a line total needs the caller
     * to parse them first, and either is null if never set.
     */
    private String qty;
    private String rate;
    private String sku;
    private String variant;
    private String customerId;
    private String orderId;
    /**
     * A primitive boolean, so it reads false until setReturnAvailable(true) is called, and it
     * cannot be missing the way the String fields can be null.
     */
    private boolean returnAvailable;
    private String storeProductId;
    private String webUrl;

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReturnAvailable(boolean returnAvailable) {
        this.returnAvailable = returnAvailable;
    }

    public void setStoreProductId(String storeProductId) {
        this.storeProductId = storeProductId;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getQty() {
        return qty;
    }

    public String getRate() {
        return rate;
    }

    public String getSku() {
        return sku;
    }

    public String getVariant() {
        return variant;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isReturnAvailable() {
        return returnAvailable;
    }

    public String getStoreProductId() {
        return storeProductId;
    }
}
