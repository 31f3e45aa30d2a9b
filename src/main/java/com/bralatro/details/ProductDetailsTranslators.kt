/*
 * Converts product-details values between the app's data classes and the wire protos of the
 * product-details API, in both directions. A request goes out through
 * translateToProto(ProductDetailsRequest), and a response comes back through
 * translateToData(ProductDetailsResponseV7Proto), which walks down into each product's sections.
 * Each nested type has a toData/toProto pair, and each pair converts the same fields. Decimals go
 * through toBigDecimal/toDecimalProto, dates through toDate/toProto, and enums through exhaustive
 * when blocks. Nullable fields are passed on with ?., so an absent value stays absent. Lists are
 * mapped element by element, keeping their order and length.
 */
package com.bralatro.details

import com.bralatro.common.toBigDecimal
import com.bralatro.common.toData
import com.bralatro.common.toDate
import com.bralatro.common.toDecimalProto
import com.bralatro.common.toProto
import com.bralatro.details.api.ProductDetailsRequest
import com.bralatro.details.api.ProductDetailsResponse
import com.bralatro.details.data.ClientSentimentDataTO
import com.bralatro.details.data.ClientSentimentDetailsTO
import com.bralatro.details.data.ClientSentimentTO
import com.bralatro.details.data.CommissionDetailsTO
import com.bralatro.details.data.CommissionType
import com.bralatro.details.data.ForwardsDateSummaryTO
import com.bralatro.details.data.MarketHoursTimezoneDetailsData
import com.bralatro.details.data.ProductDetailData
import com.bralatro.details.data.ProductDetailsData
import com.bralatro.details.data.ProductFactsheetTO
import com.bralatro.details.data.ProductFinancialConfigurationTO
import com.bralatro.details.data.ProductForwardsConfigurationTO
import com.bralatro.details.data.ProductStatsData
import com.bralatro.details.data.RelatedClientSentimentType
import com.bralatro.details.data.TieredMarginRateTO
import com.bralatro.details.data.TradabilityStateType
import com.bralatro.details.data.ValueType
import com.bralatro.iphone.api.protos.ProductDetailsRequestV3Proto
import com.bralatro.iphone.api.protos.ProductDetailsResponseV7Proto
import com.bralatro.iphone.api.protos.attributes.ClientSentimentDataProto
import com.bralatro.iphone.api.protos.attributes.ClientSentimentDetailsV2Proto
import com.bralatro.iphone.api.protos.attributes.ClientSentimentV2Proto
import com.bralatro.iphone.api.protos.attributes.CommissionDetailsProto
import com.bralatro.iphone.api.protos.attributes.CommissionTypeProto
import com.bralatro.iphone.api.protos.attributes.ForwardsDateSummaryProto
import com.bralatro.iphone.api.protos.attributes.MarketHoursTimezoneDetailsProto
import com.bralatro.iphone.api.protos.attributes.ProductDetailProto
import com.bralatro.iphone.api.protos.attributes.ProductDetailsV7Proto
import com.bralatro.iphone.api.protos.attributes.ProductFactsheetV7Proto
import com.bralatro.iphone.api.protos.attributes.ProductFinancialConfigurationV6Proto
import com.bralatro.iphone.api.protos.attributes.ProductForwardsConfigurationProto
import com.bralatro.iphone.api.protos.attributes.ProductStatsProto
import com.bralatro.iphone.api.protos.attributes.RelatedClientSentimentTypeProto
import com.bralatro.iphone.api.protos.attributes.TieredMarginRateProto
import com.bralatro.iphone.api.protos.attributes.TradabilityStateProto
import com.bralatro.iphone.api.protos.attributes.ValueTypeProto
import com.bralatro.legacy.DecimalUtils
import com.bralatro.legacy.productdetailsprovider.translators.ProductBasicFactsheetTranslator
import com.bralatro.legacy.productdetailsprovider.translators.ProductFundamentalsTranslator
import com.bralatro.legacy.productdetailsprovider.translators.ProductMarketHoursTranslator
import com.bralatro.product.translateToData
import com.bralatro.product.translateToProto

/**
 * Builds the outgoing request. Product codes are converted one by one, in the caller's order, by
 * the imported translateToProto overload. An empty productCodes list gives an empty
 * productsToReturn list rather than null.
 */
fun translateToProto(data: ProductDetailsRequest): ProductDetailsRequestV3Proto {
    return ProductDetailsRequestV3Proto.Builder().also {
        it.productsToReturn = data.productCodes.map { code -> translateToProto(code) }
        // When no timezone details are supplied, the proto field is left null instead of getting a
        // default block.
        it.marketHoursTimezoneDetails = data.marketHoursTimezoneDetails?.let { details -> translateToProto(details) }
        // Quantity designator and performance/volatility ranges are never requested
        it.requestedQuantityDesignator = null
        it.requestedPerfAndVolDateRanges = null
        // The remaining flags are copied one to one and are never derived from each other. Their
        // names pair with the optional sections that translateToData(ProductDetailsV7Proto) reads
        // back as nullable, for example populateFactsheet with productFactsheet.
        it.populateConfiguration = data.populateConfiguration
        it.populateFactsheet = data.populateFactsheet
        it.marketHoursRequested = data.marketHoursRequested
        it.pointMultiplierRequested = data.pointMultiplierRequested
        it.includeCountryISO2Code = data.includeCountryISO2Code
        it.headingRequested = data.headingRequested
        it.includeNextExpiry = data.includeNextExpiry
        it.includeForwardsConfiguration = data.includeForwardsConfiguration
        it.populateFundamentals = data.populateFundamentals
        it.populateBasicFactsheet = data.populateBasicFactsheet
    }.build()
}

/**
 * Keeps the order of the products in the response, so index i of the result matches index i of
 * proto.productDetails. An empty proto list gives an empty response.
 */
fun translateToData(proto: ProductDetailsResponseV7Proto): ProductDetailsResponse {
    return ProductDetailsResponse(proto.productDetails.map { translateToData(it) })
}

/**
 * Every optional section that is null in the proto stays null in the result, except productStats.
 * A null productStats becomes an empty list, so callers can iterate without a null check.
 * Fundamentals, market hours and the basic factsheet are not converted here; they are handed to
 * the legacy translators' decode methods.
 */
fun translateToData(proto: ProductDetailsV7Proto): ProductDetailsData {
    return ProductDetailsData(
        productDetail = translateToData(proto.productDetail),
        productStatData = proto.productStats?.map { translateToData(it) } ?: emptyList(),
        productFactsheet = proto.productFactsheet?.toData(),
        productFinancialConfiguration = proto.productFinancialConfiguration?.toData(),
        productForwardsConfiguration = proto.productForwardsConfiguration?.toData(),
        productFundamentals = proto.productFundamentals?.let { ProductFundamentalsTranslator.decode(it) },
        marketHours = proto.marketHours?.let { ProductMarketHoursTranslator.decode(it) },
        productBasicFactsheet = proto.productBasicFactsheet?.let { ProductBasicFactsheetTranslator.decode(it) },
    )
}

/**
 * The extension compiles on the JVM to a static method that takes ProductDetailProto as its first
 * parameter. That is the same signature as the top-level translateToData(ProductDetailProto)
 * below, so without the distinct JVM name the two would clash. The extension just forwards to that
 * function.
 */
@JvmName("productDetailToData")
fun ProductDetailProto.translateToData() = translateToData(this)

/**
 * Maps one product's header data. The product code and the asset type id go through the imported
 * translateToData overloads, and a null assetTypeId gives a null assetType. The proto's ISO2Code
 * and isTradable land in fields named isO2Code and tradeable. The point multiplier is decoded with
 * DecimalUtils.decodeBigDecimal rather than the toBigDecimal helper used elsewhere in this file.
 */
fun translateToData(proto: ProductDetailProto): ProductDetailData {
    return ProductDetailData(
        productCode = translateToData(proto.productCode),
        name = proto.name,
        assetType = proto.assetTypeId?.let { translateToData(it) },
        pointMultiplier = DecimalUtils.decodeBigDecimal(proto.pointMultiplier),
        isO2Code = proto.ISO2Code,
        isForwardsProduct = proto.isForwardsProduct,
        abbreviatedName = proto.abbreviatedName,
        isFindable = proto.isFindable,
        tradeable = proto.isTradable,
        accessLevel = proto.accessLevel,
        isArchived = proto.isArchived,
        ric = proto.ric,
    )
}

/**
 * Copies the eight long-percentage figures unchanged: current and end-of-day, notional and
 * position counts, all clients and top clients. No scaling or range check is applied, so values
 * keep whatever range the server sends.
 */
fun ClientSentimentDataProto.toData() = ClientSentimentDataTO(
    longPercentNotionalAllClients = longPercentNotionalAllClients,
    longPercentNotionalTopClients = longPercentNotionalTopClients,
    longPercentPositionsAllClients = longPercentPositionsAllClients,
    longPercentPositionsTopClients = longPercentPositionsTopClients,
    eodLongPercentNotionalAllClients = eodLongPercentNotionalAllClients,
    eodLongPercentNotionalTopClients = eodLongPercentNotionalTopClients,
    eodLongPercentPositionsAllClients = eodLongPercentPositionsAllClients,
    eodLongPercentPositionsTopClients = eodLongPercentPositionsTopClients
)

/**
 * Mirror of ClientSentimentDataProto.toData. Keep both field lists in step so a round trip does
 * not drop a figure.
 */
fun ClientSentimentDataTO.toProto() = ClientSentimentDataProto.Builder().also {
    it.longPercentNotionalAllClients = longPercentNotionalAllClients
    it.longPercentNotionalTopClients = longPercentNotionalTopClients
    it.longPercentPositionsAllClients = longPercentPositionsAllClients
    it.longPercentPositionsTopClients = longPercentPositionsTopClients
    it.eodLongPercentNotionalAllClients = eodLongPercentNotionalAllClients
    it.eodLongPercentNotionalTopClients = eodLongPercentNotionalTopClients
    it.eodLongPercentPositionsAllClients = eodLongPercentPositionsAllClients
    it.eodLongPercentPositionsTopClients = eodLongPercentPositionsTopClients
}.build()

/**
 * marginRate is converted without a null guard, so every tier must carry a rate. upperLimitUnits
 * is copied as it is.
 */
fun TieredMarginRateProto.toData() = TieredMarginRateTO(
    upperLimitUnits = upperLimitUnits,
    marginRate = marginRate.toBigDecimal()
)

/**
 * Inverse of TieredMarginRateProto.toData. The order of the tiers is kept by the callers that map
 * the lists.
 */
fun TieredMarginRateTO.toProto() = TieredMarginRateProto.Builder().also {
    it.upperLimitUnits = this.upperLimitUnits
    it.marginRate = this.marginRate.toDecimalProto()
}.build()

/**
 * Both performance and volatility go through DecimalUtils.decodeBigDecimal. The date range is
 * converted with no null guard, so every stats entry must have one.
 */
fun translateToData(proto: ProductStatsProto) = ProductStatsData(
    statDateRangeType = proto.statDateRange.toData(),
    performance = DecimalUtils.decodeBigDecimal(proto.performance),
    volatility = DecimalUtils.decodeBigDecimal(proto.volatility)
)

/**
 * A null dstChangeDate is sent as null. The two minute offsets are copied without conversion, so
 * they stay in whole minutes on both sides.
 */
fun translateToProto(data: MarketHoursTimezoneDetailsData): MarketHoursTimezoneDetailsProto {
    return MarketHoursTimezoneDetailsProto.Builder().also {
        it.dstChangeDate = data.dstChangeDate?.toProto()
        it.offsetMinsAfterDstChange = data.offsetMinsAfterDstChange
        it.timezoneOffsetMins = data.timezoneOffsetMins
    }.build()
}

/**
 * Maps the trading configuration. Values that appear as BigDecimal on the data side go through
 * toBigDecimal. The quantity step, smallest amount fraction, fractional ratio and both
 * min-distance values are converted without ?., so the proto must always carry them; the other
 * decimals may be null. The priceNumberOfDecimals, amountNumberOfDecimals, pointsNumberOfDecimals
 * and leverageNumberOfDecimals counts are copied as they are, while unitNumberOfDecimals is
 * converted to a BigDecimal. The proto field TakeProfitMinDistance starts with a capital letter
 * and fills takeProfitMinDistance.
 */
fun ProductFinancialConfigurationV6Proto.toData(): ProductFinancialConfigurationTO {

    return ProductFinancialConfigurationTO(
        priceCurrency = priceCurrency,
        quantityNumberOfDP = quantityNumberOfDP.toBigDecimal(),
        amountSmallestFraction = amountSmallestFraction.toBigDecimal(),
        fractionalPartRatio = fractionalPartRatio.toBigDecimal(),
        pairCurrency = pairCurrency,
        minQuantity = minQuantity?.toBigDecimal(),
        maxQuantity = maxQuantity?.toBigDecimal(),
        isShortingAvailable = isShortingAvailable,
        isPositionIncreasingDisallowed = isPositionIncreasingDisallowed,
        isManualProduct = isManualProduct,
        isMarketOrderAllowed = isMarketOrderAllowed,
        isLimitOrderAllowed = isLimitOrderAllowed,
        isStopEntryAllowed = isStopEntryAllowed,
        isTakeProfitOrderAllowed = isTakeProfitOrderAllowed,
        isRegularStopLossOrderAllowed = isRegularStopLossOrderAllowed,
        isTrailingStopLossOrderAllowed = isTrailingStopLossOrderAllowed,
        isGuaranteedStopLossOrderAllowed = isGuaranteedStopLossOrderAllowed,
        applyLimitEntryMinDistance = applyLimitEntryMinDistance,
        applyTakeProfitMinDistance = applyTakeProfitMinDistance,
        applyStopEntryMinDistance = applyStopEntryMinDistance,
        applyStopLossMinDistance = applyStopLossMinDistance,
        limitEntryMinDistance = limitEntryMinDistance.toBigDecimal(),
        takeProfitMinDistance = TakeProfitMinDistance.toBigDecimal(),
        gsloPremiumRefund = gsloPremiumRefund?.toBigDecimal(),
        gsloMaxLongPositionSize = gsloMaxLongPositionSize?.toBigDecimal(),
        gsloMaxShortPositionSize = gsloMaxShortPositionSize?.toBigDecimal(),
        gsloClusterLimit = gsloClusterLimit?.toBigDecimal(),
        applyGSLOMarginBuffer = applyGSLOMarginBuffer,
        tieredMarginRates = tieredMarginRates.map { it.toData() },
        commissionDetails = commissionDetails?.toData(),
        defaultQuantity = defaultQuantity?.toBigDecimal(),
        legacyMaxQuantity = legacyMaxQuantity?.toBigDecimal(),
        unitNumberOfDecimals = unitNumberOfDecimals?.toBigDecimal(),
        pointMultiplier = pointMultiplier?.toBigDecimal(),
        priceNumberOfDecimals = priceNumberOfDecimals,
        isBearTradingAvailable = isBearTradingAvailable,
        pointRoundingFactor = pointRoundingFactor?.toBigDecimal(),
        maxStrikePriceDistance = maxStrikePriceDistance?.toBigDecimal(),
        amountNumberOfDecimals = amountNumberOfDecimals,
        pointsNumberOfDecimals = pointsNumberOfDecimals,
        leverageNumberOfDecimals = leverageNumberOfDecimals,
    )
}

/**
 * Field-for-field inverse of ProductFinancialConfigurationV6Proto.toData. When adding a field, add
 * it to both functions; otherwise it is silently lost on a round trip. The same fields are
 * non-null here as in toData.
 */
fun ProductFinancialConfigurationTO.toProto(): ProductFinancialConfigurationV6Proto {

    return ProductFinancialConfigurationV6Proto.Builder().also {
        it.priceCurrency = priceCurrency
        it.quantityNumberOfDP = quantityNumberOfDP.toDecimalProto()
        it.amountSmallestFraction = amountSmallestFraction.toDecimalProto()
        it.fractionalPartRatio = fractionalPartRatio.toDecimalProto()
        it.pairCurrency = pairCurrency
        it.minQuantity = minQuantity?.toDecimalProto()
        it.maxQuantity = maxQuantity?.toDecimalProto()
        it.isShortingAvailable = isShortingAvailable
        it.isPositionIncreasingDisallowed = isPositionIncreasingDisallowed
        it.isManualProduct = isManualProduct
        it.isMarketOrderAllowed = isMarketOrderAllowed
        it.isLimitOrderAllowed = isLimitOrderAllowed
        it.isStopEntryAllowed = isStopEntryAllowed
        it.isTakeProfitOrderAllowed = isTakeProfitOrderAllowed
        it.isRegularStopLossOrderAllowed = isRegularStopLossOrderAllowed
        it.isTrailingStopLossOrderAllowed = isTrailingStopLossOrderAllowed
        it.isGuaranteedStopLossOrderAllowed = isGuaranteedStopLossOrderAllowed
        it.applyLimitEntryMinDistance = applyLimitEntryMinDistance
        it.applyTakeProfitMinDistance = applyTakeProfitMinDistance
        it.applyStopEntryMinDistance = applyStopEntryMinDistance
        it.applyStopLossMinDistance = applyStopLossMinDistance
        it.limitEntryMinDistance = limitEntryMinDistance.toDecimalProto()
        // The proto-side name is capitalised, unlike the data field it comes from.
        it.TakeProfitMinDistance = takeProfitMinDistance.toDecimalProto()
        it.gsloPremiumRefund = gsloPremiumRefund?.toDecimalProto()
        it.gsloMaxLongPositionSize = gsloMaxLongPositionSize?.toDecimalProto()
        it.gsloMaxShortPositionSize = gsloMaxShortPositionSize?.toDecimalProto()
        it.gsloClusterLimit = gsloClusterLimit?.toDecimalProto()
        it.applyGSLOMarginBuffer = applyGSLOMarginBuffer
        // Inside this map, it refers to each TieredMarginRateTO and shadows the builder. The rates
        // are therefore converted individually and assigned as a new list in the same order.
        it.tieredMarginRates = tieredMarginRates.map { it.toProto() }
        it.commissionDetails = commissionDetails?.toProto()
        it.defaultQuantity = defaultQuantity?.toDecimalProto()
        it.legacyMaxQuantity = legacyMaxQuantity?.toDecimalProto()
        it.unitNumberOfDecimals = unitNumberOfDecimals?.toDecimalProto()
        it.pointMultiplier = pointMultiplier?.toDecimalProto()
        it.priceNumberOfDecimals = priceNumberOfDecimals
        it.isBearTradingAvailable = isBearTradingAvailable
        it.pointRoundingFactor = pointRoundingFactor?.toDecimalProto()
        it.maxStrikePriceDistance = maxStrikePriceDistance?.toDecimalProto()
        it.amountNumberOfDecimals = amountNumberOfDecimals
        it.pointsNumberOfDecimals = pointsNumberOfDecimals
        it.leverageNumberOfDecimals = leverageNumberOfDecimals
    }.build()
}

/**
 * commissionType is converted without a null guard, so it is required. Every amount is optional
 * and stays null when absent. commissionCurrency is copied as text.
 */
fun CommissionDetailsProto.toData() = CommissionDetailsTO(
    commissionType = this.commissionType.toData(),
    minimumCommission = this.minimumCommission?.toBigDecimal(),
    commission = this.commission?.toBigDecimal(),
    bipsThresholdAmount = this.bipsThresholdAmount?.toBigDecimal(),
    commissionCurrency = this.commissionCurrency,
    commissionDisplayVal = this.commissionDisplayVal?.toBigDecimal(),
)

/**
 * Inverse of CommissionDetailsProto.toData, with the same rules for required and optional fields.
 */
fun CommissionDetailsTO.toProto() = CommissionDetailsProto.Builder().also {
    it.commissionType = this.commissionType.toProto()
    it.minimumCommission = this.minimumCommission?.toDecimalProto()
    it.commission = this.commission?.toDecimalProto()
    it.bipsThresholdAmount = this.bipsThresholdAmount?.toDecimalProto()
    it.commissionCurrency = this.commissionCurrency
    it.commissionDisplayVal = this.commissionDisplayVal?.toDecimalProto()
}.build()

/**
 * Because this when is used as an expression over an enum, it must be exhaustive. Adding a
 * constant to CommissionTypeProto therefore stops the build until the new constant is mapped here,
 * and the same holds for each enum mapping below.
 */
fun CommissionTypeProto.toData() = when (this) {
    CommissionTypeProto.BASISPOINTS -> CommissionType.BASISPOINTS
    CommissionTypeProto.AMOUNTPERUNIT -> CommissionType.AMOUNTPERUNIT
}

fun CommissionType.toProto() = when (this) {
    CommissionType.BASISPOINTS -> CommissionTypeProto.BASISPOINTS
    CommissionType.AMOUNTPERUNIT -> CommissionTypeProto.AMOUNTPERUNIT
}

/**
 * Maps the factsheet. pendingOrderClusterRangeType uses the ValueTypeProto mapping below, and
 * allClientSentiment uses the ClientSentimentV2Proto mapping. The open-time and close-time lists
 * are converted separately, each keeping its own order and length; no pairing between them is
 * checked. Text fields such as commissionDetailStr1/2 and keyInformationDocURL are passed through
 * unchanged.
 */
fun ProductFactsheetV7Proto.toData() = ProductFactsheetTO(
    type = this.type,
    subType = this.subType,
    country = this.country,
    currency = this.currency,
    maxQuantity = this.maxQuantity?.toBigDecimal(),
    applyCarryCost = this.applyCarryCost,
    commissionDetailStr1 = this.commissionDetailStr1,
    commissionDetailStr2 = this.commissionDetailStr2,
    pendingOrderClusterRange = this.pendingOrderClusterRange?.toBigDecimal(),
    pendingOrderClusterRangeType = this.pendingOrderClusterRangeType?.toData(),
    pendingOrderClusterLimit = this.pendingOrderClusterLimit?.toBigDecimal(),
    maxPositionSizeShort = this.maxPositionSizeShort?.toBigDecimal(),
    maxPositionSizeLong = this.maxPositionSizeLong?.toBigDecimal(),
    allClientSentiment = this.allClientSentiment?.toData(),
    carryRateBid = this.carryRateBid?.toBigDecimal(),
    carryRateOffer = this.carryRateOffer?.toBigDecimal(),
    carryRateDate = this.carryRateDate?.toDate(),
    borrowCostRate = this.borrowCostRate?.toBigDecimal(),
    marketOpenTimes = this.marketOpenTimes.map { it.toDate() },
    marketCloseTimes = this.marketCloseTimes.map { it.toDate() },
    carryRateBidPointsAdjustment = this.carryRateBidPointsAdjustment?.toBigDecimal(),
    carryRateOfferPointsAdjustment = this.carryRateOfferPointsAdjustment?.toBigDecimal(),
    keyInformationDocURL = this.keyInformationDocURL
)

/**
 * Two-way match between the proto and data constants for POINTS and PERCENTAGE.
 */
fun ValueTypeProto.toData() = when (this) {
    ValueTypeProto.POINTS -> ValueType.POINTS
    ValueTypeProto.PERCENTAGE -> ValueType.PERCENTAGE
}

/**
 * Inverse of ProductFactsheetV7Proto.toData. Dates go back through toProto, and each open or close
 * time is converted in place within its list.
 */
fun ProductFactsheetTO.toProto() = ProductFactsheetV7Proto.Builder().also {
    it.type = this.type
    it.subType = this.subType
    it.country = this.country
    it.currency = this.currency
    it.maxQuantity = this.maxQuantity?.toDecimalProto()
    it.applyCarryCost = this.applyCarryCost
    it.commissionDetailStr1 = this.commissionDetailStr1
    it.commissionDetailStr2 = this.commissionDetailStr2
    it.pendingOrderClusterRange = this.pendingOrderClusterRange?.toDecimalProto()
    it.pendingOrderClusterRangeType = this.pendingOrderClusterRangeType?.toProto()
    it.pendingOrderClusterLimit = this.pendingOrderClusterLimit?.toDecimalProto()
    it.maxPositionSizeShort = this.maxPositionSizeShort?.toDecimalProto()
    it.maxPositionSizeLong = this.maxPositionSizeLong?.toDecimalProto()
    it.allClientSentiment = this.allClientSentiment?.toProto()
    it.carryRateBid = this.carryRateBid?.toDecimalProto()
    it.carryRateOffer = this.carryRateOffer?.toDecimalProto()
    it.carryRateDate = this.carryRateDate?.toProto()
    it.borrowCostRate = this.borrowCostRate?.toDecimalProto()
    // Here it is each date in the list, not the builder, so every element is converted by the date
    // toProto.
    it.marketOpenTimes = this.marketOpenTimes.map { it.toProto() }
    it.marketCloseTimes = this.marketCloseTimes.map { it.toProto() }
    it.carryRateBidPointsAdjustment = this.carryRateBidPointsAdjustment?.toDecimalProto()
    it.carryRateOfferPointsAdjustment = this.carryRateOfferPointsAdjustment?.toDecimalProto()
    it.keyInformationDocURL = keyInformationDocURL
}.build()

/**
 * Inverse of ValueTypeProto.toData.
 */
fun ValueType.toProto() = when (this) {
    ValueType.POINTS -> ValueTypeProto.POINTS
    ValueType.PERCENTAGE -> ValueTypeProto.PERCENTAGE
}

/**
 * clientSentimentData and relatedClientSentimentType are converted without null guards, so the
 * server must always send them. reportDate is optional. Each related entry is mapped with
 * ClientSentimentDetailsV2Proto.toData in the order received.
 */
fun ClientSentimentV2Proto.toData() = ClientSentimentTO(
    clientSentimentData = clientSentimentData.toData(),
    relatedClientSentimentDetails = relatedClientSentimentDetails.map { it.toData() },
    relatedClientSentimentType = relatedClientSentimentType.toData(),
    reportDate = reportDate?.toDate()
)

/**
 * Inverse of ClientSentimentV2Proto.toData, with the same required and optional split.
 */
fun ClientSentimentTO.toProto() = ClientSentimentV2Proto.Builder().also {
    it.clientSentimentData = clientSentimentData.toProto()
    it.relatedClientSentimentDetails = relatedClientSentimentDetails.map { it.toProto() }
    it.relatedClientSentimentType = relatedClientSentimentType.toProto()
    it.reportDate = reportDate?.toProto()
}.build()

/**
 * Two-way match between the proto and data constants for TOP_TRADED and ALSO_TRADED.
 */
fun RelatedClientSentimentTypeProto.toData() = when (this) {
    RelatedClientSentimentTypeProto.TOP_TRADED -> RelatedClientSentimentType.TOP_TRADED
    RelatedClientSentimentTypeProto.ALSO_TRADED -> RelatedClientSentimentType.ALSO_TRADED
}

fun RelatedClientSentimentType.toProto() = when (this) {
    RelatedClientSentimentType.TOP_TRADED -> RelatedClientSentimentTypeProto.TOP_TRADED
    RelatedClientSentimentType.ALSO_TRADED -> RelatedClientSentimentTypeProto.ALSO_TRADED
}

/**
 * Unlike the top-level sentiment, the figures for a related product are optional here and may come
 * back null. The product code goes through the imported translateToData overload.
 */
fun ClientSentimentDetailsV2Proto.toData() = ClientSentimentDetailsTO(
    productCode = translateToData(productCode),
    productName = productName,
    productNameExt = productNameExt,
    clientSentimentData = clientSentimentData?.toData()
)

/**
 * Inverse of ClientSentimentDetailsV2Proto.toData. The product code goes back through the imported
 * translateToProto overload.
 */
fun ClientSentimentDetailsTO.toProto() = ClientSentimentDetailsV2Proto.Builder().also {
    it.productCode = translateToProto(productCode)
    it.productName = productName
    it.productNameExt = productNameExt
    it.clientSentimentData = clientSentimentData?.toProto()
}.build()

/**
 * Maps a forwards product's settlement details. Every date and its description are optional and
 * converted independently, so a description can be present without its date and the other way
 * round. The parent and next-expiry codes use the imported product-code overload. Each of the two
 * tradability states may be absent and is mapped with TradabilityStateProto.toData.
 */
fun ProductForwardsConfigurationProto.toData() = ProductForwardsConfigurationTO(
    lastRolloverDate = lastRolloverDate?.toDate(),
    lastRolloverDateDesc = lastRolloverDateDesc,
    lastTradableDate = lastTradableDate?.toDate(),
    lastTradableDateDesc = lastTradableDateDesc,
    settlementDate = settlementDate?.toDate(),
    settlementDateDesc = settlementDateDesc,
    parentProduct = parentProduct?.let { translateToData(it) },
    nextExpiryProductCode = nextExpiryProductCode?.let { translateToData(it) },
    forwardTradabilityState = forwardTradabilityState?.toData(),
    forwardsDateSummaries = forwardsDateSummaries.map { it.toData() },
    settlementSpread = settlementSpread?.toBigDecimal(),
    firstTradingDate = firstTradingDate?.toDate(),
    parentProductIsVisible = parentProductIsVisible,
    nextExpiryProductTradabilityState = nextExpiryProductTradabilityState?.toData(),
    parentProductName = parentProductName,
)

/**
 * Inverse of ProductForwardsConfigurationProto.toData. The list of date summaries keeps its order.
 */
fun ProductForwardsConfigurationTO.toProto() = ProductForwardsConfigurationProto.Builder().also {
    it.lastRolloverDate = lastRolloverDate?.toProto()
    it.lastRolloverDateDesc = lastRolloverDateDesc
    it.lastTradableDate = lastTradableDate?.toProto()
    it.lastTradableDateDesc = lastTradableDateDesc
    it.settlementDate = settlementDate?.toProto()
    it.settlementDateDesc = settlementDateDesc
    // The lambda parameter is named code so that it is not confused with it, which refers to the
    // builder inside this block.
    it.parentProduct = parentProduct?.let { code -> translateToProto(code) }
    it.nextExpiryProductCode = nextExpiryProductCode?.let { code -> translateToProto(code) }
    it.forwardTradabilityState = forwardTradabilityState?.toProto()
    it.forwardsDateSummaries = forwardsDateSummaries.map { it.toProto() }
    it.settlementSpread = settlementSpread?.toDecimalProto()
    it.firstTradingDate = firstTradingDate?.toProto()
    it.parentProductIsVisible = parentProductIsVisible
    it.nextExpiryProductTradabilityState = nextExpiryProductTradabilityState?.toProto()
    it.parentProductName = parentProductName
}.build()

/**
 * The code and both dates are converted without null guards, so every summary entry must carry
 * them.
 */
fun ForwardsDateSummaryProto.toData() = ForwardsDateSummaryTO(
    productCode = translateToData(productCode),
    firstTradingDate = firstTradingDate.toDate(),
    settlementDate = settlementDate.toDate(),
    name = name
)

/**
 * Inverse of ForwardsDateSummaryProto.toData.
 */
fun ForwardsDateSummaryTO.toProto() = ForwardsDateSummaryProto.Builder().also {
    it.productCode = translateToProto(productCode)
    it.firstTradingDate = firstTradingDate.toProto()
    it.settlementDate = settlementDate.toProto()
    it.name = name
}.build()

/**
 * Maps all five forward tradability states one to one, with no default branch.
 */
fun TradabilityStateProto.toData() = when (this) {
    TradabilityStateProto.PRE_SETTLEMENT -> TradabilityStateType.PRE_SETTLEMENT
    TradabilityStateProto.SETTLED -> TradabilityStateType.SETTLED
    TradabilityStateProto.TRADABLE_MANUAL_ROLL -> TradabilityStateType.TRADABLE_MANUAL_ROLL
    TradabilityStateProto.PRE_TRADABLE -> TradabilityStateType.PRE_TRADABLE
    TradabilityStateProto.TRADABLE_NO_MANUAL_ROLL -> TradabilityStateType.TRADABLE_NO_MANUAL_ROLL
}

/**
 * Inverse of TradabilityStateProto.toData. A constant added on either side must be mapped in both
 * functions.
 */
fun TradabilityStateType.toProto() = when (this) {
    TradabilityStateType.PRE_SETTLEMENT -> TradabilityStateProto.PRE_SETTLEMENT
    TradabilityStateType.SETTLED -> TradabilityStateProto.SETTLED
    TradabilityStateType.TRADABLE_MANUAL_ROLL -> TradabilityStateProto.TRADABLE_MANUAL_ROLL
    TradabilityStateType.PRE_TRADABLE -> TradabilityStateProto.PRE_TRADABLE
    TradabilityStateType.TRADABLE_NO_MANUAL_ROLL -> TradabilityStateProto.TRADABLE_NO_MANUAL_ROLL
}
