package com.almebex.shopaccinostorelib.interfaces;

/**
 * What the cart list asks its screen to do for one product line: set its quantity, delete it,
 * move it to the wishlist, or drop its assembly charge.
 */
public interface CartProductClickListener {
    void cartAddProduct(String quantity, String productId, String variantId);

    void cartDeleteProduct(String productId, String variantId, int position);

    void cartAddRemoveWishlistProduct(String productId, String variantId, int position);

    void cartRemoveAssemblyChargeFromProduct(String productId, String variantId, int position);
}
