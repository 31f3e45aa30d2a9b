package com.bralatro.ticket.common.providers;

import java.math.BigDecimal;

/**
 * Access to the current account balance.
 */
public interface AccountBalanceProvider {
	/**
	 * Available equity for disposal
	 */
	BigDecimal getAvailableEquity();

	/**
	 * Cash balance amount
	 */
	BigDecimal getCashBalance();
}
