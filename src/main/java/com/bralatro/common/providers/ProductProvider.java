/*
 * Read-only description of one tradable product. It covers identifiers and names, point and
 * fractional ratios, currencies and price source, display precision for each kind of value, and
 * quantity limits. It also gives minimum distances for orders and flags for which order types and
 * trading modes are allowed.
 */
package com.bralatro.common.providers;

import java.math.BigDecimal;

public interface ProductProvider {
    String getInstrumentId();
    String getProductKey();

    String getProductName();
    String getAbbreviatedName();

    BigDecimal getPointMultiplier();
    BigDecimal getFractionalPartRatio();

    String pairCurrency();
    String priceCurrency();
    String getPriceSourceName();
    String getPriceSourceURL();

    /**
     * The precision getters return a boxed Integer, which, unlike int, can be null.
     */
    Integer getAmountNumberOfDecimals();
    Integer getQuantityNumberOfDecimals();
    Integer getLeverageNumberOfDecimals();
    Integer getPointsNumberOfDecimals();
    Integer getPriceNumberOfDecimals();

    BigDecimal getMinimumQuantity();
    BigDecimal getMaximumQuantity();

    BigDecimal getTakeProfitMinDistance();

    boolean isTrailingStopLossOrderAllowed();
    boolean isRegularStopLossOrderAllowed();

    boolean isGuaranteedStopLossOrderAllowed();
    boolean isGuaranteedStopLossOrderMandatory();

    BigDecimal getLimitEntryMinDistance();

    boolean isManualProduct();
    boolean isPositionIncreasingDisallowed();
    boolean isShortingAvailable();
    boolean isCurrencyTrade();
    boolean isPrimaryCurrency();
    boolean isMarketOrderAllowed();
    boolean isBearTradingAvailable();
    boolean isLimitOrderAllowed();

    boolean isTakeProfitOrderAllowed();
    boolean isStopEntryAllowed();

    @Deprecated
    boolean isMarketClosed();
    @Deprecated
    BigDecimal getStopLossMinDistance();

    @Deprecated
    BigDecimal getGSLOPremium();

    @Deprecated
    BigDecimal getGSLOMinDistance();

    @Deprecated
    BigDecimal getStopEntryMinDistance();
}
