/*
 * Test helper that builds product codes from a single name.
 */
package com.bralatro.test.utils

import com.bralatro.product.data.ProductCodeTO
import com.bralatro.product.data.ProductType

/**
 * Integer fields are hashes of prefixed names, so the same name gives the same field values.
 */
fun createProductCode(name: String, productType: ProductType? = null): ProductCodeTO = ProductCodeTO("contract_$name".hashCode(), "instrument_$name", "productWrapper_$name", "gen_$name".hashCode(), productType)
