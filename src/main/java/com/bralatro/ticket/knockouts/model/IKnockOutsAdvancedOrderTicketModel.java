package com.bralatro.ticket.knockouts.model;

import com.bralatro.ticket.standard.providers.PriceLevelProvider;

import java.util.List;

/**
 * Adds setting the parent order price from a chosen price level to the knock-out ticket contract.
 */
public interface IKnockOutsAdvancedOrderTicketModel extends IKnockOutsOrderTicketModel
{

    /**
     * Sets the parent order's price.
     * @param priceLevelPtr - index of the price level that holds the new parent order's price.
     * @param levels - list of the price levels the index points to.
     * @param numLevels - the number of price levels.
     * @param isBid - true if the source side is the bid otherwise false (ask).
     */
    void setPrice(Integer priceLevelPtr, List<PriceLevelProvider> levels, Integer numLevels, Boolean isBid);
}
