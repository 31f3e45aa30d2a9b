/*
 * Adapts one product's detail data, factsheet, optional forwards configuration and financial
 * configuration to the ticket-side StandardProductProvider interface. Most getters return a single
 * field of the financial configuration. A few map data-layer enums to ticket enums, fill defaults
 * for nulls, or derive flags from the forwards tradability state; when the forwards configuration
 * is missing, those flags are false. Some answers come from process-wide singletons rather than
 * the product (AppModel's trading type and account, LocaleUtils' currency), so they can change
 * between calls. The adapter declares no mutable fields of its own, and the five getters declared
 * to return Nothing always throw NotSupportedError.
 */
package com.bralatro.account.orders.types

import com.bralatro.account.positions.view.OrderProductDetails
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.ApplicationTradingType
import com.bralatro.android.model.FeatureAccessLevel
import com.bralatro.details.data.ProductDetailData
import com.bralatro.details.data.ProductFactsheetTO
import com.bralatro.details.data.ProductFinancialConfigurationTO
import com.bralatro.details.data.ProductForwardsConfigurationTO
import com.bralatro.details.data.TradabilityStateType
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeProtoUtil
import com.bralatro.iphone.utils.LocaleUtils
import com.bralatro.product.translateToProto
import com.bralatro.ticket.common.model.enums.ClusterRangeUnit
import com.bralatro.ticket.standard.model.enums.CommissionCurrencyType
import com.bralatro.ticket.standard.model.enums.CommissionType
import com.bralatro.ticket.standard.providers.StandardProductProvider
import com.bralatro.types.NotSupportedError
import java.math.BigDecimal

/**
 * Exposes a product's detail data, factsheet and financial and forwards configurations
 * as a [StandardProductProvider]. Values the underlying data does not provide throw [NotSupportedError].
 */
class StandardProductAdapter (
    val productDetails: ProductDetailData,
    val factsheet: ProductFactsheetTO,
    val forwardsConfiguration: ProductForwardsConfigurationTO?,
    val financialConfiguration: ProductFinancialConfigurationTO
): StandardProductProvider {

    /**
     * Unpacks an OrderProductDetails into the four primary-constructor arguments in the same
     * order, passing its possibly null forwards configuration through unchanged.
     */
    constructor(orderProductDetails: OrderProductDetails) : this(
        orderProductDetails.detail,
        orderProductDetails.factsheet,
        orderProductDetails.forwardsConfig,
        orderProductDetails.financialConfig
    )

    /**
     * Builds the key in two steps: the product code is first translated to its proto form, and
     * that proto is then encoded into a string by ProductCodeProtoUtil.
     */
    override fun getProductKey(): String {
        return ProductCodeProtoUtil.encodeProductCodeProto(translateToProto(productDetails.productCode))
    }

    override fun getInstrumentId(): String {
        return productDetails.productCode.instrumentCode
    }

    /**
     * Falls back to two price decimals only when the configuration leaves the value null.
     */
    override fun getPriceNumberOfDecimals(): Int {
        return financialConfiguration.priceNumberOfDecimals
            ?: 2
    }

    /**
     * The configured decimal count is converted with toInt so that it fits the interface's Int
     * return type.
     */
    override fun getQuantityNumberOfDecimals(): Int {
        return financialConfiguration.quantityNumberOfDP.toInt()
    }

    override fun getAbbreviatedName(): String? {
        return productDetails.abbreviatedName
    }

    override fun isForwardExpiry(): Boolean {
        return productDetails.isForwardsProduct
    }

    /**
     * A null forwards configuration compares unequal to PRE_TRADABLE, so non-forwards data yields
     * false here and in isNoLongerTradable.
     */
    override fun isNotYetTradable(): Boolean {
        return forwardsConfiguration?.forwardTradabilityState == TradabilityStateType.PRE_TRADABLE
    }

    override fun isNoLongerTradable(): Boolean {
        return forwardsConfiguration?.forwardTradabilityState == TradabilityStateType.SETTLED
    }

    /**
     * Declared as Nothing, so any caller reaching this method gets a NotSupportedError instead of
     * a value.
     */
    override fun isMarketClosed(): Nothing {
        throw NotSupportedError()
    }

    override fun isMarketOrderAllowed(): Boolean {
        return financialConfiguration.isMarketOrderAllowed
    }

    override fun getTakeProfitMinDistance(): BigDecimal {
        return financialConfiguration.takeProfitMinDistance
    }

    override fun priceCurrency(): String {
        return financialConfiguration.priceCurrency
    }

    override fun getLeverageNumberOfDecimals(): Int? {
        return financialConfiguration.leverageNumberOfDecimals
    }

    /**
     * Constant rather than configured: every product reports a minimum leverage of one.
     */
    override fun getMinimumLeverage(): BigDecimal {
        return BigDecimal.ONE
    }

    /**
     * True only when the app-wide trading type is CFD and the product has a non-null, non-empty
     * pair currency. For example, pairCurrency "" under CFD gives false.
     */
    override fun isCurrencyTrade(): Boolean {
        return AppModel.instance.tradingType == ApplicationTradingType.CFD && !financialConfiguration.pairCurrency.isNullOrEmpty()
    }

    override fun getAmountNumberOfDecimals(): Int? {
        return financialConfiguration.amountNumberOfDecimals
    }

    override fun pairCurrency(): String? {
        return financialConfiguration.pairCurrency
    }

    override fun isShortingAvailable(): Boolean {
        return financialConfiguration.isShortingAvailable
    }

    override fun getPointMultiplier(): BigDecimal? {
        return financialConfiguration.pointMultiplier
    }

    override fun isTakeProfitOrderAllowed(): Boolean {
        return financialConfiguration.isTakeProfitOrderAllowed
    }

    override fun getPendingOrderClusterRange(): BigDecimal? {
        return factsheet.pendingOrderClusterRange
    }

    override fun isTrailingStopLossOrderAllowed(): Boolean {
        return financialConfiguration.isTrailingStopLossOrderAllowed
    }

    override fun isLimitOrderAllowed(): Boolean {
        return financialConfiguration.isLimitOrderAllowed
    }

    override fun getLimitEntryMinDistance(): BigDecimal {
        return financialConfiguration.limitEntryMinDistance
    }

    /**
     * Both enums are named CommissionType, so the data-layer one is fully qualified. Missing
     * commission details or a missing type map to NONE. Because the when is exhaustive with no
     * else branch, adding a constant to the data enum stops compilation until it is mapped.
     */
    override fun getCommissionType(): CommissionType {
        val commissionDetails = financialConfiguration.commissionDetails;
        val commissionType = commissionDetails?.commissionType
        return when(commissionType) {
            null -> CommissionType.NONE
            com.bralatro.details.data.CommissionType.BASISPOINTS -> CommissionType.BASISPOINTS
            com.bralatro.details.data.CommissionType.AMOUNTPERUNIT -> CommissionType.AMOUNTPERUNIT
        }
    }

    /**
     * Returns the shared companion list itself, so every adapter instance hands out the same list
     * object.
     */
    override fun getCommonAmountTradeSizes(): List<BigDecimal?> {
        return COMMON_AMOUNT_TRADE_SIZES;
    }

    /**
     * The commission currency is checked against the product's price currency first, then against
     * the device locale's currency code. If commission details are null, the null currency matches
     * neither code, so the result is OTHER (assuming priceCurrency and the locale code are
     * non-null).
     */
    override fun getCommissionCurrencyType(): CommissionCurrencyType {
        val commissionDetails = financialConfiguration.commissionDetails
        val commissionCurrency = commissionDetails?.commissionCurrency;
        return if (commissionCurrency == financialConfiguration.priceCurrency) {
            CommissionCurrencyType.PRODUCT;
        } else {
            if (commissionCurrency == LocaleUtils.instance.currency.currencyCode) CommissionCurrencyType.ACCOUNT;
            else CommissionCurrencyType.OTHER;
        }
    }

    override fun getGSLOMinDistance(): Nothing {
        throw NotSupportedError()
    }

    override fun getMaximumQuantity(): BigDecimal? {
        return financialConfiguration.maxQuantity
    }

    override fun getMinimumQuantity(): BigDecimal? {
        return financialConfiguration.minQuantity
    }

    /**
     * Compares the pair currency with the locale's currency code; a null pair currency gives
     * false.
     */
    override fun isPrimaryCurrency(): Boolean {
        return financialConfiguration.pairCurrency == LocaleUtils.instance.currency.currencyCode
    }

    override fun getCommonQuantityTradeSizes(): List<BigDecimal> {
        return COMMON_QUANTITY_TRADE_SIZES
    }

    override fun getStopLossMinDistance(): Nothing {
        throw NotSupportedError()
    }

    override fun getFractionalPartRatio(): BigDecimal {
        return financialConfiguration.fractionalPartRatio
    }

    override fun getCommissionThresholdAmount(): BigDecimal? {
        return financialConfiguration.commissionDetails?.bipsThresholdAmount
    }

    /**
     * Only the POINTS value type maps to BASIS_POINTS. Any other type, including null, yields
     * PIPS.
     */
    override fun getPendingOrderClusterRangeUnit(): ClusterRangeUnit {
        return if (factsheet.pendingOrderClusterRangeType == com.bralatro.details.data.ValueType.POINTS) {
            ClusterRangeUnit.BASIS_POINTS;
        } else {
            ClusterRangeUnit.PIPS;
        }
    }

    /**
     * Reads the tradability of the next expiry product, not the current one. It is true only for
     * TRADABLE_MANUAL_ROLL.
     */
    override fun isRollable(): Boolean {
        return forwardsConfiguration?.nextExpiryProductTradabilityState == TradabilityStateType.TRADABLE_MANUAL_ROLL
    }

    /**
     * Pre-tradable and manual-roll states, plus a missing forwards configuration, count as not
     * passed. Every later state counts as passed. The when is exhaustive over the enum plus null,
     * so a new state must be placed here before the code compiles.
     */
    override fun isLastRollOverPassed(): Boolean {
        return when(forwardsConfiguration?.forwardTradabilityState) {
            TradabilityStateType.PRE_TRADABLE -> false
            TradabilityStateType.TRADABLE_MANUAL_ROLL -> false
            TradabilityStateType.TRADABLE_NO_MANUAL_ROLL -> true
            TradabilityStateType.PRE_SETTLEMENT -> true
            TradabilityStateType.SETTLED -> true
            null -> false
        }
    }

    override fun isPositionIncreasingDisallowed(): Boolean {
        return financialConfiguration.isPositionIncreasingDisallowed
    }

    override fun getCommission(): BigDecimal? {
        return financialConfiguration.commissionDetails?.commission
    }

    override fun getMinimumCommission(): BigDecimal? {
        return financialConfiguration.commissionDetails?.minimumCommission
    }

    override fun getGSLOPremium(): Nothing {
        throw NotSupportedError()
    }

    override fun getProductName(): String {
        return productDetails.name
    }

    /**
     * Fixed literal returned for every product; nothing from the product data is read here or in
     * getPriceSourceURL.
     */
    override fun getPriceSourceName(): String {
        return "!DEBUG Price Source Name"
    }

    override fun getPriceSourceURL(): String {
        return "!DEBUG Price Source URL"
    }

    override fun isGuaranteedStopLossOrderAllowed(): Boolean {
        return financialConfiguration.isGuaranteedStopLossOrderAllowed
    }

    override fun isRegularStopLossOrderAllowed(): Boolean {
        return financialConfiguration.isRegularStopLossOrderAllowed
    }

    /**
     * Decided by the account's GSLO feature access in AppModel, not by the product. It is true
     * only at MANDATED, so it is the same for every product at a given moment.
     */
    override fun isGuaranteedStopLossOrderMandatory(): Boolean {
        return AppModel.instance.account.gsloFeatureAccess == FeatureAccessLevel.MANDATED
    }

    override fun getMaximumStrikePriceDistance(): BigDecimal? {
        return financialConfiguration.maxStrikePriceDistance;
    }

    /**
     * A null flag in the configuration is treated as false here and in isBearTradingAvailable.
     */
    override fun isManualProduct(): Boolean {
        return financialConfiguration.isManualProduct?: false;
    }

    override fun isBearTradingAvailable(): Boolean {
        return financialConfiguration.isBearTradingAvailable?: false;
    }

    override fun getPointsNumberOfDecimals(): Int? {
        return financialConfiguration.pointsNumberOfDecimals;
    }

    override fun isStopEntryAllowed(): Boolean {
        return financialConfiguration.isStopEntryAllowed;
    }

    override fun getStopEntryMinDistance(): Nothing {
        throw NotSupportedError()
    }

    /**
     * Constant upper bound returned for every product regardless of configuration.
     */
    override fun getMaximumLeverage(): BigDecimal {
        return BigDecimal("999999.999")
    }

    companion object {
        /**
         * Amount sizes run in ascending order from 2 to 2000. Since listOf returns a read-only
         * List, callers cannot add or remove entries through this reference.
         */
        val COMMON_AMOUNT_TRADE_SIZES = listOf(
            BigDecimal("2"),
            BigDecimal("5"),
            BigDecimal("10"),
            BigDecimal("20"),
            BigDecimal("50"),
            BigDecimal("100"),
            BigDecimal("500"),
            BigDecimal("1000"),
            BigDecimal("2000")
        )

        /**
         * Quantity sizes run in ascending order from 1 to 500 and are returned as-is by
         * getCommonQuantityTradeSizes.
         */
        val COMMON_QUANTITY_TRADE_SIZES = listOf(
            BigDecimal("1"),
            BigDecimal("2"),
            BigDecimal("5"),
            BigDecimal("10"),
            BigDecimal("20"),
            BigDecimal("50"),
            BigDecimal("100"),
            BigDecimal("500")
        )
    }

}
