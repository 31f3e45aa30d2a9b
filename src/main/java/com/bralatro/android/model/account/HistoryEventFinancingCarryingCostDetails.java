/*
 * Public-field record of one financing and carrying-cost entry, filled field for field by
 * HistoryEvent's createFinancingCarryingCostDetails from a FinancingCarryingCostProto.
 */
package com.bralatro.android.model.account;

import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;

public class HistoryEventFinancingCarryingCostDetails {
    public String orderId;
    public DirectionProto direction;
    public BigDecimal margin;
    public BigDecimal notAmount;
    public BigDecimal ccAmount;
    public BigDecimal ccAnnualRate;
    public BigDecimal finAmount;
    public BigDecimal finAnnualRate;
    public String productName;

}
