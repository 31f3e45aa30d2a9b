/*
 * Declares one top-level constant for product prices, set to 2.
 */
package com.bralatro.product.details

const val DEFAULT_PRODUCT_PRICE_DP = 2
