/*
 * Contract for an order's separate cost parts and their combined total.
 */
package com.bralatro.ticket.common.model;

import java.math.BigDecimal;

public interface IOrderCosts {
    BigDecimal getCommission();

    BigDecimal getGsloPremium();

    BigDecimal getTotal();
}
