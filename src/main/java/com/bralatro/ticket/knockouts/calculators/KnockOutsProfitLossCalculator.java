/*
 * Sums profit or loss for a closing quantity across the open orders in list order, each priced at
 * offer minus its open price times units.
 */
package com.bralatro.ticket.knockouts.calculators;

import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

import java.math.BigDecimal;
import java.util.List;

public class KnockOutsProfitLossCalculator
{
    public BigDecimal calculate(List<StandardOrderProvider> standardOrderProviders, BigDecimal offer, BigDecimal quantity, Integer profitLossDecimalPlaces, BigDecimal units)
    {
        BigDecimal profitLoss = BigDecimal.ZERO;

        for (StandardOrderProvider order : standardOrderProviders)
        {
            BigDecimal openPriceRaw = order.getOpenPrice().multiply(units);
            BigDecimal netPnLRaw = offer.subtract(openPriceRaw);

            // An order larger than the remaining quantity is filled only in part and ends the
            // loop; otherwise the whole order is counted and its quantity consumed; e.g. 15 over
            // two orders of 10 counts 10, then 5.
            if (quantity.compareTo(order.getQuantity()) < 0)
            {
                BigDecimal profit = quantity.multiply(netPnLRaw);
                // Each order's share is truncated before summing, so the total can differ from
                // truncating once at the end.
                profitLoss = profitLoss.add(MathUtil.truncate(profit, profitLossDecimalPlaces));


                break;
            }
            BigDecimal profit = order.getQuantity().multiply(netPnLRaw);
            profitLoss = profitLoss.add(MathUtil.truncate(profit, profitLossDecimalPlaces));

            quantity = quantity.subtract(order.getQuantity());
        }

        return profitLoss;
    }
}
