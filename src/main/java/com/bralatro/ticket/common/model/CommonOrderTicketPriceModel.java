package com.bralatro.ticket.common.model;

/**
 * Provides common order ticket price data for the view.
 */
public interface CommonOrderTicketPriceModel {

    /**
     * @return true if the price is valid, otherwise false.
     */
    boolean isValid ();

    /**
     * @return true if the price is stale, otherwise false.
     */
    boolean isStale ();

    /**
     * This is a boxed Integer, so implementations can return null; check before unboxing.
     */
    Integer getDecimalPoints();

    Integer getQuoteId();
}
