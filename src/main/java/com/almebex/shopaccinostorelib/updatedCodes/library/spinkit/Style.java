package com.almebex.shopaccinostorelib.updatedCodes.library.spinkit;

/**
 * The loading animations SpriteFactory can make.
 */
public enum Style {
    THREE_BOUNCE
}
