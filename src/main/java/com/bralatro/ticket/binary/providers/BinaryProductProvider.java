/*
 * Extends the generic product provider with the binary values a ticket reads. These are common
 * trade sizes, minimum and maximum stake, the maximum trade-size proportion, decimal counts for
 * prices and quantity, a countdown in seconds and the tenor display order.
 */
package com.bralatro.ticket.binary.providers;

import com.bralatro.common.providers.ProductProvider;

import java.math.BigDecimal;
import java.util.List;

public interface BinaryProductProvider extends ProductProvider {

    List<BigDecimal> getBinaryCommonTradeSizes();

    BigDecimal getBinaryMaxStakeSize();

    BigDecimal getBinaryMaxTradeSizeProportion();

    Integer getBinaryMidPriceNumberOfDecimals();

    Integer getBinaryMidPriceHighlightedNumberOfDecimals();

    Integer getBinaryPriceNumberOfDecimals();

    BigDecimal getBinaryMinStakeSize();

    Integer getBinaryQuantityNumberOfDecimals();

    int getTimerCountDownInSec();

    int getTenorDisplayOrder();
}
