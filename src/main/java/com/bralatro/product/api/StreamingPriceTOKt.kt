@file:JvmName("StreamingPriceTOKt")

package com.bralatro.product.api

import com.bralatro.common.toBigDecimal
import com.bralatro.iphone.api.protos.StreamingPriceV3Proto
import com.bralatro.product.toData
import com.bralatro.product.translateToData

// The best price is the ladder entry at level 0.
public fun StreamingPriceV3Proto.toData(): StreamingPriceTO = StreamingPriceTO(
    productCode = productCode.translateToData(),
    bestPrice = priceLadder.firstOrNull { it.level == 0 }?.toData(),
    isStalePrice = isStalePrice,
    revalBidPrice = revalBidPrice?.toBigDecimal(),
    revalOfferPrice = revalOfferPrice?.toBigDecimal(),
    high = high?.toBigDecimal(),
    low = low?.toBigDecimal(),
    open = open?.toBigDecimal(),
    close = close?.toBigDecimal(),
    isFullUpdate = isFullUpdate,
    decimalPoints = decimalPoints,
    currency = currency,
    pointMultiplier = pointMultiplier?.toBigDecimal(),
    accessLevel = accessLevel,
    dynamicProductFinancialConfiguration = dynamicProductFinancialConfiguration?.toData(),
)
