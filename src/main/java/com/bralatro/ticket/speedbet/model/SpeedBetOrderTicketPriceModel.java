package com.bralatro.ticket.speedbet.model;

import com.bralatro.ticket.common.model.CommonOrderTicketPriceModel;

import java.math.BigDecimal;

/**
 * Defines the interface for an order ticket price.
 */
public interface SpeedBetOrderTicketPriceModel extends CommonOrderTicketPriceModel {
    /**
     * The single BigDecimal price value that SpeedBet adds to the common price model.
     */
    BigDecimal getPriceValue();
}
