/*
 * Enumerates six asset classes, from indices and currencies to crypto.
 */
package com.bralatro.product.data

public enum class AssetDetailsType { INDICES, CURRENCIES, SHARES, COMMODITIES, TREASURIES, CRYPTO }
