/*
 * Adds the half spreads of the sell leg and the buy leg, with each spread taken as offer minus
 * bid, and scales the sum by the multiplier.
 */
package com.bralatro.ticket.standard.calculators.manualrollorder;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class NormalSpreadCalculator {

    public BigDecimal calculate(BigDecimal sellBid, BigDecimal sellOffer, BigDecimal buyBid, BigDecimal buyOffer, BigDecimal multiplier) {
        // Each leg goes to MathUtil.divide with 2 on its own, and the two results are added with
        // plain BigDecimal.add.
        return MathUtil.multiply(
                MathUtil.divide(MathUtil.subtract(sellOffer, sellBid), 2)
                        .add(MathUtil.divide(MathUtil.subtract(buyOffer, buyBid), 2)),

                multiplier);
    }
}
