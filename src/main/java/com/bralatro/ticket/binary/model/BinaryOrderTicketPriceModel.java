/*
 * Read-only view of a binary ticket's price: mid price, validity, staleness, decimal places and
 * quote id.
 */
package com.bralatro.ticket.binary.model;

import java.math.BigDecimal;

public interface BinaryOrderTicketPriceModel {
	public boolean isValid();
	public boolean isStale();
	public BigDecimal getMidPrice();
	public Integer getDecimalPoints();
	public Integer getQuoteId();
}
