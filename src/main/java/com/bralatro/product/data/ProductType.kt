/*
 * Lists the code schemes a product code can be expressed in.
 */
package com.bralatro.product.data

enum class ProductType {
    ASX,
    PMS,
    FEED_SYMBOL,
    FIX_SYMBOL,
    RIC
}
