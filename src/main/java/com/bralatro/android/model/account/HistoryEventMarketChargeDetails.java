/*
 * Public-field record of one market-data charge on a history event. HistoryEvent's
 * createMarketChargeDetails fills it, decoding the period bounds into Date and the amount, tax and
 * rate figures into BigDecimal.
 */
package com.bralatro.android.model.account;

import java.math.BigDecimal;
import java.util.Date;

public class HistoryEventMarketChargeDetails {

    public Date startPeriod;
    public Date endPeriod;
    public String planId;
    public String planName;
    public String subscriptionType;
    public String description;
    public BigDecimal netAmount;
    public String netAmountCurrency;
    public BigDecimal netAmountInUserCurrency;
    public String taxName;
    public BigDecimal taxRate;
    public BigDecimal taxAmount;
    public BigDecimal grossAmount;
    public BigDecimal revalRate;

    public HistoryEventMarketChargeDetails() {
    }
}
