/*
 * Mutable holder for an order request's outcome: setters fill each value, and every value but
 * clusterBreaches is null until set. hasFault separates a fault reply from an order reply by
 * faultCode alone. No setter checks or converts its input, and each getter returns the very object
 * that was stored.
 */
package com.bralatro.ticket.standard.model.results;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * What the server answered to a placed, modified, closed or cancelled order: the order's values, or
 * the fault (code and message, and any cluster breaches, kept as the platform's own objects).
 */
public class OrderTicketStandardResultModel {

    private String orderId;
    /**
     * quantity and amount are separate values; neither is computed from the other here.
     */
    private BigDecimal quantity;
    private BigDecimal amount;
    private BigDecimal strikePrice;
    private BigDecimal leverage;
    private Direction direction;
    private BigDecimal boundaryPrice;
    private BigDecimal price;
    private BigDecimal takeProfitPrice;
    private BigDecimal stopLossPrice;
    private BigDecimal stopLossPoints;
    /**
     * Kept beside stopLossPrice and stopLossPoints; nothing here ties the three together, so none
     * of them should be read as derived from another.
     */
    private ChildOrderType stopLossType;
    private Date expiryDate;
    private Integer faultCode;
    private String faultMessage;
    /**
     * Created empty and never replaced, so it is never null; with no setter, breaches are added
     * through the list that getClusterBreaches returns.
     */
    private final List<Object> clusterBreaches = new ArrayList<>();

    /**
     * Only faultCode decides: a reply with a faultMessage but no faultCode counts as no fault,
     * while a faultCode of 0 still counts as a fault.
     */
    public boolean hasFault() {
        return faultCode != null;
    }

    /**
     * Returns the live list, not a copy, so changes made through it change this result.
     */
    public List<Object> getClusterBreaches() {
        return clusterBreaches;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getStrikePrice() {
        return strikePrice;
    }

    public void setStrikePrice(BigDecimal strikePrice) {
        this.strikePrice = strikePrice;
    }

    public BigDecimal getLeverage() {
        return leverage;
    }

    public void setLeverage(BigDecimal leverage) {
        this.leverage = leverage;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public BigDecimal getBoundaryPrice() {
        return boundaryPrice;
    }

    public void setBoundaryPrice(BigDecimal boundaryPrice) {
        this.boundaryPrice = boundaryPrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getTakeProfitPrice() {
        return takeProfitPrice;
    }

    public void setTakeProfitPrice(BigDecimal takeProfitPrice) {
        this.takeProfitPrice = takeProfitPrice;
    }

    public BigDecimal getStopLossPrice() {
        return stopLossPrice;
    }

    public void setStopLossPrice(BigDecimal stopLossPrice) {
        this.stopLossPrice = stopLossPrice;
    }

    public BigDecimal getStopLossPoints() {
        return stopLossPoints;
    }

    public void setStopLossPoints(BigDecimal stopLossPoints) {
        this.stopLossPoints = stopLossPoints;
    }

    public ChildOrderType getStopLossType() {
        return stopLossType;
    }

    public void setStopLossType(ChildOrderType stopLossType) {
        this.stopLossType = stopLossType;
    }

    /**
     * Returns the stored Date itself; since Date is mutable, changing it changes this result too.
     */
    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Integer getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(Integer faultCode) {
        this.faultCode = faultCode;
    }

    public String getFaultMessage() {
        return faultMessage;
    }

    public void setFaultMessage(String faultMessage) {
        this.faultMessage = faultMessage;
    }
}
