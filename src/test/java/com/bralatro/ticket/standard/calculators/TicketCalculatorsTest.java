/*
 * Calls margin, premium-refund, stop-loss and take-profit calculators directly with small numbers
 * and checks their results. Most checks use compareTo, so scale does not matter. The exact equals
 * checks also hold the result to its scale. The stop-loss and take-profit cases check the
 * direction of the rounding: a price worked out from an amount never goes past what that amount
 * allows.
 */
package com.bralatro.ticket.standard.calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralatro.ticket.standard.calculators.costs.PlacementPremiumRefundCalculator;
import com.bralatro.ticket.standard.calculators.margin.PrimeMarginCalculator;
import com.bralatro.ticket.standard.calculators.margin.UnitDesignatedMarginCalculator;
import com.bralatro.ticket.standard.calculators.stoploss.APPDesignatedPriceBasedStopLossPointsCalculator;
import com.bralatro.ticket.standard.calculators.stoploss.amount.UnitDesignatedPriceBasedStopLossAmountCalculator;
import com.bralatro.ticket.standard.calculators.stoploss.price.UnitDesignatedAmountBasedStopLossPriceCalculator;
import com.bralatro.ticket.standard.calculators.takeprofit.amount.UnitDesignatedPriceBasedTakeProfitAmountCalculator;
import com.bralatro.ticket.standard.calculators.takeprofit.price.UnitDesignatedAmountBasedTakeProfitPriceCalculator;

import java.math.BigDecimal;

import org.junit.Test;

public class TicketCalculatorsTest {

    private static BigDecimal d(String value) {
        return new BigDecimal(value);
    }

    private static void assertSame(String expected, BigDecimal actual) {
        assertEquals(expected + " vs " + actual, 0, d(expected).compareTo(actual));
    }

    @Test
    public void marginConvertsOnlyWhenAConversionIsGivenAndPrimeMarginIgnoresWhichCloseIsHigher() {
        UnitDesignatedMarginCalculator margin = new UnitDesignatedMarginCalculator();
        // Here 50 x 10 x 0.1 x 2 gives the expected 100. A null last argument leaves it
        // unconverted, and 1.5 multiplies it to 150.
        assertSame("100", margin.calculate(d("50"), d("10"), d("0.1"), d("2"), null));
        assertSame("150", margin.calculate(d("50"), d("10"), d("0.1"), d("2"), d("1.5")));

        PrimeMarginCalculator prime = new PrimeMarginCalculator();
        BigDecimal offerAbove = prime.calculate(d("2"), d("101"), d("100"), d("0.1"), d("1"), d("1"));
        BigDecimal offerBelow = prime.calculate(d("2"), d("100"), d("101"), d("0.1"), d("1"), d("1"));
        // assertEquals on BigDecimal also compares scale, so the result must come back as 2.20
        // with two decimals, not 2.2.
        assertEquals(d("2.20"), offerAbove);
        // Swapping the two closes, 101 and 100, must give an equal value with the same scale.
        assertEquals(offerAbove, offerBelow);
    }

    @Test
    public void placementPremiumRefundRoundsAwayFromZero() {
        // 0.0101 per unit over a mid spread of 3 is 0.0303: charged as 0.04.
        BigDecimal refund = new PlacementPremiumRefundCalculator().calculate(
                d("2"), d("3"), d("10"), d("1"), d("0.0101"), d("1"), d("1"), 2);
        // Exact equals: the refund is scaled to the 2 decimals passed last, and it is rounded up
        // even from 0.0303.
        assertEquals(d("0.04"), refund);
    }

    @Test
    public void stopLossPointsAndAmountFollowTheSideOfTheAveragePrice() {
        // From an average price of 100 at 3 per point, a stop at 105 gives (105 - 100) x 3 = 15,
        // and a stop at 95 gives -15.
        assertSame("15", new APPDesignatedPriceBasedStopLossPointsCalculator().calculate(d("105"), d("3"), d("100"), d("1")));
        assertSame("-15", new APPDesignatedPriceBasedStopLossPointsCalculator().calculate(d("95"), d("3"), d("100"), d("1")));
        // Consistent with (98 - 100) x 10 units = -20. The sign stays negative below the average
        // price.
        assertSame("-20", new UnitDesignatedPriceBasedStopLossAmountCalculator().calculate(d("98"), d("1"), 10, d("100"), d("1")));
    }

    @Test
    public void amountBasedStopLossPriceNeverRisksMoreThanTheAmountAsked() {
        // 100 over 3 per point is 33.333...: the distance is cut to 33.33, not rounded up.
        BigDecimal stop = new UnitDesignatedAmountBasedStopLossPriceCalculator()
                .calculate(d("100"), d("3"), d("100"), 1, d("1"), 2);
        assertSame("66.67", stop);
        // (100 - 66.67) x 3 = 99.99, just under the 100 asked. A distance of 33.34 would risk
        // 100.02.
        BigDecimal risked = d("100").subtract(stop).multiply(d("3"));
        assertTrue(risked.compareTo(d("100")) <= 0);
    }

    @Test
    public void takeProfitPriceAndAmountAreInverseUpToThePricePrecision() {
        UnitDesignatedAmountBasedTakeProfitPriceCalculator price = new UnitDesignatedAmountBasedTakeProfitPriceCalculator();
        UnitDesignatedPriceBasedTakeProfitAmountCalculator amount = new UnitDesignatedPriceBasedTakeProfitAmountCalculator();

        // 100 x 0.01 x 2 = 2 per point, so an amount of 50 needs 25 points: 100 + 25 = 125.
        BigDecimal target = price.calculate(d("100"), d("0.01"), d("50"), 100, d("2"), 2);
        assertSame("125", target);
        // Going back from 125 gives exactly 50 again, because 25 points needs no rounding.
        assertSame("50", amount.calculate(target, d("100"), d("0.01"), 100, d("2")));

        // 10 over 3 units does not divide evenly: the price is cut, so the amount stays below 10.
        BigDecimal uneven = price.calculate(d("100"), d("0.01"), d("10"), 3, d("1"), 2);
        // 3 x 0.01 = 0.03 per point, and 10 / 0.03 = 333.333..., cut to 333.33, so the price is
        // 433.33.
        assertSame("433.33", uneven);
        // 333.33 x 0.03 = 9.9999, which is below the 10 asked.
        assertTrue(amount.calculate(uneven, d("100"), d("0.01"), 3, d("1")).compareTo(d("10")) < 0);
    }
}
