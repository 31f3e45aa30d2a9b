/*
 * Carries the input for a product details lookup: the product codes to look up, an optional
 * market-hours timezone and a set of flags, each nullable so that an unset flag stays distinct
 * from false.
 */
package com.bralatro.details.api

import com.bralatro.details.data.MarketHoursTimezoneDetailsData
import com.bralatro.product.data.ProductCodeTO

/**
 * Codes are held in a Set, so codes equal under ProductCodeTO equality appear once; every other
 * field defaults to null.
 */
data class ProductDetailsRequest(
    val productCodes: Set<ProductCodeTO>,
    val marketHoursTimezoneDetails: MarketHoursTimezoneDetailsData? = null,
    val populateConfiguration: Boolean? = null,
    val populateFactsheet: Boolean? = null,
    val marketHoursRequested: Boolean? = null,
    val pointMultiplierRequested: Boolean? = null,
    val includeCountryISO2Code: Boolean? = null,
    val headingRequested: Boolean? = null,
    val includeNextExpiry: Boolean? = null,
    val includeForwardsConfiguration: Boolean? = null,
    val populateFundamentals: Boolean? = null,
    val populateSpeedbetConfig: Boolean? = null,
    val populateBinaryConfig: Boolean? = null,
    val populateBasicFactsheet: Boolean? = null
)
