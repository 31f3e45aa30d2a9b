/*
 * Read-only source of an account's cash balance and available equity, both as BigDecimal.
 */
package com.bralatro.common.providers;

import java.math.BigDecimal;

public interface AccountBalanceProvider {
    BigDecimal getCashBalance();
    BigDecimal getAvailableEquity();
}
