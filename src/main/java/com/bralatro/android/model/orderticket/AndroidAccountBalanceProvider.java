/*
 * Supplies the account's cash balance and available equity to shared order-ticket code. It reads
 * both values from the account held by the AppModel singleton on every call, so nothing is cached
 * here.
 */
package com.bralatro.android.model.orderticket;

import com.bralatro.android.model.AppModel;
import com.bralatro.common.providers.AccountBalanceProvider;

import java.math.BigDecimal;

/**
 * An implementation of {@link AccountBalanceProvider} for the Android platform
 */
public class AndroidAccountBalanceProvider implements AccountBalanceProvider {

    @Override
    public BigDecimal getCashBalance() {
        return AppModel.instance.account.getCashBalance();
    }

    @Override
    public BigDecimal getAvailableEquity() {
        return AppModel.instance.account.getAvailableEquity();
    }
}
