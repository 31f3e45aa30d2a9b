/*
 * Mutable holder for one carrying-cost line of a history event, read and written only through its
 * getters and setters. HistoryEvent's createCarryCostDetails fills it from a
 * CarryCostDetailsProto. That helper stores the proto's carrying-cost rate, FX revaluation rate,
 * cost in the account's primary currency, offset and net cost under the holding and convertion
 * names used here. The setters store values as given, with no checks, so this class keeps no
 * relation between cost, offset and total.
 */
package com.bralatro.android.model.account;

import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;

public class HistoryEventCarryCostDetails {

    private String productName;
    private String orderId;
    private DirectionProto direction;
    private BigDecimal openTradeAmount;
    private BigDecimal holdingRate;
    private BigDecimal convertionRate;
    private BigDecimal holdingCost;
    private BigDecimal holdingCostOffset;
    private BigDecimal holdingCostTotal;

    /**
     * Every field starts null and is filled only by the setters.
     */
    public HistoryEventCarryCostDetails() {

    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public DirectionProto getDirection() {
        return direction;
    }

    public void setDirection(DirectionProto direction) {
        this.direction = direction;
    }

    public BigDecimal getOpenTradeAmount() {
        return openTradeAmount;
    }

    public void setOpenTradeAmount(BigDecimal openTradeAmount) {
        this.openTradeAmount = openTradeAmount;
    }

    public BigDecimal getHoldingRate() {
        return holdingRate;
    }

    public void setHoldingRate(BigDecimal holdingRate) {
        this.holdingRate = holdingRate;
    }

    public BigDecimal getConvertionRate() {
        return convertionRate;
    }

    public void setConvertionRate(BigDecimal convertionRate) {
        this.convertionRate = convertionRate;
    }

    public BigDecimal getHoldingCost() {
        return holdingCost;
    }

    public void setHoldingCost(BigDecimal holdingCost) {
        this.holdingCost = holdingCost;
    }

    public BigDecimal getHoldingCostOffset() {
        return holdingCostOffset;
    }

    public void setHoldingCostOffset(BigDecimal holdingCostOffset) {
        this.holdingCostOffset = holdingCostOffset;
    }

    public BigDecimal getHoldingCostTotal() {
        return holdingCostTotal;
    }

    public void setHoldingCostTotal(BigDecimal holdingCostTotal) {
        this.holdingCostTotal = holdingCostTotal;
    }
}
