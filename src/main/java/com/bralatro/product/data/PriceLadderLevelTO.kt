/*
 * One numbered ladder level with nullable bid and offer prices and volumes.
 */
package com.bralatro.product.data

import java.math.BigDecimal

public data class PriceLadderLevelTO(
    val level: Int,
    val bidPriceV2: BigDecimal?,
    val bidVolumeV2: BigDecimal?,
    val offerPriceV2: BigDecimal?,
    val offerVolumeV2: BigDecimal?,
)
