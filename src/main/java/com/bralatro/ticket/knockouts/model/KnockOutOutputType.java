/*
 * Output a knock-out level calculation yields: strike price or leverage.
 */
package com.bralatro.ticket.knockouts.model;

public enum KnockOutOutputType
{
    STRIKE_PRICE,
    LEVERAGE
}
