/*
 * Public-field record of a GSLO premium attached to a history event. HistoryEvent's
 * createGsloPremium fills every field, decoding premium, quantity, refund percent, FX rate and
 * per-unit premium into BigDecimal.
 */
package com.bralatro.android.model.account;

import java.math.BigDecimal;

public class HistoryEventGsloPremiumDetail {
    public String productInstrumentCode;
    public BigDecimal premiumInPremiumCurrency;
    public String premiumCurrency;
    public BigDecimal fxRevaluationRate;
    public String gsloOrderId;
    public String openTradeOrderId;
    public String openingTradeId;
    public String closingTradeId;
    public String closeTradeOrderId;
    public String productWrapperCode;
    public BigDecimal quantity;
    public BigDecimal premiumRefundPercent;
    public BigDecimal premiumPerUnit;

    public HistoryEventGsloPremiumDetail() {
    }
}
