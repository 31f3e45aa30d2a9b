/*
 * Public-field record of one payment on a history event. HistoryEvent's createPaymentData fills it
 * in proto order, decoding amounts and rates into BigDecimal and copying identifiers as strings.
 */
package com.bralatro.android.model.account;

import java.math.BigDecimal;

public class HistoryEventPaymentData {

    public String paymentId;
    public String paymentMethod;
    public String paymentType;
    public BigDecimal grossAmount;
    public BigDecimal charge;
    public BigDecimal netAmount;
    public String cardNumberMasked;
    public String bankAccountNumber;
    public BigDecimal originalAmount;
    public BigDecimal conversionRate;
    public String originalAmountCurrency;

    public HistoryEventPaymentData() {
    }

}
