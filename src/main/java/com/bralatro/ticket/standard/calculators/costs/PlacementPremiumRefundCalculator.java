/*
 * Computes a refund for a placement premium by valuing the premium per unit of quantity and
 * applying it to the move between two price points built from the bid and offer.
 */
package com.bralatro.ticket.standard.calculators.costs;

import java.math.BigDecimal;

public class PlacementPremiumRefundCalculator {
    public BigDecimal calculate(BigDecimal bid,
                                BigDecimal offer,
                                BigDecimal price,
                                BigDecimal qty,
                                BigDecimal premiumPercentage,
                                BigDecimal qtyMultiplier,
                                BigDecimal usdConversionFactor,
                                Integer scale) {

        // The bid-offer difference is taken away from the price, so offerMid works out to price -
        // bid + offer, sitting the offer's width above bidMid.
        BigDecimal offerMid = price.subtract(bid.subtract(offer));
        BigDecimal bidMid = price.subtract(bid);
        // A zero price makes the divide throw ArithmeticException, and the division keeps 8
        // decimal places.
        BigDecimal usdPrice = price.multiply(premiumPercentage.multiply(usdConversionFactor)).multiply(qtyMultiplier)
                .divide(price, 8, BigDecimal.ROUND_HALF_UP) // gives us the X part of the premium price "PRICE * X"
                .multiply(qty);
        // The price terms cancel, leaving usdPrice * offer: with bid 10, offer 12, price 100, qty
        // 5, premium 0.01 and both factors 1, usdPrice is 0.05 and the result is 5.1 - 4.5 = 0.6.
        // ROUND_UP moves any dropped digits away from zero.
        return usdPrice.multiply(offerMid).subtract(usdPrice.multiply(bidMid))
                .setScale(scale, BigDecimal.ROUND_UP);
    }
}
