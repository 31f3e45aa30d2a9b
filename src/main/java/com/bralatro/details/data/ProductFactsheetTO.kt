/*
 * Holds fixed facts about one product, built in a single constructor call: type, subType, country
 * and currency must be given, each other field defaults to null, and the two market time lists
 * default to empty.
 */
package com.bralatro.details.data

import java.math.BigDecimal
import java.util.Date

/**
 * As a data class it compares, hashes and copies using every constructor property, so a changed
 * fact is made with copy(...); a null field cannot be told apart from one left out.
 */
data class ProductFactsheetTO(
    val type: String,
    val subType: String,
    val country: String,
    val currency: String,
    val maxQuantity: BigDecimal? = null,
    val applyCarryCost: Boolean? = null,
    val commissionDetailStr1: String? = null,
    val commissionDetailStr2: String? = null,
    val pendingOrderClusterRange: BigDecimal? = null,
    val pendingOrderClusterRangeType: ValueType? = null,
    val pendingOrderClusterLimit: BigDecimal? = null,
    val maxPositionSizeShort: BigDecimal? = null,
    val maxPositionSizeLong: BigDecimal? = null,
    val allClientSentiment: ClientSentimentTO? = null,
    val carryRateBid: BigDecimal? = null,
    val carryRateOffer: BigDecimal? = null,
    val carryRateDate: Date? = null,
    val borrowCostRate: BigDecimal? = null,
    val marketOpenTimes: List<Date> = emptyList(),
    val marketCloseTimes: List<Date> = emptyList(),
    val carryRateBidPointsAdjustment: BigDecimal? = null,
    val carryRateOfferPointsAdjustment: BigDecimal? = null,
    val keyInformationDocURL: String? = null,
    val keyInformationDocDataSource: KeyInformationDocDataSourceType? = null
)
