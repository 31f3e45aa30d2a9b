/*
 * Immutable record of one strike level for a binary product. It holds a strike price, an optional
 * additional strike price, bid and ask prices, and a trading status, all set once at construction
 * and exposed by getters.
 */
package com.bralatro.ticket.binary.model;

import com.bralatro.ticket.binary.model.enums.BinaryTradingStatus;

import java.math.BigDecimal;

public class BinaryStrikePriceLevel {
	private final BigDecimal strikePrice;
	private final BigDecimal strikePriceAdditional;
	private final BigDecimal bidPrice;
	private final BigDecimal askPrice;
	private final BinaryTradingStatus tradingStatus;

	public BinaryStrikePriceLevel(BigDecimal strikePrice, BigDecimal strikePriceAdditional, BigDecimal bidPrice, BigDecimal askPrice, BinaryTradingStatus tradingStatus) {
		this.strikePrice = strikePrice;
		this.strikePriceAdditional = strikePriceAdditional;
		this.bidPrice = bidPrice;
		this.askPrice = askPrice;
		this.tradingStatus = tradingStatus;
	}

	/**
	 * For levels with a single strike, getStrikePriceAdditional then returns null, so callers must
	 * handle null.
	 */
	public BinaryStrikePriceLevel(BigDecimal strikePrice, BigDecimal bidPrice, BigDecimal askPrice, BinaryTradingStatus tradingStatus) {
		this(strikePrice, null, bidPrice, askPrice, tradingStatus);
	}

	public BigDecimal getStrikePrice() {
		return strikePrice;
	}

	public BigDecimal getStrikePriceAdditional() {
		return strikePriceAdditional;
	}

	public BigDecimal getBidPrice() {
		return bidPrice;
	}

	public BigDecimal getAskPrice() {
		return askPrice;
	}

  public BinaryTradingStatus getTradingStatus() {
    return tradingStatus;
  }
}
