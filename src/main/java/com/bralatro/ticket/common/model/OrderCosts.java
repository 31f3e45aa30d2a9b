/*
 * Holds a commission and a GSLO premium set at construction, and sums them on request.
 */
package com.bralatro.ticket.common.model;

import java.math.BigDecimal;

public class OrderCosts implements IOrderCosts {

    private BigDecimal commission;
    private BigDecimal gsloPremium;

    /**
     * Either argument may be null; the getters then return null, while getTotal counts that part
     * as zero.
     */
    public OrderCosts(final BigDecimal commission,
                      final BigDecimal gsloPremium) {
        this.commission = commission;
        this.gsloPremium = gsloPremium;
    }

    @Override
    public BigDecimal getCommission() {
        return commission;
    }

    @Override
    public BigDecimal getGsloPremium() {
        return gsloPremium;
    }

    @Override
    public BigDecimal getTotal() {
        // Missing costs count as zero
        BigDecimal total = BigDecimal.ZERO;
        if (commission != null) {
            total = total.add(commission);
        }
        // For example, a commission of 2.50 with a null premium gives 2.50, and both null give
        // zero.
        return gsloPremium != null ? total.add(gsloPremium) : total;
    }
}
